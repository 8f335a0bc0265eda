/*
 * Exception whose stack trace drops the leading frames from classes whose name contains
 * ExceptionReporter, so the trace starts at the caller.
 */
package net.syravan.controller.framework.modules.log

class ReportedException(message: String) : Exception(message) {
    override fun getStackTrace(): Array<StackTraceElement> {
        var reportedExceptionFound = false
        return super.getStackTrace().filter {
            if (reportedExceptionFound) {
                true
            } else {
                // After the first other frame, every later frame is kept, reporter frames
                // included.
                if (!it.className.contains("ExceptionReporter")) {
                    reportedExceptionFound = true
                    true
                } else {
                    false
                }
            }
        }.toTypedArray()
    }
}
