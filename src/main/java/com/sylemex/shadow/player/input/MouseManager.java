/*
 * Turns Android mouse key and motion events into button, movement and scroll calls on the
 * inherited mInputEngine, and returns false for anything it does not handle. Each event is first
 * checked against a per-device-id cache that classifies the device as mouse-like or not. For
 * button actions, the new button state is compared with the last stored state. Movement is sent as
 * absolute coordinates or as summed relative deltas, depending on mCursorVisibility and on whether
 * relative axes can be read. A static block looks up the cursor method and the relative-axis
 * constants by reflection once, when the class loads.
 */
package com.sylemex.shadow.player.input;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.hardware.input.InputManager;
import android.os.Build;
import android.util.SparseArray;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.PointerIcon;
import android.view.ViewGroup;

import com.sylemex.shadow.common.utils.dog.Dog;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class MouseManager extends BaseInputManager {
	private final InputManager mInputManager;
	private final Activity mActivity;

	/**
	 * Keyed by device id. Entries are never removed, so a device keeps the classification from its
	 * first lookup.
	 */
	private final SparseArray<EventInputDevice> mMouseDeviceCache = new SparseArray<>();

	/**
	 * While true, moves are sent as absolute positions. When false, processMouseEvent tries to
	 * send relative deltas instead. setCursorVisibility only stores this flag.
	 */
	private boolean mCursorVisibility = true;

	public MouseManager(Activity activity) {
		mActivity = activity;
		mInputManager = (InputManager) activity.getSystemService(Context.INPUT_SERVICE);
	}

	/**
	 * Bitmask of MotionEvent button bits from the previous button action, compared against the
	 * next one to find which buttons changed.
	 */
	private int mLastButtonState = 0;
	private float mLastMouseX = Integer.MIN_VALUE;
	private float mLastMouseY = Integer.MIN_VALUE;

	@Override
	public boolean handle(KeyEvent event) {
		// With no engine attached the event is declined, so it stays available to other handlers.
		if(mInputEngine == null) return false;
		// Accepted if the cached device is mouse-like or the event source itself carries the mouse
		// bit.
		if (!getInputDevice(event.getDeviceId()).isMouseDevice() && (event.getSource() & InputDevice.SOURCE_MOUSE) == 0) {
			return false;
		}

		long eventTime = event.getEventTime();

		switch (event.getKeyCode()) {
			// A mouse Back key maps to button 2 and Forward to button 1, both at (0, 0). Any other
			// action breaks out and returns false.
			case KeyEvent.KEYCODE_BACK:
				switch (event.getAction()) {
					case KeyEvent.ACTION_DOWN:
						mInputEngine.onMouse2Event(0, 0, true, eventTime);
						return true;
					case KeyEvent.ACTION_UP:
						mInputEngine.onMouse2Event(0, 0, false, eventTime);
						return true;
				}
				break;
			case KeyEvent.KEYCODE_FORWARD:
				switch (event.getAction()) {
					case KeyEvent.ACTION_DOWN:
						mInputEngine.onMouse1Event(0, 0, true, eventTime);
						return true;
					case KeyEvent.ACTION_UP:
						mInputEngine.onMouse1Event(0, 0, false, eventTime);
						return true;
				}
				break;
		}

		return false;
	}

	@Override
	public boolean handle(MotionEvent event) {
		if(mInputEngine == null) return false;
		EventInputDevice inputDevice = getInputDevice(event.getDeviceId());
		int actionIndex = event.getActionIndex();

		// The tool type is read for the pointer at the action index, so a mouse pointer on a
		// non-mouse device still passes.
		if (!inputDevice.isMouseDevice() && event.getToolType(actionIndex) != MotionEvent.TOOL_TYPE_MOUSE) {
			// Not a mouse
			return false;
		}

		// Get the pointer index
		int pointerIndex = event.getActionIndex();

		long eventTime = event.getEventTime();

		// Send the appropriate action
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
			case MotionEvent.ACTION_BUTTON_PRESS:
			case MotionEvent.ACTION_BUTTON_RELEASE:
				// Coordinates are truncated to int before they go to the engine.
				int mouseX = (int)event.getX();
				int mouseY = (int)event.getY();

				// Update the state of all buttons
				int buttonChanged = event.getButtonState() ^ mLastButtonState;
				// XOR keeps only the bits that changed. Example: last 0x1 (primary) and now 0x3
				// (primary plus secondary) gives 0x2, so only onMouse2Event(down) fires. Stylus
				// primary shares button 1, stylus secondary shares button 2, back maps to X1 and
				// forward to X2.
				if (buttonChanged != 0) {
					if ((buttonChanged & MotionEvent.BUTTON_PRIMARY) != 0) {
						if ((event.getButtonState() & MotionEvent.BUTTON_PRIMARY) != 0) {
							mInputEngine.onMouse1Event(mouseX, mouseY, true, eventTime);
						}
						else {
							mInputEngine.onMouse1Event(mouseX, mouseY, false, eventTime);
						}
					}
					if ((buttonChanged & MotionEvent.BUTTON_STYLUS_PRIMARY) != 0) {
						if ((event.getButtonState() & MotionEvent.BUTTON_STYLUS_PRIMARY) != 0) {
							mInputEngine.onMouse1Event(mouseX, mouseY, true, eventTime);
						}
						else {
							mInputEngine.onMouse1Event(mouseX, mouseY, false, eventTime);
						}
					}
					if ((buttonChanged & MotionEvent.BUTTON_SECONDARY) != 0) {
						if ((event.getButtonState() & MotionEvent.BUTTON_SECONDARY) != 0) {
							mInputEngine.onMouse2Event(mouseX, mouseY, true, eventTime);
						}
						else {
							mInputEngine.onMouse2Event(mouseX, mouseY, false, eventTime);
						}
					}
					if ((buttonChanged & MotionEvent.BUTTON_STYLUS_SECONDARY) != 0) {
						if ((event.getButtonState() & MotionEvent.BUTTON_STYLUS_SECONDARY) != 0) {
							mInputEngine.onMouse2Event(mouseX, mouseY, true, eventTime);
						}
						else {
							mInputEngine.onMouse2Event(mouseX, mouseY, false, eventTime);
						}
					}
					if ((buttonChanged & MotionEvent.BUTTON_TERTIARY) != 0) {
						if ((event.getButtonState() & MotionEvent.BUTTON_TERTIARY) != 0) {
							mInputEngine.onMouse3Event(mouseX, mouseY, true, eventTime);
						}
						else {
							mInputEngine.onMouse3Event(mouseX, mouseY, false, eventTime);
						}
					}
					if ((buttonChanged & MotionEvent.BUTTON_BACK) != 0) {
						if ((event.getButtonState() & MotionEvent.BUTTON_BACK) != 0) {
							mInputEngine.onMouseX1Event(mouseX, mouseY, true, eventTime);
						}
						else {
							mInputEngine.onMouseX1Event(mouseX, mouseY, false, eventTime);
						}
					}
					if ((buttonChanged & MotionEvent.BUTTON_FORWARD) != 0) {
						if ((event.getButtonState() & MotionEvent.BUTTON_FORWARD) != 0) {
							mInputEngine.onMouseX2Event(mouseX, mouseY, true, eventTime);
						}
						else {
							mInputEngine.onMouseX2Event(mouseX, mouseY, false, eventTime);
						}
					}
				}

				// Stored on every button action, even when nothing changed, so the next XOR
				// compares against the latest state.
				mLastButtonState = event.getButtonState();
				return true;

			case MotionEvent.ACTION_MOVE:
			case MotionEvent.ACTION_HOVER_MOVE:
				processMouseEvent(event);
				return true;

			case MotionEvent.ACTION_SCROLL:
				// The float is tested for non-zero before the int cast, so a scroll of 0.5 passes
				// the test but is sent as 0.
				float hDistance = event.getAxisValue(MotionEvent.AXIS_HSCROLL, pointerIndex);
				float vDistance = event.getAxisValue(MotionEvent.AXIS_VSCROLL, pointerIndex);

				if (hDistance != 0) {
					mInputEngine.onMouseHScrollEvent((int) hDistance, eventTime);
				}
				if (vDistance != 0) {
					mInputEngine.onMouseVScrollEvent((int) vDistance, eventTime);
				}
				return true;
		}

		return false;
	}

	public void setCursorVisibility(boolean visible) {
		mCursorVisibility = visible;
	}

	private static class EventInputDevice {
		private final boolean isMouseDevice;

		private EventInputDevice(boolean isMouseDevice) {
			this.isMouseDevice = isMouseDevice;
		}

		@Override
		public String toString() {
			return "EventInputDevice{" +
					"isMouseDevice=" + isMouseDevice +
					'}';
		}

		private boolean isMouseDevice() {
			return isMouseDevice;
		}
	}

	/**
	 * Looks a device up lazily. An unknown id (null device) or a virtual device counts as not
	 * mouse-like. A real device with a mouse or trackball source counts as mouse-like.
	 */
	private EventInputDevice getInputDevice(int deviceId) {
		EventInputDevice inputDevice = mMouseDeviceCache.get(deviceId);
		if (inputDevice == null) {
			InputDevice dev = mInputManager.getInputDevice(deviceId);
			boolean isMouseDevice = false;
			if (dev != null && !dev.isVirtual() && (dev.supportsSource(InputDevice.SOURCE_MOUSE) || dev.supportsSource(InputDevice.SOURCE_TRACKBALL))) {
				isMouseDevice = true;
			}
			inputDevice = new EventInputDevice(isMouseDevice);
			mMouseDeviceCache.put(deviceId, inputDevice);
		}
		return inputDevice;
	}

	/**
	 * Set by the static block. It is only invoked when sIsCursorVisibilityAvaillable is true.
	 */
	private static Method sInputManager_setCursorVisibility;
	/**
	 * True only if the method and both relative-axis constants were all found, because any failed
	 * lookup below clears it.
	 */
	private static boolean sIsCursorVisibilityAvaillable;
	/**
	 * The axis ids are read by reflection so the constants are not referenced directly on older
	 * platforms.
	 */
	private static int sMotionEvent_AXIS_RELATIVE_X;
	private static int sMotionEvent_AXIS_RELATIVE_Y;

	static {
		// Each lookup has its own try block, so one failure does not stop the others from running.
		try {
			sInputManager_setCursorVisibility = InputManager.class.getMethod("setCursorVisibility", Boolean.TYPE);
			sIsCursorVisibilityAvaillable = true;
		} catch (NoSuchMethodException e) {
			sIsCursorVisibilityAvaillable = false;
		}

		try {
			Field field = MotionEvent.class.getField("AXIS_RELATIVE_X");
			try {
				sMotionEvent_AXIS_RELATIVE_X = (int) field.get(null);
			} catch (IllegalAccessException e) {
				sIsCursorVisibilityAvaillable = false;
			}
		} catch (NoSuchFieldException e) {
			sIsCursorVisibilityAvaillable = false;
		}

		try {
			Field field = MotionEvent.class.getField("AXIS_RELATIVE_Y");
			try {
				sMotionEvent_AXIS_RELATIVE_Y = (int) field.get(null);
			} catch (IllegalAccessException e) {
				sIsCursorVisibilityAvaillable = false;
			}
		} catch (NoSuchFieldException e) {
			sIsCursorVisibilityAvaillable = false;
		}
	}

	/**
	 * Tries the reflected InputManager method first. If that is unavailable or throws, and the API
	 * is 24 or newer, it installs the null pointer icon on the window views instead.
	 */
	private void hideCursor() {
		if (sIsCursorVisibilityAvaillable) {
			if (setCursorVisibilityShield(mInputManager, false)) {
				Dog.d("Set cursor using shield API");
				return;
			}
		}

		if (Build.VERSION.SDK_INT >= 24) {
			setCursorVisibilityNougat(PointerIcon.getSystemIcon(mActivity, PointerIcon.TYPE_NULL));
			Dog.d("Set cursor using N API");
		}
	}

	/**
	 * Same fallback order as hideCursor. A null icon here removes the custom icon that hideCursor
	 * set.
	 */
	private void showCursor() {
		if (sIsCursorVisibilityAvaillable) {
			if (setCursorVisibilityShield(mInputManager, true)) {
				Dog.d("Set cursor using shield API");
				return;
			}
		}

		if (Build.VERSION.SDK_INT >= 24) {
			setCursorVisibilityNougat(null);
			Dog.d("Set cursor using N API");
		}
	}

	/**
	 * Visible cursor: sends the absolute position with 0 as the first argument. Hidden cursor: a
	 * batched move may carry several samples, so every historical relative value is summed with
	 * the current one. Example: historical X deltas of 2 and 3 plus a current 1 send a single X of
	 * 6.
	 */
	private void processMouseEvent(MotionEvent event) {
		if (mCursorVisibility) {
			mInputEngine.onMouseAbsoluteMoveEvent(0, (int)event.getX(), (int)event.getY(), event.getEventTime());
			return;
		}

		if (sIsCursorVisibilityAvaillable) {
			float mouseX = 0.0f;
			float mouseY = 0.0f;

			for (int i = 0; i < event.getHistorySize(); i++) {
				mouseX += event.getHistoricalAxisValue(sMotionEvent_AXIS_RELATIVE_X, i);
				mouseY += event.getHistoricalAxisValue(sMotionEvent_AXIS_RELATIVE_Y, i);
			}

			mouseX += event.getAxisValue(sMotionEvent_AXIS_RELATIVE_X);
			mouseY += event.getAxisValue(sMotionEvent_AXIS_RELATIVE_Y);

			// The sum is truncated once, after adding, so fractional deltas are combined before
			// being dropped.
			mInputEngine.onMouseRelativeMoveEvent((int) mouseX, (int) mouseY, event.getEventTime());

		}
		else if (Build.VERSION.SDK_INT >= 24) {
			// The same summing, but using the public constants available from API 24.
			float mouseX = 0.0f;
			float mouseY = 0.0f;

			for (int i = 0; i < event.getHistorySize(); i++) {
				mouseX += event.getHistoricalAxisValue(MotionEvent.AXIS_RELATIVE_X, i);
				mouseY += event.getHistoricalAxisValue(MotionEvent.AXIS_RELATIVE_Y, i);
			}

			mouseX += event.getAxisValue(MotionEvent.AXIS_RELATIVE_X);
			mouseY += event.getAxisValue(MotionEvent.AXIS_RELATIVE_Y);

			mInputEngine.onMouseRelativeMoveEvent((int) mouseX, (int) mouseY, event.getEventTime());
		}
		else {
			// With no relative axes available, it falls back to absolute positions.
			mInputEngine.onMouseAbsoluteMoveEvent(0, (int)event.getX(), (int)event.getY(), event.getEventTime());
		}
	}

	/**
	 * Sets the icon on the decor view and each of its direct children, since the icon shown comes
	 * from the view under the pointer.
	 */
	@TargetApi(Build.VERSION_CODES.N)
	private void setCursorVisibilityNougat(PointerIcon pointerIcon) {
		ViewGroup decorView = (ViewGroup) mActivity.getWindow().getDecorView();
		for (int i = 0; i < decorView.getChildCount(); i++) {
			decorView.getChildAt(i).setPointerIcon(pointerIcon);
		}
		decorView.setPointerIcon(pointerIcon);
	}

	/**
	 * Returns false when the reflected call fails, so the caller can fall through to the API 24
	 * path.
	 */
	private boolean setCursorVisibilityShield(InputManager inputManager, boolean visible) {
		try {
			sInputManager_setCursorVisibility.invoke(inputManager, visible);
			return true;
		} catch (InvocationTargetException | IllegalAccessException e) {
			return false;
		}
	}
}
