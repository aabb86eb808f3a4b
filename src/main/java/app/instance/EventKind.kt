package app.instance

/** The single instance InstanceAccess hands every holder. */
class EventKind private constructor() {
    companion object {
        private val instance = EventKind()

        fun getInstance(): EventKind = instance
    }
}
