/*
 * Shows the status and remark of one case in two text views. Both values are read from the
 * fragment's "choice" and "remark" arguments, and the "rowId" argument is read as well.
 */
package com.zenriro.lawyerhandbookanddiary.fragment.DiaryFragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenriro.lawyerhandbookanddiary.R;
import com.zenriro.lawyerhandbookanddiary.fragment.BaseFragment;

public class CaseStatusDetailFragment extends BaseFragment {
    /**
     * Filled from the arguments each time the view is created, not from the database.
     */
    String caseStatus, caseRemark, id;
    TextView tvCaseStatus, tvRemark;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.item_case_status, null, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initV(view);

    }

    /**
     * The caller must set the arguments before the fragment is shown, since all three values are
     * read from them here and then copied straight into the text views.
     */
    void initV(View view) {
        getActivity().setTitle("Case Status Detail");
        tvRemark = view.findViewById(R.id.caseRemark);
        tvCaseStatus = view.findViewById(R.id.caseStatus);
        id = getArguments().getString("rowId");
        caseStatus = getArguments().getString("choice");
        caseRemark = getArguments().getString("remark");
        tvCaseStatus.setText(caseStatus);
        tvRemark.setText(caseRemark);
        adRequest(view.findViewById(R.id.adView));
    }
}
