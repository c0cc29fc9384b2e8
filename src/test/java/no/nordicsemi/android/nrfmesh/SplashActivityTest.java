/*
 * Starts SplashActivity and checks its first-start consent dialog and the FIRST_START flag in
 * MeshApplication's preferences. The first test follows each clickable link to its document
 * activity, builds that activity from the started intent to check the page it loads, then agrees
 * and expects MainActivity. The second exits instead; it then sets the flag false and shows that a
 * new start skips the dialog.
 */
package no.nordicsemi.android.nrfmesh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.commlite.audio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import no.nordicsemi.android.nrfmesh.di.MeshApplication;
import no.nordicsemi.android.nrfmesh.document.PrivacyPolicyActivity;
import no.nordicsemi.android.nrfmesh.document.UserAgreementActivity;
import no.nordicsemi.android.nrfmesh.document.UserExperiencePlanActivity;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void firstStartAsksConsentItsLinksOpenTheDocumentsAndAgreeOpensMain() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The consent text is the first child of ll_text. Its three ClickableSpans come in the
        // order user agreement, privacy policy, user experience plan.
        TextView text = (TextView) ((LinearLayout) dialog.findViewById(R.id.ll_text)).getChildAt(0);
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        Class<?>[] documents = {UserAgreementActivity.class, PrivacyPolicyActivity.class, UserExperiencePlanActivity.class};
        assertEquals(3, links.length);
        String[] pages = {"UserAgreement_en.htm", "PrivacyPolicy_en.htm", "UserExperiencePlan_en.htm"};
        for (int i = 0; i < 3; i++) {
            // Each span is clicked directly. The document activity is then built from the very
            // intent that click started, so its extras reach the document screen.
            links[i].onClick(text);
            Intent intent = shadowOf(splash).getNextStartedActivity();
            assertEquals(documents[i].getName(), intent.getComponent().getClassName());
            Activity document = Robolectric.buildActivity(documents[i].asSubclass(Activity.class), intent).setup().get();
            assertEquals("file:///android_asset/" + pages[i], shadowOf((WebView) document.findViewById(R.id.webview)).getLastLoadedUrl());
            // Opening the asset fails the test by throwing if the page named in the URL is not
            // packaged.
            splash.getAssets().open(pages[i]).close();
        }

        dialog.findViewById(R.id.but_ok).performClick();

        // Reading with a default of true means a missing key also fails: agreeing must store
        // false.
        assertFalse(MeshApplication.otherDataPrefs.getBoolean("FIRST_START", true));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void exitEndsAndALaterStartGoesStraightToMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.but_return).performClick();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Clearing the recorded dialogs lets the later null check see only what the second start
        // shows.
        ShadowDialog.reset();

        MeshApplication.otherDataEditor.putBoolean("FIRST_START", false).apply();
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();

        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }
}
