/*
 * Exercises RCRTCIWEngine under Robolectric against the RCRTCEngine singleton. Remote events are
 * injected through the SDK's room, mixer, effect and route objects, and each test checks both the
 * engine's return codes and the callbacks it fires. setUp creates a fresh engine with a media URL
 * and installs Recorder as its listener. tearDown destroys the engine and clears the shadow
 * cameras, so camera setups never carry over between tests. Recorder flattens each callback into a
 * string, so most assertions compare last() with text such as "published AUDIO_VIDEO 0", where the
 * trailing number is the callback's code.
 */
package cn.rongcloud.rtc.wrapper;

import static cn.rongcloud.rtc.wrapper.constants.RCRTCIWErrorCode.ENGINE_DESTROYED;
import static cn.rongcloud.rtc.wrapper.constants.RCRTCIWErrorCode.NOT_IN_ROOM;
import static cn.rongcloud.rtc.wrapper.constants.RCRTCIWErrorCode.PARAM_ERROR;
import static cn.rongcloud.rtc.wrapper.constants.RCRTCIWErrorCode.RTC_ENGINE_NOT_INIT;
import static cn.rongcloud.rtc.wrapper.constants.RCRTCIWErrorCode.STREAM_NOT_FIND;
import static cn.rongcloud.rtc.wrapper.constants.RCRTCIWErrorCode.SWITCH_CAMERA_ERROR;
import static cn.rongcloud.rtc.wrapper.constants.RCRTCIWErrorCode.USER_NOT_FIND;
import static cn.rongcloud.rtc.wrapper.constants.RCRTCIWMediaType.AUDIO;
import static cn.rongcloud.rtc.wrapper.constants.RCRTCIWMediaType.AUDIO_VIDEO;
import static cn.rongcloud.rtc.wrapper.constants.RCRTCIWMediaType.VIDEO;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.hardware.Camera;
import android.media.MediaMetadataRetriever;

import cn.rongcloud.rtc.api.RCRTCAudioRouteManager;
import cn.rongcloud.rtc.api.RCRTCEngine;
import cn.rongcloud.rtc.api.RCRTCMixConfig;
import cn.rongcloud.rtc.api.RCRTCRoom;
import cn.rongcloud.rtc.api.report.StatusBean;
import cn.rongcloud.rtc.api.report.StatusReport;
import cn.rongcloud.rtc.api.stream.RCRTCCameraOutputStream;
import cn.rongcloud.rtc.api.stream.RCRTCFileVideoOutputStream;
import cn.rongcloud.rtc.api.stream.RCRTCInputStream;
import cn.rongcloud.rtc.api.stream.RCRTCMicOutputStream;
import cn.rongcloud.rtc.audioroute.RCAudioRouteType;
import cn.rongcloud.rtc.base.RCRTCAudioFrame;
import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.base.RCRTCParamsType;
import cn.rongcloud.rtc.base.RCRTCVideoFrame;
import cn.rongcloud.rtc.base.RTCErrorCode;
import cn.rongcloud.rtc.wrapper.config.RCRTCIWAudioConfig;
import cn.rongcloud.rtc.wrapper.config.RCRTCIWVideoConfig;
import cn.rongcloud.rtc.wrapper.constants.RCRTCIWAudioDeviceType;
import cn.rongcloud.rtc.wrapper.constants.RCRTCIWAudioMixingMode;
import cn.rongcloud.rtc.wrapper.constants.RCRTCIWAudioQuality;
import cn.rongcloud.rtc.wrapper.constants.RCRTCIWCamera;
import cn.rongcloud.rtc.wrapper.constants.RCRTCIWCameraCaptureOrientation;
import cn.rongcloud.rtc.wrapper.constants.RCRTCIWErrorCode;
import cn.rongcloud.rtc.wrapper.constants.RCRTCIWLiveMixLayoutMode;
import cn.rongcloud.rtc.wrapper.constants.RCRTCIWMediaType;
import cn.rongcloud.rtc.wrapper.constants.RCRTCIWRole;
import cn.rongcloud.rtc.wrapper.constants.RCRTCIWVideoFps;
import cn.rongcloud.rtc.wrapper.constants.RCRTCIWVideoResolution;
import cn.rongcloud.rtc.wrapper.listener.IRCRTCIWAudioRouteingListener;
import cn.rongcloud.rtc.wrapper.listener.RCRTCIWListener;
import cn.rongcloud.rtc.wrapper.listener.RCRTCIWStatusListener;
import cn.rongcloud.rtc.wrapper.module.RCRTCIWCustomLayout;
import cn.rongcloud.rtc.wrapper.module.RCRTCIWVideoFrame;
import cn.rongcloud.rtc.wrapper.setup.RCRTCIWEngineSetup;
import cn.rongcloud.rtc.wrapper.setup.RCRTCIWRoomSetup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Robolectric supplies the application Context and the Camera and MediaMetadataRetriever shadows
 * that the tests configure.
 */
