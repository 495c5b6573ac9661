/*
 * Wraps the AnyThink ad SDK in one shared helper that loads and shows banner, interstitial,
 * rewarded video and native ads and passes their events to an XYAdCallback. Each event carries a
 * type code: 0 for banner, 1 for interstitial, 2 for rewarded video and 3 for native. initApp
 * stores ids from InitParams in static fields and starts the SDK. init then stores the activity,
 * context and callback and preloads a rewarded video, so init must run before any show method
 * because they all read those fields. Banner and native ads sit in FrameLayouts added once to the
 * activity's content view at bottom centre and reused on later calls.
 */
package com.veldaza.ad.topensdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.veldaza.ad.XYAdCallback;
import com.xy.group.util.LogUtils;
import com.xy.group.xysdk.model.init.InitParams;

import java.util.HashMap;
import java.util.Map;

/**
 * Single shared instance obtained through getInstance, so ad objects, containers and the callback
 * are shared by every caller.
 */
public class TPenAdHelper {
    private static final String TAG = "TPenAd";
    /**
     * Static ids are empty strings until initApp overwrites them, possibly with null if InitParams
     * returns null.
     */
    public static String appId = "";
    public static String appName = "";
    public static String appkey = "";
    /**
     * Reward placement that init preloads and that showVideo falls back to, whatever placement id
     * showVideo is given.
     */
    public static String guaranteedRewordId = "";
    public static String mainActivityName = "";
    public static String splashId = "";
    private static TPenAdHelper instance;
    ATBannerView mBannerView;
    ATInterstitial mInterstitialAd;
    FrameLayout adContainer;
    /**
     * Set by showNative and read by showNativeAd when the native view is first attached, so
     * showNative must have run before it.
     */
    int adViewWidth;
    int adViewHeight;

    ATNative atNative;
    ATNativeAdView anyThinkNativeAdView;
    NativeAd mNativeAd;

    ATRewardVideoAd mRewardVideoAd;//视频对象

    private FrameLayout frameLayout;
    /**
     * Shared by banner and native setup: showNative reassigns it, and showBanner applies whichever
     * instance is current to the banner view; both are built with the same size and bottom-centre
     * gravity.
     */
    FrameLayout.LayoutParams layoutParams;
    private Activity activity;

    private XYAdCallback callback;
    private Context context;

    private boolean videoCached;

    /**
     * Set to true only by the listener in loadVideo; showVideo needs it together with isAdReady
     * before it plays the preloaded video.
     */
    private boolean adLoaded = false;

    private static TPenAdHelper create() {
        // Locking on the class object stops two threads that both see a null instance from
        // creating two helpers.
        synchronized (TPenAdHelper.class) {
            if (instance == null) {
                instance = new TPenAdHelper();
            }
            return instance;
        }
    }

    public static TPenAdHelper getInstance() {
        // Unlocked fast path; when instance is still null, create repeats the check under the
        // lock.
        if (instance == null) {
            return create();
        }
        return instance;
    }

