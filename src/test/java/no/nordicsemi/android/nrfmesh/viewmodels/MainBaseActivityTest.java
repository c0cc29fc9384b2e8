/*
 * Checks that each screen on this base opens in the language stored under "Language" in
 * MeshApplication's shared editor, building FAQActivity once per language.
 */
package no.nordicsemi.android.nrfmesh.viewmodels;

import static org.junit.Assert.assertEquals;

import no.nordicsemi.android.nrfmesh.di.MeshApplication;
import no.nordicsemi.android.nrfmesh.document.FAQActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainBaseActivityTest {

    /** The language chosen in the settings is the one each screen on this base opens in. */
    @Test
    public void screensOpenInTheSavedLanguage() {
        // commit() writes the value synchronously, so it is stored before the activity's setup
        // reads it.
        MeshApplication.otherDataEditor.putString("Language", "zh").commit();
        FAQActivity faq = Robolectric.buildActivity(FAQActivity.class).setup().get();
        assertEquals("zh", faq.getResources().getConfiguration().locale.getLanguage());

        MeshApplication.otherDataEditor.putString("Language", "en").commit();
        // A new activity is built because the language is applied only when a screen is created.
        faq = Robolectric.buildActivity(FAQActivity.class).setup().get();
        assertEquals("en", faq.getResources().getConfiguration().locale.getLanguage());
    }
}
