package com.commlite.audio;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import no.nordicsemi.android.nrfmesh.di.MeshApplication;
import no.nordicsemi.android.nrfmesh.useraddview.EasyPickerView;
import standin.BleAttach;
import standin.Microphone;
import standin.PickedFiles;
import standin.ShadowPdfRenderer;
import standin.http.StandInHttpServer;
import standin.ota.OtaStandInDevice;
import standin.mesh.BooMaxBehaviour;
import standin.mesh.ItcBehaviour;
import standin.mesh.RecordingBehaviour;
import standin.mesh.Sd100Behaviour;
import standin.mesh.StandInMesh;
import standin.mesh.VendorBehaviour;
import standin.mesh.Vm40Behaviour;
import standin.mesh.Wm500Behaviour;

import com.google.android.material.navigation.NavigationView;

import unnamed.PlayTimer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The start runner (README: ./build.sh start ARGS). It starts the manifest's launcher, or the activity
 * named by --activity=CLASS (with --extra=KEY=VALUE, KEY:int=N, KEY:bool=B), under Robolectric with the
 * real application, prints the texts of each screen it shows and saves a PNG of it in target/screens.
 * Then it works through its other arguments in order:
 *   NAME or TEXT   click the view with that id name, or the view showing that text (dialogs first,
 *                  then an open popup menu, then the screen)
 *   menu:NAME      choose the options-menu item with that id name
 *   type:NAME=TEXT type TEXT into the EditText with that id name ($OOB: the number a node showed last)
 *   pick:NAME=N    select item N of the Spinner, or turn the EasyPickerView wheel to item N
 *   NAME@TEXT      click the view with that id name in the row that shows TEXT
 *   long:WHAT      long-press what a click step names (NAME, TEXT or NAME@TEXT)
 *   tap:NAME=N     click N times, 100 ms of the app's clock apart
 *   seek:NAME=N    set the SeekBar to N as a user's drag does
 *   open:CLASS     start that activity now (it reads what the run has set up, e.g. the selected node)
 *   result:PATH    answer the last for-result request: GET_CONTENT with that file, CREATE_DOCUMENT by
 *                  writing to it (printed afterwards)
 *   wait:MS        let MS milliseconds of the app's clock pass (any other step lets 1 s pass after it)
 *   back           press back
 * --nodes=NAME,NAME attaches stand-in mesh nodes with those advertised names (stubs/standin/mesh, through
 * Robolectric's Bluetooth shadows), each with its family's behaviour (VM40, BooMax or BM-/BMS-,
 * ITC/Seekcom, SD100, WM500/WM400 RX or TX or R4-/R5-/T4-/T5-; any other name records what reaches it)
 * and the OTA stand-in for a firmware update; `_` stands for a space; NAME@KEY gives the node a static
 * OOB key (32 hex digits), NAME@input has it ask for an input OOB value, NAME@output has it show a
 * number (printed when shown). Every run starts the HTTP stand-in (update, APK-upload and feedback
 * servers; the OtherData preferences point at it; each request is printed); --serve=/PATH=FILE puts
 * that local file at /PATH on it first. The microphone gives a tone at the app's clock; the player
 * learns each file's length from the file (WAV header, ADTS frames) and the playing position runs at the
 * app's clock. A step clicks or changes only what a user could: a view that is not shown, or disabled,
 * is not clicked (printed). Screens print a ticked box as (on), a disabled view as (disabled).
 * After each step the latest toast and each implicit intent are printed; the activity a click started
 * becomes the screen; a screen that finishes hands its result back to the one that started it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = {ShadowPdfRenderer.class, ShadowPdfRenderer.ShadowPage.class})
