/*
 * Caches each row view by id in a SparseArray, so later setters reuse it; every setter casts the
 * cached view and returns this for chaining.
 */
package com.chad.library.adapter.base;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the list adapter library's BaseViewHolder: finds a row's views once and sets them.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(View view) {
        super(view);
    }

    /** The row's item type. */
    public int getItemType() {
        return getItemViewType();
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(@IdRes int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (V) view;
    }

    public BaseViewHolder setText(@IdRes int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }

    /** The text of a string resource. */
    public BaseViewHolder setText(@IdRes int viewId, @StringRes int textRes) {
        ((TextView) getView(viewId)).setText(textRes);
        return this;
    }

    /** Shown, or invisible while keeping its place. */
    public BaseViewHolder setVisible(@IdRes int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    public BaseViewHolder setImageResource(@IdRes int viewId, @DrawableRes int imageRes) {
        ((ImageView) getView(viewId)).setImageResource(imageRes);
        return this;
    }
}
