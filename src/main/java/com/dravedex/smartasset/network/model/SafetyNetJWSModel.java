package com.dravedex.smartasset.network.model;

/**
 * The payload of a SafetyNet attestation, read by Gson from the JWS body.
 */
public class SafetyNetJWSModel {

    private String nonce;

    private String apkPackageName;

    private boolean basicIntegrity;

    private boolean ctsProfileMatch;

    public boolean isBasicIntegrity() { return basicIntegrity; }

    public boolean isCtsProfileMatch() { return ctsProfileMatch; }

    public String getNonce() { return nonce; }

    public String getApkPackageName() { return apkPackageName; }

}
