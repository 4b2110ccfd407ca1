/*
 * Tests the day/night mode, which is stored as two ints in two preference files: (2, 1) means
 * night and (1, 2) means day. Helpers write and read that pair and read background and text
 * colours, so screens can be compared with colour resources. The sun/moon menu item flips the pair
 * and recolours the current screen at once. Screens built later read the stored pair when they are
 * created, including the splash, the viewer and search.
 */
package valmerex.android.colregs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DayNightTest {

    /** Stores the pair the screens read: (2, 1) is night, (1, 2) day. */
    static void store(int first, int second) {
        Context app = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the pair is in place before the next activity is
        // built; mode 0 is Context.MODE_PRIVATE.
        app.getSharedPreferences(General.PREFS_MODE, 0).edit().putInt(General.KEY_MODE, first).commit();
        app.getSharedPreferences(General.PREFS_MODE1, 0).edit().putInt(General.KEY_MODE1, second).commit();
    }

    static int stored(String file, String key) {
        // A key that is absent reads as 0. The first test shows that on a fresh start, with
        // nothing stored, General is drawn in day colours.
        return RuntimeEnvironment.getApplication().getSharedPreferences(file, 0).getInt(key, 0);
    }

    static int background(Activity activity, int id) {
        // The cast assumes the view's background is a plain ColorDrawable; any other drawable
        // throws ClassCastException.
        return ((ColorDrawable) activity.findViewById(id).getBackground()).getColor();
    }

    static int color(int id) {
        return RuntimeEnvironment.getApplication().getColor(id);
    }

    static void assertPair(int first, int second) {
        assertEquals(first, stored(General.PREFS_MODE, General.KEY_MODE));
        assertEquals(second, stored(General.PREFS_MODE1, General.KEY_MODE1));
    }

    @Test
    public void sunMoonItemSwitchesModeAtOnceAndLaterScreensFollow() {
        General general = Robolectric.buildActivity(General.class).setup().get();
        assertEquals(color(R.color.white), background(general, R.id.linear_layout));
        // Trace: a fresh General is white, the toggle stores (2, 1), and the same screen turns
        // black straight away.
        Menus.choose(general, R.id.sun_moon);
        assertPair(2, 1);
        assertEquals(color(R.color.black), background(general, R.id.linear_layout));
        assertEquals(color(R.color.night_rule), ((TextView) general.findViewById(R.id.txtR1)).getCurrentTextColor());

        // A viewer opened after the switch starts black. Toggling it stores (1, 2) and turns it
        // white.
        WebViewHolder viewer = ViewerTest.open("rule9");
        assertEquals(color(R.color.black), background(viewer, R.id.linear_layout));
        Menus.choose(viewer, R.id.sun_moon);
        assertPair(1, 2);
        assertEquals(color(R.color.white), background(viewer, R.id.linear_layout));
        assertEquals(color(R.color.day_sec), ((TextView) viewer.findViewById(R.id.txtSpace)).getCurrentTextColor());

        General later = Robolectric.buildActivity(General.class).setup().get();
        assertEquals(color(R.color.white), background(later, R.id.linear_layout));
        Menus.choose(later, R.id.sun_moon);
        assertPair(2, 1);
        Menus.choose(later, R.id.sun_moon);
        assertPair(1, 2);
        assertEquals(color(R.color.day_rule), ((TextView) later.findViewById(R.id.txtR1)).getCurrentTextColor());
        // The viewer is opened after the later General left day mode, so its toggle goes to night
        // (2, 1). This shows the viewer takes its state from the stored pair, not from the earlier
        // viewer.
        Menus.choose(ViewerTest.open("rule9"), R.id.sun_moon);
        assertPair(2, 1);
    }

    @Test
    public void nightPairIsReadWhenEachScreenIsCreated() throws Exception {
        // Night is stored before any screen exists, so each screen must pick it up during
        // creation.
        store(2, 1);
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(color(R.color.black), background(splash, R.id.relative_layout));
        // In night mode the splash logo comes from imo_black.
        assertEquals(R.drawable.imo_black,
                shadowOf(((ImageView) splash.findViewById(R.id.imgIMO)).getDrawable()).getCreatedFromResId());
        // Touching the splash and waiting lets its hand-off finish, so it does not run into the
        // screens built next.
        splash.onTouchEvent(StartTest.touch(MotionEvent.ACTION_DOWN));
        StartTest.awaitNextScreen(splash);

        General general = Robolectric.buildActivity(General.class).setup().get();
        assertEquals(color(R.color.black), background(general, R.id.linear_layout));
        assertEquals(color(R.color.night_sec), ((TextView) general.findViewById(R.id.txtPB1)).getCurrentTextColor());
        assertEquals(color(R.color.black), background(ViewerTest.open("rule3"), R.id.linear_layout));

        SearchActivity search = SearchTest.search("overtaking");
        assertEquals(color(R.color.black), background(search, R.id.linear_layout));
        assertEquals(color(R.color.night_rule), SearchTest.row(search, 0).getCurrentTextColor());
    }
}
