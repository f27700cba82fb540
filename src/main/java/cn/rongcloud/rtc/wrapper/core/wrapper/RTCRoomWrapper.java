/*
 * Carries the app's room requests to the SDK room, which it looks up through the engine on every
 * call, so for most calls a destroyed engine or a left room shows up at once as NOT_IN_ROOM. Most
 * calls check arguments first (PARAM_ERROR), then the room, then the streams (USER_NOT_FIND,
 * STREAM_NOT_FIND). RTCEngineEventListenerImp feeds it remote publish, unpublish, leave and kick
 * events; these keep the stream-owner map that IRCRTCStatusReportListenerImpl reads through
 * getUserId. Live-mix settings gather in one RCRTCMixConfig, and live views are kept in fields.
 */
package cn.rongcloud.rtc.wrapper.core.wrapper;

import android.graphics.Color;
import android.text.TextUtils;

import cn.rongcloud.rtc.api.RCRTCEngine;
import cn.rongcloud.rtc.api.RCRTCMixConfig;
import cn.rongcloud.rtc.api.RCRTCRoom;
import cn.rongcloud.rtc.api.callback.IRCRTCAudioDataListener;
import cn.rongcloud.rtc.api.callback.IRCRTCResultCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCResultDataCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCVideoInputFrameListener;
import cn.rongcloud.rtc.api.stream.RCRTCInputStream;
import cn.rongcloud.rtc.api.stream.RCRTCOutputStream;
import cn.rongcloud.rtc.api.stream.RCRTCStream;
import cn.rongcloud.rtc.api.stream.view.RCRTCBaseView;
import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.base.RCRTCRoomRole;
import cn.rongcloud.rtc.base.RTCErrorCode;
import cn.rongcloud.rtc.utils.FinLog;
import cn.rongcloud.rtc.wrapper.RCRTCIWrapper;
import cn.rongcloud.rtc.wrapper.constants.RCRTCIWErrorCode;
import cn.rongcloud.rtc.wrapper.constants.RCRTCIWLiveMixLayoutMode;
import cn.rongcloud.rtc.wrapper.constants.RCRTCIWLiveMixRenderMode;
import cn.rongcloud.rtc.wrapper.constants.RCRTCIWMediaType;
import cn.rongcloud.rtc.wrapper.constants.RCRTCIWRole;
import cn.rongcloud.rtc.wrapper.constants.RCRTCIWVideoFps;
import cn.rongcloud.rtc.wrapper.core.IRTCEngineForInternal;
import cn.rongcloud.rtc.wrapper.listener.IRCRTCIWListener;
import cn.rongcloud.rtc.wrapper.listener.RCRTCIWOnReadableAudioFrameListener;
import cn.rongcloud.rtc.wrapper.listener.RCRTCIWOnReadableVideoFrameListener;
import cn.rongcloud.rtc.wrapper.listener.RCRTCIWOnWritableAudioFrameListener;
import cn.rongcloud.rtc.wrapper.module.RCRTCIWCustomLayout;
import cn.rongcloud.rtc.wrapper.module.RCRTCIWCustomStream;
import cn.rongcloud.rtc.wrapper.setup.RCRTCIWAudioSetup;
import cn.rongcloud.rtc.wrapper.setup.RCRTCIWRoomSetup;
import cn.rongcloud.rtc.wrapper.setup.RCRTCIWVideoSetup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 房间包装类. Calls that ask the SDK for something return SUCCESS once the request is passed on, and
 * the outcome reaches getListener() through one callback. Remote views and frame listeners are
 * kept by user id and tag, and given to the streams as soon as the streams exist.
 */
public class RTCRoomWrapper {

    private static final String TAG = "RTCRoomWrapper";

    private final IRTCEngineForInternal engine;

    /**
     * 合流配置, 每次修改后整体发给SDK
     */
    private RCRTCMixConfig mixConfig = new RCRTCMixConfig();

    /**
     * Each map is keyed by userId + "/" + tag, as in "u1/screen"; the default streams use
     * RCRTCStream.DEFAULT_TAG as the tag.
     */
    private final Map<String, RCRTCBaseView> remoteViews = new ConcurrentHashMap<>();
    private final Map<String, IRCRTCVideoInputFrameListener> videoListeners = new ConcurrentHashMap<>();
    private final Map<String, IRCRTCAudioDataListener> audioListeners = new ConcurrentHashMap<>();

    /**
     * 远端流ID到用户ID, kept in step by the SDK's events
     */
    private final Map<String, String> streamOwners = new ConcurrentHashMap<>();

    /**
     * The last live mix and inner CDN views asked for, where null means none. attachLiveMixView
     * gives whatever is held here to the live streams, so each setting survives until a subscribe
     * applies it.
     */
    private RCRTCBaseView liveMixView;
    private RCRTCBaseView innerCdnView;

    /**
     * The setups have already shaped the SDK through RCRTCIWrapper.toConfig; the room needs nothing
     * more of them.
     */
    public RTCRoomWrapper(IRTCEngineForInternal engine, RCRTCIWAudioSetup audioSetup, RCRTCIWVideoSetup videoSetup) {
        this.engine = engine;
    }

    /**
     * Reports an outcome through one listener callback.
     */
    private interface Outcome {
        void report(IRCRTCIWListener listener, int code, String message);
    }

