// Stand-in for the Audience Network ad service, which is not rebuilt here: it lets the app's code run
// and shows no ads.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

    /**
     * Empty in this stub, whereas the SDK's initialize starts Audience Network.
     */
    public static void initialize(Context context) {
    }
}
