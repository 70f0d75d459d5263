/*
 * Shows the chapters of the act whose ID is act_id (4) in a vertical RecyclerView using
 * HandbookChapterAdapter, which is also handed mainActivity. onViewCreated calls initV, which sets
 * the title, finds the view and opens a DbQuery. It then calls setDetail, which loads that act's
 * chapters and binds the adapter. setDetail queries through the DbQuery opened in initV, so initV
 * has to come first.
 */
package com.zenriro.lawyerhandbookanddiary.fragment.LawFragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenriro.lawyerhandbookanddiary.R;
import com.zenriro.lawyerhandbookanddiary.adapter.HandbookChapterAdapter;
import com.zenriro.lawyerhandbookanddiary.database.DbQuery;
import com.zenriro.lawyerhandbookanddiary.fragment.BaseFragment;
import com.zenriro.lawyerhandbookanddiary.model.DocChapter;

import java.util.ArrayList;
import java.util.List;

public class CpcMainFragment extends BaseFragment {
    RecyclerView recyclerView;
    DbQuery dbQuery;
    List<DocChapter> chapterList;
    HandbookChapterAdapter chapterAdapter;
    /**
     * This act ID selects the chapters in getChapterDetail; HandbookFragment opens this fragment
     * for grid position 3.
     */
    int act_id = 4;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.include_recyclerview, null, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initV(view);
        setDetail();
    }

    void initV(View view) {

        getActivity().setTitle(R.string.cpc_rules);
        recyclerView = view.findViewById(R.id.recyclerView);
        dbQuery = new DbQuery(getContext());
        // Opened before setDetail so that the chapter query has a live connection.
        dbQuery.open();
        chapterList = new ArrayList<>();
        adRequest(view.findViewById(R.id.adView));
    }

    void setDetail() {
        // The layout manager is attached before the adapter, since a RecyclerView shows no items
        // without one.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Swaps the empty list from initV for the chapters of act 4.
        chapterList = dbQuery.getChapterDetail(act_id);
        chapterAdapter = new HandbookChapterAdapter(getActivity(), chapterList, mainActivity);
        recyclerView.setAdapter(chapterAdapter);

    }
}
