/*
 * Navigation options that pop the back stack up to and including the CONNECT_WITH_VM destination.
 */
package app.scanqr.ui

import androidx.navigation.NavOptionsBuilder

object NavigateToEltaBex : (NavOptionsBuilder) -> Unit {
    override fun invoke(it: NavOptionsBuilder) {
        it.popUpTo("CONNECT_WITH_VM") {
            inclusive = true
        }
    }
}
