/*
 * Hosts a player's video and subtitle SurfaceViews and keeps them sized to the video's aspect
 * ratio. As a libVLC vout callback, onNewVideoLayout stores the video's dimensions and sample
 * aspect ratio, and onSurfacesCreated stores the vout. Both then call updateVideoSurfaces, which
 * also runs after any change to the surface frame's bounds. The backend is set with
 * setVideoPlayer, which must come before setPath and start because those use it without a null
 * check; release, stop and isPlaying check for null instead.
 */
package com.dalmenex.lima.ui.videoplayer;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dalmenex.lima.R;

import org.videolan.libvlc.IVLCVout;

import timber.log.Timber;

public class VideoView extends ConstraintLayout implements IVLCVout.Callback, IVLCVout.OnNewVideoLayoutListener {


  /**
   * Null until setVideoPlayer is called.
   */
  VideoPlayerInterface videoPlayerInterface = null;
  /**
   * Set only by onSurfacesCreated; until then updateVideoSurfaces skips setWindowSize.
   */
  IVLCVout ivlcVout = null;

  SurfaceView subtitleSurfaceView;
  SurfaceView videoSurfaceView;
  RelativeLayout surfaceFrame;

  /**
   * Geometry from the last onNewVideoLayout with a positive area; all stay zero before that, which
   * updateVideoSurfaces treats as size unknown.
   */
  private int mVideoHeight;
  private int mVideoWidth;
  private int mVideoVisibleHeight;
  private int mVideoVisibleWidth;
  private int mSarNum;
  private int mSarDen;

  private View.OnLayoutChangeListener mOnLayoutChangeListener = null;
  /**
   * Bound to the constructing thread's Looper; the layout listener posts surface updates to it.
   */
  private final Handler mHandler = new Handler();

  private SurfaceHolder videoSurfaceHolder; //video
  /**
   * Last surface seen in surfaceChanged; threads waiting on the old one are woken when it is
   * replaced.
   */
  private Surface surface;                  //video
  private SurfaceHolder subtitleSurfaceHolder; //subtitles


  // region Public API

  /**
   * Constructor.
   *
   * @param context Context
   */
  public VideoView(Context context) {
    super(context);
    inflateInit(context);
  }

  /**
   * Constructor.
   *
   * @param context Context
   * @param attrs   AttributeSet
   */
  public VideoView(Context context, AttributeSet attrs) {
    super(context, attrs);
    inflateInit(context);
  }

  /**
   * Constructor.
   *
   * @param context  Context
   * @param attrs    AttributeSet
   * @param defStyle int
   */
  public VideoView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    inflateInit(context);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // These ids must exist in R.layout.video_view, since the lines below use the results without a
    // null check.
    videoSurfaceView = findViewById(R.id.surface_view_video);
    subtitleSurfaceView = findViewById(R.id.surface_view_subtitle);
    surfaceFrame = findViewById(R.id.player_surface_frame);

    videoSurfaceHolder = videoSurfaceView.getHolder();
    subtitleSurfaceHolder = subtitleSurfaceView.getHolder();

    // The media overlay layer and a translucent format let subtitles draw above the video surface.
    subtitleSurfaceView.setZOrderMediaOverlay(true);
    subtitleSurfaceHolder.setFormat(PixelFormat.TRANSLUCENT);

