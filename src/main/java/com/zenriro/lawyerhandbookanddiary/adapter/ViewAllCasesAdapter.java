/*
 * Builds one list row per case, showing the client name and the registration date as day, month
 * and year. getView parses the stored registration timestamp into the shared calendar and formats
 * it, then fills both text views of a freshly inflated row.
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
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class ViewAllCasesAdapter extends BaseAdapter {

    Context context;
    List<CaseBean> contactList;
    private LayoutInflater inflater;
    private SimpleDateFormat dateFormatter;
    private String case_date = "";
    Calendar calendar;

    /**
     * Unlike the other adapters here, this constructor takes the list first and the context
     * second.
     */
    public ViewAllCasesAdapter(List<CaseBean> contactList, Context context) {

        this.contactList = contactList;
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dateFormatter = new SimpleDateFormat("dd,MM,yyyy", Locale.US);
        calendar = Calendar.getInstance();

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
    public View getView(int position, View view, ViewGroup viewGroup) {
        Holder holder = new Holder();
        // A new row is inflated on every call and the passed-in view is ignored.
        View vi = inflater.inflate(R.layout.view_all_cases_adapter, null);
        holder.client_name = vi.findViewById(R.id.clientName);
        holder.case_date = vi.findViewById(R.id.caseDate);
        // The registration date is epoch milliseconds held as a string; a value that is not a
        // plain number makes Long.parseLong throw.
        calendar.setTimeInMillis(Long.parseLong(contactList.get(position).getRegisteration_date()));
        // Stored in a field that is overwritten for each row, so it only holds the last row's
        // date.
        case_date = dateFormatter.format(calendar.getTime()).trim();
        holder.case_date.setText(case_date);
        holder.client_name.setText(contactList.get(position).getClientName());

        return vi;
    }

    public class Holder {
        TextView case_date, client_name;
    }
}
