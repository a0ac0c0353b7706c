/*
 * LiveController calls both methods on a copy of its listener list, in registration order.
 */
package news.onon.a16confide.tencent.Controller;

/**
 * 直播房间监听：LiveController在有视频/成员就绪时调用onLiveReady，房间里没有成员视频时调用onRoomEmpty
 */
public interface LiveRoomListener {
    void onLiveReady();

    void onRoomEmpty();
}
