/*
 * Carries the app's sound-effect calls to the SDK effect manager, which it asks the engine for on
 * every call, so no manager reference is held. Each public method logs, then
 * withAudioEffectManager either returns early or runs the call, and result turns the SDK's true or
 * false into a wrapper code. createAudioEffect alone is asynchronous: it returns once loading is
 * asked for, and the outcome arrives as onAudioEffectCreated. The constructor hooks finished
 * events to the app's listener, and release undoes it.
 */
package cn.rongcloud.rtc.wrapper.core.wrapper;

import cn.rongcloud.rtc.api.RCRTCAudioEffectManager;
import cn.rongcloud.rtc.api.RCRTCEngine;
import cn.rongcloud.rtc.api.callback.IRCRTCAudioEffectListener;
import cn.rongcloud.rtc.api.callback.IRCRTCResultCallback;
import cn.rongcloud.rtc.base.RTCErrorCode;
import cn.rongcloud.rtc.utils.FinLog;
import cn.rongcloud.rtc.wrapper.constants.RCRTCIWErrorCode;
import cn.rongcloud.rtc.wrapper.core.IRTCEngineForInternal;

import java.net.URI;

/**
 * 音效包装类. An unknown effect id gives PARAM_ERROR; a missing effect manager RTC_ENGINE_NOT_INIT.
 */
public class RTCAudioEffectWrapper {

    private static final String TAG = "RTCAudioEffectWrapper";

    private final IRTCEngineForInternal engine;

    public RTCAudioEffectWrapper(IRTCEngineForInternal engine) {
        this.engine = engine;
        // The finished-effect listener is registered only here. If the engine has no manager at
        // construction, onAudioEffectFinished is not forwarded for the life of this object.
        RCRTCAudioEffectManager manager = getManager("RTCAudioEffectWrapper");
        if (manager != null) {
            manager.registerEffectListener(new IRCRTCAudioEffectListener() {
                @Override
                public void onEffectFinished(int effectId) {
                    // The app's listener is fetched when the event fires, not when the listener is
                    // registered.
                    engine.getListener().onAudioEffectFinished(effectId);
                }
            });
        }
    }

    /**
     * method only labels the error log; a null engine and a null manager both give null.
     */
    private RCRTCAudioEffectManager getManager(String method) {
        RCRTCEngine rtcEngine = engine.getEngine();
        RCRTCAudioEffectManager manager = rtcEngine != null ? rtcEngine.getAudioEffectManager() : null;
        if (manager == null) {
            FinLog.e(TAG, "[" + method + "] --> RCRTCAudioEffectManager is Null");
        }
        return manager;
    }

    private interface AudioEffectManagerCall {
        int run(RCRTCAudioEffectManager manager);
    }

    /**
     * Runs the call on the SDK's effect manager, or returns RTC_ENGINE_NOT_INIT where there is none.
     */
    private int withAudioEffectManager(String method, AudioEffectManagerCall call) {
        RCRTCAudioEffectManager manager = getManager(method);
        return manager == null ? RCRTCIWErrorCode.RTC_ENGINE_NOT_INIT.getCode() : call.run(manager);
    }

    /**
     * true gives SUCCESS (0), false gives PARAM_ERROR (-2).
     */
    private static int result(boolean found) {
        return found ? RCRTCIWErrorCode.SUCCESS.getCode() : RCRTCIWErrorCode.PARAM_ERROR.getCode();
    }

    public int createAudioEffect(URI uri, int effectId) {
        FinLog.d(TAG, "[createAudioEffect] --> uri=" + uri + " , effectId=" + effectId);
        // A null URI is refused before the manager is looked up.
        if (uri == null) {
            return RCRTCIWErrorCode.PARAM_ERROR.getCode();
        }
        RCRTCAudioEffectManager manager = getManager("createAudioEffect");
        if (manager == null) {
            return RCRTCIWErrorCode.RTC_ENGINE_NOT_INIT.getCode();
        }
        // 加载完成后通过 onAudioEffectCreated 回调结果
        manager.preloadEffect(uri.getPath(), effectId, new IRCRTCResultCallback() {
            @Override
            public void onSuccess() {
                // Success reports code 0 with an empty message; failure passes on the SDK's value
                // and reason.
                engine.getListener().onAudioEffectCreated(effectId, RCRTCIWErrorCode.SUCCESS.getCode(), "");
            }

            @Override
            public void onFailed(RTCErrorCode errorCode) {
                engine.getListener().onAudioEffectCreated(effectId, errorCode.getValue(), errorCode.getReason());
            }
        });
        // SUCCESS here means only that loading was asked for.
        return RCRTCIWErrorCode.SUCCESS.getCode();
    }

