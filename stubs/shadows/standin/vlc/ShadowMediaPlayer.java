/*
 * Stand-in for LibVLC's native media player (libvlcjni, Android-only; Robolectric shadow of
 * org.videolan.libvlc.MediaPlayer's natives). It accepts the media, probes its header for length
 * and tracks (MediaProbe), keeps a clock while playing and reports the player events from its own
 * thread the way the native player does (opening, length, tracks, buffering, playing, time,
 * paused, stopped, end), with audio and subtitle track lists and added subtitle files. Nothing is
 * decoded or drawn.
 */
package standin.vlc;

import android.net.Uri;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Drives a MediaPlayer's native calls from plain Java state held under the player's monitor. Play
 * hands the media URI to one daemon thread, which probes the header, sends the opening events,
 * then ticks every 250 ms until the length is reached. Unlike libvlc, nothing is decoded here, so
 * the time follows the wall clock, and only MP4 header boxes supply the length and the tracks.
 */
@Implements(value = MediaPlayer.class, isInAndroidSdk = false)
public class ShadowMediaPlayer {
    private static final ScheduledExecutorService THREAD = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "libvlc stand-in");
        t.setDaemon(true);
        return t;
    });
    private static final int STOPPED = 0, OPENING = 1, PLAYING = 2, PAUSED = 3, ENDED = 4;

    @RealObject
    private MediaPlayer player;

    private Media media;
    private MediaProbe probe;
    private int state = STOPPED;
    private long time, since; // time at `since` (wall clock) while playing
    private int audioTrack = -1, spuTrack = -1, nextSpuId;
    private final List<MediaPlayer.TrackDescription> spuTracks = new ArrayList<>();
    private ScheduledFuture<?> clock;

    // All state is guarded by the player's own monitor, which the Java side and the event dispatch
    // hold too.

    @Implementation
    protected void nativeSetMedia(Media media) {
        synchronized (player) {
            stopPlayback();
            this.media = media;
            probe = null;
            spuTracks.clear();
            spuTrack = -1;
        }
    }

    @Implementation
    protected void nativePlay() {
        synchronized (player) {
            if (state == PAUSED) {
                state = PLAYING;
                since = System.currentTimeMillis();
                event(MediaPlayer.Event.Playing, 0, 0, 0);
                return;
            }
            if (state != STOPPED && state != ENDED || media == null) return;
            state = OPENING;
            event(MediaPlayer.Event.Opening, 0, 0, 0);
        }
        Uri uri = media.getUri();
        THREAD.execute(() -> open(uri));
    }

    private void open(Uri uri) {
        MediaProbe probed;
        try {
            // Media with no readable MP4 header in about its first MiB ends in EncounteredError
            // here, whereas libvlc also opens other containers.
            probed = MediaProbe.of(uri);
        } catch (IOException e) {
            synchronized (player) {
                if (state != OPENING) return;
                state = STOPPED;
                event(MediaPlayer.Event.EncounteredError, 0, 0, 0);
            }
            return;
        }
        synchronized (player) {
            if (state != OPENING || player.isReleased()) return;
            probe = probed;
            time = 0;
            event(MediaPlayer.Event.LengthChanged, probe.length, 0, 0);
            for (MediaProbe.Track track : probe.tracks) {
                nextSpuId = Math.max(nextSpuId, track.id + 1);
                if (track.type == Media.Track.Type.Audio && audioTrack == -1) audioTrack = track.id;
                event(MediaPlayer.Event.ESAdded, track.type, track.id, 0);
                if (track.type == Media.Track.Type.Video) {
                    event(MediaPlayer.Event.Vout, 1, 0, 0);
                    ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(player, "mWindow"), "setVideoLayout",
                            ClassParameter.from(int.class, track.width), ClassParameter.from(int.class, track.height),
                            ClassParameter.from(int.class, track.width), ClassParameter.from(int.class, track.height),
                            ClassParameter.from(int.class, 1), ClassParameter.from(int.class, 1));
                }
            }
            event(MediaPlayer.Event.Buffering, 0, 0, 100f);
            state = PLAYING;
            since = System.currentTimeMillis();
            event(MediaPlayer.Event.Playing, 0, 0, 0);
            clock = THREAD.scheduleAtFixedRate(this::tick, 250, 250, TimeUnit.MILLISECONDS);
        }
    }

    private void tick() {
        synchronized (player) {
            if (state != PLAYING || player.isReleased()) return;
            long now = getTime();
            if (now >= probe.length) {
                time = probe.length;
                state = ENDED;
                event(MediaPlayer.Event.EndReached, 0, 0, 0);
                return;
            }
            event(MediaPlayer.Event.TimeChanged, now, 0, 0);
            event(MediaPlayer.Event.PositionChanged, 0, 0, getPosition());
        }
    }

    @Implementation
    protected void pause() {
        synchronized (player) {
            if (state != PLAYING) return;
            time = getTime();
            state = PAUSED;
            event(MediaPlayer.Event.Paused, 0, 0, 0);
        }
    }

    @Implementation
    protected boolean isPlaying() {
        synchronized (player) {
            return state == PLAYING;
        }
    }

    @Implementation
    protected void nativeStop() {
        synchronized (player) {
            if (state == STOPPED) return;
            stopPlayback();
            event(MediaPlayer.Event.Stopped, 0, 0, 0);
        }
    }

    private void stopPlayback() {
        state = STOPPED;
        time = 0;
        probe = null;
        audioTrack = -1;
        if (clock != null) clock.cancel(false);
    }

    @Implementation
    protected void nativeRelease() {
        synchronized (player) {
            stopPlayback();
        }
    }

    @Implementation
    protected long getTime() {
        synchronized (player) {
            if (probe == null) return -1;
            return state == PLAYING ? Math.min(probe.length, time + System.currentTimeMillis() - since) : time;
        }
    }

    @Implementation
    protected long setTime(long millis) {
        synchronized (player) {
            if (probe == null) return -1;
            time = Math.max(0, Math.min(probe.length, millis));
            since = System.currentTimeMillis();
            event(MediaPlayer.Event.TimeChanged, time, 0, 0);
            return time;
        }
    }

    @Implementation
    protected long getLength() {
        synchronized (player) {
            return probe == null ? -1 : probe.length;
        }
    }

    @Implementation
    protected float getPosition() {
        synchronized (player) {
            return probe == null ? -1f : probe.length == 0 ? 0f : (float) getTime() / probe.length;
        }
    }

    @Implementation
    protected void setPosition(float position) {
        synchronized (player) {
            if (probe != null) setTime((long) (position * probe.length));
        }
    }

    @Implementation
    protected MediaPlayer.TrackDescription[] nativeGetAudioTracks() {
        synchronized (player) {
            List<MediaPlayer.TrackDescription> tracks = new ArrayList<>();
            if (probe != null) {
                for (MediaProbe.Track track : probe.tracks) {
                    if (track.type == Media.Track.Type.Audio) tracks.add(description(track.id, track.name));
                }
            }
            return withDisable(tracks);
        }
    }

    @Implementation
    protected int nativeGetAudioTrack() {
        synchronized (player) {
            return audioTrack;
        }
    }

    @Implementation
    protected boolean nativeSetAudioTrack(int id) {
        synchronized (player) {
            MediaPlayer.TrackDescription[] tracks = nativeGetAudioTracks();
            for (MediaPlayer.TrackDescription track : tracks == null ? new MediaPlayer.TrackDescription[0] : tracks) {
                if (track.id == id) {
                    audioTrack = id;
                    event(MediaPlayer.Event.ESSelected, Media.Track.Type.Audio, id, 0);
                    return true;
                }
            }
            return false;
        }
    }

    @Implementation
    protected MediaPlayer.TrackDescription[] nativeGetSpuTracks() {
        synchronized (player) {
            return withDisable(spuTracks);
        }
    }

    @Implementation
    protected int nativeGetSpuTrack() {
        synchronized (player) {
            return spuTrack;
        }
    }

    @Implementation
    protected boolean nativeSetSpuTrack(int id) {
        synchronized (player) {
            if (id != -1 && spuTracks.stream().noneMatch(t -> t.id == id)) return false;
            spuTrack = id;
            event(MediaPlayer.Event.ESSelected, Media.Track.Type.Text, id, 0);
            return true;
        }
    }

    /** A subtitle file (type 0) becomes a subtitle track named after the file. */
    @Implementation
    protected boolean nativeAddSlave(int type, String location, boolean select) {
        synchronized (player) {
            File file = new File(Uri.parse(location).getPath());
            // Only subtitle files on the local disk are accepted. An audio slave or a network
            // location returns false in this stub, unlike libvlc, which accepts both.
            if (type != Media.Slave.Type.Subtitle || media == null || !file.isFile()) return false;
            int id = nextSpuId++;
            spuTracks.add(description(id, file.getName()));
            event(MediaPlayer.Event.ESAdded, Media.Track.Type.Text, id, 0);
            if (select) nativeSetSpuTrack(id);
            return true;
        }
    }

    /** libvlc lists no tracks as null, and any tracks after a "Disable" entry of id -1. */
    private static MediaPlayer.TrackDescription[] withDisable(List<MediaPlayer.TrackDescription> tracks) {
        if (tracks.isEmpty()) return null;
        List<MediaPlayer.TrackDescription> all = new ArrayList<>();
        all.add(description(-1, "Disable"));
        all.addAll(tracks);
        return all.toArray(new MediaPlayer.TrackDescription[0]);
    }

    private static MediaPlayer.TrackDescription description(int id, String name) {
        return ReflectionHelpers.callStaticMethod(MediaPlayer.class, "createTrackDescriptionFromNative",
                ClassParameter.from(int.class, id), ClassParameter.from(String.class, name));
    }

    /** As the native player does: the Java side builds the event and posts it to the main thread. */
    private void event(int type, long arg1, long arg2, float argf) {
        ReflectionHelpers.callInstanceMethod(MediaPlayer.class.getSuperclass(), player, "dispatchEventFromNative",
                ClassParameter.from(int.class, type), ClassParameter.from(long.class, arg1),
                ClassParameter.from(long.class, arg2), ClassParameter.from(float.class, argf));
    }
}
