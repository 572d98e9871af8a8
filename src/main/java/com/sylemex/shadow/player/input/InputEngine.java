/*
 * Java side of a native input engine built from channels created for the host and ports in a
 * VmConfig. The constructor opens native input and gamepad channels, plus a cursor channel when
 * asked, then builds a base engine over them and keeps every handle as a long for the object's
 * lifetime. Public event methods forward to the input or gamepad channel, and view and video
 * changes also reach the cursor channel when it exists. start and stop drive the base engine, and
 * close frees the engine and then its channels.
 */
package com.sylemex.shadow.player.input;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.sylemex.shadow.common.vm.model.VmConfig;

import java.io.Closeable;

public class InputEngine implements Closeable {

  public static final String ACTION_INPUT_HANDLER_STOPPED = "com.sylemex.shadow.player.input.action.STOPPED";
  public static final String ACTION_INPUT_HANDLER_READY = "com.sylemex.shadow.player.input.action.READY";

  /**
   * Axis index values: the right stick comes first (0, 1), then the left stick (2, 3), then the
   * left and right triggers (4, 5).
   */
  public static final int kGamepadAxisRightX = 0;
  public static final int kGamepadAxisRightY = 1;
  public static final int kGamepadAxisLeftX = 2;
  public static final int kGamepadAxisLeftY = 3;
  public static final int kGamepadAxisLeftTrigger = 4;
  public static final int kGamepadAxisRightTrigger = 5;
  /**
   * Button index values covering 0 to 15 with none skipped; note that R1 is 6 and L1 is 7.
   */
  public static final int kGamepadButtonX = 0;
  public static final int kGamepadButtonY = 1;
  public static final int kGamepadButtonA = 2;
  public static final int kGamepadButtonB = 3;
  public static final int kGamepadButtonRightThumb = 4;
  public static final int kGamepadButtonLeftThumb = 5;
  public static final int kGamepadButtonL1 = 7;
  public static final int kGamepadButtonR1 = 6;
  public static final int kGamepadButtonStart = 8;
  public static final int kGamepadButtonSelect = 9;
  public static final int kGamepadButtonMode = 10;
  public static final int kGamepadButtonC = 11;
  public static final int kGamepadButtonZ = 12;
  public static final int kGamepadButtonR2 = 13;
  public static final int kGamepadButtonL2 = 14;
  public static final int kGamepadButton16 = 15;
  /**
   * Native handles returned by the Create functions. They are final, and close does not reset
   * them.
   */
  private final long mBaseEnginePtr;
  private final long mInputChannelPtr;
  /**
   * Zero when no cursor channel was made; each cursor call first checks for a positive value.
   */
  private final long mCursorChannelPtr;
  private final long mGamepadChannelPtr;

  public InputEngine(@NonNull VmConfig vmConfig,
      boolean threeButtonMouseEmulation, boolean relativeMode, int hidApiImplementationMode,
      boolean showCursor,
      @NonNull CursorListener cursorListener) {
    // hidApiImplementationMode and threeButtonMouseEmulation go only to the input channel, and the
    // gamepad channel gets its own port.
    mInputChannelPtr = CreateInputChannel(vmConfig.getIp(),
        vmConfig.getInput_port(), hidApiImplementationMode, threeButtonMouseEmulation);
    mGamepadChannelPtr = CreateGamepadChannel(vmConfig.getIp(), vmConfig.getGamepad_port());
    // Without showCursor no cursor channel is created and the handle stays 0.
    mCursorChannelPtr = showCursor ? CreateCursorChannel(vmConfig.getIp(), vmConfig.getMouse_port(),
        relativeMode, cursorListener) : 0L;
    // The base engine receives the cursor channel only when its handle is positive; otherwise
    // CreateBaseEngine2 builds it from the input and gamepad channels alone.
    if (mCursorChannelPtr > 0) {
      mBaseEnginePtr = CreateBaseEngine(mInputChannelPtr, mGamepadChannelPtr, mCursorChannelPtr);
    } else {
      mBaseEnginePtr = CreateBaseEngine2(mInputChannelPtr, mGamepadChannelPtr);
    }
  }

  @Override
  public void close() {
    // The engine is destroyed first, so it is gone before the channels it was built over are
    // freed. The cursor channel is destroyed only if it was created.
    DestroyEngine(mBaseEnginePtr);
    if (mCursorChannelPtr > 0) {
      DestroyMouseChannel(mCursorChannelPtr);
    }
    DestroyGamepadChannel(mGamepadChannelPtr);
    DestroyInputChannel(mInputChannelPtr);
  }

  /**
   * Native functions. Apart from the Create ones, each takes as its first argument the handle it
   * acts on.
   */
  private static native long CreateBaseEngine(long inputChannelPtr, long gamepadChannelPtr,
      long cursorChannelPtr);

  private static native long CreateBaseEngine2(long inputChannelPtr, long gamepadChannelPtr);

  private static native long CreateCursorChannel(@NonNull String crownHost, int crownRazerPort,
      boolean relativeMode,
      @NonNull CursorListener listener);

  private static native long CreateGamepadChannel(@NonNull String crownHost, int crownHidPort);

