// Stand-in for the ad SDK, which no reachable registry serves: only what TPenAdHelper and
// NativeDemoRender call. Loads answer at once, with no network.
package com.anythink.core.api;

public class ATAdInfo {
    private final String placementId;

    public ATAdInfo(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String toString() {
        return "ATAdInfo{placementId=" + placementId + "}";
    }
}
