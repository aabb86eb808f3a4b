/*
 * Turns an Intent into a wrapped Bluetooth device, or null.
 */
package bluetooth

import android.content.Intent

interface BluetoothIntentParser {
    fun parseDevice(intent: Intent): BluetoothDeviceWrapper?
}
