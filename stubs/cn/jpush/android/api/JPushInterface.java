// Stand-in for JPush (cn.jiguang.sdk, not served here; the real SDK registers with JPush's servers). No network:
// init gives this install a registration id made locally, kept in the app's preferences so it stays the same.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class JPushInterface {
    private static final String PREFS = "jpush_stand_in";
    private static final String KEY_REGISTRATION_ID = "registration_id";

    public static void init(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.getString(KEY_REGISTRATION_ID, null) == null) {
            String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            String seed = deviceId != null ? deviceId : UUID.randomUUID().toString();
            // The same package and ANDROID_ID always give the same 32-hex-digit id, where the real
            // SDK takes the id its servers assign.
            String id = UUID.nameUUIDFromBytes((context.getPackageName() + seed).getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
            prefs.edit().putString(KEY_REGISTRATION_ID, id).apply();
        }
    }

    /** The id init made; empty before init, as with the real SDK before it has registered. */
    public static String getRegistrationID(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_REGISTRATION_ID, "");
    }
}
