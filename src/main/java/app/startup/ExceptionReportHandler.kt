package app.startup

import functions.TwoArgFunction
import ma.AppHolder
import qa.AppSession
import qa.ErrorTask
import qa.TaskWrapper
import ra.TagSession.CrashlyticsHandler

/**
 * Receives an exception with tags; it records the tags, then hands the exception to the session's
 * executor.
 */
class ExceptionReportHandler(val owner: AppHolder) : TwoArgFunction<Exception, Map<String, String?>, Unit> {
    override fun invoke(exception: Exception, tags: Map<String, String?>) {
        // Empty tags skip the tag store and its flush, but the exception is still reported.
        if (tags.isNotEmpty()) {
            val map: MutableMap<String, String?> = hashMapOf()
            for (entry: Map.Entry<String, String?> in tags.entries) {
                map[entry.key] = entry.value
            }

            // The merge and mark update share one lock so other writers never see half-merged
            // tags.
            val handler: CrashlyticsHandler = owner.component.core.tagSession.tagRef
            synchronized(handler) {
                val keyMap = handler.markedRef.reference
                keyMap.putAll(map)
                // Keeps the same map reference and sets the mark to true.
                handler.markedRef.set(handler.markedRef.reference, true)
            }

            // Runs outside the lock so the flush never holds the handler.
            handler.flush()
        }

        val holder: AppHolder = owner
        val session: AppSession = holder.component.core
        val thread: Thread = Thread.currentThread()
        val timestamp: Long = System.currentTimeMillis()
        val executor = session.executor
        val block: ErrorTask = ErrorTask(session, timestamp, exception, thread)
        executor.execute(TaskWrapper(block))
        // Reads the session again through owner rather than reusing session.
        val latestSession: AppSession = owner.component.core
        latestSession.crashFlag.setValue(true)
        latestSession.pending.result
    }
}
