/*
 * Builds one list row per meeting and writes the meeting's stored date string, unformatted, into
 * the row's single text view. getView inflates a new row on every call and reads only
 * meetingBeanList, so the row count and contents follow that list as it was passed in.
 */
package com.zenriro.lawyerhandbookanddiary.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenriro.lawyerhandbookanddiary.R;
import com.zenriro.lawyerhandbookanddiary.model.MeetingBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class MeetingAdapter extends BaseAdapter {

    Context context;
    List<MeetingBean> meetingBeanList;
    LayoutInflater inflater;
    private SimpleDateFormat dateFormatter;
    Calendar calendar;
    ArrayList<String> array_date;
    private String case_date = "";

    public MeetingAdapter(Context context, List<MeetingBean> meetingBeanList) {
        this.context = context;
        this.meetingBeanList = meetingBeanList;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        array_date = new ArrayList<>();
        dateFormatter = new SimpleDateFormat("dd,MM,yyyy", Locale.US);
        calendar = Calendar.getInstance();

    }


    @Override
    public int getCount() {
        return meetingBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the index itself, not the MeetingBean at that index.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A new view is inflated on every call instead of reusing convertview, which is the lint check
     * this suppresses.
     */
    @SuppressLint("ViewHolder")
    @Override
    public View getView(final int position, View convertview, ViewGroup parent) {
        Holder holder = new Holder();
        View vi = inflater.inflate(R.layout.view_all_meeting, null);

        holder.attenderName = vi.findViewById(R.id.clientName);
        // The meet date string is displayed exactly as stored in the bean, with no parsing or
        // formatting.
        holder.attenderName.setText(meetingBeanList.get(position).getMeet_date());

        return vi;
    }

    class Holder {

        TextView attenderName;
    }
}
