/*
 * Shows a bundled HTML page, named by the "HTML" intent extra, in a full-screen WebView under a
 * toolbar whose back, icon and menu buttons handle navigation and a day/night colour scheme. The
 * scheme is stored as a pair of ints in two SharedPreferences files. onCreate reads the pair to
 * colour the layout, toolbar and WebView, and onClick reads it again to pick which popup menu to
 * open. Each menu's sun/moon item writes the opposite pair and recolours the screen at once. Back
 * navigation walks the WebView history first and only then returns to General, closing this
 * activity.
 */
package valmerex.android.colregs;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;

public class WebViewHolder extends AppCompatActivity implements View.OnClickListener {

    /**
     * The two preference files together hold the mode: KEY_MODE 1 with KEY_MODE1 2 means day, and
     * KEY_MODE 2 with KEY_MODE1 1 means night.
     */
    public static final String PREFS_MODE = "valmerex.android.colregs";
    public static final String KEY_MODE = "colregs";

    public static final String PREFS_MODE1 = "valmerex.android.colregs1";
    public static final String KEY_MODE1 = "colregs1";
    private SharedPreferences sharedPreferences,sharedPreferences1;

    private Intent intent;
    private boolean mThemeId = true;
    private WebView wvHTML;
    private ImageView cmdBack;
    private TextView txtSpace;
    private ImageView img_menu;
    private ImageView appIcon;
    LinearLayout llToolbar;
    LinearLayout linear_layout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_view);

        linear_layout = findViewById(R.id.linear_layout);

        // Both preference handles are kept in fields because onClick and both menu callbacks read
        // or write the same pair later.
        sharedPreferences = getSharedPreferences(PREFS_MODE, Context.MODE_PRIVATE);
        sharedPreferences1 = getSharedPreferences(PREFS_MODE1, Context.MODE_PRIVATE);


        wvHTML = findViewById(R.id.wvHTML);
        cmdBack = findViewById(R.id.cmdBack);
        txtSpace = findViewById(R.id.txtSpace);
        img_menu = findViewById(R.id.img_menu);
        appIcon = findViewById(R.id.appIcon);
        llToolbar = findViewById(R.id.llToolbar);

        cmdBack.setOnClickListener(this);
        img_menu.setOnClickListener(this);
        appIcon.setOnClickListener(this);

        // Any pair other than 1/2 or 2/1 falls to the final else and gets day colours, so a first
        // run with the 0/0 defaults starts in day mode.
        if (sharedPreferences.getInt(KEY_MODE, 0) == 1 && (sharedPreferences1.getInt(KEY_MODE1, 0) == 2)) {

            if (mThemeId) {

                setTheme(R.style.AppFullScreenThemeNight);

            } else {

                setTheme(R.style.AppFullScreenTheme);
            }

            linear_layout.setBackgroundColor(getResources().getColor(R.color.white));
            llToolbar.setBackgroundColor(getResources().getColor(R.color.day_header_bg));
            txtSpace.setTextColor(getResources().getColor(R.color.day_sec));


            Webview_data();
            DayThemeMode();

        } else if (sharedPreferences.getInt(KEY_MODE, 0) == 2 && (sharedPreferences1.getInt(KEY_MODE1, 0) == 1)) {

            if (mThemeId) {

                setTheme(R.style.AppFullScreenTheme);

            } else {

                setTheme(R.style.AppFullScreenThemeNight);
            }

            // Night mode paints both the layout and the toolbar black, where day mode gives the
            // toolbar its own header colour.
            linear_layout.setBackgroundColor(getResources().getColor(R.color.black));
            llToolbar.setBackgroundColor(getResources().getColor(R.color.black));
            txtSpace.setTextColor(getResources().getColor(R.color.night_sec));
            Webview_data();
            NightThemeMode();

        }else {

            if (mThemeId) {

                setTheme(R.style.AppFullScreenThemeNight);

            } else {

                setTheme(R.style.AppFullScreenTheme);
            }

            linear_layout.setBackgroundColor(getResources().getColor(R.color.white));
            llToolbar.setBackgroundColor(getResources().getColor(R.color.day_header_bg));
            txtSpace.setTextColor(getResources().getColor(R.color.day_sec));


            Webview_data();
            DayThemeMode();

        }

    }

    private void Webview_data() {
        intent = getIntent();
        String url = "file:///android_asset/HTML/" + intent.getExtras().getString("HTML");

        Log.i("HTML_Data",intent.getExtras().getString("HTML"));

        if (!url.endsWith("html"))
            url += ".html";

        wvHTML.getSettings().setBuiltInZoomControls(true);
        wvHTML.getSettings().setDisplayZoomControls(false);
        // JavaScript has to be on for the javascript: URL in onPageFinished to set the hash.
        wvHTML.getSettings().setJavaScriptEnabled(true);
        wvHTML.loadUrl(url);

        // A URL with a "#anchor" part may fail to load; load the page without it
        // and jump to the anchor once the page has finished loading.
        wvHTML.setWebViewClient(new WebViewClient() {
            // Holds the fragment between the failed load and the retry's finish; null means no
            // jump is pending.
            private String anchor;

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                int anchorIndex = failingUrl.indexOf('#');
                Log.i("Anchor1",anchorIndex + "");
                // Only a '#' after the first character counts: with -1 (no anchor) or 0 nothing is
                // reloaded. For ".../rule5.html#sec2", anchor becomes "sec2" and ".../rule5.html"
                // is loaded.
                if(anchorIndex > 0)
                {
                    anchor = failingUrl.substring(anchorIndex + 1, failingUrl.length());
                    view.loadUrl(failingUrl.substring(0, anchorIndex));
                }
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                Log.i("Anchor",anchor + "");
                // Clearing anchor after the jump makes it happen once, so later page loads are not
                // pulled to the same spot.
                if (anchor != null) {
                    view.loadUrl("javascript:window.location.hash='" + anchor + "'");
                    anchor = null;
                }
            }

        });

    }


    @Override
    public void onClick(View v) {
        // The back arrow and the app icon behave alike, matching the Back key handling in
        // onKeyDown.
        if (v == cmdBack || v == appIcon) {
            if (wvHTML.canGoBack() == true) {
                wvHTML.goBack();
            } else {
                startActivity(new Intent(this, General.class));
                finish();
            }
        }
        // In day mode, including the default, the night-mode menu opens, and its sun/moon item
        // switches to night. In night mode the day-mode menu opens, and its item switches back to
        // day.
        if (v == img_menu) {

            if (sharedPreferences.getInt(KEY_MODE, 0) == 1 && (sharedPreferences1.getInt(KEY_MODE1, 0) == 2)) {

                showNightModeMenu();

            } else if (sharedPreferences.getInt(KEY_MODE, 0) == 2 && (sharedPreferences1.getInt(KEY_MODE1, 0) == 1)) {

                showDayModeMenu();

            }else{

                showNightModeMenu();

            }

        }
    }

    private void showDayModeMenu() {
        // The popup is built by hand from MenuBuilder and MenuPopupHelper, anchored to img_menu,
        // so that setForceShowIcon can show the item icons.
        MenuBuilder menuBuilder = new MenuBuilder(this);
        MenuInflater menuInflater = new MenuInflater(this);
        menuInflater.inflate(R.menu.menu_main_day_mode, menuBuilder);
        MenuPopupHelper optionsMenu = new MenuPopupHelper(this, menuBuilder, img_menu);
        optionsMenu.setForceShowIcon(true);

        menuBuilder.setCallback(new MenuBuilder.Callback() {
            @Override
            public boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem menuItem) {
                // Home here goes back as the Back key does, whereas the night-mode menu starts
                // General directly.
                if (menuItem.getItemId() == R.id.home) {

                    // The synthetic event is ACTION_DOWN, so it passes the action check in
                    // onKeyDown.
                    onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    return true;

                } else if (menuItem.getItemId() == R.id.search) {
                    onSearchRequested();
                    return true;

                } else if (menuItem.getItemId() == R.id.sun_moon) {

                    if (mThemeId) {

                        // commit() writes synchronously, storing the day pair (KEY_MODE1 2,
                        // KEY_MODE 1). The next menu tap then opens the night-mode menu, and a
                        // recreated activity starts in day colours.
                        sharedPreferences1.edit().putInt(KEY_MODE1, 2).commit();
                        sharedPreferences.edit().putInt(KEY_MODE, 1).commit();
                        Toast.makeText(WebViewHolder.this, "Day mode enabled",Toast.LENGTH_SHORT).show();
                        linear_layout.setBackgroundColor(getResources().getColor(R.color.white));
                        llToolbar.setBackgroundColor(getResources().getColor(R.color.day_header_bg));
                        txtSpace.setTextColor(getResources().getColor(R.color.day_sec));
                        DayThemeMode();
                        setTheme(R.style.AppFullScreenThemeNight);

                    }
                    return true;
                }
                // Unrecognised items return false so the menu framework can handle them.
                return false;
            }

            @Override
            public void onMenuModeChange(MenuBuilder menuBuilder) {

            }
        });
        optionsMenu.show();

    }

    /**
     * Sets only the WebView's own background, which shows before the page paints and behind
     * transparent page areas. Callers colour the layout and toolbar separately.
     */
    private void DayThemeMode() {

        wvHTML.setBackgroundColor(Color.WHITE);

    }

    private void showNightModeMenu() {

        MenuBuilder menuBuilder = new MenuBuilder(this);
        MenuInflater menuInflater = new MenuInflater(this);
        menuInflater.inflate(R.menu.menu_main_night_mode, menuBuilder);
        MenuPopupHelper optionsMenu = new MenuPopupHelper(this, menuBuilder, img_menu);
        optionsMenu.setForceShowIcon(true);

        menuBuilder.setCallback(new MenuBuilder.Callback() {
            @Override
            public boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem menuItem) {
                // Unlike the day-mode menu, Home here leaves at once for General and discards the
                // WebView history.
                if (menuItem.getItemId() == R.id.home) {

                    Intent i = new Intent(getApplication(), General.class);
                    startActivity(i);
                    finish();
                    return true;

                } else if (menuItem.getItemId() == R.id.search) {
                    onSearchRequested();
                    return true;

                } else if (menuItem.getItemId() == R.id.sun_moon) {

                    if (mThemeId) {

                        // Stores the night pair (KEY_MODE1 1, KEY_MODE 2), which onCreate and
                        // onClick read as night mode.
                        sharedPreferences1.edit().putInt(KEY_MODE1, 1).commit();
                        sharedPreferences.edit().putInt(KEY_MODE, 2).commit();
                        Toast.makeText(WebViewHolder.this, "Night mode enabled", Toast.LENGTH_SHORT).show();
                        linear_layout.setBackgroundColor(getResources().getColor(R.color.black));
                        llToolbar.setBackgroundColor(getResources().getColor(R.color.black));
                        txtSpace.setTextColor(getResources().getColor(R.color.night_sec));
                        NightThemeMode();
                        setTheme(R.style.AppFullScreenTheme);

                    }
                    return true;
                }
                return false;
            }

            @Override
            public void onMenuModeChange(MenuBuilder menuBuilder) {

            }
        });
        optionsMenu.show();
    }

    /**
     * The black counterpart of DayThemeMode, used on entering night colours.
     */
    private void NightThemeMode() {
        wvHTML.setBackgroundColor(Color.BLACK);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only key-down events are handled here; key-up events and other keys fall through to the
        // default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (wvHTML.canGoBack() == true) {
                        wvHTML.goBack();
                    } else {
                        startActivity(new Intent(this, General.class));
                        finish();
                    }
                    // Returning true consumes Back, so the default Back handling does not also run
                    // after goBack or after General has been started.
                    return true;
            }

        }
        return super.onKeyDown(keyCode, event);
    }



}
