/*
 * Result codes of the wrapper's calls: SUCCESS is 0 and every failure is negative, so getters can
 * return a volume or an error in one int.
 */
package cn.rongcloud.rtc.wrapper.constants;

public enum RCRTCIWErrorCode {
    SUCCESS(0),
    ENGINE_DESTROYED(-1),
    PARAM_ERROR(-2),
    RTC_ENGINE_NOT_INIT(-3),
    SWITCH_CAMERA_ERROR(-4),
    STREAM_NOT_FIND(-5),
    NOT_SUPPORT_YET(-6),
    CREATE_CUSTOM_STREAM_ERROR(-7),
    NOT_IN_ROOM(-8),
    USER_NOT_FIND(-9),
    AUDIO_MIXING_NOT_START(-10);

    private final int code;

    RCRTCIWErrorCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
