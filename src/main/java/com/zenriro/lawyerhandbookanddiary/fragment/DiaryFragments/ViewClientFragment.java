/*
 * Lists every case returned by CaseDatabaseHelper.getAllCases in a ListView and opens
 * SingleClientDetailFragment for whichever row is tapped. onViewCreated runs initV first, which
 * sets the title, builds the helper and looks up the views. It then runs setList, which loads the
 * cases, binds the adapter and attaches the click listener. setList reads the fields that initV
 * fills, so the order matters. recordList is shared between setList and the inner click listener,
 * which uses the tapped position as an index into it.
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
import com.zenriro.lawyerhandbookanddiary.adapter.ViewAllCasesAdapter;
import com.zenriro.lawyerhandbookanddiary.database.CaseDatabaseHelper;
import com.zenriro.lawyerhandbookanddiary.fragment.BaseFragment;
import com.zenriro.lawyerhandbookanddiary.model.CaseBean;

import java.util.ArrayList;
import java.util.List;

public class ViewClientFragment extends BaseFragment {
    TextView noRecord;
    CaseDatabaseHelper helper;
    ListView listView;
    ViewAllCasesAdapter viewAllCasesAdapter;
    /**
     * Replaced in setList by the query result, and the adapter is built from that same list, so a
     * row position in the ListView is also a valid index here.
     */
    List<CaseBean> recordList;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The layout is inflated with a null root and attachToRoot false, so the container is not
        // used as a parent here; the returned view is attached by the fragment framework.
        return inflater.inflate(R.layout.fragment_view_all_cases,null,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initV(view);
        setList();
    }
    void initV(View view){
        getActivity().setTitle(R.string.view_case);
        helper = new CaseDatabaseHelper(getContext());
        listView = view.findViewById(R.id.list_item);
        // Starts as an empty list so the field is non-null before setList replaces it.
        recordList = new ArrayList<>();
        noRecord = view.findViewById(R.id.tvNoRecord);
        adRequest(view.findViewById(R.id.adView));
    }
    void setList(){
        recordList = helper.getAllCases();
        viewAllCasesAdapter = new ViewAllCasesAdapter(recordList,getContext());
        listView.setAdapter(viewAllCasesAdapter);
        viewAllCasesAdapter.notifyDataSetChanged();
        // With zero cases the no-record label is made visible; with one or more cases its
        // visibility is left as the layout sets it.
        if(recordList.size() == 0){
            noRecord.setVisibility(View.VISIBLE);
        }
        listView.setOnItemClickListener(new ClientDetail());
    }
    //Opens the detail screen of the clicked case
    class ClientDetail implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            Bundle bundle = new Bundle();
            // The case ID is stored as a String under "rowId", so the receiver must read it with
            // getString; for example, ID 7 is sent as "7".
            bundle.putString("rowId",String.valueOf(recordList.get(position).getID()));
            SingleClientDetailFragment singleClientDetailFragment = new SingleClientDetailFragment();
            singleClientDetailFragment.setArguments(bundle);
            mainActivity.showFragment(singleClientDetailFragment);
        }
    }
}