  private static native long CreateInputChannel(@NonNull String crownHost, int crownHidPort,
      int hidApiProtocolMode, boolean threeButtonMouseEmulation);

  private static native boolean CursorOnVideoChangedEvent(long cursorChannelPtr,
      long width, long height, float scaling);

  private static native boolean CursorOnViewPositionChangedEvent(long cursorChannelPtr,
      long x, long y, long width, long height);

  private static native boolean CursorOnViewScaledChangedEvent(long cursorChannelPtr,
      float scaling
  );

  private static native boolean CursorOnViewTranslationChangedEvent(long cursorChannelPtr,
      int offsetX, int offsetY);

  private static native void DestroyEngine(long basePtr);

  private static native void DestroyGamepadChannel(long gamepadChannelPtr);

  private static native void DestroyInputChannel(long inputChannelPtr);

  private static native void DestroyMouseChannel(long cursorChannelPtr);

  private static native boolean InputOnVideoChangedEvent(long inputChannelPtr, long width,
      long height, float scaling);

  private static native boolean InputOnViewPositionChangedEvent(long inputChannelPtr, long x,
      long y, long width,
      long height);

  private static native boolean InputOnViewScaledChangedEvent(long inputChannelPtr, float scaling);

  private static native boolean InputOnViewTranslationChangedEvent(long inputChannelPtr,
      int offsetX, int offsetY);

  private static native boolean OnFingerEvent(long inputChannelPtr, int fi,
      int x, int y, boolean pressed, long milliseconds);

  private static native boolean OnFingerMoveEvent(long inputChannelPtr, int fi,
      int x, int y, int pressure, long milliseconds);

  private static native boolean OnGamepadAxisEvent(long gamepadChannelPtr, int gi,
      int axis, int value);

  private static native boolean OnGamepadHatEvent(long gamepadChannelPtr, int gi,
      float x, float y);

  private static native boolean OnGamepadKeyEvent(long gamepadChannelPtr, int gi,
      int what, boolean pressed);

  private static native boolean OnGamepadPlugged(long gamepadChannelPtr, int gi);

  private static native boolean OnGamepadUnplugged(long gamepadChannelPtr, int gi);

  private static native boolean OnMouse1Event(long inputChannelPtr, int x,
      int y, boolean pressed, long milliseconds);

  private static native boolean OnMouse2Event(long inputChannelPtr, int x,
      int y, boolean pressed, long milliseconds);

  private static native boolean OnMouse3Event(long inputChannelPtr, int x,
      int y, boolean pressed, long milliseconds);

  private static native boolean OnMouseAbsoluteMoveEvent(long inputChannelPtr, int mi,
      int x, int y, long milliseconds);

  private static native boolean OnMouseHScrollEvent(long inputChannelPtr, int x, long milliseconds);

  private static native boolean OnMouseRelativeMoveEvent(long inputChannelPtr, int x,
      int y, long milliseconds);

  private static native boolean OnMouseVScrollEvent(long inputChannelPtr, int y, long milliseconds);

  private static native boolean OnMouseX1Event(long inputChannelPtr, int x, int y,
      boolean pressed, long milliseconds);

  private static native boolean OnMouseX2Event(long inputChannelPtr, int x, int y,
      boolean pressed, long milliseconds);

  private static native boolean OnScanCodeEvent(long inputChannelPtr,
      int what, boolean pressed, long milliseconds);

  private static native boolean OnUnicodeEvent(long inputChannelPtr,
      int what, boolean pressed, long milliseconds);

  private static native boolean OnVirtualKeyEvent(long inputChannelPtr,
      int what, boolean pressed, long milliseconds);

  /**
   * Both are called with the base engine handle, not with a channel handle.
   */
  private static native void Start(long channelPtr);

  private static native void Stop(long channelPtr);

  /**
   * Finger press and move events are forwarded unchanged to the input channel, together with the
   * caller's pointer index.
   */
  public boolean onFingerEvent(int index, int x, int y, boolean pressed, long ms) {
    return OnFingerEvent(mInputChannelPtr, index, x, y, pressed, ms);
  }

  public boolean onFingerMoveEvent(int index, int x, int y, int pow, long ms) {
    return OnFingerMoveEvent(mInputChannelPtr, index, x, y, pow, ms);
  }

  /**
   * Gamepad methods use the gamepad channel, pass index through, and return the native result
   * unchanged.
   */
  public boolean onGamepadAxisEvent(int index, int axis, int np) {
    return OnGamepadAxisEvent(mGamepadChannelPtr, index, axis, np);
  }

  public boolean onGamepadHatEvent(int index, float x, float y) {
    return OnGamepadHatEvent(mGamepadChannelPtr, index, x, y);
  }

  public boolean onGamepadKeyEvent(int index, int key, boolean np) {
    return OnGamepadKeyEvent(mGamepadChannelPtr, index, key, np);
  }

  public boolean onGamepadPlugged(int index) {
    return OnGamepadPlugged(mGamepadChannelPtr, index);
  }

  public boolean onGamepadUnplugged(int index) {
    return OnGamepadUnplugged(mGamepadChannelPtr, index);
  }

