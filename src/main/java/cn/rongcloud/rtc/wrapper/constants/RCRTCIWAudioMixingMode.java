/*
 * Mixing modes; RTCAudioMixerWrapper maps each to the SDK mode by name.
 */
package cn.rongcloud.rtc.wrapper.constants;

public enum RCRTCIWAudioMixingMode {
    NONE, MIX, REPLACE
}
