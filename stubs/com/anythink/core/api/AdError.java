// Stand-in for the ad SDK, which no reachable registry serves: only what TPenAdHelper and
// NativeDemoRender call. Loads answer at once, with no network.
package com.anythink.core.api;

public class AdError {
    private final String code;
    private final String desc;

    public AdError(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    public String getFullErrorInfo() {
        return "code:" + code + ", desc:" + desc;
    }
}
