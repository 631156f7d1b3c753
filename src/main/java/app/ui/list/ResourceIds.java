/*
 * Holds copies of three view ids and one layout id from R in two nested groups. The private
 * constructor stops the outer class from being instantiated.
 */
package app.ui.list;

import com.evvezo.alk.R;

/** Resources of the state layout that {@link app.ui.state.ResourceStateDriver} drives. */
public final class ResourceIds {
    private ResourceIds() {
    }

    public static final class LayoutIds {
        public static final int pressed_view = R.id.pressed_view;
        public static final int focused_view = R.id.focused_view;
        public static final int selected_view = R.id.selected_view;
    }

    public static final class ThemeIds {
        public static final int state_layout = R.layout.state_layout;
    }
}
