/*
 * Drives one USB device, chosen by a fixed vendor id and four product ids, from a fragment screen
 * that shows its state and sends it 64-byte reports. onCreateView builds the view fields,
 * registers a receiver for the permission, attach and detach broadcasts, and schedules
 * connectUsbDevice. connectUsbDevice obtains the record-audio runtime permission and USB
 * permission, claims interface 3, starts a UsbReadThread on its IN endpoint and starts a
 * one-second poll. The buttons and the seek bar call sendCommand, which writes to the OUT endpoint
 * or marks the screen disconnected when no connection is open. usbConnection, the endpoints,
 * readThread and permissionRequested are shared by these paths, and onDestroy tears them down.
 */
package no.nordicsemi.android.nrfmesh;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.commlite.audio.R;

import java.util.HashMap;
import java.util.Iterator;

import no.nordicsemi.android.nrfmesh.vimo_me.BatteryIconView;
import no.nordicsemi.android.nrfmesh.vimo_me.GradientAudioProgressBar;
import no.nordicsemi.android.nrfmesh.vimo_me.ThreeLevelSeekBar;

import android.content.BroadcastReceiver;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import unnamed.UsbReadHandler;
import unnamed.UsbReadThread;
import unnamed.md0;

/**
 * Call order matters here. onCreate enables menu callbacks, and onCreateView creates every view
 * field, usbManager, the receiver registration and permissionLauncher. Only after that may
 * connectUsbDevice or sendCommand run, because both dereference those fields. onDestroy undoes the
 * reader thread, the connection, the receiver and the pending handler work.
 */
public class VimoMeFragment extends Fragment {

    /**
     * Mirrors the last argument passed to setQuadLayout, which connectUsbDevice chooses from the
     * product name after each successful claim. True means denoiseOnLayout is the visible one;
     * false means denoiseOffLayout is.
     */
    public boolean              denoiseEnabled = false;
    /**
     * Obtained from the activity in onCreateView and null before that. connectUsbDevice skips all
     * USB work while it is null, and so does the startup scan.
     */
    public UsbManager           usbManager;
    /**
     * Assigned straight after openDevice succeeds, even before claimInterface is tried, and set
     * back to null only by closeUsbConnection. sendCommand treats a null value or a negative file
     * descriptor as the disconnected state.
     */
    public UsbDeviceConnection  usbConnection;
    /**
     * Endpoint 0 and endpoint 1 of the claimed interface. They are assigned only after
     * claimInterface returns true and are reset to null by every closeUsbConnection call.
     * sendCommand returns silently when outEndpoint is null.
     */
    public UsbEndpoint          inEndpoint, outEndpoint;
    /**
     * The single reader this fragment tracks. Before a new reader is made or the fragment is
     * destroyed, connectUsbDevice and onDestroy clear its running flag, interrupt it and drop the
     * reference, so the field never points at a reader started for an earlier connection.
     */
    public UsbReadThread        readThread;
    /**
     * A device is accepted only when its vendor id equals this value and its product id equals one
     * of the four product id fields. The startup scan in onCreateView and connectUsbDevice apply
     * the same test.
     */
    public final int vendorId = 12314;
    /**
     * The startup scan branches on the product id. productIdOne and productIdThree hide the gain
     * label, the gain text and the seek bar, while productIdTwo and productIdFour show them.
     */
    public final int productIdOne = 12545;
    public final int productIdTwo = 12546;
    public final int productIdThree = 12561;

    public final int productIdFour = 12562;

