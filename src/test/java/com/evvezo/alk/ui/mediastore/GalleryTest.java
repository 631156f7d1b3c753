/*
 * Exercises the media gallery activity against real files. Each test writes small PNG files, or a
 * video file, into the app's picture or video folder with chosen modification times and registers
 * them with MediaFiles. It then opens the activity and reads its date-grouped list through the
 * adapter's data. The stub media provider and a cleared FileProvider cache are set up before every
 * test, so files and URIs from earlier tests don't leak in. Helpers click views or dialog buttons
 * and then idle the main looper, so the list and dialogs have updated before each assert; native
 * graphics mode lets the bitmaps really be encoded and decoded.
 */
package com.evvezo.alk.ui.mediastore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.data.MediaFiles;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.android.providers.media.MediaProvider;
import com.app.main.storage.StorageConfig;
import com.evvezo.alk.R;
import com.evvezo.alk.entities.DateGroup;
import com.evvezo.alk.entities.FileInfo;
import com.evvezo.alk.provider.MyFileProvider;
import com.lanlelix.quickmvp.mvp.ui.CommonActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.io.FileOutputStream;
import java.util.GregorianCalendar;
import java.util.Map;

import uk.co.senab.photoview.PhotoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {
    /**
     * Noon in the default time zone, so the one-hour offset below, and any daylight-saving hour
     * across the forty days, stay on the same calendar day.
     */
    private static final long NOON = new GregorianCalendar(2024, 5, 15, 12, 0).getTimeInMillis();
    /**
     * 40 × 86,400,000 = 3,456,000,000, which is past Integer.MAX_VALUE (2,147,483,647), hence the
     * long factors.
     */
    private static final long DAYS_40 = 40L * 86_400_000L; // more than an int of milliseconds
    private MediaStoreActivity activity;

    @Before
    public void registerMediaStore() throws Exception {
        // Registers the in-memory media provider under the media authority before each test, so
        // media calls made during the test reach it.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        // FileProvider keeps its roots in a static cache, which outlives the previous test's folders here
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    private static File put(File dir, String name, long time) throws Exception {
        File file = new File(dir, name);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Real 4×4 PNG bytes make the file a decodable image; the content plays no part in the
            // asserts.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A file's date heading and its place in the list come from this time, as the grouping
        // test shows.
        file.setLastModified(time);
        // Registers the path with MediaFiles, whose picture list the delete test checks by size.
        MediaFiles.INSTANCE.register(file.getPath());
        return file;
    }

    private static File picture(String name, long time) throws Exception {
        return put(StorageConfig.Paths.INSTANCE.getPictureDir(), name, time);
    }

    private void open() {
        activity = Robolectric.buildActivity(MediaStoreActivity.class).setup().get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RecyclerView list() {
        return activity.findViewById(R.id.rv_videos);
    }

    /** The list as "date name name date name". */
    private String shown() {
        StringBuilder text = new StringBuilder();
        // Walks the adapter's data rather than the views, so items that are off screen count too.
        for (Object item : ((BaseQuickAdapter) list().getAdapter()).getData())
            text.append(item instanceof DateGroup ? ((DateGroup) item).getDate() : ((FileInfo) item).getFileName()).append(' ');
        return text.toString().trim();
    }

    private View item(int position) {
        // Adapter positions count date rows too: with a, b and c the list is date, c, a, date, b,
        // so 1 is c and 4 is b. The call throws if that row isn't laid out.
        return list().findViewHolderForAdapterPosition(position).itemView;
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private AlertDialog askDelete(String message) {
        click(R.id.ll_delete);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        return dialog;
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void picturesAreGroupedByDateNewestFirst() throws Exception {
        picture("a.jpg", NOON);
        picture("b.jpg", NOON - DAYS_40);
        picture("c.jpg", NOON + 3_600_000L);
        open();
        // Newest first within a day and across days: c at one o'clock comes before a at noon, then
        // comes the day forty days earlier, holding b.
        assertEquals("2024-06-15 c.jpg a.jpg 2024-05-06 b.jpg", shown());
        // Position 3 is b's date row, bound as a plain TextView.
        assertEquals("2024-05-06", ((TextView) item(3)).getText().toString());
    }

    @Test
    public void deleteSomeThenAllThroughTheDialog() throws Exception {
        File a = picture("a.jpg", NOON);
        File b = picture("b.jpg", NOON - DAYS_40);
        File c = picture("c.jpg", NOON + 3_600_000L);
        open();
        // A long press on b starts selection with b picked and turns the select button into
        // Cancel.
        item(4).performLongClick();
        assertEquals("Cancel", activity.getSelectButton().getText().toString());
        // Declining keeps b on disk.
        press(askDelete("Delete this file?"), AlertDialog.BUTTON_NEGATIVE);
        assertTrue(b.exists());

        // In selection mode a tap adds c, so two files are selected and the message counts them.
        item(1).performClick();
        press(askDelete("Delete these 2 files?"), AlertDialog.BUTTON_POSITIVE);
        assertFalse(b.exists() || c.exists());
        assertEquals("2024-06-15 a.jpg", shown());
        // MediaFiles drops the deleted entries too, leaving only a.
        assertEquals(1, MediaFiles.INSTANCE.getPictures().size());
        // Deleting ends selection mode: the edit bar is hidden and the button reads Select again.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_edit).getVisibility());
        assertEquals("Select", activity.getSelectButton().getText().toString());

        // Select re-enters selection mode with nothing picked; select all then picks the one file
        // left and flips its own label. With that one file, the dialog asks about all files, not
        // this file.
        activity.getSelectButton().performClick();
        click(R.id.ll_select_all);
        assertEquals("Deselect all", text(R.id.tv_select_all));
        press(askDelete("Delete all files?"), AlertDialog.BUTTON_POSITIVE);
        assertFalse(a.exists());
        assertEquals("", shown());
        assertTrue(MediaFiles.INSTANCE.getPictures().isEmpty());
    }

    @Test
    public void deleteWithNothingSelectedOnlyToasts() throws Exception {
        picture("a.jpg", NOON);
        open();
        activity.getSelectButton().performClick();
        // In selection mode with nothing picked, delete only shows a toast, and no dialog has been
        // shown in this test.
        click(R.id.ll_delete);
        assertEquals("No file selected", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void tapOpensDetailAtThePictureWhichSharesAndCloses() throws Exception {
        picture("a.jpg", NOON);
        picture("b.jpg", NOON - DAYS_40);
        File c = picture("c.jpg", NOON + 3_600_000L);
        open();
        // Tapping b, at position 4, launches the detail screen.
        item(4).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The detail activity is built from the intent the gallery tried to start, since
        // Robolectric only records started activities.
        CommonActivity detail = Robolectric.buildActivity(CommonActivity.class, next).setup().get();
        idle();
        ViewPager pager = detail.findViewById(R.id.viewPager);
        TextView title = detail.findViewById(R.id.tvTitle);
        // The pager holds the pictures alone, date rows left out, newest first: c, a, b, so b is
        // page 2.
        assertEquals(2, pager.getCurrentItem());
        assertEquals("b.jpg", title.getText().toString());

        pager.setCurrentItem(0);
        assertEquals("c.jpg", title.getText().toString());
        detail.findViewById(R.id.btnShare).performClick();
        // Share starts a chooser, and the send intent sits in the chooser's EXTRA_INTENT.
        Intent send = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared stream is the FileProvider URI of c, the picture now shown.
        assertEquals(MyFileProvider.Companion.getUriForFile(c.getPath()), send.getParcelableExtra(Intent.EXTRA_STREAM));

        PhotoView photo = (PhotoView) pager.getChildAt(0);
        // A tap on the photo hides the top bar; back then finishes the detail activity.
        photo.getOnViewTapListener().onViewTap(photo, 1, 1);
        assertEquals(View.GONE, detail.findViewById(R.id.flTopBar).getVisibility());
        detail.findViewById(R.id.ivBack).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void videoTapSendsViewIntent() throws Exception {
        File video = put(StorageConfig.Paths.INSTANCE.getVideoDir(), "v.mp4", NOON);
        open();
        // The videos tab lists the video folder's files under their date.
        click(R.id.tab_videos);
        assertEquals("2024-06-15 v.mp4", shown());
        item(1).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // A generic video MIME type and a FileProvider content URI, with read permission granted,
        // so another app can open the file.
        assertEquals("video/*", view.getType());
        Uri uri = view.getData();
        assertEquals("com.evvezo.alk.fileprovider", uri.getAuthority());
        assertEquals(MyFileProvider.Companion.getUriForFile(video.getPath()), uri);
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }
}
