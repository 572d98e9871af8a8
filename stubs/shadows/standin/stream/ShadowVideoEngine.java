/*
 * Stand-in for the VideoEngine natives of library "ShadowFramework" (Robolectric shadow; see
 * Stream): queue, channel, decoder and engine handles; a started engine reports its channel and
 * decoder ready and the stream's format, the VM's 1920x1080 display with square pixels. Nothing is
 * decoded or drawn on the surface.
 */
package standin.stream;

import android.view.Surface;

import com.sylemex.shadow.player.video.VideoEngine;
import com.sylemex.shadow.player.video.VideoEngine.VideoChannelListener;
import com.sylemex.shadow.player.video.VideoEngine.VideoDecoderListener;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(VideoEngine.class)
public class ShadowVideoEngine {
    static final int WIDTH = 1920;
    static final int HEIGHT = 1080;

    @Implementation
    protected static long CreateVideoQueue() {
        return Stream.create("Video queue");
    }

    @Implementation
    protected static long CreateVideoChannel(String address, int port, long videoQueuePtr, VideoChannelListener videoChannelListener) {
        return Stream.create("Video channel", address, port, videoChannelListener, videoQueuePtr);
    }

    @Implementation
    protected static long CreateVideoDecoder(Surface surface, boolean h265, VideoDecoderListener videoDecoderListener) {
        return surface == null ? 0 : Stream.create(h265 ? "H.265 decoder" : "H.264 decoder", null, 0, videoDecoderListener);
    }

    @Implementation
    protected static long CreateVideoDecodeEngine(long videoQueuePtr, long videoDecoderH264Ptr, long videoDecoderH265Ptr) {
        return videoDecoderH265Ptr == 0 ? Stream.create("Video decode engine", videoDecoderH264Ptr, videoQueuePtr)
                : Stream.create("Video decode engine", videoDecoderH264Ptr, videoQueuePtr, videoDecoderH265Ptr);
    }

    @Implementation
    protected static long CreateBaseEngine(long videoChannelPtr) {
        return Stream.create("Video", videoChannelPtr);
    }

    @Implementation
    protected static void Start(long basePtr, long decoderPtr) {
        Stream.run(basePtr, true);
        Stream.run(decoderPtr, true);
        VideoChannelListener channel = (VideoChannelListener) Stream.channel(basePtr).listener;
        Stream.Part decoder = Stream.channel(decoderPtr);
        Stream.reply(basePtr, () -> {
            channel.onVideoChannelReady();
            if (decoder == null) return;
            VideoDecoderListener listener = (VideoDecoderListener) decoder.listener;
            listener.onVideoDecoderReady();
            listener.onVideoDecoderFormatChanged(WIDTH, HEIGHT, 1f, 0);
        });
    }

    @Implementation
    protected static void Stop(long basePtr, long decoderPtr) {
        Stream.run(basePtr, false);
        Stream.run(decoderPtr, false);
    }

    @Implementation
    protected static void DestroyDecoderEngine(long decoderEnginePtr) {
        Stream.destroy(decoderEnginePtr);
    }

    @Implementation
    protected static void DestroyDecoder(long videoDecoderPtr) {
        Stream.destroy(videoDecoderPtr);
    }

    @Implementation
    protected static void DestroyEngine(long basePtr) {
        Stream.destroy(basePtr);
    }

    @Implementation
    protected static void DestroyChannel(long videoChannelPtr) {
        Stream.destroy(videoChannelPtr);
    }

    @Implementation
    protected static void DestroyQueue(long videoQueuePtr) {
        Stream.destroy(videoQueuePtr);
    }
}
