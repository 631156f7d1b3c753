package c.c.a.c.a;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the list adapter library (BaseRecyclerViewAdapterHelper 2.x, BaseQuickAdapter), under the
 * obfuscated member names the app calls: a RecyclerView adapter over a list, one layout or one layout per item
 * type, an optional header row, item click / long-click listeners and a span size per item on a grid.
 * Positions handed to listeners and to the span lookup are indexes in the data, the header left out.
 */
public abstract class c_2<T, K extends e_2> extends RecyclerView.Adapter<K> {
    private static final int HEADER_VIEW = 0x111;

    protected List<T> data;
    private final int layoutResId;
    private final SparseIntArray layouts = new SparseIntArray();
    private LinearLayout headerLayout;
    private k onItemClickListener;
    private l onItemLongClickListener;
    private n spanSizeLookup;
    private RecyclerView recyclerView;
    private GridLayoutManager spannedManager;

    public c_2(@LayoutRes int layoutResId) {
        this(layoutResId, null);
    }

    public c_2(List<T> data) {
        this(0, data);
    }

    public c_2(@LayoutRes int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    /** Binds one item to its row (convert). */
    protected abstract void j0(K helper, T item);

    /** getData */
    public List<T> w0() {
        return data;
    }

    /** setNewData */
    public void a2(List<T> newData) {
        this.data = newData == null ? new ArrayList<T>() : newData;
        notifyDataSetChanged();
    }

    /** getItem: null outside the data. */
    public T K0(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    /** setOnItemClickListener */
    public void e2(k listener) {
        this.onItemClickListener = listener;
    }

    /** setOnItemLongClickListener */
    public void f2(l listener) {
        this.onItemLongClickListener = listener;
    }

    /** setSpanSizeLookup */
    public void k2(n lookup) {
        this.spanSizeLookup = lookup;
    }

    /** addItemType: the layout of items of this type (items are then MultiItemEntity). */
    protected void q2(int type, @LayoutRes int layoutResId) {
        layouts.put(type, layoutResId);
    }

    public void addHeaderView(View header) {
        if (headerLayout == null) {
            headerLayout = new LinearLayout(header.getContext());
            headerLayout.setOrientation(LinearLayout.VERTICAL);
            headerLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        headerLayout.addView(header);
        notifyDataSetChanged();
    }

    public int getHeaderLayoutCount() {
        return headerLayout == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // The layout asks for the count before it lays out: the grid's span lookup is put in here, since the
        // app sets the layout manager after the adapter.
        installSpanSizeLookup();
        return getHeaderLayoutCount() + data.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderLayoutCount()) {
            return HEADER_VIEW;
        }
        T item = data.get(position - getHeaderLayoutCount());
        return layouts.size() > 0 && item instanceof c.c.a.c.a.h.c_2 ? ((c.c.a.c.a.h.c_2) item).getItemType() : 0;
    }

    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == HEADER_VIEW) {
            if (headerLayout.getParent() instanceof ViewGroup) {
                ((ViewGroup) headerLayout.getParent()).removeView(headerLayout);
            }
            return createBaseViewHolder(headerLayout);
        }
        int layout = layouts.size() > 0 ? layouts.get(viewType) : layoutResId;
        final K holder = createBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition() - getHeaderLayoutCount();
                if (onItemClickListener != null && position >= 0) {
                    onItemClickListener.a((c_2) c_2.this, v, position);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = holder.getAdapterPosition() - getHeaderLayoutCount();
                return onItemLongClickListener != null && position >= 0
                        && onItemLongClickListener.a((c_2) c_2.this, v, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        if (holder.getItemViewType() != HEADER_VIEW) {
            j0(holder, data.get(position - getHeaderLayoutCount()));
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView view) {
        super.onAttachedToRecyclerView(view);
        recyclerView = view;
    }

    private void installSpanSizeLookup() {
        if (recyclerView == null || !(recyclerView.getLayoutManager() instanceof GridLayoutManager)
                || recyclerView.getLayoutManager() == spannedManager) {
            return;
        }
        final GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
        spannedManager = manager;
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (getItemViewType(position) == HEADER_VIEW) {
                    return manager.getSpanCount();
                }
                return spanSizeLookup == null ? 1 : spanSizeLookup.a(manager, position - getHeaderLayoutCount());
            }
        });
    }

    /** Makes the holder of the class named as this adapter's holder type. */
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        for (Class<?> type = getClass(); type != null && type != c_2.class; type = type.getSuperclass()) {
            Type generic = type.getGenericSuperclass();
            if (generic instanceof ParameterizedType) {
                for (Type argument : ((ParameterizedType) generic).getActualTypeArguments()) {
                    if (argument instanceof Class && e_2.class.isAssignableFrom((Class<?>) argument)) {
                        try {
                            return (K) ((Class<?>) argument).getConstructor(View.class).newInstance(view);
                        } catch (ReflectiveOperationException e) {
                            throw new IllegalStateException(e);
                        }
                    }
                }
            }
        }
        return (K) new e_2(view);
    }

    /** OnItemClickListener */
    public interface k {
        void a(c_2<Object, e_2> adapter, View view, int position);
    }

    /** OnItemLongClickListener */
    public interface l {
        boolean a(c_2<Object, e_2> adapter, View view, int position);
    }

    /** SpanSizeLookup */
    public interface n {
        int a(GridLayoutManager gridLayoutManager, int position);
    }
}
