/*
 * Wraps the inflated ITC version screen: a ScrollView holding a back control and nine identically
 * shaped sections, one for the host and one for each of guests 1 to 8. Each section is represented
 * by a RelativeLayout, an ImageView, a LinearLayout and five TextViews for serial number and
 * hardware, MCU, DSP and SoC versions. Only inflate creates a binding. The constructor resolves
 * all 73 children once with findViewById and keeps the references in public fields for callers to
 * fill in.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.commlite.audio.R;

/** Binding of R.layout.activity_version_information_itc: the ITC version screen (host and guests 1-8). */
public final class ActivityVersionInformationItcBinding {
    /**
     * Private; callers reach the root only through getRoot.
     */
    private final ScrollView rootView;
    public final LinearLayout backLayout;
    /**
     * Host section; each guest section below repeats these eight fields in the same order:
     * container, end image, Ll container, then the serial number, hardware, MCU, DSP and SoC
     * texts.
     */
    public final RelativeLayout hostLayout;
    public final ImageView hostEndImg;
    public final LinearLayout hostLl;
    public final TextView hostSerialNumber;
    public final TextView hostHardwareVersion;
    public final TextView hostMcuFirmwareVersion;
    public final TextView hostDspFirmwareVersion;
    public final TextView hostSocFirmwareVersion;
    /**
     * Guest 1 fields; guests 2 through 8 follow with the same eight-field shape, differing only in
     * the number.
     */
    public final RelativeLayout guest1Layout;
    public final ImageView guest1EndImg;
    public final LinearLayout guest1Ll;
    public final TextView guest1SerialNumber;
    public final TextView guest1HardwareVersion;
    public final TextView guest1McuFirmwareVersion;
    public final TextView guest1DspFirmwareVersion;
    public final TextView guest1SocFirmwareVersion;
    public final RelativeLayout guest2Layout;
    public final ImageView guest2EndImg;
    public final LinearLayout guest2Ll;
    public final TextView guest2SerialNumber;
    public final TextView guest2HardwareVersion;
    public final TextView guest2McuFirmwareVersion;
    public final TextView guest2DspFirmwareVersion;
    public final TextView guest2SocFirmwareVersion;
    public final RelativeLayout guest3Layout;
    public final ImageView guest3EndImg;
    public final LinearLayout guest3Ll;
    public final TextView guest3SerialNumber;
    public final TextView guest3HardwareVersion;
    public final TextView guest3McuFirmwareVersion;
    public final TextView guest3DspFirmwareVersion;
    public final TextView guest3SocFirmwareVersion;
    public final RelativeLayout guest4Layout;
    public final ImageView guest4EndImg;
    public final LinearLayout guest4Ll;
    public final TextView guest4SerialNumber;
    public final TextView guest4HardwareVersion;
    public final TextView guest4McuFirmwareVersion;
    public final TextView guest4DspFirmwareVersion;
    public final TextView guest4SocFirmwareVersion;
    public final RelativeLayout guest5Layout;
    public final ImageView guest5EndImg;
    public final LinearLayout guest5Ll;
    public final TextView guest5SerialNumber;
    public final TextView guest5HardwareVersion;
    public final TextView guest5McuFirmwareVersion;
    public final TextView guest5DspFirmwareVersion;
    public final TextView guest5SocFirmwareVersion;
    public final RelativeLayout guest6Layout;
    public final ImageView guest6EndImg;
    public final LinearLayout guest6Ll;
    public final TextView guest6SerialNumber;
    public final TextView guest6HardwareVersion;
    public final TextView guest6McuFirmwareVersion;
    public final TextView guest6DspFirmwareVersion;
    public final TextView guest6SocFirmwareVersion;
    public final RelativeLayout guest7Layout;
    public final ImageView guest7EndImg;
    public final LinearLayout guest7Ll;
    public final TextView guest7SerialNumber;
    public final TextView guest7HardwareVersion;
    public final TextView guest7McuFirmwareVersion;
    public final TextView guest7DspFirmwareVersion;
    public final TextView guest7SocFirmwareVersion;
    /**
     * Guest 8, the last section; there are no fields for a ninth guest, so more guests would need
     * new fields, new lookups and matching layout ids together.
     */
    public final RelativeLayout guest8Layout;
    public final ImageView guest8EndImg;
    public final LinearLayout guest8Ll;
    public final TextView guest8SerialNumber;
    public final TextView guest8HardwareVersion;
    public final TextView guest8McuFirmwareVersion;
    public final TextView guest8DspFirmwareVersion;
    public final TextView guest8SocFirmwareVersion;

