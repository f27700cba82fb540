/*
 * Mix render modes, mapped to the SDK's RenderMode by constant name.
 */
package cn.rongcloud.rtc.wrapper.constants;

public enum RCRTCIWLiveMixRenderMode {
    CROP, WHOLE
}
