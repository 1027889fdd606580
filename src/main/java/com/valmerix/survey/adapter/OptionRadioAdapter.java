/*
 * Shows one question's options as a single-choice list, backed by Option objects held by
 * reference. selectedPosition remembers which row is checked so that a tap can uncheck it before
 * checking the new row. Options that arrive already checked are learned only when their rows are
 * bound. The listener is told after each change, and all rows are then rebound.
 */
package com.valmerix.survey.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.R;
import com.valmerix.survey.model.Option;

import java.util.List;

public class OptionRadioAdapter extends RecyclerView.Adapter<OptionRadioAdapter.MyViewHolder> {

    private Context context;
    private List<Option> list;
    private ItemListener itemListener;
    /**
     * RecyclerView.NO_POSITION means no option is known to be selected.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;

    public OptionRadioAdapter(Context context, List<Option> list, ItemListener itemListener) {
        this.context = context;
        this.list = list;
        this.itemListener = itemListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_step_radio, parent, false);
        return new MyViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // Learns the current choice from the data while binding. For example, if option 2 arrives
        // checked, binding row 2 sets selectedPosition to 2. A later tap on row 0 then unchecks
        // option 2 and checks option 0. When several options are checked, the last checked row
        // bound is the one kept.
        if (list.get(position).getIsChecked())
            selectedPosition = position;

        // Set from the model on every bind, so recycled rows never show a stale choice.
        holder.radio.setChecked(list.get(position).getIsChecked());
        holder.tvText.setText(list.get(position).getOption());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private final RadioButton radio;
        private final TextView tvText;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            radio = itemView.findViewById(R.id.radio);
            tvText = itemView.findViewById(R.id.tvText);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap before the list is laid out again after the last one has no position.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // Clears the previously known choice before marking the new one, so a tap
                    // moves the selection rather than adding to it.
                    if (selectedPosition != RecyclerView.NO_POSITION) {
                        list.get(selectedPosition).setIsChecked(false);
                    }
                    //set current radio button checked
                    selectedPosition = getAdapterPosition();
                    list.get(selectedPosition).setIsChecked(true);

                    itemListener.onItemClick(selectedPosition);
                    // Rebinds every row so the old radio button shows unchecked and the new one
                    // checked.
                    notifyDataSetChanged();
                }
            });
        }
    }

    public interface ItemListener {
        void onItemClick(int pos);
    }
}
