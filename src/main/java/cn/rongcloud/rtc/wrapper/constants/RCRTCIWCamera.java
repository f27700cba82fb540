/*
 * Camera choices; NONE gives id -1 in RCRTCIWrapper.toCameraID.
 */
package cn.rongcloud.rtc.wrapper.constants;

public enum RCRTCIWCamera {
    NONE, FRONT, BACK
}