    /**
     * The listener is looked up when the SDK answers. Success reports code 0 with an empty
     * message; failure reports the SDK's value and reason.
     */
    private IRCRTCResultCallback callback(Outcome outcome) {
        return new IRCRTCResultCallback() {
            @Override
            public void onSuccess() {
                outcome.report(engine.getListener(), RCRTCIWErrorCode.SUCCESS.getCode(), "");
            }

            @Override
            public void onFailed(RTCErrorCode errorCode) {
                outcome.report(engine.getListener(), errorCode.getValue(), errorCode.getReason());
            }
        };
    }

    private interface RoomCall {
        void run(RCRTCRoom room);
    }

    /**
     * Passes the call on to the joined room: SUCCESS, or NOT_IN_ROOM where no room is joined.
     */
    private int withRoom(String method, RoomCall call) {
        // The call runs at once; SUCCESS means only that it was passed on, not that the SDK
        // agreed.
        RCRTCRoom room = getRoom(method);
        if (room == null) {
            return RCRTCIWErrorCode.NOT_IN_ROOM.getCode();
        }
        call.run(room);
        return RCRTCIWErrorCode.SUCCESS.getCode();
    }

    private RCRTCRoom getRoom(String method) {
        // A null engine and an engine without a room both count as no room.
        RCRTCEngine rtcEngine = engine.getEngine();
        RCRTCRoom room = rtcEngine != null ? rtcEngine.getRoom() : null;
        if (room == null) {
            FinLog.e(TAG, "[" + method + "] --> RCRTCRoom is Null");
        }
        return room;
    }

    private static boolean includes(RCRTCIWMediaType type, RCRTCMediaType mediaType) {
        // AUDIO_VIDEO matches every SDK type; otherwise the names must match, so AUDIO matches the
        // SDK's AUDIO and not its VIDEO.
        return type == RCRTCIWMediaType.AUDIO_VIDEO || type.name().equals(mediaType.name());
    }

    private static List<RCRTCInputStream> select(List<RCRTCInputStream> streams, String tag, RCRTCIWMediaType type) {
        List<RCRTCInputStream> selected = new ArrayList<>();
        for (RCRTCInputStream stream : streams) {
            // A null tag matches any tag, which the live-mix calls use.
            if ((tag == null || tag.equals(stream.getTag())) && includes(type, stream.getMediaType())) {
                selected.add(stream);
            }
        }
        return selected;
    }

    /**
     * A remote user's streams of the tag and type: null where the user is not in the room.
     */
    private static List<RCRTCInputStream> remoteStreams(RCRTCRoom room, String userId, String tag, RCRTCIWMediaType type) {
        // A null list from the room means the user is unknown; an empty list after select means
        // the user has no stream of that tag and type.
        List<RCRTCInputStream> streams = room.getRemoteStreams(userId);
        return streams == null ? null : select(streams, tag, type);
    }

    private static int check(List<RCRTCInputStream> streams) {
        if (streams == null) {
            return RCRTCIWErrorCode.USER_NOT_FIND.getCode();
        }
        // null gives USER_NOT_FIND (-9), empty gives STREAM_NOT_FIND (-5), and anything else gives
        // SUCCESS.
        return streams.isEmpty() ? RCRTCIWErrorCode.STREAM_NOT_FIND.getCode() : RCRTCIWErrorCode.SUCCESS.getCode();
    }

    public int joinRoom(String roomId, RCRTCIWRoomSetup setup) {
        FinLog.d(TAG, "[joinRoom] --> roomId=" + roomId);
        // An empty room id, a missing setup or a missing role is refused before the engine is
        // touched.
        if (TextUtils.isEmpty(roomId) || setup == null || setup.getRole() == null) {
            return RCRTCIWErrorCode.PARAM_ERROR.getCode();
        }
        RCRTCEngine rtcEngine = engine.getEngine();
        if (rtcEngine == null) {
            FinLog.e(TAG, "[joinRoom] --> RCRTCEngine is Null");
            // Here a missing engine gives ENGINE_DESTROYED, as in setRemoteAudioMixedListener;
            // calls that go through getRoom give NOT_IN_ROOM instead.
            return RCRTCIWErrorCode.ENGINE_DESTROYED.getCode();
        }
        // The role maps to RCRTCRoomRole by constant name.
        rtcEngine.joinRoom(roomId, RCRTCRoomRole.valueOf(setup.getRole().name()), new IRCRTCResultDataCallback<RCRTCRoom>() {
            @Override
            public void onSuccess(RCRTCRoom room) {
                // A successful join starts a fresh mix config, so mix settings stored before it
                // are not carried into the room, even those kept after NOT_IN_ROOM.
                mixConfig = new RCRTCMixConfig();
                engine.getListener().onRoomJoined(RCRTCIWErrorCode.SUCCESS.getCode(), "");
            }

            @Override
            public void onFailed(RTCErrorCode errorCode) {
                engine.getListener().onRoomJoined(errorCode.getValue(), errorCode.getReason());
            }
        });
        // SUCCESS means the join was asked for; onRoomJoined brings the outcome.
        return RCRTCIWErrorCode.SUCCESS.getCode();
    }

    /**
     * Without a room, NOT_IN_ROOM comes back at once.
     */
    public int leaveRoom() {
        FinLog.d(TAG, "[leaveRoom]");
        if (getRoom("leaveRoom") == null) {
            return RCRTCIWErrorCode.NOT_IN_ROOM.getCode();
        }
        // Views, listeners and stream owners are dropped before the leave request, so they are
        // gone whatever the SDK answers.
        clearRoomState();
        // getRoom found a room, so the engine here is not null.
        engine.getEngine().leaveRoom(callback((listener, code, message) -> listener.onRoomLeft(code, message)));
        return RCRTCIWErrorCode.SUCCESS.getCode();
    }

