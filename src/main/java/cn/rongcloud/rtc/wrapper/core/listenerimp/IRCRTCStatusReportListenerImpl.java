/*
 * Turns each SDK connection report into calls on the stats listener, in a fixed order: network
 * figures first, then every local audio and video stream, then remote audio and video. Remote
 * entries are matched to a user through RTCRoomWrapper.getUserId. That map is filled by the
 * publish events that RTCEngineEventListenerImp passes on.
 */
package cn.rongcloud.rtc.wrapper.core.listenerimp;

import cn.rongcloud.rtc.api.callback.IRCRTCStatusReportListener;
import cn.rongcloud.rtc.api.report.StatusBean;
import cn.rongcloud.rtc.api.report.StatusReport;
import cn.rongcloud.rtc.wrapper.core.wrapper.RTCRoomWrapper;
import cn.rongcloud.rtc.wrapper.listener.IRCRTCIWStatsListener;

/**
 * SDK统计报告转为包装层统计; remote streams are named by their user id, and those of no known
 * user are left out.
 */
public class IRCRTCStatusReportListenerImpl implements IRCRTCStatusReportListener {

    private final RTCRoomWrapper roomWrapper;

    private final IRCRTCIWStatsListener listener;

    public IRCRTCStatusReportListenerImpl(RTCRoomWrapper roomWrapper, IRCRTCIWStatsListener listener) {
        this.roomWrapper = roomWrapper;
        this.listener = listener;
    }

    @Override
    public void onConnectionStats(StatusReport report) {
        // Round-trip time with the total send and receive bitrates, once per report.
        listener.onNetworkStats(report.rtt, report.bitRateSend, report.bitRateRcv);
        for (StatusBean bean : report.audioSends) {
            listener.onLocalAudioStats(bean.bitRate, bean.audioLevel, bean.packetLostRate);
        }
        for (StatusBean bean : report.videoSends) {
            // bean.tiny is passed on so the listener can tell the tiny stream's figures from the
            // others.
            listener.onLocalVideoStats(bean.tiny, bean.bitRate, bean.frameWidth, bean.frameHeight, bean.frameRate, bean.packetLostRate);
        }
        for (StatusBean bean : report.audioRcvs) {
            // A stream reported before its publish event, or after its unpublish event, has no
            // owner and is skipped.
            String userId = roomWrapper.getUserId(bean.id);
            if (userId != null) {
                listener.onRemoteAudioStats(userId, bean.bitRate, bean.audioLevel, bean.packetLostRate);
            }
        }
        for (StatusBean bean : report.videoRcvs) {
            String userId = roomWrapper.getUserId(bean.id);
            if (userId != null) {
                listener.onRemoteVideoStats(userId, bean.bitRate, bean.frameWidth, bean.frameHeight, bean.frameRate, bean.packetLostRate);
            }
        }
    }
}
