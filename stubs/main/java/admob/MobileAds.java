package admob;

import adapters.AdapterStatus;
import adapters.InitStatus;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for AdMob's MobileAds: initialization only. There is no network and no mediation, so
 * the one adapter is the stand-in itself; its status reaches the listener on the main looper,
 * logged under the tag "ADS".
 */
public final class MobileAds {
    private MobileAds() {
    }

    /**
     * context is unused here, while AdMob reads it to start the SDK.
     */
    public static void initialize(Context context, final InitListener listener) {
        final long startedAt = SystemClock.uptimeMillis();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                int latency = (int) (SystemClock.uptimeMillis() - startedAt);
                Map<String, AdapterStatus> statusMap = new HashMap<>();
                statusMap.put(MobileAds.class.getName(), new AdapterStatus("Ready (stand-in: serves no ads)", latency));
                Log.i("ADS", "ads initialised");
                listener.onInitializationComplete(new InitStatus(statusMap));
            }
        });
    }
}
