package com.zaldezo.beautycameraplus.toc.loyre.Sriramraj;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.zaldezo.beautycameraplus.toc.R;
import com.zaldezo.beautycameraplus.toc.bhopale.Ajith;
import com.zaldezo.beautycameraplus.toc.kindness.Jency.Kanika;
import com.zaldezo.beautycameraplus.toc.kindness.arjunprasad.Kanyo;
import com.zaldezo.beautycameraplus.toc.lavasa.patil;
import com.zaldezo.beautycameraplus.toc.loyre.Iyer.Hard;
import com.zaldezo.beautycameraplus.toc.loyre.Iyer.Kau;
import com.zaldezo.beautycameraplus.toc.loyre.ayatri.Deshpandeji;
import com.zaldezo.beautycameraplus.toc.magajmari.Chaitra;
import com.zaldezo.beautycameraplus.toc.magajmari.Dominique;
import com.zaldezo.beautycameraplus.toc.mamtabanerji.Megha;
import com.zaldezo.beautycameraplus.toc.mamtabanerji.Minmini;
import com.zaldezo.beautycameraplus.toc.multiTouchLib.MultiTouchListener;
import com.zaldezo.beautycameraplus.toc.stickerView.StickerView;
import com.zaldezo.beautycameraplus.toc.textviewBubble.BubbleInputDialog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;

/**
 * The DSLR editor: the picked photo with its blend layer, stickers and a movable text. Counter
 * names the open panel as Deshpandeji.onBackPressed closes it: 1 curves, 2 blur, 3 blend, 4 ABCs
 * categories, 5 sticker packs, 6 text, 7 fonts, 8 text blur, 9 pack download, 10 a pack's
 * stickers, 11 a category's letters.
 */
public class Harini extends Fragment implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, BubbleInputDialog.CompleteCallBack {

