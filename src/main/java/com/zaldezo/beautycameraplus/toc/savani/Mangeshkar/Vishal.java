/*
 * Builds the editor screen: the photo from Minmini.bitmap, a blend image over it, a sticker view,
 * and three panels opened from the tabs, plus a download screen. Counter and the views it refers
 * to are static, so Diya's back handler can call closePanel; they belong to the most recently
 * created view. The top button and back both step back through closePanel until nothing is open,
 * and only then does the top button save.
 */
package com.zaldezo.beautycameraplus.toc.savani.Mangeshkar;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zaldezo.beautycameraplus.toc.R;
import com.zaldezo.beautycameraplus.toc.YourApplication;
import com.zaldezo.beautycameraplus.toc.bhopale.Ajith;
import com.zaldezo.beautycameraplus.toc.lavasa.patil;
import com.zaldezo.beautycameraplus.toc.loyre.Sriramraj.Harini;
import com.zaldezo.beautycameraplus.toc.mamtabanerji.Minmini;
import com.zaldezo.beautycameraplus.toc.savani.Lata.Iyerdi;
import com.zaldezo.beautycameraplus.toc.savani.Lata.Mahalaxmi;
import com.zaldezo.beautycameraplus.toc.stickerView.StickerView;

/**
 * The photo editor: the picked photo with a blend layer and stickers. Counter names the open
 * panel: 1 sticker packs, 2 a pack's stickers, 3 the pack download, 4 blend.
 */
public class Vishal extends Fragment implements View.OnClickListener {

    public static int Counter;
    static Harini.StickerCategoryAdapter stickerAdapter;
    static ImageView imgButtonImage;
    static View blend_List, Sticker_Category_recycler_view, Sticker_recycler_view, DownloadFragment, MainContainer;
    private static StickerView mStickerView;
    ImageView imageViewBlend;
    View layoutmain;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.photo_fragment_main, container, false);
        // Reset because the static Counter outlives any earlier instance of this screen.
        Counter = 0;
        ((TextView) view.findViewById(R.id.AppName)).setText("Photo Editor");
        MainContainer = view.findViewById(R.id.MainContainer);
        DownloadFragment = view.findViewById(R.id.DownloadFragment);
        layoutmain = view.findViewById(R.id.LL_Main);
        ((ImageView) view.findViewById(R.id.CropImage)).setImageBitmap(Minmini.bitmap);
        imageViewBlend = (ImageView) view.findViewById(R.id.imgBlend);
        mStickerView = (StickerView) view.findViewById(R.id.sticker_view);
        imgButtonImage = (ImageView) view.findViewById(R.id.imgButtonImage);
        blend_List = view.findViewById(R.id.blend_List);
        Sticker_Category_recycler_view = view.findViewById(R.id.Sticker_Category_recycler_view);
        Sticker_recycler_view = view.findViewById(R.id.Sticker_recycler_view);
        imgButtonImage.setOnClickListener(this);
        view.findViewById(R.id.LL_Sticker).setOnClickListener(this);
        view.findViewById(R.id.LL_Blend).setOnClickListener(this);

        final Mahalaxmi mahalaxmi = new Mahalaxmi(getActivity());
        ((GridView) blend_List).setAdapter(mahalaxmi);
        ((GridView) blend_List).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                mahalaxmi.setSelectFilter(position);
                // Position 0 clears the blend with a fully transparent drawable; other positions
                // use the adapter's item as a drawable resource id.
                int resource = position == 0 ? R.drawable.ic_full_transperent : (Integer) mahalaxmi.getItem(position);
                imageViewBlend.setImageBitmap(BitmapFactory.decodeResource(getResources(), resource));
            }
        });

        Harini.setList(Sticker_Category_recycler_view, stickerAdapter = new Harini.StickerCategoryAdapter(new patil(getActivity()).getAllStrickers(), getActivity()) {
            @Override
            public void onPackClick(String category, String folder, boolean downloaded) {
                // Packs not yet downloaded open the download screen with Counter 3; downloaded
                // ones list their stickers from folder with Counter 2.
                if (!downloaded) {
                    Counter = 3;
                    Subha.btnDownload.setVisibility(View.VISIBLE);
                    Subha.btnDownload.setText("Free");
                    Harini.flyOut(MainContainer, DownloadFragment);
                    Subha.BindStickerDataByCategory(category);
                } else {
                    Counter = 2;
                    Harini.setList(Sticker_recycler_view, new Iyerdi(Harini.listStickers(folder), getActivity()));
                    Harini.flyOut(Sticker_Category_recycler_view, Sticker_recycler_view);
                }
            }
        });
        return view;
    }

    /**
     * Needs onCreateView to have run first, since mStickerView is set there.
     */
    public static void AddSticker(Bitmap bitmap) {
        mStickerView.addSticker(bitmap);
    }

    /**
     * Shows the interstitial when one is loaded.
     */
    public static void displayAds() {
        if (YourApplication.getInstance().isLoadedfbad()) {
            YourApplication.getInstance().requestNewInterstitialfb();
        }
    }

    private void openPanel(int counter, View panel) {
        // Hides the other two of the three panels so only one stays open; the download screen is
        // not among them.
        for (View open : new View[]{blend_List, Sticker_Category_recycler_view, Sticker_recycler_view}) {
            if (open != panel) {
                open.setVisibility(View.GONE);
            }
        }
        Counter = counter;
        // ic_done shows that the top button will now close the panel instead of saving.
        imgButtonImage.setImageResource(R.drawable.ic_done);
        // Only a hidden panel flies in, so a second tap on the tab already open does not animate
        // it again.
        if (panel.getVisibility() != View.VISIBLE) {
            Harini.SingleflyIn(panel);
        }
    }

    /**
     * Closes the open panel one level, as back does; false when none is open.
     */
    public static boolean closePanel() {
        // From a pack's stickers or the download screen, back returns to the pack list with
        // Counter 1 and keeps the done icon; closing the pack list or blend resets Counter to 0
        // and restores ic_next. E.g. from 2 it takes two calls to reach 0, and a third returns
        // false.
        switch (Counter) {
            case 1:
                Harini.SingleflyOut(Sticker_Category_recycler_view);
                break;
            case 2:
                Harini.flyOut(Sticker_recycler_view, Sticker_Category_recycler_view);
                Counter = 1;
                return true;
            case 3:
                Harini.flyOut(DownloadFragment, MainContainer);
                // Rebinds the pack list before it shows again after the download screen.
                stickerAdapter.notifyDataSetChanged();
                Counter = 1;
                return true;
            case 4:
                Harini.SingleflyOut(blend_List);
                break;
            default:
                return false;
        }
        Counter = 0;
        imgButtonImage.setImageResource(R.drawable.ic_next);
        return true;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.LL_Sticker) {
            openPanel(1, Sticker_Category_recycler_view);
        } else if (id == R.id.LL_Blend) {
            openPanel(4, blend_List);
        } else if (id == R.id.imgButtonImage) {
            // The top button first closes a panel as back does; only when none is open does it
            // hand the main layout to Ajith.saveAndOpen.
            if (!closePanel()) {
                Ajith.saveAndOpen(getActivity(), layoutmain);
            }
        }
    }
}
