// Stand-in for Expo's splash screen module (ships only as Gradle source): keeps the launch theme's splash on the activity.
package expo.modules.splashscreen;

import android.app.Activity;
import android.util.Log;

public class SplashScreenManager {
    public static void registerOnActivity(Activity activity) {
        Log.d("SplashScreen", "registered on " + activity.getLocalClassName());
    }
}
