/*
 * Shows a scrollable list of chapters. initV finds the RecyclerView, opens a database through
 * IpcHelper and requests an ad. setDetails then loads the chapter list from that helper and gives
 * it to HandbbokGujChapterAdapter under a vertical LinearLayoutManager. initV must run first,
 * because setDetails reads the helper and the view that initV sets.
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
import com.zenriro.lawyerhandbookanddiary.adapter.HandbbokGujChapterAdapter;
import com.zenriro.lawyerhandbookanddiary.database.IpcHelper;
import com.zenriro.lawyerhandbookanddiary.fragment.BaseFragment;
import com.zenriro.lawyerhandbookanddiary.model.IpcGujChapter;

import java.util.ArrayList;
import java.util.List;

public class IpcGujFragment extends BaseFragment {

    RecyclerView recyclerView;
    HandbbokGujChapterAdapter chapterAdapter;
    List<IpcGujChapter> chapterList;
    IpcHelper helper;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent and attachToRoot false, no layout params come from the container, and
        // the fragment framework attaches the returned view itself.
        return inflater.inflate(R.layout.include_recyclerview, null, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initV(view);
        setDetails();
    }

    void initV(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        chapterList = new ArrayList<>();
        helper = new IpcHelper(getContext());
        helper.openDb();

        adRequest(view.findViewById(R.id.adView));
    }

    void setDetails() {


        // Replaces the empty list created in initV, so the adapter gets exactly the list the
        // helper returns, along with the inherited mainActivity.
        chapterList = helper.getChapterList();
        chapterAdapter = new HandbbokGujChapterAdapter(getContext(), chapterList, mainActivity);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(chapterAdapter);
    }
}
