/*
 * Checks that each manual entry on HelpFragment starts PDFActivity with the right asset for the
 * chosen language, and that the FAQ entry starts FAQActivity. HelpFragment is placed in a bare
 * AppCompatActivity, and the ShadowPdfRenderer shadows let PDFActivity draw a page under
 * Robolectric.
 */
package no.nordicsemi.android.nrfmesh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.commlite.audio.R;
import com.pdfview.PDFView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import no.nordicsemi.android.nrfmesh.di.MeshApplication;
import no.nordicsemi.android.nrfmesh.document.FAQActivity;
import no.nordicsemi.android.nrfmesh.document.PDFActivity;
import standin.ShadowPdfRenderer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowPdfRenderer.class, ShadowPdfRenderer.ShadowPage.class})
public class HelpFragmentTest {

    @Test
    public void eachManualOpensItsPdfInEnglishAndChineseAndFaqOpens() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HelpFragment()).commitNow();
        int[] items = {R.id.vm40_manual, R.id.boomax_manual, R.id.seekcom_manual};
        String[] files = {"VM40_user_guide_en.pdf", "BooMax_specification_en.pdf", "SEEKCOM_S1_specification_en.pdf"};
        for (String language : new String[]{"en", "zh"}) {
            // The language is read from the shared settings when an entry is clicked, so changing
            // it between passes changes which file the next intent names.
            MeshApplication.otherDataEditor.putString("Language", language).commit();
            for (int i = 0; i < items.length; i++) {
                host.findViewById(items[i]).performClick();
                // getNextStartedActivity pops the recorded intent, which is then used to build
                // PDFActivity as if it had been launched.
                Intent intent = shadowOf(host).getNextStartedActivity();
                PDFActivity pdf = Robolectric.buildActivity(PDFActivity.class, intent).setup().get();
                // the Chinese manuals end in _cn; show() throws when the asset is not shipped
                assertEquals(language.equals("zh") ? files[i].replace("_en", "_cn") : files[i],
                        ((PDFView) pdf.findViewById(R.id.pdfViewer)).getAssetName());
                ViewGroup pages = (ViewGroup) ((PDFView) pdf.findViewById(R.id.pdfViewer)).getChildAt(0);
                assertTrue(pages.getChildAt(0) instanceof ImageView); // the page is drawn
                // The title is the intent's model extra, a space, then the product-manual string.
                assertEquals(intent.getStringExtra("model") + " " + pdf.getString(R.string.Product_Manual),
                        ((TextView) pdf.findViewById(R.id.title)).getText().toString());
            }
        }
        // The FAQ click is idled before its intent is checked by component class name.
        host.findViewById(R.id.faq).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(FAQActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
