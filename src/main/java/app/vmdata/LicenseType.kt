/*
 * Licence tiers held by the snapshot's nullable license field.
 */
package app.vmdata

enum class LicenseType {
    Free,
    Pro
}
