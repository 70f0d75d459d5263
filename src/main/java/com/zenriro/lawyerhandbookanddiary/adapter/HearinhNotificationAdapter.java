/*
 * Builds the rows of a list of upcoming hearings, one per case: a day header, a reminder line with
 * client name, case number and time, and a delete icon. getView turns each stored hearing
 * timestamp into a day label, swapping in "Today" or "Tomorrow" when it matches the current or
 * next calendar day. It uses array_date, shared across getView calls, to decide which row shows
 * the header for each label. The delete icon opens a confirmation dialog; confirming stores the
 * case ID through App_Preferences, removes the row, resets array_date and redraws the list.
 */
package com.zenriro.lawyerhandbookanddiary.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenriro.lawyerhandbookanddiary.R;
import com.zenriro.lawyerhandbookanddiary.model.CaseBean;
import com.zenriro.lawyerhandbookanddiary.util.App_Preferences;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class HearinhNotificationAdapter extends BaseAdapter {

    Context context;
    List<CaseBean> contactList;
    LayoutInflater inflater;
    private SimpleDateFormat dateFormatter;
    private SimpleDateFormat timeFormatter;
    /**
     * Label of the row being bound, overwritten on every getView call.
     */
    private String case_date = "";
    private String todayDate, tomorrowDate;
    Calendar calendar;
    /**
     * Holds day labels and, right after each one, the position as a string of the row that shows
     * that label's header. For example, after binding position 0 for "Today" it holds ["Today",
     * "0"].
     */
    ArrayList<String> array_date;

    public HearinhNotificationAdapter(Context context, List<CaseBean> contactList) {
        this.context = context;
        this.contactList = contactList;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        array_date = new ArrayList<>();
        // Used both for the visible header text and for comparing calendar days, so two timestamps
        // on the same day produce equal strings.
        dateFormatter = new SimpleDateFormat("dd,MM, yyyy", Locale.US);
        timeFormatter = new SimpleDateFormat("hh:mm a", Locale.US);
        calendar = Calendar.getInstance();
    }

    @Override
    public int getCount() {
        return contactList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertview, ViewGroup parent) {
        Holder holder = new Holder();
        // A new row is inflated on every call and convertview is ignored, so each row gets its own
        // fresh holder.
        View vi = inflater.inflate(R.layout.item_hearing_notification, null, false);
        holder.case_date = vi.findViewById(R.id.tvDate);
        holder.client_name = vi.findViewById(R.id.clientName);
        holder.delete = vi.findViewById(R.id.ivDelete);
        // The hearing date is stored as epoch milliseconds in a string; Long.parseLong throws
        // NumberFormatException if it is not a plain number.
        calendar.setTimeInMillis(Long.parseLong(contactList.get(position).getHearing_Date()));
        case_date = dateFormatter.format(calendar.getTime()).trim();


        // The same calendar is reused, so the case label must already be formatted before it is
        // reset to now.
        calendar.setTimeInMillis(System.currentTimeMillis());
        todayDate = dateFormatter.format(calendar.getTime()).trim();

        // 24 * 3600 * 1000 = 86,400,000, which fits in an int before it is added to the long time,
        // so this is exactly one day ahead.
        calendar.setTimeInMillis(System.currentTimeMillis() + 24 * 3600 * 1000);
        tomorrowDate = dateFormatter.format(calendar.getTime()).trim();

        // Labels are compared as formatted strings, so only the day matters, not the hour.
        if (case_date.equalsIgnoreCase(todayDate)) {
            case_date = "Today";
        }

        if (case_date.equalsIgnoreCase(tomorrowDate)) {
            case_date = "Tomorrow";
        }


        // The date header is shown only on the first position seen for each date
        if (array_date.contains(String.valueOf(position))) {

            // This position already owns the header for its label, so it shows the header again
            // when it is redrawn, for example after scrolling back.
            holder.case_date.setVisibility(View.VISIBLE);
            holder.case_date.setText(case_date);
            holder.case_date.setEnabled(false);
        } else if (array_date.contains(case_date)) {
            // An earlier row already shows this label, so the header is hidden here.
            holder.case_date.setVisibility(View.GONE);


        } else {
            // First row seen with this label: record the label and this position so that later
            // rows hide the header and this row keeps it.
            array_date.add(case_date);
            array_date.add(String.valueOf(position));
            holder.case_date.setVisibility(View.VISIBLE);
            holder.case_date.setText(case_date);
            holder.case_date.setEnabled(false);
        }

        // DateFormat.format accepts a Number as epoch milliseconds, so the parsed long is
        // formatted directly as a 12-hour time.
        holder.client_name.setText("You have a hearing today for " + contactList.get(position).getClientName() + " case number " + contactList.get(position).getCaseNumber() + " at " + timeFormatter.format(Long.parseLong(contactList.get(position).getHearing_Date())));


        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is captured when the row is bound, and the list only changes after
                // the dialog below removes an item.
                deleteNotify(position);
            }
        });
        return vi;
    }

    public class Holder {
        TextView case_date, client_name;
        ImageView delete;
    }

    /**
     * Nothing is removed until the user taps Delete; Cancel or an outside tap leaves the list as
     * it was.
     */
    public void deleteNotify(final int position) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setCancelable(true);
        dialog.setMessage("Are You Sure you want to delete this item?");
        dialog.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                // The ID is read before the removal, because after contactList.remove this index
                // points at the next case.
                App_Preferences.addFavorite(context, String.valueOf(contactList.get(position).getID()));
                contactList.remove(position);
                // The later rows move up, so the header owners recorded by position are dropped
                // and found again as the list is redrawn.
                array_date.clear();
                // Redraws every visible row, which rebuilds array_date from the new positions.
                notifyDataSetChanged();

            }
        });
        dialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        dialog.create().show();

    }

}
