/*
 * List adapter that shows each HearingBean's hearing date as one row of the hearing_row layout,
 * formatted as day, month and year. One Calendar and one formatter belong to the adapter and are
 * reused for every row. Each getView call inflates a new row.
 */
package com.zenriro.lawyerhandbookanddiary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenriro.lawyerhandbookanddiary.R;
import com.zenriro.lawyerhandbookanddiary.model.HearingBean;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class HearingAdapter extends BaseAdapter {
    private LayoutInflater inflater = null;
    List<HearingBean> contactList;
    /**
     * getView runs on the UI thread, and each call overwrites this Calendar's time before
     * formatting its row.
     */
    private Calendar calendar = Calendar.getInstance();
    /**
     * Two-digit day, two-digit month and four-digit year, separated by commas, in US locale.
     */
    private SimpleDateFormat dateFormatter = new SimpleDateFormat("dd,MM,yyyy", Locale.US);
    Context context;

    public HearingAdapter(Context context, List<HearingBean> contactList) {
        this.contactList = contactList;
        this.context = context;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE
        );

    }

    public int getCount() {
        return contactList.size();
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {

        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder = new Holder();
        View rowView;

        rowView = inflater.inflate(R.layout.hearing_row, null);


        holder.hearing_date = rowView.findViewById(R.id.tvHearingRow);
        // Hearing dates are stored as epoch milliseconds
        calendar.setTimeInMillis(Long.parseLong(contactList.get(position).getHearing_Date()));
        // Long.parseLong throws NumberFormatException for an empty or non-numeric date string. The
        // Calendar uses the default time zone, so the same milliseconds can show a different day
        // in another zone.
        holder.hearing_date.setText(dateFormatter.format(calendar.getTime()));


        return rowView;
    }

    public class Holder {
        TextView hearing_date;

    }
}
