/*
 * Runs the wrapper engine through a live broadcast and prints the return code of each call and
 * each listener callback, so that the output can be read in call order. It registers a front
 * camera with Robolectric and creates the engine. As broadcaster it joins, enables the camera and
 * publishes. It then raises a guest's join and publish on the engine's underlying room so that it
 * can subscribe to them. Last it sets the mix layout, adds a CDN address, plays an effect, leaves,
 * destroys, and shows what joinRoom gives after destroy.
 */
package cn.rongcloud.rtc.wrapper;

import android.hardware.Camera;

import cn.rongcloud.rtc.api.RCRTCEngine;
import cn.rongcloud.rtc.api.RCRTCRoom;
import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.wrapper.constants.RCRTCIWLiveMixLayoutMode;
import cn.rongcloud.rtc.wrapper.constants.RCRTCIWMediaType;
import cn.rongcloud.rtc.wrapper.constants.RCRTCIWRole;
import cn.rongcloud.rtc.wrapper.setup.RCRTCIWEngineSetup;
import cn.rongcloud.rtc.wrapper.setup.RCRTCIWRoomSetup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

import java.io.File;

/**
 * Example: a live broadcast through the engine, with the stand-in playing a guest. Run with the
 * README's example command; surefire's patterns skip it.
 */
@RunWith(RobolectricTestRunner.class)
public class RtcExample {

    private static void print(String call, int code) {
        System.out.println(call + " -> " + code);
    }

    @Test
    public void run() throws Exception {
        // Robolectric's camera list stays empty until info is added, so a front-facing camera is
        // registered at index 0 before the engine is created.
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        RCRTCIWEngine engine = RCRTCIWEngine.create(RuntimeEnvironment.getApplication(), new RCRTCIWEngineSetup(null, null, null));
        // Each callback goes through the test's Recorder first, and then the newest entry of
        // events is printed. super.log must run before the print, or the line would show the
        // previous event or fail on an empty list.
        engine.setListener(new RCRTCIWEngineTest.Recorder() {
            @Override
            void log(Object... parts) {
                super.log(parts);
                System.out.println("  callback: " + events.get(events.size() - 1));
            }
        });
        print("joinRoom", engine.joinRoom("live", new RCRTCIWRoomSetup(RCRTCIWRole.LIVE_BROADCASTER)));
        print("enableCamera", engine.enableCamera(true));
        print("publish", engine.publish(RCRTCIWMediaType.AUDIO_VIDEO));
        // This is the room that joinRoom created. RCRTCRoom passes remote events to the engine's
        // listener only while it is still the engine's current room.
        RCRTCRoom room = RCRTCEngine.getInstance().getRoom();
        // The guest must join first: remoteUserPublished adds nothing and returns an empty list
        // for a user who is not in the room, and RCRTCRoom.subscribe rejects streams that have no
        // owner with STREAM_NOT_EXIST.
        room.remoteUserJoined("guest");
        room.remoteUserPublished("guest", "default", RCRTCMediaType.AUDIO, RCRTCMediaType.VIDEO);
        print("subscribe", engine.subscribe("guest", RCRTCIWMediaType.AUDIO_VIDEO));
        print("setLiveMixLayoutMode", engine.setLiveMixLayoutMode(RCRTCIWLiveMixLayoutMode.ADAPTIVE));
        print("addLiveCdn", engine.addLiveCdn("rtmp://cdn.example/live"));
        // A real file is created because RCRTCAudioEffectManager.preloadEffect fails with
        // FILE_NOT_FOUND for a path that is not an existing file. Effect id 1 is the one played on
        // the next line.
        File effect = File.createTempFile("effect", ".wav");
        print("createAudioEffect", engine.createAudioEffect(effect.toURI(), 1));
        print("playAudioEffect", engine.playAudioEffect(1, 80, 1));
        print("leaveRoom", engine.leaveRoom());
        engine.destroy();
        System.out.println("destroyed; joinRoom -> " + engine.joinRoom("live", new RCRTCIWRoomSetup(RCRTCIWRole.LIVE_BROADCASTER)));
    }
}
