/*
 * Builds and drives a native audio pipeline for a VM stream. A static init reads the device's
 * output sample rate and frames per buffer once, and @Keep getters expose them. The constructor
 * creates a native decoder and player, joins them into a channel bound to the VM's IP and audio
 * port, then wraps the channel in an engine; each of these is held as a long handle. start and
 * stop act on the engine, and close destroys all four handles in reverse order.
 */
package com.sylemex.shadow.player.audio;

import android.content.Context;
import android.media.AudioManager;
import android.support.annotation.Keep;

import com.sylemex.shadow.common.vm.model.VmConfig;

import java.io.Closeable;

public class AudioEngine implements Closeable {
    /**
     * A value of -1 means init has not yet read the property, and the getters return -1 until it
     * has.
     */
    private static int sDeviceFrameRate = -1;
    private static int sDeviceFramesPerBuffer = -1;

    private final long mAudioDecoderPtr;
    private final long mAudioPlayerPtr;
    private final long mAudioChannelPtr;
    private final long mBaseEnginePtr;

    public static void init(Context context) {
        if (sDeviceFrameRate < 0) {
            String frameRateString = ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE))
                    .getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE);
            // Integer.parseInt throws NumberFormatException if the property string is null or not
            // numeric.
            int frameRate = Integer.parseInt(frameRateString);
            // A reported rate of 0 falls back to 44100, and a buffer size of 0 falls back to 256
            // below.
            sDeviceFrameRate = frameRate == 0 ? 44100 : frameRate;
        }

        if (sDeviceFramesPerBuffer < 0) {
            String framesPerBufferString = ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE))
                    .getProperty(AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER);
            int framesPerBuffer = Integer.parseInt(framesPerBufferString);
            sDeviceFramesPerBuffer = framesPerBuffer == 0 ? 256 : framesPerBuffer;
        }
    }

    @Keep
    public static int getDeviceFrameRate() {
        return sDeviceFrameRate;
    }

    @Keep
    public static int getDeviceFramesPerBuffer() {
        return sDeviceFramesPerBuffer;
    }

    public AudioEngine(VmConfig vmConfig, boolean hasOpus, boolean manualSyncFlag, AudioListener listener) {
        // With hasOpus true the decoder is the Opus one; otherwise the passthrough decoder is
        // used.
        this.mAudioDecoderPtr = hasOpus ? CreateOpusAudioDecoder() : CreatePassthroughAudioDecoder();
        this.mAudioPlayerPtr = CreateAudioPlayer();
        // The decoder and player handles must already exist, because the channel is built from
        // them along with the listener.
        this.mAudioChannelPtr = CreateChannel(vmConfig.getIp(), vmConfig.getAudio_port(), mAudioDecoderPtr, mAudioPlayerPtr, manualSyncFlag, listener);
        this.mBaseEnginePtr = CreateEngine(mAudioChannelPtr);
    }

    @Override
    public void close() {
        // Teardown runs in reverse order of creation, so no object is destroyed before the one
        // built from its handle.
        DestroyEngine(mBaseEnginePtr);
        DestroyChannel(mAudioChannelPtr);
        DestroyPlayer(mAudioPlayerPtr);
        DestroyDecoder(mAudioDecoderPtr);
    }

    public void start() {
        Start(mBaseEnginePtr);
    }

    public void stop() {
        Stop(mBaseEnginePtr);
    }

    /**
     * These are numbered 0 to 10 with no gaps, and only code 0 is named as a warning.
     */
    public final static int AUDIO_WARNING_DISCONTINUITY_DETECTED = 0;
    public final static int AUDIO_ERROR_FAILED_TO_GET_STREAM = 1;
    public final static int AUDIO_ERROR_FAILED_TO_INIT_PLAYER = 2;
    public final static int AUDIO_ERROR_FAILED_TO_INIT_DECODER = 3;
    public final static int AUDIO_ERROR_FAILED_TO_START_PLAYER = 4;
    public final static int AUDIO_ERROR_FAILED_TO_READ_FRAME = 5;
    public final static int AUDIO_ERROR_FAILED_TO_ENQUEUE = 6;
    public final static int AUDIO_ERROR_FAILED_TO_PAUSE_PLAYER = 7;
    public final static int AUDIO_ERROR_FAILED_TO_STOP_PLAYER = 8;
    public final static int AUDIO_ERROR_FAILED_TO_GET_FORMAT = 9;
    public final static int AUDIO_ERROR_FAILED_FATAL_ERROR = 10;

    public interface AudioListener {
        @Keep
        void onAudioPlayerReady();

        @Keep
        void onAudioStreamError(int error_code);
    }

    /**
     * Each native method is static and works only on the long handles passed in, returning a new
     * handle or nothing.
     */
    private static native long CreateChannel(String ip, int port, long decoderPtr, long playerPtr, boolean manual, AudioListener listener);

    @SuppressWarnings("SameReturnValue")
    private static native long CreateAudioPlayer();

    @SuppressWarnings("SameReturnValue")
    private static native long CreateOpusAudioDecoder();

    @SuppressWarnings("SameReturnValue")
    private static native long CreatePassthroughAudioDecoder();

    private static native long CreateEngine(long aChannel);

    private static native void DestroyEngine(long engine);

    private static native void DestroyDecoder(long decoder);

    private static native void DestroyPlayer(long player);

    private static native void DestroyChannel(long channel);

    private static native void Start(long engine);

    private static native void Stop(long engine);
}
