/*
 * Lists the step-4 questions, each row showing the question text above a nested list of its
 * options. The control type is chosen per question by the Step4 flag: checkboxes when isType is
 * true, single-choice radio buttons otherwise. In both cases the nested adapter works directly on
 * the question's own option list, so answers are stored on the Step4 objects passed in.
 */
package com.valmerix.survey.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.R;
import com.valmerix.survey.model.Option;
import com.valmerix.survey.model.Step4;

import java.util.List;

public class QuestionRadioStep4Adapter extends RecyclerView.Adapter<QuestionRadioStep4Adapter.MyViewHolder> {

    private Context context;
    /**
     * Held by reference; nested adapters write answers onto these objects.
     */
    private List<Step4> list;
    private List<Option> optionList;

    public QuestionRadioStep4Adapter(Context context, List<Step4> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_step_radio_list, parent, false);
        return new MyViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Each row sets its own question text from the bound Step4.
        holder.tvText.setText(list.get(position).getQuestion());

        //setting options list in recycler view
        holder.recyclerView.setHasFixedSize(true);
        // A new layout manager on each bind replaces the one left on the recycled row.
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        holder.recyclerView.setNestedScrollingEnabled(false);
        //setting adapter
        if (list.get(position).isType()) {
            // When isType is true, the question allows several options, so a checkbox list is used
            // where each tap toggles one option.
            OptionCheckBoxAdapter optionCheckBoxAdapter = new OptionCheckBoxAdapter(context, list.get(position).getOptions(), new OptionCheckBoxAdapter.ItemListener() {
                @Override
                public void onItemClick(int pos) {
                    // Only logs the tapped option's text; the toggle is already applied to the
                    // option.
                    Log.e("onItemClick: ", list.get(position).getOptions().get(pos).getOption());
                }
            });
            holder.recyclerView.setAdapter(optionCheckBoxAdapter);
        } else {
            // When isType is false, the question uses a single-choice list, where a tap moves the
            // selection from the previously checked option.
            OptionRadioAdapter optionRadioAdapter = new OptionRadioAdapter(context, list.get(position).getOptions(), new OptionRadioAdapter.ItemListener() {
                @Override
                public void onItemClick(int pos) {
                    // Only logs the chosen option's text.
                    Log.e("onItemClick: ", list.get(position).getOptions().get(pos).getOption());
                }
            });
            // Because the adapter is rebuilt on every bind, a recycled row can switch between
            // checkbox and radio lists as its question changes.
            holder.recyclerView.setAdapter(optionRadioAdapter);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvText;
        private final RecyclerView recyclerView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            tvText = itemView.findViewById(R.id.tvText);
            recyclerView = itemView.findViewById(R.id.recyclerView);
        }
    }
}
