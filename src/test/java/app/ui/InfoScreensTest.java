/*
 * Exercises the help, privacy and version screens, each opened through ScreenHelper as the menu
 * opens them. Help is an expandable question list behind a header row, so adapter positions run
 * one ahead of data indices. Privacy shows two dialogs in turn, version shows a fixed version
 * line, and each screen's back button finishes its activity.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.config.ResourceIds;
import app.ui.help.HelpFragment;
import app.ui.privacy.PrivacyFragment;
import app.version.VersionFragment;

import com.evvezo.alk.R;
import com.evvezo.alk.entities.Answer;
import com.evvezo.alk.entities.Question;
import com.lanlelix.quickmvp.mvp.ui.CommonActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

    @Test
    public void helpExpandsAndCollapsesQuestionsAndIgnoresAnswers() {
        CommonActivity activity = ScreenHelper.open(HelpFragment.Companion::launch);
        RecyclerView list = activity.findViewById(ResourceIds.Id.recyclerView);
        List<?> data = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        assertEquals(10, data.size());

        // Position 3 is data index 2; expanding inserts its four answers after it, 10 + 4 = 14
        // items, the first answer at data index 3 and adapter position 4.
        ScreenHelper.tapRow(list, 3); // header row, then question 3 (4 answers)
        assertEquals(14, data.size());
        assertEquals(activity.getString(R.string.help_item3_answer1), ((Answer) data.get(3)).getValue());
        assertEquals(activity.getString(R.string.help_item3_answer1),
                ((TextView) list.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.text)).getText().toString());

        // Answers do not expand, so the tap leaves the list as it is.
        ScreenHelper.tapRow(list, 4); // an answer: nothing changes
        assertEquals(14, data.size());

        // Tapping the question again removes its four answers, so question 4 is back at data index
        // 3.
        ScreenHelper.tapRow(list, 3);
        assertEquals(10, data.size());
        assertFalse(((Question) data.get(2)).isExpanded());
        assertEquals(activity.getString(R.string.help_item4_question), ((Question) data.get(3)).getValue());
    }

    @Test
    public void privacyShowsBothTextsReadableOneAfterTheOther() {
        CommonActivity activity = ScreenHelper.open(PrivacyFragment.Companion::start);
        assertEquals(activity.getString(R.string.privacy_title),
                ((TextView) activity.findViewById(ResourceIds.Id.titleText)).getText().toString());

        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        String zh = shadowOf(first).getMessage().toString();
        // Only the opening and the blank line plus tab indent between paragraphs are checked, not
        // the whole text.
        assertTrue(zh.startsWith("\t\tALK（com.example.alk）是由"));
        assertTrue(zh.contains("的产品。\n\n\t\t本应用"));

        // The second dialog appears only once the first is dismissed and the main looper has run.
        first.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
        String en = shadowOf(second).getMessage().toString();
        assertTrue(en.contains("Hereinafter referred to as \"the company\" Research"));
        assertTrue(en.contains("company’s website"));
        // A backslash left in the shown text would mean an escape in the string resource was not
        // resolved.
        assertFalse(en.contains("\\"));
    }

    @Test
    public void versionShowsVersionLine() {
        CommonActivity activity = ScreenHelper.open(VersionFragment.Companion::start);
        assertEquals(activity.getString(R.string.version_title),
                ((TextView) activity.findViewById(ResourceIds.Id.tv_title)).getText().toString());
        assertEquals(activity.getString(R.string.version_pre) + "1.3.4",
                ((TextView) activity.findViewById(ResourceIds.Id.tv_app_version)).getText().toString());
    }

    @Test
    public void backButtonsCloseTheirScreens() {
        // Version uses a different back view id than the other two screens, hence the id per call.
        assertBackCloses(HelpFragment.Companion::launch, ResourceIds.Id.backButton);
        assertBackCloses(PrivacyFragment.Companion::start, ResourceIds.Id.backButton);
        assertBackCloses(VersionFragment.Companion::start, ResourceIds.Id.header_iv_return);
    }

    private static void assertBackCloses(Consumer<Application> launcher, int backId) {
        CommonActivity activity = ScreenHelper.open(launcher);
        activity.findViewById(backId).performClick();
        assertTrue(activity.isFinishing());
    }
}
