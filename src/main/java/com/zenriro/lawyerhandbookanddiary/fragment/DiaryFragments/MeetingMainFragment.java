/*
 * Shows every saved meeting in a list, with a floating button that opens the meeting form. initV
 * wires that button and looks up the views. setDetail loads all meetings from the database, binds
 * them to the adapter and registers the item click handler. A tap copies that meeting's fields
 * into a Bundle and opens its detail screen.
 */
package com.zenriro.lawyerhandbookanddiary.fragment.DiaryFragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenriro.lawyerhandbookanddiary.R;
import com.zenriro.lawyerhandbookanddiary.adapter.MeetingAdapter;
import com.zenriro.lawyerhandbookanddiary.database.CaseDatabaseHelper;
import com.zenriro.lawyerhandbookanddiary.fragment.BaseFragment;
import com.zenriro.lawyerhandbookanddiary.model.MeetingBean;

import java.util.ArrayList;

public class MeetingMainFragment extends BaseFragment implements View.OnClickListener {
    FloatingActionButton fab;
    ListView listView; TextView noMeeting;
    MeetingAdapter meetingAdapter;
    /**
     * Hold the fields of the last tapped meeting; they are set just before its detail screen
     * opens.
     */
    String name,contact,date,time,remark;
    ArrayList<MeetingBean> meetingBeans;
    CaseDatabaseHelper helper;
    int meetingId;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.meeting_main_fragment,null,false);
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
        getActivity().setTitle(R.string.title_meeting);
        helper = new CaseDatabaseHelper(getContext());
        fab = view.findViewById(R.id.addMeeting);
        fab.setOnClickListener(this);
        listView = view.findViewById(R.id.list_item);
        meetingBeans = new ArrayList<>();
        noMeeting = view.findViewById(R.id.noMeeting);
        adRequest(view.findViewById(R.id.adView));
    }
    void setDetail()
    {
        // Loaded once each time the view is created, so a meeting saved on the form shows up
        // because the form opens a new instance of this fragment.
        meetingBeans = helper.getAllMeetingDetail();
        meetingAdapter = new MeetingAdapter(getContext(),meetingBeans);
        listView.setAdapter(meetingAdapter);
        meetingAdapter.notifyDataSetChanged();
        listView.setOnItemClickListener(new MeetingDetail());
        // The empty label is only made visible here; when there are meetings it keeps the
        // visibility that the layout gives it.
        if (meetingBeans.size()==0)
        {
            noMeeting.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void onClick(View v) {
        // Only the add button is handled, and any other id falls through with no action.
        switch (v.getId())
        {
            case R.id.addMeeting: mainActivity.showFragment(new MeetingFormFragment());break;
        }
    }
    /**
     * position indexes meetingBeans, the same list given to the adapter, so the bundle describes
     * the row that was tapped.
     */
    class MeetingDetail implements AdapterView.OnItemClickListener
    {

        @Override
        public void onItemClick(AdapterView<?> parent,View view, int position, long id) {
            MeetingBean meetingBean = meetingBeans.get(position);
            meetingId = meetingBean.getId();
            name = meetingBean.getOpposition_person_name();
            contact = meetingBean.getContact_number();
            date = meetingBean.getMeet_date();
            time = meetingBean.getMeet_Time();
            remark = meetingBean.getRemark();
            Bundle bundle = new Bundle();
            // SingleMeetingDetailFragment is handed these keys: mId as an int, and name, contact,
            // date, time and remark as strings.
            bundle.putInt("mId",meetingId);
            bundle.putString("name",name);
            bundle.putString("contact",contact);
            bundle.putString("date",date);
            bundle.putString("time",time);
            bundle.putString("remark",remark);
            SingleMeetingDetailFragment singleMeetingDetailFragment = new SingleMeetingDetailFragment();
            singleMeetingDetailFragment.setArguments(bundle);
            mainActivity.showFragment(singleMeetingDetailFragment);
        }
    }
}
