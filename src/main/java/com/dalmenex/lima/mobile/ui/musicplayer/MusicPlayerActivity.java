/*
 * Shows the playback screen: title, cover art, progress, transport buttons and a reorderable queue
 * list. Playback actions go to the injected presenter. The presenter drives the screen back
 * through the MusicPlayerContract.View methods, which update the views and the MusicPlayerAdapter
 * behind the list. On each resume the activity binds to MusicService. Once connected, it builds a
 * media controller from the service's session token and hands the service's player to the
 * presenter, and it unbinds on each pause. The presenter, views and adapter are all set up in
 * onCreate, so the View methods rely on onCreate having run first.
 */
package com.dalmenex.lima.mobile.ui.musicplayer;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dalmenex.lima.DefaultLimaApplication;
import com.dalmenex.lima.mobile.R;
import com.dalmenex.lima.mobile.ui.musicplayer.di.DaggerMusicPlayerComponent;
import com.dalmenex.lima.mobile.ui.musicplayer.di.MusicPlayerModule;
import com.dalmenex.lima.mobile.ui.utils.GlideApp;
import com.dalmenex.lima.mobile.ui.views.swipe.OnStartDragListener;
import com.dalmenex.lima.mobile.ui.views.swipe.SimpleItemTouchHelperCallback;
import com.dalmenex.lima.musicplayer.MusicService;
import com.dalmenex.lima.ui.BasePresenter;
import com.dalmenex.lima.ui.musicplayer.MusicPlayerContract;
import com.dalmenex.lima.utils.ActivityUtils;
import com.dalmenex.lima.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import jp.wasabeef.glide.transformations.BlurTransformation;

import timber.log.Timber;

/**
 * Main activity to control the music player.
 *
 */

