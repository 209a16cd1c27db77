/*
 * Encrypts strings with DES and Base64-encodes the ciphertext, and decrypts such text back. A
 * public pair takes an explicit key and a second pair uses a fixed built-in key. Each public
 * method converts between `String` and bytes and delegates to a private byte-level routine. That
 * routine builds a fresh DES key and `Cipher` on every call, so no state is shared between calls.
 * Text encrypted with one key can only be decrypted with the same key string.
 */
package com.evvovik.android.stock.util;

import android.util.Base64;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DesUtils {

	/**
	 * 默认加解密密钥
	 */
	private static final String DEFAULT_KEY = "DES_KEY_PLACEHOLDER";

	/**
	 * The algorithm name is used for both the key factory and the cipher. The two must agree or
	 * `generateSecret` yields a key the cipher rejects.
	 */
	private final static String ALGORITHM_DES = "DES";

	/**
	 * Counterpart of `encryptWithDefaultKey`: both use the same built-in key, so each reverses the
	 * other.
	 */
	public static String decryptWithDefaultKey(String cipherText) throws Exception {
		return DesUtils.decrypt(cipherText, DEFAULT_KEY);
	}

	/**
	 * 解密base64编码的数据
	 */
	public static String decrypt(String data, String key) throws Exception {
		// A null input returns null here, whereas `encrypt` has no such check.
		if (data == null)
			return null;
		// The Base64 decoder skips line breaks, so output from `encrypt`, which may contain
		// newlines, decodes as is.
		byte[] buf = Base64.decode(data.getBytes(), Base64.DEFAULT);
		byte[] decrypted = decryptBytes(buf, key.getBytes());
		// Bytes become text with the platform default charset, matching the `getBytes()` used in
		// `encrypt`, so a round trip restores the original string.
		return new String(decrypted);
	}

	/**
	 * `DESKeySpec` reads only the first 8 bytes of the key, and throws `InvalidKeyException` when
	 * fewer than 8 are given.
	 */
	private static byte[] decryptBytes(byte[] src, byte[] key) throws Exception {
		// 随机数源
		SecureRandom sr = new SecureRandom();
		// 从原始密匙数据创建DESKeySpec对象
		DESKeySpec dks = new DESKeySpec(key);
		// 创建一个密匙工厂，然后用它把DESKeySpec转换成SecretKey对象
		SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(ALGORITHM_DES);
		SecretKey securekey = keyFactory.generateSecret(dks);
		// Cipher对象实际完成解密操作
		Cipher cipher = Cipher.getInstance(ALGORITHM_DES);
		// 用密匙初始化Cipher对象
		cipher.init(Cipher.DECRYPT_MODE, securekey, sr);
		// 正式执行解密操作
		return cipher.doFinal(src);
	}

	public static String encryptWithDefaultKey(String cleartext) throws Exception {
		return DesUtils.encrypt(cleartext, DEFAULT_KEY);
	}

	/**
	 * 加密数据并进行base64编码
	 */
	public static String encrypt(String src, String key) throws Exception {
		// The key string's default-charset bytes form the DES key, so two key strings that share
		// their first 8 bytes encrypt identically.
		byte[] encrypted = encryptBytes(src.getBytes(), key.getBytes());
		// `Base64.DEFAULT` wraps long output with newlines; callers that embed the result in
		// one-line formats must allow for them.
		return Base64.encodeToString(encrypted, Base64.DEFAULT);
	}

	/**
	 * Mirror of `decryptBytes` with `ENCRYPT_MODE`. The algorithm name and key handling must stay
	 * identical to it for decryption to work.
	 */
	private static byte[] encryptBytes(byte[] src, byte[] key) throws Exception {
		// 随机数源
		SecureRandom sr = new SecureRandom();
		// 从原始密匙数据创建DESKeySpec对象
		DESKeySpec dks = new DESKeySpec(key);
		// 创建一个密匙工厂，然后用它把DESKeySpec转换成SecretKey对象
		SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(ALGORITHM_DES);
		SecretKey securekey = keyFactory.generateSecret(dks);
		// Cipher对象实际完成加密操作
		Cipher cipher = Cipher.getInstance(ALGORITHM_DES);
		// 用密匙初始化Cipher对象
		cipher.init(Cipher.ENCRYPT_MODE, securekey, sr);
		// 正式执行加密操作
		return cipher.doFinal(src);
	}
}