@RunWith(RobolectricTestRunner.class)
public class RCRTCIWEngineTest {

    /** Records the callbacks as "name arg arg…". */
    static class Recorder extends RCRTCIWListener {
        /**
         * Entries are appended in arrival order and the list is never cleared. Tests therefore
         * read the newest entry with last() or check membership with containsAll.
         */
        final List<String> events = new ArrayList<>();

        /**
         * Arrays.toString yields "[published, AUDIO_VIDEO, 0]", and the regex strips the brackets
         * and commas to leave "published AUDIO_VIDEO 0". Any comma or bracket inside an argument
         * is stripped too.
         */
        void log(Object... parts) {
            events.add(Arrays.toString(parts).replaceAll("[\\[\\],]", ""));
        }

        /**
         * The message string is dropped from every entry, so assertions see only the code.
         */
        @Override public void onRoomJoined(int code, String message) { log("joined", code); }
        @Override public void onRoomLeft(int code, String message) { log("left", code); }
        @Override public void onUserJoined(String userId) { log("userJoined", userId); }
        @Override public void onUserLeft(String userId) { log("userLeft", userId); }
        /**
         * The test expects a single AUDIO_VIDEO entry when a user publishes audio and video
         * together.
         */
        @Override public void onRemotePublished(String userId, RCRTCIWMediaType type) { log("remotePublished", userId, type); }
        @Override public void onRemoteCustomStreamPublished(String userId, String tag, RCRTCIWMediaType type) { log("remoteCustomPublished", userId, tag, type); }
        @Override public void onPublished(RCRTCIWMediaType type, int code, String message) { log("published", type, code); }
        @Override public void onUnpublished(RCRTCIWMediaType type, int code, String message) { log("unpublished", type, code); }
        @Override public void onSubscribed(String userId, RCRTCIWMediaType type, int code, String message) { log("subscribed", userId, type, code); }
        @Override public void onUnsubscribed(String userId, RCRTCIWMediaType type, int code, String message) { log("unsubscribed", userId, type, code); }
        @Override public void onLiveMixSubscribed(RCRTCIWMediaType type, int code, String message) { log("mixSubscribed", type, code); }
        @Override public void onCustomStreamPublished(String tag, int code, String message) { log("customPublished", tag, code); }
        @Override public void onCustomStreamSubscribed(String userId, String tag, RCRTCIWMediaType type, int code, String message) { log("customSubscribed", userId, tag, type, code); }
        @Override public void onCameraEnabled(boolean enable, int code, String message) { log("camera", enable, code); }
        @Override public void onCameraSwitched(RCRTCIWCamera camera, int code, String message) { log("switched", camera, code); }
        @Override public void onLiveCdnAdded(String url, int code, String message) { log("cdnAdded", url, code); }
        @Override public void onLiveMixLayoutModeSet(int code, String message) { log("layoutMode", code); }
        @Override public void onLiveMixVideoResolutionSet(boolean tiny, int code, String message) { log("resolution", tiny, code); }
        @Override public void onLiveMixInnerCdnStreamEnabled(boolean enable, int code, String message) { log("innerCdn", enable, code); }
        @Override public void onLiveMixInnerCdnStreamSubscribed(int code, String message) { log("innerCdnSubscribed", code); }
        @Override public void onLiveRoleSwitched(RCRTCIWRole role, int code, String message) { log("role", role, code); }
        @Override public void onAudioEffectCreated(int effectId, int code, String message) { log("effectCreated", effectId, code); }
        @Override public void onAudioEffectFinished(int effectId) { log("effectFinished", effectId); }
        @Override public void onAudioMixingStarted() { log("mixingStarted"); }
        @Override public void onAudioMixingPaused() { log("mixingPaused"); }
        @Override public void onAudioMixingFinished() { log("mixingFinished"); }
        @Override public void onJoinSubRoomRequested(String roomId, String userId, int code, String message) { log("requested", roomId, userId, code); }
        @Override public void onJoinSubRoomRequestCanceled(String roomId, String userId, int code, String message) { log("canceled", roomId, userId, code); }
        /**
         * Unlike requested and canceled, this entry leaves out the user id, so it reads "responded
         * room3 true 0".
         */
        @Override public void onJoinSubRoomRequestResponded(String roomId, String userId, boolean agree, int code, String message) { log("responded", roomId, agree, code); }
        @Override public void onJoinSubRoomRequestReceived(String roomId, String userId, String extra) { log("requestReceived", roomId, userId, extra); }
        @Override public void onSubRoomJoined(String roomId, int code, String message) { log("subJoined", roomId, code); }
        @Override public void onSubRoomLeft(String roomId, int code, String message) { log("subLeft", roomId, code); }
    }

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * This is the same singleton the engine drives, so the tests inspect and trigger its state
     * directly.
     */
    private final RCRTCEngine sdk = RCRTCEngine.getInstance();
    private final Recorder recorder = new Recorder();
    /**
     * Not final, because createAndDestroy swaps in a newly created engine and tearDown must
     * destroy that one.
     */
    private RCRTCIWEngine engine;

