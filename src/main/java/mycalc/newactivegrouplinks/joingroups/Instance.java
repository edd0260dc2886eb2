package mycalc.newactivegrouplinks.joingroups;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Instance {

    private static Retrofit retrofit;

    /**
     * Builds a fresh Retrofit on each call. The base URL must end in "/" so relative paths resolve
     * under Api/. The system property api.url, where set, points it at another backend.
     */
    public static Retrofit getRetrofit(){

        return new Retrofit.Builder()
                .baseUrl(System.getProperty("api.url", "https://groups-backend.example/Api/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
