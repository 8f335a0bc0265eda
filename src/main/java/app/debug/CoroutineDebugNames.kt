/*
 * Holds two class names resolved reflectively on first load, each falling back to a fixed name if
 * the lookup throws.
 */
package app.debug

object CoroutineDebugNames {

    val continuationClassName = runCatching { Class.forName("ee.a").canonicalName }
        .getOrElse { "kotlin.coroutines.jvm.internal.BaseContinuationImpl" }

    private val stackTraceRecoveryClassName = runCatching { CoroutineDebugNames::class.java.canonicalName }
        .getOrElse { "kotlinx.coroutines.internal.StackTraceRecoveryKt" }
}
