/*
 * Sets the matching ready flag in SoundIds when SoundPool finishes loading the key or click
 * sample; status 0 is success, so a failed load leaves both flags unchanged.
 */
package app.remote.ui;

import android.media.SoundPool;

import sound.SoundIds;

public final class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
    @Override
    public final void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        if (status == 0) {
            if (sampleId == SoundIds.keySoundId) {
                SoundIds.keySoundReady = true;
            } else if (sampleId == SoundIds.clickSoundId) {
                SoundIds.clickSoundReady = true;
            }
        }

    }
}
