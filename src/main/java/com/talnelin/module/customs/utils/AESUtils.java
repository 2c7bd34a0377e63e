/*
 * Builds the text the customs calls send: Gson turns the bean into JSON, the UTF-8 bytes are
 * AES-encrypted, and the ciphertext is Base64-encoded. The key is read again on every call, so a
 * changed system property takes effect at once.
 */
package com.talnelin.module.customs.utils;

import android.util.Base64;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The payload of the customs calls: the request bean as JSON, AES/ECB/PKCS5Padding encrypted with
 * the key of the setting {@value #KEY_PROPERTY} (a system property, else {@value #DEFAULT_KEY}),
 * in Base64. The backend stand-in decrypts with the same setting.
 */
public final class AESUtils {

    public static final String KEY_PROPERTY = "pda.aes.key";
    public static final String DEFAULT_KEY = "TalnelinCustoms!";

    private AESUtils() {
    }

    public static String contentEncrypt(Object bean) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // The key is the UTF-8 bytes of the setting; AES takes only 16, 24 or 32 bytes, so any
            // other length fails here and the catch rethrows it unchecked.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(
                    System.getProperty(KEY_PROPERTY, DEFAULT_KEY).getBytes(StandardCharsets.UTF_8), "AES"));
            // A default Gson leaves null fields out of the JSON.
            byte[] json = new Gson().toJson(bean).getBytes(StandardCharsets.UTF_8);
            // NO_WRAP keeps the Base64 on one line, with no newline every 76 characters.
            return Base64.encodeToString(cipher.doFinal(json), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
