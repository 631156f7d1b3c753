package app.ui.list.adapter.core;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * The list adapter library's row holder, whose views a state driver shows and hides.
 */
public class StateTarget extends BaseViewHolder {
    public StateTarget(View view) {
        super(view);
    }
}
