/*
 * Shows the device's pictures in a four-column grid, newest first, with a date header above each
 * run of files that share a date, and lets the user select and delete them. initFromArguments
 * sorts the pictures and builds one flat list of DateGroup headers and FileInfo entries, which
 * PictureAdapter binds by item type. The deleting flag decides what a tap does: outside delete
 * mode it opens the detail screen, inside it toggles selection. A long press, the host activity's
 * select button and the delete panel move the fragment in and out of that mode, and deleteSelected
 * removes deleted files and any header left without files. initPager must set mAdapter before
 * initFromArguments and setListeners run, since both do nothing while it is null.
 */
package app.ui.mediastore.picture;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config.ResourceIds;
import app.data.MediaFiles;
import app.ui.dialog.ConfirmDialog;
import app.mvp.view.BaseFragment;
import common.ui.ImageLoader;
import app.ui.ToastUtils;
import app.ui.SpacingDecoration;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import com.evvezo.alk.R;
import com.evvezo.alk.entities.DateGroup;
import com.evvezo.alk.entities.FileInfo;
import com.evvezo.alk.ui.mediastore.MediaStoreActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public final class PictureListFragment extends BaseFragment {
    public static final Companion Companion = new Companion();

    /**
     * True while the fragment is in delete mode. convert, the item click handler and the select
     * button's label all read it.
     */
    private boolean deleting;

    /**
     * Null until initPager runs. Each use checks for null, so calls made before then do nothing.
     */
    private PictureAdapter mAdapter;

    /**
     * Maps a view id (boxed Integer) to the view found for it, so repeated lookups skip
     * findViewById.
     */
    private HashMap viewCache;

    /**
     * Returns true only when the list is non-empty and no FileInfo in it is unselected. DateGroup
     * headers are ignored, and an empty or missing list gives false.
     */
    private final boolean isAllSelected() {
        final BaseQuickAdapter adapter = this.mAdapter;
        if (adapter != null) {
            List data = adapter.getData();
            if (data != null) {
                if (!data.isEmpty()) {
                    for (MultiItemEntity item : (List<MultiItemEntity>) data) {
                        if (item instanceof FileInfo && !((FileInfo) item).getSelected()) {
                            return false;
                        }
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Walks the list from the end so that each removal does not shift the indices still to be
     * visited. Because a header sits before its files, each DateGroup is reached after all of
     * them, once keptDate is known. For example, [G(d1), A(d1, selected), B(d1), G(d2), C(d2,
     * selected)] loses C, then G(d2) because keptDate is still null, keeps B with keptDate set to
     * d1, loses A, and keeps G(d1), leaving [G(d1), B].
     */
    private final void deleteSelected() {
        final BaseQuickAdapter adapter = this.mAdapter;
        if (adapter != null) {
            List data = adapter.getData();
            if (data != null) {
                int changed = 0;
                // date of the nearest file that stays, walking backwards
                String keptDate = null;
                for (int i = data.size() - 1; i >= 0; i--) {
                    final MultiItemEntity item = (MultiItemEntity) data.get(i);
                    if (item instanceof DateGroup) {
                        if (Objects.equals(((DateGroup) item).getDate(), keptDate)) {
                            continue;
                        }
                        // no file of this date is left
                        data.remove(i);
                    } else {
                        if (!(item instanceof FileInfo)) {
                            continue;
                        }
                        final FileInfo info = (FileInfo) item;
                        // The check short-circuits, so delete() is only tried on selected files. A
                        // file whose delete() returns false stays in the list and counts as kept,
                        // which keeps its header too.
                        if (!info.getSelected() || !info.delete()) {
                            keptDate = info.getDate();
                            continue;
                        }
                        data.remove(i);
                    }
                    // Set by any removal, including a header removed on its own.
                    changed = 1;
                }
                // If nothing was removed, the fragment stays in delete mode and only shows the
                // toast.
                if (changed != 0) {
                    exitDeleteMode();
                } else {
                    ToastUtils.Companion.show$default(ToastUtils.Companion, R.string.media_store_no_file_for_delete, null, 2, null);
                }
            }
        }
    }

    /**
     * Shows the delete panel and rebinds the grid so the selection indicators appear. Any
     * selection made beforehand, such as the long-pressed file, is kept.
     */
    private final void enterDeleteMode() {
        this.deleting = true;
        LinearLayout linearLayout = (LinearLayout) findCachedViewById(ResourceIds.Id.delete_panel);
        if (linearLayout != null)
            linearLayout.setVisibility(View.VISIBLE);
        RecyclerView.Adapter adapter = this.mAdapter;
        // Every row has to rebind, because convert reads deleting to show or hide each file's delete
        // indicator.
        if (adapter != null)
            adapter.notifyDataSetChanged();
        // false only updates the button text. The click listener is registered once, from onResume().
        updateSelectButton(false);
        // The label follows the current selection. Entering by long press in a list with a single
        // file already reads as cancel select all.
        updateSelectAllText();
    }

    /**
     * Clears every file's selected flag before rebinding, so the next time delete mode is entered
     * it starts with nothing selected except a long-pressed file.
     */
    private final void exitDeleteMode() {
        this.deleting = false;
        LinearLayout linearLayout = (LinearLayout) findCachedViewById(ResourceIds.Id.delete_panel);
        if (linearLayout != null)
            linearLayout.setVisibility(View.GONE);
        final BaseQuickAdapter adapter = this.mAdapter;
        if (adapter != null) {
            List data = adapter.getData();
            if (data != null) {
                for (MultiItemEntity item : (List<MultiItemEntity>) data) {
                    if (item instanceof FileInfo)
                        ((FileInfo) item).setSelected(false);
                }
            }
        }
        RecyclerView.Adapter recyclerAdapter = this.mAdapter;
        if (recyclerAdapter != null)
            recyclerAdapter.notifyDataSetChanged();
        updateSelectButton(false);
        updateSelectAllText();
    }

    /**
     * The button belongs to the host activity. Nothing happens if the activity is not a
     * MediaStoreActivity or has no button. The label shows cancel while deleting and select
     * otherwise.
     */
    private final void updateSelectButton(boolean registerClickListener) {
        final FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof MediaStoreActivity) {
            Button button = ((MediaStoreActivity) activity).getSelectButton();
            if (button != null) {
                button.setText(this.deleting ? R.string.media_store_cancel : R.string.media_store_select);
                // setOnClickListener replaces any listener the button already had. Each time this
                // registers, the button therefore toggles delete mode on this fragment instance.
                if (registerClickListener)
                    button.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public final void onClick(final View view) {
                            if (deleting)
                                exitDeleteMode();
                            else
                                enterDeleteMode();
                        }
                    });
            }
        }
    }

    /**
     * Labels the select-all control to match what a tap on it will do next, which is clear all
     * when everything is selected and select all otherwise.
     */
    private final void updateSelectAllText() {
        final TextView view = (TextView) findCachedViewById(ResourceIds.Id.select_all_text);
        if (view != null) {
            int textRes;
            if (isAllSelected())
                textRes = R.string.media_store_cancel_select_all;
            else
                textRes = R.string.media_store_select_all;
            view.setText(textRes);
        }
    }

    @Override
    public void clearFindViewByIdCache() {
        final HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Returns null, and caches nothing, while the fragment has no root view. A lookup that finds
     * nothing stores null, so the next call for that id searches again.
     */
    @Override
    public View findCachedViewById(int id) {
        if (this.viewCache == null)
            this.viewCache = new HashMap();
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View rootView = getView();
            if (rootView == null)
                return null;
            view = rootView.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Sorts the returned picture list itself by timestamp, newest first. It then puts a new
     * DateGroup before a file whenever that file's date differs from the previous file's. For
     * example, dates d2, d2, d1 give [G(d2), f1, f2, G(d1), f3]. A date that appears again after a
     * different date gets a second header.
     */
    @Override
    public void initFromArguments() {
        super.initFromArguments();
        final List files = MediaFiles.INSTANCE.getPictures();
        Collections.sort(files, TimeStampComparator.INSTANCE);
        final ArrayList arrayList = new ArrayList<>();
        DateGroup group = null;
        for (FileInfo info : (List<FileInfo>) files) {
            // Resetting group here forces the next check to create a fresh header for the new
            // date.
            if (!Objects.equals((group != null) ? group.getDate() : null, info.getDate()))
                group = null;
            if (group == null) {
                group = new DateGroup(info.getDate());
                arrayList.add(group);
            }
            arrayList.add(info);
        }
        BaseQuickAdapter adapter = this.mAdapter;
        if (adapter != null)
            adapter.setNewData(arrayList);
    }

    /**
     * Creates the adapter and attaches it to the recycler. It must run before initFromArguments,
     * which fills the adapter, and before setListeners, which registers on it.
     */
    @Override
    public void initPager() {
        super.initPager();
        PictureAdapter pictureAdapter = new PictureAdapter();
        final RecyclerView recycler = (RecyclerView) findCachedViewById(ResourceIds.Id.recycler_view);
        if (recycler != null)
            recycler.setAdapter(pictureAdapter);
        this.mAdapter = pictureAdapter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearFindViewByIdCache();
    }

    /**
     * The grid's column count of four must match the span of 4 that the adapter's span lookup
     * gives headers, so each header fills a whole row.
     */
    @Override
    public void onViewCreated(final View rootView, final Bundle bundle) {
        super.onViewCreated(rootView, bundle);
        final RecyclerView recycler = (RecyclerView) findCachedViewById(ResourceIds.Id.recycler_view);
        if (recycler != null) {
            recycler.addItemDecoration(SpacingDecoration.create(2, 4, 2, 0, 0));
            recycler.setLayoutManager(new GridLayoutManager(recycler.getContext(), 4));
        }
    }

    @Override
    public void setListeners() {
        super.setListeners();
        BaseQuickAdapter adapter = this.mAdapter;
        if (adapter != null)
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

                @Override
                public final void onItemClick(final BaseQuickAdapter<Object, BaseViewHolder> clickedAdapter, final View view, final int position) {
                    // Reads the item from the fragment's adapter. Taps on headers fall through and
                    // do nothing.
                    final BaseQuickAdapter current = mAdapter;
                    if (current != null) {
                        MultiItemEntity data = (MultiItemEntity) current.getItem(position);
                        if (data != null && data instanceof FileInfo) {
                            // In delete mode a tap toggles the file's selection. The whole list is
                            // then rebound and the select-all label refreshed.
                            if (deleting) {
                                final FileInfo info = (FileInfo) data;
                                info.setSelected(!info.getSelected());
                                RecyclerView.Adapter recyclerAdapter = mAdapter;
                                if (recyclerAdapter != null)
                                    recyclerAdapter.notifyDataSetChanged();
                                updateSelectAllText();
                            } else {
                                // Collects only the files, so the index passed on does not count
                                // headers. For example, tapping c at position 4 of [G, a, b, G, c]
                                // gives the list [a, b, c] and index 2.
                                final ArrayList list = new ArrayList<>();
                                final BaseQuickAdapter source = mAdapter;
                                if (source != null) {
                                    List items = source.getData();
                                    if (items != null) {
                                        for (MultiItemEntity item : (List<MultiItemEntity>) items) {
                                            if (item instanceof FileInfo)
                                                list.add(item);
                                        }
                                    }
                                }
                                // The tapped item is a file, so the list always holds at least
                                // that file whenever this point is reached.
                                if (!list.isEmpty()) {
                                    final Context context = view.getContext();
                                    PictureDetailFragment.Companion.launch(context, list, list.indexOf(data));
                                }
                            }
                        }
                    }
                }
            });
        adapter = this.mAdapter;
        if (adapter != null)
            adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {

                @Override
                public final boolean onItemLongClick(final BaseQuickAdapter<Object, BaseViewHolder> clickedAdapter, final View view, final int position) {
                    final BaseQuickAdapter current = mAdapter;
                    if (current != null) {
                        final MultiItemEntity data = (MultiItemEntity) current.getItem(position);
                        // A long press on a file outside delete mode selects that file and enters
                        // delete mode. Only that case returns true. Long presses on headers, or
                        // while already deleting, return false.
                        if (data != null && data instanceof FileInfo && !deleting) {
                            ((FileInfo) data).setSelected(true);
                            enterDeleteMode();
                            return true;
                        }
                    }
                    return false;
                }
            });
        // Counts the selected files and works out whether any file is left unselected. The
        // confirmation message is picked from these two results before anything is deleted.
        final LinearLayout linearLayout = (LinearLayout) findCachedViewById(ResourceIds.Id.delete_layout);
        if (linearLayout != null)
            linearLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(final View it) {
                    final BaseQuickAdapter current = mAdapter;
                    if (current != null) {
                        List items = current.getData();
                        if (items != null) {
                            int selectedCount = 0;
                            // Stays 1 only if the loop meets no unselected file. Headers do not
                            // affect it.
                            int allSelected = 1;
                            for (MultiItemEntity item : (List<MultiItemEntity>) items) {
                                if (item instanceof FileInfo) {
                                    if (((FileInfo) item).getSelected()) {
                                        selectedCount++;
                                        continue;
                                    }
                                    allSelected = 0;
                                }
                            }
                            // With nothing selected, the user only gets a toast and no dialog
                            // opens.
                            if (selectedCount == 0) {
                                ToastUtils.Companion.show$default(ToastUtils.Companion, R.string.media_store_no_file_for_delete, null, 2, null);
                                return;
                            }
                            String message;
                            // The all-selected message takes priority over the count. A list
                            // holding one file that is selected gets the delete-all text, not the
                            // single-file text.
                            if (allSelected != 0) {
                                message = it.getContext().getString(R.string.delete_dialog_delete_all);
                            } else if (selectedCount == 1) {
                                message = it.getContext().getString(R.string.delete_dialog_delete_one_file);
                            } else {
                                // The count is passed as a format argument to the string resource.
                                message = it.getContext().getString(R.string.delete_dialog_delete_files, selectedCount);
                            }
                            final Context context = it.getContext();
                            final ConfirmDialog confirmDialog = new ConfirmDialog(context);
                            confirmDialog.setMessage(message);
                            // Files are deleted only when the user confirms. The dialog is
                            // dismissed after deleteSelected has finished, and deleteSelected also
                            // leaves delete mode when something was removed.
                            confirmDialog.setOnConfirmListener(new View.OnClickListener() {

                                @Override
                                public final void onClick(final View view) {
                                    deleteSelected();
                                    confirmDialog.dismiss();
                                }
                            });
                            confirmDialog.show();
                        }
                    }
                }
            });
        // Toggles every file together. If all files are already selected it clears them, otherwise
        // it selects them all, including any that were already selected.
        final LinearLayout selectAllLayout = (LinearLayout) findCachedViewById(ResourceIds.Id.select_all_layout);
        if (selectAllLayout != null)
            selectAllLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(final View it) {
                    final BaseQuickAdapter current = mAdapter;
                    if (current != null) {
                        List items = current.getData();
                        if (items != null) {
                            final boolean select = !isAllSelected();
                            for (MultiItemEntity item : (List<MultiItemEntity>) items) {
                                if (item instanceof FileInfo)
                                    ((FileInfo) item).setSelected(select);
                            }
                            RecyclerView.Adapter recyclerAdapter = mAdapter;
                            if (recyclerAdapter != null)
                                recyclerAdapter.notifyDataSetChanged();
                            updateSelectAllText();
                        }
                    }
                }
            });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_picture_list;
    }

    /**
     * Re-registers the select button's listener each time the fragment resumes, so the activity's
     * button acts on this fragment.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateSelectButton(true);
    }

    /**
     * Factory holder. Its private constructor leaves the static Companion field as the only
     * instance.
     */
    public static final class Companion {

        private Companion() {
        }

        public final PictureListFragment createInstance() {
            return new PictureListFragment();
        }
    }

    // newest files first
    public static final class TimeStampComparator<T> implements Comparator<FileInfo> {
        /**
         * The comparator has no state, so a single shared instance serves every sort.
         */
        public static final TimeStampComparator INSTANCE = new TimeStampComparator<>();

        @Override
        public final int compare(FileInfo first, final FileInfo second) {
            // Sorting with this puts the larger timestamp first, so the newest files come first
            // and the date headers built from them run newest to oldest. Long.compare avoids the
            // overflow of casting the difference to int.
            return Long.compare(second.getTimeStamp(), first.getTimeStamp());
        }
    }

    /**
     * An inner, non-static class, so convert can read the enclosing fragment's deleting flag when
     * binding each file.
     */
    public final class PictureAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

        /**
         * Registers two item types, type 11 for date headers and type 12 for pictures, each with
         * its own row layout.
         */
        public PictureAdapter() {
            super(null);
            // The numbers 11 and 12 must match the item types checked in convert.
            addItemType(11, R.layout.item_media_store_date);
            addItemType(12, R.layout.item_picture);
            setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {

                // Gives each header all 4 columns of the grid and each picture 1 column. A null
                // item gets 1.
                @Override
                public final int getSpanSize(final GridLayoutManager manager, final int position) {
                    final MultiItemEntity item = PictureAdapter.this.getItem(position);
                    // date headers span the whole row
                    if (item != null && item instanceof DateGroup) {
                        return 4;
                    }
                    return 1;
                }
            });
        }

        /**
         * Chooses the binding from the holder's view type. An item whose class does not match its
         * view type is left unbound.
         */
        @Override
        public void convert(final BaseViewHolder helper, final MultiItemEntity item) {
            if (helper != null && item != null) {
                final int itemType = helper.getItemViewType();
                if (itemType != 11) {
                    if (itemType == 12) {
                        if (!(item instanceof FileInfo)) {
                            return;
                        }
                        final ImageLoader.Companion imageLoader = ImageLoader.Companion;
                        final ImageView imageView = helper.getView(R.id.picture);
                        final FileInfo info = (FileInfo) item;
                        ImageLoader.Companion.load$default(imageLoader, null, imageView, info.getUri(), 0, null, 24, null);
                        helper.setText(R.id.tv_title, info.getFileName());
                        // Shows the selection indicator only in delete mode. Its image reflects
                        // the file's selected flag, which is why toggling a selection rebinds the
                        // rows.
                        helper.setVisible(R.id.deleteIndicate, deleting);
                        helper.setImageResource(R.id.deleteIndicate,
                                info.getSelected() ? R.drawable.delete_selected : R.drawable.delete_unselect);
                    }
                } else {
                    if (!(item instanceof DateGroup)) {
                        return;
                    }
                    // Header rows show only the group's date string.
                    helper.setText(R.id.date, ((DateGroup) item).getDate());
                }
            }
        }
    }

}
