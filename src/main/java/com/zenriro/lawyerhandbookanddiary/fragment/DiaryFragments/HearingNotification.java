/*
 * Lists the cases that getNotificationByDate returns and opens a case's detail screen when one is
 * tapped. initV sets the title, the view references and the database helper. setDetail then loads
 * the list, binds it to the adapter and registers the click handler. The same allRecordList backs
 * both the adapter and the click handler, so a tapped position maps straight to its case.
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
import com.zenriro.lawyerhandbookanddiary.adapter.HearinhNotificationAdapter;
import com.zenriro.lawyerhandbookanddiary.database.CaseDatabaseHelper;
import com.zenriro.lawyerhandbookanddiary.fragment.BaseFragment;
import com.zenriro.lawyerhandbookanddiary.model.CaseBean;

import java.util.ArrayList;
import java.util.List;

public class HearingNotification extends BaseFragment {
HearinhNotificationAdapter notificationAdapter; ListView listView; TextView noRecord;
private List<CaseBean> allRecordList;
CaseDatabaseHelper helper;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_view_all_cases,null,false);
    }

    @Override
    public void onViewCreated(@NonNull View view,
                              @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initV(view);
        setDetail();
    }

    void initV(View view)
    {
        getActivity().setTitle(R.string.notification);
        listView = view.findViewById(R.id.list_item);
        noRecord = view.findViewById(R.id.tvNoRecord);
        helper = new CaseDatabaseHelper(getContext());
        allRecordList = new ArrayList<>();
        adRequest(view.findViewById(R.id.adView));
    }
    void setDetail()
    {
        // The list is read once each time the view is created, so it shows the database as it was
        // when this screen opened.
        allRecordList = helper.getNotificationByDate();
        notificationAdapter = new HearinhNotificationAdapter(getContext(),allRecordList);
        listView.setAdapter(notificationAdapter);
        notificationAdapter.notifyDataSetChanged();
        // The no-record label is only ever made visible here; when there are cases it keeps the
        // visibility that the layout gives it.
        if (allRecordList.size()==0)
        {
            noRecord.setVisibility(View.VISIBLE);
        }
        listView.setOnItemClickListener(new ClientDetail());
    }
    /**
     * Opens the detail screen of the tapped case, using the position as an index into
     * allRecordList.
     */
    class ClientDetail implements AdapterView.OnItemClickListener
    {

        @Override
        public void onItemClick(AdapterView<?> parent,View view,
                                int position,long id) {
            Bundle bundle = new Bundle();
            // The case ID goes in as a string under rowId, the same key the hearing screen uses to
            // return to a case.
            bundle.putString("rowId",String.valueOf(allRecordList.get(position).getID()));
            SingleClientDetailFragment singleFragment = new SingleClientDetailFragment();
            singleFragment.setArguments(bundle);
            mainActivity.showFragment(singleFragment);
        }
    }
}
