/*
 * Finds and reads app assets that ship either under their plain name or as an encrypted copy
 * stored under a hashed name. Both readers first try the plain name and derive the hashed name
 * only when opening it throws IOException. digestName builds a per-name key from the file name and
 * a string resource. encrypt applies that key to the name bytes, and the MD5 hex of the result
 * becomes the stored asset name.
 */
package com.b.w.mobile.assetsfog.decode

import app.strings.Strings

import androidx.annotation.NonNull as NonNull2

import android.content.Context

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.security.InvalidKeyException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale

import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.SecretKeySpec

import okio.ByteString.Companion.toByteString
import okio.buffer
import okio.source

object AssetDecryptor {

    /**
     * Chunk size for copying the decrypted stream.
     */
    const val BUFFER_SIZE = 1024

    // Returns the asset name as is if it exists, otherwise the hashed name of its encrypted copy.
    @NonNull2
    @Throws(
        IOException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    fun resolveAssetName(@NonNull2 context: Context, @NonNull2 originalName: String): String {
        return try {
            context.assets.open(originalName)
            originalName
        } catch (e: IOException) {
            // The key is the UTF-8 bytes of the hex digest string, not the raw digest, so it has
            // twice the digest's byte length.
            val key = digestName(context, originalName).toByteArray()
            val encrypted = encrypt(originalName.toByteArray(StandardCharsets.UTF_8), key)
            // For the same name and resource value this always gives the same 32-character
            // lowercase hex name.
            encrypted.toByteString().md5().hex()
        }
    }

    // Reads the plain asset, or falls back to decrypting its encrypted copy.
    @NonNull2
    fun readDecryptedAsset(@NonNull2 context: Context, @NonNull2 originalName: String): ByteArray {
        return try {
            context.assets.open(originalName).source().buffer().use { it.readByteArray() }
        } catch (e: IOException) {
            val key = digestName(context, originalName).toByteArray()
            val hashName = encrypt(originalName.toByteArray(StandardCharsets.UTF_8), key)
                .toByteString().md5().hex()
            // The cipher is set up with the key derived above to decrypt the asset stored under
            // the hashed name.
            val cipher = Cipher.getInstance(Strings.decode("", ""))
            cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key, Strings.decode("", "")))
            val inputStream = context.assets.open(hashName)
            val buffer = ByteArrayOutputStream()
            CipherInputStream(inputStream, cipher).use {
                val temp = ByteArray(BUFFER_SIZE)
                var len: Int
                // Reads until read returns -1, and use then closes the cipher stream together with
                // the asset stream under it.
                while (it.read(temp).also { n -> len = n } != -1) {
                    buffer.write(temp, 0, len)
                }
            }
            buffer.toByteArray()
        }
    }

    // The same asset as text (UTF-8).
    @NonNull2
    fun readDecryptedAssetString(@NonNull2 context: Context, @NonNull2 originalName: String): String =
        String(readDecryptedAsset(context, originalName), StandardCharsets.UTF_8)

    @Throws(
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    /**
     * Both the hashed-name lookup and the readers depend on this output for a given name and key.
     */
    fun encrypt(source: ByteArray, aesKey: ByteArray): ByteArray {
        val cipher = Cipher.getInstance(Strings.decode("", ""))
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(aesKey, Strings.decode("", "")))
        return cipher.doFinal(source)
    }

    @Throws(IOException::class, NoSuchAlgorithmException::class)
    fun digestName(context: Context, fileName: String): String {
        // The resource value is appended after an underscore, so a.json becomes "a.json_" followed
        // by that value.
        val raw = "${fileName}_${context.getString(R.string.A239oAo8ooo)}"
        val md = MessageDigest.getInstance(Strings.decode("", ""))
        // Each digest byte is formatted with the decoded pattern and the parts are joined with no
        // separator. Locale.ROOT keeps the lowercasing the same on every device locale.
        return md.digest(raw.toByteArray())
            .joinToString("") { Strings.decode("", "").format(it) }
            .lowercase(Locale.ROOT)
    }
}