    @Before
    public void setUp() {
        // The URL becomes the SDK's media server URL; the audio and video setups are left null.
        engine = RCRTCIWEngine.create(context, new RCRTCIWEngineSetup("https://media.test", null, null));
        engine.setListener(recorder);
    }

    @After
    public void tearDown() {
        // createAndDestroy and customFileStreams already destroy the engine inside the test, so
        // here it is destroyed a second time.
        engine.destroy();
        // This removes the cameras added by addCamera. noCameraFacingTheSideAsked relies on
        // starting with no cameras.
        ShadowCamera.clearCameraInfo();
    }

    /**
     * Converts a wrapper error enum into the int that the engine methods return, for direct
     * comparison with their results.
     */
    private static int code(RCRTCIWErrorCode code) {
        return code.getCode();
    }

    /**
     * Returns the newest recorded callback. If nothing has been recorded yet, ArrayList.get(-1)
     * throws IndexOutOfBoundsException.
     */
    private String last() {
        return recorder.events.get(recorder.events.size() - 1);
    }

    /**
     * Joins "room1" with the given role and fails the test on a non-zero code. It returns the
     * SDK's current room so the caller can inject remote users and inspect streams.
     */
    private RCRTCRoom join(RCRTCIWRole role) {
        assertEquals(0, engine.joinRoom("room1", new RCRTCIWRoomSetup(role)));
        return sdk.getRoom();
    }

    /**
     * Registers a shadow camera under the given id and facing so the engine's camera lookups can
     * find it.
     */
    private static void addCamera(int id, int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        ShadowCamera.addCameraInfo(id, info);
    }

    /**
     * Writes the single byte 1 into a new temp file, so the URI handed to the engine points at an
     * existing, non-empty file.
     */
    private static File file(String name) throws Exception {
        File file = File.createTempFile(name, ".bin");
        Files.write(file.toPath(), new byte[]{1});
        return file;
    }

    /**
     * While an engine is alive, create returns that same instance. After destroy, the SDK is
     * uninitialized and a new create builds a different engine.
     */
    @Test
    public void createAndDestroy() {
        assertEquals("https://media.test", sdk.getMediaServerUrl());
        // A second create ignores its null setup and returns the live instance.
        assertSame(engine, RCRTCIWEngine.create(context, null));
        engine.destroy();
        assertFalse(sdk.isInitialized());
        // After destroy, joinRoom returns ENGINE_DESTROYED and whichCamera returns null rather
        // than a camera value.
        assertEquals(code(ENGINE_DESTROYED), engine.joinRoom("room1", new RCRTCIWRoomSetup(RCRTCIWRole.MEETING_MEMBER)));
        assertNull(engine.whichCamera());
        RCRTCIWEngine fresh = RCRTCIWEngine.create(context, null);
        assertNotSame(engine, fresh);
        // Swapping the field makes tearDown destroy the new engine.
        engine = fresh;
        assertTrue(sdk.isInitialized());
        assertNotNull(join(RCRTCIWRole.MEETING_MEMBER));
    }

    @Test
    public void listenerAndStatsListener() {
        // With the listener cleared, enableCamera still returns 0, but nothing is recorded.
        engine.setListener(null);
        assertEquals(0, engine.enableCamera(false));
        assertTrue(recorder.events.isEmpty());
        List<String> stats = new ArrayList<>();
        // Only the two overridden callbacks record anything; the others fall back to the empty
        // defaults.
        engine.setStatsListener(new RCRTCIWStatusListener() {
            @Override public void onNetworkStats(int rtt, int sendBitrate, int receiveBitrate) { stats.add("rtt " + rtt); }
            @Override public void onRemoteVideoStats(String userId, int bitrate, int width, int height, int fps, double lost) { stats.add(userId + " " + width); }
        });
        RCRTCRoom room = join(RCRTCIWRole.MEETING_MEMBER);
        room.remoteUserJoined("u2");
        StatusReport report = new StatusReport();
        report.rtt = 40;
        StatusBean bean = new StatusBean();
        // The bean carries the remote video stream's id. The expected entry "u2 640" shows that
        // the stats come out under that stream's user.
        bean.id = room.remoteUserPublished("u2", "default", RCRTCMediaType.VIDEO).get(0).getStreamId();
        bean.frameWidth = 640;
        report.videoRcvs.add(bean);
        sdk.reportStatus(report);
        // One report yields the network entry first and then the remote video entry.
        assertEquals(Arrays.asList("rtt 40", "u2 640"), stats);
        // After the stats listener is cleared, the same report adds nothing, so the count stays at
        // 2.
        engine.setStatsListener(null);
        sdk.reportStatus(report);
        assertEquals(2, stats.size());
    }

