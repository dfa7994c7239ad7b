// Stand-in for the react-native-wechat-lib module (ships only as Gradle source): the static intent hand-off.
package com.theweflex.react;

import android.content.Intent;
import android.util.Log;

public class WeChatModule {
    public static void handleIntent(Intent intent) {
        // The real module passes the intent to the IWXAPI that JS registered; no JS runs here.
        Log.i("WeChatModule", "handleIntent " + intent);
    }
}
