// Stand-in for the ad SDK, which no reachable registry serves: only what TPenAdHelper and
// NativeDemoRender call. Loads answer at once, with no network.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

public class ATRewardVideoAd {
    private final String placementId;
    private ATRewardVideoListener listener;
    private boolean ready;

    public ATRewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        AdError error = ATSDK.checkLoad(placementId);
        ready = error == null;
        if (ready) {
            listener.onRewardedVideoAdLoaded();
        } else {
            listener.onRewardedVideoAdFailed(error);
        }
    }

    public boolean isAdReady() {
        return ready;
    }

    /** A ready ad is watched to the end and closed. */
    public void show(Activity activity) {
        ATAdInfo info = new ATAdInfo(placementId);
        if (!ready) {
            listener.onRewardedVideoAdPlayFailed(new AdError("notReady", "no ad is loaded"), info);
            return;
        }
        ready = false;
        // The whole viewing is reported at once and no click comes, unlike the SDK, where these
        // follow what the user does.
        listener.onRewardedVideoAdPlayStart(info);
        listener.onReward(info);
        listener.onRewardedVideoAdPlayEnd(info);
        listener.onRewardedVideoAdClosed(info);
    }
}
