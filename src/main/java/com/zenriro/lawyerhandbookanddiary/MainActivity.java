/*
 * Hosts the app's screens as fragments swapped into one content container, with a navigation
 * drawer that chooses between the diary and handbook sections or starts the share and rate
 * actions. onCreate sets up the views, both database helpers and an exit ad through initV, shows
 * the handbook first, copies the databases, then wires up the drawer listener. showFragment
 * records each fragment it shows in currentFragment. moveToback reads that field to pick where
 * back goes: a fixed parent screen, a client detail screen rebuilt from the "rowId" argument, or,
 * if nothing matches, the interstitial ad and an exit dialog. onDestroy closes the two database
 * helpers that initV opened.
 */
package com.zenriro.lawyerhandbookanddiary;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;

import com.zenriro.lawyerhandbookanddiary.database.DbQuery;
import com.zenriro.lawyerhandbookanddiary.database.IpcHelper;
import com.zenriro.lawyerhandbookanddiary.fragment.DiaryFragments.AddCaseFragmentOne;
import com.zenriro.lawyerhandbookanddiary.fragment.DiaryFragments.AddCaseFragmentTwo;
import com.zenriro.lawyerhandbookanddiary.fragment.DiaryFragments.AddHearingDateFragment;
import com.zenriro.lawyerhandbookanddiary.fragment.DiaryFragments.CaseStatusDetailFragment;
import com.zenriro.lawyerhandbookanddiary.fragment.DiaryFragments.CaseStatusFragment;
import com.zenriro.lawyerhandbookanddiary.fragment.DiaryFragments.DiaryMainFragment;
import com.zenriro.lawyerhandbookanddiary.fragment.DiaryFragments.EditCaseInfoFragment;
import com.zenriro.lawyerhandbookanddiary.fragment.DiaryFragments.EditClientInfoFragment;
import com.zenriro.lawyerhandbookanddiary.fragment.DiaryFragments.HearingDetailFragment;
import com.zenriro.lawyerhandbookanddiary.fragment.DiaryFragments.HearingNotification;
import com.zenriro.lawyerhandbookanddiary.fragment.DiaryFragments.MeetingFormFragment;
import com.zenriro.lawyerhandbookanddiary.fragment.DiaryFragments.MeetingMainFragment;
import com.zenriro.lawyerhandbookanddiary.fragment.DiaryFragments.SingleClientDetailFragment;
import com.zenriro.lawyerhandbookanddiary.fragment.DiaryFragments.SingleMeetingDetailFragment;
import com.zenriro.lawyerhandbookanddiary.fragment.DiaryFragments.ViewClientFragment;
import com.zenriro.lawyerhandbookanddiary.fragment.DiaryFragments.ViewHearingDateFragment;
import com.zenriro.lawyerhandbookanddiary.fragment.LawFragments.CoiMainFragment;
import com.zenriro.lawyerhandbookanddiary.fragment.LawFragments.CpcMainFragment;
import com.zenriro.lawyerhandbookanddiary.fragment.LawFragments.CrpcMainFragment;
import com.zenriro.lawyerhandbookanddiary.fragment.LawFragments.GujSectionFragment;
import com.zenriro.lawyerhandbookanddiary.fragment.LawFragments.HandbookFragment;
import com.zenriro.lawyerhandbookanddiary.fragment.LawFragments.IeaMainFragment;
import com.zenriro.lawyerhandbookanddiary.fragment.LawFragments.IpcMainFragment;
import com.zenriro.lawyerhandbookanddiary.fragment.LawFragments.SectionDetailFragment;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener
{

    DbQuery dbQuery;
    IpcHelper helper;
    /**
     * Set only inside moveToback, where it holds the "rowId" carried from the leaving fragment to
     * the new SingleClientDetailFragment.
     */
    String id;
    Toolbar toolbar;
    NavigationView navigationView;
    DrawerLayout drawer;
    ActionBarDrawerToggle toggle;
    InterstitialAd mInterstitialAd;
    /**
     * Last fragment passed to showFragment, and the only thing moveToback checks. A fragment put
     * on screen any other way is not seen by back navigation.
     */
    Fragment currentFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        // Must run before createDb and the listener line, because it assigns dbQuery, helper,
        // drawer and navigationView. Calling those first would hit null fields.
        initV();

        showFragment(new HandbookFragment());


        // Any failure here becomes an Error thrown out of onCreate, so the activity does not start
        // without its databases.
        createDb();

        navigationView.setNavigationItemSelectedListener(this);

    }

    // Load an interstitial ad shown on exit.
    private void loadInterstitialAd() {

        // The request registers the test device id held in resources, so that device gets test
        // ads.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(getResources().getString(R.string.test_device)).build();
        mInterstitialAd = new InterstitialAd(getApplicationContext());
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_exit));
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * If the ad has not finished loading, nothing is shown and the exit dialog still appears on
     * its own.
     */
    private void showInterstitial() {
        // Show the ad if it's ready

        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    void initV() {
        toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);


        drawer = findViewById(R.id.drawer_layout);
        // The toggle ties the drawer to the toolbar's drawer icon. syncState then makes the icon
        // match whether the drawer is open or closed right now.
        toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        navigationView = findViewById(R.id.nav_view);
        dbQuery = new DbQuery(this);
        helper = new IpcHelper(this);
        loadInterstitialAd();
    }


    @Override
    public void onBackPressed(){
        moveToback();
    }

    void moveToback(){

        // Checked first, so back closes an open drawer before it changes any screen. After that
        // the instanceof chain runs top to bottom and the first match wins.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }
        else if(currentFragment instanceof AddCaseFragmentOne){
            showFragment(new DiaryMainFragment());
        }
        else if(currentFragment instanceof AddCaseFragmentTwo){
            showFragment(new AddCaseFragmentOne());
        }
        else if(currentFragment instanceof SingleClientDetailFragment){
            showFragment(new DiaryMainFragment());
        }
        else if(currentFragment instanceof EditClientInfoFragment){
            // This branch needs the fragment to have been given arguments containing "rowId". A
            // null argument bundle throws here, and a missing key passes null on to the detail
            // screen.
            Bundle bundle = new Bundle();
            id = currentFragment.getArguments().getString("rowId");
            bundle.putString("rowId", id);
            Log.e("id", "" + id);
            SingleClientDetailFragment singleClientDetailFragment = new SingleClientDetailFragment();
            singleClientDetailFragment.setArguments(bundle);
            showFragment(singleClientDetailFragment);
        }
        else if(currentFragment instanceof AddHearingDateFragment){
            Bundle bundle = new Bundle();
            id = currentFragment.getArguments().getString("rowId");
            bundle.putString("rowId", id);
            Log.e("id", "" + id);
            SingleClientDetailFragment singleClientDetailFragment = new SingleClientDetailFragment();
            singleClientDetailFragment.setArguments(bundle);
            showFragment(singleClientDetailFragment);
        }
        else if(currentFragment instanceof ViewClientFragment){
            showFragment(new DiaryMainFragment());
        }
        else if(currentFragment instanceof ViewHearingDateFragment){
            showFragment(new DiaryMainFragment());
        }
        else if(currentFragment instanceof HearingNotification){
            showFragment(new DiaryMainFragment());
        }
        else if(currentFragment instanceof MeetingFormFragment){
            showFragment(new MeetingMainFragment());
        }
        else if(currentFragment instanceof MeetingMainFragment){
            showFragment(new DiaryMainFragment());
        }
        else if(currentFragment instanceof SingleMeetingDetailFragment){
            showFragment(new MeetingMainFragment());
        }
        else if(currentFragment instanceof HearingDetailFragment){
            Bundle bundle = new Bundle();
            id = currentFragment.getArguments().getString("rowId");
            bundle.putString("rowId", id);
            Log.e("id", "" + id);
            SingleClientDetailFragment singleClientDetailFragment = new SingleClientDetailFragment();
            singleClientDetailFragment.setArguments(bundle);
            showFragment(singleClientDetailFragment);
        }

        else if(currentFragment instanceof IpcMainFragment){
            showFragment(new HandbookFragment());
        }
        else if(currentFragment instanceof CrpcMainFragment){
            showFragment(new HandbookFragment());
        }
        else if(currentFragment instanceof IeaMainFragment){
            showFragment(new HandbookFragment());
        }
        else if(currentFragment instanceof CoiMainFragment){
            showFragment(new HandbookFragment());
        }
        else if(currentFragment instanceof CpcMainFragment){
            showFragment(new HandbookFragment());
        }
        else if(currentFragment instanceof SectionDetailFragment){
            // Section details always return to the handbook, whichever act's list opened them.
            showFragment(new HandbookFragment());
        }
        else if(currentFragment instanceof GujSectionFragment){
            // This is the one handbook screen that steps back to the IPC list instead of the
            // handbook.
            showFragment(new IpcMainFragment());
        }
        else if(currentFragment instanceof CaseStatusFragment){
            // Case status screens go back to the client they belong to, using the same "rowId"
            // hand-off as the editing screens.
            Bundle bundle = new Bundle();
            id = currentFragment.getArguments().getString("rowId");
            bundle.putString("rowId", id);
            Log.e("id", "" + id);
            SingleClientDetailFragment singleClientDetailFragment = new SingleClientDetailFragment();
            singleClientDetailFragment.setArguments(bundle);
            showFragment(singleClientDetailFragment);
        }
        else if(currentFragment instanceof CaseStatusDetailFragment){
            Bundle bundle = new Bundle();
            id = currentFragment.getArguments().getString("rowId");
            bundle.putString("rowId", id);
            Log.e("id", "" + id);
            SingleClientDetailFragment singleClientDetailFragment = new SingleClientDetailFragment();
            singleClientDetailFragment.setArguments(bundle);
            showFragment(singleClientDetailFragment);
        }

        else if(currentFragment instanceof EditCaseInfoFragment){
            Bundle bundle = new Bundle();
            id = currentFragment.getArguments().getString("rowId");
            bundle.putString("rowId", id);
            Log.e("id", "" + id);
            SingleClientDetailFragment singleClientDetailFragment = new SingleClientDetailFragment();
            singleClientDetailFragment.setArguments(bundle);
            showFragment(singleClientDetailFragment);
        }
        else{
            // Reached for DiaryMainFragment, HandbookFragment and any fragment not listed above.
            // The ad and the confirmation dialog start in the same call, and exit happens only if
            // "yes" is chosen.
            showInterstitial();
            exitApp();
        }
    }

    void createDb() {

        try {

            // The two helpers are prepared in order, so a failure in the first means the second is
            // never attempted.
            dbQuery.createDatabase();
            helper.createDB();
            Log.e("db", "copied");

        } catch (Exception ioe) {
            throw new Error("Unable to create database");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both helpers were created in initV, so they are only closed here if onCreate got that
        // far.
        dbQuery.close();
        helper.close();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // Handle navigation view item clicks here.
        switch (menuItem.getItemId()) {
            case R.id.lawyer_diary:
                showFragment(new DiaryMainFragment());
                break;

            case R.id.nav_handbook:
                showFragment(new HandbookFragment());
                break;

            case R.id.nav_share:
                shareApp();
                break;

            case R.id.nav_rate:
                rating();
                break;
        }
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }


    public void showFragment(Fragment fragment) {
        // Assigned before the transaction, so currentFragment names this fragment even if the
        // commit below throws.
        currentFragment = fragment;
        try {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            // replace removes whatever is in the container, and nothing is added to the back
            // stack. That is why back handling is done by hand in moveToback.
            fragmentTransaction.replace(R.id.content, fragment);
            fragmentTransaction.commit();

        } catch ( Exception e ) {
            // A commit after the activity state is saved throws IllegalStateException. Here it is
            // only printed, which leaves the old screen showing.
            e.printStackTrace();
        }

    }

    public void rating(){
        // Opens the store listing for this app's package id in whichever app handles the web link.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                .parse("https://play.google.com/store/apps/details?id="
                        + getPackageName()));
        startActivity(intent);
    }

    void shareApp(){
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        // The app name becomes the subject and is also placed in the message body next to the
        // store link.
        String shareBody = getString(R.string.app_name);
        share.putExtra(Intent.EXTRA_SUBJECT, shareBody);
        share.putExtra(Intent.EXTRA_TEXT, "Hey There!! \n \nTry this awesome app: '"
                + shareBody+"' at:"+"\n \n https://play.google.com/store/apps/details?id="+getPackageName());
        // Allows the chooser to start as a new task. The chooser title is "Share Via".
        share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(Intent.createChooser(share, "Share Via"));
    }


    void exitApp(){

        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        // Because the dialog is cancelable, pressing back or tapping outside it closes it the same
        // way Cancel does.
        builder.setCancelable(true);
        builder.setMessage("Do you want to Exit?");
        builder.setPositiveButton("yes",
                new DialogInterface.OnClickListener() {

                    public void onClick(
                            DialogInterface dialog, int which) {
                        // Closes only this activity. onDestroy then closes the database helpers.
                        MainActivity.this.finish();

                    }

                });
        builder.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {


                    public void onClick(
                            DialogInterface dialog, int which) {
                        dialog.dismiss();


                    }

                });

        // Create and show the AlertDialog
        builder.create().show();

    }

}
