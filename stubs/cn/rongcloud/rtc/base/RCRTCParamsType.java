/* Stand-in for the RTC SDK, which can't be had here. */
package cn.rongcloud.rtc.base;

public class RCRTCParamsType {
    public enum AudioQuality {
        SPEECH, MUSIC, MUSIC_HIGH
    }

    public enum AudioScenario {
        DEFAULT, MUSIC_CLASSROOM
    }
}
