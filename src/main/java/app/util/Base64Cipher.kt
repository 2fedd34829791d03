package app.util

import android.util.Base64
import app.strings.Strings
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import okio.ByteString

/**
 * Decrypts Base64 text [encryptedBase64] with [key] (AssetReader.readEncryptedAsset); cipher and key
 * algorithm names are hidden like the ones of AssetDecryptor.
 */
fun decryptBase64(encryptedBase64: ByteString, key: ByteArray): String {
    val encrypted = Base64.decode(encryptedBase64.toByteArray(), Base64.DEFAULT)
    val cipher = Cipher.getInstance(Strings.decode("", ""))
    cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key, Strings.decode("", "")))
    return String(cipher.doFinal(encrypted), Charsets.UTF_8)
}
