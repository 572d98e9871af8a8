// Stand-in for the BigImageViewer library (not served): its Glide-backed loader, bound to the
// application context.
package com.github.piasy.biv.loader.glide;

import android.content.Context;

import com.github.piasy.biv.loader.ImageLoader;

public final class GlideImageLoader implements ImageLoader {

    private final Context context;

    private GlideImageLoader(Context context) {
        this.context = context;
    }

    public static GlideImageLoader with(Context context) {
        return new GlideImageLoader(context);
    }
}
