/*
 * Application class whose onCreate only calls MultiDexApplication's onCreate.
 */
package valmerex.android.colregs;

import androidx.multidex.MultiDexApplication;

public class MyApplication extends MultiDexApplication {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
