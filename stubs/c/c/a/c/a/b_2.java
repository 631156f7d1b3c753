package c.c.a.c.a;

import java.util.List;

/**
 * Stand-in for the list adapter library's BaseMultiItemQuickAdapter: items carry their type, and each type
 * has its layout (q2 = addItemType).
 */
public abstract class b_2<T extends c.c.a.c.a.h.c_2, K extends e_2> extends c_2<T, K> {
    public b_2(List<T> data) {
        super(data);
    }
}
