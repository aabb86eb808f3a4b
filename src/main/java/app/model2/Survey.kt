/*
 * Holds survey answers; every field is nullable, so any answer may be absent.
 */
package app.model2

data class Survey(
    val surveyWhat: String?,
    val surveyWhen: Int?,
    val surveyWho: String?
)