    @Test
    public void joinLeaveAndSessionId() {
        // The session id is null before a join and again after a successful leave. While in the
        // room it matches the room's own session id.
        assertNull(engine.getSessionId());
        RCRTCRoom room = join(RCRTCIWRole.MEETING_MEMBER);
        assertEquals("joined 0", last());
        assertEquals(room.getSessionId(), engine.getSessionId());
        assertEquals(0, engine.leaveRoom());
        assertEquals("left 0", last());
        assertNull(engine.getSessionId());
    }

    @Test
    public void publishAndUnpublish() {
        RCRTCRoom room = join(RCRTCIWRole.MEETING_MEMBER);
        // Publishing AUDIO_VIDEO adds the default mic stream and then the default camera stream,
        // in that order.
        assertEquals(0, engine.publish(AUDIO_VIDEO));
        assertEquals("published AUDIO_VIDEO 0", last());
        assertEquals(Arrays.asList(sdk.getDefaultAudioStream(), sdk.getDefaultVideoStream()), room.getPublishedStreams());
        // Unpublishing only VIDEO leaves the mic stream published.
        assertEquals(0, engine.unpublish(VIDEO));
        assertEquals("unpublished VIDEO 0", last());
        assertEquals(Collections.singletonList(sdk.getDefaultAudioStream()), room.getPublishedStreams());
    }

    @Test
    public void subscribeWithRemoteViewsAndMutes() {
        RCRTCRoom room = join(RCRTCIWRole.MEETING_MEMBER);
        RCRTCIWView view = new RCRTCIWView(context);
        // The view is set before u2 joins or publishes. It still ends up on u2's video stream once
        // that stream appears, as the assertSame check confirms.
        assertEquals(0, engine.setRemoteView("u2", view));
        room.remoteUserJoined("u2");
        // The streams come back in the order of the types given, so index 0 is audio and index 1
        // is video.
        List<RCRTCInputStream> streams = room.remoteUserPublished("u2", "default", RCRTCMediaType.AUDIO, RCRTCMediaType.VIDEO);
        assertTrue(recorder.events.containsAll(Arrays.asList("userJoined u2", "remotePublished u2 AUDIO_VIDEO")));
        assertSame(view, streams.get(1).getVideoView());
        assertEquals(0, engine.subscribe("u2", AUDIO_VIDEO));
        assertEquals("subscribed u2 AUDIO_VIDEO 0", last());
        assertTrue(room.isSubscribed(streams.get(0)) && room.isSubscribed(streams.get(1)));
        // Muting AUDIO mutes only the audio stream; the video stream stays unmuted.
        assertEquals(0, engine.muteRemoteStream("u2", AUDIO, true));
        assertTrue(streams.get(0).isMute());
        assertFalse(streams.get(1).isMute());
        assertEquals(0, engine.unsubscribe("u2", VIDEO));
        assertEquals("unsubscribed u2 VIDEO 0", last());
        assertFalse(room.isSubscribed(streams.get(1)));
        // A remote leave fires userLeft with that user's id.
        room.remoteUserLeft("u2");
        assertEquals("userLeft u2", last());
    }

    @Test
    public void liveMixForAnAudienceWithTheInnerCdnStream() {
        // An audience subscribes to the room's mixed live streams, not to the host's own streams.
        RCRTCRoom room = join(RCRTCIWRole.LIVE_AUDIENCE);
        room.remoteUserJoined("host");
        room.remoteUserPublished("host", "default", RCRTCMediaType.AUDIO, RCRTCMediaType.VIDEO);
        RCRTCIWView view = new RCRTCIWView(context);
        assertEquals(0, engine.setLiveMixView(view));
        assertEquals(0, engine.subscribeLiveMix(AUDIO_VIDEO));
        assertEquals("mixSubscribed AUDIO_VIDEO 0", last());
        // As with remote streams, index 0 is the audio stream and index 1 the video stream, which
        // holds the mix view.
        List<RCRTCInputStream> mix = room.getLiveStreams();
        assertTrue(room.isSubscribed(mix.get(0)) && room.isSubscribed(mix.get(1)));
        assertSame(view, mix.get(1).getVideoView());
        // The inner CDN stream is enabled, given a view and subscribed, in that order. The same
        // view object is reused for it and for the mix.
        assertEquals(0, engine.enableLiveMixInnerCdnStream(true));
        assertEquals("innerCdn true 0", last());
        assertEquals(0, engine.setLiveMixInnerCdnStreamView(view));
        assertEquals(0, engine.subscribeLiveMixInnerCdnStream());
        assertEquals("innerCdnSubscribed 0", last());
        assertTrue(room.isSubscribed(room.getInnerCdnStream()));
        assertSame(view, room.getInnerCdnStream().getVideoView());
    }

