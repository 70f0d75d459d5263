/*
 * Shows one stored hearing of a case and lets the user delete it. onViewCreated runs initV, which
 * creates the database helper, the view references and the two formatters. It then runs
 * setDetails, which reads the case id and list position from the arguments, loads every hearing of
 * that case and fills the fields from the entry at that position. The delete icon opens a
 * confirmation dialog. Confirming removes the hearing by record_id and shows the case's detail
 * screen.
 */
package com.zenriro.lawyerhandbookanddiary.fragment.DiaryFragments;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenriro.lawyerhandbookanddiary.R;
import com.zenriro.lawyerhandbookanddiary.database.CaseDatabaseHelper;
import com.zenriro.lawyerhandbookanddiary.fragment.BaseFragment;
import com.zenriro.lawyerhandbookanddiary.model.HearingBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class HearingDetailFragment extends BaseFragment implements View.OnClickListener
{
    /**
     * Both formatters use Locale.US, so digits and the AM/PM marker stay the same whatever the
     * device language; dateFormatter gives the day, the month and a four-digit year joined by
     * commas.
     */
    private SimpleDateFormat dateFormatter,timeFormatter;
    private DatePickerDialog fromDatePickerDialog;
    private TimePickerDialog timePickerDialog;
    Button btnSubmit;
    /**
     * Id of the case the hearing belongs to; it chooses which hearings are loaded, and it is
     * passed back as rowId when the screen returns after a delete.
     */
    private String case_id;
    private long hearing_date = 0;
    private String case_court_name = "";
    private String case_hearing_Date = "";
    private String case_hearing_description = "";
    private String case_judge_name = "";
    private String case_next_hearing_date = "";
    private String case_number = "";
    private boolean picker_used_status = false;
    /**
     * Database id of the hearing shown, taken from the record_id argument; the delete acts on this
     * value alone.
     */
    private String record_id = "";
    private int status = 0;
    private long next_hearing_Date = 0;
    private String registeration_Date;
    private TextView edt_case_number, edt_hearing_dates, edt_court_name,edt_hearing_time
            ,edt_judge_name,edt_next_hearing_date,edt_description;
    Calendar c1,c2;
    private int hour,minutes;
    /**
     * Index into hearingList that the caller sets through List_Position; it must lie within the
     * list loaded for case_id, or get throws.
     */
    private int pos;
    private List<HearingBean> hearingList;
    CaseDatabaseHelper helper;
    ImageView ivDelete;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.item_hear_detail,null,false);
    }

    @Override
    public void onViewCreated(@NonNull View view,
                              @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initV must run first, because setDetails uses the helper, the formatters and the view
        // references that it assigns.
        initV(view);
        setDetails();
    }

    void initV(View view)
    {
        getActivity().setTitle(R.string.title_update_hearing);
        helper = new CaseDatabaseHelper(getContext());
        btnSubmit = view.findViewById(R.id.btnSubmit);
        edt_case_number = view.findViewById(R.id.caseNumber);
        edt_court_name = view.findViewById(R.id.courtName);
        edt_description = view.findViewById(R.id.hearingDescription);
        edt_hearing_dates = view.findViewById(R.id.hearingDate);
        edt_hearing_time = view.findViewById(R.id.caseHearingTime);
        edt_judge_name = view.findViewById(R.id.judgeName);
        edt_next_hearing_date = view.findViewById(R.id.nextHearingDate);
        ivDelete = view.findViewById(R.id.deleteClientInfo);
        hearingList = new ArrayList<>();
        dateFormatter = new SimpleDateFormat("dd,MM,yyyy",Locale.US);
        timeFormatter = new SimpleDateFormat("hh:mm a",Locale.US);

        adRequest(view.findViewById(R.id.adView));
    }

    void setDetails()
    {
        // Every value here comes from the arguments, so the caller must set them before showing
        // this fragment; the fields on screen are then filled from the database entry at pos, not
        // from these strings.
        record_id = getArguments().getString("record_id");
        case_id = getArguments().getString("rowId");
        registeration_Date = getArguments().getString("registerationdate");
        case_number = getArguments().getString("case_number");
        case_hearing_Date = getArguments().getString("hearing_date");
        case_hearing_description = getArguments().getString("case_description");
        case_next_hearing_date = getArguments().getString("next_hearing_date");
        case_court_name = getArguments().getString("court_name");
        case_judge_name = getArguments().getString("judge_name");
        pos = getArguments().getInt("List_Position");

        hearingList = helper.getAllHearings(case_id);
        Log.e("list:",""+hearingList.size());

        edt_case_number.setText(hearingList.get(pos).getCase_number());
        // The stored hearing date is epoch milliseconds held as a string; the same value gives the
        // date here and the time of day on the next line, so a hearing at 14:05 local time shows
        // as 02:05 PM.
        Calendar hearingCalendar = Calendar.getInstance();
        hearingCalendar.setTimeInMillis(Long.parseLong(hearingList.get(pos).getHearing_Date()));
        edt_hearing_dates.setText(dateFormatter.format(hearingCalendar.getTime()));
        edt_hearing_time.setText(timeFormatter.format(Long.valueOf(hearingList.get(pos).getHearing_Date())));
        edt_court_name.setText(hearingList.get(pos).getCourt_name());
        edt_judge_name.setText(hearingList.get(pos).getJudge_name());
        edt_description.setText(hearingList.get(pos).getCase_description());
        // An empty string and "0" both mean no next hearing was set, and either one blanks the
        // field and resets case_next_hearing_date; any other value is parsed as epoch
        // milliseconds.
        if (hearingList.get(pos).getNext_hearing_date().equalsIgnoreCase("")||hearingList.get(pos).getNext_hearing_date().equalsIgnoreCase("0"))
        {
            edt_next_hearing_date.setText("");
            case_next_hearing_date = "";
        }
        else
        {
            Calendar nextHearingCalendar = Calendar.getInstance();
            nextHearingCalendar.setTimeInMillis(Long.parseLong(hearingList.get(pos).getNext_hearing_date()));
            edt_next_hearing_date.setText(dateFormatter.format(nextHearingCalendar.getTime()));
        }
        // Only the delete icon gets this fragment as its listener, so onClick only ever sees that
        // view.
        ivDelete.setOnClickListener(this);
    }
    void deleteHearDetail()
    {
        // The dialog can be cancelled, so Back or a tap outside it closes the dialog with nothing
        // deleted, the same as Cancel.
        AlertDialog.Builder isSure = new AlertDialog.Builder(getActivity());
        isSure.setCancelable(true);
        isSure.setMessage("Do you want to delete this detail?");
        isSure.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The delete uses record_id, the id of the hearing shown. The app then returns to
                // the case's detail screen, whose id case_id is passed on as rowId.
                helper.deleteHearing(record_id);
                Bundle b = new Bundle();
                b.putString("rowId", case_id);
                SingleClientDetailFragment singleFragment = new SingleClientDetailFragment();
                singleFragment.setArguments(b);
                mainActivity.showFragment(singleFragment);
            }
        });
        isSure.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        isSure.create().show();
    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.deleteClientInfo)
        {
            deleteHearDetail();
        }
    }
}
