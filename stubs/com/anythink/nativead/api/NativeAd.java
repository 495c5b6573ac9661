// Stand-in for the ad SDK, which no reachable registry serves: only what TPenAdHelper and
// NativeDemoRender call. Loads answer at once, with no network.
package com.anythink.nativead.api;

import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;

import java.util.List;

public class NativeAd {
    private final String placementId;
    private final String description;
    private ATNativeEventListener eventListener;
    private ATNativeDislikeListener dislikeListener;

    NativeAd(String placementId, String description) {
        this.placementId = placementId;
        this.description = description;
    }

    public String getTitle() {
        // Returns the placement id, and getDescriptionText the requested size, unlike the SDK,
        // which gives the ad's own texts.
        return placementId;
    }

    public String getDescriptionText() {
        return description;
    }

    public String getCallToActionText() {
        return "Install";
    }

    public void setNativeEventListener(ATNativeEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener dislikeListener) {
        this.dislikeListener = dislikeListener;
    }

    public void renderAdView(ATNativeAdView view, ATNativeAdRenderer renderer) {
        View adView = renderer.createView(view.getContext());
        renderer.renderAdView(adView, this);
        view.addView(adView);
    }

    /** Registers the click views, adds a close button and reports the impression. */
    public void prepare(ATNativeAdView view, List<View> clickViews, FrameLayout.LayoutParams closeParams) {
        ATAdInfo info = new ATAdInfo(placementId);
        for (View clickView : clickViews) {
            clickView.setOnClickListener(v -> eventListener.onAdClicked(view, info));
        }
        Button close = new Button(view.getContext());
        close.setText("Close");
        close.setOnClickListener(v -> dislikeListener.onAdCloseButtonClick(view, info));
        view.addView(close, closeParams != null ? closeParams
                : new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        // Reported at once here, unlike the SDK, which reports an impression when the ad is seen.
        eventListener.onAdImpressed(view, info);
    }

    public void destroy() {
        eventListener = null;
        dislikeListener = null;
    }
}
