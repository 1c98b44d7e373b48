/*
 * Reads a whole file into memory and returns it as unwrapped Base64.
 */
package im.maka.wenzy.base

import android.util.Base64
import java.io.File

object FileUtils {
    @JvmStatic
    fun toBase64(file: File): String = Base64.encodeToString(file.readBytes(), Base64.NO_WRAP)
}
