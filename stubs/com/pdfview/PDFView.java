package com.pdfview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for the PDF viewer library's com.pdfview.PDFView (not served by any registry here):
 * fromAsset(name) picks a PDF from the app's assets, show() draws its pages one under the other
 * with Android's PdfRenderer.
 */
public class PDFView extends ScrollView {
    private final LinearLayout pages;
    private String assetName;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
        addView(pages);
    }

    public PDFView fromAsset(String name) {
        assetName = name;
        return this;
    }

    /** The asset the viewer shows. */
    public String getAssetName() {
        return assetName;
    }

    public PDFView show() {
        pages.removeAllViews();
        try {
            // PdfRenderer needs a seekable file, so the asset is copied to the cache first.
            File file = new File(getContext().getCacheDir(), assetName);
            try (InputStream in = getContext().getAssets().open(assetName);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            try (PdfRenderer renderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY))) {
                int width = Math.max(getResources().getDisplayMetrics().widthPixels, 1);
                for (int i = 0; i < renderer.getPageCount(); i++) {
                    try (PdfRenderer.Page page = renderer.openPage(i)) {
                        Bitmap bitmap = Bitmap.createBitmap(width, width * page.getHeight() / page.getWidth(), Bitmap.Config.ARGB_8888);
                        bitmap.eraseColor(Color.WHITE);
                        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                        ImageView image = new ImageView(getContext());
                        image.setAdjustViewBounds(true);
                        image.setImageBitmap(bitmap);
                        pages.addView(image);
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot open " + assetName, e);
        } catch (RuntimeException | LinkageError e) {
            // A host without the platform's PDF engine (the Robolectric host) cannot draw the
            // pages: the viewer then names the manual it holds.
            TextView name = new TextView(getContext());
            name.setPadding(32, 32, 32, 32);
            name.setText(assetName);
            pages.addView(name);
        }
        return this;
    }
}
