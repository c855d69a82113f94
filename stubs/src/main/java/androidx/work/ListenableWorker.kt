// Stand-in for androidx.work (WorkManager), written from this project's callers.
package androidx.work

import android.content.Context
import java.util.UUID

/** What WorkManager hands a worker: the request's id and input. */
class WorkerParameters internal constructor(val id: UUID, val inputData: Data)

/** A unit of background work that WorkManager creates through its (Context, WorkerParameters) constructor. */
abstract class ListenableWorker(appContext: Context, private val workerParams: WorkerParameters) {
    val applicationContext: Context = appContext.applicationContext ?: appContext

    val inputData: Data
        get() = workerParams.inputData

    /** How a run ended. */
    abstract class Result internal constructor() {
        class Success internal constructor() : Result()
        class Failure internal constructor() : Result()

        companion object {
            @JvmStatic
            fun success(): Result = Success()

            @JvmStatic
            fun failure(): Result = Failure()
        }
    }

    internal abstract fun runBlockingWork(): Result
}

/** A worker whose doWork is a suspending function; WorkManager runs it off the main thread. */
abstract class CoroutineWorker(appContext: Context, params: WorkerParameters) : ListenableWorker(appContext, params) {
    abstract suspend fun doWork(): Result

    internal override fun runBlockingWork(): Result = kotlinx.coroutines.runBlocking { doWork() }
}
