/*
 * Shows a string selector titled with the help summary and reacts to the tapped index: index 0
 * opens the help link through an ACTION_VIEW intent, and index 2 starts DiagnoseActivity.
 */
package com.dalmenex.lima.mobile.ui.settings;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentManager;

import com.dalmenex.lima.mobile.R;
import com.dalmenex.lima.mobile.ui.diagnose.DiagnoseActivity;
import com.dalmenex.lima.mobile.ui.views.dialog.SimpleStringSelectorDialog;

public class HelpDialog {
    public static void openHelpDialog(Context context, FragmentManager fragmentManager) {
        // The array order fixes the indices the listener switches on, so moving an entry here
        // means moving its case below.
        String[] helpLinks = new String[]{
                context.getString(R.string.pref_title_help_support),
                context.getString(R.string.pref_title_contact_support),
                context.getString(R.string.diagnose_title)
        };

        SimpleStringSelectorDialog.show(fragmentManager,
                context.getString(R.string.pref_help_summary),
                helpLinks,
                0,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Stays empty unless a branch sets a link; the check after the switch uses
                        // that to decide whether to launch a view intent.
                        String url = "";

                        switch (i) {
                            case 0:
                                url = context.getString(R.string.help_link);
                                break;

                            case 1:
                                break;

                            case 2:
                                context.startActivity(new Intent(context, DiagnoseActivity.class));
                                break;
                        }

                        // This listener dismisses the dialog only after a URL is opened; a choice
                        // that sets no url never reaches this call.
                        if (!url.isEmpty()) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            context.startActivity(intent);

                            dialogInterface.dismiss();
                        }
                    }
                });
    }
}
