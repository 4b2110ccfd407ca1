/*
 * Shows a splash screen styled by two stored mode values, then opens General. A background thread
 * counts toward _splashTime in 100 ms steps while _active stays true. A touch clears _active in
 * onTouchEvent and ends the wait early. The thread's finally block starts General and finishes
 * this activity unless it is already finishing, as after Back.
 */
package valmerex.android.colregs;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class MainActivity extends Activity {
	
	/**
	 * Volatile so the splash thread sees the write made by the touch handler on the UI thread.
	 */
	private volatile boolean _active = true;
    private final int _splashTime = 3000; // time to display the splash screen in ms
	
	private RelativeLayout relative_layout;
	private TextView txtTitle;
	private TextView txtSub;
	private TextView txtVersion;
	private ImageView imgIMO;
	
	//To have day/night styles -->
	private SharedPreferences sharedPreferences;
	private SharedPreferences sharedPreferences1;
	public static final String PREFS_MODE = "valmerex.android.colregs";
	public static final String PREFS_MODE1 = "valmerex.android.colregs1";
	public static final String KEY_MODE = "colregs";
	public static final String KEY_MODE1 = "colregs1";
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        
        imgIMO = findViewById(R.id.imgIMO);
        relative_layout = findViewById(R.id.relative_layout);
        txtTitle = findViewById(R.id.txtTitle);
        txtSub = findViewById(R.id.txtSub);
        txtVersion = findViewById(R.id.txtVersion);
        
        //To have day/night styles -->
        sharedPreferences= getSharedPreferences(PREFS_MODE, MODE_PRIVATE);
        sharedPreferences1 = getSharedPreferences(PREFS_MODE1, MODE_PRIVATE);
 		// The pair (1,2) gives a white background, day_rule text and imo_white. The pair (2,1)
 		// gives a black background, night_rule text and imo_black.
 		if ( sharedPreferences.getInt(KEY_MODE, 0) == 1 && sharedPreferences1.getInt(KEY_MODE1, 0) == 2) {
 			relative_layout.setBackgroundColor(getResources().getColor(R.color.white));
 			txtTitle.setTextColor(getResources().getColor(R.color.day_rule));
 			txtSub.setTextColor(getResources().getColor(R.color.day_rule));
 			txtVersion.setTextColor(getResources().getColor(R.color.day_rule));
 			imgIMO.setImageResource(R.drawable.imo_white);
 		}else if ( sharedPreferences.getInt(KEY_MODE, 0) == 2 && sharedPreferences1.getInt(KEY_MODE1, 0) == 1) {
 			relative_layout.setBackgroundColor(getResources().getColor(R.color.black));
 			txtTitle.setTextColor(getResources().getColor(R.color.night_rule));
 			txtSub.setTextColor(getResources().getColor(R.color.night_rule));
 			txtVersion.setTextColor(getResources().getColor(R.color.night_rule));
 			imgIMO.setImageResource(R.drawable.imo_black);
 		}else {
 			// The fallback covers unset preferences (both 0) and any other pair. It uses day
 			// colours but leaves imgIMO with whatever image the layout sets.
 			relative_layout.setBackgroundColor(getResources().getColor(R.color.white));
 			txtTitle.setTextColor(getResources().getColor(R.color.day_rule));
 			txtSub.setTextColor(getResources().getColor(R.color.day_rule));
 			txtVersion.setTextColor(getResources().getColor(R.color.day_rule));
 		}
        
        // thread for displaying the SplashScreen
        Thread splashThread = new Thread() {
            @Override
            public void run() {
                try {
                    int waited = 0;
                    // Without a touch the loop runs 30 times, with waited going 0, 100, … 3000
                    // before the loop stops.
                    while(_active && (waited < _splashTime)) {
                        sleep(100);
                        // After a touch, waited no longer grows, and the while condition ends the
                        // loop on its next check.
                        if(_active) {
                            waited += 100;
                        }
                    }
                } catch(InterruptedException e) {
                    // do nothing
                } finally {
                    // Runs in finally, so General is started and this activity finished whether
                    // the wait completes, is cut short by a touch, or is interrupted, unless Back
                    // has already finished this activity.
                    if (!isFinishing()) {
                        // This runs on the splash thread and builds the Intent from the
                        // application context.
                        startActivity(new Intent(getApplication(), General.class));
                        finish();
                    }
                }
            }
        };
        splashThread.start();
    }
 
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN ends the splash. Returning true consumes every touch event.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            _active = false;
        }
        return true;
    }
 
    @Override
    public void onBackPressed() {
   	 // Finishing here makes isFinishing() true, so the splash thread's finally block does not
   	 // start General afterwards.
   	 finish();
   	 return;
    }
	

}
