/*
 * List adapter that shows each CaseBean's case status as one row of the hearing_row layout. The
 * count follows the list size, and getItem and getItemId both return the row position. Each
 * getView call inflates a new row and fills its one text view.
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

import java.util.List;

public class CaseStatusAdapter extends BaseAdapter {
    private LayoutInflater inflater = null;
    Context context;


    List<CaseBean> contactList;

    public CaseStatusAdapter(List<CaseBean> contactList, Context context) {
        this.contactList = contactList;
        this.context = context;

        // The inflater is taken once from the given context and used by every getView call.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE
        );

    }

    public int getCount() {
        return contactList.size();
    }

    public Object getItem(int position) {
        // Returns the position, e.g. 3 for the fourth row, not the CaseBean, so callers that need
        // the bean must index contactList.
        return position;
    }

    public long getItemId(int position) {

        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder = new Holder();
        View rowView;

        rowView = inflater.inflate(R.layout.hearing_row, null);


        holder.case_status = rowView.findViewById(R.id.tvHearingRow);
        holder.case_status.setText(contactList.get(position).getCase_Status());


        return rowView;
    }

    public class Holder {
        TextView case_status;

    }


}
