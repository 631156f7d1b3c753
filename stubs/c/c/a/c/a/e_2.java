package c.c.a.c.a;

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
public class e_2 extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public e_2(View view) {
        super(view);
    }

    /** The row's item type. */
    public int o() {
        return getItemViewType();
    }

    public int getItemType() {
        return getItemViewType();
    }

    /** getView */
    @SuppressWarnings("unchecked")
    public <V extends View> V b0(@IdRes int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (V) view;
    }

    /** setText */
    public e_2 E0(@IdRes int viewId, CharSequence text) {
        ((TextView) b0(viewId)).setText(text);
        return this;
    }

    public e_2 setText(@IdRes int viewId, CharSequence text) {
        return E0(viewId, text);
    }

    /** setText from a string resource */
    public e_2 D0(@IdRes int viewId, @StringRes int textRes) {
        ((TextView) b0(viewId)).setText(textRes);
        return this;
    }

    /** setVisible: shown, or invisible while keeping its place */
    public e_2 I0(@IdRes int viewId, boolean visible) {
        b0(viewId).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    public e_2 setVisible(@IdRes int viewId, boolean visible) {
        return I0(viewId, visible);
    }

    /** setImageResource */
    public e_2 n0(@IdRes int viewId, @DrawableRes int imageRes) {
        ((ImageView) b0(viewId)).setImageResource(imageRes);
        return this;
    }
}
