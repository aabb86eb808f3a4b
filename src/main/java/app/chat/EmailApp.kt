package app.chat

/**
 * Holds a name and a package name, compared by value as a data class.
 */
data class EmailApp(val name: String, val packageName: String)
