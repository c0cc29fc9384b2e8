/*
 * Stores a list of audio entries in the application's shared preferences as one Gson JSON string,
 * and reads it back.
 */
package no.nordicsemi.android.nrfmesh.audio.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import no.nordicsemi.android.nrfmesh.di.MeshApplication;

import unnamed.AudioBean;

/**
 * 存放音频list 到本地
 */
public abstract class ListDataSave {

    /**
     * 保存 List
     */
    public static void saveList(List list) {
        String json = new Gson().toJson(list);
        // Always uses the key "Audios_List"; commit writes synchronously.
        MeshApplication.audioListEditor.putString("Audios_List", json).commit();
    }

    /**
     * 获取 List
     *
     * @param key 保存的Key
     */
    public static List loadList(String key) {
        List dataList;
        // Only the key "Audios_List" returns what saveList wrote.
        String strJson = MeshApplication.audioListPrefs.getString(key, "");
        if (strJson != "") {
            // The TypeToken keeps the AudioBean element type, which is erased at runtime.
            Type typeOfT = new TypeToken<List<AudioBean>>() {
            }.getType();
            dataList = new Gson().fromJson(strJson, typeOfT);
        } else {
            dataList = new ArrayList();
        }
        return dataList;
    }
}
