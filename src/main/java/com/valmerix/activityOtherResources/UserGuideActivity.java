/*
 * Shows the user guide as a PDF read from the app assets and chosen by the selected language. It
 * offers the same bookmark toggle as the other resource pages, stored under the key "24". onCreate
 * loads the bounce animation and calls initView, which starts the PDF load before wiring the
 * buttons and reading the bookmark state. The PDF viewer reports back through this class:
 * onPageChanged keeps pageNumber current, and loadComplete walks the document's table of contents
 * once loading ends. Analytics logs the screen name on every resume and a favorite event only when
 * a bookmark is added.
 */
package com.valmerix.activityOtherResources;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.valmerix.R;
import com.valmerix.database.DatabaseManager;
import com.valmerix.helper.Helper;
import com.valmerix.helper.PreferenceHelper;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.shockwave.pdfium.PdfDocument;

import java.util.List;

public class UserGuideActivity extends AppCompatActivity implements View.OnClickListener,
        OnPageChangeListener, OnLoadCompleteListener {

    private RelativeLayout rlIconBookmark;
    private ImageView imgBookmark;
    private LinearLayout llIconBack;

    private Animation animBounce;
    private CoordinatorLayout coordinatorLayout;
    private DatabaseManager databaseManager;
    /**
     * Mirrors the stored bookmark for "24". It is set in setDataInView and updated only by
     * onClick.
     */
    private boolean isBookmarked;

    private FirebaseAnalytics mFirebaseAnalytics;

    private PDFView pdfView;
    /**
     * Current page, as reported by the viewer. It starts at 0 so the guide opens at its first
     * page.
     */
    Integer pageNumber = 0;
    String pdfFileName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_guide);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Loaded before initView so it exists before a bookmark tap can start it.
        animBounce = AnimationUtils.loadAnimation(this, R.anim.bounce);
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged on each resume, so every return to the guide counts as a view.
        Helper.setScreenName(mFirebaseAnalytics, "User Guide");
    }

    private void initView() {
        coordinatorLayout = findViewById(R.id.coordinatorLayout);
        llIconBack = findViewById(R.id.llIconBack);
        rlIconBookmark = findViewById(R.id.rlIconBookmark);
        imgBookmark = findViewById(R.id.imgBookmark);
        pdfView = findViewById(R.id.pdfView);
        // The file name embeds the stored language, so a language value of "en" loads
        // "GBV_UserGuide_en.pdf" from assets.
        displayFromAsset("GBV_UserGuide_"+PreferenceHelper.getSelectedLanguage(this)+".pdf");
        viewOnClickListener();
    }

    private void viewOnClickListener() {
        llIconBack.setOnClickListener(this);
        rlIconBookmark.setOnClickListener(this);
        setDataInView();
    }

    private void displayFromAsset(String assetName) {
        pdfFileName = assetName;
        // Enables vertical swiping, annotation rendering and a draggable scroll handle. This
        // activity is registered for page changes and load completion, so those callbacks update
        // pageNumber and walk the table of contents.
        pdfView.fromAsset(assetName).defaultPage(pageNumber).enableSwipe(true).swipeHorizontal(false).onPageChange(this).enableAnnotationRendering(true).onLoad(this).scrollHandle(new DefaultScrollHandle(this)).load();
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        // Keeps the last shown page. displayFromAsset passes this value to defaultPage when it
        // loads.
        pageNumber = page;
    }

    @Override
    public void loadComplete(int nbPages) {
        pdfView.getDocumentMeta();
        List<PdfDocument.Bookmark> tableOfContents = pdfView.getTableOfContents();
        printBookmarksTree(tableOfContents, "-");
    }

    /**
     * Visits the bookmarks depth-first. s gains one "-" per level, so top-level entries carry "-"
     * and their children "--". Only entries with children cause a recursive call.
     */
    public void printBookmarksTree(List<PdfDocument.Bookmark> tree, String s) {
        for (PdfDocument.Bookmark b : tree) {

            if (b.hasChildren()) {
                printBookmarksTree(b.getChildren(), s + "-");
            }
        }
    }

    private void setDataInView() {
        databaseManager = new DatabaseManager(this);
        // Key "24" must match the key passed to store and remove in onClick.
        isBookmarked = databaseManager.getBookmarkStatus("24");
        Helper.setBookMarkIcon(imgBookmark, isBookmarked);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llIconBack:
                finish();
                overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
                break;
            case R.id.rlIconBookmark:
                // When bookmarked, the "24" row is removed and the empty icon is shown. Otherwise
                // the row is stored with the guide title and "true", the filled icon is shown and
                // a favorite event is sent. The flag follows the database in both branches.
                if (isBookmarked) {
                    Helper.removeDataFromDatabase(this, "24");
                    imgBookmark.startAnimation(animBounce);
                    imgBookmark.setBackgroundResource(R.drawable.icon_bookmark);
                    isBookmarked = false;
                } else {
                    Helper.storeDataInDatabase(this, "24", getString(R.string.user_guide), "true");
                    isBookmarked = true;
                    imgBookmark.startAnimation(animBounce);
                    imgBookmark.setBackgroundResource(R.drawable.icon_bookmarked);
                    Helper.setEventFavorite(mFirebaseAnalytics, "User Guide");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Applies the back transition after the activity is closed.
        overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
    }
}
