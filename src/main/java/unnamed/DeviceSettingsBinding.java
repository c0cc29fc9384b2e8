/*
 * Holds typed references to the views of a settings layout whose root is a LinearLayout. bind
 * finds each required child by id in a fixed order and passes them all to the constructor. The
 * first id not found ends the search and is reported by resource name in a NullPointerException.
 * Once bind returns, every field refers to a view found among rootView's children.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.commlite.audio.R;

public final class DeviceSettingsBinding {
  /**
   * The view passed to bind itself, cast rather than looked up.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout batteryStatusRl;

  @NonNull
  public final RelativeLayout batteryTypesRl;

  /**
   * Found under R.id.Charging; the only ImageView among the bound views.
   */
  @NonNull
  public final ImageView charging;

  @NonNull
  public final RelativeLayout deviceInfoRl;

  @NonNull
  public final RelativeLayout restoreFactorySettingsRl;

  @NonNull
  public final RelativeLayout screenDisplayRl;

  @NonNull
  public final TextView d1;

  @NonNull
  public final TextView d2;

  @NonNull
  public final TextView d3;

  @NonNull
  public final TextView d4;

  @NonNull
  public final TextView d5;

  @NonNull
  public final TextView d6;

  @NonNull
  public final TextView d7;

  @NonNull
  public final TextView d8;

  @NonNull
  public final TextView d9;

  @NonNull
  public final RelativeLayout dateTimeRl;

  @NonNull
  public final RelativeLayout languageRl;

  @NonNull
  public final RelativeLayout luminanceRl;

  @NonNull
  public final RelativeLayout nodeNameAliasRl;

  @NonNull
  public final TextView setBatteryLevel;

  @NonNull
  public final TextView setBatteryTypes;

  @NonNull
  public final TextView setDate;

  @NonNull
  public final TextView setLanguage;

  @NonNull
  public final TextView setLuminance;

  @NonNull
  public final TextView setNodeNameAlias;

  /**
   * Found under R.id.set_null; it is required like the rest, so a layout without it makes bind
   * throw.
   */
  @NonNull
  public final TextView setNull;

  @NonNull
  public final TextView setTime;

  /**
   * Stores the views as given, with no lookup and no runtime null check; bind is the path that
   * ensures they exist.
   */
  public DeviceSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout batteryStatusRl, @NonNull RelativeLayout batteryTypesRl,
      @NonNull ImageView charging, @NonNull RelativeLayout deviceInfoRl,
      @NonNull RelativeLayout restoreFactorySettingsRl,
      @NonNull RelativeLayout screenDisplayRl, @NonNull TextView d1, @NonNull TextView d2,
      @NonNull TextView d3, @NonNull TextView d4, @NonNull TextView d5, @NonNull TextView d6,
      @NonNull TextView d7, @NonNull TextView d8, @NonNull TextView d9,
      @NonNull RelativeLayout dateTimeRl, @NonNull RelativeLayout languageRl,
      @NonNull RelativeLayout luminanceRl, @NonNull RelativeLayout nodeNameAliasRl,
      @NonNull TextView setBatteryLevel, @NonNull TextView setBatteryTypes, @NonNull TextView setDate,
      @NonNull TextView setLanguage, @NonNull TextView setLuminance,
      @NonNull TextView setNodeNameAlias, @NonNull TextView setNull, @NonNull TextView setTime) {
    this.rootView = rootView;
    this.batteryStatusRl = batteryStatusRl;
    this.batteryTypesRl = batteryTypesRl;
    this.charging = charging;
    this.deviceInfoRl = deviceInfoRl;
    this.restoreFactorySettingsRl = restoreFactorySettingsRl;
    this.screenDisplayRl = screenDisplayRl;
    this.d1 = d1;
    this.d2 = d2;
    this.d3 = d3;
    this.d4 = d4;
    this.d5 = d5;
    this.d6 = d6;
    this.d7 = d7;
    this.d8 = d8;
    this.d9 = d9;
    this.dateTimeRl = dateTimeRl;
    this.languageRl = languageRl;
    this.luminanceRl = luminanceRl;
    this.nodeNameAliasRl = nodeNameAliasRl;
    this.setBatteryLevel = setBatteryLevel;
    this.setBatteryTypes = setBatteryTypes;
    this.setDate = setDate;
    this.setLanguage = setLanguage;
    this.setLuminance = setLuminance;
    this.setNodeNameAlias = setNodeNameAlias;
    this.setNull = setNull;
    this.setTime = setTime;
  }

  @NonNull
  public static DeviceSettingsBinding bind(@NonNull View rootView) {
    // Each view is looked up in turn; the id of the first missing one is reported.
    int id;
    // Labelled block: a break skips the return and leaves id holding the view that was not found.
    missingId: {
      id = R.id.Battery_Status_rl;
      // findChildViewById searches rootView's children, so a view with this id elsewhere in the
      // window is not used.
      RelativeLayout batteryStatusRl = ViewBindings.findChildViewById(rootView, id);
      if (batteryStatusRl == null) {
        break missingId;
      }

      // The lookup order decides which id is reported when several are absent: if both
      // Battery_Types_rl and set_time are missing, Battery_Types_rl is named.
      id = R.id.Battery_Types_rl;
      RelativeLayout batteryTypesRl = ViewBindings.findChildViewById(rootView, id);
      if (batteryTypesRl == null) {
        break missingId;
      }

      id = R.id.Charging;
      ImageView charging = ViewBindings.findChildViewById(rootView, id);
      if (charging == null) {
        break missingId;
      }

      id = R.id.Device_Info_rl;
      RelativeLayout deviceInfoRl = ViewBindings.findChildViewById(rootView, id);
      if (deviceInfoRl == null) {
        break missingId;
      }

      id = R.id.Restore_factory_settings_rl;
      RelativeLayout restoreFactorySettingsRl = ViewBindings.findChildViewById(rootView, id);
      if (restoreFactorySettingsRl == null) {
        break missingId;
      }

      id = R.id.Screen_Display_rl;
      RelativeLayout screenDisplayRl = ViewBindings.findChildViewById(rootView, id);
      if (screenDisplayRl == null) {
        break missingId;
      }

      id = R.id.d1;
      TextView d1 = ViewBindings.findChildViewById(rootView, id);
      if (d1 == null) {
        break missingId;
      }

      id = R.id.d2;
      TextView d2 = ViewBindings.findChildViewById(rootView, id);
      if (d2 == null) {
        break missingId;
      }

      id = R.id.d3;
      TextView d3 = ViewBindings.findChildViewById(rootView, id);
      if (d3 == null) {
        break missingId;
      }

      id = R.id.d4;
      TextView d4 = ViewBindings.findChildViewById(rootView, id);
      if (d4 == null) {
        break missingId;
      }

      id = R.id.d5;
      TextView d5 = ViewBindings.findChildViewById(rootView, id);
      if (d5 == null) {
        break missingId;
      }

      id = R.id.d6;
      TextView d6 = ViewBindings.findChildViewById(rootView, id);
      if (d6 == null) {
        break missingId;
      }

      id = R.id.d7;
      TextView d7 = ViewBindings.findChildViewById(rootView, id);
      if (d7 == null) {
        break missingId;
      }

      id = R.id.d8;
      TextView d8 = ViewBindings.findChildViewById(rootView, id);
      if (d8 == null) {
        break missingId;
      }

      id = R.id.d9;
      TextView d9 = ViewBindings.findChildViewById(rootView, id);
      if (d9 == null) {
        break missingId;
      }

      id = R.id.date_time_rl;
      RelativeLayout dateTimeRl = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeRl == null) {
        break missingId;
      }

      id = R.id.language_rl;
      RelativeLayout languageRl = ViewBindings.findChildViewById(rootView, id);
      if (languageRl == null) {
        break missingId;
      }

      id = R.id.luminance_rl;
      RelativeLayout luminanceRl = ViewBindings.findChildViewById(rootView, id);
      if (luminanceRl == null) {
        break missingId;
      }

      id = R.id.nodeNameAlias_rl;
      RelativeLayout nodeNameAliasRl = ViewBindings.findChildViewById(rootView, id);
      if (nodeNameAliasRl == null) {
        break missingId;
      }

      id = R.id.set_battery_level;
      TextView setBatteryLevel = ViewBindings.findChildViewById(rootView, id);
      if (setBatteryLevel == null) {
        break missingId;
      }

      id = R.id.set_Battery_Types;
      TextView setBatteryTypes = ViewBindings.findChildViewById(rootView, id);
      if (setBatteryTypes == null) {
        break missingId;
      }

      id = R.id.set_date;
      TextView setDate = ViewBindings.findChildViewById(rootView, id);
      if (setDate == null) {
        break missingId;
      }

      id = R.id.set_language;
      TextView setLanguage = ViewBindings.findChildViewById(rootView, id);
      if (setLanguage == null) {
        break missingId;
      }

      id = R.id.set_luminance;
      TextView setLuminance = ViewBindings.findChildViewById(rootView, id);
      if (setLuminance == null) {
        break missingId;
      }

      id = R.id.set_node_name_alias;
      TextView setNodeNameAlias = ViewBindings.findChildViewById(rootView, id);
      if (setNodeNameAlias == null) {
        break missingId;
      }

      id = R.id.set_null;
      TextView setNull = ViewBindings.findChildViewById(rootView, id);
      if (setNull == null) {
        break missingId;
      }

      id = R.id.set_time;
      TextView setTime = ViewBindings.findChildViewById(rootView, id);
      if (setTime == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if rootView
      // is not a LinearLayout.
      return new DeviceSettingsBinding((LinearLayout) rootView, batteryStatusRl, batteryTypesRl,
          charging, deviceInfoRl, restoreFactorySettingsRl, screenDisplayRl, d1, d2, d3, d4, d5,
          d6, d7, d8, d9, dateTimeRl, languageRl, luminanceRl, nodeNameAliasRl, setBatteryLevel,
          setBatteryTypes, setDate, setLanguage, setLuminance, setNodeNameAlias, setNull, setTime);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
