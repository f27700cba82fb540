package cn.rongcloud.rtc.wrapper.listener;

import cn.rongcloud.rtc.wrapper.constants.RCRTCIWCamera;
import cn.rongcloud.rtc.wrapper.constants.RCRTCIWMediaType;
import cn.rongcloud.rtc.wrapper.constants.RCRTCIWRole;

/**
 * 引擎回调的空实现: override the callbacks that matter
 */
public abstract class RCRTCIWListener implements IRCRTCIWListener {
    @Override
    public void onError(int code, String message) {
    }

    @Override
    public void onKicked(String roomId, String message) {
    }

    @Override
    public void onRoomJoined(int code, String message) {
    }

    @Override
    public void onRoomLeft(int code, String message) {
    }

    @Override
    public void onUserJoined(String userId) {
    }

    @Override
    public void onUserLeft(String userId) {
    }

    @Override
    public void onRemotePublished(String userId, RCRTCIWMediaType type) {
    }

    @Override
    public void onRemoteUnpublished(String userId, RCRTCIWMediaType type) {
    }

    @Override
    public void onRemoteCustomStreamPublished(String userId, String tag, RCRTCIWMediaType type) {
    }

    @Override
    public void onRemoteCustomStreamUnpublished(String userId, String tag, RCRTCIWMediaType type) {
    }

    @Override
    public void onPublished(RCRTCIWMediaType type, int code, String message) {
    }

    @Override
    public void onUnpublished(RCRTCIWMediaType type, int code, String message) {
    }

    @Override
    public void onSubscribed(String userId, RCRTCIWMediaType type, int code, String message) {
    }

    @Override
    public void onUnsubscribed(String userId, RCRTCIWMediaType type, int code, String message) {
    }

    @Override
    public void onLiveMixSubscribed(RCRTCIWMediaType type, int code, String message) {
    }

    @Override
    public void onLiveMixUnsubscribed(RCRTCIWMediaType type, int code, String message) {
    }

    @Override
    public void onCustomStreamPublished(String tag, int code, String message) {
    }

    @Override
    public void onCustomStreamUnpublished(String tag, int code, String message) {
    }

    @Override
    public void onCustomStreamSubscribed(String userId, String tag, RCRTCIWMediaType type, int code, String message) {
    }

    @Override
    public void onCustomStreamUnsubscribed(String userId, String tag, RCRTCIWMediaType type, int code, String message) {
    }

    @Override
    public void onCameraEnabled(boolean enable, int code, String message) {
    }

    @Override
    public void onCameraSwitched(RCRTCIWCamera camera, int code, String message) {
    }

    @Override
    public void onLiveCdnAdded(String url, int code, String message) {
    }

    @Override
    public void onLiveCdnRemoved(String url, int code, String message) {
    }

    @Override
    public void onLiveMixLayoutModeSet(int code, String message) {
    }

    @Override
    public void onLiveMixRenderModeSet(int code, String message) {
    }

    @Override
    public void onLiveMixBackgroundColorSet(int code, String message) {
    }

    @Override
    public void onLiveMixCustomLayoutsSet(int code, String message) {
    }

    @Override
    public void onLiveMixCustomAudiosSet(int code, String message) {
    }

    @Override
    public void onLiveMixAudioBitrateSet(int code, String message) {
    }

    @Override
    public void onLiveMixVideoBitrateSet(boolean tiny, int code, String message) {
    }

    @Override
    public void onLiveMixVideoResolutionSet(boolean tiny, int code, String message) {
    }

    @Override
    public void onLiveMixVideoFpsSet(boolean tiny, int code, String message) {
    }

    @Override
    public void onLiveMixInnerCdnStreamEnabled(boolean enable, int code, String message) {
    }

    @Override
    public void onLiveMixInnerCdnStreamSubscribed(int code, String message) {
    }

    @Override
    public void onLiveMixInnerCdnStreamUnsubscribed(int code, String message) {
    }

    @Override
    public void onLiveRoleSwitched(RCRTCIWRole role, int code, String message) {
    }

    @Override
    public void onAudioEffectCreated(int effectId, int code, String message) {
    }

    @Override
    public void onAudioEffectFinished(int effectId) {
    }

    @Override
    public void onAudioMixingStarted() {
    }

    @Override
    public void onAudioMixingPaused() {
    }

    @Override
    public void onAudioMixingStopped() {
    }

    @Override
    public void onAudioMixingFinished() {
    }

    @Override
    public void onJoinSubRoomRequested(String roomId, String userId, int code, String message) {
    }

    @Override
    public void onJoinSubRoomRequestCanceled(String roomId, String userId, int code, String message) {
    }

    @Override
    public void onJoinSubRoomRequestResponded(String roomId, String userId, boolean agree, int code, String message) {
    }

    @Override
    public void onJoinSubRoomRequestReceived(String roomId, String userId, String extra) {
    }

    @Override
    public void onJoinSubRoomRequestResponseReceived(String roomId, String userId, boolean agree, String extra) {
    }

    @Override
    public void onSubRoomJoined(String roomId, int code, String message) {
    }

    @Override
    public void onSubRoomLeft(String roomId, int code, String message) {
    }
}
