// Stand-in for androidx.work (WorkManager), written from this project's callers.
package androidx.work

/** A worker's input: string keys to simple values. */
class Data internal constructor(values: Map<String, Any?>) {
    private val values: Map<String, Any?> = HashMap(values)

    fun getString(key: String): String? = values[key] as? String
}

/** Builds a Data from key-value pairs. */
fun workDataOf(vararg pairs: Pair<String, Any?>): Data = Data(mapOf(*pairs))
