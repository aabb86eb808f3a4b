/*
 * Pairs an optional id with the text a picker item shows.
 */
package app.ui.common

data class PickerValue(
    val id: String?,
    val text: String,
)
