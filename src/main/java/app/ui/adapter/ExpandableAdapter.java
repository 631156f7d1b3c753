package app.ui.adapter;

import android.view.View;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.IExpandable;

/**
 * The list adapter library's adapter under readable names, with items that expand to their sub-items.
 * Positions are indexes in the data.
 */
public abstract class ExpandableAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {

    public ExpandableAdapter(List<T> data) {
        super(data);
    }

    /** Shows the sub-items of the item at position right below it. */
    @SuppressWarnings("unchecked")
    public void expand(int position) {
        T item = getItem(position);
        if (item instanceof IExpandable && !((IExpandable<?>) item).isExpanded()) {
            IExpandable<T> expandable = (IExpandable<T>) item;
            getData().addAll(position + 1, expandable.getSubItems());
            expandable.setExpanded(true);
            notifyDataSetChanged();
        }
    }

    /** Hides the sub-items of the item at position. */
    public void collapse(int position) {
        T item = getItem(position);
        if (item instanceof IExpandable && ((IExpandable<?>) item).isExpanded()) {
            IExpandable<?> expandable = (IExpandable<?>) item;
            getData().subList(position + 1, position + 1 + expandable.getSubItems().size()).clear();
            expandable.setExpanded(false);
            notifyDataSetChanged();
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void setItemClickListener(final ItemClickListener listener) {
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<Object, BaseViewHolder> adapter, View view, int position) {
                listener.onItemClick((ExpandableAdapter) adapter, view, position);
            }
        });
    }

    public interface ItemClickListener {
        void onItemClick(ExpandableAdapter<Object, StateTarget> adapter, View view, int position);
    }
}
