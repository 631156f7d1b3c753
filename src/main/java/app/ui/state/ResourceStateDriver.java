/*
 * Supplies fixed resource ids to StateDriver: the view ids of the pressed, focused and selected
 * overlays, and the state layout from the theme ids.
 */
package app.ui.state;

import app.ui.list.ResourceIds;

public final class ResourceStateDriver extends StateDriver {


    @Override
    public int getPressedViewId() {
        return ResourceIds.LayoutIds.pressed_view;
    }

    @Override
    public int getFocusedViewId() {
        return ResourceIds.LayoutIds.focused_view;
    }

    @Override
    public int getSelectedViewId() {
        return ResourceIds.LayoutIds.selected_view;
    }

    @Override
    public int getDefaultValue() {
        return ResourceIds.ThemeIds.state_layout;
    }
}
