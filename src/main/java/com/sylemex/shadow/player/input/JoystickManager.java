/*
 * Connects Android game controllers to an InputEngine. poll() scans the system's input devices and
 * builds a Joystick for each new controller, holding its chosen motion ranges, deadzones and
 * last-sent values. Each one gets a slot id from 1 to 4, and plugs and unplugs go to the engine
 * and out as local broadcasts. Key events are rewritten by toStandardKeycode into a common layout
 * and sent as button, hat or trigger-axis events; motion events are normalised per axis and sent
 * only when a value changes. The per-joystick history map is shared by the key and motion paths,
 * so hat and trigger state stays consistent across both. onStart polls and registers for device
 * changes, and onStop unregisters and forgets every tracked joystick.
 */
package com.sylemex.shadow.player.input;

import android.content.Context;
import android.content.Intent;
import android.hardware.input.InputManager;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.util.SparseArray;
import android.view.InputDevice;
import android.view.InputEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.sylemex.shadow.common.utils.SparseFloatArray;
import com.sylemex.shadow.common.utils.dog.Dog;

import java.util.HashSet;

/**
 * Each device callback simply re-runs poll, so device tracking is always a full rescan of the
 * system's device list rather than an incremental update keyed on the callback's id.
 */
public class JoystickManager extends BaseInputManager implements InputManager.InputDeviceListener {

    /**
     * Upper bound on engine slots; getAvailableWindowsId hands out ids 1 through this value, so a
     * fifth controller gets -1 and is not tracked.
     */
    private static final int MAX_HANDLED_JOYSTICK = 4;

    /**
     * Hat axes are looked up last in poll and are optional; handleDpad reports them only when both
     * are found.
     */
    private static final int[] DPAD_RELEVANT_AXIS =
            {
                    MotionEvent.AXIS_HAT_X,
                    MotionEvent.AXIS_HAT_Y
            };

    /**
     * Every axis handleAxis reads on each motion event; an axis with no mapped range on a given
     * joystick is skipped.
     */
    private static final int[] JOYSTICK_N_TRIGGER_RELEVANT_AXIS =
            {
                    MotionEvent.AXIS_X,
                    MotionEvent.AXIS_Y,
                    MotionEvent.AXIS_Z,
                    MotionEvent.AXIS_RZ,
                    MotionEvent.AXIS_LTRIGGER,
                    MotionEvent.AXIS_RTRIGGER
            };

    /**
     * Stick axes a device must expose: if getRangeForStandardAxis returns null for any of them,
     * poll blacklists the device.
     */
    private static final int[] JOYSTICK_RELEVANT_AXIS =
            {
                    MotionEvent.AXIS_X,
                    MotionEvent.AXIS_Y,
                    MotionEvent.AXIS_Z,
                    MotionEvent.AXIS_RZ
            };

    /**
     * Optional trigger axes; handleAxis also uses this array to exempt triggers from deadzone
     * clamping.
     */
    private static final int[] TRIGGER_RELEVANT_AXIS =
            {
                    MotionEvent.AXIS_LTRIGGER,
                    MotionEvent.AXIS_RTRIGGER
            };

    private final InputManager mInputManager;
    private final LocalBroadcastManager mBroadcastManager;

    /**
     * Android device ids that poll rejected (not a joystick, no InputDevice, or a missing stick
     * axis); nothing in this class removes entries, so such an id is skipped on every later poll.
     */
    private final HashSet<Integer> mBlacklist = new HashSet<>();
    /**
     * Tracked joysticks keyed by Android device id, not by the engine slot kept in Joystick.id.
     */
    private final SparseArray<Joystick> mJoysticks = new SparseArray<>();

    /**
     * Sent through LocalBroadcastManager by onJoystickConnected and onJoystickDisconnected with
     * the Joystick parcelled under EXTRA_JOYSTICK; receivers only get the fields writeToParcel
     * writes.
     */
    public static final String ACTION_JOYSTICK_CONNECTED =
            "com.sylemex.shadow.joystick.action.JOYSTICK_CONNECTED";
    public static final String ACTION_JOYSTICK_DISCONNECTED =
            "com.sylemex.shadow.joystick.action.JOYSTICK_DISCONNECTED";
    public static final String EXTRA_JOYSTICK =
            "com.sylemex.shadow.joystick.extra.JOYSTICK_DISCONNECTED";


    public JoystickManager(Context context) {
        mInputManager = (InputManager) context.getSystemService(Context.INPUT_SERVICE);
        mBroadcastManager = LocalBroadcastManager.getInstance(context);
    }

    /**
     * Starts from the absolute flat value the device reports for the range. For stick axes a few
     * controllers matched by id get fixed values (0.3 or 0.07); other devices keep their flat only
     * inside 0.05..0.3, so a flat of 0.02 or 0.5 becomes 0.13 while 0.1 stays 0.1.
     */
    private static float getDeadzone(JoystickManager.Joystick joystick, int androidAxis,
                                     @NonNull InputDevice.MotionRange range) {
        float deadzone = Math.abs(range.getFlat());

        switch (androidAxis) {
            case MotionEvent.AXIS_X:
            case MotionEvent.AXIS_Y:
            case MotionEvent.AXIS_Z:
            case MotionEvent.AXIS_RZ:
                if (isADT1Controller(joystick) || isSteelSeriesController(joystick))
                    return 0.3f;
                else if (isNvidiaShieldController(joystick))
                    return 0.07f;
                else if (deadzone < 0.05f || deadzone > 0.3f)
                    return 0.13f;
                else
                    return deadzone;

            // Triggers keep their flat only inside 0.13..0.3, so a flat of 0 becomes 0.13; matched
            // controllers get 0.5. handleAxis stores but never applies trigger deadzones.
            case MotionEvent.AXIS_LTRIGGER:
            case MotionEvent.AXIS_RTRIGGER:
                if (isADT1Controller(joystick) || isSteelSeriesController(joystick))
                    return 0.5f;
                else if (deadzone < 0.13f || deadzone > 0.3f)
                    return 0.13f;
                else
                    return deadzone;

            // Hat axes, and any other axis, use the reported flat unchanged.
            case MotionEvent.AXIS_HAT_X:
            case MotionEvent.AXIS_HAT_Y:
                return deadzone;
        }

        return deadzone;
    }

