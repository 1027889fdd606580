/*
 * Fills a vertical list in which each row shows an icon and HTML-formatted text taken from an
 * ItemImage's topic name. One type string, passed to the constructor, picks the icon for every
 * row. "DOS", "DONTS" and "1" each set a different drawable, and "2" hides the icon. Rows are
 * inflated from one layout, and the holder looks up the icon and text views once per row view.
 */
package com.valmerix.activitySurvivorsSupport.link.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.R;
import com.valmerix.model.ItemImage;

import java.util.List;

public class LinkAdapter extends RecyclerView.Adapter<LinkAdapter.MyViewHolder> {

    private Context context;
    private ItemListener listener;
    private List<ItemImage> itemList;
    private String type;

    /**
     * The list is kept by reference, not copied. Row count and bound text therefore follow the
     * caller's list as it is at each bind, after the caller notifies the adapter.
     */
    public LinkAdapter(Context context,String type, List<ItemImage> itemList,ItemListener listener) {
        this.context = context;
        this.itemList = itemList;
        this.listener = listener;
        this.type = type;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_survivor_perspective, parent, false);
        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        try {
            // The type is matched case-insensitively on every bind, so "dos" behaves like "DOS". A
            // type matching none of the four branches leaves the row's views untouched. Any
            // exception here, such as a null type or a position outside itemList, is caught and
            // printed instead of crashing the list.
            if(type.equalsIgnoreCase("DOS")){
                holder.imgIcon.setImageResource(R.drawable.dos);
                holder.tvText.setText(Html.fromHtml(itemList.get(position).getTopicName()));
            }else if(type.equalsIgnoreCase("DONTS")){
                holder.imgIcon.setImageResource(R.drawable.dont);
                holder.tvText.setText(Html.fromHtml(itemList.get(position).getTopicName()));
            }else if(type.equalsIgnoreCase("1")){
                holder.imgIcon.setImageResource(R.drawable.icon_arrow);
                holder.tvText.setText(Html.fromHtml(itemList.get(position).getTopicName()));
            }else if(type.equalsIgnoreCase("2")){
                // For type "2" the icon is removed from layout with GONE rather than given a
                // drawable.
                holder.imgIcon.setVisibility(View.GONE);
                holder.tvText.setText(Html.fromHtml(itemList.get(position).getTopicName()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }


    /**
     * Holds the icon and text views found by id, so binding does not search the row view again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView imgIcon;
        private TextView tvText;

        public MyViewHolder(View itemView) {
            super(itemView);
            imgIcon = itemView.findViewById(R.id.imgIcon);
            tvText = itemView.findViewById(R.id.tvText);
        }
    }

    /**
     * Click callback that receives the clicked row's position.
     */
    public interface ItemListener {
        void onItemClick(int position);
    }

}
