/*
 * A RecyclerView adapter that shows a list of ClipboardItem as header, clip or ad rows.
 * getItemViewType picks the row type, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills it in. A position indexes items directly, so when a header is shown, the
 * entry at index 0 holds the header's slot and its own data is never shown. The list is stored by
 * reference, so removeItem and restoreItem change the caller's list and then notify the view,
 * which lets it animate the change.
 */
package com.dravaza.magiccopy.adapters;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravaza.magiccopy.R;
import com.dravaza.magiccopy.models.ClipboardItem;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class ClipboardRVAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ItemClickListener mClickListener;
    private ArrayList<ClipboardItem> items;
    /**
     * Fixed at construction. When it is false, every row is drawn as a clip row.
     */
    private final boolean showHeader;
    private LayoutInflater mInflater;

    @LayoutRes
    public static final int
            LAYOUT_HEADER = R.layout.item_single_header,
            LAYOUT_CLIP = R.layout.item_single_clipboard,
            LAYOUT_AD = R.layout.item_single_ad;

    /**
     * These values are also compared against ClipboardItem.viewType, and RecyclerItemTouchHelper
     * reads TYPE_CLIP.
     */
    public static final int
            TYPE_HEADER = 0,
            TYPE_CLIP = 1,
            TYPE_AD = 2;

    public ClipboardRVAdapter(Context context, ArrayList<ClipboardItem> items, boolean showHeader) {
        this.mInflater = LayoutInflater.from(context);
        this.items = items;
        this.showHeader = showHeader;
    }

    @Override
    public int getItemViewType(int position) {
        // With a header, position 0 is always the header. Any other position is an ad only when
        // its item's viewType is TYPE_AD, and every other value becomes a clip; for example,
        // viewType 0 at position 3 gives TYPE_CLIP. Without a header, even items marked as ads are
        // drawn as clips.
        if (showHeader) {
            if (position == 0) {
                return TYPE_HEADER;
            } else {
                if (items.get(position).viewType == TYPE_AD) {
                    return TYPE_AD;
                } else if (items.get(position).viewType == TYPE_CLIP) {
                    return TYPE_CLIP;
                } else {
                    return TYPE_CLIP;
                }
            }
        } else {
            return TYPE_CLIP;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        switch (viewType) {
            case TYPE_HEADER:
                View headerView = LayoutInflater.from(parent.getContext())
                        .inflate(LAYOUT_HEADER, parent, false);
                return new HeaderViewHolder(headerView);
            case TYPE_CLIP:
                View itemView = LayoutInflater.from(parent.getContext())
                        .inflate(LAYOUT_CLIP, parent, false);
                return new ClipViewHolder(itemView);
            case TYPE_AD:
                View adView = LayoutInflater.from(parent.getContext())
                        .inflate(LAYOUT_AD, parent, false);
                return new AdViewHolder(adView);
            default:
                // getItemViewType only returns 0, 1 or 2, so this branch is not reached from this
                // adapter.
                return null;

        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        switch (holder.getItemViewType()) {
            case TYPE_HEADER:
                HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
                if (showHeader) {
                    headerHolder.llHeader.setVisibility(View.VISIBLE);
                } else {
                    headerHolder.llHeader.setVisibility(View.GONE);
                }
                break;
            case TYPE_CLIP:
                ClipViewHolder clipHolder = (ClipViewHolder) holder;

                // This uses the same index as getItemViewType, so items.get(position) is the item
                // that gave this row its type.
                ClipboardItem item = items.get(position);

                clipHolder.tvClipboardText.setText(item.text);
                // For example, a copied_device_type of "Phone" shows "Copied via Phone".
                clipHolder.tvClipboardSource.setText("Copied via " + item.copied_device_type);

                // copied_os must not be null, because a switch on a null String throws
                // NullPointerException. Matching is case-sensitive, so "ios" falls to the default
                // branch.
                switch (item.copied_os) {
                    case "Windows":
                        clipHolder.ivClipboardPlatform.setImageResource(R.drawable.ic_windows);
                        clipHolder.rlPlatform.setBackgroundResource(R.drawable.circle_windows);
                        break;
                    case "OSX":
                        clipHolder.ivClipboardPlatform.setImageResource(R.drawable.ic_imac);
                        clipHolder.rlPlatform.setBackgroundResource(R.drawable.circle_osx);
                        break;
                    case "IOS":
                        clipHolder.ivClipboardPlatform.setImageResource(R.drawable.ic_ios);
                        clipHolder.rlPlatform.setBackgroundResource(R.drawable.circle_ios);
                        break;
                    case "Android":
                        clipHolder.ivClipboardPlatform.setImageResource(R.drawable.ic_android);
                        clipHolder.rlPlatform.setBackgroundResource(R.drawable.circle_android);
                        break;
                    // An unknown OS gets the Windows circle with no platform icon.
                    default:
                        // Clearing the drawable removes any icon left over from the row this
                        // holder showed before it was recycled.
                        clipHolder.ivClipboardPlatform.setImageDrawable(null);
                        clipHolder.rlPlatform.setBackgroundResource(R.drawable.circle_windows);
                        break;
                }
                break;
            case TYPE_AD:
                AdViewHolder adHolder = (AdViewHolder) holder;
                // The AdView belongs to the item, not to the holder, so the same view moves
                // between holders as rows are recycled.
                ClipboardItem adItem = items.get(position);

                AdView adView = adItem.adView;
                if (adView != null) {
                    // Since the view might already be part of some parent we need to make sure that we remove
                    // our adView from any such parent first before adding it to a new one
                    if (adHolder.rlContent.getChildCount() > 0) {
                        // This empties a recycled holder that still contains a previous ad.
                        adHolder.rlContent.removeAllViews();
                    }
                    if (adView.getParent() != null) {
                        ((ViewGroup) adView.getParent()).removeView(adView);
                    }
                    adHolder.rlContent.addView(adView);
                }
                break;
            default:
                break;

        }

    }

    @Override
    public int getItemCount() {
        // When a header is shown, this count includes it, because the header takes up index 0 of
        // items.
        return items.size();

    }


    /**
     * Holds a clip row. viewForeground is the layer RecyclerItemTouchHelper slides during a swipe,
     * while viewBackground stays in place behind it.
     */
    public class ClipViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvClipboardText, tvClipboardSource;
        ImageView ivClipboardPlatform;
        RelativeLayout rlPlatform;

        RelativeLayout viewBackground, viewForeground;

        ClipViewHolder(View itemView) {
            super(itemView);
            tvClipboardText = itemView.findViewById(R.id.tvClipboardText);
            tvClipboardSource = itemView.findViewById(R.id.tvClipboardSource);
            ivClipboardPlatform = itemView.findViewById(R.id.ivClipboardPlatform);
            rlPlatform = itemView.findViewById(R.id.rlPlatform);
            viewBackground = itemView.findViewById(R.id.viewBackground);
            viewForeground = itemView.findViewById(R.id.viewForeground);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while a removal is waiting
            // for layout, and it is passed on unchanged.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }


    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout llHeader;

        HeaderViewHolder(View convertView) {
            super(convertView);
            llHeader = convertView.findViewById(R.id.llHeader);
        }

    }

    /**
     * rlContent is the container into which onBindViewHolder puts the item's AdView.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rlContent;

        AdViewHolder(View convertView) {
            super(convertView);
            rlContent = convertView.findViewById(R.id.rlContent);
        }

    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    // callback for click events on clip items
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    public void removeItem(int position) {
        // Later items shift down by one, so their positions drop by one. When a header is shown,
        // position 0 is the header's slot in the list.
        items.remove(position);
        // notify the item removed by position
        // to perform recycler view delete animations
        notifyItemRemoved(position);
    }

    public void restoreItem(ClipboardItem item, int position) {
        // The position must be between 0 and size(), or add throws IndexOutOfBoundsException.
        // Calling this with the same position that removeItem took puts the item back where it
        // was.
        items.add(position, item);
        // notify item added by position
        notifyItemInserted(position);
    }

}
