// Stand-in for ViewPagerIndicator (page dots, not served): one dot per page of a ViewPager, the
// current page's dot full white, the others faded, following page changes.
package it.xabaras.android.viewpagerindicator.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class ViewPagerIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius, gap;
    private ViewPager pager;
    private int count, current;

    public ViewPagerIndicator(Context context) { this(context, null); }

    public ViewPagerIndicator(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public ViewPagerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only the density is read here, not any custom attributes in attrs, so the dots are
        // always 4 dp in radius, 8 dp apart, and white or faded white. The library lets these
        // sizes and tints be set in XML.
        float dp = getResources().getDisplayMetrics().density;
        radius = 4 * dp;
        gap = 8 * dp;
    }

    /** Follows that pager (its adapter must be set already). */
    public void initWithViewPager(ViewPager viewPager) {
        pager = viewPager;
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter != null) adapter.registerDataSetObserver(new DataSetObserver() {
            @Override public void onChanged() { update(); }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override public void onPageSelected(int position) { update(); }
        });
        update();
    }

    private void update() {
        PagerAdapter adapter = pager.getAdapter();
        int n = adapter == null ? 0 : adapter.getCount();
        current = pager.getCurrentItem();
        if (n != count) {
            count = n;
            requestLayout();
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = Math.round(count * 2 * radius + Math.max(0, count - 1) * gap) + getPaddingLeft() + getPaddingRight();
        int h = Math.round(2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = count * 2 * radius + Math.max(0, count - 1) * gap;
        float x = (getWidth() - width) / 2f + radius, y = getHeight() / 2f;
        for (int i = 0; i < count; i++, x += 2 * radius + gap) {
            paint.setColor(i == current ? Color.WHITE : Color.argb(0x66, 0xff, 0xff, 0xff));
            canvas.drawCircle(x, y, radius, paint);
        }
    }
}
