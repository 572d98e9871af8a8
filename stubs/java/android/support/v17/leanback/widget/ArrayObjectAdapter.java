// Stand-in for the Leanback support library (TV UI, not served): an ObjectAdapter over a list.
package android.support.v17.leanback.widget;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ArrayObjectAdapter extends ObjectAdapter {
    private final List<Object> items = new ArrayList<>();

    public ArrayObjectAdapter(PresenterSelector presenterSelector) { super(presenterSelector); }

    public ArrayObjectAdapter(Presenter presenter) { super(presenter); }

    @Override
    public int size() { return items.size(); }

    @Override
    public Object get(int index) { return items.get(index); }

    public void add(Object item) { add(items.size(), item); }

    public void add(int index, Object item) {
        items.add(index, item);
        notifyItemRangeInserted(index, 1);
    }

    public void addAll(int index, Collection<?> items) {
        if (items.isEmpty()) return;
        this.items.addAll(index, items);
        notifyItemRangeInserted(index, items.size());
    }

    public void replace(int position, Object item) {
        items.set(position, item);
        notifyItemRangeChanged(position, 1);
    }

    /** Removes up to count items from position; returns how many went. */
    public int removeItems(int position, int count) {
        int n = Math.min(count, items.size() - position);
        if (n <= 0) return 0;
        items.subList(position, position + n).clear();
        notifyItemRangeRemoved(position, n);
        return n;
    }
}
