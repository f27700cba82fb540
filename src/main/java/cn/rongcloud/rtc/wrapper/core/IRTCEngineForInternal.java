package cn.rongcloud.rtc.wrapper.core;

import cn.rongcloud.rtc.api.RCRTCEngine;
import cn.rongcloud.rtc.wrapper.listener.IRCRTCIWListener;

/**
 * What the wrappers reach of the engine
 */
public interface IRTCEngineForInternal {
    IRCRTCIWListener getListener();

    RCRTCEngine getEngine();
}
