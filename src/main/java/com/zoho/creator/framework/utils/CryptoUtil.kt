package com.zoho.creator.framework.utils

import java.math.BigInteger
import java.security.KeyFactory
import java.security.spec.RSAPublicKeySpec
import javax.crypto.Cipher

/**
 * Encrypts the values a connection form sends with the public key the server gives for it
 * (modulus and exponent as hex text), so that credentials never travel in clear.
 */
object CryptoUtil {

    /** RSA (PKCS#1 v1.5) encryption of [text] in UTF-8; the result is the cipher text in lower-case hex. */
    @JvmStatic
    fun getRSAEncryptedString(text: String, modulus: String, exponent: String): String {
        val keySpec = RSAPublicKeySpec(BigInteger(modulus, 16), BigInteger(exponent, 16))
        val publicKey = KeyFactory.getInstance("RSA").generatePublic(keySpec)
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, publicKey)
        val encrypted = cipher.doFinal(text.toByteArray(Charsets.UTF_8))
        val builder = StringBuilder(encrypted.size * 2)
        for (byte in encrypted) {
            builder.append(String.format("%02x", byte.toInt() and 0xff))
        }
        return builder.toString()
    }
}
