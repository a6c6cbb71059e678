package com.zaldezo.beautycameraplus.toc.kindness.arjunprasad;

import android.graphics.BitmapFactory;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;

import com.zaldezo.beautycameraplus.toc.R;
import com.zaldezo.beautycameraplus.toc.bhopale.Ajith;
import com.zaldezo.beautycameraplus.toc.kindness.Jency.Jonita;
import com.zaldezo.beautycameraplus.toc.kindness.Narula.Tanvi;
import com.zaldezo.beautycameraplus.toc.mamtabanerji.Minmini;

/**
 * The square editor's next screen: the finished canvas with Curves, Blend and Blur panels.
 * Counter names the open panel (1 curves, 2 blend, 3 blur, 0 none), as Tanvi.onBackPressed reads it.
 */
public class Kanyo extends Fragment implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    public static int Counter;
    public static ImageView imgButtonImage;
    public static View curveList, blend_List, fragment_Blur;
    ImageView imageViewFinal, imageViewBlend;
    View layoutmain;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.square_fragment_next, container, false);
        Counter = 0;
        layoutmain = view.findViewById(R.id.LL_Main);
        imageViewFinal = (ImageView) view.findViewById(R.id.CropImage);
        imageViewBlend = (ImageView) view.findViewById(R.id.imgBlend);
        imageViewFinal.setImageBitmap(Minmini.FinalBitmap);
        imgButtonImage = (ImageView) view.findViewById(R.id.imgButtonImage);
        curveList = view.findViewById(R.id.curveList);
        blend_List = view.findViewById(R.id.blend_List);
        fragment_Blur = view.findViewById(R.id.fragment_Blur);

        imgButtonImage.setOnClickListener(this);
        view.findViewById(R.id.LL_Curves).setOnClickListener(this);
        view.findViewById(R.id.LL_Blend).setOnClickListener(this);
        view.findViewById(R.id.LL_Blur).setOnClickListener(this);
        ((SeekBar) view.findViewById(R.id.seekBarCurve)).setOnSeekBarChangeListener(this);
        ((SeekBar) view.findViewById(R.id.seekBarBlur)).setOnSeekBarChangeListener(this);

        final Jonita jonita = new Jonita(getActivity());
        GridView gridView = (GridView) blend_List;
        gridView.setAdapter(jonita);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                jonita.setSelectFilter(position);
                int resource = position == 0 ? R.drawable.ic_full_transperent : (Integer) jonita.getItem(position);
                Tanvi.bmpBlend = BitmapFactory.decodeResource(getResources(), resource);
                imageViewBlend.setImageBitmap(Tanvi.bmpBlend);
            }
        });
        return view;
    }

    /**
     * A colour filter that sets the contrast: progress 50 keeps the picture, 0 greys it out,
     * 100 doubles the contrast.
     */
    public static ColorMatrixColorFilter contrast(int progress) {
        float scale = progress / 50f, translate = (1f - scale) * 128f;
        return new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                scale, 0, 0, 0, translate,
                0, scale, 0, 0, translate,
                0, 0, scale, 0, translate,
                0, 0, 0, 1, 0}));
    }

    public static void SingleflyOut(View view) {
        Hitesh.SingleflyOut(view);
    }

    private void openPanel(int counter, View panel) {
        for (View other : new View[]{curveList, blend_List, fragment_Blur}) {
            if (other != panel) {
                other.setVisibility(View.GONE);
            }
        }
        Counter = counter;
        imgButtonImage.setImageResource(R.drawable.ic_done);
        if (panel.getVisibility() != View.VISIBLE) {
            Hitesh.SingleflyIn(panel);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.LL_Curves) {
            openPanel(1, curveList);
        } else if (id == R.id.LL_Blend) {
            openPanel(2, blend_List);
        } else if (id == R.id.LL_Blur) {
            openPanel(3, fragment_Blur);
        } else if (id == R.id.imgButtonImage) {
            if (Counter != 0) {
                getActivity().onBackPressed();
            } else {
                Ajith.saveAndOpen(getActivity(), layoutmain);
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar.getId() == R.id.seekBarCurve) {
            imageViewFinal.setColorFilter(contrast(progress));
        } else {
            imageViewFinal.setImageBitmap(progress > 0 ? Minmini.fastblur(Minmini.FinalBitmap, 1f, progress) : Minmini.FinalBitmap);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
