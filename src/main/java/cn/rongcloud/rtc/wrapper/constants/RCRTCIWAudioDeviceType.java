/*
 * Audio output devices that RCRTCIWrapper.toAudioDeviceType picks from SDK routes.
 */
package cn.rongcloud.rtc.wrapper.constants;

public enum RCRTCIWAudioDeviceType {
    PHONE, SPEAKER, WIRED_HEADSET, BLUETOOTH_HEADSET
}
