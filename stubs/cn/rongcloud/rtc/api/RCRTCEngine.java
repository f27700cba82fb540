/* Stand-in for the RTC SDK, which can't be had here. */
package cn.rongcloud.rtc.api;

import android.content.Context;
import android.text.TextUtils;

import cn.rongcloud.rtc.api.callback.IRCRTCAudioDataListener;
import cn.rongcloud.rtc.api.callback.IRCRTCEngineEventListener;
import cn.rongcloud.rtc.api.callback.IRCRTCResultCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCResultDataCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCStatusReportListener;
import cn.rongcloud.rtc.api.report.StatusReport;
import cn.rongcloud.rtc.api.stream.RCRTCCameraOutputStream;
import cn.rongcloud.rtc.api.stream.RCRTCFileVideoOutputStream;
import cn.rongcloud.rtc.api.stream.RCRTCMicOutputStream;
import cn.rongcloud.rtc.api.stream.RCRTCVideoStreamConfig;
import cn.rongcloud.rtc.base.RCRTCAudioFrame;
import cn.rongcloud.rtc.base.RCRTCRoomRole;
import cn.rongcloud.rtc.base.RTCErrorCode;

/** The engine: its default streams, effects and mixer exist between init and unInit. */
public class RCRTCEngine {
    private static final RCRTCEngine INSTANCE = new RCRTCEngine();
    private String mediaServerUrl;
    private IRCRTCEngineEventListener eventListener;
    private IRCRTCStatusReportListener statusReportListener;
    private IRCRTCAudioDataListener remoteAudioDataListener;
    private RCRTCMicOutputStream audioStream;
    private RCRTCCameraOutputStream videoStream;
    private RCRTCAudioEffectManager audioEffectManager;
    private RCRTCAudioMixer audioMixer;
    private RCRTCRoom room;
    private boolean speakerEnabled;

    public static RCRTCEngine getInstance() {
        return INSTANCE;
    }

    public void setMediaServerUrl(String url) {
        mediaServerUrl = url;
    }

    public String getMediaServerUrl() {
        return mediaServerUrl;
    }

    /**
     * The context is ignored in this stub, and the default streams get fixed configs.
     */
    public void init(Context context, RCRTCConfig config) {
        audioStream = new RCRTCMicOutputStream(!config.isEnableMicrophone());
        videoStream = new RCRTCCameraOutputStream(new RCRTCVideoStreamConfig(640, 480, 15, 200, 900),
                config.isEnableTinyStream() ? new RCRTCVideoStreamConfig(176, 144, 15, 50, 150) : null);
        audioEffectManager = new RCRTCAudioEffectManager();
        audioMixer = new RCRTCAudioMixer();
    }

    public void unInit() {
        audioStream = null;
        videoStream = null;
        audioEffectManager = null;
        audioMixer = null;
        room = null;
        eventListener = null;
        statusReportListener = null;
        remoteAudioDataListener = null;
        mediaServerUrl = null;
    }

    public boolean isInitialized() {
        return audioStream != null;
    }

    public void registerEventListener(IRCRTCEngineEventListener listener) {
        eventListener = listener;
    }

    IRCRTCEngineEventListener getEventListener() {
        return eventListener;
    }

    /** null unregisters. */
    public void registerStatusReportListener(IRCRTCStatusReportListener listener) {
        statusReportListener = listener;
    }

    public RCRTCMicOutputStream getDefaultAudioStream() {
        return audioStream;
    }

    public RCRTCCameraOutputStream getDefaultVideoStream() {
        return videoStream;
    }

    public RCRTCAudioEffectManager getAudioEffectManager() {
        return audioEffectManager;
    }

    public RCRTCAudioMixer getAudioMixer() {
        return audioMixer;
    }

    /**
     * Only a flag is set in this stub; the SDK switches audio output to the loudspeaker.
     */
    public void enableSpeaker(boolean enable) {
        speakerEnabled = enable;
    }

    public boolean isSpeakerEnabled() {
        return speakerEnabled;
    }

    public RCRTCRoom getRoom() {
        return room;
    }

    /**
     * This stub answers at once on the calling thread and reaches no server; the SDK joins over
     * the network and calls back when the server answers.
     */
    public void joinRoom(String roomId, RCRTCRoomRole role, IRCRTCResultDataCallback<RCRTCRoom> callback) {
        if (!isInitialized()) {
            callback.onFailed(RTCErrorCode.ENGINE_NOT_INIT);
        } else if (room != null) {
            callback.onFailed(RTCErrorCode.ALREADY_IN_ROOM);
        } else if (TextUtils.isEmpty(roomId) || role == null) {
            callback.onFailed(RTCErrorCode.PARAMETER_ERROR);
        } else {
            room = new RCRTCRoom(roomId, role);
            callback.onSuccess(room);
        }
    }

    public void leaveRoom(IRCRTCResultCallback callback) {
        if (room == null) {
            callback.onFailed(RTCErrorCode.NOT_IN_ROOM);
            return;
        }
        room = null;
        callback.onSuccess();
    }

    /** null while the engine is not initialised or the tag is empty; loop and mixAudio shape real playback only. */
    public RCRTCFileVideoOutputStream createFileVideoOutputStream(String path, boolean loop, boolean mixAudio, String tag, RCRTCVideoStreamConfig config) {
        if (!isInitialized() || TextUtils.isEmpty(path) || TextUtils.isEmpty(tag)) {
            return null;
        }
        return new RCRTCFileVideoOutputStream(path, tag, config);
    }

    public void setRemoteAudioDataListener(IRCRTCAudioDataListener listener) {
        remoteAudioDataListener = listener;
    }

    /** The server's part: the remote users' mixed audio arrives; returns the bytes that are played. */
    public byte[] playRemoteAudio(RCRTCAudioFrame frame) {
        return remoteAudioDataListener != null ? remoteAudioDataListener.onAudioFrame(frame) : frame.getBytes();
    }

    /** The server's part: a connection report arrives. */
    public void reportStatus(StatusReport report) {
        if (statusReportListener != null) {
            statusReportListener.onConnectionStats(report);
        }
    }
}
