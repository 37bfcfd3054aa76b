package com.altelor.alliance.query

import android.util.Base64
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

/**
 * Encrypts a payload for the preferences: AES/GCM with a key derived (PBKDF2) from the alias and a random salt.
 * "salt" and "encrypted" (IV followed by the cipher text) are Base64 strings.
 */
object PayloadEncryptor {

    fun encrypt(payload: ByteArray, alias: String): Map<String, Any> {
        val random = SecureRandom()
        val salt = ByteArray(16).also { random.nextBytes(it) }
        // A fresh random 12-byte IV on every call, since GCM must not reuse an IV under the same
        // key.
        val iv = ByteArray(12).also { random.nextBytes(it) }
        // 10,000 PBKDF2 rounds produce a 256-bit key, the size AES-256 expects.
        val keySpec = PBEKeySpec(alias.toCharArray(), salt, 10000, 256)
        val key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(keySpec).encoded
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), GCMParameterSpec(128, iv))
        // The IV is prepended, so the first 12 bytes are split off before decrypting. The salt is
        // returned separately to derive the key again.
        val encrypted = iv + cipher.doFinal(payload)
        return mapOf(
            "salt" to Base64.encodeToString(salt, Base64.NO_WRAP),
            "encrypted" to Base64.encodeToString(encrypted, Base64.NO_WRAP)
        )
    }
}
