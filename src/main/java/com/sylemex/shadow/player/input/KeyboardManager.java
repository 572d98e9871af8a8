/*
 * Turns Android key events from hardware and soft keyboards into input for the inherited input
 * engine. For each event it picks a scan code, a virtual-key code or a Unicode character.
 * handle(KeyEvent) first drops events it should leave to the system. It then tries getScancode,
 * falls back to the device's KeyCharacterMap, and last tries getVirtualKey, so each key goes to
 * the engine through one kind of call. Key-down, key-up and multiple-action events all use that
 * order, and multiple-action events are expanded into press/release pairs. On key-down, D-pad keys
 * also inject extra scan-code sequences or open the player menu through the presenter, and
 * character maps are cached per device id in a map that all events share.
 */
package com.sylemex.shadow.player.input;

import android.support.v4.util.SparseArrayCompat;
import android.view.InputDevice;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.sylemex.shadow.common.utils.dog.Dog;
import com.sylemex.shadow.ui.player.PlayerContract;

/**
 * Apart from the cached character maps, no state is kept between events: each call to handle
 * decides from the event alone.
 */
public class KeyboardManager extends BaseInputManager {
    /**
     * Keyed by InputDevice id and filled lazily by getKeyCharacterMap. It is never cleared, so a
     * map fetched once is reused for every later event that carries the same device id.
     */
    private final SparseArrayCompat<KeyCharacterMap> mKeyMapCache = new SparseArrayCompat<>();
    /**
     * Used only to open the menu when a D-pad up press also has a mappable scan code.
     */
    private PlayerContract.Presenter playerPresenter;

    public KeyboardManager(PlayerContract.Presenter presenter) {
        this.playerPresenter = presenter;
    }

    /**
     * Converts the raw scan code of a KeyEvent into the code sent to the engine, or returns -1
     * when there is none; keycode appears only in log messages. Codes 1 to 88 pass through
     * unchanged, and the listed codes above 88 become extended codes. Unlisted codes from 89 to
     * 127 pass through after an error log, and everything else gives -1. For example 30 gives 30,
     * 105 gives 0xE04B, 120 gives 120 with a log line, and 200 gives -1.
     */
    private static int getScancode(int keycode, int scancode) {
        // Zero or a negative value means the event has no scan code, so callers fall back to the
        // character map or the virtual key.
        if (scancode <= 0)
            return -1;

        // Only values whose upper bits equal 0xE000 get past this check, that is 0xE000 to 0xE0FF.
        // None of them matches a case below, so they also reach the default branch and return -1,
        // and any input above 0xff ends as -1.
        if (scancode > 0xff) {
            if ((scancode & ~0xff) != 0xE000) {
                Dog.w("Couldn't handle scan-code : " + ("0x" + Integer.toHexString(scancode)) + " -> " + KeyEvent.keyCodeToString(scancode));
                return -1;
            }
        }

        // Every positive code up to 88 is already in the form the engine takes, so it is returned
        // as is.
        if (scancode <= 88)
            return scancode;

        // Input codes above 88 are mapped to extended (0xE0 prefixed) scan-codes
        switch (scancode) {
            case 96:
                return 0xE01C;
            case 97:
                return 0xE01D;
            case 98:
                return 0xE035;
            case 99:
                return 0xE037;
            case 100:
                return 0xE038;
            case 102:
                return 0xE047;
            case 103:
                return 0xE048;
            case 104:
                return 0xE049;
            case 105:
                return 0xE04B;
            case 106:
                return 0xE04D;
            case 107:
                return 0xE04F;
            case 108:
                return 0xE050;
            case 109:
                return 0xE051;
            case 110:
                return 0xE052;
            case 111:
                return 0xE053;
            case 113:
                return 0xE020;
            case 114:
                return 0xE02E;
            case 115:
                return 0xE030;
            case 119:
                return 0xE11D45;
            // Some inputs share a result: 127 and 139 both give 0xE05D, 159 and 164 give 0xE022,
            // and 128 and 168 give 0xE024. After conversion the engine cannot tell these keys
            // apart.
            case 125:
                return 0xE05B;
            case 126:
                return 0xE05C;
            case 127:
                return 0xE05D;
            case 128:
                return 0xE024;
            case 139:
                return 0xE05D;
            case 159:
                return 0xE022;
            case 163:
                return 0xE019;
            case 164:
                return 0xE022;
            case 165:
                return 0xE010;
            case 168:
                return 0xE024;
            case 207:
                return 0xE042;
            case 224:
                return 0xE04C;
            case 225:
                return 0xE054;

            // These fourteen input codes, several far above 127, all collapse to the same extended
            // code 0xE00F.
            case 167:
            case 358:
            case 370:
            case 385:
            case 388:
            case 398:
            case 399:
            case 400:
            case 401:
            case 402:
            case 403:
            case 553:
            case 558:
            case 559:
                return 0xE00F;

            default: // Return ScanCode
            {
                // Larger unlisted codes are rejected with -1 so the caller moves on to the
                // character map. Smaller ones fall through and are returned unchanged.
                if (scancode > 127) {
                    Dog.e("Unhandled scan-code " + Integer.toHexString(scancode) + " (" + scancode + ") -> " + KeyEvent.keyCodeToString(keycode));
                    return -1;
                }

                Dog.e("Simple scan-code above 88 ? " + Integer.toHexString(scancode) + " (" + scancode + ") -> " + KeyEvent.keyCodeToString(keycode));
                return scancode;
            }
        }
    }

