/*
 * Diary home screen: a two-column grid of five category tiles whose tap opens the screen for that
 * category. initV builds a CategoriesAdapter from the labels in the diary_main_category string
 * array and the icons in imageList. setRecyclerClick maps the tapped adapter position to a new
 * fragment shown through mainActivity. Labels, icons and switch cases are tied together only by
 * index, so all three must keep the same order.
 */
package com.zenriro.lawyerhandbookanddiary.fragment.DiaryFragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenriro.lawyerhandbookanddiary.R;
import com.zenriro.lawyerhandbookanddiary.adapter.CategoriesAdapter;
import com.zenriro.lawyerhandbookanddiary.fragment.BaseFragment;
import com.zenriro.lawyerhandbookanddiary.util.RecyclerItemClickListener;

public class DiaryMainFragment extends BaseFragment {
    RecyclerView recyclerView;
    CategoriesAdapter categoriesAdapter;
    String[] itemList;
    int[] imageList;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.include_recyclerview, null, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initV(view);
        setRecyclerClick();
    }

    void initV(View view) {

        getActivity().setTitle(R.string.advocate_diary);
        recyclerView = view.findViewById(R.id.recyclerView);
        // Span count 2 puts two tiles per row, so the five categories lay out as rows of 2, 2 and
        // 1.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        itemList = getResources().getStringArray(R.array.diary_main_category);
        // Icon i goes with label i of diary_main_category and with case i in setRecyclerClick;
        // reordering one of the three means reordering all of them.
        imageList = new int[]{R.drawable.document_history, R.drawable.case_detail, R.drawable.meet, R.drawable.case_hering, R.drawable.notification};

        categoriesAdapter = new CategoriesAdapter(getActivity(), itemList, imageList);
        recyclerView.setAdapter(categoriesAdapter);
        categoriesAdapter.notifyDataSetChanged();

        adRequest(view.findViewById(R.id.adView));
    }

    void setRecyclerClick() {
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(),
                recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Positions 0 to 4 each open one screen; with no default branch, any other
                // position does nothing.
                switch (position) {
                    case 0:
                        // add new case
                        mainActivity.showFragment(new AddCaseFragmentOne());
                        break;

                    case 1:
                        // view client
                        mainActivity.showFragment(new ViewClientFragment());
                        break;
                    case 2:
                        // meeting
                        mainActivity.showFragment(new MeetingMainFragment());
                        break;

                    case 3:
                        // case hearing dates
                        mainActivity.showFragment(new ViewHearingDateFragment());
                        break;

                    case 4:
                        // hearing notification
                        mainActivity.showFragment(new HearingNotification());
                        break;

                }
            }

            // Long presses are ignored.
            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
    }
}