public class Start {
    private int shot;
    private Activity current;
    private StandInMesh mesh;
    private OtaStandInDevice ota;
    private byte[] otaImage;
    private String oobNumber = ""; // the last number a node showed for output OOB ($OOB in a type: step)
    private final Set<String> shown = new HashSet<>();
    private Toast lastToast;
    private ShadowActivity.IntentForResult asked; // the last implicit request for a result
    private File written; // the file a CREATE_DOCUMENT answer gave, printed after the step
    private boolean hidden; // the last click step found its view only where it is not shown

    @Test
    public void start() throws Exception {
        String line = System.getProperty("start.args", "").trim();
        List<String> steps = new ArrayList<>();
        String activity = null;
        Intent intent = new Intent();
        StandInHttpServer server = new StandInHttpServer();
        server.log = request -> System.out.println("   [server] " + request);
        MeshApplication.otherDataEditor.putString("UpdateServer", server.url() + "/Android_APP/")
                .putString("PrimaryUpdateServer", server.url() + "/Android_APP/")
                .putString("ApkUploadServer", server.url() + "/Android_App/")
                .putString("FeedbackServer", server.url() + "/Email/api/").commit();
        Microphone.attach();
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard"); // the phone's shared storage, with the user's all-files access
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(PickedFiles.class, PickedFiles.AUTHORITY);
        ShadowMediaPlayer.setMediaInfoProvider(source -> playingTime(ReflectionHelpers.getField(source, "dataSource"))); // each file's real length
        playingPosition();
        for (String arg : line.isEmpty() ? new String[0] : line.split("\\s+")) {
            if (arg.startsWith("--activity=")) {
                activity = arg.substring(11);
            } else if (arg.startsWith("--serve=")) { // --serve=/PATH=LOCALFILE
                String[] kv = arg.substring(8).split("=", 2);
                server.put(kv[0], Files.readAllBytes(new File(kv[1]).toPath()));
            } else if (arg.startsWith("--nodes=")) {
                mesh = new StandInMesh();
                for (String name : arg.substring(8).split(",")) {
                    name = name.replace('_', ' ');
                    String n = name.toUpperCase();
                    VendorBehaviour behaviour = n.contains("VM40") ? new Vm40Behaviour()
                            : n.contains("BOOMAX") || n.startsWith("BM-") || n.startsWith("BMS-") ? new BooMaxBehaviour()
                            : n.contains("ITC") || n.contains("SEEKCOM") ? new ItcBehaviour()
                            : n.contains("SD100") ? new Sd100Behaviour()
                            : n.contains("WM500") || n.contains("WM400") ? new Wm500Behaviour(n.contains("TX"))
                            : n.matches("[RT][45]-.*") ? new Wm500Behaviour(n.startsWith("T"))
                            : new RecordingBehaviour();
                    StandInMesh.Node node = mesh.addNode(name.split("@")[0], behaviour);
                    if (name.endsWith("@input")) { // NAME@input: the node asks for an input OOB value
                        node.setOobActions(0, 0x0008);
                    } else if (name.endsWith("@output")) { // NAME@output: the node shows a number to type
                        node.setOobActions(0x0008, 0);
                    } else if (name.contains("@")) { // NAME@KEY: the node asks for this static OOB key (32 hex digits)
                        byte[] key = new java.math.BigInteger("1" + name.split("@")[1], 16).toByteArray();
                        node.setStaticOob(java.util.Arrays.copyOfRange(key, 1, key.length));
                    }
                }
                BleAttach attach = new BleAttach(RuntimeEnvironment.getApplication(), mesh);
                attach.ota = ota = new OtaStandInDevice();
                attach.advertise();
            } else if (arg.startsWith("--extra=")) {
                String[] kv = arg.substring(8).split("=", 2);
                if (kv[0].endsWith(":int")) {
                    intent.putExtra(kv[0].substring(0, kv[0].length() - 4), Integer.parseInt(kv[1]));
                } else if (kv[0].endsWith(":bool")) {
                    intent.putExtra(kv[0].substring(0, kv[0].length() - 5), Boolean.parseBoolean(kv[1]));
                } else {
                    intent.putExtra(kv[0], kv[1].replace('_', ' '));
                }
            } else {
                steps.add(arg);
            }
        }
        if (activity == null) {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
            activity = found.get(0).activityInfo.name;
        }
        intent.setClassName(RuntimeEnvironment.getApplication(), activity);
        open(intent, -1);
        for (String step : steps) {
            System.out.println("-- " + step);
            Thread.sleep(20); // the app's own threads catch up with the app's clock before the user acts
            ShadowLooper.idleMainLooper();
            if (step.equals("back")) {
                current.onBackPressed();
            } else if (step.startsWith("wait:")) {
                for (long t = Long.parseLong(step.substring(5)); t > 0; t -= 50) { // the BLE library's timer thread runs in real time
                    ShadowLooper.idleMainLooper(Math.min(t, 50), java.util.concurrent.TimeUnit.MILLISECONDS);
                    Thread.sleep(5);
                }
            } else if (step.startsWith("menu:")) {
                Shadows.shadowOf(current).clickMenuItem(id(step.substring(5)));
            } else if (step.startsWith("pick:")) {
                String[] kv = step.substring(5).split("=", 2);
                View field = field(kv[0]);
                if (field instanceof EasyPickerView) { // a drag of the wheel by (selected - N) rows
                    float row = (float) ReflectionHelpers.callInstanceMethod(field, "rowHeight");
                    float dy = (((EasyPickerView) field).getSelectedIndex() - Integer.parseInt(kv[1])) * row;
                    field.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
                    field.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 0, dy, 0));
                    field.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 0, dy, 0));
                } else if (field != null) {
                    ((Spinner) field).setSelection(Integer.parseInt(kv[1]));
                }
            } else if (step.startsWith("type:")) {
                String[] kv = step.substring(5).split("=", 2);
                EditText field = (EditText) field(kv[0]);
                if (field != null) {
                    field.setText(kv.length > 1 ? kv[1].replace('_', ' ').replace("$OOB", oobNumber) : "");
                }
            } else if (step.startsWith("tap:")) {
                String[] kv = step.substring(4).split("=", 2);
                for (int i = 0; i < Integer.parseInt(kv[1]); i++) {
                    click(kv[0], false);
                    ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
                }
            } else if (step.startsWith("seek:")) { // as a drag: start tracking, progress from the user, stop tracking
                String[] kv = step.substring(5).split("=", 2);
                SeekBar bar = (SeekBar) field(kv[0]);
                if (bar != null) {
                    ReflectionHelpers.callInstanceMethod(bar, "onStartTrackingTouch");
                    ReflectionHelpers.callInstanceMethod(ProgressBar.class, bar, "setProgressInternal", ClassParameter.from(int.class, Integer.parseInt(kv[1])),
                            ClassParameter.from(boolean.class, true), ClassParameter.from(boolean.class, false));
                    ReflectionHelpers.callInstanceMethod(bar, "onStopTrackingTouch");
                }
            } else if (step.startsWith("open:")) {
                open(new Intent().setClassName(RuntimeEnvironment.getApplication(), step.substring(5)), -1);
                continue;
            } else if (step.startsWith("result:")) {
                answer(new File(step.substring(7)).getAbsoluteFile());
            } else if (!click(step.startsWith("long:") ? step.substring(5) : step, step.startsWith("long:"))) {
                System.out.println(hidden ? "!! " + step + " is not shown: not clicked" : "!! nothing to click for " + step);
            }
            if (!step.startsWith("wait:")) {
                settle();
            }
            after();
        }
    }

    /**
     * What the phone's player learns of a file it opens: its playing time, read from the file itself
     * (a WAV's header, or an .aac take's ADTS frames). Any other file is one the player cannot open (null);
     * the app records no other format here (MP3 has no encoder).
     */
    private static ShadowMediaPlayer.MediaInfo playingTime(String path) {
        File file = new File(path.startsWith("file:") ? Uri.parse(path).getPath() : path);
        try (java.io.RandomAccessFile in = new java.io.RandomAccessFile(file, "r")) {
            long ms = in.readInt() == 0x52494646 ? wavMillis(in) : adtsMillis(in); // "RIFF"
            return ms < 0 ? null : new ShadowMediaPlayer.MediaInfo((int) ms, 0);
        } catch (java.io.IOException e) {
            return null; // a file that is not there or ends early
        }
    }

    /** A WAV's playing time: its data chunk's bytes over the byte rate of its fmt chunk (-1 without them). */
    private static long wavMillis(java.io.RandomAccessFile in) throws java.io.IOException {
        in.skipBytes(4);
        if (in.readInt() != 0x57415645) { // "WAVE"
            return -1;
        }
        long byteRate = 0;
        while (in.getFilePointer() + 8 <= in.length()) { // chunks: a 4-letter id, a little-endian size, the bytes
            int id = in.readInt();
            long size = Integer.reverseBytes(in.readInt()) & 0xFFFFFFFFL, start = in.getFilePointer();
            if (id == 0x666D7420) { // "fmt ": format, channels, sample rate, byte rate ...
                in.skipBytes(8);
                byteRate = Integer.reverseBytes(in.readInt()) & 0xFFFFFFFFL;
            } else if (id == 0x64617461 && byteRate > 0) { // "data"; a header not yet finished can say more than there is
                return Math.min(size, in.length() - start) * 1000 / byteRate;
            }
            in.seek(start + size + (size & 1));
        }
        return -1;
    }

    /**
     * An ADTS stream's playing time (an .aac take's): each frame holds 1024 samples a raw block at the
     * sample rate its header names (-1 if it does not start with a frame).
     */
    private static long adtsMillis(java.io.RandomAccessFile in) throws java.io.IOException {
        int[] rates = {96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000, 7350};
        byte[] h = new byte[7];
        long us = 0;
        for (long at = 0; at + 7 <= in.length(); ) {
            in.seek(at);
            in.readFully(h);
            int rate = (h[2] >> 2) & 0xF, length = (h[3] & 3) << 11 | (h[4] & 0xFF) << 3 | (h[5] & 0xFF) >> 5;
            if ((h[0] & 0xFF) != 0xFF || (h[1] & 0xF0) != 0xF0 || rate >= rates.length || length < 7) {
                return at == 0 ? -1 : us / 1000; // not ADTS, or what follows the frames
            }
            us += ((h[6] & 3) + 1) * 1024 * 1000000L / rates[rate];
            at += length;
        }
        return us / 1000;
    }

    /**
     * The playing position moves at the app's clock, as the player does: PlayTimer's own tick (the
     * TimerTask of startPlayTimer) runs every 100 ms of it on the main looper, where a java.util.Timer
     * thread would get only the real time the host gives it. The timer startPlayTimer finds is there
     * already, so it makes none; the tick does nothing until something plays.
     */
    private static void playingPosition() throws ClassNotFoundException {
        Class<?> task = Class.forName("unnamed.PlayTimer$1");
        if (!task.getEnclosingMethod().getName().equals("startPlayTimer")) {
            throw new IllegalStateException(task + " is not startPlayTimer's tick");
        }
        PlayTimer play = PlayTimer.getInstance();
        Runnable tick = ReflectionHelpers.callConstructor(task.asSubclass(java.util.TimerTask.class),
                ClassParameter.from(PlayTimer.class, play), ClassParameter.from(String.class, "playing"));
        play.playTimer = new java.util.Timer(true);
        play.playTimer.cancel(); // its thread ends at once
        android.os.Handler main = new android.os.Handler(android.os.Looper.getMainLooper());
        main.postDelayed(new Runnable() {
            @Override
            public void run() {
                main.postDelayed(this, 100);
                tick.run();
            }
        }, 10);
    }

    /** Answers the last implicit for-result request with the file, as the phone's document picker does. */
    private void answer(File file) {
        if (asked == null) {
            System.out.println("!! no request for a result");
            return;
        }
        Intent request = asked.intent.getParcelableExtra(Intent.EXTRA_INTENT) != null ? asked.intent.getParcelableExtra(Intent.EXTRA_INTENT) : asked.intent;
        written = Intent.ACTION_CREATE_DOCUMENT.equals(request.getAction()) ? file : null;
        controller.pause();
        Shadows.shadowOf(current).callOnActivityResult(asked.requestCode, Activity.RESULT_OK, new Intent().setData(PickedFiles.uri(file)));
        controller.resume();
        asked = null;
    }

    /** Prints what the step left (toast, implicit intents, a node's OOB number, a written file) and moves to the screen it leads to. */
    private void after() throws Exception {
        if (controller.get() != current) { // recreate() made a new activity
            current = controller.get();
        }
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast != lastToast) {
            lastToast = toast;
            String text = ShadowToast.getTextOfLatestToast();
            if (text != null && !text.isEmpty()) {
                System.out.println("   [toast] " + text);
            } else if (toast.getView() != null) {
                texts(toast.getView(), "   [toast] ");
            }
        }
        if (mesh != null) {
            for (StandInMesh.Node node : mesh.getNodes()) {
                if (node.getOutputOobValue() != null && shown.add(node.getName() + "=" + node.getOutputOobValue())) {
                    oobNumber = node.getOutputOobValue();
                    System.out.println("   [node] " + node.getName() + " shows " + node.getOutputOobValue());
                }
            }
        }
        if (ota != null && ota.received() != null && ota.received() != otaImage) {
            otaImage = ota.received();
            System.out.println("   [ota] the device took a firmware image of " + otaImage.length + " bytes (size and CRC-32 checked)");
        }
        if (written != null && !written.isFile()) {
            System.out.println("   [file] " + written + " not written");
        } else if (written != null) {
            String text = new String(Files.readAllBytes(written.toPath()), StandardCharsets.UTF_8);
            System.out.println("   [file] " + written + " (" + written.length() + " bytes): " + text.substring(0, Math.min(text.length(), 4000)));
        }
        written = null;
        int code = -1;
        for (ShadowActivity.IntentForResult r; (r = Shadows.shadowOf(current).getNextStartedActivityForResult()) != null; ) {
            if (r.requestCode >= 0 && r.intent.getComponent() == null) asked = r;
            else if (r.requestCode >= 0) code = r.requestCode;
        }
        Intent next = null;
        for (Intent i; (i = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null) {
                try {
                    Class.forName(i.getComponent().getClassName());
                    next = i;
                } catch (ClassNotFoundException e) {
                    System.out.println("   [intent] " + i.getComponent().getClassName() + ": no such screen in the app");
                }
            } else {
                Intent inner = i.getParcelableExtra(Intent.EXTRA_INTENT) != null ? i.getParcelableExtra(Intent.EXTRA_INTENT) : i; // a chooser's
                System.out.println("   [intent] " + inner.getAction() + " type=" + inner.getType() + " data=" + inner.getData());
            }
        }
        if (next != null) {
            open(next, code);
        } else if (current.isFinishing() && !opened.isEmpty()) { // back to the screen that started the finished one, with its result
            int resultCode = Shadows.shadowOf(current).getResultCode();
            Intent result = Shadows.shadowOf(current).getResultIntent();
            controller.pause().stop().destroy();
            controller = opened.pop();
            current = controller.get();
            controller.restart();
            if (requestCode >= 0) {
                Shadows.shadowOf(current).callOnActivityResult(requestCode, resultCode, result);
            }
            requestCode = codes.pop();
            controller.resume().postResume();
            settle();
            show();
        } else {
            show();
        }
    }

    private final java.util.ArrayDeque<org.robolectric.android.controller.ActivityController<? extends Activity>> opened = new java.util.ArrayDeque<>();
    private final java.util.ArrayDeque<Integer> codes = new java.util.ArrayDeque<>(); // the request code each opened screen was started with
    private org.robolectric.android.controller.ActivityController<? extends Activity> controller;
    private int requestCode = -1;

    private void open(Intent intent, int code) throws Exception {
        if (current != null && !current.isFinishing()) {
            controller.pause().stop();
            opened.push(controller);
            codes.push(requestCode);
        } else if (current != null) {
            controller.pause().stop().destroy(); // a screen that finished as it started the next
        }
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        controller = Robolectric.buildActivity(cls, intent).setup().visible();
        current = controller.get();
        requestCode = code;
        settle();
        after();
    }

    private void settle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            Thread.sleep(10); // a thread the step started gets going at the step's time
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            SystemClock.sleep(0);
        }
    }

    /** The view with that id name in an open dialog, else on the screen, if a user can reach it: else null (printed). */
    private View field(String name) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View field = dialog != null && dialog.isShowing() ? byId(dialog.getWindow().getDecorView(), id(name)) : null;
        field = field != null && shown(field) ? field : byId(current.getWindow().getDecorView(), id(name));
        String why = field == null ? "is not there" : !shown(field) ? "is not shown" : !field.isEnabled() ? "is disabled" : null;
        if (why != null) {
            System.out.println("!! " + name + " " + why + ": not changed");
        }
        return why == null ? field : null;
    }

    private int id(String name) {
        int id = current.getResources().getIdentifier(name, "id", current.getPackageName());
        return id != 0 ? id : current.getResources().getIdentifier(name, "id", "android");
    }

    /**
     * Clicks what the step names as a user's touch does: the first clickable view from it up, not
     * when that one is disabled or the view is not shown (printed). False when nothing was found.
     */
    private boolean click(String what, boolean longPress) {
        hidden = false;
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && clickIn(dialog.getWindow().getDecorView(), what, longPress)) {
            return true;
        }
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        if (popup != null && Shadows.shadowOf(popup).isShowing()) {
            Menu menu = popup.getMenu();
            for (int i = 0; i < menu.size(); i++) {
                MenuItem item = menu.getItem(i);
                if ((what.replace('_', ' ').equalsIgnoreCase(String.valueOf(item.getTitle())) || item.getItemId() == id(what))
                        && choose(item, what, () -> {
                            popup.dismiss();
                            Shadows.shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(item);
                        })) {
                    return true;
                }
            }
        }
        PopupWindow window = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (window != null && window.isShowing() && clickIn(window.getContentView(), what, longPress)) {
            return true;
        }
        return clickIn(current.getWindow().getDecorView(), what, longPress) || clickInMenus(current.getWindow().getDecorView(), what);
    }

    /** An item of a navigation drawer's menu (its rows are only laid out while the drawer is open). */
    private boolean clickInMenus(View v, String what) {
        if (v instanceof NavigationView) {
            Menu menu = ((NavigationView) v).getMenu();
            for (int i = 0; i < menu.size(); i++) {
                MenuItem item = menu.getItem(i);
                if ((what.replace('_', ' ').equalsIgnoreCase(String.valueOf(item.getTitle())) || item.getItemId() == id(what))
                        && choose(item, what, () -> menu.performIdentifierAction(item.getItemId(), 0))) {
                    return true;
                }
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (clickInMenus(((ViewGroup) v).getChildAt(i), what)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Chooses a menu item as a user can: a hidden one is not there, a disabled one takes the touch and does nothing (printed). */
    private boolean choose(MenuItem item, String what, Runnable action) {
        hidden |= !item.isVisible();
        if (item.isVisible() && !item.isEnabled()) {
            System.out.println("!! " + what + " is disabled: not clicked");
        } else if (item.isVisible()) {
            action.run();
        }
        return item.isVisible();
    }

    private boolean clickIn(View root, String what, boolean longPress) {
        View v;
        if (what.contains("@")) { // ID@TEXT: the view with that id in the row that shows TEXT
            int id = id(what.split("@", 2)[0]);
            View row = byText(root, what.split("@", 2)[1].replace('_', ' '));
            while (row != null && row.findViewById(id) == null) {
                row = row.getParent() instanceof View ? (View) row.getParent() : null;
            }
            v = row == null ? null : byId(row, id);
        } else {
            v = byId(root, id(what));
            v = v != null ? v : byText(root, what.replace('_', ' '));
        }
        if (v == null || !shown(v)) {
            hidden |= v != null;
            return false;
        }
        View target = v;
        while (!(longPress ? target.isLongClickable() : target.isClickable()) && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        target = (longPress ? target.isLongClickable() : target.isClickable()) ? target : v;
        if (!target.isEnabled()) { // a disabled view takes the touch and does nothing
            System.out.println("!! " + what + " is disabled: not clicked");
        } else if (longPress) {
            target.performLongClick();
        } else {
            target.performClick(); // false where no listener ran, e.g. a RadioButton that only toggles
        }
        return true;
    }

    /** The view with that id under root, a shown one before one that is not (an id can stand in several places). */
    private View byId(View root, int id) {
        View v = shownById(root, id);
        return v != null ? v : root.findViewById(id);
    }

    private View shownById(View v, int id) {
        if (v.getVisibility() != View.VISIBLE || id == 0) {
            return null;
        } else if (v.getId() == id) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = shownById(((ViewGroup) v).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The view and every parent up to its window's root are VISIBLE. */
    private static boolean shown(View v) {
        for (; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getVisibility() != View.VISIBLE) {
                return false;
            }
        }
        return true;
    }

    private View byText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.equalsIgnoreCase(((TextView) v).getText().toString().trim())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = byText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void show() throws Exception {
        shot++;
        Dialog dialog = ShadowDialog.getLatestDialog();
        boolean withDialog = dialog != null && dialog.isShowing();
        System.out.println("== screen " + shot + ": " + current.getClass().getSimpleName() + (current.isFinishing() ? " (finishing)" : "")
                + (withDialog ? " + dialog" : ""));
        texts(current.getWindow().getDecorView(), "   ");
        if (withDialog) {
            texts(dialog.getWindow().getDecorView(), "   [dialog] ");
        }
        PopupWindow window = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (window != null && window.isShowing()) {
            texts(window.getContentView(), "   [popup] ");
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        File png = new File(dir, String.format("%02d-%s.png", shot, current.getClass().getSimpleName()));
        View root = (withDialog ? dialog.getWindow() : current.getWindow()).getDecorView();
        int w = 1080, h = 1920;
        Bitmap bm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm);
        if (withDialog) {
            draw(current.getWindow().getDecorView(), canvas, w, h, View.MeasureSpec.EXACTLY);
            canvas.drawARGB(120, 0, 0, 0);
        }
        draw(root, canvas, w, h, withDialog ? View.MeasureSpec.AT_MOST : View.MeasureSpec.EXACTLY);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bm.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   saved " + png.getPath());
    }

    private void draw(View root, Canvas canvas, int w, int h, int heightMode) {
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, heightMode));
        root.layout(0, 0, w, root.getMeasuredHeight());
        root.draw(canvas);
    }

    private void texts(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            boolean on = v instanceof android.widget.CompoundButton && ((android.widget.CompoundButton) v).isChecked(); // a ticked box shows with no text
            if (t != null && t.toString().trim().length() > 0 || on) {
                String name = "";
                try {
                    name = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) + ": " : "";
                } catch (RuntimeException e) {
                    // an id made at run time has no name
                }
                String text = ((t == null ? "" : t.toString().trim()) + (on ? " (on)" : "") + (v.isEnabled() ? "" : " (disabled)")).trim();
                System.out.println(indent + name + text.replace('\n', ' '));
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), indent);
            }
        }
    }
}
