package app.desktop.repository

/**
 * Requests the next free voices roll; any exception from that call reaches the caller.
 */
suspend fun DesktopRepository.refreshOnUserLicenseUpdate(): Unit {
    this.getDatasource().requestNextFreeVoicesRoll()
    return Unit
}
