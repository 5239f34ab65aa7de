/*
 * Stands in for the Android keystore in JVM tests by installing a JCA provider that maps the
 * AndroidKeyStore key store type and the AES key generator to the nested classes. Generator
 * records the alias from the KeyGenParameterSpec and files each key it makes in a static map.
 * Store answers lookups, alias listings and deletions from that same map. The map is static
 * because the provider only names the classes and the JCA creates their instances itself, so no
 * instance can share fields with the rule. before must run ahead of any key request, which is why
 * the rule clears the map and registers the provider then.
 */
package com.dravedex.smartasset.security;

import static org.junit.Assert.assertNotEquals;

import android.security.keystore.KeyGenParameterSpec;

import org.junit.rules.ExternalResource;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.KeyGenerator;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;

/**
 * The device's Android keystore for a test run: a provider named "AndroidKeyStore" whose AES key
 * generator keeps each key, under the alias of its KeyGenParameterSpec, in a key store of the same
 * name. The app's own code asks it for the key and makes the cipher.
 */
public class DeviceKeyStore extends ExternalResource {

    private static final String NAME = "AndroidKeyStore";
    /**
     * Shared by every Generator and Store instance; keyed by alias, so generating again under the
     * same alias replaces the earlier key.
     */
    private static final Map<String, SecretKey> keys = new HashMap<>();

    @Override
    protected void before() {
        // Clears keys left by an earlier test, because the static map outlives each rule instance.
        keys.clear();
        Provider provider = new Provider(NAME, "1.0", "the test device's keystore") {
        };
        provider.put("KeyStore." + NAME, Store.class.getName());
        provider.put("KeyGenerator.AES", Generator.class.getName());
        // Security.addProvider returns -1 when a provider of that name is already installed, so a
        // second AndroidKeyStore fails the test here instead of leaving the other one in use.
        assertNotEquals("no other AndroidKeyStore provider", -1, Security.addProvider(provider));
    }

    @Override
    protected void after() {
        // Removing the provider by name lets the next test's before add it again without getting
        // -1.
        Security.removeProvider(NAME);
    }

    public static class Generator extends KeyGeneratorSpi {
        private String alias;

        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
            // Only the alias is taken from the spec; any other parameter type fails with a
            // ClassCastException.
            alias = ((KeyGenParameterSpec) params).getKeystoreAlias();
        }

        @Override
        protected void engineInit(SecureRandom random) {
            throw new UnsupportedOperationException("the app gives a KeyGenParameterSpec");
        }

        @Override
        protected void engineInit(int keySize, SecureRandom random) {
            throw new UnsupportedOperationException("the app gives a KeyGenParameterSpec");
        }

        @Override
        protected SecretKey engineGenerateKey() {
            try {
                // The key material comes from whichever provider getInstance chooses for AES, and
                // the key is filed under the alias from the last engineInit; with no init, the
                // alias is null, which the HashMap accepts.
                SecretKey key = KeyGenerator.getInstance("AES").generateKey();
                keys.put(alias, key);
                return key;
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static class Store extends KeyStoreSpi {
        @Override
        public Key engineGetKey(String alias, char[] password) {
            return keys.get(alias);
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return keys.containsKey(alias);
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            // Every entry in the map is a secret key, so being an alias and being a key entry are
            // the same test.
            return keys.containsKey(alias);
        }

        @Override
        public void engineDeleteEntry(String alias) {
            keys.remove(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            // Enumerates the live key set of the shared map, so a key generated while the aliases
            // are being read changes what this enumeration sees.
            return Collections.enumeration(keys.keySet());
        }

        @Override
        public int engineSize() {
            return keys.size();
        }

        /**
         * Loading does nothing because the keys already live in the static map, whatever stream or
         * password is passed.
         */
        @Override
        public void engineLoad(InputStream stream, char[] password) {
        }

        // The app stores no certificates and sets no entries itself.
        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            return null;
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            return null;
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            return null;
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) {
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            return null;
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
            throw new UnsupportedOperationException();
        }
    }
}
