// Stand-in for the Google Mobile Ads SDK: there is no ad server here, so no ad ever loads.
// This is not the real SDK; it holds only the members this app calls.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

/**
 * Entry point for rewarded video ads.
 */
public class MobileAds {

    private MobileAds() {
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd();
    }
}
