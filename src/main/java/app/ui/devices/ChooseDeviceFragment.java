/*
 * Shows a three-column grid of device types and, when one is tapped, saves it as the chosen
 * device, announces it on RxBus and closes the hosting activity. initData creates the adapter,
 * initListener attaches the click handler to it, and loadData fills it. If initListener runs
 * before initData, no handler is attached, and if loadData runs first, the grid stays empty. View
 * lookups go through a per-fragment cache that is cleared when the view is destroyed.
 */
package app.ui.devices;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config.ResourceIds;
import app.mvp.view.BaseFragment;
import lib.common.base.tool.RxBus;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.evvezo.alk.R;
import com.evvezo.alk.app.MyApplication;
import com.evvezo.alk.entities.rxbus.OnDeviceChose;
import com.evvezo.alk.enums.DeviceType;
import com.lanlelix.quickmvp.mvp.ui.CommonActivity;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;

public final class ChooseDeviceFragment extends BaseFragment {

    /**
     * Entry point for opening this screen from any Context.
     */
    public static final Launcher Companion = new Launcher(null);

    /**
     * Maps view id to View for the current view hierarchy only.
     */
    private HashMap viewCache;

    private DeviceListAdapter deviceListAdapter;

    public ChooseDeviceFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_choose_devices;
    }

    @Override
    public void loadData() {
        super.loadData();
        if (this.deviceListAdapter != null) {
            DeviceListAdapter adapter = this.deviceListAdapter;
            if (adapter != null) {
                // Only the EAR type is offered, and setNewData replaces any earlier list.
                adapter.setNewData(CollectionsKt.mutableListOf(new DeviceType[]{DeviceType.EAR}));
            }
        }
    }

    @Override
    public void initData() {
        super.initData();
        DeviceListAdapter adapter = new DeviceListAdapter();
        RecyclerView recyclerView = (RecyclerView) this.findCachedViewById(ResourceIds.Id.recyclerView);
        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
        }

        // The adapter is stored after it is attached, and initListener and loadData depend on this
        // field being set.
        this.deviceListAdapter = adapter;
    }

    @Override
    public void initListener() {
        super.initListener();
        BaseQuickAdapter adapter = this.deviceListAdapter;
        if (adapter != null) {
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public final void onItemClick(BaseQuickAdapter<Object, BaseViewHolder> clickedAdapter, View view, int position) {
                    BaseQuickAdapter listAdapter = ChooseDeviceFragment.this.deviceListAdapter;
                    if (listAdapter != null) {
                        // Each item is a DeviceType, so the tapped position maps directly to the
                        // type that gets saved.
                        DeviceType type = (DeviceType) listAdapter.getItem(position);
                        if (type != null) {
                            MyApplication.Companion.getInstance().getRepository().getDevicePreferences().saveDevice(type);
                            // Subscribers learn of the choice before the activity finishes.
                            RxBus.Companion.getDefault().post(new OnDeviceChose(type));
                            Activity activity = ChooseDeviceFragment.this.getActivity();
                            if (activity != null) {
                                activity.finish();
                            }
                        }
                    }

                }
            });
        }

    }

    @Override
    public void initView(@NotNull View rootView, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(rootView, "rootView");
        super.initView(rootView, savedInstanceState);
        RecyclerView recyclerView = (RecyclerView) this.findCachedViewById(ResourceIds.Id.recyclerView);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 3));
        }

    }

    @Override
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // A null lookup result is cached as null too, so ids missing from the layout are searched
        // again on each call.
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View rootView = this.getView();
            if (rootView == null) {
                // Before the view exists, or after it is destroyed, nothing is cached, so a later
                // call can still find the view.
                return null;
            }
            view = rootView.findViewById(id);

            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void clearFindViewByIdCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache stops a recreated view from receiving Views from the destroyed
        // hierarchy.
        this.clearFindViewByIdCache();
    }

    public static final class Launcher {
        private Launcher() {
        }

        public final void start(@NotNull Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            // Opens the generic host activity with this fragment and no arguments.
            CommonActivity.Companion.start(context, ChooseDeviceFragment.class, null);
        }

        public Launcher(DefaultConstructorMarker marker) {
            this();
        }
    }

    public final class DeviceListAdapter extends BaseQuickAdapter<DeviceType, BaseViewHolder> {
        @Override
        public void convert(@Nullable BaseViewHolder helper, @Nullable DeviceType item) {
            // Binds the type's icon and display name onto the item layout, and skips binding when
            // the holder or item is null.
            if (helper != null && item != null) {
                helper.setImageResource(R.id.image, item.getIcon());
                helper.setText(R.id.deviceName, item.getDisplayName());
            }

        }

        public DeviceListAdapter() {
            super(R.layout.item_device_list);
        }
    }

}
