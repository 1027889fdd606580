/*
 * Stand-in for com.shockwave.pdfium.PdfDocument of the pdfium-android library, whose native code
 * cannot run here. Written for this project: an open document as PdfiumCore hands it out (a PDFBox
 * document underneath), and the Meta, Bookmark and Link values that the PDF viewer and the app use.
 */
package com.shockwave.pdfium;

import android.graphics.RectF;
import android.os.ParcelFileDescriptor;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDRectangle;

import java.util.ArrayList;
import java.util.List;

public class PdfDocument {

    final PDDocument document;

    /**
     * Each page's crop box in PDF points, read once when the document is opened.
     */
    final List<PDRectangle> pageBoxes = new ArrayList<>();

    /**
     * Set when opened from a file descriptor; closed with the document.
     */
    ParcelFileDescriptor parcelFileDescriptor;

    PdfDocument(PDDocument document) {
        this.document = document;
    }

    /**
     * The document information entries; null where the document has none.
     */
    public static class Meta {
        String title;
        String author;
        String subject;
        String keywords;
        String creator;
        String producer;
        String creationDate;
        String modDate;

        public String getTitle() {
            return title;
        }

        public String getAuthor() {
            return author;
        }

        public String getSubject() {
            return subject;
        }

        public String getKeywords() {
            return keywords;
        }

        public String getCreator() {
            return creator;
        }

        public String getProducer() {
            return producer;
        }

        public String getCreationDate() {
            return creationDate;
        }

        public String getModDate() {
            return modDate;
        }
    }

    /**
     * One outline entry. The page index is -1 when the entry points at no page of this document.
     */
    public static class Bookmark {
        private final List<Bookmark> children = new ArrayList<>();
        String title;
        long pageIdx;

        public List<Bookmark> getChildren() {
            return children;
        }

        public boolean hasChildren() {
            return !children.isEmpty();
        }

        public String getTitle() {
            return title;
        }

        public long getPageIdx() {
            return pageIdx;
        }
    }

    /**
     * A link area of a page. Bounds are in PDF points (origin at the bottom left, so top is greater
     * than bottom); PdfiumCore.mapRectToDevice turns them into view pixels. A link has either a
     * target page or a URI; the other is null.
     */
    public static class Link {
        private final RectF bounds;
        private final Integer destPageIdx;
        private final String uri;

        public Link(RectF bounds, Integer destPageIdx, String uri) {
            this.bounds = bounds;
            this.destPageIdx = destPageIdx;
            this.uri = uri;
        }

        public RectF getBounds() {
            return bounds;
        }

        public Integer getDestPageIdx() {
            return destPageIdx;
        }

        public String getUri() {
            return uri;
        }
    }
}
