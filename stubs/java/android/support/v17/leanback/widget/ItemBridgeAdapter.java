// Stand-in for the Leanback support library (TV UI, not served): shows an ObjectAdapter in a
// RecyclerView, each item's view made and filled by its Presenter, following the adapter's changes.
package android.support.v17.leanback.widget;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ItemBridgeAdapter extends RecyclerView.Adapter<ItemBridgeAdapter.ViewHolder> {
    public static class ViewHolder extends RecyclerView.ViewHolder {
        final Presenter presenter;
        final Presenter.ViewHolder holder;
        Object item;

        ViewHolder(Presenter presenter, Presenter.ViewHolder holder) {
            super(holder.view);
            this.presenter = presenter;
            this.holder = holder;
        }

        public final Presenter.ViewHolder getViewHolder() { return holder; }

        public final Object getItem() { return item; }
    }

    private final ObjectAdapter adapter;
    private final List<Presenter> presenters = new ArrayList<>();
    private final ObjectAdapter.DataObserver observer = new ObjectAdapter.DataObserver() {
        @Override public void onChanged() { notifyDataSetChanged(); }

        @Override public void onItemRangeChanged(int start, int count) { notifyItemRangeChanged(start, count); }

        @Override public void onItemRangeInserted(int start, int count) { notifyItemRangeInserted(start, count); }

        @Override public void onItemRangeRemoved(int start, int count) { notifyItemRangeRemoved(start, count); }
    };

    public ItemBridgeAdapter(ObjectAdapter adapter) { this.adapter = adapter; }

    /** Called after an item is bound; subclasses hook clicks here. */
    protected void onBind(ViewHolder viewHolder) {}

    @Override
    public int getItemCount() { return adapter == null ? 0 : adapter.size(); }

    @Override
    public int getItemViewType(int position) {
        Presenter p = adapter.getPresenter(adapter.get(position));
        int type = presenters.indexOf(p);
        if (type < 0) {
            presenters.add(p);
            type = presenters.size() - 1;
        }
        return type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Presenter p = presenters.get(viewType);
        return new ViewHolder(p, p.onCreateViewHolder(parent));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        viewHolder.item = adapter.get(position);
        viewHolder.presenter.onBindViewHolder(viewHolder.holder, viewHolder.item);
        onBind(viewHolder);
    }

    @Override
    public void onViewRecycled(ViewHolder viewHolder) {
        viewHolder.presenter.onUnbindViewHolder(viewHolder.holder);
        viewHolder.item = null;
    }

    /**
     * Listens to the ObjectAdapter only while attached to a RecyclerView, unlike Leanback's bridge
     * adapter, which registers its observer as soon as the adapter is set in the constructor.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) { if (adapter != null) adapter.registerObserver(observer); }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) { if (adapter != null) adapter.unregisterObserver(observer); }
}
