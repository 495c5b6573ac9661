// Stand-in for the ad SDK, which no reachable registry serves: only what TPenAdHelper and
// NativeDemoRender call. Loads answer at once, with no network.
package com.anythink.nativead.api;

import com.anythink.core.api.ATAdInfo;

public interface ATNativeEventListener {
    void onAdImpressed(ATNativeAdView view, ATAdInfo entity);

    void onAdClicked(ATNativeAdView view, ATAdInfo entity);

    void onAdVideoStart(ATNativeAdView atNativeAdView);

    void onAdVideoEnd(ATNativeAdView atNativeAdView);

    void onAdVideoProgress(ATNativeAdView atNativeAdView, int progress);
}