    /**
     * Unlike loadVideo, this always builds a new ATRewardVideoAd and replaces mRewardVideoAd, so
     * later showVideo calls test this object. Its listener shows the ad as soon as it loads.
     */
    private void loadReward(String placementid) {
        mRewardVideoAd = new ATRewardVideoAd(context, placementid);
        mRewardVideoAd.setAdListener(new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                Log.i(TAG, "onRewardedVideoAdLoaded");
                // The ad is shown and success reported only when the SDK also says it is ready;
                // otherwise the load is reported as failed with code 2.
                if (mRewardVideoAd.isAdReady()) {
                    mRewardVideoAd.show(activity);
                    callback.onAdLoadSuccess(2);
                } else {
                    callback.onAdLoadFail(2);
                }
            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                Log.i(TAG, "onRewardedVideoAdFailed:" + adError.getCode() + "/" + adError.getFullErrorInfo());
                callback.onAdLoadFail(2);
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
                callback.onAdShow(2);
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {
                Log.i(TAG, "onRewardedVideoAdPlayFailed:" + adError.getCode() + "/" + adError.getFullErrorInfo());
                callback.onAdFail(2);
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
                callback.onAdClose(2);
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
                callback.onAdClicked(2);
            }

            @Override
            public void onReward(ATAdInfo atAdInfo) {
                callback.onRewarded();
            }
        });
        // The outcome arrives through the listener set above, not as a return value.
        mRewardVideoAd.load();
    }

    public int dip2px(float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel; for example, 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    //根据资源名获取id
    public int getIDResId(String idName) {
        try {
            // getIdentifier returns 0 when no id resource has that name; the catch also returns 0,
            // for example when activity has not yet been set by init.
            return activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    //根据资源名获取LayoutId
    public int getLayoutResId(String layoutName) {
        try {
            // Same lookup for layout resources, with 0 for a missing name or a failed lookup.
            return activity.getResources().getIdentifier(layoutName, "layout", activity.getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    protected int getStyleResId(String styleName) {
        try {
            // Same lookup for style resources, with 0 for a missing name or a failed lookup.
            return activity.getResources().getIdentifier(styleName, "style", activity.getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public void init(Activity activity, Context context, final XYAdCallback callback) {
        // These fields are read by every ad method, so they must be set before loadVideo runs.
        this.activity = activity;
        this.context = context;
        this.callback = callback;

        // Preloads the guaranteed reward placement so showVideo can play it at once later.
        loadVideo(guaranteedRewordId);
    }

    public void initApp(Application application, InitParams initParams) {
        // Only appId and appkey are used in this method; the other values are stored for later
        // use, such as guaranteedRewordId in init.
        appId = initParams.getGuangAppid();
        appkey = initParams.getGuangAppkey();
        appName = initParams.getGameName();
        mainActivityName = initParams.getMainActivityName();
        splashId = initParams.getSplashId();
        guaranteedRewordId = initParams.getGuaranteedRewordId();

        // Missing values only log a warning; the SDK is still initialised with whatever was
        // supplied.
        if (appId == null || appId.equals("")) {
            LogUtils.w("topen ad guangAppid is null");
        }

        if (appkey == null || appkey.equals("")) {
            LogUtils.w("topen ad guangAppkey is null");
        }

        if (initParams.getGameName() == null || initParams.getGameName().equals("")) {
            LogUtils.w("appName is null");
        }

        if (splashId == null || splashId.equals("")) {
            LogUtils.w("splashId is null");
        }

        if (initParams.getMainActivityName() == null || initParams.getMainActivityName().equals("")) {
            LogUtils.w("mainActivityName is null");
        }

        if (initParams.getGuaranteedRewordId() == null || initParams.getGuaranteedRewordId().equals("")) {
            LogUtils.w("guaranteedRewordId is null");
        }

        ATSDK.integrationChecking(application);

        ATSDK.init(application, appId, appkey);
    }

    public void loadVideo(String placementId) {
        // An existing ad object is reused, so after the first creation the placementId passed here
        // no longer matters; only the listener is replaced.
        if (mRewardVideoAd == null) {
            mRewardVideoAd = new ATRewardVideoAd(context, placementId);
        }
        mRewardVideoAd.setAdListener(new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                Log.i(TAG, "onRewardedVideoAdLoaded");
                // Loading only sets the flag and does not show the ad; showVideo decides when to
                // play it.
                adLoaded = true;
            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                Log.i(TAG, "onRewardedVideoAdFailed:" + adError.getCode() + "/" + adError.getFullErrorInfo());
                callback.onAdLoadFail(2);
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
                callback.onAdShow(2);
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {
                Log.i(TAG, "onRewardedVideoAdPlayFailed:" + adError.getCode() + "/" + adError.getFullErrorInfo());
                callback.onAdFail(2);
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
                callback.onAdClose(2);
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
                callback.onAdClicked(2);
            }

            @Override
            public void onReward(ATAdInfo atAdInfo) {
                callback.onRewarded();
            }
        });
        mRewardVideoAd.load();
    }

    /**
     * Clearing frameLayout and mBannerView makes the next showBanner create and attach a new
     * container and banner to the activity.
     */
    public void onCloseBanner() {
        // Removing the view, destroying it and clearing both references makes the next showBanner
        // build a fresh container and banner.
        if (mBannerView != null) {
            frameLayout.removeView(mBannerView);
            mBannerView.destroy();
            mBannerView = null;
            frameLayout = null;
        }
    }

    public void onDestroy() {
        // Destroys the banner but leaves mBannerView and frameLayout set.
        if (mBannerView != null) {
            mBannerView.destroy();
        }
    }

    /**
     * 展示banner
     */
    public void showBanner(String placementId, int model, int amount) {
        // The container is created and added to the activity only once and then reused until
        // onCloseBanner clears it.
        if (frameLayout == null) {
            frameLayout = new FrameLayout(context);
            layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            activity.addContentView(frameLayout, layoutParams);
        }

        // The banner view is reused across calls, and setPlacementId below switches its placement
        // to the one given on each call.
        if (mBannerView == null) {
            mBannerView = new ATBannerView(context);
        }

        //设置广告位ID
        mBannerView.setPlacementId(placementId);

        //设置广告尺寸
        mBannerView.setLayoutParams(layoutParams);
        //将广告View加入已有的布局中
        if (mBannerView.getParent() == null) {
            frameLayout.addView(mBannerView);
        }

        // Each call replaces the listener, so events from the reused view go to the latest
        // listener.
        mBannerView.setBannerAdListener(new ATBannerListener() {
            @Override
            public void onBannerLoaded() {
                callback.onAdLoadSuccess(0);
            }

            @Override
            public void onBannerFailed(AdError adError) {
                Log.i(TAG, "onBannerFailed:" + adError.getCode() + "/" + adError.getFullErrorInfo());
                callback.onAdLoadFail(0);
            }

            @Override
            public void onBannerClicked(ATAdInfo atAdInfo) {
                callback.onAdClicked(0);
            }

            @Override
            public void onBannerShow(ATAdInfo atAdInfo) {
                callback.onAdShow(0);
            }

            // Closing only detaches the view without destroying it, so the next showBanner
            // attaches and loads it again.
            @Override
            public void onBannerClose(ATAdInfo atAdInfo) {
                callback.onAdClose(0);
                //在banner关闭的时候移除广告View
                if (mBannerView != null && mBannerView.getParent() != null) {
                    ((ViewGroup) mBannerView.getParent()).removeView(mBannerView);
                }
            }

            @Override
            public void onBannerAutoRefreshed(ATAdInfo atAdInfo) {
            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {
                Log.i(TAG, "onBannerAutoRefreshFail:" + adError.getCode() + "/" + adError.getFullErrorInfo());
                callback.onAdFail(0);
            }
        });

        //发起广告加载请求
        mBannerView.loadAd();
    }

    /**
     * 展示插屏
     */
    public void showInterstitial(String placementId) {
        // The interstitial object is created once; later calls reuse it and ignore a different
        // placementId.
        if (mInterstitialAd == null) {
            mInterstitialAd = new ATInterstitial(context, placementId);
        }
        mInterstitialAd.setAdListener(new ATInterstitialListener() {
            @Override
            public void onInterstitialAdLoaded() {
                // Loading and showing are one step: a ready ad is shown at once, otherwise the
                // load is reported as failed with code 1.
                if (mInterstitialAd.isAdReady()) {
                    mInterstitialAd.show(activity);
                    callback.onAdLoadSuccess(1);
                } else {
                    callback.onAdLoadFail(1);
                }
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                Log.i(TAG, "onInterstitialAdLoadFail:" + adError.getCode() + "/" + adError.getFullErrorInfo());
                callback.onAdLoadFail(1);
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
                callback.onAdClicked(1);
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo atAdInfo) {
                callback.onAdShow(1);
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                callback.onAdClose(1);
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                Log.i(TAG, "onInterstitialAdVideoError:" + adError.getCode() + "/" + adError.getFullErrorInfo());
                callback.onAdFail(1);
            }
        });
        mInterstitialAd.load();
    }

    public void showNative(String placementId) {
        // The native container is built like the banner container but is never cleared, so it
        // stays on the activity once added.
        if (adContainer == null) {
            adContainer = new FrameLayout(context);
            layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            activity.addContentView(adContainer, layoutParams);
        }

        // A new ATNative is created on each call with a listener that reports success and then
        // renders the ad through showNativeAd.
        atNative = new ATNative(context, placementId, new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                Log.i(TAG, "onNativeAdLoaded");
                callback.onAdLoadSuccess(3);
                showNativeAd();
            }

            @Override
            public void onNativeAdLoadFail(AdError adError) {
                Log.i(TAG, "onNativeAdLoadFail:" + adError.getFullErrorInfo());
                callback.onAdLoadFail(3);
            }
        });

        // The ATNativeAdView is kept across calls so showNativeAd can clear it and render into it
        // again.
        if (anyThinkNativeAdView == null) {
            anyThinkNativeAdView = new ATNativeAdView(context);
        }

        // Set local parameters
        if (atNative != null) {
            // Ten dp of padding on each side: at density 2, dip2px(10) is 20, so the total is 40;
            // a 1080 px wide screen gives a width of 1040, and the height is dip2px(340) = 680
            // minus 40 = 640.
            int totalPaddingPx = dip2px(10) * 2;
            // native ad view width
            adViewWidth = context.getResources().getDisplayMetrics().widthPixels - totalPaddingPx;
            adViewHeight = dip2px(340) - totalPaddingPx;
            Map<String, Object> localParam = new HashMap<String, Object>();
            // Passed to the SDK as local extras before the request, so the ad is requested for the
            // size computed above.
            localParam.put("key_width", adViewWidth);
            localParam.put("key_height", adViewHeight);
            atNative.setLocalExtra(localParam);
            atNative.makeAdRequest();
        }

    }

    /**
     * Runs from the load callback in showNative, which has already set atNative, adContainer and
     * the view size.
     */
    public void showNativeAd() {
        // Get Native Ad Object and show it
        if (atNative != null) {
            NativeAd nativeAd = atNative.getNativeAd();
            if (nativeAd != null) {
                if (anyThinkNativeAdView != null) {
                    // Remove all views from the native ad view
                    anyThinkNativeAdView.removeAllViews();

                    // Attach the ad view to the container if it is not attached yet
                    if (anyThinkNativeAdView.getParent() == null) {
                        // Attached only when detached, which is on first use or after the close
                        // button removed it, so repeated ads do not add the view twice.
                        adContainer.addView(anyThinkNativeAdView, new FrameLayout.LayoutParams(adViewWidth, adViewHeight));
                    }
                }

                // The previously displayed native ad is destroyed before the new one replaces it.
                if (mNativeAd != null) {
                    mNativeAd.destroy();
                }
                mNativeAd = nativeAd;

                // Ad Native Event
                mNativeAd.setNativeEventListener(new ATNativeEventListener() {
                    @Override
                    public void onAdImpressed(ATNativeAdView view, ATAdInfo entity) {
                        Log.i(TAG, "native ad onAdImpressed:\n" + entity.toString());
                        callback.onAdShow(3);
                    }

                    @Override
                    public void onAdClicked(ATNativeAdView view, ATAdInfo entity) {
                        Log.i(TAG,"native ad onAdClicked:\n" + entity.toString());
                        callback.onAdClicked(3);
                    }

                    @Override
                    public void onAdVideoStart(ATNativeAdView atNativeAdView) {
                        Log.i(TAG,"native ad onAdVideoStart");

                    }

                    @Override
                    public void onAdVideoEnd(ATNativeAdView atNativeAdView) {
                        Log.i(TAG,"native ad onAdVideoEnd");

                    }

                    @Override
                    public void onAdVideoProgress(ATNativeAdView atNativeAdView, int progress) {
                        Log.i(TAG,"native ad onAdVideoProgress:" + progress);

                    }
                });

                // Native Ad Dislike Event
                mNativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
                    @Override
                    public void onAdCloseButtonClick(ATNativeAdView nativeAdView, ATAdInfo atAdInfo) {
                        Log.i(TAG,"native ad onAdCloseButtonClick");
                        // Detaches the view from its container; the next showNativeAd reattaches
                        // it because its parent is then null.
                        if (nativeAdView.getParent() != null) {
                            ((ViewGroup) nativeAdView.getParent()).removeView(nativeAdView);
                        }
                        callback.onAdClose(3);
                    }
                });

                // Render Ad Data
                NativeDemoRender nativeRender = new NativeDemoRender(context);
                // The ad is rendered into the shared view with NativeDemoRender, then prepare is
                // given the view and the render's getClickView result.
                nativeAd.renderAdView(anyThinkNativeAdView, nativeRender);

                // Prepare Ad for Display
                nativeAd.prepare(anyThinkNativeAdView, nativeRender.getClickView(), null);
            }
        }
    }

    public void showVideo(String placementId) {

        // Plays the preloaded video only when the SDK says it is ready and the loadVideo listener
        // has marked it loaded. Otherwise loadReward requests guaranteedRewordId and shows it as
        // soon as it loads. mRewardVideoAd must already exist, which init ensures.
        if (mRewardVideoAd.isAdReady() && adLoaded) {
            mRewardVideoAd.show(activity);
        }else {
            loadReward(guaranteedRewordId);
        }

    }

}
