/*
 * Implements the wrapper engine as a single shared object that turns wrapper-level calls into
 * calls on the underlying RCRTCEngine, its default microphone and camera streams, and three
 * helpers: a room wrapper, an audio-effect wrapper and an audio-mixer wrapper. Operations that are
 * routed to the engine or to a helper first check that it is still set, and return
 * ENGINE_DESTROYED when it is not, so a call after destroy yields a code instead of a
 * NullPointerException. Results are integer codes from RCRTCIWErrorCode. Asynchronous outcomes,
 * such as a camera start or switch, arrive later through the listener returned by getListener. The
 * instance also keeps a cached camera state and a tag-keyed map of locally created file streams,
 * and destroy clears both.
 */
package cn.rongcloud.rtc.wrapper;

import android.content.Context;
import android.text.TextUtils;

import cn.rongcloud.rtc.api.RCRTCAudioRouteManager;
import cn.rongcloud.rtc.api.RCRTCEngine;
import cn.rongcloud.rtc.api.RCRTCRoom;
import cn.rongcloud.rtc.api.callback.IRCRTCAudioDataListener;
import cn.rongcloud.rtc.api.callback.IRCRTCAudioRouteListener;
import cn.rongcloud.rtc.api.callback.IRCRTCResultDataCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCVideoOutputFrameListener;
import cn.rongcloud.rtc.api.stream.RCRTCCameraOutputStream;
import cn.rongcloud.rtc.api.stream.RCRTCFileVideoOutputStream;
import cn.rongcloud.rtc.api.stream.RCRTCMicOutputStream;
import cn.rongcloud.rtc.api.stream.RCRTCVideoStreamConfig;
import cn.rongcloud.rtc.api.stream.view.RCRTCBaseView;
import cn.rongcloud.rtc.audioroute.RCAudioRouteType;
import cn.rongcloud.rtc.base.RCRTCAudioFrame;
import cn.rongcloud.rtc.base.RCRTCVideoFrame;
import cn.rongcloud.rtc.base.RTCErrorCode;
import cn.rongcloud.rtc.core.CameraVideoCapturer;
import cn.rongcloud.rtc.utils.FinLog;
import cn.rongcloud.rtc.wrapper.config.RCRTCIWAudioConfig;
import cn.rongcloud.rtc.wrapper.config.RCRTCIWVideoConfig;
import cn.rongcloud.rtc.wrapper.constants.RCRTCIWAudioMixingMode;
import cn.rongcloud.rtc.wrapper.constants.RCRTCIWCamera;
import cn.rongcloud.rtc.wrapper.constants.RCRTCIWCameraCaptureOrientation;
import cn.rongcloud.rtc.wrapper.constants.RCRTCIWErrorCode;
import cn.rongcloud.rtc.wrapper.constants.RCRTCIWLiveMixLayoutMode;
import cn.rongcloud.rtc.wrapper.constants.RCRTCIWLiveMixRenderMode;
import cn.rongcloud.rtc.wrapper.constants.RCRTCIWMediaType;
import cn.rongcloud.rtc.wrapper.constants.RCRTCIWRole;
import cn.rongcloud.rtc.wrapper.constants.RCRTCIWStreamType;
import cn.rongcloud.rtc.wrapper.constants.RCRTCIWVideoFps;
import cn.rongcloud.rtc.wrapper.core.IRTCEngineForInternal;
import cn.rongcloud.rtc.wrapper.core.listenerimp.IRCRTCStatusReportListenerImpl;
import cn.rongcloud.rtc.wrapper.core.listenerimp.RTCEngineEventListenerImp;
import cn.rongcloud.rtc.wrapper.core.wrapper.RTCAudioEffectWrapper;
import cn.rongcloud.rtc.wrapper.core.wrapper.RTCAudioMixerWrapper;
import cn.rongcloud.rtc.wrapper.core.wrapper.RTCRoomWrapper;
import cn.rongcloud.rtc.wrapper.listener.IRCRTCIWAudioRouteingListener;
import cn.rongcloud.rtc.wrapper.listener.IRCRTCIWListener;
import cn.rongcloud.rtc.wrapper.listener.IRCRTCIWStatsListener;
import cn.rongcloud.rtc.wrapper.listener.RCRTCIWListener;
import cn.rongcloud.rtc.wrapper.listener.RCRTCIWOnReadableAudioFrameListener;
import cn.rongcloud.rtc.wrapper.listener.RCRTCIWOnReadableVideoFrameListener;
import cn.rongcloud.rtc.wrapper.listener.RCRTCIWOnWritableAudioFrameListener;
import cn.rongcloud.rtc.wrapper.listener.RCRTCIWOnWritableVideoFrameListener;
import cn.rongcloud.rtc.wrapper.listener.RCRTCIWStatusListener;
import cn.rongcloud.rtc.wrapper.module.RCRTCIWCustomLayout;
import cn.rongcloud.rtc.wrapper.module.RCRTCIWCustomStream;
import cn.rongcloud.rtc.wrapper.setup.RCRTCIWEngineSetup;
import cn.rongcloud.rtc.wrapper.setup.RCRTCIWRoomSetup;
import cn.rongcloud.rtc.wrapper.utils.RCCollections;

import io.rong.common.RLog;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Passes itself as the IRTCEngineForInternal argument to each helper wrapper and to the engine
 * event listener built in the constructor. Through that interface, those objects share getEngine
 * and getListener with the public API below.
 */
public final class RCRTCIWEngineImpl extends RCRTCIWEngine implements IRTCEngineForInternal {

    /**
     * Log tag used by every FinLog and RLog call in this class.
     */
    private static final String TAG = "RCRTCIWEngineImpl";

    /**
     * The single shared engine. newInstance sets it and destroy resets it to null, so a
     * newInstance call after destroy builds a completely new object with a newly initialised
     * RCRTCEngine.
     */
    private static RCRTCIWEngine instance;

    /**
     * Lazily creates the singleton with double-checked locking on the class object. The unlocked
     * check skips the lock once an instance exists. The second check inside the lock stops two
     * racing threads from each building one. Only the first call's context and setup are used.
     * Later calls return the existing engine and ignore their arguments until destroy has cleared
     * the instance.
     */
    static RCRTCIWEngine newInstance(Context context, RCRTCIWEngineSetup setup) {
        if (instance == null) {
            synchronized (RCRTCIWEngineImpl.class) {
                if (instance == null) {
                    instance = new RCRTCIWEngineImpl(context, setup);
                }
            }
        }
        return instance;
    }

    /**
     * User callback target; it may be null. Code that fires events should go through getListener,
     * which substitutes the logging proxy. setListener replaces this field, including with null,
     * and destroy clears it.
     */
    private IRCRTCIWListener listener;

