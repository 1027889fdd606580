package com.valmerix.customDialog;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valmerix.R;

/**
 * Progress dialog shown while the survey uploads: a spinner and a short text. It cannot be
 * cancelled by the user; the upload callbacks dismiss it.
 */
public class ProgressFlower extends Dialog {

    public ProgressFlower(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);

        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, context.getResources().getDisplayMetrics());
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(padding, padding, padding, padding);

        ProgressBar progressBar = new ProgressBar(context);
        layout.addView(progressBar);

        TextView tvMessage = new TextView(context);
        tvMessage.setText(R.string.progress_flower_message);
        tvMessage.setPadding(padding, 0, 0, 0);
        layout.addView(tvMessage);

        setContentView(layout);
    }
}
