/*
 * Collects a new meeting and saves it through the database helper. Tapping the date or time field
 * opens a picker whose callback writes the formatted choice back into that field. The submit
 * button runs addMeeing, which checks the fields in order and stops at the first problem with a
 * toast. Date and time are saved as the displayed strings, not as milliseconds. After a save with
 * a positive result the form is cleared and the meeting list is shown.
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
import com.zenriro.lawyerhandbookanddiary.model.MeetingBean;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class MeetingFormFragment extends BaseFragment implements View.OnClickListener
{
    EditText attendarName,contactNo,meetingDate,meetingTime,remark;
    Button btnSubmit;
    /**
     * Value returned by addMeetingDetail for the last submit; only a positive value counts as a
     * saved meeting.
     */
    long result;
    CaseDatabaseHelper databaseHelper;
    private SimpleDateFormat dateFormatter,timeFormatter;
    /**
     * Hour of day (0 to 23) and minute of the last time picked, set in onTimeSet.
     */
    private int hour,minutes;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.meeting_form,null,false);
    }

    @Override
    public void onViewCreated(@NonNull View view,
                              @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initV must run before setDetail, because the listeners are attached to the views that
        // initV looks up.
        initV(view);
        setDetail();
    }

    void initV(View view)
    {
        getActivity().setTitle(R.string.title_meeting_form);
        databaseHelper = new CaseDatabaseHelper(getContext());
        btnSubmit = view.findViewById(R.id.btnSubmit);
        attendarName = view.findViewById(R.id.attenderName);
        contactNo = view.findViewById(R.id.contactNo);
        meetingDate = view.findViewById(R.id.meetingDate);
        meetingTime = view.findViewById(R.id.meetingTime);
        remark = view.findViewById(R.id.remark);

        // Same formats as the hearing screen, giving the date as day, month and four-digit year
        // joined by commas and the time on a 12-hour clock with AM/PM.
        dateFormatter = new SimpleDateFormat("dd,MM,yyyy",Locale.US);
        timeFormatter = new SimpleDateFormat("hh:mm a",Locale.US);

        adRequest(view.findViewById(R.id.adView));
    }
    void setDetail()
    {
        meetingTime.setOnClickListener(new MeetingTimePicker());
        meetingDate.setOnClickListener(new MeetingDatePicker());
        btnSubmit.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.btnSubmit)
        {
            addMeeing();
        }
    }
    class MeetingDatePicker implements View.OnClickListener
    {

        class MeetDatePicker implements DatePickerDialog.OnDateSetListener
        {
            @Override
            public void onDateSet(DatePicker view,int year,int month,int date) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year,month,date);
                meetingDate.setText(dateFormatter.format(newDate.getTime()));

            }
        }
        @Override
        public void onClick(View v) {
            Calendar calendar = Calendar.getInstance();
            // The picker always opens on today's date, not on a date already typed in the field.
            DatePickerDialog fromDate = new DatePickerDialog(getContext(),new MeetDatePicker(),calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH));
            fromDate.show();
        }
    }
    class MeetingTimePicker implements View.OnClickListener
    {

        class MeetTimePicker implements TimePickerDialog.OnTimeSetListener
        {
            @Override
            public void onTimeSet(TimePicker view,
                                  int hourOfDay,int minute) {
                // Only the time is formatted, so today's date simply gives the calendar a valid
                // day, and the seconds left over from now are not shown; hourOfDay 9 and minute 30
                // show as 09:30 AM.
                hour = hourOfDay;
                minutes =  minute;
                Calendar now = Calendar.getInstance();
                now.setTimeInMillis(System.currentTimeMillis());

                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.YEAR,now.get(Calendar.YEAR));
                cal.set(Calendar.MONTH,now.get(Calendar.MONTH));
                cal.set(Calendar.DAY_OF_MONTH,now.get(Calendar.DAY_OF_MONTH));
                cal.set(Calendar.HOUR_OF_DAY,hour);
                cal.set(Calendar.MINUTE,minutes);
                meetingTime.setText(timeFormatter.format(cal.getTimeInMillis()));
            }
        }
        @Override
        public void onClick(View v) {
            Calendar calendar = Calendar.getInstance();
            // false asks for a 12-hour picker, which matches the hh:mm a display.
            TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(),new MeetTimePicker(),calendar.get(Calendar.HOUR_OF_DAY),
                    calendar.get(Calendar.MINUTE),false);
            timePickerDialog.show();
        }
    }
    void addMeeing()
    {
        // The checks run in this order, and the first empty or short field ends the save with its
        // own message; remark is never checked and may be empty.
        if (attendarName.getText().toString().isEmpty())
        {
            Toast.makeText(getContext(),getString(R.string.msg_attendername),Toast.LENGTH_LONG).show();
        }
        else if (contactNo.getText().toString().isEmpty())
        {
            Toast.makeText(getContext(),getString(R.string.msg_client_contact_no),Toast.LENGTH_LONG).show();
        }
        else if (contactNo.length()<10)
        {
            Toast.makeText(getContext(),getString(R.string.msg_contact_ten_digit),Toast.LENGTH_LONG).show();
        }
        else if (meetingDate.getText().toString().isEmpty())
        {
            Toast.makeText(getContext(),getString(R.string.msg_meeting_date),Toast.LENGTH_LONG).show();
        }
        else if (meetingTime.getText().toString().isEmpty())
        {
            Toast.makeText(getContext(),getString(R.string.msg_meeting_time),Toast.LENGTH_LONG).show();
        }
        else
        {
            // A result of zero or less leaves the form as it was and shows no message.
            result = databaseHelper.addMeetingDetail(new MeetingBean(attendarName.getText().toString(),contactNo.getText().toString(),
                    meetingDate.getText().toString(),meetingTime.getText().toString(),remark.getText().toString()));
            // Only when result is positive is the toast shown, the form cleared and the meeting
            // list opened.
            if (result>0)
            {
                Toast.makeText(getActivity(),"Meeting Scheduled",Toast.LENGTH_LONG).show();
                attendarName.setText("");
                contactNo.setText("");
                meetingDate.setText("");
                meetingTime.setText("");
                remark.setText("");
                mainActivity.showFragment(new MeetingMainFragment());
            }
        }
    }
}