    /**
     * 防止没有设置Listener时程序崩溃
     */
    private IRCRTCIWListener rtcListenerProxy = ((IRCRTCIWListener) Proxy.newProxyInstance(RCRTCIWEngineImpl.class.getClassLoader(), new Class[]{IRCRTCIWListener.class}, new InvocationHandler() {
        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // Every callback on the proxy, whatever its name or arguments, is only logged as an
            // error naming the method, and returns null. Events raised while no user listener is
            // set therefore reach no user code.
            RLog.e(TAG, "RCRTCIWListener is null method: " + method.getName());
            return null;
        }
    }));

    /**
     * 内部缓存摄像机状态
     */
    private boolean cameraStateCache = false;

    /**
     * 内部缓存摄像机
     */
    private RCRTCIWCamera cameraCache = RCRTCIWCamera.NONE;

    /**
     * RCRTCLib
     */
    private RCRTCEngine engine = RCRTCEngine.getInstance();

    /**
     * 房间包装类
     */
    private RTCRoomWrapper roomWrapper;

    /**
     * 音频效果包装类
     */
    private RTCAudioEffectWrapper audioEffectWrapper;

    /**
     * 背景音乐包装类
     */
    private RTCAudioMixerWrapper audioMixerWrapper;

    /**
     * 本地创建的自定义流集合
     */
    private ConcurrentHashMap<String, RCRTCIWCustomStream> customStreams;

    /**
     * Private and called only from newInstance. The media URL is set before init. All three
     * wrappers are built after init. The engine event listener is registered last, so it receives
     * an already constructed roomWrapper. The engine field was already filled by its initializer
     * from RCRTCEngine.getInstance(), which runs before this body.
     */
    private RCRTCIWEngineImpl(Context context, RCRTCIWEngineSetup setup) {
        super();

        /*
        初始化RCRTCEngine
         */
        if (setup != null && setup.getMediaUrl() != null) {
            // Applied before init. A null setup or a null media URL skips this call entirely.
            engine.setMediaServerUrl(setup.getMediaUrl());
        }
        // init runs even when setup is null. In that case the null is handed to
        // RCRTCIWrapper.toConfig as is.
        engine.init(context, RCRTCIWrapper.toConfig(setup));

        /*
        房间包装类初始化
         */
        if (setup != null) {
            // The room wrapper receives this engine plus the audio and video setup sections. It
            // later keeps the per-room state that most room, subscribe and live-mix calls delegate
            // to.
            roomWrapper = new RTCRoomWrapper(this, setup.getAudioSetup(), setup.getVideoSetup());
        } else {
            // Without a setup, both setup sections are passed as null.
            roomWrapper = new RTCRoomWrapper(this, null, null);
        }

        /*
        音效包装类
         */
        audioEffectWrapper = new RTCAudioEffectWrapper(this);

        /*
        背景音乐包装类
         */
        audioMixerWrapper = new RTCAudioMixerWrapper(this);

        /*
        设置RCRTCEngine监听
         */
        engine.registerEventListener(new RTCEngineEventListenerImp(this, roomWrapper));

        /*
        存储自定义流
         */
        customStreams = new ConcurrentHashMap<>();
    }

    /**
     * Public teardown. Afterwards the engine and helper fields are null. Methods that need them
     * return ENGINE_DESTROYED, or null or false for the query methods, and the next newInstance
     * builds a fresh engine.
     */
    @Override
    public void destroy() {
        onInternalDestroy();
    }

    /**
     * Tears down in a fixed order. It first clears the static instance and the user listener. It
     * then releases file-backed custom streams, the room wrapper, the effect wrapper and the mixer
     * wrapper, while the engine is still initialised. Only after all of them does it call
     * engine.unInit. Fields are nulled last, after every release call has run.
     */
    private void onInternalDestroy() {
        /*
        变量置空
         */
        instance = null;
        // With the listener cleared, any callback fired during the releases below goes to the
        // logging proxy instead of user code.
        listener = null;

        /*
        释放自定义流
         */
        if (customStreams != null) {
            // Only FILE-type entries get an explicit release call. Entries of any other type are
            // simply dropped by the clear that follows.
            for (RCRTCIWCustomStream customStream : customStreams.values()) {
                if (customStream.getType() == RCRTCIWStreamType.FILE) {
                    ((RCRTCFileVideoOutputStream) customStream.getStream()).release();
                }
            }
            customStreams.clear();
        }

        /*
        释放房间
         */
        if (roomWrapper != null) {
            // This and the other null guards let destroy run a second time on an already destroyed
            // object without throwing. The second pass only re-assigns fields that are already
            // null or reset.
            roomWrapper.release();
        }

        /*
        释放背景音效
         */
        if (audioEffectWrapper != null) {
            audioEffectWrapper.release();
        }

        /*
        释放背景配乐
         */
        if (audioMixerWrapper != null) {
            audioMixerWrapper.release();
        }

        /*
        关闭RCRTCEngine
         */
        if (engine != null) {
            // unInit comes after every wrapper release above.
            engine.unInit();
        }

        /*
        置空变量
         */
        customStreams = null;
        // The other methods test these null fields to report ENGINE_DESTROYED. customStreams
        // becomes null as well, so methods that read the map test engine or roomWrapper before
        // touching it.
        audioEffectWrapper = null;
        roomWrapper = null;
        audioMixerWrapper = null;
        // After this, getEngine returns null, which the stream, camera and custom-stream methods
        // turn into ENGINE_DESTROYED.
        engine = null;

        /*
        摄像头状态恢复
         */
        cameraStateCache = false;
        // Camera cache returns to its initial state: marked off, camera NONE.
        cameraCache = RCRTCIWCamera.NONE;
    }

    /**
     * Casts to the internal interface type and stores the result. Passing null removes the user
     * listener, and getListener then falls back to the logging proxy.
     */
    @Override
    public void setListener(RCRTCIWListener listener) {
        setListener((IRCRTCIWListener) listener);
    }

    /**
     * Same shape as setListener, but the listener is registered with the engine's status reporting
     * and a result code comes back.
     */
    @Override
    public int setStatsListener(RCRTCIWStatusListener listener) {
        return setStatsListener((IRCRTCIWStatsListener) listener);
    }

    /**
     * Requires a live engine. A null listener unregisters status reporting. Otherwise each call
     * builds a new IRCRTCStatusReportListenerImpl around the listener and the current roomWrapper,
     * and registers it.
     */
    private int setStatsListener(IRCRTCIWStatsListener listener) {
        FinLog.d(TAG, "[setStatusListener] --> listener=" + listener);
        RCRTCEngine rtcEngine = getEngine();
        if (rtcEngine == null) {
            FinLog.e(TAG, "[setStatusListener] --> RCRTCEngine is Null");
            return RCRTCIWErrorCode.ENGINE_DESTROYED.getCode();
        }
        if (listener == null) {
            rtcEngine.registerStatusReportListener(null);
        } else {
            rtcEngine.registerStatusReportListener(new IRCRTCStatusReportListenerImpl(roomWrapper, listener));
        }
        return RCRTCIWErrorCode.SUCCESS.getCode();
    }

    /**
     * No engine check, so a listener can be stored before or after destroy. The stored value is
     * not used by a destroyed engine.
     */
    private void setListener(IRCRTCIWListener listener) {
        FinLog.d(TAG, "[setListener] --> listener:" + listener);
        this.listener = listener;
    }

    /**
     * Never returns null. The field is read once into a local, so the null test and the return see
     * the same value even if another thread changes the field between them.
     */
    @Override
    public IRCRTCIWListener getListener() {
        IRCRTCIWListener ret = listener;
        return ret != null ? ret : rtcListenerProxy;
    }

    /**
     * Validation of roomId and config, and the join itself, happen in roomWrapper. This layer only
     * guards against a destroyed engine.
     */
    @Override
    public int joinRoom(String roomId, RCRTCIWRoomSetup config) {
        FinLog.d(TAG, "[joinRoom] --> roomId=" + roomId + " , config=" + config);
        if (roomWrapper == null) {
            FinLog.e(TAG, "[joinRoom] --> RTCRoomWrapper is Null");
            return RCRTCIWErrorCode.ENGINE_DESTROYED.getCode();
        }
        return roomWrapper.joinRoom(roomId, config);
    }

    /**
     * The camera cache is reset only when the room wrapper reports SUCCESS. On any other code the
     * cached state is kept, so whichCamera keeps reporting the camera it last saw.
     */
    @Override
    public int leaveRoom() {
        FinLog.d(TAG, "[leaveRoom]");
        if (roomWrapper == null) {
            return RCRTCIWErrorCode.ENGINE_DESTROYED.getCode();
        }
        int ret = roomWrapper.leaveRoom();
        if (ret == RCRTCIWErrorCode.SUCCESS.getCode()) {
            cameraStateCache = false;
            cameraCache = RCRTCIWCamera.NONE;
        }
        return ret;
    }

    /**
     * Forwards the media type to roomWrapper, which decides what to publish. No null check on type
     * is made here.
     */
    @Override
    public int publish(RCRTCIWMediaType type) {
        FinLog.d(TAG, "[publish] --> type=" + type);
        if (roomWrapper == null) {
            return RCRTCIWErrorCode.ENGINE_DESTROYED.getCode();
        }
        return roomWrapper.publish(type);
    }

    /**
     * Mirror of publish, with an error log when the engine has been destroyed.
     */
    @Override
    public int unpublish(RCRTCIWMediaType type) {
        FinLog.d(TAG, "[unpublish] --> type=" + type);
        if (roomWrapper == null) {
            FinLog.e(TAG, "[unpublish] --> RTCRoomWrapper is Null");
            return RCRTCIWErrorCode.ENGINE_DESTROYED.getCode();
        }
        return roomWrapper.unpublish(type);
    }

    /**
     * Defaults tiny to true. The short forms of setVideoConfig and of the live-mix bitrate,
     * resolution and fps setters default it to false instead.
     */
    @Override
    public int subscribe(List<String> userIds, RCRTCIWMediaType type) {
        return subscribe(userIds, type, true);
    }

    /**
     * A single user is wrapped in Collections.singletonList. A null userId therefore becomes a
     * one-element list holding null and is passed on unchanged.
     */
    @Override
    public int subscribe(String userId, RCRTCIWMediaType type) {
        return subscribe(Collections.singletonList(userId), type, true);
    }

    @Override
    public int subscribe(String userId, RCRTCIWMediaType type, boolean tiny) {
        return subscribe(Collections.singletonList(userId), type, tiny);
    }

    /**
     * All subscribe overloads end here. RCCollections.toString formats the ids only for the log
     * line. The list itself goes to roomWrapper.subscribeByUids as given.
     */
    @Override
    public int subscribe(List<String> userIds, RCRTCIWMediaType type, boolean tiny) {
        FinLog.d(TAG, "[subscribe] --> userIds=" + RCCollections.toString(userIds) + " , type=" + type + " , tiny=" + tiny);
        if (roomWrapper == null) {
            FinLog.e(TAG, "[subscribe] --> RTCRoomWrapper is Null");
            return RCRTCIWErrorCode.ENGINE_DESTROYED.getCode();
        }
        return roomWrapper.subscribeByUids(userIds, type, tiny);
    }

    /**
     * Same single-user wrapping as subscribe; a null userId is passed on inside the list.
     */
    @Override
    public int unsubscribe(String userId, RCRTCIWMediaType type) {
        return unsubscribe(Collections.singletonList(userId), type);
    }

    @Override
    public int unsubscribe(List<String> userIds, RCRTCIWMediaType type) {
        FinLog.d(TAG, "[unsubscribe] --> userIds=" + RCCollections.toString(userIds) + " , type=" + type);
        if (roomWrapper == null) {
            FinLog.e(TAG, "[unsubscribe] --> RTCRoomWrapper is Null");
            return RCRTCIWErrorCode.ENGINE_DESTROYED.getCode();
        }
        return roomWrapper.unsubscribeByUids(userIds, type);
    }

    /**
     * Defaults tiny to true, matching the subscribe overloads.
     */
    @Override
    public int subscribeLiveMix(RCRTCIWMediaType type) {
        return subscribeLiveMix(type, true);
    }

    /**
     * Only the type is logged; tiny is forwarded to roomWrapper.subscribeLiveMix without appearing
     * in the log.
     */
    @Override
    public int subscribeLiveMix(RCRTCIWMediaType type, boolean tiny) {
        FinLog.d(TAG, "[subscribeLiveMix] --> type=" + type);
        if (roomWrapper == null) {
            FinLog.e(TAG, "[subscribeLiveMix] --> RTCRoomWrapper is Null");
            return RCRTCIWErrorCode.ENGINE_DESTROYED.getCode();
        }
        return roomWrapper.subscribeLiveMix(type, tiny);
    }

    @Override
    public int unsubscribeLiveMix(RCRTCIWMediaType type) {
        FinLog.d(TAG, "[unsubscribeLiveMix] --> type=" + type);
        if (roomWrapper == null) {
            FinLog.e(TAG, "[unsubscribeLiveMix] --> RTCRoomWrapper is Null");
            return RCRTCIWErrorCode.ENGINE_DESTROYED.getCode();
        }
        return roomWrapper.unsubscribeLiveMix(type);
    }

    /**
     * Checks run in a fixed order. A null config returns PARAM_ERROR even on a destroyed engine. A
     * null engine then returns ENGINE_DESTROYED, and a missing default mic stream returns
     * RTC_ENGINE_NOT_INIT. Quality and scenario are converted and applied in one call. The
     * config's recording volume is then applied through the same stream call that
     * adjustLocalVolume uses.
     */
    @Override
    public int setAudioConfig(RCRTCIWAudioConfig config) {
        FinLog.d(TAG, "[setAudioConfig] --> config=" + config);
        if (config == null) {
            return RCRTCIWErrorCode.PARAM_ERROR.getCode();
        }
        RCRTCEngine rtcEngine = getEngine();
        if (rtcEngine == null) {
            FinLog.e(TAG, "[setAudioConfig] --> RCRTCEngine is Null");
            return RCRTCIWErrorCode.ENGINE_DESTROYED.getCode();
        }
        RCRTCMicOutputStream stream = rtcEngine.getDefaultAudioStream();
        if (stream == null) {
            FinLog.e(TAG, "[setAudioConfig] --> RCRTCMicOutputStream is Null");
            return RCRTCIWErrorCode.RTC_ENGINE_NOT_INIT.getCode();
        }
        stream.setAudioQuality(RCRTCIWrapper.toAudioQuality(config.getQuality()), RCRTCIWrapper.toAudioScenario(config.getScenario()));
        stream.adjustRecordingVolume(config.getRecordingVolume());
        return RCRTCIWErrorCode.SUCCESS.getCode();
    }

    @Override
    public int setVideoConfig(RCRTCIWVideoConfig config) {
        return setVideoConfig(config, false);
    }

    /**
     * With tiny true, only the tiny-stream config is set and the config's mirror flag is not
     * applied. With tiny false, both the main config and the encoder mirror are set. Each call
     * converts the config afresh through RCRTCIWrapper.toVideoStreamConfig.
     */
    @Override
    public int setVideoConfig(RCRTCIWVideoConfig config, boolean tiny) {
        FinLog.d(TAG, "[setVideoConfig] --> config=" + config);
        if (config == null) {
            return RCRTCIWErrorCode.PARAM_ERROR.getCode();
        }
        RCRTCEngine rtcEngine = getEngine();
        if (rtcEngine == null) {
            FinLog.e(TAG, "[setVideoConfig] --> RCRTCEngine is Null");
            return RCRTCIWErrorCode.ENGINE_DESTROYED.getCode();
        }
        RCRTCCameraOutputStream stream = rtcEngine.getDefaultVideoStream();
        if (stream == null) {
            FinLog.e(TAG, "[setVideoConfig] --> RCRTCCameraOutputStream is Null");
            return RCRTCIWErrorCode.RTC_ENGINE_NOT_INIT.getCode();
        }
        if (tiny) {
            stream.setTinyVideoConfig(RCRTCIWrapper.toVideoStreamConfig(config));
        } else {
            stream.setVideoConfig(RCRTCIWrapper.toVideoStreamConfig(config));
            stream.setEncoderMirror(config.isMirror());
        }
        return RCRTCIWErrorCode.SUCCESS.getCode();
    }

    /**
     * The stream call takes a disable flag, so the argument is inverted. For example, enable=true
     * calls setMicrophoneDisable(false).
     */
    @Override
    public int enableMicrophone(boolean enable) {
        FinLog.d(TAG, "[enableMicrophone] --> enable=" + enable);
        RCRTCEngine rtcEngine = getEngine();
        if (rtcEngine == null) {
            FinLog.e(TAG, "[enableMicrophone] --> RCRTCEngine is Null");
            return RCRTCIWErrorCode.ENGINE_DESTROYED.getCode();
        }
        RCRTCMicOutputStream stream = rtcEngine.getDefaultAudioStream();
        if (stream == null) {
            FinLog.e(TAG, "[enableMicrophone] --> RCRTCMicOutputStream is Null");
            return RCRTCIWErrorCode.RTC_ENGINE_NOT_INIT.getCode();
        }
        stream.setMicrophoneDisable(!enable);
        return RCRTCIWErrorCode.SUCCESS.getCode();
    }

    /**
     * Needs only the engine, not the default mic stream, so it can succeed where the mic-stream
     * methods return RTC_ENGINE_NOT_INIT.
     */
    @Override
    public int enableSpeaker(boolean enable) {
        FinLog.d(TAG, "[enableSpeaker] --> enable=" + enable);
        RCRTCEngine rtcEngine = getEngine();
        if (rtcEngine == null) {
            FinLog.e(TAG, "[enableSpeaker] --> RCRTCEngine is Null");
            return RCRTCIWErrorCode.ENGINE_DESTROYED.getCode();
        }
        rtcEngine.enableSpeaker(enable);
        return RCRTCIWErrorCode.SUCCESS.getCode();
    }

    /**
     * The volume is forwarded with no range check at this layer.
     */
    @Override
    public int adjustLocalVolume(int volume) {
        FinLog.d(TAG, "[adjustLocalVolume] --> volume=" + volume);
        RCRTCEngine rtcEngine = getEngine();
        if (rtcEngine == null) {
            FinLog.e(TAG, "[adjustLocalVolume] --> RCRTCEngine is Null");
            return RCRTCIWErrorCode.ENGINE_DESTROYED.getCode();
        }
        RCRTCMicOutputStream stream = rtcEngine.getDefaultAudioStream();
        if (stream == null) {
            FinLog.e(TAG, "[adjustLocalVolume] --> RCRTCMicOutputStream is Null");
            return RCRTCIWErrorCode.RTC_ENGINE_NOT_INIT.getCode();
        }
        stream.adjustRecordingVolume(volume);
        return RCRTCIWErrorCode.SUCCESS.getCode();
    }

    /**
     * Stopping is synchronous: the state cache is cleared and onCameraEnabled(false, SUCCESS, "")
     * fires before this method returns. Starting is asynchronous. The returned SUCCESS only means
     * the start was requested, and the outcome arrives later through onCameraEnabled from the
     * callback below.
     */
    @Override
    public int enableCamera(boolean enable) {
        FinLog.d(TAG, "[enableCamera] --> enable=" + enable);
        RCRTCEngine rtcEngine = getEngine();
        if (rtcEngine == null) {
            FinLog.e(TAG, "[enableCamera] --> RCRTCEngine is Null");
            return RCRTCIWErrorCode.ENGINE_DESTROYED.getCode();
        }
        RCRTCCameraOutputStream stream = rtcEngine.getDefaultVideoStream();
        if (stream == null) {
            FinLog.e(TAG, "[enableCamera] --> RCRTCCameraOutputStream is Null");
            return RCRTCIWErrorCode.RTC_ENGINE_NOT_INIT.getCode();
        }
        if (!enable) {
            stream.stopCamera();
            cameraStateCache = false;
            getListener().onCameraEnabled(cameraStateCache, RCRTCIWErrorCode.SUCCESS.getCode(), "");
        } else {
            // The start callback reports whether the opened camera faces front. That flag picks
            // FRONT or BACK for the cache, and the state is marked on before the listener is told.
            stream.startCamera(new IRCRTCResultDataCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean isFrontCamera) {
                    cameraStateCache = true;
                    cameraCache = isFrontCamera ? RCRTCIWCamera.FRONT : RCRTCIWCamera.BACK;
                    getListener().onCameraEnabled(cameraStateCache, RCRTCIWErrorCode.SUCCESS.getCode(), "");
                }

                @Override
                public void onFailed(RTCErrorCode errorCode) {
                    // Failure leaves both caches untouched and reports the current state with the
                    // engine's error value and reason. For example, with the front camera already
                    // running, a failed start reports onCameraEnabled(true, code, reason).
                    getListener().onCameraEnabled(cameraStateCache, errorCode.getValue(), errorCode.getReason());
                }
            });
        }
        return RCRTCIWErrorCode.SUCCESS.getCode();
    }

    /**
     * The camera argument is validated before anything else, even when disabling. null or NONE
     * returns PARAM_ERROR, so stopping through this overload still needs a real camera value.
     */
    @Override
    public int enableCamera(boolean enable, RCRTCIWCamera camera) {
        FinLog.d(TAG, "[enableCamera] --> enable=" + enable + " , camera=" + camera);

        if (camera == null || camera == RCRTCIWCamera.NONE) {
            return RCRTCIWErrorCode.PARAM_ERROR.getCode();
        }

        RCRTCEngine rtcEngine = getEngine();
        if (rtcEngine == null) {
            FinLog.e(TAG, "[enableCamera] --> RCRTCEngine is Null");
            return RCRTCIWErrorCode.ENGINE_DESTROYED.getCode();
        }
        RCRTCCameraOutputStream stream = rtcEngine.getDefaultVideoStream();
        if (stream == null) {
            FinLog.e(TAG, "[enableCamera] --> RCRTCCameraOutputStream is Null");
            return RCRTCIWErrorCode.RTC_ENGINE_NOT_INIT.getCode();
        }
        if (!enable) {
            stream.stopCamera();
            cameraStateCache = false;
            getListener().onCameraEnabled(cameraStateCache, RCRTCIWErrorCode.SUCCESS.getCode(), "");
        } else {
            // A -1 from toCameraID means no matching camera. This returns RTC_ENGINE_NOT_INIT
            // without starting anything, whereas switchToCamera returns SWITCH_CAMERA_ERROR for
            // the same case.
            int id = RCRTCIWrapper.toCameraID(camera);
            if (id == -1) {
                FinLog.e(TAG, "[enableCamera] --> Not Find Camera:" + camera);
                return RCRTCIWErrorCode.RTC_ENGINE_NOT_INIT.getCode();
            }
            // The cache is set from the isFrontCamera value the callback reports, not from the
            // camera that was requested.
            stream.startCamera(id, false, new IRCRTCResultDataCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean isFrontCamera) {
                    cameraStateCache = true;
                    cameraCache = isFrontCamera ? RCRTCIWCamera.FRONT : RCRTCIWCamera.BACK;
                    getListener().onCameraEnabled(cameraStateCache, RCRTCIWErrorCode.SUCCESS.getCode(), "");
                }

                @Override
                public void onFailed(RTCErrorCode errorCode) {
                    getListener().onCameraEnabled(cameraStateCache, errorCode.getValue(), errorCode.getReason());
                }
            });
        }
        return RCRTCIWErrorCode.SUCCESS.getCode();
    }

    /**
     * Toggles the camera through the stream and returns SUCCESS at once; the new side arrives
     * through onCameraSwitched. Only cameraCache changes here, not the on/off state. While the
     * camera is marked off, whichCamera still reports NONE after a switch.
     */
    @Override
    public int switchCamera() {
        FinLog.d(TAG, "[switchCamera]");
        RCRTCEngine rtcEngine = getEngine();
        if (rtcEngine == null) {
            FinLog.e(TAG, "[switchCamera] --> RCRTCEngine is Null");
            return RCRTCIWErrorCode.ENGINE_DESTROYED.getCode();
        }
        RCRTCCameraOutputStream stream = rtcEngine.getDefaultVideoStream();
        if (stream == null) {
            FinLog.e(TAG, "[switchCamera] --> RCRTCCameraOutputStream is Null");
            return RCRTCIWErrorCode.RTC_ENGINE_NOT_INIT.getCode();
        }
        stream.switchCamera(new CameraVideoCapturer.CameraSwitchHandler() {
            @Override
            public void onCameraSwitchDone(boolean isFrontCamera) {
                cameraCache = isFrontCamera ? RCRTCIWCamera.FRONT : RCRTCIWCamera.BACK;
                getListener().onCameraSwitched(cameraCache, RCRTCIWErrorCode.SUCCESS.getCode(), "");
            }

            @Override
            public void onCameraSwitchError(String errorDescription) {
                // On error, the previously cached camera is reported together with
                // SWITCH_CAMERA_ERROR and the stream's error description, and the cache is left
                // unchanged.
                getListener().onCameraSwitched(cameraCache, RCRTCIWErrorCode.SWITCH_CAMERA_ERROR.getCode(), errorDescription);
            }
        });
        return RCRTCIWErrorCode.SUCCESS.getCode();
    }

    /**
     * Only null is rejected up front. NONE goes through toCameraID, and a -1 result returns
     * SWITCH_CAMERA_ERROR before the stream is touched. Success and failure are then reported
     * through onCameraSwitched exactly as in switchCamera.
     */
    @Override
    public int switchToCamera(RCRTCIWCamera camera) {
        FinLog.d(TAG, "[switchToCamera] --> camera=" + camera);
        if (camera == null) {
            return RCRTCIWErrorCode.PARAM_ERROR.getCode();
        }

        RCRTCEngine rtcEngine = getEngine();
        if (rtcEngine == null) {
            FinLog.e(TAG, "[switchToCamera] --> RCRTCEngine is Null");
            return RCRTCIWErrorCode.ENGINE_DESTROYED.getCode();
        }
        RCRTCCameraOutputStream stream = rtcEngine.getDefaultVideoStream();
        if (stream == null) {
            FinLog.e(TAG, "[switchToCamera] --> RCRTCCameraOutputStream is Null");
            return RCRTCIWErrorCode.RTC_ENGINE_NOT_INIT.getCode();
        }
        int id = RCRTCIWrapper.toCameraID(camera);
        if (id == -1) {
            FinLog.e(TAG, "[switchToCamera] --> Not Find Camera:" + camera);
            return RCRTCIWErrorCode.SWITCH_CAMERA_ERROR.getCode();
        }
        stream.switchCamera(id, false, new CameraVideoCapturer.CameraSwitchHandler() {
            @Override
            public void onCameraSwitchDone(boolean isFrontCamera) {
                cameraCache = isFrontCamera ? RCRTCIWCamera.FRONT : RCRTCIWCamera.BACK;
                getListener().onCameraSwitched(cameraCache, RCRTCIWErrorCode.SUCCESS.getCode(), "");
            }

            @Override
            public void onCameraSwitchError(String errorDescription) {
                getListener().onCameraSwitched(cameraCache, RCRTCIWErrorCode.SWITCH_CAMERA_ERROR.getCode(), errorDescription);
            }
        });
        return RCRTCIWErrorCode.SUCCESS.getCode();
    }

    /**
     * Answers from the cache without asking the stream. It returns null when destroyed, NONE while
     * the camera is marked off, and otherwise the last camera reported by a start or switch
     * callback.
     */
    @Override
    public RCRTCIWCamera whichCamera() {
        FinLog.d(TAG, "[whichCamera]");
        RCRTCEngine rtcEngine = getEngine();
        if (rtcEngine == null) {
            FinLog.e(TAG, "[whichCamera] --> RCRTCEngine is Null");
            return null;
        }
        return cameraStateCache ? cameraCache : RCRTCIWCamera.NONE;
    }

    /**
     * A destroyed engine and a missing video stream both yield false, which a caller cannot tell
     * apart from a camera that lacks focus support.
     */
    @Override
    public boolean isCameraFocusSupported() {
        FinLog.d(TAG, "[isCameraFocusSupported]");
        RCRTCEngine rtcEngine = getEngine();
        if (rtcEngine == null) {
            FinLog.e(TAG, "[isCameraFocusSupported] --> RCRTCEngine is Null");
            return false;
        }
        RCRTCCameraOutputStream stream = rtcEngine.getDefaultVideoStream();
        if (stream == null) {
            FinLog.e(TAG, "[isCameraFocusSupported] --> RCRTCCameraOutputStream is Null");
            return false;
        }
        return stream.isCameraFocusSupported();
    }

    /**
     * Same false-on-failure pattern as isCameraFocusSupported, asking the stream about
     * exposure-point support instead.
     */
    @Override
    public boolean isCameraExposurePositionSupported() {
        FinLog.d(TAG, "[isCameraExposurePositionSupported]");
        RCRTCEngine rtcEngine = getEngine();
        if (rtcEngine == null) {
            FinLog.e(TAG, "[isCameraExposurePositionSupported] --> RCRTCEngine is Null");
            return false;
        }
        RCRTCCameraOutputStream stream = rtcEngine.getDefaultVideoStream();
        if (stream == null) {
            FinLog.e(TAG, "[isCameraExposurePositionSupported] --> RCRTCCameraOutputStream is Null");
            return false;
        }
        return stream.isCameraExposurePositionSupported();
    }

    /**
     * Coordinates are forwarded unchanged, with no range check at this layer, and SUCCESS only
     * means the stream accepted the call.
     */
    @Override
    public int setCameraFocusPositionInPreview(float x, float y) {
        FinLog.d(TAG, "[setCameraFocusPositionInPreview] --> x=" + x + " , y=" + y);
        RCRTCEngine rtcEngine = getEngine();
        if (rtcEngine == null) {
            FinLog.e(TAG, "[setCameraFocusPositionInPreview] --> RCRTCEngine is Null");
            return RCRTCIWErrorCode.ENGINE_DESTROYED.getCode();
        }
        RCRTCCameraOutputStream stream = rtcEngine.getDefaultVideoStream();
        if (stream == null) {
            FinLog.e(TAG, "[setCameraFocusPositionInPreview] --> RCRTCCameraOutputStream is Null");
            return RCRTCIWErrorCode.RTC_ENGINE_NOT_INIT.getCode();
        }
        stream.setCameraFocusPositionInPreview(x, y);
        return RCRTCIWErrorCode.SUCCESS.getCode();
    }

    /**
     * Same pattern as the focus setter, using the stream's exposure-point call.
     */
    @Override
    public int setCameraExposurePositionInPreview(float x, float y) {
        FinLog.d(TAG, "[setCameraExposurePositionInPreview] --> x=" + x + " , y=" + y);
        RCRTCEngine rtcEngine = getEngine();
        if (rtcEngine == null) {
            FinLog.e(TAG, "[setCameraExposurePositionInPreview] --> RCRTCEngine is Null");
            return RCRTCIWErrorCode.ENGINE_DESTROYED.getCode();
        }
        RCRTCCameraOutputStream stream = rtcEngine.getDefaultVideoStream();
        if (stream == null) {
            FinLog.e(TAG, "[setCameraExposurePositionInPreview] --> RCRTCCameraOutputStream is Null");
            return RCRTCIWErrorCode.RTC_ENGINE_NOT_INIT.getCode();
        }
        stream.setCameraExposurePositionInPreview(x, y);
        return RCRTCIWErrorCode.SUCCESS.getCode();
    }

    /**
     * The orientation enum is mapped to a concrete value using whether the stream's camera faces
     * front at the moment of this call. A later camera switch does not re-run this mapping.
     */
    @Override
    public int setCameraCaptureOrientation(RCRTCIWCameraCaptureOrientation orientation) {
        FinLog.d(TAG, "[setCameraCaptureOrientation] --> orientation=" + orientation);
        if (orientation == null) {
            return RCRTCIWErrorCode.PARAM_ERROR.getCode();
        }
        RCRTCEngine rtcEngine = getEngine();
        if (rtcEngine == null) {
            FinLog.e(TAG, "[setCameraCaptureOrientation] --> RCRTCEngine is Null");
            return RCRTCIWErrorCode.ENGINE_DESTROYED.getCode();
        }
        RCRTCCameraOutputStream stream = rtcEngine.getDefaultVideoStream();
        if (stream == null) {
            FinLog.e(TAG, "[setCameraCaptureOrientation] --> RCRTCCameraOutputStream is Null");
            return RCRTCIWErrorCode.RTC_ENGINE_NOT_INIT.getCode();
        }
        stream.setFrameOrientation(orientation.getOrientation(stream.isFrontCamera()));
        return RCRTCIWErrorCode.SUCCESS.getCode();
    }

    /**
     * RCRTCIWView is handed on as RCRTCBaseView, the type the stream's setVideoView takes.
     */
    @Override
    public int setLocalView(RCRTCIWView view) {
        return setLocalBaseView(view);
    }

    /**
     * A null view is rejected with PARAM_ERROR, even on a destroyed engine. Clearing goes through
     * removeLocalView, which passes null to the stream directly.
     */
    private int setLocalBaseView(RCRTCBaseView view) {
        FinLog.d(TAG, "[setLocalView] --> view=" + view);
        if (view == null) {
            return RCRTCIWErrorCode.PARAM_ERROR.getCode();
        }
        RCRTCEngine rtcEngine = getEngine();
        if (rtcEngine == null) {
            FinLog.e(TAG, "[setLocalView] --> RCRTCEngine is Null");
            return RCRTCIWErrorCode.ENGINE_DESTROYED.getCode();
        }
        RCRTCCameraOutputStream stream = rtcEngine.getDefaultVideoStream();
        if (stream == null) {
            FinLog.e(TAG, "[setLocalView] --> RCRTCCameraOutputStream is Null");
            return RCRTCIWErrorCode.RTC_ENGINE_NOT_INIT.getCode();
        }
        stream.setVideoView(view);
        return RCRTCIWErrorCode.SUCCESS.getCode();
    }

    @Override
    public int removeLocalView() {
        FinLog.d(TAG, "[removeLocalView]");
        RCRTCEngine rtcEngine = getEngine();
        if (rtcEngine == null) {
            FinLog.e(TAG, "[removeLocalView] --> RCRTCEngine is Null");
            return RCRTCIWErrorCode.ENGINE_DESTROYED.getCode();
        }
        RCRTCCameraOutputStream stream = rtcEngine.getDefaultVideoStream();
        if (stream == null) {
            FinLog.e(TAG, "[removeLocalView] --> RCRTCCameraOutputStream is Null");
            return RCRTCIWErrorCode.RTC_ENGINE_NOT_INIT.getCode();
        }
        stream.setVideoView(null);
        return RCRTCIWErrorCode.SUCCESS.getCode();
    }

    /**
     * Unlike setLocalView, no null check on the view happens here; roomWrapper receives userId and
     * view as given.
     */
    @Override
    public int setRemoteView(String userId, RCRTCIWView view) {
        return setRemoteBaseView(userId, view);
    }

    /**
     * The view is forwarded to roomWrapper together with userId; any check on either is left to
     * the room wrapper.
     */
    private int setRemoteBaseView(String userId, RCRTCBaseView view) {
        FinLog.d(TAG, "[setRemoteView] --> userId=" + userId + " , view=" + view);
        if (roomWrapper == null) {
            FinLog.e(TAG, "[setRemoteView] --> RTCRoomWrapper is Null");
            return RCRTCIWErrorCode.ENGINE_DESTROYED.getCode();
        }
        return roomWrapper.setRemoteView(userId, view);
    }

    @Override
    public int removeRemoteView(String userId) {
        FinLog.d(TAG, "[removeRemoteView] --> userId=" + userId);
        if (roomWrapper == null) {
            FinLog.e(TAG, "[removeRemoteView] --> RTCRoomWrapper is Null");
            return RCRTCIWErrorCode.ENGINE_DESTROYED.getCode();
        }
        return roomWrapper.removeRemoteView(userId);
    }

    /**
     * Forwards to the private base-view variant, which goes to roomWrapper without a null check on
     * the view.
     */
    @Override
    public int setLiveMixView(RCRTCIWView view) {
        return setLiveMixBaseView(view);
    }

    private int setLiveMixBaseView(RCRTCBaseView view) {
        FinLog.d(TAG, "[setLiveMixView] --> view=" + view);
        if (roomWrapper == null) {
            FinLog.e(TAG, "[setLiveMixView] --> RTCRoomWrapper is Null");
            return RCRTCIWErrorCode.ENGINE_DESTROYED.getCode();
        }
        return roomWrapper.setLiveMixView(view);
    }

    @Override
    public int removeLiveMixView() {
        FinLog.d(TAG, "[removeLiveMixView]");
        if (roomWrapper == null) {
            FinLog.e(TAG, "[removeLiveMixView] --> RTCRoomWrapper is Null");
            return RCRTCIWErrorCode.ENGINE_DESTROYED.getCode();
        }
        return roomWrapper.removeLiveMixView();
    }

    /**
     * Dispatches on the media type. A null type throws NullPointerException from the enum switch,
     * and any value other than the three listed returns PARAM_ERROR.
     */
    @Override
    public int muteLocalStream(RCRTCIWMediaType type, boolean mute) {
        FinLog.d(TAG, "[muteLocalStream] ==> type:" + type + ",mute:" + mute);
        switch (type) {
            case AUDIO:
                return muteLocalAudioStream(mute);
            case VIDEO:
                return muteLocalVideoStream(mute);
            case AUDIO_VIDEO:
                // Both mutes are always attempted, audio first. For example, audio returning
                // RTC_ENGINE_NOT_INIT with video returning SUCCESS gives SUCCESS. Both returning
                // ENGINE_DESTROYED gives the audio code.
                int audioCode = muteLocalAudioStream(mute);
                int videoCode = muteLocalVideoStream(mute);
                // 音频或视频任一成功即视为成功
                if (audioCode != RCRTCIWErrorCode.SUCCESS.getCode() && videoCode != RCRTCIWErrorCode.SUCCESS.getCode()) {
                    return audioCode;
                } else {
                    return RCRTCIWErrorCode.SUCCESS.getCode();
                }
            default:
                return RCRTCIWErrorCode.PARAM_ERROR.getCode();
        }

    }

    /**
     * Uses the mic stream's mute call, which is a separate call from the setMicrophoneDisable that
     * enableMicrophone uses.
     */
    private int muteLocalAudioStream(boolean mute) {
        FinLog.d(TAG, "[muteLocalAudioStream] --> mute=" + mute);
        RCRTCEngine rtcEngine = getEngine();
        if (rtcEngine == null) {
            FinLog.e(TAG, "[muteLocalAudioStream] --> RCRTCEngine is Null");
            return RCRTCIWErrorCode.ENGINE_DESTROYED.getCode();
        }
        RCRTCMicOutputStream stream = rtcEngine.getDefaultAudioStream();
        if (stream == null) {
            FinLog.e(TAG, "[muteLocalAudioStream] --> RCRTCMicOutputStream is Null");
            return RCRTCIWErrorCode.RTC_ENGINE_NOT_INIT.getCode();
        }
        stream.mute(mute);
        return RCRTCIWErrorCode.SUCCESS.getCode();
    }

    /**
     * Same checks as the audio variant, applied to the default camera stream's mute call.
     */
    private int muteLocalVideoStream(boolean mute) {
        FinLog.d(TAG, "[muteLocalVideoStream] --> mute=" + mute);
        RCRTCEngine rtcEngine = getEngine();
        if (rtcEngine == null) {
            FinLog.e(TAG, "[muteLocalVideoStream] --> RCRTCEngine is Null");
            return RCRTCIWErrorCode.ENGINE_DESTROYED.getCode();
        }
        RCRTCCameraOutputStream stream = rtcEngine.getDefaultVideoStream();
        if (stream == null) {
            FinLog.e(TAG, "[muteLocalVideoStream] --> RCRTCCameraOutputStream is Null");
            return RCRTCIWErrorCode.RTC_ENGINE_NOT_INIT.getCode();
        }
        stream.mute(mute);
        return RCRTCIWErrorCode.SUCCESS.getCode();
    }

    /**
     * Argument order changes here: roomWrapper.muteIStreamByUid takes mute first, then userId and
     * type.
     */
    @Override
    public int muteRemoteStream(String userId, RCRTCIWMediaType type, boolean mute) {
        FinLog.d(TAG, "[muteRemoteStream] --> userId=" + userId + " , type=" + type + " , mute=" + mute);
        if (roomWrapper == null) {
            FinLog.e(TAG, "[muteRemoteStream] --> RTCRoomWrapper is Null");
            return RCRTCIWErrorCode.ENGINE_DESTROYED.getCode();
        }
        return roomWrapper.muteIStreamByUid(mute, userId, type);
    }

    /**
     * The type and mute flag go to roomWrapper.muteLiveMixStream as given.
     */
    @Override
    public int muteLiveMixStream(RCRTCIWMediaType type, boolean mute) {
        FinLog.d(TAG, "[muteLiveMixStream] ==> type:" + type + ",mute:" + mute);
        if (roomWrapper == null) {
            FinLog.e(TAG, "[muteLiveMixStream] --> RTCRoomWrapper is Null");
            return RCRTCIWErrorCode.ENGINE_DESTROYED.getCode();
        }
        return roomWrapper.muteLiveMixStream(type, mute);
    }

    /**
     * The log label reads addCdn rather than the public method name, which matters when searching
     * logs.
     */
    @Override
    public int addLiveCdn(String url) {
        FinLog.d(TAG, "[addCdn] --> url=" + url);
        if (roomWrapper == null) {
            FinLog.e(TAG, "[addCdn] --> RTCRoomWrapper is Null");
            return RCRTCIWErrorCode.ENGINE_DESTROYED.getCode();
        }
        return roomWrapper.addLiveCdn(url);
    }

    /**
     * Logged under the label removeCdn.
     */
    @Override
    public int removeLiveCdn(String url) {
        FinLog.d(TAG, "[removeCdn] --> url=" + url);
        if (roomWrapper == null) {
            FinLog.e(TAG, "[removeCdn] --> RTCRoomWrapper is Null");
            return RCRTCIWErrorCode.ENGINE_DESTROYED.getCode();
        }
        return roomWrapper.removeLiveCdn(url);
    }

    /**
     * The public name setLiveMixLayoutMode maps to roomWrapper.setMixLayoutMode.
     */
    @Override
    public int setLiveMixLayoutMode(RCRTCIWLiveMixLayoutMode mode) {
        FinLog.d(TAG, "[setLiveMixLayoutMode] --> mode=" + mode);
        if (roomWrapper == null) {
            FinLog.e(TAG, "[setLiveMixLayoutMode] --> RTCRoomWrapper is Null");
            return RCRTCIWErrorCode.ENGINE_DESTROYED.getCode();
        }
        return roomWrapper.setMixLayoutMode(mode);
    }

    /**
     * The public name setLiveMixRenderMode maps to roomWrapper.setMixRenderMode.
     */
    @Override
    public int setLiveMixRenderMode(RCRTCIWLiveMixRenderMode mode) {
        FinLog.d(TAG, "[setLiveMixRenderMode] --> mode=" + mode);
        if (roomWrapper == null) {
            FinLog.e(TAG, "[setLiveMixRenderMode] --> RTCRoomWrapper is Null");
            return RCRTCIWErrorCode.ENGINE_DESTROYED.getCode();
        }
        return roomWrapper.setMixRenderMode(mode);
    }

    /**
     * The packed color int is passed as is. The three-component overload below reaches a separate
     * roomWrapper overload.
     */
    @Override
    public int setLiveMixBackgroundColor(int color) {
        FinLog.d(TAG, "[setLiveMixBackgroundColor] --> color=" + color);
        if (roomWrapper == null) {
            FinLog.e(TAG, "[setLiveMixBackgroundColor] --> RTCRoomWrapper is Null");
            return RCRTCIWErrorCode.ENGINE_DESTROYED.getCode();
        }
        return roomWrapper.setLiveMixBackgroundColor(color);
    }

    /**
     * The components are forwarded without range checks at this layer.
     */
    @Override
    public int setLiveMixBackgroundColor(int red, int green, int blue) {
        FinLog.d(TAG, "[setLiveMixBackgroundColor] --> red=" + red + " , green=" + green + " , blue=" + blue);
        if (roomWrapper == null) {
            FinLog.e(TAG, "[setLiveMixBackgroundColor] --> RTCRoomWrapper is Null");
            return RCRTCIWErrorCode.ENGINE_DESTROYED.getCode();
        }
        return roomWrapper.setLiveMixBackgroundColor(red, green, blue);
    }

    /**
     * Logged as setMixedCustomLayouts. The list is passed to the room wrapper as given, null
     * included.
     */
    @Override
    public int setLiveMixCustomLayouts(List<RCRTCIWCustomLayout> layouts) {
        FinLog.d(TAG, "[setMixedCustomLayouts] --> layouts=" + layouts);
        if (roomWrapper == null) {
            FinLog.e(TAG, "[setMixedCustomLayouts] --> RTCRoomWrapper is Null");
            return RCRTCIWErrorCode.ENGINE_DESTROYED.getCode();
        }
        return roomWrapper.setMixedCustomLayouts(layouts);
    }

    /**
     * Logged as setMixedCustomAudios. The user id list goes to the room wrapper as given.
     */
    @Override
    public int setLiveMixCustomAudios(List<String> userIds) {
        FinLog.d(TAG, "[setMixedCustomAudios] --> userIds=" + userIds);
        if (roomWrapper == null) {
            FinLog.e(TAG, "[setMixedCustomAudios] --> RTCRoomWrapper is Null");
            return RCRTCIWErrorCode.ENGINE_DESTROYED.getCode();
        }
        return roomWrapper.setMixedCustomAudios(userIds);
    }

    /**
     * Logged as setMixedAudioBitrate. The bitrate is forwarded with no range check here.
     */
    @Override
    public int setLiveMixAudioBitrate(int bitrate) {
        FinLog.d(TAG, "[setMixedAudioBitrate] --> bitrate=" + bitrate);
        if (roomWrapper == null) {
            FinLog.e(TAG, "[setMixedAudioBitrate] --> RTCRoomWrapper is Null");
            return RCRTCIWErrorCode.ENGINE_DESTROYED.getCode();
        }
        return roomWrapper.setMixedAudioBitrate(bitrate);
    }

    /**
     * The short form applies to the main mix, with tiny=false.
     */
    @Override
    public int setLiveMixVideoBitrate(int bitrate) {
        return setLiveMixVideoBitrate(bitrate, false);
    }

    /**
     * Only the bitrate is logged; the tiny flag is forwarded without appearing in the log.
     */
    @Override
    public int setLiveMixVideoBitrate(int bitrate, boolean tiny) {
        FinLog.d(TAG, "[setMixedVideoBitrate] --> bitrate=" + bitrate);
        if (roomWrapper == null) {
            FinLog.e(TAG, "[setMixedVideoBitrate] --> RTCRoomWrapper is Null");
            return RCRTCIWErrorCode.ENGINE_DESTROYED.getCode();
        }
        return roomWrapper.setMixedVideoBitrate(bitrate, tiny);
    }

    /**
     * The short form applies to the main mix, with tiny=false.
     */
    @Override
    public int setLiveMixVideoResolution(int width, int height) {
        return setLiveMixVideoResolution(width, height, false);
    }

    /**
     * Width and height are forwarded without validation. The tiny flag does not appear in the log.
     */
    @Override
    public int setLiveMixVideoResolution(int width, int height, boolean tiny) {
        FinLog.d(TAG, "[setMixedVideoResolution] --> width=" + width + ", height=" + height);
        if (roomWrapper == null) {
            FinLog.e(TAG, "[setMixedVideoResolution] --> RTCRoomWrapper is Null");
            return RCRTCIWErrorCode.ENGINE_DESTROYED.getCode();
        }
        return roomWrapper.setMixedVideoResolution(width, height, tiny);
    }

    /**
     * The short form applies to the main mix, with tiny=false.
     */
    @Override
    public int setLiveMixVideoFps(RCRTCIWVideoFps fps) {
        return setLiveMixVideoFps(fps, false);
    }

    /**
     * The fps enum and tiny flag go to roomWrapper.setMixedVideoFps; a null fps is not checked
     * here.
     */
    @Override
    public int setLiveMixVideoFps(RCRTCIWVideoFps fps, boolean tiny) {
        FinLog.d(TAG, "[setMixedVideoFps] --> fps=" + fps);
        if (roomWrapper == null) {
            FinLog.e(TAG, "[setMixedVideoFps] --> RTCRoomWrapper is Null");
            return RCRTCIWErrorCode.ENGINE_DESTROYED.getCode();
        }
        return roomWrapper.setMixedVideoFps(fps, tiny);
    }

    /**
     * Effect ids are owned by the effect wrapper. This and the following effect methods only guard
     * against a destroyed engine and forward their arguments.
     */
    @Override
    public int createAudioEffect(URI uri, int effectId) {
        FinLog.d(TAG, "[createAudioEffect] --> uri=" + uri + " , effectId=" + effectId);
        if (audioEffectWrapper == null) {
            FinLog.e(TAG, "[createAudioEffect] --> RTCAudioEffectWrapper is Null");
            return RCRTCIWErrorCode.ENGINE_DESTROYED.getCode();
        }
        return audioEffectWrapper.createAudioEffect(uri, effectId);
    }

    @Override
    public int releaseAudioEffect(int effectId) {
        FinLog.d(TAG, "[releaseAudioEffect] --> effectId=" + effectId);
        if (audioEffectWrapper == null) {
            FinLog.e(TAG, "[releaseAudioEffect] --> RTCAudioEffectWrapper is Null");
            return RCRTCIWErrorCode.ENGINE_DESTROYED.getCode();
        }
        return audioEffectWrapper.releaseAudioEffect(effectId);
    }

    /**
     * Volume and loop are forwarded unchecked; their meaning and valid range are defined by the
     * effect wrapper.
     */
    @Override
    public int playAudioEffect(int effectId, int volume, int loop) {
        FinLog.d(TAG, "[playAudioEffect] --> effectId=" + effectId + " , volume=" + volume + " , loop=" + loop);
        if (audioEffectWrapper == null) {
            FinLog.e(TAG, "[playAudioEffect] --> RTCAudioEffectWrapper is Null");
            return RCRTCIWErrorCode.ENGINE_DESTROYED.getCode();
        }
        return audioEffectWrapper.playAudioEffect(effectId, volume, loop);
    }

    @Override
    public int pauseAudioEffect(int effectId) {
        FinLog.d(TAG, "[pauseAudioEffect] --> effectId=" + effectId);
        if (audioEffectWrapper == null) {
            FinLog.e(TAG, "[pauseAudioEffect] --> RTCAudioEffectWrapper is Null");
            return RCRTCIWErrorCode.ENGINE_DESTROYED.getCode();
        }
        return audioEffectWrapper.pauseAudioEffect(effectId);
    }

    /**
     * Applies to every effect the wrapper holds, with no id argument.
     */
    @Override
    public int pauseAllAudioEffects() {
        FinLog.d(TAG, "[pauseAllAudioEffects]");
        if (audioEffectWrapper == null) {
            FinLog.e(TAG, "[pauseAllAudioEffects] --> RTCAudioEffectWrapper is Null");
            return RCRTCIWErrorCode.ENGINE_DESTROYED.getCode();
        }
        return audioEffectWrapper.pauseAllAudioEffects();
    }

    @Override
    public int resumeAudioEffect(int effectId) {
        FinLog.d(TAG, "[resumeAudioEffect] --> effectId=" + effectId);
        if (audioEffectWrapper == null) {
            FinLog.e(TAG, "[resumeAudioEffect] --> RTCAudioEffectWrapper is Null");
            return RCRTCIWErrorCode.ENGINE_DESTROYED.getCode();
        }
        return audioEffectWrapper.resumeAudioEffect(effectId);
    }

    @Override
    public int resumeAllAudioEffects() {
        FinLog.d(TAG, "[resumeAllAudioEffects]");
        if (audioEffectWrapper == null) {
            FinLog.e(TAG, "[resumeAllAudioEffects] --> RTCAudioEffectWrapper is Null");
            return RCRTCIWErrorCode.ENGINE_DESTROYED.getCode();
        }
        return audioEffectWrapper.resumeAllAudioEffects();
    }

    @Override
    public int stopAudioEffect(int effectId) {
        FinLog.d(TAG, "[stopAudioEffect] --> effectId=" + effectId);
        if (audioEffectWrapper == null) {
            FinLog.e(TAG, "[stopAudioEffect] --> RTCAudioEffectWrapper is Null");
            return RCRTCIWErrorCode.ENGINE_DESTROYED.getCode();
        }
        return audioEffectWrapper.stopAudioEffect(effectId);
    }

    @Override
    public int stopAllAudioEffects() {
        FinLog.d(TAG, "[stopAllAudioEffects]");
        if (audioEffectWrapper == null) {
            FinLog.e(TAG, "[stopAllAudioEffects] --> RTCAudioEffectWrapper is Null");
            return RCRTCIWErrorCode.ENGINE_DESTROYED.getCode();
        }
        return audioEffectWrapper.stopAllAudioEffects();
    }

    /**
     * The public name adjustAllAudioEffectsVolume maps to the wrapper's adjustAudioEffectsVolume,
     * and the log uses the wrapper's name.
     */
    @Override
    public int adjustAllAudioEffectsVolume(int volume) {
        FinLog.d(TAG, "[adjustAudioEffectsVolume] --> volume=" + volume);
        if (audioEffectWrapper == null) {
            FinLog.e(TAG, "[adjustAudioEffectsVolume] --> RTCAudioEffectWrapper is Null");
            return RCRTCIWErrorCode.ENGINE_DESTROYED.getCode();
        }
        return audioEffectWrapper.adjustAudioEffectsVolume(volume);
    }

    @Override
    public int adjustAudioEffectVolume(int effectId, int volume) {
        FinLog.d(TAG, "[adjustAudioEffectVolume] --> effectId=" + effectId + " , volume=" + volume);
        if (audioEffectWrapper == null) {
            FinLog.e(TAG, "[adjustAudioEffectVolume] --> RTCAudioEffectWrapper is Null");
            return RCRTCIWErrorCode.ENGINE_DESTROYED.getCode();
        }
        return audioEffectWrapper.adjustAudioEffectVolume(effectId, volume);
    }

    /**
     * The error code comes back through the same int as a volume. A caller tells them apart by
     * comparing with ENGINE_DESTROYED's code.
     */
    @Override
    public int getAudioEffectVolume(int effectId) {
        FinLog.d(TAG, "[getAudioEffectVolume] --> effectId=" + effectId);
        if (audioEffectWrapper == null) {
            FinLog.e(TAG, "[getAudioEffectVolume] --> RTCAudioEffectWrapper is Null");
            return RCRTCIWErrorCode.ENGINE_DESTROYED.getCode();
        }
        return audioEffectWrapper.getAudioEffectVolume(effectId);
    }

    /**
     * Same shared-channel rule as getAudioEffectVolume, for the overall effects volume.
     */
    @Override
    public int getAudioEffectsVolume() {
        FinLog.d(TAG, "[getAudioEffectsVolume]");
        if (audioEffectWrapper == null) {
            FinLog.e(TAG, "[getAudioEffectsVolume] --> RTCAudioEffectWrapper is Null");
            return RCRTCIWErrorCode.ENGINE_DESTROYED.getCode();
        }
        return audioEffectWrapper.getAudioEffectsVolume();
    }

    /**
     * All four arguments go to the mixer wrapper unchanged; a null uri or mode is not rejected
     * here.
     */
    @Override
    public int startAudioMixing(URI uri, RCRTCIWAudioMixingMode mode, boolean playback, int loop) {
        FinLog.d(TAG, "[startAudioMixing] --> uri=" + uri + " , mode=" + mode + " , playback=" + playback + " , loop=" + loop);
        if (audioMixerWrapper == null) {
            FinLog.e(TAG, "[startAudioMixing] --> RTCAudioMixerWrapper is Null");
            return RCRTCIWErrorCode.ENGINE_DESTROYED.getCode();
        }
        return audioMixerWrapper.startAudioMixing(uri, mode, playback, loop);
    }

    @Override
    public int stopAudioMixing() {
        FinLog.d(TAG, "[stopAudioMixing]");
        if (audioMixerWrapper == null) {
            FinLog.e(TAG, "[stopAudioMixing] --> RTCAudioMixerWrapper is Null");
            return RCRTCIWErrorCode.ENGINE_DESTROYED.getCode();
        }
        return audioMixerWrapper.stopAudioMixing();
    }

    @Override
    public int pauseAudioMixing() {
        FinLog.d(TAG, "[pauseAudioMixing]");
        if (audioMixerWrapper == null) {
            FinLog.e(TAG, "[pauseAudioMixing] --> RTCAudioMixerWrapper is Null");
            return RCRTCIWErrorCode.ENGINE_DESTROYED.getCode();
        }
        return audioMixerWrapper.pauseAudioMixing();
    }

    @Override
    public int resumeAudioMixing() {
        FinLog.d(TAG, "[resumeAudioMixing]");
        if (audioMixerWrapper == null) {
            FinLog.e(TAG, "[resumeAudioMixing] --> RTCAudioMixerWrapper is Null");
            return RCRTCIWErrorCode.ENGINE_DESTROYED.getCode();
        }
        return audioMixerWrapper.resumeAudioMixing();
    }

    /**
     * Forwards the combined mixing volume. The playback and publish variants below adjust each
     * side separately.
     */
    @Override
    public int adjustAudioMixingVolume(int volume) {
        FinLog.d(TAG, "[adjustAudioMixingVolume] --> volume=" + volume);
        if (audioMixerWrapper == null) {
            FinLog.e(TAG, "[adjustAudioMixingVolume] --> RTCAudioMixerWrapper is Null");
            return RCRTCIWErrorCode.ENGINE_DESTROYED.getCode();
        }
        return audioMixerWrapper.adjustAudioMixingVolume(volume);
    }

    @Override
    public int adjustAudioMixingPlaybackVolume(int volume) {
        FinLog.d(TAG, "[adjustAudioMixingPlaybackVolume] --> volume=" + volume);
        if (audioMixerWrapper == null) {
            FinLog.e(TAG, "[adjustAudioMixingPlaybackVolume] --> RTCAudioMixerWrapper is Null");
            return RCRTCIWErrorCode.ENGINE_DESTROYED.getCode();
        }
        return audioMixerWrapper.adjustAudioMixingPlaybackVolume(volume);
    }

    @Override
    public int adjustAudioMixingPublishVolume(int volume) {
        FinLog.d(TAG, "[adjustAudioMixingPublishVolume] --> volume=" + volume);
        if (audioMixerWrapper == null) {
            FinLog.e(TAG, "[adjustAudioMixingPublishVolume] --> RTCAudioMixerWrapper is Null");
            return RCRTCIWErrorCode.ENGINE_DESTROYED.getCode();
        }
        return audioMixerWrapper.adjustAudioMixingPublishVolume(volume);
    }

    /**
     * As with the effect getters, ENGINE_DESTROYED's code comes back through the same int as a
     * volume.
     */
    @Override
    public int getAudioMixingPlaybackVolume() {
        FinLog.d(TAG, "[getAudioMixingPlaybackVolume]");
        if (audioMixerWrapper == null) {
            FinLog.e(TAG, "[getAudioMixingPlaybackVolume] --> RTCAudioMixerWrapper is Null");
            return RCRTCIWErrorCode.ENGINE_DESTROYED.getCode();
        }
        return audioMixerWrapper.getAudioMixingPlaybackVolume();
    }

    @Override
    public int getAudioMixingPublishVolume() {
        FinLog.d(TAG, "[getAudioMixingPublishVolume]");
        if (audioMixerWrapper == null) {
            FinLog.e(TAG, "[getAudioMixingPublishVolume] --> RTCAudioMixerWrapper is Null");
            return RCRTCIWErrorCode.ENGINE_DESTROYED.getCode();
        }
        return audioMixerWrapper.getAudioMixingPublishVolume();
    }

    /**
     * The position is forwarded unchanged; its unit is whatever the mixer wrapper uses.
     */
    @Override
    public int setAudioMixingPosition(double position) {
        FinLog.d(TAG, "[setAudioMixingPosition] --> position=" + position);
        if (audioMixerWrapper == null) {
            FinLog.e(TAG, "[setAudioMixingPosition] --> RTCAudioMixerWrapper is Null");
            return RCRTCIWErrorCode.ENGINE_DESTROYED.getCode();
        }
        return audioMixerWrapper.setAudioMixingPosition(position);
    }

    /**
     * Returns double, so the int error code is widened. A code c is returned as c.0, and a caller
     * compares against it in that form.
     */
    @Override
    public double getAudioMixingPosition() {
        FinLog.d(TAG, "[getAudioMixingPosition]");
        if (audioMixerWrapper == null) {
            FinLog.e(TAG, "[getAudioMixingPosition] --> RTCAudioMixerWrapper is Null");
            return RCRTCIWErrorCode.ENGINE_DESTROYED.getCode();
        }
        return audioMixerWrapper.getAudioMixingPosition();
    }

    /**
     * The duration shares its return value with the ENGINE_DESTROYED code.
     */
    @Override
    public int getAudioMixingDuration() {
        FinLog.d(TAG, "[getAudioMixingDuration]");
        if (audioMixerWrapper == null) {
            FinLog.e(TAG, "[getAudioMixingDuration] --> RTCAudioMixerWrapper is Null");
            return RCRTCIWErrorCode.ENGINE_DESTROYED.getCode();
        }
        return audioMixerWrapper.getAudioMixingDuration();
    }

    /**
     * Writable hook: whatever byte array the user listener returns is handed back to the stream as
     * the result for that frame. The adapter captures the listener parameter, which is effectively
     * final. A null listener unregisters the stream's hook.
     */
    @Override
    public int setLocalAudioCapturedListener(RCRTCIWOnWritableAudioFrameListener listener) {
        FinLog.d(TAG, "[setLocalAudioCapturedListener] --> listener=" + listener);
        RCRTCEngine rtcEngine = getEngine();
        if (rtcEngine == null) {
            FinLog.e(TAG, "[setLocalAudioCapturedListener] --> RCRTCEngine is Null");
            return RCRTCIWErrorCode.ENGINE_DESTROYED.getCode();
        }
        RCRTCMicOutputStream stream = rtcEngine.getDefaultAudioStream();
        if (stream == null) {
            FinLog.e(TAG, "[setLocalAudioCapturedListener] --> RCRTCMicOutputStream is Null");
            return RCRTCIWErrorCode.RTC_ENGINE_NOT_INIT.getCode();
        }
        if (listener == null) {
            stream.setRecordAudioDataListener(null);
        } else {
            stream.setRecordAudioDataListener(new IRCRTCAudioDataListener() {
                @Override
                public byte[] onAudioFrame(RCRTCAudioFrame audioFrame) {
                    return listener.onAudioFrame(RCRTCIWrapper.toAudioFrame(audioFrame));
                }
            });
        }
        return RCRTCIWErrorCode.SUCCESS.getCode();
    }

    @Override
    public int setLocalAudioMixedListener(RCRTCIWOnReadableAudioFrameListener listener) {
        FinLog.d(TAG, "[setLocalAudioMixedListener] --> listener=" + listener);
        RCRTCEngine rtcEngine = getEngine();
        if (rtcEngine == null) {
            FinLog.e(TAG, "[setLocalAudioMixedListener] --> RCRTCEngine is Null");
            return RCRTCIWErrorCode.ENGINE_DESTROYED.getCode();
        }
        RCRTCMicOutputStream stream = rtcEngine.getDefaultAudioStream();
        if (stream == null) {
            FinLog.e(TAG, "[setLocalAudioMixedListener] --> RCRTCMicOutputStream is Null");
            return RCRTCIWErrorCode.RTC_ENGINE_NOT_INIT.getCode();
        }
        if (listener == null) {
            stream.setMixedAudioDataListener(null);
        } else {
            stream.setMixedAudioDataListener(new IRCRTCAudioDataListener() {
                @Override
                public byte[] onAudioFrame(RCRTCAudioFrame audioFrame) {
                    // Read-only hook: the user listener's result is ignored, and the engine
                    // frame's own bytes are returned to the stream.
                    listener.onAudioFrame(RCRTCIWrapper.toAudioFrame(audioFrame));
                    return audioFrame.getBytes();
                }
            });
        }
        return RCRTCIWErrorCode.SUCCESS.getCode();
    }

    /**
     * Per-user hook kept by the room wrapper. This layer does not check userId or listener.
     */
    @Override
    public int setRemoteAudioReceivedListener(String userId, RCRTCIWOnReadableAudioFrameListener listener) {
        FinLog.d(TAG, "[setRemoteAudioReceivedListener] --> userId=" + userId + " , listener=" + listener);
        if (roomWrapper == null) {
            FinLog.e(TAG, "[setRemoteAudioReceivedListener] --> RTCRoomWrapper is Null");
            return RCRTCIWErrorCode.ENGINE_DESTROYED.getCode();
        }
        return roomWrapper.setRemoteAudioReceivedListener(userId, listener);
    }

    /**
     * Remote mixed audio takes a writable listener, whereas local mixed audio above takes a
     * read-only one.
     */
    @Override
    public int setRemoteAudioMixedListener(RCRTCIWOnWritableAudioFrameListener listener) {
        FinLog.d(TAG, "[setRemoteAudioMixedListener] --> listener=" + listener);
        if (roomWrapper == null) {
            FinLog.e(TAG, "[setRemoteAudioMixedListener] --> RTCRoomWrapper is Null");
            return RCRTCIWErrorCode.ENGINE_DESTROYED.getCode();
        }
        return roomWrapper.setRemoteAudioMixedListener(listener);
    }

    /**
     * Frames are converted twice. The engine frame becomes a wrapper frame for the user, and the
     * frame the user returns is converted back and returned to the stream. A null listener
     * unregisters.
     */
    @Override
    public int setLocalVideoProcessedListener(RCRTCIWOnWritableVideoFrameListener listener) {
        FinLog.d(TAG, "[setLocalVideoProcessedListener] --> listener=" + listener);
        RCRTCEngine rtcEngine = getEngine();
        if (rtcEngine == null) {
            FinLog.e(TAG, "[setLocalVideoProcessedListener] --> RCRTCEngine is Null");
            return RCRTCIWErrorCode.ENGINE_DESTROYED.getCode();
        }
        RCRTCCameraOutputStream stream = rtcEngine.getDefaultVideoStream();
        if (stream == null) {
            FinLog.e(TAG, "[setLocalVideoProcessedListener] --> RCRTCCameraOutputStream is Null");
            return RCRTCIWErrorCode.RTC_ENGINE_NOT_INIT.getCode();
        }
        if (listener == null) {
            stream.setVideoFrameListener(null);
        } else {
            stream.setVideoFrameListener(new IRCRTCVideoOutputFrameListener() {
                @Override
                public RCRTCVideoFrame processVideoFrame(RCRTCVideoFrame videoFrame) {
                    return RCRTCIWrapper.toVideoFrame(listener.onVideoFrame(RCRTCIWrapper.toVideoFrame(videoFrame)));
                }
            });
        }
        return RCRTCIWErrorCode.SUCCESS.getCode();
    }

    @Override
    public int setRemoteVideoProcessedListener(String userId, RCRTCIWOnReadableVideoFrameListener listener) {
        FinLog.d(TAG, "[setRemoteVideoProcessedListener] --> userId=" + userId + " , listener=" + listener);
        if (roomWrapper == null) {
            FinLog.e(TAG, "[setRemoteVideoProcessedListener] --> RTCRoomWrapper is Null");
            return RCRTCIWErrorCode.ENGINE_DESTROYED.getCode();
        }
        return roomWrapper.setRemoteVideoProcessedListener(userId, listener);
    }

    /**
     * Only FILE custom streams accept a frame listener; any other type returns NOT_SUPPORT_YET.
     * The engine check comes before the map lookup, and because destroy nulls both, it also keeps
     * customStreams.get from running on a null map.
     */
    @Override
    public int setLocalCustomVideoProcessedListener(String tag, RCRTCIWOnWritableVideoFrameListener listener) {
        FinLog.d(TAG, "[setLocalCustomVideoProcessedListener] --> tag=" + tag + " , listener=" + listener);
        if (TextUtils.isEmpty(tag)) {
            return RCRTCIWErrorCode.PARAM_ERROR.getCode();
        }
        RCRTCEngine rtcEngine = getEngine();
        if (rtcEngine == null) {
            FinLog.e(TAG, "[setLocalCustomVideoProcessedListener] --> RCRTCEngine is Null");
            return RCRTCIWErrorCode.ENGINE_DESTROYED.getCode();
        }
        // The lookup uses the exact tag. An unknown tag returns STREAM_NOT_FIND and is logged at
        // debug level, not as an error.
        RCRTCIWCustomStream customStream = customStreams.get(tag);
        if (customStream == null) {
            FinLog.d(TAG, "[setLocalCustomVideoProcessedListener] --> tag=" + tag + " not found!");
            return RCRTCIWErrorCode.STREAM_NOT_FIND.getCode();
        }
        switch (customStream.getType()) {
            case FILE: {
                RCRTCFileVideoOutputStream stream = (RCRTCFileVideoOutputStream) customStream.getStream();
                if (listener != null) {
                    stream.setVideoFrameListener(new IRCRTCVideoOutputFrameListener() {
                        @Override
                        public RCRTCVideoFrame processVideoFrame(RCRTCVideoFrame videoFrame) {
                            return RCRTCIWrapper.toVideoFrame(listener.onVideoFrame(RCRTCIWrapper.toVideoFrame(videoFrame)));
                        }
                    });
                } else {
                    stream.setVideoFrameListener(null);
                }
            }
            // The FILE case reaches this SUCCESS after its block whether a listener was set or
            // cleared.
            return RCRTCIWErrorCode.SUCCESS.getCode();
            default:
                return RCRTCIWErrorCode.NOT_SUPPORT_YET.getCode();
        }
    }

    /**
     * Remote custom streams are not kept in customStreams, so userId and tag go straight to the
     * room wrapper.
     */
    @Override
    public int setRemoteCustomVideoProcessedListener(String userId, String tag, RCRTCIWOnReadableVideoFrameListener listener) {
        FinLog.d(TAG, "[setRemoteCustomVideoProcessedListener] --> userId=" + userId + " , tag=" + tag + " , listener=" + listener);
        if (roomWrapper == null) {
            FinLog.e(TAG, "[setRemoteCustomVideoProcessedListener] --> RTCRoomWrapper is Null");
            return RCRTCIWErrorCode.ENGINE_DESTROYED.getCode();
        }
        return roomWrapper.setRemoteCustomVideoProcessedListener(userId, tag, listener);
    }

    /**
     * Same direct delegation as the remote custom video hook.
     */
    @Override
    public int setRemoteCustomAudioReceivedListener(String userId, String tag, RCRTCIWOnReadableAudioFrameListener listener) {
        FinLog.d(TAG, "[setRemoteCustomAudioReceivedListener] --> userId=" + userId + " , tag=" + tag + " , listener=" + listener);
        if (roomWrapper == null) {
            FinLog.e(TAG, "[setRemoteCustomAudioReceivedListener] --> RTCRoomWrapper is Null");
            return RCRTCIWErrorCode.ENGINE_DESTROYED.getCode();
        }
        return roomWrapper.setRemoteCustomAudioReceivedListener(userId, tag, listener);
    }

    /**
     * A null result means either a destroyed engine or no current room; both cases are logged as
     * errors.
     */
    @Override
    public String getSessionId() {
        FinLog.d(TAG, "[getSessionId]");
        RCRTCEngine rtcEngine = getEngine();
        if (rtcEngine == null) {
            FinLog.e(TAG, "[getSessionId] --> RCRTCEngine is Null");
            return null;
        }
        RCRTCRoom room = rtcEngine.getRoom();
        if (room == null) {
            FinLog.e(TAG, "[getSessionId] --> RCRTCRoom is Null");
            return null;
        }
        return room.getSessionId();
    }

    /**
     * Part of IRTCEngineForInternal. It returns null after destroy, which is the test the
     * engine-dependent methods here use.
     */
    @Override
    public RCRTCEngine getEngine() {
        return engine;
    }

    /**
     * Requires a non-null uri and a non-empty tag, even on a destroyed engine. The stream is built
     * with the default RCRTCIWVideoConfig.create() settings, which setCustomStreamVideoConfig can
     * change later. The uri is passed in its string form, and tag doubles as the key in
     * customStreams.
     */
    @Override
    public int createCustomStreamFromFile(URI uri, String tag, boolean enableLoop, boolean enableMixAudio) {
        FinLog.d(TAG, "[createCustomStreamFromFile] --> uri=" + uri + " , tag=" + tag);
        if (uri == null || TextUtils.isEmpty(tag)) {
            return RCRTCIWErrorCode.PARAM_ERROR.getCode();
        }
        RCRTCEngine rtcEngine = getEngine();
        if (rtcEngine == null) {
            FinLog.e(TAG, "[createCustomStreamFromFile] --> RCRTCEngine is Null");
            return RCRTCIWErrorCode.ENGINE_DESTROYED.getCode();
        }

        RCRTCVideoStreamConfig config = RCRTCIWrapper.toVideoStreamConfig(RCRTCIWVideoConfig.create());
        RCRTCFileVideoOutputStream customStream = rtcEngine.createFileVideoOutputStream(uri.toString(), enableLoop, enableMixAudio, tag, config);
        // If the engine returns no stream, the map is left as it was and
        // CREATE_CUSTOM_STREAM_ERROR is returned.
        if (customStream == null) {
            FinLog.e(TAG, "[createCustomStreamFromFile] --> create custom stream error!");
            return RCRTCIWErrorCode.CREATE_CUSTOM_STREAM_ERROR.getCode();
        }

        // The new stream is stored only after creation succeeded, so a failed create never removes
        // a stream an earlier call stored under the same tag.
        RCRTCIWCustomStream iwCustomStream = new RCRTCIWCustomStream(customStream);
        // put replaces any stream already stored under this tag; the replaced one is released here.
        RCRTCIWCustomStream replaced = customStreams.put(tag, iwCustomStream);
        if (replaced != null && replaced.getType() == RCRTCIWStreamType.FILE) {
            ((RCRTCFileVideoOutputStream) replaced.getStream()).release();
        }

        return RCRTCIWErrorCode.SUCCESS.getCode();
    }

    /**
     * Requires a non-empty tag and a non-null config. The config is converted on each call and
     * applied to FILE streams only; other types return NOT_SUPPORT_YET.
     */
    @Override
    public int setCustomStreamVideoConfig(String tag, RCRTCIWVideoConfig config) {
        FinLog.d(TAG, "[setCustomStreamVideoConfig] --> tag=" + tag + " , config=" + config);
        if (TextUtils.isEmpty(tag) || config == null) {
            return RCRTCIWErrorCode.PARAM_ERROR.getCode();
        }
        RCRTCEngine rtcEngine = getEngine();
        if (rtcEngine == null) {
            FinLog.e(TAG, "[setCustomStreamVideoConfig] --> RCRTCEngine is Null");
            return RCRTCIWErrorCode.ENGINE_DESTROYED.getCode();
        }
        RCRTCIWCustomStream customStream = customStreams.get(tag);
        if (customStream == null) {
            FinLog.d(TAG, "[setCustomStreamVideoConfig] --> tag=" + tag + " not found!");
            return RCRTCIWErrorCode.STREAM_NOT_FIND.getCode();
        }
        switch (customStream.getType()) {
            case FILE: {
                RCRTCFileVideoOutputStream stream = (RCRTCFileVideoOutputStream) customStream.getStream();
                stream.setVideoConfig(RCRTCIWrapper.toVideoStreamConfig(config));
            }
            return RCRTCIWErrorCode.SUCCESS.getCode();
            default:
                return RCRTCIWErrorCode.NOT_SUPPORT_YET.getCode();
        }
    }

    /**
     * Unlike its neighbours, this does not switch on the stream type. mute is called on the stored
     * stream whatever its type.
     */
    @Override
    public int muteLocalCustomStream(String tag, boolean mute) {
        FinLog.d(TAG, "[muteLocalCustomStream] --> tag=" + tag + " , mute=" + mute);
        if (TextUtils.isEmpty(tag)) {
            return RCRTCIWErrorCode.PARAM_ERROR.getCode();
        }
        RCRTCEngine rtcEngine = getEngine();
        if (rtcEngine == null) {
            FinLog.e(TAG, "[muteLocalCustomStream] --> RCRTCEngine is Null");
            return RCRTCIWErrorCode.ENGINE_DESTROYED.getCode();
        }
        RCRTCIWCustomStream customStream = customStreams.get(tag);
        if (customStream == null) {
            FinLog.d(TAG, "[muteLocalCustomStream] --> tag=" + tag + " not found!");
            return RCRTCIWErrorCode.STREAM_NOT_FIND.getCode();
        }
        customStream.getStream().mute(mute);
        return RCRTCIWErrorCode.SUCCESS.getCode();
    }

    @Override
    public int setLocalCustomStreamView(String tag, RCRTCIWView view) {
        return setLocalCustomStreamBaseView(tag, view);
    }

    /**
     * A null view is rejected with PARAM_ERROR; removeLocalCustomStreamView is the way to clear
     * it. Only FILE streams take a view.
     */
    private int setLocalCustomStreamBaseView(String tag, RCRTCBaseView view) {
        FinLog.d(TAG, "[setLocalCustomStreamView] --> tag=" + tag + " , view=" + view);
        if (TextUtils.isEmpty(tag) || view == null) {
            return RCRTCIWErrorCode.PARAM_ERROR.getCode();
        }
        RCRTCEngine rtcEngine = getEngine();
        if (rtcEngine == null) {
            FinLog.e(TAG, "[setLocalCustomStreamView] --> RCRTCEngine is Null");
            return RCRTCIWErrorCode.ENGINE_DESTROYED.getCode();
        }
        RCRTCIWCustomStream customStream = customStreams.get(tag);
        if (customStream == null) {
            FinLog.d(TAG, "[setLocalCustomStreamView] --> tag=" + tag + " not found!");
            return RCRTCIWErrorCode.STREAM_NOT_FIND.getCode();
        }
        switch (customStream.getType()) {
            case FILE: {
                RCRTCFileVideoOutputStream stream = (RCRTCFileVideoOutputStream) customStream.getStream();
                stream.setVideoView(view);
            }
            return RCRTCIWErrorCode.SUCCESS.getCode();
            default:
                return RCRTCIWErrorCode.NOT_SUPPORT_YET.getCode();
        }
    }

    /**
     * Passes null to the FILE stream's setVideoView. Non-FILE types return NOT_SUPPORT_YET.
     */
    @Override
    public int removeLocalCustomStreamView(String tag) {
        FinLog.d(TAG, "[removeLocalCustomStreamView] --> tag=" + tag);
        if (TextUtils.isEmpty(tag)) {
            return RCRTCIWErrorCode.PARAM_ERROR.getCode();
        }
        RCRTCEngine rtcEngine = getEngine();
        if (rtcEngine == null) {
            FinLog.e(TAG, "[removeLocalCustomStreamView] --> RCRTCEngine is Null");
            return RCRTCIWErrorCode.ENGINE_DESTROYED.getCode();
        }
        RCRTCIWCustomStream customStream = customStreams.get(tag);
        if (customStream == null) {
            FinLog.d(TAG, "[removeLocalCustomStreamView] --> tag=" + tag + " not found!");
            return RCRTCIWErrorCode.STREAM_NOT_FIND.getCode();
        }
        switch (customStream.getType()) {
            case FILE: {
                RCRTCFileVideoOutputStream stream = (RCRTCFileVideoOutputStream) customStream.getStream();
                stream.setVideoView(null);
            }
            return RCRTCIWErrorCode.SUCCESS.getCode();
            default:
                return RCRTCIWErrorCode.NOT_SUPPORT_YET.getCode();
        }
    }

    /**
     * roomWrapper is copied into a local so the null check and the call use the same reference.
     * Its null check also precedes the map read, which destroy nulls at the same time. The tag
     * must name a stream created here, and the stored RCRTCIWCustomStream itself goes to the room
     * wrapper.
     */
    @Override
    public int publishCustomStream(String tag) {
        FinLog.d(TAG, "[publishCustomStream] --> tag=" + tag);
        if (TextUtils.isEmpty(tag)) {
            return RCRTCIWErrorCode.PARAM_ERROR.getCode();
        }
        RTCRoomWrapper rtcRoomWrapper = roomWrapper;
        if (rtcRoomWrapper == null) {
            FinLog.e(TAG, "[publishCustomStream] --> RTCRoomWrapper is Null");
            return RCRTCIWErrorCode.ENGINE_DESTROYED.getCode();
        }
        RCRTCIWCustomStream customStream = customStreams.get(tag);
        if (customStream == null) {
            FinLog.d(TAG, "[publishCustomStream] --> tag=" + tag + " not found!");
            return RCRTCIWErrorCode.STREAM_NOT_FIND.getCode();
        }
        return rtcRoomWrapper.publishCustomStream(customStream);
    }

    /**
     * Same lookup as publishCustomStream. An unknown tag returns STREAM_NOT_FIND before the room
     * wrapper is asked.
     */
    @Override
    public int unpublishCustomStream(String tag) {
        FinLog.d(TAG, "[unpublishCustomStream] --> tag=" + tag);
        if (TextUtils.isEmpty(tag)) {
            return RCRTCIWErrorCode.PARAM_ERROR.getCode();
        }
        RTCRoomWrapper rtcRoomWrapper = roomWrapper;
        if (rtcRoomWrapper == null) {
            FinLog.e(TAG, "[unpublishCustomStream] --> RTCRoomWrapper is Null");
            return RCRTCIWErrorCode.ENGINE_DESTROYED.getCode();
        }
        RCRTCIWCustomStream customStream = customStreams.get(tag);
        if (customStream == null) {
            FinLog.d(TAG, "[unpublishCustomStream] --> tag=" + tag + " not found!");
            return RCRTCIWErrorCode.STREAM_NOT_FIND.getCode();
        }
        return rtcRoomWrapper.unpublishCustomStream(customStream);
    }

    /**
     * Remote streams are not in customStreams, so there is no local lookup. Only userId, tag and
     * mute are logged; type is forwarded but not logged.
     */
    @Override
    public int muteRemoteCustomStream(String userId, String tag, RCRTCIWMediaType type, boolean mute) {
        FinLog.d(TAG, "[muteRemoteCustomStream] --> userId=" + userId + " , tag=" + tag + " , mute=" + mute);
        RTCRoomWrapper rtcRoomWrapper = roomWrapper;
        if (rtcRoomWrapper == null) {
            FinLog.e(TAG, "[muteRemoteCustomStream] --> RTCRoomWrapper is Null");
            return RCRTCIWErrorCode.ENGINE_DESTROYED.getCode();
        }
        return rtcRoomWrapper.muteRemoteCustomStream(userId, tag, type, mute);
    }

    /**
     * Forwards to the private base-view variant, which passes the view on without a null check.
     */
    @Override
    public int setRemoteCustomStreamView(String userId, String tag, RCRTCIWView view) {
        return setRemoteCustomStreamBaseView(userId, tag, view);
    }

    private int setRemoteCustomStreamBaseView(String userId, String tag, RCRTCBaseView view) {
        FinLog.d(TAG, "[setRemoteCustomStreamView] --> userId=" + userId + " , tag=" + tag + " , view=" + view);
        RTCRoomWrapper rtcRoomWrapper = roomWrapper;
        if (rtcRoomWrapper == null) {
            FinLog.e(TAG, "[setRemoteCustomStreamView] --> RTCRoomWrapper is Null");
            return RCRTCIWErrorCode.ENGINE_DESTROYED.getCode();
        }
        return rtcRoomWrapper.setRemoteCustomStreamView(userId, tag, view);
    }

    @Override
    public int removeRemoteCustomStreamView(String userId, String tag) {
        FinLog.d(TAG, "[removeRemoteCustomStreamView] --> userId=" + userId + " , tag=" + tag);
        RTCRoomWrapper rtcRoomWrapper = roomWrapper;
        if (rtcRoomWrapper == null) {
            FinLog.e(TAG, "[removeRemoteCustomStreamView] --> RTCRoomWrapper is Null");
            return RCRTCIWErrorCode.ENGINE_DESTROYED.getCode();
        }
        return rtcRoomWrapper.removeRemoteCustomStreamView(userId, tag);
    }

    /**
     * Only userId and tag are logged; type and tiny are forwarded to the room wrapper as given.
     */
    @Override
    public int subscribeCustomStream(String userId, String tag, RCRTCIWMediaType type, boolean tiny) {
        FinLog.d(TAG, "[subscribeCustomStream] --> userId=" + userId + " , tag=" + tag);
        RTCRoomWrapper rtcRoomWrapper = roomWrapper;
        if (rtcRoomWrapper == null) {
            FinLog.e(TAG, "[subscribeCustomStream] --> RTCRoomWrapper is Null");
            return RCRTCIWErrorCode.ENGINE_DESTROYED.getCode();
        }
        return rtcRoomWrapper.subscribeCustomStream(userId, tag, type, tiny);
    }

    @Override
    public int unsubscribeCustomStream(String userId, String tag, RCRTCIWMediaType type) {
        FinLog.d(TAG, "[unsubscribeCustomStream] --> userId=" + userId + " , tag=" + tag);
        RTCRoomWrapper rtcRoomWrapper = roomWrapper;
        if (rtcRoomWrapper == null) {
            FinLog.e(TAG, "[unsubscribeCustomStream] --> RTCRoomWrapper is Null");
            return RCRTCIWErrorCode.ENGINE_DESTROYED.getCode();
        }
        return rtcRoomWrapper.unsubscribeCustomStream(userId, tag, type);
    }

    /**
     * autoLayout appears in the log but is not passed to the room wrapper, which receives roomId,
     * userId and extra.
     */
    @Override
    public int requestJoinSubRoom(String roomId, String userId, boolean autoLayout, String extra) {
        FinLog.d(TAG, "[requestJoinSubRoom] --> roomId=" + roomId + " , userId=" + userId + " , autoLayout=" + autoLayout + " , extra=" + extra);
        RTCRoomWrapper rtcRoomWrapper = roomWrapper;
        if (rtcRoomWrapper == null) {
            FinLog.e(TAG, "[requestJoinSubRoom] --> RTCRoomWrapper is Null");
            return RCRTCIWErrorCode.ENGINE_DESTROYED.getCode();
        }
        return rtcRoomWrapper.requestJoinSubRoom(roomId, userId, extra);
    }

    /**
     * roomId, userId and extra are forwarded unchanged.
     */
    @Override
    public int cancelJoinSubRoomRequest(String roomId, String userId, String extra) {
        FinLog.d(TAG, "[cancelJoinSubRoomRequest] --> roomId=" + roomId + " , userId=" + userId + " , extra=" + extra);
        RTCRoomWrapper rtcRoomWrapper = roomWrapper;
        if (rtcRoomWrapper == null) {
            FinLog.e(TAG, "[cancelJoinSubRoomRequest] --> RTCRoomWrapper is Null");
            return RCRTCIWErrorCode.ENGINE_DESTROYED.getCode();
        }
        return rtcRoomWrapper.cancelJoinSubRoomRequest(roomId, userId, extra);
    }

    /**
     * As with requestJoinSubRoom, autoLayout is logged only. The room wrapper receives roomId,
     * userId, agree and extra.
     */
    @Override
    public int responseJoinSubRoomRequest(String roomId, String userId, boolean agree, boolean autoLayout, String extra) {
        FinLog.d(TAG, "[responseJoinSubRoomRequest] --> roomId=" + roomId + " , userId=" + userId + " , agree=" + agree + " , autoLayout=" + autoLayout + " , extra=" + extra);
        RTCRoomWrapper rtcRoomWrapper = roomWrapper;
        if (rtcRoomWrapper == null) {
            FinLog.e(TAG, "[responseJoinSubRoomRequest] --> RTCRoomWrapper is Null");
            return RCRTCIWErrorCode.ENGINE_DESTROYED.getCode();
        }
        return rtcRoomWrapper.responseJoinSubRoomRequest(roomId, userId, agree, extra);
    }

    @Override
    public int joinSubRoom(String roomId) {
        FinLog.d(TAG, "[joinSubRoom] --> roomId=" + roomId);
        if (roomWrapper == null) {
            FinLog.e(TAG, "[joinSubRoom] --> RTCRoomWrapper is Null");
            return RCRTCIWErrorCode.ENGINE_DESTROYED.getCode();
        }
        return roomWrapper.joinSubRoom(roomId);
    }

    /**
     * disband is forwarded as given; what it dissolves is decided by the room wrapper.
     */
    @Override
    public int leaveSubRoom(String roomId, boolean disband) {
        FinLog.d(TAG, "[leaveSubRoom] --> roomId=" + roomId + " , disband=" + disband);
        if (roomWrapper == null) {
            FinLog.e(TAG, "[leaveSubRoom] --> RTCRoomWrapper is Null");
            return RCRTCIWErrorCode.ENGINE_DESTROYED.getCode();
        }
        return roomWrapper.leaveSubRoom(roomId, disband);
    }

    /**
     * Works on the RCRTCAudioRouteManager singleton and needs neither the engine nor a room, so it
     * runs even after destroy. The manager is initialised with the given context on each call. A
     * null listener leaves any earlier route listener in place. Route types are converted to
     * wrapper device types before reaching the listener.
     */
    @Override
    public int startAudioRouteing(Context context, IRCRTCIWAudioRouteingListener listener) {
        RCRTCAudioRouteManager.getInstance().init(context);
        if (listener != null) {
            RCRTCAudioRouteManager.getInstance().setOnAudioRouteChangedListener(new IRCRTCAudioRouteListener() {
                @Override
                public void onRouteChanged(RCAudioRouteType type) {
                    listener.onAudioDeviceRouted(RCRTCIWrapper.toAudioDeviceType(type));
                }

                @Override
                public void onRouteSwitchFailed(RCAudioRouteType oldType, RCAudioRouteType newType) {
                    listener.onAudioDeviceRouteFailed(RCRTCIWrapper.toAudioDeviceType(oldType), RCRTCIWrapper.toAudioDeviceType(newType));
                }
            });
        }
        return RCRTCIWErrorCode.SUCCESS.getCode();
    }

    /**
     * Also independent of the engine, and always returns SUCCESS.
     */
    @Override
    public int resetAudioRouteingState() {
        RCRTCAudioRouteManager.getInstance().resetAudioRouteState();
        return RCRTCIWErrorCode.SUCCESS.getCode();
    }

    /**
     * Removes the route listener first, then uninitialises the manager. A later startAudioRouteing
     * calls init again. Always returns SUCCESS.
     */
    @Override
    public int stopAudioRouteing() {
        RCRTCAudioRouteManager.getInstance().setOnAudioRouteChangedListener(null);
        RCRTCAudioRouteManager.getInstance().unInit();
        return RCRTCIWErrorCode.SUCCESS.getCode();
    }

    /**
     * The role enum is forwarded as given; no null check is made here.
     */
    @Override
    public int switchLiveRole(RCRTCIWRole role) {
        FinLog.d(TAG, "[switchLiveRole] --> role=" + role);
        if (roomWrapper == null) {
            FinLog.e(TAG, "[switchLiveRole] --> RTCRoomWrapper is Null");
            return RCRTCIWErrorCode.ENGINE_DESTROYED.getCode();
        }
        return roomWrapper.switchLiveRole(role);
    }

    /**
     * Logged as enableLiveInnerCdn, which is the name of the room wrapper method it calls.
     */
    @Override
    public int enableLiveMixInnerCdnStream(boolean enable) {
        FinLog.d(TAG, "[enableLiveInnerCdn] --> enable=" + enable);
        if (roomWrapper == null) {
            FinLog.e(TAG, "[enableLiveInnerCdn] --> RTCRoomWrapper is Null");
            return RCRTCIWErrorCode.ENGINE_DESTROYED.getCode();
        }
        return roomWrapper.enableLiveInnerCdn(enable);
    }

    @Override
    public int subscribeLiveMixInnerCdnStream() {
        FinLog.d(TAG, "[subscribeLiveMixInnerCdnStream]");
        if (roomWrapper == null) {
            FinLog.e(TAG, "[subscribeLiveMixInnerCdnStream] --> RTCRoomWrapper is Null");
            return RCRTCIWErrorCode.ENGINE_DESTROYED.getCode();
        }
        return roomWrapper.subscribeLiveMixInnerCdnStream();
    }

    @Override
    public int unsubscribeLiveMixInnerCdnStream() {
        FinLog.d(TAG, "[unsubscribeLiveMixInnerCdnStream]");
        if (roomWrapper == null) {
            FinLog.e(TAG, "[unsubscribeLiveMixInnerCdnStream] --> RTCRoomWrapper is Null");
            return RCRTCIWErrorCode.ENGINE_DESTROYED.getCode();
        }
        return roomWrapper.unsubscribeLiveMixInnerCdnStream();
    }

    @Override
    public int setLiveMixInnerCdnStreamView(RCRTCIWView view) {
        return setLiveMixInnerCdnStreamBaseView(view);
    }

    /**
     * Forwards the view to the room wrapper with no null check, unlike setLocalView.
     */
    private int setLiveMixInnerCdnStreamBaseView(RCRTCBaseView view) {
        FinLog.d(TAG, "[setLiveMixInnerCdnStreamBaseView] --> view=" + view);
        if (roomWrapper == null) {
            FinLog.e(TAG, "[setLiveMixInnerCdnStreamBaseView] --> RTCRoomWrapper is Null");
            return RCRTCIWErrorCode.ENGINE_DESTROYED.getCode();
        }
        return roomWrapper.setLiveMixInnerCdnStreamView(view);
    }

    /**
     * Clearing is done by the room wrapper's own remove call, not by passing a null view.
     */
    @Override
    public int removeLiveMixInnerCdnStreamView() {
        FinLog.d(TAG, "[removeLiveMixInnerCdnStreamView]");
        if (roomWrapper == null) {
            FinLog.e(TAG, "[removeLiveMixInnerCdnStreamView] --> RTCRoomWrapper is Null");
            return RCRTCIWErrorCode.ENGINE_DESTROYED.getCode();
        }
        return roomWrapper.removeLiveMixInnerCdnStreamView();
    }
}
