/*
 * Click handler that pops the top destination off the given NavController's back stack.
 */
package app.scanqr.ui

import androidx.navigation.NavController

class PopBackStackFunction(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
