// Stand-in for the Leanback support library (TV UI, not served): a card, a main image over an info
// area with a title, a content line and a badge.
package android.support.v17.leanback.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A plain LinearLayout with no card type and no info-area visibility setting, unlike Leanback's
 * ImageCardView, which is built on BaseCardView.
 */
public class ImageCardView extends LinearLayout {
    private final ImageView mainImage, badge;
    private final LinearLayout infoArea;
    private final TextView title, content;

    public ImageCardView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setFocusable(true);
        setClickable(true);
        int pad = Math.round(8 * getResources().getDisplayMetrics().density);
        setPadding(pad / 2, pad / 2, pad / 2, pad / 2);
        mainImage = new ImageView(context);
        mainImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mainImage, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        infoArea = new LinearLayout(context);
        infoArea.setOrientation(VERTICAL);
        infoArea.setPadding(pad, pad / 2, pad, pad / 2);
        // The info area gets a fixed colour here, while Leanback's card takes it from its style.
        infoArea.setBackgroundColor(Color.rgb(0x37, 0x47, 0x4f));
        addView(infoArea, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        title = line(context, 16, Color.WHITE);
        infoArea.addView(title);
        LinearLayout contentRow = new LinearLayout(context);
        contentRow.setGravity(Gravity.CENTER_VERTICAL);
        content = line(context, 13, Color.LTGRAY);
        contentRow.addView(content, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        badge = new ImageView(context);
        badge.setVisibility(GONE);
        contentRow.addView(badge, new LayoutParams(pad * 2, pad * 2));
        infoArea.addView(contentRow);
    }

    private static TextView line(Context context, int sp, int color) {
        TextView t = new TextView(context);
        t.setTextSize(sp);
        t.setTextColor(color);
        t.setSingleLine(true);
        t.setEllipsize(TextUtils.TruncateAt.END);
        return t;
    }

    public final ImageView getMainImageView() { return mainImage; }

    public void setMainImageScaleType(ImageView.ScaleType scaleType) { mainImage.setScaleType(scaleType); }

    public void setMainImageDimensions(int width, int height) {
        ViewGroup.LayoutParams lp = mainImage.getLayoutParams();
        lp.width = width;
        lp.height = height;
        mainImage.setLayoutParams(lp);
    }

    public Drawable getMainImage() { return mainImage.getDrawable(); }

    public void setMainImage(Drawable drawable) { mainImage.setImageDrawable(drawable); }

    public CharSequence getTitleText() { return title.getText(); }

    public void setTitleText(CharSequence text) { title.setText(text); }

    public CharSequence getContentText() { return content.getText(); }

    public void setContentText(CharSequence text) { content.setText(text); }

    public Drawable getBadgeImage() { return badge.getDrawable(); }

    public void setBadgeImage(Drawable drawable) {
        badge.setImageDrawable(drawable);
        badge.setVisibility(drawable == null ? GONE : VISIBLE);
    }

    public void setInfoAreaBackgroundColor(int color) { infoArea.setBackgroundColor(color); }
}
