package app.nearby

/**
 * What the Nearby screen shows below its header: nothing until the location is known, the
 * no-location prompt, or the list.
 */
enum class NearbyDisplayState {
    Idle,
    NoLocation,
    Data,
}
