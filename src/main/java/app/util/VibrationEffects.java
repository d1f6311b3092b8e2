package app.util;

import android.os.VibrationEffect;

/**
 * The vibration of a result alert on devices that support VibrationEffect (API 26 and later).
 */
public final class VibrationEffects {
    public static VibrationEffect createEffect() {
        return VibrationEffect.createOneShot(150, VibrationEffect.DEFAULT_AMPLITUDE);
    }
}
