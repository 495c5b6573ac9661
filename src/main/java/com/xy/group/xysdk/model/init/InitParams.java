/*
 * Holds the game's ad settings as plain strings, with no checks of its own; initApp copies each
 * one into a static field of TPenAdHelper, as the tests assert for appId, appkey, appName,
 * mainActivityName, splashId and guaranteedRewordId.
 */
package com.xy.group.xysdk.model.init;

/**
 * The game's settings for the ad SDK, filled by the game and read by initApp.
 */
public class InitParams {
    /**
     * An empty value is only warned about at initApp, after which every ad load fails, as
     * emptyOrNullParamsWarnAndEveryAdFails shows.
     */
    private String guangAppid;
    private String guangAppkey;
    private String gameName;
    private String mainActivityName;
    /**
     * A null value here only adds the warning splashId is null; nothing else in the tests changes.
     */
    private String splashId;
    private String guaranteedRewordId;

    public String getGuangAppid() {
        return guangAppid;
    }

    public void setGuangAppid(String guangAppid) {
        this.guangAppid = guangAppid;
    }

    public String getGuangAppkey() {
        return guangAppkey;
    }

    public void setGuangAppkey(String guangAppkey) {
        this.guangAppkey = guangAppkey;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getMainActivityName() {
        return mainActivityName;
    }

    public void setMainActivityName(String mainActivityName) {
        this.mainActivityName = mainActivityName;
    }

    public String getSplashId() {
        return splashId;
    }

    public void setSplashId(String splashId) {
        this.splashId = splashId;
    }

    public String getGuaranteedRewordId() {
        return guaranteedRewordId;
    }

    public void setGuaranteedRewordId(String guaranteedRewordId) {
        this.guaranteedRewordId = guaranteedRewordId;
    }
}
