package adutil;

import android.content.Context;
import android.util.TypedValue;

/** Stand-in for AdMob's display helper: dp to pixel conversion. */
public class DisplayUtil {
    public static int dpToPx(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
