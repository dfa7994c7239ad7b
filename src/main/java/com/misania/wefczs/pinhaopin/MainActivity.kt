package com.misania.wefczs.pinhaopin

import android.os.Build
import android.os.Bundle
import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint
import com.facebook.react.defaults.DefaultReactActivityDelegate
import expo.modules.ReactActivityDelegateWrapper
import expo.modules.splashscreen.SplashScreenManager

class MainActivity : ReactActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Register the splash screen before the activity is created.
        SplashScreenManager.registerOnActivity(this)
        // Passing null instead of savedInstanceState means no saved view or fragment state is
        // restored when the activity is recreated.
        super.onCreate(null)
    }

    /**
     * Must match the component name registered on the JavaScript side, or nothing renders.
     */
    override fun getMainComponentName(): String = "main"

    override fun createReactActivityDelegate(): ReactActivityDelegate {
        return ReactActivityDelegateWrapper(
              this,
              false,
              object : DefaultReactActivityDelegate(
                  this,
                  mainComponentName,
                  DefaultNewArchitectureEntryPoint.fabricEnabled
              ){})
    }

    /**
     * Align the back button behavior with Android S
     * where moving root activities to background instead of finishing activities.
     */
    override fun invokeDefaultOnBackPressed() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
            // On R and below this keeps root activities alive. moveTaskToBack returns false for a
            // non-root activity, which then finishes normally.
            if (!moveTaskToBack(false)) {
                // For non-root activities, use the default implementation to finish them.
                super.invokeDefaultOnBackPressed()
            }
            // Returning here stops the default handler from running a second time.
            return
        }

        // Use the default back button implementation on Android S and later.
        super.invokeDefaultOnBackPressed()
    }
}
