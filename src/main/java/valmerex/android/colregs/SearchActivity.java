/*
 * Runs a text search over the HTML assets and lists the titles of the matching pages; tapping a
 * result opens that page in WebViewHolder. onCreate reads two saved integer preferences to pick
 * day or night colours, then starts either DaySearchTask or NightSearchTask. Each task's
 * doInBackground reads the query from the launching search intent and calls doSearch, which fills
 * the parallel lists listItems and listName and the shared counter count. onPostExecute then shows
 * the count on the UI thread and binds listItems to a CustomArrayAdapter. The overflow icon opens
 * a popup menu whose home item returns to General and whose search item starts a new system
 * search.
 */
package valmerex.android.colregs;

import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Key read from the PREFS_MODE file and paired with KEY_MODE1 from PREFS_MODE1 to choose the
     * look. The pair 1 with 2 gives day, 2 with 1 gives night, and any other pair gives day,
     * including both unset (0).
     */
    public static final String KEY_MODE = "colregs";
    public static final String KEY_MODE1 = "colregs1";
    public static final String PREFS_MODE = "valmerex.android.colregs";
    public static final String PREFS_MODE1 = "valmerex.android.colregs1";
    private AssetManager assetManager;
    private ImageView cmdBack;
    LinearLayout linear_layout;
    LinearLayout llToolbar;
    private ListView lvResult;
    CustomArrayAdapter mAdapter;
    private ProgressDialog progressDialog;
    private SharedPreferences sharedPreferences;
    private SharedPreferences sharedPreferences1;
    private TextView txtCount;
    private TextView txtSpace;
    /**
     * listItems holds the title shown in each result row, and listName holds the asset file name
     * at the same index. onItemClick takes a row position from the adapter built on listItems and
     * uses it to index listName, so the two lists must be added to in step.
     */
    private final ArrayList<String> listItems = new ArrayList<>();
    private final ArrayList<String> listName = new ArrayList<>();
    /**
     * Number of matching files. doSearch writes it on the background thread, and onPostExecute
     * copies it back from the task result.
     */
    private int count = 0;
    /**
     * Only read in the shown code, so it stays true and every setTheme call below takes its first
     * option.
     */
    private boolean mThemeId = true;
    private ImageView img_menu;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search);
        this.sharedPreferences = getSharedPreferences(PREFS_MODE, MODE_PRIVATE);
        this.sharedPreferences1 = getSharedPreferences(PREFS_MODE1, MODE_PRIVATE);
        this.linear_layout = findViewById(R.id.linear_layout);
        this.img_menu = findViewById(R.id.img_menu);
        this.cmdBack = findViewById(R.id.cmdBack);
        this.txtSpace = findViewById(R.id.txtSpace);
        this.lvResult = findViewById(R.id.lvResult);
        this.txtCount = findViewById(R.id.txtCount);
        this.llToolbar = findViewById(R.id.llToolbar);
        this.lvResult.setOnItemClickListener(this);
        this.img_menu.setOnClickListener(this);
        this.cmdBack.setOnClickListener(this);
        // The preference pair (1, 2) selects the day look: white background, day_sec text and the
        // day_header_bg toolbar.
        if (this.sharedPreferences.getInt(KEY_MODE, 0) == 1 && this.sharedPreferences1.getInt(KEY_MODE1, 0) == 2) {
            setTheme(this.mThemeId ? R.style.AppFullScreenThemeNight : R.style.AppFullScreenTheme);
            this.linear_layout.setBackgroundColor(getResources().getColor(R.color.white));
            this.txtSpace.setTextColor(getResources().getColor(R.color.day_sec));
            this.llToolbar.setBackgroundColor(getResources().getColor(R.color.day_header_bg));
            this.listItems.clear();
            // DaySearchTask shows the default-styled progress dialog used for the day look;
            // NightSearchTask below uses MyAlertDialogStyle for night.
            new DaySearchTask().execute();
        } else if (this.sharedPreferences.getInt(KEY_MODE, 0) == 2 && this.sharedPreferences1.getInt(KEY_MODE1, 0) == 1) {
            // The pair (2, 1) selects the night look: black backgrounds with night_sec text and
            // the themed NightSearchTask dialog.
            setTheme(this.mThemeId ? R.style.AppFullScreenTheme : R.style.AppFullScreenThemeNight);
            this.linear_layout.setBackgroundColor(getResources().getColor(R.color.black));
            this.txtCount.setTextColor(getResources().getColor(R.color.night_sec));
            this.txtSpace.setTextColor(getResources().getColor(R.color.night_sec));
            this.llToolbar.setBackgroundColor(getResources().getColor(R.color.black));
            this.listItems.clear();
            new NightSearchTask().execute();
        } else {
            // Any other pair, such as a first launch with both preferences unset, gets the same
            // day look as the first branch.
            setTheme(this.mThemeId ? R.style.AppFullScreenThemeNight : R.style.AppFullScreenTheme);
            this.llToolbar.setBackgroundColor(getResources().getColor(R.color.day_header_bg));
            this.linear_layout.setBackgroundColor(getResources().getColor(R.color.white));
            this.txtSpace.setTextColor(getResources().getColor(R.color.day_sec));
            this.listItems.clear();
            new DaySearchTask().execute();
        }
    }

    /**
     * Runs doSearch off the UI thread behind a progress dialog, then shows the results. The
     * progressDialog field is shared with NightSearchTask, and onCreate starts only one of the two
     * tasks.
     */
    private class DaySearchTask extends AsyncTask<Integer, Integer, Integer> {
        @Override
        protected void onPreExecute() {
            // ProgressDialog.show creates and displays the dialog in one call, with the given
            // title and message; the last argument false makes it non-cancelable.
            SearchActivity.this.progressDialog = ProgressDialog.show(SearchActivity.this, "Searching...", "Searching regulations, please wait...", false, false);
            SearchActivity.this.progressDialog.setCancelable(false);
            SearchActivity.this.progressDialog.setIndeterminate(true);
            SearchActivity.this.progressDialog.setMax(100);
            SearchActivity.this.progressDialog.setProgress(0);
            SearchActivity.this.progressDialog.show();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            SearchActivity.this.progressDialog.setProgress(values[0]);
        }

        @Override
        protected void onPostExecute(Integer count) {
            // Runs on the UI thread once doInBackground returns. It dismisses the dialog only if
            // it is still showing, sets text such as "Matches found: 2", and binds listItems to a
            // new adapter.
            SearchActivity.this.count = count;
            if (SearchActivity.this.progressDialog.isShowing()) {
                SearchActivity.this.progressDialog.dismiss();
            }
            SearchActivity.this.txtCount.setText(String.format("Matches found: %d", SearchActivity.this.count));
            SearchActivity.this.mAdapter = new CustomArrayAdapter(SearchActivity.this, SearchActivity.this.listItems);
            SearchActivity.this.lvResult.setAdapter(SearchActivity.this.mAdapter);
        }

        @Override
        protected Integer doInBackground(Integer... params) {
            // assetManager is set here because doSearch needs it. A launch without ACTION_SEARCH
            // skips the search and returns count unchanged, which is 0 on a fresh activity.
            SearchActivity.this.assetManager = SearchActivity.this.getAssets();
            Intent intent = SearchActivity.this.getIntent();
            if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
                String query = intent.getStringExtra(SearchManager.QUERY);
                SearchActivity.this.count = doSearch(query);
            }
            return SearchActivity.this.count;
        }
    }

    /**
     * Night-look search task; same flow as DaySearchTask with a themed dialog.
     */
    private class NightSearchTask extends AsyncTask<Integer, Integer, Integer> {
        @Override
        protected void onPreExecute() {
            // Built with MyAlertDialogStyle through the constructor rather than
            // ProgressDialog.show, so the title and message are set separately before show.
            SearchActivity.this.progressDialog = new ProgressDialog(SearchActivity.this, R.style.MyAlertDialogStyle);
            SearchActivity.this.progressDialog.setCancelable(false);
            SearchActivity.this.progressDialog.setIndeterminate(true);
            SearchActivity.this.progressDialog.setMax(100);
            SearchActivity.this.progressDialog.setProgress(0);
            SearchActivity.this.progressDialog.setTitle("Searching");
            SearchActivity.this.progressDialog.setMessage("Searching regulations, please wait...");
            SearchActivity.this.progressDialog.show();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            SearchActivity.this.progressDialog.setProgress(values[0]);
        }

        @Override
        protected void onPostExecute(Integer count) {
            // Same result handling as DaySearchTask: store the count, dismiss the dialog, show the
            // count and bind the adapter.
            SearchActivity.this.count = count;
            if (SearchActivity.this.progressDialog.isShowing()) {
                SearchActivity.this.progressDialog.dismiss();
            }
            SearchActivity.this.txtCount.setText(String.format("Matches found: %d", SearchActivity.this.count));
            SearchActivity.this.mAdapter = new CustomArrayAdapter(SearchActivity.this, SearchActivity.this.listItems);
            SearchActivity.this.lvResult.setAdapter(SearchActivity.this.mAdapter);
        }

        @Override
        protected Integer doInBackground(Integer... params) {
            // Same flow as DaySearchTask.doInBackground: set assetManager, and search only for an
            // ACTION_SEARCH intent.
            SearchActivity.this.assetManager = SearchActivity.this.getAssets();
            Intent intent = SearchActivity.this.getIntent();
            if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
                String query = intent.getStringExtra(SearchManager.QUERY);
                SearchActivity.this.count = doSearch(query);
            }
            return SearchActivity.this.count;
        }
    }

    // Collects the title of every HTML asset that has a line matching the query.
    private int doSearch(String queryStr) {
        try {
            // The asset names under HTML are sorted, so results appear in file-name order. Each
            // file is then read line by line until its first matching line.
            String[] list = this.assetManager.list("HTML");
            Arrays.sort(list);
            String title = "";
            for (String file : list) {
                InputStream is;
                try {
                    is = getAssets().open("HTML/" + file);
                } catch (IOException e) {
                    // This runs on the AsyncTask background thread, so the Toast is shown on the
                    // UI thread; the matches already counted are kept.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(SearchActivity.this, "Unable to open file", Toast.LENGTH_LONG).show();
                        }
                    });
                    // Returning here ends the scan at the first file that cannot be opened, so
                    // files after it in sorted order are not searched.
                    return this.count;
                }
                InputStreamReader isr = new InputStreamReader(is);
                BufferedReader reader = new BufferedReader(isr);
                for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                    // The title pattern is compiled per line and only sees one line at a time, so
                    // a title split across lines is never captured; DOTALL has no effect within a
                    // single line.
                    Pattern titlePattern = Pattern.compile(".*?<title>(.*?)</title>.*?", Pattern.DOTALL);
                    Matcher mTitle = titlePattern.matcher(line);
                    // Html.fromHtml turns the line's markup into plain text, so the query is
                    // matched against visible text rather than tag names or attributes.
                    String sLine = Html.fromHtml(line).toString();
                    // The query is quoted, so regex characters in it match literally. The \w* and
                    // \s* parts can match empty, so any substring hit counts, e.g. "way" matches
                    // "giveway". A null query becomes the literal text "null".
                    Pattern queryPattern = Pattern.compile("\\s*\\w*" + Pattern.quote(String.valueOf(queryStr)) + "\\w*\\s*", Pattern.CASE_INSENSITIVE);
                    Matcher mWord = queryPattern.matcher(sLine);
                    // The title kept is the last one seen and is not reset per file, so a file
                    // that matches before its own title line is listed under the previous file's
                    // title, or under an empty title for the first file.
                    if (mTitle.find()) {
                        title = mTitle.group(1);
                    }
                    // On the first matching line the file is recorded once and the rest of it is
                    // skipped, so count is a number of files, not of hits. For example, with three
                    // files where two contain the query, one of them twice, count ends at 2 and
                    // each list gets two entries.
                    if (mWord.find()) {
                        this.listItems.add(title);
                        this.listName.add(file);
                        this.count++;
                        break;
                    }
                }
                // The reader and streams are closed once the inner loop ends or breaks. An
                // IOException while reading skips these closes and ends the whole scan through the
                // outer catch.
                reader.close();
                isr.close();
                is.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Returns the number of files matched so far, also when a read error ended the scan early.
        return this.count;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // position indexes listName, and the asset file name is passed under the extra key "HTML".
        // finish then removes this screen from the back stack.
        Intent i = new Intent(getApplication(), WebViewHolder.class);
        i.putExtra("HTML", this.listName.get(position));
        startActivity(i);
        finish();
    }

    @Override
    public void onClick(View v) {
        // Tapping cmdBack finishes the activity; since cmdBack is not img_menu, the check below
        // then returns.
        if (v == this.cmdBack) {
            finish();
        }
        if (v != this.img_menu) {
            return;
        }
        // The popup matches the current look: the night menu resource for the day look and the
        // plain one for night.
        if (this.sharedPreferences.getInt(KEY_MODE, 0) == 1 && this.sharedPreferences1.getInt(KEY_MODE1, 0) == 2) {
            showNightModeMenu();
        } else if (this.sharedPreferences.getInt(KEY_MODE, 0) == 2 && this.sharedPreferences1.getInt(KEY_MODE1, 0) == 1) {
            showDayModeMenu();
        } else {
            showNightModeMenu();
        }
    }

    /**
     * Builds a popup from menu_main_without_home_no_mode, anchored on img_menu with icons forced
     * visible. onClick uses it only for the night look.
     */
    private void showDayModeMenu() {
        MenuBuilder menuBuilder = new MenuBuilder(this);
        new MenuInflater(this).inflate(R.menu.menu_main_without_home_no_mode, menuBuilder);
        MenuPopupHelper optionsMenu = new MenuPopupHelper(this, menuBuilder, this.img_menu);
        optionsMenu.setForceShowIcon(true);
        menuBuilder.setCallback(new MenuBuilder.Callback() {
            @Override
            public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
                // home opens General and closes this screen, and search restarts the search UI
                // through onSearchRequested. Any other item returns false, so it is not consumed.
                if (item.getItemId() == R.id.home) {
                    Intent i = new Intent(SearchActivity.this.getApplication(), General.class);
                    SearchActivity.this.startActivity(i);
                    SearchActivity.this.finish();
                    return true;
                } else if (item.getItemId() != R.id.search) {
                    return false;
                } else {
                    SearchActivity.this.onSearchRequested();
                    return true;
                }
            }

            @Override
            public void onMenuModeChange(MenuBuilder menupop) {
            }
        });
        optionsMenu.show();
    }

    /**
     * Same as showDayModeMenu but inflates menu_main_without_home_no_mode_night. onClick uses it
     * for the day look and for any other preference pair.
     */
    private void showNightModeMenu() {
        MenuBuilder menuBuilder = new MenuBuilder(this);
        new MenuInflater(this).inflate(R.menu.menu_main_without_home_no_mode_night, menuBuilder);
        MenuPopupHelper optionsMenu = new MenuPopupHelper(this, menuBuilder, this.img_menu);
        optionsMenu.setForceShowIcon(true);
        menuBuilder.setCallback(new MenuBuilder.Callback() {
            @Override
            public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
                if (item.getItemId() == R.id.home) {
                    Intent i = new Intent(SearchActivity.this.getApplication(), General.class);
                    SearchActivity.this.startActivity(i);
                    SearchActivity.this.finish();
                    return true;
                } else if (item.getItemId() != R.id.search) {
                    return false;
                } else {
                    SearchActivity.this.onSearchRequested();
                    return true;
                }
            }

            @Override
            public void onMenuModeChange(MenuBuilder menupop) {
            }
        });
        optionsMenu.show();
    }
}
