/*
 * Builds, but does not show, a confirmation dialog for removing one node. The node's name appears
 * in the message, and a "don't show again" checkbox sits below it. The positive button reports to
 * Callback whether the prompt should appear next time. The negative button only closes the dialog.
 */
package com.dalmenex.lima.mobile.ui.views;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.CheckBox;

import com.dalmenex.lima.mobile.R;
import com.valrotor.core.model.LINode;

public class DeleteConfirmDialogBuilder {
    public static AlertDialog setup(Context context, final LINode deleteNode, final Callback dialogCallback) {
        final CheckBox checkBox = new CheckBox(context);
        checkBox.setText(R.string.dont_show_again);

        // The node name is formatted into the dialog_remove_message string.
        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setTitle(R.string.remove_title)
                .setMessage(context.getString(R.string.dialog_remove_message, deleteNode.getName()))
                .setPositiveButton(R.string.dialog_remove_positive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The checkbox value is inverted: ticking "don't show again" and
                        // confirming calls callback(false), while confirming with it unticked
                        // calls callback(true).
                        dialogCallback.callback(!checkBox.isChecked());
                    }
                })
                .setNegativeButton(R.string.dialog_remove_negative, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Do nothing
                    }
                })
                .create();

        // Adds a margin around the checkbox
        alertDialog.setView(checkBox,
                context.getResources().getDimensionPixelSize(R.dimen.dialog_content_padding_side),
                context.getResources().getDimensionPixelSize(R.dimen.dialog_content_padding_side),
                context.getResources().getDimensionPixelSize(R.dimen.dialog_content_padding_side), 0);

        // The caller must call show() on the returned dialog.
        return alertDialog;
    }

    public interface Callback {
        /**
         * Invoked only on confirmation. Dismissing the dialog or pressing the negative button
         * produces no call.
         */
        void callback(boolean showAgain);
    }
}
