/*
 * Checks that a state driver shows only the view of its current state inside the layout it names.
 * Also checks that a view type registry maps items to layouts by explicit type or by array index
 * and refuses to mix the two. Last, a picture's integrity check needs a JPEG end marker and a
 * trailing length equal to the body size.
 */
package app.ui.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.LayoutInflater;
import android.view.View;

import app.device.frame.TaggedPictureData;
import app.ui.list.ResourceIds;
import app.ui.list.adapter.core.StateTarget;
import app.ui.viewtype.ViewTypeRegistry;

import com.evvezo.alk.R;
import com.evvezo.alk.enums.DeviceType;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** State drivers, the view type registry and the picture integrity check. */
@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {

    /**
     * In the order pressed, focused, selected, matching the expected-view array of the first test.
     */
    private static final int[] VIEWS = {ResourceIds.LayoutIds.pressed_view, ResourceIds.LayoutIds.focused_view,
            ResourceIds.LayoutIds.selected_view};

    /**
     * Inflates the layout the driver gives as its default value, with no parent, so the three
     * state views exist to be toggled.
     */
    private static StateTarget stateTarget(StateDriver driver) {
        return new StateTarget(LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(driver.getDefaultValue(), null));
    }

    /**
     * Exactly shownId must be visible and the other two not; passing 0 asserts that none is
     * visible.
     */
    private static void assertShown(StateTarget target, int shownId) {
        for (int id : VIEWS) {
            assertEquals(id == shownId, target.itemView.findViewById(id).getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void driverShowsExactlyTheViewOfItsState() {
        ResourceStateDriver driver = new ResourceStateDriver();
        StateTarget target = stateTarget(driver);
        int[] states = {StateDriver.STATE_PRESSED, StateDriver.STATE_FOCUSED, StateDriver.STATE_SELECTED, StateDriver.STATE_IDLE};
        // The idle state maps to 0: after apply in that state none of the three views is visible.
        int[] shown = {VIEWS[0], VIEWS[1], VIEWS[2], 0};
        for (int i = 0; i < states.length; i++) {
            driver.setState(states[i]);
            driver.apply(target);
            assertShown(target, shown[i]);
        }
        // A ResourceStateDriver counts as not effective until forced.
        assertFalse(driver.isEffective());
        driver.setForced(true);
        assertTrue(driver.isEffective());
    }

    @Test
    public void driverWithoutSelectedViewLeavesItAndIsAlwaysEffective() {
        StateDriver driver = new StateDriver() {
            public int getPressedViewId() { return ResourceIds.LayoutIds.pressed_view; }
            public int getFocusedViewId() { return ResourceIds.LayoutIds.focused_view; }
            // With 0 as the selected id, apply leaves that view untouched, as the visibility set
            // just before shows.
            public int getSelectedViewId() { return 0; }
            public int getDefaultValue() { return ResourceIds.ThemeIds.state_layout; }
        };
        StateTarget target = stateTarget(driver);
        target.setVisible(VIEWS[2], true);
        driver.setState(StateDriver.STATE_PRESSED);
        driver.apply(target);
        assertEquals(View.VISIBLE, target.itemView.findViewById(VIEWS[2]).getVisibility());
        assertTrue(driver.isEffective());
    }

    private static ViewTypeRegistry<String> registry() {
        return new ViewTypeRegistry<String>() {
            // An item's type is its string length, so "abc" has type 3.
            public int computeType(String s) { return s.length(); }
        };
    }

    @Test
    public void registryMapsSingleOrArrayTypesAndRefusesMixing() {
        ViewTypeRegistry<String> single = registry().addType(3, R.layout.state_layout);
        List<String> items = Arrays.asList("abc", null);
        assertEquals(R.layout.state_layout, single.getMappedType(single.getItemType(items, 0)));
        // A null item gets -0xff (-255) instead of a computed type, and a type with no mapping,
        // such as 4, gives -404.
        assertEquals(-0xff, single.getItemType(items, 1));
        assertEquals(-404, single.getMappedType(4));
        // addTypes maps by position: type 0 to state_layout, type 1 to the preview layout.
        ViewTypeRegistry<String> array = registry().addTypes(R.layout.state_layout, R.layout.fragment_ear_preview);
        assertEquals(R.layout.fragment_ear_preview, array.getMappedType(1));
        // A registry given single types refuses an array, and the array registry below refuses a
        // single type; both throw RuntimeException.
        try {
            single.addTypes(R.layout.state_layout);
            fail();
        } catch (RuntimeException expected) {
        }
        try {
            array.addType(0, R.layout.state_layout);
            fail();
        } catch (RuntimeException expected) {
        }
    }

    /** A JPEG-like body followed by the 4-byte little-endian length the device appends. */
    private static TaggedPictureData frame(byte[] body, int statedLength) {
        TaggedPictureData picture = new TaggedPictureData(7, DeviceType.EAR);
        picture.append(body);
        // Little-endian, low byte first: 5 becomes 5, 0, 0, 0.
        picture.append(new byte[]{(byte) statedLength, (byte) (statedLength >> 8), (byte) (statedLength >> 16), (byte) (statedLength >> 24)});
        return picture;
    }

    @Test
    public void integrityNeedsEndMarkerAndStatedLength() {
        // Starts with the JPEG start marker FF D8 and ends with the end marker FF D9, five bytes
        // in all.
        byte[] good = {(byte) 0xFF, (byte) 0xD8, 1, (byte) 0xFF, (byte) 0xD9};
        TaggedPictureData ok = frame(good, 5);
        assertTrue(ok.checkIntegrity());
        // The byte count is the body alone, without the four length bytes; a failed check leaves
        // it at 0.
        assertEquals(5, ok.getByteCount());
        TaggedPictureData noEnd = frame(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3}, 5);
        assertFalse(noEnd.checkIntegrity());
        assertEquals(0, noEnd.getByteCount());
        // The same good body with a stated length of 6 fails only because the length does not
        // match.
        assertFalse(frame(good, 6).checkIntegrity());
    }
}
