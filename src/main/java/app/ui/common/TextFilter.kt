/*
 * Removes every character that is not in a filter's allowed set, matching letters in either case.
 * All has an empty set and returns the input unchanged.
 */
package app.ui.common

enum class TextFilter(private val allowedCharacters: String) {
    All(""),
    NumbersAndCharactersAndWhitespaces("0123456789abcdefghijklmnopqrstuvwxyz "),
    Slug("0123456789abcdefghijklmnopqrstuvwxyz- "),
    ;

    fun filter(input: String): String =
        input
            .let {
                if (allowedCharacters.isNotEmpty()) {
                    // Case is kept: Slug keeps "Ab-1" whole, while
                    // NumbersAndCharactersAndWhitespaces turns it into "Ab1".
                    buildString {
                        input.forEach { char ->
                            if (allowedCharacters.contains(char, ignoreCase = true)) {
                                append(char)
                            }
                        }
                    }
                } else {
                    it
                }
            }
}
