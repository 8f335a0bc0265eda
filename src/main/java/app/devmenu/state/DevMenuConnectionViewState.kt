package app.devmenu.state

import ye.c0_2

/**
 * Dev menu connection section, holding only the connect result flag.
 */
data class DevMenuConnectionViewState(
    val connectWorksSuccessfully: c0_2<Boolean?>
)
