/*
 * Each write call starts its own thread. That thread writes the joined lines to the path and posts
 * either the file or the caught exception to the listener on the main thread.
 */
package com.common.base.utils

import android.os.Handler
import android.os.Looper
import java.io.File

/** Writes lines to a text file on a worker thread and answers on the main thread. */
object TextFileWriter {
    interface SaveListener {
        fun onDownloadSuccess(file: File?)
        fun onDownloading(progress: Int)
        fun onDownloadFailed(e: Exception?)
    }

    @JvmStatic
    fun write(path: String, lines: List<String>?, listener: SaveListener) {
        // The handler is bound to the main looper, so callbacks run on the main thread whichever
        // thread calls write.
        val main = Handler(Looper.getMainLooper())
        Thread {
            try {
                val file = File(path)
                file.parentFile?.mkdirs()
                // Null lines give an empty file, and ["a","b"] becomes "a\nb" with no trailing
                // newline. Any earlier content is replaced.
                file.writeText(lines.orEmpty().joinToString("\n"))
                main.post { listener.onDownloadSuccess(file) }
            } catch (e: Exception) {
                main.post { listener.onDownloadFailed(e) }
            }
        }.start()
    }
}
