/*
 * Opens NodeActionActivity from the given activity and then finishes that activity, so pressing
 * back does not return to the login screen.
 */
package com.dalmenex.lima.mobile.ui.login;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.dalmenex.lima.mobile.ui.browse.NodeActionActivity;
import com.dalmenex.lima.ui.login.LoginContract;

public class LoginNavigator implements LoginContract.Navigator {
    @Override
    public void goToHome(FragmentActivity activity) {
        Intent homeIntent = new Intent(activity, NodeActionActivity.class);
        activity.startActivity(homeIntent);
        activity.finish();
    }
}
