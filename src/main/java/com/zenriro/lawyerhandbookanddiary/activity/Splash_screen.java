/*
 * Gates entry to MainActivity on a launch counter kept in PreferenceMan. Below 10, each launch
 * adds one and opens the app at once. At 10 or more, the user gets a prompt that cannot be
 * cancelled and must watch a rewarded video, or sees a network alert when offline. The activity is
 * its own rewarded-ad listener. A reward resets the counter to 0 and opens the app. Leaving the
 * app or a failed load also opens it, without the reset.
 */
package com.zenriro.lawyerhandbookanddiary.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.Log;

import com.zenriro.lawyerhandbookanddiary.MainActivity;
import com.zenriro.lawyerhandbookanddiary.R;
import com.zenriro.lawyerhandbookanddiary.util.PreferenceMan;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class Splash_screen extends BaseActivity implements RewardedVideoAdListener {


    private RewardedVideoAd mRewardedVideoAd;
    boolean isRewarded = false;
    boolean isNeedToShow = false;
    public static boolean isAdError;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        showVideo();
    }

    // Once the launch count reaches 10, a rewarded video must be watched before the app opens
    public void showVideo() {
        if (PreferenceMan.getInstance().getVideoCount() >= 10) {
            if (isInternetOn()) {
                // bindVideoAd must run first, since loadRewardedVideoAd and the prompt both use
                // mRewardedVideoAd.
                bindVideoAd();
                loadRewardedVideoAd();
                showAlert();
            } else {
                showNetworkAlert();
            }

        } else {
            // Example: a stored count of 9 becomes 10 and the app opens; the next launch reaches
            // the video branch.
            PreferenceMan.getInstance().setVideoCount(PreferenceMan.getInstance().getVideoCount() + 1);

            startApp();
        }


    }

    void startApp() {
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        // finish removes the splash, so going back from MainActivity does not return here.
        finish();
    }

    void bindVideoAd() {
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
    }

    private void loadRewardedVideoAd() {

        mRewardedVideoAd.loadAd(getResources().getString(R.string.rewarded_video_ad),
                new AdRequest.Builder()
                        .addTestDevice(getResources().getString(R.string.test_device))
                        .build());
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        // The flag is set only when the user tapped Show before the ad was ready. Clearing it
        // first stops later loads, such as the reload after closing, from showing the ad by
        // themselves.
        if (isNeedToShow) {
            isNeedToShow = false;
            mRewardedVideoAd.show();
        }

    }

    @Override
    public void onRewardedVideoAdOpened() {

        //Don't Do Anything
    }

    @Override
    public void onRewardedVideoStarted() {
        //Don't do Anything
    }

    @Override
    public void onRewardedVideoAdClosed() {
        Log.d("LOAD_FAILED:::","VideoAdClosed");
        // Closing does not open the app; only a reward, leaving the app, or a failed load calls
        // startApp. Closed before that, the prompt shows again so the user can watch the video.
        loadRewardedVideoAd();
        // If startApp has already run, finish has marked the activity as finishing, so no new
        // prompt is shown.
        if (!isFinishing()) {
            showAlert();
        }
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        Log.d("LOAD_FAILED:::","Rewarded");
        // After a reset to 0, the next ten launches go straight in, and the eleventh brings the
        // video back.
        PreferenceMan.getInstance().setVideoCount(0);
        startApp();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        Log.d("LOAD_FAILED:::","LeftApplication");
        startApp();
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        Log.d("LOAD_FAILED:::","FailedToLoad");
        // With no ad to show, the app opens instead of waiting on the prompt.
        startApp();
    }

    void showAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The prompt cannot be cancelled and has only a positive button, so it closes only through
        // Show.
        builder.setMessage(getResources().getString(R.string.watch_full))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.show), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (mRewardedVideoAd.isLoaded()) {
                            mRewardedVideoAd.show();
                        } else {
                            // The user tapped before the ad was ready, so the request is recorded
                            // and onRewardedVideoAdLoaded shows the ad when loading finishes.
                            isNeedToShow = true;
                            loadRewardedVideoAd();
                        }
                    }
                });
        if (!isRewarded) {
            builder.create().show();
        }
    }



}
