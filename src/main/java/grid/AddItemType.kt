/*
 * The kinds of item that can be added; the bottom sheet state keeps one, or null, as its category.
 */
package grid

enum class AddItemType { Add, Voice, Sound, Soundboard, Folder, Action, }
