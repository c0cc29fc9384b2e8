/*
 * Exercises SettingsFragment in a bare AppCompatActivity against local HTTP servers. Their URLs
 * are written with commit into MeshApplication's preferences before the fragment opens. The update
 * tests publish output-metadata.json and an APK, poll until the fragment shows a toast or dialog,
 * and check the downloaded file under the external files folder. Other tests switch the language,
 * upload a local APK, and tap each entry to check the intent it starts.
 */
package no.nordicsemi.android.nrfmesh;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import java.io.File;
import java.util.concurrent.TimeUnit;
import java.nio.file.Files;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.commlite.audio.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import no.nordicsemi.android.nrfmesh.di.MeshApplication;
import no.nordicsemi.android.nrfmesh.document.PrivacyPolicyActivity;
import no.nordicsemi.android.nrfmesh.document.UserAgreementActivity;
import no.nordicsemi.android.nrfmesh.document.UserExperiencePlanActivity;
import unnamed.MeshUtils;
import no.nordicsemi.android.nrfmesh.useraddview.ItemSelectDialog;
import standin.http.StandInHttpServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {
    /**
     * Server for update metadata and APKs; created before each test and stopped after it.
     */
    private StandInHttpServer updates;

    /** The page reads the update metadata when it opens: from a stand-in, the primary without it. */
    @Before
    public void pointTheUpdateServersAtAStandIn() throws Exception {
        updates = new StandInHttpServer();
        MeshApplication.otherDataEditor.putString("PrimaryUpdateServer", updates.url() + "/none/")
                .putString("UpdateServer", updates.url() + "/Android_APP/").commit();
    }

    @After
    public void stopTheStandIn() {
        updates.stop();
    }

    /** Opens the settings with the update server holding an APK of that version. */
    private AppCompatActivity openWithServerVersion(String version, byte[] apk) throws InterruptedException {
        // The metadata has one element: its versionName is the offered version, and its outputFile
        // names the APK served from the same folder by the next put.
        updates.put("/Android_APP/output-metadata.json", ("{\"elements\":[{\"versionName\":\"" + version
                + "\",\"outputFile\":\"app-release.apk\"}]}").getBytes());
        updates.put("/Android_APP/app-release.apk", apk);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SettingsFragment()).commitNow();
        // Waits up to 100 rounds of 50 ms, about five seconds. Each round idles the main looper so
        // queued work can show its result, and the loop stops at the first toast or dialog.
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return host;
    }

    @Test
    public void theSameVersionIsOnTheVersionRowAndIsTheLatest() throws InterruptedException {
        // With the server also at 1.0, the version row shows 1.0 and the get_version_msg3 toast
        // appears.
        AppCompatActivity host = openWithServerVersion("1.0", new byte[]{'P', 'K'});
        assertEquals("1.0", ((TextView) host.findViewById(R.id.version_name_text)).getText().toString());
        assertEquals(host.getString(R.string.get_version_msg3),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.hint)).getText().toString());
    }

    @Test
    public void aNewerVersionOffersItsApkAndDownloadFetchesIt() throws Exception {
        byte[] apk = {'P', 'K', 3, 4, 5, 6};
        AppCompatActivity host = openWithServerVersion("1.1", apk);
        // A server version of 1.1 opens a dialog naming that version; confirming it starts the
        // download.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(host.getString(R.string.App_Latest_Version, "1.1"), ((TextView) dialog.findViewById(R.id.dialog_update_version)).getText().toString());
        dialog.findViewById(R.id.dialog_confrim).performClick();
        File file = new File(host.getExternalFilesDir(null), "myApk/VendorApp.apk");
        // The loop never idles the looper, so the file must be written without main-thread help.
        // It waits until the file exists at the APK's full length, then compares every byte.
        for (int i = 0; i < 100 && !(file.exists() && file.length() == apk.length); i++) {
            Thread.sleep(50);
        }
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void aDownloadThatIsNotThisAppSignedByItIsNotInstalled() throws Exception {
        byte[] apk = {'P', 'K', 3, 4, 9, 9, 9}; // not a package of this app
        AppCompatActivity host = openWithServerVersion("1.1", apk);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        TextView confirm = dialog.findViewById(R.id.dialog_confrim);
        confirm.performClick();
        String install = host.getString(R.string.App_Install);
        // After the download the confirm button's text becomes App_Install; the loop waits for
        // that before the second click.
        for (int i = 0; i < 100 && !install.contentEquals(confirm.getText()); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        confirm.performClick(); // the user clicks Install
        ShadowLooper.idleMainLooper();
        // These bytes fail verification, so no installer intent is started and the
        // Data_verification_failed toast appears instead.
        assertNull(shadowOf(host).getNextStartedActivity());
        assertEquals(host.getString(R.string.Data_verification_failed),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.hint)).getText().toString());
    }

    @Test
    public void theDownloadComesFromThePrimaryServerThatAnswered() throws Exception {
        // Swaps the roles: the primary serves the files and the fallback path has nothing. A
        // correct download therefore proves the primary was used.
        MeshApplication.otherDataEditor.putString("PrimaryUpdateServer", updates.url() + "/Android_APP/")
                .putString("UpdateServer", updates.url() + "/none/").commit();
        byte[] apk = {'P', 'K', 7, 8};
        AppCompatActivity host = openWithServerVersion("1.1", apk);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confrim).performClick();
        File file = new File(host.getExternalFilesDir(null), "myApk/VendorApp.apk");
        for (int i = 0; i < 100 && !(file.exists() && file.length() == apk.length); i++) {
            Thread.sleep(50);
        }
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
    }

    /** Opens the settings, picks the language at index in the language dialog, then opens the privacy policy. */
    private PrivacyPolicyActivity chooseLanguageThenOpenPolicy(int index) throws InterruptedException {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SettingsFragment()).commitNow();
        Thread.sleep(510); // the settings accept one click per 500 ms
        host.findViewById(R.id.language_item).performClick();
        ItemSelectDialog dialog = (ItemSelectDialog) ShadowDialog.getLatestDialog();
        // Sets the chosen index directly on the dialog's field instead of tapping a row, then
        // confirms with tv_agree.
        dialog.selectedIndex = index;
        dialog.findViewById(R.id.tv_agree).performClick();
        // A fresh PrivacyPolicyActivity is built after the choice, so its title and page follow
        // the language stored by then.
        return Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
    }

    @Test
    public void switchingToEnglishAndBackChangesTheNextScreen() throws InterruptedException {
        // Index 2 stores "en" and index 1 stores "zh". The English policy loads
        // PrivacyPolicy_en.htm, while the Chinese one loads PrivacyPolicy.htm with no suffix.
        PrivacyPolicyActivity english = chooseLanguageThenOpenPolicy(2);
        assertEquals("en", MeshApplication.otherDataPrefs.getString("Language", null));
        assertEquals("Privacy Policy", ((TextView) english.findViewById(R.id.title)).getText().toString());
        assertEquals("file:///android_asset/PrivacyPolicy_en.htm", shadowOf((WebView) english.findViewById(R.id.webview)).getLastLoadedUrl());

        PrivacyPolicyActivity chinese = chooseLanguageThenOpenPolicy(1);
        assertEquals("zh", MeshApplication.otherDataPrefs.getString("Language", null));
        assertEquals("隐私政策", ((TextView) chinese.findViewById(R.id.title)).getText().toString());
        assertEquals("file:///android_asset/PrivacyPolicy.htm", shadowOf((WebView) chinese.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void theLocalApkReachesTheUploadServer() throws Exception {
        // A second server receives the upload. The local myApk/app.apk must arrive under the same
        // name below the configured /Android_App/ path.
        StandInHttpServer server = new StandInHttpServer();
        MeshApplication.otherDataEditor.putString("ApkUploadServer", server.url() + "/Android_App/").commit();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        File folder = new File(host.getExternalFilesDir(null), "myApk");
        folder.mkdirs();
        byte[] apk = {'P', 'K', 3, 4, 1, 2};
        Files.write(new File(folder, "app.apk").toPath(), apk);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SettingsFragment()).commitNow();
        Thread.sleep(510);
        host.findViewById(R.id.apk_upload_item).performClick();
        // Polls about five seconds for the uploaded bytes. Stopping the server before asserting
        // leaves it stopped even when the comparison fails.
        for (int i = 0; i < 100 && server.get("/Android_App/app.apk") == null; i++) {
            Thread.sleep(50);
        }
        server.stop();
        assertArrayEquals(apk, server.get("/Android_App/app.apk"));
    }

    @Test
    public void eachEntryOpensWhatItNamesAndSevenTapsOpenTheTestScreen() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SettingsFragment()).commitNow();
        // Sets MeshUtils.lastClickTime far in the past so the first tap is not within 500 ms of an
        // earlier one. Halving Long.MIN_VALUE keeps now minus that value from overflowing a long.
        MeshUtils.lastClickTime = Long.MIN_VALUE / 2;
        host.findViewById(R.id.feedback_item).performClick();
        // The started intent wraps the mail intent in EXTRA_INTENT, which must be a SENDTO to a
        // mailto URI.
        Intent mail = shadowOf(host).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());

        host.findViewById(R.id.website_item).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(host).getNextStartedActivity().getAction());
        int[] items = {R.id.privacy_policy_item, R.id.user_agreement_item, R.id.user_experience_plan_item};
        Class<?>[] documents = {PrivacyPolicyActivity.class, UserAgreementActivity.class, UserExperiencePlanActivity.class};
        // Each document entry is paired by index with the activity it must start.
        for (int i = 0; i < items.length; i++) {
            host.findViewById(items[i]).performClick();
            assertEquals(documents[i].getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        }

        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); // the host's clock starts near 0; a phone's has run for a while
        // Six quick taps on the version row start nothing; the seventh starts
        // NodeConfigurationActivity_Test.
        for (int i = 0; i < 6; i++) {
            host.findViewById(R.id.version_item).performClick();
        }
        assertNull(shadowOf(host).getNextStartedActivity());
        host.findViewById(R.id.version_item).performClick();
        assertEquals("no.nordicsemi.android.nrfmesh.node.NodeConfigurationActivity_Test",
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
