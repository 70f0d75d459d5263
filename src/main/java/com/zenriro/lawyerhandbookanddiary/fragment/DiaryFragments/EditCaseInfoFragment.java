/*
 * Edits a case's details (sections, number, description, court, opposing party, their lawyer and
 * contact, case type) for the row id passed as "rowId". It reuses the add_new_case_fragment_two
 * layout. initV finds the fields and loads the record, setDetails copies the first record into the
 * fields and enables submit, and updateDetails writes them back with updateCasesMoreDetails before
 * opening SingleClientDetailFragment for the same row. setDetails needs initV's record list to be
 * non-empty, since every field reads get(0).
 */
package com.zenriro.lawyerhandbookanddiary.fragment.DiaryFragments;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.zenriro.lawyerhandbookanddiary.R;
import com.zenriro.lawyerhandbookanddiary.database.CaseDatabaseHelper;
import com.zenriro.lawyerhandbookanddiary.fragment.BaseFragment;
import com.zenriro.lawyerhandbookanddiary.model.CaseBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class EditCaseInfoFragment extends BaseFragment implements View.OnClickListener {

    ListView listView;
    Dialog dialog;

    private Bundle bundle;

    CaseDatabaseHelper helper;
    private long case_id;
    EditText edt_caseTypeName, edt_case_sections, edt_court_name, edt_defendents_name, edt_defendents_laywer_name, edt_defendents_contact_number, edt_CaseType, edt_case_number, edt_case_description;
    Button btnSubmit;
    private SimpleDateFormat dateFormatter;
    private List<String> caseTypeName;
    List<String> courtName;

    private String contact_id = "";
    private List<CaseBean> singleContact;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.add_new_case_fragment_two, null, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initV(view);
        setDetails();

    }

    void initV(View view) {
        getActivity().setTitle(R.string.edit_case_info);
        helper = new CaseDatabaseHelper(getActivity());

        edt_CaseType = view.findViewById(R.id.caseType);
        edt_case_description = view.findViewById(R.id.caseDescription);
        edt_case_number = view.findViewById(R.id.caseNo);
        edt_caseTypeName = view.findViewById(R.id.caseTypeName);
        edt_case_sections = view.findViewById(R.id.caseSection);
        edt_court_name = view.findViewById(R.id.courtName);
        edt_defendents_contact_number = view.findViewById(R.id.defendentContactNo);
        edt_defendents_laywer_name = view.findViewById(R.id.defendantLawyerName);
        edt_defendents_name = view.findViewById(R.id.defendentName);
        btnSubmit = view.findViewById(R.id.btnSubmit);

        // Kept as a String for getSingleCases and the next screen; it is parsed to a long only
        // when saving.
        contact_id = getArguments().getString("rowId");
        singleContact = new ArrayList<>();
        singleContact = helper.getSingleCases(contact_id);

        adRequest(view.findViewById(R.id.adView));
    }

    void setDetails() {
        // An empty result from getSingleCases makes get(0) throw IndexOutOfBoundsException here,
        // so the row id must name an existing case.
        edt_case_sections.setText(singleContact.get(0).getCase_Section());
        edt_case_number.setText(singleContact.get(0).getCaseNumber());
        edt_case_description.setText(singleContact.get(0).getDescription());
        edt_court_name.setText(singleContact.get(0).getCourtName());
        edt_defendents_name.setText(singleContact.get(0).getOpposition_person_name());
        edt_defendents_laywer_name.setText(singleContact.get(0).getOpposition_lawyer());
        edt_CaseType.setText(singleContact.get(0).getCase_type());
        edt_defendents_contact_number.setText(singleContact.get(0).getOpposition_person_contact_number());
        btnSubmit.setOnClickListener(this);
    }

    void updateDetails() {
        // All nine arguments are Strings passed by position: sections, description, number, court,
        // defendant name, defendant lawyer, defendant contact, case type, then an empty string. A
        // swap against the constructor's order still compiles. Nothing is validated, so empty
        // fields are stored as empty text.
        CaseBean bean = new CaseBean(edt_case_sections.getText().toString().trim(), edt_case_description.getText().toString().trim(), edt_case_number.getText().toString().trim(), edt_court_name.getText().toString().trim(), edt_defendents_name.getText().toString().trim(), edt_defendents_laywer_name.getText().toString().trim(), edt_defendents_contact_number.getText().toString().trim(), edt_CaseType.getText().toString().trim(), "");

        // Throws NumberFormatException before any update if rowId is not a decimal number.
        bean.setID(Long.parseLong(contact_id));
        helper.updateCasesMoreDetails(bean);

        // updated successfully show client details fragment

        bundle = new Bundle();
        bundle.putString("rowId", contact_id);
        final SingleClientDetailFragment singleClientDetailFragment = new SingleClientDetailFragment();
        singleClientDetailFragment.setArguments(bundle);
        mainActivity.showFragment(singleClientDetailFragment);

        Toast.makeText(getContext(), "Details Updated Successfully", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnSubmit) {
            updateDetails();
        }
    }
}
