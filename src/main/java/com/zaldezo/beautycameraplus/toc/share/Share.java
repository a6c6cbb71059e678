/*
 * Starts the next screen either at once or after an interstitial closes or fails, and fills a
 * layout's adViewContainer with a banner, a native banner or a native ad. Each ad loader returns
 * without work when the layout has no adViewContainer, and makes the container visible only once
 * its ad has loaded. The two native loaders share NativeLoadListener, so each supplies only
 * onAdLoaded.
 */
package com.zaldezo.beautycameraplus.toc.share;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.zaldezo.beautycameraplus.toc.R;
import com.zaldezo.beautycameraplus.toc.YourApplication;

/**
 * Screen changes that may show the interstitial first, and the Facebook ads that fill a layout's
 * adViewContainer once they load.
 */
public class Share {

    public static void nextActivityFB(final Activity activity, final Class<?> cls, final boolean finish) {
        // When the application reports an interstitial, the next screen waits for its dismissal or
        // its error; both paths end in the same startActivity, so a failed ad still moves on.
        if (YourApplication.getInstance().requestNewInterstitialfb()) {
            YourApplication.getInstance().mInterstitialAdfb.setAdListener(new AbstractAdListener() {
                @Override
                public void onInterstitialDismissed(Ad ad) {
                    startActivity(activity, cls, finish);
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    startActivity(activity, cls, finish);
                }
            });
        } else {
            startActivity(activity, cls, finish);
        }
    }

    private static void startActivity(Activity activity, Class<?> cls, boolean finish) {
        activity.startActivity(new Intent(activity, cls));
        // finish removes the current screen after starting the next, so back does not return to
        // it.
        if (finish) {
            activity.finish();
        }
    }

    /**
     * Back just finishes the activity, with no ad on this path.
     */
    public static void nextActivityFBBack(Activity activity) {
        activity.finish();
    }

    public static void nextActivityGoogleBack(Activity activity) {
        activity.finish();
    }

    public static void loadBannerFB(Activity activity, View view) {
        final ViewGroup container = (ViewGroup) view.findViewById(R.id.adViewContainer);
        // Layouts without an adViewContainer return here, so any screen can call this.
        if (container == null) {
            return;
        }
        AdView adView = new AdView(activity, activity.getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
        adView.setAdListener(new AbstractAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                // The banner view is added at once, but its container shows only when an ad
                // arrives, so a failed load leaves the container as it was.
                container.setVisibility(View.VISIBLE);
            }
        });
        container.addView(adView);
        adView.loadAd();
    }

    public static void loadFacebookNativeBanner(final Activity activity, View view) {
        final ViewGroup container = (ViewGroup) view.findViewById(R.id.adViewContainer);
        if (container == null) {
            return;
        }
        final NativeBannerAd nativeBannerAd = new NativeBannerAd(activity, activity.getString(R.string.fb_native_banner));
        nativeBannerAd.setAdListener(new NativeLoadListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                // Rendered only after the load; show replaces anything already in the container.
                show(container, NativeBannerAdView.render(activity, nativeBannerAd, NativeBannerAdView.Type.HEIGHT_100));
            }
        });
        nativeBannerAd.loadAd();
    }

    public static void loadNativeads(final Activity activity, View view) {
        final ViewGroup container = (ViewGroup) view.findViewById(R.id.adViewContainer);
        if (container == null) {
            return;
        }
        final NativeAd nativeAd = new NativeAd(activity, activity.getString(R.string.fb_native));
        nativeAd.setAdListener(new NativeLoadListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                // Works like the native banner, but with the taller 300 template.
                show(container, NativeAdView.render(activity, nativeAd, NativeAdView.Type.HEIGHT_300));
            }
        });
        nativeAd.loadAd();
    }

    private static void show(ViewGroup container, View adView) {
        // Clearing first keeps a second load from stacking two ads.
        container.removeAllViews();
        container.addView(adView);
        container.setVisibility(View.VISIBLE);
    }

    /**
     * A native ad listener that only acts when the ad has loaded.
     */
    private abstract static class NativeLoadListener implements NativeAdListener {
        @Override
        public void onMediaDownloaded(Ad ad) {
        }

        /**
         * The empty handlers mean a failed native ad leaves its container as it was; onAdLoaded is
         * left for each subclass to supply.
         */
        @Override
        public void onError(Ad ad, AdError adError) {
        }

        @Override
        public void onAdClicked(Ad ad) {
        }

        @Override
        public void onLoggingImpression(Ad ad) {
        }
    }
}
