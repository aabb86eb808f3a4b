package app.analytics

import app.labels.ScreenName

/**
 * Where a tracked action started: the screens and places that ScreenName names (the same type as
 * app.analytics2.TrackingSource).
 */
typealias TrackingSource = ScreenName
