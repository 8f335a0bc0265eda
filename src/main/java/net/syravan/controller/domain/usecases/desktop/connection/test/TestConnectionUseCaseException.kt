/*
 * Failure kinds a connection test can report: Wi-Fi off, network mismatch, connection error or an
 * unknown error.
 */
package net.syravan.controller.domain.usecases.desktop.connection.test

sealed class TestConnectionUseCaseException : Exception() {
    class WifiOff : TestConnectionUseCaseException()

    class NetworkMismatch : TestConnectionUseCaseException()

    class ConnectionError : TestConnectionUseCaseException()

    class UnknownError : TestConnectionUseCaseException()
}
