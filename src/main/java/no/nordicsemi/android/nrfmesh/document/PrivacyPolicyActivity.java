/*
 * Shows the privacy policy as a bundled HTML page in a WebView, choosing the Chinese or English
 * asset by the current language once the layout is set.
 */
package no.nordicsemi.android.nrfmesh.document;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.commlite.audio.R;

import no.nordicsemi.android.nrfmesh.viewmodels.MainBaseActivity;

import unnamed.MeshUtils;

public class PrivacyPolicyActivity extends MainBaseActivity {


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);

        // loadPolicy looks up the title, the back button and the web view, so it must run after
        // setContentView.
        loadPolicy();
    }

    private void loadPolicy() {
        final TextView title = findViewById(R.id.title);
        title.setText(getString(R.string.privacy_policy));
        findViewById(R.id.back).setOnClickListener(this::onBackClicked);

        final WebView webView = findViewById(R.id.webview);
        // Any language value other than "zh" gets the English page.
        if (MeshUtils.getLanguage().equals("zh")) {
            webView.loadUrl("file:///android_asset/PrivacyPolicy.htm");
        } else {
            webView.loadUrl("file:///android_asset/PrivacyPolicy_en.htm");
        }
    }

    public final void onBackClicked(View view) {
        finish();
    }
}