    @Test
    public void liveMixSettingsAndCdnForABroadcaster() {
        RCRTCRoom room = join(RCRTCIWRole.LIVE_BROADCASTER);
        assertEquals(0, engine.setLiveMixLayoutMode(RCRTCIWLiveMixLayoutMode.CUSTOM));
        assertEquals("layoutMode 0", last());
        // The layout reaches the room's mix config unchanged, as the userId check shows.
        assertEquals(0, engine.setLiveMixCustomLayouts(Collections.singletonList(new RCRTCIWCustomLayout("u2", null, 0, 0, 320, 240))));
        // With the flag true, the 360 by 640 size goes into the mix config's tinyVideo, so its
        // height reads 640.
        assertEquals(0, engine.setLiveMixVideoResolution(360, 640, true));
        assertEquals("resolution true 0", last());
        RCRTCMixConfig config = room.getMixConfig();
        assertEquals(RCRTCMixConfig.LayoutMode.CUSTOM, config.layoutMode);
        assertEquals("u2", config.customLayouts.get(0).userId);
        assertEquals(640, config.tinyVideo.height);
        // Adding a CDN URL registers it among the room's publish URLs, and removing it empties
        // that list again.
        assertEquals(0, engine.addLiveCdn("rtmp://cdn/a"));
        assertEquals("cdnAdded rtmp://cdn/a 0", last());
        assertEquals(Collections.singletonList("rtmp://cdn/a"), room.getPublishStreamUrls());
        assertEquals(0, engine.removeLiveCdn("rtmp://cdn/a"));
        assertTrue(room.getPublishStreamUrls().isEmpty());
    }

    @Test
    public void localAudio() {
        RCRTCMicOutputStream mic = sdk.getDefaultAudioStream();
        // The builder's MUSIC_HIGH quality and recording volume of 80 are applied to the default
        // mic stream before any room is joined.
        assertEquals(0, engine.setAudioConfig(RCRTCIWAudioConfig.create().setQuality(RCRTCIWAudioQuality.MUSIC_HIGH).setRecordingVolume(80)));
        assertEquals(RCRTCParamsType.AudioQuality.MUSIC_HIGH, mic.getAudioQuality());
        assertEquals(80, mic.getRecordingVolume());
        // Overwrites the recording volume set by the config, changing it from 80 to 30.
        engine.adjustLocalVolume(30);
        assertEquals(30, mic.getRecordingVolume());
        // Disabling the microphone and muting local audio are separate states on the mic stream,
        // read through different getters.
        assertEquals(0, engine.enableMicrophone(false));
        assertTrue(mic.isMicrophoneDisable());
        assertEquals(0, engine.enableSpeaker(true));
        assertTrue(sdk.isSpeakerEnabled());
        assertEquals(0, engine.muteLocalStream(AUDIO, true));
        assertTrue(mic.isMute());
    }

