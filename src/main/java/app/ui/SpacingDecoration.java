/*
 * Item decoration that puts the same four insets on every row of a RecyclerView. create stores the
 * sides and a TypedValue unit. getItemOffsets converts each side with applyDimension and the item
 * view's display metrics each time it is called.
 */
package app.ui;

import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Puts the same space around every item of a list. */
public final class SpacingDecoration extends RecyclerView.ItemDecoration {
    private final int left, top, right, bottom, unit;

    private SpacingDecoration(int left, int top, int right, int bottom, int unit) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.unit = unit;
    }

    /** Spaces on each side of an item, in the TypedValue.COMPLEX_UNIT_* unit (0 = px, 1 = dp). */
    public static RecyclerView.ItemDecoration create(int left, int top, int right, int bottom, int unit) {
        return new SpacingDecoration(left, top, right, bottom, unit);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        outRect.set(size(view, left), size(view, top), size(view, right), size(view, bottom));
    }

    private int size(View view, int value) {
        // The cast truncates. At density 2.625, 8 dp gives 21.0 and so 21 px, and 5 dp gives
        // 13.125 and so 13.
        return (int) TypedValue.applyDimension(unit, value, view.getResources().getDisplayMetrics());
    }
}
