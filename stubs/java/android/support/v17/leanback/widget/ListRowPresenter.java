// Stand-in for the Leanback support library (TV UI, not served): shows a ListRow as its header
// name over a horizontal RecyclerView of the row's items, and reports clicks on them to the row
// view holder's OnItemViewClickedListener.
package android.support.v17.leanback.widget;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Items sit in a plain RecyclerView with no focus zoom and no shadows, unlike Leanback's
 * ListRowPresenter, which uses a HorizontalGridView and by default scales up the focused card.
 */
public class ListRowPresenter extends RowPresenter {
    public static class ViewHolder extends RowPresenter.ViewHolder {
        final TextView header;
        final RecyclerView items;

        ViewHolder(LinearLayout view, TextView header, RecyclerView items) {
            super(view);
            this.header = header;
            this.items = items;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        LinearLayout view = new LinearLayout(parent.getContext());
        view.setOrientation(LinearLayout.VERTICAL);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int pad = Math.round(12 * parent.getResources().getDisplayMetrics().density);
        TextView header = new TextView(parent.getContext());
        header.setTextColor(Color.WHITE);
        header.setTextSize(18);
        header.setPadding(pad, pad, pad, pad / 2);
        view.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        RecyclerView items = new RecyclerView(parent.getContext());
        items.setLayoutManager(new LinearLayoutManager(parent.getContext(), LinearLayoutManager.HORIZONTAL, false));
        items.setPadding(pad, 0, pad, pad);
        items.setClipToPadding(false);
        view.addView(items, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view, header, items);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        final ViewHolder vh = (ViewHolder) viewHolder;
        final ListRow row = (ListRow) item;
        vh.row = row;
        HeaderItem header = row.getHeaderItem();
        vh.header.setVisibility(header == null ? View.GONE : View.VISIBLE);
        vh.header.setText(header == null ? null : header.getName());
        vh.items.setAdapter(new ItemBridgeAdapter(row.getAdapter()) {
            @Override protected void onBind(ItemBridgeAdapter.ViewHolder card) {
                card.itemView.setOnClickListener(v -> {
                    OnItemViewClickedListener l = vh.getOnItemViewClickedListener();
                    if (l != null) l.onItemClicked(card.getViewHolder(), card.getItem(), vh, row);
                });
            }
        });
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        ViewHolder vh = (ViewHolder) viewHolder;
        vh.items.setAdapter(null);
        vh.row = null;
    }
}
