/*
 * Shows the upload screen, whose header, toolbar colours and file list follow calls from an
 * injected UploadContract.Presenter. onCreate binds the views and injects the presenter through a
 * Dagger component built around this view, then sets up the toolbar and an empty list. onResume
 * starts the presenter and onPause stops it. The presenter drives the screen through the show and
 * hide callbacks: the running and paused states recolour the bars and switch the paused label and
 * icon, while showUploadingNodes fills the adapter directly the first time and through a
 * background DiffUtil pass afterwards.
 */
package com.dalmenex.lima.mobile.ui.upload;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.util.Pair;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.app.AppCompatDialog;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalmenex.lima.DefaultLimaApplication;
import com.dalmenex.lima.mobile.R;
import com.dalmenex.lima.mobile.ui.upload.di.DaggerUploadComponent;
import com.dalmenex.lima.mobile.ui.upload.di.UploadStatsPresenterModule;
import com.dalmenex.lima.ui.BasePresenter;
import com.dalmenex.lima.ui.upload.UploadContract;
import com.dalmenex.lima.utils.TimeUtils;
import com.valrotor.core.model.LINode;
import com.valrotor.core.model.UploadStats;
import com.valrotor.core.utils.BytesHelper;
import com.pluscubed.recyclerfastscroll.RecyclerFastScroller;
import com.pluscubed.recyclerfastscroll.RecyclerFastScrollerUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * View side of the upload contract; every visible state is a separate callback that sets the same
 * shared widgets, so each callback must set everything its state depends on.
 */
public class UploadStatsActivity extends AppCompatActivity implements UploadContract.View {

    /**
     * Delay handed to setHideDelay before the fast-scroll handle hides again; hiding itself is
     * switched on in initializeFastScroll.
     */
    private static final short FAST_SCROLL_HIDE_DELAY = 1000;
    /**
     * Threshold for the fast scroller: 21 or more nodes show it, 20 or fewer hide it.
     */
    private static final short FAST_SCROLL_MIN_NODES_NUMBER = 20;

