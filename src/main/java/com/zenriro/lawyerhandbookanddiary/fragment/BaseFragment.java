package com.zenriro.lawyerhandbookanddiary.fragment;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.zenriro.lawyerhandbookanddiary.MainActivity;
import com.zenriro.lawyerhandbookanddiary.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Parent of every screen. Keeps the hosting MainActivity, through which screens are swapped, and
 * loads the banner ad of a screen.
 */
public class BaseFragment extends Fragment {

    /**
     * Set in onAttach, so it is null before the fragment is attached. Every screen is hosted by
     * MainActivity, directly or as a child fragment.
     */
    protected MainActivity mainActivity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mainActivity = (MainActivity) context;
    }

    /**
     * Loads a banner with the same test device MainActivity uses for its interstitial.
     */
    protected void adRequest(AdView adView) {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(getResources().getString(R.string.test_device))
                .build();
        adView.loadAd(adRequest);
    }
}
