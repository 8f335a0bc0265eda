/*
 * Sealed hierarchy of cache datasource failures; only IOException forwards an underlying cause, so
 * callers can match every case exhaustively.
 */
package net.syravan.controller.data.datasource.cache

sealed class CacheDatasourceException(cause: Exception? = null) : Exception(cause) {
    class AlreadyExists : CacheDatasourceException()
    class CannotInitialize : CacheDatasourceException()
    class IOException(cause: Exception? = null) : CacheDatasourceException(cause)
    class UnknownError : CacheDatasourceException()
}
