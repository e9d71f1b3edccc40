// Stand-in for StartApp's SDK set-up: does nothing.
package com.startapp.android.publish;

import android.app.Activity;

public class StartAppSDK {

    /**
     * Ignores every argument, unlike StartApp, which sets up its SDK.
     */
    public static void init(Activity activity, String accountId, String applicationId, boolean returnAds) {
    }
}
