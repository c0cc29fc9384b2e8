/*
 * Backs Android's PdfRenderer and its Page with Apache PDFBox under Robolectric. The constructor
 * loads all bytes from the descriptor into one PDFBox document, and page count, page size and
 * rendering all read that document. openPage calls the real Page constructor, whose shadow keeps
 * just an index and the renderer's shadow, so every page reads the renderer's document and needs
 * it open. close releases the document, then the descriptor.
 */
package standin;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import java.awt.image.BufferedImage;
import java.io.FileInputStream;
import java.io.IOException;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Test side: Android's PdfRenderer and its Page over Apache PDFBox, as Robolectric has no PDF engine.
 * Register both with @Config(shadows = {ShadowPdfRenderer.class, ShadowPdfRenderer.ShadowPage.class}).
 */
@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {
    @RealObject private PdfRenderer real;
    private PDDocument document;
    private ParcelFileDescriptor input;

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        // PDFBox renders through java.awt images, so AWT is put in headless mode before any page
        // is drawn.
        System.setProperty("java.awt.headless", "true");
        this.input = input; // closed with the renderer, as the platform's does
        document = Loader.loadPDF(new FileInputStream(input.getFileDescriptor()).readAllBytes());
    }

    @Implementation
    protected int getPageCount() {
        return document.getNumberOfPages();
    }

    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        // Robolectric routes this constructor call to ShadowPage.__constructor__. The index isn't
        // checked here; it is first used when the page's size or pixels are read.
        return ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                ClassParameter.from(PdfRenderer.class, real), ClassParameter.from(int.class, index));
    }

    @Implementation
    protected void close() {
        try {
            document.close();
            input.close();
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    @Implements(PdfRenderer.Page.class)
    public static class ShadowPage {
        private ShadowPdfRenderer renderer;
        private int index;

        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {
            this.renderer = Shadow.extract(renderer);
            this.index = index;
        }

        private PDRectangle box() {
            return renderer.document.getPage(index).getMediaBox();
        }

        @Implementation
        protected int getIndex() {
            return index;
        }

        @Implementation
        protected int getWidth() {
            // The media box is in PDF points and the cast drops the fraction, so a page 595.3
            // points wide reports 595.
            return (int) box().getWidth();
        }

        @Implementation
        protected int getHeight() {
            return (int) box().getHeight();
        }

        /** Draws the whole page scaled to the bitmap's width (clip and transform are not used by the app). */
        @Implementation
        protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) {
            BufferedImage image;
            try {
                // The scale is bitmap width over page width. A 1224-pixel bitmap on a 612-point
                // page gives 2.0, and PDFBox at scale 1 draws one pixel per point, so the image is
                // 1224 wide. Its height follows the page's shape, not the bitmap's.
                image = new PDFRenderer(renderer.document).renderImage(index, destination.getWidth() / box().getWidth());
            } catch (IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
            // Only the overlap of image and bitmap is copied, so a page taller than the bitmap, or
            // a width that rounds one pixel off, never writes past either edge.
            int w = Math.min(image.getWidth(), destination.getWidth());
            int h = Math.min(image.getHeight(), destination.getHeight());
            int[] pixels = image.getRGB(0, 0, w, h, null, 0, w);
            destination.setPixels(pixels, 0, w, 0, 0, w, h);
        }

        @Implementation
        protected void close() {
        }
    }
}
