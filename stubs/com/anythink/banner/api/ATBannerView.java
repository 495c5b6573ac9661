// Stand-in for the ad SDK, which no reachable registry serves: only what TPenAdHelper and
// NativeDemoRender call. Loads answer at once, with no network.
package com.anythink.banner.api;

import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

/** A loaded banner holds a close button; a click on the banner is an ad click. */
public class ATBannerView extends FrameLayout {
    private String placementId;
    private ATBannerListener listener;
    private boolean destroyed;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    /** A destroyed view loads nothing more. */
    public void loadAd() {
        if (destroyed) return;
        AdError error = ATSDK.checkLoad(placementId);
        if (error != null) {
            listener.onBannerFailed(error);
            return;
        }
        // Here load and show are reported together and this view adds its own Close button; the
        // SDK's banner shows the network's creative and can refresh it, which never happens here.
        ATAdInfo info = new ATAdInfo(placementId);
        removeAllViews();
        Button close = new Button(getContext());
        close.setText("Close");
        close.setOnClickListener(v -> {
            if (listener != null) listener.onBannerClose(info);
        });
        addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END));
        setOnClickListener(v -> {
            if (listener != null) listener.onBannerClicked(info);
        });
        listener.onBannerLoaded();
        listener.onBannerShow(info);
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
