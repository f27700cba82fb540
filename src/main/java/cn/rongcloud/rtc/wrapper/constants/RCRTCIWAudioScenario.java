/*
 * Audio scenarios; only MUSIC_CLASSROOM maps to a non-default SDK scenario.
 */
package cn.rongcloud.rtc.wrapper.constants;

public enum RCRTCIWAudioScenario {
    NORMAL, MUSIC_CLASSROOM
}
