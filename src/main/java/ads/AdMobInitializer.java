/*
 * Walks the adapter status map of a finished SDK initialization and builds a line with each
 * adapter's name, description and latency. Afterwards it notifies the callback held in
 * TouchpadAdManager.callback once, if one is set.
 */
package ads;

import adapters.AdapterStatus;
import adapters.InitStatus;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;
import java.util.Set;

public final class AdMobInitializer {
    public static void logAdapterStatus(InitStatus initStatus) {
        Map statusMap = initStatus.getAdapterStatusMap();
        Intrinsics.checkNotNullExpressionValue(statusMap, "getAdapterStatusMap(...)");
        for (Map.Entry entry : (Set<Map.Entry>) statusMap.entrySet()) {
            String adapterName = (String) entry.getKey();
            AdapterStatus adapterStatus = (AdapterStatus) entry.getValue();
            String msg = "AdMob initialized: Adapter name: " + adapterName + ", Description: " + adapterStatus.getDescription() + ", Latency: " + adapterStatus.getLatency();
            Intrinsics.checkNotNull(msg, "msg");
        }
        // This runs even when the map is empty. A null callback is simply skipped.
        InitCallback initCallback = TouchpadAdManager.callback;
        if (initCallback != null) {
            initCallback.onInitialized();
        }
    }
}
