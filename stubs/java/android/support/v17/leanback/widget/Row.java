// Stand-in for the Leanback support library (TV UI, not served): a row of a browse screen.
package android.support.v17.leanback.widget;

public class Row {
    private final HeaderItem headerItem;

    public Row(HeaderItem headerItem) { this.headerItem = headerItem; }

    public Row() { this(null); }

    public final HeaderItem getHeaderItem() { return headerItem; }
}