    /**
     * Every lookup is an unchecked findViewById, so a child absent from the layout leaves its
     * field null instead of failing; code reading a section must allow for that, or the layout
     * must keep all 73 ids.
     */
    private ActivityVersionInformationItcBinding(ScrollView root) {
        rootView = root;
        // The back control comes from itc_ver_back, outside all sections.
        backLayout = root.findViewById(R.id.itc_ver_back);
        // Host ids: the container is the capitalized Host, and the rest follow itc_ver_host_ plus
        // end, ll, serialnumber, hardwareversion, mcufirmwareversion, dspfirmwareversion or
        // socfirmwareversion.
        hostLayout = root.findViewById(R.id.Host);
        hostEndImg = root.findViewById(R.id.itc_ver_host_end);
        hostLl = root.findViewById(R.id.itc_ver_host_ll);
        hostSerialNumber = root.findViewById(R.id.itc_ver_host_serialnumber);
        hostHardwareVersion = root.findViewById(R.id.itc_ver_host_hardwareversion);
        hostMcuFirmwareVersion = root.findViewById(R.id.itc_ver_host_mcufirmwareversion);
        hostDspFirmwareVersion = root.findViewById(R.id.itc_ver_host_dspfirmwareversion);
        hostSocFirmwareVersion = root.findViewById(R.id.itc_ver_host_socfirmwareversion);
        // Guest 1 follows the host pattern with host replaced by guest1 and the container id
        // Guest1; guests 2 to 8 do the same with their own number, so a wrong number in one id
        // would point two fields at one view or leave one null.
        guest1Layout = root.findViewById(R.id.Guest1);
        guest1EndImg = root.findViewById(R.id.itc_ver_guest1_end);
        guest1Ll = root.findViewById(R.id.itc_ver_guest1_ll);
        guest1SerialNumber = root.findViewById(R.id.itc_ver_guest1_serialnumber);
        guest1HardwareVersion = root.findViewById(R.id.itc_ver_guest1_hardwareversion);
        guest1McuFirmwareVersion = root.findViewById(R.id.itc_ver_guest1_mcufirmwareversion);
        guest1DspFirmwareVersion = root.findViewById(R.id.itc_ver_guest1_dspfirmwareversion);
        guest1SocFirmwareVersion = root.findViewById(R.id.itc_ver_guest1_socfirmwareversion);
        // Guest 2: container Guest2, children under itc_ver_guest2_.
        guest2Layout = root.findViewById(R.id.Guest2);
        guest2EndImg = root.findViewById(R.id.itc_ver_guest2_end);
        guest2Ll = root.findViewById(R.id.itc_ver_guest2_ll);
        guest2SerialNumber = root.findViewById(R.id.itc_ver_guest2_serialnumber);
        guest2HardwareVersion = root.findViewById(R.id.itc_ver_guest2_hardwareversion);
        guest2McuFirmwareVersion = root.findViewById(R.id.itc_ver_guest2_mcufirmwareversion);
        guest2DspFirmwareVersion = root.findViewById(R.id.itc_ver_guest2_dspfirmwareversion);
        guest2SocFirmwareVersion = root.findViewById(R.id.itc_ver_guest2_socfirmwareversion);
        // Guest 3: container Guest3, children under itc_ver_guest3_.
        guest3Layout = root.findViewById(R.id.Guest3);
        guest3EndImg = root.findViewById(R.id.itc_ver_guest3_end);
        guest3Ll = root.findViewById(R.id.itc_ver_guest3_ll);
        guest3SerialNumber = root.findViewById(R.id.itc_ver_guest3_serialnumber);
        guest3HardwareVersion = root.findViewById(R.id.itc_ver_guest3_hardwareversion);
        guest3McuFirmwareVersion = root.findViewById(R.id.itc_ver_guest3_mcufirmwareversion);
        guest3DspFirmwareVersion = root.findViewById(R.id.itc_ver_guest3_dspfirmwareversion);
        guest3SocFirmwareVersion = root.findViewById(R.id.itc_ver_guest3_socfirmwareversion);
        // Guest 4: container Guest4, children under itc_ver_guest4_.
        guest4Layout = root.findViewById(R.id.Guest4);
        guest4EndImg = root.findViewById(R.id.itc_ver_guest4_end);
        guest4Ll = root.findViewById(R.id.itc_ver_guest4_ll);
        guest4SerialNumber = root.findViewById(R.id.itc_ver_guest4_serialnumber);
        guest4HardwareVersion = root.findViewById(R.id.itc_ver_guest4_hardwareversion);
        guest4McuFirmwareVersion = root.findViewById(R.id.itc_ver_guest4_mcufirmwareversion);
        guest4DspFirmwareVersion = root.findViewById(R.id.itc_ver_guest4_dspfirmwareversion);
        guest4SocFirmwareVersion = root.findViewById(R.id.itc_ver_guest4_socfirmwareversion);
        // Guest 5: container Guest5, children under itc_ver_guest5_.
        guest5Layout = root.findViewById(R.id.Guest5);
        guest5EndImg = root.findViewById(R.id.itc_ver_guest5_end);
        guest5Ll = root.findViewById(R.id.itc_ver_guest5_ll);
        guest5SerialNumber = root.findViewById(R.id.itc_ver_guest5_serialnumber);
        guest5HardwareVersion = root.findViewById(R.id.itc_ver_guest5_hardwareversion);
        guest5McuFirmwareVersion = root.findViewById(R.id.itc_ver_guest5_mcufirmwareversion);
        guest5DspFirmwareVersion = root.findViewById(R.id.itc_ver_guest5_dspfirmwareversion);
        guest5SocFirmwareVersion = root.findViewById(R.id.itc_ver_guest5_socfirmwareversion);
        // Guest 6: container Guest6, children under itc_ver_guest6_.
        guest6Layout = root.findViewById(R.id.Guest6);
        guest6EndImg = root.findViewById(R.id.itc_ver_guest6_end);
        guest6Ll = root.findViewById(R.id.itc_ver_guest6_ll);
        guest6SerialNumber = root.findViewById(R.id.itc_ver_guest6_serialnumber);
        guest6HardwareVersion = root.findViewById(R.id.itc_ver_guest6_hardwareversion);
        guest6McuFirmwareVersion = root.findViewById(R.id.itc_ver_guest6_mcufirmwareversion);
        guest6DspFirmwareVersion = root.findViewById(R.id.itc_ver_guest6_dspfirmwareversion);
        guest6SocFirmwareVersion = root.findViewById(R.id.itc_ver_guest6_socfirmwareversion);
        // Guest 7: container Guest7, children under itc_ver_guest7_.
        guest7Layout = root.findViewById(R.id.Guest7);
        guest7EndImg = root.findViewById(R.id.itc_ver_guest7_end);
        guest7Ll = root.findViewById(R.id.itc_ver_guest7_ll);
        guest7SerialNumber = root.findViewById(R.id.itc_ver_guest7_serialnumber);
        guest7HardwareVersion = root.findViewById(R.id.itc_ver_guest7_hardwareversion);
        guest7McuFirmwareVersion = root.findViewById(R.id.itc_ver_guest7_mcufirmwareversion);
        guest7DspFirmwareVersion = root.findViewById(R.id.itc_ver_guest7_dspfirmwareversion);
        guest7SocFirmwareVersion = root.findViewById(R.id.itc_ver_guest7_socfirmwareversion);
        // Guest 8: container Guest8, children under itc_ver_guest8_.
        guest8Layout = root.findViewById(R.id.Guest8);
        guest8EndImg = root.findViewById(R.id.itc_ver_guest8_end);
        guest8Ll = root.findViewById(R.id.itc_ver_guest8_ll);
        guest8SerialNumber = root.findViewById(R.id.itc_ver_guest8_serialnumber);
        guest8HardwareVersion = root.findViewById(R.id.itc_ver_guest8_hardwareversion);
        guest8McuFirmwareVersion = root.findViewById(R.id.itc_ver_guest8_mcufirmwareversion);
        guest8DspFirmwareVersion = root.findViewById(R.id.itc_ver_guest8_dspfirmwareversion);
        guest8SocFirmwareVersion = root.findViewById(R.id.itc_ver_guest8_socfirmwareversion);
    }

    /**
     * Returns the ScrollView that inflate produced, the single top view of this binding.
     */
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVersionInformationItcBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVersionInformationItcBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent only provides layout params; attaching happens explicitly below, and a true
        // attachToParent with a null parent fails there.
        View root = inflater.inflate(R.layout.activity_version_information_itc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The layout's root must be a ScrollView, or this cast throws ClassCastException before
        // any lookup runs.
        return new ActivityVersionInformationItcBinding((ScrollView) root);
    }
}
