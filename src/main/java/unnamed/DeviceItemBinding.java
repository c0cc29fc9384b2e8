/*
 * Inflates or binds one device row and exposes its six child views, each under two field names
 * that hold the same object. inflate always inflates against the given parent, attaches the root
 * by hand only if asked, and then hands it to bind. bind looks up all six views and fails as a
 * whole if any one is absent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.commlite.audio.R;

/**
 * Binding for device_item, one scanned device row. The two device adapters call the same views by
 * different names, so each view is held under both.
 */
public final class DeviceItemBinding {
    public final LinearLayout rootView;
    public final LinearLayout itemLayout;
    public final LinearLayout deviceContainer;
    public final TextView nameText;
    public final TextView deviceName;
    public final TextView addressText;
    public final TextView deviceAddress;
    public final ImageView signalIcon;
    public final ImageView rssi;
    public final TextView connectButton;
    public final TextView actionConnect;
    public final ImageView connectingIndicator;
    public final ImageView progress;

    /**
     * The chained assignments make each pair one reference. A change made through deviceName is a
     * change to nameText, because both are the same TextView.
     */
    private DeviceItemBinding(LinearLayout rootView, LinearLayout container, TextView name, TextView address,
                              ImageView signal, TextView connect, ImageView indicator) {
        this.rootView = rootView;
        this.itemLayout = this.deviceContainer = container;
        this.nameText = this.deviceName = name;
        this.addressText = this.deviceAddress = address;
        this.signalIcon = this.rssi = signal;
        this.connectButton = this.actionConnect = connect;
        this.connectingIndicator = this.progress = indicator;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static DeviceItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but attach false lets the parent supply LayoutParams for the
        // root without adding it yet.
        View root = inflater.inflate(R.layout.device_item, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * All lookups run before a single check, so the message does not say which view was missing.
     * The root must also be a LinearLayout for the cast below.
     */
    public static DeviceItemBinding bind(View rootView) {
        LinearLayout container = ViewBindings.findChildViewById(rootView, R.id.device_container);
        TextView name = ViewBindings.findChildViewById(rootView, R.id.device_name);
        TextView address = ViewBindings.findChildViewById(rootView, R.id.device_address);
        ImageView signal = ViewBindings.findChildViewById(rootView, R.id.rssi);
        TextView connect = ViewBindings.findChildViewById(rootView, R.id.action_connect);
        ImageView indicator = ViewBindings.findChildViewById(rootView, R.id.progress);
        if (container == null || name == null || address == null || signal == null || connect == null || indicator == null) {
            throw new NullPointerException("Missing required view in device_item");
        }
        return new DeviceItemBinding((LinearLayout) rootView, container, name, address, signal, connect, indicator);
    }
}
