/*
 * Holds one visual state and shows the matching overlay view on a StateTarget. Subclasses supply
 * the pressed, focused and selected view ids plus a layout id. setState records the state, and
 * apply shows the view for that state and hides the other two. A selected view id of zero means
 * there is no selected overlay, so applySelected does nothing and isEffective returns true
 * whatever the forced flag holds.
 */
package app.ui.state;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import app.ui.list.adapter.core.StateTarget;

public abstract class StateDriver {
    //无效果
    public static final int STATE_IDLE = 0x1;
    public static final int STATE_PRESSED = 0x2;
    public static final int STATE_FOCUSED = 0x3;
    public static final int STATE_SELECTED = 0x4;


    /**
     * Starts idle, so calling apply before any setState hides all three overlays.
     */
    private int state = STATE_IDLE;


    /**
     * state is {@link #STATE_PRESSED}  的值
     */
    public abstract @IdRes int getPressedViewId();

    /**
     * state is {@link #STATE_FOCUSED}  的值
     */
    public abstract @IdRes int getFocusedViewId();

    /**
     * state is {@link #STATE_SELECTED}  的值
     */
    public abstract @IdRes int getSelectedViewId();


    public abstract
    @LayoutRes int getDefaultValue();


    private void applyPressed(StateTarget target, boolean enabled) {
        target.setVisible(getPressedViewId(), enabled);
    }


    private void applyFocused(StateTarget target, boolean enabled) {
        target.setVisible(getFocusedViewId(), enabled);
    }


    private void applySelected(StateTarget target, boolean enabled) {
        int selectedViewId = getSelectedViewId();
        // Zero marks the selected overlay as absent, so there is no view to toggle.
        if (selectedViewId == 0) {
            return;
        }
        target.setVisible(selectedViewId, enabled);
    }

    public void apply(StateTarget target) {
        // A value that matches no case leaves every overlay as it was; for example, setState(5)
        // followed by apply changes nothing.
        switch (state) {
            case STATE_FOCUSED:
                applyPressed(target, false);
                applyFocused(target, true);
                applySelected(target, false);
                break;
            case STATE_PRESSED:
                applyPressed(target, true);
                applyFocused(target, false);
                applySelected(target, false);
                break;
            case STATE_SELECTED:
                applyPressed(target, false);
                applyFocused(target, false);
                applySelected(target, true);
                break;
            case STATE_IDLE:
                applyPressed(target, false);
                applyFocused(target, false);
                applySelected(target, false);
                break;
        }
    }


    public int getState() {
        return state;
    }

    /**
     * @return {@link #setForced(boolean)}设置的值
     */
    @Deprecated
    public boolean getForced() {
        return forced;
    }

    private boolean forced = false;

    /**
     * @return {@link #getSelectedViewId()}值为0时返回true，否则返回{@link #setForced(boolean)}设置的值
     */
    public final boolean isEffective() {
        if (getSelectedViewId() == 0)
            return true;
        //如果值不为0，则判断设置的forced值
        return forced;
    }

    public final void setForced(boolean forced) {
        this.forced = forced;
    }

    /**
     * @param selectState 新的状态，对{@link #state}进行更新
     */
    public void setState(int selectState) {
        this.state = selectState;
    }
}
