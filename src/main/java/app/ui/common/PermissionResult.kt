/*
 * Result of a permission request, which is either granted or denied.
 */
package app.ui.common

sealed class PermissionResult {

    data object OnPermissionGranted: PermissionResult()

    data object OnPermissionDenied: PermissionResult()
}
