package com.tencent.av.opengl;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Tencent AV SDK's GraphicRendererMgr, which hands decoded video to the GL
 * views. Nothing is decoded here: it only keeps the identifiers whose video has a view.
 */
public class GraphicRendererMgr {
    private final List<String> rendered = new ArrayList<String>();

    public void setRender(String identifier, boolean on) {
        if (on && !rendered.contains(identifier)) {
            rendered.add(identifier);
        } else if (!on) {
            rendered.remove(identifier);
        }
    }

    public void clearRender() {
        rendered.clear();
    }
}
