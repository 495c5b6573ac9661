// Stand-in for the ad SDK, which no reachable registry serves: only what TPenAdHelper and
// NativeDemoRender call. Loads answer at once, with no network.
package com.anythink.nativead.api;

import android.content.Context;
import android.view.View;

/** Creates the view of a native ad and fills it from the ad's material. */
public interface ATNativeAdRenderer {
    View createView(Context context);

    void renderAdView(View view, NativeAd ad);
}
