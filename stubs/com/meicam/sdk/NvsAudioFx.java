// Stand-in for the video engine SDK (com.meicam.sdk), which is not served: no decoding or rendering, only the edit model.
package com.meicam.sdk;

public class NvsAudioFx extends NvsFx {
    final String name;

    NvsAudioFx(String name) {
        this.name = name;
    }

    public String getBuiltinAudioFxName() {
        return name;
    }
}