  /**
   * Mouse buttons, moves and scrolls all go to the input channel, not the cursor channel, each
   * with the caller's timestamp in ms.
   */
  public boolean onMouse1Event(int x, int y, boolean pressed, long ms) {
    return OnMouse1Event(mInputChannelPtr, x, y, pressed, ms);
  }

  public boolean onMouse2Event(int x, int y, boolean pressed, long ms) {
    return OnMouse2Event(mInputChannelPtr, x, y, pressed, ms);
  }

  public boolean onMouse3Event(int x, int y, boolean pressed, long ms) {
    return OnMouse3Event(mInputChannelPtr, x, y, pressed, ms);
  }

  /**
   * index is passed through as given; GestureManager always sends 0.
   */
  public boolean onMouseAbsoluteMoveEvent(int index, int x, int y, long ms) {
    return OnMouseAbsoluteMoveEvent(mInputChannelPtr, index, x, y, ms);
  }

  public boolean onMouseHScrollEvent(int amount, long ms) {
    return OnMouseHScrollEvent(mInputChannelPtr, amount, ms);
  }

  public boolean onMouseRelativeMoveEvent(int x, int y, long ms) {
    return OnMouseRelativeMoveEvent(mInputChannelPtr, x, y, ms);
  }

  public boolean onMouseVScrollEvent(int amount, long ms) {
    return OnMouseVScrollEvent(mInputChannelPtr, amount, ms);
  }

  public boolean onMouseX1Event(int x, int y, boolean pressed, long ms) {
    return OnMouseX1Event(mInputChannelPtr, x, y, pressed, ms);
  }

  public boolean onMouseX2Event(int x, int y, boolean pressed, long ms) {
    return OnMouseX2Event(mInputChannelPtr, x, y, pressed, ms);
  }

  /**
   * Key input comes in three forms (scan code, Unicode and virtual key), and each is forwarded to
   * the input channel with its press state and timestamp.
   */
  public boolean onScanCodeEvent(int padcode, boolean down, long ms) {
    return OnScanCodeEvent(mInputChannelPtr, padcode, down, ms);
  }

  public boolean onUnicodeEvent(int unicode, boolean down, long ms) {
    return OnUnicodeEvent(mInputChannelPtr, unicode, down, ms);
  }

  /**
   * The cursor channel is told first when it exists, then the input channel. Because &&
   * short-circuits, a false result from the cursor call skips the input channel and returns false.
   * Without a cursor channel the result is the input channel's alone.
   */
  public boolean onVideoChangedEvent(long viewport_width, long viewport_height, float scaling) {
    // Starts as true, so an absent cursor channel does not affect the result.
    boolean cursor_result = true;
    if (mCursorChannelPtr > 0) {
      cursor_result = CursorOnVideoChangedEvent(mCursorChannelPtr, viewport_width, viewport_height, scaling);
    }
    return cursor_result && InputOnVideoChangedEvent(mInputChannelPtr, viewport_width, viewport_height, scaling);
  }

  /**
   * Same cursor-then-input order and short-circuit as onVideoChangedEvent.
   */
  public boolean onViewPositionChangedEvent(long cursor_x, long cursor_y, long viewport_width, long viewport_height) {
    boolean cursor_result = true;
    if (mCursorChannelPtr > 0) {
      cursor_result = CursorOnViewPositionChangedEvent(mCursorChannelPtr, cursor_x, cursor_y, viewport_width, viewport_height);
    }
    return cursor_result && InputOnViewPositionChangedEvent(mInputChannelPtr, cursor_x, cursor_y, viewport_width, viewport_height);
  }

  /**
   * Same cursor-then-input order and short-circuit as onVideoChangedEvent.
   */
  public boolean onViewScaledChangedEvent(float scaling) {
    boolean cursor_result = true;
    if (mCursorChannelPtr > 0) {
      cursor_result = CursorOnViewScaledChangedEvent(mCursorChannelPtr, scaling);
    }
    return cursor_result && InputOnViewScaledChangedEvent(mInputChannelPtr, scaling);
  }

  /**
   * Same cursor-then-input order and short-circuit as onVideoChangedEvent.
   */
  public boolean onViewTranslationChangedEvent(int offset_x, int offset_y) {
    boolean cursor_result = true;
    if (mCursorChannelPtr > 0) {
      cursor_result = CursorOnViewTranslationChangedEvent(mCursorChannelPtr, offset_x, offset_y);
    }
    return cursor_result && InputOnViewTranslationChangedEvent(mInputChannelPtr, offset_x, offset_y);
  }

  public boolean onVirtualKeyEvent(int unicode, boolean down, long ms) {
    return OnVirtualKeyEvent(mInputChannelPtr, unicode, down, ms);
  }

  /**
   * Starts the base engine built in the constructor rather than the individual channels.
   */
  public void start() {
    Start(mBaseEnginePtr);
  }

  public void stop() {
    Stop(mBaseEnginePtr);
  }

  public interface CursorListener {

    @Keep
    void onNewCursor(boolean red, @NonNull int[] pixels, int width, int height, int hotx,
        int hoty, int length);
  }
}
