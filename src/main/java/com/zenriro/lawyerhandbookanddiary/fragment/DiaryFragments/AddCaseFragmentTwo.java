/*
 * Collects the second page of a case's details, checks the fields in a fixed order and hands them,
 * keyed by an existing case id, to CaseDatabaseHelper.updateCasesMoreDetails, then opens the case
 * detail screen. initV fills two in-memory choice lists and attaches pop-up list pickers that copy
 * the chosen entry into the case type or court text field. The submit button reaches
 * addOrUpdateDetail through onClick. Both pickers share the dialog and listView fields, so an item
 * click dismisses whichever dialog was opened last. The "caseId" argument must be present, because
 * both save paths stamp it onto the bean and pass it on as "rowId".
 */
package com.zenriro.lawyerhandbookanddiary.fragment.DiaryFragments;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.zenriro.lawyerhandbookanddiary.R;
import com.zenriro.lawyerhandbookanddiary.adapter.CaseTYpeOptionAdapter;
import com.zenriro.lawyerhandbookanddiary.database.CaseDatabaseHelper;
import com.zenriro.lawyerhandbookanddiary.fragment.BaseFragment;
import com.zenriro.lawyerhandbookanddiary.model.CaseBean;

import java.util.ArrayList;
import java.util.List;

public class AddCaseFragmentTwo extends BaseFragment implements View.OnClickListener {

