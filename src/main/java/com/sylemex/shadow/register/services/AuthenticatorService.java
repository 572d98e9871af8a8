/*
 * Implements an Android account authenticator that the account framework binds to, and only the
 * authenticator intent action gets its binder from onBind. The main path is getAuthToken. For the
 * "FullAccess" token type it reads the stored password and logs in again through a blocking REST
 * call. On success it copies the user's server id, display name and picture into the account's
 * user data and returns the token. Each failure either returns an error bundle or returns an
 * intent for a login or approval screen that carries the authenticator response, so that screen
 * can finish the pending request. The remaining callbacks return null or fixed booleans.
 */
package com.sylemex.shadow.register.services;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.accounts.NetworkErrorException;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.sylemex.shadow.MyApplication;
import com.sylemex.shadow.common.di.BeyondComponentWrapper;
import com.sylemex.shadow.common.utils.dog.Dog;
import com.sylemex.shadow.common.vm.model.User;
import com.sylemex.shadow.common.vm.service.ShadowRestApiService;
import com.sylemex.shadow.ui.approval.ApprovalActivity;
import com.sylemex.shadow.ui.login.LoginActivity;

import java.io.IOException;

import retrofit2.Response;

public class AuthenticatorService extends Service {
    /**
     * Created in onCreate, which runs before any onBind, so onBind can always hand out its binder.
     */
    private Authenticator mAuthenticator;

    @Override
    public void onCreate() {
        mAuthenticator = new Authenticator(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Any action other than the authenticator intent action yields a null binder, so only the
        // account framework's binding reaches the authenticator.
        IBinder ret = null;
        if (intent.getAction().equals(android.accounts.AccountManager.ACTION_AUTHENTICATOR_INTENT))
            ret = mAuthenticator.getIBinder();
        return ret;
    }

    public static class Authenticator extends AbstractAccountAuthenticator {
        private final Context mContext;
        private final AccountManager mAccountManager;

        ShadowRestApiService mRestService;

        /**
         * Both the base class and the account manager use the application context, so the
         * authenticator does not hold a reference to the service itself. mRestService is taken
         * from the common component before the application component's inject call runs on this
         * instance.
         */
        Authenticator(Context context) {
            super(context.getApplicationContext());
            mContext = context.getApplicationContext();
            mAccountManager = AccountManager.get(mContext);
            mRestService = BeyondComponentWrapper.INSTANCE.getComponent(context).getShadowRestApiService();
            MyApplication.Companion.getApplication(mContext).getApplicationComponent().inject(this);
        }

        @Override
        public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType, String[] requiredFeatures, Bundle options) {
            Dog.d("addAccount");
            return null;
        }

        @NonNull
        @Override
        public Bundle getAccountRemovalAllowed(AccountAuthenticatorResponse response, Account account) throws NetworkErrorException {
            // Removal is allowed for every account, with no check of its state.
            Bundle bundle = new Bundle();
            bundle.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, true);
            return bundle;
        }

