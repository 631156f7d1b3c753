package app.ui.adapter;

import java.util.List;

import app.ui.adapter.item.MultiItem;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * The list adapter library's multi-type adapter under readable names: each item type has its layout.
 */
public abstract class MultiItemAdapter<T extends MultiItem, VH extends BaseViewHolder> extends ExpandableAdapter<T, VH> {

    public MultiItemAdapter(List<T> data) {
        super(data);
    }
}
