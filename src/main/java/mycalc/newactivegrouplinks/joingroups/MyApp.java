/*
 * Runs before any activity starts: it initializes StartApp with its splash ad turned off, then
 * Facebook Audience Network, so ad views created later find both SDKs ready.
 */
package mycalc.newactivegrouplinks.joingroups;

import android.app.Application;

import com.facebook.ads.AudienceNetworkAds;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class MyApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
        StartAppAd.disableSplash();
        AudienceNetworkAds.initialize(this);
    }

}
