package adapters;

import java.util.Map;

/**
 * Stand-in for AdMob's InitializationStatus: each adapter's status by adapter name.
 */
public final class InitStatus {
    private final Map<String, AdapterStatus> adapterStatusMap;

    public InitStatus(Map<String, AdapterStatus> adapterStatusMap) {
        this.adapterStatusMap = adapterStatusMap;
    }

    public Map<String, AdapterStatus> getAdapterStatusMap() {
        return this.adapterStatusMap;
    }
}
