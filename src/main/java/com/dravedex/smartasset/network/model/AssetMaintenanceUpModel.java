/*
 * Header of a maintenance record: its id, procedure, status and number, all as strings.
 */
package com.dravedex.smartasset.network.model;

public class AssetMaintenanceUpModel extends BaseTransactionModel {

    public String AssetMaintenanceId;
    public String ProcedureId;
    public String DocumentStatusId;
    public String Number;
}
