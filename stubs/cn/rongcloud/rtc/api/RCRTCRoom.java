/* Stand-in for the RTC SDK, which can't be had here. */
package cn.rongcloud.rtc.api;

import cn.rongcloud.rtc.api.callback.IRCRTCEngineEventListener;
import cn.rongcloud.rtc.api.callback.IRCRTCResultCallback;
import cn.rongcloud.rtc.api.stream.RCRTCInputStream;
import cn.rongcloud.rtc.api.stream.RCRTCOutputStream;
import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.base.RCRTCRoomRole;
import cn.rongcloud.rtc.base.RTCErrorCode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/** The joined room: its remote users and streams, what this user publishes and subscribes. */
public class RCRTCRoom {
    private final String roomId;
    private final String sessionId = UUID.randomUUID().toString();
    private RCRTCRoomRole role;
    private final Map<String, List<RCRTCInputStream>> remoteUsers = new LinkedHashMap<>();
    private final List<RCRTCInputStream> liveStreams;
    private final RCRTCInputStream innerCdnStream;
    private boolean innerCdnEnabled;
    private final List<RCRTCOutputStream> publishedStreams = new ArrayList<>();
    private final List<RCRTCInputStream> subscribedStreams = new ArrayList<>();
    private final List<String> publishStreamUrls = new ArrayList<>();
    private RCRTCMixConfig mixConfig;
    private final Set<String> sentRequests = new HashSet<>();
    private final Set<String> receivedRequests = new HashSet<>();
    private final Set<String> openSubRooms = new HashSet<>();
    private final Set<String> joinedSubRooms = new HashSet<>();

    RCRTCRoom(String roomId, RCRTCRoomRole role) {
        this.roomId = roomId;
        this.role = role;
        liveStreams = Arrays.asList(new RCRTCInputStream(roomId, "mix", RCRTCMediaType.AUDIO), new RCRTCInputStream(roomId, "mix", RCRTCMediaType.VIDEO));
        innerCdnStream = new RCRTCInputStream(roomId, "cdn", RCRTCMediaType.VIDEO);
    }

    public String getSessionId() {
        return sessionId;
    }

    /** The streams a remote user publishes, or null where no such user is in the room. */
    public List<RCRTCInputStream> getRemoteStreams(String userId) {
        List<RCRTCInputStream> streams = remoteUsers.get(userId);
        return streams == null ? null : Collections.unmodifiableList(streams);
    }

    /** The server's mix of the room, there while some remote user publishes. */
    public List<RCRTCInputStream> getLiveStreams() {
        for (List<RCRTCInputStream> streams : remoteUsers.values()) {
            if (!streams.isEmpty()) {
                return liveStreams;
            }
        }
        return Collections.emptyList();
    }

    /** The live mix as the inner CDN serves it, there while enabled. */
    public RCRTCInputStream getInnerCdnStream() {
        return innerCdnEnabled && !getLiveStreams().isEmpty() ? innerCdnStream : null;
    }

    public void enableInnerCdn(boolean enable, IRCRTCResultCallback callback) {
        innerCdnEnabled = enable;
        if (!enable) {
            subscribedStreams.remove(innerCdnStream);
        }
        callback.onSuccess();
    }

    /**
     * This stub sends no media and calls back at once; the SDK sends the streams to the server and
     * calls back when it answers.
     */
    public void publish(List<? extends RCRTCOutputStream> streams, IRCRTCResultCallback callback) {
        if (role == RCRTCRoomRole.LIVE_AUDIENCE) {
            callback.onFailed(RTCErrorCode.ROLE_ERROR);
            return;
        }
        for (RCRTCOutputStream stream : streams) {
            if (!publishedStreams.contains(stream)) {
                publishedStreams.add(stream);
            }
        }
        callback.onSuccess();
    }

    public void unpublish(List<? extends RCRTCOutputStream> streams, IRCRTCResultCallback callback) {
        if (!publishedStreams.containsAll(streams)) {
            callback.onFailed(RTCErrorCode.STREAM_NOT_EXIST);
            return;
        }
        publishedStreams.removeAll(streams);
        callback.onSuccess();
    }

    public List<RCRTCOutputStream> getPublishedStreams() {
        return Collections.unmodifiableList(publishedStreams);
    }

    /** tiny asks for the small video of the streams; the server sends what it has. */
    public void subscribe(List<RCRTCInputStream> streams, boolean tiny, IRCRTCResultCallback callback) {
        for (RCRTCInputStream stream : streams) {
            List<RCRTCInputStream> owner = remoteUsers.get(stream.getUserId());
            boolean live = getLiveStreams().contains(stream) || stream == getInnerCdnStream();
            if (!live && (owner == null || !owner.contains(stream))) {
                callback.onFailed(RTCErrorCode.STREAM_NOT_EXIST);
                return;
            }
        }
        for (RCRTCInputStream stream : streams) {
            if (!subscribedStreams.contains(stream)) {
                subscribedStreams.add(stream);
            }
        }
        callback.onSuccess();
    }

    public void unsubscribe(List<RCRTCInputStream> streams, IRCRTCResultCallback callback) {
        if (!subscribedStreams.containsAll(streams)) {
            callback.onFailed(RTCErrorCode.STREAM_NOT_EXIST);
            return;
        }
        subscribedStreams.removeAll(streams);
        callback.onSuccess();
    }

    public boolean isSubscribed(RCRTCInputStream stream) {
        return subscribedStreams.contains(stream);
    }

