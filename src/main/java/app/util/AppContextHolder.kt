package app.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.log.LC
import app.strings.Strings
import app.text.PathMatcher
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import kotlin.jvm.JvmStatic

object AppContextHolder {

    @JvmStatic
    fun copyFile(src: File, dest: File, overWrite: Boolean): Boolean {
        try {
            if (src.exists() && src.canRead() && src.isFile()) {

                if (!dest.getParentFile().exists()) {
                    dest.getParentFile().mkdir();
                }

                if (dest.exists() && overWrite) {
                    dest.delete();
                }

                val _srcFis = FileInputStream(src);
                val _dsiFos = FileOutputStream(dest);

                var buff = ByteArray(1024);

                while (true) {
                    val _length = _srcFis.read(buff);

                    if (_length <= 0)
                        break;

                    _dsiFos.write(buff, 0, _length);
                }

                _dsiFos.close();
                _srcFis.close();

                return true;
            }
            return false;
        } catch (_ex: Exception) {
            LC.error(Strings.decode("", ""), Strings.decode("", "") + src.getAbsolutePath() + Strings.decode("", "") + dest.getAbsolutePath() + Strings.decode("", ""), _ex);
        }

        return false;
    }

    fun deleteFile(file: File?): Boolean {
        if ((file != null) && (!file.exists() || (file.isFile && file.delete()))) {
            return true;
        }
        return false;
    }

    fun deletePath(path: String?): Boolean {
        if ((path == null) || path.isBlank()) {
            return false;
        }

        return deleteFile(File(path));
    }

    fun openFile(context: Context, file: File) {
        val uri: Uri = Uri.fromFile(file)

        val intent = Intent(Strings.decode("", ""))

        // Choose the data type from the file path
        if (file.toString().let { PathMatcher.matches("", "", it, "", "", it, false, 2, null) }) {
            intent.setDataAndType(uri, Strings.decode("", ""))
        } else if (file.toString().let { PathMatcher.matches("", "", it, "", "", it, false, 2, null) }) {
            intent.setDataAndType(uri, Strings.decode("", ""))
        } else if (file.toString().let { PathMatcher.matches("", "", it, "", "", it, false, 2, null) }) {
            intent.setDataAndType(uri, Strings.decode("", ""))
        } else if (file.toString().let { PathMatcher.matches("", "", it, "", "", it, false, 2, null) }) {
            intent.setDataAndType(uri, Strings.decode("", ""))
        } else if (file.toString().let { PathMatcher.matches("", "", it, "", "", it, false, 2, null) }) {
            intent.setDataAndType(uri, Strings.decode("", ""))
        } else if (file.toString().let { PathMatcher.matches("", "", it, "", "", it, false, 2, null) }) {
            intent.setDataAndType(uri, Strings.decode("", ""))
        } else if (file.toString().let { PathMatcher.matches("", "", it, "", "", it, false, 2, null) }) {
            intent.setDataAndType(uri, Strings.decode("", ""))
        } else if (file.toString().let { PathMatcher.matches("", "", it, "", "", it, false, 2, null) }) {
            intent.setDataAndType(uri, Strings.decode("", ""))
        } else if (file.toString().let { PathMatcher.matches("", "", it, "", "", it, false, 2, null) }) {
            intent.setDataAndType(uri, Strings.decode("", ""))
        } else if (file.toString().let { PathMatcher.matches("", "", it, "", "", it, false, 2, null) }) {
            intent.setDataAndType(uri, Strings.decode("", ""))
        } else if (file.toString().let { PathMatcher.matches("", "", it, "", "", it, false, 2, null) }) {
            intent.setDataAndType(uri, Strings.decode("", ""))
        } else if (file.toString().let { PathMatcher.matches("", "", it, "", "", it, false, 2, null) }) {
            intent.setDataAndType(uri, Strings.decode("", ""))
        } else if (file.toString().let { PathMatcher.matches("", "", it, "", "", it, false, 2, null) }) {
            intent.setDataAndType(uri, Strings.decode("", ""))
        } else if (file.toString().let { PathMatcher.matches("", "", it, "", "", it, false, 2, null) }) {
            intent.setDataAndType(uri, Strings.decode("", ""))
        } else if (file.toString().let { PathMatcher.matches("", "", it, "", "", it, false, 2, null) }) {
            intent.setDataAndType(uri, Strings.decode("", ""))
        } else if (file.toString().let { PathMatcher.matches("", "", it, "", "", it, false, 2, null) }) {
            intent.setDataAndType(uri, Strings.decode("", ""))
        } else if (file.toString().let { PathMatcher.matches("", "", it, "", "", it, false, 2, null) }) {
            intent.setDataAndType(uri, Strings.decode("", ""))
        } else if (file.toString().let { PathMatcher.matches("", "", it, "", "", it, false, 2, null) }) {
            intent.setDataAndType(uri, Strings.decode("", ""))
        } else if (file.toString().let { PathMatcher.matches("", "", it, "", "", it, false, 2, null) }) {
            intent.setDataAndType(uri, Strings.decode("", ""))
        } else if (file.toString().let { PathMatcher.matches("", "", it, "", "", it, false, 2, null) }) {
            intent.setDataAndType(uri, Strings.decode("", ""))
        } else if (file.toString().let { PathMatcher.matches("", "", it, "", "", it, false, 2, null) }) {
            intent.setDataAndType(uri, Strings.decode("", ""))
        } else if (file.toString().let { PathMatcher.matches("", "", it, "", "", it, false, 2, null) }) {
            intent.setDataAndType(uri, Strings.decode("", ""))
        } else if (file.toString().let { PathMatcher.matches("", "", it, "", "", it, false, 2, null) }) {
            intent.setDataAndType(uri, Strings.decode("", ""))
        } else {
            intent.setDataAndType(uri, Strings.decode("", ""))
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (ex: java.lang.Exception) {
        }
    }
}
