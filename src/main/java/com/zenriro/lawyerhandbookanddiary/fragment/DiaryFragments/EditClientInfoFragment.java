/*
 * Edits a case's client details: name, date of birth, contact number, email, address, the
 * represented side and the registration date. It reuses the add_new_case_fragment_one layout with
 * the next button relabelled as submit. initV loads the record for the "rowId" argument.
 * setDetails fills the fields, seeds choice and registerationDate from the record, checks the
 * stored side and then attaches the pickers and listeners. editClient validates, writes through
 * updateClientDetails and opens SingleClientDetailFragment. choice and registerationDate are the
 * state shared between the stored record, the listeners and the save; the birth date lives only as
 * formatted text in dob.
 */
package com.zenriro.lawyerhandbookanddiary.fragment.DiaryFragments;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.zenriro.lawyerhandbookanddiary.R;
import com.zenriro.lawyerhandbookanddiary.database.CaseDatabaseHelper;
import com.zenriro.lawyerhandbookanddiary.fragment.BaseFragment;
import com.zenriro.lawyerhandbookanddiary.model.CaseBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditClientInfoFragment extends BaseFragment implements View.OnClickListener {
    EditText caseRegisterDate, name, dob, contactNo, email, address;
    Button btnNext;
    private SimpleDateFormat dateFormatter;
    /**
     * Epoch milliseconds of the registration date; it is saved as its decimal string and shown
     * through dateFormatter.
     */
    long registerationDate = 0;
    RadioGroup radioGroup;
    RadioButton rbDefendent, rbPetitioner;
    /**
     * Either the stored side or the capitalised value written by RadioButtonChecker; this is what
     * editClient saves.
     */
    String choice = "";
    CaseDatabaseHelper databaseHelper;
    List<CaseBean> singleContact;
    String contact_id = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.add_new_case_fragment_one, null, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initV(view);
        setDetails();
    }

    void initV(View view) {
        getActivity().setTitle(R.string.edit_client_info);

        databaseHelper = new CaseDatabaseHelper(getActivity());
        name = view.findViewById(R.id.clientName);
        btnNext = view.findViewById(R.id.btnNext);
        btnNext.setText(R.string.btn_submit);
        dob = view.findViewById(R.id.clientDob);
        contactNo = view.findViewById(R.id.clientContactNo);
        email = view.findViewById(R.id.clientEmail);
        address = view.findViewById(R.id.clientAddress);
        caseRegisterDate = view.findViewById(R.id.caseRegisterDate);
        radioGroup = view.findViewById(R.id.rbGroup);
        rbPetitioner = view.findViewById(R.id.rbclientPetitioner);
        rbDefendent = view.findViewById(R.id.rbclientDefendent);
        // Day, month and four-digit year, each part separated by a comma; day 5 of month 3 becomes
        // "05,03," followed by the year.
        dateFormatter = new SimpleDateFormat("dd,MM,yyyy", Locale.US);

        contact_id = getArguments().getString("rowId");
        singleContact = new ArrayList<>();
        // Later code reads get(0) without a check, so rowId must name an existing case.
        singleContact = databaseHelper.getSingleCases(contact_id);

        adRequest(view.findViewById(R.id.adView));

    }

    void setDetails() {


        // Seeding choice from the record means saving without touching the radio group keeps the
        // stored side.
        choice = singleContact.get(0).getRepresenting();
        name.setText(singleContact.get(0).getClientName());
        dob.setText(singleContact.get(0).getClient_dob());
        contactNo.setText(singleContact.get(0).getContactNumber());
        address.setText(singleContact.get(0).getPostalAddress());
        email.setText(singleContact.get(0).getClientEmail());

        // keep the stored registration date unless the user picks a new one
        registerationDate = Long.parseLong(singleContact.get(0).getRegisteration_date());
        // The stored registration date must be a decimal millisecond string, or Long.parseLong
        // throws and the screen is not filled.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(registerationDate);
        caseRegisterDate.setText(dateFormatter.format(calendar.getTime()));

        // The comparisons ignore case, so "Defendent" written by RadioButtonChecker matches
        // "defendent". A value other than the two sides leaves both buttons unchecked. Checking
        // happens before the group listener is attached, so it does not rewrite choice.
        if (!singleContact.get(0).getRepresenting().equalsIgnoreCase("")) {

            if (singleContact.get(0).getRepresenting().equalsIgnoreCase("defendent") || singleContact.get(0).getRepresenting().equalsIgnoreCase("petitioner")) {
                if (singleContact.get(0).getRepresenting().equalsIgnoreCase("defendent")) {
                    rbDefendent.setChecked(true);
                } else {
                    rbPetitioner.setChecked(true);
                }
            }
        }

        dob.setOnClickListener(new DateOfBirthPickerFragment());
        caseRegisterDate.setOnClickListener(new RegisterationDatePicker());
        radioGroup.setOnCheckedChangeListener(new RadioButtonChecker());
        btnNext.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnNext) {
            editClient();
        }
    }

    /**
     * Checks run in a fixed order, and only the first failure is shown; nothing is saved until all
     * of them pass. The emptiness checks do not trim, so a field of only spaces passes and is
     * stored as "" after trim.
     */
    void editClient() {
        if (name.getText().toString().isEmpty()) {
            Toast.makeText(getActivity(), getString(R.string.msg_client_name), Toast.LENGTH_LONG).show();
        } else if (dob.getText().toString().isEmpty()) {
            Toast.makeText(getActivity(), getString(R.string.msg_client_dob), Toast.LENGTH_LONG).show();
        } else if (contactNo.getText().toString().isEmpty()) {
            Toast.makeText(getActivity(), getString(R.string.msg_client_contact_no), Toast.LENGTH_LONG).show();
        } else if (contactNo.length() != 10) {
            Toast.makeText(getActivity(), getString(R.string.msg_contact_ten_digit), Toast.LENGTH_LONG).show();
        } else if (!isValidEmail(email.getText().toString())) {
            Toast.makeText(getActivity(), getString(R.string.msg_client_email), Toast.LENGTH_LONG).show();
        } else if (address.getText().toString().isEmpty()) {
            Toast.makeText(getActivity(), getString(R.string.msg_client_address), Toast.LENGTH_LONG).show();
        } else if (caseRegisterDate.getText().toString().isEmpty()) {
            Toast.makeText(getActivity(), getString(R.string.msg_case_registration), Toast.LENGTH_LONG).show();
        } else {
            // The registration date is the value picked in this session or the stored one, never
            // reparsed from the text field. dob is saved exactly as displayed.
            CaseBean bean = new CaseBean(name.getText().toString().trim(), dob.getText().toString().trim(), contactNo.getText().toString().trim(), email.getText().toString().trim(), address.getText().toString().trim(), choice, String.valueOf(registerationDate).trim());

            // A non-numeric rowId throws here, before updateClientDetails runs.
            bean.setID(Long.parseLong(contact_id));
            databaseHelper.updateClientDetails(bean);

            // updated client details
            Bundle bundle = new Bundle();
            bundle.putString("rowId", contact_id);
            SingleClientDetailFragment singleClientDetailFragment = new SingleClientDetailFragment();
            singleClientDetailFragment.setArguments(bundle);
            mainActivity.showFragment(singleClientDetailFragment);

            Toast.makeText(getContext(), "Record Updated Successfully", Toast.LENGTH_LONG).show();
        }
    }

    private boolean isValidEmail(String email) {
        String EMAIL_STRING = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@"
                + "[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        Pattern pattern = Pattern.compile(EMAIL_STRING);
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }

    /**
     * Opens the picker on today's date with the maximum set to now, so the dialog itself offers no
     * future day.
     */
    class RegisterationDatePicker implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Calendar newCalendar = Calendar.getInstance();
            DatePickerDialog fromDatePickerDialog = new DatePickerDialog(getContext(), new RegisterDatePicker(), newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
            fromDatePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
            fromDatePickerDialog.show();
        }

        class RegisterDatePicker implements DatePickerDialog.OnDateSetListener {

            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // The picker's month is zero-based, as Calendar expects. Time of day stays at the
                // current clock time, so the stored milliseconds carry it.
                newDate.set(year, month, dayOfMonth);

                // Today is accepted by comparing formatted day strings and never reaches the
                // millisecond test. A later day shows the registration message and leaves both the
                // text and registerationDate unchanged.
                if (dateFormatter.format(newDate.getTime()).equalsIgnoreCase(dateFormatter.format(System.currentTimeMillis()))) {
                    caseRegisterDate.setText(dateFormatter.format(newDate.getTime()));
                    registerationDate = newDate.getTimeInMillis();
                } else if (newDate.getTimeInMillis() > System.currentTimeMillis()) {
                    Toast.makeText(getActivity(), getString(R.string.msg_case_registration), Toast.LENGTH_LONG).show();
                } else {
                    caseRegisterDate.setText(dateFormatter.format(newDate.getTime()));
                    registerationDate = newDate.getTimeInMillis();
                }
            }
        }
    }

    /**
     * Works like RegisterationDatePicker, but the picked day only updates the dob text; no
     * milliseconds are kept.
     */
    class DateOfBirthPickerFragment implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Calendar newCalendar = Calendar.getInstance();
            DatePickerDialog fromDatePickerDialog = new DatePickerDialog(getContext(), new BirthPicker(), newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
            fromDatePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
            fromDatePickerDialog.show();
        }

        class BirthPicker implements DatePickerDialog.OnDateSetListener {

            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, month, dayOfMonth);

                // Same day-string test as for registration: today is accepted, and a later day
                // only shows the msg_dob message.
                if (dateFormatter.format(newDate.getTime()).equalsIgnoreCase(dateFormatter.format(System.currentTimeMillis()))) {
                    dob.setText(dateFormatter.format(newDate.getTime()));
                } else if (newDate.getTimeInMillis() > System.currentTimeMillis()) {
                    Toast.makeText(getActivity(), getString(R.string.msg_dob), Toast.LENGTH_LONG).show();
                } else {
                    dob.setText(dateFormatter.format(newDate.getTime()));
                }
            }
        }
    }

    /**
     * Writes capitalised "Defendent" or "Petitioner"; any other id leaves choice unchanged.
     */
    class RadioButtonChecker implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {

            if (checkedId == R.id.rbclientDefendent) {
                choice = "Defendent";
            } else if (checkedId == R.id.rbclientPetitioner) {
                choice = "Petitioner";
            }
        }
    }
}
