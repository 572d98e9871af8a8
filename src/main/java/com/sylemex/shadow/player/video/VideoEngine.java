/*
 * Builds and owns a chain of native video objects behind long handles: a queue, a channel that
 * connects to the address and video port from VmConfig and is given the queue, a base engine over
 * the channel, an H.264 decoder and an optional H.265 decoder drawing to the given Surface, and a
 * decode engine given the queue and both decoders. start and stop pass the base engine and decode
 * engine handles together, and close destroys every handle in the reverse of creation order.
 */
package com.sylemex.shadow.player.video;

import android.support.annotation.Keep;
import android.view.Surface;

import com.sylemex.shadow.common.vm.model.VmConfig;

import java.io.Closeable;

public class VideoEngine implements Closeable {
    /**
     * Warning and error codes share one range, 0x0 to 0x7, so no two of these constants have the
     * same value.
     */
    public static final int VIDEO_WARNING_DISCONTINUITY_DETECTED = 0x0;
    public static final int VIDEO_WARNING_USING_SOFWARE_DECODER = 0x1;

    public static final int VIDEO_ERROR_FAILED_TO_INIT_DECODER = 0x2;
    public static final int VIDEO_ERROR_FAILED_TO_READ_VIDEO_FRAME = 0x3;
    public static final int VIDEO_ERROR_FAILED_TO_FEED_DECODER = 0x4;
    public static final int VIDEO_ERROR_FAILED_TO_RENDER_FRAME = 0x5;
    public static final int VIDEO_ERROR_FAILED_TO_GET_STREAM = 0x6;
    public static final int VIDEO_ERROR_FAILED_FATAL_ERROR = 0x7;

    public interface VideoChannelListener {
        @Keep
        public void onVideoChannelReady();

        @Keep
        public void onVideoChannelError(final int error);
    }

    public interface VideoDecoderListener {
        @Keep
        public void onVideoDecoderReady();

        @Keep
        public void onVideoDecoderFormatChanged(final int videoWidth, final int videoHeight, final float videoFps, final int videoBitrate);

        @Keep
        public void onVideoDecoderError(final int error);
    }

    /**
     * Field initializers run before the constructor body, so the queue handle already exists when
     * the channel and the decode engine are created from it.
     */
    private final long mVideoQueuePtr = CreateVideoQueue();
    private final long mVideoChannelPtr;
    private final long mBaseEnginePtr;
    private final long mVideoDecoderH264;
    private final long mVideoDecoderH265;
    private final long mVideoDecoderEngine;

    public VideoEngine(final Surface surface, final VmConfig vmConfig, final boolean supportsH265, VideoChannelListener videoChannelListener, final VideoDecoderListener videoDecoderListener) {
        mVideoChannelPtr = CreateVideoChannel(vmConfig.getIp(), vmConfig.getVideo_port(), mVideoQueuePtr, videoChannelListener);
        mBaseEnginePtr = CreateBaseEngine(mVideoChannelPtr);
        mVideoDecoderH264 = CreateVideoDecoder(surface, false, videoDecoderListener);
        if (supportsH265) {
            mVideoDecoderH265 = CreateVideoDecoder(surface, true, videoDecoderListener);
        } else {
            // A zero handle marks the missing H.265 decoder; that same zero is then passed to
            // CreateVideoDecodeEngine and to DestroyDecoder in close.
            mVideoDecoderH265 = 0;
        }
        mVideoDecoderEngine = CreateVideoDecodeEngine(mVideoQueuePtr, mVideoDecoderH264, mVideoDecoderH265);
    }

    public void start() {
        Start(mBaseEnginePtr, mVideoDecoderEngine);
    }

    public void stop() {
        Stop(mBaseEnginePtr, mVideoDecoderEngine);
    }

    @Override
    public void close() {
        // The decode engine goes first because it was built from the decoders and the queue, and
        // the base engine goes before the channel it was built from.
        DestroyDecoderEngine(mVideoDecoderEngine);

        DestroyDecoder(mVideoDecoderH265);
        DestroyDecoder(mVideoDecoderH264);

        DestroyEngine(mBaseEnginePtr);
        DestroyChannel(mVideoChannelPtr);

        // The queue is destroyed last, after everything that may use it
        DestroyQueue(mVideoQueuePtr);
    }

    // Video-related functions
    private static native long CreateVideoQueue();
    private static native long CreateVideoChannel(final String address, final int port, final long videoQueuePtr, final VideoChannelListener videoChannelListener);
    private static native long CreateVideoDecoder(Surface surface, boolean h265, final VideoDecoderListener videoDecoderListener);
    private static native long CreateVideoDecodeEngine(final long videoQueuePtr, final long videoDecoderH264Ptr, final long videoDecoderH265Ptr);
    private static native long CreateBaseEngine(final long videoChannelPtr);

    private static native void Start(final long basePtr, final long decoderPtr);
    private static native void Stop(final long basePtr, final long decoderPtr);

    private static native void DestroyDecoderEngine(final long decoderEnginePtr);
    private static native void DestroyDecoder(final long videoDecoderPtr);
    private static native void DestroyEngine(final long basePtr);
    private static native void DestroyChannel(final long videoChannelPtr);
    private static native void DestroyQueue(final long videoQueuePtr);
}