    /**
     * Maps an Android keycode to a virtual-key code, or returns -1 when the keycode is not listed;
     * callers accept only results above zero. Digits and letters map to the ASCII values of '0' to
     * '9' and 'A' to 'Z', so KEYCODE_A gives 0x41 whatever the shift state. Some keycodes share a
     * result: ENTER and NUMPAD_ENTER both give 0x0D, and STAR and NUMPAD_MULTIPLY both give 0x6A.
     */
    private static int getVirtualKey(int keycode) {
        switch (keycode) {

            case KeyEvent.KEYCODE_0:
                return 0x30; // VK_0
            case KeyEvent.KEYCODE_1:
                return 0x31; // VK_1
            case KeyEvent.KEYCODE_2:
                return 0x32; // VK_2
            case KeyEvent.KEYCODE_3:
                return 0x33; // VK_3
            case KeyEvent.KEYCODE_4:
                return 0x34; // VK_4
            case KeyEvent.KEYCODE_5:
                return 0x35; // VK_5
            case KeyEvent.KEYCODE_6:
                return 0x36; // VK_6
            case KeyEvent.KEYCODE_7:
                return 0x37; // VK_7
            case KeyEvent.KEYCODE_8:
                return 0x38; // VK_8
            case KeyEvent.KEYCODE_9:
                return 0x39; // VK_9

            case KeyEvent.KEYCODE_A:
                return 0x41; // VK_A
            case KeyEvent.KEYCODE_B:
                return 0x42; // VK_B
            case KeyEvent.KEYCODE_C:
                return 0x43; // VK_C
            case KeyEvent.KEYCODE_D:
                return 0x44; // VK_D
            case KeyEvent.KEYCODE_E:
                return 0x45; // VK_E
            case KeyEvent.KEYCODE_F:
                return 0x46; // VK_F
            case KeyEvent.KEYCODE_G:
                return 0x47; // VK_G
            case KeyEvent.KEYCODE_H:
                return 0x48; // VK_H
            case KeyEvent.KEYCODE_I:
                return 0x49; // VK_I
            case KeyEvent.KEYCODE_J:
                return 0x4A; // VK_J
            case KeyEvent.KEYCODE_K:
                return 0x4B; // VK_K
            case KeyEvent.KEYCODE_L:
                return 0x4C; // VK_L
            case KeyEvent.KEYCODE_M:
                return 0x4D; // VK_M
            case KeyEvent.KEYCODE_N:
                return 0x4E; // VK_N
            case KeyEvent.KEYCODE_O:
                return 0x4F; // VK_O
            case KeyEvent.KEYCODE_P:
                return 0x50; // VK_P
            case KeyEvent.KEYCODE_Q:
                return 0x51; // VK_Q
            case KeyEvent.KEYCODE_R:
                return 0x52; // VK_R
            case KeyEvent.KEYCODE_S:
                return 0x53; // VK_S
            case KeyEvent.KEYCODE_T:
                return 0x54; // VK_T
            case KeyEvent.KEYCODE_U:
                return 0x55; // VK_U
            case KeyEvent.KEYCODE_V:
                return 0x56; // VK_V
            case KeyEvent.KEYCODE_W:
                return 0x57; // VK_W
            case KeyEvent.KEYCODE_X:
                return 0x58; // VK_X
            case KeyEvent.KEYCODE_Y:
                return 0x59; // VK_Y
            case KeyEvent.KEYCODE_Z:
                return 0x5A; // VK_Z

            case KeyEvent.KEYCODE_DPAD_DOWN:
                return 0x28; // VK_DOWN
            case KeyEvent.KEYCODE_DPAD_LEFT:
                return 0x25; // VK_LEFT
            case KeyEvent.KEYCODE_DPAD_UP:
                return 0x26; // VK_UP
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                return 0x27; // VK_RIGHT

            case KeyEvent.KEYCODE_NUM_LOCK:
                return 0x90; // VK_NUMLOCK
            case KeyEvent.KEYCODE_NUMPAD_0:
                return 0x60; // VK_NUMPAD0
            case KeyEvent.KEYCODE_NUMPAD_1:
                return 0x61; // VK_NUMPAD1
            case KeyEvent.KEYCODE_NUMPAD_2:
                return 0x62; // VK_NUMPAD2
            case KeyEvent.KEYCODE_NUMPAD_3:
                return 0x63; // VK_NUMPAD3
            case KeyEvent.KEYCODE_NUMPAD_4:
                return 0x64; // VK_NUMPAD4
            case KeyEvent.KEYCODE_NUMPAD_5:
                return 0x65; // VK_NUMPAD5
            case KeyEvent.KEYCODE_NUMPAD_6:
                return 0x66; // VK_NUMPAD6
            case KeyEvent.KEYCODE_NUMPAD_7:
                return 0x67; // VK_NUMPAD7
            case KeyEvent.KEYCODE_NUMPAD_8:
                return 0x68; // VK_NUMPAD8
            case KeyEvent.KEYCODE_NUMPAD_9:
                return 0x69; // VK_NUMPAD9
            case KeyEvent.KEYCODE_NUMPAD_ADD:
                return 0x6B; // VK_ADD
            case KeyEvent.KEYCODE_NUMPAD_DIVIDE:
                return 0x6F; // VK_DIVIDE
            case KeyEvent.KEYCODE_NUMPAD_DOT:
                return 0x6E; // VK_DECIMAL
            case KeyEvent.KEYCODE_NUMPAD_ENTER:
                return 0x0D; // VK_RETURN
            case KeyEvent.KEYCODE_NUMPAD_MULTIPLY:
                return 0x6A; // VK_MULTIPLY
            case KeyEvent.KEYCODE_NUMPAD_SUBTRACT:
                return 0x6D; // VK_SUBTRACT

            case KeyEvent.KEYCODE_F1:
                return 0x70; // VK_F1
            case KeyEvent.KEYCODE_F2:
                return 0x71; // VK_F2
            case KeyEvent.KEYCODE_F3:
                return 0x72; // VK_F3
            case KeyEvent.KEYCODE_F4:
                return 0x73; // VK_F4
            case KeyEvent.KEYCODE_F5:
                return 0x74; // VK_F5
            case KeyEvent.KEYCODE_F6:
                return 0x75; // VK_F6
            case KeyEvent.KEYCODE_F7:
                return 0x76; // VK_F7
            case KeyEvent.KEYCODE_F8:
                return 0x77; // VK_F8
            case KeyEvent.KEYCODE_F9:
                return 0x78; // VK_F9
            case KeyEvent.KEYCODE_F10:
                return 0x79; // VK_F10
            case KeyEvent.KEYCODE_F11:
                return 0x7A; // VK_F11
            case KeyEvent.KEYCODE_F12:
                return 0x7B; // VK_F12
            case KeyEvent.KEYCODE_BREAK:
                return 0x13; // VK_PAUSE
            case KeyEvent.KEYCODE_SCROLL_LOCK:
                return 0x91; // VK_SCROLL

            case KeyEvent.KEYCODE_PAGE_DOWN:
                return 0x22; //VK_NEXT
            case KeyEvent.KEYCODE_PAGE_UP:
                return 0x21; //VK_PRIOR
            case KeyEvent.KEYCODE_MOVE_HOME:
                return 0x24; //VK_HOME
            case KeyEvent.KEYCODE_MOVE_END:
                return 0x23; //VK_END

            case KeyEvent.KEYCODE_INSERT:
                return 0x2D; // VK_INSERT;
            case KeyEvent.KEYCODE_FORWARD_DEL:
                return 0x2E; // VK_DELETE

            case KeyEvent.KEYCODE_CAPS_LOCK:
                return 0x14; // VK_CAPITAL

            case KeyEvent.KEYCODE_SYSRQ:
                return 0x2A; // VK_PRINT

            case KeyEvent.KEYCODE_HELP:
                return 0x2F; // VK_HELP

            case KeyEvent.KEYCODE_PERIOD:
                return 0xBE; // VK_OEM_PERIOD
            case KeyEvent.KEYCODE_COMMA:
                return 0xBC; // VK_OEM_COMMA

            case KeyEvent.KEYCODE_GRAVE:
                return 0xC0; // VK_OEM_3
            case KeyEvent.KEYCODE_LEFT_BRACKET:
                return 0xDB; // VK_OEM_4
            case KeyEvent.KEYCODE_RIGHT_BRACKET:
                return 0xDD; // VK_OEM_6
            case KeyEvent.KEYCODE_BACKSLASH:
                return 0xDC; // VK_OEM_5
            case KeyEvent.KEYCODE_SEMICOLON:
                return 0xBA; // VK_OEM_1
            case KeyEvent.KEYCODE_APOSTROPHE:
                return 0xDE; // VK_OEM_7
            case KeyEvent.KEYCODE_SLASH:
                return 0xBF; // VK_OEM_2
            case KeyEvent.KEYCODE_MINUS:
                return 0xBD; // VK_OEM_MINUS
            case KeyEvent.KEYCODE_EQUALS:
                return 0x92; // VK_OEM_NEC_EQUAL

            case KeyEvent.KEYCODE_SHIFT_LEFT:
                return 0xA0; // VK_LSHIFT
            case KeyEvent.KEYCODE_SHIFT_RIGHT:
                return 0xA1; // VK_RSHIFT

            case KeyEvent.KEYCODE_ALT_LEFT:
                return 0xA4; // VK_LMENU
            case KeyEvent.KEYCODE_ALT_RIGHT:
                return 0xA5; // VK_RMENU

            case KeyEvent.KEYCODE_CTRL_LEFT:
                return 0xA2; // VK_LCONTROL
            case KeyEvent.KEYCODE_CTRL_RIGHT:
                return 0xA3; // VK_RCONTROL

            case KeyEvent.KEYCODE_SPACE:
                return 0x20; // VK_SPACE
            case KeyEvent.KEYCODE_ENTER:
                return 0x0D; // VK_RETURN
            case KeyEvent.KEYCODE_DEL:  // < -
                return 0x08; // VK_BACK
            case KeyEvent.KEYCODE_TAB:
                return 0x09; // VK_TAB

            case KeyEvent.KEYCODE_ESCAPE:
                return 0x1B; // VK_ESCAPE

            case KeyEvent.KEYCODE_SLEEP:
                return 0x5F; // VK_SLEEP
            case KeyEvent.KEYCODE_META_LEFT:
                return 0x5B; // VK_LWIN
            case KeyEvent.KEYCODE_META_RIGHT:
                return 0x5C; // VK_RWIN

            case KeyEvent.KEYCODE_VOLUME_MUTE:
                return 0xAD; // VK_VOLUME_MUTE
            case KeyEvent.KEYCODE_VOLUME_UP:
                return 0xAF; // VK_VOLUME_UP
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                return 0xAE; // VK_VOLUME_DOWN

            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                return 0xB3; // VK_MEDIA_PLAY_PAUSE
            case KeyEvent.KEYCODE_MEDIA_STOP:
                return 0xB2; // VK_MEDIA_STOP
            case KeyEvent.KEYCODE_MEDIA_NEXT:
                return 0xB0; // VK_MEDIA_NEXT_TRACK
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                return 0xB1; // VK_MEDIA_PREV_TRACK

            case KeyEvent.KEYCODE_PLUS:
                return 0xBB; // VK_OEM_PLUS

            case KeyEvent.KEYCODE_STAR:
                return 0x6A; // VK_MULTIPLY
            case KeyEvent.KEYCODE_CLEAR:
                return 0x0C; // VK_CLEAR

            // system navigation keys
            case 280:
                return 0x8A;
            case 281:
                return 0x8B;
            case 282:
                return 0x8C;
            case 283:
                return 0x8D;

            default:
                // In handle, a -1 means either that the character is sent as Unicode instead or,
                // when there is no character, that the event is not consumed.
                Dog.e("Virtual Keycode not found (" + keycode + "), try scancode!");
                return -1;
        }
    }

