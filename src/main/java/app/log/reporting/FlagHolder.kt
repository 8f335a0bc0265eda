/*
 * Abstract Logger base that adds only a read-only enabled flag, fixed at construction.
 */
package app.log.reporting

abstract class FlagHolder constructor(val enabled: Boolean) : Logger {
}