    public static int Counter;
    public static View SecondView, ThirdView;
    public static ImageView imgButtonImage, imgTextClose;
    public static View curveList, fragment_Blur, blend_List, ABCsCategory, ABCs, LL_TextMainLayout, LL_Fonts, fragment_padding;
    public static RecyclerView Sticker_Category_recycler_view, Sticker_recycler_view;
    public static View DownloadFragment, MainContainer;
    public static StickerCategoryAdapter stickerAdapter;
    private static StickerView mStickerView;
    ImageView imageViewPhoto, imageViewBlend;
    View layoutmain, FrameLayoutText;
    TextView textView;
    BubbleInputDialog mBubbleInputDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dslr_fragment_main, container, false);
        Counter = 0;
        SecondView = null;
        ThirdView = null;
        ((TextView) view.findViewById(R.id.AppName)).setText("DSLR Blur");
        MainContainer = view.findViewById(R.id.MainContainer);
        DownloadFragment = view.findViewById(R.id.DownloadFragment);
        layoutmain = view.findViewById(R.id.LL_Main);
        imageViewPhoto = (ImageView) view.findViewById(R.id.CropImage);
        imageViewBlend = (ImageView) view.findViewById(R.id.imgBlend);
        imageViewPhoto.setImageBitmap(Minmini.bitmap);
        imageViewBlend.setImageBitmap(Deshpandeji.bmpBlend);
        mStickerView = (StickerView) view.findViewById(R.id.sticker_view);
        FrameLayoutText = view.findViewById(R.id.FrameLayoutText);
        FrameLayoutText.setOnTouchListener(new MultiTouchListener());
        textView = (TextView) view.findViewById(R.id.textbubble);
        imgTextClose = (ImageView) view.findViewById(R.id.imgTextClose);
        imgButtonImage = (ImageView) view.findViewById(R.id.imgButtonImage);
        mBubbleInputDialog = new BubbleInputDialog(getActivity());
        mBubbleInputDialog.setCompleteCallBack(this);

        curveList = view.findViewById(R.id.curveList);
        fragment_Blur = view.findViewById(R.id.fragment_Blur);
        fragment_padding = view.findViewById(R.id.fragment_padding);
        blend_List = view.findViewById(R.id.blend_List);
        ABCsCategory = view.findViewById(R.id.ABCsCategory);
        ABCs = view.findViewById(R.id.ABCs);
        Sticker_Category_recycler_view = (RecyclerView) view.findViewById(R.id.Sticker_Category_recycler_view);
        Sticker_recycler_view = (RecyclerView) view.findViewById(R.id.Sticker_recycler_view);
        LL_TextMainLayout = view.findViewById(R.id.LL_TextMainLayout);
        LL_Fonts = view.findViewById(R.id.LL_Fonts);

        for (int id : new int[]{R.id.imgButtonImage, R.id.imgTextClose, R.id.LL_Curves, R.id.LL_Blur, R.id.LL_Blend, R.id.LL_ABCs,
                R.id.LL_Sticker, R.id.LL_Text, R.id.LL_Padding, R.id.LL_AddText, R.id.LL_FontStyle, R.id.LL_TextBlur}) {
            view.findViewById(id).setOnClickListener(this);
        }
        for (int id : new int[]{R.id.seekBarCurve, R.id.seekBarBlur, R.id.seekBarMargin}) {
            ((SeekBar) view.findViewById(id)).setOnSeekBarChangeListener(this);
        }

        final Hard hard = new Hard(getActivity());
        ((GridView) blend_List).setAdapter(hard);
        ((GridView) blend_List).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                hard.setSelectFilter(position);
                int resource = position == 0 ? R.drawable.ic_full_transperent : (Integer) hard.getItem(position);
                Deshpandeji.bmpBlend = BitmapFactory.decodeResource(getResources(), resource);
                imageViewBlend.setImageBitmap(Deshpandeji.bmpBlend);
            }
        });

        ArrayList<String> fonts = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.fonts_array)));
        setList(LL_Fonts, new Kanika(fonts, getActivity(), textView));
        setList(ABCsCategory, new ABCsAdapter(null));
        setList(Sticker_Category_recycler_view, stickerAdapter = new StickerCategoryAdapter(new patil(getActivity()).getAllStrickers(), getActivity()) {
            @Override
            public void onPackClick(String category, String folder, boolean downloaded) {
                if (!downloaded) {
                    Counter = 9;
                    SardesaiH.btnDownload.setVisibility(View.VISIBLE);
                    SardesaiH.btnDownload.setText("Free");
                    flyOut(MainContainer, DownloadFragment);
                    SardesaiH.BindStickerDataByCategory(category);
                } else {
                    setList(Sticker_recycler_view, new Kau(listStickers(folder), getActivity()));
                    openSubPanel(10, Sticker_Category_recycler_view, Sticker_recycler_view);
                }
            }
        });
        return view;
    }

    public static void setList(View recyclerView, RecyclerView.Adapter<?> adapter) {
        RecyclerView list = (RecyclerView) recyclerView;
        list.setLayoutManager(new LinearLayoutManager(list.getContext(), LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(adapter);
    }

    public static void AddSticker(Bitmap bitmap) {
        mStickerView.addSticker(bitmap);
    }

    /**
     * Opens a top-level panel in place of the open one.
     */
    private static void openPanel(int counter, View panel) {
        imgButtonImage.setImageResource(R.drawable.ic_done);
        for (View open : new View[]{SecondView, ThirdView}) {
            if (open != null && open != panel) {
                open.setVisibility(View.GONE);
            }
        }
        if (panel.getVisibility() != View.VISIBLE) {
            SingleflyIn(panel);
        }
        SecondView = panel;
        ThirdView = null;
        Counter = counter;
    }

    /**
     * Swaps the open panel for one of its sub-panels; back swaps them again.
     */
    static void openSubPanel(int counter, View parent, View panel) {
        flyOut(parent, panel);
        ThirdView = panel;
        Counter = counter;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.LL_Curves) {
            openPanel(1, curveList);
        } else if (id == R.id.LL_Blur) {
            openPanel(2, fragment_Blur);
        } else if (id == R.id.LL_Blend) {
            openPanel(3, blend_List);
        } else if (id == R.id.LL_ABCs) {
            openPanel(4, ABCsCategory);
        } else if (id == R.id.LL_Sticker) {
            openPanel(5, Sticker_Category_recycler_view);
        } else if (id == R.id.LL_Text) {
            openPanel(6, LL_TextMainLayout);
            imgTextClose.setVisibility(View.VISIBLE);
        } else if (id == R.id.LL_FontStyle) {
            openSubPanel(7, LL_TextMainLayout, LL_Fonts);
        } else if (id == R.id.LL_TextBlur) {
            openSubPanel(8, LL_TextMainLayout, fragment_Blur);
        } else if (id == R.id.LL_Padding) {
            SingleflyIn(fragment_padding);
        } else if (id == R.id.LL_AddText) {
            mBubbleInputDialog.setBubbleTextView(textView);
            mBubbleInputDialog.show();
        } else if (id == R.id.imgTextClose) {
            FrameLayoutText.setVisibility(View.GONE);
        } else if (id == R.id.imgButtonImage) {
            if (Counter != 0) {
                getActivity().onBackPressed();
            } else {
                Ajith.saveAndOpen(getActivity(), layoutmain);
            }
        }
    }

    @Override
    public void onComplete(View view, String text) {
        ((TextView) view).setText(text);
        FrameLayoutText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int id = seekBar.getId();
        if (id == R.id.seekBarCurve) {
            imageViewPhoto.setColorFilter(Kanyo.contrast(progress));
        } else if (id == R.id.seekBarBlur) {
            imageViewPhoto.setImageBitmap(progress > 0 ? Minmini.fastblur(Minmini.bitmap, 1f, progress) : Minmini.bitmap);
        } else {
            imageViewPhoto.setPadding(progress * 2, progress * 2, progress * 2, progress * 2);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public static void SingleflyIn(final View view) {
        view.setVisibility(View.VISIBLE);
        animate(view, R.anim.holder_bottom_fast, null);
    }

    public static void SingleflyOut(final View view) {
        animate(view, R.anim.holder_bottom_back_fast, new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Flies fromView out, then flies toView in.
     */
    public static void flyOut(final View fromView, final View toView) {
        animate(fromView, R.anim.holder_bottom_back_fast, new Runnable() {
            @Override
            public void run() {
                fromView.setVisibility(View.GONE);
                SingleflyIn(toView);
            }
        });
    }

    private static void animate(final View view, int anim, final Runnable atEnd) {
        Animation animation = AnimationUtils.loadAnimation(view.getContext(), anim);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.clearAnimation();
                if (atEnd != null) {
                    atEnd.run();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(animation);
    }

    /**
     * The sticker images of a downloaded pack: the files of its folder but the favicon, the promo
     * and the pack's zip.
     */
    public static ArrayList<Dominique> listStickers(String folder) {
        ArrayList<Dominique> stickers = new ArrayList<>();
        File[] files = new File(Environment.getExternalStorageDirectory().toString() + Minmini.SDCardPath + "Stickers/" + folder).listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                String name = file.getName();
                if (file.isFile() && !name.contains("favicon") && !name.contains("promo") && !name.endsWith(".zip")) {
                    stickers.add(new Dominique(folder, name));
                }
            }
        }
        return stickers;
    }

    /**
     * The ABCs folders of the assets (category null), or the letters of one of them; a tap on a
     * folder lists its letters, a tap on a letter puts it on the picture as a sticker.
     */
    class ABCsAdapter extends RecyclerView.Adapter<IconHolder> {
        final String category;
        final ArrayList<Chaitra> dataSet = new ArrayList<>();

        ABCsAdapter(String category) {
            this.category = category;
            try {
                LinkedHashSet<String> folders = new LinkedHashSet<>();
                // some hosts list the files of the folders too, as "folder/file"
                for (String entry : category == null ? getActivity().getAssets().list("ABCs") : new String[]{category}) {
                    folders.add(entry.split("/")[0]);
                }
                for (String folder : folders) {
                    String[] letters = getActivity().getAssets().list("ABCs/" + folder);
                    Arrays.sort(letters);
                    for (String letter : category == null ? Arrays.copyOf(letters, 1) : letters) {
                        dataSet.add(new Chaitra(folder, letter));
                    }
                }
            } catch (IOException e) {
                Log.e("Harini", "ABCs", e);
            }
        }

        @Override
        public IconHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new IconHolder(parent);
        }

        @Override
        public void onBindViewHolder(IconHolder holder, int position) {
            final Chaitra item = dataSet.get(position);
            final Bitmap bitmap;
            try (InputStream in = getActivity().getAssets().open("ABCs/" + item.getCategoryName() + "/" + item.getABCs())) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                Log.e("Harini", "ABCs", e);
                return;
            }
            holder.download_icon.setVisibility(View.GONE);
            holder.imageViewIcon.setImageBitmap(bitmap);
            holder.imageViewIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (category == null) {
                        setList(ABCs, new ABCsAdapter(item.getCategoryName()));
                        openSubPanel(11, ABCsCategory, ABCs);
                    } else {
                        AddSticker(bitmap);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return dataSet.size();
        }
    }

    /**
     * The sticker packs of the database, each shown by its favicon: from the pack's folder once
     * downloaded, else from the data server with the download badge.
     */
    public abstract static class StickerCategoryAdapter extends RecyclerView.Adapter<IconHolder> {
        public ArrayList<Dominique> dataSet;
        private Context mContext;
        Megha appPrefs;

        public StickerCategoryAdapter(ArrayList<Dominique> data, Context context) {
            this.dataSet = data;
            this.mContext = context;
            appPrefs = new Megha(context);
        }

        /**
         * category is the pack's name, folder the same with spaces as %20, as the pack's folder
         * and URL are named.
         */
        public abstract void onPackClick(String category, String folder, boolean downloaded);

        @Override
        public IconHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new IconHolder(parent);
        }

        @Override
        public void onBindViewHolder(IconHolder holder, int position) {
            final String category = dataSet.get(position).getSticker().trim();
            final String folder = category.replaceAll(" ", "%20");
            if (Minmini.isStickersFileFound(folder, "favicon.png")) {
                holder.download_icon.setVisibility(View.GONE);
                holder.imageViewIcon.setImageURI(Uri.fromFile(new File(Environment.getExternalStorageDirectory().toString() + Minmini.SDCardPath + "Stickers/" + folder + "/favicon.png")));
            } else {
                holder.download_icon.setVisibility(View.VISIBLE);
                Picasso.get().load(appPrefs.getALLDataURL() + Minmini.Stickers + folder + "/favicon.png").into(holder.imageViewIcon);
            }
            holder.imageViewIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onPackClick(category, folder, Minmini.isStickersFileFound(folder, "favicon.png"));
                }
            });
        }

        @Override
        public int getItemCount() {
            return dataSet.size();
        }
    }

    /**
     * A row of pip_tab_image_card_row: an icon with a download badge.
     */
    public static class IconHolder extends RecyclerView.ViewHolder {
        ImageView imageViewIcon, download_icon;

        IconHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.pip_tab_image_card_row, parent, false));
            imageViewIcon = (ImageView) itemView.findViewById(R.id.imgPIPFramePreview);
            download_icon = (ImageView) itemView.findViewById(R.id.download_icon);
        }
    }
}