        @Override
        public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) throws NetworkErrorException {
            Dog.v("> getAuthToken (%s)", authTokenType);
            Bundle result;

            // Any token type other than "FullAccess" gets an unsupported-operation error bundle at
            // once, without touching the network.
            if (!authTokenType.equals("FullAccess")) {
                result = new Bundle();
                result.putInt(AccountManager.KEY_ERROR_CODE, AccountManager.ERROR_CODE_UNSUPPORTED_OPERATION);
                result.putString(AccountManager.KEY_ERROR_MESSAGE, "invalid authTokenType");
                return result;
            }

            // A null password skips the whole try block and goes straight to the login intent at
            // the end.
            String password = mAccountManager.getPassword(account);

            if (password != null) {
                Dog.d("> re-authenticating with the existing password");
                try {
                    // execute() blocks the calling thread until the server answers. An IOException
                    // thrown here becomes the network-error bundle.
                    final Response<User> userResponse = mRestService.loginBlocking(account.name, password).execute();
                    if (userResponse.isSuccessful()) {
                        User user = userResponse.body();
                        // A successful response with a null body or an empty token leaves the try
                        // block without returning, so it also falls through to the login intent.
                        if (user != null && !TextUtils.isEmpty(user.token)) {
                            result = new Bundle();
                            result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
                            result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
                            result.putString(AccountManager.KEY_AUTHTOKEN, user.token);
                            // Each user field is written both into the account's user data and
                            // into the result under the same key. Callers get the values now, and
                            // they stay readable later through the account.
                            mAccountManager.setUserData(account, "key_user_data_server_id", user.server_id);
                            result.putString("key_user_data_server_id", user.server_id);
                            mAccountManager.setUserData(account, "key_user_data_display_name", user.display_name);
                            result.putString("key_user_data_display_name", user.display_name);
                            mAccountManager.setUserData(account, "key_user_data_picture", String.valueOf(user.picture));
                            result.putString("key_user_data_picture", String.valueOf(user.picture));
                            // notifyAccountAuthenticated only exists from API level 23 (M), hence
                            // the version guard.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                mAccountManager.notifyAccountAuthenticated(account);
                            }
                            return result;
                        }
                    } else {
                        // Reading the error body can itself throw IOException, which ends in the
                        // network-error branch.
                        Dog.e("Got error code : " + userResponse.code() + " and body : " + userResponse.errorBody().string());
                        int errorCode = userResponse.code();
                        // A 401 does nothing here and falls through to the login intent below, so
                        // the user enters credentials again.
                        if (errorCode == 401) {
                            //force login activity
                        } else if (errorCode == 412) {
                            // A 412 sends the user to the approval screen instead. Its extras
                            // match the login intent's, so that screen can answer the same pending
                            // request.
                            Intent intent = new Intent(mContext, ApprovalActivity.class);
                            intent.putExtra(AccountManager.KEY_ACCOUNT_NAME, account.name);
                            intent.putExtra(AccountManager.KEY_ACCOUNT_TYPE, account.type);
                            intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
                            intent.putExtra("AuthenticatorFailed", true);

                            Bundle b = new Bundle();
                            b.putParcelable(AccountManager.KEY_INTENT, intent);
                            return b;
                        } else {
                            // Any other status, for example 500, gets a remote-exception error
                            // bundle and no screen is offered.
                            result = new Bundle();
                            result.putInt(AccountManager.KEY_ERROR_CODE, AccountManager.ERROR_CODE_REMOTE_EXCEPTION);
                            result.putString(AccountManager.KEY_ERROR_MESSAGE, "Remote exception error");
                            return result;
                        }
                    }
                } catch (IOException e) {
                    result = new Bundle();
                    result.putInt(AccountManager.KEY_ERROR_CODE, AccountManager.ERROR_CODE_NETWORK_ERROR);
                    result.putString(AccountManager.KEY_ERROR_MESSAGE, "Network error");
                    return result;
                } catch (RuntimeException e) {
                    // A runtime failure is only logged, then control falls through to the login
                    // intent.
                    Dog.e(e, "Got :");
                }
            }

            //force login activity
            Intent intent = new Intent(mContext, LoginActivity.class);
            // Reached with no stored password, after a 401, with an empty token or after a runtime
            // failure. The account name, type and response extras let the login screen identify
            // the account and complete the request.
            intent.putExtra(AccountManager.KEY_ACCOUNT_NAME, account.name);
            intent.putExtra(AccountManager.KEY_ACCOUNT_TYPE, account.type);
            intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
            intent.putExtra("AuthenticatorFailed", true);

            Bundle b = new Bundle();
            b.putParcelable(AccountManager.KEY_INTENT, intent);
            return b;
        }

        @Override
        public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) {
            // Reports the features as unsupported for any account, whatever list is requested.
            Bundle bundle = new Bundle();
            bundle.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, false);
            return bundle;
        }

        /**
         * This and the following callbacks return null, offering no result or intent.
         */
        @Override
        public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) {
            return null;
        }

        @Override
        public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
            return null;
        }

        @Override
        public String getAuthTokenLabel(String authTokenType) {
            return null;
        }

        @Override
        public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) {
            return null;
        }
    }
}
