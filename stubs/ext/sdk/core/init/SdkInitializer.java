// Stand-in for the third-party SDK set up by SdkInitializer once the user has agreed, which would reach outside
// servers. No network: init only notes that the SDK start was asked for.
package ext.sdk.core.init;

import android.content.Context;
import android.util.Log;

public class SdkInitializer {
    public static void init(Context context) {
        Log.i("SdkInitializer", "sdk start asked for by " + context.getPackageName() + " (stand-in, no network)");
    }
}
