/*
 * Displays a bundled product manual as a PDF. onCreate reads the "model" intent extra, falls back
 * to "VM40" when it is absent, and puts the model name into the title. It then passes the model to
 * openManual, which picks a Chinese or English asset by the current language and loads it into the
 * PDF view.
 */
package no.nordicsemi.android.nrfmesh.document;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.commlite.audio.R;
import com.pdfview.PDFView;

import no.nordicsemi.android.nrfmesh.viewmodels.MainBaseActivity;

import unnamed.MeshUtils;

public class PDFActivity extends MainBaseActivity {

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf);
        final String model = getIntent().getStringExtra("model");
        // A missing extra gives null, so this fallback keeps null out of the title and out of the
        // switch in openManual, where switching on a null String would throw.
        final String currentModel = model == null ? "VM40" : model;

        final TextView titleView = findViewById(R.id.title);
        titleView.setText(currentModel + " " + getString(R.string.Product_Manual));
        findViewById(R.id.back).setOnClickListener(this::onBackClicked);
        openManual(currentModel);
    }

    private void onBackClicked(final View view) {
        finish();
    }

    public final void openManual(String model) {
        PDFView pdfViewer = findViewById(R.id.pdfViewer);
        // Only an exact "zh" selects the Chinese files; every other language value gets the
        // English ones.
        if (MeshUtils.getLanguage().equals("zh")) { // Chinese
            switch (model) {
                case "VM40":
                    pdfViewer.fromAsset("VM40_user_guide_cn.pdf").show();
                    break;

                case "BooMax":
                    pdfViewer.fromAsset("BooMax_specification_cn.pdf").show();
                    break;

                case "Seekcom S1":
                    pdfViewer.fromAsset("SEEKCOM_S1_specification_cn.pdf").show();
                    break;

                // A model outside the three known names loads nothing, so the viewer stays empty
                // under a title that still names that model.
                default:
                    break;
            }
        } else {   // English
            switch (model) {
                case "VM40":
                    pdfViewer.fromAsset("VM40_user_guide_en.pdf").show();
                    break;

                case "BooMax":
                    pdfViewer.fromAsset("BooMax_specification_en.pdf").show();
                    break;

                case "Seekcom S1":
                    pdfViewer.fromAsset("SEEKCOM_S1_specification_en.pdf").show();
                    break;

                default:
                    break;
            }
        }
    }
}
