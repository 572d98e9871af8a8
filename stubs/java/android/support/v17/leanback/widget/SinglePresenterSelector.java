// Stand-in for the Leanback support library (TV UI, not served): one Presenter for every item.
package android.support.v17.leanback.widget;

public class SinglePresenterSelector extends PresenterSelector {
    private final Presenter presenter;

    public SinglePresenterSelector(Presenter presenter) { this.presenter = presenter; }

    @Override
    public Presenter getPresenter(Object item) { return presenter; }
}