    private void clearRoomState() {
        remoteViews.clear();
        videoListeners.clear();
        audioListeners.clear();
        streamOwners.clear();
        liveMixView = null;
        innerCdnView = null;
    }

    private List<RCRTCOutputStream> defaultStreams(RCRTCIWMediaType type) {
        List<RCRTCOutputStream> streams = new ArrayList<>();
        RCRTCEngine rtcEngine = engine.getEngine();
        // The default audio stream gates both kinds: without an engine or a default audio stream,
        // the list stays empty.
        if (rtcEngine != null && rtcEngine.getDefaultAudioStream() != null) {
            // For example, AUDIO adds the audio stream only, while AUDIO_VIDEO adds audio and then
            // video.
            if (includes(type, RCRTCMediaType.AUDIO)) {
                streams.add(rtcEngine.getDefaultAudioStream());
            }
            if (includes(type, RCRTCMediaType.VIDEO)) {
                streams.add(rtcEngine.getDefaultVideoStream());
            }
        }
        return streams;
    }

    public int publish(RCRTCIWMediaType type) {
        return publish(type, true);
    }

    public int unpublish(RCRTCIWMediaType type) {
        return publish(type, false);
    }

    private int publish(RCRTCIWMediaType type, boolean publish) {
        FinLog.d(TAG, "[publish] --> type=" + type + " , publish=" + publish);
        if (type == null) {
            return RCRTCIWErrorCode.PARAM_ERROR.getCode();
        }
        List<RCRTCOutputStream> streams = defaultStreams(type);
        // An empty list gives RTC_ENGINE_NOT_INIT, and it is checked before the room, so a missing
        // engine reports this code and not NOT_IN_ROOM.
        if (streams.isEmpty()) {
            return RCRTCIWErrorCode.RTC_ENGINE_NOT_INIT.getCode();
        }
        return withRoom("publish", room -> {
            if (publish) {
                // The type asked for is echoed in onPublished or onUnpublished.
                room.publish(streams, callback((listener, code, message) -> listener.onPublished(type, code, message)));
            } else {
                room.unpublish(streams, callback((listener, code, message) -> listener.onUnpublished(type, code, message)));
            }
        });
    }

    /**
     * Every user is checked before any is subscribed; each user's outcome comes through one
     * callback.
     */
    public int subscribeByUids(List<String> userIds, RCRTCIWMediaType type, boolean tiny) {
        return subscribe(userIds, RCRTCStream.DEFAULT_TAG, type, tiny, true);
    }

    public int unsubscribeByUids(List<String> userIds, RCRTCIWMediaType type) {
        // Unsubscribing ignores tiny, so false is passed.
        return subscribe(userIds, RCRTCStream.DEFAULT_TAG, type, false, false);
    }

    public int subscribeCustomStream(String userId, String tag, RCRTCIWMediaType type, boolean tiny) {
        // A custom stream is subscribed for one user through the same path, using the caller's
        // tag.
        return subscribe(Collections.singletonList(userId), tag, type, tiny, true);
    }

    public int unsubscribeCustomStream(String userId, String tag, RCRTCIWMediaType type) {
        return subscribe(Collections.singletonList(userId), tag, type, false, false);
    }

    private int subscribe(List<String> userIds, String tag, RCRTCIWMediaType type, boolean tiny, boolean subscribe) {
        FinLog.d(TAG, "[subscribe] --> tag=" + tag + " , type=" + type + " , tiny=" + tiny + " , subscribe=" + subscribe);
        // Null or empty ids, an empty tag or a null type are refused.
        if (userIds == null || userIds.isEmpty() || TextUtils.isEmpty(tag) || type == null) {
            return RCRTCIWErrorCode.PARAM_ERROR.getCode();
        }
        RCRTCRoom room = getRoom("subscribe");
        if (room == null) {
            return RCRTCIWErrorCode.NOT_IN_ROOM.getCode();
        }
        // LinkedHashMap keeps the caller's order, and a user id given twice ends up as one entry,
        // so that user is subscribed once.
        Map<String, List<RCRTCInputStream>> users = new LinkedHashMap<>();
        for (String userId : userIds) {
            List<RCRTCInputStream> streams = remoteStreams(room, userId, tag, type);
            // The first user that fails stops everything: with u1 present and u2 absent,
            // USER_NOT_FIND comes back and u1 is not subscribed either.
            if (check(streams) != RCRTCIWErrorCode.SUCCESS.getCode()) {
                return check(streams);
            }
            users.put(userId, streams);
        }
        // The tag picks the callback family: custom tags report onCustomStreamSubscribed or
        // onCustomStreamUnsubscribed with the tag, and the default tag reports onSubscribed or
        // onUnsubscribed.
        boolean custom = !RCRTCStream.DEFAULT_TAG.equals(tag);
        for (Map.Entry<String, List<RCRTCInputStream>> user : users.entrySet()) {
            String userId = user.getKey();
            if (subscribe) {
                // One SDK request goes out per user, each with its own callback, so each user's
                // outcome is reported separately.
                room.subscribe(user.getValue(), tiny, callback((listener, code, message) -> {
                    if (custom) {
                        listener.onCustomStreamSubscribed(userId, tag, type, code, message);
                    } else {
                        listener.onSubscribed(userId, type, code, message);
                    }
                }));
            } else {
                room.unsubscribe(user.getValue(), callback((listener, code, message) -> {
                    if (custom) {
                        listener.onCustomStreamUnsubscribed(userId, tag, type, code, message);
                    } else {
                        listener.onUnsubscribed(userId, type, code, message);
                    }
                }));
            }
        }
        return RCRTCIWErrorCode.SUCCESS.getCode();
    }

