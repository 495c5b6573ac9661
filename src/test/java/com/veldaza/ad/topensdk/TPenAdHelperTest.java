/*
 * Tests TPenAdHelper under Robolectric against the stub ad SDK, where every load and show answers
 * inside the call. Each test resets the singleton, starts the helper with initApp then init and a
 * callback that records events as strings such as show2, and checks the exact order with
 * assertEvents. find walks the activity's view tree to reach the banner and native views the
 * helper attached.
 */
package com.veldaza.ad.topensdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.banner.api.ATBannerView;
import com.anythink.nativead.api.ATNativeAdView;
import com.veldaza.ad.XYAdCallback;
import com.xy.group.xysdk.model.init.InitParams;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TPenAdHelperTest {
    /**
     * Event name joined to its type code, e.g. loadFail1 for an interstitial load failure;
     * onRewarded adds plain rewarded.
     */
    private final List<String> events = new ArrayList<>();
    private Activity activity;
    private TPenAdHelper helper;

    @Before
    public void setUp() throws Exception {
        // Clears the private static singleton so getInstance builds a new helper for each test.
        Field instance = TPenAdHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // A new activity per test, so views attached in an earlier test are not in its window.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        helper = TPenAdHelper.getInstance();
    }

    private InitParams params(String appId, String guaranteedRewordId) {
        InitParams params = new InitParams();
        params.setGuangAppid(appId);
        params.setGuangAppkey("key");
        params.setGameName("game");
        params.setMainActivityName("MainActivity");
        params.setSplashId("splash");
        params.setGuaranteedRewordId(guaranteedRewordId);
        return params;
    }

    /**
     * initApp runs before init, the same order TPenAdExample uses; every callback appends to
     * events.
     */
    private void start(InitParams params) {
        helper.initApp(activity.getApplication(), params);
        helper.init(activity, activity, new XYAdCallback() {
            public void onAdLoadSuccess(int type) { events.add("loaded" + type); }
            public void onAdLoadFail(int type) { events.add("loadFail" + type); }
            public void onAdShow(int type) { events.add("show" + type); }
            public void onAdFail(int type) { events.add("fail" + type); }
            public void onAdClose(int type) { events.add("close" + type); }
            public void onAdClicked(int type) { events.add("clicked" + type); }
            public void onRewarded() { events.add("rewarded"); }
        });
    }

    /**
     * Depth-first in child order, returning the first view of the class, the root included; null
     * when none is found.
     */
    private <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Order counts, and clearing afterwards means the next call checks only the events heard since
     * this one.
     */
    private void assertEvents(String... expected) {
        assertEquals(Arrays.asList(expected), events);
        events.clear();
    }

    @Test
    public void initAppCopiesParamsAndPreloadedVideoPlays() {
        start(params("app", "reward"));
        // Later getInstance calls hand back the same helper.
        assertSame(helper, TPenAdHelper.getInstance());
        // initApp has copied each setting into a static field of TPenAdHelper.
        assertEquals(Arrays.asList("app", "key", "game", "MainActivity", "splash", "reward"), Arrays.asList(
                TPenAdHelper.appId, TPenAdHelper.appkey, TPenAdHelper.appName,
                TPenAdHelper.mainActivityName, TPenAdHelper.splashId, TPenAdHelper.guaranteedRewordId));
        // Nothing is heard during start, and the first showVideo below plays with no load event
        // reaching the game.
        assertEvents();

        helper.showVideo("reward");
        // The reward arrives between show and close; the stub's play end has no event of its own
        // on the game's side.
        assertEvents("show2", "rewarded", "close2");
        // No ad is ready now: the guaranteed reward is loaded and played at once.
        helper.showVideo("reward");
        assertEvents("show2", "rewarded", "close2", "loaded2");
    }

    @Test
    public void emptyOrNullParamsWarnAndEveryAdFails() {
        // An empty app id makes every load below fail, while the null splash id only adds a second
        // warning.
        InitParams params = params("", "reward");
        params.setSplashId(null);
        start(params);
        List<String> warnings = new ArrayList<>();
        // Only WARN entries under the XYSdk tag count, in logging order: the app id warning first,
        // then the splash id one.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("XYSdk")) {
            if (item.type == Log.WARN) warnings.add(item.msg);
        }
        assertEquals(Arrays.asList("topen ad guangAppid is null", "splashId is null"), warnings);
        // The one event start produces is the video load, and it fails as loadFail2.
        assertEvents("loadFail2");

        helper.showVideo("reward");
        helper.showInterstitial("inter");
        helper.showBanner("banner", 0, 0);
        helper.showNative("native");
        // Each show reports one load failure with its own type code, in call order 2, 1, 0, 3;
        // none reports onAdFail.
        assertEvents("loadFail2", "loadFail1", "loadFail0", "loadFail3");
    }

    @Test
    public void interstitialLoadsAndShowsAtOnce() {
        start(params("app", "reward"));
        helper.showInterstitial("inter");
        // The interstitial plays inside this one call: the game hears show and close first, and
        // loaded1 arrives last.
        assertEvents("show1", "close1", "loaded1");
    }

    @Test
    public void bannerShowsAtBottomAndReportsClickAndClose() {
        start(params("app", "reward"));
        helper.showBanner("banner", 0, 0);
        // Loaded and shown in one call, since the stub reports both from loadAd.
        assertEvents("loaded0", "show0");
        ATBannerView banner = find(activity.getWindow().getDecorView(), ATBannerView.class);
        // The banner sits in a FrameLayout of its own, added to the content view and pinned to the
        // bottom centre.
        FrameLayout container = (FrameLayout) banner.getParent();
        assertEquals(android.R.id.content, ((View) container.getParent()).getId());
        assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity);
        // Shown again while still attached: it loads again in place.
        helper.showBanner("banner", 0, 0);
        assertEvents("loaded0", "show0");
        // Still one child: the same banner view is reused in its container, not added a second
        // time.
        assertEquals(1, container.getChildCount());

        // A click on the banner is an ad click; its first child is the stub's Close button, whose
        // click closes the banner and takes it out of the container.
        banner.performClick();
        banner.getChildAt(0).performClick();
        assertEvents("clicked0", "close0");
        assertNull(banner.getParent());
    }

    @Test
    public void closedBannerShowsAgainInNewContainerAndDestroyDropsIt() {
        start(params("app", "reward"));
        helper.showBanner("banner", 0, 0);
        ATBannerView banner = find(activity.getWindow().getDecorView(), ATBannerView.class);
        ViewGroup first = (ViewGroup) banner.getParent();
        // onCloseBanner takes the banner out of its container without any event, since the check
        // below sees only load and show pairs.
        helper.onCloseBanner();
        assertNull(banner.getParent());

        helper.showBanner("banner", 0, 0);
        ATBannerView second = find(activity.getWindow().getDecorView(), ATBannerView.class);
        // A new container is made for the second show, again under the content view.
        assertNotEquals(first, second.getParent());
        assertEquals(android.R.id.content, ((View) second.getParent().getParent()).getId());
        assertEvents("loaded0", "show0", "loaded0", "show0");

        // After onDestroy a click on the banner no longer reaches the game.
        helper.onDestroy();
        second.performClick();
        assertEvents();
    }

    /**
     * w400dp-420dpi gives a screen 400dp wide at 420dpi, a density of 420 / 160 = 2.625.
     */
    @Test
    @Config(qualifiers = "w400dp-420dpi")
    public void nativeAdRendersRequestedSizeAndReportsEvents() {
        start(params("app", "reward"));
        // Called before any native ad has loaded, it reports nothing: the next check sees only
        // loaded3 and show3.
        helper.showNativeAd();
        // 1dp is 2.625px, giving 3; 10dp is 26.25px, giving 26.
        assertEquals(3, helper.dip2px(1));
        assertEquals(26, helper.dip2px(10));

        helper.showNative("native");
        assertEvents("loaded3", "show3");
        ATNativeAdView adView = find(activity.getWindow().getDecorView(), ATNativeAdView.class);
        // The views are found by name through the helper, the way NativeDemoRender finds them.
        TextView title = adView.findViewById(helper.getIDResId("native_ad_title"));
        TextView desc = adView.findViewById(helper.getIDResId("native_ad_desc"));
        // The stub's title is the placement id and its description the size requested, so these
        // two checks see what showNative asked for.
        assertEquals("native", title.getText().toString());
        // Width 400dp * 2.625 = 1050px less 2 * 26px padding; height 893 - 52.
        assertEquals("998x841", desc.getText().toString());

        // A second showNativeAd adds no event, and the clicks below still reach the game.
        helper.showNativeAd();
        // The title is one of NativeDemoRender's click views, so this is an ad click; the last
        // child of the ad view is the stub's Close button.
        title.performClick();
        adView.getChildAt(adView.getChildCount() - 1).performClick();
        assertEvents("clicked3", "close3");
        // Closing takes the native ad view out of the container the helper put it in.
        assertNull(adView.getParent());
        // Names that match no resource give 0 rather than throwing.
        assertEquals(0, helper.getLayoutResId("missing"));
        assertEquals(0, helper.getIDResId("missing"));
        assertEquals(0, helper.getStyleResId("missing"));
    }
}
