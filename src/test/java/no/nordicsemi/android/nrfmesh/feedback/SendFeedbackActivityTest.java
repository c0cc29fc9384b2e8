/*
 * Tests SendFeedbackActivity against a StandInHttpServer whose URL is stored as the FeedbackServer
 * setting before the activity is built. Images are picked through the Gallery content provider,
 * registered under the "gallery" authority, which turns a content URI back into a file path, and
 * the picked files reach the server's upload path. Submitting sends the description and contact to
 * the send endpoint and, once the answer returns, clears the form. await polls with real sleeps
 * between main-looper idles so that network work can progress.
 */
package no.nordicsemi.android.nrfmesh.feedback;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.commlite.audio.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import no.nordicsemi.android.nrfmesh.di.MeshApplication;
import standin.http.StandInHttpServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SendFeedbackActivityTest {
    /** The gallery: answers a picked image's content URI with its file path (MediaStore DATA). */
    public static class Gallery extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Ignores the projection, selection and order and returns one row whose DATA column is the
         * URI's path query parameter, or null when the URI has none.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{uri.getQueryParameter("path")});
            return cursor;
        }
        @Override public String getType(Uri uri) { return "image/png"; }
        /**
         * The write operations do nothing and report nothing changed.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private StandInHttpServer server;
    private ActivityController<SendFeedbackActivity> controller;
    private SendFeedbackActivity activity;

    @Before
    public void start() throws Exception {
        server = new StandInHttpServer();
        // commit writes the setting synchronously, so the activity built below already reads the
        // server address.
        MeshApplication.otherDataEditor.putString("FeedbackServer", server.url() + "/Email/api/").commit();
        Robolectric.setupContentProvider(Gallery.class, "gallery");
        controller = Robolectric.buildActivity(SendFeedbackActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Polls up to 100 times with a 50 ms real sleep and a main-looper idle each time, about 5 s in
     * all. It returns without failing when the condition never holds, leaving the following
     * assertions to fail, and idles once more so that work posted at the end is run.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper();
    }

    private File pickImage(String name, int colour) throws Exception {
        File file = new File(activity.getCacheDir(), name);
        // A one-colour 8 by 8 bitmap gives a distinct PNG per file; the bytes written here are
        // later compared with what the server received.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        activity.findViewById(R.id.add_image_button).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://gallery/images?path=" + file.getAbsolutePath())));
        // The activity is paused and resumed after the result, as when returning from a picker.
        controller.pause().resume();
        return file;
    }

    @Test
    public void feedbackWithTwoImagesReachesTheServer() throws Exception {
        File first = pickImage("first.png", 0xFFFF0000);
        File second = pickImage("second.png", 0xFF0000FF);
        // Both uploads must reach the server before the form is submitted, and the grid must then
        // show two images.
        await(() -> server.files().size() == 2);
        assertEquals(2, activity.gridView.getAdapter().getCount());

        ((EditText) activity.findViewById(R.id.description_edit)).setText("Sound drops after ten minutes");
        ((EditText) activity.findViewById(R.id.contact_edit)).setText("me@example.org");
        Thread.sleep(510); // the form accepts one click per 500 ms
        activity.findViewById(R.id.submit_button).performClick();
        await(() -> server.messages("/Email/api/send").size() == 1);

        EditText description = activity.findViewById(R.id.description_edit);
        await(() -> description.getText().length() == 0); // the answer reaches the form after the server kept the message
        Map<String, byte[]> files = server.files();
        // Uploaded files are stored under upload/ followed by the picked file's name, and their
        // bytes must match the files written.
        assertArrayEquals(Files.readAllBytes(first.toPath()), files.get("/Email/api/upload/first.png"));
        assertArrayEquals(Files.readAllBytes(second.toPath()), files.get("/Email/api/upload/second.png"));
        String content = server.messages("/Email/api/send").get(0).get("content");
        assertTrue(content, content.contains("Sound drops after ten minutes") && content.contains("me@example.org"));
        assertEquals("", ((EditText) activity.findViewById(R.id.description_edit)).getText().toString());
        // After a successful send, the description is empty and the image grid holds no images.
        assertEquals(0, activity.gridView.getAdapter().getCount());
    }

    @Test
    public void anEmptyDescriptionIsRefused() throws Exception {
        // The same 510 ms wait as before the submit above, so this click is not dropped.
        Thread.sleep(510);
        activity.findViewById(R.id.submit_button).performClick();
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        assertTrue(server.messages("/Email/api/send").isEmpty());
        // The refusal is shown as a toast, whose view is searched for the form's empty-content
        // message.
        assertTrue(texts(ShadowToast.getLatestToast().getView()).contains("您还未填写反馈内容"));
    }

    /**
     * Returns a TextView's text, or, for a ViewGroup, the texts of its children each followed by a
     * newline, collected recursively; any other view gives an empty string.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i))).append('\n');
            }
        }
        return all.toString();
    }

    @Test
    public void aRefusedPickAddsNoImage() throws Exception {
        // The file holds PNG data under a .jpeg name, and the pick must leave the grid empty.
        pickImage("photo.jpeg", 0xFF00FF00);
        assertEquals(0, activity.gridView.getAdapter().getCount());
    }
}
