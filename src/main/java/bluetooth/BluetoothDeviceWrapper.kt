/*
 * Exposes a Bluetooth device's display name and nullable device-class code.
 */
package bluetooth

interface BluetoothDeviceWrapper {
    val name: String
    fun getDeviceClass(): Int?
}
