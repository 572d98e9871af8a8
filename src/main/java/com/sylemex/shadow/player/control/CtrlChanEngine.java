/*
 * Wraps a native control channel and a native engine behind one Java object. The constructor
 * creates the channel for the VM's address and control port, then creates an engine bound to that
 * channel, and keeps both native handles until close. Each public request forwards to a static
 * native method with the channel or engine handle, and passes this object as the typed listener.
 * Replies that come back through the callback interfaces are repackaged as local broadcast
 * intents, one action per interface, with extras named by the KEY_ constants. Receivers in the
 * same process can therefore observe results without holding a reference to the engine.
 */
package com.sylemex.shadow.player.control;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Keep;
import android.support.v4.content.LocalBroadcastManager;

import com.sylemex.shadow.common.vm.model.VmConfig;

import java.io.Closeable;

/**
 * Implements every callback interface that it hands to the native calls, so one instance both
 * sends each request and rebroadcasts its reply.
 */
public class CtrlChanEngine implements Closeable, CtrlChanHandshake, CtrlChanReset, CtrlChanFinish,
        CtrlChanVersion, CtrlChanUsleep, CtrlChanUpdate, CtrlChanGeometry, CtrlChanEdid,
        CtrlChanVideo, CtrlChanFlush {
    /**
     * Intent actions, one per callback interface; a receiver registered with LocalBroadcastManager
     * for one of these gets the data of the matching on* callback.
     */
    public static final String CTRLCHAN_HANDSHAKE = "com.sylemex.shadow.CtrlChanHandshake";
    public static final String CTRLCHAN_RESET = "com.sylemex.shadow.CtrlChanReset";
    public static final String CTRLCHAN_FINISH = "com.sylemex.shadow.CtrlChanFinish";
    public static final String CTRLCHAN_VERSION = "com.sylemex.shadow.CtrlChanVersion";
    public static final String CTRLCHAN_USLEEP = "com.sylemex.shadow.CtrlChanUsleep";
    public static final String CTRLCHAN_UPDATE = "com.sylemex.shadow.CtrlChanUpdate";
    public static final String CTRLCHAN_GEOMETRY = "com.sylemex.shadow.CtrlChanGeometry";
    public static final String CTRLCHAN_EDID = "com.sylemex.shadow.CtrlChanEdid";
    public static final String CTRLCHAN_VIDEO = "com.sylemex.shadow.CtrlChanVideo";
    public static final String CTRLCHAN_FLUSH = "com.sylemex.shadow.CtrlChanFlush";

    /**
     * Boolean extras of the handshake broadcast.
     */
    public static final String KEY_CTRL_CHAN_TCP_VIDEO = "CtrlChanTcpVideo";
    public static final String KEY_CTRL_CHAN_TCP_AUDIO = "CtrlChanTcpAudio";
    public static final String KEY_CTRL_CHAN_TCP_INPUT = "CtrlChanTcpInput";
    public static final String KEY_CTRL_CHAN_TCP_CURSOR = "CtrlChanTcpCursor";
    public static final String KEY_CTRL_CHAN_SUPERVISION = "CtrlChanSuperVision";
    public static final String KEY_CTRL_CHAN_OPUS = "CtrlChanOpus";
    public static final String KEY_CTRL_CHAN_PIXEL = "CtrlChanHevc";
    public static final String KEY_CTRL_CHAN_HEVC = "CtrlChanPixel";
    public static final String KEY_CTRL_CHAN_MIC = "CtrlChanMic";

    /**
     * Boolean extras of the reset broadcast.
     */
    public static final String KEY_CTRL_CHAN_VIDEO = "CtrlChanVideo";
    public static final String KEY_CTRL_CHAN_AUDIO = "CtrlChanAudio";
    public static final String KEY_CTRL_CHAN_EDID = "CtrlChanEdid";
    public static final String KEY_CTRL_CHAN_DEVICE = "CtrlChanDevice";

    /**
     * Extras of the version broadcast; both are put as long, so read them with getLongExtra.
     */
    public static final String KEY_CTRL_CHAN_VERSION_DATE = "CtrlChanDate";
    public static final String KEY_CTRL_CHAN_VERSION_VERSION = "CtrlChanVersion";

    /**
     * Int extra of the microsleep broadcast.
     */
    public static final String KEY_CTRL_CHAN_USLEEP = "CtrlChanUSleep";

    public static final String KEY_CTRL_CHAN_UPDATE = "CtrlChanUpdate";
    public static final String KEY_CTRL_CHAN_UPDATE_ERROR = "CtrlChanUpdateError";

    /**
     * Boolean extras of the finish and EDID broadcasts.
     */
    public static final String KEY_CTRL_CHAN_FINISH = "CtrlChanFinish";
    public static final String KEY_CTRL_CHAN_EDID_SUCCESS = "CtrlChanEdidSuccess";
    public static final String KEY_CTRL_CHAN_EDID_NEED_RESET = "CtrlChanEdidNeedReset";

    /**
     * Geometry extras: width and height are ints, but ratio is put as a float, so getIntExtra on
     * the ratio key returns the default value.
     */
    public static final String KEY_CTRL_CHAN_WIDTH = "CtrlChanWidth";
    public static final String KEY_CTRL_CHAN_HEIGHT = "CtrlChanHeight";
    public static final String KEY_CTRL_CHAN_RATIO = "CtrlChanRatio";

    /**
     * Video extras are all ints except control rate, which is a float, even where the matching
     * mode constants below are declared as bytes.
     */
    public static final String KEY_CTRL_CHAN_LOOP = "CtrlChanLoop";
    public static final String KEY_CTRL_CHAN_CURSOR = "CtrlChanCursor";
    public static final String KEY_CTRL_CHAN_QUALITY = "CtrlChanQuality";
    public static final String KEY_CTRL_CHAN_SHADOW_MODE = "CtrlChanShadowMode";
    public static final String KEY_CTRL_CHAN_BITRATE = "CtrlChanBitrate";
    public static final String KEY_CTRL_CHAN_COLOR_SPACE = "CtrlChanColorSpace";
    public static final String KEY_CTRL_CHAN_CONTROL_RATE = "CtrlChanControlRate";
    public static final String KEY_CTRL_CHAN_CODEC = "CtrlChanCodec";

    /**
     * Broadcasts sent through this manager stay inside the app process.
     */
    private final LocalBroadcastManager mLocalBroadcastManager;
    /**
     * Native handles returned by CreateEngine and CreateChannel; they are final and held until
     * close hands both to Destroy.
     */
    private final long mBaseEnginePointer;
    private final long mCtrlChanPointer;

    /**
     * Byte-typed mode values widen unchanged when passed to the int parameters of setLoopMode or
     * setVideoMode.
     */
    public static final byte LOOP_MODE_FULL = 0;
    public static final byte LOOP_MODE_CAPED = 1;

    public static final byte CURSOR_MERGE_NONE = 0;
    public static final byte CURSOR_MERGE_MERGE = 1;

    /**
     * Quality levels are numbered 0 through 8, and QUALITY_NULL is -1, outside that range.
     */
    public static final int QUALITY_SAGA = 0;
    public static final int QUALITY_ULTRA = 1;
    public static final int QUALITY_HIGH = 2;
    public static final int QUALITY_MEDIUM = 3;
    public static final int QUALITY_LOW = 4;
    public static final int QUALITY_TINY = 5;
    public static final int QUALITY_MICRO = 6;
    public static final int QUALITY_LOSSLESS = 7;
    public static final int QUALITY_CUSTOM = 8;
    public static final int QUALITY_NULL = -1;

    public static final byte SHADOW_MODE_OFF = 0;
    public static final byte SHADOW_MODE_ON = 1;

    public static final int BITRATE_AUTO = 0;

    /**
     * The engine is built from the channel handle, so CreateChannel has to run first. The listener
     * goes only to the native channel and receives its connection callbacks, which are separate
     * from the reply interfaces this class implements.
     */
    public CtrlChanEngine(Context context, VmConfig vmConfig, CtrlChanListener listener) {
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(context);

        mCtrlChanPointer = CreateChannel(vmConfig.getIp(), vmConfig.getControl_channel_port(), listener);
        mBaseEnginePointer = CreateEngine(mCtrlChanPointer);
    }

    @Override
    public void close() {
        // Both handles go to a single native call, so the engine and the channel are released
        // together.
        Destroy(mBaseEnginePointer, mCtrlChanPointer);
    }

    /**
     * From here on, each request passes this as the listener, so any reply reported through that
     * interface reaches the matching on* method and is broadcast. The boolean result comes
     * straight from the native call, and wait is forwarded as wait_for_finish.
     */
    public boolean finish(boolean wait) {
        return Finish(mCtrlChanPointer, wait, this);
    }

    /**
     * Takes the same three flags that onCtrlChanFlush receives.
     */
    public boolean flush(boolean video, boolean audio, boolean device) {
        return Flush(mCtrlChanPointer, video, audio, device, this);
    }

    /**
     * Sends eight transport and codec flags; the handshake reply carries a ninth, mic, which this
     * request has no parameter for.
     */
    public boolean handshake(boolean tcp_video, boolean tcp_audio, boolean tcp_input, boolean tcp_cursor,
                             boolean supervision, boolean opus, boolean hevc, boolean pixel) {
        return Handshake(mCtrlChanPointer, tcp_video, tcp_audio, tcp_input, tcp_cursor,
                supervision, opus, hevc, pixel, this);
    }

    /**
     * Its reply comes through onCtrlChanReset with the same four flags.
     */
    public boolean reset(boolean video, boolean audio, boolean edid, boolean device) {
        return Reset(mCtrlChanPointer, video, audio, edid, device, this);
    }

    /**
     * The color space, cursor merge, bitrate, loop mode, post-processing, quality and video-mode
     * requests all pass this as a CtrlChanVideo listener, so their replies arrive through
     * onCtrlChanVideo with every video setting, not only the one changed.
     */
    public boolean setColorSpace(int colorSpace) {
        return SetColorSpace(mCtrlChanPointer, colorSpace, this);
    }

    public boolean setCursorMerge(boolean preferred) {
        return SetCursorMerge(mCtrlChanPointer, preferred, this);
    }

    public boolean setCustomBitrate(int bitrate) {
        return SetCustomBitrate(mCtrlChanPointer, bitrate, this);
    }

    /**
     * The array length is read here and passed separately, so a null array throws
     * NullPointerException before the native call is made.
     */
    public boolean setEdid(byte[] edid_data) {
        return SetEdid(mCtrlChanPointer, edid_data, edid_data.length, this);
    }

    public boolean setLoopMode(int loopMode) {
        return SetLoopMode(mCtrlChanPointer, loopMode, this);
    }

    /**
     * Its reply comes through onCtrlChanUsleep and is broadcast under CTRLCHAN_USLEEP.
     */
    public boolean setMicrosleep(int microsleep) {
        return SetMicrosleep(mCtrlChanPointer, microsleep, this);
    }

    public boolean setPostProcessingMode(int postProcessingMode) {
        return SetPostProcessingMode(mCtrlChanPointer, postProcessingMode, this);
    }

    public boolean setQuality(int quality) {
        return SetQuality(mCtrlChanPointer, quality, this);
    }

    /**
     * Its reply comes through onCtrlChanGeometry with width, height and ratio.
     */
    public boolean setResolution(int width, int height, float ratio) {
        return SetResolution(mCtrlChanPointer, width, height, ratio, this);
    }

    public boolean setVideoMode(int loop, int cursor, int quality, int shadowMode, int bitrate,
                                int colorSpace, float controlRate, int codec) {
        return SetVideoMode(mCtrlChanPointer, loop, cursor, quality, shadowMode, bitrate,
                colorSpace, controlRate, codec, this);
    }

    /**
     * Start and stop act on the engine handle, not the channel handle, and return nothing.
     */
    public void start() {
        Start(mBaseEnginePointer);
    }

    public void stop() {
        Stop(mBaseEnginePointer);
    }

    /**
     * The int flags are forwarded unchanged; the reply comes through onCtrlChanUpdate as an update
     * flag and an error flag.
     */
    public boolean update(int update_flags) {
        return Update(mCtrlChanPointer, update_flags, this);
    }

    /**
     * Its reply comes through onCtrlChanVersion as two longs.
     */
    public boolean version() {
        return Version(mCtrlChanPointer, this);
    }

    /* ***********callback interface start******************** */
    @Override
    public void onCtrlChanHandshake(boolean tcp_video, boolean tcp_audio, boolean tcp_input,
                                    boolean tcp_cursor, boolean supervision, boolean opus,
                                    boolean hevc, boolean pixel, boolean mic) {
        // Each callback builds a new intent and sends it at once, so every reply becomes exactly
        // one broadcast.
        Intent intent = new Intent(CTRLCHAN_HANDSHAKE);
        intent.putExtra(KEY_CTRL_CHAN_TCP_VIDEO, tcp_video);
        intent.putExtra(KEY_CTRL_CHAN_TCP_AUDIO, tcp_audio);
        intent.putExtra(KEY_CTRL_CHAN_TCP_INPUT, tcp_input);
        intent.putExtra(KEY_CTRL_CHAN_TCP_CURSOR, tcp_cursor);
        intent.putExtra(KEY_CTRL_CHAN_SUPERVISION, supervision);
        intent.putExtra(KEY_CTRL_CHAN_OPUS, opus);
        // The hevc flag is stored under KEY_CTRL_CHAN_PIXEL, whose string is "CtrlChanHevc", and
        // pixel is stored under KEY_CTRL_CHAN_HEVC ("CtrlChanPixel"). Receivers must read them
        // back with these same constants.
        intent.putExtra(KEY_CTRL_CHAN_PIXEL, hevc);
        intent.putExtra(KEY_CTRL_CHAN_HEVC, pixel);
        intent.putExtra(KEY_CTRL_CHAN_MIC, mic);
        mLocalBroadcastManager.sendBroadcast(intent);
    }

    @Override
    public void onCtrlChanReset(boolean video, boolean audio, boolean edid, boolean device) {
        Intent intent = new Intent(CTRLCHAN_RESET);
        intent.putExtra(KEY_CTRL_CHAN_VIDEO, video);
        intent.putExtra(KEY_CTRL_CHAN_AUDIO, audio);
        intent.putExtra(KEY_CTRL_CHAN_EDID, edid);
        intent.putExtra(KEY_CTRL_CHAN_DEVICE, device);
        mLocalBroadcastManager.sendBroadcast(intent);
    }

    @Override
    public void onCtrlChanFlush(boolean video, boolean audio, boolean device){
        Intent intent = new Intent(CTRLCHAN_FLUSH);
        mLocalBroadcastManager.sendBroadcast(intent);
    }

    @Override
    public void onCtrlChanFinish(boolean success) {
        Intent intent = new Intent(CTRLCHAN_FINISH);
        // A single boolean reports whether finishing succeeded.
        intent.putExtra(KEY_CTRL_CHAN_FINISH, success);
        mLocalBroadcastManager.sendBroadcast(intent);
    }

    @Override
    public void onCtrlChanVersion(long date, long version) {
        Intent intent = new Intent(CTRLCHAN_VERSION);
        intent.putExtra(KEY_CTRL_CHAN_VERSION_DATE, date);
        intent.putExtra(KEY_CTRL_CHAN_VERSION_VERSION, version);
        mLocalBroadcastManager.sendBroadcast(intent);
    }

    @Override
    public void onCtrlChanUsleep(int usleep) {
        Intent intent = new Intent(CTRLCHAN_USLEEP);
        intent.putExtra(KEY_CTRL_CHAN_USLEEP, usleep);
        mLocalBroadcastManager.sendBroadcast(intent);
    }

    @Override
    public void onCtrlChanUpdate(boolean update, boolean error) {
        Intent intent = new Intent(CTRLCHAN_UPDATE);
        intent.putExtra(KEY_CTRL_CHAN_UPDATE, update);
        intent.putExtra(KEY_CTRL_CHAN_UPDATE_ERROR, error);
        mLocalBroadcastManager.sendBroadcast(intent);
    }

    @Override
    public void onCtrlChanEdid(boolean success, boolean needReset) {
        Intent intent = new Intent(CTRLCHAN_EDID);
        // needReset travels next to success, so a receiver can tell that a reset request should
        // follow the EDID change.
        intent.putExtra(KEY_CTRL_CHAN_EDID_SUCCESS, success);
        intent.putExtra(KEY_CTRL_CHAN_EDID_NEED_RESET, needReset);
        mLocalBroadcastManager.sendBroadcast(intent);
    }

    @Override
    public void onCtrlChanGeometry(int width, int height, float ratio) {
        Intent intent = new Intent(CTRLCHAN_GEOMETRY);
        intent.putExtra(KEY_CTRL_CHAN_WIDTH, width);
        intent.putExtra(KEY_CTRL_CHAN_HEIGHT, height);
        intent.putExtra(KEY_CTRL_CHAN_RATIO, ratio);
        mLocalBroadcastManager.sendBroadcast(intent);
    }

    @Override
    public void onCtrlChanVideo(int loop, int cursor, int quality, int shadowMode, int bitrate,
                                int colorSpace, float controlRate, int codec) {
        Intent intent = new Intent(CTRLCHAN_VIDEO);
        intent.putExtra(KEY_CTRL_CHAN_LOOP, loop);
        intent.putExtra(KEY_CTRL_CHAN_CURSOR, cursor);
        intent.putExtra(KEY_CTRL_CHAN_QUALITY, quality);
        intent.putExtra(KEY_CTRL_CHAN_SHADOW_MODE, shadowMode);
        intent.putExtra(KEY_CTRL_CHAN_BITRATE, bitrate);
        intent.putExtra(KEY_CTRL_CHAN_COLOR_SPACE, colorSpace);
        intent.putExtra(KEY_CTRL_CHAN_CONTROL_RATE, controlRate);
        intent.putExtra(KEY_CTRL_CHAN_CODEC, codec);
        mLocalBroadcastManager.sendBroadcast(intent);
    }
    // end callback interface

    private static native long CreateChannel(String address, int port, CtrlChanListener listener);

    /**
     * Takes the channel handle that CreateChannel returned.
     */
    private static native long CreateEngine(long ctrl_chan_ptr);

    private static native void Destroy(long ptr_base, long ptr_ctl);

    /**
     * Every native request method is static and typed by the narrowest listener interface, so the
     * native side can reach only that one callback.
     */
    private static native boolean Finish(long ptr_ctl, boolean wait_for_finish, CtrlChanFinish listener);

    private static native boolean Flush(long ptr_ctl, boolean video, boolean audio, boolean device, CtrlChanFlush listener);

    private static native boolean Handshake(long ptr_ctl, boolean tcp_video, boolean tcp_audio,
                                            boolean tcp_input, boolean tcp_cursor,
                                            boolean supervision, boolean opus, boolean hevc,
                                            boolean pixel, CtrlChanHandshake listener);

    private static native boolean Reset(long ptr_ctl, boolean video, boolean audio, boolean edid,
                                        boolean device, CtrlChanReset listener);

    private static native boolean SetColorSpace(long ptr_ctl, int color_space, CtrlChanVideo listener);

    private static native boolean SetCursorMerge(long ptr_ctl, boolean cursor_merge, CtrlChanVideo listener);

    private static native boolean SetCustomBitrate(long ptr_ctl, int bitrate, CtrlChanVideo listener);

    /**
     * The Java int length widens to the long parameter.
     */
    private static native boolean SetEdid(long ptr_ctl, byte[] edid, long length, CtrlChanEdid listener);

    private static native boolean SetLoopMode(long ptr_ctl, int loop_mode, CtrlChanVideo listener);

    private static native boolean SetMicrosleep(long ptr_ctl, int sleep, CtrlChanUsleep listener);

    private static native boolean SetPostProcessingMode(long ptr_ctl, int ppm, CtrlChanVideo listener);

    private static native boolean SetQuality(long ptr_ctl, int quality, CtrlChanVideo listener);

    private static native boolean SetResolution(long ptr_ctl, int width, int height, float ratio, CtrlChanGeometry listener);

    private static native boolean SetVideoMode(long ptr_ctl, int loop, int cursor, int quality,
                                               int shadowMode, int bitrate, int colorSpace, float controlRate,
                                               int codec, CtrlChanVideo listener);

    private static native void Start(long ptr);

    private static native void Stop(long ptr);

    private static native boolean Update(long ptr_ctl, int update_flags, CtrlChanUpdate listener);

    private static native boolean Version(long ptr_ctl, CtrlChanVersion listener);

    public enum ShutdownReason {
        SHUTDOWN_REASON_NO_REASON,
        SHUTDOWN_REASON_IO_ERROR,
        SHUTDOWN_REASON_ASKED_TO_QUIT,
        SHUTDOWN_REASON_OCAPTURE_QUITS
    }

    public interface CtrlChanListener {
        @Keep
        void onCtrlChanConnected();

        @Keep
        void onCtrlChanDisconnected(int id);

        @Keep
        void onCtrlChanNotifyType(int type);
    }
}
