package results;

import android.content.Intent;

/** Stand-in for AndroidX Activity's ActivityResult: result code and data. */
public class ActivityOutcome {
    public int resultCode;
    public Intent data;
}
