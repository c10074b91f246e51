// Stand-in for the video engine SDK's effect part (com.meicam.effect.sdk), which is not served.
package com.meicam.effect.sdk;

/** The licence check stays in force: the stand-in holds no licence, so no feature is authorised. */
public class NvsEffectSdkContext {
    public static boolean functionalityAuthorised(String functionality) {
        return false;
    }
}
