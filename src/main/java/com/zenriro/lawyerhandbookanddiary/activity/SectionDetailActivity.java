/*
 * Shows one law section that arrives by intent, with a banner ad, an interstitial ad, a speak
 * action and a share action. initV reads the section number and text into fields that both the
 * display and shareSection use. It also starts a TextToSpeech engine, and the SpeakSection
 * listener sets US English on it once the engine is ready. The engine is shut down in onStop and
 * rebuilt in onRestart, so the speak action always uses the current instance.
 */
package com.zenriro.lawyerhandbookanddiary.activity;

import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.zenriro.lawyerhandbookanddiary.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Locale;

public class SectionDetailActivity extends AppCompatActivity {


    TextView mtvSectionDetail;
    Toolbar toolbar;
    String sectionNo, sectionDetail;
    TextToSpeech textToSpeech;
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_section_detail);
        initV();
        // Requested after initV so the ad loads while the user reads; showInterstitial checks
        // isLoaded, so an ad that is still loading means none is shown on exit.
        loadInterstitialAd();
    }

    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(getResources().getString(R.string.test_device))
                .build();

        mInterstitialAd = new InterstitialAd(getApplicationContext());
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_section_detail));
        mInterstitialAd.loadAd(adRequest);


    }

    private void showInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    void initV() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mtvSectionDetail = findViewById(R.id.tvSectionDetail);
        // These keys must match the sender; GujSectionAdapter sends "Section " plus the number,
        // e.g. "Section 302", which becomes the toolbar title and the share subject.
        sectionNo = getIntent().getStringExtra("Section_No");
        sectionDetail = getIntent().getStringExtra("section_detail");
        setTitle(sectionNo);
        mtvSectionDetail.setText(sectionDetail);
        // Until SpeakSection.onInit runs, the engine is not ready, so an early speak request may
        // produce no sound.
        textToSpeech = new TextToSpeech(getApplicationContext(), new SpeakSection());
        // Any exception from banner setup is caught here, so the title, text and speech engine set
        // above stay in place.
        try {

            AdView mAdView = findViewById(R.id.adView);


            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice(getResources().getString(R.string.test_device))
                    .build();
            mAdView.loadAd(adRequest);
        } catch (Exception e) {

        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.section_detail_menu, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each branch, and any unlisted item, ends by returning true, so the event is always
        // reported as handled.
        switch (item.getItemId()) {
            case android.R.id.home:
                // The interstitial is shown before finish, so it opens over the closing screen; if
                // it has not loaded, the screen just closes.
                showInterstitial();
                finish();
                break;
            case R.id.action_speak:
                // QUEUE_FLUSH drops any speech in progress, so pressing speak again restarts the
                // reading from the beginning.
                textToSpeech.speak(mtvSectionDetail.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);
                break;
            case R.id.action_share:
                shareSection();
                break;
        }
        return true;
    }

    void shareSection() {
        // Create the sharing intent
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, sectionNo);
        sendIntent.putExtra(Intent.EXTRA_TEXT, sectionDetail);


        startActivity(Intent.createChooser(sendIntent, "Share Section Via"));
    }


    class SpeakSection implements TextToSpeech.OnInitListener {
        @Override
        public void onInit(int status) {
            // On any other status, the language is left unset.
            if (status == TextToSpeech.SUCCESS) {
                textToSpeech.setLanguage(Locale.US);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        showInterstitial();
    }

    @Override
    protected void onStop() {
        // The speech engine is released on every stop and is created again in onRestart.
        super.onStop();
        textToSpeech.stop();
        textToSpeech.shutdown();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Replaces the engine shut down in onStop, so speak works again when the user comes back
        // to this screen.
        textToSpeech = new TextToSpeech(getApplicationContext(), new SpeakSection());
    }


}
