/*
 * Reads an asset file and returns it decrypted with a key built from the app's version code and
 * the file name, using the Context that AppContext.init must have stored first.
 */
package app.util

import android.content.pm.PackageManager
import android.content.res.AssetManager
import java.io.IOException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import okio.ByteString.Companion.encodeUtf8
import okio.buffer
import okio.source

@Throws(
    PackageManager.NameNotFoundException::class,
    IOException::class,
    InvalidKeyException::class,
    NoSuchAlgorithmException::class,
    BadPaddingException::class,
    IllegalBlockSizeException::class,
    NoSuchPaddingException::class
)
fun AssetManager.readEncryptedAsset(fileName: String): String {
    val context = AppContext.context!!
    val versionCode = context.packageManager.getPackageInfo(context.packageName, 0).versionCode
    // 以版本号和文件名的 MD5 作为解密用的密钥
    val salt = "${versionCode}_$fileName"
    // The key is the UTF-8 bytes of the lowercase MD5 hex of the salt, so it is always 32 bytes;
    // e.g. version 12 and "a.json" hash the salt "12_a.json".
    val saltBytes = salt.encodeUtf8().md5().hex().toByteArray()

    open(fileName).source().buffer().use { source ->
        val encryptedBase64 = source.readByteString()
        return decryptBase64(encryptedBase64, saltBytes)
    }
}
