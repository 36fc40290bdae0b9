/*
 * Provides AES-GCM and RSA helpers plus the lifecycle of one RSA key pair.
 * generateKeyPairIfMissing creates a 2048-bit pair and stores both halves as URL-safe Base64. The
 * private half is kept in sessionPrivateKey only when the secure write fails. encryptRsa and
 * decryptRsa load those halves as X.509 and PKCS#8 bytes, so the pair must exist before either
 * runs. decodeBase64 accepts both Base64 alphabets.
 */
package com.zoho.accounts.zohoaccounts;

import android.content.Context;
import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;


public abstract class CryptoUtil {
    /**
     * Native source of the AES key used by encryptWithStoredKey.
     */
    private static native String getkey();

    /**
     * The private key of a pair whose private half the secure preferences could not take; it is
     * kept for this session only.
     */
    private static volatile String sessionPrivateKey;

    public static String encryptAes(String key, byte[] params) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // getBytes uses the platform charset, and the byte length must be 16, 24 or 32, or init
        // throws InvalidKeyException.
        SecretKey secretKey = new SecretKeySpec(key.getBytes(), "AES");
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");

        SecureRandom secureRandom = new SecureRandom();
        // A fresh 12-byte IV per call makes equal plaintexts encrypt differently, and the IV is
        // prefixed so a decrypter can read it back.
        byte[] iv = new byte[12];
        secureRandom.nextBytes(iv);
        GCMParameterSpec spec = new GCMParameterSpec(128, iv);

        cipher.init(Cipher.ENCRYPT_MODE, secretKey, spec);

        byte[] cipherText = cipher.doFinal(params);
        // The layout is IV, then ciphertext, then a 16-byte tag. A 5-byte plaintext gives 12 + 5 +
        // 16 = 33 bytes, which is 44 Base64 characters.
        ByteBuffer byteBuffer = ByteBuffer.allocate(iv.length + cipherText.length);
        byteBuffer.put(iv);
        byteBuffer.put(cipherText);

        return Base64.encodeToString(byteBuffer.array(), Base64.NO_WRAP | Base64.URL_SAFE);
    }

    public static String encryptWithStoredKey(byte[] params) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        return encryptAes(getkey(), params);
    }

    /**
     * Decrypts with the PKCS#8 private key kept for this session, else the stored one, and fails
     * if that key is missing or malformed.
     */
    public static String decryptRsa(Context ctx, String cipherText) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        // The session key takes precedence, so it must match the public key stored by the same
        // generation.
        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(decodeBase64(sessionPrivateKey != null ? sessionPrivateKey : PreferenceHelper.getSecureString(ctx, "privatekey")));
        PrivateKey privateKey = keyFactory.generatePrivate(keySpec);

        // The padding must match encryptRsa's PKCS#1 mode.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, privateKey);

        byte[] decodedBytes = cipher.doFinal(decodeBase64(cipherText));
        return new String(decodedBytes, StandardCharsets.UTF_8);
    }

    public static String encryptRsa(Context ctx, String text) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        // The public key is read from secure preferences, and a null result makes decodeBase64
        // throw NullPointerException.
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(decodeBase64(PreferenceHelper.getSecureString(ctx, "publickey")));
        PublicKey publicKey = keyFactory.generatePublic(keySpec);

        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);

        // With a 2048-bit key, PKCS#1 v1.5 allows at most 245 input bytes (256 − 11); longer text
        // throws IllegalBlockSizeException. The 256-byte output is 344 Base64 characters.
        byte[] cipherText = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(cipherText, Base64.NO_WRAP | Base64.URL_SAFE);
    }

    public static void generateKeyPairIfMissing(Context ctx) {
        try {
            // Generates a pair when the public key is missing, or when neither a session nor a
            // stored private key exists.
            if (PreferenceHelper.getSecureString(ctx, "publickey") == null || (sessionPrivateKey == null && PreferenceHelper.getSecureString(ctx, "privatekey") == null)) {
                KeyPairGenerator gen = java.security.KeyPairGenerator.getInstance("RSA");
                gen.initialize(2048);

                KeyPair pair = gen.generateKeyPair();

                String publicKey = Base64.encodeToString(pair.getPublic().getEncoded(), Base64.NO_WRAP | Base64.URL_SAFE);
                String privateKey = Base64.encodeToString(pair.getPrivate().getEncoded(), Base64.NO_WRAP | Base64.URL_SAFE);

                // If writing to secure prefs fails, the public key goes to ordinary prefs instead;
                // the private key is then kept for this session only, and any older copy in
                // ordinary prefs is removed, so a later start makes a new pair.
                try {
                    new SecurePrefs(ctx).getPreferences().edit().putString("publickey", publicKey).apply();
                } catch (Exception e) {
                    LogUtil.sendLogs(e);

                    PreferenceHelper.putString(ctx, "publickey", publicKey);
                }

                try {
                    new SecurePrefs(ctx).getPreferences().edit().putString("privatekey", privateKey).apply();
                    // Clears any session key, so decryptRsa uses the newly stored private key that
                    // matches this pair.
                    sessionPrivateKey = null;
                } catch (Exception e) {
                    LogUtil.sendLogs(e);

                    PreferenceHelper.putString(ctx, "privatekey", null);
                    sessionPrivateKey = privateKey;
                }
            }
        } catch (Exception e) {
            // Every failure is logged and swallowed, so callers cannot tell that no pair was made.
            LogUtil.sendLogs(e);
        }
    }

    public static byte[] decodeBase64(String base64String) {
        // For example, "ab-_" contains '-' and is tried as URL-safe first. If the first decode
        // throws, the other alphabet is tried, and an exception from that second attempt
        // propagates. A null input throws NullPointerException.
        if (base64String.contains("-") || base64String.contains("_")) {
            try {
                return Base64.decode(base64String, Base64.NO_WRAP | Base64.URL_SAFE);
            } catch (IllegalArgumentException e) {
                return Base64.decode(base64String, Base64.NO_WRAP | Base64.DEFAULT);
            }
        } else {
            try {
                return Base64.decode(base64String, Base64.NO_WRAP | Base64.DEFAULT);
            } catch (IllegalArgumentException e) {
                return Base64.decode(base64String, Base64.NO_WRAP | Base64.URL_SAFE);
            }
        }
    }
}
