/*
 * Lists cases by hearing date, one row per case, showing the client name and the hearing day
 * formatted as day, month and year. It inflates the same row layout as the case list, so the
 * caseDate view holds the hearing date here rather than a registration date. getView parses the
 * stored millisecond string into the shared calendar, formats it and fills a newly inflated row.
 */
package com.zenriro.lawyerhandbookanddiary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenriro.lawyerhandbookanddiary.R;
import com.zenriro.lawyerhandbookanddiary.model.CaseBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class ViewAllHearingAdapter extends BaseAdapter {

    Context context;
    List<CaseBean> contactList;
    LayoutInflater inflater;
    private SimpleDateFormat dateFormatter;
    private String case_date = "";
    Calendar calendar;
    ArrayList<String> array_date;
    private String sectionDate1, sectionDate2;

    public ViewAllHearingAdapter(Context context, List<CaseBean> contactList) {
        this.context = context;
        this.contactList = contactList;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dateFormatter = new SimpleDateFormat("dd,MM,yyyy", Locale.US);
        calendar = Calendar.getInstance();
        // Initialized in the constructor, but getView does not read it.
        array_date = new ArrayList<>();

    }


    @Override
    public int getCount() {
        return contactList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the index itself, not the CaseBean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertview, ViewGroup parent) {
        Holder holder = new Holder();
        // The layout is shared with the case list, and a fresh row is inflated on every call with
        // convertview ignored.
        View vi = inflater.inflate(R.layout.view_all_cases_adapter, null);
        holder.client_name = vi.findViewById(R.id.clientName);
        holder.case_date = vi.findViewById(R.id.caseDate);
        // Hearing_Date holds epoch milliseconds as a string; Long.parseLong throws
        // NumberFormatException if the string is not numeric.
        calendar.setTimeInMillis(Long.parseLong(contactList.get(position).getHearing_Date()));
        // Formatted straight into the view without the "Today"/"Tomorrow" substitution, so every
        // row shows a numeric day.
        holder.case_date.setText(dateFormatter.format(calendar.getTime()).trim());
        holder.client_name.setText(contactList.get(position).getClientName());

        return vi;
    }

    class Holder {
        TextView case_date, client_name;
    }
}
