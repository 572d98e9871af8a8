/*
 * Stand-in for the InputEngine natives of library "ShadowFramework" (Robolectric shadow; see
 * Stream): input, gamepad and cursor channels and the engine over them. Touch, mouse, keyboard and
 * gamepad events sent over a running channel are accepted and kept on Stream's record (without
 * their times); the view's geometry is accepted.
 */
package standin.stream;

import com.sylemex.shadow.player.input.InputEngine;
import com.sylemex.shadow.player.input.InputEngine.CursorListener;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(InputEngine.class)
public class ShadowInputEngine {
    @Implementation
    protected static long CreateInputChannel(String crownHost, int crownHidPort, int hidApiProtocolMode, boolean threeButtonMouseEmulation) {
        return Stream.createInput("Input channel", crownHost, crownHidPort);
    }

    @Implementation
    protected static long CreateGamepadChannel(String crownHost, int crownHidPort) {
        return Stream.create("Gamepad channel", crownHost, crownHidPort, null);
    }

    @Implementation
    protected static long CreateCursorChannel(String crownHost, int crownRazerPort, boolean relativeMode, CursorListener listener) {
        return Stream.create("Cursor channel", crownHost, crownRazerPort, listener);
    }

    @Implementation
    protected static long CreateBaseEngine(long inputChannelPtr, long gamepadChannelPtr, long cursorChannelPtr) {
        return Stream.create("Input", inputChannelPtr, gamepadChannelPtr, cursorChannelPtr);
    }

    @Implementation
    protected static long CreateBaseEngine2(long inputChannelPtr, long gamepadChannelPtr) {
        return Stream.create("Input", inputChannelPtr, gamepadChannelPtr);
    }

    @Implementation
    protected static void Start(long channelPtr) {
        Stream.run(channelPtr, true);
    }

    @Implementation
    protected static void Stop(long channelPtr) {
        Stream.run(channelPtr, false);
    }

    @Implementation
    protected static void DestroyEngine(long basePtr) {
        Stream.destroy(basePtr);
    }

    @Implementation
    protected static void DestroyGamepadChannel(long gamepadChannelPtr) {
        Stream.destroy(gamepadChannelPtr);
    }

    @Implementation
    protected static void DestroyInputChannel(long inputChannelPtr) {
        Stream.destroy(inputChannelPtr);
    }

    @Implementation
    protected static void DestroyMouseChannel(long cursorChannelPtr) {
        Stream.destroy(cursorChannelPtr);
    }

    // the view's geometry (where the stream shows, its scale and offset)

    @Implementation
    protected static boolean CursorOnVideoChangedEvent(long cursorChannelPtr, long width, long height, float scaling) {
        return Stream.get(cursorChannelPtr) != null;
    }

    @Implementation
    protected static boolean CursorOnViewPositionChangedEvent(long cursorChannelPtr, long x, long y, long width, long height) {
        return Stream.get(cursorChannelPtr) != null;
    }

    @Implementation
    protected static boolean CursorOnViewScaledChangedEvent(long cursorChannelPtr, float scaling) {
        return Stream.get(cursorChannelPtr) != null;
    }

    @Implementation
    protected static boolean CursorOnViewTranslationChangedEvent(long cursorChannelPtr, int offsetX, int offsetY) {
        return Stream.get(cursorChannelPtr) != null;
    }

    @Implementation
    protected static boolean InputOnVideoChangedEvent(long inputChannelPtr, long width, long height, float scaling) {
        return Stream.get(inputChannelPtr) != null;
    }

    @Implementation
    protected static boolean InputOnViewPositionChangedEvent(long inputChannelPtr, long x, long y, long width, long height) {
        return Stream.get(inputChannelPtr) != null;
    }

    @Implementation
    protected static boolean InputOnViewScaledChangedEvent(long inputChannelPtr, float scaling) {
        return Stream.get(inputChannelPtr) != null;
    }

    @Implementation
    protected static boolean InputOnViewTranslationChangedEvent(long inputChannelPtr, int offsetX, int offsetY) {
        return Stream.get(inputChannelPtr) != null;
    }

    // input

    @Implementation
    protected static boolean OnFingerEvent(long inputChannelPtr, int fi, int x, int y, boolean pressed, long milliseconds) {
        return Stream.send(inputChannelPtr, "onFingerEvent", fi, x, y, pressed);
    }

