package com.dalmenex.lima.mobile.ui.browse.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalmenex.lima.mobile.R;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * The HeaderViewHolder class - HeaderViewHolder which accepts string as title.
 */
public class HeaderViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.text_title)
    TextView titleTextView;

    /**
     * Constructor.
     *
     * @param view the view to be bound
     */
    public HeaderViewHolder(View view) {
        super(view);

        // Binding must follow super(view) and come before bindItem; until then titleTextView is
        // still null.
        ButterKnife.bind(this, view);
    }

    /**
     * Binds header viewholder with given data.
     *
     * @param title will bind to view title, in upper case.
     */
    public void bindItem(String title) {
        // A null title throws here. Upper-casing uses the device's default locale.
        titleTextView.setText(title.toUpperCase());
    }
}
