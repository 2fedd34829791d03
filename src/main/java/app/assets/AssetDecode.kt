/*
 * Reads a file from the app's assets and returns its decrypted content through AssetDecryptor, as
 * bytes or as a String. The extension and the plain byte reader compile to the same JVM signature,
 * so the plain one is renamed decodeAssetBytesOf for Java callers.
 */
package app.assets

import android.content.Context
import com.b.w.mobile.assetsfog.decode.AssetDecryptor
import java.io.IOException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

/**
 * 统一的 asset 解码扩展函数。
 */

/** 读取并解密 /assets/ 下的资源，返回字节数组 */
fun Context.decodeAssetBytes(originalName: String): ByteArray =
    AssetDecryptor.readDecryptedAsset(this, originalName)

/** The same, called as decodeAssetBytes(context, name) */
@JvmName("decodeAssetBytesOf")
fun decodeAssetBytes(context: Context, assetName: String): ByteArray =
    AssetDecryptor.readDecryptedAsset(context, assetName)

/** 读取并解密 /assets/ 下的资源，返回字符串 */
@Throws(
    IOException::class,
    InvalidKeyException::class,
    NoSuchAlgorithmException::class,
    BadPaddingException::class,
    IllegalBlockSizeException::class,
    NoSuchPaddingException::class
)
fun Context.decodeAssetString(originalName: String): String =
    AssetDecryptor.readDecryptedAssetString(this, originalName)
