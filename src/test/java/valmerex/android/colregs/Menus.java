package valmerex.android.colregs;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.MenuItem;
import android.widget.ListView;

import org.robolectric.RuntimeEnvironment;

/**
 * Opens a screen's popup menu with its menu icon and taps the item with the given id, as a user does.
 */
final class Menus {
    private Menus() {
    }

    static void choose(Activity activity, int itemId) {
        activity.findViewById(R.id.img_menu).performClick();
        // The popup is the latest window the application showed, and its content is a list whose
        // items are MenuItems.
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((MenuItem) list.getAdapter().getItem(i)).getItemId() == itemId) {
                // Only the position is used to pick the item, so no row view is passed.
                list.performItemClick(null, i, 0);
                return;
            }
        }
        // Fails loudly rather than passing when the menu lacks the item.
        fail("no menu item " + itemId);
    }
}
