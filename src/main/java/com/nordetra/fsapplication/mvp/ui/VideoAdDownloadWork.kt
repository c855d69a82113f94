/*
 * Downloads a video from the URL given under "value_1" in the work input, saves it at a fixed path
 * in the app's external files directory, and then stores the URL in shared preferences. The worker
 * gets a Retrofit service from the app component and streams the response body into a ".tmp" file
 * beside the target. Only a successful rename moves the data onto the final path, which other code
 * can read through PathProvider.getFilePath().
 */
package com.nordetra.fsapplication.mvp.ui

import android.content.Context
import android.text.TextUtils
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.nordetra.fsapplication.base.BaseApp
import com.nordetra.fsapplication.base.ktui.SuspendApi
import me.jessyan.art.utils.SharedPrefsHelper
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

class VideoAdDownloadWork(context: Context, param: WorkerParameters) : CoroutineWorker(context, param) {

    override suspend fun doWork(): Result {
        val url = inputData.getString("value_1")
        // A missing or empty URL fails the work before any network call is made.
        if (TextUtils.isEmpty(url)) {
            return Result.failure()
        }
        val api = me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(BaseApp.getInstance().baseContext)
            .repositoryManager()
            .createRetrofitService(SuspendApi::class.java)
        // This call suspends until the response arrives, and a response with a null body is
        // reported as failure below.
        val response = api.downloadFileWithDynamicUrlSync(url!!)
        try {
            if (response.body() == null) {
                return Result.failure()
            }
            val file = File(getFilePath())
            if (!file.exists()) {
                // Only the parent directories are created here; FileOutputStream creates or
                // truncates the temporary file itself.
                file.parentFile.mkdirs()
            }
            var inputStream: InputStream? = null
            var outputStream: OutputStream? = null
            try {
                val buffer = ByteArray(4096)
                inputStream = response.body()?.byteStream()
                val tmpFile = File(file.path + ".tmp")
                outputStream = FileOutputStream(tmpFile)
                // Copies in 4096-byte chunks until read returns -1 at end of stream; for example,
                // a 10000-byte body is written as 4096, 4096 and 1808 bytes.
                while (true) {
                    val read = inputStream!!.read(buffer)
                    if (read == -1) {
                        break
                    }
                    outputStream.write(buffer, 0, read)
                }
                outputStream.flush()
                outputStream.close()
                // If the rename fails, the bytes stay in the .tmp file and the work reports
                // failure.
                if (!tmpFile.renameTo(file)) {
                    return Result.failure()
                }
                // The URL is recorded only after the file is in place.
                SharedPrefsHelper.getInstance().putString("/video/splan_loacl_video.mp4", url)
                return Result.success()
            } catch (e: IOException) {
                return Result.failure()
            } finally {
                inputStream?.close()
                outputStream?.close()
            }
        } catch (e: IOException) {
            // closing the streams can fail too
            return Result.failure()
        }
    }

    companion object PathProvider {
        /**
         * The path is rebuilt on each call, and it is the same path the worker writes to.
         */
        fun getFilePath(): String = "${BaseApp.getInstance().getExternalFilesDir(null)?.path}/video/splan_loacl_video.mp4"
    }
}
