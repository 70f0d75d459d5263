/*
 * Lists the sections of one chapter of one act. initV opens a DbQuery and reads the "actId" and
 * "chId" integers from the fragment arguments. setDetail then asks DbQuery for the matching
 * sections and shows them through SectionAdapter in a vertical RecyclerView. The arguments Bundle
 * must be set before the view is created, since initV calls getArguments() without a null check. A
 * missing key reads as 0.
 */
package com.zenriro.lawyerhandbookanddiary.fragment.LawFragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenriro.lawyerhandbookanddiary.R;
import com.zenriro.lawyerhandbookanddiary.adapter.SectionAdapter;
import com.zenriro.lawyerhandbookanddiary.database.DbQuery;
import com.zenriro.lawyerhandbookanddiary.fragment.BaseFragment;
import com.zenriro.lawyerhandbookanddiary.model.DocSection;

import java.util.ArrayList;
import java.util.List;

public class SectionDetailFragment extends BaseFragment {

    SectionAdapter sectionAdapter;
    List<DocSection> sectionList;
    RecyclerView recyclerView;

    /**
     * Act and chapter ids taken from the arguments; together they select the rows loaded in
     * setDetail.
     */
    int actId, chId;

    DbQuery dbQuery;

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
        recyclerView = view.findViewById(R.id.recyclerView);
        sectionList = new ArrayList<>();
        dbQuery = new DbQuery(getContext());
        dbQuery.open();

        actId = getArguments().getInt("actId");
        chId = getArguments().getInt("chId");
        Log.e("actid:", "" + actId);
        Log.e("chId", "" + chId);
        adRequest(view.findViewById(R.id.adView));
    }

    void setDetail() {

        // Uses the ids read in initV, so setDetail must follow initV. The returned list replaces
        // the empty one created there.
        sectionList = dbQuery.getSectionMainDetail(actId, chId);
        sectionAdapter = new SectionAdapter(getContext(), sectionList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(sectionAdapter);
        sectionAdapter.notifyDataSetChanged();
        Log.e("sectionList", "" + sectionList.size());
    }
}