    public int subscribeLiveMix(RCRTCIWMediaType type, boolean tiny) {
        return subscribeLiveMix(type, tiny, true);
    }

    public int unsubscribeLiveMix(RCRTCIWMediaType type) {
        return subscribeLiveMix(type, false, false);
    }

    private int subscribeLiveMix(RCRTCIWMediaType type, boolean tiny, boolean subscribe) {
        FinLog.d(TAG, "[subscribeLiveMix] --> type=" + type + " , tiny=" + tiny + " , subscribe=" + subscribe);
        if (type == null) {
            return RCRTCIWErrorCode.PARAM_ERROR.getCode();
        }
        RCRTCRoom room = getRoom("subscribeLiveMix");
        if (room == null) {
            return RCRTCIWErrorCode.NOT_IN_ROOM.getCode();
        }
        // Live streams of every tag are taken, filtered by type only.
        List<RCRTCInputStream> streams = select(room.getLiveStreams(), null, type);
        if (streams.isEmpty()) {
            return RCRTCIWErrorCode.STREAM_NOT_FIND.getCode();
        }
        if (subscribe) {
            // The kept live views are given to the streams before the subscribe request goes out.
            attachLiveMixView(room);
            room.subscribe(streams, tiny, callback((listener, code, message) -> listener.onLiveMixSubscribed(type, code, message)));
        } else {
            room.unsubscribe(streams, callback((listener, code, message) -> listener.onLiveMixUnsubscribed(type, code, message)));
        }
        return RCRTCIWErrorCode.SUCCESS.getCode();
    }

    /**
     * Gives a remote user's streams of the tag the view and frame listeners kept for them.
     */
    private void attach(String userId, String tag) {
        RCRTCEngine rtcEngine = engine.getEngine();
        // Without a room or without the user nothing happens; the kept values wait in the maps for
        // onRemoteStreamsPublished.
        RCRTCRoom room = rtcEngine != null ? rtcEngine.getRoom() : null;
        List<RCRTCInputStream> streams = room != null ? room.getRemoteStreams(userId) : null;
        if (streams == null) {
            return;
        }
        String key = userId + "/" + tag;
        for (RCRTCInputStream stream : select(streams, tag, RCRTCIWMediaType.AUDIO_VIDEO)) {
            // Video streams get the view and video listener kept under the key; every other stream
            // gets the audio listener. A key with nothing kept yields null, which replaces what
            // the stream had, so after removeRemoteView the stream's view becomes null.
            if (stream.getMediaType() == RCRTCMediaType.VIDEO) {
                stream.setVideoView(remoteViews.get(key));
                stream.setVideoFrameListener(videoListeners.get(key));
            } else {
                stream.setAudioDataListener(audioListeners.get(key));
            }
        }
    }

