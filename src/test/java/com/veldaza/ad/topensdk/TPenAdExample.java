/*
 * Drives the helper the way a game would, under Robolectric: settings come from system properties
 * with fallbacks, initApp and init run, each of the four ad types is asked for once, and the ad
 * views left in the window are printed. Every callback prints its event with the type's name, so
 * the console shows the order in which the helper reports things. The banner is closed and the
 * helper destroyed at the end.
 */
package com.veldaza.ad.topensdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veldaza.ad.XYAdCallback;
import com.xy.group.xysdk.model.init.InitParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The game's part: set up the SDK, show each ad type and print what the callback hears.
 * Run: mvn -B test -Dtest=TPenAdExample -Dtopen.appId=... (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class TPenAdExample {
    /**
     * Indexed by the callback's type code, so 0 prints banner and 3 prints native; a code outside
     * 0 to 3 would throw in print.
     */
    private static final String[] TYPES = {"banner", "interstitial", "rewarded video", "native"};

    @Test
    public void run() {
        // Sends android.util.Log output, such as the XYSdk warnings, to the console next to the
        // game's own lines.
        ShadowLog.stream = System.out;
        // setup() takes the activity through create, start and resume, so its window and content
        // view exist for the banner and native views to attach to.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        InitParams params = new InitParams();
        params.setGuangAppid(System.getProperty("topen.appId", "demo-app"));
        params.setGuangAppkey(System.getProperty("topen.appKey", "demo-key"));
        params.setGameName(System.getProperty("topen.gameName", "Demo Game"));
        // The real activity class name, where the tests use the fixed string MainActivity.
        params.setMainActivityName(activity.getClass().getName());
        params.setSplashId("splash");
        params.setGuaranteedRewordId(System.getProperty("topen.reward", "reward-guaranteed"));

        TPenAdHelper helper = TPenAdHelper.getInstance();
        helper.initApp(activity.getApplication(), params);
        helper.init(activity, activity, new XYAdCallback() {
            public void onAdLoadSuccess(int type) { print("onAdLoadSuccess", type); }
            public void onAdLoadFail(int type) { print("onAdLoadFail", type); }
            public void onAdShow(int type) { print("onAdShow", type); }
            public void onAdFail(int type) { print("onAdFail", type); }
            public void onAdClose(int type) { print("onAdClose", type); }
            public void onAdClicked(int type) { print("onAdClicked", type); }
            public void onRewarded() { System.out.println("game: onRewarded"); }
        });

        // Each type is asked for once, in the order video, banner, interstitial, native, and all
        // their events print before the view walk below.
        helper.showVideo(System.getProperty("topen.video", "reward-video"));
        helper.showBanner(System.getProperty("topen.banner", "banner"), 0, 0);
        helper.showInterstitial(System.getProperty("topen.interstitial", "interstitial"));
        helper.showNative(System.getProperty("topen.native", "native"));
        // Starts at the decor view with inAd false, so only texts inside ad views print.
        show(activity.getWindow().getDecorView(), false);

        helper.onCloseBanner();
        helper.onDestroy();
    }

    private static void print(String event, int type) {
        System.out.println("game: " + event + "(" + type + ") " + TYPES[type]);
    }

    /** Prints the ad views that the activity holds and the texts in them. */
    private static void show(View view, boolean inAd) {
        // Any view from the ad SDK's packages, such as ATBannerView or ATNativeAdView, opens an ad
        // subtree: its simple name prints and inAd turns on for everything below it.
        if (view.getClass().getName().startsWith("com.anythink")) {
            inAd = true;
            System.out.println("shown: " + view.getClass().getSimpleName());
        } else if (inAd && view instanceof TextView) {
            System.out.println("shown:   " + ((TextView) view).getText());
        }
        // inAd is passed by value, so a sibling outside the ad subtree still starts with false.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                show(((ViewGroup) view).getChildAt(i), inAd);
            }
        }
    }
}
