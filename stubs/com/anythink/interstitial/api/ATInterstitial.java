// Stand-in for the ad SDK, which no reachable registry serves: only what TPenAdHelper and
// NativeDemoRender call. Loads answer at once, with no network.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

public class ATInterstitial {
    private final String placementId;
    private ATInterstitialListener listener;
    private boolean ready;

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        AdError error = ATSDK.checkLoad(placementId);
        ready = error == null;
        if (ready) {
            listener.onInterstitialAdLoaded();
        } else {
            listener.onInterstitialAdLoadFail(error);
        }
    }

    public boolean isAdReady() {
        return ready;
    }

    /** A ready ad is shown and closed. */
    public void show(Activity activity) {
        if (ready) {
            ready = false;
            ATAdInfo info = new ATAdInfo(placementId);
            // No click or video event is ever sent here, unlike the SDK, which reports them as
            // they happen.
            listener.onInterstitialAdShow(info);
            listener.onInterstitialAdClose(info);
        }
    }
}
