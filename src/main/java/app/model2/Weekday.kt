/*
 * Maps each weekday to its three-letter API value; getAll returns them Monday first, in
 * declaration order.
 */
package app.model2

enum class Weekday(val apiValue: String) {
    Monday("mon"),
    Tuesday("tue"),
    Wednesday("wed"),
    Thursday("thu"),
    Friday("fri"),
    Saturday("sat"),
    Sunday("sun");

    companion object {
        fun getAll(): List<Weekday> {
            return Weekday.entries
        }
    }
}
