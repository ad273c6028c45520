package host;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothAdapter;

/**
 * Stand-in for the phone's Bluetooth adapter: Robolectric's, except that a closed profile proxy
 * comes back on the next getProfileProxy, as the system's profile service does.
 */
@Implements(BluetoothAdapter.class)
public class PhoneAdapter extends ShadowBluetoothAdapter {
    @Implementation
    @Override
    protected void closeProfileProxy(int profile, BluetoothProfile proxy) {
        super.closeProfileProxy(profile, proxy);
        if (proxy != null) {
            setProfileProxy(profile, proxy);
        }
    }
}
