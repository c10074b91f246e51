// Stand-in for the video engine SDK (com.meicam.sdk), which is not served: no decoding or rendering, only the edit model.
package com.meicam.sdk;

public class NvsVideoTransition extends NvsFx {
    final int type;
    final String name;

    NvsVideoTransition(int type, String name) {
        this.type = type;
        this.name = name;
    }

    /** 0: built-in, 1: from an installed package. */
    public int getVideoTransitionType() {
        return type;
    }

    public String getBuiltinVideoTransitionName() {
        return type == 0 ? name : "";
    }

    public String getVideoTransitionPackageId() {
        return type == 1 ? name : "";
    }
}