    @Implementation
    protected static boolean OnFingerMoveEvent(long inputChannelPtr, int fi, int x, int y, int pressure, long milliseconds) {
        return Stream.send(inputChannelPtr, "onFingerMoveEvent", fi, x, y, pressure);
    }

    @Implementation
    protected static boolean OnGamepadAxisEvent(long gamepadChannelPtr, int gi, int axis, int value) {
        return Stream.send(gamepadChannelPtr, "onGamepadAxisEvent", gi, axis, value);
    }

    @Implementation
    protected static boolean OnGamepadHatEvent(long gamepadChannelPtr, int gi, float x, float y) {
        return Stream.send(gamepadChannelPtr, "onGamepadHatEvent", gi, x, y);
    }

    @Implementation
    protected static boolean OnGamepadKeyEvent(long gamepadChannelPtr, int gi, int what, boolean pressed) {
        return Stream.send(gamepadChannelPtr, "onGamepadKeyEvent", gi, what, pressed);
    }

    @Implementation
    protected static boolean OnGamepadPlugged(long gamepadChannelPtr, int gi) {
        return Stream.send(gamepadChannelPtr, "onGamepadPlugged", gi);
    }

    @Implementation
    protected static boolean OnGamepadUnplugged(long gamepadChannelPtr, int gi) {
        return Stream.send(gamepadChannelPtr, "onGamepadUnplugged", gi);
    }

    @Implementation
    protected static boolean OnMouse1Event(long inputChannelPtr, int x, int y, boolean pressed, long milliseconds) {
        return Stream.send(inputChannelPtr, "onMouse1Event", x, y, pressed);
    }

    @Implementation
    protected static boolean OnMouse2Event(long inputChannelPtr, int x, int y, boolean pressed, long milliseconds) {
        return Stream.send(inputChannelPtr, "onMouse2Event", x, y, pressed);
    }

    @Implementation
    protected static boolean OnMouse3Event(long inputChannelPtr, int x, int y, boolean pressed, long milliseconds) {
        return Stream.send(inputChannelPtr, "onMouse3Event", x, y, pressed);
    }

    @Implementation
    protected static boolean OnMouseX1Event(long inputChannelPtr, int x, int y, boolean pressed, long milliseconds) {
        return Stream.send(inputChannelPtr, "onMouseX1Event", x, y, pressed);
    }

    @Implementation
    protected static boolean OnMouseX2Event(long inputChannelPtr, int x, int y, boolean pressed, long milliseconds) {
        return Stream.send(inputChannelPtr, "onMouseX2Event", x, y, pressed);
    }

    @Implementation
    protected static boolean OnMouseAbsoluteMoveEvent(long inputChannelPtr, int mi, int x, int y, long milliseconds) {
        return Stream.send(inputChannelPtr, "onMouseAbsoluteMoveEvent", mi, x, y);
    }

    @Implementation
    protected static boolean OnMouseHScrollEvent(long inputChannelPtr, int x, long milliseconds) {
        return Stream.send(inputChannelPtr, "onMouseHScrollEvent", x);
    }

    @Implementation
    protected static boolean OnMouseVScrollEvent(long inputChannelPtr, int y, long milliseconds) {
        return Stream.send(inputChannelPtr, "onMouseVScrollEvent", y);
    }

    @Implementation
    protected static boolean OnMouseRelativeMoveEvent(long inputChannelPtr, int x, int y, long milliseconds) {
        return Stream.send(inputChannelPtr, "onMouseRelativeMoveEvent", x, y);
    }

    @Implementation
    protected static boolean OnScanCodeEvent(long inputChannelPtr, int what, boolean pressed, long milliseconds) {
        return Stream.send(inputChannelPtr, "onScanCodeEvent", what, pressed);
    }

    @Implementation
    protected static boolean OnUnicodeEvent(long inputChannelPtr, int what, boolean pressed, long milliseconds) {
        return Stream.send(inputChannelPtr, "onUnicodeEvent", what, pressed);
    }

    @Implementation
    protected static boolean OnVirtualKeyEvent(long inputChannelPtr, int what, boolean pressed, long milliseconds) {
        return Stream.send(inputChannelPtr, "onVirtualKeyEvent", what, pressed);
    }
}
