package core;

import android.content.ClipData;
import android.view.ContentInfo;

/** Stand-in for AndroidX Core's ContentInfoCompat accessors: the platform ContentInfo and its parts. */
public interface ContentInfoAccess {
    ClipData getClip2();

    int getFlags2();

    ContentInfo getContentInfo();

    int getSource2();
}
