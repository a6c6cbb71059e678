/*
 * Shows app records from the patil database adapter in a three-column grid filled by a Jeremiah
 * adapter. It also shows an optional confirmation panel. The "Dialog" argument controls that
 * panel: only the exact value "onBack" shows closeDialog. Yes finishes the activity held in
 * ankush.activity. No and imgButtonAdd both replace MainContainer with a new Hemlata fragment.
 */
package com.zaldezo.beautycameraplus.toc.mahabaleswar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldezo.beautycameraplus.toc.R;
import com.zaldezo.beautycameraplus.toc.bhopale.ankush;
import com.zaldezo.beautycameraplus.toc.lavasa.Jeremiah;
import com.zaldezo.beautycameraplus.toc.lavasa.patil;
import com.zaldezo.beautycameraplus.toc.magajmari.Charulatha;

import java.util.ArrayList;
import java.util.Collections;

public class Aruni extends Fragment implements View.OnClickListener {

    LinearLayout LL_Done,closeDialog;
    RelativeLayout RL_BannerAd;
    Button btnNo, btnYes;

    View view;

    ImageView imgButtonAdd;
    RecyclerView AppAddRecyclerView;

    ArrayList<Charulatha> appDataBeansArrayList;
    GridLayoutManager gridLayoutManager;
    patil databaseAdapter;

    public Aruni() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.setting, container, false);
        getActivity().setTitle("More Apps");
        RL_BannerAd = (RelativeLayout) view.findViewById(R.id.adViewContainer);
        closeDialog = (LinearLayout) view.findViewById(R.id.closeDialog);
        btnYes = (Button)view.findViewById(R.id.btnYes);
        btnNo = (Button)view.findViewById(R.id.btnNo);
        btnYes.setOnClickListener(this);
        btnNo.setOnClickListener(this);

        // Needs arguments that hold a non-null "Dialog" string. getArguments returns null when no
        // arguments were set, and getString returns null for a missing key; either case throws
        // here. Any value other than "onBack" hides the panel.
        if (getArguments().getString("Dialog").equals("onBack")) {
            closeDialog.setVisibility(View.VISIBLE);
        } else {
            closeDialog.setVisibility(View.GONE);
        }


        LL_Done = (LinearLayout) view.findViewById(R.id.LL_Done);
        // Hidden when the view is created; nothing in this fragment shows it again.
        LL_Done.setVisibility(View.GONE);

        imgButtonAdd = (ImageView) view.findViewById(R.id.imgButtonAdd);
        imgButtonAdd.setOnClickListener(this);

        appDataBeansArrayList = new ArrayList<>();
        databaseAdapter = new patil(getActivity());
        appDataBeansArrayList.addAll(databaseAdapter.getTodayAppData());
        appDataBeansArrayList.addAll(databaseAdapter.getAppdata());
        Collections.reverse(appDataBeansArrayList);

        AppAddRecyclerView = (RecyclerView) view.findViewById(R.id.AppAddRecyclerView);

        AppData();

        return view;
    }

    /**
     * Sets a three-column GridLayoutManager, rebuilds appDataBeansArrayList from the database, and
     * binds a new Jeremiah adapter over that list.
     */
    private void AppData() {

        gridLayoutManager = new GridLayoutManager(getActivity(), 3);

        AppAddRecyclerView.setLayoutManager(gridLayoutManager);
        appDataBeansArrayList = new ArrayList<>();

        databaseAdapter = new patil(getActivity());
        appDataBeansArrayList.addAll(databaseAdapter.getTodayAppData());
        appDataBeansArrayList.addAll(databaseAdapter.getAppdata());
        // Today's records are added first and then the whole list is reversed, so the other
        // records lead in reverse order. For example, today [A, B] and others [C, D] give [A, B,
        // C, D], shown as D, C, B, A.
        Collections.reverse(appDataBeansArrayList);

        Jeremiah appDataAdapter = new Jeremiah(getActivity(), appDataBeansArrayList);
        AppAddRecyclerView.setAdapter(appDataAdapter);
    }

    @Override
    public void onClick(View v) {
        // The checks are separate ifs, but a view has one id, so at most one branch runs per
        // click.
        if (v.getId() == R.id.imgButtonAdd) {
            getFragmentManager().beginTransaction().replace(R.id.MainContainer, new Hemlata()).commit();
        }


        // Finishes the activity stored in ankush.activity rather than calling finish on
        // getActivity().
        if (v.getId() == R.id.btnYes)
            ankush.activity.finish();

        // Same result as imgButtonAdd. replace is committed without addToBackStack, so back does
        // not return to this fragment.
        if (v.getId() == R.id.btnNo)
            getFragmentManager().beginTransaction().replace(R.id.MainContainer, new Hemlata()).commit();
    }
}
