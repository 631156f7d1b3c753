package app.ui.adapter;

import android.view.View;

/**
 * The list adapter library's row holder under a readable name.
 */
public class StateTarget extends app.ui.list.adapter.core.StateTarget {
    public StateTarget(View view) {
        super(view);
    }
}
