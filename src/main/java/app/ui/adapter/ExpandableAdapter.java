package app.ui.adapter;

import android.view.View;

import java.util.List;

import c.c.a.c.a.c_2;
import c.c.a.c.a.e_2;
import c.c.a.c.a.h.IExpandable;

/**
 * The list adapter library's adapter under readable names, with items that expand to their sub-items.
 * Positions are indexes in the data.
 */
public abstract class ExpandableAdapter<T, VH extends e_2> extends c_2<T, VH> {

    public ExpandableAdapter(List<T> data) {
        super(data);
    }

    public T getItem(int position) {
        return K0(position);
    }

    /** Shows the sub-items of the item at position right below it. */
    @SuppressWarnings("unchecked")
    public void expand(int position) {
        T item = getItem(position);
        if (item instanceof IExpandable && !((IExpandable<?>) item).isExpanded()) {
            IExpandable<T> expandable = (IExpandable<T>) item;
            w0().addAll(position + 1, expandable.getSubItems());
            expandable.setExpanded(true);
            notifyDataSetChanged();
        }
    }

    /** Hides the sub-items of the item at position. */
    public void collapse(int position) {
        T item = getItem(position);
        if (item instanceof IExpandable && ((IExpandable<?>) item).isExpanded()) {
            IExpandable<?> expandable = (IExpandable<?>) item;
            w0().subList(position + 1, position + 1 + expandable.getSubItems().size()).clear();
            expandable.setExpanded(false);
            notifyDataSetChanged();
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void setItemClickListener(final ItemClickListener listener) {
        e2(new k() {
            @Override
            public void a(c_2<Object, e_2> adapter, View view, int position) {
                listener.onItemClick((ExpandableAdapter) adapter, view, position);
            }
        });
    }

    public interface ItemClickListener {
        void onItemClick(ExpandableAdapter<Object, StateTarget> adapter, View view, int position);
    }
}
