/*
 * Launch screen that fetches ad settings from the backend, caches them and hands over to
 * WhatsappActivity. When GlobalData reports a connection, it enqueues ads(), and Retrofit delivers
 * the callback on the main thread. There, a 2xx reply stores eight ad ids in the preferences file
 * named after the package, starts OneSignal, shows a welcome toast and replaces this screen with
 * the next one. With no connection, a failed call or an error status, it shows a toast and stays
 * on this screen. The adapters later read key b1 from the same file.
 */
package mycalc.newactivegrouplinks.joingroups;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.github.ybq.android.spinkit.SpinKitView;
import com.onesignal.OneSignal;
import com.sdsmdg.tastytoast.TastyToast;

import k9.activegrouplinks.R;

import mycalc.newactivegrouplinks.joingroups.Model.AdsPojo;
import mycalc.newactivegrouplinks.joingroups.Whatsapp.WhatsappActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity {
    private static final String TAG = "MainActivity";

    ApiCalls apiCalls;

    SpinKitView progressBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        progressBar = findViewById(R.id.spin_kit);

        if (new GlobalData(this).isConnectingToInternet()) {
            apiCalls = Instance.getRetrofit().create(ApiCalls.class);

            Call<AdsPojo> call = apiCalls.ads();
            call.enqueue(new Callback<AdsPojo>() {
                @Override
                public void onResponse(Call<AdsPojo> call, Response<AdsPojo> response) {
                    // A non-2xx response only shows a warning toast, and this screen stays open.
                    if (response.isSuccessful()) {
                        AdsPojo adsPojo = response.body();



                        // Each key gets its own editor and a synchronous commit on the main
                        // thread. The adapters open the same package-named file and fall back to
                        // R.string.banner when b1 is missing.
                        getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putString("b1", adsPojo.getBanner1()).commit();
                        getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putString("b2", adsPojo.getBanner2()).commit();
                        getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putString("b3", adsPojo.getBanner3()).commit();
                        getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putString("i1", adsPojo.getInt1()).commit();
                        getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putString("i2", adsPojo.getInt2()).commit();
                        getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putString("i3", adsPojo.getInt3()).commit();
                        getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putString("i4", adsPojo.getInt4()).commit();
                        getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putString("i5", adsPojo.getInt5()).commit();




                        // OneSignal starts only after a successful reply. While the app is in
                        // focus, messages show as system notifications, and the device
                        // unsubscribes when the user turns notifications off.
                        OneSignal.startInit(MainActivity.this)
                                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                                .unsubscribeWhenNotificationsAreDisabled(true)
                                .init();

                        TastyToast.makeText(MainActivity.this, "  Welcome  ", TastyToast.LENGTH_LONG, TastyToast.SUCCESS);

                        startActivity(new Intent(MainActivity.this, WhatsappActivity.class));
                        // finish removes this screen from the back stack, so Back from
                        // WhatsappActivity does not come here.
                        finish();
                    } else {
                        TastyToast.makeText(MainActivity.this, "  Try Again Later ", TastyToast.LENGTH_LONG, TastyToast.WARNING);
                    }
                }

                @Override
                public void onFailure(Call<AdsPojo> call, Throwable t) {
                    // onFailure covers transport errors and reply bodies that Gson cannot convert,
                    // and both get the same connection message.
                    TastyToast.makeText(MainActivity.this, "  Turn On Your Internet ", TastyToast.LENGTH_LONG, TastyToast.WARNING);

                }
            });

        }else {
            TastyToast.makeText(MainActivity.this, "  Turn On Your Internet ", TastyToast.LENGTH_LONG, TastyToast.WARNING);
        }

    }

}
