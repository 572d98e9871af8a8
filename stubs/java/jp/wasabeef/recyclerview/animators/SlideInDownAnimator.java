// Stand-in for recyclerview-animators (SlideInDownAnimator, not served): RecyclerView's default
// animations, with added items sliding down into place (from a quarter of their height above)
// as they fade in, paced by the given interpolator.
package jp.wasabeef.recyclerview.animators;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Interpolator;

import java.util.HashMap;
import java.util.Map;

public class SlideInDownAnimator extends DefaultItemAnimator {
    private final Interpolator interpolator;
    private final Map<RecyclerView.ViewHolder, Animator> slides = new HashMap<>();

    public SlideInDownAnimator() { this(null); }

    public SlideInDownAnimator(Interpolator interpolator) { this.interpolator = interpolator; }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        View v = holder.itemView;
        v.setTranslationY(-0.25f * (v.getHeight() > 0 ? v.getHeight() : v.getMeasuredHeight()));
        return super.animateAdd(holder);
    }

    @Override
    public void onAddStarting(RecyclerView.ViewHolder holder) {
        Animator slide = ObjectAnimator.ofFloat(holder.itemView, View.TRANSLATION_Y, 0f).setDuration(getAddDuration());
        if (interpolator != null) slide.setInterpolator(interpolator);
        slides.put(holder, slide);
        slide.start();
    }

    @Override
    public void onAddFinished(RecyclerView.ViewHolder holder) {
        Animator slide = slides.remove(holder);
        if (slide != null) slide.cancel();
        holder.itemView.setTranslationY(0f);
    }
}
