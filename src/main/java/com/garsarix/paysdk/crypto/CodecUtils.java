/*
 * Turns strings into AES ciphertext and back, and builds a hashed signature. Encryption layers
 * three steps: encryptAesRaw (UTF-8 bytes, AES/ECB/PKCS5Padding, key from KeyProvider.getAesKey),
 * then encryptAesBase64 (Base64), then encryptUrl (URL encoding). Decryption undoes only the first
 * two: decryptAesRaw takes Base64 text, and decryptAes reads the plain bytes as UTF-8. Every call
 * fetches the key and builds a new Cipher, so calls share no cipher state.
 */
package com.garsarix.paysdk.crypto;

import android.util.Log;

import com.garsarix.paysdk.util.DebugConfig;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class CodecUtils {
    private static final char[] hexDigitsLower = { '0', '1', '2', '3', '4',
            '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
    private static final char[] hexDigitsUpper = { '0', '1', '2', '3', '4',
            '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

    public static String encryptUrl(String content)
            throws UnsupportedEncodingException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        String result = encryptAesBase64(content);
        // Base64 text can hold '+', '/', '=' and line breaks, which URLEncoder turns into %2B,
        // %2F, %3D and %0A so the value survives a query string.
        return URLEncoder.encode(result, "UTF-8");

    }

    public static String encryptAesBase64(String content)
            throws UnsupportedEncodingException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        byte result[] = encryptAesRaw(content);
        // Flag 0 is Base64.DEFAULT, which wraps long output with newlines; decryptAesRaw decodes
        // with the same flag.
        return Base64.encodeToString(result, 0);
    }

    public static byte[] encryptAesRaw(String content)
            throws UnsupportedEncodingException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        byte k[] = KeyProvider.getAesKey();
        SecretKeySpec key = new SecretKeySpec(k, "AES");
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding"); // 创建密码器
        byte[] byteContent = content.getBytes("utf-8");
        cipher.init(Cipher.ENCRYPT_MODE, key);// 初始化
        if (DebugConfig.isDebugEnabled()) {
            Log.i("CodecUtils", "byteContent=" + byteContent.length);
        }
        // PKCS5 padding always adds 1 to 16 bytes, so output is the next multiple of 16 above the
        // input length: 5 bytes give 16, and 16 bytes give 32.
        byte[] result = cipher.doFinal(byteContent);
        if (DebugConfig.isDebugEnabled()) {
            Log.i("CodecUtils", "encoded result=" + result.length);
        }
        return result;
    }

    public static String decryptAes(String content)
            throws UnsupportedEncodingException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        byte d[] = decryptAesRaw(content);
        return new String(d, "UTF-8");
    }

    public static byte[] decryptAesRaw(String content) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte k[] = KeyProvider.getAesKey();
        SecretKeySpec key = new SecretKeySpec(k, "AES");
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding"); // 创建密码器
        cipher.init(Cipher.DECRYPT_MODE, key);
        // Expects the Base64 text from encryptAesBase64, not encryptUrl's URL-encoded form; if the
        // decoded length is not a multiple of 16, doFinal throws IllegalBlockSizeException.
        byte[] base64D = Base64.decode(content, 0);
        if (DebugConfig.isDebugEnabled()) {
            Log.i("CodecUtils", "base64D.len=" + base64D.length);
        }
        return cipher.doFinal(base64D);
    }

    public static String signWithKey(String info) {
        String signKey = "SIGN_KEY_PLACEHOLDER";
        // Appends the fixed sign key after info, hashes the joined string with HashUtils.hash and
        // lower-cases the result.
        return HashUtils.hash(info + signKey).toLowerCase();
    }

}
