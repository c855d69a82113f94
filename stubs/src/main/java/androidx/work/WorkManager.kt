// Stand-in for androidx.work (WorkManager), written from this project's callers.
package androidx.work

import android.annotation.SuppressLint
import android.content.Context
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * Runs enqueued requests in this process: after each request's initial delay its worker is
 * created through its (Context, WorkerParameters) constructor and run on a background thread.
 */
class WorkManager private constructor(private val context: Context) {
    private val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor { r ->
        Thread(r, "WorkManager").apply { isDaemon = true }
    }

    fun enqueue(request: OneTimeWorkRequest): WorkManager {
        executor.schedule({ run(request) }, request.initialDelayMillis, TimeUnit.MILLISECONDS)
        return this
    }

    private fun run(request: OneTimeWorkRequest) {
        val worker = request.workerClass
            .getConstructor(Context::class.java, WorkerParameters::class.java)
            .newInstance(context, WorkerParameters(request.id, request.inputData))
        worker.runBlockingWork()
    }

    companion object {
        @Volatile
        private var instance: WorkManager? = null

        @JvmStatic
        fun getInstance(context: Context): WorkManager =
            instance ?: synchronized(this) {
                instance ?: WorkManager(context.applicationContext ?: context).also { instance = it }
            }

        /** The instance for the running application. */
        @JvmStatic
        @SuppressLint("PrivateApi")
        fun getInstance(): WorkManager {
            instance?.let { return it }
            val app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context?
                ?: throw IllegalStateException("WorkManager needs a running application")
            return getInstance(app)
        }
    }
}
