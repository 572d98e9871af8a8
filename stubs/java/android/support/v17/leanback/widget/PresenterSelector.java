// Stand-in for the Leanback support library (TV UI, not served): picks the Presenter of an item.
package android.support.v17.leanback.widget;

public abstract class PresenterSelector {
    public abstract Presenter getPresenter(Object item);
}
