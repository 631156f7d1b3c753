package app.ui.adapter.item;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * An item of a multi-type list: it names its type.
 */
public interface MultiItem extends MultiItemEntity {
}
