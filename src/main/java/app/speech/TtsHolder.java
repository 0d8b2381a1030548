/*
 * Builds a TextToSpeech engine with a TtsInitListener, which sets the default locale once init
 * succeeds. utteranceId comes from ColorUtils.generateUuid, and params starts null.
 */
package app.speech;

import android.content.Context;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;

import java.io.Serializable;

import app.util.ColorUtils;

public final class TtsHolder implements Serializable {
  public TextToSpeech tts;
  public Bundle params;
  public final String utteranceId;

  public TtsHolder(Context context){
    this.utteranceId = ColorUtils.generateUuid();
    this.tts = new TextToSpeech(context, new TtsInitListener(this));
  }
}
