/*
 * Binds a list of ItemImage entries to rows inflated from item_survivor_perspective. Each row
 * shows an icon and the entry's topic name, parsed from HTML. The type string given to the
 * constructor picks the icon for every row: "DOS", "DONTS" or "1", compared ignoring case.
 * getItemCount returns the list's size, so RecyclerView requests binds for positions 0 to size-1.
 * Each holder looks up its two child views once, so a bind only sets their contents.
 */
package com.valmerix.activitySurvivorsSupport.look.adapter;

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

public class LookAdapter extends RecyclerView.Adapter<LookAdapter.MyViewHolder> {

    private Context context;
    private List<ItemImage> itemList;
    private ItemListener listener;
    /**
     * Fixed for the adapter's life. Any value other than the three matched in onBindViewHolder
     * leaves a row's icon and text as inflated, or as a recycled holder last showed them.
     */
    private String type;

    public LookAdapter(Context context, String type, List<ItemImage> itemList, ItemListener listener) {
        this.context = context;
        this.itemList = itemList;
        this.listener = listener;
        this.type = type;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself. The parent
        // is still passed so the row's layout params resolve against it.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_survivor_perspective, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // An exception while binding, for example from a null type, is caught and printed. That
        // row stays unfilled and the list keeps going.
        try {

            // For example, type "dos" matches here and sets the dos drawable. All three branches
            // fill the text the same way.
            if (type.equalsIgnoreCase("DOS")) {
                holder.imgIcon.setImageResource(R.drawable.dos);
                holder.tvText.setText(Html.fromHtml(itemList.get(position).getTopicName()));
            } else if (type.equalsIgnoreCase("DONTS")) {
                holder.imgIcon.setImageResource(R.drawable.dont);
                holder.tvText.setText(Html.fromHtml(itemList.get(position).getTopicName()));
            } else if (type.equalsIgnoreCase("1")) {
                holder.imgIcon.setImageResource(R.drawable.icon_arrow);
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

    public interface ItemListener {
        void onItemClick(int position);
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView imgIcon;
        private TextView tvText;

        public MyViewHolder(View view) {
            super(view);

            imgIcon = view.findViewById(R.id.imgIcon);
            tvText = view.findViewById(R.id.tvText);
        }
    }
}
