/*
 * Feeds a RecyclerView with groups, one row per Value in the caller's list, showing the group name
 * and opening its link in WhatsApp. getItemViewType yields LOADING for every position, which sends
 * onCreateViewHolder to the show_groups_item layout. onBindViewHolder then copies getName() from
 * the same index. A tap on the row or on its Join button parses getLink() into a view intent
 * addressed to com.whatsapp. If that package cannot handle it, the thrown exception is caught and
 * a warning toast is shown. The list is held by reference, not copied, so the caller must notify
 * the adapter after changing it.
 */
package mycalc.newactivegrouplinks.joingroups.Adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.sdsmdg.tastytoast.TastyToast;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import k9.activegrouplinks.R;

import mycalc.newactivegrouplinks.joingroups.ApiCalls;
import mycalc.newactivegrouplinks.joingroups.Model.AdsPojo;
import mycalc.newactivegrouplinks.joingroups.Model.Value;

/**
 * Declared with the raw Adapter type, so onBindViewHolder receives a plain ViewHolder and picks
 * the row kind with instanceof.
 */
public class MyShowGroups_Adapter extends RecyclerView.Adapter {

    public static final int BANNER = 1;
    public static final int LOADING = 2;
    private Context context;
    /**
     * Source of the rows; index i in the list is adapter position i, and its size is the item
     * count.
     */
    private ArrayList<Value> list;

    AdsPojo adsPojo;
    AdView adView;

    private ArrayList<String> image_list;
    private ArrayList<String> categories_list;

    public MyShowGroups_Adapter(Context context, ArrayList<Value> list) {
        this.context = context;
        this.list = list;

        categories_list = new ArrayList<>();
        image_list = new ArrayList<>();

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType 1 (BANNER) gives an empty banner row. Any other value gives a group row.
        if (viewType == BANNER) {
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, parent, false);
            return new MyAds_Holder(view);

        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.show_groups_item, parent, false);
            return new MyShowGroups_Holder(view);

        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only a group-row holder is filled, and only its name text is set.
        if (holder instanceof MyShowGroups_Holder) {
            ((MyShowGroups_Holder) holder).textView.setText(list.get(position).getName());
        } else if (holder instanceof NativeAdsHandler) {
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A single code for all positions, so only one holder kind is created and recycled.
        return LOADING;
    }


    /**
     * Row views plus click wiring. The listeners are bound once per holder and look up the item by
     * getAdapterPosition at tap time, so they follow the holder through recycling.
     */
    class MyShowGroups_Holder extends RecyclerView.ViewHolder {

        CircleImageView imageView;
        TextView textView, text1;
        Button button;

        public MyShowGroups_Holder(View itemView) {
            super(itemView);

            textView = itemView.findViewById(R.id.textview);
            button = itemView.findViewById(R.id.join);
            imageView = itemView.findViewById(R.id.profile_image);


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uri.parse accepts any string without checking it, so a bad link shows up
                    // only when startActivity runs.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(list.get(getAdapterPosition()).getLink()));
                    // With the package set, only WhatsApp may handle the intent; without it,
                    // startActivity throws ActivityNotFoundException, and the catch below shows a
                    // toast.
                    intent.setPackage("com.whatsapp");
                    try {
                        context.startActivity(intent);
                    } catch (Exception e) {

                        TastyToast.makeText(context, "  WhatsApp Not Installed ", TastyToast.LENGTH_LONG, TastyToast.WARNING);
                    }

                }
            });

            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Mirrors the row listener, so the button and the rest of the row open the
                    // same link.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(list.get(getAdapterPosition()).getLink()));
                    intent.setPackage("com.whatsapp");
                    try {
                        context.startActivity(intent);
                    } catch (Exception e) {

                        TastyToast.makeText(context, "  WhatsApp Not Installed ", TastyToast.LENGTH_LONG, TastyToast.WARNING);

                    }
                }
            });
        }
    }

    class MyAds_Holder extends RecyclerView.ViewHolder {


        public MyAds_Holder(@NonNull View itemView) {
            super(itemView);

        }
    }

    class NativeAdsHandler extends RecyclerView.ViewHolder {

        ApiCalls apiCalls;
        LinearLayout adContainer;

        public NativeAdsHandler(@NonNull View itemView) {
            super(itemView);

            adContainer = itemView.findViewById(R.id.banner_container);

            adView = new AdView(context, context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getString("b1", context.getResources().getString(R.string.banner)), AdSize.BANNER_HEIGHT_50);

            adContainer.addView(adView);
            adView.loadAd();

        }
    }
}
