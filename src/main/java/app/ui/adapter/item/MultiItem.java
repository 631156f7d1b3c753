package app.ui.adapter.item;

/**
 * An item of a multi-type list: it names its type.
 */
public interface MultiItem extends c.c.a.c.a.h.c_2 {
}
