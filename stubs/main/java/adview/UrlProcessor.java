package adview;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.google.android.gms.internal.ads.s5;

/** Stand-in for AdMob's ad click URL processor. */
public interface UrlProcessor {
    Uri process(Uri uri, Context context, View view, Activity activity) throws s5;
}
