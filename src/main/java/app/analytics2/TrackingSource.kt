package app.analytics2

import app.labels.ScreenName

/**
 * Where a tracked action started: the screens and places that ScreenName names.
 */
typealias TrackingSource = ScreenName
