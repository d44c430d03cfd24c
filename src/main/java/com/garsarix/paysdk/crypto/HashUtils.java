/*
 * Hex MD5 helper: the digest of the text's UTF-8 bytes, returned as 32 lowercase hex characters.
 * Both checked exceptions are wrapped in IllegalStateException, so callers need no try block, and
 * null text throws NullPointerException.
 */
package com.garsarix.paysdk.crypto;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtils {

    /** MD5 of the UTF-8 text, as hex. */
    public static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking turns the signed byte into 0..255, so byte -1 becomes "ff" and byte 10
                // becomes "0a", always two digits.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
