/*
 * Presets an AudioAttributes.Builder for either a notification ringtone or voice communication,
 * returning the same builder so callers can keep chaining and then call build().
 */
package audio;

import android.media.AudioAttributes;

public abstract class AudioAttributesKt {

    // Ringtone usage (6) with sonification content (4)
    private static final AudioAttributes.Builder applyNotification(AudioAttributes.Builder builder) {
        return builder.setUsage(6).setContentType(4);
    }

    // Voice communication usage (2) with speech content (1)
    private static final AudioAttributes.Builder applyVoice(AudioAttributes.Builder builder) {
        return builder.setUsage(2).setContentType(1);
    }

    /**
     * The public wrappers only delegate to the private helpers, and the builder is changed in
     * place rather than copied.
     */
    public static final AudioAttributes.Builder notificationAttributes(AudioAttributes.Builder builder) {
        return applyNotification(builder);
    }

    public static final AudioAttributes.Builder voiceAttributes(AudioAttributes.Builder builder) {
        return applyVoice(builder);
    }
}
