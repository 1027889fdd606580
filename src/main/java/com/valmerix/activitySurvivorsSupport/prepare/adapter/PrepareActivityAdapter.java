/*
 * Binds a list of ItemImage entries to rows inflated from item_survivor_perspective. Each row
 * shows the icon_arrow drawable and the entry's topic name parsed from HTML. The row count is the
 * list's size, and each bind reads the entry at its position. Each holder looks up its icon and
 * text views once when created.
 */
package com.valmerix.activitySurvivorsSupport.prepare.adapter;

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

public class PrepareActivityAdapter extends RecyclerView.Adapter<PrepareActivityAdapter.MyViewHolder> {

    private Context context;
    private List<ItemImage> itemList;
    private ItemListener listener;


    public PrepareActivityAdapter(Context context, List<ItemImage> itemList, ItemListener listener) {
        this.context = context;
        this.itemList = itemList;
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_survivor_perspective, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // An exception while binding is caught and printed, leaving that row as inflated or as
        // last bound. One bad entry therefore doesn't stop the rest of the list from showing.
        try {
            holder.imgIcon.setImageResource(R.drawable.icon_arrow);
            holder.tvText.setText(Html.fromHtml(itemList.get(position).getTopicName()));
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

        /**
         * Runs only from onCreateViewHolder, so the two findViewById lookups happen once per
         * holder, not on every bind.
         */
        public MyViewHolder(View view) {
            super(view);

            imgIcon = view.findViewById(R.id.imgIcon);
            tvText = view.findViewById(R.id.tvText);
        }
    }
}
