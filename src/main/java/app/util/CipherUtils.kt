package app.util

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object CipherUtils {

    /**
     * AES/CBC/PKCS5 decryption of [data], Base64 of the 16-byte IV followed by the cipher text, with [key]
     * (its UTF-8 bytes) as the AES key.
     */
    @JvmStatic
    fun decryptWithIv(data: String, key: String): String {
        val bytes = Base64.decode(data, Base64.DEFAULT)
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(
            Cipher.DECRYPT_MODE,
            SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES"),
            IvParameterSpec(bytes, 0, 16)
        )
        return String(cipher.doFinal(bytes, 16, bytes.size - 16), Charsets.UTF_8)
    }
}