    /**
     * Chooses which device axis stands in for a standard axis and returns its MotionRange; the
     * range's getAxis() is what handleAxis and handleDpad later read. It reads the joystick's vid,
     * pid, name, hasGasAxis and hasBreakAxis, so poll must fill those first.
     */
    @Nullable
    private static InputDevice.MotionRange getRangeForStandardAxis(
            int androidAxis, InputDevice dev, JoystickManager.Joystick joystick) {
        switch (androidAxis) {
            case MotionEvent.AXIS_X:
                return getMotionRange(dev, MotionEvent.AXIS_X);
            case MotionEvent.AXIS_Y:
                return getMotionRange(dev, MotionEvent.AXIS_Y);
            // Pads matched by isXInputController but not isMicrosoftXboxOneSController read the
            // right stick's horizontal from AXIS_RX first. With no Z range the case falls into the
            // AXIS_RZ lookup below, so AXIS_Z may end up mapped to AXIS_RY, AXIS_RZ or AXIS_HAT_X.
            case MotionEvent.AXIS_Z: {
                if (isXInputController(joystick) && !isMicrosoftXboxOneSController(joystick)) {
                    InputDevice.MotionRange range = getMotionRange(dev, MotionEvent.AXIS_RX);
                    if (range != null) return range;
                }

                InputDevice.MotionRange range = getMotionRange(dev, MotionEvent.AXIS_Z);
                if (range != null) return range;
            }

            /* Falls back to the right stick lookup */
            case MotionEvent.AXIS_RZ: {
                if (isXInputController(joystick) && !isMicrosoftXboxOneSController(joystick)) {
                    InputDevice.MotionRange range = getMotionRange(dev, MotionEvent.AXIS_RY);
                    if (range != null) return range;
                }

                InputDevice.MotionRange range = getMotionRange(dev, MotionEvent.AXIS_RZ);
                if (range != null) return range;

                // Last resort for the right stick; reached both for AXIS_RZ and, through the
                // fall-through, for AXIS_Z.
                return getMotionRange(dev, MotionEvent.AXIS_HAT_X);
            }

            // Left trigger search order: AXIS_LTRIGGER, then AXIS_BRAKE, then a
            // controller-specific axis. If all fail, the right-trigger lookup below runs, so the
            // left trigger can share the right trigger's range.
            case MotionEvent.AXIS_LTRIGGER: {
                InputDevice.MotionRange range = getMotionRange(dev, MotionEvent.AXIS_LTRIGGER);

                if (range != null)
                    return range;

                range = getMotionRange(dev, MotionEvent.AXIS_BRAKE);
                if (range != null)
                    return range;

                if (isXInputController(joystick)) {
                    range = getMotionRange(dev, MotionEvent.AXIS_Z);
                    if (range != null)
                        return range;
                } else if (isSonyDS4Controller(joystick)) {
                    range = getMotionRange(dev, MotionEvent.AXIS_RX);

                    if (range != null)
                        return range;
                }
            }

            /* Falls back to the right trigger lookup */
            case MotionEvent.AXIS_RTRIGGER: {
                InputDevice.MotionRange range = getMotionRange(dev, MotionEvent.AXIS_RTRIGGER);

                if (range != null)
                    return range;

                range = getMotionRange(dev, MotionEvent.AXIS_GAS);
                if (range != null)
                    return range;

                range = getMotionRange(dev, MotionEvent.AXIS_THROTTLE);
                if (range != null)
                    return range;

                if (isXInputController(joystick)) {
                    range = getMotionRange(dev, MotionEvent.AXIS_RZ);
                    if (range != null)
                        return range;
                } else if (isSonyDS4Controller(joystick)) {
                    range = getMotionRange(dev, MotionEvent.AXIS_RY);
                    if (range != null)
                        return range;
                }

                return null;
            }

            case MotionEvent.AXIS_HAT_X:
                return getMotionRange(dev, MotionEvent.AXIS_HAT_X);
            case MotionEvent.AXIS_HAT_Y:
                return getMotionRange(dev, MotionEvent.AXIS_HAT_Y);
        }

        return null;
    }

    /**
     * Checks vendor and product id tables first. Any unmatched id, including a listed vendor with
     * an unlisted product, ends at the case-sensitive name check on three spellings.
     */
    private static boolean isXInputController(@NonNull JoystickManager.Joystick joystick) {
        switch (joystick.vid) {
            case 0x045E: // Microsoft
                switch (joystick.pid) {
                    case 0x0202:
                    case 0x0285:
                    case 0x0289:
                    case 0x02D1:
                    case 0x02DD:
                    case 0x02E0:
                    case 0x02EA:
                    case 0x0719:
                        return true;
                    case 0x028E:
                    case 0x028F:
                        return true;
                }
                break;
            case 0x0738: // Mad Catz
                switch (joystick.pid) {
                    case 0x4507:
                    case 0x4516:
                    case 0x4520:
                    case 0x4526:
                    case 0x4536:
                    case 0x4540:
                    case 0x4556:
                    case 0x4566:
                    case 0x4576:
                    case 0x4586:
                    case 0x4588:
                        return true;
                }
                break;

            /* Misc. Xinput devices. */
            case 0x0C12:
                switch (joystick.pid) {
                    case 0x8801:
                    case 0x8802:
                        return true;
                }
                break;
            case 0x0F30:
                if (joystick.pid == 0x0208)
                    return true;
                break;
            case 0x046D: // Logitech
                switch (joystick.pid) {
                    case 0xC21D:
                    case 0xC21E:
                    case 0xC21F:
                        return true;
                }
        }

        // poll stores an empty string when the device reports no name, so polled joysticks never
        // reach this with a null name.
        String name = joystick.name;
        return name.contains("Xbox") || name.contains("XBox") || name.contains("X-Box");
    }

    /**
     * Decided only by whether poll found both AXIS_BRAKE and AXIS_GAS ranges, not by ids; it
     * depends on poll setting those flags before any axis lookup.
     */
    private static boolean isMicrosoftXboxOneSController(JoystickManager.Joystick joystick) {
        return joystick.hasBreakAxis && joystick.hasGasAxis;
    }

    /**
     * This and the following matchers compare only vendor and product ids, except
     * isSteelSeriesController, which also matches by name; their results pick key remaps and
     * deadzones.
     */
    private static boolean isMadCatzCtrlController(@NonNull JoystickManager.Joystick joystick) {
        return joystick.vid == 0x0738 && (
                joystick.pid == 0x5266 ||
                        joystick.pid == 0x5269 ||
                        joystick.pid == 0x5262
        );
    }

