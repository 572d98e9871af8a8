package com.dalmenex.lima.mobile.ui.views.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;

/**
 * A titled list of strings to choose one from. A choice goes to the listener, which decides whether
 * the dialog closes.
 */
public class SimpleStringSelectorDialog extends DialogFragment {
    private static final String TAG = "SimpleStringSelectorDialog";

    private String title;
    private String[] items;
    private int checkedItem;
    private DialogInterface.OnClickListener listener;

    public static void show(FragmentManager fragmentManager, String title, String[] items, int checkedItem,
                            DialogInterface.OnClickListener listener) {
        SimpleStringSelectorDialog dialog = new SimpleStringSelectorDialog();
        dialog.title = title;
        dialog.items = items;
        dialog.checkedItem = checkedItem;
        dialog.listener = listener;
        // Kept, with its fields, while the activity is re-created (e.g. on rotation).
        dialog.setRetainInstance(true);
        dialog.show(fragmentManager, TAG);
    }

    @Override
    public void onDestroyView() {
        // A kept dialog's window goes with the old activity, but the choice stays open.
        if (getDialog() != null) getDialog().setDismissMessage(null);
        super.onDestroyView();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setSingleChoiceItems(items, checkedItem, listener)
                .create();
    }
}
