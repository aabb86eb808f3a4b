/*
 * Adapts an Android BluetoothDevice, falling back to the name "Bluetooth" when it has none; name
 * and class are read once, at construction.
 */
package bluetooth

import android.bluetooth.BluetoothDevice

data class BluetoothDeviceWrapperImpl(
    private val device: BluetoothDevice,
    override val name: String = device.name ?: "Bluetooth",
    private val deviceClass: Int? = device.bluetoothClass?.deviceClass,
) : BluetoothDeviceWrapper {
    override fun getDeviceClass(): Int? = deviceClass
}
