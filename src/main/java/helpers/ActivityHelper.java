package helpers;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import app.remote.ui.StartupRedirector;
import app.webview.compat.ProviderFactoryHolder;

import info.syviren.remotecontrol.activities.LoadingActivity;

import sound.SoundIds;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Arrays;

import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;

/**
 * Start-up entry used by the retry path; the helpers below it are stand-ins for AndroidX WebKit
 * (hasFeature) and AndroidX Core (mapFile).
 */
public final class ActivityHelper {
    private ActivityHelper() {
    }

    /** The app's start-up step (consent, then ads); the same step as SoundIds.launch. */
    public static void initialize(LoadingActivity activity, StartupRedirector callback) {
        // Only forwards to SoundIds.launch, so the two entries stay one step.
        SoundIds.launch(activity, callback);
    }

    /**
     * Stand-in for AndroidX WebKit's feature lookup: whether the loaded WebView provider lists the
     * feature; false while none is loaded.
     */
    public static boolean hasFeature(String feature) {
        WebViewProviderFactoryBoundaryInterface factory = ProviderFactoryHolder.factory;
        // No provider factory yet gives false, not an error. The supported features are read again
        // on every call.
        return factory != null && Arrays.asList(factory.getSupportedFeatures()).contains(feature);
    }

    /**
     * Stand-in for AndroidX Core's file mapping: maps the file behind the uri read-only through the
     * ContentResolver; null when it cannot be opened.
     */
    public static MappedByteBuffer mapFile(Context context, Uri uri) {
        // try-with-resources closes the descriptor and stream. A mapping stays valid after its
        // channel closes.
        try (ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(uri, "r", null)) {
            if (pfd == null) {
                return null;
            }
            try (FileInputStream input = new FileInputStream(pfd.getFileDescriptor())) {
                FileChannel channel = input.getChannel();
                // Maps the whole file, offset 0 up to its size.
                return channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size());
            }
        } catch (IOException e) {
            // Any I/O failure, such as a missing file, returns null just like a null descriptor.
            return null;
        }
    }
}
