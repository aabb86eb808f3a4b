package app.platform

/** The monitor AndroidLocaleResolver guards its cached locale list with. */
class LocaleLock
