package cn.rongcloud.rtc.wrapper.listener;

/**
 * 统计回调的空实现
 */
public abstract class RCRTCIWStatusListener implements IRCRTCIWStatsListener {
    @Override
    public void onNetworkStats(int rtt, int sendBitrate, int receiveBitrate) {
    }

    @Override
    public void onLocalAudioStats(int bitrate, int volume, double packetLostRate) {
    }

    @Override
    public void onLocalVideoStats(boolean tiny, int bitrate, int width, int height, int fps, double packetLostRate) {
    }

    @Override
    public void onRemoteAudioStats(String userId, int bitrate, int volume, double packetLostRate) {
    }

    @Override
    public void onRemoteVideoStats(String userId, int bitrate, int width, int height, int fps, double packetLostRate) {
    }
}
