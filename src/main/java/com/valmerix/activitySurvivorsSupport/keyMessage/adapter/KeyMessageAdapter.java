/*
 * Binds a list of ItemImage to rows inflated from item_survivor_perspective, each showing the same
 * arrow icon and the item's topic name rendered from HTML. MyViewHolder finds the icon and text
 * views once per inflated row, and onBindViewHolder reuses them for each position shown. The row
 * count is read from the list's size.
 */
package com.valmerix.activitySurvivorsSupport.keyMessage.adapter;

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

public class KeyMessageAdapter extends RecyclerView.Adapter<KeyMessageAdapter.MyViewHolder> {

    /**
     * Assigned straight from the constructor argument, so getItemCount follows that list's current
     * size.
     */
    private List<ItemImage> itemList;
    private Context context;
    private String type;
    private ItemListener listener;

    public KeyMessageAdapter(Context context, List<ItemImage> itemList, ItemListener listener) {
        this.context = context;
        this.itemList = itemList;
        this.listener = listener;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches rows itself; parent is still passed
        // so the row gets its layout params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_survivor_perspective, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Any exception while binding is printed and swallowed, leaving the row with the arrow
        // icon and whatever text a previous bind set.
        try {
            holder.imgIcon.setImageResource(R.drawable.icon_arrow);
            ItemImage data = itemList.get(position);
            // fromHtml lets markup in the topic name show as styled text rather than literal tags.
            holder.tvText.setText(Html.fromHtml(data.getTopicName()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final ImageView imgIcon;
        private final TextView tvText;

        public MyViewHolder(View view) {
            super(view);
            imgIcon =  view.findViewById(R.id.imgIcon);
            tvText=  view.findViewById(R.id.tvText);
        }
    }


    public interface ItemListener {
        void onItemClick(int position);
    }
}
