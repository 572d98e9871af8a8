/*
 * Fills the fragment's two row fields from the inflated view by resource id, and nulls them again
 * on unbind.
 */
package com.dalmenex.lima.mobile.ui.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalmenex.lima.mobile.R;

public class AddContentBottomSheetDialogFragment_ViewBinding implements Unbinder {
  private AddContentBottomSheetDialogFragment target;

  @UiThread
  public AddContentBottomSheetDialogFragment_ViewBinding(AddContentBottomSheetDialogFragment target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent from the source view, naming the field in its
    // message.
    target.addFolderView = Utils.findRequiredView(source, R.id.view_add_folder, "field 'addFolderView'");
    target.uploadFileView = Utils.findRequiredView(source, R.id.view_upload_file, "field 'uploadFileView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AddContentBottomSheetDialogFragment target = this.target;
    // Clearing target on the first call makes a second unbind throw instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addFolderView = null;
    target.uploadFileView = null;
  }
}
