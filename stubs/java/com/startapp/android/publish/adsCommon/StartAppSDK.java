// Stand-in for the StartApp ad service, which is not rebuilt here: it lets the app's code run and
// shows no ads.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {

    /**
     * Empty in this stub, so the app id is unused, whereas the StartApp SDK's init starts its ads.
     */
    public static void init(Context context, String appId, boolean returnAds) {
    }
}
