/*
 * Supplies a Material theme built from fixed dark and light colour schemes, seven text styles and
 * ThemeShapes.defaultShapes. AppThemeContent picks the scheme from darkTheme, which bit 1 of mask
 * replaces with the system night mode, and wraps content in MaterialTheme inside a restartable
 * group that can skip unchanged calls and re-run itself.
 */
package app.theme

import android.content.Context
import android.content.res.Configuration
import androidx.activity.k_2
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import app.codec.SizeUtils
import c1.Composer
import c1.ScopeUpdateScope
import functions.TwoArgFunction
import o2.TextStyle
import s1.ColorRoles
import t2.FontWeight
import y0.ColorScheme
import y0.ColorSchemes
import y0.MaterialTheme
import y0.Typography
import y7.ColorFactory

object AppThemeHolder {
    /**
     * Built directly with extra role colours, unlike lightThemeColors, which fromPalette derives
     * from five colours.
     */
    val darkThemeColors: ColorScheme =
        ColorScheme(ThemeColors.colorRoyalBlue, ThemeColors.colorRoyalBlue, ThemeColors.colorOffWhite, ThemeColors.colorOffWhite, ThemeColors.colorForest, ThemeColors.colorForest, ColorFactory.of(4291782265), ColorRoles.onAccent, ColorRoles.onAccent, ColorRoles.onBase, ColorRoles.onBase, ColorRoles.onAccent, false)

    val lightThemeColors: ColorScheme =
        ColorSchemes.fromPalette(ThemeColors.colorRoyalBlue, ThemeColors.colorRoyalBlue, ThemeColors.colorOffWhite, ThemeColors.colorForest, ThemeColors.colorForest)

    @JvmStatic
    fun AppThemeContent(darkTheme: Boolean, content: TwoArgFunction<in Composer, in Int, Unit>, composer: Composer, changed: Int, mask: Int) {
        // Recomposition restarts with the caller's original flags
        val changedArg: Int = changed
        var darkTheme: Boolean = darkTheme
        var changed = changed
        // Must pair with endRestartGroup below, whatever branch runs in between.
        val restartComposer: Composer = composer.startRestartGroup(2104283153)

        // Zero in bits 2 to 8 means the caller gave no state for darkTheme, so the composer is
        // asked: 4 when it changed, 2 when not; a defaulted darkTheme always gets 2.
        if (changed and 14 == 0) {
            changed = (if (mask and 1 == 0 && restartComposer.changed(darkTheme)) 4 else 2) or changed
        }

        if (mask and 2 != 0) {
            changed = changed or 48
        } else if (changed and 112 == 0) {
            changed = changed or if (restartComposer.changed(content)) 32 else 16
        }

        // The mask 91 keeps both parameters' flags; e.g. both unchanged gives 2 or 16 = 18, and 18
        // xor 18 = 0, so the body is skipped if the composer allows it.
        if (changed and 91 xor 18 == 0 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd()
        } else {
            restartComposer.startDefaults()

            // Bit 1, set by the restart lambda, together with valid defaults keeps the previously
            // resolved darkTheme instead of reading the configuration again.
            if (changed and 1 != 0 && !restartComposer.getDefaultsInvalid()) {
                restartComposer.skipToGroupEnd()

                if (mask and 1 != 0) {
                    changed = changed and 14.inv()
                }
            } else {
                if (mask and 1 != 0) {
                    val localConfiguration: Configuration = restartComposer.consume<Configuration>(LocalConfiguration)
                    // The night-mode bits of uiMode (mask 48) equal 32 only when the system is in
                    // night mode.
                    darkTheme = localConfiguration.uiMode and 48 == 32
                    changed = changed and 14.inv()
                }

            }

            restartComposer.endDefaults()
            val colorScheme: ColorScheme =
                if (darkTheme) darkThemeColors else lightThemeColors
            val context: Context = restartComposer.consume<Context>(LocalContext)
            // The 20sp and 24sp styles use k_2.o(context) in the fifth slot and the rest use
            // k_2.p(context).
            val textStyle0: TextStyle =
                TextStyle(ThemeColors.colorOffWhite, SizeUtils.sp(16), null, null, k_2.p(context), SizeUtils.sp(1), null, null, 0L)
            val textStyle1: TextStyle =
                TextStyle(ThemeColors.colorForest, SizeUtils.sp(14), FontWeight.normal, null, k_2.p(context), SizeUtils.sp(1), null, null, 0L)
            val textStyle2: TextStyle =
                TextStyle(ThemeColors.colorOffWhite, SizeUtils.sp(20), null, null, k_2.o(context), SizeUtils.sp(1), null, null, 0L)
            val textStyle3: TextStyle =
                TextStyle(ThemeColors.colorOffWhite, SizeUtils.sp(24), null, null, k_2.o(context), SizeUtils.sp(1), null, null, 0L)
            val textStyle4: TextStyle =
                TextStyle(ThemeColors.colorSteel, SizeUtils.sp(16), null, null, k_2.p(context), SizeUtils.sp(1), null, null, 0L)
            val textStyle5: TextStyle =
                TextStyle(ThemeColors.colorRoyalBlue, SizeUtils.sp(14), null, null, k_2.p(context), SizeUtils.sp(1), null, null, 0L)
            val textStyle6: TextStyle =
                TextStyle(ThemeColors.colorRoyalBlue, SizeUtils.sp(13), null, null, k_2.p(context), SizeUtils.sp(1), null, null, 0L)

            // Shifts content's flags six places, e.g. 32 becomes 2048 within 7168, to match
            // MaterialTheme's fourth argument; 384 sets fixed flags for the shapes argument.
            MaterialTheme(colorScheme, Typography(textStyle3, textStyle2, textStyle4, textStyle5, textStyle0, textStyle1, textStyle6), ThemeShapes.defaultShapes, content, restartComposer, changed shl 6 and 7168 or 384, 0)
        }

        val scope: ScopeUpdateScope? = restartComposer.endRestartGroup()

        // A null scope means no restart can occur, so no lambda is registered.
        if (scope != null) {
            scope.updateScope(object : TwoArgFunction<Composer, Int, Unit> {
                override fun invoke(p1: Composer, p2: Int) {
                    // Reuses the caller's original flags plus bit 1, so the restart takes the
                    // default-keeping path with the darkTheme value resolved here.
                    val updatedChanged: Int = changedArg or 1
                    val defaultsMask: Int = mask
                    val nextComposer: Composer = p1
                    AppThemeHolder.AppThemeContent(darkTheme, content, nextComposer, updatedChanged, defaultsMask)
                }
            })
        }
    }
}
