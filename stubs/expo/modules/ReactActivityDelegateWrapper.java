// Stand-in for Expo's ReactActivityDelegateWrapper (ships only as Gradle source): hands everything to the wrapped delegate.
package expo.modules;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;

public class ReactActivityDelegateWrapper extends ReactActivityDelegate {
    public ReactActivityDelegateWrapper(ReactActivity activity, boolean isNewArchitectureEnabled, ReactActivityDelegate delegate) {
        super(activity, delegate.getMainComponentName());
    }
}
