/*
 * Shows one question's options as checkboxes, backed by a list of Option objects that it holds by
 * reference. Tapping a row flips that option's checked flag, reports the position to the listener
 * and rebinds every row. Because the flag lives on the caller's objects, the screen that owns them
 * sees each change directly.
 */
package com.valmerix.survey.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.R;
import com.valmerix.survey.model.Option;

import java.util.List;

public class OptionCheckBoxAdapter extends RecyclerView.Adapter<OptionCheckBoxAdapter.MyViewHolder> {

    private Context context;
    private List<Option> optionList;
    /**
     * Called after each toggle with the tapped row's position.
     */
    private ItemListener itemListener;

    public OptionCheckBoxAdapter(Context context, List<Option> optionList, ItemListener itemListener) {
        this.context = context;
        this.optionList = optionList;
        this.itemListener = itemListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_step_checkbox, parent, false);
        return new MyViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The checked state is set from the model on every bind, so a recycled row never keeps the
        // previous option's check.
        holder.checkbox.setChecked(optionList.get(position).getIsChecked());
        holder.tvText.setText(optionList.get(position).getOption());
    }

    @Override
    public int getItemCount() {
        return optionList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final CheckBox checkbox;
        private final TextView tvText;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            checkbox = itemView.findViewById(R.id.checkbox);
            tvText = itemView.findViewById(R.id.tvText);

            // The listener is on the whole row, so tapping the text toggles the option as well.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap before the list is laid out again after the last one has no position.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // Toggles only the tapped option; any number of options may be checked at
                    // once.
                    optionList.get(getAdapterPosition()).setIsChecked(!optionList.get(getAdapterPosition()).getIsChecked());
                    itemListener.onItemClick(getAdapterPosition());
                    // Rebinds all rows so every checkbox reflects the updated flags.
                    notifyDataSetChanged();
                }
            });
        }
    }

    public interface ItemListener {
        void onItemClick(int pos);
    }
}
