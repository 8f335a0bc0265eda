package app.desktop.repository

/**
 * Refreshes the datasource's devices; any exception from that call reaches the caller.
 */
suspend fun DesktopRepository.refreshOnUserLicenseUpdate(): Unit {
    this.getDatasource().refreshDevices()
    return Unit
}
