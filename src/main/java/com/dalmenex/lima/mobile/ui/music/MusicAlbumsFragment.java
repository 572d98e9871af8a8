/*
 * Displays the albums for one path as a grid, with an empty or error panel in its place when there
 * is nothing to show. newInstance stores the path and playing flag as arguments, and onCreate
 * injects the presenter. onCreateView then reads the arguments and builds the adapter, grid
 * layout, spacing decorator and fast scroller. The presenter is started in onStart, asked for the
 * path's albums on every onResume and stopped in onStop, and it reports back through setList,
 * setEmpty, setErrorLoading and setPlaying. Album taps travel from the adapter through this
 * fragment to the host's OnMusicAlbumsActionListener.
 */
package com.dalmenex.lima.mobile.ui.music;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.DimenRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalmenex.lima.DefaultLimaApplication;
import com.dalmenex.lima.mobile.R;
import com.dalmenex.lima.mobile.ui.music.di.DaggerMusicAlbumsFragmentComponent;
import com.dalmenex.lima.mobile.ui.music.di.MusicAlbumsFragmentModule;
import com.dalmenex.lima.mobile.ui.views.GridItemViewDecorator;
import com.dalmenex.lima.ui.BasePresenter;
import com.dalmenex.lima.ui.music.albums.MusicAlbumsContract;
import com.valrotor.core.model.LIMusicAlbum;
import com.pluscubed.recyclerfastscroll.RecyclerFastScroller;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MusicAlbumsFragment extends Fragment implements MusicAlbumsContract.View,
        OnMusicClickListener<LIMusicAlbum> {
    private static final String ARGUMENT_PATH = "PATH";
    private static final String ARGUMENT_PLAYING = "PLAYING";
    /**
     * setList shows the fast scroller only above this count: 51 albums show it, 50 hide it.
     */
    private static final int MIN_SIZE_ITEM_FAST_SCROLL = 50;
    private MusicAlbumsAdapter adapter;
    @BindView(R.id.recycler_view_music)
    public RecyclerView recyclerView;
    @BindView(R.id.fast_scroller)
    public RecyclerFastScroller fastScroller;
    @BindView(R.id.text_empty)
    public TextView emptyTextView;
    @BindView(R.id.view_empty)
    public View emptyView;
    @BindView(R.id.image_icon_empty)
    public ImageView emptyImageView;
    @BindView(R.id.text_empty_description)
    public TextView descriptionEmptyTextView;
    /**
     * The hosting context, cast in onAttach; every album action is forwarded to it.
     */
    private OnMusicAlbumsActionListener musicAlbumOnMusicArtistsActionListener;
    private String path;
    private boolean playing = false;
    @Inject
    public MusicAlbumsContract.Presenter presenter;
    private Unbinder unbinder;

    @Inject
    public MusicAlbumsFragment() {
    }

    /**
     * Use this rather than the constructor, since onCreateView reads the path and playing flag
     * from the bundle it sets.
     */
    public static MusicAlbumsFragment newInstance(String path, boolean isPlaying) {
        Bundle args = new Bundle();
        args.putString(ARGUMENT_PATH, path);
        args.putBoolean(ARGUMENT_PLAYING, isPlaying);
        MusicAlbumsFragment fragment = new MusicAlbumsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Lookup the number of columns to show depending on the screen size
     * @return number of columns to show
     */
    private static int getColumnNumberFromMetrics(Context context, @DimenRes int widthId) {
        // Integer division drops the remainder, so a 1080 px screen with a 300 px minimum column
        // width gives 3 columns; a minimum width that resolves to 0 px would throw.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int minWidth = context.getResources().getDimensionPixelSize(widthId);
        return metrics.widthPixels / minWidth;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails as soon as the host is attached if it lacks the listener, with a message naming
        // the required interface.
        try {
            musicAlbumOnMusicArtistsActionListener = (OnMusicAlbumsActionListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnMusicAlbumsActionListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Combines the application-wide component with a module holding this fragment, then
        // injects the presenter, which onStart needs.
        DaggerMusicAlbumsFragmentComponent.builder()
                .appComponent(DefaultLimaApplication.Companion.getInstance().getAppComponent())
                .musicAlbumsFragmentModule(new MusicAlbumsFragmentModule(this))
                .build()
                .inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_music_albums, container, false);
        unbinder = ButterKnife.bind(this, root);

        // getArguments() must be non-null, as newInstance ensures; a missing key leaves path null
        // or playing false.
        if (getArguments().containsKey(ARGUMENT_PATH)) {
            this.path = getArguments().getString(ARGUMENT_PATH);
        }
        if (getArguments().containsKey(ARGUMENT_PLAYING)) {
            this.playing = getArguments().getBoolean(ARGUMENT_PLAYING);
        }

        int columnNumber = getColumnNumberFromMetrics(getContext(), R.dimen.grid_column_width);
        // Starts empty; setList later fills this list in place.
        adapter = new MusicAlbumsAdapter(getContext(), new ArrayList<LIMusicAlbum>());
        adapter.setListener(this);
        adapter.setPlaying(playing);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);

        // The grid has 4 × columnNumber spans and each item takes 4, so columnNumber albums fit
        // per row: with 3 columns there are 12 spans.
        int spanCount = 4 * columnNumber;
        final GridLayoutManager lm = new GridLayoutManager(getActivity(), spanCount);
        recyclerView.setLayoutManager(lm);
        lm.setSpanCount(spanCount);
        lm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 4;
            }
        });

        GridItemViewDecorator.Adapter decoratorAdapter =
                new GridItemViewDecorator.Adapter() {
                    @Override
                    public int numberElementInSection(int section) {
                        return adapter.getItemCount();
                    }

                    @Override
                    public boolean hasHeaders() {
                        return false;
                    }
                };
        // The decorator uses the same column count and reads the live item count from the adapter,
        // because the list starts empty.
        GridItemViewDecorator decorator = new GridItemViewDecorator(decoratorAdapter,
                getResources().getDimensionPixelSize(R.dimen.music_album_grid_divider),
                columnNumber);
        recyclerView.addItemDecoration(decorator);
        fastScroller.attachRecyclerView(recyclerView);

        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so returning to the screen reloads the list
        // for the same path.
        presenter.getAlbums(path);
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.stop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields, so view callbacks such as setList must not run until the
        // next onCreateView.
        unbinder.unbind();
    }

    /**
     * Left empty because the presenter arrives by field injection in onCreate.
     */
    @Override
    public void setPresenter(BasePresenter presenter) {

    }

    @Override
    public void addToQueue(@NonNull LIMusicAlbum item) {
        musicAlbumOnMusicArtistsActionListener.addToQueue(item);
    }

    /**
     * The more action and a plain tap both end in the host's open.
     */
    @Override
    public void detail(@NonNull LIMusicAlbum item) {
        musicAlbumOnMusicArtistsActionListener.open(item);
    }

    @Override
    public void open(@NonNull LIMusicAlbum item) {
        musicAlbumOnMusicArtistsActionListener.open(item);
    }

    /**
     * setEmpty and setErrorLoading share one panel and differ only in icon and text; the error
     * case also blanks the description.
     */
    @Override
    public void setEmpty() {
        emptyTextView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        emptyImageView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.VISIBLE);
        emptyImageView.setImageResource(R.drawable.ic_album);
        emptyTextView.setText(getString(R.string.music_album_list_empty_title));
        descriptionEmptyTextView.setText(getString(R.string.music_album_list_empty_description));
    }

    @Override
    public void setErrorLoading() {
        emptyTextView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        emptyImageView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.VISIBLE);
        emptyImageView.setImageResource(R.drawable.ic_close_dark);
        emptyTextView.setText(getString(R.string.error_loading_default));
        descriptionEmptyTextView.setText("");
    }

    @Override
    public void setList(List<LIMusicAlbum> albums) {
        emptyTextView.setVisibility(View.GONE);
        emptyImageView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        adapter.setList(albums);
        fastScroller.setVisibility(albums.size() > MIN_SIZE_ITEM_FAST_SCROLL? View.VISIBLE : View
                .GONE);
    }

    @Override
    public void setPlaying(boolean playing) {
        this.playing = playing;
        // The adapter rebinds every row so the new play state shows at once.
        this.adapter.setPlaying(playing);
    }
}
