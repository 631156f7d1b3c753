package app.ui.list.adapter.core;

import android.view.View;

import c.c.a.c.a.e_2;

/**
 * The list adapter library's row holder, whose views a state driver shows and hides.
 */
public class StateTarget extends e_2 {
    public StateTarget(View view) {
        super(view);
    }
}
