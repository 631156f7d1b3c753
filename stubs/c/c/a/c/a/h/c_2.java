package c.c.a.c.a.h;

/**
 * Stand-in for the list adapter library's MultiItemEntity: an item that names its type.
 */
public interface c_2 {
    int getItemType();
}
