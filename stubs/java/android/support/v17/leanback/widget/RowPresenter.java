// Stand-in for the Leanback support library (TV UI, not served): a Presenter of rows, whose view
// holders report clicks on their items.
package android.support.v17.leanback.widget;

import android.view.View;

public abstract class RowPresenter extends Presenter {
    public static class ViewHolder extends Presenter.ViewHolder {
        Row row;
        private OnItemViewClickedListener onItemViewClickedListener;

        public ViewHolder(View view) { super(view); }

        public final Row getRow() { return row; }

        public final void setOnItemViewClickedListener(OnItemViewClickedListener listener) { onItemViewClickedListener = listener; }

        public final OnItemViewClickedListener getOnItemViewClickedListener() { return onItemViewClickedListener; }
    }
}
