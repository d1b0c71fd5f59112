/*
 * A RecyclerView adapter that lists SmartCategory entries, showing each one's name and an icon
 * chosen from its code_name. Clicks on a row are passed, with the row's adapter position, to a
 * listener of type ClipboardRVAdapter.ItemClickListener set through setClickListener. The list is
 * stored by reference, so changes made by the caller show up after the view is notified.
 */
package com.dravaza.magiccopy.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravaza.magiccopy.R;
import com.dravaza.magiccopy.models.SmartCategory;

import java.util.ArrayList;

public class SmartCategoryRVAdapter extends RecyclerView.Adapter<SmartCategoryRVAdapter.ViewHolder> {
    private ClipboardRVAdapter.ItemClickListener mClickListener;
    private ArrayList<SmartCategory> categories;

    public SmartCategoryRVAdapter(ArrayList<SmartCategory> categories) {
        this.categories = categories;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_single_smart_category, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position indexes categories directly, since this adapter has no header row.
        SmartCategory item = categories.get(position);
        holder.tvCategoryName.setText(item.name);

        // code_name must not be null, because a switch on a null String throws
        // NullPointerException. Matching is exact, so for example "Emails" falls to the default
        // branch.
        switch (item.code_name) {
            case "code":
                holder.ivCategoryIcon.setImageResource(R.drawable.ic_code);
                break;
            case "phone_numbers":
                holder.ivCategoryIcon.setImageResource(R.drawable.ic_phonenumber);
                break;
            case "emails":
                holder.ivCategoryIcon.setImageResource(R.drawable.ic_email);
                break;
            case "hex_codes":
                holder.ivCategoryIcon.setImageResource(R.drawable.ic_hex);
                break;
            case "dates":
                holder.ivCategoryIcon.setImageResource(R.drawable.ic_date);
                break;
            case "websites":
                holder.ivCategoryIcon.setImageResource(R.drawable.ic_website);
                break;
            case "youtube":
                holder.ivCategoryIcon.setImageResource(R.drawable.ic_youtube);
                break;
            case "social":
                holder.ivCategoryIcon.setImageResource(R.drawable.ic_social);
                break;
            case "articles":
                holder.ivCategoryIcon.setImageResource(R.drawable.ic_article);
                break;
            // An unknown code_name sets no icon, so the view keeps whatever icon it already had,
            // which may come from a recycled row.
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tvCategoryName;
        public ImageView ivCategoryIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            tvCategoryName = itemView.findViewById(R.id.tvCategoryName);
            ivCategoryIcon = itemView.findViewById(R.id.ivCategoryIcon);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // A null listener means clicks are ignored. The position can be
            // RecyclerView.NO_POSITION (-1) while the row is being removed.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    // allows clicks events to be caught
    public void setClickListener(ClipboardRVAdapter.ItemClickListener itemClickListener) {
        // The listener type is the one from ClipboardRVAdapter, so a single listener class can
        // handle clicks from both lists.
        this.mClickListener = itemClickListener;
    }

    // callback for click events on category items
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
