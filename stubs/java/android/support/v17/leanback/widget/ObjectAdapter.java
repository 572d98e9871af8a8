// Stand-in for the Leanback support library (TV UI, not served): a list of items with their
// presenters, telling its observers of changes.
package android.support.v17.leanback.widget;

import java.util.ArrayList;
import java.util.List;

public abstract class ObjectAdapter {
    public abstract static class DataObserver {
        public void onChanged() {}

        public void onItemRangeChanged(int positionStart, int itemCount) { onChanged(); }

        public void onItemRangeInserted(int positionStart, int itemCount) { onChanged(); }

        public void onItemRangeRemoved(int positionStart, int itemCount) { onChanged(); }
    }

    private final PresenterSelector presenterSelector;
    private final List<DataObserver> observers = new ArrayList<>();

    public ObjectAdapter(PresenterSelector presenterSelector) { this.presenterSelector = presenterSelector; }

    public ObjectAdapter(Presenter presenter) { this(new SinglePresenterSelector(presenter)); }

    public final Presenter getPresenter(Object item) { return presenterSelector.getPresenter(item); }

    public abstract int size();

    public abstract Object get(int position);

    /**
     * A repeated register adds the observer twice here and a null one is accepted, unlike
     * Leanback, whose Observable throws for both.
     */
    public final void registerObserver(DataObserver observer) { observers.add(observer); }

    /**
     * An observer that was never registered is ignored here, where Leanback throws.
     */
    public final void unregisterObserver(DataObserver observer) { observers.remove(observer); }

    protected final void notifyItemRangeChanged(int start, int count) {
        for (DataObserver o : new ArrayList<>(observers)) o.onItemRangeChanged(start, count);
    }

    protected final void notifyItemRangeInserted(int start, int count) {
        for (DataObserver o : new ArrayList<>(observers)) o.onItemRangeInserted(start, count);
    }

    protected final void notifyItemRangeRemoved(int start, int count) {
        for (DataObserver o : new ArrayList<>(observers)) o.onItemRangeRemoved(start, count);
    }
}
