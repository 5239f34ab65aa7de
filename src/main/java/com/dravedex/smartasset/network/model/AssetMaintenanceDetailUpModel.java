/*
 * Holds one maintenance detail's answer and its identifiers as strings, plus inherited transaction
 * fields.
 */
package com.dravedex.smartasset.network.model;

public class AssetMaintenanceDetailUpModel extends BaseTransactionModel {

    public String AssetMaintenanceDetailId;
    public String AssetMaintenanceId;
    public String StepId;
    public String StepChoiceId;
    public String Answer;
}
