/*
 * Maps list item view types to layout resources. getItemType asks the subclass's computeType for
 * the type of a non-null item and returns a fixed sentinel for a null item. getMappedType looks up
 * the layout registered for a type and falls back to -404. Layouts are registered either one type
 * at a time with addType or by array index with addTypes, and using one mode after the other
 * throws.
 */
package app.ui.viewtype;

import android.util.SparseIntArray;

import androidx.annotation.LayoutRes;

import java.util.List;

public abstract class ViewTypeRegistry<T> {
    private static final int DEFAULT_VALUE = -0xff;




    private SparseIntArray typeMap;

    public ViewTypeRegistry(SparseIntArray typeMap) {
        this.typeMap = typeMap;
    }

    public ViewTypeRegistry() {
    }

    private boolean usingSingle;
    private boolean usingArray;

    private void putType(int type, @LayoutRes int layoutRes) {
        if (typeMap == null)
            typeMap = new SparseIntArray();
        typeMap.put(type, layoutRes);
    }

    // 两种注册方式不能混用
    private void ensureModeUnused(boolean using) {
        if (using)
            throw new RuntimeException("Don't mess two register mode");
    }


    public final int getItemType(List<T> list, int position) {
        T t = list.get(position);
        return t == null ? DEFAULT_VALUE : computeType(t);
    }

    public abstract int computeType(T t);

    public final int getMappedType(int type) {
        return typeMap.get(type, -404);
    }


    /**
     * 逐个注册类型，不能与{@link #addTypes(int...)}混用
     */
    public ViewTypeRegistry addType(int type, @LayoutRes int layoutRes) {
        usingSingle = true;
        ensureModeUnused(usingArray);
        putType(type, layoutRes);
        return this;
    }

    /**
     * 按下标注册类型，不能与{@link #addType(int, int)}混用
     */
    public ViewTypeRegistry addTypes(@LayoutRes int... layouts) {
        usingArray = true;
        ensureModeUnused(usingSingle);
        // Each layout's index becomes its type, so addTypes(a, b) maps type 0 to a and type 1 to
        // b.
        for (int i = 0; i < layouts.length; i++) {
            putType(i, layouts[i]);
        }
        return this;
    }
}
