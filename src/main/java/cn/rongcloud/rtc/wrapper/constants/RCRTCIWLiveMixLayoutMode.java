/*
 * Mix layout modes, mapped to the SDK's LayoutMode by constant name.
 */
package cn.rongcloud.rtc.wrapper.constants;

public enum RCRTCIWLiveMixLayoutMode {
    CUSTOM, SUSPENSION, ADAPTIVE
}
