package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class SpUtils {
    /**
     * 缓存SpUtils对象的map
     */
    public static final Map instanceMap = Collections.synchronizedMap(new HashMap());
    /**
     * SharedPreferences对象
     */
    public SharedPreferences sp;

    /**
     * 传入要操作的SharedPreferences文件名称和操作模式
     *
     * @param spName  文件名称
     * @param spMode  操作模式
     */
    public SpUtils(String spName, int spMode) {
        sp = Utils.getApp().getSharedPreferences(spName, spMode);
    }

    /**
     * 传入要操作的SharedPreferences文件名称，根据名称生成SpUtils对象
     *
     * @param spName 文件名称
     * @return spUtils对象
     */
    public static SpUtils getInstance(String spName) {
        return getInstance(spName, Context.MODE_PRIVATE);
    }

    /**
     * 传入要操作的SharedPreferences文件名称和操作模式，根据文件名称和操作模式生成SpUtils对象
     *
     * @param spName  SharedPreferences文件名称
     * @param spMode  SharedPreferences文件操作模式
     * @return spUtil
     */
    public static SpUtils getInstance(String spName, int spMode) {
        // Null or all-whitespace names fall back to the shared file spUtils.
        if (isSpace(spName)) {
            spName = "spUtils";
        }
        // Cached by name only, so the mode of the first call for a name is kept and later modes
        // are ignored.
        SpUtils sp = (SpUtils) instanceMap.get(spName);
        if (sp == null) {
            synchronized (SpUtils.class) {
                // Looked up again under the lock so that two callers never create two instances
                // for one name.
                sp = (SpUtils) instanceMap.get(spName);
                if (sp == null) {
                    sp = new SpUtils(spName, spMode);
                    instanceMap.put(spName, sp);
                }
            }
        }
        return sp;
    }

    /**
     * 判断字符串是否为null或全为空白字符
     *
     * @param s 待校验字符串
     * @return {@code true}: null或全空白<br> {@code false}: 不为null且不全空白
     */
    public static boolean isSpace(final String s) {
        if (s == null) return true;
        for (int i = 0, len = s.length(); i < len; ++i) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 获取String类型的字段的键值
     *
     * @param key 键名
     * @return value 键值
     */
    public String getString(String key){
        // A missing key reads as an empty string.
        return getString(key,"");
    }

    /**
     * 获取String类型的字段的键值
     *
     * @param key 键名
     * @param defaultValue 键不存在时返回的默认值
     * @return value 返回的键值
     */
    public String getString(String key,String defaultValue) {
        return sp.getString(key,defaultValue);
    }

    /**
     * 删除key位置的值
     *
     * @param key key值
     */
    public void remove(String key) {
        remove(key,false);
    }

    /**
     * 删除key位置的值
     *
     * @param key key值
     * @param isCommit  是否同步提交修改
     */
    public void remove(String key,boolean isCommit) {
        if(isCommit){
            // commit blocks until the change is written. apply returns at once and writes in the
            // background.
            sp.edit().remove(key).commit();
        }else{
            sp.edit().remove(key).apply();
        }
    }
}