    /**
     * Fixed choices for the case type picker. The entry "Other" is matched case-insensitively both
     * when picking and when saving, so its spelling must stay in step with those two checks.
     */
    private List<String> caseTypeName;
    List<String> courtName;
    Button btnSubmit;
    /**
     * Parsed once in initV and used both as the id set on the saved bean and as the "rowId" passed
     * to the detail screen.
     */
    private long case_id;
    EditText edt_CaseType, edt_case_description, edt_case_number, edt_caseTypeName, edt_case_sections, edt_court_name, edt_defendents_contact_number, edt_defendents_laywer_name, edt_defendents_name;
    ListView listView;
    /**
     * Each picker click replaces this with a new dialog, and the item listeners dismiss whatever
     * it holds at that moment.
     */
    Dialog dialog;
    CaseDatabaseHelper helper;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.add_new_case_fragment_two, null, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initV(view);
    }

    /**
     * The lists are filled before their pickers become clickable, and case_id is read before the
     * submit listener is attached, so a tap can never see an unset id.
     */
    void initV(View v) {
        getActivity().setTitle(R.string.case_detail);
        helper = new CaseDatabaseHelper(getActivity());
        edt_CaseType = v.findViewById(R.id.caseType);
        edt_case_description = v.findViewById(R.id.caseDescription);
        edt_case_number = v.findViewById(R.id.caseNo);
        edt_caseTypeName = v.findViewById(R.id.caseTypeName);
        edt_case_sections = v.findViewById(R.id.caseSection);
        edt_court_name = v.findViewById(R.id.courtName);
        edt_defendents_contact_number = v.findViewById(R.id.defendentContactNo);
        edt_defendents_laywer_name = v.findViewById(R.id.defendantLawyerName);
        edt_defendents_name = v.findViewById(R.id.defendentName);
        caseTypeName = new ArrayList<>();
        caseTypeName.add("Civil");
        caseTypeName.add("Criminal");
        caseTypeName.add("Revenue");
        caseTypeName.add("Other");
        edt_CaseType.setOnClickListener(new CaseTypeNamePicker());
        courtName = new ArrayList<>();
        courtName.add("Supreme Court");
        courtName.add("High Court");
        courtName.add("District Court");
        courtName.add("Lok Adalat");
        edt_court_name.setOnClickListener(new CourtNamePicker());
        btnSubmit = v.findViewById(R.id.btnSubmit);
        // The id arrives as text. Long.parseLong throws NumberFormatException unless it is plain
        // decimal digits; for example, "12" becomes 12L.
        case_id = Long.parseLong(getArguments().getString("caseId"));
        btnSubmit.setOnClickListener(this);
        adRequest(v.findViewById(R.id.adView));

    }

    /**
     * Opens a title-less dialog that lists caseTypeName through CaseTYpeOptionAdapter and writes
     * the tapped entry into the case type field.
     */
    class CaseTypeNamePicker implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            dialog = new Dialog(getActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.case_type_option);
            listView = dialog.findViewById(R.id.list_item);
            listView.setAdapter(new CaseTYpeOptionAdapter(getActivity(), caseTypeName));
            listView.setOnItemClickListener(new CaseTypePicker());
            dialog.show();

        }

        class CaseTypePicker implements AdapterView.OnItemClickListener {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Picking "Other" shows the extra free-text type field so the user can name the
                // type. Any other choice hides it again, so a later submit no longer asks for it.
                if (caseTypeName.get(position).equalsIgnoreCase("Other")) {
                    edt_CaseType.setText(caseTypeName.get(position));
                    edt_caseTypeName.setVisibility(View.VISIBLE);
                } else {
                    edt_CaseType.setText(caseTypeName.get(position));
                    edt_caseTypeName.setVisibility(View.GONE);
                }
                dialog.dismiss();
            }
        }
    }

    /**
     * Uses the same dialog layout and adapter as the case type picker, fed with courtName instead.
     * A pick only copies the name into the court field.
     */
    class CourtNamePicker implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            dialog = new Dialog(getActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.case_type_option);
            listView = dialog.findViewById(R.id.list_item);
            listView.setAdapter(new CaseTYpeOptionAdapter(getActivity(), courtName));
            listView.setOnItemClickListener(new CourtPicker());
            dialog.show();
        }

        class CourtPicker implements AdapterView.OnItemClickListener {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                edt_court_name.setText(courtName.get(position));
                dialog.dismiss();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSubmit:
                addOrUpdateDetail();
                break;
        }
    }

    /**
     * Checks run top to bottom and stop at the first failure, each with its own toast, so one tap
     * shows at most one message. Section, number and type are checked on every path. The opposing
     * lawyer, name and contact are checked only when the type is not "Other", because the "Other"
     * branch saves before those checks are reached.
     */
    void addOrUpdateDetail() {
        if (edt_case_sections.getText().toString().isEmpty()) {
            Toast.makeText(getContext(), getString(R.string.msg_case_section), Toast.LENGTH_LONG).show();
        } else if (edt_case_number.getText().toString().isEmpty()) {
            Toast.makeText(getActivity(), getString(R.string.msg_case_number), Toast.LENGTH_LONG).show();
        } else if (edt_CaseType.getText().toString().isEmpty()) {
            Toast.makeText(getActivity(), getString(R.string.msg_case_type), Toast.LENGTH_LONG).show();
        } else if (edt_CaseType.getText().toString().equalsIgnoreCase("Other")) {
            if (edt_caseTypeName.getText().toString().isEmpty()) {
                Toast.makeText(getActivity(), getString(R.string.msg_case_type_other), Toast.LENGTH_LONG).show();
                return;
            }
            // Values are passed in this order: section, description, number, court, opposing party
            // name, opposing lawyer, contact, type, then an empty string.
            CaseBean caseBean =new CaseBean(edt_case_sections.getText().toString().trim(), edt_case_description.getText().toString().trim(), edt_case_number.getText().toString().trim(), edt_court_name.getText().toString().trim(),
                    edt_defendents_name.getText().toString().trim(), edt_defendents_laywer_name.getText().toString().trim(), edt_defendents_contact_number.getText().toString().trim(), edt_caseTypeName.getText().toString().trim(), "");
            caseBean.setID(case_id);
            helper.updateCasesMoreDetails(caseBean);
            Toast.makeText(getActivity(), "Case Added Successfully", Toast.LENGTH_LONG).show();
            // The detail screen reads its id under "rowId" as a string, so the long is turned back
            // into text.
            Bundle args = new Bundle();
            args.putString("rowId", String.valueOf(case_id));
            SingleClientDetailFragment fragment = new SingleClientDetailFragment();
            fragment.setArguments(args);
            mainActivity.showFragment(fragment);
        } else if (edt_defendents_laywer_name.getText().toString().isEmpty()) {
            Toast.makeText(getActivity(), getString(R.string.msg_opposite_lawyer), Toast.LENGTH_LONG).show();
        } else if (edt_defendents_name.getText().toString().isEmpty()) {
            Toast.makeText(getActivity(), getString(R.string.msg_opposite_party_name), Toast.LENGTH_LONG).show();
        } else if (edt_defendents_contact_number.getText().toString().isEmpty()) {
            Toast.makeText(getActivity(), getString(R.string.msg_opposite_person_contact_detail), Toast.LENGTH_LONG).show();
        } else {
            // On this path the picked type text is stored as the type.
            CaseBean caseBean =new CaseBean(edt_case_sections.getText().toString().trim(), edt_case_description.getText().toString().trim(), edt_case_number.getText().toString().trim(), edt_court_name.getText().toString().trim(),
                    edt_defendents_name.getText().toString().trim(), edt_defendents_laywer_name.getText().toString().trim(), edt_defendents_contact_number.getText().toString().trim(), edt_CaseType.getText().toString().trim(), "");
            caseBean.setID(case_id);
            helper.updateCasesMoreDetails(caseBean);
            Toast.makeText(getActivity(), "Case Added Successfully", Toast.LENGTH_LONG).show();
            // Same hand-off as the "Other" branch: the id goes back to text under "rowId" before
            // the detail screen is shown.
            Bundle args = new Bundle();
            args.putString("rowId", String.valueOf(case_id));
            SingleClientDetailFragment fragment = new SingleClientDetailFragment();
            fragment.setArguments(args);
            mainActivity.showFragment(fragment);
        }
    }
}
