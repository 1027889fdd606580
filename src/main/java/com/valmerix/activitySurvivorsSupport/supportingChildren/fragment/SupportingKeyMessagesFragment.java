/*
 * Builds the key messages screen: it inflates its layout, sets a title, composes three formatted
 * passages from string resources and fills two vertical lists. setDataInView builds each passage
 * as an HTML string that wraps some resources in bold font tags. It renders that string with
 * Html.fromHtml into a TextView, then calls the two list setters, each of which builds a
 * GBVDataList from the host activity and attaches a SupportingChildrenAdolescentsAdapter. The
 * analytics instance obtained in onCreateView is used in onResume to report the screen name.
 */
package com.valmerix.activitySurvivorsSupport.supportingChildren.fragment;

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
import com.valmerix.activitySurvivorsSupport.supportingChildren.adapter.SupportingChildrenAdolescentsAdapter;
import com.valmerix.helper.GBVDataList;
import com.valmerix.helper.Helper;
import com.valmerix.model.ItemImage;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

public class SupportingKeyMessagesFragment extends Fragment {

    private FirebaseAnalytics mFirebaseAnalytics;

    private View rootView;
    private RecyclerView recyclerView1, recyclerView2;
    /**
     * Title, closing text and two card texts; all but the title are set from HTML rendered with
     * Html.fromHtml.
     */
    private TextView tvTitle, tvLastData, tvCardDetails, tvCardDetails1;


    public SupportingKeyMessagesFragment() {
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
        rootView =inflater.inflate(R.layout.fragment_supporting_key_messages, container, false);

        // Obtain the Firebase Analytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());

        initView();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        Helper.setScreenName(mFirebaseAnalytics,"Supporting Children and Adolescents - Key Messages");
    }

    /**
     * All six lookups must finish before setDataInView, which writes to each of these fields.
     */
    private void initView(){

        recyclerView1 = rootView.findViewById(R.id.recyclerView1);
        recyclerView2 = rootView.findViewById(R.id.recyclerView2);
        tvTitle = rootView.findViewById(R.id.tvTitle);
        tvLastData = rootView.findViewById(R.id.tvLastData);
        tvCardDetails = rootView.findViewById(R.id.tvCardDetails);
        tvCardDetails1 = rootView.findViewById(R.id.tvCardDetails1);

        setDataInView();
    }

    private void setDataInView(){
        tvTitle.setText(getString(R.string.key_Message));

        // Wraps the first resource in bold with a font colour, then adds a space and the second
        // resource in plain style; resource text is concatenated unescaped, so any tags inside
        // those strings are rendered as markup too.
        String lastData = "<b><font color=\"#91278F\">" + getString(R.string.tvSupportingChildrenLastText1) + "</font></b> " + getString(R.string.tvSupportingChildrenLastText2);
        tvLastData.setText(Html.fromHtml(lastData));

        // Composes "remember" in bold colour, a space, firstBoxText2, two line breaks, then
        // firstBoxText3 followed by a bold black span that begins with a space and holds
        // firstBoxText4; firstBoxText5 is appended right after the closing tags with no space, so
        // any gap it needs must be in the resource itself.
        String cardData = "<b><font color=\"#91278F\">" + getString(R.string.remember) + "</font></b> "
                +getString(R.string.firstBoxText2)+"<br><br>"+getString(R.string.firstBoxText3)+"<b><font color=\"#000000\"> "
                +getString(R.string.firstBoxText4)+"</font></b>"+getString(R.string.firstBoxText5);
        tvCardDetails.setText(Html.fromHtml(cardData));

        // Same pattern for the second card: secondBoxText2 sits in a bold black span that starts
        // with a space, and a plain space separates it from secondBoxText3.
        String cardData1 = getString(R.string.secondBoxText1)+"<b><font color=\"#000000\"> "
                +getString(R.string.secondBoxText2)+"</font></b> "+getString(R.string.secondBoxText3);
        tvCardDetails1.setText(Html.fromHtml(cardData1));

        setDataInRecyclerView1();
        setDataInRecyclerView2();
    }

    /**
     * Fills the first list from getSupportingChildrenItemRecyclerView; the second setter repeats
     * these steps with the getter ending in 1.
     */
    private void setDataInRecyclerView1() {
        GBVDataList gbvDataList = new GBVDataList(getActivity());
        List<ItemImage> supportingChildrenItemRecyclerView = gbvDataList.getSupportingChildrenItemRecyclerView();
        // Fixed size and disabled nested scrolling match the settings used for every list on these
        // screens.
        recyclerView1.setHasFixedSize(true);
        // use a linear layout manager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView1.setLayoutManager(mLayoutManager);
        recyclerView1.setNestedScrollingEnabled(false);
        // specify an adapter
        SupportingChildrenAdolescentsAdapter mAdapter = new SupportingChildrenAdolescentsAdapter(getActivity(), supportingChildrenItemRecyclerView,
                new SupportingChildrenAdolescentsAdapter.ItemListener() {
                    @Override
                    public void onItemClick(int postion) {

                    }

                });
        recyclerView1.setAdapter(mAdapter);
    }

    private void setDataInRecyclerView2() {
        GBVDataList gbvDataList = new GBVDataList(getActivity());
        List<ItemImage> supportingChildrenItemRecyclerView1 = gbvDataList.getSupportingChildrenItemRecyclerView1();
        recyclerView2.setHasFixedSize(true);
        // use a linear layout manager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView2.setLayoutManager(mLayoutManager);
        recyclerView2.setNestedScrollingEnabled(false);
        // specify an adapter
        SupportingChildrenAdolescentsAdapter mAdapter = new SupportingChildrenAdolescentsAdapter(getActivity(), supportingChildrenItemRecyclerView1,
                new SupportingChildrenAdolescentsAdapter.ItemListener() {
                    @Override
                    public void onItemClick(int postion) {

                    }

                });
        recyclerView2.setAdapter(mAdapter);
    }
}
