/*
 * Shows the user experience plan as a bundled HTML page in a WebView, choosing the Chinese or
 * English file by the current language.
 */
package no.nordicsemi.android.nrfmesh.document;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.commlite.audio.R;

import no.nordicsemi.android.nrfmesh.viewmodels.MainBaseActivity;

import unnamed.MeshUtils;

public class UserExperiencePlanActivity extends MainBaseActivity {

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shares the privacy-policy layout, so loadPlan depends on that layout keeping its title,
        // back and webview ids.
        setContentView(R.layout.activity_privacy_policy);
        loadPlan();
    }

    private void loadPlan() {
        final TextView title = findViewById(R.id.title);
        title.setText(getString(R.string.ueop));
        findViewById(R.id.back).setOnClickListener(this::onBackClicked);

        final WebView webView = findViewById(R.id.webview);
        // Only "zh" selects the Chinese page; every other language falls back to English.
        if (MeshUtils.getLanguage().equals("zh")) { //chinese
            webView.loadUrl("file:///android_asset/UserExperiencePlan.htm");
        }else {
            webView.loadUrl("file:///android_asset/UserExperiencePlan_en.htm");
        }
    }

    private void onBackClicked(final View view) {
        finish();
    }
}
