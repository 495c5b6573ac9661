// Stand-in for the ad SDK, which no reachable registry serves: only what TPenAdHelper and
// NativeDemoRender call. Loads answer at once, with no network.
package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

import java.util.HashMap;
import java.util.Map;

public class ATNative {
    private final String placementId;
    private final ATNativeNetworkListener listener;
    private Map<String, Object> localExtra = new HashMap<>();
    private NativeAd nativeAd;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        this.localExtra = localExtra;
    }

    /** The ad's material is made from the request: the placement and the size asked for. */
    public void makeAdRequest() {
        AdError error = ATSDK.checkLoad(placementId);
        if (error != null) {
            listener.onNativeAdLoadFail(error);
            return;
        }
        // The requested width and height become the ad's description text here; the SDK uses them
        // to size the ad, not as text.
        nativeAd = new NativeAd(placementId, localExtra.get("key_width") + "x" + localExtra.get("key_height"));
        listener.onNativeAdLoaded();
    }

    /** Hands the loaded ad out once. */
    public NativeAd getNativeAd() {
        NativeAd ad = nativeAd;
        nativeAd = null;
        return ad;
    }
}