public class MusicPlayerActivity extends AppCompatActivity implements MusicPlayerContract.View,
        ClickMoveListener, OnStartDragListener {

    /**
     * Assigned by the Dagger component in onCreate. Play/pause, next, previous, repeat, shuffle,
     * seek and queue changes are all forwarded here.
     */
    @Inject
    public MusicPlayerContract.Presenter presenter;

    /**
     * Receives a blurred, center-cropped copy of the cover in setCurrentTrack, behind the sharp
     * cover view.
     */
    @BindView(R.id.image_cover_background)
    public ImageView coverBackgroundImageView;

    @BindView(R.id.image_cover)
    public ImageView coverImageView;

    @BindView(R.id.text_current_progress)
    public TextView currentProgressTextView;

    @BindView(R.id.text_duration)
    public TextView durationTextView;

    @BindView(R.id.image_next)
    public ImageView nextImageView;

    @BindView(R.id.image_play_pause)
    public ImageView playPauseImageView;

    @BindView(R.id.image_previous)
    public ImageView previousImageView;

    @BindView(R.id.seek_bar_progress)
    public SeekBar progressSeekBar;

    /**
     * Gets its adapter, touch helper and layout manager in onCreate and is shown or hidden by
     * toggleList.
     */
    @BindView(R.id.recycler_view_tracks)
    public RecyclerView recyclerView;

    @BindView(R.id.image_repeat)
    public ImageView repeatImageView;

    @BindView(R.id.image_shuffle)
    public ImageView shuffleImageView;

    @BindView(R.id.text_subtitle)
    public TextView subtitleTextView;

    @BindView(R.id.text_title)
    public TextView titleTextView;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    /**
     * Holds the queue shown in recyclerView and is created in onCreate. View methods that touch
     * it, such as add, remove, setQueue and setCurrentTrack, must not run before that.
     */
    MusicPlayerAdapter musicPlayerAdapter;

    /**
     * True between onStartTrackingTouch and onStopTrackingTouch. While it is set, user progress
     * changes only update the time label, and the seek happens once when the touch ends.
     */
    boolean isTrackingTouch = false;

    /**
     * Used by bindMusicService and unbindMusicService. The binder must be a
     * MusicService.ServiceBinder, or the cast below throws.
     */
    ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Timber.d("service connected");
            MusicService.ServiceBinder binder = (MusicService.ServiceBinder) service;
            // The controller is registered before the player is attached. If building it throws
            // RemoteException, attachPlayer is skipped and the error is only logged.
            try {
                connectToSession(binder.getSessionToken());
                presenter.attachPlayer(binder.getMediaPlayer());
            } catch (RemoteException me) {
                Timber.e(me, "could not connect media controller");
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Timber.d("service disconnected");
        }
    };

    /**
     * Last duration passed to setProgress, used to turn a dragged seek-bar value into a time.
     * Until the first setProgress it is 0, so any dragged value maps to a time of 0.
     */
    private long currentDuration = 0;

    /**
     * Records whether toggleList last showed the list. It starts false, so the first toggle shows
     * the list and colors the toolbar.
     */
    private boolean isListVisible = false;

    /**
     * Lets unbindMusicService call unbindService only after a bind, and at most once per bind.
     */
    private boolean isMusicServiceBound = false;

    /**
     * Created in onCreate and attached to recyclerView. onStartDrag uses it to begin a drag on a
     * held row.
     */
    private ItemTouchHelper itemTouchHelper;

    @Override
    public void setPresenter(BasePresenter presenter) {
        //no-op
    }

    @Override
    public void add(MediaSessionCompat.QueueItem item) {
        musicPlayerAdapter.add(item);
    }

    @Override
    public void enableNext(boolean value) {
        nextImageView.setEnabled(value);
        nextImageView.setActivated(false);
    }

    @Override
    public void enablePrevious(boolean value) {
        previousImageView.setEnabled(value);
        previousImageView.setActivated(false);
    }

    @Override
    public void onItemClick(@NonNull MediaSessionCompat.QueueItem item) {
        presenter.play(item);
    }

    @Override
    public void onMoreClick(@NonNull MediaSessionCompat.QueueItem item) {
        //no-op
    }

    /**
     * Called by the adapter when a drag ends, with the row's start and end positions. The
     * presenter decides the resulting queue order.
     */
    @Override
    public void onMove(int fromPosition, int toPosition) {
        presenter.swap(fromPosition, toPosition);
    }

    /**
     * Called when a row is swiped away. The adapter's list is not changed here; only remove below
     * changes it.
     */
    @Override
    public void onRemove(MediaSessionCompat.QueueItem item) {
        presenter.remove(item);
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        itemTouchHelper.startDrag(viewHolder);
    }

    @Override
    public void remove(MediaSessionCompat.QueueItem item) {
        musicPlayerAdapter.remove(item);
    }

    @Override
    public void setShuffleMode(boolean mode) {
        if (mode) {
            shuffleImageView.setActivated(true);
        } else {
            shuffleImageView.setActivated(false);
        }
    }

    /**
     * While buffering, play/pause and the seek bar are disabled and the bar shows an indeterminate
     * state. Passing false restores all three.
     */
    @Override
    public void setBuffering(boolean value) {
        playPauseImageView.setEnabled(!value);
        progressSeekBar.setIndeterminate(value);
        progressSeekBar.setEnabled(!value);
    }

    /**
     * Sets both texts, then loads the cover from mediaUrl twice. The cover view gets a sharp copy,
     * with a music-note icon on error. The background gets a blurred, center-cropped copy with
     * full disk caching. Finally it marks position as current in the adapter, redraws the list and
     * scrolls so that row is in view.
     */
    @Override
    public void setCurrentTrack(int position, CharSequence id, CharSequence title, CharSequence subtitle, String mediaUrl) {
        titleTextView.setText(title);
        subtitleTextView.setText(subtitle);
        GlideApp.with(getApplicationContext()).load(mediaUrl)
                .error(R.drawable.ic_music_note)
                .into(coverImageView);

        GlideApp.with(getApplicationContext()).load(mediaUrl)
                .centerCrop()
                .transform(new BlurTransformation())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(coverBackgroundImageView);
        musicPlayerAdapter.setCurrent(position);
        musicPlayerAdapter.notifyDataSetChanged();
        recyclerView.getLayoutManager().scrollToPosition(position);
    }

    /**
     * True shows the pause icon and false the play icon. The same flag is stored in the adapter.
     */
    @Override
    public void setPlayPause(boolean value) {
        if (value) {
            playPauseImageView.setImageResource(R.drawable.ic_pause_circle_filled);
        } else {
            playPauseImageView.setImageResource(R.drawable.ic_play_circle_filled);
        }
        musicPlayerAdapter.setPlaying(value);
    }

    /**
     * Stores duration for later drag previews and updates the bar and both time labels. The bar's
     * onProgressChanged sees these programmatic updates with fromUser false, so they never cause a
     * seek.
     */
    @Override
    public void setProgress(long position, long duration) {
        int percentage = TimeUtils.getProgressPercentage(position, duration);
        currentDuration = duration;
        progressSeekBar.setProgress(percentage);
        currentProgressTextView.setText(TimeUtils.formatDuration(position));
        durationTextView.setText(TimeUtils.formatDuration(duration));
    }

    @Override
    public void setQueue(List<MediaSessionCompat.QueueItem> tracks) {
        musicPlayerAdapter.setList(tracks);
    }

    /**
     * Mode 2 shows the plain repeat icon activated, mode 1 the repeat-one icon activated, and any
     * other value the plain icon deactivated.
     */
    @Override
    public void setRepeatMode(int mode) {
        if (mode == 2) {
            repeatImageView.setImageResource(R.drawable.ic_repeat);
            repeatImageView.setActivated(true);
        } else if (mode == 1) {
            repeatImageView.setImageResource(R.drawable.ic_repeat_one);
            repeatImageView.setActivated(true);
        } else {
            repeatImageView.setImageResource(R.drawable.ic_repeat);
            repeatImageView.setActivated(false);
        }
    }

    /**
     * Row drag handles call this through ClickMoveListener. It forwards to onStartDrag, which
     * hands the holder to the ItemTouchHelper.
     */
    @Override
    public void startDrag(RecyclerView.ViewHolder viewHolder) {
        onStartDrag(viewHolder);
    }

    /**
     * Finishing runs the usual onPause and onStop, which unbind the service and stop the
     * presenter.
     */
    @Override
    public void stop() {
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView so the inflated views use
        // it. In night mode the dark transparent theme is chosen.
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
            setTheme(R.style.AppTheme_Dark_Transparent);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_player);

        // Injects the presenter, with this activity passed to MusicPlayerModule. This must come
        // before any presenter call below.
        DaggerMusicPlayerComponent.builder()
                .appComponent(DefaultLimaApplication.Companion.getInstance().getAppComponent())
                .musicPlayerModule(new MusicPlayerModule(this))
                .build().inject(this);

        // Fills the @BindView fields from the layout just set. It must follow setContentView and
        // precede every view access below.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // With this icon the up button reads as a close button; onOptionsItemSelected finishes
            // the activity on home.
            getSupportActionBar().setHomeAsUpIndicator(getDrawable(R.drawable.ic_close_dark));
            getSupportActionBar().setTitle("");
        }

        // The adapter keeps the empty list passed here and reports clicks, swipes and drops back
        // to this activity. The touch-helper callback reads swipe and drag events through the same
        // adapter.
        musicPlayerAdapter = new MusicPlayerAdapter(new ArrayList<MediaSessionCompat.QueueItem>(), this);
        ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(musicPlayerAdapter);
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        recyclerView.setAdapter(musicPlayerAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        progressSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Programmatic updates from setProgress arrive with fromUser false and are
                // ignored, so the bar never seeks back to where playback already is.
                if (!fromUser)
                    return;

                // Example: with max 100, progress 25 and currentDuration 240000, getDuration
                // returns 60000, and that value is formatted into the label.
                updateProgressTextWithProgress(progress);

                // A user change with no touch in progress seeks at once, wrapped in startSeeking
                // and stopSeeking. During a drag, the seek waits for onStopTrackingTouch.
                if (!isTrackingTouch) {
                    presenter.startSeeking();
                    presenter.seekTo(progress);
                    presenter.stopSeeking();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Opens the seek when the finger goes down. onStopTrackingTouch then seeks to the
                // final value and closes it, so a drag yields one seek.
                isTrackingTouch = true;
                presenter.startSeeking();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isTrackingTouch = false;
                presenter.seekTo(seekBar.getProgress());
                presenter.stopSeeking();
            }
        });

        playPauseImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.playPause();
            }
        });

        nextImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.next();
            }
        });

        previousImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.previous();
            }
        });

        repeatImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.repeatMode();
            }
        });

        shuffleImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.shuffleMode();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The presenter starts and stops with onStart and onStop. The service binding follows
        // onResume and onPause, so presenter.start runs before any attachPlayer call.
        presenter.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because binding happens on every resume, onServiceConnected, and with it attachPlayer,
        // can run again each time the screen returns.
        bindMusicService();
    }

    @Override
    protected void onPause() {
        super.onPause();
        unbindMusicService();
    }

    @Override
    protected void onStop() {
        super.onStop();

        presenter.stop();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.activity_music_player, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.list:
                toggleList();
                return false;
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * BIND_AUTO_CREATE creates the service if needed. The flag is set right away, before the
     * connection callback arrives.
     */
    private void bindMusicService() {
        if (serviceConnection != null) {
            bindService(new Intent(this, MusicService.class), serviceConnection,
                    Context.BIND_AUTO_CREATE);
            isMusicServiceBound = true;
        }
    }

    /**
     * Registers a controller for the service's session with this activity. The constructor may
     * throw RemoteException, which the caller catches.
     */
    private void connectToSession(MediaSessionCompat.Token token) throws RemoteException {
        MediaControllerCompat controllerCompat = new MediaControllerCompat(this, token);
        MediaControllerCompat.setMediaController(this, controllerCompat);
    }

    /**
     * Maps a seek-bar value to a time. Example: progress 30 of max 100 with currentDuration 200000
     * gives 0.3 and returns 60000. Float division keeps values below max from rounding to 0, and
     * the cast truncates the result.
     */
    private int getDuration(int progress) {
        float percentage = (float) progress / progressSeekBar.getMax();
        return (int) (currentDuration * percentage);
    }

    /**
     * Showing the list gives the toolbar and status bar the primary colors. Hiding it makes both
     * transparent again.
     */
    private void toggleList() {
        if (isListVisible) {
            recyclerView.setVisibility(View.GONE);
            toolbar.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.transparent, getTheme()));
            ActivityUtils.setStatusBarColor(getWindow(), getResources(), R.color.transparent);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            toolbar.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.color_primary, getTheme()));
            ActivityUtils.setStatusBarColor(getWindow(), getResources(), R.color.color_primary_dark);
        }
        isListVisible = !isListVisible;
    }

    private void unbindMusicService() {
        if (isMusicServiceBound) {
            unbindService(serviceConnection);
            isMusicServiceBound = false;
        }
    }

    /**
     * The local currentDuration shadows the field: it holds the mapped position time, not the
     * track length.
     */
    private void updateProgressTextWithProgress(int curProgress) {
        int currentDuration = getDuration(curProgress);
        currentProgressTextView.setText(TimeUtils.formatDuration(currentDuration));
    }
}
