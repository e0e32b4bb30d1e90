package com.velrara.notebook.ad;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the reward-ad SDK, an ad service that is not rebuilt here: it loads and shows no ad.
 */
public class AdSDKInitUtil {
    private static final String TAG = "AdSDKInitUtil";

    public static void requestRewardAd() {
        Log.d(TAG, "requestRewardAd: no ad service");
    }

    public static void showRewardVideoAd(Activity activity) {
        Log.d(TAG, "showRewardVideoAd: no ad service");
    }
}
