/*
 * Draws the top bar's back button, tagged btnBack for tests, which pops the navigation back stack
 * when tapped.
 */
package app.scanqr.ui

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import testtags.testTagModifier

@Composable
fun BackButtonContent(navController: NavController) {
    IconButton(
        onClick = PopBackStackFunction(navController),
        modifier = testTagModifier("btnBack")
    ) {
        BackIcon()
    }
}
