/*
 * Reads the BluetoothDevice stored under BluetoothDevice.EXTRA_DEVICE and wraps it.
 */
package bluetooth

import android.bluetooth.BluetoothDevice
import android.content.Intent

class BluetoothIntentParserImpl : BluetoothIntentParser {
    override fun parseDevice(intent: Intent): BluetoothDeviceWrapper? {
        val device = intent.getParcelableExtra<BluetoothDevice>(
            BluetoothDevice.EXTRA_DEVICE,
        )
        // If the extra is missing, this returns null, so callers must handle the no-device case.
        return device?.let { BluetoothDeviceWrapperImpl(device) }
    }
}
