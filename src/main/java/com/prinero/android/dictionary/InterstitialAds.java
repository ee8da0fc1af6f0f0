/*
 * Static helper that owns one shared interstitial ad and a click counter kept by
 * PreferencesHandler. init must run first, because it creates ads, adRequest and ph, which the
 * other methods use except showAds and showInterstitialAds. addListener makes the first loaded ad
 * show at once and reloads after each close. displayInterstitial shows the shared ad on every
 * sixth counted click. showInterstitialAds builds a separate ad that shows as soon as it loads.
 */
package com.prinero.android.dictionary;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class InterstitialAds {
    public static InterstitialAd ads;
    public static AdRequest adRequest;
    public static PreferencesHandler ph;
    public static boolean firstTime = true;

    public static int seconds = 40;
    public static int timer = 90;

    /**
     * Runs 90 seconds in one-second ticks; while it ticks, seconds is 1, and on finish it returns
     * to 40.
     */
    public static CountDownTimer countDownTimer = new CountDownTimer(timer * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            seconds = 1;
        }

        @Override
        public void onFinish() {
            seconds = 40;
        }
    };

    public static void init(Context context) {
        ads = new InterstitialAd(context);
        ads.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        adRequest = new AdRequest.Builder().build();
        ph = new PreferencesHandler(context);
        InterstitialAds.requestNewInterstitial();
    }

    public static void addListener() {
        ads.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                InterstitialAds.requestNewInterstitial();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // firstTime lets only the first successful load show itself; later loads wait for
                // displayInterstitial.
                if (firstTime) {
                    ads.show();
                    firstTime = false;
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }
        });
    }

    public static void requestNewInterstitial() {
        // Skips the request while a load is in progress or an ad is already waiting, so repeated
        // calls never stack loads.
        if (!ads.isLoading() && !ads.isLoaded()) {
            ads.loadAd(adRequest);
        }
    }

    public static void displayInterstitial() {
        // From a count of 1, five calls raise it to 6 and the sixth call shows the ad and resets
        // the count to 1. If no ad is loaded, the count stays at 6 and each later call tries
        // again.
        if (ph.getClickNumber() == 6) {
            if (ads.isLoaded()) {
                ads.show();
                ph.setClickNumber(1);
            }

        } else {
            int x = ph.getClickNumber();
            x++;
            ph.setClickNumber(x);
        }
    }

    public static void goingBack() {
        if (ads.isLoading()) {
            // Dropping the listener during a load stops onAdLoaded from showing that ad, and stops
            // the reload in onAdClosed until addListener runs again.
            ads.setAdListener(null);
        }
    }


    public static void showAds(final Activity activity, int timeSec) {
        // The Handler binds to the calling thread's Looper, so the ad is built on that thread
        // after timeSec * 1000 ms.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showInterstitialAds(activity);
            }
        }, timeSec * 1000);
    }

    public static void showInterstitialAds(final Activity activity) {
        final InterstitialAd mInterstitialAd = new InterstitialAd(activity);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest adRequestInter = new AdRequest.Builder().build();

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mInterstitialAd.show();
            }
        });

        mInterstitialAd.loadAd(adRequestInter);
    }


}
