/*
 * Media kinds; AUDIO_VIDEO stands for both when streams are selected or reported.
 */
package cn.rongcloud.rtc.wrapper.constants;

public enum RCRTCIWMediaType {
    AUDIO, VIDEO, AUDIO_VIDEO
}
