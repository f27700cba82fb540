/*
 * Declares the engine's event callbacks, grouped by room, publishing and subscribing, camera, live
 * mix and CDN, audio effects and mixing, and sub-rooms. Results of calls the app made carry a code
 * and message. Events started elsewhere carry only identifiers and payload, such as a remote user
 * joining, the local user being kicked, or a request arriving. Default streams are keyed by user
 * and media type, and custom streams add a tag string. An implementer overrides only the callbacks
 * it needs.
 */
package cn.rongcloud.rtc.wrapper.listener;

import cn.rongcloud.rtc.wrapper.constants.RCRTCIWCamera;
import cn.rongcloud.rtc.wrapper.constants.RCRTCIWMediaType;
import cn.rongcloud.rtc.wrapper.constants.RCRTCIWRole;

/**
 * 引擎回调. Each outcome of a call comes with a code of RCRTCIWErrorCode, or the SDK's code, and a
 * message. Every method returns void and does nothing by default; the engine's logging proxy answers
 * all of them while no listener is set.
 */
public interface IRCRTCIWListener {
    /* 房间 */
    default void onError(int code, String message) {
    }

    /**
     * Unlike the room results, a kick carries the room id and a message but no code.
     */
    default void onKicked(String roomId, String message) {
    }

    default void onRoomJoined(int code, String message) {
    }

    default void onRoomLeft(int code, String message) {
    }

    /**
     * Remote membership events give only the user id, with no code or message.
     */
    default void onUserJoined(String userId) {
    }

    default void onUserLeft(String userId) {
    }

    default void onRemotePublished(String userId, RCRTCIWMediaType type) {
    }

    default void onRemoteUnpublished(String userId, RCRTCIWMediaType type) {
    }

    /**
     * Custom-stream events add a tag beside the user id and media type.
     */
    default void onRemoteCustomStreamPublished(String userId, String tag, RCRTCIWMediaType type) {
    }

    default void onRemoteCustomStreamUnpublished(String userId, String tag, RCRTCIWMediaType type) {
    }

    /* 发布与订阅 */
    default void onPublished(RCRTCIWMediaType type, int code, String message) {
    }

    default void onUnpublished(RCRTCIWMediaType type, int code, String message) {
    }

    /**
     * Subscribe results name the remote user whose stream of the given type was subscribed.
     */
    default void onSubscribed(String userId, RCRTCIWMediaType type, int code, String message) {
    }

    default void onUnsubscribed(String userId, RCRTCIWMediaType type, int code, String message) {
    }

    /**
     * Live-mix results name no user, only the media type.
     */
    default void onLiveMixSubscribed(RCRTCIWMediaType type, int code, String message) {
    }

    default void onLiveMixUnsubscribed(RCRTCIWMediaType type, int code, String message) {
    }

    default void onCustomStreamPublished(String tag, int code, String message) {
    }

    default void onCustomStreamUnpublished(String tag, int code, String message) {
    }

    default void onCustomStreamSubscribed(String userId, String tag, RCRTCIWMediaType type, int code, String message) {
    }

    default void onCustomStreamUnsubscribed(String userId, String tag, RCRTCIWMediaType type, int code, String message) {
    }

    /* 摄像头 */
    default void onCameraEnabled(boolean enable, int code, String message) {
    }

    default void onCameraSwitched(RCRTCIWCamera camera, int code, String message) {
    }

    /* 直播合流 */
    default void onLiveCdnAdded(String url, int code, String message) {
    }

    default void onLiveCdnRemoved(String url, int code, String message) {
    }

    /**
     * Live-mix setting results carry only the code and message, naming no value.
     */
    default void onLiveMixLayoutModeSet(int code, String message) {
    }

    default void onLiveMixRenderModeSet(int code, String message) {
    }

    default void onLiveMixBackgroundColorSet(int code, String message) {
    }

    default void onLiveMixCustomLayoutsSet(int code, String message) {
    }

    default void onLiveMixCustomAudiosSet(int code, String message) {
    }

    default void onLiveMixAudioBitrateSet(int code, String message) {
    }

    /**
     * The bitrate, resolution and frame-rate results each pass the same tiny flag beside the code.
     */
    default void onLiveMixVideoBitrateSet(boolean tiny, int code, String message) {
    }

    default void onLiveMixVideoResolutionSet(boolean tiny, int code, String message) {
    }

    default void onLiveMixVideoFpsSet(boolean tiny, int code, String message) {
    }

    default void onLiveMixInnerCdnStreamEnabled(boolean enable, int code, String message) {
    }

    default void onLiveMixInnerCdnStreamSubscribed(int code, String message) {
    }

    default void onLiveMixInnerCdnStreamUnsubscribed(int code, String message) {
    }

    default void onLiveRoleSwitched(RCRTCIWRole role, int code, String message) {
    }

    /* 音效与混音 */
    default void onAudioEffectCreated(int effectId, int code, String message) {
    }

    /**
     * Completion passes only the effect id, matching the id given in onAudioEffectCreated.
     */
    default void onAudioEffectFinished(int effectId) {
    }

    /**
     * Mixing state callbacks take no arguments, carrying neither code nor message.
     */
    default void onAudioMixingStarted() {
    }

    default void onAudioMixingPaused() {
    }

    default void onAudioMixingStopped() {
    }

    default void onAudioMixingFinished() {
    }

    /* 子房间 */
    default void onJoinSubRoomRequested(String roomId, String userId, int code, String message) {
    }

    default void onJoinSubRoomRequestCanceled(String roomId, String userId, int code, String message) {
    }

    /**
     * The result of answering a request passes agree next to the code.
     */
    default void onJoinSubRoomRequestResponded(String roomId, String userId, boolean agree, int code, String message) {
    }

    /**
     * Requests and responses from others carry an extra string instead of a code.
     */
    default void onJoinSubRoomRequestReceived(String roomId, String userId, String extra) {
    }

    default void onJoinSubRoomRequestResponseReceived(String roomId, String userId, boolean agree, String extra) {
    }

    /**
     * Sub-room join and leave results are keyed by room id.
     */
    default void onSubRoomJoined(String roomId, int code, String message) {
    }

    default void onSubRoomLeft(String roomId, int code, String message) {
    }
}
