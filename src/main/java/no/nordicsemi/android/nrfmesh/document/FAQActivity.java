/*
 * Shows a static FAQ screen: it sets the layout, puts the literal "FAQ" in the title, fills the
 * body from a string resource, and makes the back control close the activity.
 */
package no.nordicsemi.android.nrfmesh.document;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.commlite.audio.R;

import no.nordicsemi.android.nrfmesh.viewmodels.MainBaseActivity;

public class FAQActivity extends MainBaseActivity {

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);
        final TextView titleView = findViewById(R.id.title);
        // The title is a fixed literal, so unlike the body text it does not change with the app's
        // language resources.
        titleView.setText("FAQ");
        findViewById(R.id.back).setOnClickListener(this::onBackClicked);
        final TextView textTV = findViewById(R.id.faqview);
        textTV.setText(getString(R.string.faq_centen));
    }

    private void onBackClicked(final View view) {
        finish();
    }
}
