package app.image.request

/** The options an image is loaded with, as the URI fetchers read them (its context): coil's public Options. */
typealias MeetupEventRecord = coil3.request.Options
