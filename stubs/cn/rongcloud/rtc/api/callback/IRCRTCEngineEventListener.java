/* Stand-in for the RTC SDK, which can't be had here. */
package cn.rongcloud.rtc.api.callback;

import cn.rongcloud.rtc.api.stream.RCRTCInputStream;
import cn.rongcloud.rtc.base.RTCErrorCode;

import java.util.List;

public interface IRCRTCEngineEventListener {
    void onUserJoined(String userId);

    void onUserLeft(String userId);

    void onRemoteUserPublishResource(String userId, List<RCRTCInputStream> streams);

    void onRemoteUserUnpublishResource(String userId, List<RCRTCInputStream> streams);

    void onKicked(String roomId, String reason);

    void onError(RTCErrorCode errorCode);

    void onJoinSubRoomRequestReceived(String roomId, String userId, String extra);

    void onJoinSubRoomRequestResponseReceived(String roomId, String userId, boolean agree, String extra);
}
