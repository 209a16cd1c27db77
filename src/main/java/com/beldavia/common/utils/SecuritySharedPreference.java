/*
 * Wraps a named SharedPreferences file so callers read and write plain strings while the file
 * itself holds only hashed keys and encrypted values. The constructor derives 64 bytes once from
 * keyAlias, salted with the package name. The first half becomes the AES key and the second half
 * the HMAC key. getString hashes the key, looks it up and decrypts the value. The Editor hashes
 * and encrypts on the way in and passes commit and apply to the wrapped editor. Because key names
 * are hashed, an entry can only be found by name with the same keyAlias and package.
 */
package com.beldavia.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加密保存的 SharedPreferences：键名以 HMAC-SHA256 摘要保存，值以 AES/GCM 加密（每次随机 IV）后 base64 保存；
 * 密钥由 keyAlias 与应用包名经 PBKDF2 派生，同一 keyAlias 才能读回
 */
public class SecuritySharedPreference {

    /**
     * 12 bytes is the IV size GCM is designed for, and every stored value starts with one.
     */
    private static final int IV_LENGTH = 12;

    private final SharedPreferences preferences;
    private final SecretKeySpec aesKey;
    private final SecretKeySpec macKey;

    public SecuritySharedPreference(Context context, String name, String keyAlias, int mode) {
        preferences = context.getSharedPreferences(name, mode);
        try {
            SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256");
            byte[] salt = context.getPackageName().getBytes(StandardCharsets.UTF_8);
            // 512 bits = 64 bytes, split below into two 32-byte keys. PBKDF2 gives the same keys
            // every time for a given alias and package, so stored data can still be read after a
            // restart.
            byte[] keys = factory.generateSecret(new PBEKeySpec(keyAlias.toCharArray(), salt, 2000, 512)).getEncoded();
            aesKey = new SecretKeySpec(keys, 0, 32, "AES");
            macKey = new SecretKeySpec(keys, 32, 32, "HmacSHA256");
        } catch (GeneralSecurityException e) {
            // A failed derivation aborts construction instead of leaving the store without keys.
            throw new IllegalStateException("密钥派生失败", e);
        }
    }

    private String hashKey(String key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(macKey);
            // The HMAC is deterministic, so the same name always maps to the same stored key.
            return Base64.encodeToString(mac.doFinal(key.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("键名摘要失败", e);
        }
    }

    private String encrypt(String value) {
        try {
            byte[] iv = new byte[IV_LENGTH];
            // A fresh random IV for each write means equal values encrypt to different text each
            // time.
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, aesKey, new GCMParameterSpec(128, iv));
            byte[] encrypted = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
            // Stored layout is the IV followed by the ciphertext with its 16-byte tag; e.g. a
            // 5-byte UTF-8 value gives 12 + 5 + 16 = 33 bytes before base64.
            byte[] all = new byte[IV_LENGTH + encrypted.length];
            System.arraycopy(iv, 0, all, 0, IV_LENGTH);
            System.arraycopy(encrypted, 0, all, IV_LENGTH, encrypted.length);
            return Base64.encodeToString(all, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("加密失败", e);
        }
    }

    /**
     * 解密失败（数据被改动或密钥不同）时返回 null
     */
    private String decrypt(String stored) {
        try {
            byte[] all = Base64.decode(stored, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // The IV is read back from the first 12 bytes; GCM checks the tag and throws if the
            // data or the key differ.
            cipher.init(Cipher.DECRYPT_MODE, aesKey, new GCMParameterSpec(128, all, 0, IV_LENGTH));
            return new String(cipher.doFinal(all, IV_LENGTH, all.length - IV_LENGTH), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            WriteLogFile.witeLog("加密数据无法解密");
            return null;
        }
    }

    /**
     * 没有该键或无法解密时返回 defValue
     */
    public String getString(String key, String defValue) {
        String stored = preferences.getString(hashKey(key), null);
        String value = stored == null ? null : decrypt(stored);
        return value == null ? defValue : value;
    }

    public SharedPreferences.Editor edit() {
        return new Editor(preferences.edit());
    }

    /**
     * 写入时加密；数值与布尔值按文本加密保存
     */
    public class Editor implements SharedPreferences.Editor {
        private final SharedPreferences.Editor editor;

        Editor(SharedPreferences.Editor editor) {
            this.editor = editor;
        }

        @Override
        public SharedPreferences.Editor putString(String key, String value) {
            // A null value removes the key, as the platform editor also does.
            if (value == null) {
                return remove(key);
            }
            editor.putString(hashKey(key), encrypt(value));
            return this;
        }

        @Override
        public SharedPreferences.Editor putStringSet(String key, Set<String> values) {
            throw new UnsupportedOperationException("不支持加密保存字符串集合");
        }

        @Override
        public SharedPreferences.Editor putInt(String key, int value) {
            // Numbers and booleans can be read back only as text, because this class offers only
            // getString.
            return putString(key, String.valueOf(value));
        }

        @Override
        public SharedPreferences.Editor putLong(String key, long value) {
            return putString(key, String.valueOf(value));
        }

        @Override
        public SharedPreferences.Editor putFloat(String key, float value) {
            return putString(key, String.valueOf(value));
        }

        @Override
        public SharedPreferences.Editor putBoolean(String key, boolean value) {
            return putString(key, String.valueOf(value));
        }

        @Override
        public SharedPreferences.Editor remove(String key) {
            editor.remove(hashKey(key));
            return this;
        }

        @Override
        public SharedPreferences.Editor clear() {
            // clear empties the whole underlying file, whatever keys it holds.
            editor.clear();
            return this;
        }

        @Override
        public boolean commit() {
            return editor.commit();
        }

        @Override
        public void apply() {
            editor.apply();
        }
    }
}
