// Stand-in for the device's audio output (Robolectric has none): the output sample rate and
// buffer size a phone reports, which the player's audio engine reads at app start.
package standin.device;

import android.media.AudioManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioManager;

@Implements(AudioManager.class)
public class ShadowDeviceAudioManager extends ShadowAudioManager {

    @Implementation
    protected String getProperty(String key) {
        if (AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE.equals(key)) {
            return "48000";
        }
        if (AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER.equals(key)) {
            return "256";
        }
        return null;
    }
}
