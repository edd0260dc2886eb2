// Stand-in for the Audience Network ad service, which is not rebuilt here: the banner sizes the app names.
package com.facebook.ads;

public enum AdSize {
    /**
     * Only BANNER_HEIGHT_50 exists in this stub, while the Audience Network SDK also defines other
     * sizes such as BANNER_HEIGHT_90.
     */
    BANNER_HEIGHT_50
}