    @BindView(R.id.app_bar) public AppBarLayout appBarLayout;
    @BindView(R.id.toolbar_layout) public CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.coordinator_layout) public CoordinatorLayout coordinatorLayout;
    @BindView(R.id.view_empty) public ViewGroup emptyView;
    @BindView(R.id.image_icon_empty) public ImageView emptyViewIcon;
    @BindView(R.id.text_empty) public TextView emptyViewTitle;
    @BindView(R.id.upload_stats_eta) public TextView eta;
    @BindView(R.id.upload_stats_eta_label) public TextView etaLabel;
    @BindView(R.id.fast_scroller) public RecyclerFastScroller fastScroller;
    @BindView(R.id.progress_bar) public ProgressBar fileListProgress;
    @BindView(R.id.upload_stats_file_number) public TextView files;
    @BindView(R.id.fab) public FloatingActionButton floatingActionButton;
    @BindView(R.id.upload_stats_icon_paused) public ImageView iconPaused;
    @BindView(R.id.upload_stats_paused) public TextView paused;
    @BindView(R.id.list) public RecyclerView recyclerView;
    @BindView(R.id.upload_stats_size) public TextView size;
    @BindView(R.id.toolbar) public Toolbar toolbar;

    /**
     * Created in setList with an empty list; showUploadingNodes reads its current nodes to choose
     * between a full reset and a diff.
     */
    private UploadListAdapter mAdapter;

    /**
     * Filled by the Dagger injection in onCreate, and replaceable through setPresenter.
     */
    @Inject public UploadContract.Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate and setContentView so the dark variant
        // applies to the inflated layout.
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
            setTheme(R.style.AppTheme_Dark_NoActionBar);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload);
        // Binding has to follow setContentView, since the @BindView lookups search the views it
        // inflated.
        ButterKnife.bind(this);

        // Injection must come before onResume calls presenter.start and before any FAB click
        // reaches presenter.getInfo.
        DaggerUploadComponent.builder()
                .appComponent(DefaultLimaApplication.Companion.getInstance().getAppComponent())
                .uploadStatsPresenterModule(new UploadStatsPresenterModule(this))
                .build()
                .inject(this);

        setUI();
        setList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The presenter runs only while the screen is in the foreground; the stop call in onPause
        // is its pair.
        presenter.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.stop();
    }

    @Override
    public void hideProgress() {
        // Posted through runOnUiThread, so this can be called from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fileListProgress.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void hideProgressStat() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the Up arrow finishes the activity, but true is returned for every item, so all
        // items count as handled.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        // The cast throws ClassCastException if the given presenter is not an
        // UploadContract.Presenter.
        this.presenter = (UploadContract.Presenter) presenter;
    }

    /**
     * Running state: ETA visible, paused label and icon hidden, primary colours, the running
     * title, and the adapter switched to active progress.
     */
    @Override
    public void showCanUpload() {
        etaLabel.setVisibility(View.VISIBLE);
        eta.setVisibility(View.VISIBLE);
        paused.setVisibility(View.GONE);
        iconPaused.setVisibility(View.GONE);
        setToolbarColor(ContextCompat.getColor(UploadStatsActivity.this,
                R.color.color_primary));
        setStatusBarColor(ContextCompat.getColor(UploadStatsActivity.this,
                R.color.color_primary_dark));
        setToolbarTitle(getString(R.string.upload_running));
        mAdapter.setActiveProgress(true);
    }

    /**
     * Nothing left to upload: the list gives way to a green check and the empty title. The false
     * passed to showStatsPanel only keeps a panel collapsed if it was never opened.
     */
    @Override
    public void showEmpty() {
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_check);
        DrawableCompat.setTint(drawable,
                ContextCompat.getColor(this, R.color.lima_color_green));
        emptyViewIcon.setImageDrawable(drawable);
        emptyViewTitle.setText(getString(R.string.upload_stats_empty_title));
        emptyViewTitle.setTextColor(ContextCompat.getColor(this, R.color.lima_color_green));
        showStatsPanel(false);
    }

    @Override
    public void showEmptyStat() {
        // The same dash placeholder is used for the count, size and ETA when no figures are
        // available.
        files.setText("--");
        size.setText("--");
        eta.setText("--");
    }

    /**
     * Uses the same empty view as showEmpty, but with a pink close icon and the error title;
     * unlike showEmpty, it leaves the stats panel alone.
     */
    @Override
    public void showError() {
        recyclerView.setVisibility(View.GONE);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                emptyView.setVisibility(View.VISIBLE);
            }
        });
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_close_dark);
        DrawableCompat.setTint(drawable,
                ContextCompat.getColor(this, R.color.lima_color_pink));
        emptyViewIcon.setImageDrawable(drawable);
        emptyViewTitle.setText(getString(R.string.upload_stats_error_title));
        emptyViewTitle.setTextColor(ContextCompat.getColor(this, R.color.lima_color_pink));
    }

    @Override
    public void showInfo() {
        showInfoDialog();
    }

    /**
     * Every paused state follows one pattern: hide the ETA, show the paused label and icon with
     * the reason, recolour, set the adapter inactive and open the stats panel. Lima offline uses
     * pink with the error status-bar colour.
     */
    @Override
    public void showLimaOffline() {
        etaLabel.setVisibility(View.GONE);
        eta.setVisibility(View.GONE);
        paused.setVisibility(View.VISIBLE);
        iconPaused.setVisibility(View.VISIBLE);
        paused.setText(getString(R.string.upload_paused_lima_offline));
        iconPaused.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_lima_error));
        setToolbarColor(ContextCompat.getColor(UploadStatsActivity.this,
                R.color.lima_color_pink));
        setStatusBarColor(ContextCompat.getColor(UploadStatsActivity.this,
                R.color.status_bar_error));
        setToolbarTitle(getString(R.string.upload_paused));
        mAdapter.setActiveProgress(false);
        showStatsPanel(true);
    }

    /**
     * Low battery uses text_primary for the toolbar and color_highlight for the status bar, the
     * same colours as network off and Wi-Fi off.
     */
    @Override
    public void showLowBattery() {
        etaLabel.setVisibility(View.GONE);
        eta.setVisibility(View.GONE);
        paused.setVisibility(View.VISIBLE);
        iconPaused.setVisibility(View.VISIBLE);
        paused.setText(getString(R.string.upload_paused_low_battery));
        iconPaused.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_battery_alert));
        setToolbarColor(ContextCompat.getColor(UploadStatsActivity.this,
                R.color.text_primary));
        setStatusBarColor(ContextCompat.getColor(UploadStatsActivity.this,
                R.color.color_highlight));
        setToolbarTitle(getString(R.string.upload_paused));
        mAdapter.setActiveProgress(false);
        showStatsPanel(true);
    }

    @Override
    public void showNetworkOff() {
        etaLabel.setVisibility(View.GONE);
        eta.setVisibility(View.GONE);
        paused.setVisibility(View.VISIBLE);
        iconPaused.setVisibility(View.VISIBLE);
        paused.setText(getString(R.string.upload_paused_network_off));
        iconPaused.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_signal_cellular_off));
        setToolbarColor(ContextCompat.getColor(UploadStatsActivity.this,
                R.color.text_primary));
        setStatusBarColor(ContextCompat.getColor(UploadStatsActivity.this,
                R.color.color_highlight));
        setToolbarTitle(getString(R.string.upload_paused));
        mAdapter.setActiveProgress(false);
        showStatsPanel(true);
    }

    /**
     * Fetching state: list and empty view hidden, spinner shown, and primary colours restored,
     * because a paused state may have changed them.
     */
    @Override
    public void showNotAvailable() {
        showStatsPanel(false);
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        fileListProgress.setVisibility(View.VISIBLE);
        setToolbarColor(ContextCompat.getColor(UploadStatsActivity.this,
                R.color.color_primary));
        setStatusBarColor(ContextCompat.getColor(UploadStatsActivity.this,
                R.color.color_primary_dark));
        setToolbarTitle(getString(R.string.upload_fetching));
    }

    /**
     * Hides both the list and the empty view so only the spinner is visible while nodes load.
     */
    @Override
    public void showProgressList() {
        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        fileListProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgressStat() {
        // Do nothing
    }

    @Override
    public void showStats(UploadStats stats) {
        files.setText(String.valueOf(stats.getCurrentCount()));
        size.setText(BytesHelper.humanReadableByteCount(stats.getCurrentSize()));
        eta.setText(TimeUtils.formatDuration(stats.getEta()));
        showStatsPanel(true);
    }

    @Override
    public void showUploadingNodes(final List<Pair<LINode, Float>> nodes) {
        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);

        // With 25 nodes the scroller is shown and wired again; with 20 it is hidden.
        if (nodes.size() > FAST_SCROLL_MIN_NODES_NUMBER) {
            fastScroller.setVisibility(View.VISIBLE);
            initializeFastScroll();
        } else {
            fastScroller.setVisibility(View.GONE);
        }

        // An adapter that is still empty, as setList leaves it, gets the list and a full refresh.
        // Later calls diff the old list against the new one instead.
        if (mAdapter.getNodes().size() == 0) {
            mAdapter.setNodes(nodes);
            mAdapter.notifyDataSetChanged();
        } else {
            // Zipping two single-item sources yields exactly one pair, so calculateDiff runs once,
            // on the io scheduler, and the result arrives on the main thread.
            Observable
                    .zip(Observable.just(mAdapter.getNodes()), Observable.just(nodes), new BiFunction<List<Pair<LINode, Float>>, List<Pair<LINode, Float>>, DiffUtil.DiffResult>() {
                        @Override
                        public DiffUtil.DiffResult apply(List<Pair<LINode, Float>> oldNodes, List<Pair<LINode, Float>> newNodes) throws Exception {
                            return DiffUtil.calculateDiff(new UploadDiffCallback(oldNodes, newNodes));
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<DiffUtil.DiffResult>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // N/A
                        }

                        @Override
                        public void onNext(DiffUtil.DiffResult diffResult) {
                            // The diff and the same new list it was computed against are passed
                            // together, so the adapter can swap lists and apply the matching
                            // changes.
                            mAdapter.updateList(diffResult, nodes);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // N/A
                        }

                        @Override
                        public void onComplete() {
                            // N/A
                        }
                    });
        }
    }

    @Override
    public void showWifiOff() {
        etaLabel.setVisibility(View.GONE);
        eta.setVisibility(View.GONE);
        paused.setVisibility(View.VISIBLE);
        iconPaused.setVisibility(View.VISIBLE);
        paused.setText(getString(R.string.upload_paused_wifi_off));
        iconPaused.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_signal_wifi_off));
        setToolbarColor(ContextCompat.getColor(UploadStatsActivity.this,
                R.color.text_primary));
        setStatusBarColor(ContextCompat.getColor(UploadStatsActivity.this,
                R.color.color_highlight));
        setToolbarTitle(getString(R.string.upload_paused));
        mAdapter.setActiveProgress(false);
        showStatsPanel(true);
    }

    /**
     * Connects the scroller to the coordinator and app bar, the list and the adapter. It runs once
     * from setList and again on each showUploadingNodes call with more than 20 nodes. The 48 dp
     * touch width is converted to pixels for the screen density.
     */
    private void initializeFastScroll() {
        fastScroller.attachAppBarLayout(coordinatorLayout, appBarLayout);
        fastScroller.attachRecyclerView(recyclerView);
        fastScroller.attachAdapter(mAdapter);
        fastScroller.setTouchTargetWidth(RecyclerFastScrollerUtils.convertDpToPx(this, 48));
        fastScroller.setHideDelay(FAST_SCROLL_HIDE_DELAY);
        fastScroller.setHidingEnabled(true);
    }

    /**
     * Starts the adapter with an empty list, so the first showUploadingNodes call sees size 0 and
     * takes the direct-set branch rather than the diff.
     */
    private void setList() {
        recyclerView = (RecyclerView) findViewById(R.id.list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new UploadListAdapter(this);
        recyclerView.setAdapter(mAdapter);
        List<Pair<LINode, Float>> nodes = new ArrayList<>();
        mAdapter.setNodes(nodes);
        mAdapter.notifyDataSetChanged();
        initializeFastScroll();
    }

    /**
     * Window.setStatusBarColor exists only from API 21 on.
     */
    private void setStatusBarColor(@ColorInt int color) {
        getWindow().setStatusBarColor(color);
    }

    /**
     * The content scrim, status-bar scrim and both backgrounds get the same colour, so the header
     * looks the same whether expanded or collapsed.
     */
    private void setToolbarColor(@ColorInt int color) {
        collapsingToolbarLayout.setContentScrimColor(color);
        collapsingToolbarLayout.setStatusBarScrimColor(color);
        collapsingToolbarLayout.setBackgroundColor(color);
        toolbar.setBackgroundColor(color);
    }

    /**
     * The same title goes to the toolbar, the collapsing layout and the action bar, when one
     * exists, so they never disagree.
     */
    private void setToolbarTitle(CharSequence title) {
        toolbar.setTitle(title);
        collapsingToolbarLayout.setTitle(title);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }

    }

    /**
     * The app bar starts collapsed without animation and disabled. showStatsPanel treats that
     * disabled flag as meaning the panel has never been opened.
     */
    private void setUI() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        appBarLayout.setExpanded(false, false);
        appBarLayout.setEnabled(false);
        collapsingToolbarLayout.setEnabled(false);

        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click only asks the presenter; the dialog itself appears through showInfo.
                presenter.getInfo();
            }
        });

        // Copies the toolbar's current title onto the collapsing layout and action bar.
        setToolbarTitle(toolbar.getTitle());
    }

    /**
     * A bare dialog that carries only the uploading title.
     */
    private void showInfoDialog() {
        Dialog dialog = new AppCompatDialog(this);
        dialog.setTitle(getString(R.string.uploading));
        dialog.show();
    }

    /**
     * Acts only while the app bar is still disabled. The first call with true enables it and
     * expands it with animation, and every later call is then ignored. A call with false while
     * disabled collapses it and keeps it disabled. Example: showNotAvailable, then showStats,
     * opens the panel; a later showEmpty leaves it open.
     */
    private void showStatsPanel(boolean show) {
        if (!appBarLayout.isEnabled()) {
            appBarLayout.setEnabled(show);
            appBarLayout.setExpanded(show, true);
            collapsingToolbarLayout.setEnabled(show);
        }
    }

}
