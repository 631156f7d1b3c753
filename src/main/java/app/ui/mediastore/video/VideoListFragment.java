/*
 * Shows the repository's videos in a four-column grid, newest first, with a full-width date header
 * before each run of files sharing a date. loadFiles builds one flat list of headers and files and
 * hands it to VideoAdapter. The shared deleting flag puts the screen in select mode: item clicks
 * then toggle selection instead of launching the video, and the adapter shows selection
 * indicators. enterSelectMode and exitSelectMode flip the flag, show or hide the edit bar, refresh
 * the grid and relabel the activity's select button. The delete bar counts selected files, asks
 * for confirmation, then removes deleted files and any headers left without files.
 */
package app.ui.mediastore.video;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.MediaRepository;
import app.ui.dialog.ConfirmDialog;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import com.evvezo.alk.R;
import com.evvezo.alk.entities.DateGroup;
import com.evvezo.alk.entities.FileInfo;
import com.evvezo.alk.ui.mediastore.MediaStoreActivity;

import app.mvp.view.BaseFragment;
import common.util.ImageLoader;
import app.ui.ToastUtils;
import app.ui.SpacingDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Grid of videos grouped by date, with a selection mode for deleting them.
 */
public final class VideoListFragment extends BaseFragment {

    /**
     * Maps view ids (autoboxed Integer keys) to views found in the current layout; onDestroyView
     * empties it so views from a destroyed layout are never handed back.
     */
    private HashMap viewCache;
    /**
     * True while in select mode; read by the adapter when binding, by the click handlers and by
     * the select button label, so every change to it is followed by notifyDataSetChanged.
     */
    private boolean deleting;
    /**
     * Set by initAdapter and null before then, which is why every user null-checks it; item
     * listeners are attached only if it already exists when initListeners runs.
     */
    private VideoAdapter mAdapter;

    private static final class TimeStampComparator implements Comparator<FileInfo> {
        static final TimeStampComparator INSTANCE = new TimeStampComparator();

        private TimeStampComparator() {
        }

        // Newest first.
        public final int compare(FileInfo o1, FileInfo o2) {
            // Arguments are swapped to sort in descending order: for timestamps 100 and 200,
            // compare(file100, file200) is Long.compare(200, 100) = 1, so the 200 file comes
            // first.
            return Long.compare(o2.getTimeStamp(), o1.getTimeStamp());
        }
    }

    /**
     * Binds two view types from one list: 11 is a date header, 12 is a video cell.
     */
    public final class VideoAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

        @Override
        public void convert(@Nullable BaseViewHolder helper,
                       @Nullable MultiItemEntity item) {

            if (helper != null && item != null) {
                // Each case also checks the item's class, so an item whose type does not match its
                // view type is left unbound instead of throwing on the cast.
                switch (helper.getItemViewType()) {
                    case 11:
                        if (!(item instanceof DateGroup)) {
                            break;
                        }

                        helper.setText(R.id.date, ((DateGroup) item).getDate());
                        break;

                    case 12:
                        if (!(item instanceof FileInfo)) {
                            break;
                        }

                        ImageLoader.Companion loader = ImageLoader.companion;
                        ImageView view = helper.getView(R.id.picture);

                        FileInfo fileInfo = (FileInfo) item;
                        // Loads the thumbnail from the file's uri into the picture view.
                        ImageLoader.Companion.load$default(loader, null, view, fileInfo.getUri(),
                                0, null, 24, null);
                        helper.setText(R.id.tv_title, fileInfo.getFileName());
                        // Visibility is read from the fragment's flag at bind time, so cells
                        // already on screen only change after the whole list is rebound.
                        helper.setVisible(R.id.deleteIndicate, deleting);
                        helper.setImageResource(R.id.deleteIndicate, fileInfo.getSelected() ?
                                R.drawable.delete_selected : R.drawable.delete_unselect);
                        break;

                    default:
                }
            }
        }

