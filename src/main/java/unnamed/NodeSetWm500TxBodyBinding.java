/*
 * View binding for the activity_node_set_wm500_tx_body layout. bind first finds ten included
 * sections in a fixed order and binds each through its own binding class. It then finds seven
 * plain views and casts each to its concrete type. The first missing id ends the chain with a
 * NullPointerException naming that id. The root ConstraintLayout fills both rootView and
 * backgroundContent. The inflate overloads build the tree, optionally add it to a parent, and call
 * bind.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.commlite.audio.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class NodeSetWm500TxBodyBinding {
    /**
     * Bound from the Audio_Input_layout include.
     */
    public final AudioInputBinding audioInputLayout;
    public final AppBarLayout appbarLayout;
    /**
     * Bound from the BT_layout include.
     */
    public final BluetoothStatusBinding btLayout;
    public final LinearLayout backLayout;
    /**
     * Same object as rootView, because bind passes the root for both.
     */
    public final ConstraintLayout backgroundContent;
    public final DateTimeBinding dateTimeLayout;
    public final DeviceInfoBinding deviceInfoLayout;
    /**
     * Bound from the more_top id.
     */
    public final RelativeLayout moreTopLayout;
    /**
     * Bound from the page_tittle id.
     */
    public final TextView pageTitleText;
    public final RecordSettingsBinding recordLayout;
    public final SyncBinding syncLayout;
    /**
     * Bound from the Screen_Display_layout include as a ScreenSettingsBinding.
     */
    public final ScreenSettingsBinding screenDisplayLayout;
    public final ConstraintLayout rootView;
    /**
     * Bound from the System_Settings_layout include as a DeviceSettingsBinding.
     */
    public final DeviceSettingsBinding systemSettingsLayout;
    public final TimeCodeSettingsBinding timeCodeLayout;
    public final MaterialToolbar toolbar;
    public final View topView;
    /**
     * Bound from the Wireless_layout include as a RadioSettingsBinding.
     */
    public final RadioSettingsBinding wirelessLayout;

    /**
     * The arguments run root, then the ten section bindings, then the app bar, back, root again,
     * more_top, title, toolbar and top view. This order differs from the field declarations, so
     * callers must match it exactly.
     */
    public NodeSetWm500TxBodyBinding(ConstraintLayout constraintLayout, AudioInputBinding audioInputBinding, BluetoothStatusBinding bluetoothStatusBinding, DateTimeBinding dateTimeBinding, DeviceInfoBinding deviceInfoBinding, RecordSettingsBinding recordSettingsBinding, SyncBinding syncBinding, ScreenSettingsBinding screenSettingsBinding, DeviceSettingsBinding deviceSettingsBinding, TimeCodeSettingsBinding timeCodeSettingsBinding, RadioSettingsBinding radioSettingsBinding, AppBarLayout appBarLayout, LinearLayout linearLayout, ConstraintLayout constraintLayout2, RelativeLayout relativeLayout, TextView textView, MaterialToolbar materialToolbar, View view) {
        this.rootView = constraintLayout;
        this.audioInputLayout = audioInputBinding;
        this.btLayout = bluetoothStatusBinding;
        this.dateTimeLayout = dateTimeBinding;
        this.deviceInfoLayout = deviceInfoBinding;
        this.recordLayout = recordSettingsBinding;
        this.syncLayout = syncBinding;
        this.screenDisplayLayout = screenSettingsBinding;
        this.systemSettingsLayout = deviceSettingsBinding;
        this.timeCodeLayout = timeCodeSettingsBinding;
        this.wirelessLayout = radioSettingsBinding;
        this.appbarLayout = appBarLayout;
        this.backLayout = linearLayout;
        this.backgroundContent = constraintLayout2;
        this.moreTopLayout = relativeLayout;
        this.pageTitleText = textView;
        this.toolbar = materialToolbar;
        this.topView = view;
    }

    public static NodeSetWm500TxBodyBinding bind(View view) {
        // i is set before every lookup, so when the chain stops it still holds the id that was not
        // found.
        int i = R.id.Audio_Input_layout;
        View audioInputView = ViewBindings.findChildViewById(view, R.id.Audio_Input_layout);
        if (audioInputView != null) {
            // Each include is bound as soon as it is found, before the next lookup.
            AudioInputBinding audioInputBinding = AudioInputBinding.bind(audioInputView);
            i = R.id.BT_layout;
            View btView = ViewBindings.findChildViewById(view, R.id.BT_layout);
            if (btView != null) {
                BluetoothStatusBinding bluetoothStatusBinding = BluetoothStatusBinding.bind(btView);
                i = R.id.Date_Time_layout;
                View dateTimeView = ViewBindings.findChildViewById(view, R.id.Date_Time_layout);
                if (dateTimeView != null) {
                    DateTimeBinding dateTimeBinding = DateTimeBinding.bind(dateTimeView);
                    i = R.id.Device_Info_layout;
                    View deviceInfoView = ViewBindings.findChildViewById(view, R.id.Device_Info_layout);
                    if (deviceInfoView != null) {
                        DeviceInfoBinding deviceInfoBinding = DeviceInfoBinding.bind(deviceInfoView);
                        i = R.id.Record_layout;
                        View recordView = ViewBindings.findChildViewById(view, R.id.Record_layout);
                        if (recordView != null) {
                            // The Record_layout include binds as RecordSettingsBinding.
                            RecordSettingsBinding recordSettingsBinding = RecordSettingsBinding.bind(recordView);
                            i = R.id.SYNC_layout;
                            View syncView = ViewBindings.findChildViewById(view, R.id.SYNC_layout);
                            if (syncView != null) {
                                SyncBinding syncBinding = SyncBinding.bind(syncView);
                                i = R.id.Screen_Display_layout;
                                View screenDisplayView = ViewBindings.findChildViewById(view, R.id.Screen_Display_layout);
                                if (screenDisplayView != null) {
                                    ScreenSettingsBinding screenSettingsBinding = ScreenSettingsBinding.bind(screenDisplayView);
                                    i = R.id.System_Settings_layout;
                                    View systemSettingsView = ViewBindings.findChildViewById(view, R.id.System_Settings_layout);
                                    if (systemSettingsView != null) {
                                        // The System_Settings_layout include binds as
                                        // DeviceSettingsBinding.
                                        DeviceSettingsBinding deviceSettingsBinding = DeviceSettingsBinding.bind(systemSettingsView);
                                        i = R.id.Time_Code_layout;
                                        View timeCodeView = ViewBindings.findChildViewById(view, R.id.Time_Code_layout);
                                        if (timeCodeView != null) {
                                            TimeCodeSettingsBinding timeCodeSettingsBinding = TimeCodeSettingsBinding.bind(timeCodeView);
                                            i = R.id.Wireless_layout;
                                            View wirelessView = ViewBindings.findChildViewById(view, R.id.Wireless_layout);
                                            if (wirelessView != null) {
                                                // The Wireless_layout include binds as
                                                // RadioSettingsBinding, the last of the ten
                                                // sections.
                                                RadioSettingsBinding radioSettingsBinding = RadioSettingsBinding.bind(wirelessView);
                                                // From here on, found views are cast to concrete
                                                // types, so a view of another class under the same
                                                // id throws ClassCastException instead of the
                                                // missing-view exception.
                                                i = R.id.appbar_layout;
                                                AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, R.id.appbar_layout);
                                                if (appBarLayout != null) {
                                                    i = R.id.back;
                                                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.back);
                                                    if (linearLayout != null) {
                                                        // The root is cast only after back is found, so its
                                                        // type is not checked if an earlier lookup fails.
                                                        ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                                        i = R.id.more_top;
                                                        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.more_top);
                                                        if (relativeLayout != null) {
                                                            i = R.id.page_tittle;
                                                            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.page_tittle);
                                                            if (textView != null) {
                                                                i = R.id.toolbar;
                                                                MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                                                                if (materialToolbar != null) {
                                                                    i = R.id.top_view;
                                                                    View topView = ViewBindings.findChildViewById(view, R.id.top_view);
                                                                    if (topView != null) {
                                                                        // The root appears twice, as rootView and as
                                                                        // backgroundContent.
                                                                        return new NodeSetWm500TxBodyBinding(constraintLayout, audioInputBinding, bluetoothStatusBinding, dateTimeBinding, deviceInfoBinding, recordSettingsBinding, syncBinding, screenSettingsBinding, deviceSettingsBinding, timeCodeSettingsBinding, radioSettingsBinding, appBarLayout, linearLayout, constraintLayout, relativeLayout, textView, materialToolbar, topView);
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
        // For example, if Time_Code_layout is absent, i still holds that id and the message names
        // its resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static NodeSetWm500TxBodyBinding inflate(LayoutInflater layoutInflater) {
        // With no parent, the root's layout_* attributes are not resolved against any container,
        // and nothing is attached.
        return inflate(layoutInflater, null, false);
    }

    public static NodeSetWm500TxBodyBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToParent true needs a non-null viewGroup, because the view is added explicitly
        // afterwards.
        View inflatedView = layoutInflater.inflate(R.layout.activity_node_set_wm500_tx_body, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflatedView);
        }
        return bind(inflatedView);
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
