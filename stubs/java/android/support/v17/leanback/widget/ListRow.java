// Stand-in for the Leanback support library (TV UI, not served): a row showing an adapter's items.
package android.support.v17.leanback.widget;

public class ListRow extends Row {
    private final ObjectAdapter adapter;

    public ListRow(HeaderItem header, ObjectAdapter adapter) {
        super(header);
        this.adapter = adapter;
    }

    public ListRow(ObjectAdapter adapter) { this(null, adapter); }

    public final ObjectAdapter getAdapter() { return adapter; }
}
