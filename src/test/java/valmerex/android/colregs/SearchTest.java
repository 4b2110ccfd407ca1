/*
 * Runs SearchActivity queries under Robolectric and checks what the screen ends up showing. The
 * search helper swaps the AsyncTask executor for a paused one, builds the activity, runs the
 * queued background work, then idles the main looper so the results reach the views. The tests
 * cover the manifest wiring, literal case-insensitive matching, the order of results, a tapped row
 * opening the viewer, a page that fails to open, non-search intents, and the home menu item.
 * LaterPagesFail is a subclass that makes later asset lookups fail.
 */
package valmerex.android.colregs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /** A search in which every page after the first fails to open. */
    public static class LaterPagesFail extends SearchActivity {
        /**
         * Counts getAssets calls made on a thread with no looper, which is the background executor
         * thread.
         */
        private int backgroundCalls;

        @Override
        public AssetManager getAssets() {
            // Postfix increment: the first two off-looper calls (counter 0 and 1) get the
            // activity's own assets. From the third call on (counter 2 > 1), they get the
            // framework's asset manager instead of the app's.
            return Looper.myLooper() == null && backgroundCalls++ > 1 ? Resources.getSystem().getAssets() : super.getAssets();
        }
    }

    static <T extends SearchActivity> T search(Class<T> type, Intent intent) {
        PausedExecutorService executor = new PausedExecutorService();
        // The executor must be overridden before the activity is built, so the task started during
        // setup is queued on it.
        ShadowPausedAsyncTask.overrideExecutor(executor);
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        executor.runAll();
        // Idling the main looper delivers the task's result to the UI thread; without it the count
        // and list are read before they are filled.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static SearchActivity search(Intent intent) {
        return search(SearchActivity.class, intent);
    }

    static SearchActivity search(String query) {
        return search(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, query));
    }

    static String count(SearchActivity activity) {
        return ((TextView) activity.findViewById(R.id.txtCount)).getText().toString();
    }

    static ListView results(SearchActivity activity) {
        return activity.findViewById(R.id.lvResult);
    }

    static TextView row(SearchActivity activity, int position) {
        ListView list = results(activity);
        // Passing a null convertView builds a fresh row, so its text and colour can be read
        // without any layout pass.
        return (TextView) list.getAdapter().getView(position, null, list);
    }

    @Test
    public void searchListsMatchingPagesAndOpensTheTappedOne() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        String app = RuntimeEnvironment.getApplication().getPackageName();
        // The manifest's meta-data makes SearchActivity the default searchable, and an
        // ACTION_SEARCH intent aimed at this package resolves to it.
        assertEquals(".SearchActivity", pm.getApplicationInfo(app, PackageManager.GET_META_DATA).metaData.getString("android.app.default_searchable"));
        Intent query = new Intent(Intent.ACTION_SEARCH).setPackage(app);
        assertEquals(SearchActivity.class.getName(), pm.resolveActivity(query, 0).activityInfo.name);

        SearchActivity activity = search("Overtaking");
        assertEquals("Matches found: 1", count(activity));
        assertEquals(1, results(activity).getAdapter().getCount());
        assertEquals("Rule 13 – Overtaking", row(activity, 0).getText().toString());
        // With no mode stored, which is day, result rows use black text.
        assertEquals(RuntimeEnvironment.getApplication().getColor(R.color.black), row(activity, 0).getCurrentTextColor());

        results(activity).performItemClick(null, 0, 0);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewHolder.class.getName(), opened.getComponent().getClassName());
        // The extra here already ends in .html, unlike General's bare names; the viewer accepts
        // both forms.
        assertEquals("rule13.html", opened.getStringExtra("HTML"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void queryIsMatchedLiterallyInAnyCase() {
        SearchActivity none = search("no such word");
        assertEquals("Matches found: 0", count(none));
        assertEquals(0, results(none).getAdapter().getCount());

        // ".*" finds nothing, which shows the query is not treated as a regular expression.
        assertEquals("Matches found: 0", count(search(".*")));

        // An upper-case query still matches the mixed-case title "Head-on".
        SearchActivity upper = search("HEAD-ON");
        assertEquals("Matches found: 1", count(upper));
        assertEquals("Rule 14 – Head-on situation", row(upper, 0).getText().toString());

        SearchActivity many = search("distress");
        assertEquals("Matches found: 2", count(many));
        // With two matches, Annex IV is listed before Rule 37.
        assertEquals("Annex IV – Distress signals", row(many, 0).getText().toString());
        assertEquals("Rule 37 – Distress signals", row(many, 1).getText().toString());
    }

    @Test
    public void pageThatFailsToOpenEndsTheScanKeepingEarlierMatches() {
        LaterPagesFail activity = search(LaterPagesFail.class, new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "shapes"));
        // The failure shows a toast, yet the match found before it stays in the count and the
        // list.
        assertEquals("Unable to open file", ShadowToast.getTextOfLatestToast());
        assertEquals("Matches found: 1", count(activity));
        assertEquals("Annex I – Positioning and technical details of lights and shapes", row(activity, 0).getText().toString());
    }

    @Test
    public void intentOtherThanSearchScansNothing() {
        // An ACTION_VIEW intent still yields zero matches, even though it carries a query.
        assertEquals("Matches found: 0", count(search(new Intent(Intent.ACTION_VIEW).putExtra(SearchManager.QUERY, "vessel"))));
    }

    @Test
    public void homeLeadsBackToGeneralInDayAndNight() {
        SearchActivity day = search("vessel");
        Menus.choose(day, R.id.home);
        ViewerTest.assertOpensGeneral(day);

        // Night mode is stored between the two searches, so the home item is checked with both
        // colour schemes.
        DayNightTest.store(2, 1);
        SearchActivity night = search("vessel");
        Menus.choose(night, R.id.home);
        ViewerTest.assertOpensGeneral(night);
    }
}
