/*
 * Shows the newest groups of one category in a vertical list. On creation it reads the category
 * from the launching intent, uses it as the screen title, and asks the backend for at most 50
 * groups of that category. The list gets its adapter only when the answer arrives, so it stays
 * empty until then. Any transport failure shows the internet warning, and an unsuccessful HTTP
 * status leaves the list empty with no message.
 */
package mycalc.newactivegrouplinks.joingroups.Whatsapp;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sdsmdg.tastytoast.TastyToast;

import k9.activegrouplinks.R;

import mycalc.newactivegrouplinks.joingroups.Adapter.Click_On_CategoriesAdapter;
import mycalc.newactivegrouplinks.joingroups.ApiCalls;
import mycalc.newactivegrouplinks.joingroups.Instance;
import mycalc.newactivegrouplinks.joingroups.Model.GetGroupPojo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The groups of one category. The extra "position" holds the category's name.
 */
public class Click_On_Categories extends AppCompatActivity {

    /**
     * Sent as a string: the most rows this screen asks for in one request.
     */
    private static final String LIMIT = "50";

    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_click_on_categories);

        String category = getIntent().getStringExtra("position");
        setTitle(category);

        recyclerView = findViewById(R.id.groups);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        ApiCalls apiCalls = Instance.getRetrofit().create(ApiCalls.class);
        // The request runs off the main thread, and Retrofit on Android delivers both callbacks on
        // the main thread, so they can touch views directly.
        apiCalls.get_groupsCategory(category, LIMIT).enqueue(new Callback<GetGroupPojo>() {
            @Override
            public void onResponse(Call<GetGroupPojo> call, Response<GetGroupPojo> response) {
                if (response.isSuccessful()) {
                    recyclerView.setAdapter(new Click_On_CategoriesAdapter(Click_On_Categories.this, response.body().getValue()));
                }
            }

            @Override
            public void onFailure(Call<GetGroupPojo> call, Throwable t) {
                TastyToast.makeText(Click_On_Categories.this, "  Turn On Your Internet ", TastyToast.LENGTH_LONG, TastyToast.WARNING);
            }
        });
    }
}
