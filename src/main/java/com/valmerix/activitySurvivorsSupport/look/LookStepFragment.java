/*
 * Builds a step-by-step guidance screen. It inflates fragment_look_step, fills eight text views
 * with string resources parsed as HTML, then fills two vertical lists. All of this happens inside
 * onCreateView, through initView and then setDataInView, so the view fields hold values only after
 * inflation. Both lists take items from a new GBVDataList and use LookAdapter with type "1" and
 * click listeners that do nothing.
 */
package com.valmerix.activitySurvivorsSupport.look;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.R;
import com.valmerix.activitySurvivorsSupport.look.adapter.LookAdapter;
import com.valmerix.helper.GBVDataList;
import com.valmerix.model.ItemImage;

import java.util.List;

public class LookStepFragment extends Fragment {

    /**
     * Assigned in onCreateView. initView looks up every view from it, so it must be set first.
     */
    private View rootView;

    private TextView tvStepHeader;
    private TextView tvStepSubHeader;
    private TextView tvLastData;
    private TextView tvStepSecond;
    private TextView tvStepThird;
    private TextView tvStepFourth;
    private TextView tvstepFourthDetail;
    private TextView tvCardDetails;
    private RecyclerView recyclerStep1;
    private RecyclerView recyclerStep2;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the framework attaches the returned view to the container.
        rootView = inflater.inflate(R.layout.fragment_look_step, container, false);
        initView();
        return rootView;
    }

    private void initView() {
        tvStepHeader = rootView.findViewById(R.id.tvStepHeader);
        tvStepSubHeader = rootView.findViewById(R.id.tvStepSubHeader);
        tvLastData = rootView.findViewById(R.id.tvLastData);
        tvStepSecond = rootView.findViewById(R.id.tvStepSecond);
        tvStepThird = rootView.findViewById(R.id.tvStepThird);
        tvStepFourth = rootView.findViewById(R.id.tvStepFourth);
        tvstepFourthDetail = rootView.findViewById(R.id.tvstepFourthDetail);
        tvCardDetails = rootView.findViewById(R.id.tvCardDetails);
        recyclerStep1 = rootView.findViewById(R.id.recyclerStep1);
        recyclerStep2 = rootView.findViewById(R.id.recyclerStep2);

        // Called only after all ten view fields are looked up, because it writes into each of
        // them.
        setDataInView();
    }

    private void setDataInView() {
        // Each string resource goes through Html.fromHtml, so any HTML tags in its text appear as
        // styling rather than as literal characters.
        tvStepHeader.setText(Html.fromHtml(getString(R.string.stepByStepGuidance)));
        tvStepSubHeader.setText(Html.fromHtml(getString(R.string.tvLookStepSubTitle)));
        tvLastData.setText(Html.fromHtml(getString(R.string.tvLookStepDetails)));
        tvStepSecond.setText(Html.fromHtml(getString(R.string.tvLookStepSecondParaTitle)));
        tvStepThird.setText(Html.fromHtml(getString(R.string.tvLookStepThirdParaTitle)));
        tvStepFourth.setText(Html.fromHtml(getString(R.string.tvLookStepFourthParaTitle)));
        tvstepFourthDetail.setText(Html.fromHtml(getString(R.string.tvLookStepFourthParaDetails)));
        tvCardDetails.setText(Html.fromHtml(getString(R.string.tvLookStepCardDetails)));

        // The method numbers do not match the view names: setDataInRecyclerView3 fills
        // recyclerStep1 and setDataInRecyclerView4 fills recyclerStep2. Swapping these calls
        // changes only the order in which the lists are filled.
        setDataInRecyclerView3();
        setDataInRecyclerView4();

    }

    private void setDataInRecyclerView4() {
        // A fresh GBVDataList is made from the host activity. getActivity() is non-null here
        // because this runs during onCreateView.
        GBVDataList gbvDataList = new GBVDataList(getActivity());
        List<ItemImage> itemList = gbvDataList.getLookActivityItemRecyclerView4();

        // The list's size does not depend on its adapter's contents. With nested scrolling off, it
        // does not take part in nested scrolling with a parent.
        recyclerStep2.setHasFixedSize(true);
        recyclerStep2.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerStep2.setNestedScrollingEnabled(false);
        // Type "1" is passed to LookAdapter. The empty onItemClick makes the rows display-only.
        LookAdapter topicAdapter = new LookAdapter(getActivity(), "1", itemList, new LookAdapter.ItemListener() {
            @Override
            public void onItemClick(int position) {
            }
        });
        recyclerStep2.setAdapter(topicAdapter);
    }

    private void setDataInRecyclerView3() {
        GBVDataList gbvDataList = new GBVDataList(getActivity());
        // The items for the first step list come from getLookActivityItemRecyclerView3.
        List<ItemImage> itemList = gbvDataList.getLookActivityItemRecyclerView3();

        recyclerStep1.setHasFixedSize(true);
        recyclerStep1.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerStep1.setNestedScrollingEnabled(false);
        // Built the same way as the second step list: type "1" and a click callback that does
        // nothing.
        LookAdapter topicAdapter = new LookAdapter(getActivity(), "1", itemList, new LookAdapter.ItemListener() {
            @Override
            public void onItemClick(int position) {
            }
        });
        recyclerStep1.setAdapter(topicAdapter);
    }
}
