/*
 * Wraps one private attestation string, which is supplied through its only setter.
 */
package com.dravedex.smartasset.network.model;

public class SafetyNetRequestModel {

    private String signedAttestation;

    public void setSignedAttestation(String attestationString) {
        this.signedAttestation = attestationString;
    }


}
