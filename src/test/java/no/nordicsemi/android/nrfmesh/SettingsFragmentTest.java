package no.nordicsemi.android.nrfmesh;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.commlite.audio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import no.nordicsemi.android.nrfmesh.di.MeshApplication;
import no.nordicsemi.android.nrfmesh.document.PrivacyPolicyActivity;
import no.nordicsemi.android.nrfmesh.useraddview.ItemSelectDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    /** Opens the settings, picks the language at index in the language dialog, then opens the privacy policy. */
    private PrivacyPolicyActivity chooseLanguageThenOpenPolicy(int index) throws InterruptedException {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SettingsFragment()).commitNow();
        Thread.sleep(510); // the settings accept one click per 500 ms
        host.findViewById(R.id.language_item).performClick();
        ItemSelectDialog dialog = (ItemSelectDialog) ShadowDialog.getLatestDialog();
        dialog.selectedIndex = index;
        dialog.findViewById(R.id.tv_agree).performClick();
        return Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
    }

    @Test
    public void switchingToEnglishAndBackChangesTheNextScreen() throws InterruptedException {
        PrivacyPolicyActivity english = chooseLanguageThenOpenPolicy(2);
        assertEquals("en", MeshApplication.otherDataPrefs.getString("Language", null));
        assertEquals("Privacy Policy", ((TextView) english.findViewById(R.id.title)).getText().toString());
        assertEquals("file:///android_asset/PrivacyPolicy_en.htm", shadowOf((WebView) english.findViewById(R.id.webview)).getLastLoadedUrl());

        PrivacyPolicyActivity chinese = chooseLanguageThenOpenPolicy(1);
        assertEquals("zh", MeshApplication.otherDataPrefs.getString("Language", null));
        assertEquals("隐私政策", ((TextView) chinese.findViewById(R.id.title)).getText().toString());
        assertEquals("file:///android_asset/PrivacyPolicy.htm", shadowOf((WebView) chinese.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
