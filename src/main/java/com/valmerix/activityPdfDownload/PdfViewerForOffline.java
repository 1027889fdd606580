/*
 * Shows a PDF bundled in the app's assets for the name passed in the PDF_FILE_NAME extra, in the
 * user's selected language. The asset name is built as name + "_" + language + ".pdf", and the
 * same name picks the toolbar title. Vertical swipe paging with a scroll handle is set up, and
 * this activity receives the page-change and load-complete callbacks, keeping the current page in
 * pageNumber. Back, from the toolbar icon or the system key, closes it with a reverse slide
 * animation.
 */
package com.valmerix.activityPdfDownload;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valmerix.R;
import com.valmerix.helper.Helper;
import com.valmerix.helper.PreferenceHelper;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.shockwave.pdfium.PdfDocument;

import java.util.List;

public class PdfViewerForOffline extends AppCompatActivity implements OnPageChangeListener, OnLoadCompleteListener, View.OnClickListener {
    private PDFView pdfView;
    private LinearLayout llIconBack;
    private TextView tvTextToolbar;
    private String pdfFileName;
    /**
     * Page to open at, zero-based; updated on every page change.
     */
    private Integer pageNumber = 0;
    /**
     * Defaults to empty so the equalsIgnoreCase checks below run on a non-null value when the
     * extra is absent.
     */
    private String pdfFileNameIntent = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_viewer_for_offline);

        initView();
    }

    private void initView() {
        if (getIntent().hasExtra("PDF_FILE_NAME")) {
            pdfFileNameIntent = getIntent().getStringExtra("PDF_FILE_NAME");
        }

        llIconBack = findViewById(R.id.llIconBack);
        tvTextToolbar = findViewById(R.id.tvTextToolbar);
        pdfView = findViewById(R.id.pdfView);

        // Matched against enum constant names without case; a name matching none of the three
        // leaves the toolbar text as the layout set it.
        if (pdfFileNameIntent.equalsIgnoreCase(Helper.pdfFileName.GBV_PocketGuide_HighRes.name())) {
            tvTextToolbar.setText(getString(R.string.pocketGuide));
        } else if (pdfFileNameIntent.equalsIgnoreCase(Helper.pdfFileName.GBV_Background_HighRes.name())) {
            tvTextToolbar.setText(getString(R.string.background_note));
        } else if (pdfFileNameIntent.equalsIgnoreCase(Helper.pdfFileName.GBV_UserGuide.name())) {
            tvTextToolbar.setText(getString(R.string.user_guide));
        }

        // For example GBV_UserGuide with selected language "en" loads GBV_UserGuide_en.pdf.
        displayFromAsset(pdfFileNameIntent + "_" + PreferenceHelper.getSelectedLanguage(this) + ".pdf");

        clickListenerOnView();
    }

    private void clickListenerOnView() {
        llIconBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llIconBack:
                finish();
                overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
                break;
        }
    }

    private void displayFromAsset(String assetFileName) {
        pdfFileName = assetFileName;

        // defaultPage reads pageNumber, which is still 0 on this first load.
        pdfView.fromAsset(pdfFileName)
                .defaultPage(pageNumber)
                .enableSwipe(true)
                .swipeHorizontal(false)
                .onPageChange(PdfViewerForOffline.this)
                .enableAnnotationRendering(true)
                .onLoad(PdfViewerForOffline.this)
                .scrollHandle(new DefaultScrollHandle(this))
                .load();
    }

    @Override
    public void loadComplete(int nbPages) {
        PdfDocument.Meta meta = pdfView.getDocumentMeta();
        printBookmarksTree(pdfView.getTableOfContents(), "-");

    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        pageNumber = page;
    }

    /**
     * Walks the bookmark tree depth first, adding one dash to sep for each level it descends.
     */
    public void printBookmarksTree(List<PdfDocument.Bookmark> tree, String sep) {
        for (PdfDocument.Bookmark b : tree) {
            if (b.hasChildren()) {
                printBookmarksTree(b.getChildren(), sep + "-");
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
    }
}
