package cn.rongcloud.rtc.wrapper.listener;

import cn.rongcloud.rtc.wrapper.constants.RCRTCIWCamera;
import cn.rongcloud.rtc.wrapper.constants.RCRTCIWMediaType;
import cn.rongcloud.rtc.wrapper.constants.RCRTCIWRole;

/**
 * 引擎回调. Each outcome of a call comes with a code of RCRTCIWErrorCode, or the SDK's code, and a
 * message. Every method returns void, so that the engine's logging proxy can answer all of them.
 */
public interface IRCRTCIWListener {
    /* 房间 */
    void onError(int code, String message);

    void onKicked(String roomId, String message);

    void onRoomJoined(int code, String message);

    void onRoomLeft(int code, String message);

    void onUserJoined(String userId);

    void onUserLeft(String userId);

    void onRemotePublished(String userId, RCRTCIWMediaType type);

    void onRemoteUnpublished(String userId, RCRTCIWMediaType type);

    void onRemoteCustomStreamPublished(String userId, String tag, RCRTCIWMediaType type);

    void onRemoteCustomStreamUnpublished(String userId, String tag, RCRTCIWMediaType type);

    /* 发布与订阅 */
    void onPublished(RCRTCIWMediaType type, int code, String message);

    void onUnpublished(RCRTCIWMediaType type, int code, String message);

    void onSubscribed(String userId, RCRTCIWMediaType type, int code, String message);

    void onUnsubscribed(String userId, RCRTCIWMediaType type, int code, String message);

    void onLiveMixSubscribed(RCRTCIWMediaType type, int code, String message);

    void onLiveMixUnsubscribed(RCRTCIWMediaType type, int code, String message);

    void onCustomStreamPublished(String tag, int code, String message);

    void onCustomStreamUnpublished(String tag, int code, String message);

    void onCustomStreamSubscribed(String userId, String tag, RCRTCIWMediaType type, int code, String message);

    void onCustomStreamUnsubscribed(String userId, String tag, RCRTCIWMediaType type, int code, String message);

    /* 摄像头 */
    void onCameraEnabled(boolean enable, int code, String message);

    void onCameraSwitched(RCRTCIWCamera camera, int code, String message);

    /* 直播合流 */
    void onLiveCdnAdded(String url, int code, String message);

    void onLiveCdnRemoved(String url, int code, String message);

    void onLiveMixLayoutModeSet(int code, String message);

    void onLiveMixRenderModeSet(int code, String message);

    void onLiveMixBackgroundColorSet(int code, String message);

    void onLiveMixCustomLayoutsSet(int code, String message);

    void onLiveMixCustomAudiosSet(int code, String message);

    void onLiveMixAudioBitrateSet(int code, String message);

    void onLiveMixVideoBitrateSet(boolean tiny, int code, String message);

    void onLiveMixVideoResolutionSet(boolean tiny, int code, String message);

    void onLiveMixVideoFpsSet(boolean tiny, int code, String message);

    void onLiveMixInnerCdnStreamEnabled(boolean enable, int code, String message);

    void onLiveMixInnerCdnStreamSubscribed(int code, String message);

    void onLiveMixInnerCdnStreamUnsubscribed(int code, String message);

    void onLiveRoleSwitched(RCRTCIWRole role, int code, String message);

    /* 音效与混音 */
    void onAudioEffectCreated(int effectId, int code, String message);

    void onAudioEffectFinished(int effectId);

    void onAudioMixingStarted();

    void onAudioMixingPaused();

    void onAudioMixingStopped();

    void onAudioMixingFinished();

    /* 子房间 */
    void onJoinSubRoomRequested(String roomId, String userId, int code, String message);

    void onJoinSubRoomRequestCanceled(String roomId, String userId, int code, String message);

    void onJoinSubRoomRequestResponded(String roomId, String userId, boolean agree, int code, String message);

    void onJoinSubRoomRequestReceived(String roomId, String userId, String extra);

    void onJoinSubRoomRequestResponseReceived(String roomId, String userId, boolean agree, String extra);

    void onSubRoomJoined(String roomId, int code, String message);

    void onSubRoomLeft(String roomId, int code, String message);
}
