/*
 * Lays out an ImageView filling the page and a centered, initially hidden error TextView, then
 * injects its presenter in init, passing itself in through PictureViewerModule. show() hands the
 * node to the presenter. The contract's load methods draw with Glide into the image, and its error
 * methods reveal the text line.
 */
package com.dalmenex.lima.mobile.ui.viewer

import android.content.Context
import android.support.annotation.StringRes
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.dalmenex.lima.DefaultLimaApplication
import com.dalmenex.lima.mobile.ui.utils.GlideApp
import com.dalmenex.lima.mobile.ui.viewer.di.DaggerPictureViewerComponent
import com.dalmenex.lima.mobile.ui.viewer.di.PictureViewerModule
import com.valrotor.core.model.LINode
import javax.inject.Inject

/**
 * One picture, fitted to the page, with an error line under it when the file can't be shown.
 */
class PictureView(context: Context) : FrameLayout(context), PictureViewerContract.View {

    @Inject lateinit var presenter: PictureViewerContract.Presenter

    private val image = ImageView(context)
    private val error = TextView(context)

    init {
        image.scaleType = ImageView.ScaleType.FIT_CENTER
        addView(image, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        error.visibility = View.GONE
        addView(error, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        // Runs in init, so presenter is set before any caller can reach show().
        DaggerPictureViewerComponent.builder()
            .appComponent(DefaultLimaApplication.instance?.appComponent)
            .pictureViewerModule(PictureViewerModule(this))
            .build()
            .inject(this)
    }

    fun show(node: LINode) = presenter.getImage(node)

    override fun loadGif(url: String?) {
        GlideApp.with(this).asGif().load(url).fitCenter().into(image)
    }

    /**
     * A BMP goes through the plain load path.
     */
    override fun loadBmp(url: String?) = load(url)

    override fun loadWithThumbnail(url: String?, thumbnailUrl: String?) {
        // The thumbnail request is shown until the full image arrives.
        GlideApp.with(this).load(url).thumbnail(GlideApp.with(this).load(thumbnailUrl)).fitCenter().into(image)
    }

    override fun load(url: String?) {
        GlideApp.with(this).load(url).fitCenter().into(image)
    }

    /**
     * The image isn't cleared and nothing here hides the error again, so it stays for the life of
     * this view.
     */
    override fun showError(@StringRes error: Int) {
        this.error.text = context.getString(error)
        this.error.visibility = View.VISIBLE
    }

    override fun showErrorSource(@StringRes error: Int, source: String?) {
        // source fills the string's format argument.
        this.error.text = context.getString(error, source)
        this.error.visibility = View.VISIBLE
    }
}
