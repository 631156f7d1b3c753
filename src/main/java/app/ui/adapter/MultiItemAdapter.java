package app.ui.adapter;

import androidx.annotation.LayoutRes;

import java.util.List;

import app.ui.adapter.item.MultiItem;
import c.c.a.c.a.e_2;

/**
 * The list adapter library's multi-type adapter under readable names: each item type has its layout.
 */
public abstract class MultiItemAdapter<T extends MultiItem, VH extends e_2> extends ExpandableAdapter<T, VH> {

    public MultiItemAdapter(List<T> data) {
        super(data);
    }

    public void addItemType(int type, @LayoutRes int layoutResId) {
        q2(type, layoutResId);
    }

    public void setNewData(List<T> data) {
        a2(data);
    }

    public abstract void convert(VH helper, T item);

    @Override
    protected final void j0(VH helper, T item) {
        convert(helper, item);
    }
}