    /**
     * Guards the USB permission dialog. It is set before usbManager.requestPermission, so repeated
     * connect attempts made while that request is pending return without asking again.
     * connectUsbDevice also resets it once it finds the permission held, so a later loss of
     * permission can start a fresh request.
     */
    public boolean              permissionRequested = false;
    public int                  sessionState = 0;
    /**
     * Bound to the main looper, so every runnable posted here runs on the UI thread. pollRunnable
     * is posted only through this handler, which lets onDestroy cancel it with the rest.
     */
    public final Handler        mainHandler   = new Handler(Looper.getMainLooper());
    /**
     * Created in onCreateView. Launching it asks for the record-audio runtime permission, and its
     * callback runs connectUsbDevice only when the permission is granted. connectUsbDevice needs
     * this field set, so it must not run before onCreateView.
     */
    public ActivityResultLauncher<String> permissionLauncher;
    /**
     * Each run sends command 0, the report that starts 0x5A 0x55, and then reposts itself 1000 ms
     * later. The loop therefore keeps going until the runnable is removed from mainHandler. While
     * disconnected, a run only switches the status text to DISCONNECTED, because sendCommand
     * returns early.
     */
    public final Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            sendCommand(0, 0);
            // Reposting from inside run keeps exactly one chain alive per post. connectUsbDevice
            // removes any pending copy before posting again, so a second connect does not start a
            // second chain that would double the report rate.
            mainHandler.postDelayed(this, 1000);
        }
    };
    /**
     * Handles the three actions in the filter built in onCreateView. Detach is recognised by its
     * action; every other intent is judged only by the permission extra.
     */
    public final BroadcastReceiver usbReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(intent.getAction())) {
                closeUsbConnection();
                // After closeUsbConnection, sendCommand finds usbConnection null, so this call
                // switches the status text to DISCONNECTED and sends nothing.
                sendCommand(0, 0);
            } else if (!intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, true)) {
                // Denied: the guard is cleared so that the next connect asks again.
                permissionRequested = false;
            } else {
                // Reached for a granted permission result and also for device-attached intents,
                // because those carry no EXTRA_PERMISSION_GRANTED and the default of true applies.
                // connectUsbDevice rescans the device list itself, so an attach or a grant leads
                // to a full connect attempt.
                connectUsbDevice();
            }
        }
    };
    /**
     * Built when the fragment is constructed, with this fragment and the main looper. The same
     * instance is handed to every UsbReadThread that connectUsbDevice creates, so one handler
     * serves all connections.
     */
    public final UsbReadHandler readHandler = new UsbReadHandler(this, Looper.getMainLooper());

    /**
     * Set only when every required view lookup in onCreateView has succeeded. The typed view
     * fields below are copied out of it.
     */
    public md0 layoutBinding;

    /**
     * Every view field is filled in onCreateView from layoutBinding and stays null before that.
     * setGainControlsVisible, setQuadLayout, connectUsbDevice and the disconnected branch of
     * sendCommand all dereference these fields.
     */
    public TextView connectStatusText,gainLabelText,monoButton,stereoButton,gainControlText,setGainText;
    public TextView tx1LeftRightText,tx2LeftRightText,tx3LeftRightText,tx4LeftRightText;
    public TextView rxTxConnectIcon;
    public BatteryIconView tx1t2Battery,tx1t4Battery,tx2t2Battery,tx2t4Battery,tx3t4Battery,tx4t4Battery;
    public GradientAudioProgressBar tx1t2VolumeBar,tx1t4VolumeBar,tx2t2VolumeBar,tx2t4VolumeBar,tx3t4VolumeBar,tx4t4VolumeBar;
    public View tx1OfflineView, tx2OfflineView, tx3OfflineView,tx4OfflineView,tx5OfflineView,tx6OfflineView;
    public ImageView denoiseOffIcon, denoiseOnIcon,tx1Icon,tx2Icon,tx3Icon;
    public LinearLayout denoiseOffLayoutButton,denoiseOnLayoutButton,denoiseOffLayout;
    public ConstraintLayout tx_image_layout,audio_channel_layout,denoiseOnLayout;
    public ThreeLevelSeekBar gainSeekBar;



    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // With this set, the framework calls this fragment's menu callbacks; onPrepareOptionsMenu
        // uses that to empty the menu.
        setHasOptionsMenu(true);
    }

    @Override
    public final void onPrepareOptionsMenu(Menu menu) {


        // Removes every item each time the menu is prepared, including items added earlier by the
        // activity, so the screen shows an empty options menu.
        menu.clear();

    }


    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The view is inflated with a null parent and attachToRoot false, so the root comes back
        // detached and the fragment container adds it later. getLayoutInflater() supplies the
        // inflater instead of the layoutInflater argument.
        View inflate = getLayoutInflater().inflate(R.layout.fragment_vimo_me, (ViewGroup) null, false);
        // i always holds the id of the lookup being tried. Each lookup is nested inside the
        // previous null check, so the first absent view leaves the chain with i still naming it,
        // and the final throw reports that id. For example, a layout without rx_img falls out with
        // i equal to R.id.rx_img.
        int i = R.id.Audio_Channel_LL;
        // findChildViewById searches the inflated tree by id and returns null when the id is
        // absent. Each result is cast to the widget type the code expects, so a view of a
        // different type under the right id raises ClassCastException and never reaches the final
        // throw.
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.Audio_Channel_LL);
        if (linearLayout != null) {
            i = R.id.CL2;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.CL2);
            if (constraintLayout != null) {
                i = R.id.Denoise_OFF;
                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.Denoise_OFF);
                if (linearLayout2 != null) {
                    i = R.id.Denoise_ON;
                    LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.Denoise_ON);
                    if (linearLayout3 != null) {
                        i = R.id.Gain_Control;
                        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.Gain_Control);
                        if (textView != null) {
                            i = R.id.Mono;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.Mono);
                            if (textView2 != null) {
                                i = R.id.Stereo;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.Stereo);
                                if (textView3 != null) {
                                    i = R.id.connect_status;
                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, R.id.connect_status);
                                    if (textView4 != null) {
                                        i = R.id.denoise_text;
                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(inflate, R.id.denoise_text);
                                        if (textView5 != null) {
                                            // The root itself is cast to ConstraintLayout without
                                            // any lookup. A root of another type throws
                                            // ClassCastException here instead of producing the
                                            // missing-view error.
                                            ConstraintLayout constraintLayout2 = (ConstraintLayout) inflate;
                                            i = R.id.rx_img;
                                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.rx_img);
                                            if (imageView != null) {
                                                i = R.id.rx_tx_connect_img;
                                                ImageView imageView2 = (ImageView)ViewBindings.findChildViewById(inflate, R.id.rx_tx_connect_img);
                                                if (imageView2 != null) {
                                                    i = R.id.seekbar;
                                                    ThreeLevelSeekBar seekBarUI = (ThreeLevelSeekBar) ViewBindings.findChildViewById(inflate, R.id.seekbar);
                                                    if (seekBarUI != null) {
                                                        i = R.id.set_gain;
                                                        TextView textView6 = (TextView) ViewBindings.findChildViewById(inflate, R.id.set_gain);
                                                        if (textView6 != null) {
                                                            i = R.id.tx1_1t2_bat;
                                                            BatteryIconView batteryIconView = (BatteryIconView) ViewBindings.findChildViewById(inflate, R.id.tx1_1t2_bat);
                                                            if (batteryIconView != null) {
                                                                i = R.id.tx1_1t2_cl;
                                                                ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.tx1_1t2_cl);
                                                                if (constraintLayout3 != null) {
                                                                    i = R.id.tx1_1t2_L_R;
                                                                    TextView textView7 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tx1_1t2_L_R);
                                                                    if (textView7 != null) {
                                                                        i = R.id.tx1_1t2_offline;
                                                                        View tx1_12_offline = ViewBindings.findChildViewById(inflate, R.id.tx1_1t2_offline);
                                                                        if (tx1_12_offline != null) {
                                                                            i = R.id.tx1_1t2_text;
                                                                            TextView textView8 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tx1_1t2_text);
                                                                            if (textView8 != null) {
                                                                                i = R.id.tx1_1t2_volume_progress;
                                                                                GradientAudioProgressBar tx1t2VolumeProgress = (GradientAudioProgressBar) ViewBindings.findChildViewById(inflate, R.id.tx1_1t2_volume_progress);
                                                                                if (tx1t2VolumeProgress != null) {
                                                                                    i = R.id.tx1_1t4_bat;
                                                                                    BatteryIconView tx1_1t4_bat = (BatteryIconView) ViewBindings.findChildViewById(inflate, R.id.tx1_1t4_bat);
                                                                                    if (tx1_1t4_bat != null) {
                                                                                        i = R.id.tx1_1t4_cl;
                                                                                        ConstraintLayout constraintLayout4 = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.tx1_1t4_cl);
                                                                                        if (constraintLayout4 != null) {
                                                                                            i = R.id.tx1_1t4_L_R;
                                                                                            TextView textView9 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tx1_1t4_L_R);
                                                                                            if (textView9 != null) {
                                                                                                i = R.id.tx1_1t4_offline;
                                                                                                View tx1_14_offline = ViewBindings.findChildViewById(inflate, R.id.tx1_1t4_offline);
                                                                                                if (tx1_14_offline != null) {
                                                                                                    i = R.id.tx1_1t4_text;
                                                                                                    TextView tx1_1t4_text = (TextView) ViewBindings.findChildViewById(inflate, R.id.tx1_1t4_text);
                                                                                                    if (tx1_1t4_text != null) {
                                                                                                        i = R.id.tx1_1t4_volume_progress;
                                                                                                        GradientAudioProgressBar tx1t4VolumeProgress = (GradientAudioProgressBar) ViewBindings.findChildViewById(inflate, R.id.tx1_1t4_volume_progress);
                                                                                                        if (tx1t4VolumeProgress != null) {
                                                                                                            i = R.id.tx1_img;
                                                                                                            ImageView tx1Img = (ImageView) ViewBindings.findChildViewById(inflate, R.id.tx1_img);
                                                                                                            if (tx1Img != null) {
                                                                                                                i = R.id.tx1_tx2_img_cl;
                                                                                                                ConstraintLayout constraintLayout5 = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.tx1_tx2_img_cl);
                                                                                                                if (constraintLayout5 != null) {
                                                                                                                    i = R.id.tx_1t2_volume_ll;
                                                                                                                    LinearLayout tx_1t2VolumeLl = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.tx_1t2_volume_ll);
                                                                                                                    if (tx_1t2VolumeLl != null) {
                                                                                                                        i = R.id.tx_1t4_left_volume_ll;
                                                                                                                        LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.tx_1t4_left_volume_ll);
                                                                                                                        if (linearLayout4 != null) {
                                                                                                                            i = R.id.tx_1t4_right_volume_ll;
                                                                                                                            LinearLayout linearLayout5 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.tx_1t4_right_volume_ll);
                                                                                                                            if (linearLayout5 != null) {
                                                                                                                                i = R.id.tx_1t4_volume_ll;
                                                                                                                                ConstraintLayout tx_1t4VolumeLl = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.tx_1t4_volume_ll);
                                                                                                                                if (tx_1t4VolumeLl != null) {
                                                                                                                                    i = R.id.tx2_1t2_bat;
                                                                                                                                    BatteryIconView tx2_1t2_bat = (BatteryIconView) ViewBindings.findChildViewById(inflate, R.id.tx2_1t2_bat);
                                                                                                                                    if (tx2_1t2_bat != null) {
                                                                                                                                        i = R.id.tx2_1t2_cl;
                                                                                                                                        ConstraintLayout constraintLayout6 = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.tx2_1t2_cl);
                                                                                                                                        if (constraintLayout6 != null) {
                                                                                                                                            i = R.id.tx2_1t2_L_R;
                                                                                                                                            TextView tx2_1t2_L_R = (TextView) ViewBindings.findChildViewById(inflate, R.id.tx2_1t2_L_R);
                                                                                                                                            if (tx2_1t2_L_R != null) {
                                                                                                                                                i = R.id.tx2_1t2_offline;
                                                                                                                                                View tx2_12_offline = ViewBindings.findChildViewById(inflate, R.id.tx2_1t2_offline);
                                                                                                                                                if (tx2_12_offline != null) {
                                                                                                                                                    i = R.id.tx2_1t2_tetx;
                                                                                                                                                    TextView tx2_1t2_tetx = (TextView) ViewBindings.findChildViewById(inflate, R.id.tx2_1t2_tetx);
                                                                                                                                                    if (tx2_1t2_tetx != null) {
                                                                                                                                                        i = R.id.tx2_1t2_volume_progress;
                                                                                                                                                        GradientAudioProgressBar tx2_1t2_volume_progress = (GradientAudioProgressBar) ViewBindings.findChildViewById(inflate, R.id.tx2_1t2_volume_progress);
                                                                                                                                                        if (tx2_1t2_volume_progress != null) {
                                                                                                                                                            i = R.id.tx2_1t4_bat;
                                                                                                                                                            BatteryIconView tx2_1t4_bat = (BatteryIconView) ViewBindings.findChildViewById(inflate, R.id.tx2_1t4_bat);
                                                                                                                                                            if (tx2_1t4_bat != null) {
                                                                                                                                                                i = R.id.tx2_1t4_cl;
                                                                                                                                                                ConstraintLayout constraintLayout7 = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.tx2_1t4_cl);
                                                                                                                                                                if (constraintLayout7 != null) {
                                                                                                                                                                    i = R.id.tx2_1t4_L_R;
                                                                                                                                                                    TextView tx2_1t4_L_R = (TextView) ViewBindings.findChildViewById(inflate, R.id.tx2_1t4_L_R);
                                                                                                                                                                    if (tx2_1t4_L_R != null) {
                                                                                                                                                                        i = R.id.tx2_1t4_offline;
                                                                                                                                                                        View tx2_14_offline = ViewBindings.findChildViewById(inflate, R.id.tx2_1t4_offline);
                                                                                                                                                                        if (tx2_14_offline != null) {
                                                                                                                                                                            i = R.id.tx2_1t4_tetx;
                                                                                                                                                                            TextView tx2_1t4_tetx = (TextView) ViewBindings.findChildViewById(inflate, R.id.tx2_1t4_tetx);
                                                                                                                                                                            if (tx2_1t4_tetx != null) {
                                                                                                                                                                                i = R.id.tx2_1t4_volume_progress;
                                                                                                                                                                                GradientAudioProgressBar tx2_1t4_volume_progress = (GradientAudioProgressBar) ViewBindings.findChildViewById(inflate, R.id.tx2_1t4_volume_progress);
                                                                                                                                                                                if (tx2_1t4_volume_progress != null) {
                                                                                                                                                                                    i = R.id.tx2_img;
                                                                                                                                                                                    ImageView tx2Img = (ImageView) ViewBindings.findChildViewById(inflate, R.id.tx2_img);
                                                                                                                                                                                    if (tx2Img != null) {
                                                                                                                                                                                        i = R.id.tx3_1t4_bat;
                                                                                                                                                                                        BatteryIconView tx3_1t4_bat = (BatteryIconView) ViewBindings.findChildViewById(inflate, R.id.tx3_1t4_bat);
                                                                                                                                                                                        if (tx3_1t4_bat != null) {
                                                                                                                                                                                            i = R.id.tx3_1t4_cl;
                                                                                                                                                                                            ConstraintLayout constraintLayout8 = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.tx3_1t4_cl);
                                                                                                                                                                                            if (constraintLayout8 != null) {
                                                                                                                                                                                                i = R.id.tx3_1t4_L_R;
                                                                                                                                                                                                TextView tx3_1t4_L_R = (TextView) ViewBindings.findChildViewById(inflate, R.id.tx3_1t4_L_R);
                                                                                                                                                                                                if (tx3_1t4_L_R != null) {
                                                                                                                                                                                                    i = R.id.tx3_1t4_offline;
                                                                                                                                                                                                    View tx3_14_offline = ViewBindings.findChildViewById(inflate, R.id.tx3_1t4_offline);
                                                                                                                                                                                                    if (tx3_14_offline != null) {
                                                                                                                                                                                                        i = R.id.tx3_1t4_tetx;
                                                                                                                                                                                                        TextView tx3_1t4_tetx = (TextView) ViewBindings.findChildViewById(inflate, R.id.tx3_1t4_tetx);
                                                                                                                                                                                                        if (tx3_1t4_tetx != null) {
                                                                                                                                                                                                            i = R.id.tx3_1t4_volume_progress;
                                                                                                                                                                                                            GradientAudioProgressBar tx3_1t4_volume_progress = (GradientAudioProgressBar) ViewBindings.findChildViewById(inflate, R.id.tx3_1t4_volume_progress);
                                                                                                                                                                                                            if (tx3_1t4_volume_progress != null) {
                                                                                                                                                                                                                i = R.id.tx3_img;
                                                                                                                                                                                                                ImageView tx3Img = (ImageView) ViewBindings.findChildViewById(inflate, R.id.tx3_img);
                                                                                                                                                                                                                if (tx3Img != null) {
                                                                                                                                                                                                                    i = R.id.tx3_tx4_img_cl;
                                                                                                                                                                                                                    ConstraintLayout constraintLayout9 = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.tx3_tx4_img_cl);
                                                                                                                                                                                                                    if (constraintLayout9 != null) {
                                                                                                                                                                                                                        i = R.id.tx4_1t4_bat;
                                                                                                                                                                                                                        BatteryIconView tx4_1t4_bat = (BatteryIconView) ViewBindings.findChildViewById(inflate, R.id.tx4_1t4_bat);
                                                                                                                                                                                                                        if (tx4_1t4_bat != null) {
                                                                                                                                                                                                                            i = R.id.tx4_1t4_cl;
                                                                                                                                                                                                                            ConstraintLayout constraintLayout10 = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.tx4_1t4_cl);
                                                                                                                                                                                                                            if (constraintLayout10 != null) {
                                                                                                                                                                                                                                i = R.id.tx4_1t4_L_R;
                                                                                                                                                                                                                                TextView txt4_1t_4_L_R = (TextView) ViewBindings.findChildViewById(inflate, R.id.tx4_1t4_L_R);
                                                                                                                                                                                                                                if (txt4_1t_4_L_R != null) {
                                                                                                                                                                                                                                    i = R.id.tx4_1t4_offline;
                                                                                                                                                                                                                                    View tx4_14_offline = ViewBindings.findChildViewById(inflate, R.id.tx4_1t4_offline);
                                                                                                                                                                                                                                    if (tx4_14_offline != null) {
                                                                                                                                                                                                                                        i = R.id.tx4_1t4_tetx;
                                                                                                                                                                                                                                        TextView tx4_1t4_tetx = (TextView)ViewBindings.findChildViewById(inflate, R.id.tx4_1t4_tetx);
                                                                                                                                                                                                                                        if (tx4_1t4_tetx != null) {
                                                                                                                                                                                                                                            i = R.id.tx4_1t4_volume_progress;
                                                                                                                                                                                                                                            GradientAudioProgressBar tx4_1t4_volume_progress =(GradientAudioProgressBar) ViewBindings.findChildViewById(inflate, R.id.tx4_1t4_volume_progress);
                                                                                                                                                                                                                                            if (tx4_1t4_volume_progress != null) {
                                                                                                                                                                                                                                                i = R.id.tx4_img;
                                                                                                                                                                                                                                                ImageView tx4Img = (ImageView) ViewBindings.findChildViewById(inflate, R.id.tx4_img);
                                                                                                                                                                                                                                                if (tx4Img != null) {
                                                                                                                                                                                                                                                    // Reached only when every lookup has succeeded. The
                                                                                                                                                                                                                                                    // binding receives the root and the listed views in
                                                                                                                                                                                                                                                    // the order its constructor takes them, and the rest
                                                                                                                                                                                                                                                    // of the method reads views back through it.
                                                                                                                                                                                                                                                    this.layoutBinding = new md0(constraintLayout2, linearLayout2, linearLayout3, textView, textView2, textView3, textView4, imageView2, seekBarUI, textView6, batteryIconView, textView7, tx1_12_offline, tx1t2VolumeProgress, tx1_1t4_bat, textView9, tx1_14_offline, tx1t4VolumeProgress, tx1Img, constraintLayout5, tx_1t2VolumeLl, tx_1t4VolumeLl, tx2_1t2_bat, tx2_1t2_L_R, tx2_12_offline, tx2_1t2_volume_progress, tx2_1t4_bat, tx2_1t4_L_R, tx2_14_offline, tx2_1t4_volume_progress, tx2Img, tx3_1t4_bat, tx3_1t4_L_R, tx3_14_offline, tx3_1t4_volume_progress, tx3Img, constraintLayout9, tx4_1t4_bat, txt4_1t_4_L_R, tx4_14_offline, tx4_1t4_volume_progress, tx4Img);
                                                                                                                                                                                                                                                    // requireActivity throws IllegalStateException if
                                                                                                                                                                                                                                                    // the fragment is not attached; during onCreateView
                                                                                                                                                                                                                                                    // it is attached. This sets usbManager for the
                                                                                                                                                                                                                                                    // startup scan below and for connectUsbDevice.
                                                                                                                                                                                                                                                    this.usbManager = (UsbManager) requireActivity().getSystemService(Context.USB_SERVICE);
                                                                                                                                                                                                                                                    // The filter joins the app's own permission action,
                                                                                                                                                                                                                                                    // which matches the Intent wrapped in the
                                                                                                                                                                                                                                                    // PendingIntent built by connectUsbDevice, with the
                                                                                                                                                                                                                                                    // system attach and detach actions. All three are
                                                                                                                                                                                                                                                    // delivered to usbReceiver.
                                                                                                                                                                                                                                                    IntentFilter intentFilter = new IntentFilter();
                                                                                                                                                                                                                                                    intentFilter.addAction("com.example.testusbhid.USB_PERMISSION");
                                                                                                                                                                                                                                                    intentFilter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
                                                                                                                                                                                                                                                    intentFilter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
                                                                                                                                                                                                                                                    // On API 33 and up the receiver is registered
                                                                                                                                                                                                                                                    // through ContextCompat with an explicit exported
                                                                                                                                                                                                                                                    // flag; older versions use the two-argument form.
                                                                                                                                                                                                                                                    // The receiver is registered on the activity, and
                                                                                                                                                                                                                                                    // onDestroy unregisters it from requireActivity()
                                                                                                                                                                                                                                                    // for the same reason.
                                                                                                                                                                                                                                                    if (Build.VERSION.SDK_INT >= 33) {
                                                                                                                                                                                                                                                        ContextCompat.registerReceiver(requireActivity(), usbReceiver, intentFilter, ContextCompat.RECEIVER_EXPORTED);
                                                                                                                                                                                                                                                    } else {
                                                                                                                                                                                                                                                        requireActivity().registerReceiver(usbReceiver, intentFilter);
                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                    // The callback runs connectUsbDevice only on a
                                                                                                                                                                                                                                                    // grant. A refusal leaves the screen unchanged until
                                                                                                                                                                                                                                                    // a later connect attempt, which finds the
                                                                                                                                                                                                                                                    // permission still missing and launches the request
                                                                                                                                                                                                                                                    // again.
                                                                                                                                                                                                                                                    this.permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                                                                                                                                                                                                                                                            granted -> { if (granted) connectUsbDevice(); });
                                                                                                                                                                                                                                                    md0 vimoMeInflate = this.layoutBinding;
                                                                                                                                                                                                                                                    // The typed fields are copied out of the binding so
                                                                                                                                                                                                                                                    // the rest of the class uses plain names. Where a
                                                                                                                                                                                                                                                    // cast appears, the field being filled needs a
                                                                                                                                                                                                                                                    // narrower view type than the value read from the
                                                                                                                                                                                                                                                    // binding.
                                                                                                                                                                                                                                                    this.connectStatusText = vimoMeInflate.l;
                                                                                                                                                                                                                                                    this.gainLabelText = vimoMeInflate.i;
                                                                                                                                                                                                                                                    this.denoiseOffIcon = vimoMeInflate.g;
                                                                                                                                                                                                                                                            this.tx_image_layout = (ConstraintLayout) vimoMeInflate.x;
                                                                                                                                                                                                                                                                this.audio_channel_layout = (ConstraintLayout) vimoMeInflate.z;
                                                                                                                                                                                                                                                    this.denoiseOnIcon = vimoMeInflate.h;
                                                                                                                                                                                                                                                        this.tx1Icon = vimoMeInflate.n;
                                                                                                                                                                                                                                                            this.tx2Icon = vimoMeInflate.o;
                                                                                                                                                                                                                                                                this.tx3Icon = vimoMeInflate.v;
                                                                                                                                                                                                                                                    this.tx1OfflineView = vimoMeInflate.a;
                                                                                                                                                                                                                                                        this.tx2OfflineView = vimoMeInflate.c;
                                                                                                                                                                                                                                                               this.setGainText = vimoMeInflate.p;
                                                                                                                                                                                                                                                       this.rxTxConnectIcon= vimoMeInflate.r;
                                                                                                                                                                                                                                                    this.tx1t2Battery = (BatteryIconView) vimoMeInflate.B;
                                                                                                                                                                                                                                                        this.tx1t4Battery = (BatteryIconView) vimoMeInflate.D;

                                                                                                                                                                                                                                                            this.tx1t2VolumeBar = (GradientAudioProgressBar) vimoMeInflate.K;
                                                                                                                                                                                                                                                       this.tx1t4VolumeBar = (GradientAudioProgressBar) vimoMeInflate.M;
                                                                                                                                                                                                                                                    this.tx3OfflineView = vimoMeInflate.b;
                                                                                                                                                                                                                                                        this.tx4OfflineView = vimoMeInflate.H;
                                                                                                                                                                                                                                                            this.tx5OfflineView = vimoMeInflate.I;
                                                                                                                                                                                                                                                                 this.tx6OfflineView = vimoMeInflate.J;
                                                                                                                                                                                                                                                        this.tx1LeftRightText = vimoMeInflate.q;
                                                                                                                                                                                                                                                        this.tx2LeftRightText = vimoMeInflate.s;
                                                                                                                                                                                                                                                             this.tx3LeftRightText = vimoMeInflate.t;
                                                                                                                                                                                                                                                                  this.tx4LeftRightText = vimoMeInflate.u;
                                                                                                                                                                                                                                                            this.tx2t2Battery = (BatteryIconView) vimoMeInflate.C;
                                                                                                                                                                                                                                                            this.tx2t4Battery = (BatteryIconView) vimoMeInflate.E;
                                                                                                                                                                                                                                                    this.tx3t4Battery = (BatteryIconView) vimoMeInflate.F;
                                                                                                                                                                                                                                                           this.tx4t4Battery = (BatteryIconView) vimoMeInflate.G;
                                                                                                                                                                                                                                                       this.tx2t2VolumeBar = (GradientAudioProgressBar) vimoMeInflate.L;
                                                                                                                                                                                                                                                    this.tx2t4VolumeBar = (GradientAudioProgressBar) vimoMeInflate.N;
                                                                                                                                                                                                                                                            this.tx3t4VolumeBar = (GradientAudioProgressBar) vimoMeInflate.O;
                                                                                                                                                                                                                                                            this.tx4t4VolumeBar = (GradientAudioProgressBar) vimoMeInflate.P;
                                                                                                                                                                                                                                                                   this.monoButton = vimoMeInflate.j;
                                                                                                                                                                                                                                                    this.stereoButton = vimoMeInflate.k;
                                                                                                                                                                                                                                                          this.gainControlText = vimoMeInflate.m;
                                                                                                                                                                                                                                                  this.denoiseOffLayoutButton = vimoMeInflate.d;
                                                                                                                                                                                                                                                          this.denoiseOnLayoutButton = vimoMeInflate.e;
                                                                                                                                                                                                                                                    this.gainSeekBar = (ThreeLevelSeekBar) vimoMeInflate.A;
                                                                                                                                                                                                                                                        this.denoiseOffLayout = vimoMeInflate.f;
                                                                                                                                                                                                                                                            this.denoiseOnLayout = (ConstraintLayout) vimoMeInflate.y;




                                                                                                                                                                                                                                                            // Tapping the status text reruns the whole connect
                                                                                                                                                                                                                                                            // sequence, permission steps included, so the tap
                                                                                                                                                                                                                                                            // also works as a manual reconnect after a detach or
                                                                                                                                                                                                                                                            // a refused request.
                                                                                                                                                                                                                                                            this.connectStatusText.setOnClickListener(v -> connectUsbDevice());
                                                                                                                                                                                                                                                    // Each control maps to one command code, and
                                                                                                                                                                                                                                                    // sendCommand puts the value in byte 2. Mono
                                                                                                                                                                                                                                                    // produces 0x56 0x55 0x00 followed by zeros, and
                                                                                                                                                                                                                                                    // stereo produces 0x56 0x55 0x01.
                                                                                                                                                                                                                                                    this.monoButton.setOnClickListener(v -> sendCommand(6, 0));
                                                                                                                                                                                                                                                        this.stereoButton.setOnClickListener(v -> sendCommand(6, 1));
                                                                                                                                                                                                                                                               // The denoise buttons send command 7. Off produces
                                                                                                                                                                                                                                                               // 0x57 0x55 0x00 and on produces 0x57 0x55 0x01,
                                                                                                                                                                                                                                                               // with the remaining 61 bytes zero.
                                                                                                                                                                                                                                                               this.denoiseOffLayoutButton.setOnClickListener(v -> sendCommand(7, 0));
                                                                                                                                                                                                                                                    this.denoiseOnLayoutButton.setOnClickListener(v -> sendCommand(7, 1));
                                                                                                                                                                                                                                                    // sendCommand casts the level to a byte, keeping
                                                                                                                                                                                                                                                    // only its low 8 bits. Level 2 is sent as 0x58 0x55
                                                                                                                                                                                                                                                    // 0x02, and a value of 300 would arrive as 44.
                                                                                                                                                                                                                                                    this.gainSeekBar.setOnLevelChangeListener(level -> sendCommand(8, level));






                                                                                                                                                                                                                                                    // Startup scan. It finds the first device that
                                                                                                                                                                                                                                                    // passes the vendor and product test, sets
                                                                                                                                                                                                                                                    // gain-control visibility from that device's product
                                                                                                                                                                                                                                                    // id, then either requests the audio permission or
                                                                                                                                                                                                                                                    // posts the connect. With no USB manager, an empty
                                                                                                                                                                                                                                                    // device list or no match, nothing is scheduled, and
                                                                                                                                                                                                                                                    // the gain views keep the visibility set in the
                                                                                                                                                                                                                                                    // layout.
                                                                                                                                                                                                                                                    if (usbManager != null) {
                                                                                                                                                                                                                                                        HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();
                                                                                                                                                                                                                                                        if (!deviceList.isEmpty()) {
                                                                                                                                                                                                                                                            Iterator<UsbDevice> deviceIterator = deviceList.values().iterator();

                                                                                                                                                                                                                                                            // Both branches of the match end the loop, so only
                                                                                                                                                                                                                                                            // one device drives the visibility and the connect,
                                                                                                                                                                                                                                                            // and later devices are not examined. Because
                                                                                                                                                                                                                                                            // HashMap iteration order is unspecified, which of
                                                                                                                                                                                                                                                            // several matching devices comes first is not
                                                                                                                                                                                                                                                            // defined.
                                                                                                                                                                                                                                                            while (true) {
                                                                                                                                                                                                                                                                if (!deviceIterator.hasNext()) {
                                                                                                                                                                                                                                                                    break;
                                                                                                                                                                                                                                                                }

                                                                                                                                                                                                                                                                UsbDevice usbDevice = deviceIterator.next();
                                                                                                                                                                                                                                                                // This is the same vendor and product test that
                                                                                                                                                                                                                                                                // connectUsbDevice uses. A device passing it here is
                                                                                                                                                                                                                                                                // found again there, because that method rescans the
                                                                                                                                                                                                                                                                // list instead of receiving this device as an
                                                                                                                                                                                                                                                                // argument.
                                                                                                                                                                                                                                                                if (usbDevice.getVendorId() == vendorId && (usbDevice.getProductId() == productIdOne || usbDevice.getProductId() == productIdThree  || usbDevice.getProductId() == productIdTwo || usbDevice.getProductId() == productIdFour)){
                                                                                                                                                                                                                                                                    // For example, a product id equal to productIdThree
                                                                                                                                                                                                                                                                    // sets the three gain views to GONE, which also
                                                                                                                                                                                                                                                                    // removes their space from the layout, while
                                                                                                                                                                                                                                                                    // productIdTwo makes them VISIBLE.
                                                                                                                                                                                                                                                                    if (usbDevice.getProductId() == productIdOne || usbDevice.getProductId() == productIdThree) {
                                                                                                                                                                                                                                                                        setGainControlsVisible(false);
                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                    else {
                                                                                                                                                                                                                                                                        setGainControlsVisible(true);
                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                    // Without the runtime permission, the request is
                                                                                                                                                                                                                                                                    // launched and the scan ends here. The launcher's
                                                                                                                                                                                                                                                                    // callback calls connectUsbDevice on a grant, so no
                                                                                                                                                                                                                                                                    // delayed connect is posted on this path.
                                                                                                                                                                                                                                                                    if (!hasRecordAudioPermission()) {
                                                                                                                                                                                                                                                               if (!hasRecordAudioPermission()) {
                                                                                                                                                                                                                                                                this.permissionLauncher.launch("android.permission.RECORD_AUDIO");
                                                                                                                                                                                                                                                            }

                                                                                                                                                                                                                                                                        break;
                                                                                                                                                                                                                                                                    }

                                                                                                                                                                                                                                                                    // This is mainHandler, so the runnable posted through
                                                                                                                                                                                                                                                                    // it is removed with the others when the fragment is
                                                                                                                                                                                                                                                                    // destroyed.
                                                                                                                                                                                                                                                                    android.os.Handler handler = mainHandler;

                                                                                                                                                                                                                                                                    // The connect runs 500 ms later on the main thread,
                                                                                                                                                                                                                                                                    // after onCreateView has returned and the fragment
                                                                                                                                                                                                                                                                    // holds its view, so connectUsbDevice can update the
                                                                                                                                                                                                                                                                    // status text and the action bar title.
                                                                                                                                                                                                                                                                    handler.postDelayed(this::connectUsbDevice, 500);

                                                                                                                                                                                                                                                                    break;


                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                    }

                                                                                                                                                                                                                                                    // The value returned here becomes the fragment's
                                                                                                                                                                                                                                                    // view and is later available through getView(). It
                                                                                                                                                                                                                                                    // comes from the binding, not from the local inflate
                                                                                                                                                                                                                                                    // variable.
                                                                                                                                                                                                                                                    return this.layoutBinding.w;
                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                }
                                                                                                                                                                                                                            }
                                                                                                                                                                                                                        }
                                                                                                                                                                                                                    }
                                                                                                                                                                                                                }
                                                                                                                                                                                                            }
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns i into a
        // package:type/entry name, so a missing seek bar gives a message ending in id/seekbar. The
        // exception aborts view creation.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onDestroy() {
        // The reader is stopped before the connection under it is closed, in the same order
        // connectUsbDevice uses: the running flag is cleared, the thread is interrupted, and the
        // reference is dropped.
        UsbReadThread thread = this.readThread;
        if (thread != null) {
            thread.running = false;
            thread.interrupt();
            this.readThread = null;
        }
        // closeUsbConnection checks for null, so this call also works when no device was ever
        // connected.
        closeUsbConnection();
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, for example when onCreateView stopped before registering it. The catch
            // swallows that and any other exception, so teardown continues to the handler cleanup.
            requireActivity().unregisterReceiver(this.usbReceiver);
        } catch (Exception ignored) {
        }
        // Everything pending on mainHandler is removed: pollRunnable and the delayed connect
        // step; other handlers are left untouched.
        mainHandler.removeCallbacksAndMessages(null);
        super.onDestroy();

    }


    /**
     * Shows or hides the gain label, the gain text and the seek bar together. GONE is used rather
     * than INVISIBLE, so the hidden views take no space. Only the startup scan calls it, passing
     * the product-id decision.
     */
    public final void setGainControlsVisible(boolean visible) {
        gainLabelText.setVisibility(visible ? View.VISIBLE : View.GONE);
        gainControlText.setVisibility(visible ? View.VISIBLE : View.GONE);
        gainSeekBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }


    /**
     * Records the choice in denoiseEnabled and leaves exactly one of the two layouts visible: true
     * shows denoiseOnLayout and false shows denoiseOffLayout. connectUsbDevice calls it after
     * every successful claim, so the layout follows the device that was last connected.
     */
    public final void setQuadLayout(boolean isEnabled) {
        denoiseEnabled = isEnabled;
        if(isEnabled){
            denoiseOffLayout.setVisibility(View.GONE);
            denoiseOnLayout.setVisibility(View.VISIBLE);
        }
        else{
            denoiseOnLayout.setVisibility(View.GONE);
            denoiseOffLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Runs the full connect in order: runtime audio permission, device match, USB permission,
     * teardown of the previous link, open and claim of interface 3, then the status text, reader,
     * poll loop, layout and title. The old link is torn down only once both permissions are held;
     * an early return before that leaves any existing connection untouched.
     */
    public final void connectUsbDevice() {
        // Without the runtime permission, the launcher is started and the method returns. The
        // launcher's callback calls this method again on a grant.
        if (!hasRecordAudioPermission()) {
            if (!hasRecordAudioPermission()) {
                this.permissionLauncher.launch("android.permission.RECORD_AUDIO");
            }
            return;
        }
        // With no USB manager or an empty device list, the method returns silently, leaving the
        // status text and any existing connection as they are.
        if (this.usbManager != null) {
            HashMap<String, UsbDevice> deviceList = this.usbManager.getDeviceList();
            if (!deviceList.isEmpty()) {
                Iterator<UsbDevice> deviceIterator = deviceList.values().iterator();
                UsbDevice usbDevice;
                // usbDevice is set to null when the iterator runs out, so after the loop it is
                // either the first matching device or null. A list holding only non-matching
                // devices ends with null, and nothing further happens.
                while (true) {
                    if (!deviceIterator.hasNext()) {
                        usbDevice = null;
                        break;
                    }
                    usbDevice = deviceIterator.next();
                    if (usbDevice.getVendorId() == vendorId && (usbDevice.getProductId() == productIdOne || usbDevice.getProductId() == productIdThree  || usbDevice.getProductId() == productIdTwo || usbDevice.getProductId() == productIdFour)){
                        break;

                    }
                }
                if (usbDevice != null) {
                    // Without USB permission, a broadcast PendingIntent for the app's permission
                    // action is built and passed to requestPermission. The reply arrives in
                    // usbReceiver, which calls this method again on a grant. permissionRequested
                    // stops a second call from opening another request while the first one is
                    // pending.
                    if (!this.usbManager.hasPermission(usbDevice)) {
                        if (!this.permissionRequested) {
                            this.permissionRequested = true;
                            // Only the flags passed to getBroadcast depend on the SDK level;
                            // request code 0 and the same action string are used on every version.
                            int i = Build.VERSION.SDK_INT >= 34 ? 50331648 : 33554432;
                            PendingIntent broadcast = PendingIntent.getBroadcast(getContext(), 0, new Intent("com.example.testusbhid.USB_PERMISSION"), i);
                            usbManager.requestPermission(usbDevice, broadcast);
                        }
                        // The method returns whether or not a request was just made, since no
                        // connection can be opened without the permission.
                        return;
                    }
                    // The permission is held, so the guard is reset. If permission is later lost,
                    // the next attempt can request it again.
                    this.permissionRequested = false;
                    // Any earlier reader and connection are shut down before the device is opened
                    // again. A repeat connect, whether from a tap, an attach broadcast or a grant,
                    // therefore replaces the old link instead of adding a second one.
                    UsbReadThread thread = this.readThread;
                    if (thread != null) {
                        thread.running = false;
                        thread.interrupt();
                        this.readThread = null;
                    }
                    closeUsbConnection();
                    // Any exception in this block ends the attempt silently. For example,
                    // getInterface(3) throws when the device has fewer than four interfaces, and
                    // split throws when getProductName returns null.
                    try {
                        // The interface at index 3 is used, and it must expose at least two
                        // endpoints. With fewer, the method returns before openDevice, so no
                        // connection is opened and the status text is left unchanged.
                        UsbInterface usbInterface = usbDevice.getInterface(3);
                        if (usbInterface.getEndpointCount() < 2) {
                            return;
                        }
                        // openDevice returns null when the device cannot be opened; the method
                        // then returns with usbConnection null, which sendCommand treats as
                        // disconnected.
                        usbConnection = this.usbManager.openDevice(usbDevice);
                        if (usbConnection == null) {
                            return;
                        }
                        // claimInterface with force set to true takes the interface even if a
                        // kernel driver holds it, detaching that driver. Endpoint 0 becomes the IN
                        // endpoint the reader uses, and endpoint 1 becomes the OUT endpoint
                        // sendCommand writes to.
                        if (usbConnection.claimInterface(usbInterface, true)) {
                            inEndpoint = usbInterface.getEndpoint(0);
                            outEndpoint = usbInterface.getEndpoint(1);
                            // The selected state and the CONNECTED text together show the
                            // connected state. sendCommand reverses both when it finds no
                            // connection.
                            this.connectStatusText.setSelected(true);
                            this.connectStatusText.setText(getString(R.string.CONNECTED));
                            // The reader receives the open connection, the IN endpoint and
                            // readHandler. It is started only after the claim has succeeded and
                            // the endpoints are assigned.
                            this.readThread = new UsbReadThread(usbConnection, inEndpoint, readHandler);
                            this.readThread.start();
                                // A command 0 report goes out at once. pollRunnable is then
                                // removed and posted again, so at most one poll chain runs even
                                // after repeated connects. Its first run follows almost
                                // immediately, and later runs come once per second.
                                sendCommand(0, 0);
                            mainHandler.removeCallbacks(pollRunnable);
                            mainHandler.post(pollRunnable);

                            String productName = usbDevice.getProductName();
                            // The title is the second underscore-separated part of the product
                            // name. For example, "ABC_Model X_2" splits into ABC, Model X and 2,
                            // giving Model X. A name without an underscore is used whole, and
                            // "ABC_" yields ABC because split drops trailing empty strings.
                            String[] parts = productName.split("_");
                            String name;
                            if (parts.length >= 2) {
                                name = parts[1];
                            } else {
                                name = parts[0];
                            }
                            // the four-transmitter model is told apart by its product name
                            String checkWhichVimo =name;
                            // contains is case-sensitive. A name with the marker gets
                            // setQuadLayout(true) and every other name gets false, so each
                            // successful connect resets the layout choice.
                            if(checkWhichVimo.contains("Vimo Me Qua")){
                                setQuadLayout(true);
                            }
                            else setQuadLayout(false);
                            // The activity is cast to AppCompatActivity to reach its support
                            // action bar. A host of another type throws ClassCastException, which
                            // the surrounding catch absorbs.
                            ActionBar actionBar = ((AppCompatActivity) this.getActivity()).getSupportActionBar();
                            if (actionBar != null) {
                                actionBar.setTitle(name);
                            }
                            return;
                        }
                        // Reached only when claimInterface returns false. The connection just
                        // opened is closed, and no endpoints were assigned; outEndpoint is still
                        // null from the earlier closeUsbConnection, so sendCommand sends nothing.
                        usbConnection.close();
                    } catch (Exception ignored) {
                    }
                }
            }
        }
    }

    public final boolean hasRecordAudioPermission() {
        // Compares against 0, the value of PackageManager.PERMISSION_GRANTED. requireContext
        // throws IllegalStateException when the fragment is not attached.
        return ContextCompat.checkSelfPermission(requireContext(), "android.permission.RECORD_AUDIO") == 0;
    }


    // 64-byte report: command code in byte 0, 0x55 in byte 1, optional value in byte 2
    public final void sendCommand(int commandType, int data) {
        // With no connection or a closed one, the status text is switched to DISCONNECTED and
        // nothing is sent. The poll loop and the detach branch of the receiver update the screen
        // through this path.
        if (usbConnection == null || usbConnection.getFileDescriptor() < 0) {
            this.connectStatusText.setSelected(false);
            this.connectStatusText.setText(getString(R.string.DISCONNECTED));
            return;
        }
        // Java zeroes a new array, so every byte not set below is 0 and every report is exactly 64
        // bytes long.
        byte[] data_Value = new byte[64];
        data_Value[1] = 0x55;
        // Byte 0 depends on the command: 0 gives 0x5A, 1 gives 0x55, and 6 to 9 give 0x56 to 0x59.
        // Only 6, 7 and 8 copy data into byte 2; for 0, 1 and 9 the data argument is ignored. Any
        // other command leaves byte 0 at zero, and the report is still sent, for example
        // sendCommand(8, 1) gives 58 55 01 followed by 61 zeros.
        switch (commandType) {
            case 0:
                data_Value[0] = 0x5A;
                break;
            case 1:
                data_Value[0] = 0x55;
                break;
            case 6:
                data_Value[0] = 0x56;
                data_Value[2] = (byte) data;
                break;
            case 7:
                data_Value[0] = 0x57;
                data_Value[2] = (byte) data;
                break;
            case 8:
                data_Value[0] = 0x58;
                data_Value[2] = (byte) data;
                break;
            case 9:
                data_Value[0] = 0x59;
                break;
        }
        // This check comes after the report is built. With a connection but no OUT endpoint, the
        // method returns without touching the status text.
        if (outEndpoint == null) {
            return;
        }
         // bulkTransfer writes the 64 bytes to the OUT endpoint on the caller's thread, waiting at
         // most 5000 ms for the transfer to finish.
         usbConnection.bulkTransfer(outEndpoint, data_Value, 64, 5000);
    }
    /**
     * Closes and forgets the connection, then always clears both endpoints, so afterwards
     * sendCommand finds either no connection or no OUT endpoint. Calling it twice is harmless,
     * because the second call sees null. It does not touch readThread; connectUsbDevice and
     * onDestroy stop the reader before calling it.
     */
    public final void closeUsbConnection() {
        if (usbConnection != null) {
            try {
                // close() also releases the claimed interface
                usbConnection.close();
                // The field is cleared only after close returns. If close throws, the reference is
                // kept and the stack trace is printed, but the endpoints below are still cleared.
                usbConnection = null;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        inEndpoint = null;
        outEndpoint = null;
    }
}
