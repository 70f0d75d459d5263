/*
 * Shows the acts from DbQuery.getMainActDetail in a two-column grid and turns a tap on a cell into
 * a switch to that act's chapter fragment. onViewCreated runs initV, which sets the title, finds
 * the RecyclerView and opens a DbQuery. It then runs setRecyclerAdapter, which loads the acts and
 * binds HandBookActAdapter. Last it runs setRecyclerClick, which attaches the touch listener. The
 * fragment to open is chosen by adapter position alone, not by any field of the DocAct at that
 * position. So the order that getMainActDetail returns must match the switch cases.
 */
package com.zenriro.lawyerhandbookanddiary.fragment.LawFragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenriro.lawyerhandbookanddiary.R;
import com.zenriro.lawyerhandbookanddiary.adapter.HandBookActAdapter;
import com.zenriro.lawyerhandbookanddiary.database.DbQuery;
import com.zenriro.lawyerhandbookanddiary.fragment.BaseFragment;
import com.zenriro.lawyerhandbookanddiary.model.DocAct;
import com.zenriro.lawyerhandbookanddiary.util.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class HandbookFragment extends BaseFragment {
    RecyclerView recyclerView;
    HandBookActAdapter handBookActAdapter;
    /**
     * This starts as an empty list and is replaced by the query result in setRecyclerAdapter.
     */
    List<DocAct> docActList = new ArrayList<>();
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
        setRecyclerAdapter();
        setRecyclerClick();
    }

    void initV(View view) {
        getActivity().setTitle(R.string.indianLaws);
        recyclerView = view.findViewById(R.id.recyclerView);
        dbQuery = new DbQuery(getContext());
        // The connection is opened here so that setRecyclerAdapter can query it next.
        dbQuery.open();
        adRequest(view.findViewById(R.id.adView));
    }

    void setRecyclerAdapter() {
        // Two columns: positions 0 and 1 fill the first row, 2 and 3 the second, and 4 starts the
        // third.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        docActList = dbQuery.getMainActDetail();
        handBookActAdapter = new HandBookActAdapter(getContext(),docActList);
        recyclerView.setAdapter(handBookActAdapter);
        handBookActAdapter.notifyDataSetChanged();
    }

    void setRecyclerClick() {

        // A RecyclerView has no built-in item click, so taps are detected by a touch listener that
        // reports the adapter position of the touched child.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Positions 0 to 4 open IpcMainFragment, CrpcMainFragment, IeaMainFragment,
                // CpcMainFragment and CoiMainFragment. For positions 1 to 4, position p opens the
                // fragment whose act_id is p + 1; for example, 3 opens CpcMainFragment with act 4.
                // Any other position matches no case and does nothing.
                switch (position){
                    case 0:
                        mainActivity.showFragment(new IpcMainFragment());
                        break;
                    case 1:
                        mainActivity.showFragment(new CrpcMainFragment());
                        break;
                    case 2:
                        mainActivity.showFragment(new IeaMainFragment());
                        break;
                    case 3:
                        mainActivity.showFragment(new CpcMainFragment());
                        break;
                    case 4:
                        mainActivity.showFragment(new CoiMainFragment());
                        break;
                }

            }

            // Long presses are received but trigger no action.
            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
    }
}
