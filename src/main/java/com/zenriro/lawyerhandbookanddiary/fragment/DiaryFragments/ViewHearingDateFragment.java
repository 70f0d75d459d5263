/*
 * Shows the cases from getAllCaseLastHearingByDate in a ListView, reusing the all-cases layout,
 * and opens SingleClientDetailFragment when a row is tapped. onViewCreated calls initV, which sets
 * the title, creates the helper with the activity as context and finds the views. It then calls
 * setDetail, which loads the rows, binds ViewAllHearingAdapter and attaches the listener.
 * setDetail needs the helper and views from initV, so initV must run first. recordList is shared
 * with the inner click listener, which maps a tapped position back to its case.
 */
package com.zenriro.lawyerhandbookanddiary.fragment.DiaryFragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenriro.lawyerhandbookanddiary.R;
import com.zenriro.lawyerhandbookanddiary.adapter.ViewAllHearingAdapter;
import com.zenriro.lawyerhandbookanddiary.database.CaseDatabaseHelper;
import com.zenriro.lawyerhandbookanddiary.fragment.BaseFragment;
import com.zenriro.lawyerhandbookanddiary.model.CaseBean;

import java.util.ArrayList;
import java.util.List;

public class ViewHearingDateFragment extends BaseFragment {
    TextView noRecord;
    ListView listView;
    CaseDatabaseHelper helper;
    List<CaseBean>recordList;
    ViewAllHearingAdapter hearingAdapter;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This is the same layout as the all-cases screen, so the list_item, tvNoRecord and adView
        // ids resolve the same way here.
        return inflater.inflate(R.layout.fragment_view_all_cases,null,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initV(view);
        setDetail();
    }
    void initV(View view){
        getActivity().setTitle(R.string.view_hearing);
        helper = new CaseDatabaseHelper(getActivity());
        recordList = new ArrayList<>();
        listView = view.findViewById(R.id.list_item);
        noRecord = view.findViewById(R.id.tvNoRecord);
        adRequest(view.findViewById(R.id.adView));
    }
    void setDetail(){
        // Rows appear in whatever order this query returns them. The adapter and the click
        // listener both index this one list, so positions and cases stay aligned.
        recordList = helper.getAllCaseLastHearingByDate();
        hearingAdapter = new ViewAllHearingAdapter(getActivity(),recordList);
        listView.setAdapter(hearingAdapter);
        hearingAdapter.notifyDataSetChanged();
        // An empty result shows the no-record label; otherwise its visibility is left as the
        // layout sets it.
        if(recordList.size() == 0){
            noRecord.setVisibility(View.VISIBLE);
        }
        listView.setOnItemClickListener(new ClientDetail());
    }
    class ClientDetail implements AdapterView.OnItemClickListener{

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            Bundle bundle = new Bundle();
            // This uses the same "rowId" String key that ViewClientFragment sends to the same
            // detail fragment, so both screens open a case the same way.
            bundle.putString("rowId",String.valueOf(recordList.get(position).getID()));
            SingleClientDetailFragment singleClientDetailFragment = new SingleClientDetailFragment();
            singleClientDetailFragment.setArguments(bundle);
            mainActivity.showFragment(singleClientDetailFragment);
        }
    }

}
