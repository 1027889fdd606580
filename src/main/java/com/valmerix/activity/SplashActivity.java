/*
 * Launch screen that lets the user pick an app language from a bottom-sheet dialog, then stores
 * the choice, updates the Resources configuration and moves on to the survey or the main screen.
 * Control runs from onCreate to the rlChangeLanguage click, then showBottomSheetDialog, then a
 * list item click, then setLocale, which starts the next activity and finishes this one. Because
 * onCreate calls setLocale whenever a language is already saved, a returning user passes straight
 * through, and the language list is only reachable on first run.
 */
package com.valmerix.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.R;
import com.valmerix.activity.adapter.LanguageAdapter;
import com.valmerix.helper.GBVDataList;
import com.valmerix.helper.Helper;
import com.valmerix.helper.PreferenceHelper;
import com.valmerix.model.Language;
import com.valmerix.survey.SurveyActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Locale;

public class SplashActivity extends AppCompatActivity {

    /**
     * mBehavior drives the sheet inside this activity's layout; mDialogBehavior drives the
     * dialog's own sheet and is assigned only in showBottomSheetDialog, before any of its click
     * listeners can fire.
     */
    private BottomSheetBehavior mBehavior, mDialogBehavior;
    private View mBottomSheet;
    private BottomSheetDialog mBottomSheetDialog;

    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        //Set Locale as per the Preference
        if (!TextUtils.isEmpty(PreferenceHelper.getSelectedLanguage(this)))
            setLocale(PreferenceHelper.getSelectedLanguage(this));

        // When a saved language existed, setLocale has already called finish, so this layout is
        // inflated only briefly before the activity goes away.
        setContentView(R.layout.activity_splash);

        mBottomSheet = findViewById(R.id.bottomSheet);
        // BottomSheetBehavior.from throws IllegalArgumentException unless bottomSheet's layout
        // params carry a BottomSheetBehavior.
        mBehavior = BottomSheetBehavior.from(mBottomSheet);

        findViewById(R.id.rlChangeLanguage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBottomSheetDialog();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reported on every resume, so the screen name is logged again after the dialog reports
        // "Language Selector".
        Helper.setScreenName(mFirebaseAnalytics, "Splash");
    }

    private void showBottomSheetDialog() {

        Helper.setScreenName(mFirebaseAnalytics, "Language Selector");

        // show BottomSheetDialog
        if (mBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            // Collapses the inline sheet so it does not stay expanded behind the dialog.
            mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }

        // Inflated with no parent because the dialog supplies the container in setContentView
        // below.
        final View view = getLayoutInflater().inflate(R.layout.bottom_sheet, null);

        LinearLayout llExpand =  view.findViewById(R.id.llExpand);

        llExpand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hiding the dialog's sheet makes BottomSheetDialog dismiss itself, which triggers
                // the onDismiss listener.
                mDialogBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
        });

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setNestedScrollingEnabled(true);

        LanguageAdapter langAdapter = new LanguageAdapter(this, new GBVDataList(this).getLanguageList(), new LanguageAdapter.ItemListener() {
            @Override
            public void onItemClick(int position) {
                // Hide BottomSheetDialog

                mDialogBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                // Builds a second, fresh language list and indexes it by the clicked position, so
                // both GBVDataList calls must return the same order; tapping row 2 reads element 2
                // of the new list.
                final Language selectedLanguage = new GBVDataList(SplashActivity.this).getLanguageList().get(position);

                //Change Locale as per the selected language
                if (selectedLanguage.getLanguageName().equalsIgnoreCase(getString(R.string.english))) {
                    // Names are compared case-insensitively with string resources in the current
                    // locale, for example the spanish string maps to "es". If no name matches,
                    // setLocale is not called and the activity stays open.
                    setLocale("en");
                } else if (selectedLanguage.getLanguageName().equalsIgnoreCase(getString(R.string.spanish))) {
                    setLocale("es");
                } else if (selectedLanguage.getLanguageName().equalsIgnoreCase(getString(R.string.arabic))) {
                    setLocale("ar");
                } else if (selectedLanguage.getLanguageName().equalsIgnoreCase(getString(R.string.french))) {
                    setLocale("fr");
                } else if (selectedLanguage.getLanguageName().equalsIgnoreCase(getString(R.string.portugese))) {
                    setLocale("pt");
                } else if (selectedLanguage.getLanguageName().equalsIgnoreCase(getString(R.string.russian))) {
                    setLocale("ru");
                } else if (selectedLanguage.getLanguageName().equalsIgnoreCase(getString(R.string.armenian))) {
                    setLocale("hy");
                } else if (selectedLanguage.getLanguageName().equalsIgnoreCase(getString(R.string.khmer))) {
                    setLocale("km");
                } else if (selectedLanguage.getLanguageName().equalsIgnoreCase(getString(R.string.pilihbahasa))) {
                    setLocale("ib");
                } else if (selectedLanguage.getLanguageName().equalsIgnoreCase(getString(R.string.shona))) {
                    setLocale("sh");
                } else if (selectedLanguage.getLanguageName().equalsIgnoreCase(getString(R.string.ndebele))) {
                    setLocale("nd");
                }

                // Logged with the displayed name whether or not a locale was applied.
                Helper.setLanguageEvent(mFirebaseAnalytics, selectedLanguage.getLanguageName());
            }

        });
        recyclerView.setAdapter(langAdapter);

        mBottomSheetDialog = new BottomSheetDialog(this);
        mBottomSheetDialog.setContentView(view);
        // The view's parent exists only after setContentView wraps it in the dialog's sheet
        // container, so this line must come after the call above.
        mDialogBehavior = BottomSheetBehavior.from((View) view.getParent());
        mBottomSheetDialog.show();
        mBottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Clearing the reference means each tap on rlChangeLanguage builds a new dialog.
                mBottomSheetDialog = null;
            }
        });
    }

    /**
     * Persists the code, applies it as the Resources locale, then routes to the next screen.
     */
    private void setLocale(String code) {

        //Set the selected lang in SharedPreference to retrieve when needed
        PreferenceHelper.setLanguage(this, code);

        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        // API 17 and newer use setLocale; older releases assign the public locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            conf.setLocale(new Locale(code));
        } else{
            conf.locale = new Locale(code);
        }
        // Updates the shared Resources in place, so activities started afterwards inflate with the
        // new language, while views already inflated here keep their old text.
        res.updateConfiguration(conf, dm);

        // Start next activity as per the Survey Status
        if (TextUtils.isEmpty(PreferenceHelper.getSurveyStatus(this))) {
            // An empty survey status means no survey has been recorded yet.
            startActivity(new Intent(SplashActivity.this, SurveyActivity.class));
        } else {
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
        }

        // Removes the splash from the back stack, so Back does not return to it.
        finish();
    }
}
