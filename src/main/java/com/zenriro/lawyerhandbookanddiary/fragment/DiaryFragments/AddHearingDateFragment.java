/*
 * Records one hearing for a case. The user picks a hearing date, a time and optionally a next
 * hearing date with platform pickers. On submit, the date and time are merged into one millisecond
 * timestamp and stored with the typed fields through CaseDatabaseHelper.addHearing. initV reads
 * the case id, number and registration date from the arguments and must run before setDetails,
 * which fills the case number and attaches the listeners. The picker callbacks leave their results
 * in hearing_date, next_hearing_Date, hour and minutes, which addHearingDate reads later. After a
 * save, the case detail screen opens for the same "rowId".
 */
package com.zenriro.lawyerhandbookanddiary.fragment.DiaryFragments;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TimePicker;
import android.widget.Toast;

import com.zenriro.lawyerhandbookanddiary.R;
import com.zenriro.lawyerhandbookanddiary.database.CaseDatabaseHelper;
import com.zenriro.lawyerhandbookanddiary.fragment.BaseFragment;
import com.zenriro.lawyerhandbookanddiary.model.HearingBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AddHearingDateFragment extends BaseFragment implements View.OnClickListener {
    private EditText edt_case_number, edt_court_name, edt_description, edt_hearing_dates, edt_hearing_time, edt_judge_name, edt_next_hearing_date;
    /**
     * Zero means "not picked yet". addHearingDate tests next_hearing_Date against 0L to choose the
     * branch that skips the next-date checks.
     */
    private long hearing_date = 0L, next_hearing_Date = 0L;
    /**
     * Set only by the time picker callback, in the same step that fills the time field; submit
     * refuses to save while that field is empty.
     */
    private int hour, minutes;
    private DatePickerDialog fromDatePickerDialog;
    CaseDatabaseHelper helper;
    private String case_number, registeration_Date;
    private String case_id;
    Button submit;
    private SimpleDateFormat dateFormatter, timeFormatter;
    /**
     * Registration date of the case. If parsing the argument fails, it keeps the current moment
     * set just before the try.
     */
    Date date;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.case_hearing_detail_fragment, null, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initV(view);
        setDetails();
    }

    void initV(View view) {
        getActivity().setTitle(R.string.hearing_date);
        helper = new CaseDatabaseHelper(getActivity());
        case_id = getArguments().getString("rowId");
        case_number = getArguments().getString("casenumber");
        registeration_Date = getArguments().getString("registrationDate");
        // The registration date argument must use this shape to parse: two-digit day and month,
        // then year, separated by commas. Locale.US fixes the digits and the AM/PM marker whatever
        // the device language; for example, 14:05 is shown as "02:05 PM".
        dateFormatter = new SimpleDateFormat("dd,MM,yyyy", Locale.US);
        timeFormatter = new SimpleDateFormat("hh:mm a", Locale.US);
        date = new Date();
        try {
            date = dateFormatter.parse(registeration_Date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        edt_case_number = view.findViewById(R.id.caseNumber);
        edt_court_name = view.findViewById(R.id.courtName);
        edt_description = view.findViewById(R.id.hearingDescription);
        edt_hearing_dates = view.findViewById(R.id.hearingDate);
        edt_hearing_time = view.findViewById(R.id.caseHearingTime);
        edt_judge_name = view.findViewById(R.id.judgeName);
        edt_next_hearing_date = view.findViewById(R.id.nextHearingDate);
        submit = view.findViewById(R.id.btnSubmit);
        adRequest(view.findViewById(R.id.adView));
    }

    void setDetails() {
        edt_case_number.setText(case_number);
        edt_hearing_time.setOnClickListener(new HearTimePicker());
        edt_hearing_dates.setOnClickListener(new CaseHearingDatePicker());
        edt_next_hearing_date.setOnClickListener(new NextDatePicker());
        submit.setOnClickListener(this);
    }

    class HearTimePicker implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            Calendar calendar = Calendar.getInstance();
            // The dialog opens at the current hour and minute in 12-hour mode, which is what the
            // final false selects.
            TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(), new HearTime(), calendar.get(Calendar.HOUR_OF_DAY),
                    calendar.get(Calendar.MINUTE), false);
            timePickerDialog.show();
        }

        class HearTime implements TimePickerDialog.OnTimeSetListener {

            @Override
            public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                hour = hourOfDay;
                minutes = minute;
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(System.currentTimeMillis());

                Calendar newCal = Calendar.getInstance();
                newCal.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
                newCal.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
                newCal.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));
                newCal.set(Calendar.HOUR_OF_DAY, hour);
                newCal.set(Calendar.MINUTE, minutes);
                edt_hearing_time.setText(timeFormatter.format(newCal.getTimeInMillis()));
            }
        }
    }

    class CaseHearingDatePicker implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            Calendar calendar = Calendar.getInstance();
            // Opens on today's date and sends the chosen day to HearingDatePkr.
            fromDatePickerDialog = new DatePickerDialog(getActivity(), new HearingDatePkr(), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));
            fromDatePickerDialog.show();
        }

        class HearingDatePkr implements DatePickerDialog.OnDateSetListener {

            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                Calendar calendar = Calendar.getInstance();
                calendar.set(year, month, dayOfMonth);
                if (dateFormatter.format(date).equalsIgnoreCase(dateFormatter.format(calendar.getTimeInMillis()))) {
                    Toast.makeText(getActivity(), getString(R.string.msg_hearing_date), Toast.LENGTH_LONG).show();
                } else {
                    edt_hearing_dates.setText(dateFormatter.format(calendar.getTime()));
                    hearing_date = calendar.getTimeInMillis();
                }
            }
        }
    }

    class NextDatePicker implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            Calendar calendar = Calendar.getInstance();
            fromDatePickerDialog = new DatePickerDialog(getActivity(), new NextHearingDatePicker(), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));
            fromDatePickerDialog.show();
        }

        class NextHearingDatePicker implements DatePickerDialog.OnDateSetListener {

            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                Calendar calendar = Calendar.getInstance();
                calendar.set(year, month, dayOfMonth);
                edt_next_hearing_date.setText(dateFormatter.format(calendar.getTime()));
                next_hearing_Date = calendar.getTimeInMillis();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSubmit:
                addHearingDate();
                break;
        }
    }

    /**
     * Both the date and the time text must be non-empty. Without a next date, the hearing is saved
     * at once. With one, the two must fall on different days and the hearing must come first, and
     * each failure shows its own toast.
     */
    void addHearingDate() {
        if (edt_hearing_dates.getText().toString().equalsIgnoreCase("") || edt_hearing_time.getText().toString().equalsIgnoreCase("")) {
            Toast.makeText(getActivity(), getString(R.string.msg_hearing_date_time), Toast.LENGTH_LONG).show();
        } else {
            // This branch stores the next-date field's text. The other branch stores
            // next_hearing_Date as millisecond digits.
            if (next_hearing_Date == 0L) {
                Calendar calendar =Calendar.getInstance();
                calendar.setTimeInMillis(hearing_date);
                // Rebuilds the timestamp from the picked day and the picked hour and minute.
                // Seconds and milliseconds come from the current moment. Example: a day picked at
                // 10:30 with time 14:05 becomes that day at 14:05.
                Calendar newCal = Calendar.getInstance();
                newCal.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
                newCal.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
                newCal.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));
                newCal.set(Calendar.HOUR_OF_DAY, hour);
                newCal.set(Calendar.MINUTE, minutes);
                hearing_date = newCal.getTimeInMillis();
                // The hearing timestamp is stored as the decimal text of its millisecond value.
                helper.addHearing(new HearingBean(case_id, edt_case_number.getText().toString().trim(), String.valueOf(hearing_date).trim(), edt_description.getText().toString().trim(), edt_next_hearing_date.getText().toString().trim(), edt_court_name.getText().toString().trim(), edt_judge_name.getText().toString().trim()));
                Bundle args = new Bundle();
                args.putString("rowId", case_id);
                SingleClientDetailFragment fragment = new SingleClientDetailFragment();
                fragment.setArguments(args);
                mainActivity.showFragment(fragment);
                return;
            } else {
                // Comparing formatted strings compares calendar days only, so two picks on the
                // same day are refused even when their times differ.
                if (dateFormatter.format(hearing_date).equalsIgnoreCase(dateFormatter.format(next_hearing_Date))) {
                    Toast.makeText(getActivity(), getString(R.string.msg_case_hearing_next_date), Toast.LENGTH_LONG).show();
                } else {
                    // Compares the raw picked values before hour and minute are merged in.
                    // Same-day pairs were already turned away above, so this sees only different
                    // days.
                    if (hearing_date > next_hearing_Date) {
                        Toast.makeText(getActivity(), getString(R.string.msg_case_hearing_date_next_date), Toast.LENGTH_LONG).show();
                    } else {
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(hearing_date);
                        Calendar newCal = Calendar.getInstance();
                        newCal.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
                        newCal.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
                        newCal.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));
                        newCal.set(Calendar.HOUR_OF_DAY, hour);
                        newCal.set(Calendar.MINUTE, minutes);
                        hearing_date = newCal.getTimeInMillis();
                        // Here the next date is stored as millisecond digits, via
                        // String.valueOf(next_hearing_Date).
                        helper.addHearing(new HearingBean(case_id, edt_case_number.getText().toString().trim(), String.valueOf(hearing_date).trim(), edt_description.getText().toString().trim(), String.valueOf(next_hearing_Date).trim(), edt_court_name.getText().toString().trim(), edt_judge_name.getText().toString().trim()));
                        // Hands the same case id back under "rowId" so the detail screen reopens
                        // on this case.
                        Bundle args = new Bundle();
                        args.putString("rowId", case_id);
                        SingleClientDetailFragment fragment = new SingleClientDetailFragment();
                        fragment.setArguments(args);
                        mainActivity.showFragment(fragment);
                    }
                }
            }
        }
    }
}
