/*
 * Shows one editable row per InfoSheet in a RecyclerView. Each row displays the sheet's topic,
 * information and focal-point titles as fixed text, plus two EditTexts prefilled from
 * InformationHelper. Saved text is looked up by row position: the third row uses the keys
 * "Information_2" and "Focal_2". The order of infoSheetList must therefore match the order under
 * which that text was saved. Every edit in either field is passed to the ItemListener with the
 * EditText and its current adapter position, and the listener decides what to do with the text.
 */
package com.valmerix.activityMyTools.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.R;
import com.valmerix.helper.InformationHelper;
import com.valmerix.model.InfoSheet;

import java.util.List;

public class InfoSheetAdapter extends RecyclerView.Adapter<InfoSheetAdapter.MyViewHolder> {
    private Context context;
    private List<InfoSheet> infoSheetList ;
    private ItemListener listener;

    /**
     * Called on every text change. The EditText itself is passed so the receiver can read its full
     * current content rather than only the changed span.
     */
    public interface ItemListener {
        void editTextWatcherInformation(EditText text,int pos);
        void editTextWatcherFocal(EditText text,int pos);
    }

    public InfoSheetAdapter(Context context, List<InfoSheet> infoSheetList, ItemListener listener) {
        this.context = context;
        this.infoSheetList = infoSheetList;
        this.listener = listener;

    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_info_sheet_edit, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        holder.tvTitle.setText(infoSheetList.get(position).getTopicTitle());
        holder.tvInformation.setText(infoSheetList.get(position).getTitleInformation());
        holder.tvFocalPoints.setText(infoSheetList.get(position).getTitleFocalPoints());
        holder.edtInformation.setText(InformationHelper.getInformationSheetInfo(context,"Information_"+position));
        holder.edtFocalPoints.setText(InformationHelper.getInformationSheetFocal(context,"Focal_"+position));

    }

    @Override
    public int getItemCount() {
        return infoSheetList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvTitle, tvInformation, tvFocalPoints;
        private final EditText edtInformation, edtFocalPoints;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvInformation = itemView.findViewById(R.id.tvInformation);
            tvFocalPoints = itemView.findViewById(R.id.tvFocalPoints);
            edtInformation = itemView.findViewById(R.id.edtInformation);
            edtFocalPoints = itemView.findViewById(R.id.edtFocalPoints);
            // The watchers are attached once, when the holder is created, so reusing a holder for
            // another row does not stack extra watchers on the same EditText.
            edtInformation.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // getAdapterPosition is read at the moment of the change. It therefore names
                    // the row the holder shows now, not the row it was first created for.
                    listener.editTextWatcherInformation(edtInformation, getAdapterPosition());
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            edtFocalPoints.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    listener.editTextWatcherFocal(edtFocalPoints, getAdapterPosition());
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });


        }

    }
}
