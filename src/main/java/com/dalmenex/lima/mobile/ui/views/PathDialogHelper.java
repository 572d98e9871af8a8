/*
 * Builds alert dialogs holding one text field for entering a name or path. getEditTextForPath
 * creates the field with a length cap and a filter removing forbidden characters, and
 * createEditAlertDialog wraps it with an icon, title, side padding and positive and cancel
 * buttons. setup combines the two, hands the entered text to a Callback on the positive button,
 * and keeps that button enabled only while the field is non-empty.
 */
package com.dalmenex.lima.mobile.ui.views;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.widget.EditText;

import com.dalmenex.lima.mobile.R;
import com.valrotor.core.utils.PathUtils;

public class PathDialogHelper {

    /**
     * The second setView call, with side padding, replaces the view set on the builder. setText
     * runs the field's input filters, so characters they reject are removed from the initial path.
     */
    public static AlertDialog createEditAlertDialog(Context context, EditText textView, String path, @DrawableRes int drawableResource, @StringRes int title, @StringRes int positiveButton, DialogInterface.OnClickListener onPositiveListener, DialogInterface.OnClickListener onNegativeListener) {
        AlertDialog dialog =
                new AlertDialog
                        .Builder(context)
                        .setIcon(drawableResource)
                        .setTitle(title)
                        .setView(textView)
                        .setPositiveButton(positiveButton, onPositiveListener)
                        .setNegativeButton(R.string.cancel_button, onNegativeListener)
                        .create();

        dialog.setView(textView,
                context.getResources().getDimensionPixelSize(R.dimen.dialog_content_padding_side),
                0,
                context.getResources().getDimensionPixelSize(R.dimen.dialog_content_padding_side),
                0);
        textView.setText(path);

        return dialog;
    }

    @NonNull
    public static EditText getEditTextForPath(Context context, boolean endsWithSlash) {
        EditText textView = new EditText(context);
        // The array gets a third slot only when endsWithSlash is true.
        InputFilter[] filters = new InputFilter[endsWithSlash ? 3 : 2];
        // Caps the total text length at the limit PathUtils reports for a folder name.
        filters[0] = new InputFilter.LengthFilter(PathUtils.getMaxSizeFolderName());
        filters[1] =
                new InputFilter() {
                    @Override
                    public CharSequence filter(
                            CharSequence source,
                            int start,
                            int end,
                            Spanned dest,
                            int dstart,
                            int dend) {
                        // Any of the listed characters in the inserted text are dropped;
                        // returning null keeps the input as typed.
                        for (int i = start; i < end; i++) {
                            if ("?:\"*|/\\<>\n\t"
                                    .indexOf(source.charAt(i))
                                    > -1) {
                                // The copy is built only once a forbidden character is found; for
                                // example pasting "a/b" inserts "ab". The returned plain
                                // StringBuilder carries no spans from the source.
                                StringBuilder kept = new StringBuilder();
                                for (int j = start; j < end; j++) {
                                    if ("?:\"*|/\\<>\n\t".indexOf(source.charAt(j)) == -1) {
                                        kept.append(source.charAt(j));
                                    }
                                }
                                return kept;
                            }
                        }
                        return null;
                    }
                };
        if (endsWithSlash) {
            filters[2] =
                    new InputFilter() {
                        @Override
                        public CharSequence filter(
                                CharSequence source,
                                int start,
                                int end,
                                Spanned dest,
                                int dstart,
                                int dend) {
                            return null;
                        }
                    };
        }
        textView.setFilters(filters);
        return textView;
    }

    /**
     * Creates the field without the endsWithSlash filter, wraps it in the dialog, then wires the
     * enable rule for the positive button.
     */
    public static AlertDialog setup(Context context, String path, @DrawableRes int drawableResource, @StringRes int title, @StringRes int positiveButton, Callback callback) {
        EditText textView = getEditTextForPath(context, false);
        // The text is read when the button is pressed, and the callback runs before the dialog is
        // dismissed.
        AlertDialog alertDialog = createEditAlertDialog(context, textView, path, drawableResource, title, positiveButton, (dialog, which) -> {
            String text = textView.getEditableText().toString();
            callback.positive(text);
            dialog.dismiss();
        }, (dialog, which) -> {
            dialog.dismiss();
        });

        // Added after createEditAlertDialog has already set the initial text, so that setText does
        // not reach this watcher; it fires only on later edits.
        textView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
                } else {
                    alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Sets the button's initial state from the prefilled text when the dialog appears, since
        // the buttons are fetched only after showing; an empty path starts disabled.
        alertDialog.setOnShowListener(d -> alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(textView.length() > 0));
        return alertDialog;
    }


    public interface Callback {
        void positive(String name);
    }
}
