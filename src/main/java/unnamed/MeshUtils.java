/*
 * Mostly static helpers for this app: formatting durations, numbers and binary strings, converting
 * dp and sp to pixels, round-tripping integer maps through JSON, comparing version strings,
 * normalizing model names, searching node and item lists, and checking Bluetooth, location and
 * permission state. The permission helpers work in pairs: the mark methods write flags into the
 * default SharedPreferences, and the need methods read them back, so the mark call must happen
 * when the system request is made. Some static fields are shared by every caller: the click and
 * tap timestamps used to throttle input, and one reused Toast and ToastHelper. The language
 * helpers read a saved language code from the application's preferences and apply the matching
 * locale to the resources.
 */
package unnamed;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.ParcelUuid;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.commlite.audio.R;

import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import no.nordicsemi.android.mesh.ApplicationKey;
import no.nordicsemi.android.mesh.NetworkKey;
import no.nordicsemi.android.mesh.Scene;
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;
import no.nordicsemi.android.nrfmesh.di.MeshApplication;
import no.nordicsemi.android.support.v18.scanner.ScanRecord;
import no.nordicsemi.android.support.v18.scanner.ScanResult;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class MeshUtils {
    /**
     * Wall-clock time of the last call to isClickAccepted, shared by every caller in the process.
     */
    public static long lastClickTime;
    /**
     * Sorts keys by ascending key index; Integer.compare cannot overflow the way subtracting two
     * indexes can.
     */
    public static final Comparator<NetworkKey> networkKeyComparator = (k1, k2) ->
            Integer.compare(k1.getKeyIndex(), k2.getKeyIndex());
    public static final Comparator<ApplicationKey> applicationKeyComparator = (k1, k2) ->
            Integer.compare(k1.getKeyIndex(), k2.getKeyIndex());
    public static final Comparator<Scene> sceneComparator = (s1, s2) ->
            Integer.compare(s1.getNumber(), s2.getNumber());
    /**
     * Ring of the last five tap times used by isRapidTapBlocked; null until the first tap and
     * again after each detected burst.
     */
    public static long[] tapTimestamps = null;
    /**
     * Single Toast reused by showToast, created lazily on its first call.
     */
    public static Toast toast;
    /**
     * Single helper shared by showTip and showTipAlternate, so the gravity setter called last is
     * the one that applies.
     */
    public static ToastHelper toastHelper;

    /**
     * Uses the system display density and adds 0.5 before truncating, so it rounds to the nearest
     * pixel: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
     */
    public static int dpToPx(float dp) {
        return (int) ((dp * Resources.getSystem().getDisplayMetrics().density) + 0.5f);
    }

    /**
     * 格式化秒到时分秒
     * @param value 以秒为单位的值
     */
    public static String formatSecondsHms(int value) {
        String result;
        int hour, mm, ss;
        // Zero and negative inputs both format as all zeros.
        if (value <= 0) {
            return "00:00:00";
        } else {
            mm = value / 60;
            if (mm < 60) {
                ss = value % 60;
                result = "00:" + padTwoDigits(mm) + ":" + padTwoDigits(ss);
            } else {
                // Hours are not zero-padded, so 3725 s gives mm = 62, hour = 1, mm = 2, ss = 3725
                // - 3600 - 120 = 5 and the result "1:02:05", while anything under an hour starts
                // with "00:".
                hour = mm / 60;
                // Anything of 100 hours or more (360000 s and up) is clamped to the largest
                // two-digit display.
                if (hour > 99) {
                    return "99:59:59";
                }
                mm = mm % 60;
                ss = value - hour * 3600 - mm * 60;
                result = hour + ":" + padTwoDigits(mm) + ":" + padTwoDigits(ss);
            }
            return result;
        }
    }

    /**
     * Reads bit i of the low byte, counting from the most significant bit, so i = 0 is bit 7; with
     * n = 128, i = 0 gives 1 and i = 7 gives 0. Indexes of 8 or more return null.
     */
    public static Integer getBit(int n, int i) {
        if (i >= 8) {
            return null;
        }
        return (n >> (7 - i)) & 1;
    }

    public static String getLanguage() {
        String language = null;
        // 获取自定义语言，默认为null
        String customLanguage = MeshApplication.otherDataPrefs.getString("Language",null);
        // 获取系统语言
        String systemLanguage = MeshApplication.getAppContext().getResources().getConfiguration().locale.getLanguage();
        // 自定义语言不为null则语言为自定义语言
        if (customLanguage != null){
            language = customLanguage;
            AppLog.i("getLanguage","自定义语言："+language);
        }else {
            // 自定义语言为null则语言为系统语言
            language = systemLanguage;
            AppLog.i("getLanguage","系统语言："+language);
        }

        return language;
    }

    /**
     * Replaces all existing filters on the field with one that accepts only the listed characters
     * and at most 8 characters in total, showing an error dialog for each rejected insertion.
     */
    public static void restrictNameInput(EditText editText) {
        InputFilter inputFilter = new InputFilter() {//过滤器，禁止输入特殊字符
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Pattern emojiPattern2 = Pattern.compile("[0-9a-zA-Z\\-/._\\\\]+");//只能输入 数字 字母 _ - . \ /

                // Deletions arrive as an empty source and are always allowed.
                if (source.toString().isEmpty()){
                    return null;
                }
                Matcher matcher2 = emojiPattern2.matcher(source.toString());
                // The insertion is rejected when the existing text minus the replaced range plus
                // the inserted text would exceed 8 characters. Returning "" drops the insertion
                // and returning null keeps it.
                if (source.length() + dest.length() - (dend - dstart) > 8) {
                    MeshUtils.showInputError(editText.getContext(),1);
                    return "";
                }
                // Length is checked before the character set, so an over-long insertion reports
                // error code 1 even if it also contains invalid characters.
                if (matcher2.matches()) {return null;} else {
                    MeshUtils.showInputError(editText.getContext(),2);
                    return "";}
            }
        };
        editText.setFilters(new InputFilter[]{inputFilter});
    }

    /**
     * 给16进制字符串返回一个0和1字符串
     * @param hexString 16进制
     * @return 0和1字符串
     */
    public static String hexToBinaryString(String hexString) {
        // 验证输入是否为有效的16进制数
        if (!hexString.matches("[0-9A-Fa-f]+")) {
            throw new IllegalArgumentException("无效的16进制数字");
        }

        // 使用BigInteger处理可能的大数（例如8位16进制数超出int范围）
        BigInteger bigInt = new BigInteger(hexString, 16);

        // 转换为2进制字符串
        String binaryStr = bigInt.toString(2);

        // 计算总位数：每个16进制字符对应4位二进制
        int totalBits = hexString.length() * 4;

        // 补零到总位数
        StringBuilder result = new StringBuilder();
        // Pads with leading zeros back to 4 bits per hex digit, which BigInteger drops: "0F"
        // becomes "1111" and is padded to "00001111". An empty or non-hex string fails the regex
        // and throws.
        for (int i = 0; i < totalBits - binaryStr.length(); i++) {
            result.append('0');
        }
        result.append(binaryStr);

        return result.toString();
    }

    /**
     * R is API level 30, the last level where Bluetooth scanning needs the location permission and
     * location services.
     */
    public static boolean isAndroid11OrEarlier() {
        return Build.VERSION.SDK_INT <= Build.VERSION_CODES.R;
    }

    public static void markLocationNotRequired(@NotNull Context context) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Stores an explicit false rather than removing the key, so the OS-version default in
        // isLocationRequired no longer applies.
        preferences.edit()
                .putBoolean("location_not_required", false)
                .apply();
    }

    /**
     * On Android 12 and later location is treated as always enabled; on older versions it reads
     * the system location mode.
     */
    public static boolean isLocationEnabled(@NotNull Context context) {
        boolean locationNeeded = MeshUtils.isAndroid11OrEarlier();
        if (locationNeeded) {
            int locationMode = Settings.Secure.LOCATION_MODE_OFF;
            try {
                // A missing setting keeps the default LOCATION_MODE_OFF, so the method then
                // reports location as disabled.
                locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
            } catch (Settings.SettingNotFoundException e) {
                // do nothing
            }
            return locationMode != Settings.Secure.LOCATION_MODE_OFF;
        }
        return true;
    }

    /**
     * With no stored value, the result defaults to whether the OS is Android 11 or earlier.
     */
    public static boolean isLocationRequired(Context context) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getBoolean("location_not_required", isAndroid11OrEarlier());
    }

    /**
     * Below Android 12 the runtime Bluetooth permissions do not exist, so it returns true; on 12
     * and later both BLUETOOTH_SCAN and BLUETOOTH_CONNECT must be granted.
     */
    public static boolean hasBluetoothPermission(@NotNull Context context) {
        if (!isAndroid12OrLater())
            return true;

        return ContextCompat
                .checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isAndroid12OrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }

    /**
     * Sets the flag read by needLocationPermissionRequest; call it when the system request is
     * made.
     */
    public static void markLocationPermissionRequested(Context context) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        preferences.edit()
                .putBoolean("permission_requested", true)
                .apply();
    }

    /**
     * On Android 12 and later scanning relies on the Bluetooth permissions instead, so the
     * location check always passes there.
     */
    public static boolean hasLocationPermission(@NotNull Context context) {
        if (isAndroid12OrLater())
            return true;

        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True only when the permission is missing, it was requested before, and the platform would
     * not show a rationale. The stored flag tells a never-asked state apart, because
     * shouldShowRequestPermissionRationale also returns false before the first request.
     */
    public static boolean needLocationPermissionRequest(@NotNull Activity activity) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        final boolean locationPermissionRequested = preferences.getBoolean("permission_requested", false);
        return !hasLocationPermission(activity) && locationPermissionRequested &&
                !ActivityCompat
                        .shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * False when the device has no Bluetooth adapter.
     */
    public static boolean isBluetoothEnabled() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    /**
     * Same rule as needLocationPermissionRequest, but both Bluetooth permissions must lack a
     * rationale and the flag comes from markBluetoothPermissionRequested.
     */
    public static boolean needBluetoothPermissionRequest(@NotNull Activity activity) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        final boolean bluetoothPermissionsRequested = preferences.getBoolean("PREFS_BLUETOOTH_PERMISSION_REQUESTED", false);
        return !hasBluetoothPermission(activity) && bluetoothPermissionsRequested &&
                !ActivityCompat
                        .shouldShowRequestPermissionRationale(activity, Manifest.permission.BLUETOOTH_SCAN) &&
                !ActivityCompat
                        .shouldShowRequestPermissionRationale(activity, Manifest.permission.BLUETOOTH_CONNECT);
    }

    public static void markBluetoothPermissionRequested(@NotNull Context context) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        preferences.edit()
                .putBoolean("PREFS_BLUETOOTH_PERMISSION_REQUESTED", true)
                .apply();
    }

    /**
     * The input is in tenths of a second, as formatTimeWithTenths shows: 725 becomes 72 s, so mm =
     * 1, ss = 12 and the result is "01:12"; hours appear only when nonzero, unpadded.
     */
    public static String formatDurationMmSs(int duration) {
        if (duration <= 0)
            return "00:00";

        String dur;
        int hour, mm, ss, value;
        // Inputs from 1 to 9 give value 0, which falls to the else branch and also yields "00:00".
        value = duration / 10;
        if (value > 0 && value < 60) {
            return "00:" + padTwoDigits(value);
        } else {
            mm = value / 60;
            hour = mm / 60;
            mm %= 60;
            ss = value % 60;

            if (hour > 0) dur = hour + ":" + padTwoDigits(mm) + ":" + padTwoDigits(ss);
            else dur = padTwoDigits(mm) + ":" + padTwoDigits(ss);
        }
        return dur;
    }

    /**
     * Formats a count of minutes with localized unit strings. Under a day it gives hours and
     * two-digit minutes, for example 90 as 1, hour unit, 30, minute unit.
     */
    public static String formatMinutesLocalized(int duration, Context context) {
        if (duration <= 0)
            return "0" + context.getString(R.string.hour_all) + "00" + context.getString(R.string.minute_all);

        String dur;
        int day, hour, mm, value;
        value = duration;
        if (value > 0 && value < 60) {
            return "0" + context.getString(R.string.hour_all) + padTwoDigits(value) + context.getString(R.string.minute_all);
        } else if (60 <= value && value < 60 * 24) {
            hour = value / 60;
            mm = value % 60;
            if (mm == 0) {
                dur = hour + context.getString(R.string.hour_all) + "00" + context.getString(R.string.minute_all);
            } else {
                dur = hour + context.getString(R.string.hour_all) + padTwoDigits(mm) + context.getString(R.string.minute_all);
            }
        } else if (value >= 60 * 24) {
            // From one day on, zero hour or minute parts are left out: 1500 minutes gives day = 1,
            // hour = 1, mm = 0, so days and hours only.
            day = value / 60 / 24;
            hour = value / 60 % 24;
            mm = value % 60;
            dur = null;
            if (day > 0) dur = day + context.getString(R.string.day);
            if (hour >= 1) dur = dur + hour + context.getString(R.string.hour_all);
            if (mm > 0) dur = dur + mm + context.getString(R.string.minute_all);
        } else dur = null;
        return dur;
    }

    /**
     * Unboxes the Long, so a null argument throws NullPointerException.
     */
    public static String formatMillisMmSs(Long duration) {
        if (duration <= 0)
            return "00:00";

        @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat = new SimpleDateFormat("mm:ss");
        // GMT keeps the epoch offset at zero, so the value is read as elapsed milliseconds. The
        // pattern has no hours, so minutes wrap at 60: 3,725,000 ms shows "02:05".
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        return dateFormat.format(duration);
    }

    /**
     * Only 0 to 9 get a leading zero; negative values stay as they are, for example -5 as "-5".
     */
    public static String padTwoDigits(int minute) {
        return (minute >= 0 && minute <= 9) ? "0" + minute : minute + "";
    }

    /**
     * 不足三位时在前面补0
     */
    public static String padThreeDigits(int value) {
        // 7 becomes "007" and 42 becomes "042"; negative values and values of 100 or more are
        // returned unchanged.
        if (value >= 0 && value < 10) {
            return "00" + value;
        }
        if (value > 9 && value < 100) {
            return "0" + value;
        }
        return "" + value;
    }

    /**
     * Same tenths-of-a-second input and output as formatDurationMmSs: 36005 becomes 3600 s and
     * "1:00:00".
     */
    public static String formatDurationShort(int duration) {
        String dur;
        int hour, mm, ss, value;
        value = duration / 10;
        if (value <= 0) {
            return "00:00";
        } else if (value > 0 && value < 60) {
            return "00:" + padTwoDigits(value);
        } else {
            mm = value / 60;
            hour = mm / 60;
            mm = mm % 60;
            ss = value % 60;
            if (hour == 0) dur = padTwoDigits(mm) + ":" + padTwoDigits(ss);
            else dur = hour + ":" + padTwoDigits(mm) + ":" + padTwoDigits(ss);
        }
        return dur;
    }

    /**
     * Compact minutes format: 90 gives "1h30". From a day on, parts are joined without padding and
     * the minutes carry no unit, so 1501 gives "1d1h1" and 1440 gives "1d".
     */
    public static String formatMinutesHoursShort(int duration) {
        String dur;
        int day, hour, mm, value;
        if (duration <= 0) return "0h00";
        value = duration;
        if (value > 0 && value < 60) {
            return "0h" + padTwoDigits(value);
        } else if (60 <= value && value < 60 * 24) {
            hour = value / 60;
            mm = value % 60;
            if (mm == 0) {
                dur = hour + "h00";
            } else {
                dur = hour + "h" + padTwoDigits(mm);
            }
        } else if (value >= 60 * 24) {
            day = value / 60 / 24;
            hour = value / 60 % 24;
            mm = value % 60;
            dur = null;
            if (day > 0) dur = day + "d";
            if (hour >= 1) dur = dur + hour + "h";
            if (mm > 0) dur = dur + mm;
        } else dur = null;
        return dur;
    }

    /**
     * Two-digit hours and minutes for durations under a day, for example 90 as "01:30"; 1440
     * minutes or more returns null.
     */
    public static String formatMinutesHhMm(int duration) {
        String dur;
        int day;
        int hour;
        int mm;
        int value;

        if (duration <= 0) return "00:00";
        value = duration;
        if (value > 0 && value < 60) {
            return "00:" + padTwoDigits(value);
        } else if (60 <= value && value < 60 * 24) {
            mm = value % 60;
            if (mm == 0) {
                dur = padTwoDigits(value / 60) + ":00";
            } else {
                dur = padTwoDigits(value / 60) + ":" + padTwoDigits(mm);
            }
        } else return null;
        return dur;
    }

    /**
     * 将Map转换为Json数组格式的字符串
     *
     * @return 返回含[]的Json字符串
     */
    public static String mapToJsonString(Map<?, ?> oldAndNew) {
        JSONArray jsonArray = new JSONArray();
        Set<? extends Map.Entry<?, ?>> entries = oldAndNew.entrySet();
        Iterator<? extends Map.Entry<?, ?>> iterator = entries.iterator();
        Map.Entry<?, ?> entry;
        // Every entry goes into one JSONObject wrapped in a one-element array, so {1=2} becomes
        // [{"1":2}], the shape parseJsonIntMap reads back.
        JSONObject object = new JSONObject();

        while (iterator.hasNext()) {
            entry = iterator.next();
            // An entry that JSONObject rejects, such as a NaN double, is skipped silently and the
            // other entries are kept.
            try {
                object.put(String.valueOf(entry.getKey()), entry.getValue());
            } catch (JSONException e) {
            }
        }
        jsonArray.put(object);
        //含[]的json
        return jsonArray.toString();
    }

    /**
     * 解析Json数组为整型键值的Map
     */
    public static Map<Integer, Integer> parseJsonIntMap(String data) {
        // Reads every object in the array and every key of each. A key seen again in a later
        // object overwrites the earlier value.
        Map<Integer, Integer> intMap = new HashMap<>();
        String mapKey;
        String oldValue;
        JSONArray jsonArray;
        JSONObject object;
        JSONArray nameArray;

        // Malformed JSON ends parsing early and returns whatever was collected before the failure,
        // possibly an empty map.
        try {
            //含[]的json
            jsonArray = new JSONArray(data);
            for (int i = 0; i < jsonArray.length(); i++) {
                //不含[]的json(即根json)
                object = jsonArray.getJSONObject(i);
                //所有key的json
                nameArray = object.names();

                if (nameArray != null) {
                    for (int j = 0; j < nameArray.length(); j++) {
                        mapKey = nameArray.getString(j);
                        oldValue = object.getString(mapKey);
                        // Keys and values go through their string form before Integer.valueOf; a
                        // non-numeric one throws NumberFormatException, which the JSONException
                        // catch does not handle.
                        intMap.put(Integer.valueOf(mapKey), Integer.valueOf(oldValue));
                    }
                }
            }

        } catch (JSONException e) {
        }

        return intMap;
    }

    /**
     * Reads the string two hex digits at a time and appends each pair as one char, skipping "00"
     * pairs, so "4100" gives "A". The input needs an even length, or the last substring call
     * throws.
     */
    public static String hexStringToText(String value) {
        StringBuffer sbu = new StringBuffer();

        for (int i = 0; i < value.length(); i = i + 2) {
            String str = value.substring(i, i + 2);

            if (str.equals("00")) {
                sbu.append("");
            } else {
                sbu.append((char) Integer.parseInt(str, 16));
            }
        }
        return sbu.toString();
    }

    /**
     * Same conversion as hexStringToText, pair for pair.
     */
    public static String decodeHexString(String value) {
        StringBuffer sbu = new StringBuffer();

        for (int i = 0; i < value.length(); i = i + 2) {
            String str = value.substring(i, i + 2);

            if (str.equals("00")) {
                sbu.append("");
            } else {
                sbu.append((char) Integer.parseInt(str, 16));
            }
        }
        return sbu.toString();
    }

    public static Animation loadRotateAnimation(Context context) {
        Animation rotate = AnimationUtils.loadAnimation(context, R.anim.anim_circle_rotate);
        // The linear interpolator gives the loaded rotation a constant speed.
        LinearInterpolator interpolator = new LinearInterpolator();
        rotate.setInterpolator(interpolator);
        return rotate;
    }

    /**
     * Valid for 0 to 15, for example 5 as "101" padded to "0101". A longer binary string makes
     * padBinaryNibble's start index negative and StringBuffer.replace throws.
     */
    public static String toBinaryNibble(int value) {
        return padBinaryNibble(Integer.toString(value, 2));
    }

    /**
     * Same as toBinaryNibble with five bits, valid for 0 to 31.
     */
    public static String toBinaryFiveBits(int value) {
        return padBinaryFiveBits(Integer.toString(value, 2));
    }

    /**
     * Returns true on the fifth call within one second. The array starts as zeros, and uptime is
     * counted from boot, so the first four calls cannot trigger it.
     */
    public static boolean isRapidTapBlocked() {
        if (tapTimestamps == null) {
            tapTimestamps = new long[5];
        }
        //从第1个开始, 把数组中所有的元素都前移一位
        System.arraycopy(tapTimestamps, 1, tapTimestamps, 0, tapTimestamps.length - 1);

        // Shifting left and writing the newest time last keeps the oldest of the last five taps at
        // index 0.
        tapTimestamps[tapTimestamps.length - 1] = SystemClock.uptimeMillis();

        // Clearing the array after a hit means the next burst needs five fresh taps.
        if (SystemClock.uptimeMillis() - tapTimestamps[0] <= 1000) {
            tapTimestamps = null;
            return true;
        }
        return false;
    }

    public static String formatTimeWithTenths(int duration) {
        if (duration <= 0) return "0:00:00.0";

        String dur;
        // The last digit is the tenths: 725 gives value 72 and time 5, so "0:01:12.5".
        int value = duration / 10;
        int time = duration % 10;

        if (value > 0 && value < 60) {
            dur = "0:00:" + padTwoDigits(value) + "." + time;
        } else {
            int mm = value / 60;
            int hour = mm / 60;
            mm %= 60;
            int ss = value % 60;

            dur = hour + ":" + padTwoDigits(mm) + ":" + padTwoDigits(ss) + "." + time;
        }
        return dur;
    }

    /**
     * Writes the target locale into the resources configuration and makes it the JVM default
     * locale, so later resource lookups and default-locale formatting use it.
     */
    public static void setAppLocale(Context context, Locale targetLocale) {
        AppLog.w(context.getClass().getSimpleName(), "切换语言");
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();

        // 设置目标语言环境
        config.setLocale(targetLocale);

        // 更新当前上下文的配置
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        context.getApplicationContext().createConfigurationContext(config);

        // 更新全局默认语言环境
        Locale.setDefault(targetLocale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    /**
     * Only "zh" selects Chinese; every other code, including other saved languages, falls back to
     * English.
     */
    public static void applySavedLanguage(Context context) {
        String language = getLanguage();
        switch (language){
            case "zh":{
                setAppLocale(context,Locale.CHINESE);
                break;
            }
            default: {
                setAppLocale(context,Locale.ENGLISH);
                break;
            }
        }
    }

    /**
     * Keeps only nodes whose name contains none of six fixed model-name fragments; the match is on
     * substrings, so longer names containing a fragment are dropped as well.
     */
    public static List filterExcludedNodes(List<ProvisionedMeshNode> meshNodes) {
        List<ProvisionedMeshNode> resultList = new ArrayList<>();
        for (int i = 0; i < meshNodes.size(); i++) {
            ProvisionedMeshNode meshNode = meshNodes.get(i);
            if (!meshNode.getNodeName().contains("Seekcom S3") &&
                    !meshNode.getNodeName().contains("Seekcom S2S") &&
                    !meshNode.getNodeName().contains("VM40S") &&
                    !meshNode.getNodeName().contains("BooMaxS") &&
                    !meshNode.getNodeName().contains("Seekcom S1S") &&
                    !meshNode.getNodeName().contains("Seekcom S1 Pro")
            ) {
                resultList.add(meshNode);
            }
        }
        return resultList;
    }

    /**
     * Out-of-range inputs are only logged and the division still runs: 3 of 4 gives 75.0, and a
     * maximum of 0 gives infinity or NaN.
     */
    public static double calcPercentage(double state, double specifyState) {
        if (specifyState <= 0) {
            AppLog.w("TAG", "最大值不能为零");
        }
        if (state < 0.0 || state > specifyState) {
            AppLog.w("TAG", "状态值不能小于零或大于最大值");
        }

        double divRes = state / specifyState * 100.0;
        return divRes;
    }

    /**
     * Returns the width in pixels for the current orientation, so it swaps with height on
     * rotation.
     */
    public static int getScreenWidth(Context context) {
        final DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        AppLog.d("TAG", "width: " + width + ",height:" + height);
        return width;
    }

    /**
     * Creates the shared helper from the application context on first use, then only updates its
     * message and gravity.
     */
    public static void showTip(Context context, String message) {
        if (toastHelper == null) {
            toastHelper = new ToastHelper(context.getApplicationContext());
            toastHelper.setMessage(message);
            toastHelper.setGravityTop(Gravity.CENTER);
        } else {
            toastHelper.setMessage(message);
            toastHelper.setGravityTop(Gravity.CENTER);
        }
        toastHelper.show();
    }

    /**
     * Same as showTip but sets gravity through setGravityOffset on the shared helper.
     */
    public static void showTipAlternate(Context context, String message) {
        if (toastHelper == null) {
            toastHelper = new ToastHelper(context.getApplicationContext());
            toastHelper.setMessage(message);
            toastHelper.setGravityOffset(Gravity.CENTER);
        } else {
            toastHelper.setMessage(message);
            toastHelper.setGravityOffset(Gravity.CENTER);
        }
        toastHelper.show();
    }

    /**
     * Returns null when the scan result has no scan record.
     */
    public static byte[] getServiceData(ScanResult result, UUID serviceDataUuuid) {
        ScanRecord record = result.getScanRecord();
        return record != null ? record.getServiceData(new ParcelUuid(serviceDataUuuid)) : null;
    }

    /**
     * The byte cast keeps only the low 8 bits: 300 becomes 44 and "00101100".
     */
    public static String toEightBitString(int the8Value) {
        return byteToBinary8((byte) the8Value);
    }

    /**
     * Returns 0 if the package lookup fails.
     */
    public static int getVersionCode(Context context) {
        int versionCode = 0;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Falls back to "0.0.0" if the package lookup fails.
     */
    public static String getVersionName(Context context) {
        String versionName = "0.0.0";
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Uses the font-scaled density, so the result follows the user's font size setting; adding 0.5
     * rounds to the nearest pixel.
     */
    public static int spToPx(Context context, float spValue) {
        final float mFontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * mFontScale + 0.5f);
    }

    public static float spToPxFloat(Context context, float spValue) {
        final float mFontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (spValue * mFontScale + 0.5f);
    }

    /**
     * 距上次点击超过500ms时返回true，用于防止连续频繁点击
     */
    public static boolean isClickAccepted() {
        long currentTime = System.currentTimeMillis();
        boolean shouldPerform = (currentTime - lastClickTime) >= 500;
        // The time is stored even when the click is rejected, so taps 400 ms apart keep being
        // rejected after the first one.
        lastClickTime = currentTime;
        return shouldPerform;
    }

    /**
     * Removes a trailing S from four fixed model names.
     */
    public static String normalizeModelSuffix(String name) {
        String result = name.replace("Seekcom S1S", "Seekcom S1");
        result = result.replace("Seekcom S2S", "Seekcom S2");
        result = result.replace("VM40S", "VM40");
        result = result.replace("BooMaxS", "BooMax");

        return result;
    }
    /**
     * 模型名称用户友好化
     */
    public static String normalizeModelName(String model) {
        // Each longer code is replaced before any shorter code that is its prefix, so the shorter
        // rule cannot split it and leave its suffix letter behind. Replacements match anywhere in
        // the string.
        model = model.replace("VM40S", "VM40")
                .replace("BMS", "BooMax")
                .replace("BM", "BooMax")
                .replace("BooMaxS", "BooMax")
                .replace("T4", "WM400 TX")
                .replace("R4", "WM400 RX")
                .replace("ITC1P", "Seekcom S1 Pro")
                .replace("Seekcom S2S", "Seekcom S2")
                .replace("ITC2S", "Seekcom S2")
                .replace("ITC3S", "Seekcom S3")
                .replace("ITC1S", "Seekcom S1")
                .replace("Seekcom S1S", "Seekcom S1")
                .replace("ITC1", "Seekcom S1")
                .replace("ITC2P", "Seekcom S2 Pro")
                .replace("ITC2", "Seekcom S2");
        return model;
    }

    /**
     * 比较版本号
     */
    public static int compareVersions(String version1, String version2) {

        // 相等,返回 0
        if (version1.equals(version2)) {
            // Identical strings return before any parsing, so they never throw.
            return 0;
        }

        // 分切版本号
        String[] versionArray1 = version1.split("\\.");
        String[] versionArray2 = version2.split("\\.");

        // 选择较短的版本号进行循环
        int idx = 0; // 从第一位开始
        int minLength = 0;
        int flag = 0;

        // flag records which version has extra parts left over after the shared prefix.
        if (versionArray1.length > versionArray2.length) {
            minLength = versionArray2.length;
            flag = 1;
        } else {
            minLength = versionArray1.length;
            flag = 2;
        }

        int diff = 0; // 对应数位差值
        // 比较版本号
        while (idx < minLength) {
            diff = Integer.valueOf(versionArray1[idx]) - Integer.valueOf(versionArray2[idx]);

            if (diff > 0) { // v1 大，返回 1
                return 1;
            } else if (diff < 0) { // v2 大，返回 -1
                return -1;
            }
            idx++;
        }

        // Extra parts decide the result only if one of them is above zero: "1.2" vs "1.2.0" gives
        // 0, and "1.2.1" vs "1.2" gives 1. Any non-numeric part throws NumberFormatException.
        if (flag == 1) {
            for (int i = minLength; i < versionArray1.length; i++) {
                if (Integer.valueOf(versionArray1[i]) > 0)
                    return 1;
            }
        } else {
            for (int i = minLength; i < versionArray2.length; i++) {
                if (Integer.valueOf(versionArray2[i]) > 0)
                    return -1;
            }
        }
        return 0;


    }

    /**
     * 显示输入错误对话框，3s 后自动关闭
     */
    public static void showInputErrorDialog(@NotNull Context activity,int errCode) {
        final Dialog dialog = new AlertDialog.Builder(activity,R.style.TransparentDialog).create();
        dialog.show();
        Window window = dialog.getWindow();
        // An empty BitmapDrawable draws nothing, which replaces the dialog's default window
        // background with a transparent one.
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setGravity(Gravity.CENTER);
        // The content view is set after show(), when the dialog window exists.
        window.setContentView(R.layout.dialog_edittext_err);
        // A background thread waits 3 seconds, then dismisses the dialog if it is still showing.
        new Thread(){
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(3000);//3秒后退出对话框
                    if(dialog!=null&&dialog.isShowing()){
                        dialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }.start();
    }

    /**
     * Used by the name input filter, with 1 for too long and 2 for invalid characters.
     */
    public static void showInputError(Context context, int state) {
        showInputErrorDialog(context,state);
    }
    public static void showToast(Context context, String text) {
        // One Toast is reused: later calls replace its text instead of queuing new toasts, and it
        // keeps the application context of the first call.
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        } else {
            toast.setText(text);
        }
        toast.show();
    }

    /**
     * “byte” 转成二进制字符串
     */
    public static String byteToBinary8(byte b) {
        // Java 默认 byte 有符号，也可以用 int 表示。这里用 int 与 0xFF 进行二进制运算，保留 byte 低 8 位
        final String str = Integer.toBinaryString(b & 0xff);
        // 高位自动省略 0，这里在高位补充上 0，以方便后面的 UI 展示
        return str.length() < 8 ? "00000000".substring(0, 8 - str.length()) + str : str;
    }

    /**
     * 限制四位的二进制数据为四位【不足四位则自增位】
     */
    public static String padBinaryNibble(String binary) {
        // Overwrites the tail of "0000" with the given bits: "101" replaces positions 1 to 4 and
        // gives "0101". Strings longer than 4 make the start index negative and throw.
        final StringBuffer temp = new StringBuffer("0000");
        temp.replace(4 - binary.length(), 4, binary);
        return temp.toString();
    }

    /**
     * 二进制数据补齐为五位【不足五位则高位补0】
     */
    public static String padBinaryFiveBits(String binary) {
        // Same as padBinaryNibble with a width of five, for example "11" as "00011".
        final StringBuffer temp = new StringBuffer("00000");
        temp.replace(5 - binary.length(), 5, binary);
        return temp.toString();
    }

    /**
     * 格式化字符串日期
     */
    public static String formatTimestamp(String timestamp){
        // Turns a 15-character yyyyMMdd?HHmmss string into yyyy-MM-dd HH:mm:ss. Character 8
        // becomes a space first, and each insert index already counts the characters added before
        // it: 4, then 7, then 13, then 16. Strings shorter than 9 characters throw.
        StringBuffer date = new StringBuffer(timestamp);
        date.replace(8,9," ");
        date.insert(4,"-");
        date.insert(7,"-");
        date.insert(13,":");
        date.insert(16,":");
        return date.toString();
    }

    /**
     * 查找指定单播地址节点的索引，-1 则为在集合中找不到
     */
    public static int indexOfUnicastAddress(@NotNull List<ProvisionedMeshNode> list, int unicastAddress) {
        // Returns the first node with a matching unicast address.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getUnicastAddress() == unicastAddress) return i;
        }
        return -1;
    }

    /**
     * 以id为条件的ArrayList查找全获取索引 不存在返回-1
     */
    public static int indexOfItemById(List<AudioBean> itemList, String target) {
        // Any exception during the scan, such as a null list or a null id, is caught and the
        // method returns -1.
        try {
            for (int i = 0; i < itemList.size(); i++) {
                if ((itemList.get(i).getId()).equals(target)) {
                    return i;
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 以ArrayList="file_name"为条件的Hashmap的ArrayList查找全获取索引 不存在返回-1
     */
    public static int indexOfFileName(List<Map<String, String>> itemList, String target) {
        // A map without a "file_name" key throws NullPointerException at the equals call.
        if (itemList == null) {
            return -1;
        } else {
            for (int i = 0; i < itemList.size(); i++) {
                if ((itemList.get(i).get("file_name")).equals(target)) {
                    return i;
                }
            }
            return -1;
        }
    }

    /**
     * 以选择id为条件的ArrayList查找全获取索引 不存在返回-1
     */
    public static int indexOfEntryId(List<MeshNodeItem> itemList, int target) {
        // Expects a non-null list; returns the first matching index.
        for (int i = 0; i < itemList.size(); i++) {
            if (itemList.get(i).getId() == target) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 以选择id为条件的ArrayLis查找有返回true,不存在返回false
     */
    public static boolean containsEntryId(List<MeshNodeItem> itemList, int target) {
        // A null list counts as not found.
        if (itemList == null) {
            return false;
        } else {
            for (int i = 0; i < itemList.size(); i++) {
                if (itemList.get(i).getId() == target) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * 以名称包含为条件的ArrayList查找有返回true,不存在返回false
     */
    public static boolean containsEntryNameFragment(List<MeshNodeItem> itemList, String target) {
        // Uses a substring test, so an empty target matches the first item of any non-empty list.
        if (itemList == null) {
            return false;
        } else {
            for (int i = 0; i < itemList.size(); i++) {
                if (itemList.get(i).getName().contains(target)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * 以名称包含为条件的ArrayList查找获取索引 不存在返回-1
     */
    public static int indexOfEntryNameFragment(List<MeshNodeItem> itemList, String target) {
        // Same substring test as containsEntryNameFragment, returning the first matching index.
        if (itemList == null) {
            return -1;
        } else {
            for (int i = 0; i < itemList.size(); i++) {
                if (itemList.get(i).getName().contains(target)) {
                    return i;
                }
            }
            return -1;
        }
    }

    /** A model name in its friendly form (normalizeModelName); a name never stored stays null. */
    public static String formatNodeName(String name) { return name == null ? null : normalizeModelName(name); }

    /** A model name without its S suffix (normalizeModelSuffix). */
    public static String trimNodeName(String name) { return name == null ? null : normalizeModelSuffix(name); }

    /** Puts the cursor in the field and opens the keyboard for it. */
    public static void showSoftInput(EditText editText) {
        // The field takes focus first so that the keyboard attaches to it.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Only one half applies on each OS version: below Android 12 the Bluetooth check always passes
     * and the location permission decides; on 12 and later the location check always passes and
     * the Bluetooth permissions decide.
     */
    public static boolean hasPermissions(Context context) { return hasBluetoothPermission(context) && hasLocationPermission(context); }

}
