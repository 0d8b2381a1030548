/*
 * On a SUCCESS status, sets the holder's engine to the device's default locale; other statuses or
 * an unset engine leave it untouched.
 */
package app.speech;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

public final class TtsInitListener implements TextToSpeech.OnInitListener {
  public final TtsHolder host;

  public TtsInitListener(TtsHolder host) {
    this.host = host;
  }

  @Override
  public final void onInit(int status) {
    if (status == TextToSpeech.SUCCESS) {
      if (host.tts != null) {
        host.tts.setLanguage(Locale.getDefault());
      }
    }
  }
}
