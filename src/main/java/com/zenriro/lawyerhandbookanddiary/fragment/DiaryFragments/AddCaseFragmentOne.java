/*
 * Collects a client's details for a new case, saves them through CaseDatabaseHelper and moves on
 * to AddCaseFragmentTwo, passing the case id as a string under caseId. onViewCreated binds the
 * views, then setInfo wires two date pickers, the petitioner or defendant radio group and the Next
 * button. The date pickers write the chosen day as text, and the registration picker also keeps
 * that moment in milliseconds. On the first Next, every field is checked in turn and a new row is
 * inserted whose id goes into case_id; once case_id is set, Next rebuilds the bean with that id,
 * updates the row and opens the next screen again.
 */
package com.zenriro.lawyerhandbookanddiary.fragment.DiaryFragments;

import android.app.DatePickerDialog;
import android.os.Bundle;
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
import com.google.android.gms.ads.InterstitialAd;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AddCaseFragmentOne extends BaseFragment implements View.OnClickListener {
    EditText name, dob, contactNo, email, address, caseRegisterDate;
    RadioGroup radioGroup;
    RadioButton rbPetitioner, rbDefendent;
    /**
     * Milliseconds of the chosen registration date; 0 until a date is picked or parsed, and saved
     * as its decimal string.
     */
    long registerationDate = 0;
    Button btnNext;
    /**
     * Side the client represents, Petitioner or Defendent; stays empty when no button is picked,
     * and no check requires it.
     */
    String choice = "";
    InterstitialAd mInterstitialAd;
    CaseDatabaseHelper databaseHelper;
    private SimpleDateFormat dateFormatter;
    String st_case_registration_date = "", st_contact_number = "";
    private String st_address = "", st_client_name = "", st_email = "", st_representing = "";
    /**
     * 0 means no case has been saved yet; after the first save it holds the id returned by addCase
     * and sends Next down the update branch.
     */
    private long case_id;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.add_new_case_fragment_one, null, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initV(view);
        setInfo();
    }

    void initV(View view) {
        getActivity().setTitle(R.string.client_info);
        databaseHelper = new CaseDatabaseHelper(getActivity());
        name = view.findViewById(R.id.clientName);
        btnNext = view.findViewById(R.id.btnNext);

        dob = view.findViewById(R.id.clientDob);
        contactNo = view.findViewById(R.id.clientContactNo);
        email = view.findViewById(R.id.clientEmail);
        address = view.findViewById(R.id.clientAddress);
        caseRegisterDate = view.findViewById(R.id.caseRegisterDate);
        radioGroup = view.findViewById(R.id.rbGroup);
        rbPetitioner = view.findViewById(R.id.rbclientPetitioner);
        rbDefendent = view.findViewById(R.id.rbclientDefendent);
        // Day, month and four-digit year joined by commas; the same formatter writes the date
        // fields and parses the registration text back.
        dateFormatter = new SimpleDateFormat("dd,MM,yyyy", Locale.US);
        adRequest(view.findViewById(R.id.adView));

    }

    /**
     * Each field's current text is read and written back, so text the restored views already hold
     * is kept in the st_ fields.
     */
    void setInfo() {

        st_client_name = name.getText().toString();
        name.setText(st_client_name);

        st_contact_number = contactNo.getText().toString();
        contactNo.setText(st_contact_number);

        st_email = email.getText().toString();
        email.setText(st_email);

        st_address = address.getText().toString();
        address.setText(st_address);

        st_case_registration_date = caseRegisterDate.getText().toString();
        caseRegisterDate.setText(st_case_registration_date);

        dob.setOnClickListener(new DateOfBirthPickerFragment());
        caseRegisterDate.setOnClickListener(new RegisterationDatePicker());

        // Only Defendent or Petitioner, in any case, checks a button; any other value leaves the
        // group as it is.
        if (!st_representing.equalsIgnoreCase("") && (st_representing.equalsIgnoreCase("defendent") || st_representing.equalsIgnoreCase("petitioner"))) {
            if (st_representing.equalsIgnoreCase("defendent")) {
                rbDefendent.setChecked(true);
            } else {
                rbPetitioner.setChecked(true);
            }
        }

        radioGroup.setOnCheckedChangeListener(new RadioButtonChecker());
        btnNext.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnNext) {
            addOrUpdateClientInfo();
        }
    }

    void addOrUpdateClientInfo() {

        if (case_id == 0) {
            // The checks run in this order and only the first failing one shows its message;
            // nothing is saved until all pass.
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
                // Keeping the returned id here makes later presses of Next on this fragment update
                // that row instead of inserting another.
                case_id = databaseHelper.addCase(
                        new CaseBean(name.getText().toString().trim(),
                                dob.getText().toString().trim(),
                                contactNo.getText().toString().trim(),
                                email.getText().toString().trim(),
                                address.getText().toString().trim(),
                                choice.trim(),
                                String.valueOf(registerationDate).trim()
                        ));
                Bundle bundle = new Bundle();
                bundle.putString("caseId", String.valueOf(case_id));
                AddCaseFragmentTwo fragment = new AddCaseFragmentTwo();
                fragment.setArguments(bundle);
                mainActivity.showFragment(fragment);
            }
        } else {
            try {
                // Parsing the shown text gives the start of that day, while the picker stores the
                // time of day it was used; if parsing fails the exception is printed and the
                // earlier value is kept.
                registerationDate = dateFormatter.parse(caseRegisterDate.getText().toString()).getTime();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // No field checks run on this path. The bean carries case_id, the row saved first.
            CaseBean bean = new CaseBean(name.getText().toString().trim(),
                    dob.getText().toString().trim(),
                    contactNo.getText().toString().trim(),
                    email.getText().toString().trim(),
                    address.getText().toString().trim(),
                    choice.trim(),
                    String.valueOf(registerationDate).trim()
            );
            bean.setID(case_id);
            databaseHelper.updateClientDetails(bean);
            Bundle bundle = new Bundle();
            bundle.putString("caseId", String.valueOf(case_id));
            AddCaseFragmentTwo fragment = new AddCaseFragmentTwo();
            fragment.setArguments(bundle);
            mainActivity.showFragment(fragment);
        }
    }

    private boolean isValidEmail(String email) {
        String EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@"
                + "[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        Pattern pattern = Pattern.compile(EMAIL_PATTERN);
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }


    /**
     * Opens a picker set to today and capped at today, with BirthPicker handling the chosen date.
     */
    class DateOfBirthPickerFragment implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            final Calendar calendar = Calendar.getInstance();
            DatePickerDialog dialog = new DatePickerDialog(getContext(), new BirthPicker(), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
            dialog.show();

        }

        class BirthPicker implements DatePickerDialog.OnDateSetListener {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                Calendar calendar = Calendar.getInstance();
                // month is 0-based in DatePicker, the same base Calendar.set expects.
                calendar.set(year, month, dayOfMonth);

                // Comparing formatted day strings first accepts today whatever time of day the
                // Calendar carries.
                if (dateFormatter.format(calendar.getTime()).equalsIgnoreCase(dateFormatter.format(System.currentTimeMillis()))) {
                    dob.setText(dateFormatter.format(calendar.getTime()));
                } else if (calendar.getTimeInMillis() > System.currentTimeMillis()) {
                    Toast.makeText(getActivity(), getString(R.string.msg_dob), Toast.LENGTH_LONG).show();
                } else {
                    dob.setText(dateFormatter.format(calendar.getTime()));
                }
            }
        }
    }

    /**
     * Same flow as the birth date picker, but a chosen day is also stored in registerationDate for
     * the save.
     */
    class RegisterationDatePicker implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            final Calendar calendar = Calendar.getInstance();
            DatePickerDialog dialog = new DatePickerDialog(getContext(), new RegisterDatePicker(), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
            dialog.show();
        }

        class RegisterDatePicker implements DatePickerDialog.OnDateSetListener {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {

                Calendar calendar = Calendar.getInstance();
                calendar.set(year, month, dayOfMonth);

                if (dateFormatter.format(calendar.getTime()).equalsIgnoreCase(dateFormatter.format(System.currentTimeMillis()))) {
                    caseRegisterDate.setText(dateFormatter.format(calendar.getTime()));
                    // calendar.set changes only the date fields, so this keeps the current time of
                    // day alongside the picked day.
                    registerationDate = calendar.getTimeInMillis();
                } else if (calendar.getTimeInMillis() > System.currentTimeMillis()) {
                    // A future day shows a message and leaves both the text and registerationDate
                    // unchanged.
                    Toast.makeText(getActivity(), getString(R.string.msg_case_registration), Toast.LENGTH_LONG).show();
                } else {
                    caseRegisterDate.setText(dateFormatter.format(calendar.getTime()));
                    registerationDate = calendar.getTimeInMillis();
                }
            }
        }

    }

    /**
     * Turns the checked button id into the side text stored in the case; an id matching neither
     * button leaves choice as it was.
     */
    class RadioButtonChecker implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
            if (checkedId == R.id.rbclientDefendent) {
                choice = "Defendent";
            } else if (checkedId == R.id.rbclientPetitioner) {
                choice = "Petitioner";
            }
            // setInfo restores the side from this, so it holds the newest pick.
            st_representing = choice;
        }
    }
}
