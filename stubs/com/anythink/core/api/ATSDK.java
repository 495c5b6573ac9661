// Stand-in for the ad SDK, which no reachable registry serves: only what TPenAdHelper and
// NativeDemoRender call. Loads answer at once, with no network.
package com.anythink.core.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

public class ATSDK {
    private static String appId;
    private static String appKey;

    public static void init(Context context, String appId, String appKey) {
        // Only keeps the ids for checkLoad, unlike the SDK's init, which sets the SDK itself up.
        ATSDK.appId = appId;
        ATSDK.appKey = appKey;
    }

    public static void integrationChecking(Context context) {
        Log.i("ATSDK", "integrationChecking: " + context.getPackageName());
    }

    /** Null when a load of placementId can succeed, else the error that names what is missing. */
    public static AdError checkLoad(String placementId) {
        String missing = TextUtils.isEmpty(appId) ? "appId"
                : TextUtils.isEmpty(appKey) ? "appKey"
                : TextUtils.isEmpty(placementId) ? "placementId" : null;
        return missing == null ? null : new AdError(missing, missing + " is empty");
    }
}
