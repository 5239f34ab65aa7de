/*
 * Holds the two verdict flags of an attestation payload; Gson fills the private fields, and a
 * missing key leaves its flag false.
 */
package com.dravedex.smartasset.network.model;

/**
 * The payload of a SafetyNet attestation, read by Gson from the JWS body.
 */
public class SafetyNetJWSModel {

    private boolean basicIntegrity;

    private boolean ctsProfileMatch;

    public boolean isBasicIntegrity() { return basicIntegrity; }

    public boolean isCtsProfileMatch() { return ctsProfileMatch; }

}
