// Stand-in for androidx.work (WorkManager), written from this project's callers.
package androidx.work

import java.util.UUID
import java.util.concurrent.TimeUnit

/** A request to run one worker once, after an optional delay, with some input. */
class OneTimeWorkRequest internal constructor(
    val id: UUID,
    internal val workerClass: Class<out ListenableWorker>,
    internal val inputData: Data,
    internal val initialDelayMillis: Long
) {
    class Builder(private val workerClass: Class<out ListenableWorker>) {
        private var inputData: Data = Data(emptyMap())
        private var initialDelayMillis = 0L

        fun setInitialDelay(duration: Long, timeUnit: TimeUnit): Builder {
            initialDelayMillis = timeUnit.toMillis(duration)
            return this
        }

        fun setInputData(inputData: Data): Builder {
            this.inputData = inputData
            return this
        }

        fun build(): OneTimeWorkRequest = OneTimeWorkRequest(UUID.randomUUID(), workerClass, inputData, initialDelayMillis)
    }
}

/** A OneTimeWorkRequest.Builder for the worker class W. */
inline fun <reified W : ListenableWorker> OneTimeWorkRequestBuilder(): OneTimeWorkRequest.Builder =
    OneTimeWorkRequest.Builder(W::class.java)
