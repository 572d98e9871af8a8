/*
 * Stand-in for the CtrlChanEngine natives of library "ShadowFramework" (Robolectric shadow; see
 * Stream): the VM's control channel connects, answers each request with the reply the app's
 * callbacks take (its version, no update, the handshake granting what was asked, the video mode,
 * EDID and resolution set), and a finish makes the VM's capture quit, which ends the channel.
 */
package standin.stream;

import com.sylemex.shadow.player.control.CtrlChanEdid;
import com.sylemex.shadow.player.control.CtrlChanEngine;
import com.sylemex.shadow.player.control.CtrlChanEngine.CtrlChanListener;
import com.sylemex.shadow.player.control.CtrlChanEngine.ShutdownReason;
import com.sylemex.shadow.player.control.CtrlChanFinish;
import com.sylemex.shadow.player.control.CtrlChanFlush;
import com.sylemex.shadow.player.control.CtrlChanGeometry;
import com.sylemex.shadow.player.control.CtrlChanHandshake;
import com.sylemex.shadow.player.control.CtrlChanUpdate;
import com.sylemex.shadow.player.control.CtrlChanUsleep;
import com.sylemex.shadow.player.control.CtrlChanVersion;
import com.sylemex.shadow.player.control.CtrlChanVideo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(CtrlChanEngine.class)
public class ShadowCtrlChanEngine {
    /** The VM's capture program: its version and build date (seconds). */
    static final long VERSION = 530000;
    static final long DATE = 1546300800L;

    /** The video mode the capture runs with: loop, cursor, quality, shadow mode, bitrate, colour space, codec. */
    private static final java.util.Map<Long, int[]> modes = new java.util.concurrent.ConcurrentHashMap<>();

    @Implementation
    protected static long CreateChannel(String address, int port, CtrlChanListener listener) {
        long channel = Stream.create("CtrlChan channel", address, port, listener);
        modes.put(channel, new int[]{CtrlChanEngine.LOOP_MODE_FULL, CtrlChanEngine.CURSOR_MERGE_NONE,
                CtrlChanEngine.QUALITY_HIGH, CtrlChanEngine.SHADOW_MODE_OFF, CtrlChanEngine.BITRATE_AUTO, -1, 0});
        return channel;
    }

    @Implementation
    protected static long CreateEngine(long ctrl_chan_ptr) {
        return Stream.create("CtrlChan", ctrl_chan_ptr);
    }

    @Implementation
    protected static void Start(long ptr) {
        Stream.run(ptr, true);
        CtrlChanListener listener = (CtrlChanListener) Stream.channel(ptr).listener;
        Stream.reply(ptr, listener::onCtrlChanConnected);
    }

    @Implementation
    protected static void Stop(long ptr) {
        Stream.run(ptr, false);
    }

    @Implementation
    protected static void Destroy(long ptr_base, long ptr_ctl) {
        Stream.destroy(ptr_base, ptr_ctl);
        modes.remove(ptr_ctl);
    }

    @Implementation
    protected static boolean Version(long ptr_ctl, CtrlChanVersion listener) {
        return Stream.reply(ptr_ctl, () -> listener.onCtrlChanVersion(DATE, VERSION));
    }

    @Implementation
    protected static boolean Update(long ptr_ctl, int update_flags, CtrlChanUpdate listener) {
        return Stream.reply(ptr_ctl, () -> listener.onCtrlChanUpdate(false, false)); // up to date
    }

    @Implementation
    protected static boolean Handshake(long ptr_ctl, boolean tcp_video, boolean tcp_audio, boolean tcp_input,
            boolean tcp_cursor, boolean supervision, boolean opus, boolean hevc, boolean pixel, CtrlChanHandshake listener) {
        return Stream.reply(ptr_ctl, () -> listener.onCtrlChanHandshake(tcp_video, tcp_audio, tcp_input, tcp_cursor,
                supervision, opus, hevc, pixel, false));
    }

    @Implementation
    protected static boolean SetVideoMode(long ptr_ctl, int loop, int cursor, int quality, int shadowMode, int bitrate,
            int colorSpace, float controlRate, int codec, CtrlChanVideo listener) {
        return video(ptr_ctl, new int[]{loop, cursor, quality, shadowMode, bitrate, colorSpace, codec}, listener);
    }

    @Implementation
    protected static boolean SetCustomBitrate(long ptr_ctl, int bitrate, CtrlChanVideo listener) {
        int[] mode = modes.get(ptr_ctl);
        if (mode == null) return false;
        mode = mode.clone();
        mode[4] = bitrate;
        return video(ptr_ctl, mode, listener);
    }

    @Implementation
    protected static boolean SetPostProcessingMode(long ptr_ctl, int ppm, CtrlChanVideo listener) {
        int[] mode = modes.get(ptr_ctl);
        if (mode == null) return false;
        mode = mode.clone();
        mode[3] = ppm;
        return video(ptr_ctl, mode, listener);
    }

    private static boolean video(long ptr_ctl, int[] mode, CtrlChanVideo listener) {
        if (!Stream.running(ptr_ctl)) return false;
        modes.put(ptr_ctl, mode);
        return Stream.reply(ptr_ctl, () -> listener.onCtrlChanVideo(mode[0], mode[1], mode[2], mode[3], mode[4], mode[5], 0f, mode[6]));
    }

    @Implementation
    protected static boolean SetMicrosleep(long ptr_ctl, int sleep, CtrlChanUsleep listener) {
        return Stream.reply(ptr_ctl, () -> listener.onCtrlChanUsleep(sleep));
    }

    @Implementation
    protected static boolean Flush(long ptr_ctl, boolean video, boolean audio, boolean device, CtrlChanFlush listener) {
        return Stream.reply(ptr_ctl, () -> listener.onCtrlChanFlush(video, audio, device));
    }

    @Implementation
    protected static boolean SetEdid(long ptr_ctl, byte[] edid, long length, CtrlChanEdid listener) {
        boolean valid = edid != null && length >= 128 && length % 128 == 0; // whole EDID blocks
        return Stream.reply(ptr_ctl, () -> listener.onCtrlChanEdid(valid, false));
    }

    @Implementation
    protected static boolean SetResolution(long ptr_ctl, int width, int height, float ratio, CtrlChanGeometry listener) {
        return Stream.reply(ptr_ctl, () -> listener.onCtrlChanGeometry(width, height, ratio));
    }

    /** The capture finishes and quits, which ends the channel (the app then connects anew). */
    @Implementation
    protected static boolean Finish(long ptr_ctl, boolean wait_for_finish, CtrlChanFinish listener) {
        CtrlChanListener channel = (CtrlChanListener) Stream.get(ptr_ctl).listener;
        return Stream.reply(ptr_ctl, () -> {
            listener.onCtrlChanFinish(true);
            Stream.run(ptr_ctl, false);
            channel.onCtrlChanDisconnected(ShutdownReason.SHUTDOWN_REASON_OCAPTURE_QUITS.ordinal());
        });
    }
}
