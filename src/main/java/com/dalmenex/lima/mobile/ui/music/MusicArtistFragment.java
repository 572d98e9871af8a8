/*
 * Shows a list of music artists for one path, filled by an injected presenter that calls back
 * through the view methods here. newInstance stores the path and playing flag as arguments, and
 * onCreateView binds the views and builds the adapter. Each onResume starts the presenter and
 * requests artists for the path, and onStop stops it. Row actions come back from the adapter
 * through the OnMusicClickListener methods and go to the hosting context, which must implement
 * OnMusicArtistsActionListener.
 */
package com.dalmenex.lima.mobile.ui.music;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.dalmenex.lima.mobile.ui.music.di.DaggerMusicArtistsFragmentComponent;
import com.dalmenex.lima.mobile.ui.music.di.MusicArtistsFragmentModule;
import com.dalmenex.lima.mobile.ui.views.InsetDecoration;
import com.dalmenex.lima.ui.BasePresenter;
import com.dalmenex.lima.ui.music.artists.MusicArtistsContract;
import com.valrotor.core.model.LIMusicArtist;
import com.pluscubed.recyclerfastscroll.RecyclerFastScroller;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MusicArtistFragment extends Fragment implements MusicArtistsContract.View, OnMusicClickListener<LIMusicArtist> {

    private static final String ARGUMENT_PATH = "PATH";
    private static final String ARGUMENT_PLAYING = "PLAYING";
    /**
     * The fast scroller shows only when the list has strictly more than this many items: 51
     * artists show it, while 50 hide it.
     */
    private final static int MIN_SIZE_ITEM_FAST_SCROLL = 50;
    @BindView(R.id.recycler_view_music)
    public RecyclerView recyclerView;
    @BindView(R.id.fast_scroller)
    public RecyclerFastScroller fastScroller;
    @BindView(R.id.view_empty)
    public View emptyView;
    @BindView(R.id.image_icon_empty)
    public ImageView emptyImageView;
    @BindView(R.id.text_empty)
    public TextView emptyTextView;
    @BindView(R.id.text_empty_description)
    public TextView descriptionEmptyTextView;
    /**
     * Filled by the component built in onCreate, which runs before onCreateView and onResume use
     * it.
     */
    @Inject
    public MusicArtistsContract.Presenter presenter;
    private MusicArtistsAdapter adapter;
    /**
     * The hosting context, cast in onAttach; every artist action from the list is forwarded here.
     */
    private OnMusicArtistsActionListener musicArtistOnMusicArtistsActionListener;
    /**
     * Read from the arguments in onCreateView and passed to the presenter on each resume; it stays
     * null if no path argument was set.
     */
    private String path;
    private Unbinder unbinder;
    private boolean playing=false;

    @Inject
    public MusicArtistFragment() {
    }

    /**
     * Puts the path and playing flag in the arguments bundle, so they can be read again when the
     * system recreates the fragment.
     */
    public static MusicArtistFragment newInstance(String path, boolean playing) {
        Bundle arguments = new Bundle();
        arguments.putString(ARGUMENT_PATH, path);
        arguments.putBoolean(ARGUMENT_PLAYING, playing);
        MusicArtistFragment fragment = new MusicArtistFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Casting at attach time makes a host without the interface fail here, with a message
        // naming the context, rather than on the first click.
        try {
            musicArtistOnMusicArtistsActionListener = (OnMusicArtistsActionListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnMusicArtistsActionListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds a per-fragment component from the application component and a module holding this
        // view, then injects the presenter field.
        DaggerMusicArtistsFragmentComponent.builder()
                .appComponent(DefaultLimaApplication.Companion.getInstance().getAppComponent())
                .musicArtistsFragmentModule(new MusicArtistsFragmentModule(this))
                .build()
                .inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_medias, container, false);
        // Binding must come before any bound view field is used below; the returned Unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);

        if (getArguments().containsKey(ARGUMENT_PATH))
            path = getArguments().getString(ARGUMENT_PATH);

        if (getArguments().containsKey(ARGUMENT_PLAYING))
            playing = getArguments().getBoolean(ARGUMENT_PLAYING);

        // Starts empty; setList later refills this same list in place.
        adapter = new MusicArtistsAdapter(getContext(), new ArrayList<>());
        adapter.setListener(this);
        adapter.setPlaying(playing);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        // Only attaches the scroller here; setList decides whether it is visible.
        fastScroller.attachRecyclerView(recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        final InsetDecoration dividerItemDecoration = new InsetDecoration(
                recyclerView.getContext(),
                getResources().getDimensionPixelSize(R.dimen.divider_list_margin));
        recyclerView.addItemDecoration(dividerItemDecoration);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the fragment reloads the artists for the same
        // path.
        presenter.start();
        presenter.getArtists(path);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the start call in onResume.
        presenter.stop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets every bound view field back to null, so the view methods below need onCreateView to
        // have run again before they are used.
        unbinder.unbind();
    }

    @Override
    public void addToQueue(@NonNull LIMusicArtist item) {
        musicArtistOnMusicArtistsActionListener.addToQueue(item);
    }

    @Override
    public void detail(@NonNull LIMusicArtist item) {
        // Details go to the same open action as a plain click, because the host interface has no
        // separate detail method.
        musicArtistOnMusicArtistsActionListener.open(item);
    }

    /**
     * Method to item clicked
     *
     * @param item object to open
     */
    @Override
    public void open(@NonNull LIMusicArtist item) {
        musicArtistOnMusicArtistsActionListener.open(item);
    }

    @Override
    public void setEmpty() {
        emptyTextView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        emptyImageView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.VISIBLE);

        emptyImageView.setImageResource(R.drawable.ic_person);
        emptyTextView.setText(getString(R.string.artist_list_empty_title));
        descriptionEmptyTextView.setText(getString(R.string.artist_list_empty_description));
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
    public void setList(List<LIMusicArtist> list) {
        adapter.setList(list);
        // Only a non-empty list switches from the empty panel to the list; an empty list leaves
        // the current visibility unchanged.
        if (!list.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
        fastScroller.setVisibility(list.size() > MIN_SIZE_ITEM_FAST_SCROLL ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setPlaying(boolean playing) {
        // Stored here and pushed to the adapter, which rebinds every row with the new value.
        this.playing = playing;
        adapter.setPlaying(playing);
    }

    @Override
    public void setPresenter(BasePresenter presenter) {

    }

}
