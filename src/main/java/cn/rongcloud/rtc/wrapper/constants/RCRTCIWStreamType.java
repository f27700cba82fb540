/*
 * Stream types, of which FILE is the only constant here.
 */
package cn.rongcloud.rtc.wrapper.constants;

public enum RCRTCIWStreamType {
    FILE
}
