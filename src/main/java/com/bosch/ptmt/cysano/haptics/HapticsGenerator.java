/*
 * Plays success, failure and warning vibrations and skips a trigger when its Haptics value equals
 * the last one recorded. Each trigger method compares its argument with the shared haptic field,
 * stores the new value and plays the matching pattern. A repeated event such as BLE_CONNECTED
 * therefore vibrates once until the field holds a different value. Callers can read the field or
 * reset it with setHaptic, for example to NONE, to allow the same event to vibrate again. On API
 * 30 and above, success and failure use the view's built-in CONFIRM and REJECT feedback. On older
 * versions they play explicit waveforms, and warning always uses a waveform.
 */
package com.bosch.ptmt.cysano.haptics;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.os.VibratorManager;
import android.view.HapticFeedbackConstants;
import android.view.View;

public class HapticsGenerator {

    /**
     * Used for the waveform patterns; on API 30+ success and failure go through the view instead.
     */
    private final Vibrator vibrator;

    private final View view;

    /**
     * Last event that caused a vibration; starts as NONE, so any other event vibrates on its first
     * trigger.
     */
    private Haptics haptic = Haptics.NONE;

    public HapticsGenerator(Context ctx, View view) {
        this.view = view;
        // From Android S (API 31) the vibrator is obtained through VibratorManager; older versions
        // get it from the legacy vibrator service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            VibratorManager vibratorManager = (VibratorManager) ctx.getSystemService(Context.VIBRATOR_MANAGER_SERVICE);
            vibrator = vibratorManager.getDefaultVibrator();
        } else {
            vibrator = (Vibrator) ctx.getSystemService(Context.VIBRATOR_SERVICE);
        }

    }

    private void successVibration() {

        // Android R is the first level that has the CONFIRM and REJECT feedback constants.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            view.performHapticFeedback(HapticFeedbackConstants.CONFIRM);
        } else {
            // Waveform entries alternate between off and on times in milliseconds, starting with
            // off: vibrate 200 ms at once, pause 200, vibrate 100. A repeat index of -1 plays it
            // once.
            final long[] pattern = {0, 200, 200, 100};
            vibrator.vibrate(VibrationEffect.createWaveform(pattern, -1));
        }
    }

    private void failureVibration() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            view.performHapticFeedback(HapticFeedbackConstants.REJECT);
        } else {
            final long[] pattern = {0, 100, 400, 200};
            vibrator.vibrate(VibrationEffect.createWaveform(pattern, -1));
        }
    }

    /**
     * Four short pulses (50, 50, 80 and 30 ms), each after a 150 ms gap. There is no API 30
     * branch, so this always uses the vibrator.
     */
    private void warningVibration() {
        final long[] pattern = {0, 50, 150, 50, 150, 80, 150, 30};
        vibrator.vibrate(VibrationEffect.createWaveform(pattern, -1));
    }


    /**
     * A call with the same value as the stored one does nothing, so a repeated event such as
     * SINGLE_MEASUREMENT needs a different event or setHaptic in between.
     */
    public void triggerSuccessVibration(Haptics haptic) {
        if (haptic != this.haptic) {
            this.haptic = haptic;
            successVibration();
        }
    }

    public void triggerFailureVibration(Haptics haptic) {
        if (haptic != this.haptic) {
            this.haptic = haptic;
            failureVibration();
        }
    }

    /**
     * Same de-duplication as the other triggers, but the field is updated only after the vibration
     * call returns.
     */
    public void triggerWarningVibration(Haptics haptic) {
        if (haptic != this.haptic) {
            warningVibration();
            this.haptic = haptic;
        }
    }

    public Haptics getHaptic() {
        return haptic;
    }

    /**
     * Overwrites the last-event marker without vibrating; setting NONE lets the next trigger of
     * any real event fire again.
     */
    public void setHaptic(Haptics haptic) {
        this.haptic = haptic;
    }
}
