/*
 * Shows one movie, taken from the launching intent, and starts playback from the floating button.
 * onCreate picks the theme, binds views, injects the presenter through Dagger, reads the movie
 * node and renders it at once. onStart, onResume and onStop drive the presenter, which answers
 * through the view callbacks setMovie, setErrorLoading and setEmpty. The movie field is shared
 * state: the detail request and the play action use it, while the node handed to setMovie supplies
 * the texts and poster.
 */
package com.dalmenex.lima.mobile.ui.movies;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylemex.shadow.R;
import com.dalmenex.lima.DefaultLimaApplication;
import com.dalmenex.lima.mobile.ui.movies.di.DaggerMovieDetailComponent;
import com.dalmenex.lima.mobile.ui.movies.di.MovieDetailModule;
import com.dalmenex.lima.mobile.ui.utils.GlideApp;
import com.dalmenex.lima.mobile.ui.viewer.PlayerViewerActivity;
import com.dalmenex.lima.ui.BasePresenter;
import com.dalmenex.lima.ui.moviedetail.MovieDetailContract;
import com.dalmenex.lima.utils.MediaDataFormatter;
import com.dalmenex.lima.utils.TimeUtils;
import com.valrotor.core.model.LINode;

import javax.inject.Inject;

/**
 * Movie detail screen activity.
 */
public class MovieDetailActivity extends AppCompatActivity implements
        MovieDetailContract.View {

    /**
     * Intent extra key under which the launcher stores the movie as a Parcelable LINode; onCreate
     * reads it only when the key is present.
     */
    public final static String BUNDLE_ARGUMENT_MOVIE = "MOVIE";

    /**
     * Node from the intent; it stays null when the extra is absent.
     */
    private LINode movie;

    /**
     * Set by MovieDetailActivity_MembersInjector during the inject call in onCreate, so it is null
     * before that call.
     */
    @Inject
    MovieDetailContract.Presenter presenter;

    @BindView(R.id.button_movie_age)
    public Button ageMovieButton;

    @BindView(R.id.app_bar)
    public AppBarLayout appBarLayout;

    @BindView(R.id.btnBack)
    ImageButton btnBack;

    @BindView(R.id.toolbar_layout)
    public CollapsingToolbarLayout collapsingToolbarLayout;

    @BindView(R.id.image_movie_cover)
    public ImageView coverDetailMovieImageView;

    @BindView(R.id.text_movie_release_date)
    public TextView dateReleaseMovieTextView;

    @BindView(R.id.fab)
    public FloatingActionButton floatingActionButton;

    @BindView(R.id.image_movie_header)
    public ImageView headerDetailMovieImageView;

    @BindView(R.id.text_movie_info)
    public TextView infosMovieTextView;

    @BindView(R.id.text_movie_short_description)
    public TextView shortDescriptionMovieTextView;

    @BindView(R.id.text_movie_subtitle)
    public TextView subtitleMovieTextView;

    @BindView(R.id.text_movie_title)
    public TextView titleMovieTextView;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate and setContentView, because the layout is
        // inflated with whatever theme is active at that point.
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
            setTheme(com.dalmenex.lima.mobile.R.style.AppTheme_Dark_Transparent);
        }

        super.onCreate(savedInstanceState);

        setContentView(com.dalmenex.lima.mobile.R.layout.activity_movie_detail);

        // Binding must come before setSupportActionBar and the listeners below, which all use
        // bound views.
        ButterKnife.bind(this);

        // DI
        DaggerMovieDetailComponent.builder()
                .appComponent(DefaultLimaApplication.Companion.getInstance().getAppComponent())
                .movieDetailModule(new MovieDetailModule(this))
                .build()
                .inject(this);

        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        if (getIntent() != null && getIntent().getExtras().containsKey(BUNDLE_ARGUMENT_MOVIE)) {
            movie = (LINode) getIntent().getParcelableExtra(BUNDLE_ARGUMENT_MOVIE);
        }

        // Renders the intent's node before the presenter answers; a null node is ignored by
        // setMovie, so a missing extra leaves the views blank.
        setMovie(movie);

        floatingActionButton.setOnClickListener(view -> PlayerViewerActivity.Companion.start(this, movie, true));
        floatingActionButton.requestFocus();

        // Runs after setDisplayHomeAsUpEnabled so the up arrow that call installed is removed;
        // btnBack in the layout takes its place and acts like the system back key.
        toolbar.setNavigationIcon(null);

        btnBack.setOnClickListener(view -> onBackPressed());
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.start();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so coming back to the screen requests the details again for the
        // same intent node.
        presenter.getDetail(movie);
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.stop();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The home item finishes the activity; every item, handled or not, is reported as consumed
        // by returning true.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }

        return true;
    }

    @Override
    public void setErrorLoading() {
        Toast.makeText(this, com.dalmenex.lima.mobile.R.string.error_loading_default, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setEmpty() {

    }

    @Override
    public void setMovie(LINode node) {
        if (node == null) {
            return;
        }

        // The header comes from the movie held by the activity: the node the presenter passes
        // carries only the description.
        if (movie != null) {
            GlideApp.with(getApplicationContext())
                    .load(movie.getThumbnailUrl())
                    .centerCrop()
                    .into(headerDetailMovieImageView);
        }

        if (node.getDescription() != null) {
            GlideApp.with(getApplicationContext())
                    .load(node.getDescription().getPosterUrl())
                    .centerCrop()
                    .into(coverDetailMovieImageView);
        }

        // Toolbar and action bar titles are blanked and the collapsing title is turned off, so the
        // movie title appears only in titleMovieTextView.
        toolbar.setTitle("");
        getSupportActionBar().setTitle("");
        collapsingToolbarLayout.setTitleEnabled(false);

        if (node.getDescription() != null) {
            titleMovieTextView.setText(node.getDescription().getTitle());

            // Director text is built from the role list when there is one; otherwise the artist
            // field is shown.
            if (node.getDescription().getRoleList() != null) {
                subtitleMovieTextView.setText(MediaDataFormatter.formatMovieDirector(node.getDescription().getRoleList()));
            } else {
                subtitleMovieTextView.setText(node.getDescription().getArtist());
            }

            int numberMinutes = TimeUtils.getMinutes(node.getDescription().getDuration());
            // Only exactly 1 minute picks the singular string; 0 or 95 minutes use the plural one,
            // and the line reads the year, a comma, then the minute text.
            int stringName = numberMinutes == 1 ? com.dalmenex.lima.mobile.R.string.minute_count : com.dalmenex.lima.mobile.R.string.minute_count_multiple;
            dateReleaseMovieTextView.setText(node.getDescription().getYear() + ", " + getResources().getString(stringName, numberMinutes));

            shortDescriptionMovieTextView.setText(node.getDescription().getSynopsis());

            // Without a role list this view is not updated and keeps any text from an earlier
            // call.
            if (node.getDescription().getRoleList() != null) {
                infosMovieTextView.setText(MediaDataFormatter.formatMovieActors(node.getDescription().getRoleList(), getString(com.dalmenex.lima.mobile.R.string.role_between_word)));
            }
        }
    }

    /**
     * The presenter comes from injection, so the one passed here is not stored.
     */
    @Override
    public void setPresenter(BasePresenter presenter) {

    }
}
