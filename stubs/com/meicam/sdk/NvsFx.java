// Stand-in for the video engine SDK (com.meicam.sdk), which is not served: no decoding or rendering, only the edit model.
package com.meicam.sdk;

import java.util.HashMap;
import java.util.Map;

public class NvsFx {
    final Map<String, Double> floatVals = new HashMap<>();
    final Map<String, Boolean> booleanVals = new HashMap<>();
    float filterIntensity = 1;

    public void setFloatVal(String name, double value) {
        floatVals.put(name, value);
    }

    public double getFloatVal(String name) {
        Double value = floatVals.get(name);
        // An unset name gives 0; the SDK gives the effect's default for that parameter.
        return value == null ? 0 : value;
    }

    public void setBooleanVal(String name, boolean value) {
        booleanVals.put(name, value);
    }

    public float getFilterIntensity() {
        return filterIntensity;
    }

    public void setFilterIntensity(float intensity) {
        filterIntensity = intensity;
    }

}
