/*
 * Supplies AES key bytes from a constant; getBytes uses the default charset and returns a new
 * array on every call.
 */
package com.garsarix.paysdk.crypto;

public class KeyProvider {

    private static final String AES_KEY_PLACEHOLDER = "AES_KEY_PLACEHLD";

    public static byte[] getAesKey() {
        return AES_KEY_PLACEHOLDER.getBytes();
    }
}
