/*
 * Shows a list of categories, each row an image loaded from a URL with a caption under it, and
 * opens Click_On_Categories for the tapped one. The two lists are parallel by index, so
 * image.get(i) and name.get(i) describe the same category. The row count comes from image, so name
 * must hold at least as many entries. The tapped row's name, not its index, goes to the next
 * screen under the extra "position".
 */
package mycalc.newactivegrouplinks.joingroups.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import k9.activegrouplinks.R;

import mycalc.newactivegrouplinks.joingroups.Whatsapp.Click_On_Categories;

public class CategoriesAdapter extends RecyclerView.Adapter<CategoriesAdapter.MyCategoriesHolder> {

    private Context context;
    private ArrayList<String> name;
    private ArrayList<String> image;

    public CategoriesAdapter(Context context, ArrayList<String> image, ArrayList<String> name) {
        this.context = context;
        this.image = image;
        this.name = name;
    }

    @NonNull
    @Override
    public MyCategoriesHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.categories_item, parent, false);
        return new MyCategoriesHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyCategoriesHolder holder, int position) {
        // Picasso fetches and decodes the URL off the main thread and sets the image when it
        // arrives.
        Picasso.get().load(image.get(position)).into(holder.imageView);
        holder.textView.setText(name.get(position));
    }

    @Override
    public int getItemCount() {
        return image.size();
    }

    class MyCategoriesHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView textView;

        public MyCategoriesHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.categories_image);
            textView = itemView.findViewById(R.id.textview);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    // getAdapterPosition is read when the tap happens, so the name sent matches
                    // the item this recycled holder shows now.
                    context.startActivity(new Intent(context, Click_On_Categories.class).putExtra("position", name.get(getAdapterPosition())));
                }
            });
        }
    }
}
