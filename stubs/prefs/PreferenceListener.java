// Stand-in for preference's Preference.OnPreferenceClickListener as the merged class in app/util/MultiHolder.java implements it (void onPreferenceChanged).
package prefs;

import androidx.preference.Preference;

public interface PreferenceListener {
    void onPreferenceChanged(Preference preference);
}