    private static boolean isSonyDS4Controller(@NonNull JoystickManager.Joystick joystick) {
        return joystick.vid == 0x054C && (
                joystick.pid == 0x0268 ||
                        joystick.pid == 0x05C4 ||
                        joystick.pid == 0x09CC
        );
    }

    private static boolean isRazerServalController(@NonNull JoystickManager.Joystick joystick) {
        return joystick.vid == 0x1532 && joystick.pid == 0x0900;
    }

    private static boolean isADT1Controller(@NonNull JoystickManager.Joystick joystick) {
        return (joystick.vid == 0x18D1 && joystick.pid == 0x2C40) ||
                (joystick.vid == 0x0B05 && joystick.pid == 0x4500);
    }

    private static boolean isNvidiaShieldController(@NonNull JoystickManager.Joystick joystick) {
        return joystick.vid == 0x0955 && (
                joystick.pid == 0x7210 ||
                        joystick.pid == 0x7214
        );
    }

    private static boolean isSteelSeriesController(@NonNull JoystickManager.Joystick joystick) {
        return (joystick.vid == 0x0111 && joystick.pid == 0x1419) || joystick.name.contains("SteelSeries");
    }

    private static boolean isSatechiGamepadController(@NonNull JoystickManager.Joystick joystick) {
        return joystick.vid == 0x11C0 && joystick.pid == 0x5100;
    }

    @Nullable
    private static InputDevice.MotionRange getMotionRange(InputDevice dev, int axis) {
        // First get the axis for the source marked as a joystick
        final InputDevice.MotionRange range;
        range = dev.getMotionRange(axis, InputDevice.SOURCE_JOYSTICK);
        if (range != null) {
            return range;
        } else {
            // Otherwise fall back to the gamepad source
            return dev.getMotionRange(axis, InputDevice.SOURCE_GAMEPAD);
        }
    }

    /**
     * Virtual devices are rejected. A device passes if its sources include the joystick class, the
     * gamepad source or the dpad source, so a dpad-only device passes here and is then dropped by
     * poll's stick-axis requirement.
     */
    private static boolean isDeviceJoystick(@Nullable InputDevice input) {
        if (input == null) return false;
        if (input.isVirtual()) return false;

        final int sources = input.getSources();
        // Joystick-class, gamepad and dpad sources are all treated as joysticks
        return (((sources & InputDevice.SOURCE_CLASS_JOYSTICK) == InputDevice.SOURCE_CLASS_JOYSTICK)
                || ((sources & InputDevice.SOURCE_GAMEPAD) == InputDevice.SOURCE_GAMEPAD)
                || ((sources & InputDevice.SOURCE_DPAD) == InputDevice.SOURCE_DPAD));
    }

    /**
     * Source constants combine a class bit with a device bit, so the whole mask is compared rather
     * than testing any single set bit.
     */
    private static boolean isEventGamePad(@NonNull InputEvent event) {
        return (event.getSource() & InputDevice.SOURCE_GAMEPAD) == InputDevice.SOURCE_GAMEPAD;
    }

    private static boolean isEventJoystick(@NonNull InputEvent event) {
        return (event.getSource() & InputDevice.SOURCE_JOYSTICK) == InputDevice.SOURCE_JOYSTICK;
    }

    private static boolean isEventDpad(@NonNull InputEvent event) {
        return (event.getSource() & InputDevice.SOURCE_DPAD) == InputDevice.SOURCE_DPAD;
    }

