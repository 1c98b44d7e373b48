/*
 * Runs each download on a new thread. It picks the file name, creates the folder and copies the
 * URL's stream into the file. It then posts success, or any exception, to the main thread through
 * a Handler, so listeners can touch views.
 */
package im.maka.wenzy.base.utils

import android.os.Handler
import android.os.Looper
import java.io.File
import java.net.URL

/** Downloads a url into a folder on a worker thread and answers on the main thread. */
class FileDownloader private constructor() {
    interface DownloadListener {
        fun onDownloadSuccess(file: File?)
        fun onDownloading(progress: Int)
        fun onDownloadFailed(e: Exception?)
    }

    fun download(url: String, dir: String, fileName: String?, listener: DownloadListener) {
        val main = Handler(Looper.getMainLooper())
        Thread {
            try {
                // With no name given, the URL's last path segment is used with its query dropped,
                // e.g. .../a/report.pdf?x=1 becomes report.pdf.
                val name = fileName?.takeIf { it.isNotEmpty() } ?: url.substringAfterLast('/').substringBefore('?')
                val file = File(dir, name)
                file.parentFile?.mkdirs()
                URL(url).openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
                main.post { listener.onDownloadSuccess(file) }
            } catch (e: Exception) {
                main.post { listener.onDownloadFailed(e) }
            }
        }.start()
    }

    companion object {
        private val downloader = FileDownloader()

        @JvmStatic
        fun getInstance() = downloader
    }
}
