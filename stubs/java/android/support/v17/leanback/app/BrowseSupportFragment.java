// Stand-in for the Leanback support library (TV UI, not served): a browse screen, a title bar in
// the brand colour with the badge, over the adapter's rows as a vertical list; each row is made by
// the adapter's row presenter (ListRowPresenter: a header and a horizontal list of cards) and
// reports item clicks to the OnItemViewClickedListener.
package android.support.v17.leanback.app;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v17.leanback.widget.ItemBridgeAdapter;
import android.support.v17.leanback.widget.ObjectAdapter;
import android.support.v17.leanback.widget.OnItemViewClickedListener;
import android.support.v17.leanback.widget.RowPresenter;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Lays the rows out in one vertical list with no side panel of row headers, no title text and no
 * search orb, unlike Leanback's BrowseSupportFragment.
 */
public class BrowseSupportFragment extends Fragment {
    private ObjectAdapter adapter;
    private OnItemViewClickedListener onItemViewClickedListener;
    private int brandColor = Color.rgb(0x26, 0x32, 0x38), selectedPosition;
    private Drawable badgeDrawable;
    private FrameLayout titleBar;
    private ImageView badge;
    private RecyclerView rows;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = Math.round(16 * getResources().getDisplayMetrics().density);
        titleBar = new FrameLayout(inflater.getContext());
        titleBar.setPadding(pad, pad, pad, pad);
        badge = new ImageView(inflater.getContext());
        badge.setAdjustViewBounds(true);
        titleBar.addView(badge, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, pad * 3));
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rows = new RecyclerView(inflater.getContext());
        rows.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        root.addView(rows, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        showBrand();
        showRows();
        return root;
    }

    @Override
    public void onDestroyView() {
        rows.setAdapter(null);
        titleBar = null;
        badge = null;
        rows = null;
        super.onDestroyView();
    }

    public ObjectAdapter getAdapter() { return adapter; }

    public void setAdapter(ObjectAdapter adapter) {
        this.adapter = adapter;
        showRows();
    }

    public void setOnItemViewClickedListener(OnItemViewClickedListener listener) { onItemViewClickedListener = listener; }

    public int getBrandColor() { return brandColor; }

    public void setBrandColor(int color) {
        brandColor = color;
        showBrand();
    }

    public Drawable getBadgeDrawable() { return badgeDrawable; }

    public void setBadgeDrawable(Drawable drawable) {
        badgeDrawable = drawable;
        showBrand();
    }

    public int getSelectedPosition() { return selectedPosition; }

    /** Scrolls the rows to that one. */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Jumps to the row without animation, while Leanback's one-argument setSelectedPosition
        // scrolls there smoothly.
        if (rows != null) rows.scrollToPosition(position);
    }

    private void showBrand() {
        if (titleBar == null) return;
        titleBar.setBackgroundColor(brandColor);
        badge.setImageDrawable(badgeDrawable);
        badge.setVisibility(badgeDrawable == null ? View.GONE : View.VISIBLE);
    }

    private void showRows() {
        if (rows == null) return;
        rows.setAdapter(adapter == null ? null : new ItemBridgeAdapter(adapter) {
            @Override protected void onBind(ItemBridgeAdapter.ViewHolder row) {
                if (row.getViewHolder() instanceof RowPresenter.ViewHolder)
                    ((RowPresenter.ViewHolder) row.getViewHolder()).setOnItemViewClickedListener(
                            (item, value, rowHolder, r) -> { if (onItemViewClickedListener != null) onItemViewClickedListener.onItemClicked(item, value, rowHolder, r); });
            }
        });
        if (adapter != null && selectedPosition < adapter.size()) rows.scrollToPosition(selectedPosition);
    }
}
