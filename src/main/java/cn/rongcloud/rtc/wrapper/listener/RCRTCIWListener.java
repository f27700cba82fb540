package cn.rongcloud.rtc.wrapper.listener;

/**
 * 引擎回调: override the callbacks that matter; the others do nothing
 */
public abstract class RCRTCIWListener implements IRCRTCIWListener {
}
