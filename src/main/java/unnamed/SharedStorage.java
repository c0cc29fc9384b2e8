package unnamed;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import no.nordicsemi.android.nrfmesh.di.MeshApplication;

/**
 * Lists kept as JSON under a key of the application's "OtherData" preferences (the SD100 presets
 * "presupposes", the group orders). A missing or unreadable entry reads as an empty list.
 */
public final class SharedStorage {
    private static final Gson GSON = new Gson();

    private SharedStorage() {}

    public static <T> List<T> loadList(String key, Class<T> cls) {
        List<T> list = new ArrayList<>();
        SharedPreferences prefs = MeshApplication.otherDataPrefs;
        String json = prefs == null ? null : prefs.getString(key, null);
        if (json == null || json.isEmpty()) return list;
        try {
            for (JsonElement element : JsonParser.parseString(json).getAsJsonArray()) {
                list.add(GSON.fromJson(element, cls));
            }
        } catch (RuntimeException e) {
            AppLog.e("SharedStorage", "unreadable list " + key);
        }
        return list;
    }

    public static boolean saveList(String key, List<?> list) {
        SharedPreferences prefs = MeshApplication.otherDataPrefs;
        if (prefs == null) return false;
        return prefs.edit().putString(key, GSON.toJson(list)).commit();
    }

}
