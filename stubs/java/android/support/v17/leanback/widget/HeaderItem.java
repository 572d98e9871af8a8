// Stand-in for the Leanback support library (TV UI, not served): a row's header, an id and a name.
package android.support.v17.leanback.widget;

public class HeaderItem {
    private final long id;
    private final String name;

    public HeaderItem(long id, String name) {
        this.id = id;
        this.name = name;
    }

    public final long getId() { return id; }

    public final String getName() { return name; }
}
