/*
 * Audio qualities, mapped to the SDK's by constant name in RCRTCIWrapper.
 */
package cn.rongcloud.rtc.wrapper.constants;

public enum RCRTCIWAudioQuality {
    SPEECH, MUSIC, MUSIC_HIGH
}