        public VideoAdapter() {
            // Starts with no data; loadFiles supplies the list through setNewData.
            super(null);
            addItemType(11, R.layout.item_media_store_date);
            addItemType(12, R.layout.item_video);

            // Date headers span the whole row of the 4-column grid.
            setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
                @Override
                public final int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                    Object item = getItem(i);
                    // The 4 must match the GridLayoutManager's column count set in onViewCreated;
                    // a header fills a row and a video takes one cell.
                    return (item != null && item instanceof DateGroup) ? 4 : 1;
                }
            });
        }
    }

    /**
     * Holds the fragment so the confirm callback can call its private deleteSelectedFiles.
     */
    private static final class DeleteClickListener implements View.OnClickListener {

        final VideoListFragment fragment;

        DeleteClickListener(VideoListFragment fragment) {
            this.fragment = fragment;
        }

        public final void onClick(final View it) {
            BaseQuickAdapter<MultiItemEntity, BaseViewHolder> adapter = fragment.mAdapter;
            if (adapter == null) {
                return;
            }

            List<MultiItemEntity> data = adapter.getData();
            if (data == null) {
                return;
            }

            MultiItemEntity entry;
            Iterator iterator = data.iterator();
            int selectedCount = 0;
            boolean isAll = true;

            // Only FileInfo entries count; isAll stays true unless some file is unselected, and
            // headers never affect it.
            while (iterator.hasNext()) {
                entry = (MultiItemEntity) iterator.next();
                if (entry instanceof FileInfo) {
                    if (((FileInfo) entry).getSelected()) {
                        ++selectedCount;
                    } else {
                        isAll = false;
                    }
                }
            }

            // With nothing selected, a toast is shown and no dialog opens.
            if (selectedCount == 0) {
                ToastUtils.Companion.showToast$default(ToastUtils.companion, R.string.media_store_no_file_for_delete,
                        null, 2, null);
                return;
            }

            String text;
            // Chooses the dialog text: with 5 files, selecting all 5 gives the delete-all text,
            // selecting 1 gives the single-file text, and selecting 3 formats the plural text with
            // 3. A single selected file that is the only file uses the delete-all text.
            if (isAll) {
                text = it.getContext().getString(R.string.delete_dialog_delete_all);
            } else {
                if (selectedCount == 1) {
                    text = it.getContext().getString(R.string.delete_dialog_delete_one_file);
                } else {
                    text = it.getContext().getString(R.string.delete_dialog_delete_files, selectedCount);
                }
            }

            Context context = it.getContext();
            final ConfirmDialog dialog = new ConfirmDialog(context);
            dialog.setMessage(text);
            dialog.setOnConfirmListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    // Deletion happens only on confirm; the dialog is dismissed after the list has
                    // been updated.
                    fragment.deleteSelectedFiles();
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_picture_list;
    }

    @Override
    public void initAdapter() {
        super.initAdapter();
        // mAdapter is stored even if the RecyclerView is not found, so the listeners and data
        // binding still have an adapter.
        VideoAdapter videoAdapter = new VideoAdapter();
        RecyclerView rvVideo = (RecyclerView) this.findViewById(R.id.rv_videos);
        if (rvVideo != null) {
            rvVideo.setAdapter(videoAdapter);
        }
        mAdapter = videoAdapter;
    }

    @Override
    public void onViewCreated(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        RecyclerView rvVideo = (RecyclerView) this.findViewById(R.id.rv_videos);
        if (rvVideo != null) {
            rvVideo.addItemDecoration(SpacingDecoration.create(2, 4, 2, 0, 0));

            // Four columns, matching the span lookup that gives headers a span of 4.
            rvVideo.setLayoutManager(new GridLayoutManager(rvVideo.getContext(), 4));
        }
    }

    /**
     * Does nothing unless the host activity is MediaStoreActivity and it exposes a button. The
     * label follows deleting; the click listener is installed only when registerClickListener is
     * true, which onResume passes.
     */
    private void updateSelectButton(boolean registerClickListener) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            if (activity instanceof MediaStoreActivity) {
                Button button = ((MediaStoreActivity) activity).getSelectButton();
                if (button != null) {
                    button.setText(deleting ? R.string.media_store_cancel : R.string.media_store_select);

                    if (registerClickListener) {
                        button.setOnClickListener(new View.OnClickListener() {
                            public final void onClick(View view) {
                                // The same button toggles the mode: Cancel leaves select mode,
                                // Select enters it.
                                if (deleting) {
                                    exitSelectMode();
                                } else {
                                    enterSelectMode();
                                }
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * When the lowest bit of mask is set, registerClickListener is forced to false whatever was
     * passed; both callers pass mask 1 and false, so they only relabel the button.
     */
    public static /* synthetic */ void updateSelectButtonDefault(VideoListFragment fragment, boolean registerClickListener,
                                                                int mask, Object unused) {
        if ((mask & 1) != 0) {
            registerClickListener = false;
        }

        fragment.updateSelectButton(registerClickListener);
    }

    private void updateSelectAllLabel() {
        TextView tvSelectAll = (TextView) this.findViewById(R.id.tv_select_all);
        if (tvSelectAll != null) {
            // Offers Cancel Select All once every file is selected, otherwise Select All.
            tvSelectAll.setText(
                    this.areAllSelected() ? R.string.media_store_cancel_select_all : R.string.media_store_select_all);
        }
    }

    /**
     * Returns true only when the list is non-empty and no FileInfo in it is unselected; headers
     * are skipped. A null adapter or an empty list gives false, while a list holding only headers
     * gives true.
     */
    private boolean areAllSelected() {
        BaseQuickAdapter adapter = this.mAdapter;

        if (adapter != null) {
            List<MultiItemEntity> data = adapter.getData();

            if (data != null && !data.isEmpty()) {
                Iterator it = data.iterator();

                while (true) {
                    Object obj;

                    // The inner loop skips non-file items and the outer loop continues past
                    // selected files, so the first unselected file falls through to return false.
                    do {
                        do {
                            if (!it.hasNext()) {
                                return true;
                            }

                            obj = it.next();
                        } while (!(obj instanceof FileInfo));
                    } while (((FileInfo) obj).getSelected());

                    return false;
                }
            }
        }

        return false;
    }

    private void deleteSelectedFiles() {
        BaseQuickAdapter adapter = this.mAdapter;

        if (adapter != null) {
            List<MultiItemEntity> data = adapter.getData();

            if (data != null) {
                // Set when any file or header is removed; it decides between leaving select mode
                // and showing the nothing-deleted toast.
                boolean deletedSome = false;

                // Walk from the end so each date header is checked after its files;
                // a header is dropped when none of its files is left.
                String lastDate = null;
                // For [H d1, F1 d1 selected, F2 d1, H d2, F3 d2 selected]: F3 is deleted, H d2
                // does not match lastDate (still null) and is removed, F2 is kept and sets
                // lastDate to d1, F1 is deleted, and H d1 matches lastDate and stays.
                for (int i = data.size() - 1; i >= 0; --i) {
                    MultiItemEntity item = data.get(i);
                    DateGroup group;

                    if (item instanceof DateGroup) {
                        group = (DateGroup) item;

                        if (Objects.equals(group.getDate(), lastDate)) {
                            continue;
                        }

                        data.remove(i);
                        deletedSome = true;
                    } else if (item instanceof FileInfo) {
                        FileInfo info = (FileInfo) item;
                        // A selected file whose delete() returns false is kept and records its
                        // date, so its header stays too.
                        if (info.getSelected() && info.delete()) {
                            data.remove(i);
                            deletedSome = true;
                        } else {
                            lastDate = info.getDate();
                        }
                    }
                }

                if (deletedSome) {
                    // The list has been changed in place; exitSelectMode's notifyDataSetChanged is
                    // what redraws it. When nothing was removed, the list is unchanged and select
                    // mode stays on.
                    this.exitSelectMode();
                } else {
                    ToastUtils.Companion.showToast$default(ToastUtils.companion,
                            R.string.media_store_no_file_for_delete, null, 2, null);
                }
            }
        }
    }

    private void enterSelectMode() {
        // The flag is set before the refresh so rebinding shows the indicators.
        deleting = true;
        LinearLayout llEdit = (LinearLayout) this.findViewById(R.id.ll_edit);
        if (llEdit != null) {
            // The edit bar is visible only in select mode.
            llEdit.setVisibility(View.VISIBLE);
        }
        RecyclerView.Adapter fAdapter = this.mAdapter;
        if (fAdapter != null) {
            fAdapter.notifyDataSetChanged();
        }
        updateSelectButtonDefault(this, false, 1, null);
        updateSelectAllLabel();
    }

    private void exitSelectMode() {
        deleting = false;
        LinearLayout llEdit = (LinearLayout) this.findViewById(R.id.ll_edit);
        if (llEdit != null) {
            llEdit.setVisibility(View.GONE);
        }
        BaseQuickAdapter adapter = this.mAdapter;
        if (adapter != null) {
            List<MultiItemEntity> data = adapter.getData();
            if (data != null) {
                Iterator it = data.iterator();

                while (it.hasNext()) {
                    MultiItemEntity item = (MultiItemEntity) it.next();

                    // Clearing every selection means the next entry into select mode starts empty,
                    // apart from a file selected by long press.
                    if (item instanceof FileInfo) {
                        ((FileInfo) item).setSelected(false);
                    }
                }
            }
        }

        RecyclerView.Adapter fAdapter = this.mAdapter;
        if (fAdapter != null) {
            fAdapter.notifyDataSetChanged();
        }
        updateSelectButtonDefault(this, false, 1, null);
        updateSelectAllLabel();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Installs the select button's click listener on each resume; setOnClickListener replaces
        // any earlier one, so listeners do not pile up.
        updateSelectButton(true);
    }

    @Override
    public void loadFiles() {
        super.loadFiles();
        MediaRepository repository = MediaRepository.instance;
        List<FileInfo> videos = repository.loadVideos();
        // Sorting first is what makes same-date files adjacent for the grouping below.
        Collections.sort(videos, TimeStampComparator.INSTANCE);
        ArrayList data = new ArrayList();
        DateGroup group = null;

        FileInfo fileInfo;
        // The file is added in the loop's update clause, after the body may have added a header,
        // so each header comes before its files.
        for (Iterator it = videos.iterator(); it.hasNext(); data.add(fileInfo)) {
            fileInfo = (FileInfo) it.next();

            // Only adjacent dates are compared: sorted dates d2, d2, d1 give [H d2, file, file, H
            // d1, file], but two same-date files with another date between them would get two
            // headers.
            if (!Objects.equals(group != null ? group.getDate() : null, fileInfo.getDate())) {
                group = null;
            }

            // Start a new date header whenever the date changes.
            if (group == null) {
                group = new DateGroup(fileInfo.getDate());
                data.add(group);
            }
        }

        // Bind data.
        BaseQuickAdapter adapter = this.mAdapter;
        if (adapter != null) {
            // Replaces the adapter's list and redraws it; headers and files share the one list.
            adapter.setNewData(data);
        }
    }

    @Override
    public void initListeners() {
        super.initListeners();
        BaseQuickAdapter adapter = this.mAdapter;

        if (adapter != null) {
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                public final void onItemClick(BaseQuickAdapter<Object, BaseViewHolder> adapter, View view, int position) {
                    BaseQuickAdapter current = mAdapter;
                    if (current != null) {
                        Object item = current.getItem(position);
                        if (item != null) {
                            if (item instanceof FileInfo) {
                                // In select mode a tap toggles the file's selection and relabels
                                // Select All; otherwise it opens the video. Taps on headers do
                                // nothing.
                                if (deleting) {
                                    FileInfo info = ((FileInfo) item);
                                    info.setSelected(!info.getSelected());
                                    RecyclerView.Adapter fAdapter = mAdapter;
                                    if (fAdapter != null) {
                                        fAdapter.notifyDataSetChanged();
                                    }
                                    updateSelectAllLabel();
                                } else {
                                    VideoLauncher.Companion launcher = VideoLauncher.companion;
                                    Context context = view.getContext();
                                    launcher.launch(context, ((FileInfo) item));
                                }
                            }
                        }
                    }

                }
            });
        }

        adapter = this.mAdapter;
        if (adapter != null) {
            adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
                public final boolean onItemLongClick(BaseQuickAdapter<Object, BaseViewHolder> adapter, View view, int position) {
                    BaseQuickAdapter current = VideoListFragment.this.mAdapter;
                    if (current != null) {
                        MultiItemEntity item = (MultiItemEntity) current.getItem(position);
                        // A long press on a file outside select mode selects that file and enters
                        // select mode; returning true marks the press as handled. Other long
                        // presses return false.
                        if (item != null && item instanceof FileInfo && !deleting) {
                            ((FileInfo) item).setSelected(true);
                            enterSelectMode();
                            return true;
                        }
                    }

                    return false;
                }
            });
        }

        LinearLayout llDelete = (LinearLayout) this.findViewById(R.id.ll_delete);
        if (llDelete != null) {
            llDelete.setOnClickListener(new DeleteClickListener(this));
        }

        LinearLayout llSelectAll = (LinearLayout) this.findViewById(R.id.ll_select_all);
        if (llSelectAll != null) {
            llSelectAll.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View it) {
                    BaseQuickAdapter adapter = mAdapter;
                    if (adapter != null) {
                        List<MultiItemEntity> data = adapter.getData();
                        if (data != null) {
                            // Computed before any change: if every file is already selected, this
                            // deselects all; otherwise, for example with 2 of 3 selected, it
                            // selects all 3.
                            boolean isAll = !areAllSelected();
                            Iterator iterator = data.iterator();

                            while (iterator.hasNext()) {
                                MultiItemEntity item = (MultiItemEntity) iterator.next();

                                if (item instanceof FileInfo) {
                                    ((FileInfo) item).setSelected(isAll);
                                }
                            }

                            RecyclerView.Adapter fAdapter = mAdapter;
                            if (fAdapter != null) {
                                fAdapter.notifyDataSetChanged();
                            }

                            updateSelectAllLabel();
                        }
                    }
                }
            });
        }
    }

    @Override
    public View findViewById(int id) {
        // The cache is created lazily on first lookup.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View currentView = this.getView();
            // With no fragment view yet, null is returned and nothing is cached.
            if (currentView == null) {
                return null;
            }

            view = currentView.findViewById(id);
            // A missing view is stored as null, but a null from get counts as a miss, so it is
            // looked up again on the next call.
            viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view is gone, so cached views would point at the old layout; clearing forces fresh
        // lookups once the view is recreated.
        this.clearViewCache();
    }

    @Override
    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

}
