/*
 * Fills the reference screen's eight text views, four headers and the texts under the first three,
 * each from a string resource rendered as HTML. onCreateView inflates the layout, gets the
 * analytics instance and calls initView, which looks the views up and then calls setDataInView;
 * onResume reports the screen name.
 */
package com.valmerix.activitySurvivorsSupport.supportingChildren.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valmerix.R;
import com.valmerix.helper.Helper;
import com.google.firebase.analytics.FirebaseAnalytics;

public class SupportingReferenceFragment extends Fragment {

    private FirebaseAnalytics mFirebaseAnalytics;

    private View rootView;
    /**
     * Three header and text pairs, plus a detail line under the first header and a fourth header
     * with no text view of its own.
     */
    private TextView tvHeader, tvHeaderDetail, tvSupportText1, tvHeader2, tvSupportText2, tvHeader3, tvSupportText3, tvHeader4;

    public SupportingReferenceFragment() {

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
        rootView = inflater.inflate(R.layout.fragment_supporting_reference, container, false);

        // Obtain the Firebase Analytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());

        initView();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        Helper.setScreenName(mFirebaseAnalytics,"Supporting Children and Adolescents - Reference");
    }

    /**
     * Every lookup must come before setDataInView, which sets text on all eight fields; an id
     * missing from the layout leaves a null field and a NullPointerException there.
     */
    private void initView(){

        tvHeader = rootView.findViewById(R.id.tvHeader);
        tvHeaderDetail = rootView.findViewById(R.id.tvHeaderDetail);
        tvSupportText1 = rootView.findViewById(R.id.tvSupportText1);
        tvHeader2 = rootView.findViewById(R.id.tvHeader2);
        tvSupportText2 = rootView.findViewById(R.id.tvSupportText2);
        tvHeader3 = rootView.findViewById(R.id.tvHeader3);
        tvSupportText3 = rootView.findViewById(R.id.tvSupportText3);
        tvHeader4 = rootView.findViewById(R.id.tvHeader4);

        setDataInView();
    }

    private void setDataInView(){

        // Each resource string is passed through Html.fromHtml, so markup stored in the resources
        // is rendered as styled text rather than shown literally.
        tvHeader.setText(Html.fromHtml(getString(R.string.tvSupportReferenceHeader1)));
        tvHeaderDetail.setText(Html.fromHtml(getString(R.string.tvSupportReferenceHeaderDetail)));
        tvSupportText1.setText(Html.fromHtml(getString(R.string.tvSupportReferenceSupportText1)));

        tvHeader2.setText(Html.fromHtml(getString(R.string.tvSupportReferenceHeader2)));
        tvSupportText2.setText(Html.fromHtml(getString(R.string.tvSupportReferenceSupportText2)));

        tvHeader3.setText(Html.fromHtml(getString(R.string.tvSupportReferenceHeader3)));
        tvSupportText3.setText(Html.fromHtml(getString(R.string.tvSupportReferenceSupportText3)));

        // The fourth header is the only one set without a following text.
        tvHeader4.setText(Html.fromHtml(getString(R.string.tvSupportReferenceHeader4)));
    }
}
