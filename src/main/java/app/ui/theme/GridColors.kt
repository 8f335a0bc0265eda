package app.ui.theme

import app.theme.ThemeColors

/** The item count written over a folder's icon. */
val FolderLabelColor = ThemeColors.colorForest
