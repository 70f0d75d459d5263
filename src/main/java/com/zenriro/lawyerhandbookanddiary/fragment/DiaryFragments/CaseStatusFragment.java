/*
 * Lets the user set the result text and running/closed status of the case whose row id arrives as
 * the "rowId" argument. initV loads that case through CaseDatabaseHelper and seeds choice from its
 * stored status. setDetail then checks the matching radio button and wires the listeners. On save,
 * addStatus writes the result and choice through updateCasesOptions and opens
 * SingleClientDetailFragment for the same row id. choice is the one value shared by the loaded
 * record, ChoicePicker and the save, so initV must run before setDetail.
 */
package com.zenriro.lawyerhandbookanddiary.fragment.DiaryFragments;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import java.util.List;
import java.util.Locale;

public class CaseStatusFragment extends BaseFragment implements View.OnClickListener {
    CaseDatabaseHelper helper;
    EditText edt_result, edt_desposal_date;
    private Button btn_save;
    private RadioButton r_running, r_closed;
    private RadioGroup radio_group;
    private DatePickerDialog fromDatePickerDialog;
    private SimpleDateFormat dateFormatter;
    private Dialog dialog;
    private String case_id;
    private List<CaseBean> singleContact;
    private Bundle bundle;
    private String choice = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated without a parent; the fragment machinery attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.case_status, null, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initV(view);
        setDetail();

    }

    void initV(View view) {
        getActivity().setTitle("Add Case Status");

        helper = new CaseDatabaseHelper(getActivity());
        edt_result = view.findViewById(R.id.edt_case_result);

        radio_group = view.findViewById(R.id.radio_running_closed);

        r_running = view.findViewById(R.id.running);
        r_closed = view.findViewById(R.id.closed);

        btn_save = view.findViewById(R.id.btnSubmit);
        // Callers must put the row id under "rowId" as a String; addStatus later runs it through
        // Long.parseLong, so it must be a decimal number.
        case_id = getArguments().getString("rowId");
        singleContact = new ArrayList<>();
        singleContact = helper.getSingleCases(case_id);
        // The stored status is the starting choice, so setDetail checks its button and saving
        // without a new pick keeps it.
        if (!singleContact.isEmpty()) {
            choice = singleContact.get(0).getCase_Status();
        }
        dateFormatter=new SimpleDateFormat("dd,MM,yyyy", Locale.US);

        adRequest(view.findViewById(R.id.adView));
    }

    void setDetail() {
        // Comparison ignores case, so a stored "Closed" checks r_closed; any other non-empty value
        // leaves both buttons unchecked while choice keeps it, and addStatus writes it back
        // unchanged unless the user picks.
        if (!choice.equalsIgnoreCase("")) {
            if (choice.equalsIgnoreCase("running") || choice.equalsIgnoreCase("closed")) {
                if (choice.equalsIgnoreCase("running")) {
                    // Seeding happens before the group listener is attached, so this setChecked
                    // does not reach ChoicePicker.
                    r_running.setChecked(true);
                } else {
                    r_closed.setChecked(true);
                }

            }
        }

        // From here on choice follows the radio group; until a button is checked it keeps the
        // stored status.
        radio_group.setOnCheckedChangeListener(new ChoicePicker());

        btn_save.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnSubmit) {
            addStatus();
        }
    }

    /**
     * Nothing is validated: an empty result text and a status never set ("") are written as they
     * are.
     */
    void addStatus() {

        // The result text is trimmed, so a field of only spaces is stored as an empty string.
        CaseBean bean = new CaseBean(edt_result.getText().toString().trim(),choice);

        // Long.parseLong throws NumberFormatException if rowId is not a decimal number; in that
        // case nothing is written.
        bean.setID(Long.parseLong(case_id));
        helper.updateCasesOptions(bean);

        // case status updated so show client details

        bundle = new Bundle();
        bundle.putString("rowId", case_id);
        SingleClientDetailFragment singleClientDetailFragment = new SingleClientDetailFragment();
        singleClientDetailFragment.setArguments(bundle);
        mainActivity.showFragment(singleClientDetailFragment);

        Toast.makeText(getActivity(), "case Status updated successfully", Toast.LENGTH_SHORT).show();
    }

    /**
     * Maps the checked button id to lower-case "running" or "closed", the spellings setDetail
     * matches. Any other id leaves choice as it was.
     */
    class ChoicePicker implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {

            if (checkedId == R.id.running) {
                choice = "running";
            } else if (checkedId == R.id.closed) {
                choice = "closed";
            }
        }
    }
}
