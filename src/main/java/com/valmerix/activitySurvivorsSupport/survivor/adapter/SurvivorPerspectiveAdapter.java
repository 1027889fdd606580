/*
 * Binds a list of ItemImage entries to rows inflated from item_survivor_perspective; every row
 * shows the same arrow icon beside the item's topic name. The caller supplies the list and an
 * ItemListener at construction. Each row's holder forwards taps to that listener with the row's
 * current adapter position.
 */
package com.valmerix.activitySurvivorsSupport.survivor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.R;
import com.valmerix.model.ItemImage;

import java.util.List;

/*
 * Adapter class for survivor perspective list items
 */
public class SurvivorPerspectiveAdapter extends RecyclerView.Adapter<SurvivorPerspectiveAdapter.MyViewHolder> {
    private List<ItemImage> itemList;
    private ItemListener listener;
    private Context context;

    /**
     * Constructor to initialize list of item
     *
     * @param itemList itemList
     */
    public SurvivorPerspectiveAdapter(Context context, List<ItemImage> itemList, ItemListener listener) {
        this.context = context;
        // The list reference is stored as given, so getItemCount and binding read whatever the
        // caller's list holds when RecyclerView asks.
        this.itemList = itemList;
        this.listener = listener;
    }


    /**
     * Interface for item click
     */
    public interface ItemListener {
        void onItemClick(int position);
    }

    /**
     * onCreate of holder
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_survivor_perspective, viewGroup, false);
        return new MyViewHolder(view);
    }

    /**
     * Bind data to view
     */
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The icon is the same drawable for every row; only the text varies by position.
        holder.imgIcon.setImageResource(R.drawable.icon_arrow);
        holder.tvText.setText(itemList.get(position).getTopicName());
    }

    /**
     * Number of items in the list
     */
    @Override
    public int getItemCount() {
        // A null list passed to the constructor would throw here on the first layout pass.
        return itemList.size();
    }

    /*
     * Holder class for each list item
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final ImageView imgIcon;
        private final TextView tvText;

        public MyViewHolder(View itemView) {
            super(itemView);
            imgIcon = itemView.findViewById(R.id.imgIcon);
            tvText = itemView.findViewById(R.id.tvText);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the row is
                    // being removed or the data is changing, so listeners may receive -1.
                    listener.onItemClick(getAdapterPosition());
                }
            });
        }
    }
}
