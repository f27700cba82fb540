/* Stand-in for the RTC SDK, which cannot be had here: state only, no media, no network. */
package cn.rongcloud.rtc.base;

public class RCRTCParamsType {
    public enum AudioQuality {
        SPEECH, MUSIC, MUSIC_HIGH
    }

    public enum AudioScenario {
        DEFAULT, MUSIC_CLASSROOM
    }
}
