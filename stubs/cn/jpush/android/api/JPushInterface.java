/*
 * Stand-in for JPush's JPushInterface (JPush is not served here, and there is no push service):
 * the registration id is made once per install (random, kept in the app's preferences), and the
 * alias is kept in memory, where getAlias reads it back.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class JPushInterface {
    private static volatile String alias;

    public static String getRegistrationID(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE);
        String id = preferences.getString("registration_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString("registration_id", id).apply();
        }
        return id;
    }

    /** sequence only matches an answer to its call in JPush; nothing answers here. */
    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
    }

    public static String getAlias(Context context) {
        return alias;
    }
}
