package app.util2;

import android.content.Context;
import android.content.SharedPreferences;

import app.account.AccountManager;
import app.text.StringUtils;
import app.util.AppUtils;

import com.quavetor.translate.fly.account.UserInfo;
import com.quavetor.translate.fly.account.VipInfo;
import com.quavetor.translate.fly.business.language.RecentSelectedLanguageEntity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * Helper class to manage user preferences and account-related data stored in SharedPreferences.
 */
public class UserPrefs {

    /**
     * Every method here reads and writes this one file, so all keys share a single namespace.
     */
    private static final String PREF_NAME = "RSY_Translate";

    /**
     * Saves the user information as JSON, keyed by the current account.
     */
    public static void saveUserInfo(Context context, UserInfo userInfo) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // The key is "user_info" followed by the account's wxId, so each account has its own
        // entry. Saving again for the same account overwrites it.
        prefs.edit()
                .putString(
                        StringUtils.newBuilder("user_info")
                                .append(AccountManager.getInstance()
                                        .wxId)
                                .toString(),
                        AppUtils.toJson(userInfo))
                .apply();
    }

    /**
     * Saves the VIP information as JSON, keyed by the current account.
     */
    public static void saveVipInfo(Context context, VipInfo vipInfo) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // Keyed like user info but with the "vip_info" prefix, so each account keeps one VIP
        // entry.
        prefs.edit()
                .putString(
                        StringUtils.newBuilder("vip_info")
                                .append(AccountManager.getInstance()
                                        .wxId)
                                .toString(),
                        AppUtils.toJson(vipInfo))
                .apply();
    }

    /**
     * Retrieves a preference value, inferring type from defaultValue.
     * Supports String, Integer, Boolean, Float, Long.
     *
     * @param context The context.
     * @param key The preference key.
     * @param defaultValue Default value (determines type).
     * @return The preference value or defaultValue if not found; null for unsupported types.
     */
    public static Object getPref(Context context, String key, Object defaultValue) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);

        // The check order picks the getter. A default of any other type, including null, returns
        // null without reading the key.
        if (defaultValue instanceof String) {
            // SharedPreferences throws ClassCastException if the stored value has a different type
            // than the default.
            return prefs.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return prefs.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return prefs.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return prefs.getFloat(key, ((Float) defaultValue));
        } else if (defaultValue instanceof Long) {
            return prefs.getLong(key, (Long) defaultValue);
        } else {
            return null;
        }
    }

    /**
     * Saves the WeChat ID to SharedPreferences.
     */
    public static void saveWxId(Context context, String wxId) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        prefs.edit().putString("wx_id", wxId).apply();
    }

    /**
     * Saves the recent language selection map as JSON, keyed by the current account's user ID.
     */
    public static void saveRecentLanguages(Context context, Map<Integer, RecentSelectedLanguageEntity> languages) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // Keyed by getUserId(), not wxId like user and VIP info, so the two key families can
        // differ for the same account.
        prefs.edit()
                .putString(
                        StringUtils.newBuilder("recent_language_select_info")
                                .append(AccountManager.getInstance()
                                        .getUserId())
                                .toString(),
                        AppUtils.toJson(languages))
                .apply();
    }

    /**
     * Checks if auto-read is enabled.
     */
    public static boolean isAutoReadEnabled(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return prefs.getBoolean("auto_read_state", false);
    }

    /**
     * Sets a single preference, choosing the typed putter by the value's type;
     * other types are stored via toString().
     *
     * @param context The context.
     * @param key The key.
     * @param value The value (Object, instanceof checks for type).
     */
    public static void putPref(Context context, String key, Object value) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // Types other than these five are stored as strings, so they read back only through a
        // String default. A null value reaches toString() and throws NullPointerException.
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value.toString());
        }
        // Unlike the save methods above, this goes through EditorApplier instead of calling
        // apply() directly.
        EditorApplier.applyEditor(editor);
    }

    /**
     * Small helper to reflectively call apply() if available, falling back to commit().
     */
    public static class EditorApplier {
        public static final Method applyMethod;

        static {
            Method apply = null;
            try {
                // Looked up once at class load. apply() returns without waiting for the disk
                // write, while commit() blocks until the write finishes.
                apply = SharedPreferences.Editor.class.getMethod("apply");
            } catch (NoSuchMethodException ignored) {
                // apply() not available, will fall back to commit()
            }
            applyMethod = apply;
        }

        public static void applyEditor(SharedPreferences.Editor editor) {
            try {
                // If the reflective call throws, the edits are still held by the editor, so
                // commit() below tries to write them.
                if (applyMethod != null) {
                    applyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException ignored) {
                // Fall back to commit
            }
            // Reached only when apply() was not found or invoking it threw.
            editor.commit();
        }
    }
}
