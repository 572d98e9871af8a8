/*
 * Builds a lazily computed thumbnail for a local picture or video path, as an Observable that
 * emits one bitmap or completes empty. The decoding runs on whatever scheduler the subscriber
 * chooses.
 */
package com.dalmenex.lima.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import com.valrotor.core.utils.PathUtils;

import java.util.concurrent.Callable;

import io.reactivex.Maybe;
import io.reactivex.Observable;

public class BitmapUtils {

  private static final int THUMBNAIL_SIZE = 320;

  public static Observable<Bitmap> getThumbnail(String path) {
    // A null bitmap ends the stream without an item.
    return Maybe.fromCallable(new Callable<Bitmap>() {
              @Override
              public Bitmap call() throws Exception {
                if (PathUtils.isPicture(path)) {
                  BitmapFactory.Options options = new BitmapFactory.Options();
                  // Reads only the image dimensions and allocates no pixels, so the sample size
                  // can be chosen before the real decode.
                  options.inJustDecodeBounds = true;
                  BitmapFactory.decodeFile(path, options);
                  // A size of -1 means the file could not be decoded.
                  if ((options.outWidth == -1) || (options.outHeight == -1)) {
                    return null;
                  }
                  int originalSize = (options.outHeight > options.outWidth) ? options.outHeight : options.outWidth;
                  BitmapFactory.Options opts = new BitmapFactory.Options();
                  // Integer division of the longer side by 320: a 4000x3000 image gives 12. An
                  // image under 320 gives 0, which BitmapFactory treats as 1, so it decodes at
                  // full size.
                  opts.inSampleSize = originalSize / THUMBNAIL_SIZE;
                  return BitmapFactory.decodeFile(path, opts);
                } else if (PathUtils.isVideo(path)) {
                  return ThumbnailUtils.createVideoThumbnail(path,
                          MediaStore.Video.Thumbnails.MINI_KIND);
                }
                return null;
              }
            }).toObservable();
  }
}
