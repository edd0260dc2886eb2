// Stand-in for the StartApp ad service, which is not rebuilt here: there is no ad splash to disable.
package com.startapp.android.publish.adsCommon;

public class StartAppAd {

    /**
     * Empty in this stub, whereas the StartApp SDK turns off its splash ad here.
     */
    public static void disableSplash() {
    }
}
