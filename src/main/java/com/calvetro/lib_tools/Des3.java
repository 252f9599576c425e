/*
 * Encrypts text with Triple DES under a fixed key and returns the ciphertext as single-line
 * Base64.
 */
package com.calvetro.lib_tools;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

/**
 * 3DES 加密（DESede/ECB/PKCS5Padding），结果为 Base64
 */
public class Des3 {
	// 密钥（24 字节）
	private final static String secretKey = "calvetro-iischool-secret";
	private final static String encoding = "UTF-8";

	public static String encode(String plainText) throws Exception {
		// DESedeKeySpec uses the first 24 key bytes and throws InvalidKeyException if there are
		// fewer.
		DESedeKeySpec spec = new DESedeKeySpec(secretKey.getBytes(encoding));
		Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DESede").generateSecret(spec));
		// The plain text is encoded as UTF-8; NO_WRAP keeps line breaks out of the Base64 result.
		return Base64.encodeToString(cipher.doFinal(plainText.getBytes(encoding)), Base64.NO_WRAP);
	}
}