    /**
     * Rewrites a raw key into the common layout used by toWindowsGamecode; -1 means drop, and
     * handle then returns false because -1 is neither a gamepad nor a dpad key. Rules run top to
     * bottom and the first match wins, so controller-specific remaps beat the generic scan-code
     * and missing-button rules below.
     */
    private static int toStandardKeycode(Joystick joystick, int keyCode, int scanCode) {
        if (isSatechiGamepadController(joystick)) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return KeyEvent.KEYCODE_BUTTON_SELECT;
            } else if (keyCode == KeyEvent.KEYCODE_MENU) {
                return KeyEvent.KEYCODE_BUTTON_START;
            }
        }

        // For this controller the scan code alone decides, and any unlisted scan code, dpad keys
        // included, returns -1 before any later rule runs.
        if (isSonyDS4Controller(joystick)) { // Sony DUALSHOCK 4
            switch (scanCode) {
                case 304:
                    return KeyEvent.KEYCODE_BUTTON_X;
                case 305:
                    return KeyEvent.KEYCODE_BUTTON_A;
                case 306:
                    return KeyEvent.KEYCODE_BUTTON_B;
                case 307:
                    return KeyEvent.KEYCODE_BUTTON_Y;
                case 308:
                    return KeyEvent.KEYCODE_BUTTON_L1;
                case 309:
                    return KeyEvent.KEYCODE_BUTTON_R1;
                case 312:
                    return KeyEvent.KEYCODE_BUTTON_SELECT;
                case 313:
                    return KeyEvent.KEYCODE_BUTTON_START;
                case 314:
                    return KeyEvent.KEYCODE_BUTTON_THUMBL;
                case 315:
                    return KeyEvent.KEYCODE_BUTTON_THUMBR;
                case 316:
                    return KeyEvent.KEYCODE_BUTTON_MODE;
                default:
                    return -1;
            }
        }

        // Only applied when Android produced no key code for the press; otherwise the key code
        // goes on to the later rules.
        if (isRazerServalController(joystick) && keyCode == KeyEvent.KEYCODE_UNKNOWN) {
            switch (scanCode) {
                case 314:
                    return KeyEvent.KEYCODE_BUTTON_SELECT;
                case 315:
                    return KeyEvent.KEYCODE_BUTTON_START;
            }
        }

        // Pads matched by isMicrosoftXboxOneSController only remap BACK. Other matched pads are
        // remapped by scan code, and scan codes not listed fall through to the generic rules.
        if (isXInputController(joystick)) {
            if (isMicrosoftXboxOneSController(joystick)) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return KeyEvent.KEYCODE_BUTTON_SELECT;
                }
            } else {
                /* Ok, then we must be reading a 360 or One pad */
                if (scanCode == 0x008B)
                    return KeyEvent.KEYCODE_BUTTON_MODE;

                switch (scanCode) {
                    case 306:
                        return KeyEvent.KEYCODE_BUTTON_X;
                    case 307:
                        return KeyEvent.KEYCODE_BUTTON_Y;
                    case 308:
                        return KeyEvent.KEYCODE_BUTTON_L1;
                    case 309:
                        return KeyEvent.KEYCODE_BUTTON_R1;
                    case 310:
                        return KeyEvent.KEYCODE_BUTTON_SELECT;
                    case 311:
                        return KeyEvent.KEYCODE_BUTTON_START;
                    case 312:
                        return KeyEvent.KEYCODE_BUTTON_THUMBL;
                    case 313:
                        return KeyEvent.KEYCODE_BUTTON_THUMBR;
                }
            }
        }


        if (isSteelSeriesController(joystick)) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return KeyEvent.KEYCODE_BUTTON_SELECT;
            }
        }

        if (isADT1Controller(joystick)) {
            if (keyCode == KeyEvent.KEYCODE_BUTTON_MODE) {
                return KeyEvent.KEYCODE_BUTTON_SELECT;
            }
        }


        if (isMadCatzCtrlController(joystick)) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return KeyEvent.KEYCODE_BUTTON_SELECT;
            }
        }


        // These scan codes become dpad directions for any controller that reaches this point,
        // before the hat check below.
        switch (scanCode) {
            case 0x02C0:
                return KeyEvent.KEYCODE_DPAD_LEFT;
            case 0x02C1:
                return KeyEvent.KEYCODE_DPAD_RIGHT;
            case 0x02C2:
                return KeyEvent.KEYCODE_DPAD_UP;
            case 0x02C3:
                return KeyEvent.KEYCODE_DPAD_DOWN;
        }

        // When the device has a hat range, dpad key codes are dropped so the direction comes from
        // handleDpad's motion events instead of being reported twice.
        if (joystick.axis.get(MotionEvent.AXIS_HAT_X) != null) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    return -1;
            }
        }

        if (joystick.axis.get(MotionEvent.AXIS_HAT_Y) != null) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    return -1;
            }
        }

        // Likewise a digital L2/R2 is dropped when an analog trigger range is mapped, since
        // handleAxis reports that trigger.
        if (keyCode == KeyEvent.KEYCODE_BUTTON_L2 && joystick.axis.get(MotionEvent.AXIS_LTRIGGER) != null)
            return -1;
        else if (keyCode == KeyEvent.KEYCODE_BUTTON_R2 && joystick.axis.get(MotionEvent.AXIS_RTRIGGER) != null)
            return -1;

        /* Handle missing button */
        if (keyCode == KeyEvent.KEYCODE_BACK && !joystick.hasSelectButton)
            return KeyEvent.KEYCODE_BUTTON_SELECT;

        // A device without a SELECT button has MODE (and BACK, above) sent as SELECT, and one
        // without a MODE button has MENU sent as MODE. For example, pressing MODE on a pad lacking
        // SELECT reaches the engine as button 9.
        if (keyCode == KeyEvent.KEYCODE_BUTTON_MODE && !joystick.hasSelectButton)
            return KeyEvent.KEYCODE_BUTTON_SELECT;

        if (keyCode == KeyEvent.KEYCODE_MENU && !joystick.hasModeButton)
            return KeyEvent.KEYCODE_BUTTON_MODE;

        return keyCode;
    }

    /**
     * hasKeys returns one boolean per key queried; only one key is asked here.
     */
    private static boolean hasKey(@NonNull InputDevice device, int key) {
        return device.hasKeys(key)[0];
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mInputEngine != null) {
            for (int i = 0; i < mJoysticks.size(); i++) {
                Joystick joystick = mJoysticks.valueAt(i);
                Dog.d("Sending onGamepadPlugged(" + joystick.id + ")");
                mInputEngine.onGamepadPlugged(joystick.id);
            }
        }
        poll();
        mInputManager.registerInputDeviceListener(this, null);
    }

    /**
     * Unregisters first so no device callback triggers a poll during teardown. Joysticks dropped
     * here send no disconnect broadcast, and the blacklist is kept across stop and start.
     */
    @Override
    public void onStop() {
        mInputManager.unregisterInputDeviceListener(this);
        if (mInputEngine != null) {
            for (int i = 0; i < mJoysticks.size(); i++) {
                Joystick joystick = mJoysticks.valueAt(i);
                Dog.d("Sending onGamepadUnplugged(" + joystick.id + ")");
                mInputEngine.onGamepadUnplugged(joystick.id);
            }
        }

        mJoysticks.clear();
    }

    @Override
    public boolean handle(KeyEvent event) {
        if (mInputEngine == null)
            return false;

        // Only key events from gamepad, dpad or joystick sources of a tracked device are handled;
        // everything else returns false.
        if (isEventGamePad(event) || isEventDpad(event) || isEventJoystick(event)) {
            Joystick joystick = getJoystick(event.getDeviceId());

            if (joystick == null) return false;

            int keyCode = toStandardKeycode(joystick, event.getKeyCode(), event.getScanCode());

            if (KeyEvent.isGamepadButton(keyCode) || isDpadButton(keyCode)) {
                // Null ranges here mean the device sends these controls only as keys, so the key
                // path reports them as hat or axis events itself.
                InputDevice.MotionRange hAxis = joystick.axis.get(MotionEvent.AXIS_HAT_X);
                InputDevice.MotionRange vAxis = joystick.axis.get(MotionEvent.AXIS_HAT_Y);

                InputDevice.MotionRange ltrigger = joystick.axis.get(MotionEvent.AXIS_LTRIGGER);
                InputDevice.MotionRange rtrigger = joystick.axis.get(MotionEvent.AXIS_RTRIGGER);

                switch (event.getAction()) {
                    case KeyEvent.ACTION_DOWN: {
                        switch (keyCode) {
                            // Without a hat range, each direction is stored in history and the
                            // stored other direction is sent with it; holding left and then
                            // pressing up sends (-1, -1). With a hat range the switch breaks and
                            // handle returns false.
                            case KeyEvent.KEYCODE_DPAD_LEFT:
                                if (hAxis == null) {
                                    joystick.history.put(MotionEvent.AXIS_HAT_X, -1);
                                    mInputEngine.onGamepadHatEvent(joystick.id,
                                            joystick.history.get(MotionEvent.AXIS_HAT_X),
                                            joystick.history.get(MotionEvent.AXIS_HAT_Y));
                                    return true;
                                }
                                break;
                            case KeyEvent.KEYCODE_DPAD_RIGHT:
                                if (hAxis == null) {
                                    joystick.history.put(MotionEvent.AXIS_HAT_X, 1f);
                                    mInputEngine.onGamepadHatEvent(joystick.id,
                                            joystick.history.get(MotionEvent.AXIS_HAT_X),
                                            joystick.history.get(MotionEvent.AXIS_HAT_Y));
                                    return true;
                                }
                                break;

                            case KeyEvent.KEYCODE_DPAD_UP:
                                if (vAxis == null) {
                                    joystick.history.put(MotionEvent.AXIS_HAT_Y, -1);
                                    mInputEngine.onGamepadHatEvent(joystick.id,
                                            joystick.history.get(MotionEvent.AXIS_HAT_X),
                                            joystick.history.get(MotionEvent.AXIS_HAT_Y));
                                    return true;
                                }
                                break;
                            case KeyEvent.KEYCODE_DPAD_DOWN:
                                if (vAxis == null) {
                                    joystick.history.put(MotionEvent.AXIS_HAT_Y, 1);
                                    mInputEngine.onGamepadHatEvent(joystick.id,
                                            joystick.history.get(MotionEvent.AXIS_HAT_X),
                                            joystick.history.get(MotionEvent.AXIS_HAT_Y));
                                    return true;
                                }
                                break;

                            // Without an analog trigger, L2/R2 keys are sent as full-scale axis
                            // values: Short.MAX_VALUE on press and Short.MIN_VALUE on release.
                            // History records 1 or -1, the normalised values handleAxis uses.
                            case KeyEvent.KEYCODE_BUTTON_L2:
                                if (ltrigger == null) {
                                    joystick.history.put(MotionEvent.AXIS_LTRIGGER, 1);
                                    mInputEngine.onGamepadAxisEvent(
                                            joystick.id, toWindowsAxis(MotionEvent.AXIS_LTRIGGER), Short.MAX_VALUE);
                                    return true;
                                }
                                break;

                            case KeyEvent.KEYCODE_BUTTON_R2:
                                if (rtrigger == null) {
                                    joystick.history.put(MotionEvent.AXIS_RTRIGGER, 1);
                                    mInputEngine.onGamepadAxisEvent(
                                            joystick.id, toWindowsAxis(MotionEvent.AXIS_RTRIGGER), Short.MAX_VALUE);
                                    return true;
                                }
                                break;

                            // Every other button, DPAD_CENTER included, goes through
                            // toWindowsGamecode; codes it does not map are still sent, as 0x7fff.
                            default: {
                                mInputEngine.onGamepadKeyEvent(joystick.id, toWindowsGamecode(keyCode), true);
                                return true;
                            }
                        }
                        break;
                    }

                    case KeyEvent.ACTION_UP: {
                        switch (keyCode) {
                            // Releasing either horizontal direction re-centres X only, keeping the
                            // stored Y, so a held vertical direction survives.
                            case KeyEvent.KEYCODE_DPAD_LEFT:
                            case KeyEvent.KEYCODE_DPAD_RIGHT:
                                if (hAxis == null) {
                                    joystick.history.put(MotionEvent.AXIS_HAT_X, 0);
                                    mInputEngine.onGamepadHatEvent(joystick.id,
                                            joystick.history.get(MotionEvent.AXIS_HAT_X),
                                            joystick.history.get(MotionEvent.AXIS_HAT_Y));
                                    return true;
                                }
                                break;
                            case KeyEvent.KEYCODE_DPAD_UP:
                            case KeyEvent.KEYCODE_DPAD_DOWN:
                                if (vAxis == null) {
                                    joystick.history.put(MotionEvent.AXIS_HAT_Y, 0);
                                    mInputEngine.onGamepadHatEvent(joystick.id,
                                            joystick.history.get(MotionEvent.AXIS_HAT_X),
                                            joystick.history.get(MotionEvent.AXIS_HAT_Y));
                                    return true;
                                }
                                break;

                            case KeyEvent.KEYCODE_BUTTON_L2:
                                if (ltrigger == null) {
                                    joystick.history.put(MotionEvent.AXIS_LTRIGGER, -1);
                                    mInputEngine.onGamepadAxisEvent(
                                            joystick.id, toWindowsAxis(MotionEvent.AXIS_LTRIGGER), Short.MIN_VALUE);
                                    return true;
                                }
                                break;
                            case KeyEvent.KEYCODE_BUTTON_R2:
                                if (rtrigger == null) {
                                    joystick.history.put(MotionEvent.AXIS_RTRIGGER, -1);
                                    mInputEngine.onGamepadAxisEvent(
                                            joystick.id, toWindowsAxis(MotionEvent.AXIS_RTRIGGER), Short.MIN_VALUE);
                                    return true;
                                }
                                break;

                            default: {
                                mInputEngine.onGamepadKeyEvent(joystick.id, toWindowsGamecode(keyCode), false);
                                return true;
                            }
                        }
                        break;
                    }

                    case KeyEvent.ACTION_MULTIPLE: {
                        if (keyCode == KeyEvent.KEYCODE_UNKNOWN) {
                            Dog.e("Unhandled keyboard input : " + event.getCharacters());
                            break;
                        }

                        // The loop body runs getRepeatCount() + 1 times; a repeat count of 2 sends
                        // three press/release pairs.
                        int repeat = event.getRepeatCount();
                        while (repeat-- >= 0) {
                            mInputEngine.onGamepadKeyEvent(joystick.id, toWindowsGamecode(keyCode), true);
                            mInputEngine.onGamepadKeyEvent(joystick.id, toWindowsGamecode(keyCode), false);
                        }

                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Only ACTION_MOVE is handled. A historyPos of -1 makes handleAxis and handleDpad read current
     * values only, so batched historical samples in the event are not reported.
     */
    @Override
    public boolean handle(MotionEvent event) {
        if (mInputEngine == null)
            return false;

        if (!(isEventJoystick(event) || isEventDpad(event) || isEventGamePad(event)))
            return false;

        if (event.getActionMasked() != MotionEvent.ACTION_MOVE)
            return false;

        Joystick joystick = getJoystick(event.getDeviceId());

        // Axes and the hat are each compared with their own history, so one event may produce
        // several engine calls or none.
        if (joystick != null) {
            handleAxis(event, joystick, -1);
            handleDpad(event, joystick, -1);
            return true;
        }

        return false;
    }


    /**
     * Device callbacks rescan everything. A changed device that is already tracked is skipped by
     * poll, so its ranges and deadzones are not rebuilt.
     */
    @Override
    public void onInputDeviceAdded(int deviceId) {
        poll();
    }

    @Override
    public void onInputDeviceChanged(int deviceId) {
        poll();
    }

    @Override
    public void onInputDeviceRemoved(int deviceId) {
        poll();
    }

    /**
     * Clearing the engine first unplugs every joystick from the old engine. poll runs before
     * super.setInputEngine, so joysticks it connects are announced to the previous engine, if any;
     * afterwards every tracked joystick is announced to whatever mInputEngine then holds.
     */
    @Override
    public void setInputEngine(InputEngine inputEngine) {
        if (mInputEngine != null && inputEngine == null) {
            for (int i = 0; i < mJoysticks.size(); i++) {
                Joystick joystick = mJoysticks.valueAt(i);
                Dog.d("Sending onGamepadUnplugged(" + joystick.id + ")");
                mInputEngine.onGamepadUnplugged(joystick.id);
            }
        }

        poll();

        super.setInputEngine(inputEngine);

        if (mInputEngine != null) {
            for (int i = 0; i < mJoysticks.size(); i++) {
                Joystick joystick = mJoysticks.valueAt(i);
                Dog.d("Sending onGamepadPlugged(" + joystick.id + ")");
                mInputEngine.onGamepadPlugged(joystick.id);
            }
        }
    }

    /**
     * Returns the smallest slot in 1..MAX_HANDLED_JOYSTICK not used by a tracked joystick, or -1
     * when all are taken; with slots 1 and 3 in use it returns 2.
     */
    private int getAvailableWindowsId() {
        int size = mJoysticks.size();
        for (int i = 1; i <= MAX_HANDLED_JOYSTICK; i++) {
            int j;
            // The empty-bodied loop stops at the first joystick using slot i; j equal to size
            // means the slot is free.
            for (j = 0; j < size && mJoysticks.valueAt(j).id != i; j++) ;
            if (j == size)
                return i;
        }
        return -1;
    }

    @Nullable
    private Joystick getJoystick(int deviceId) {
        return mJoysticks.get(deviceId);
    }

    /**
     * For each mapped axis, reads the device axis behind the range, normalises it to -1..1, zeroes
     * stick readings inside the deadzone, and sends it only when it differs from the last value
     * stored in history.
     */
    private void handleAxis(MotionEvent event, Joystick joystick, int historyPos) {
        int actionIndex = event.getActionIndex();

        for (int axis : JOYSTICK_N_TRIGGER_RELEVANT_AXIS) {
            InputDevice.MotionRange range = joystick.axis.get(axis);
            if (range == null)
                continue;

            float value = historyPos < 0 ?
                    event.getAxisValue(range.getAxis(), actionIndex) :
                    event.getHistoricalAxisValue(range.getAxis(), actionIndex, historyPos);

            // Normalize between -1 and 1
            float min = range.getMin();
            float max = range.getMax();

            // Maps min..max linearly onto -1..1: a stick range of -1..1 reading 0.5 stays 0.5,
            // while a trigger range of 0..1 gives -1 at rest, 1 fully pressed and -0.5 at 0.25.
            value = (value - min) / (max - min) * 2 - 1;
            // A stick reading within its deadzone around the centre is sent as the centre.
            if (axis != TRIGGER_RELEVANT_AXIS[0] && axis != TRIGGER_RELEVANT_AXIS[1]
                    && Math.abs(value) < joystick.deadzone.get(axis))
                value = 0;

            // poll seeds every mapped axis, so the negative-infinity default applies only to an
            // axis with no history entry, which then always sends on its first reading.
            float oldValue = joystick.history.get(axis, Float.NEGATIVE_INFINITY);
            if (oldValue != value) {
                // The float-to-short cast drops the fraction: 0.5 gives 16383, and a released
                // trigger at -1 gives -32767.
                short axisValue = (short) (Short.MAX_VALUE * value);

                // Y and RZ are sent with the sign flipped, so a stick reading of -1 becomes -32767
                // and is sent as 32767.
                if (axis == MotionEvent.AXIS_Y || axis == MotionEvent.AXIS_RZ) {
                    /* We can't negate the short since the max short + 1 will overflow */
                    if (axisValue == Short.MIN_VALUE) {
                        axisValue++;
                    }
                    axisValue = (short) -axisValue;

                }

                Dog.i("Sending: axis: " + toWindowsAxis(axis) + " -> " + axisValue);
                mInputEngine.onGamepadAxisEvent(joystick.id, toWindowsAxis(axis), axisValue);
                // History keeps the value after deadzone clamping, so jitter inside the deadzone
                // keeps producing 0 and sends nothing.
                joystick.history.put(axis, value);
            }
        }
    }

    /**
     * Needs both hat ranges. The hat is sent rounded, so 0.6 becomes 1 and -0.4 becomes 0, but
     * change is detected on raw values, so a small float change sends even when the rounded pair
     * is unchanged.
     */
    private void handleDpad(MotionEvent event, Joystick joystick, int historyPos) {
        int actionIndex = event.getActionIndex();

        InputDevice.MotionRange hAxis = joystick.axis.get(MotionEvent.AXIS_HAT_X);
        InputDevice.MotionRange vAxis = joystick.axis.get(MotionEvent.AXIS_HAT_Y);

        if (hAxis != null && vAxis != null) {
            int xAxis = hAxis.getAxis();
            float hatX = historyPos < 0 ?
                    event.getAxisValue(xAxis, actionIndex) :
                    event.getHistoricalAxisValue(xAxis, actionIndex, historyPos);
            float oldX = joystick.history.get(MotionEvent.AXIS_HAT_X, Float.NEGATIVE_INFINITY);

            int yAxis = vAxis.getAxis();
            float hatY = historyPos < 0 ?
                    event.getAxisValue(yAxis, actionIndex) :
                    event.getHistoricalAxisValue(yAxis, actionIndex, historyPos);
            float oldY = joystick.history.get(MotionEvent.AXIS_HAT_Y, Float.NEGATIVE_INFINITY);

            if (oldX != hatX || oldY != hatY) {
                mInputEngine.onGamepadHatEvent(joystick.id, Math.round(hatX), Math.round(hatY));
                // History is keyed by range.getAxis(), which for hat ranges from
                // getRangeForStandardAxis is AXIS_HAT_X or AXIS_HAT_Y, the same keys the key path
                // writes.
                joystick.history.put(xAxis, hatX);
                joystick.history.put(yAxis, hatY);
            }
        }
    }

    /**
     * The joystick is stored and announced only if a slot is free. Otherwise it is neither stored
     * nor blacklisted, so every later poll rebuilds it, retries and logs again until a slot frees
     * up.
     */
    private void onJoystickConnected(@NonNull Joystick joystick) {
        joystick.id = getAvailableWindowsId();

        if (joystick.id > 0) {
            Dog.i("Found new joystick " + joystick.name + " (" + joystick.device_id + " // " + joystick.id + ") {0x" + Integer.toHexString(joystick.vid) + ":0x" + Integer.toHexString(joystick.pid) + "}");

            if (mInputEngine != null) {
                mInputEngine.onGamepadPlugged(joystick.id);
            }

            mJoysticks.put(joystick.device_id, joystick);

            mBroadcastManager.sendBroadcast(new Intent(ACTION_JOYSTICK_CONNECTED).putExtra(EXTRA_JOYSTICK, joystick));
        } else {
            Dog.e("Too many device attached, could not set a proper device id  " + joystick.name + " (" + joystick.device_id + ")");
        }
    }

    /**
     * The engine is told the joystick's old slot; removing it from mJoysticks frees that slot for
     * getAvailableWindowsId.
     */
    private void onJoystickDisconnected(@NonNull Joystick joystick) {
        Dog.i("Joystick removed " + joystick.name + " (" + joystick.device_id + " // " + joystick.id + ") {0x" + Integer.toHexString(joystick.vid) + ":0x" + Integer.toHexString(joystick.pid) + "}");

        if (mInputEngine != null)
            mInputEngine.onGamepadUnplugged(joystick.id);
        mJoysticks.remove(joystick.device_id);

        mBroadcastManager.sendBroadcast(new Intent(ACTION_JOYSTICK_DISCONNECTED).putExtra(EXTRA_JOYSTICK, joystick));
    }

    /**
     * First adds every device not yet tracked or blacklisted, then disconnects tracked joysticks
     * whose ids the system no longer lists. A slot freed in the second pass is only reused on the
     * next poll.
     */
    @MainThread
    private void poll() {
        int[] monitoredDeviceIds = mInputManager.getInputDeviceIds();

        // The label lets a missing stick axis abandon the half-built joystick and move straight to
        // the next device.
        deviceLoop:
        for (int index = monitoredDeviceIds.length - 1; index > -1; --index) {
            int deviceId = monitoredDeviceIds[index];

            if (mBlacklist.contains(deviceId))
                continue;

            if (getJoystick(deviceId) != null)
                continue;

            InputDevice device = mInputManager.getInputDevice(deviceId);

            if (device == null || !isDeviceJoystick(device)) {
                mBlacklist.add(deviceId);
                continue;
            }

            // Name, ids and the button and axis flags are filled before any
            // getRangeForStandardAxis call, because the id matchers and
            // isMicrosoftXboxOneSController read them.
            Joystick joystick = new Joystick();

            joystick.name = device.getName() != null ? device.getName() : "";
            joystick.vid = device.getVendorId();
            joystick.pid = device.getProductId();

            if (hasKey(device, KeyEvent.KEYCODE_BUTTON_SELECT)) {
                joystick.hasSelectButton = true;
            }

            if (hasKey(device, KeyEvent.KEYCODE_BUTTON_MODE)) {
                joystick.hasModeButton = true;
            }

            if (getMotionRange(device, MotionEvent.AXIS_GAS) != null)
                joystick.hasGasAxis = true;

            if (getMotionRange(device, MotionEvent.AXIS_BRAKE) != null)
                joystick.hasBreakAxis = true;

            joystick.device_id = deviceId;

            // Default resting values for controls that may only arrive as keys: hat centred at 0,
            // triggers released at -1. A mapped range below replaces them.
            joystick.history.put(DPAD_RELEVANT_AXIS[0], 0);
            joystick.history.put(DPAD_RELEVANT_AXIS[1], 0);
            joystick.history.put(TRIGGER_RELEVANT_AXIS[0], -1);
            joystick.history.put(TRIGGER_RELEVANT_AXIS[1], -1);

            for (int standardAxis : JOYSTICK_RELEVANT_AXIS) {
                InputDevice.MotionRange range = getRangeForStandardAxis(standardAxis, device, joystick);

                // A stick axis with no range blacklists the device for good, and the partly filled
                // joystick is discarded.
                if (range == null) {
                    mBlacklist.add(deviceId);
                    continue deviceLoop;
                }

                float deadzone = getDeadzone(joystick, standardAxis, range);
                // getRange() is max - min, so a -1..1 stick seeds 0 and a 0..1 trigger seeds -1,
                // the same values handleAxis produces at rest, and nothing is sent until the
                // control moves.
                float resting = range.getRange() - 2;

                Dog.i("Mapping axis " + MotionEvent.axisToString(standardAxis) + " -> " +
                        MotionEvent.axisToString(range.getAxis()) + " Deadzone : " + deadzone +
                        ", Resting : " + resting);

                joystick.axis.put(standardAxis, range);
                joystick.deadzone.put(standardAxis, deadzone);
                joystick.history.put(standardAxis, resting);
            }

            // Triggers are optional; without a range the key path emulates them from L2/R2.
            for (int standardAxis : TRIGGER_RELEVANT_AXIS) {
                InputDevice.MotionRange range = getRangeForStandardAxis(standardAxis, device, joystick);

                if (range != null) {
                    float deadzone = getDeadzone(joystick, standardAxis, range);
                    float resting = range.getRange() - 2;

                    Dog.i("Mapping axis " + MotionEvent.axisToString(standardAxis) + " -> " +
                            MotionEvent.axisToString(range.getAxis()) + " Deadzone : " + deadzone +
                            ", Resting : " + resting);

                    joystick.axis.put(standardAxis, range);
                    joystick.deadzone.put(standardAxis, deadzone);
                    joystick.history.put(standardAxis, resting);
                }
            }

            // Hat axes are optional; without them dpad keys are turned into hat events in
            // handle(KeyEvent).
            for (int standardAxis : DPAD_RELEVANT_AXIS) {
                InputDevice.MotionRange range = getRangeForStandardAxis(standardAxis, device, joystick);

                if (range != null) {
                    float deadzone = getDeadzone(joystick, standardAxis, range);
                    float resting = range.getRange() - 2;

                    Dog.i("Mapping axis " + MotionEvent.axisToString(standardAxis) + " -> " +
                            MotionEvent.axisToString(range.getAxis()) + " Deadzone : " + deadzone +
                            ", Resting : " + resting);

                    joystick.axis.put(standardAxis, range);
                    joystick.deadzone.put(standardAxis, deadzone);
                    joystick.history.put(standardAxis, resting);
                }
            }

            onJoystickConnected(joystick);
        }

        int size = mJoysticks.size();
        // Runs from the end because onJoystickDisconnected removes from mJoysticks, which shifts
        // the indices after the removed entry; entries not yet visited keep their index.
        for (int i = size - 1; i >= 0; i--) {
            int identifier = mJoysticks.keyAt(i);
            int j;
            // The empty-bodied loop reaches monitoredDeviceIds.length only when the tracked id is
            // no longer listed by the system.
            for (j = 0; j < monitoredDeviceIds.length && identifier != monitoredDeviceIds[j]; j++) ;

            if (j == monitoredDeviceIds.length) {
                Joystick joystick = getJoystick(identifier);
                if (joystick != null) {
                    onJoystickDisconnected(joystick);
                }
            }
        }
    }

    /**
     * DPAD_CENTER counts as a dpad key but has no hat handling, so handle sends it through
     * toWindowsGamecode's default.
     */
    private static boolean isDpadButton(int keyCode) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_DPAD_CENTER:
                return true;
        }
        return false;
    }

    /**
     * Only called here with the four stick axes and two trigger axes; any other axis would also
     * give 0, the same as AXIS_Z.
     */
    private int toWindowsAxis(int axis) {
        switch (axis) {
            case MotionEvent.AXIS_X:
                return 2;
            case MotionEvent.AXIS_Y:
                return 3;
            case MotionEvent.AXIS_Z:
                return 0;
            case MotionEvent.AXIS_RZ:
                return 1;
            case MotionEvent.AXIS_LTRIGGER:
                return 4;
            case MotionEvent.AXIS_RTRIGGER:
                return 5;

            default:
                return 0;
        }
    }

    /* Maps Android keycodes to Windows gamepad button indices */
    private int toWindowsGamecode(int keycode) {
        // Named buttons and numbered BUTTON_n keys share indices; BUTTON_A and BUTTON_1 both give
        // 2. Unmapped codes return 0x7fff, which handle still sends to the engine.
        switch (keycode) {
            case KeyEvent.KEYCODE_BUTTON_A:
            case KeyEvent.KEYCODE_BUTTON_1:
                return 2;
            case KeyEvent.KEYCODE_BUTTON_B:
            case KeyEvent.KEYCODE_BUTTON_2:
                return 3;
            case KeyEvent.KEYCODE_BUTTON_C:
            case KeyEvent.KEYCODE_BUTTON_12:
                return 11;
            case KeyEvent.KEYCODE_BUTTON_X:
            case KeyEvent.KEYCODE_BUTTON_3:
                return 0;
            case KeyEvent.KEYCODE_BUTTON_Y:
            case KeyEvent.KEYCODE_BUTTON_4:
                return 1;
            case KeyEvent.KEYCODE_BUTTON_Z:
            case KeyEvent.KEYCODE_BUTTON_13:
                return 12;
            case KeyEvent.KEYCODE_BUTTON_L1:
            case KeyEvent.KEYCODE_BUTTON_5:
                return 7;
            case KeyEvent.KEYCODE_BUTTON_R1:
            case KeyEvent.KEYCODE_BUTTON_6:
                return 6;
            case KeyEvent.KEYCODE_BUTTON_L2:
            case KeyEvent.KEYCODE_BUTTON_15:
                return 14;
            case KeyEvent.KEYCODE_BUTTON_R2:
            case KeyEvent.KEYCODE_BUTTON_14:
                return 13;
            case KeyEvent.KEYCODE_BUTTON_THUMBL:
            case KeyEvent.KEYCODE_BUTTON_9:
                return 5;
            case KeyEvent.KEYCODE_BUTTON_THUMBR:
            case KeyEvent.KEYCODE_BUTTON_10:
                return 4;
            case KeyEvent.KEYCODE_BUTTON_START:
            case KeyEvent.KEYCODE_BUTTON_8:
                return 8;
            case KeyEvent.KEYCODE_BUTTON_SELECT:
            case KeyEvent.KEYCODE_BUTTON_7:
                return 9;
            case KeyEvent.KEYCODE_BUTTON_MODE:
            case KeyEvent.KEYCODE_BUTTON_11:
                return 10;
            case KeyEvent.KEYCODE_BUTTON_16:
                return 15;

            default:
                break;
        }

        return 0x7fff;
    }

    /**
     * Per-device state. The public identity fields are parcelled; the button flags, ranges,
     * deadzones and history live only in the manager that built the object and are absent from a
     * copy read back from a Parcel.
     */
    public static class Joystick implements Parcelable {
        /**
         * Rebuilds a Joystick by reading the fields in the exact order writeToParcel writes them,
         * so the two must change together.
         */
        public static final Creator<Joystick> CREATOR = new Creator<Joystick>() {
            @Override
            public Joystick createFromParcel(Parcel parcel) {
                return new Joystick(parcel);
            }

            @Override
            public Joystick[] newArray(int i) {
                return new Joystick[i];
            }
        };


        /**
         * Engine slot from getAvailableWindowsId, 1..MAX_HANDLED_JOYSTICK for a tracked joystick,
         * or -1 for one that found no slot and was never stored.
         */
        public int id;
        public String name;
        /**
         * Android device id, used as the key in mJoysticks and for matching against
         * getInputDeviceIds() in poll.
         */
        public int device_id;
        public int vid;
        public int pid;

        /**
         * Set by poll from hasKeys and from whether AXIS_GAS and AXIS_BRAKE ranges exist, before
         * axis mapping reads them.
         */
        private boolean hasSelectButton;
        private boolean hasModeButton;
        private boolean hasGasAxis;
        private boolean hasBreakAxis;

        /**
         * Maps each standard axis to the device range actually read, which may belong to a
         * different device axis.
         */
        private SparseArray<InputDevice.MotionRange> axis = new SparseArray<>();
        private SparseFloatArray deadzone = new SparseFloatArray();
        /**
         * Last value sent per axis, normalised for sticks and triggers and raw for the hat;
         * written by both the key path and the motion path.
         */
        private SparseFloatArray history = new SparseFloatArray();

        public Joystick() {
        }

        protected Joystick(Parcel in) {
            id = in.readInt();
            name = in.readString();
            device_id = in.readInt();
            vid = in.readInt();
            pid = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(id);
            parcel.writeString(name);
            parcel.writeInt(device_id);
            parcel.writeInt(vid);
            parcel.writeInt(pid);
        }
    }
}
