/*
 * Shows the movies found under a path as a grid, or an empty or error panel in its place. onAttach
 * takes the host as click listener, onCreate injects the presenter and FeaturesHelper, and
 * onCreateView binds views, reads the path and builds the adapter, grid layout and spacing
 * decorator. Each resume starts the presenter and asks for that path's movies, which come back
 * through setList, setEmpty or setErrorLoading; onStop stops the presenter. A tap travels from the
 * adapter to open and on to the host's openMovie.
 */
package com.dalmenex.lima.mobile.ui.movies;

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

import com.bignerdranch.android.multiselector.MultiSelector;
import com.dalmenex.lima.DefaultLimaApplication;
import com.dalmenex.lima.mobile.R;
import com.dalmenex.lima.mobile.ui.movies.di.DaggerMoviesListComponent;
import com.dalmenex.lima.mobile.ui.movies.di.MoviesListModule;
import com.dalmenex.lima.mobile.ui.utils.FeaturesHelper;
import com.dalmenex.lima.mobile.ui.views.GridItemViewDecorator;
import com.dalmenex.lima.ui.BasePresenter;
import com.dalmenex.lima.ui.browse.BrowseViewModel;
import com.dalmenex.lima.ui.movies.MovieListContract;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Display list of movies of a given [filepath].
 */
public class MovieListFragment extends Fragment implements
        MovieListContract.View,
        MovieListAdapter.OnMovieClickListener {

    /**
     * String path to obtain the movies list.
     */
    private static final String ARGUMENT_PATH = "PATH";

    /**
     * Returned by ButterKnife.bind in onCreateView; unbinding in onDestroyView nulls the view
     * fields, so they must not be used after that.
     */
    private Unbinder unbinder;

    @BindView(R.id.text_empty_description)
    public TextView descriptionEmptyTextView;

    /**
     * The image empty.
     */
    @BindView(R.id.image_icon_empty)
    public ImageView emptyImageView;

    /**
     * The no data empty.
     */
    @BindView(R.id.text_empty)
    public TextView emptyTextView;

    /**
     * The empty view resource.
     */
    @BindView(R.id.view_empty)
    public View emptyView;

    /**
     * Movie list recycler view.
     */
    @BindView(R.id.recycler_view_music)
    public RecyclerView recyclerView;

    /**
     * The movie clicked listener to open movies.
     */
    OnMovieClickListener onMovieClickListener;

    /**
     * Filled in by the inject call in onCreate, before any view exists.
     */
    @Inject
    public MovieListContract.Presenter presenter;

    @Inject
    public FeaturesHelper featuresHelper;

    /**
     * Read from the arguments in onCreateView; it stays null if the key is absent, and that null
     * is then passed to getMovies.
     */
    String path;

    private MovieListAdapter movieListAdapter;
    private MultiSelector multiSelector;

    /**
     * Static factory method to create a new fragment with given [filepath].
     * @param filepath Path to obtain the movies list.
     * @return MovieListFragment fragment instance.
     */
    public static MovieListFragment newInstance(final String filepath) {
        final Bundle arguments = new Bundle();

        arguments.putString(ARGUMENT_PATH, filepath);

        // Arguments survive the system recreating the fragment, unlike constructor parameters.
        final MovieListFragment moviesListFragment = new MovieListFragment();
        moviesListFragment.setArguments(arguments);

        return moviesListFragment;
    }

    private static int getColumnNumberFromMetrics(Context context, @DimenRes int dimen) {
        final DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

        int width = context.getResources().getDimensionPixelSize(dimen);
        // Integer division drops the remainder: a 1080-pixel screen with a 360-pixel column width
        // gives 3 columns, 1000 pixels gives 2; a column width wider than the screen gives 0,
        // which GridLayoutManager rejects.
        return displayMetrics.widthPixels / width;
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        try {
            // The host activity must implement OnMovieClickListener; any other host fails here
            // with a ClassCastException naming the context.
            onMovieClickListener = (OnMovieClickListener) context;
        } catch (final ClassCastException exception) {
            throw new ClassCastException(context.toString()
                    + " must implement OnMusicArtistsActionListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DaggerMoviesListComponent.builder()
                .appComponent(DefaultLimaApplication.Companion.getInstance().getAppComponent())
                .moviesListModule(new MoviesListModule(this))
                .build()
                .inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_medias, container, false);

        unbinder = ButterKnife.bind(this, view);

        if (getArguments().containsKey(ARGUMENT_PATH)) {
            path = getArguments().getString(ARGUMENT_PATH);
        }

        // The count depends on the current screen width, so it is recomputed each time the view is
        // recreated, for example after rotation.
        int columnNumber = getColumnNumberFromMetrics(getContext(), R.dimen.movie_grid_column_width);

        multiSelector = new MultiSelector();
        // The adapter gets its own empty mutable list, which setList later fills in place.
        movieListAdapter = new MovieListAdapter(new ArrayList<>(), multiSelector, featuresHelper);
        movieListAdapter.setListener(this);
        recyclerView.setAdapter(movieListAdapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), columnNumber));

        // The decorator gets the same column count as the layout manager, so its spacing lines up
        // with the columns.
        GridItemViewDecorator decorator = new GridItemViewDecorator(movieListAdapter, getResources().getDimensionPixelSize(R.dimen.movie_grid_divider), columnNumber);
        recyclerView.addItemDecoration(decorator);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Both calls run on every resume, so returning to the fragment reloads the list for the
        // same path.
        presenter.start();
        presenter.getMovies(path);
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.stop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * The adapter's more action reaches here and is ignored.
     */
    @Override
    public void detail(final BrowseViewModel viewModel) {

    }

    @Override
    public void open(final BrowseViewModel viewModel) {
        onMovieClickListener.openMovie(viewModel);
    }

    @Override
    public void setEmpty() {
        // The empty panel replaces the grid, with an icon and texts for an empty movie list.
        emptyTextView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        emptyImageView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.VISIBLE);

        emptyImageView.setImageResource(R.drawable.ic_movie);
        emptyTextView.setText(getString(R.string.movies_list_empty_title));
        descriptionEmptyTextView.setText(getString(R.string.movies_list_empty_description));
    }

    @Override
    public void setPresenter(BasePresenter presenter) {

    }

    /**
     * Interface which communicates with the hosting Activity, when the movie was clicked.
     */
    public interface OnMovieClickListener {
        /**
         * Fired up when the movie was clicked.
         *
         * @param movie movie
         */
        void openMovie(@NonNull final BrowseViewModel movie);
    }

    @Override
    public void setErrorLoading() {
        emptyTextView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        emptyImageView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.VISIBLE);

        // Same panel as setEmpty, but with a close icon, the default error text and no
        // description.
        emptyImageView.setImageResource(R.drawable.ic_close_dark);
        emptyTextView.setText(getString(R.string.error_loading_default));
        descriptionEmptyTextView.setText("");
    }

    @Override
    public void setList(List<BrowseViewModel> browseViewModels) {
        // Showing the grid and hiding the empty panel undoes an earlier setEmpty or
        // setErrorLoading.
        recyclerView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        movieListAdapter.setList(browseViewModels);
    }
}
