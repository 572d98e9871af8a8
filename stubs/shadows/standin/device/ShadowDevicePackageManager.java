// Stand-in for the device's system features (Robolectric's package manager reports none, as null):
// the features a phone lists, which the diagnostic report (AndroidDeviceUtils) writes down.
package standin.device;

import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;

@Implements(className = "android.app.ApplicationPackageManager", isInAndroidSdk = false)
public class ShadowDevicePackageManager extends ShadowApplicationPackageManager {

    @Implementation
    @Override
    protected FeatureInfo[] getSystemAvailableFeatures() {
        FeatureInfo[] set = super.getSystemAvailableFeatures();
        if (set != null) return set;
        String[] names = {PackageManager.FEATURE_WIFI, PackageManager.FEATURE_TOUCHSCREEN, PackageManager.FEATURE_CAMERA,
                PackageManager.FEATURE_TELEPHONY, PackageManager.FEATURE_SCREEN_PORTRAIT};
        FeatureInfo[] phone = new FeatureInfo[names.length + 1];
        for (int i = 0; i < names.length; i++) {
            phone[i] = new FeatureInfo();
            phone[i].name = names[i];
        }
        phone[names.length] = new FeatureInfo();
        phone[names.length].reqGlEsVersion = 0x30000; // OpenGL ES 3.0
        return phone;
    }
}
