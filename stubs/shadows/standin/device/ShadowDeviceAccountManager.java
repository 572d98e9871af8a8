// Stand-in for the device's account service where Robolectric's has a gap: notifying it that an
// account was just authenticated (API 23+), which the cloud-PC authenticator does after a sign-in.
package standin.device;

import android.accounts.Account;
import android.accounts.AccountManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAccountManager;

import java.util.Arrays;

@Implements(AccountManager.class)
public class ShadowDeviceAccountManager extends ShadowAccountManager {

    /** True when the account is on the device, as the service answers. */
    @Implementation(minSdk = 23)
    protected boolean notifyAccountAuthenticated(Account account) {
        return Arrays.asList(getAccounts()).contains(account);
    }
}