    videoSurfaceHolder.addCallback(new SurfaceHolder.Callback() {

      @Override
      public void surfaceCreated(SurfaceHolder holder) {

      }

      @Override
      public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        final Surface newSurface = holder.getSurface();
        // Only a different Surface object is adopted, and notifyAll wakes any thread waiting on
        // the old one's monitor before the reference moves.
        if (surface != newSurface) {
          if (surface != null) {
            synchronized (surface) {
              surface.notifyAll();
            }
          }
          surface = newSurface;
        }
      }

      @Override
      public void surfaceDestroyed(SurfaceHolder holder) {

      }
    });

    // Created once and reused, so detach and attach can remove and re-add the same listener.
    if (mOnLayoutChangeListener == null) {
      mOnLayoutChangeListener = new View.OnLayoutChangeListener() {
        private final Runnable mRunnable = new Runnable() {
          @Override
          public void run() {
            VideoView.this.updateVideoSurfaces();
          }
        };

        @Override
        public void onLayoutChange(View v, int left, int top, int right,
            int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
          // Only real bound changes trigger an update; removing the pending runnable before
          // posting merges several changes made before the handler runs into one
          // updateVideoSurfaces call.
          if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
            VideoView.this.mHandler.removeCallbacks(mRunnable);
            VideoView.this.mHandler.post(mRunnable);
          }
        }
      };
    }
    surfaceFrame.addOnLayoutChangeListener(mOnLayoutChangeListener);
  }
  // endregion

  @Override
  public void onNewVideoLayout(IVLCVout vlcVout, int width, int height, int visibleWidth, int visibleHeight, int sarNum, int sarDen) {
    // A non-positive area, e.g. 0 x 1080, means no usable size, so the previous geometry is kept.
    if (width * height <= 0)
      return;
    mVideoHeight = height;
    mVideoWidth = width;
    mVideoVisibleHeight = visibleHeight;
    mVideoVisibleWidth = visibleWidth;
    mSarNum = sarNum;
    mSarDen = sarDen;

    updateVideoSurfaces();

  }

  @Override
  public void onSurfacesCreated(IVLCVout vlcVout) {
    ivlcVout = vlcVout;
    updateVideoSurfaces();
  }
  @Override
  public void onSurfacesDestroyed(IVLCVout vlcVout) {
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // The listener is kept so that onAttachedToWindow can register it again.
    if (mOnLayoutChangeListener != null) {
      surfaceFrame.removeOnLayoutChangeListener(mOnLayoutChangeListener);
    }
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    if (mOnLayoutChangeListener != null) {
      // Removing first keeps the listener from being registered twice, since onFinishInflate
      // already added it.
      surfaceFrame.removeOnLayoutChangeListener(mOnLayoutChangeListener);
      surfaceFrame.addOnLayoutChangeListener(mOnLayoutChangeListener);
    }
  }
  public boolean isPlaying() {
    return videoPlayerInterface != null && videoPlayerInterface.isPlaying();
  }
  public void release(){
    if(videoPlayerInterface != null){
      videoPlayerInterface.release();
      videoPlayerInterface.detachView(this);
    }
  }
  public void setPath(String file){
    // setVideoPlayer must have been called first.
    videoPlayerInterface.addMedia(file);
  }
  public void setVideoPlayer(VideoPlayerInterface videoPlayer){
    this.videoPlayerInterface = videoPlayer;

    videoPlayerInterface.attachView(this);
  }
  public void start(){
    videoPlayerInterface.start(videoSurfaceView, subtitleSurfaceView, this);
  }
  public void stop(){
    if(videoPlayerInterface != null)
      videoPlayerInterface.stop();
    else
      Timber.e("Player is not set");
  }

  /**
   * Inflate the layout.
   *
   * @param context Context
   */
  private void inflateInit(Context context) {
    ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
        .inflate(R.layout.video_view, this, true);
    // Resolves the child views right after inflation, so the fields are set when the constructor
    // returns.
    onFinishInflate();
  }

  /**
   * Fits the video into this view while keeping its display aspect ratio: the frame gets the
   * fitted size, and both surfaces get it scaled by the coded-to-visible ratio.
   */
  private void updateVideoSurfaces() {
    int sw = getWidth();
    int sh = getHeight();

    // sanity check
    if (sw * sh == 0) {
      return;
    }

    if (ivlcVout != null)
      ivlcVout.setWindowSize(sw, sh);

    double dw = sw, dh = sh;
    boolean isPortrait;

    // swap the dimensions when they don't match the current orientation
    isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;

    // Example: a 1920x1080 view while the configuration is portrait is treated as 1080x1920.
    if (sw > sh && isPortrait || sw < sh && !isPortrait) {
      dw = sh;
      dh = sw;
    }

    // compute the aspect ratio
    double ar, vw;
    // Equal numerator and denominator, including both zero before any layout, mean square pixels.
    // Example: visible 720x576 with SAR 16:15 gives vw = 768 and ar = 768 / 576 ≈ 1.333.
    if (mSarDen == mSarNum) {
      /* No indication about the density, assuming 1:1 */
      vw = mVideoVisibleWidth;
      ar = (double) mVideoVisibleWidth / (double) mVideoVisibleHeight;
    } else {
      /* Use the specified aspect ratio */
      vw = mVideoVisibleWidth * (double) mSarNum / mSarDen;
      ar = vw / mVideoVisibleHeight;
    }

    // compute the display aspect ratio
    double dar = dw / dh;

    // Letterboxes when the display is narrower than the video, else pillarboxes. Example: display
    // 1080x1920 (dar 0.5625) with ar 1.778 gives dh = 1080 / 1.778 ≈ 607.5, and dw stays 1080.
    if (dar < ar)
      dh = dw / ar;
    else
      dw = dh * ar;
    ViewGroup.LayoutParams lp = videoSurfaceView.getLayoutParams();
    // Returning here skips the fitted sizes, so the frame keeps filling the parent until
    // onNewVideoLayout supplies a size.
    if (mVideoWidth * mVideoHeight == 0) {
      /* Video size not known yet: fill the parent */
      lp.width  = ViewGroup.LayoutParams.MATCH_PARENT;
      lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
      videoSurfaceView.setLayoutParams(lp);
      lp = surfaceFrame.getLayoutParams();
      lp.width  = ViewGroup.LayoutParams.MATCH_PARENT;
      lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
      surfaceFrame.setLayoutParams(lp);
      if (videoPlayerInterface != null){
        videoPlayerInterface.setAspectRatioAndScale(null, 0);
      }
      return;
    }

    // Holds only while the surface still fills its parent; once explicit sizes are set below, the
    // player is not told again.
    if (lp.width == lp.height && lp.width == ViewGroup.LayoutParams.MATCH_PARENT) {
      /* We handle the placement of the video using Android View LayoutParams */
      if(videoPlayerInterface != null) {
        videoPlayerInterface.setAspectRatioAndScale(null, 0);
      }
    }
    // Example: dw 1080 with coded and visible width both 1920 gives 1080; dh 607.5 with coded
    // height 1088 and visible 1080 gives ceil(612.0) = 612.
    lp.width  = (int) Math.ceil(dw * mVideoWidth / mVideoVisibleWidth);
    lp.height = (int) Math.ceil(dh * mVideoHeight / mVideoVisibleHeight);
    videoSurfaceView.setLayoutParams(lp);
    if(subtitleSurfaceView != null){
      // Shares the same LayoutParams object, so the subtitle surface is sized exactly like the
      // video surface.
      subtitleSurfaceView.setLayoutParams(lp);
    }

    lp = surfaceFrame.getLayoutParams();
    // The frame is rounded down while the surfaces are rounded up.
    lp.width  = (int) Math.floor(dw);
    lp.height = (int) Math.floor(dh);
    surfaceFrame.setLayoutParams(lp);

    videoSurfaceView.invalidate();
    if(subtitleSurfaceView != null ){
      subtitleSurfaceView.invalidate();
    }
  }
}
