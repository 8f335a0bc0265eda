package theme

import app.theme.TextStyles

/** Text styles of button labels. */
object ButtonTextStyles {
    /** A dialog button's label. */
    val dialogButton get() = TextStyles.bodyLargeStyle
}
