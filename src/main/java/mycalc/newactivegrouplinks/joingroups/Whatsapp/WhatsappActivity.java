/*
 * Builds the home screen: a four-column grid of categories made from two parallel resource arrays,
 * a form to add a group, and a list of the newest groups from the backend. onCreate wires the
 * views and then calls loadGroups. The add button runs addGroup, which checks the two text fields,
 * posts the group with the spinner's category, and on success shows the server's message and calls
 * loadGroups again so the new group appears. Both requests share one ApiCalls service made in
 * onCreate; each successful answer replaces the list adapter rather than updating it, and any
 * failed request shows the internet warning.
 */
package mycalc.newactivegrouplinks.joingroups.Whatsapp;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;
import java.util.Arrays;

import k9.activegrouplinks.R;

import mycalc.newactivegrouplinks.joingroups.Adapter.CategoriesAdapter;
import mycalc.newactivegrouplinks.joingroups.Adapter.MyShowGroups_Adapter;
import mycalc.newactivegrouplinks.joingroups.ApiCalls;
import mycalc.newactivegrouplinks.joingroups.Instance;
import mycalc.newactivegrouplinks.joingroups.Model.AddGroupPojo;
import mycalc.newactivegrouplinks.joingroups.Model.GetGroupPojo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Home: the category grid, the add-group form and the newest groups.
 */
public class WhatsappActivity extends AppCompatActivity {

    /**
     * Sent as a string: the most groups the home list asks for at once.
     */
    private static final String LIMIT = "50";

    /**
     * Made in onCreate before any request; loadGroups and addGroup both use it, so neither may run
     * before onCreate has set it.
     */
    ApiCalls apiCalls;

    RecyclerView categoriesRecyclerView, groupsRecyclerView;
    EditText groupName, groupLink;
    Spinner groupCategory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whatsapp);

        apiCalls = Instance.getRetrofit().create(ApiCalls.class);

        // The same names label the grid and fill the spinner, so the category a user picks is sent
        // exactly as the grid spells it.
        ArrayList<String> names = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.categories_name)));
        // Paired with names by index, so the two arrays must keep the same length and order.
        ArrayList<String> images = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.categories_image)));

        categoriesRecyclerView = findViewById(R.id.categories);
        categoriesRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        categoriesRecyclerView.setAdapter(new CategoriesAdapter(this, images, names));

        groupsRecyclerView = findViewById(R.id.groups);
        groupsRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        groupName = findViewById(R.id.group_name);
        groupLink = findViewById(R.id.group_link);
        groupCategory = findViewById(R.id.group_category);
        groupCategory.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, names));

        findViewById(R.id.add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addGroup();
            }
        });

        loadGroups();
    }

    /**
     * Each successful answer gets a fresh adapter, so a reload shows the backend's latest list in
     * full. An unsuccessful status leaves the old list in place.
     */
    private void loadGroups() {
        apiCalls.get_groups(LIMIT).enqueue(new Callback<GetGroupPojo>() {
            @Override
            public void onResponse(Call<GetGroupPojo> call, Response<GetGroupPojo> response) {
                if (response.isSuccessful()) {
                    groupsRecyclerView.setAdapter(new MyShowGroups_Adapter(WhatsappActivity.this, response.body().getValue()));
                }
            }

            @Override
            public void onFailure(Call<GetGroupPojo> call, Throwable t) {
                TastyToast.makeText(WhatsappActivity.this, "  Turn On Your Internet ", TastyToast.LENGTH_LONG, TastyToast.WARNING);
            }
        });
    }

    private void addGroup() {
        String name = groupName.getText().toString();
        String link = groupLink.getText().toString();
        // Only empty fields are refused; a name made of spaces still passes. When the check fails,
        // nothing is sent.
        if (name.isEmpty() || link.isEmpty()) {
            TastyToast.makeText(this, "  Enter The Group's Name And Link ", TastyToast.LENGTH_LONG, TastyToast.WARNING);
            return;
        }

        // The category is the spinner's selected name. The text fields are not cleared after
        // sending.
        apiCalls.add_group(name, link, groupCategory.getSelectedItem().toString()).enqueue(new Callback<AddGroupPojo>() {
            @Override
            public void onResponse(Call<AddGroupPojo> call, Response<AddGroupPojo> response) {
                if (response.isSuccessful()) {
                    TastyToast.makeText(WhatsappActivity.this, response.body().getMessage(), TastyToast.LENGTH_LONG, TastyToast.SUCCESS);
                    // Reloading puts the new group into the list, wherever the backend's order
                    // places it.
                    loadGroups();
                }
            }

            @Override
            public void onFailure(Call<AddGroupPojo> call, Throwable t) {
                TastyToast.makeText(WhatsappActivity.this, "  Turn On Your Internet ", TastyToast.LENGTH_LONG, TastyToast.WARNING);
            }
        });
    }
}
