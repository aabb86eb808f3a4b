/*
 * Three genders, each carrying a lowercase label string; the companion is empty.
 */
package app.model2

enum class Gender(val label: String) {
    Male("male"),
    Female("female"),
    NotDeclared("notDeclared");

    companion object
}
