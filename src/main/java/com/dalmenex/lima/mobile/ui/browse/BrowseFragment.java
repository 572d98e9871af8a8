/*
 * Displays one folder's nodes in a RecyclerView, as a list or grid, and acts as the view side of a
 * browse contract. The presenter is injected when the view is created, loads nodes and pushes them
 * back through showNodes, addNode, the showEmpty variants and the error and message methods.
 * Creation arguments set the starting path and flags; a saved path replaces it on recreation, and
 * opening a folder or going back changes it, reloads through the presenter and re-runs the private
 * setupAdapter. setupAdapter owns the adapter, the MultiSelector shared with the selection
 * action-mode callback, the item decoration and the span lookup. The host must implement
 * OnNodeActionFragmentListener, and must be an AppCompatActivity once selection starts.
 */
package com.dalmenex.lima.mobile.ui.browse;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.DimenRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bignerdranch.android.multiselector.ModalMultiSelectorCallback;
import com.bignerdranch.android.multiselector.MultiSelector;
import com.dalmenex.lima.DefaultLimaApplication;
import com.dalmenex.lima.data.preferences.PreferencesHelper;
import com.dalmenex.lima.mobile.R;
import com.dalmenex.lima.mobile.ui.browse.di.BrowsePresenterModule;
import com.dalmenex.lima.mobile.ui.browse.di.DaggerBrowseFragmentComponent;
import com.dalmenex.lima.mobile.ui.nodeaction.OnNodeActionFragmentListener;
import com.dalmenex.lima.mobile.ui.utils.FeaturesHelper;
import com.dalmenex.lima.mobile.ui.views.GridItemViewDecorator;
import com.dalmenex.lima.mobile.ui.views.InsetDecoration;
import com.dalmenex.lima.ui.BasePresenter;
import com.dalmenex.lima.ui.browse.BrowseContract;
import com.dalmenex.lima.ui.browse.BrowseViewModel;
import com.dalmenex.lima.utils.ActivityUtils;
import com.valrotor.core.model.LINode;
import com.valrotor.core.parser.LINodeParser;
import com.pluscubed.recyclerfastscroll.RecyclerFastScroller;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class BrowseFragment extends Fragment implements BrowseContract.View {
    /**
     * Argument keys written by the newInstance factories and read back in onCreateView.
     */
    private static final String ARGUMENT_WITH_MEDIA_FOLDERS = "ARGUMENT_WITH_MEDIA_FOLDERS";
    private static final String ARGUMENT_PICTURE_MODE = "PICTURE_MODE";
    private static final String ARGUMENT_PLAYING = "PLAYING";
    private static final String ARGUMENT_SELECTION = "SELECTION";
    private static final String ARGUMENT_PATH = "PATH";
    /**
     * The fast scroller is shown only when a loaded list has more than this many items.
     */
    private static final int MIN_SIZE_ITEM_FAST_SCROLL = 20;
    /**
     * Key for the current path in saved state, separate from the creation argument so a saved
     * value can override the argument.
     */
    private static final String BUNDLE_PATH = "path";
    /**
     * The host activity, set in onAttach; attachment must happen before any layout setup.
     */
    private Activity mActivity;

    /**
     * Host callback for details, navigation, queueing and moving; taken from the attaching context
     * in onAttach.
     */
    private OnNodeActionFragmentListener onNodeActionFragmentListener;
    /**
     * Built in onCreateView and attached to the adapter on every rebuild; onDestroyView clears it
     * from the adapter again.
     */
    private BrowseAdapter.OnNavigateToNodeDetailsListener browseListener;

    private RecyclerView recyclerView;
    private GridLayoutManager layoutManager;
    /**
     * Kept so the next rebuild can remove the previous decoration before adding a new one;
     * otherwise spacing from each rebuild would stack up.
     */
    private RecyclerView.ItemDecoration itemDecoration;

    private RecyclerFastScroller fastScroller;

    private TextView descriptionEmptyTextView;
    private ImageView emptyImageView;
    private TextView emptyTextView;
    private View emptyView;
    /**
     * Starts from preferences when the view is created, then is overwritten by showNodes
     * (hasAlbumArt) or gridMode(boolean).
     */
    private boolean gridMode = false;
    /**
     * Recomputed from the folder type of path whenever path changes, and compared with the
     * adapter's mode to decide on a rebuild.
     */
    private boolean pictureMode = false;
    private boolean playing = false;
    /**
     * False until the first onCreateView; later view creations on the same instance call
     * presenter.start() without a path.
     */
    private boolean started = false;
    /**
     * Defaults to true when no argument sets it; passed to presenter.showMediaFolder on every view
     * creation.
     */
    private boolean withMediaFolder = true;
    private boolean selectionMode;

    /**
     * Folder currently shown; changed on navigation and saved in onSaveInstanceState.
     */
    private String path;

    private SwipeRefreshLayout swipeRefreshLayout;

    private Unbinder unbinder;

    /**
     * Filled by the Dagger component in onCreateView, so it is null before the first view is
     * created; setPresenter can also replace it.
     */
    @Inject
    @SuppressWarnings("unused")
    public BrowseContract.Presenter presenter;

    private BrowseAdapter adapter;

    /**
     * Replaced by a fresh selector each time setupAdapter builds a new adapter. The listeners read
     * this field when they run, so they see the current selector. The action-mode callback keeps
     * the selector it was created with.
     */
    private MultiSelector multiSelector;

    /**
     * Set by startSelection; the null checks elsewhere cover the case where selection was never
     * started.
     */
    private ActionMode actionMode;

    @Inject
    @SuppressWarnings("unused")
    public PreferencesHelper preferencesHelper;

    @Inject
    @SuppressWarnings("unused")
    public FeaturesHelper featuresHelper;

    /**
     * Public no-argument constructor, which the fragment framework needs to recreate the fragment;
     * all state comes from arguments and saved state.
     */
    @Inject
    public BrowseFragment() {
    }

    /**
     * Selection off; the other flags keep their field defaults: picture mode and playing off,
     * media folders shown.
     */
    public static BrowseFragment newInstance(String path) {
        Bundle arguments = new Bundle();
        arguments.putString(ARGUMENT_PATH, path);
        arguments.putBoolean(ARGUMENT_SELECTION,false);
        BrowseFragment browseFragment = new BrowseFragment();
        browseFragment.setArguments(arguments);

        return browseFragment;
    }

    /**
     * Sets selection and picture-mode flags and explicitly sets playing to false.
     */
    public static BrowseFragment newInstance(String path, boolean selection, boolean pictureMode) {
        Bundle arguments = new Bundle();
        arguments.putString(ARGUMENT_PATH, path);
        arguments.putBoolean(ARGUMENT_SELECTION, selection);
        arguments.putBoolean(ARGUMENT_PICTURE_MODE, pictureMode);
        arguments.putBoolean(ARGUMENT_PLAYING, false);
        BrowseFragment browseFragment = new BrowseFragment();
        browseFragment.setArguments(arguments);

        return browseFragment;
    }

    /**
     * Same as the previous factory, but the caller also chooses the playing flag.
     */
    public static BrowseFragment newInstance(String path, boolean selection, boolean pictureMode, boolean playing) {
        Bundle arguments = new Bundle();
        arguments.putString(ARGUMENT_PATH, path);
        arguments.putBoolean(ARGUMENT_SELECTION, selection);
        arguments.putBoolean(ARGUMENT_PICTURE_MODE, pictureMode);
        arguments.putBoolean(ARGUMENT_PLAYING, playing);
        BrowseFragment browseFragment = new BrowseFragment();

        browseFragment.setArguments(arguments);
        return browseFragment;
    }

    /**
     * Selection off, with the caller choosing whether media folders are shown.
     */
    public static BrowseFragment newInstance(String path, boolean withMediaFolder) {
        Bundle arguments = new Bundle();
        arguments.putString(ARGUMENT_PATH, path);
        arguments.putBoolean(ARGUMENT_SELECTION, false);
        arguments.putBoolean(ARGUMENT_WITH_MEDIA_FOLDERS, withMediaFolder);
        BrowseFragment browseFragment = new BrowseFragment();
        browseFragment.setArguments(arguments);

        return browseFragment;
    }

    /**
     * Returns the number of columns that would appear based solely on screen metrics and the
     * desired column width.
     */
    public static int getColumnNumberFromMetrics(Context context, @DimenRes int gridColumnWidth) {
        // Integer division truncates: a 1080-pixel-wide screen with a 180-pixel column gives 6,
        // and a 1000-pixel screen gives 5. A dimension that resolves to 0 pixels would throw
        // ArithmeticException.
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int columnWidth = context.getResources().getDimensionPixelSize(gridColumnWidth);
        return displayMetrics.widthPixels / columnWidth;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both casts sit in one try, so a context that is not an Activity or lacks the listener
        // interface fails attachment with a ClassCastException that names the context.
        try {
            mActivity = (Activity) context;
            onNodeActionFragmentListener = (OnNodeActionFragmentListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnBrowseFragmentListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Selector for the period before the first view exists; setupAdapter(true) in onCreateView
        // replaces it.
        multiSelector = new MultiSelector();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_browse, container, false);
        // The bindings are released through unbinder in onDestroyView.
        unbinder = ButterKnife.bind(this, root);

        // Injection runs on every view creation and must happen before presenter,
        // preferencesHelper and featuresHelper are used further down.
        DaggerBrowseFragmentComponent.builder().appComponent(DefaultLimaApplication.Companion.getInstance().getAppComponent())
                .browsePresenterModule(new BrowsePresenterModule(this)).build().inject(this);

        browseListener = new BrowseAdapter.OnNavigateToNodeDetailsListener() {
            @Override
            public void selectNode(BrowseViewModel browseViewModel) {
                // Each selection change retitles the action mode with the number of selected
                // positions. When no action mode exists, nothing happens.
                if (actionMode != null) {
                    List<Integer> positions = multiSelector.getSelectedPositions();
                    actionMode.setTitle(positions.size() + "");
                }
            }

            @Override
            public void startSelect(BrowseViewModel browseViewModel) {
                // Long-press starts selection only when the multiselect feature is on.
                // startSelection assigns actionMode, so setting its title afterwards is safe.
                if(featuresHelper.getMultiselect()) {
                    startSelection(browseViewModel);
                    actionMode.setTitle("1");
                }
            }

            @Override
            public void goToDetail(@NonNull BrowseViewModel item) {
                onNodeActionFragmentListener.detail(item);
            }

            @Override
            public void goToNextNode(@NonNull BrowseViewModel item) {
                LINode node = item.getNode();

                // Any selection is cleared and the action mode ended before navigating, so
                // selected positions never carry over into another folder's list.
                multiSelector.clearSelections();
                if (actionMode != null) {
                    actionMode.finish();
                }
                onNodeActionFragmentListener.nextNode(item);

                // The host is notified for every node, but only directories change path and
                // reload. The non-forced setupAdapter keeps the adapter and rebuilds only if grid
                // or picture mode changed.
                if (node.getDirectory()) {
                    path = node.getPath();
                    presenter.loadNodes(node.getPath(), true);
                    // Picture mode is on when the folder type equals either of two type codes.
                    pictureMode = LINodeParser.Companion.getTypeFolder(path) == 92L
                            || LINodeParser.Companion.getTypeFolder(path) == 922L;
                    setupAdapter();
                }
            }

            @Override
            public void onAddToQueueClick(@NonNull BrowseViewModel item) {
                onNodeActionFragmentListener.addToQueue(item);
            }
        };

        // The argument path is the default, and saved state below overrides it.
        if (getArguments().containsKey(ARGUMENT_PATH)) {
            path = getArguments().getString(ARGUMENT_PATH);
        }

        if (getArguments().containsKey(ARGUMENT_WITH_MEDIA_FOLDERS)) {
            path = getArguments().getString(ARGUMENT_PATH);
        }

        if (getArguments().containsKey(ARGUMENT_WITH_MEDIA_FOLDERS)) {
            withMediaFolder = getArguments().getBoolean(ARGUMENT_WITH_MEDIA_FOLDERS);
        }

        // A saved path wins over the argument, so a recreated fragment reopens the folder the user
        // last navigated into.
        if (savedInstanceState != null) {
            path = savedInstanceState.getString(BUNDLE_PATH);
        }

        if (getArguments().containsKey(ARGUMENT_SELECTION)) {
            selectionMode = getArguments().getBoolean(ARGUMENT_SELECTION);
        }

        // Derived after the saved path is applied, so it matches the folder that is actually
        // loaded.
        pictureMode = LINodeParser.Companion.getTypeFolder(path) == 92L
                || LINodeParser.Companion.getTypeFolder(path) == 922L;

        if (getArguments().containsKey(ARGUMENT_PLAYING)) {
            playing = getArguments().getBoolean(ARGUMENT_PLAYING);
        }

        swipeRefreshLayout = root.findViewById(R.id.swipe_refresh_layout_browse);
        descriptionEmptyTextView = root.findViewById(R.id.text_empty_description);
        emptyImageView = root.findViewById(R.id.image_icon_empty);
        emptyTextView = root.findViewById(R.id.text_empty);
        emptyView = root.findViewById(R.id.view_empty);
        fastScroller = root.findViewById(R.id.fast_scroller);
        recyclerView = root.findViewById(R.id.recycler_view_browse);
        // A span count of 1 is a placeholder; setupAdapter sets the real count from screen
        // metrics.
        layoutManager = new GridLayoutManager(mActivity, 1);
        recyclerView.setLayoutManager(layoutManager);
        fastScroller.attachRecyclerView(recyclerView);

        // The stored preference decides the initial layout until the first showNodes overrides it
        // with hasAlbumArt.
        gridMode = preferencesHelper.gridMode();
        // A forced rebuild gives every new view a new, empty adapter and a new selector, even if
        // an earlier view had one. Rows appear only when the presenter delivers nodes.
        setupAdapter(true);

        recyclerView.setAdapter(adapter);
        layoutManager.requestLayout();

        adapter.setSelectionMode(selectionMode);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh drops the selection and ends the action mode before reloading,
                // because selected positions would not match the refreshed list.
                multiSelector.clearSelections();
                if(actionMode != null) {
                    actionMode.finish();
                }

                presenter.refresh();
            }
        });

        // Only the first view creation hands the presenter a path. Later creations restart it
        // without one.
        if(!started) {
            presenter.start(path);
            started = true;
        } else {
            presenter.start();
        }

        presenter.showMediaFolder(withMediaFolder);

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is stopped before the bindings are released, and the adapter's listener is
        // cleared so the adapter holds no callbacks into the destroyed view.
        presenter.stop();
        unbinder.unbind();
        adapter.setListener(null);
    }

    @Override
    public void addNode(BrowseViewModel viewModel) {
        Timber.v("add %s node to list", viewModel.getNode().getName());
        // The first item added to an empty list switches from the empty view back to the list.
        if (adapter.getItemCount() == 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }

        // New nodes are inserted at position 0, the top of the list.
        adapter.add(viewModel, 0);
    }

    @Override
    public void deleteNode(BrowseViewModel viewModel) {
        adapter.delete(viewModel);
    }

    @Override
    public void hideProgress() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // A change to portrait or landscape flags the node for reloading in preferences. Other
        // orientation values leave the flag untouched.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            preferencesHelper.setReloadNode(true);
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            preferencesHelper.setReloadNode(true);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Read back in onCreateView, where it overrides the argument path.
        outState.putString(BUNDLE_PATH, path);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void pinNode(BrowseViewModel viewModel) {
        // The same model is passed as the old and new value, so the adapter refreshes the item in
        // place.
        adapter.itemChanged(viewModel, viewModel);
    }

    @Override
    public void renameNode(BrowseViewModel oldViewModel, BrowseViewModel newViewModel) {
        adapter.itemChanged(oldViewModel, newViewModel);
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        // A presenter that does not implement BrowseContract.Presenter throws ClassCastException
        // here.
        this.presenter = (BrowseContract.Presenter) presenter;
    }

    @Override
    public void showEmpty() {
        // Each showEmpty variant hides the list and fills the shared empty view with its own
        // title, description and icon.
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        emptyTextView.setText((mActivity.getString(R.string.no_data)));
        descriptionEmptyTextView.setText(mActivity.getString(R.string.no_data_description));
        emptyImageView.setImageResource(R.drawable.ic_folder_open);
    }

    @Override
    public void showEmptyDocuments() {
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        emptyTextView.setText(mActivity.getString(R.string.documents_directory_empty_title));
        descriptionEmptyTextView.setText((mActivity.getString(R.string.documents_directory_empty_description)));
        emptyImageView.setImageResource(R.drawable.ic_file);
    }

    @Override
    public void showEmptyMovies() {
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        emptyTextView.setText(mActivity.getString(R.string.video_directory_empty_title));
        descriptionEmptyTextView.setText((mActivity.getString(R.string.video_directory_empty_description)));
        emptyImageView.setImageResource(R.drawable.ic_video_library);
    }

    @Override
    public void showEmptyMusic() {
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        emptyTextView.setText(mActivity.getString(R.string.music_directory_empty_title));
        descriptionEmptyTextView.setText((mActivity.getString(R.string.music_directory_empty_description)));
        emptyImageView.setImageResource(R.drawable.ic_library_music);
    }

    @Override
    public void showEmptyPictures() {
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        emptyTextView.setText(mActivity.getString(R.string.pictures_directory_empty_title));
        descriptionEmptyTextView.setText(mActivity.getString(R.string.pictures_directory_empty_description));
        emptyImageView.setImageResource(R.drawable.ic_photo_library);
    }

    @Override
    public void showError() {
        // Sets only the title and icon; the description text stays whatever a showEmpty variant
        // last set.
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        emptyTextView.setText(mActivity.getString(R.string.browse_error_default));
        emptyImageView.setImageResource(R.drawable.ic_error);
    }

    @Override
    public void showError(@StringRes int resId, Object... formatArgs) {
        // Anchored to the list view; formatArgs are substituted into the string resource.
        Snackbar snackbar = Snackbar.make(recyclerView, mActivity.getString(resId, formatArgs), Snackbar.LENGTH_LONG);
        snackbar.show();
    }

    @Override
    public void showMessage(@StringRes int resId, Object... formatArgs) {
        // Shown the same way as the resource-based showError, as a long snackbar.
        Snackbar snackbar = Snackbar.make(recyclerView, mActivity.getString(resId, formatArgs), Snackbar.LENGTH_LONG);
        snackbar.show();
    }

    @Override
    public void showNodes(List<BrowseViewModel> viewModels, boolean hasAlbumArt) {
        // Grid mode follows hasAlbumArt and replaces the preference value. setupAdapter rebuilds
        // decorations and spans only if this changes the mode.
        gridMode = hasAlbumArt;
        recyclerView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        setupAdapter();

        adapter.setBrowseViewModels(viewModels);

        // For example, 21 items show the scroller, while exactly 20 hide it.
        if (viewModels.size() > MIN_SIZE_ITEM_FAST_SCROLL) {
            fastScroller.setVisibility(View.VISIBLE);
        } else {
            fastScroller.setVisibility(View.GONE);
        }
    }

    @Override
    public void showProgress() {
        // The null checks let this run before the views have been looked up in onCreateView.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(true);
        }

        if (recyclerView != null) {
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateNode(BrowseViewModel viewModel) {
        // Old and new are the same model, so the item is rebound in place.
        adapter.itemChanged(viewModel, viewModel);
    }

    /**
     * Applies the directory branch of goToNextNode to the given node, without notifying the host.
     * It ends selection, reloads and refreshes picture mode.
     */
    public void back(LINode node) {
        multiSelector.clearSelections();
        if (actionMode != null) {
            actionMode.finish();
        }
        path = node.getPath();
        presenter.loadNodes(node.getPath(), true);
        pictureMode = LINodeParser.Companion.getTypeFolder(path) == 92L
                || LINodeParser.Companion.getTypeFolder(path) == 922L;
        setupAdapter();
    }

    /**
     * Stores the mode so later rebuilds keep it, then lets setupAdapter rebuild if it differs from
     * the adapter.
     */
    public void gridMode(boolean gridModeState) {
        this.gridMode = gridModeState;
        setupAdapter();
    }

    /**
     * Non-forced: keeps the current adapter, items and selector, and rebuilds only when a mode
     * changed.
     */
    public void setupAdapter() {
        setupAdapter(false);
    }

    /**
     * Starts multi-selection with the pressed item selected. The callback's menu actions pass
     * every selected node to the presenter or host, then end the mode.
     */
    public void startSelection(final BrowseViewModel browseViewModel) {
        ModalMultiSelectorCallback modalMultiSelectorCallback =
            new ModalMultiSelectorCallback(multiSelector) {
                @Override
                public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
                    // The status bar is darkened while the action mode is active and restored in
                    // onDestroyActionMode.
                    mActivity.getMenuInflater().inflate(R.menu.activity_browse_action_mode, menu);
                    ActivityUtils.setStatusBarColor(mActivity.getWindow(), getResources(), R.color.black_primary_dark);
                    return true;
                }

                @Override
                public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
                    // Remove and move are always hidden, so of the handled items only home and the
                    // offline switch can be reached from this menu.
                    MenuItem itemRemove = menu.findItem(R.id.menu_item_remove);
                    itemRemove.setVisible(false);

                    MenuItem itemMove = menu.findItem(R.id.menu_item_move);
                    itemMove.setVisible(false);
                    return super.onPrepareActionMode(actionMode, menu);
                }

                @Override
                public void onDestroyActionMode(ActionMode actionMode) {
                    // Restores the status bar, clears and disables selection, refreshes the
                    // holders and rebinds every row so no item stays marked.
                    super.onDestroyActionMode(actionMode);
                    ActivityUtils.setStatusBarColor(mActivity.getWindow(), getResources(), R.color.color_primary_dark);
                    multiSelector.getSelectedPositions();
                    multiSelector.clearSelections();
                    multiSelector.setSelectable(false);
                    multiSelector.refreshAllHolders();
                    adapter.notifyDataSetChanged();
                }

                @Override
                public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
                    // Scans from the last position down, so items are in reverse list order:
                    // selected positions 2 and 5 yield the item at 5, then the item at 2. Item id
                    // 0 matches the id used by setSelected below.
                    ArrayList<BrowseViewModel> items = new ArrayList<>();

                    for(int i = adapter.getItemCount() - 1; i >= 0 ; --i) {
                        if(multiSelector.isSelected(i,0) ) {
                            items.add(adapter.getItem(i));
                        }
                    }

                    // Home only ends selection and does nothing with the collected items.
                    if (menuItem.getItemId() == android.R.id.home) {
                        multiSelector.setSelectable(false);
                        multiSelector.clearSelections();
                        actionMode.finish();
                        return true;
                    } else if (menuItem.getItemId() == R.id.menu_item_switch_offline) {
                        // The selected nodes go to the presenter for pinning, then selection is
                        // disabled and the mode ends.
                        presenter.pin(items);

                        multiSelector.setSelectable(false);
                        multiSelector.clearSelections();
                        actionMode.finish();
                        return true;
                    } else if (menuItem.getItemId() == R.id.menu_item_move) {
                        onNodeActionFragmentListener.move(items);
                        multiSelector.setSelectable(false);
                        multiSelector.clearSelections();
                        actionMode.finish();
                        return true;
                    } else if (menuItem.getItemId() == R.id.menu_item_remove) {
                        // Deletion goes through the presenter. Here the mode is finished before
                        // the selection is disabled and cleared.
                        presenter.delete(items);
                        actionMode.finish();
                        multiSelector.setSelectable(false);
                        multiSelector.clearSelections();
                        return true;
                    }

                    // Unhandled items still end selection but return false to report the click as
                    // not consumed.
                    multiSelector.setSelectable(false);
                    multiSelector.clearSelections();
                    actionMode.finish();

                    return false;
                }
            };

        // Selection must be enabled before marking the pressed item. The cast requires the host to
        // be an AppCompatActivity, and the returned mode is kept for retitling and finishing.
        multiSelector.setSelectable(true);
        multiSelector.setSelected(adapter.getItemPosition(browseViewModel), 0, true);
        actionMode = ((AppCompatActivity)mActivity).startSupportActionMode(modalMultiSelectorCallback);
    }

    public void switchLayoutMode(boolean state) {
        gridMode(state);
    }

    /**
     * Stored so that every later setupAdapter call reapplies it, and pushed to the adapter now if
     * one exists.
     */
    public void switchPlayMode(boolean state) {
        playing = state;

        if (adapter != null) {
            adapter.setPlaying(state);
        }
    }

    private void setupAdapter(boolean forceRebuild) {
        // Starts as the forced flag and becomes true when a new adapter is made or a mode changes.
        boolean rebuild = forceRebuild;
        // Localized section headers for folders and files, refreshed on every call so an existing
        // adapter gets current strings.
        String[] headers = new String[] {mActivity.getString(R.string.folders), mActivity.getString(R.string.files)};

        // A new adapter always comes with a fresh selector and an empty list, so earlier
        // selections and rows are dropped.
        if (adapter == null || forceRebuild) {
            multiSelector = new MultiSelector();
            List<BrowseViewModel> browseViewModels = new ArrayList<>();
            adapter = new BrowseGridAdapter(multiSelector, browseViewModels, headers, pictureMode, featuresHelper);
            rebuild = true;
        } else {
            adapter.setHeaders(headers);
        }

        // Update item mode if needed
        if (gridMode != adapter.getGridMode()) {
            adapter.setGridMode(gridMode);
            rebuild = true;
        }

        // A picture-mode change also forces a rebuild, because column width and decoration depend
        // on it.
        if (pictureMode != adapter.getPictureMode()) {
            adapter.setPictureMode(pictureMode);
            rebuild = true;
        }

        // A rebuild swaps the decoration, reattaches the adapter and resets spans and the
        // listener. Without one, only the playing state and a full rebind are applied.
        if (rebuild) {
            if (itemDecoration != null) {
                recyclerView.removeItemDecoration(itemDecoration);
            }

            // Picture folders use their own column width, giving a different column count on the
            // same screen.
            int gridWidth = getColumnNumberFromMetrics(getContext(), R.dimen.grid_column_width);

            if (pictureMode) {
                gridWidth = getColumnNumberFromMetrics(getContext(), R.dimen.picture_grid_column_width);
            }

            if (pictureMode) {
                // Picture mode takes a grid decoration even when grid mode is off. Spans still
                // follow gridMode.
                itemDecoration = new GridItemViewDecorator(adapter,
                        mActivity.getResources().getDimensionPixelSize(R.dimen.picture_grid_divider),
                        gridWidth);
            } else if (gridMode) {
                itemDecoration = new GridItemViewDecorator(adapter,
                        mActivity.getResources().getDimensionPixelSize(R.dimen.grid_divider),
                        gridWidth);
            } else {
                itemDecoration = new InsetDecoration(recyclerView.getContext(),
                        mActivity.getResources().getDimensionPixelSize(R.dimen.divider_list_margin));
                ((InsetDecoration) itemDecoration).setDrawable(ContextCompat.getDrawable(getContext(),
                        R.drawable.list_divider));
            }

            recyclerView.addItemDecoration(itemDecoration);

            recyclerView.setAdapter(adapter);
            recyclerView.setHasFixedSize(true);

            layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            // Each column is 4 spans wide. With 6 columns there are 24 spans: files take 4 (six
            // per row), directories in picture mode take 6 (four per row), and headers take the
            // whole row.
            layoutManager.setSpanCount(gridWidth * 4);
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // In list mode every item spans the whole row, so there is one item per row
                    // whatever the span count.
                    if (!gridMode) {
                        return layoutManager.getSpanCount();
                    }

                    // Positions beyond the adapter's current count get the default width of 4
                    // spans.
                    if (adapter.getItemCount() > position) {
                        if (adapter.isHeader(position)) {
                            return layoutManager.getSpanCount();
                        } else if (adapter.getItem(position).getNode().getDirectory()) {
                            if (pictureMode) {
                                return 6;
                            }

                            return 4;
                        }

                        return 4;
                    }
                    return 4;
                }
            });
            // The layout manager is set again so the new span count and lookup take effect.
            recyclerView.setLayoutManager(layoutManager);

            // Only a rebuild reattaches the listener, because a newly created adapter has none.
            adapter.setListener(browseListener);
        }

        // The playing state is applied on every call, and every row is rebound so the item views
        // reflect the current modes.
        adapter.setPlaying(playing);
        adapter.notifyDataSetChanged();
    }
}