    @Test
    public void camera() {
        // With back as id 0 and front as id 1, enableCamera(true) with no side given opens the
        // front camera, as whichCamera then shows.
        addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK);
        addCamera(1, Camera.CameraInfo.CAMERA_FACING_FRONT);
        RCRTCCameraOutputStream camera = sdk.getDefaultVideoStream();
        // RESOLUTION_1280_720 gives the camera config a height of 720, and mirroring sets the
        // encoder mirror flag.
        assertEquals(0, engine.setVideoConfig(RCRTCIWVideoConfig.create().setResolution(RCRTCIWVideoResolution.RESOLUTION_1280_720).setMirror(true)));
        assertEquals(720, camera.getVideoConfig().getHeight());
        assertTrue(camera.isEncoderMirror());
        assertEquals(0, engine.enableCamera(true));
        assertEquals("camera true 0", last());
        assertEquals(RCRTCIWCamera.FRONT, engine.whichCamera());
        // Switching from FRONT reports BACK with code 0.
        assertEquals(0, engine.switchCamera());
        assertEquals("switched BACK 0", last());
        assertEquals(0, engine.switchToCamera(RCRTCIWCamera.FRONT));
        assertEquals(RCRTCIWCamera.FRONT, engine.whichCamera());
        assertTrue(engine.isCameraExposurePositionSupported());
        // The focus point is stored exactly as given, here 0.5 and 0.25.
        assertEquals(0, engine.setCameraFocusPositionInPreview(0.5f, 0.25f));
        assertArrayEquals(new float[]{0.5f, 0.25f}, camera.getCameraFocusPosition(), 0);
        // LANDSCAPE_LEFT maps to a frame orientation of 90.
        assertEquals(0, engine.setCameraCaptureOrientation(RCRTCIWCameraCaptureOrientation.LANDSCAPE_LEFT));
        assertEquals(90, camera.getFrameOrientation());
        RCRTCIWView view = new RCRTCIWView(context);
        assertEquals(0, engine.setLocalView(view));
        assertSame(view, camera.getVideoView());
        // The return code is not checked here; only the camera stream's mute flag is checked.
        engine.muteLocalStream(VIDEO, true);
        assertTrue(camera.isMute());
        // Disabling leaves no camera active, so whichCamera reports NONE. A destroyed engine
        // reports null instead.
        assertEquals(0, engine.enableCamera(false, RCRTCIWCamera.BACK));
        assertEquals(RCRTCIWCamera.NONE, engine.whichCamera());
    }

    @Test
    public void audioEffects() throws Exception {
        URI uri = file("effect").toURI();
        // The caller picks the effect id, 7 here, and effectCreated echoes it back with code 0.
        assertEquals(0, engine.createAudioEffect(uri, 7));
        assertEquals("effectCreated 7 0", last());
        // The volume of 60 passed to play is what getAudioEffectVolume then reports.
        assertEquals(0, engine.playAudioEffect(7, 60, 1));
        assertEquals(60, engine.getAudioEffectVolume(7));
        // Finishing the effect on the SDK side fires effectFinished with the same id.
        sdk.getAudioEffectManager().finishEffect(7);
        assertEquals("effectFinished 7", last());
        assertEquals(0, engine.releaseAudioEffect(7));
        // Once released, id 7 is unknown, so playing it returns PARAM_ERROR.
        assertEquals(code(PARAM_ERROR), engine.playAudioEffect(7, 60, 1));
    }

    @Test
    public void audioMixing() throws Exception {
        File music = file("music");
        // The shadow retriever gives the temp file a duration of "3000", and
        // getAudioMixingDuration returns that as 3000.
        ShadowMediaMetadataRetriever.addMetadata(music.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        assertEquals(0, engine.startAudioMixing(music.toURI(), RCRTCIWAudioMixingMode.MIX, true, 1));
        assertEquals("mixingStarted", last());
        assertEquals(3000, engine.getAudioMixingDuration());
        // The position 0.5 is read back unchanged.
        assertEquals(0, engine.setAudioMixingPosition(0.5));
        assertEquals(0.5, engine.getAudioMixingPosition(), 0);
        assertEquals(0, engine.adjustAudioMixingVolume(70));
        assertEquals(70, engine.getAudioMixingPlaybackVolume());
        assertEquals(0, engine.pauseAudioMixing());
        assertEquals("mixingPaused", last());
        assertEquals(0, engine.resumeAudioMixing());
        // When the mixer finishes it fires mixingFinished. After that, pause returns
        // AUDIO_MIXING_NOT_START.
        sdk.getAudioMixer().finishMix();
        assertEquals("mixingFinished", last());
        assertEquals(code(RCRTCIWErrorCode.AUDIO_MIXING_NOT_START), engine.pauseAudioMixing());
    }

    @Test
    public void frameListeners() {
        RCRTCVideoFrame captured = new RCRTCVideoFrame(new byte[]{1}, 2, 2, 0);
        // The writable listener replaces the captured 2 by 2 frame. The sent frame carries the
        // data {9} and rotation 90, while width and height are copied from the input.
        engine.setLocalVideoProcessedListener(frame -> new RCRTCIWVideoFrame(new byte[]{9}, frame.getWidth(), frame.getHeight(), 90));
        RCRTCVideoFrame sent = sdk.getDefaultVideoStream().sendFrame(captured);
        assertArrayEquals(new byte[]{9}, sent.getData());
        assertEquals(90, sent.getRotation());
        List<byte[]> seen = new ArrayList<>();
        // The captured listener swaps the bytes for {5}. The read-only mixed listener then sees
        // {5}, which shows it receives the captured listener's output.
        engine.setLocalAudioCapturedListener(frame -> new byte[]{5});
        engine.setLocalAudioMixedListener(frame -> seen.add(frame.getBytes()));
        assertArrayEquals(new byte[]{5}, sdk.getDefaultAudioStream().captureAudioFrame(new RCRTCAudioFrame(new byte[]{1}, 1, 48000)));
        assertArrayEquals(new byte[]{5}, seen.get(0));
        // The remote mixed listener's return value, {6}, is what playRemoteAudio yields.
        engine.setRemoteAudioMixedListener(frame -> new byte[]{6});
        assertArrayEquals(new byte[]{6}, sdk.playRemoteAudio(new RCRTCAudioFrame(new byte[]{1}, 1, 48000)));
        RCRTCRoom room = join(RCRTCIWRole.MEETING_MEMBER);
        room.remoteUserJoined("u2");
        // This listener is set before u2 publishes video. Index 1 of seen is used because index 0
        // already holds the mixed audio bytes.
        engine.setRemoteVideoProcessedListener("u2", frame -> seen.add(frame.getData()));
        room.remoteUserPublished("u2", "default", RCRTCMediaType.VIDEO).get(0).receiveVideoFrame(captured);
        // assertSame shows that the remote listener receives the captured frame's own data array,
        // not a copy.
        assertSame(captured.getData(), seen.get(1));
    }

    @Test
    public void customFileStreams() throws Exception {
        RCRTCRoom room = join(RCRTCIWRole.MEETING_MEMBER);
        // The tag "movie" names the stream in every later custom-stream call.
        assertEquals(0, engine.createCustomStreamFromFile(file("movie").toURI(), "movie", true, true));
        // The config, view and mute set before publishing all carry over to the published stream.
        // Their return codes are not checked.
        engine.setCustomStreamVideoConfig("movie", RCRTCIWVideoConfig.create().setFps(RCRTCIWVideoFps.FPS_30));
        engine.setLocalCustomStreamView("movie", new RCRTCIWView(context));
        engine.muteLocalCustomStream("movie", true);
        assertEquals(0, engine.publishCustomStream("movie"));
        assertEquals("customPublished movie 0", last());
        // The file stream is the only stream published, so it sits at index 0.
        RCRTCFileVideoOutputStream stream = (RCRTCFileVideoOutputStream) room.getPublishedStreams().get(0);
        assertEquals(30, stream.getVideoConfig().getFps());
        assertNotNull(stream.getVideoView());
        assertTrue(stream.isMute());
        room.remoteUserJoined("u2");
        // A tag other than "default" makes the remote publication a custom stream, so the recorder
        // logs remoteCustomPublished instead of remotePublished.
        RCRTCInputStream remote = room.remoteUserPublished("u2", "screen", RCRTCMediaType.VIDEO).get(0);
        assertEquals("remoteCustomPublished u2 screen VIDEO", last());
        RCRTCIWView view = new RCRTCIWView(context);
        // This view is set after the remote publication and still ends up on the remote stream.
        assertEquals(0, engine.setRemoteCustomStreamView("u2", "screen", view));
        assertEquals(0, engine.subscribeCustomStream("u2", "screen", VIDEO, false));
        assertEquals("customSubscribed u2 screen VIDEO 0", last());
        assertSame(view, remote.getVideoView());
        // Destroying the engine releases the locally created file stream.
        engine.destroy();
        assertTrue(stream.isReleased());
    }

    @Test
    public void subRooms() {
        RCRTCRoom room = join(RCRTCIWRole.MEETING_MEMBER);
        // Both the requested and canceled entries echo the room id and user id with code 0.
        assertEquals(0, engine.requestJoinSubRoom("room2", "u9", true, "hi"));
        assertEquals("requested room2 u9 0", last());
        assertEquals(0, engine.cancelJoinSubRoomRequest("room2", "u9", ""));
        assertEquals("canceled room2 u9 0", last());
        // An incoming request surfaces as requestReceived with its room, user and extra text.
        room.receiveJoinSubRoomRequest("room3", "u8", "come");
        assertEquals("requestReceived room3 u8 come", last());
        assertEquals(0, engine.responseJoinSubRoomRequest("room3", "u8", true, false, ""));
        assertEquals("responded room3 true 0", last());
        // After an agreeing response, joining room3 succeeds.
        assertEquals(0, engine.joinSubRoom("room3"));
        assertEquals("subJoined room3 0", last());
        assertEquals(0, engine.leaveSubRoom("room3", true));
        assertEquals("subLeft room3 0", last());
        // The second join still returns 0, but its callback carries REQUEST_NOT_EXIST. The failure
        // shows up only in the callback code.
        assertEquals(0, engine.joinSubRoom("room3"));
        assertEquals("subJoined room3 " + RTCErrorCode.REQUEST_NOT_EXIST.getValue(), last());
    }

    @Test
    public void audioRouting() {
        List<RCRTCIWAudioDeviceType> routes = new ArrayList<>();
        // Only onAudioDeviceRouted records; onAudioDeviceRouteFailed is left empty.
        engine.startAudioRouteing(context, new IRCRTCIWAudioRouteingListener() {
            @Override public void onAudioDeviceRouted(RCRTCIWAudioDeviceType type) { routes.add(type); }
            @Override public void onAudioDeviceRouteFailed(RCRTCIWAudioDeviceType from, RCRTCIWAudioDeviceType to) { }
        });
        // Routing to HEADSET reports WIRED_HEADSET, and the reset then reports SPEAKER.
        RCRTCAudioRouteManager.getInstance().routeTo(RCAudioRouteType.HEADSET);
        assertEquals(0, engine.resetAudioRouteingState());
        assertEquals(Arrays.asList(RCRTCIWAudioDeviceType.WIRED_HEADSET, RCRTCIWAudioDeviceType.SPEAKER), routes);
        // After routing stops, a Bluetooth route adds nothing, so the list stays at two entries.
        assertEquals(0, engine.stopAudioRouteing());
        RCRTCAudioRouteManager.getInstance().routeTo(RCAudioRouteType.HEADSET_BLUETOOTH);
        assertEquals(2, routes.size());
    }

    @Test
    public void liveRoleSwitch() {
        RCRTCRoom room = join(RCRTCIWRole.LIVE_BROADCASTER);
        engine.publish(AUDIO);
        // Switching from broadcaster to audience unpublishes the audio stream published just
        // before.
        assertEquals(0, engine.switchLiveRole(RCRTCIWRole.LIVE_AUDIENCE));
        assertEquals("role LIVE_AUDIENCE 0", last());
        assertTrue(room.getPublishedStreams().isEmpty());
        // As an audience, publish is refused. The test checks the callback's ROLE_ERROR code, not
        // the return value.
        engine.publish(AUDIO);
        assertEquals("published AUDIO " + RTCErrorCode.ROLE_ERROR.getValue(), last());
    }

    @Test
    public void missingArgumentsUsersAndStreams() {
        // A null config, the NONE camera and an empty room id are each rejected with PARAM_ERROR
        // before any room is joined.
        assertEquals(code(PARAM_ERROR), engine.setAudioConfig(null));
        assertEquals(code(PARAM_ERROR), engine.enableCamera(true, RCRTCIWCamera.NONE));
        assertEquals(code(PARAM_ERROR), engine.joinRoom("", new RCRTCIWRoomSetup(RCRTCIWRole.MEETING_MEMBER)));
        // Publishing outside a room returns NOT_IN_ROOM.
        assertEquals(code(NOT_IN_ROOM), engine.publish(AUDIO));
        // Even outside a room, an unknown tag returns STREAM_NOT_FIND rather than NOT_IN_ROOM.
        assertEquals(code(STREAM_NOT_FIND), engine.publishCustomStream("nothing"));
        RCRTCRoom room = join(RCRTCIWRole.MEETING_MEMBER);
        // Subscribing to a user who never joined returns USER_NOT_FIND.
        assertEquals(code(USER_NOT_FIND), engine.subscribe("ghost", AUDIO));
        room.remoteUserJoined("u2");
        room.remoteUserPublished("u2", "default", RCRTCMediaType.AUDIO);
        // u2 published only audio, so asking for its video returns STREAM_NOT_FIND.
        assertEquals(code(STREAM_NOT_FIND), engine.subscribe("u2", VIDEO));
        // The inner CDN stream was never enabled here, so subscribing to it returns
        // STREAM_NOT_FIND.
        assertEquals(code(STREAM_NOT_FIND), engine.subscribeLiveMixInnerCdnStream());
        // A first colour component of 256 is rejected with PARAM_ERROR.
        assertEquals(code(PARAM_ERROR), engine.setLiveMixBackgroundColor(256, 0, 0));
    }

    @Test
    public void noCameraFacingTheSideAsked() {
        // With no cameras registered, the call returns 0, but the callback reports "camera false"
        // with CAMERA_ERROR.
        assertEquals(0, engine.enableCamera(true));
        assertEquals("camera false " + RTCErrorCode.CAMERA_ERROR.getValue(), last());
        addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK);
        // With only a back camera, asking for FRONT fails straight away with RTC_ENGINE_NOT_INIT
        // rather than through the callback.
        assertEquals(code(RTC_ENGINE_NOT_INIT), engine.enableCamera(true, RCRTCIWCamera.FRONT));
        assertEquals(code(SWITCH_CAMERA_ERROR), engine.switchToCamera(RCRTCIWCamera.FRONT));
        // switchCamera returns 0 and reports its failure only in the callback, as NONE with
        // SWITCH_CAMERA_ERROR.
        assertEquals(0, engine.switchCamera());
        assertEquals("switched NONE " + code(SWITCH_CAMERA_ERROR), last());
    }

    @Test
    public void cameraCachesResetByASuccessfulLeaveOnly() {
        addCamera(0, Camera.CameraInfo.CAMERA_FACING_FRONT);
        engine.enableCamera(true);
        // A failed leave outside a room keeps the cached FRONT camera.
        assertEquals(code(NOT_IN_ROOM), engine.leaveRoom());
        assertEquals(RCRTCIWCamera.FRONT, engine.whichCamera());
        join(RCRTCIWRole.MEETING_MEMBER);
        // Only a successful leave resets the camera, so whichCamera then reports NONE.
        assertEquals(0, engine.leaveRoom());
        assertEquals(RCRTCIWCamera.NONE, engine.whichCamera());
    }
}
