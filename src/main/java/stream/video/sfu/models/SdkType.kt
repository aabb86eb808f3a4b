/*
 * Lists the values that Sdk.type can hold, each tied to the integer sent on the wire, and supplies
 * the enum adapter that converts between the two.
 */
package stream.video.sfu.models

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireEnum

enum class SdkType(
    override val value: Int
) : WireEnum {
    SDK_TYPE_UNSPECIFIED(0),
    SDK_TYPE_REACT(1),
    SDK_TYPE_ANGULAR(2),
    SDK_TYPE_ANDROID(3),
    SDK_TYPE_IOS(4),
    SDK_TYPE_FLUTTER(5),
    SDK_TYPE_REACT_NATIVE(6),
    SDK_TYPE_UNITY(7),
    SDK_TYPE_GO(8),
    SDK_TYPE_PLAIN_JAVASCRIPT(9);

    companion object {
        /**
         * SDK_TYPE_UNSPECIFIED is passed as the identity value, matching the default that Sdk
         * skips when encoding.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<SdkType> = object : EnumAdapter<SdkType>(
            SdkType::class,
            PROTO_3,
            SDK_TYPE_UNSPECIFIED
        ) {
            // fromValue returns null for any number outside 0 to 9, such as 10; the adapter then
            // throws EnumConstantNotFoundException, which Sdk's decode catches.
            override fun fromValue(value: Int) = SdkType.fromValue(value)
        }

        @JvmStatic
        fun fromValue(value: Int): SdkType? = when (value) {
            0 -> SDK_TYPE_UNSPECIFIED
            1 -> SDK_TYPE_REACT
            2 -> SDK_TYPE_ANGULAR
            3 -> SDK_TYPE_ANDROID
            4 -> SDK_TYPE_IOS
            5 -> SDK_TYPE_FLUTTER
            6 -> SDK_TYPE_REACT_NATIVE
            7 -> SDK_TYPE_UNITY
            8 -> SDK_TYPE_GO
            9 -> SDK_TYPE_PLAIN_JAVASCRIPT
            else -> null
        }
    }
}
