/*
 * Stand-in for com.shockwave.pdfium.PdfiumCore of the pdfium-android library: that library is a
 * native PDF renderer built for Android devices, which cannot load on the JVM. Written for this
 * project. It covers the members the PDF viewer (com.github.barteksc.pdfviewer) calls: opening a
 * document from a file descriptor or from bytes, page count, page sizes, opening a page, document
 * info, outline, page links, mapping a page rectangle to the view, closing. It reads all of that
 * with PDFBox. It does not render: renderPageBitmap fills the bitmap white. Page rotation is not
 * taken into account.
 */
package com.shockwave.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.ParcelFileDescriptor;

import com.shockwave.pdfium.util.Size;

import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDDocumentInformation;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.interactive.action.PDAction;
import org.apache.pdfbox.pdmodel.interactive.action.PDActionGoTo;
import org.apache.pdfbox.pdmodel.interactive.action.PDActionURI;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationLink;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDDestination;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDNamedDestination;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageDestination;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDDocumentOutline;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineNode;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PdfiumCore {

    /**
     * PDFBox documents are not safe for use from several threads; the viewer calls from its
     * decoding and rendering threads as well as the main thread.
     */
    private static final Object lock = new Object();

    private final int densityDpi;

    public PdfiumCore(Context context) {
        densityDpi = context.getResources().getDisplayMetrics().densityDpi;
    }

    /**
     * Reads the whole file from its current position. The descriptor stays open until
     * closeDocument.
     */
    public PdfDocument newDocument(ParcelFileDescriptor fd, String password) throws IOException {
        byte[] data = new FileInputStream(fd.getFileDescriptor()).readAllBytes();
        PdfDocument document = newDocument(data, password);
        document.parcelFileDescriptor = fd;
        return document;
    }

    /**
     * Throws PDFBox's InvalidPasswordException (an IOException) when the password does not open it.
     */
    public PdfDocument newDocument(byte[] data, String password) throws IOException {
        PDDocument pdDocument = PDDocument.load(data, password == null ? "" : password);
        PdfDocument document = new PdfDocument(pdDocument);
        for (PDPage page : pdDocument.getPages()) {
            document.pageBoxes.add(page.getCropBox());
        }
        return document;
    }

    public int getPageCount(PdfDocument doc) {
        return doc.pageBoxes.size();
    }

    /**
     * Returns the page index as the page's handle. Throws for a page the document does not have.
     */
    public long openPage(PdfDocument doc, int pageIndex) {
        if (pageIndex < 0 || pageIndex >= doc.pageBoxes.size()) {
            throw new IllegalArgumentException("No page " + pageIndex);
        }
        return pageIndex;
    }

    /**
     * The page's crop box in pixels at the screen density (72 PDF points make an inch).
     */
    public Size getPageSize(PdfDocument doc, int index) {
        PDRectangle box = doc.pageBoxes.get(index);
        return new Size((int) (box.getWidth() * densityDpi / 72f), (int) (box.getHeight() * densityDpi / 72f));
    }

    /**
     * Fills the bitmap white: no page content is drawn.
     */
    public void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int pageIndex, int startX, int startY,
                                 int drawSizeX, int drawSizeY, boolean renderAnnot) {
        bitmap.eraseColor(Color.WHITE);
    }

    public PdfDocument.Meta getDocumentMeta(PdfDocument doc) {
        synchronized (lock) {
            PDDocumentInformation info = doc.document.getDocumentInformation();
            PdfDocument.Meta meta = new PdfDocument.Meta();
            meta.title = info.getTitle();
            meta.author = info.getAuthor();
            meta.subject = info.getSubject();
            meta.keywords = info.getKeywords();
            meta.creator = info.getCreator();
            meta.producer = info.getProducer();
            meta.creationDate = info.getCOSObject().getString(COSName.CREATION_DATE);
            meta.modDate = info.getCOSObject().getString(COSName.MOD_DATE);
            return meta;
        }
    }

    /**
     * The outline as a tree of bookmarks; empty when the document has none.
     */
    public List<PdfDocument.Bookmark> getTableOfContents(PdfDocument doc) {
        synchronized (lock) {
            List<PdfDocument.Bookmark> top = new ArrayList<>();
            PDDocumentOutline outline = doc.document.getDocumentCatalog().getDocumentOutline();
            if (outline != null) {
                addBookmarks(doc.document, outline, top);
            }
            return top;
        }
    }

    private void addBookmarks(PDDocument document, PDOutlineNode node, List<PdfDocument.Bookmark> into) {
        for (PDOutlineItem item : node.children()) {
            PdfDocument.Bookmark bookmark = new PdfDocument.Bookmark();
            bookmark.title = item.getTitle();
            bookmark.pageIdx = -1;
            try {
                PDPage page = item.findDestinationPage(document);
                if (page != null) {
                    bookmark.pageIdx = document.getPages().indexOf(page);
                }
            } catch (IOException e) {
                // Left at -1: the entry's target cannot be read.
            }
            addBookmarks(document, item, bookmark.getChildren());
            into.add(bookmark);
        }
    }

    /**
     * The page's link annotations that lead to a page of this document or to a URI.
     */
    public List<PdfDocument.Link> getPageLinks(PdfDocument doc, int pageIndex) {
        synchronized (lock) {
            List<PdfDocument.Link> links = new ArrayList<>();
            try {
                for (PDAnnotation annotation : doc.document.getPage(pageIndex).getAnnotations()) {
                    if (!(annotation instanceof PDAnnotationLink)) {
                        continue;
                    }
                    PDAnnotationLink link = (PDAnnotationLink) annotation;
                    PDRectangle rect = link.getRectangle();
                    RectF bounds = new RectF(rect.getLowerLeftX(), rect.getUpperRightY(),
                            rect.getUpperRightX(), rect.getLowerLeftY());
                    String uri = null;
                    PDDestination destination = link.getDestination();
                    PDAction action = link.getAction();
                    if (action instanceof PDActionURI) {
                        uri = ((PDActionURI) action).getURI();
                    } else if (action instanceof PDActionGoTo) {
                        destination = ((PDActionGoTo) action).getDestination();
                    }
                    Integer destPageIdx = pageIndexOf(doc.document, destination);
                    if (uri != null || destPageIdx != null) {
                        links.add(new PdfDocument.Link(bounds, destPageIdx, uri));
                    }
                }
            } catch (IOException e) {
                // The links read so far are returned.
            }
            return links;
        }
    }

    private Integer pageIndexOf(PDDocument document, PDDestination destination) throws IOException {
        if (destination instanceof PDNamedDestination) {
            destination = document.getDocumentCatalog().findNamedDestinationPage((PDNamedDestination) destination);
        }
        if (destination instanceof PDPageDestination) {
            PDPage page = ((PDPageDestination) destination).getPage();
            if (page != null) {
                int index = document.getPages().indexOf(page);
                if (index >= 0) {
                    return index;
                }
            }
        }
        return null;
    }

    /**
     * Maps a rectangle in page points to the pixels of the page drawn at (startX, startY) with the
     * size sizeX by sizeY. The rotation is not used (the viewer passes 0).
     */
    public RectF mapRectToDevice(PdfDocument doc, int pageIndex, int startX, int startY, int sizeX,
                                 int sizeY, int rotate, RectF coords) {
        PDRectangle box = doc.pageBoxes.get(pageIndex);
        float scaleX = sizeX / box.getWidth();
        float scaleY = sizeY / box.getHeight();
        return new RectF(
                startX + (coords.left - box.getLowerLeftX()) * scaleX,
                startY + (box.getUpperRightY() - coords.top) * scaleY,
                startX + (coords.right - box.getLowerLeftX()) * scaleX,
                startY + (box.getUpperRightY() - coords.bottom) * scaleY);
    }

    public void closeDocument(PdfDocument doc) {
        synchronized (lock) {
            try {
                doc.document.close();
                if (doc.parcelFileDescriptor != null) {
                    doc.parcelFileDescriptor.close();
                }
            } catch (IOException e) {
                // Nothing is left to do with a document that failed to close.
            }
        }
    }
}
