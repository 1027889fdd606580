/*
 * Shows a static guidance page. onCreateView inflates fragment_listen_step, and initView looks up
 * five text views and calls setDataInView, which fills each one from a string resource parsed as
 * HTML. The only state kept is the root view and the view references, and nothing changes after
 * creation.
 */
package com.valmerix.activitySurvivorsSupport.listen;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valmerix.R;

public class ListenStepFragment extends Fragment {

    private TextView tvStepHeader,tvStepSecond,tvStepThird,tvCardTitle,tvCardDetails;
    private View rootView;

    public ListenStepFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_listen_step, container, false);
        // Needs rootView to be set first, because every lookup in initView goes through it.
        initView();
        return rootView;
    }

    private void initView() {
        // initialise rootView view
        tvStepHeader = rootView.findViewById(R.id.tvStepHeader);
        tvStepSecond = rootView.findViewById(R.id.tvStepSecond);
        tvStepThird = rootView.findViewById(R.id.tvStepThird);
        tvCardTitle = rootView.findViewById(R.id.tvCardTitle);
        tvCardDetails = rootView.findViewById(R.id.tvCardDetails);
        // Runs only after all five views are found, since it writes to each of them.
        setDataInView();
    }

    private void setDataInView() {
        // Html.fromHtml turns markup in the string resources into styled text. Without it, the
        // tags would appear literally.
        tvStepHeader.setText(Html.fromHtml(getString(R.string.stepByStepGuidance)));
        tvStepSecond.setText(Html.fromHtml(getString(R.string.tvListenSecondPara)));

        tvStepThird.setText(Html.fromHtml(getString(R.string.tvListenThirdPara)));

        tvCardTitle.setText(Html.fromHtml(getString(R.string.tvListenCardTitle)));
        tvCardDetails.setText(Html.fromHtml(getString(R.string.tvListenCardDetails)));
    }
}
