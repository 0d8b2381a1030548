/*
 * Sets a media player to loop once prepared, so playback restarts instead of stopping.
 */
package app.onboarding;

import android.media.MediaPlayer;

public final class LoopingPlayerListener implements android.media.MediaPlayer.OnPreparedListener {
    @Override
    public final void onPrepared(MediaPlayer mediaPlayer)  {
        mediaPlayer.setLooping(true);
    }
}