    public int releaseAudioEffect(int effectId) {
        FinLog.d(TAG, "[releaseAudioEffect] --> effectId=" + effectId);
        return withAudioEffectManager("releaseAudioEffect", manager -> result(manager.unloadEffect(effectId)));
    }

    public int playAudioEffect(int effectId, int volume, int loop) {
        FinLog.d(TAG, "[playAudioEffect] --> effectId=" + effectId + " , volume=" + volume + " , loop=" + loop);
        // The SDK call takes loop before volume, the reverse of this method's parameters.
        return withAudioEffectManager("playAudioEffect", manager -> result(manager.playEffect(effectId, loop, volume)));
    }

    public int pauseAudioEffect(int effectId) {
        FinLog.d(TAG, "[pauseAudioEffect] --> effectId=" + effectId);
        return withAudioEffectManager("pauseAudioEffect", manager -> result(manager.pauseEffect(effectId)));
    }

    public int pauseAllAudioEffects() {
        FinLog.d(TAG, "[pauseAllAudioEffects]");
        return withAudioEffectManager("pauseAllAudioEffects", manager -> {
            // No result of the pause-all call is used, so SUCCESS follows whenever a manager
            // exists; resume-all and stop-all work the same way.
            manager.pauseAllEffects();
            return RCRTCIWErrorCode.SUCCESS.getCode();
        });
    }

    public int resumeAudioEffect(int effectId) {
        FinLog.d(TAG, "[resumeAudioEffect] --> effectId=" + effectId);
        return withAudioEffectManager("resumeAudioEffect", manager -> result(manager.resumeEffect(effectId)));
    }

    public int resumeAllAudioEffects() {
        FinLog.d(TAG, "[resumeAllAudioEffects]");
        return withAudioEffectManager("resumeAllAudioEffects", manager -> {
            manager.resumeAllEffects();
            return RCRTCIWErrorCode.SUCCESS.getCode();
        });
    }

    public int stopAudioEffect(int effectId) {
        FinLog.d(TAG, "[stopAudioEffect] --> effectId=" + effectId);
        return withAudioEffectManager("stopAudioEffect", manager -> result(manager.stopEffect(effectId)));
    }

    public int stopAllAudioEffects() {
        FinLog.d(TAG, "[stopAllAudioEffects]");
        return withAudioEffectManager("stopAllAudioEffects", manager -> {
            manager.stopAllEffects();
            return RCRTCIWErrorCode.SUCCESS.getCode();
        });
    }

    public int adjustAudioEffectsVolume(int volume) {
        FinLog.d(TAG, "[adjustAudioEffectsVolume] --> volume=" + volume);
        return withAudioEffectManager("adjustAudioEffectsVolume", manager -> {
            // The volume of all effects is set at once, and the value goes on as given.
            manager.setEffectsVolume(volume);
            return RCRTCIWErrorCode.SUCCESS.getCode();
        });
    }

    public int adjustAudioEffectVolume(int effectId, int volume) {
        FinLog.d(TAG, "[adjustAudioEffectVolume] --> effectId=" + effectId + " , volume=" + volume);
        return withAudioEffectManager("adjustAudioEffectVolume", manager -> result(manager.setEffectVolume(effectId, volume)));
    }

    public int getAudioEffectVolume(int effectId) {
        FinLog.d(TAG, "[getAudioEffectVolume] --> effectId=" + effectId);
        return withAudioEffectManager("getAudioEffectVolume", manager -> {
            int volume = manager.getEffectVolume(effectId);
            // A negative SDK volume is read as an unknown id and becomes PARAM_ERROR. Since every
            // error code is negative, a caller tells a volume from an error by its sign.
            return volume < 0 ? RCRTCIWErrorCode.PARAM_ERROR.getCode() : volume;
        });
    }

    public int getAudioEffectsVolume() {
        FinLog.d(TAG, "[getAudioEffectsVolume]");
        // The SDK's overall effects volume comes back as is; without a manager this returns -3.
        return withAudioEffectManager("getAudioEffectsVolume", manager -> manager.getEffectsVolume());
    }

    public void release() {
        RCRTCAudioEffectManager manager = getManager("release");
        if (manager != null) {
            // Every effect is stopped before the listener is cleared.
            manager.stopAllEffects();
            manager.registerEffectListener(null);
        }
    }
}
