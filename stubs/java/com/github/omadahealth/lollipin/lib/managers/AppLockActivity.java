// Stand-in for LolliPin (PIN lock library, not served): the PIN screen, built in code (logo, title,
// four dots, message, keypad; the number keys of a keyboard work too). EXTRA_TYPE says what it
// does: ENABLE_PINLOCK asks for a new PIN twice and stores it; DISABLE_PINLOCK and UNLOCK_PIN ask
// for the PIN and refuse a wrong one. Done, it finishes with RESULT_OK. Subclasses get the hooks
// onPinSuccess/onPinFailure (with the number of attempts) and showForgotDialog.
package com.github.omadahealth.lollipin.lib.managers;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class AppLockActivity extends Activity {
    /**
     * The PIN is always four digits in this stub, while LolliPin lets a subclass override
     * getPinLength to change it.
     */
    public static final int PIN_LENGTH = 4;

    protected int type;
    private final StringBuilder pin = new StringBuilder();
    private String firstPin;
    private int attempts = 1;
    private TextView title, dots, message;

    public abstract void showForgotDialog();

    public abstract void onPinFailure(int attempts);

    public abstract void onPinSuccess(int attempts);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLock lock = LockManager.getInstance().getAppLock();
        lock.attach(this);
        type = getIntent().getIntExtra(AppLock.EXTRA_TYPE, AppLock.UNLOCK_PIN);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(Color.rgb(0x20, 0x21, 0x24));
        int pad = dp(24);
        root.setPadding(pad, pad, pad, pad);
        if (lock.getLogoId() != 0) {
            ImageView logo = new ImageView(this);
            logo.setImageResource(lock.getLogoId());
            root.addView(logo, new LinearLayout.LayoutParams(dp(72), dp(72)));
        }
        title = text(root, 20);
        dots = text(root, 28);
        message = text(root, 14);
        message.setTextColor(Color.rgb(0xff, 0x8a, 0x80));

        GridLayout keypad = new GridLayout(this);
        keypad.setColumnCount(3);
        for (String key : new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "\u232b"}) {
            Button b = new Button(this);
            b.setText(key);
            b.setEnabled(!key.isEmpty());
            b.setOnClickListener(v -> { if (key.equals("\u232b")) erase(); else digit(key.charAt(0)); });
            GridLayout.LayoutParams size = new GridLayout.LayoutParams();
            size.width = dp(72);
            size.height = dp(64);
            keypad.addView(b, size);
        }
        root.addView(keypad);
        if (lock.shouldShowForgot() && type != AppLock.ENABLE_PINLOCK) {
            TextView forgot = text(root, 14);
            forgot.setText("Forgot your PIN?");
            forgot.setOnClickListener(v -> showForgotDialog());
        }
        setContentView(root);
        show(null);
    }

    private TextView text(LinearLayout parent, int sp) {
        TextView t = new TextView(this);
        t.setTextColor(Color.WHITE);
        t.setTextSize(sp);
        t.setGravity(Gravity.CENTER);
        t.setPadding(0, dp(8), 0, dp(8));
        parent.addView(t, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return t;
    }

    private int dp(int v) { return Math.round(v * getResources().getDisplayMetrics().density); }

    private void show(String error) {
        title.setText(type != AppLock.ENABLE_PINLOCK ? "Enter your PIN"
                : firstPin == null ? "Choose a " + PIN_LENGTH + "-digit PIN" : "Confirm your PIN");
        StringBuilder d = new StringBuilder();
        for (int i = 0; i < PIN_LENGTH; i++) d.append(i < pin.length() ? '\u25cf' : '\u25cb').append(i < PIN_LENGTH - 1 ? " " : "");
        dots.setText(d);
        message.setText(error == null ? "" : error);
    }

    private void digit(char c) {
        if (pin.length() >= PIN_LENGTH) return;
        pin.append(c);
        show(null);
        if (pin.length() == PIN_LENGTH) entered(pin.toString());
    }

    private void erase() {
        if (pin.length() > 0) pin.setLength(pin.length() - 1);
        show(null);
    }

    private void entered(String code) {
        pin.setLength(0);
        AppLock lock = LockManager.getInstance().getAppLock();
        if (type == AppLock.ENABLE_PINLOCK && firstPin == null) {
            firstPin = code;
            show(null);
        } else if (type == AppLock.ENABLE_PINLOCK) {
            boolean same = firstPin.equals(code);
            firstPin = null;
            if (same) {
                lock.setPasscode(code);
                done();
            } else {
                failed("The PINs don't match");
            }
        } else if (!lock.isPasscodeSet() || lock.checkPasscode(code)) {
            if (type == AppLock.DISABLE_PINLOCK) lock.setPasscode(null); else lock.unlocked();
            done();
        } else {
            failed("Wrong PIN, try again");
        }
    }

    private void done() {
        onPinSuccess(attempts);
        setResult(RESULT_OK);
        finish();
    }

    private void failed(String error) {
        onPinFailure(attempts++);
        show(error);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            digit((char) ('0' + keyCode - KeyEvent.KEYCODE_0));
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            erase();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /** A locked app stays locked: back leaves the app instead of the PIN screen. */
    @Override
    public void onBackPressed() {
        if (type == AppLock.UNLOCK_PIN) moveTaskToBack(true); else super.onBackPressed();
    }
}