    public void addPublishStreamUrl(String url, IRCRTCResultCallback callback) {
        if (role != RCRTCRoomRole.LIVE_BROADCASTER) {
            callback.onFailed(RTCErrorCode.ROLE_ERROR);
            return;
        }
        if (!publishStreamUrls.contains(url)) {
            publishStreamUrls.add(url);
        }
        callback.onSuccess();
    }

    public void removePublishStreamUrl(String url, IRCRTCResultCallback callback) {
        if (role != RCRTCRoomRole.LIVE_BROADCASTER) {
            callback.onFailed(RTCErrorCode.ROLE_ERROR);
        } else if (!publishStreamUrls.remove(url)) {
            callback.onFailed(RTCErrorCode.PARAMETER_ERROR);
        } else {
            callback.onSuccess();
        }
    }

    public List<String> getPublishStreamUrls() {
        return Collections.unmodifiableList(publishStreamUrls);
    }

    public void setMixConfig(RCRTCMixConfig config, IRCRTCResultCallback callback) {
        if (role != RCRTCRoomRole.LIVE_BROADCASTER) {
            callback.onFailed(RTCErrorCode.ROLE_ERROR);
            return;
        }
        mixConfig = config;
        callback.onSuccess();
    }

    public RCRTCMixConfig getMixConfig() {
        return mixConfig;
    }

    /** Between broadcaster and audience of a live room; an audience publishes nothing. */
    public void switchRole(RCRTCRoomRole role, IRCRTCResultCallback callback) {
        if (this.role == RCRTCRoomRole.MEETING_MEMBER || role == RCRTCRoomRole.MEETING_MEMBER) {
            callback.onFailed(RTCErrorCode.ROLE_ERROR);
            return;
        }
        this.role = role;
        if (role == RCRTCRoomRole.LIVE_AUDIENCE) {
            publishedStreams.clear();
        }
        callback.onSuccess();
    }

    public void requestJoinSubRoom(String roomId, String userId, String extra, IRCRTCResultCallback callback) {
        if (roomId == null || userId == null || roomId.equals(this.roomId)) {
            callback.onFailed(RTCErrorCode.PARAMETER_ERROR);
            return;
        }
        sentRequests.add(roomId + "/" + userId);
        callback.onSuccess();
    }

    public void cancelJoinSubRoomRequest(String roomId, String userId, String extra, IRCRTCResultCallback callback) {
        result(sentRequests.remove(roomId + "/" + userId), callback);
    }

    /** Answers a request received from that room; an agreed one opens it to joinSubRoom. */
    public void responseJoinSubRoomRequest(String roomId, String userId, boolean agree, String extra, IRCRTCResultCallback callback) {
        boolean received = receivedRequests.remove(roomId + "/" + userId);
        if (received && agree) {
            openSubRooms.add(roomId);
        }
        result(received, callback);
    }

    public void joinSubRoom(String roomId, IRCRTCResultCallback callback) {
        result(openSubRooms.contains(roomId) && joinedSubRooms.add(roomId), callback);
    }

    /** disband closes the sub room, so that it can't be joined again without a new request. */
    public void leaveSubRoom(String roomId, boolean disband, IRCRTCResultCallback callback) {
        if (!joinedSubRooms.remove(roomId)) {
            callback.onFailed(RTCErrorCode.NOT_IN_ROOM);
            return;
        }
        if (disband) {
            openSubRooms.remove(roomId);
        }
        callback.onSuccess();
    }

    private static void result(boolean ok, IRCRTCResultCallback callback) {
        if (ok) {
            callback.onSuccess();
        } else {
            callback.onFailed(RTCErrorCode.REQUEST_NOT_EXIST);
        }
    }

    private IRCRTCEngineEventListener listener() {
        IRCRTCEngineEventListener listener = RCRTCEngine.getInstance().getEventListener();
        return listener != null && RCRTCEngine.getInstance().getRoom() == this ? listener : null;
    }

    /** The server's part: a remote user joins. */
    public void remoteUserJoined(String userId) {
        if (remoteUsers.containsKey(userId)) {
            return;
        }
        remoteUsers.put(userId, new ArrayList<>());
        if (listener() != null) {
            listener().onUserJoined(userId);
        }
    }

    /** The server's part: a remote user in the room publishes a stream of each type under a tag. */
    public List<RCRTCInputStream> remoteUserPublished(String userId, String tag, RCRTCMediaType... types) {
        List<RCRTCInputStream> streams = new ArrayList<>();
        List<RCRTCInputStream> owned = remoteUsers.get(userId);
        if (owned == null) {
            return streams;
        }
        for (RCRTCMediaType type : types) {
            streams.add(new RCRTCInputStream(userId, tag, type));
        }
        owned.addAll(streams);
        if (listener() != null) {
            listener().onRemoteUserPublishResource(userId, streams);
        }
        return streams;
    }

    /** The server's part: a remote user leaves; the streams go first. */
    public void remoteUserLeft(String userId) {
        List<RCRTCInputStream> streams = remoteUsers.remove(userId);
        if (streams == null) {
            return;
        }
        subscribedStreams.removeAll(streams);
        if (listener() != null) {
            if (!streams.isEmpty()) {
                listener().onRemoteUserUnpublishResource(userId, streams);
            }
            listener().onUserLeft(userId);
        }
    }

    /** The server's part: a user of another room asks this user to join it as a sub room. */
    public void receiveJoinSubRoomRequest(String roomId, String userId, String extra) {
        receivedRequests.add(roomId + "/" + userId);
        if (listener() != null) {
            listener().onJoinSubRoomRequestReceived(roomId, userId, extra);
        }
    }
}
