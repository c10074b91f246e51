// Stand-in for the analytics SDK's configuration entry (init with device type and push secret;
// the SDK is not served): it only keeps what it was given.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static Context context;
    public static int deviceType;

    public static void init(Context context, int deviceType, String pushSecret) {
        UMConfigure.context = context.getApplicationContext();
        UMConfigure.deviceType = deviceType;
    }
}
