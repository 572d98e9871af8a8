/*
 * Stand-in for AESHelper.getSecretKey of library "core" (Robolectric shadow): a fixed 16-byte AES
 * key, so the credentials LimaCore stores decrypt again.
 */
package standin.core;

import java.util.Arrays;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.valrotor.core.credentials.AESHelper")
public class ShadowAESHelper {
    @Implementation
    protected static byte[] getSecretKey() {
        return Arrays.copyOf(StandInCore.digest("stand-in core credentials key"), 16);
    }
}