    /**
     * Keeps the value under the user's tag, or drops it where null, and hands it to the streams.
     */
    private <T> int keep(String method, Map<String, T> map, String userId, String tag, T value) {
        FinLog.d(TAG, "[" + method + "] --> userId=" + userId + " , tag=" + tag + " , value=" + value);
        // An empty user id or tag is refused, and nothing is stored.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(tag)) {
            return RCRTCIWErrorCode.PARAM_ERROR.getCode();
        }
        // ConcurrentHashMap takes no null values, so null means removal rather than a stored null.
        if (value == null) {
            map.remove(userId + "/" + tag);
        } else {
            map.put(userId + "/" + tag, value);
        }
        // Streams that already exist get the change at once; later ones get it from
        // onRemoteStreamsPublished.
        attach(userId, tag);
        return RCRTCIWErrorCode.SUCCESS.getCode();
    }

    public int setRemoteView(String userId, RCRTCBaseView view) {
        // Setting refuses a null view, while removeRemoteView passes null on purpose to drop the
        // view.
        if (view == null) {
            return RCRTCIWErrorCode.PARAM_ERROR.getCode();
        }
        return keep("setRemoteView", remoteViews, userId, RCRTCStream.DEFAULT_TAG, view);
    }

    public int removeRemoteView(String userId) {
        return keep("removeRemoteView", remoteViews, userId, RCRTCStream.DEFAULT_TAG, null);
    }

    public int setRemoteCustomStreamView(String userId, String tag, RCRTCBaseView view) {
        if (view == null) {
            return RCRTCIWErrorCode.PARAM_ERROR.getCode();
        }
        return keep("setRemoteCustomStreamView", remoteViews, userId, tag, view);
    }

    public int removeRemoteCustomStreamView(String userId, String tag) {
        return keep("removeRemoteCustomStreamView", remoteViews, userId, tag, null);
    }

    public int setRemoteAudioReceivedListener(String userId, RCRTCIWOnReadableAudioFrameListener listener) {
        return setRemoteCustomAudioReceivedListener(userId, RCRTCStream.DEFAULT_TAG, listener);
    }

    public int setRemoteCustomAudioReceivedListener(String userId, String tag, RCRTCIWOnReadableAudioFrameListener listener) {
        // The adapter shows the app a converted frame and hands the SDK frame's own bytes back, so
        // nothing the app's listener returns decides what goes on.
        return keep("setRemoteAudioReceivedListener", audioListeners, userId, tag, listener == null ? null : frame -> {
            listener.onAudioFrame(RCRTCIWrapper.toAudioFrame(frame));
            return frame.getBytes();
        });
    }

    public int setRemoteVideoProcessedListener(String userId, RCRTCIWOnReadableVideoFrameListener listener) {
        return setRemoteCustomVideoProcessedListener(userId, RCRTCStream.DEFAULT_TAG, listener);
    }

    public int setRemoteCustomVideoProcessedListener(String userId, String tag, RCRTCIWOnReadableVideoFrameListener listener) {
        // Each SDK video frame is converted before the app sees it; a null listener removes the
        // kept one.
        return keep("setRemoteVideoProcessedListener", videoListeners, userId, tag, listener == null ? null : frame -> listener.onVideoFrame(RCRTCIWrapper.toVideoFrame(frame)));
    }

    /**
     * The bytes the listener returns are what is played.
     */
    public int setRemoteAudioMixedListener(RCRTCIWOnWritableAudioFrameListener listener) {
        FinLog.d(TAG, "[setRemoteAudioMixedListener] --> listener=" + listener);
        RCRTCEngine rtcEngine = engine.getEngine();
        if (rtcEngine == null) {
            FinLog.e(TAG, "[setRemoteAudioMixedListener] --> RCRTCEngine is Null");
            // Here a missing engine gives ENGINE_DESTROYED.
            return RCRTCIWErrorCode.ENGINE_DESTROYED.getCode();
        }
        // The app listener's return value goes straight back to the SDK, and null clears it. This
        // listener belongs to the engine, not to a user, so clearRoomState leaves it in place and
        // release clears it.
        rtcEngine.setRemoteAudioDataListener(listener == null ? null : frame -> listener.onAudioFrame(RCRTCIWrapper.toAudioFrame(frame)));
        return RCRTCIWErrorCode.SUCCESS.getCode();
    }

    private void attachLiveMixView(RCRTCRoom room) {
        // Every live video stream gets liveMixView, null included, so a removed view is taken off.
        for (RCRTCInputStream stream : select(room.getLiveStreams(), null, RCRTCIWMediaType.VIDEO)) {
            stream.setVideoView(liveMixView);
        }
        RCRTCInputStream cdnStream = room.getInnerCdnStream();
        // Where there is no inner CDN stream, only the live streams are touched.
        if (cdnStream != null) {
            cdnStream.setVideoView(innerCdnView);
        }
    }

    public int setLiveMixView(RCRTCBaseView view) {
        // Each live-view setter keeps the other view as it is.
        return setLiveViews("setLiveMixView", view, innerCdnView);
    }

    public int removeLiveMixView() {
        return setLiveViews("removeLiveMixView", null, innerCdnView);
    }

    public int setLiveMixInnerCdnStreamView(RCRTCBaseView view) {
        return setLiveViews("setLiveMixInnerCdnStreamView", liveMixView, view);
    }

    public int removeLiveMixInnerCdnStreamView() {
        return setLiveViews("removeLiveMixInnerCdnStreamView", liveMixView, null);
    }

    private int setLiveViews(String method, RCRTCBaseView mixView, RCRTCBaseView cdnView) {
        FinLog.d(TAG, "[" + method + "] --> mixView=" + mixView + " , cdnView=" + cdnView);
        // The fields are set before the room check. Without a room, NOT_IN_ROOM comes back but the
        // views are kept and applied by a later subscribe.
        liveMixView = mixView;
        innerCdnView = cdnView;
        return withRoom(method, this::attachLiveMixView);
    }

    public int muteIStreamByUid(boolean mute, String userId, RCRTCIWMediaType type) {
        // mute comes first here but last in muteRemoteCustomStream.
        return muteRemoteCustomStream(userId, RCRTCStream.DEFAULT_TAG, type, mute);
    }

    public int muteRemoteCustomStream(String userId, String tag, RCRTCIWMediaType type, boolean mute) {
        FinLog.d(TAG, "[muteRemoteStream] --> userId=" + userId + " , tag=" + tag + " , type=" + type + " , mute=" + mute);
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(tag) || type == null) {
            return RCRTCIWErrorCode.PARAM_ERROR.getCode();
        }
        RCRTCRoom room = getRoom("muteRemoteStream");
        if (room == null) {
            return RCRTCIWErrorCode.NOT_IN_ROOM.getCode();
        }
        List<RCRTCInputStream> streams = remoteStreams(room, userId, tag, type);
        if (check(streams) != RCRTCIWErrorCode.SUCCESS.getCode()) {
            // Gives the same codes as subscribe: USER_NOT_FIND, STREAM_NOT_FIND or SUCCESS.
            return check(streams);
        }
        for (RCRTCInputStream stream : streams) {
            // Each matching stream is muted or unmuted; no callback reaches the app's listener
            // from this call.
            stream.mute(mute);
        }
        return RCRTCIWErrorCode.SUCCESS.getCode();
    }

    public int muteLiveMixStream(RCRTCIWMediaType type, boolean mute) {
        FinLog.d(TAG, "[muteLiveMixStream] --> type=" + type + " , mute=" + mute);
        if (type == null) {
            return RCRTCIWErrorCode.PARAM_ERROR.getCode();
        }
        return withRoom("muteLiveMixStream", room -> {
            // Unlike the remote mute, having no live stream is not an error: the loop does nothing
            // and SUCCESS comes back.
            for (RCRTCInputStream stream : select(room.getLiveStreams(), null, type)) {
                stream.mute(mute);
            }
        });
    }

    public int addLiveCdn(String url) {
        FinLog.d(TAG, "[addLiveCdn] --> url=" + url);
        if (TextUtils.isEmpty(url)) {
            return RCRTCIWErrorCode.PARAM_ERROR.getCode();
        }
        // The URL is echoed in onLiveCdnAdded, as removeLiveCdn echoes it in onLiveCdnRemoved.
        return withRoom("addLiveCdn", room -> room.addPublishStreamUrl(url, callback((listener, code, message) -> listener.onLiveCdnAdded(url, code, message))));
    }

    public int removeLiveCdn(String url) {
        FinLog.d(TAG, "[removeLiveCdn] --> url=" + url);
        if (TextUtils.isEmpty(url)) {
            return RCRTCIWErrorCode.PARAM_ERROR.getCode();
        }
        return withRoom("removeLiveCdn", room -> room.removePublishStreamUrl(url, callback((listener, code, message) -> listener.onLiveCdnRemoved(url, code, message))));
    }

    /**
     * Sends the whole mix config after one of its settings changed. Without a room the setting
     * is kept for later and NOT_IN_ROOM comes back.
     */
    private int sendMixConfig(String method, Outcome outcome) {
        return withRoom(method, room -> room.setMixConfig(mixConfig, callback(outcome)));
    }

    public int setMixLayoutMode(RCRTCIWLiveMixLayoutMode mode) {
        FinLog.d(TAG, "[setMixLayoutMode] --> mode=" + mode);
        if (mode == null) {
            return RCRTCIWErrorCode.PARAM_ERROR.getCode();
        }
        // The setting is written before the room check, so it is kept even when NOT_IN_ROOM comes
        // back; the mode maps by constant name.
        mixConfig.layoutMode = RCRTCMixConfig.LayoutMode.valueOf(mode.name());
        return sendMixConfig("setMixLayoutMode", (listener, code, message) -> listener.onLiveMixLayoutModeSet(code, message));
    }

    public int setMixRenderMode(RCRTCIWLiveMixRenderMode mode) {
        FinLog.d(TAG, "[setMixRenderMode] --> mode=" + mode);
        if (mode == null) {
            return RCRTCIWErrorCode.PARAM_ERROR.getCode();
        }
        mixConfig.renderMode = RCRTCMixConfig.RenderMode.valueOf(mode.name());
        return sendMixConfig("setMixRenderMode", (listener, code, message) -> listener.onLiveMixRenderModeSet(code, message));
    }

    public int setLiveMixBackgroundColor(int color) {
        FinLog.d(TAG, "[setLiveMixBackgroundColor] --> color=" + color);
        // The int goes on as an Android color, unchecked.
        mixConfig.backgroundColor = color;
        return sendMixConfig("setLiveMixBackgroundColor", (listener, code, message) -> listener.onLiveMixBackgroundColorSet(code, message));
    }

    public int setLiveMixBackgroundColor(int red, int green, int blue) {
        // OR-ing the three keeps the sign bit of any negative one, so one test catches all
        // negatives: red -1 gives -1. Anything above 255 fails the max test.
        if ((red | green | blue) < 0 || Math.max(red, Math.max(green, blue)) > 255) {
            return RCRTCIWErrorCode.PARAM_ERROR.getCode();
        }
        // Color.rgb makes an opaque color; for example, 255, 0, 0 gives 0xFFFF0000.
        return setLiveMixBackgroundColor(Color.rgb(red, green, blue));
    }

    public int setMixedCustomLayouts(List<RCRTCIWCustomLayout> layouts) {
        FinLog.d(TAG, "[setMixedCustomLayouts] --> layouts=" + layouts);
        if (layouts == null) {
            return RCRTCIWErrorCode.PARAM_ERROR.getCode();
        }
        // The new list replaces the old layouts entirely, and an empty list leaves none.
        mixConfig.customLayouts.clear();
        for (RCRTCIWCustomLayout layout : layouts) {
            RCRTCMixConfig.CustomLayout custom = new RCRTCMixConfig.CustomLayout();
            custom.userId = layout.getUserId();
            // A layout without a tag places the user's default stream.
            custom.tag = layout.getTag() != null ? layout.getTag() : RCRTCStream.DEFAULT_TAG;
            custom.x = layout.getX();
            custom.y = layout.getY();
            custom.width = layout.getWidth();
            custom.height = layout.getHeight();
            mixConfig.customLayouts.add(custom);
        }
        return sendMixConfig("setMixedCustomLayouts", (listener, code, message) -> listener.onLiveMixCustomLayoutsSet(code, message));
    }

    public int setMixedCustomAudios(List<String> userIds) {
        FinLog.d(TAG, "[setMixedCustomAudios] --> userIds=" + userIds);
        if (userIds == null) {
            return RCRTCIWErrorCode.PARAM_ERROR.getCode();
        }
        // Replaces the user list, and an empty list clears it.
        mixConfig.customAudios.clear();
        mixConfig.customAudios.addAll(userIds);
        return sendMixConfig("setMixedCustomAudios", (listener, code, message) -> listener.onLiveMixCustomAudiosSet(code, message));
    }

    public int setMixedAudioBitrate(int bitrate) {
        FinLog.d(TAG, "[setMixedAudioBitrate] --> bitrate=" + bitrate);
        // Zero and negative bitrates are refused, and nothing is stored.
        if (bitrate <= 0) {
            return RCRTCIWErrorCode.PARAM_ERROR.getCode();
        }
        mixConfig.audioBitrate = bitrate;
        return sendMixConfig("setMixedAudioBitrate", (listener, code, message) -> listener.onLiveMixAudioBitrateSet(code, message));
    }

    public int setMixedVideoBitrate(int bitrate, boolean tiny) {
        FinLog.d(TAG, "[setMixedVideoBitrate] --> bitrate=" + bitrate + " , tiny=" + tiny);
        if (bitrate <= 0) {
            return RCRTCIWErrorCode.PARAM_ERROR.getCode();
        }
        (tiny ? mixConfig.tinyVideo : mixConfig.video).bitrate = bitrate;
        // tiny chose which layout took the bitrate above, and it is echoed in the callback.
        return sendMixConfig("setMixedVideoBitrate", (listener, code, message) -> listener.onLiveMixVideoBitrateSet(tiny, code, message));
    }

    public int setMixedVideoResolution(int width, int height, boolean tiny) {
        FinLog.d(TAG, "[setMixedVideoResolution] --> width=" + width + " , height=" + height + " , tiny=" + tiny);
        if (width <= 0 || height <= 0) {
            return RCRTCIWErrorCode.PARAM_ERROR.getCode();
        }
        // tiny picks the tiny stream's layout; the other layout is left alone.
        RCRTCMixConfig.VideoLayout video = tiny ? mixConfig.tinyVideo : mixConfig.video;
        video.width = width;
        video.height = height;
        return sendMixConfig("setMixedVideoResolution", (listener, code, message) -> listener.onLiveMixVideoResolutionSet(tiny, code, message));
    }

    public int setMixedVideoFps(RCRTCIWVideoFps fps, boolean tiny) {
        FinLog.d(TAG, "[setMixedVideoFps] --> fps=" + fps + " , tiny=" + tiny);
        if (fps == null) {
            return RCRTCIWErrorCode.PARAM_ERROR.getCode();
        }
        (tiny ? mixConfig.tinyVideo : mixConfig.video).fps = fps.getFps();
        // The fps number, such as 24 for FPS_24, was stored above.
        return sendMixConfig("setMixedVideoFps", (listener, code, message) -> listener.onLiveMixVideoFpsSet(tiny, code, message));
    }

    public int publishCustomStream(RCRTCIWCustomStream customStream) {
        return publishCustomStream(customStream, true);
    }

    public int unpublishCustomStream(RCRTCIWCustomStream customStream) {
        return publishCustomStream(customStream, false);
    }

    private int publishCustomStream(RCRTCIWCustomStream customStream, boolean publish) {
        FinLog.d(TAG, "[publishCustomStream] --> customStream=" + customStream + " , publish=" + publish);
        if (customStream == null) {
            return RCRTCIWErrorCode.PARAM_ERROR.getCode();
        }
        // The tag is read once here and echoed in the callback.
        String tag = customStream.getStream().getTag();
        List<RCRTCOutputStream> streams = Collections.singletonList(customStream.getStream());
        return withRoom("publishCustomStream", room -> {
            if (publish) {
                room.publish(streams, callback((listener, code, message) -> listener.onCustomStreamPublished(tag, code, message)));
            } else {
                room.unpublish(streams, callback((listener, code, message) -> listener.onCustomStreamUnpublished(tag, code, message)));
            }
        });
    }

    public int requestJoinSubRoom(String roomId, String userId, String extra) {
        FinLog.d(TAG, "[requestJoinSubRoom] --> roomId=" + roomId + " , userId=" + userId);
        // extra is passed on as given, null included.
        if (TextUtils.isEmpty(roomId) || TextUtils.isEmpty(userId)) {
            return RCRTCIWErrorCode.PARAM_ERROR.getCode();
        }
        return withRoom("requestJoinSubRoom", room -> room.requestJoinSubRoom(roomId, userId, extra, callback((listener, code, message) -> listener.onJoinSubRoomRequested(roomId, userId, code, message))));
    }

    public int cancelJoinSubRoomRequest(String roomId, String userId, String extra) {
        FinLog.d(TAG, "[cancelJoinSubRoomRequest] --> roomId=" + roomId + " , userId=" + userId);
        if (TextUtils.isEmpty(roomId) || TextUtils.isEmpty(userId)) {
            return RCRTCIWErrorCode.PARAM_ERROR.getCode();
        }
        return withRoom("cancelJoinSubRoomRequest", room -> room.cancelJoinSubRoomRequest(roomId, userId, extra, callback((listener, code, message) -> listener.onJoinSubRoomRequestCanceled(roomId, userId, code, message))));
    }

    public int responseJoinSubRoomRequest(String roomId, String userId, boolean agree, String extra) {
        FinLog.d(TAG, "[responseJoinSubRoomRequest] --> roomId=" + roomId + " , userId=" + userId + " , agree=" + agree);
        if (TextUtils.isEmpty(roomId) || TextUtils.isEmpty(userId)) {
            return RCRTCIWErrorCode.PARAM_ERROR.getCode();
        }
        return withRoom("responseJoinSubRoomRequest", room -> room.responseJoinSubRoomRequest(roomId, userId, agree, extra, callback((listener, code, message) -> listener.onJoinSubRoomRequestResponded(roomId, userId, agree, code, message))));
    }

    public int joinSubRoom(String roomId) {
        FinLog.d(TAG, "[joinSubRoom] --> roomId=" + roomId);
        if (TextUtils.isEmpty(roomId)) {
            return RCRTCIWErrorCode.PARAM_ERROR.getCode();
        }
        return withRoom("joinSubRoom", room -> room.joinSubRoom(roomId, callback((listener, code, message) -> listener.onSubRoomJoined(roomId, code, message))));
    }

    public int leaveSubRoom(String roomId, boolean disband) {
        FinLog.d(TAG, "[leaveSubRoom] --> roomId=" + roomId + " , disband=" + disband);
        if (TextUtils.isEmpty(roomId)) {
            return RCRTCIWErrorCode.PARAM_ERROR.getCode();
        }
        // disband is passed on as given.
        return withRoom("leaveSubRoom", room -> room.leaveSubRoom(roomId, disband, callback((listener, code, message) -> listener.onSubRoomLeft(roomId, code, message))));
    }

    public int switchLiveRole(RCRTCIWRole role) {
        FinLog.d(TAG, "[switchLiveRole] --> role=" + role);
        if (role == null) {
            return RCRTCIWErrorCode.PARAM_ERROR.getCode();
        }
        // The role maps by constant name to RCRTCRoomRole and is echoed in onLiveRoleSwitched.
        return withRoom("switchLiveRole", room -> room.switchRole(RCRTCRoomRole.valueOf(role.name()), callback((listener, code, message) -> listener.onLiveRoleSwitched(role, code, message))));
    }

    public int enableLiveInnerCdn(boolean enable) {
        FinLog.d(TAG, "[enableLiveInnerCdn] --> enable=" + enable);
        // There is no argument check; enable is echoed in the callback.
        return withRoom("enableLiveInnerCdn", room -> room.enableInnerCdn(enable, callback((listener, code, message) -> listener.onLiveMixInnerCdnStreamEnabled(enable, code, message))));
    }

    public int subscribeLiveMixInnerCdnStream() {
        return subscribeLiveMixInnerCdnStream(true);
    }

    public int unsubscribeLiveMixInnerCdnStream() {
        return subscribeLiveMixInnerCdnStream(false);
    }

    private int subscribeLiveMixInnerCdnStream(boolean subscribe) {
        FinLog.d(TAG, "[subscribeLiveMixInnerCdnStream] --> subscribe=" + subscribe);
        RCRTCRoom room = getRoom("subscribeLiveMixInnerCdnStream");
        if (room == null) {
            return RCRTCIWErrorCode.NOT_IN_ROOM.getCode();
        }
        RCRTCInputStream stream = room.getInnerCdnStream();
        if (stream == null) {
            // Without an inner CDN stream, the call ends with STREAM_NOT_FIND.
            return RCRTCIWErrorCode.STREAM_NOT_FIND.getCode();
        }
        if (subscribe) {
            // The kept CDN view is set first, and the subscribe always passes false for tiny.
            stream.setVideoView(innerCdnView);
            room.subscribe(Collections.singletonList(stream), false, callback((listener, code, message) -> listener.onLiveMixInnerCdnStreamSubscribed(code, message)));
        } else {
            room.unsubscribe(Collections.singletonList(stream), callback((listener, code, message) -> listener.onLiveMixInnerCdnStreamUnsubscribed(code, message)));
        }
        return RCRTCIWErrorCode.SUCCESS.getCode();
    }

    /**
     * SDK事件: a remote user published streams; they get what was kept for them.
     */
    public void onRemoteStreamsPublished(String userId, List<RCRTCInputStream> streams) {
        for (RCRTCInputStream stream : streams) {
            // The owner is recorded before attach. attach runs once per stream, so two streams of
            // one tag apply the same kept values twice.
            streamOwners.put(stream.getStreamId(), userId);
            attach(userId, stream.getTag());
        }
    }

    public void onRemoteStreamsUnpublished(List<RCRTCInputStream> streams) {
        for (RCRTCInputStream stream : streams) {
            // Only ownership goes; views and listeners stay, so a re-publish gets them back.
            streamOwners.remove(stream.getStreamId());
        }
    }

    /**
     * SDK事件: a remote user left, and what was kept for that user goes.
     */
    public void onRemoteUserLeft(String userId) {
        // Keys starting with userId + "/" go: for u1 that removes "u1/screen" but not
        // "u10/screen".
        for (Map<String, ?> map : new Map[]{remoteViews, videoListeners, audioListeners}) {
            map.keySet().removeIf(key -> key.startsWith(userId + "/"));
        }
        // Every stream id owned by the user is dropped.
        streamOwners.values().removeIf(userId::equals);
    }

    /**
     * SDK事件: this user is no longer in the room.
     */
    public void onKicked() {
        // Kick and leave clear the same state; the mix config stays until the next successful
        // join.
        clearRoomState();
    }

    /**
     * The user id of a remote stream, or null.
     */
    public String getUserId(String streamId) {
        // A null id returns null without reaching the map, whose get would throw
        // NullPointerException on a null key.
        return streamId == null ? null : streamOwners.get(streamId);
    }

    public void release() {
        RCRTCEngine rtcEngine = engine.getEngine();
        if (rtcEngine != null) {
            // The engine-wide mixed-audio listener is cleared first, because clearRoomState does
            // not touch it.
            rtcEngine.setRemoteAudioDataListener(null);
        }
        // leaveRoom clears the room's state itself
        if (rtcEngine != null && rtcEngine.getRoom() != null) {
            leaveRoom();
        } else {
            // Without a room, only the local state is cleared and no leave request goes out.
            clearRoomState();
        }
    }
}
