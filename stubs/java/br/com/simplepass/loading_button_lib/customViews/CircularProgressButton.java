// Stand-in for loading-button-android (CircularProgressButton, not served): a button that, while
// loading (startAnimation), is disabled, hides its text and draws a turning arc; revertAnimation
// gives the text and the button back.
package br.com.simplepass.loading_button_lib.customViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

public class CircularProgressButton extends AppCompatButton {
    private final Paint arc = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private CharSequence text;
    private boolean loading;

    public CircularProgressButton(Context context) { this(context, null); }

    public CircularProgressButton(Context context, AttributeSet attrs) { this(context, attrs, android.R.attr.buttonStyle); }

    /**
     * Reads none of the library's own attributes, such as spinning bar colour, width or padding;
     * the arc simply takes the text colour.
     */
    public CircularProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        arc.setStyle(Paint.Style.STROKE);
        arc.setStrokeCap(Paint.Cap.ROUND);
        arc.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    /**
     * Only hides the text and disables the button, while the library also morphs the button into a
     * circle before spinning.
     */
    public void startAnimation() {
        if (loading) return;
        loading = true;
        text = getText();
        setText(null);
        setEnabled(false);
        invalidate();
    }

    public void revertAnimation() {
        if (!loading) return;
        loading = false;
        setText(text);
        setEnabled(true);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!loading) return;
        float r = Math.min(getWidth(), getHeight()) / 2f - arc.getStrokeWidth() * 2;
        if (r <= 0) return;
        box.set(getWidth() / 2f - r, getHeight() / 2f - r, getWidth() / 2f + r, getHeight() / 2f + r);
        arc.setColor(getCurrentTextColor());
        canvas.drawArc(box, (SystemClock.uptimeMillis() % 1000) * 360f / 1000f, 270, false, arc);
        postInvalidateOnAnimation();
    }
}
