/*
 * Shows a bottom sheet with an add-folder row and an upload-file row, and forwards each tap to the
 * host Context, which must implement Callback. onAttach takes the callback from the context before
 * setupDialog runs. setupDialog inflates the layout, binds the rows, wires their clicks, and
 * registers a sheet listener that reports hiding through Callback.dismiss. onDestroyView releases
 * the bindings.
 */
package com.dalmenex.lima.mobile.ui.views;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalmenex.lima.mobile.R;

/**
 * BottomSheetDialog to add a folder or upload file
 **/
public class AddContentBottomSheetDialogFragment extends BottomSheetDialogFragment {
    @BindView(R.id.view_add_folder)
    View addFolderView;
    @BindView(R.id.view_upload_file)
    View uploadFileView;

    Unbinder unbinder;
    Callback callback;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Fails at attach time instead of at the first tap, rethrowing the ClassCastException with
        // the context's description.
        try {
            callback = (Callback) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnNodeDetailFragmentListener");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is only set in setupDialog, so the null check covers a view destroyed before
        // any binding took place.
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        View contentView = View.inflate(getContext(), R.layout.fragment_dialog_add_content, null);
        dialog.setContentView(contentView);

        // Must precede the listener setup, because addFolderView and uploadFileView stay null
        // until binding fills them.
        unbinder = ButterKnife.bind(this, contentView);

        addFolderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.addFolder();
            }
        });

        uploadFileView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.uploadFile();
            }
        });

        // The behavior sits on the content view's parent, which exists only once setContentView
        // above has attached the view.
        BottomSheetBehavior behavior = BottomSheetBehavior.from((View) contentView.getParent());

        if (behavior != null) {
            behavior.setBottomSheetCallback(bottomSheetBehaviorCallback);
        }
    }

    public interface Callback {
        void addFolder();

        void uploadFile();

        /**
         * Called on the host when the sheet is swiped hidden. The fragment does not dismiss itself
         * here.
         */
        void dismiss();
    }

    /**
     * Created with the fragment instance, so it already exists when setupDialog registers it.
     */
    private BottomSheetBehavior.BottomSheetCallback bottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            // Only the hidden state is reported. Dragging, settling, expanding and sliding are
            // ignored.
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                callback.dismiss();
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }
    };
}
