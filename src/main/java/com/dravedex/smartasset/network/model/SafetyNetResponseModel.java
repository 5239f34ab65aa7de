/*
 * Exposes one private boolean through a read-only getter; it defaults to false.
 */
package com.dravedex.smartasset.network.model;

public class SafetyNetResponseModel {

    private boolean isValidSignature;

    public boolean isValidSignature() { return isValidSignature; }

}
