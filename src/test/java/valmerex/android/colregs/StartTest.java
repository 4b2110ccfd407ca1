/*
 * Tests the splash screen MainActivity. It checks that the launcher intent resolves to it, that
 * ACTION_DOWN ends it early and starts General, that other touch actions do not, and that back
 * finishes it without opening anything. The hand-off happens away from the test thread, so
 * awaitNextScreen polls with sleeps and main-looper idles.
 */
package valmerex.android.colregs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    static MotionEvent touch(int action) {
        // MotionEvent.obtain arguments: downTime 0, eventTime 0, the given action, position (10,
        // 10), and no meta state.
        return MotionEvent.obtain(0, 0, action, 10, 10, 0);
    }

    /** Waits, for at most five seconds, until the splash thread has started its next screen. */
    static Intent awaitNextScreen(MainActivity splash) throws InterruptedException {
        Intent next = null;
        // 100 rounds of 50 ms caps the wait at five seconds. If nothing was started it returns
        // null, which the back test relies on.
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            // Idling runs anything the splash thread posted to the main looper before checking for
            // a started activity.
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void launcherOpensSplashWhichHandsOverToGeneralOnTouch() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        assertEquals(MainActivity.class.getName(), info.activityInfo.name);

        MainActivity splash = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        long start = SystemClock.uptimeMillis();
        splash.onTouchEvent(touch(MotionEvent.ACTION_DOWN));
        Intent next = awaitNextScreen(splash);

        assertEquals(General.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Finishing in under 2000 ms shows that the touch ended the splash, not its own timer.
        assertTrue("a touch cuts the splash short", SystemClock.uptimeMillis() - start < 2000);
    }

    @Test
    public void onlyActionDownEndsTheSplash() throws Exception {
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MOVE and UP are consumed (the call returns true) but do not end the splash.
        assertTrue(splash.onTouchEvent(touch(MotionEvent.ACTION_MOVE)));
        assertTrue(splash.onTouchEvent(touch(MotionEvent.ACTION_UP)));
        // The 400 ms pause gives a hand-off started by mistake time to show up before the null
        // check.
        Thread.sleep(400);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        splash.onTouchEvent(touch(MotionEvent.ACTION_DOWN));
        assertEquals(General.class.getName(), awaitNextScreen(splash).getComponent().getClassName());
    }

    @Test
    public void backOnTheSplashLeavesWithoutOpeningTheContents() throws Exception {
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        splash.onBackPressed();
        assertTrue(splash.isFinishing());
        // Here awaitNextScreen runs the full five seconds and returns null, since back started
        // nothing.
        assertNull(awaitNextScreen(splash));
    }
}
