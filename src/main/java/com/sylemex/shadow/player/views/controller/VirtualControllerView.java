/*
 * Lays out an on-screen gamepad (face and shoulder buttons, a dpad and two sticks) and forwards
 * its events to an InputEngine as a single virtual joystick. The controls are rebuilt from scratch
 * in onSizeChanged. Each one is made by a helper that registers this view as its listener, so
 * presses, releases and dpad changes all come back through the listener methods here. While the
 * view is attached, a local broadcast receiver plugs the virtual gamepad in when the engine
 * reports ready and unplugs it when the engine stops or the view detaches. The engine is injected
 * with setInputEngine and may be null, in which case events are dropped.
 */
package com.sylemex.shadow.player.views.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v4.content.LocalBroadcastManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.sylemex.shadow.R;
import com.sylemex.shadow.common.utils.UiUtil;
import com.sylemex.shadow.common.utils.dog.Dog;
import com.sylemex.shadow.player.input.InputEngine;

/**
 * the virtual controller
 */
public class VirtualControllerView extends FrameLayout implements GamepadButtonView.DigitalButtonListener,
        GamepadDpadView.DigitalPadListener, GamepadStickView.AnalogStickListener {


    /**
     * Layout units in dp: the gap between controls and the screen edges, and the side of one
     * button. The sticks and the dpad use three times this size.
     */
    private static final float BUTTON_MARGIN_DP = 5;
    private static final float BUTTON_SIZE_DP = 48;
    /**
     * The one device id under which the engine sees this controller; plug, unplug and every event
     * use it, so they all refer to the same gamepad.
     */
    private static final int VIRTUAL_JOYSTICK_ID = 1;
    /**
     * Obtained in the constructor so it is ready before onAttachedToWindow registers the receiver.
     */
    private final LocalBroadcastManager mBroadcastManager;

    private InputEngine mInputEngine = null;
    /**
     * A single receiver instance for the view's lifetime, so the object unregistered on detach is
     * the one registered on attach.
     */
    private InputEngineBroadcastReceived mInputEngineBroadcastReceiver = new InputEngineBroadcastReceived();

    public VirtualControllerView(@NonNull Context context) {
        this(context, null);
    }

    public VirtualControllerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VirtualControllerView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public VirtualControllerView(@NonNull Context context, @Nullable AttributeSet attrs,
                                 @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mBroadcastManager = LocalBroadcastManager.getInstance(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Clicking the configure button toggles edit mode on each placed control; children of
        // other types are skipped.
        findViewById(R.id.virtual_controller_configure_button).setOnClickListener(view -> {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);

                if (child instanceof VirtualControllerElementView) {
                    ((VirtualControllerElementView) child).toggleEdition();
                }
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Both engine lifecycle actions go to one receiver, which dispatches on the action.
        IntentFilter filter = new IntentFilter();
        filter.addAction(InputEngine.ACTION_INPUT_HANDLER_READY);
        filter.addAction(InputEngine.ACTION_INPUT_HANDLER_STOPPED);
        mBroadcastManager.registerReceiver(mInputEngineBroadcastReceiver, filter);
    }


    /**
     * Positions are in dp, converted by UiUtil.toPixel and measured from the top-left; right-side
     * controls are offset from w and bottom ones from h. SELECT starts 68 dp left of centre (48 +
     * 4·5), so it ends 20 dp before centre, and START begins 20 dp after it, leaving a 40 dp gap.
     * The face buttons form a diamond: Y at (w−101, 58), X at (w−149, 106), B at (w−53, 106) and A
     * at (w−101, 154). The sticks are 144 dp squares whose top is h−149, leaving 5 dp below.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Positions depend on w and h, so the controls are recreated on every size change;
        // clearing first keeps a resize from stacking a second set on top.
        removeAllControls();

        // l1
        addElement(button(102, "L1"), UiUtil.toPixel(getContext(), BUTTON_MARGIN_DP),
                UiUtil.toPixel(getContext(), BUTTON_MARGIN_DP),
                UiUtil.toPixel(getContext(), BUTTON_SIZE_DP),
                UiUtil.toPixel(getContext(), BUTTON_SIZE_DP));

        // l2
        addElement(button(104, "L2"), UiUtil.toPixel(getContext(), 10 + BUTTON_SIZE_DP),
                UiUtil.toPixel(getContext(), BUTTON_MARGIN_DP),
                UiUtil.toPixel(getContext(), BUTTON_SIZE_DP),
                UiUtil.toPixel(getContext(), BUTTON_SIZE_DP));

        // select
        addElement(button(109, "SELECT"), w / 2 - UiUtil.toPixel(getContext(), BUTTON_SIZE_DP + (BUTTON_MARGIN_DP * 4)),
                UiUtil.toPixel(getContext(), BUTTON_MARGIN_DP),
                UiUtil.toPixel(getContext(), BUTTON_SIZE_DP),
                UiUtil.toPixel(getContext(), BUTTON_SIZE_DP));

        // start
        addElement(button(108, "START"), w / 2 + UiUtil.toPixel(getContext(), BUTTON_MARGIN_DP * 4),
                UiUtil.toPixel(getContext(), BUTTON_MARGIN_DP),
                UiUtil.toPixel(getContext(), BUTTON_SIZE_DP),
                UiUtil.toPixel(getContext(), BUTTON_SIZE_DP));

        // r1
        addElement(button(103, "R1"), w - UiUtil.toPixel(getContext(), BUTTON_SIZE_DP + BUTTON_MARGIN_DP),
                UiUtil.toPixel(getContext(), BUTTON_MARGIN_DP),
                UiUtil.toPixel(getContext(), BUTTON_SIZE_DP),
                UiUtil.toPixel(getContext(), BUTTON_SIZE_DP));

        // r2
        addElement(button(105, "R2"), w - UiUtil.toPixel(getContext(), (BUTTON_SIZE_DP * 2) + (BUTTON_MARGIN_DP * 2)),
                UiUtil.toPixel(getContext(), BUTTON_MARGIN_DP),
                UiUtil.toPixel(getContext(), BUTTON_SIZE_DP),
                UiUtil.toPixel(getContext(), BUTTON_SIZE_DP));

        // dpad
        addElement(dpad(), UiUtil.toPixel(getContext(), BUTTON_MARGIN_DP),
                UiUtil.toPixel(getContext(), BUTTON_SIZE_DP + (BUTTON_MARGIN_DP * 2)),
                UiUtil.toPixel(getContext(), BUTTON_SIZE_DP * 3),
                UiUtil.toPixel(getContext(), BUTTON_SIZE_DP * 3));

        // y
        addElement(button(100, "Y"), w - UiUtil.toPixel(getContext(), (BUTTON_SIZE_DP * 2) + BUTTON_MARGIN_DP),
                UiUtil.toPixel(getContext(), BUTTON_SIZE_DP + (BUTTON_MARGIN_DP * 2)),
                UiUtil.toPixel(getContext(), BUTTON_SIZE_DP),
                UiUtil.toPixel(getContext(), BUTTON_SIZE_DP));

        // b
        addElement(button(97, "B"), w - UiUtil.toPixel(getContext(), BUTTON_SIZE_DP + BUTTON_MARGIN_DP),
                UiUtil.toPixel(getContext(), (BUTTON_SIZE_DP * 2) + (BUTTON_MARGIN_DP * 2)),
                UiUtil.toPixel(getContext(), BUTTON_SIZE_DP),
                UiUtil.toPixel(getContext(), BUTTON_SIZE_DP));

        // x
        addElement(button(99, "X"), w - UiUtil.toPixel(getContext(), (BUTTON_SIZE_DP * 3) + BUTTON_MARGIN_DP),
                UiUtil.toPixel(getContext(), (BUTTON_SIZE_DP * 2) + (BUTTON_MARGIN_DP * 2)),
                UiUtil.toPixel(getContext(), BUTTON_SIZE_DP),
                UiUtil.toPixel(getContext(), BUTTON_SIZE_DP));

        // a
        addElement(button(96, "A"), w - UiUtil.toPixel(getContext(), (BUTTON_SIZE_DP * 2) + BUTTON_MARGIN_DP),
                UiUtil.toPixel(getContext(), (BUTTON_SIZE_DP * 3) + (BUTTON_MARGIN_DP * 2)),
                UiUtil.toPixel(getContext(), BUTTON_SIZE_DP),
                UiUtil.toPixel(getContext(), BUTTON_SIZE_DP));

        //analog left
        addElement(stick(0, 1), UiUtil.toPixel(getContext(), BUTTON_MARGIN_DP),
                h - UiUtil.toPixel(getContext(), BUTTON_SIZE_DP * 3 + BUTTON_MARGIN_DP),
                UiUtil.toPixel(getContext(), BUTTON_SIZE_DP * 3),
                UiUtil.toPixel(getContext(), BUTTON_SIZE_DP * 3));

        // lc
        addElement(button(106, "LS"), UiUtil.toPixel(getContext(), 10 + BUTTON_SIZE_DP * 3),
                h - UiUtil.toPixel(getContext(), BUTTON_SIZE_DP * 3 + BUTTON_MARGIN_DP),
                UiUtil.toPixel(getContext(), BUTTON_SIZE_DP),
                UiUtil.toPixel(getContext(), BUTTON_SIZE_DP));

        // rc
        addElement(button(107, "RS"), w - UiUtil.toPixel(getContext(), (BUTTON_SIZE_DP * 4) + (BUTTON_MARGIN_DP * 2)),
                h - UiUtil.toPixel(getContext(), BUTTON_SIZE_DP * 3 + BUTTON_MARGIN_DP),
                UiUtil.toPixel(getContext(), BUTTON_SIZE_DP),
                UiUtil.toPixel(getContext(), BUTTON_SIZE_DP));

        //analog right
        addElement(stick(11, 14), w - UiUtil.toPixel(getContext(), (BUTTON_SIZE_DP * 3) + BUTTON_MARGIN_DP),
                h - UiUtil.toPixel(getContext(), BUTTON_SIZE_DP * 3 + BUTTON_MARGIN_DP),
                UiUtil.toPixel(getContext(), BUTTON_SIZE_DP * 3),
                UiUtil.toPixel(getContext(), BUTTON_SIZE_DP * 3));
    }

    /**
     * Mirrors onAttachedToWindow by unregistering the receiver, then unplugs the virtual gamepad
     * from the engine, the same call the stopped broadcast makes.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mBroadcastManager.unregisterReceiver(mInputEngineBroadcastReceiver);

        if (mInputEngine != null) {
            mInputEngine.onGamepadUnplugged(VIRTUAL_JOYSTICK_ID);
        }
    }

    /**
     * Null is accepted; each forwarding method checks for it, so input that arrives before an
     * engine is set is discarded. Setting an engine does not plug the gamepad in, which happens
     * only on the ready broadcast.
     */
    public void setInputEngine(InputEngine inputEngine) {
        this.mInputEngine = inputEngine;
    }

    /**
     * Removes only VirtualControllerElementView children, so children of other types stay across
     * rebuilds.
     */
    private void removeAllControls() {
        // Iterate backwards so removals do not shift the children still to visit
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);

            if (child instanceof VirtualControllerElementView) {
                removeView(child);
            }
        }
    }

    /**
     * Create a {@link GamepadDpadView} ready to use
     *
     * @return the dpad view
     */
    private GamepadDpadView dpad() {
        GamepadDpadView dpad = new GamepadDpadView(getContext());
        // Registering this view is what routes dpad changes to onDpadChange.
        dpad.addDigitalPadListener(this);
        return dpad;
    }

    /**
     * Create a {@link GamepadButtonView} ready to use
     *
     * @param keyCode the button key code
     * @param name    the button name
     * @return the button view
     */
    private GamepadButtonView button(int keyCode, String name) {
        GamepadButtonView button = new GamepadButtonView(getContext(), keyCode, name);
        button.addDigitalButtonListener(this);
        return button;
    }

    /**
     * Create a {@link GamepadStickView} ready to use
     *
     * @param axeX the X index
     * @param axeY the Y index
     * @return the stick view
     */
    private GamepadStickView stick(int axeX, int axeY) {
        GamepadStickView stick = new GamepadStickView(getContext(), axeX, axeY);
        // The axis indices are stored on the stick, but onMovement ignores whatever it reports.
        stick.addAnalogStickListener(this);
        return stick;
    }

    /**
     * Add a new element on the background container with provided rules and margins
     *
     * @param child  the element to add
     * @param left   the position left in pixel
     * @param top    the position top in pixel
     * @param width  the size width in pixel
     * @param height the size height in pixel
     */
    public void addElement(VirtualControllerElementView child, int left, int top, int width, int height) {
        // With FrameLayout params, the margins place the child at a fixed offset from this view's
        // top-left corner, and width and height fix its pixel size.
        LayoutParams layoutParams = new LayoutParams(width, height);
        layoutParams.leftMargin = left;
        layoutParams.topMargin = top;
        addView(child, layoutParams);
        Dog.d("Adding : " + child.getClass().getSimpleName() + " [" + width + ", " + height + "], [" + left + ", " + top + "]");
    }


    /**
     * Key codes 104 and 105 are sent as axis events on axes 17 and 18 at Short.MAX_VALUE instead
     * of as key presses; any other code goes through as a key-down. Returns true whether or not an
     * engine is set.
     */
    @Override
    public boolean onButtonPressed(int keyCode) {
        if (mInputEngine != null) {
            switch (keyCode) {
                case 104:
                    mInputEngine.onGamepadAxisEvent(VIRTUAL_JOYSTICK_ID, 17, Short.MAX_VALUE);
                    break;
                case 105:
                    mInputEngine.onGamepadAxisEvent(VIRTUAL_JOYSTICK_ID, 18, Short.MAX_VALUE);
                    break;
                default:
                    mInputEngine.onGamepadKeyEvent(VIRTUAL_JOYSTICK_ID, keyCode, true);
                    break;
            }
        }
        return true;
    }

    /**
     * Counterpart of onButtonPressed: the two axis buttons drop to Short.MIN_VALUE, the opposite
     * end of the range, and other codes send a key-up.
     */
    @Override
    public boolean onButtonRelease(int keyCode) {
        if (mInputEngine != null) {
            switch (keyCode) {
                case 104:
                    mInputEngine.onGamepadAxisEvent(VIRTUAL_JOYSTICK_ID, 17, Short.MIN_VALUE);
                    break;
                case 105:
                    mInputEngine.onGamepadAxisEvent(VIRTUAL_JOYSTICK_ID, 18, Short.MIN_VALUE);
                    break;
                default:
                    mInputEngine.onGamepadKeyEvent(VIRTUAL_JOYSTICK_ID, keyCode, false);
                    break;
            }
        }
        return true;
    }

    /**
     * Passes the dpad X and Y through unchanged as a hat event.
     */
    @Override
    public boolean onDpadChange(float X, float Y) {
        if (mInputEngine != null) {
            mInputEngine.onGamepadHatEvent(VIRTUAL_JOYSTICK_ID, X, Y);
        }
        return true;
    }


    @Override
    public boolean onMovement(int xAxis, float X, int yAxis, float Y) {
        // Stick movements are not forwarded to the input engine
        return true;
    }


    /**
     * Runs on the ready broadcast and is the only place the gamepad gets plugged in; if no engine
     * is set at that moment, nothing happens and the broadcast is not replayed later.
     */
    private void onInputEngineReady() {
        if (mInputEngine != null) {
            mInputEngine.onGamepadPlugged(VIRTUAL_JOYSTICK_ID);
        }
    }

    /**
     * Same unplug as onDetachedFromWindow, triggered by the engine's stopped broadcast instead.
     */
    private void onInputEngineStopped() {
        if (mInputEngine != null) {
            mInputEngine.onGamepadUnplugged(VIRTUAL_JOYSTICK_ID);
        }
    }

    /**
     * Ignores null intents and any action other than the two in the filter.
     */
    private class InputEngineBroadcastReceived extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }

            if (InputEngine.ACTION_INPUT_HANDLER_READY.equals(intent.getAction())) {
                onInputEngineReady();
            } else if (InputEngine.ACTION_INPUT_HANDLER_STOPPED.equals(intent.getAction())) {
                onInputEngineStopped();
            }
        }
    }


}
