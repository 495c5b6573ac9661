/*
 * Carries ad events from the helper to the game; in the tests onRewarded comes between onAdShow(2)
 * and onAdClose(2).
 */
package com.veldaza.ad;

/**
 * The game hears every ad event through this. Type codes: 0 banner, 1 interstitial,
 * 2 rewarded video, 3 native.
 */
public interface XYAdCallback {
    void onAdLoadSuccess(int type);

    void onAdLoadFail(int type);

    void onAdShow(int type);

    void onAdFail(int type);

    void onAdClose(int type);

    void onAdClicked(int type);

    void onRewarded();
}
