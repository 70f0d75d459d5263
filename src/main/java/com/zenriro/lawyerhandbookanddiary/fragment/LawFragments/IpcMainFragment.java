package com.zenriro.lawyerhandbookanddiary.fragment.LawFragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenriro.lawyerhandbookanddiary.R;
import com.zenriro.lawyerhandbookanddiary.fragment.BaseFragment;

/**
 * The IPC screen. HandbookFragment opens it for grid position 0. Two tabs hold the English
 * chapters (IpcEngFragment) and the Gujarati chapters (IpcGujFragment); each tab loads its own
 * banner.
 */
public class IpcMainFragment extends BaseFragment {
    TabLayout tabLayout;
    ViewPager viewPager;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ipc_main, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initV(view);
    }

    void initV(View view) {
        getActivity().setTitle(R.string.ipc_rules);
        tabLayout = view.findViewById(R.id.tabLayout);
        viewPager = view.findViewById(R.id.viewPager);
        // The tabs are children of this screen, so they go when MainActivity replaces it.
        viewPager.setAdapter(new IpcPagerAdapter(getChildFragmentManager()));
        // Makes one tab per page, titled from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Page 0 is English, page 1 is Gujarati.
     */
    class IpcPagerAdapter extends FragmentPagerAdapter {

        IpcPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return new IpcEngFragment();
            }
            return new IpcGujFragment();
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0) {
                return getString(R.string.ipc_english);
            }
            return getString(R.string.ipc_gujarati);
        }
    }
}
