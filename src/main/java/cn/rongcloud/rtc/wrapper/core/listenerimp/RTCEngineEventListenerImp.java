/*
 * Receives the SDK's engine events, logs each, and updates RTCRoomWrapper before the app's
 * listener hears of it. As a result, kept views and stream owners are already current inside the
 * app's callback. Remote publish and unpublish lists are regrouped by stream tag in report, giving
 * one callback per tag rather than one per stream.
 */
package cn.rongcloud.rtc.wrapper.core.listenerimp;

import cn.rongcloud.rtc.api.callback.IRCRTCEngineEventListener;
import cn.rongcloud.rtc.api.stream.RCRTCInputStream;
import cn.rongcloud.rtc.api.stream.RCRTCStream;
import cn.rongcloud.rtc.base.RTCErrorCode;
import cn.rongcloud.rtc.utils.FinLog;
import cn.rongcloud.rtc.wrapper.constants.RCRTCIWMediaType;
import cn.rongcloud.rtc.wrapper.core.IRTCEngineForInternal;
import cn.rongcloud.rtc.wrapper.core.wrapper.RTCRoomWrapper;
import cn.rongcloud.rtc.wrapper.listener.IRCRTCIWListener;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * SDK引擎事件: each reaches getListener(), and the room wrapper's state follows the room's.
 */
public class RTCEngineEventListenerImp implements IRCRTCEngineEventListener {

    private static final String TAG = "RTCEngineEventListenerImp";

    private final IRTCEngineForInternal engine;

    private final RTCRoomWrapper roomWrapper;

    public RTCEngineEventListenerImp(IRTCEngineForInternal engine, RTCRoomWrapper roomWrapper) {
        this.engine = engine;
        this.roomWrapper = roomWrapper;
    }

    @Override
    public void onUserJoined(String userId) {
        FinLog.d(TAG, "[onUserJoined] --> userId=" + userId);
        engine.getListener().onUserJoined(userId);
    }

    @Override
    public void onUserLeft(String userId) {
        FinLog.d(TAG, "[onUserLeft] --> userId=" + userId);
        // The user's kept views and listeners are dropped first, so the app's onUserLeft sees none
        // left for that user.
        roomWrapper.onRemoteUserLeft(userId);
        engine.getListener().onUserLeft(userId);
    }

    @Override
    public void onRemoteUserPublishResource(String userId, List<RCRTCInputStream> streams) {
        FinLog.d(TAG, "[onRemoteUserPublishResource] --> userId=" + userId);
        // Owners are recorded before the callbacks, so stats for these streams can be named by
        // user from then on.
        roomWrapper.onRemoteStreamsPublished(userId, streams);
        report(userId, streams, true);
    }

    @Override
    public void onRemoteUserUnpublishResource(String userId, List<RCRTCInputStream> streams) {
        FinLog.d(TAG, "[onRemoteUserUnpublishResource] --> userId=" + userId);
        // Only the stream owners go; views and listeners kept for the user stay and are given to
        // streams published later.
        roomWrapper.onRemoteStreamsUnpublished(streams);
        report(userId, streams, false);
    }

    /**
     * One callback per tag: the default streams as onRemote(Un)published, the others as custom
     * streams; audio and video of one tag become AUDIO_VIDEO.
     */
    private void report(String userId, List<RCRTCInputStream> streams, boolean published) {
        // LinkedHashMap keeps tags in first-seen order, which becomes the order of the callbacks.
        Map<String, RCRTCIWMediaType> types = new LinkedHashMap<>();
        for (RCRTCInputStream stream : streams) {
            // valueOf maps the SDK media type by name. merge keeps a type seen twice and turns two
            // different types into AUDIO_VIDEO. For example, an audio and a video stream tagged
            // screen give screen → AUDIO_VIDEO, while a lone audio stream gives AUDIO.
            types.merge(stream.getTag(), RCRTCIWMediaType.valueOf(stream.getMediaType().name()), (a, b) -> a == b ? a : RCRTCIWMediaType.AUDIO_VIDEO);
        }
        IRCRTCIWListener listener = engine.getListener();
        for (Map.Entry<String, RCRTCIWMediaType> entry : types.entrySet()) {
            // Any tag other than RCRTCStream.DEFAULT_TAG counts as custom.
            boolean custom = !RCRTCStream.DEFAULT_TAG.equals(entry.getKey());
            if (custom && published) {
                listener.onRemoteCustomStreamPublished(userId, entry.getKey(), entry.getValue());
            } else if (custom) {
                listener.onRemoteCustomStreamUnpublished(userId, entry.getKey(), entry.getValue());
            } else if (published) {
                listener.onRemotePublished(userId, entry.getValue());
            } else {
                listener.onRemoteUnpublished(userId, entry.getValue());
            }
        }
    }

    @Override
    public void onKicked(String roomId, String reason) {
        FinLog.d(TAG, "[onKicked] --> roomId=" + roomId + " , reason=" + reason);
        // Per-room state is cleared before the app's onKicked runs.
        roomWrapper.onKicked();
        engine.getListener().onKicked(roomId, reason);
    }

    @Override
    public void onError(RTCErrorCode errorCode) {
        FinLog.e(TAG, "[onError] --> errorCode=" + errorCode);
        // The app gets the SDK error's numeric value and reason string, not a wrapper
        // RCRTCIWErrorCode.
        engine.getListener().onError(errorCode.getValue(), errorCode.getReason());
    }

    @Override
    public void onJoinSubRoomRequestReceived(String roomId, String userId, String extra) {
        FinLog.d(TAG, "[onJoinSubRoomRequestReceived] --> roomId=" + roomId + " , userId=" + userId);
        engine.getListener().onJoinSubRoomRequestReceived(roomId, userId, extra);
    }

    @Override
    public void onJoinSubRoomRequestResponseReceived(String roomId, String userId, boolean agree, String extra) {
        FinLog.d(TAG, "[onJoinSubRoomRequestResponseReceived] --> roomId=" + roomId + " , userId=" + userId + " , agree=" + agree);
        engine.getListener().onJoinSubRoomRequestResponseReceived(roomId, userId, agree, extra);
    }
}
