package com.tencent.av.opengl;

/**
 * Stand-in for the Tencent AV SDK's GraphicRendererMgr, which hands decoded video to the GL
 * views. Nothing is decoded here, so turning rendering on or off has no effect.
 */
public class GraphicRendererMgr {
    public void setRender(String identifier, boolean on) {
    }

    public void clearRender() {
    }
}
