package com.zaldezo.beautycameraplus.toc;

import android.app.Application;

import com.facebook.ads.InterstitialAd;

/**
 * Holds the app-wide Facebook interstitial, so every screen can ask whether one is ready.
 */
public class YourApplication extends Application {

    private static YourApplication mInstance;
    public InterstitialAd mInterstitialAdfb;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    public static synchronized YourApplication getInstance() {
        return mInstance;
    }

    public void LoadAdsFb() {
        mInterstitialAdfb = new InterstitialAd(this, getString(R.string.fb_interstitial));
        mInterstitialAdfb.loadAd();
    }

    public boolean isLoadedfbad() {
        return mInterstitialAdfb != null && mInterstitialAdfb.isAdLoaded();
    }

    /**
     * Shows the interstitial when one is loaded and returns true; otherwise starts a new load and
     * returns false, so the caller goes on at once.
     */
    public boolean requestNewInterstitialfb() {
        if (isLoadedfbad()) {
            mInterstitialAdfb.show();
            return true;
        }
        LoadAdsFb();
        return false;
    }
}
