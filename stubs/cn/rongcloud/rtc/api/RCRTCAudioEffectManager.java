/* Stand-in for the RTC SDK, which can't be had here. */
package cn.rongcloud.rtc.api;

import cn.rongcloud.rtc.api.callback.IRCRTCAudioEffectListener;
import cn.rongcloud.rtc.api.callback.IRCRTCResultCallback;
import cn.rongcloud.rtc.base.RTCErrorCode;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/** Effects by id; a method on an unknown id returns false or -1. */
public class RCRTCAudioEffectManager {
    private static class Effect {
        int volume = 100;
        boolean playing;
        boolean paused;
    }

    private final Map<Integer, Effect> effects = new HashMap<>();
    private int effectsVolume = 100;
    private IRCRTCAudioEffectListener listener;

    public void registerEffectListener(IRCRTCAudioEffectListener listener) {
        this.listener = listener;
    }

    public void preloadEffect(String filePath, int effectId, IRCRTCResultCallback callback) {
        if (filePath == null || !new File(filePath).isFile()) {
            callback.onFailed(RTCErrorCode.FILE_NOT_FOUND);
        } else if (effects.containsKey(effectId)) {
            callback.onFailed(RTCErrorCode.PARAMETER_ERROR);
        } else {
            effects.put(effectId, new Effect());
            callback.onSuccess();
        }
    }

    public boolean unloadEffect(int effectId) {
        return effects.remove(effectId) != null;
    }

    /**
     * In this stub loopCount is ignored and no sound plays; the SDK plays the preloaded file and
     * repeats it according to loopCount.
     */
    public boolean playEffect(int effectId, int loopCount, int volume) {
        Effect effect = effects.get(effectId);
        if (effect == null) {
            return false;
        }
        effect.volume = volume;
        effect.playing = true;
        effect.paused = false;
        return true;
    }

    public boolean pauseEffect(int effectId) {
        Effect effect = effects.get(effectId);
        if (effect == null || !effect.playing) {
            return false;
        }
        effect.paused = true;
        return true;
    }

    public boolean resumeEffect(int effectId) {
        Effect effect = effects.get(effectId);
        if (effect == null || !effect.paused) {
            return false;
        }
        effect.paused = false;
        return true;
    }

    public boolean stopEffect(int effectId) {
        Effect effect = effects.get(effectId);
        if (effect == null) {
            return false;
        }
        effect.playing = false;
        effect.paused = false;
        return true;
    }

    public void pauseAllEffects() {
        for (int id : effects.keySet()) {
            pauseEffect(id);
        }
    }

    public void resumeAllEffects() {
        for (int id : effects.keySet()) {
            resumeEffect(id);
        }
    }

    public void stopAllEffects() {
        for (int id : effects.keySet()) {
            stopEffect(id);
        }
    }

    public void setEffectsVolume(int volume) {
        effectsVolume = volume;
    }

    public int getEffectsVolume() {
        return effectsVolume;
    }

    public boolean setEffectVolume(int effectId, int volume) {
        Effect effect = effects.get(effectId);
        if (effect == null) {
            return false;
        }
        effect.volume = volume;
        return true;
    }

    public int getEffectVolume(int effectId) {
        Effect effect = effects.get(effectId);
        return effect == null ? -1 : effect.volume;
    }

    /** The device's part: a playing effect reached its end. */
    public void finishEffect(int effectId) {
        Effect effect = effects.get(effectId);
        if (effect != null && effect.playing && !effect.paused) {
            effect.playing = false;
            if (listener != null) {
                listener.onEffectFinished(effectId);
            }
        }
    }
}
