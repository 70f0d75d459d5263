/*
 * Lists the sections of one chapter in a vertical RecyclerView through GujSectionAdapter. The
 * chapter number comes from the fragment arguments as an int under "chId". initV reads that
 * number, opens the IpcHelper database and finds the view. setDetails then queries the sections
 * for that chapter and binds the adapter, so initV must run first. Unlike the act fragments, it
 * sets no activity title.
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
import com.zenriro.lawyerhandbookanddiary.adapter.GujSectionAdapter;
import com.zenriro.lawyerhandbookanddiary.database.IpcHelper;
import com.zenriro.lawyerhandbookanddiary.fragment.BaseFragment;
import com.zenriro.lawyerhandbookanddiary.model.IpcGujSection;

import java.util.ArrayList;
import java.util.List;

public class GujSectionFragment extends BaseFragment {
    RecyclerView recyclerView;
    List<IpcGujSection> sectionList;
    GujSectionAdapter sectionAdapter;
    IpcHelper helper;
    /**
     * This holds the chapter number read from the arguments in initV and used as the query key in
     * setDetails.
     */
    int chNo;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.include_recyclerview,null,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initV(view);
        setDetails();
    }
    void initV(View view){
        recyclerView = view.findViewById(R.id.recyclerView);
        sectionList = new ArrayList<>();
        helper = new IpcHelper(getContext());
        helper.openDb();
        // The arguments must carry an int "chId"; if the key is missing, getInt returns its
        // default of 0, and that 0 is used as the chapter number.
        chNo = getArguments().getInt("chId");
        // Logs the chapter number at error level under the tag "chid" each time the view is
        // created.
        Log.e("chid",""+chNo);
        adRequest(view.findViewById(R.id.adView));
    }
    void setDetails(){
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Replaces the empty list from initV with the sections for chNo.
        sectionList = helper.getSectionDetail(chNo);
        sectionAdapter = new GujSectionAdapter(getContext(),sectionList);
        recyclerView.setAdapter(sectionAdapter);
        // Logs the number of sections loaded; for example, "0" when the chapter has none.
        Log.e("section",""+sectionList.size());
    }
}
