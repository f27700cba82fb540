/*
 * Static conversions between the wrapper's own setup, config, enum and frame types and the SDK's.
 * RTCRoomWrapper uses the frame conversions to hand SDK frames to app listeners. Enum conversions
 * go either by constant name or by a fixed table. toCameraID asks the Android camera API afresh on
 * every call, so its answer follows the device and is not cached.
 */
package cn.rongcloud.rtc.wrapper;

import android.hardware.Camera;

import cn.rongcloud.rtc.api.RCRTCConfig;
import cn.rongcloud.rtc.api.stream.RCRTCVideoStreamConfig;
import cn.rongcloud.rtc.audioroute.RCAudioRouteType;
import cn.rongcloud.rtc.base.RCRTCAudioFrame;
import cn.rongcloud.rtc.base.RCRTCParamsType;
import cn.rongcloud.rtc.base.RCRTCVideoFrame;
import cn.rongcloud.rtc.wrapper.config.RCRTCIWVideoConfig;
import cn.rongcloud.rtc.wrapper.constants.RCRTCIWAudioDeviceType;
import cn.rongcloud.rtc.wrapper.constants.RCRTCIWAudioQuality;
import cn.rongcloud.rtc.wrapper.constants.RCRTCIWAudioScenario;
import cn.rongcloud.rtc.wrapper.constants.RCRTCIWCamera;
import cn.rongcloud.rtc.wrapper.module.RCRTCIWAudioFrame;
import cn.rongcloud.rtc.wrapper.module.RCRTCIWVideoFrame;
import cn.rongcloud.rtc.wrapper.setup.RCRTCIWEngineSetup;

/**
 * 包装类型与SDK类型的转换
 */
public final class RCRTCIWrapper {

    /**
     * A missing setup, or a missing part of it, keeps the SDK's defaults: microphone and tiny stream
     * on.
     */
    public static RCRTCConfig toConfig(RCRTCIWEngineSetup setup) {
        // Each flag stays true unless the setup is present, has that part, and turns the feature
        // off. For example, a setup whose audio part has the microphone off gives microphone false
        // while tiny stays true.
        boolean microphone = setup == null || setup.getAudioSetup() == null || setup.getAudioSetup().isEnableMicrophone();
        boolean tiny = setup == null || setup.getVideoSetup() == null || setup.getVideoSetup().isEnableTinyStream();
        return new RCRTCConfig(microphone, tiny);
    }

    public static RCRTCParamsType.AudioQuality toAudioQuality(RCRTCIWAudioQuality quality) {
        // Maps by constant name, so SPEECH becomes the SDK's SPEECH. Renaming a constant on either
        // side breaks the match, and valueOf then throws IllegalArgumentException.
        return RCRTCParamsType.AudioQuality.valueOf(quality.name());
    }

    public static RCRTCParamsType.AudioScenario toAudioScenario(RCRTCIWAudioScenario scenario) {
        // Any value other than MUSIC_CLASSROOM, NORMAL and null included, falls to DEFAULT.
        return scenario == RCRTCIWAudioScenario.MUSIC_CLASSROOM ? RCRTCParamsType.AudioScenario.MUSIC_CLASSROOM : RCRTCParamsType.AudioScenario.DEFAULT;
    }

    public static RCRTCVideoStreamConfig toVideoStreamConfig(RCRTCIWVideoConfig config) {
        // Bitrates go on in kbps as the config holds them; the default config gives 640, 480, 15,
        // 200 and 900.
        return new RCRTCVideoStreamConfig(config.getResolution().getWidth(), config.getResolution().getHeight(), config.getFps().getFps(), config.getMinBitrate(), config.getMaxBitrate());
    }

    /**
     * The id of the first camera that faces the side asked, or -1 where none does.
     */
    public static int toCameraID(RCRTCIWCamera camera) {
        if (camera == RCRTCIWCamera.NONE) {
            return -1;
        }
        // Anything other than FRONT, that is BACK, looks for a back-facing camera.
        int facing = camera == RCRTCIWCamera.FRONT ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Ids run from 0 up to the camera count, and the one CameraInfo is refilled for each id.
        // With a back camera at 0 and a front camera at 1, FRONT gives 1 and BACK gives 0.
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == facing) {
                return id;
            }
        }
        return -1;
    }

    public static RCRTCIWAudioFrame toAudioFrame(RCRTCAudioFrame frame) {
        // Bytes, channel count and sample rate are passed across field by field; both toVideoFrame
        // methods do the same for data, size and rotation, one in each direction.
        return new RCRTCIWAudioFrame(frame.getBytes(), frame.getChannels(), frame.getSampleRate());
    }

    public static RCRTCIWVideoFrame toVideoFrame(RCRTCVideoFrame frame) {
        return new RCRTCIWVideoFrame(frame.getData(), frame.getWidth(), frame.getHeight(), frame.getRotation());
    }

    public static RCRTCVideoFrame toVideoFrame(RCRTCIWVideoFrame frame) {
        return new RCRTCVideoFrame(frame.getData(), frame.getWidth(), frame.getHeight(), frame.getRotation());
    }

    public static RCRTCIWAudioDeviceType toAudioDeviceType(RCAudioRouteType type) {
        // EARPIECE, HEADSET and HEADSET_BLUETOOTH each have their own device type; every other SDK
        // route type is reported as SPEAKER.
        switch (type) {
            case EARPIECE:
                return RCRTCIWAudioDeviceType.PHONE;
            case HEADSET:
                return RCRTCIWAudioDeviceType.WIRED_HEADSET;
            case HEADSET_BLUETOOTH:
                return RCRTCIWAudioDeviceType.BLUETOOTH_HEADSET;
            default:
                return RCRTCIWAudioDeviceType.SPEAKER;
        }
    }
}
