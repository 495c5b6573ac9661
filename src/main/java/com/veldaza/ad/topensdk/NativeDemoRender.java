/*
 * Builds the view of a native ad by inflating a layout that TPenAdHelper looks up by name, then
 * filling its title, description and call-to-action TextViews from the NativeAd. Every bound
 * TextView is also kept in a list that getClickView hands out, and the tests show a click on the
 * title reaching the game as onAdClicked(3).
 */
package com.veldaza.ad.topensdk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeAdRenderer;
import com.anythink.nativead.api.NativeAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Renders a native ad into the layout topen_native_ad. The library ships without an R class, so
 * the layout and its views are found by name.
 */
public class NativeDemoRender implements ATNativeAdRenderer {
    private final Context context;
    private final List<View> clickViews = new ArrayList<>();

    public NativeDemoRender(Context context) {
        this.context = context;
    }

    @Override
    public View createView(Context context) {
        return LayoutInflater.from(this.context).inflate(TPenAdHelper.getInstance().getLayoutResId("topen_native_ad"), null);
    }

    @Override
    public void renderAdView(View view, NativeAd ad) {
        bind(view, "native_ad_title", ad.getTitle());
        bind(view, "native_ad_desc", ad.getDescriptionText());
        bind(view, "native_ad_cta", ad.getCallToActionText());
    }

    /**
     * Looks the id up by name through TPenAdHelper, and adds each bound TextView to clickViews, so
     * the list grows by three on every render.
     */
    private void bind(View view, String idName, String text) {
        TextView textView = view.findViewById(TPenAdHelper.getInstance().getIDResId(idName));
        textView.setText(text);
        clickViews.add(textView);
    }

    /**
     * The list itself is returned, not a copy, so views bound by later renders also show up in it.
     */
    public List<View> getClickView() {
        return clickViews;
    }
}
