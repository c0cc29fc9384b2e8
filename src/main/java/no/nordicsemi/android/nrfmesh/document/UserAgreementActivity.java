/*
 * Shows the user agreement as a bundled HTML page in a WebView, with the title and back button set
 * up the same way as the other document screens.
 */
package no.nordicsemi.android.nrfmesh.document;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.commlite.audio.R;

import no.nordicsemi.android.nrfmesh.viewmodels.MainBaseActivity;

import unnamed.MeshUtils;

public class UserAgreementActivity extends MainBaseActivity {


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the privacy-policy layout, so that layout must keep the title, back and webview
        // ids that loadAgreement looks up.
        setContentView(R.layout.activity_privacy_policy);
        loadAgreement();
    }

    private void loadAgreement() {
        final TextView title = findViewById(R.id.title);
        title.setText(getString(R.string.user_agreement));
        findViewById(R.id.back).setOnClickListener(this::onBackClicked);
        final WebView webView = findViewById(R.id.webview);
        // Only "zh" picks the Chinese page; any other language value gets the English one.
        if (MeshUtils.getLanguage().equals("zh")) { //chinese
            webView.loadUrl("file:///android_asset/UserAgreement.htm");
        }else{
            webView.loadUrl("file:///android_asset/UserAgreement_en.htm");
        }
    }

    private void onBackClicked(final View view) {
        finish();
    }
}
