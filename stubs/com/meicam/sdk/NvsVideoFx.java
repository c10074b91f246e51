// Stand-in for the video engine SDK (com.meicam.sdk), which is not served: no decoding or rendering, only the edit model.
package com.meicam.sdk;

public class NvsVideoFx extends NvsFx {
    final String name;

    NvsVideoFx(String name) {
        this.name = name;
    }

    public String getBuiltinVideoFxName() {
        return name;
    }

    public int getVideoFxType() {
        // This is always built-in here, even for a packaged fx, unlike the SDK.
        return 0;
    }
}