    @Override
    public boolean handle(KeyEvent event) {
        // With no engine attached nothing is consumed, so keys keep their normal system behaviour.
        if (mInputEngine == null)
            return false;

        // The event is accepted when it comes from a keyboard source or carries the soft-keyboard
        // flag. Otherwise it is returned unconsumed.
        if ((event.getSource() & InputDevice.SOURCE_KEYBOARD) != InputDevice.SOURCE_KEYBOARD && (event.getFlags() & KeyEvent.FLAG_SOFT_KEYBOARD) != KeyEvent.FLAG_SOFT_KEYBOARD)
            return false;

        int keycode = event.getKeyCode();
        int scancode = event.getScanCode();
        // The map is fetched before the remaining filters, so even an event rejected below adds
        // its device's map to the cache.
        KeyCharacterMap kmap = getKeyCharacterMap(event);

        // Keys from a virtual hard-key area are left to the system.
        if ((event.getFlags() & KeyEvent.FLAG_VIRTUAL_HARD_KEY) != 0)
            return false;

        // Back is returned unconsumed so Android's normal back handling still runs.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK)
            return false;

        // Gamepad buttons are not consumed by this manager, even when the device also reports a
        // keyboard source.
        if (KeyEvent.isGamepadButton(keycode))
            return false;

        // Every engine call for this event uses this one timestamp, including releases sent after
        // a sleep. Injected press/release pairs therefore carry identical times.
        long eventTime = event.getEventTime();

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // On key-down a mapped scan code wins. Only without one does the code fall back to the
            // character map or the virtual key.
            int s = getScancode(keycode, scancode);
            if (s > 0) {
                mInputEngine.onScanCodeEvent(s, true, eventTime);
                // The D-pad extras run only when the D-pad key also produced a scan code, and only
                // after that key's own press was sent. Its release still arrives later with
                // ACTION_UP.
                if (event.isFromSource(InputDevice.SOURCE_DPAD)) {
                    switch (event.getKeyCode()) {
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            mInputEngine.onScanCodeEvent(15, true, eventTime);
                            // The sleep keeps the injected code 15 pressed for about 100 ms on the
                            // calling thread before its release. An interrupt only shortens the
                            // wait.
                            try {
                                Thread.sleep(100);
                            } catch (InterruptedException e) {
                            }
                            mInputEngine.onScanCodeEvent(15, false, eventTime);
                            break;
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                            mInputEngine.onScanCodeEvent(42, true, eventTime); //L shift
                            mInputEngine.onScanCodeEvent(15, true, eventTime);// tab
                            try {
                                Thread.sleep(100);
                            } catch (InterruptedException e) {
                            }
                            // Code 42 goes down before 15 and is released first, so both are held
                            // together for the 100 ms.
                            mInputEngine.onScanCodeEvent(42, false, eventTime);
                            mInputEngine.onScanCodeEvent(15, false, eventTime);
                            break;
                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                            mInputEngine.onScanCodeEvent(106, true, eventTime); // Right
                            try {
                                Thread.sleep(100);
                            } catch (InterruptedException e) {
                            }
                            mInputEngine.onScanCodeEvent(106, false, eventTime);
                            break;
                        case KeyEvent.KEYCODE_DPAD_UP:
                            // Up opens the player menu instead of injecting extra codes; the key's
                            // own scan code was already sent above.
                            playerPresenter.showMenu();
                            break;
                    }
                }
                // Because of this return, the character map is never consulted for keys that have
                // a usable scan code.
                return true;
            } else {
                // Without a scan code, every D-pad key-down is swallowed here and never reaches
                // the character map. Only Center produces input, as a press and release of code
                // 28.
                if (event.isFromSource(InputDevice.SOURCE_DPAD)) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER) {
                        mInputEngine.onScanCodeEvent(28, true, eventTime);
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                        }
                        mInputEngine.onScanCodeEvent(28, false, eventTime);
                    }
                    return true;
                }
            }

            // KeyCharacterMap.get returns 0 when the key produces no character. For dead keys it
            // returns a value with the combining-accent bit set, which is negative as an int, so
            // both cases go to the virtual-key branch.
            int u = kmap.get(keycode, event.getMetaState());
            if (u > 0) {
                // Characters in the C0 control range, and DEL together with the C1 range, are sent
                // as virtual keys when one is known. For example, Tab's character 0x09 falls in
                // that range, so Tab is sent as virtual key 0x09 rather than as Unicode.
                if ((u >= 0x00 && u <= 0x1F) || (u >= 0x7F && u <= 0x9F)) {
                    int vk = getVirtualKey(keycode);
                    if (vk > 0) {
                        mInputEngine.onVirtualKeyEvent(vk, true, eventTime);
                        return true;
                    }
                }
                // Printable characters, and control characters without a virtual key, go to the
                // engine as Unicode. The meta state passed to get already applies Shift, so
                // Shift+A arrives as 'A'.
                mInputEngine.onUnicodeEvent(u, true, eventTime);
                return true;
            } else {
                // Keys with no character are tried as virtual keys. If that also fails, control
                // drops to the final return false.
                int v = getVirtualKey(keycode);
                if (v > 0) {
                    mInputEngine.onVirtualKeyEvent(v, true, eventTime);
                    return true;
                }
            }
        } else if (event.getAction() == KeyEvent.ACTION_UP) {
            // Key-up repeats the key-down lookups without the D-pad extras, so a release normally
            // takes the same kind of call as its press. Two exceptions: a D-pad key swallowed on
            // key-down for lacking a scan code has its release go through the character map here,
            // and a meta-state change between press and release can alter the character.
            int s = getScancode(keycode, scancode);
            if (s > 0) {
                mInputEngine.onScanCodeEvent(s, false, eventTime);
                return true;
            }

            int u = kmap.get(keycode, event.getMetaState());
            if (u > 0) {
                if ((u >= 0x00 && u <= 0x1F) || (u >= 0x7F && u <= 0x9F)) {
                    int vk = getVirtualKey(keycode);
                    if (vk > 0) {
                        mInputEngine.onVirtualKeyEvent(vk, false, eventTime);
                        return true;
                    }
                }
                mInputEngine.onUnicodeEvent(u, false, eventTime);
                return true;
            } else {
                int v = getVirtualKey(keycode);
                if (v > 0) {
                    mInputEngine.onVirtualKeyEvent(v, false, eventTime);
                    return true;
                }
            }
        } else if (event.getAction() == KeyEvent.ACTION_MULTIPLE) {
            // With KEYCODE_UNKNOWN, a multiple-action event carries a string of characters instead
            // of a repeated key. Each Unicode code point becomes one press and one release.
            if (keycode == KeyEvent.KEYCODE_UNKNOWN) {
                String s = event.getCharacters();
                // Counting code points rather than chars keeps each surrogate pair together. For
                // example, "é" followed by an emoji is three chars but two code points, so it
                // yields two press/release pairs.
                int l = s.codePointCount(0, s.length());
                for (int i = 0; i < l; i++) {
                    int u = s.codePointAt(s.offsetByCodePoints(0, i));
                    mInputEngine.onUnicodeEvent(u, true, eventTime);
                    mInputEngine.onUnicodeEvent(u, false, eventTime);
                }
            } else {
                // For a repeated key, d is the number of times the key occurred. A count of zero
                // sends nothing, but still returns true once a mapping is found.
                int d = event.getRepeatCount();
                int s = getScancode(keycode, scancode);
                if (s > 0) {
                    // Post-decrement with "> 0" runs the body repeat count times, so a
                    // repeat count of 2 sends two press/release pairs. Each branch returns after
                    // its loop, so d is never reused by a second loop.
                    while (d-- > 0) {
                        mInputEngine.onScanCodeEvent(s, true, eventTime);
                        mInputEngine.onScanCodeEvent(s, false, eventTime);
                    }
                    return true;
                }

                // This follows the same character-before-virtual-key priority as single presses,
                // with each result sent d times.
                int u = kmap.get(keycode, event.getMetaState());
                if (u > 0) {
                    if ((u >= 0x00 && u <= 0x1F) || (u >= 0x7F && u <= 0x9F)) {
                        int vk = getVirtualKey(keycode);
                        if (vk > 0) {
                            while (d-- > 0) {
                                mInputEngine.onVirtualKeyEvent(vk, true, eventTime);
                                mInputEngine.onVirtualKeyEvent(vk, false, eventTime);
                            }
                            return true;
                        }
                    }
                    while (d-- > 0) {
                        mInputEngine.onUnicodeEvent(u, true, eventTime);
                        mInputEngine.onUnicodeEvent(u, false, eventTime);
                    }
                    return true;
                } else {
                    int v = getVirtualKey(keycode);
                    if (v > 0) {
                        while (d-- > 0) {
                            mInputEngine.onVirtualKeyEvent(v, true, eventTime);
                            mInputEngine.onVirtualKeyEvent(v, false, eventTime);
                        }
                        return true;

                    }
                }
            }
        }

        // Reached when no path produced input: an unhandled action, or a key with no scan code, no
        // character and no virtual key.
        return false;
    }

    @Override
    public boolean handle(MotionEvent event) {
        return false;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {

    }

    /**
     * Returns the cached character map for the event's device. On the first event from a device
     * id, it fetches the map from the event and stores it.
     */
    private KeyCharacterMap getKeyCharacterMap(KeyEvent event) {
        // SparseArrayCompat.get returns null for a missing id, which triggers the fetch below.
        KeyCharacterMap kmap = mKeyMapCache.get(event.getDeviceId());
        if (kmap == null) {
            kmap = event.getKeyCharacterMap();
            mKeyMapCache.put(event.getDeviceId(), kmap);
        }
        return kmap;
    }
}
