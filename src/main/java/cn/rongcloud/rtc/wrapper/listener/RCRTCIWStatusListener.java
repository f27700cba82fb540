package cn.rongcloud.rtc.wrapper.listener;

/**
 * 统计回调: override the callbacks that matter; the others do nothing
 */
public abstract class RCRTCIWStatusListener implements IRCRTCIWStatsListener {
}
