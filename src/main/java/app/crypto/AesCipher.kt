/*
 * Encrypts and decrypts strings with AES, using a key derived from a password string. encrypt
 * turns the text into UTF-8 bytes, runs the cipher and Base64-encodes the result without line
 * wraps. decrypt reverses those steps. Both methods return null instead of throwing on any error.
 */
package app.crypto

import android.annotation.SuppressLint
import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

class AesCipher {

    private fun base64Decode(byteArray: ByteArray): ByteArray {
        return Base64.decode(byteArray, Base64.NO_WRAP)
    }

    private fun base64Encode(byteArray: ByteArray): ByteArray {
        return Base64.encode(byteArray, Base64.NO_WRAP)
    }

    // Truncates or pads the key with '#' to exactly 16 characters
    private fun padKey(key: String) : String {
        var padded = key
        // For example, "secret" gets ten '#' characters appended and becomes "secret##########". A
        // 20-character key keeps only its first 16 characters.
        if (padded.length > 16) {
            padded = padded.substring(0 ,16)
        } else {
            if (padded.length < 16) {
                val sb = StringBuilder(padded)
                while (sb.length < 16) {
                    sb.append("#")
                }
                padded = sb.toString()
            }
        }
        return padded
    }

    private fun buildSecretKey(key: String) : SecretKeySpec {
        val paddedKey = padKey(key)
        val keyBytes = paddedKey.toByteArray(Charsets.UTF_8)
        return SecretKeySpec(keyBytes, "AES")
    }

    private fun bytesToText(byteArray: ByteArray) = String(byteArray, Charsets.UTF_8)

    @SuppressLint("GetInstance")
    fun decrypt(byteArray: ByteArray, password: String): String? {
        return try {
            // No mode is named here, so encrypt and decrypt depend on the same provider default
            // and must keep the same string.
            val cipher = Cipher.getInstance("AES")
            val secretKey = buildSecretKey(password)
            cipher.init(Cipher.DECRYPT_MODE, secretKey)
            val rawValue = cipher.doFinal(base64Decode(byteArray))
            return bytesToText(rawValue)
        } catch (e: Exception) {
            null
        }
    }

    @SuppressLint("GetInstance")
    fun encrypt(string: String, password: String): ByteArray? {
        return try {
            val cipher = Cipher.getInstance("AES")
            val secretKey = buildSecretKey(password)
            cipher.init(Cipher.ENCRYPT_MODE, secretKey)
            val stringBytes = string.toByteArray(Charsets.UTF_8)
            // The output is Base64 ASCII bytes, which is the form decrypt expects.
            return base64Encode(cipher.doFinal(stringBytes))
        } catch (e: Exception) {
            null
        }
    }

}
