package consent;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for UMP's consent storage: what a consent request found, kept in the app's default
 * SharedPreferences. writtenKeys lists keys written there besides the fixed ones; this stand-in
 * writes none.
 */
public final class ConsentStorage {
    public final Context context;
    public final SharedPreferences preferences;
    public final Set<String> writtenKeys;

    ConsentStorage(Context context) {
        this.context = context;
        this.preferences = open(context);
        this.writtenKeys = new HashSet<>(this.preferences.getStringSet("written_values", new HashSet<String>()));
    }

    static SharedPreferences open(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    int consentStatus() {
        return this.preferences.getInt("consent_status", ConsentManager.UNKNOWN);
    }

    /** Stores a request's outcome; formAnswered tells whether the user went through the form. */
    void save(int consentStatus, boolean formAnswered) {
        JSONObject storedInfo = new JSONObject();
        try {
            storedInfo.put("consent_status", consentStatus);
            storedInfo.put("form_answered", formAnswered);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        this.preferences.edit()
                .putInt("consent_status", consentStatus)
                .putInt("consent_type", formAnswered ? 1 : 0)
                .putInt("privacy_options_requirement_status", formAnswered ? ConsentManager.REQUIRED : ConsentManager.NOT_REQUIRED)
                .putBoolean("is_pub_misconfigured", false)
                .putString("stored_info", storedInfo.toString())
                .putStringSet("written_values", new HashSet<>(this.writtenKeys))
                .commit();
    }
}
