package com.tencent.av.sdk;

/**
 * Stand-in for the Tencent AV SDK's AVView: describes which video of an endpoint is wanted in
 * AVRoomMulti.requestViewList. It carries the two choices only; nothing is rendered.
 */
public class AVView {
    public static final int VIDEO_SRC_TYPE_NONE = 0;
    public static final int VIDEO_SRC_TYPE_CAMERA = 1;
    public static final int VIEW_SIZE_TYPE_SMALL = 0;
    public static final int VIEW_SIZE_TYPE_BIG = 1;

    public int videoSrcType = VIDEO_SRC_TYPE_NONE;
    public int viewSizeType = VIEW_SIZE_TYPE_BIG;
}
