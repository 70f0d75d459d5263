/*
 * List adapter that shows each string of the list as one row of custom_row_for_case_type_option.
 * The count comes from the list size, and getItem and getItemId both return the position. Each
 * getView inflates a new row with no parent, and the SuppressLint annotation silences lint about
 * that.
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

import java.util.List;

public class CaseTYpeOptionAdapter extends BaseAdapter {
    private LayoutInflater inflater = null;
    Context context;


    List<String> contactList;

    public  CaseTYpeOptionAdapter(Context context, List<String> contactList) {
        // The context is used only to get the inflater that every row uses.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE
        );
        this.contactList=contactList;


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

    @SuppressLint({"ViewHolder", "InflateParams"})
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder = new Holder();
        View rowView;

        rowView = inflater.inflate(R.layout.custom_row_for_case_type_option, null);

        holder.option_name=rowView.findViewById(R.id.option_name);

        // Row i shows contactList.get(i) as it is, so a null string gives an empty row.
        holder.option_name.setText(contactList.get(position));

        return rowView;
    }
    public class Holder {

        TextView option_name;
    }

}
