/*
 * Answers whether the device has a connected active network, asking the system connectivity
 * service through the Context kept since construction.
 */
package mycalc.newactivegrouplinks.joingroups;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class GlobalData {

    private Context context;

    public GlobalData(Context context) {
        this.context = context;
    }

    public boolean isConnectingToInternet() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo gives null when no network is active, so the null check must come
        // before isConnected.
        return networkInfo != null && networkInfo.isConnected();
    }
}
