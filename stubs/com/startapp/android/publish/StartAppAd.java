// Stand-in for StartApp's ads: loads and shows nothing.
package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class StartAppAd {

    public enum AdMode { AUTOMATIC, FULLPAGE }

    public StartAppAd(Context context) {
    }

    public void loadAd(AdMode mode) {
    }

    /**
     * Shows no splash, unlike StartApp's.
     */
    public static void showSplash(Activity activity, Bundle savedInstanceState) {
    }
}
