// Stand-in for the Audience Network ad service, which is not rebuilt here: an empty banner view that
// loads no ad.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    /**
     * Empty in this stub, so the view stays blank, whereas the SDK's loadAd requests a banner for
     * the placement and shows it.
     */
    public void loadAd() {
    }
}
