/*
 * Shows one client's stored case, with its hearings and status entries, and lets the user call,
 * email, add to contacts, edit or delete that client. onViewCreated runs initV, which reads the
 * "rowId" argument and loads the client record. setDetails then fills the text views from the
 * first record, and setList and setCaseDetail load the hearing and status lists for the same id.
 * contact_id is the key shared by every database call and every bundle handed to the next screen.
 * Phone and contact actions depend on READ_CONTACTS and CALL_PHONE, which checkPermission requests
 * together under code 2803 and re-checks when results arrive.
 */
package com.zenriro.lawyerhandbookanddiary.fragment.DiaryFragments;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenriro.lawyerhandbookanddiary.R;
import com.zenriro.lawyerhandbookanddiary.adapter.CaseStatusAdapter;
import com.zenriro.lawyerhandbookanddiary.adapter.HearingAdapter;
import com.zenriro.lawyerhandbookanddiary.database.CaseDatabaseHelper;
import com.zenriro.lawyerhandbookanddiary.fragment.BaseFragment;
import com.zenriro.lawyerhandbookanddiary.helper.ContactHelper;
import com.zenriro.lawyerhandbookanddiary.model.CaseBean;
import com.zenriro.lawyerhandbookanddiary.model.HearingBean;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class SingleClientDetailFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Row id from the "rowId" argument; every query here and every fragment opened from this
     * screen receives it.
     */
    String contact_id;
    CaseDatabaseHelper databaseHelper;
    /**
     * Reused by onClick, which replaces it with a fresh Bundle on each tap before filling it.
     */
    Bundle bundle;
    ImageView editClientInfo, editCaseInfo, addDate, addStatus;
    ListView listView, caseList;
    List<HearingBean> hearingList;
    HearingAdapter hearingAdapter;
    CaseStatusAdapter statusAdapter;
    List<CaseBean> caseBeanList;
    /**
     * Result of getSingleCases for contact_id. All code here reads only index 0, so an empty
     * result makes each get(0) throw IndexOutOfBoundsException.
     */
    private List<CaseBean> singleContact;
    TextView tvClientType, tvCaseDescription, tvClientName, tvClientContactNo, tvClientEmail, tvCaseRegistrationDate, tvCaseSection, tvCourtName, tvCaseType, tvCaseNo;
    /**
     * Set in initV to the pattern "dd,MM,yyyy" in Locale.US, so day, month and year are separated
     * by commas.
     */
    DateFormat dateFormatter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent and not attached; the fragment manager adds the returned view
        // itself.
        return inflater.inflate(R.layout.fragment_case_detail, null, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initV must run first: it binds the views, reads contact_id and loads singleContact, and
        // every call below uses these.
        initV(view);
        // A failure in setDetails, such as an empty record list or a registration date that is not
        // a number, is caught here so the two lists below still load. Text views after the failing
        // line keep their layout text.
        try {
            setDetails();
        } catch (Exception e) {
            e.printStackTrace();
        }
        setList();
        setCaseDetail();
    }

    void initV(View view) {
        // The call is made for its side effect: opening this screen asks for the contact and call
        // permissions if either is missing. The log only records the boolean.
        Log.e("checkPermission::", "" + checkPermission());
        getActivity().setTitle(R.string.title_case_detail);
        // getArguments must be non-null; a missing "rowId" key gives a null id, which is then
        // passed to every database call.
        contact_id = getArguments().getString("rowId");
        databaseHelper = new CaseDatabaseHelper(getContext());
        tvClientName = view.findViewById(R.id.tvClientName);
        tvClientContactNo = view.findViewById(R.id.clientContactNo);
        tvClientEmail = view.findViewById(R.id.clientEmail);
        tvClientType = view.findViewById(R.id.clientType);
        tvCaseRegistrationDate = view.findViewById(R.id.caseRegisterDate);
        // Replaced by the query result at the end of initV; the empty list only holds until then.
        singleContact = new ArrayList<>();
        dateFormatter = new SimpleDateFormat("dd,MM,yyyy", Locale.US);
        tvCaseSection = view.findViewById(R.id.tvCaseSection);
        tvCaseDescription = view.findViewById(R.id.tvDescription);
        tvCaseNo = view.findViewById(R.id.tvCaseNo);
        tvCaseType = view.findViewById(R.id.tvCaseType);
        tvCourtName = view.findViewById(R.id.tvCourtName);
        editClientInfo = view.findViewById(R.id.editClientInfo);
        editClientInfo.setOnClickListener(this);
        editCaseInfo = view.findViewById(R.id.editCaseInfo);
        editCaseInfo.setOnClickListener(this);
        addDate = view.findViewById(R.id.ivAddDate);
        addDate.setOnClickListener(this);
        addStatus = view.findViewById(R.id.ivAddStatus);
        addStatus.setOnClickListener(this);
        listView = view.findViewById(R.id.list_item);
        hearingList = new ArrayList<>();
        caseList = view.findViewById(R.id.list_status);
        caseBeanList = new ArrayList<>();
        // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called for this fragment.
        setHasOptionsMenu(true);
        singleContact = databaseHelper.getSingleCases(contact_id);
        adRequest(view.findViewById(R.id.adView));
    }

    void setList() {
        // Replaces the empty list made in initV; the adapter and HearDetail both read this same
        // list object.
        hearingList = databaseHelper.getAllHearings(contact_id);
        hearingAdapter = new HearingAdapter(getActivity(), hearingList);
        listView.setAdapter(hearingAdapter);
        hearingAdapter.notifyDataSetChanged();
        listView.setOnItemClickListener(new HearDetail());
    }

    void setCaseDetail() {
        // Same pattern as setList: StatusDetail indexes caseBeanList, the list the adapter was
        // built on, so row positions line up.
        caseBeanList = databaseHelper.getSingleCaseStatus(contact_id);
        statusAdapter = new CaseStatusAdapter(caseBeanList, getActivity());
        caseList.setAdapter(statusAdapter);
        statusAdapter.notifyDataSetChanged();
        caseList.setOnItemClickListener(new StatusDetail());
    }

    /**
     * Opens HearingDetailFragment for the tapped hearing, passing its fields plus the client's row
     * id, the client's registration date string and the row position.
     */
    class HearDetail implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            Bundle bundle = new Bundle();
            // The position indexes hearingList directly. setList builds the adapter over this same
            // list, so positions match only while both refer to it.
            bundle.putString("record_id", String.valueOf(hearingList.get(position).get_id()));
            bundle.putString("rowId", contact_id);
            bundle.putString("case_number", hearingList.get(position).getCase_number());
            bundle.putString("hearing_date", hearingList.get(position).getHearing_Date());
            bundle.putString("case_description", hearingList.get(position).getCase_description());
            bundle.putString("next_hearing_date", hearingList.get(position).getNext_hearing_date());
            bundle.putString("court_name", hearingList.get(position).getCourt_name());
            bundle.putString("judge_name", hearingList.get(position).getJudge_name());
            // Unlike the add-date bundle built in onClick, this passes the stored registration
            // value unformatted, as read from the client record.
            bundle.putString("registerationdate", singleContact.get(0).getRegisteration_date());
            bundle.putInt("List_Position", position);
            HearingDetailFragment f = new HearingDetailFragment();
            f.setArguments(bundle);
            mainActivity.showFragment(f);
        }
    }

    /**
     * Opens CaseStatusDetailFragment with the tapped status row's status text and remark under the
     * keys "choice" and "remark".
     */
    class StatusDetail implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            Bundle b = new Bundle();
            b.putString("rowId", contact_id);
            b.putString("choice", caseBeanList.get(position).getCase_Status());
            b.putString("remark", caseBeanList.get(position).getRemark());
            CaseStatusDetailFragment f = new CaseStatusDetailFragment();
            f.setArguments(b);
            mainActivity.showFragment(f);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing first drops any items already in the menu, so only the items of
        // client_detail_menu show.
        menu.clear();
        inflater.inflate(R.menu.client_detail_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_call:
                // ACTION_CALL dials without confirmation. It needs CALL_PHONE granted on API 23+,
                // otherwise startActivity throws SecurityException; without it the permissions
                // are asked for again.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    checkPermission();
                    break;
                }
                Intent cIntent = new Intent(Intent.ACTION_CALL);
                // The stored contact number is put after "tel:" unchanged. For example,
                // "9876543210" becomes "tel:9876543210".
                cIntent.setData(Uri.parse("tel:" + singleContact.get(0).getContactNumber()));
                startActivity(cIntent);
                break;
            case R.id.action_email:
                sendEmail();
                break;
            case R.id.action_delete:
                deleteClient();
                break;
            case R.id.action_addPerson:
                // The lookup needs READ_CONTACTS; without it the permissions are asked for again.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                    checkPermission();
                    break;
                }
                // When the name lookup returns an empty string, the create-contact screen opens
                // prefilled with the number, and EXTRA_FORCE_CREATE skips the search for an
                // existing match. Any other result opens the existing contact by the id the helper
                // finds for that number.
                if (ContactHelper.getContactName(singleContact.get(0).getContactNumber(), mainActivity).equals("")) {
                    try {
                        Intent addIntent = new Intent(ContactsContract.Intents.SHOW_OR_CREATE_CONTACT, Uri.parse("tel:" + singleContact.get(0).getContactNumber()));
                        addIntent.putExtra(ContactsContract.Intents.EXTRA_FORCE_CREATE, true);
                        startActivity(addIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Uri uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, String.valueOf(ContactHelper.getContactId(singleContact.get(0).getContactNumber(), mainActivity)));
                    intent.setData(uri);
                    startActivity(intent);
                }
                break;
        }

        // true is returned for every item, including ids not matched above, so the selection is
        // reported as handled either way.
        return true;
    }

    /**
     * Throws at the first failing step, either get(0) on an empty list or parseLong on a
     * registration date that is not a whole number; onViewCreated catches it.
     */
    void setDetails() throws Exception {
        tvClientName.setText(singleContact.get(0).getClientName());
        tvClientContactNo.setText(singleContact.get(0).getContactNumber());
        tvClientEmail.setText(singleContact.get(0).getClientEmail());
        tvClientType.setText(singleContact.get(0).getRepresenting());
        Calendar calendar = Calendar.getInstance();
        // The registration date is stored as epoch milliseconds in text form. For example,
        // "86400000" parses to 86,400,000 ms, one day after the epoch, and the formatter below
        // prints "02,01,1970" when the device time zone is UTC.
        calendar.setTimeInMillis(Long.parseLong(singleContact.get(0).getRegisteration_date()));
        // The Calendar only passes the number through; DateFormat.format(Object) accepts a Number
        // and treats it as milliseconds.
        tvCaseRegistrationDate.setText(dateFormatter.format(calendar.getTimeInMillis()));
        tvCaseSection.setText(singleContact.get(0).getCase_Section());
        tvCaseDescription.setText(singleContact.get(0).getDescription());
        tvCaseNo.setText(singleContact.get(0).getCaseNumber());
        tvCaseType.setText(singleContact.get(0).getCase_type());
        tvCourtName.setText(singleContact.get(0).getCourtName());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.editClientInfo:
                bundle = new Bundle();
                bundle.putString("rowId", contact_id);
                EditClientInfoFragment editClientInfoFragment = new EditClientInfoFragment();
                editClientInfoFragment.setArguments(bundle);
                mainActivity.showFragment(editClientInfoFragment);
                break;
            case R.id.editCaseInfo:
                bundle = new Bundle();
                bundle.putString("rowId", contact_id);
                EditCaseInfoFragment editCaseInfoFragment = new EditCaseInfoFragment();
                editCaseInfoFragment.setArguments(bundle);
                mainActivity.showFragment(editCaseInfoFragment);
                break;
            case R.id.ivAddDate:
                bundle = new Bundle();
                // These values come from the text views, so the registration date reaches
                // AddHearingDateFragment already formatted as "dd,MM,yyyy", not as milliseconds.
                // If setDetails failed, they hold the layout's initial text.
                bundle.putString("casenumber", tvCaseNo.getText().toString());
                bundle.putString("rowId", contact_id);
                bundle.putString("registrationDate", tvCaseRegistrationDate.getText().toString());

                AddHearingDateFragment fragment = new AddHearingDateFragment();
                fragment.setArguments(bundle);
                mainActivity.showFragment(fragment);
                break;
            case R.id.ivAddStatus:
                bundle = new Bundle();
                bundle.putString("rowId", contact_id);
                CaseStatusFragment caseStatusFragment = new CaseStatusFragment();
                caseStatusFragment.setArguments(bundle);
                mainActivity.showFragment(caseStatusFragment);
                break;
        }
    }

    void sendEmail() {
        // ACTION_SENDTO with a bare "mailto:" limits the choice to apps that handle mail. The
        // recipient goes in EXTRA_EMAIL, which must be a String array.
        Intent email = new Intent(Intent.ACTION_SENDTO);
        email.setData(Uri.parse("mailto:"));
        email.putExtra(Intent.EXTRA_EMAIL, new String[]{singleContact.get(0).getClientEmail()});
        try {
            // If no app can take the intent, ActivityNotFoundException is caught and a toast is
            // shown instead.
            startActivityForResult(Intent.createChooser(email, getString(R.string.mail_choser)), 12345);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getActivity(), R.string.email_client, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Returns true below API 23, where permissions are granted at install, or when both are held.
     * Otherwise it requests both under code 2803 and returns false. If the system reports that a
     * rationale should be shown, a dialog whose "Yes" makes that request appears instead.
     */
    boolean checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            int contactpermission = ContextCompat.checkSelfPermission(getContext(),
                    Manifest.permission.READ_CONTACTS);
            int callPermission = ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.CALL_PHONE);

            // Both permissions are requested whenever either is missing, so one that is already
            // held is asked for again alongside the other.
            if (contactpermission != PackageManager.PERMISSION_GRANTED || callPermission != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                        Manifest.permission.READ_CONTACTS) || ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                        Manifest.permission.CALL_PHONE)) {
                    final AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());

                    // The dialog has no negative button, so cancelling it makes no request; the
                    // method returns false either way.
                    dialog.setCancelable(true);
                    dialog.setTitle("Permission necessary");
                    dialog.setMessage("Permission is necessary...!!!");
                    dialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.CALL_PHONE},
                                    2803);
                        }
                    });
                    dialog.create().show();
                } else {
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.CALL_PHONE}, 2803);
                }
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 2803:
                // A non-empty result array re-runs checkPermission. A denial then leads straight
                // to a new request or the rationale dialog, while a grant returns true with no
                // further action. An empty array, as when the request is interrupted, goes to the
                // superclass.
                if (grantResults.length > 0) {
                    checkPermission();
                } else {
                    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
                break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Asks for confirmation first. Only "Delete" removes the client by contact_id and replaces
     * this screen with ViewClientFragment; "Cancel" or a tap outside leaves everything unchanged.
     */
    void deleteClient() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(true);
        builder.setMessage("Do you want to delete this detail?");
        builder.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                databaseHelper.deleteClient(contact_id);
                mainActivity.showFragment(new ViewClientFragment());
            }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.dismiss();
            }
        });

        builder.create().show();
    }
}
