/*
 * Drives the contents screen General under Robolectric, tapping views by id as a user would. It
 * checks three things: part headers expand at most one part's row list at a time, a rule row
 * starts WebViewHolder and closes General, and every tagged row across the parts and annex names a
 * page under assets/HTML. The second test also builds the viewer from the exact intent General
 * started, so the page name is followed from the row to the loaded URL.
 */
package valmerex.android.colregs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContentsTest {

    @Test
    public void partHeadersShowOnePartAtATime() {
        General general = Robolectric.buildActivity(General.class).setup().get();
        View partA = general.findViewById(R.id.llPA);
        View partB = general.findViewById(R.id.llPB);
        // After setup the parts start collapsed, so the first header tap is what makes part A
        // visible.
        assertEquals(View.GONE, partA.getVisibility());

        general.findViewById(R.id.txtPA).performClick();
        assertEquals(View.VISIBLE, partA.getVisibility());

        // Opening part B collapses part A, so at most one part shows.
        general.findViewById(R.id.txtPB).performClick();
        assertEquals(View.VISIBLE, partB.getVisibility());
        assertEquals(View.GONE, partA.getVisibility());

        // A second tap on the header that is already open hides it again, leaving no part open;
        // part A can then be reopened.
        general.findViewById(R.id.txtPB).performClick();
        assertEquals(View.GONE, partB.getVisibility());
        general.findViewById(R.id.txtPA).performClick();
        assertEquals(View.VISIBLE, partA.getVisibility());
    }

    @Test
    public void ruleRowOpensItsPageInTheViewer() throws Exception {
        General general = Robolectric.buildActivity(General.class).setup().get();
        general.findViewById(R.id.txtPA).performClick();
        general.findViewById(R.id.txtR1).performClick();

        Intent opened = shadowOf(general).getNextStartedActivity();
        assertEquals(WebViewHolder.class.getName(), opened.getComponent().getClassName());
        // The extra holds the bare page name with no .html suffix; the viewer appends it, as the
        // URL checked further down shows.
        assertEquals("rule1", opened.getStringExtra("HTML"));
        assertTrue(general.isFinishing());

        WebViewHolder viewer = Robolectric.buildActivity(WebViewHolder.class, opened).setup().get();
        assertEquals("file:///android_asset/HTML/rule1.html", ViewerTest.web(viewer).getLastLoadedUrl());
        // Opening and closing the asset proves the file exists; a missing file throws IOException
        // and fails the test.
        viewer.getAssets().open("HTML/rule1.html").close();
    }

    @Test
    public void everyRuleAndAnnexRowOpensAnExistingPage() throws Exception {
        General general = Robolectric.buildActivity(General.class).setup().get();
        int rows = 0;
        for (int part : new int[] {R.id.llPA, R.id.llPB, R.id.llPC, R.id.llPD, R.id.llPE, R.id.llPF, R.id.llANX}) {
            LinearLayout ll = general.findViewById(part);
            for (int i = 0; i < ll.getChildCount(); i++) {
                // Only children that carry a tag count as page rows; untagged children are
                // skipped, and the tag text is used as the asset file name.
                Object tag = ll.getChildAt(i).getTag();
                if (tag != null) {
                    general.getAssets().open("HTML/" + tag + ".html").close();
                    rows++;
                }
            }
        }
        // The expected total is 45 tagged rows, so adding or removing a row changes this number.
        assertEquals(45, rows);
    }
}
