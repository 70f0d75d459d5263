// Stand-in for the Google Mobile Ads SDK: there is no ad server here, so no ad ever loads.
// This is not the real SDK; it holds only the members this app calls.
package com.google.android.gms.ads.reward;

/**
 * The reward passed to onRewarded. Nothing reads it, so it has no members.
 */
public interface RewardItem {
}
