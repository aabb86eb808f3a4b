/*
 * Gives any InstanceHolder an accessor that returns EventKind.getInstance(), ignoring the
 * receiver.
 */
package app.instance

internal fun InstanceHolder.getInstance(): EventKind = EventKind.getInstance()
