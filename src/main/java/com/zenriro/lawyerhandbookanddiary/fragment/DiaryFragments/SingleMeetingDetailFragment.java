/*
 * Shows one meeting and lets the user call the contact, add them to or open them in the device
 * contacts, or delete the meeting. The meeting's name, contact, date, time and remark all arrive
 * as fragment arguments, with no database read. onViewCreated turns on the options menu, then
 * initV binds the views and copies the arguments into fields, and setDetail writes those fields to
 * the text views. Deletion uses the "mId" argument as the meeting key in the database. Permissions
 * for calling and contact lookup follow the same request-and-recheck flow under code 2803 as the
 * client detail screen.
 */
package com.zenriro.lawyerhandbookanddiary.fragment.DiaryFragments;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenriro.lawyerhandbookanddiary.R;
import com.zenriro.lawyerhandbookanddiary.database.CaseDatabaseHelper;
import com.zenriro.lawyerhandbookanddiary.fragment.BaseFragment;
import com.zenriro.lawyerhandbookanddiary.helper.ContactHelper;

public class SingleMeetingDetailFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Copies of the arguments, set in initV; contact is also the number used for calling and for
     * the contact lookup.
     */
    String name, contact, date, time, remark;
    /**
     * Meeting key from the "mId" argument; Bundle.getInt yields 0 when the key is absent.
     */
    int id;
    CaseDatabaseHelper helper;
    TextView tvName, tvContact, tvDate, tvTime, tvRemark;
    ImageView ivDelete;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.item_meeting_detail, null, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called before initV so the menu callbacks below are enabled for this fragment.
        setHasOptionsMenu(true);
        initV(view);
        setDetail();
    }

    void initV(View view) {
        // Called for its side effect of asking for the permissions when the screen opens; only the
        // boolean result is logged.
        Log.e("checkPermission::", "" + checkPermission());
        getActivity().setTitle(R.string.meeting_info);
        helper = new CaseDatabaseHelper(getActivity());
        tvName = view.findViewById(R.id.tvClientName);
        tvContact = view.findViewById(R.id.clientContactNo);
        tvDate = view.findViewById(R.id.meetingDate);
        tvTime = view.findViewById(R.id.meetingTime);
        tvRemark = view.findViewById(R.id.remark);
        ivDelete = view.findViewById(R.id.deleteClientInfo);
        // getArguments must be non-null, and any missing string key leaves its field null.
        id = getArguments().getInt("mId");
        name = getArguments().getString("name");
        contact = getArguments().getString("contact");
        date = getArguments().getString("date");
        time = getArguments().getString("time");
        remark = getArguments().getString("remark");
        ivDelete.setOnClickListener(this);
        adRequest(view.findViewById(R.id.adView));
    }

    void setDetail() {
        tvName.setText(name);
        tvContact.setText(contact);
        tvDate.setText(date);
        tvTime.setText(time);
        tvRemark.setText(remark);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.deleteClientInfo:
                deleteMeeting();
                break;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Unlike the client screen, this does not call super first. Clearing removes any existing
        // items so only the items of meeting_detail_menu appear.
        menu.clear();
        inflater.inflate(R.menu.meeting_detail_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_call:
                // ACTION_CALL needs CALL_PHONE granted on API 23+, otherwise startActivity throws
                // SecurityException; without it the permissions are asked for again.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    checkPermission();
                    break;
                }
                Intent intent = new Intent(Intent.ACTION_CALL);
                // The contact string goes after "tel:" unchanged. For example, "9876543210" dials
                // tel:9876543210.
                intent.setData(Uri.parse("tel:" + contact));
                startActivity(intent);
                break;
            case R.id.add_contact:
                // The lookup needs READ_CONTACTS; without it the permissions are asked for again.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                    checkPermission();
                    break;
                }
                // When the lookup returns an empty string, the create-contact screen opens
                // prefilled with the number. Otherwise the existing contact is opened by the id
                // found for that number.
                if (ContactHelper.getContactName(contact, mainActivity).equals("")) {
                    try {
                        Intent addIntent = new Intent(ContactsContract.Intents.SHOW_OR_CREATE_CONTACT, Uri.parse("tel:" + contact));
                        addIntent.putExtra(ContactsContract.Intents.EXTRA_FORCE_CREATE, true);
                        startActivity(addIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Intent deviceContact = new Intent(Intent.ACTION_VIEW);
                    Uri uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, String.valueOf(ContactHelper.getContactId(contact, mainActivity)));
                    deviceContact.setData(uri);
                    startActivity(deviceContact);
                }
                break;
        }
        // Every item, matched or not, is reported as handled.
        return true;
    }

    /**
     * Confirmation dialog. "Delete" removes the meeting by id and replaces this screen with
     * MeetingMainFragment; "Cancel" or dismissing the dialog changes nothing.
     */
    void deleteMeeting() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(true);
        builder.setMessage("Do you want to delete this detail?");
        builder.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                helper.deleteMeeting(id);
                mainActivity.showFragment(new MeetingMainFragment());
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

    /**
     * Same rules as the client screen: true below API 23 or when both permissions are held.
     * Otherwise it requests both under 2803 and returns false, or shows a rationale dialog whose
     * "Yes" makes that request.
     */
    boolean checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            int contactpermission = ContextCompat.checkSelfPermission(getContext(),
                    Manifest.permission.READ_CONTACTS);
            int callPermission = ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.CALL_PHONE);

            if (contactpermission != PackageManager.PERMISSION_GRANTED || callPermission != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                        Manifest.permission.READ_CONTACTS) || ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                        Manifest.permission.CALL_PHONE)) {
                    // Fully qualified because the import above names the platform
                    // android.app.AlertDialog, which deleteMeeting uses; this dialog is the
                    // support-library one.
                    final android.support.v7.app.AlertDialog.Builder dialog = new android.support.v7.app.AlertDialog.Builder(getActivity());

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
                // A non-empty result re-runs checkPermission, so a denial brings another request
                // or the rationale dialog at once. An empty array goes to the superclass.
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
}
