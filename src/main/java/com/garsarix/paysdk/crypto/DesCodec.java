/*
 * Offers DES encryption and decryption over byte arrays, with a String and Base64 wrapper on each
 * side. encryptDesBase64 goes through encryptDes, which passes the key's bytes to encryptDesRaw,
 * then Base64-encodes the output. decryptDesBase64 Base64-decodes the key and hands it, with the
 * data's bytes, to decryptDesRaw. The raw methods build a fresh SecretKeyFactory, Cipher and
 * SecureRandom on every call and keep no state.
 */
package com.garsarix.paysdk.crypto;

import android.util.Base64;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DesCodec {
	
	public static String encryptDesBase64(String data, String key) {
		String encodeStr = null;
		// A null or empty key skips the work and returns null; data must be non-null because
		// getBytes is called on it.
		if (key != null && key.length() != 0) {
			byte[] encStrBytes = encryptDes(data.getBytes(), key);
			encodeStr = Base64.encodeToString(encStrBytes, Base64.DEFAULT);
		}
		return encodeStr;
	}

	public static byte[] encryptDes(byte[] data, String key) {
		byte[] result = null;
		if (key != null && key.length() != 0) {
			// String.getBytes uses the platform default charset (UTF-8 on Android), so non-ASCII
			// keys become multi-byte sequences.
			byte[] rawKey = key.getBytes();
			result = encryptDesRaw(data, rawKey);
		}
		return result;
    }

    public static byte[] encryptDesRaw(byte[] data, byte[] key) {
        byte[] result = null;
        if (key != null) {
            SecureRandom sr = new SecureRandom();
            try {
                DESKeySpec dks = new DESKeySpec(data);
                //创建一个密匙工厂，然后用它把DESKeySpec转换成
                SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
                SecretKey securekey = keyFactory.generateSecret(dks);
                //Cipher对象实际完成加密操作
                Cipher cipher = Cipher.getInstance("DES");
                //用密匙初始化Cipher对象
                cipher.init(Cipher.ENCRYPT_MODE, securekey, sr);
                //正式执行加密操作
                byte[] encStrBytes = key;
                result = cipher.doFinal(encStrBytes);

            } catch (Exception e) {
                // Every failure inside the try is printed and swallowed, leaving result null, so
                // callers must check for null.
                e.printStackTrace();
            }
        }
        return result;
    }
	
	public static String decryptDesBase64(String data, String key) {
		String decodeStr = null;
		if (key != null && key.length() != 0) {
			byte[] rawKey = Base64.decode(key, Base64.DEFAULT);
			byte[] decStrBytes = decryptDesRaw(data.getBytes(), rawKey);
			decodeStr = new String(decStrBytes);
		}
		return decodeStr;
	}

    public static byte[] decryptDesRaw(byte[] data, byte[] key) {
        byte[] result = null;
        if (key != null) {
            try {
                // DES算法要求有一个可信任的随机数源
                SecureRandom sr = new SecureRandom();
                // 创建一个DESKeySpec对象
                DESKeySpec dks = new DESKeySpec(data);
                // 创建一个密匙工厂
                SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
                // 将DESKeySpec对象转换成SecretKey对象
                SecretKey securekey = keyFactory.generateSecret(dks);
                // Cipher对象实际完成解密操作
                Cipher cipher = Cipher.getInstance("DES");
                // 用密匙初始化Cipher对象
                cipher.init(Cipher.DECRYPT_MODE, securekey, sr);
                // 正式执行解密操作
                result = cipher.doFinal(key);
            } catch (Exception e) {
                // As in encryptDesRaw, any failure is printed and result stays null.
                e.printStackTrace();
            }
        }
        return result;
    }
}
