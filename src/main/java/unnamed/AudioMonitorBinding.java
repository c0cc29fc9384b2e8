/*
 * Holds a typed reference to each child view of one inflated monitor layout, so callers can reach
 * those views without repeated lookups. bind takes a root view that is already inflated and looks
 * up every required child by resource id in a fixed order. It stops at the first child it cannot
 * find and throws with that id's resource name; otherwise it passes the root and all children to
 * the constructor. The constructor only copies its arguments into public final fields, and several
 * fields are named differently from the ids they come from. Nothing here inflates a layout or
 * changes any view's state.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.commlite.audio.R;

public final class AudioMonitorBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; every other field is a view found beneath
   * it.
   */
  public final ConstraintLayout rootView;

  public final ConstraintLayout RXCL;

  public final TextView SYNC;

  public final TextView TimeCode;

  public final ConstraintLayout TimeCodeCL;

  public final TextView TimeCodeData;

  public final LinearLayout TimeCodelayout;

  public final TextView TimeCodeSYNC;

  public final TextView Ubits;

  public final TextView UbitsData;

  public final ImageView bat;

  public final ImageView bat2;

  public final ImageView bat3;

  public final TextView fps;

  public final TextView fpsData;

  public final TextView fpsData2;

  /**
   * Set from the view with id monitor_ll.
   */
  public final LinearLayout monitorLayout;

  /**
   * Holds the view with id monitor_mode, while the field monitorMode further down holds
   * set_monitor_mode; the two names are easy to mix up when editing.
   */
  public final TextView monitorTitle;

  /**
   * Holds the view with id monitor_volume; the field monitorVolume holds set_monitor_volume
   * instead.
   */
  public final TextView monitorVolumeTitle;

  public final LinearLayout monitorVolumeLayout;

  public final ImageView number1;

  public final ConstraintLayout number1Cl;

  /**
   * A plain View taken from number1_cl_unclick; bind applies no cast to it, so a view of any type
   * under that id is accepted.
   */
  public final View tx1Offline;

  public final ImageView number2;

  public final ConstraintLayout number2Cl;

  /**
   * A plain View taken from number2_cl_unclick, looked up without a type cast just like
   * tx1Offline.
   */
  public final View tx2Offline;

  /**
   * Holds the view with id output1; the field output1Mode holds set_output1.
   */
  public final TextView output1Title;

  /**
   * Holds the view with id output1_gain; the field named output1Gain holds set_output1_gain, not
   * this id.
   */
  public final TextView output1GainTitle;

  public final LinearLayout output1GainLayout;

  /**
   * Set from the view with id output1_ll.
   */
  public final LinearLayout output1Layout;

  /**
   * Holds the view with id output2; output2Mode holds set_output2.
   */
  public final TextView output2Title;

  /**
   * Holds the view with id output2_gain; the field output2Gain holds set_output2_gain.
   */
  public final TextView output2GainTitle;

  public final LinearLayout output2GainLayout;

  /**
   * Set from the view with id output2_ll.
   */
  public final LinearLayout output2Layout;

  /**
   * Holds the view with id set_Freq1.
   */
  public final TextView frequency1;

  /**
   * Holds the view with id set_Freq2.
   */
  public final TextView frequency2;

  /**
   * Holds set_monitor_mode, not monitor_mode, which sits in monitorTitle.
   */
  public final TextView monitorMode;

  /**
   * Holds set_monitor_volume, not monitor_volume, which sits in monitorVolumeTitle.
   */
  public final TextView monitorVolume;

  /**
   * Holds set_output1.
   */
  public final TextView output1Mode;

  /**
   * Holds set_output1_gain, while the id output1_gain sits in output1GainTitle.
   */
  public final TextView output1Gain;

  /**
   * Holds set_output2.
   */
  public final TextView output2Mode;

  /**
   * Holds set_output2_gain, while output2_gain sits in output2GainTitle.
   */
  public final TextView output2Gain;

  /**
   * Holds the view with id setRXTime; tx1Time and tx2Time likewise hold setTX1Time and setTX2Time.
   */
  public final TextView rxTime;

  public final TextView tx1Time;

  public final TextView tx2Time;

  /**
   * Holds the view with id signal1; tx2Signal holds signal2.
   */
  public final ImageView tx1Signal;

  public final ImageView tx2Signal;

  public final TextView tc;

  /**
   * Holds the view with id tv_1, while tv2 keeps the name of its id tv_2.
   */
  public final TextView emptyNameNotice;

  public final TextView tv2;

  /**
   * Holds the ProgressBar with id tx1_progress; tx2LevelBar holds tx2_progress.
   */
  public final ProgressBar tx1LevelBar;

  public final ProgressBar tx2LevelBar;

  /**
   * Assigns each argument to one field by position. Parameters keep names derived from ids while
   * many fields do not, and neighbouring parameters mostly share a type, so a reordered argument
   * still compiles and silently binds the wrong view. No argument is checked for null here; only
   * bind guarantees that every child is non-null.
   */
  public AudioMonitorBinding(ConstraintLayout rootView, ConstraintLayout RXCL,
      TextView SYNC, TextView TimeCode, ConstraintLayout TimeCodeCL,
      TextView TimeCodeData, LinearLayout TimeCodelayout,
      TextView TimeCodeSYNC, TextView Ubits, TextView UbitsData,
      ImageView bat, ImageView bat2, ImageView bat3,
      TextView fps, TextView fpsData, TextView fpsData2,
      LinearLayout monitorLl, TextView monitorMode,
      TextView monitorVolume, LinearLayout monitorVolumeLayout,
      ImageView number1, ConstraintLayout number1Cl,
      View number1ClUnclick, ImageView number2,
      ConstraintLayout number2Cl, View number2ClUnclick,
      TextView output1, TextView output1Gain,
      LinearLayout output1GainLayout, LinearLayout output1Ll,
      TextView output2, TextView output2Gain,
      LinearLayout output2GainLayout, LinearLayout output2Ll,
      TextView setFreq1, TextView setFreq2, TextView setMonitorMode,
      TextView setMonitorVolume, TextView setOutput1,
      TextView setOutput1Gain, TextView setOutput2,
      TextView setOutput2Gain, TextView setRXTime, TextView setTX1Time,
      TextView setTX2Time, ImageView signal1Icon,
      ImageView signal2Icon, TextView tc, TextView tv1,
      TextView tv2, ProgressBar tx1Progress,
      ProgressBar tx2Progress) {
    this.rootView = rootView;
    this.RXCL = RXCL;
    this.SYNC = SYNC;
    this.TimeCode = TimeCode;
    this.TimeCodeCL = TimeCodeCL;
    this.TimeCodeData = TimeCodeData;
    this.TimeCodelayout = TimeCodelayout;
    this.TimeCodeSYNC = TimeCodeSYNC;
    this.Ubits = Ubits;
    this.UbitsData = UbitsData;
    this.bat = bat;
    this.bat2 = bat2;
    this.bat3 = bat3;
    this.fps = fps;
    this.fpsData = fpsData;
    this.fpsData2 = fpsData2;
    // From here on parameter and field names diverge, so the field comments say which id each
    // field holds.
    this.monitorLayout = monitorLl;
    this.monitorTitle = monitorMode;
    this.monitorVolumeTitle = monitorVolume;
    this.monitorVolumeLayout = monitorVolumeLayout;
    this.number1 = number1;
    this.number1Cl = number1Cl;
    this.tx1Offline = number1ClUnclick;
    this.number2 = number2;
    this.number2Cl = number2Cl;
    this.tx2Offline = number2ClUnclick;
    this.output1Title = output1;
    this.output1GainTitle = output1Gain;
    this.output1GainLayout = output1GainLayout;
    this.output1Layout = output1Ll;
    this.output2Title = output2;
    this.output2GainTitle = output2Gain;
    this.output2GainLayout = output2GainLayout;
    this.output2Layout = output2Ll;
    this.frequency1 = setFreq1;
    this.frequency2 = setFreq2;
    this.monitorMode = setMonitorMode;
    this.monitorVolume = setMonitorVolume;
    this.output1Mode = setOutput1;
    this.output1Gain = setOutput1Gain;
    this.output2Mode = setOutput2;
    this.output2Gain = setOutput2Gain;
    this.rxTime = setRXTime;
    this.tx1Time = setTX1Time;
    this.tx2Time = setTX2Time;
    this.tx1Signal = signal1Icon;
    this.tx2Signal = signal2Icon;
    this.tc = tc;
    this.emptyNameNotice = tv1;
    this.tv2 = tv2;
    this.tx1LevelBar = tx1Progress;
    this.tx2LevelBar = tx2Progress;
  }

  /**
   * Finds each child with ViewBindings.findChildViewById, which searches beneath rootView, then
   * casts the result to the widget type of its field. A view of another type under a known id
   * fails with ClassCastException rather than the missing-view error. The method returns a binding
   * only when every lookup is non-null.
   */
  public static AudioMonitorBinding bind(View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    // Any break in this labeled block jumps straight to the error path after it, so no lookup
    // needs its own throw; normal completion returns from inside. The label and the later local
    // String share the name missingId legally, because labels have a separate namespace.
    missingId: {
      id = R.id.RX_CL;
      // Example: if RX_CL is absent, the break happens with id already set to R.id.RX_CL, and the
      // exception message ends with that id's full resource name.
      ConstraintLayout RXCL = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (RXCL == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so when several children are missing, only the first in
      // the sequence is reported.
      id = R.id.SYNC;
      TextView SYNC = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (SYNC == null) {
        break missingId;
      }

      id = R.id.Time_Code;
      TextView TimeCode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (TimeCode == null) {
        break missingId;
      }

      id = R.id.Time_Code_CL;
      ConstraintLayout TimeCodeCL = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (TimeCodeCL == null) {
        break missingId;
      }

      id = R.id.Time_Code_Data;
      TextView TimeCodeData = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (TimeCodeData == null) {
        break missingId;
      }

      id = R.id.Time_Code_layout;
      LinearLayout TimeCodelayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (TimeCodelayout == null) {
        break missingId;
      }

      id = R.id.Time_Code_SYNC;
      TextView TimeCodeSYNC = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (TimeCodeSYNC == null) {
        break missingId;
      }

      id = R.id.Ubits;
      TextView Ubits = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (Ubits == null) {
        break missingId;
      }

      id = R.id.Ubits_Data;
      TextView UbitsData = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (UbitsData == null) {
        break missingId;
      }

      id = R.id.bat;
      ImageView bat = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bat == null) {
        break missingId;
      }

      id = R.id.bat2;
      ImageView bat2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bat2 == null) {
        break missingId;
      }

      id = R.id.bat3;
      ImageView bat3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bat3 == null) {
        break missingId;
      }

      id = R.id.fps;
      TextView fps = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fps == null) {
        break missingId;
      }

      id = R.id.fps_Data;
      TextView fpsData = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fpsData == null) {
        break missingId;
      }

      id = R.id.fps_Data2;
      TextView fpsData2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fpsData2 == null) {
        break missingId;
      }

      id = R.id.monitor_ll;
      LinearLayout monitorLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (monitorLl == null) {
        break missingId;
      }

      id = R.id.monitor_mode;
      TextView monitorMode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (monitorMode == null) {
        break missingId;
      }

      id = R.id.monitor_volume;
      TextView monitorVolume = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (monitorVolume == null) {
        break missingId;
      }

      id = R.id.monitor_volume_layout;
      LinearLayout monitorVolumeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (monitorVolumeLayout == null) {
        break missingId;
      }

      id = R.id.number1;
      ImageView number1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (number1 == null) {
        break missingId;
      }

      id = R.id.number1_cl;
      ConstraintLayout number1Cl = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (number1Cl == null) {
        break missingId;
      }

      id = R.id.number1_cl_unclick;
      // Fetched as a plain View without a cast, so this lookup can fail only on absence, never on
      // type.
      View number1ClUnclick = ViewBindings.findChildViewById(rootView, id);
      if (number1ClUnclick == null) {
        break missingId;
      }

      id = R.id.number2;
      ImageView number2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (number2 == null) {
        break missingId;
      }

      id = R.id.number2_cl;
      ConstraintLayout number2Cl = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (number2Cl == null) {
        break missingId;
      }

      id = R.id.number2_cl_unclick;
      // Also uncast, like number1ClUnclick.
      View number2ClUnclick = ViewBindings.findChildViewById(rootView, id);
      if (number2ClUnclick == null) {
        break missingId;
      }

      id = R.id.output1;
      TextView output1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (output1 == null) {
        break missingId;
      }

      id = R.id.output1_gain;
      TextView output1Gain = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (output1Gain == null) {
        break missingId;
      }

      id = R.id.output1_gain_layout;
      LinearLayout output1GainLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (output1GainLayout == null) {
        break missingId;
      }

      id = R.id.output1_ll;
      LinearLayout output1Ll = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (output1Ll == null) {
        break missingId;
      }

      id = R.id.output2;
      TextView output2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (output2 == null) {
        break missingId;
      }

      id = R.id.output2_gain;
      TextView output2Gain = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (output2Gain == null) {
        break missingId;
      }

      id = R.id.output2_gain_layout;
      LinearLayout output2GainLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (output2GainLayout == null) {
        break missingId;
      }

      id = R.id.output2_ll;
      LinearLayout output2Ll = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (output2Ll == null) {
        break missingId;
      }

      id = R.id.set_Freq1;
      TextView setFreq1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (setFreq1 == null) {
        break missingId;
      }

      id = R.id.set_Freq2;
      TextView setFreq2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (setFreq2 == null) {
        break missingId;
      }

      id = R.id.set_monitor_mode;
      TextView setMonitorMode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (setMonitorMode == null) {
        break missingId;
      }

      id = R.id.set_monitor_volume;
      TextView setMonitorVolume = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (setMonitorVolume == null) {
        break missingId;
      }

      id = R.id.set_output1;
      TextView setOutput1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (setOutput1 == null) {
        break missingId;
      }

      id = R.id.set_output1_gain;
      TextView setOutput1Gain = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (setOutput1Gain == null) {
        break missingId;
      }

      id = R.id.set_output2;
      TextView setOutput2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (setOutput2 == null) {
        break missingId;
      }

      id = R.id.set_output2_gain;
      TextView setOutput2Gain = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (setOutput2Gain == null) {
        break missingId;
      }

      id = R.id.setRXTime;
      TextView setRXTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (setRXTime == null) {
        break missingId;
      }

      id = R.id.setTX1Time;
      TextView setTX1Time = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (setTX1Time == null) {
        break missingId;
      }

      id = R.id.setTX2Time;
      TextView setTX2Time = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (setTX2Time == null) {
        break missingId;
      }

      id = R.id.signal1;
      ImageView signal1Icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (signal1Icon == null) {
        break missingId;
      }

      id = R.id.signal2;
      ImageView signal2Icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (signal2Icon == null) {
        break missingId;
      }

      id = R.id.tc;
      TextView tc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tc == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      TextView tv2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tx1_progress;
      ProgressBar tx1Progress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (tx1Progress == null) {
        break missingId;
      }

      id = R.id.tx2_progress;
      ProgressBar tx2Progress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (tx2Progress == null) {
        break missingId;
      }

      // Reached only when no lookup broke out. The arguments must follow the constructor's
      // parameter order exactly, and the root cast throws ClassCastException if the layout root is
      // not a ConstraintLayout.
      return new AudioMonitorBinding((ConstraintLayout) rootView, RXCL, SYNC, TimeCode,
          TimeCodeCL, TimeCodeData, TimeCodelayout, TimeCodeSYNC, Ubits, UbitsData, bat, bat2, bat3,
          fps, fpsData, fpsData2, monitorLl, monitorMode, monitorVolume, monitorVolumeLayout,
          number1, number1Cl, number1ClUnclick, number2, number2Cl, number2ClUnclick, output1,
          output1Gain, output1GainLayout, output1Ll, output2, output2Gain, output2GainLayout,
          output2Ll, setFreq1, setFreq2, setMonitorMode, setMonitorVolume, setOutput1,
          setOutput1Gain, setOutput2, setOutput2Gain, setRXTime, setTX1Time, setTX2Time, signal1Icon,
          signal2Icon, tc, tv1, tv2, tx1Progress, tx2Progress);
    }
    // Reachable only through a break, where id holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    // Reporting the resource name in the message lets a crash log show which view id the layout
    // lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
