/*
 * Runs a square photo editing screen: a backdrop image (imageViewBlur), a front picture
 * (imageViewFront inside the padded LL_ImageCrop and a CardView), a movable text bubble and a
 * sticker layer, all stacked inside the square layoutmain whose drawing cache becomes the result.
 * Menu taps reach onClick, which slides option panels in and out with the static fly helpers. It
 * records the open second-level panel in SecondView, the open third-level panel in ThirdView, and
 * the current panel as a number in viewCounter. manageBackPressed and the Done button read that
 * number to close one level at a time, and at level zero either hand back through Share or replace
 * this fragment with Kanyo. Seek bars feed onProgressChanged, which updates padding, border,
 * elevation, blur and text opacity; because much state is static, onCreateView must run before any
 * static helper is called.
 */
package com.zaldezo.beautycameraplus.toc.kindness.arjunprasad;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.view.MotionEventCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldezo.beautycameraplus.toc.R;
import com.zaldezo.beautycameraplus.toc.YourApplication;
import com.zaldezo.beautycameraplus.toc.kindness.Jency.Gandhi;
import com.zaldezo.beautycameraplus.toc.kindness.Jency.Jyotsna;
import com.zaldezo.beautycameraplus.toc.kindness.Jency.Kanika;
import com.zaldezo.beautycameraplus.toc.kindness.Jency.Radhakrishnan;
import com.zaldezo.beautycameraplus.toc.kindness.Narula.Tanvi;
import com.zaldezo.beautycameraplus.toc.lavasa.patil;
import com.zaldezo.beautycameraplus.toc.magajmari.Dominique;
import com.zaldezo.beautycameraplus.toc.magajmari.Mani;
import com.zaldezo.beautycameraplus.toc.mamtabanerji.Megha;
import com.zaldezo.beautycameraplus.toc.mamtabanerji.Minmini;
import com.zaldezo.beautycameraplus.toc.multiTouchLib.MultiTouchListener;
import com.zaldezo.beautycameraplus.toc.share.Share;
import com.zaldezo.beautycameraplus.toc.stickerView.StickerView;
import com.zaldezo.beautycameraplus.toc.textviewBubble.BubbleInputDialog;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * One instance serves as the click, touch, seek bar and bubble-dialog listener for every control
 * it wires up, so each callback switches on the view id to find its case.
 */
public class Hitesh extends Fragment implements View.OnClickListener, View.OnTouchListener, SeekBar.OnSeekBarChangeListener, BubbleInputDialog.CompleteCallBack {
    /**
     * Static so the static animation helpers and manageBackPressed can reach these rows and
     * panels; they stay null until onCreateView has found them.
     */
    public static LinearLayout LL_ImageCrop, LL_Padding, LL_Border, LL_Main_Menu, LL_Rotate, LL_Drop_Shadow, LL_Background;
    public static LinearLayout LL_Sticker, LL_done, FLIP_HORIZONTAL, LL_FLIP_VERTICAL;
    public static LinearLayout LL_View_Border, LL_FontStyle, LL_TextColor, LL_TextOpacity;
    public static LinearLayout LL_View_Padding, LL_View_Drop_Shadow, LL_View_Background, LL_Background_Texture;
    public static LinearLayout LL_Background_Rotate, LL_Background_MainMenu, LL_Background_Blur_Fragment, LL_Background_Background, LL_Background_Gradiant;
    public static LinearLayout LL_Add_Text, LL_Text, LL_Done, LL_TextMainLayout, TextOpacityFragment;
    /**
     * Swapped in place of MainContainer when a sticker category that is not yet stored locally is
     * tapped, and swapped back out by viewCounter case 16.
     */
    public static FrameLayout DownloadFragment;
    public static FrameLayout FrameLayoutText, FL_View_Text;
    public static ImageView download_icon;
    public TextView txtBorderProgressValue;
    public static RelativeLayout MainContainer;
    public TextView txtDropShadowProgressValue, txtMarginProgressValue, txtBlurProgressValue;
    public SeekBar seekBarBorder, seekBarDropShadow, seekBarMargin, seekBarBlur;
    ImageView ic_clear_blur, ic_clear_border, ic_clear_margin, ic_clear_drop_shadow;
    CardView card_front;
    /**
     * SecondView holds the panel now open at the second level (padding, border, shadow,
     * background, text or sticker categories) and ThirdView the one open at the third level under
     * the background menu; null means nothing is open at that level.
     */
    public static View SecondView, ThirdView;
    BubbleInputDialog mBubbleInputDialog;
    public static ImageView imgTextClose;
    /**
     * The text of txtApply ("Next", "Apply" or "Done") is what the Done button reads to decide
     * whether to move on, close one panel, or close the whole menu.
     */
    public static TextView txtApply, textView;
    TextView txtButtonText;
    TextView txtProgressValue;
    private ArrayList<String> arrayListFonts;
    ArrayList<String> arrayList;
    SeekBar opacityseekbar;
    ImageView ic_clear_opacity;
    View view_border_color;
    private RecyclerView.LayoutManager layoutManagerSticker;
    private static RecyclerView background_recycler_view;
    /**
     * Static adapters; only colorAdapter gets a value in the code here, the other static and
     * instance adapters stay null.
     */
    private static RecyclerView.Adapter backgroundAdapter, colorAdapter, textureAdapter, gradientAdapter, patternAdapter;
    private RecyclerView.Adapter shadowAdapter;
    private static RecyclerView recyclerViewColor;
    public static RecyclerView recyclerViewTextFonts, recyclerSticker, recyclerViewStickerCategory;
    private RecyclerView.LayoutManager RecyclerLayoutManager;
    private LinearLayoutManager layoutManager;
    private RecyclerView.Adapter mAdapter;
    /**
     * Static so manageBackPressed can call notifyDataSetChanged on it when leaving the download
     * panel.
     */
    static StickerCategoryAdapter stickerAdapter;
    public static FrameLayout layoutmain;
    public static LinearLayout LL_Background_Blur;
    public static LinearLayout LL_Background_Color;
    /**
     * imageViewBlur is the backdrop, imageViewFront the picture drawn on top, and shadowImage a
     * third image found in the same layout.
     */
    public static ImageView shadowImage, imageViewBlur, imageViewFront;
    /**
     * Static so AddSticker can add to it from outside this instance; AddSticker fails with a null
     * reference if called before onCreateView.
     */
    private static StickerView mStickerView;
    public static Activity mActivity;
    View view;
    /**
     * The static fly helpers load their animations through mContext, so none of them may run
     * before onCreateView sets it.
     */
    private static Context mContext;
    private Context context;
    public static LinearLayout LL_Background_Pattern;
    /**
     * Chooses which image the backdrop shows when the blur bar reaches 0: Minmini.bitmap when
     * true, the Minmini.imageBlurResourse drawable when false.
     */
    public static boolean imageBackFlag = true;
    /**
     * Shared by every fly helper; each call overwrites it, which is why their end callbacks clear
     * the listener on the animation they were passed.
     */
    public static Animation animation;
    /**
     * Pixel values: Border pads imageViewFront so its background color shows as a frame,
     * DropShadow is the card elevation, Padding pads LL_ImageCrop and is kept at twice the margin
     * bar's progress.
     */
    public int Border = 2, DropShadow = 26, Padding = 10;
    /**
     * viewCounter names the panel now on screen: 0 none, 1 background menu, 2 padding, 3 border, 4
     * shadow, 5 text, 6 text opacity, 7 fonts, 8 sticker categories, 9 sticker list, 10 blur, 11
     * patterns, 12 backgrounds, 13 gradients, 14 textures, 15 colors, 16 sticker download;
     * BlurProgress is the last blur bar value.
     */
    public static int BlurProgress = 40, viewCounter, counter, txtCounter;
    /**
     * Raised by one on every click that reaches onClick.
     */
    public static int adsCounter = 1;
    /**
     * True while the text frame is meant to be shown; the close button sets it false and the next
     * add-text tap brings the frame back before the dialog is used again.
     */
    Boolean flag = true;
    static int AddLoadedCounter;
    FrameLayout LL_Progress, imgFrameLayout;
    Megha appPrefs;
    /**
     * The trimmed name of the last category sent to the download panel, stored without the %20
     * replacement used for file and URL paths.
     */
    public static String StickerCID = "";

    /**
     * Source of the background lists that BindBackground loads by category name.
     */
    patil databaseAdapter;

    /**
     * Inflates the layout, stores the activity in three fields (two of them static), finds every
     * control, sets each seek bar to its start value, fills the color and font lists and then the
     * sticker category list. Controls are found before any listener or value is applied to them,
     * so this order must hold if lines are moved.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.square_fragment_main, container, false);
        mContext = getActivity();
        context = getActivity();
        mActivity = getActivity();
        // Handed the whole inflated view, so Share.loadBannerFB can look up its own child views in
        // it.
        Share.loadBannerFB(getActivity(), view);

        imageViewBlur = (ImageView) view.findViewById(R.id.blurImage);
        imageViewFront = (ImageView) view.findViewById(R.id.CropImage);
        shadowImage = (ImageView) view.findViewById(R.id.shadowImage);
        this.view = view.findViewById(R.id.mainMenu);
        layoutmain = (FrameLayout) view.findViewById(R.id.LL_Main);
        // Drawing cache is kept on the square frame so the Done button can copy it into
        // Minmini.FinalBitmap with getDrawingCache.
        layoutmain.setDrawingCacheEnabled(true);
        layoutmain.buildDrawingCache();
        // Width and height both come from Tanvi.width, which keeps the editing area square.
        layoutmain.setLayoutParams(new FrameLayout.LayoutParams(Tanvi.width, Tanvi.width));
        layoutmain.setOnTouchListener(this);
        LL_ImageCrop = (LinearLayout) view.findViewById(R.id.LL_ImageCrop);
        FLIP_HORIZONTAL = (LinearLayout) view.findViewById(R.id.LL_FLIP_HORIZONTAL);
        LL_FLIP_VERTICAL = (LinearLayout) view.findViewById(R.id.LL_FLIP_VERTICAL);
        LL_Padding = (LinearLayout) view.findViewById(R.id.LL_Padding);
        LL_Border = (LinearLayout) view.findViewById(R.id.LL_Border);
        LL_Rotate = (LinearLayout) view.findViewById(R.id.LL_Rotate);
        LL_Drop_Shadow = (LinearLayout) view.findViewById(R.id.LL_Drop_Shadow);
        LL_Background = (LinearLayout) view.findViewById(R.id.LL_BackGround);
        LL_done = (LinearLayout) view.findViewById(R.id.LL_Done);
        LL_Main_Menu = (LinearLayout) view.findViewById(R.id.LL_Main_Menu);
        LL_View_Border = (LinearLayout) view.findViewById(R.id.fragment_border);
        LL_View_Padding = (LinearLayout) view.findViewById(R.id.fragment_padding);
        LL_View_Drop_Shadow = (LinearLayout) view.findViewById(R.id.fragment_drop_shadow);
        LL_View_Background = (LinearLayout) view.findViewById(R.id.fragment_background);
        txtApply = (TextView) view.findViewById(R.id.txtButtonText);
        LL_Text = (LinearLayout) view.findViewById(R.id.LL_Text);
        FL_View_Text = (FrameLayout) view.findViewById(R.id.FL_View_Text);
        LL_Sticker = (LinearLayout) view.findViewById(R.id.LL_Sticker);
        // The screen opens on the main menu, so the Done button starts in "Next" mode and moves on
        // to the next fragment when pressed.
        LL_done.setVisibility(View.VISIBLE);
        txtApply.setText("Next");

        TextView textToolbarHeader = (TextView) view.findViewById(R.id.AppName);
        textToolbarHeader.setText("Square Blur Main");

        // When Minmini.bitmap is null the backdrop gets the img1 drawable as its background
        // instead of a blurred copy; any exception is only printed so the rest of the setup still
        // runs.
        try {
            if (Minmini.bitmap != null) {
                // The backdrop is built from Minmini.BlurBitmap while the front image shows
                // Minmini.bitmap, so the two images come from separate fields.
                imageViewBlur.setImageBitmap(Minmini.fastblur(Minmini.BlurBitmap, 1f, BlurProgress));
            } else {
                imageViewBlur.setBackgroundResource(R.drawable.img1);
            }

            imageViewFront.setImageBitmap(Minmini.bitmap);
            // Slides the main menu in as the screen opens.
            flyIn(this.view);
        } catch (Exception e) {
            e.printStackTrace();
        }

        LL_Background.setOnClickListener(this);
        LL_done.setOnClickListener(this);
        FLIP_HORIZONTAL.setOnClickListener(this);
        LL_FLIP_VERTICAL.setOnClickListener(this);
        LL_Padding.setOnClickListener(this);
        LL_Border.setOnClickListener(this);
        LL_Rotate.setOnClickListener(this);
        LL_Drop_Shadow.setOnClickListener(this);
        // This listener is on the R.id.LL_Text row; the field is later set to the R.id.LL_AddText
        // row, but the listener stays on the first view and onClick still sees its id.
        LL_Text.setOnClickListener(this);
        layoutmain.setOnTouchListener(this);
        LL_Sticker.setOnClickListener(this);

        LL_View_Padding.setOnClickListener(this);
        LL_View_Border.setOnClickListener(this);
        LL_ImageCrop.setDrawingCacheEnabled(true);
        LL_ImageCrop.buildDrawingCache();

        seekBarMargin = (SeekBar) view.findViewById(R.id.seekBarMargin);
        txtMarginProgressValue = (TextView) view.findViewById(R.id.txtMarginProgressValue);
        ic_clear_margin = (ImageView) view.findViewById(R.id.ic_clear_margin);
        ic_clear_margin.setOnClickListener(this);
        // The listener is attached before setProgress, so setProgress(20) runs onProgressChanged
        // when it moves the bar: Padding becomes 20 * 2 = 40, and the setPadding below repeats 40
        // px.
        seekBarMargin.setOnSeekBarChangeListener(this);
        seekBarMargin.setProgress(20);
        txtMarginProgressValue.setText("20 %");
        LL_ImageCrop.setPadding(Padding, Padding, Padding, Padding);

        seekBarBorder = (SeekBar) view.findViewById(R.id.seekBarBorder);
        txtBorderProgressValue = (TextView) view.findViewById(R.id.txtBorderProgressValue);
        ic_clear_border = (ImageView) view.findViewById(R.id.ic_clear_border);
        view_border_color = view.findViewById(R.id.view_border_color);
        view_border_color.setOnClickListener(this);
        ic_clear_border.setOnClickListener(this);
        seekBarBorder.setOnSeekBarChangeListener(this);
        // The border bar starts at 0 while imageViewFront gets a padding of Border, so the frame
        // width and the label are set from separate values here.
        seekBarBorder.setProgress(0);
        txtBorderProgressValue.setText("0");
        imageViewFront.setPadding(Border, Border, Border, Border);


        seekBarDropShadow = (SeekBar) view.findViewById(R.id.seekBarDropShadow);
        txtDropShadowProgressValue = (TextView) view.findViewById(R.id.txtDropShadowProgressValue);
        ic_clear_drop_shadow = (ImageView) view.findViewById(R.id.ic_clear_drop_shadow);
        ic_clear_drop_shadow.setOnClickListener(this);
        seekBarDropShadow.setOnSeekBarChangeListener(this);
        seekBarDropShadow.setProgress(0);
        txtDropShadowProgressValue.setText("0");

        // for drop shadow
        card_front = (CardView) view.findViewById(R.id.card_view_left);
        // Maximum elevation is 100 dp turned into pixels by Minmini.getPixelsFromDPs; the starting
        // elevation comes from Minmini.convertPixelsToDp(26, ...).
        card_front.setMaxCardElevation(Minmini.getPixelsFromDPs(100, getActivity()));
        card_front.setCardElevation(Minmini.convertPixelsToDp(26, getActivity()));
        // for blur shadow

        seekBarBlur = (SeekBar) view.findViewById(R.id.seekBarBlur);
        txtBlurProgressValue = (TextView) view.findViewById(R.id.txtBlurProgressValue);
        ic_clear_blur = (ImageView) view.findViewById(R.id.ic_clear_blur);
        ic_clear_blur.setOnClickListener(this);
        // As with the margin bar, attaching the listener first lets setProgress(40) recompute the
        // backdrop through onProgressChanged when it moves the bar.
        seekBarBlur.setOnSeekBarChangeListener(this);
        seekBarBlur.setProgress(40);
        txtBlurProgressValue.setText("40 %");

        // Background
        LL_Background_Blur = (LinearLayout) view.findViewById(R.id.LL_Background_Blur);
        LL_Background_Color = (LinearLayout) view.findViewById(R.id.LL_Background_Color);
        LL_Background_Pattern = (LinearLayout) view.findViewById(R.id.LL_Background_Pattern);
        LL_Background_Texture = (LinearLayout) view.findViewById(R.id.LL_Background_Texture);
        LL_Background_Rotate = (LinearLayout) view.findViewById(R.id.LL_Background_Rotate);
        LL_Background_MainMenu = (LinearLayout) view.findViewById(R.id.LL_Background_MainMenu);
        LL_Background_Blur_Fragment = (LinearLayout) view.findViewById(R.id.fragment_Blur);
        LL_Background_Background = (LinearLayout) view.findViewById(R.id.LL_Background_Background);
        LL_Background_Gradiant = (LinearLayout) view.findViewById(R.id.LL_Background_Gradiant);

        LL_Background_Blur.setOnClickListener(this);
        LL_Background_Color.setOnClickListener(this);
        LL_Background_Pattern.setOnClickListener(this);
        LL_Background_Texture.setOnClickListener(this);
        LL_Background_Rotate.setOnClickListener(this);
        LL_Background_MainMenu.setOnClickListener(this);
        LL_Background_Blur_Fragment.setOnClickListener(this);
        LL_Background_Background.setOnClickListener(this);
        LL_Background_Gradiant.setOnClickListener(this);
        MainContainer = (RelativeLayout) view.findViewById(R.id.MainContainer);
        DownloadFragment = (FrameLayout) view.findViewById(R.id.DownloadFragment);

        recyclerViewColor = (RecyclerView) view.findViewById(R.id.color_recycler_view);
        background_recycler_view = (RecyclerView) view.findViewById(R.id.background_recycler_view);

        recyclerViewColor.setHasFixedSize(true);
        // Six colors per row.
        layoutManager = new GridLayoutManager(getActivity(), 6);
        recyclerViewColor.setLayoutManager(layoutManager);
        recyclerViewColor.setItemAnimator(new DefaultItemAnimator());
        arrayList = new ArrayList<>();
        // Each color int from the BackColor array is stored as its decimal string, so opaque white
        // (0xFFFFFFFF) is stored as "-1".
        int[] androidColors = getResources().getIntArray(R.array.BackColor);
        for (int androidColor : androidColors) {
            arrayList.add(String.valueOf(androidColor));
        }
        colorAdapter = new Jyotsna(arrayList, getActivity());
        recyclerViewColor.setAdapter(colorAdapter);

        // Text
        LL_Add_Text = (LinearLayout) view.findViewById(R.id.LL_AddText);
        LL_FontStyle = (LinearLayout) view.findViewById(R.id.LL_FontStyle);
        LL_TextColor = (LinearLayout) view.findViewById(R.id.LL_TextColor);
        LL_TextOpacity = (LinearLayout) view.findViewById(R.id.LL_TextOpacity);
        FrameLayoutText = (FrameLayout) view.findViewById(R.id.FrameLayoutText);
        // MultiTouchListener handles touches on the text frame.
        FrameLayoutText.setOnTouchListener(new MultiTouchListener());
        imgTextClose = (ImageView) view.findViewById(R.id.imgTextClose);
        textView = (TextView) view.findViewById(R.id.textbubble);
        txtButtonText = (TextView) view.findViewById(R.id.txtButtonText);
        LL_Done = (LinearLayout) view.findViewById(R.id.LL_Done);
        // R.id.LL_AddText is the same id as LL_Add_Text above, so from here on both fields hold
        // the add-text row.
        LL_Text = (LinearLayout) view.findViewById(R.id.LL_AddText);
        LL_TextMainLayout = (LinearLayout) view.findViewById(R.id.LL_TextMainLayout);
        TextOpacityFragment = (LinearLayout) view.findViewById(R.id.fragment_TextOpacity);
        // txtButtonText and txtApply are found by the same id, R.id.txtButtonText, so they are one
        // view and setting either changes the Done button label.
        txtButtonText.setText("Next");
        mBubbleInputDialog = new BubbleInputDialog(getActivity());

        opacityseekbar = (SeekBar) view.findViewById(R.id.seekBarTextOpacity);
        // Opacity runs from 0 to 255 to match an alpha channel; at 255 the label reads 255 * 100 /
        // 255 = 100%.
        opacityseekbar.setMax(255);
        opacityseekbar.setProgress(255);
        ic_clear_opacity = (ImageView) view.findViewById(R.id.ic_clear_opacity);
        ic_clear_opacity.setOnClickListener(this);
        txtProgressValue = (TextView) view.findViewById(R.id.txtProgressValue);
        txtProgressValue.setText(opacityseekbar.getProgress() * 100 / opacityseekbar.getMax() + "%");

        imgTextClose.setOnClickListener(this);
        // Makes onComplete below run when the bubble dialog finishes editing.
        mBubbleInputDialog.setCompleteCallBack(this);

        opacityseekbar.setOnSeekBarChangeListener(this);

        LL_Add_Text.setOnClickListener(this);
        LL_FontStyle.setOnClickListener(this);
        LL_TextColor.setOnClickListener(this);
        LL_TextOpacity.setOnClickListener(this);

        recyclerViewTextFonts = (RecyclerView) view.findViewById(R.id.recycler_view);  // Assigning the RecyclerView Object to the xml View

        recyclerViewTextFonts.setHasFixedSize(true);
        RecyclerLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);

        recyclerViewTextFonts.setLayoutManager(RecyclerLayoutManager);
        recyclerViewTextFonts.setItemAnimator(new DefaultItemAnimator());

        // A new list is made rather than clearing the old one, because the color adapter still
        // holds the first list.
        arrayList = new ArrayList<>();

        Collections.addAll(arrayList, getResources().getStringArray(R.array.fonts_array));
        mAdapter = new Kanika(arrayList, getActivity());
        recyclerViewTextFonts.setAdapter(mAdapter);

        // Stickers

        mStickerView = (StickerView) view.findViewById(R.id.sticker_view);
        mStickerView.setOnTouchListener(this);
        // Same id as LL_done above; the visibility and listener are applied again to that view.
        LL_done = (LinearLayout) view.findViewById(R.id.LL_Done);
        LL_done.setVisibility(View.VISIBLE);

        appPrefs = new Megha(getActivity());

        recyclerViewStickerCategory = (RecyclerView) view.findViewById(R.id.recycler_view_sticker_category);
        recyclerSticker = (RecyclerView) view.findViewById(R.id.recycler_sticker);

        // The database helper is kept for BindBackground; stickerData builds its own separate
        // patil instance.
        databaseAdapter = new patil(getActivity());
        LL_done.setOnClickListener(this);

        // Called last, because it needs recyclerViewStickerCategory, which is found just above.
        stickerData();
        return view;
    }

    /**
     * Animates fromView out; only when that animation ends is fromView hidden, toView flown in,
     * made visible and stored as SecondView, so SecondView changes one animation later than the
     * call. Whatever toView is, it becomes SecondView.
     */
    public static void flyOutAndIn(final View fromView, final View toView) {
        // fly out
        animation = AnimationUtils.loadAnimation(mContext, R.anim.holder_bottom_back_fast);
        fromView.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Clears the listener of the animation that ended, not of the static field, which
                // may hold another helper's animation by now.
                animation.setAnimationListener(null);
                fromView.clearAnimation();
                fromView.setVisibility(View.GONE);

                // fly in
                flyIn(toView);
                // Also runs when a text or sticker sub-panel is swapped back, so SecondView then
                // names LL_TextMainLayout, recyclerViewStickerCategory or MainContainer rather
                // than the top-level panel.
                SecondView = toView;
                toView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Same sequence as flyOutAndIn, but it records the arriving view as ThirdView, for the
     * background sub-panels.
     */
    public static void flyOutAndInThirdView(final View fromView, final View toView) {
        // fly out
        animation = AnimationUtils.loadAnimation(mContext, R.anim.holder_bottom_back_fast);
        fromView.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animation.setAnimationListener(null);
                fromView.clearAnimation();
                fromView.setVisibility(View.GONE);

                // fly in
                flyIn(toView);
                ThirdView = toView;
                toView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Plays the enter animation on a view without changing its visibility, so the caller must make
     * the view visible for it to be seen.
     */
    public static void flyIn(final View view) {
        animation = AnimationUtils.loadAnimation(mContext, R.anim.holder_bottom_fast);
        view.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animation.setAnimationListener(null);
                view.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Plays the exit animation and hides the view only once it ends; SecondView and ThirdView are
     * left for the caller to reset.
     */
    public static void SingleflyOut(final View view) {
        animation = AnimationUtils.loadAnimation(mContext, R.anim.holder_bottom_back_fast);
        view.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animation.setAnimationListener(null);
                view.clearAnimation();
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Same as SingleflyOut, but once hidden it also clears ThirdView so the next background
     * sub-panel opens with SingleflyIn.
     */
    public static void SingleflyOutThirdView(final View view) {
        animation = AnimationUtils.loadAnimation(mContext, R.anim.holder_bottom_back_fast);
        view.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animation.setAnimationListener(null);
                view.clearAnimation();
                view.setVisibility(View.GONE);
                ThirdView = null;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Makes the view visible before starting the enter animation, so it works on a panel that
     * starts out GONE.
     */
    public static void SingleflyIn(final View view) {
        animation = AnimationUtils.loadAnimation(mContext, R.anim.holder_bottom_fast);
        view.setVisibility(View.VISIBLE);
        view.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animation.setAnimationListener(null);
                view.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Steps back one level by viewCounter: second-level panels close fully and reset to 0;
     * sub-panels return to their parent (6 and 7 go to 5, 9 and 16 go to 8, 10 to 15 go to 1). At
     * 0 it clears both view slots and hands over to Share.nextActivityFBBack. The Done button
     * calls it too, so closing a panel and leaving the screen share one path.
     */
    public static void manageBackPressed() {
        if (viewCounter != 0) {
            switch (viewCounter) {
                // Closing the background menu also drops ThirdView without animating it, so an
                // open background sub-panel is only hidden if SingleflyOut hides its parent.
                case 1: // Bgs out
                    txtApply.setText("Next");
                    SingleflyOut(LL_View_Background);
                    SecondView = null;
                    ThirdView = null;
                    viewCounter = 0;
                    break;
                case 2: // Padding out
                    txtApply.setText("Next");
                    SingleflyOut(LL_View_Padding);
                    SecondView = null;
                    ThirdView = null;
                    viewCounter = 0;
                    break;
                case 3: // Border out
                    txtApply.setText("Next");
                    SingleflyOut(LL_View_Border);
                    SecondView = null;
                    ThirdView = null;
                    viewCounter = 0;
                    break;
                case 4: // Shadow Out
                    txtApply.setText("Next");
                    SingleflyOut(LL_View_Drop_Shadow);
                    SecondView = null;
                    ThirdView = null;
                    viewCounter = 0;
                    break;
                case 5:  // Text Out
                    txtApply.setText("Next");
                    viewCounter = 0;
                    SingleflyOut(FL_View_Text);
                    SecondView = null;
                    ThirdView = null;
                    break;
                // Returns from opacity to the text tools, which are again in "Done" mode.
                case 6: // Opacity Out
                    txtApply.setText("Done");
                    flyOutAndIn(TextOpacityFragment, LL_TextMainLayout);
                    viewCounter = 5;
                    break;
                // Returns from the font list to the text tools; unlike case 6 it leaves the button
                // label as it was.
                case 7:
                    flyOutAndIn(recyclerViewTextFonts, LL_TextMainLayout);
                    viewCounter = 5;
                    break;
                case 8: // Sticker Out
                    txtApply.setText("Next");
                    SingleflyOut(recyclerViewStickerCategory);
                    SecondView = null;
                    ThirdView = null;
                    viewCounter = 0;
                    break;
                // Swaps the sticker list back for the category list.
                case 9:
                    flyOutAndIn(recyclerSticker, recyclerViewStickerCategory);
                    viewCounter = 8;
                    break;
                // Cases 10 to 15 close only the third-level panel and return to the background
                // menu (1), leaving the button label unchanged.
                case 10:
                    SingleflyOutThirdView(LL_Background_Blur_Fragment);
                    viewCounter = 1;
                    break;
                // Cases 11 to 14 all use background_recycler_view, which is why only the category
                // passed to BindBackground tells patterns, backgrounds, gradients and textures
                // apart.
                case 11:
                    viewCounter = 1;
                    SingleflyOutThirdView(background_recycler_view);
                    break;
                case 12:
                    viewCounter = 1;
                    SingleflyOutThirdView(background_recycler_view);
                    break;
                case 13:
                    viewCounter = 1;
                    SingleflyOutThirdView(background_recycler_view);
                    break;
                case 14:
                    viewCounter = 1;
                    SingleflyOutThirdView(background_recycler_view);
                    break;
                case 15:
                    viewCounter = 1;
                    SingleflyOutThirdView(recyclerViewColor);
                    break;
                // Leaving the download panel refreshes the category list, so every row is bound
                // again and re-checks whether its files now exist locally.
                case 16:
                    flyOutAndIn(DownloadFragment, MainContainer);
                    viewCounter = 8;
                    stickerAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        } else {
            SecondView = null;
            ThirdView = null;
            Share.nextActivityFBBack(mActivity);
        }
    }

    /**
     * Opens a color wheel starting at white; the text color changes live as the user picks and is
     * set again on OK.
     */
    private void viewTextColorPicker() {
        ColorPickerDialogBuilder
                .with(getActivity())
                .setTitle("Text Color")
                .initialColor(Color.parseColor("#ffffff"))
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12)
                .setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int selectedColor) {
                        textView.setTextColor(selectedColor);
                    }
                })
                .setPositiveButton("ok", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        textView.setTextColor(selectedColor);
                        if (allColors != null) {
                            StringBuilder sb = null;
                            for (Integer color : allColors) {
                                if (color == null)
                                    continue;
                                if (sb == null)
                                    sb = new StringBuilder("Color List:");
                                sb.append("\r\n#" + Integer.toHexString(color).toUpperCase());
                            }
                        }
                    }
                })
                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .showColorEdit(true)
                .setColorEditTextColor(ContextCompat.getColor(getActivity(), android.R.color.holo_blue_bright))
                .build()
                .show();

    }

    /**
     * Fills the horizontal category list from every entry returned by getAllStrickers and keeps
     * its adapter in the static stickerAdapter.
     */
    private void stickerData() {
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerViewStickerCategory.setLayoutManager(layoutManager);
        recyclerViewStickerCategory.setItemAnimator(new DefaultItemAnimator());
        ArrayList<Dominique> arrayListTemp = new ArrayList<>();
        arrayListTemp.addAll(new patil(getActivity()).getAllStrickers());
        stickerAdapter = new StickerCategoryAdapter(arrayListTemp, getActivity());
        recyclerViewStickerCategory.setAdapter(stickerAdapter);
    }

    /**
     * Loads the background items stored under the given category name into a new Gandhi adapter on
     * the shared background list; onClick calls it before showing that list, so each category tap
     * replaces the previous items.
     */
    public void BindBackground(String category) {
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);

        background_recycler_view.setLayoutManager(layoutManager);
        background_recycler_view.setItemAnimator(new DefaultItemAnimator());

        ArrayList<Mani> arrayListTemp = new ArrayList<>();
        arrayListTemp.addAll(databaseAdapter.getAllBackgrounds(category));
        // Logs how many items the category returned; 0 means the list shows empty.
        Log.e("TAG", "bg size :" + arrayListTemp.size());
        background_recycler_view.setAdapter(new Gandhi(arrayListTemp, getActivity()));
    }

    /**
     * Routes each tap by view id. Panel rows set the button label and viewCounter and use
     * SecondView or ThirdView to pick an animation: open fresh if the slot is empty, swap if
     * another panel is there, or leave as is if the same panel is tapped again. Reset icons
     * restore a default, and the Done row acts on the current label.
     */
    @Override
    public void onClick(View view) {
        adsCounter++;
        switch (view.getId()) {
            // After the text was closed the first tap only brings the frame back with a
            // placeholder; while it is shown, taps open the editing dialog on textView.
            case R.id.LL_AddText:
                if (!flag) {
                    FrameLayoutText.setVisibility(View.VISIBLE);
                    textView.setText("Enter Text..");
                    flag = true;
                } else {
                    mBubbleInputDialog.setBubbleTextView(textView);
                    mBubbleInputDialog.show();
                }
                break;
            case R.id.imgTextClose:
                FrameLayoutText.setVisibility(View.GONE);
                flag = false;
                break;
            // Restores the default margin: Padding 40 px, bar at 40 / 2 = 20, matching the 20 %
            // label and the progress * 2 rule.
            case R.id.ic_clear_margin:
                Padding = 40;
                LL_ImageCrop.setPadding(Padding, Padding, Padding, Padding);
                txtMarginProgressValue.setText("20 %");
                seekBarMargin.setProgress(Padding / 2);
                break;
            // Moving the bar to 255 runs onProgressChanged, which puts the text alpha back to 1.0
            // and the label to 100%.
            case R.id.ic_clear_opacity:
                opacityseekbar.setProgress(opacityseekbar.getMax());
                break;
            case R.id.view_border_color:
                viewBorderColorPicker();
                break;
            // Removes the colored frame by dropping imageViewFront's padding to 0.
            case R.id.ic_clear_border:
                Border = 0;
                imageViewFront.setPadding(Border, Border, Border, Border);
                txtBorderProgressValue.setText("0");
                seekBarBorder.setProgress(Border);

                break;
            // Elevation 0 takes the shadow off the card.
            case R.id.ic_clear_drop_shadow:
                DropShadow = 0;
                txtDropShadowProgressValue.setText(DropShadow + " %");
                seekBarDropShadow.setProgress(0);
                card_front.setCardElevation(DropShadow);
                break;
            // Sets the blur back to 40 and redraws the backdrop; any failure is ignored and the
            // old backdrop stays.
            case R.id.ic_clear_blur:
                try {
                    BlurProgress = 40;
                    txtBlurProgressValue.setText(BlurProgress + " %");
                    seekBarBlur.setProgress(BlurProgress);
                    imageViewBlur.setImageBitmap(Minmini.fastblur(Minmini.BlurBitmap, 1f, BlurProgress));
                } catch (Exception e) {
                }
                break;
            // Opening pattern used by each second-level row: show the panel, or swap it in for
            // whichever panel SecondView holds, then close any third-level panel, since those only
            // belong to the background menu.
            case R.id.LL_Padding:
                txtApply.setText("Apply");
                if (SecondView == null) {
                    SingleflyIn(LL_View_Padding);
                    SecondView = LL_View_Padding;
                } else {
                    if (SecondView != LL_View_Padding) {
                        flyOutAndIn(SecondView, LL_View_Padding);
                    }
                }
                if (ThirdView != null) {
                    SingleflyOutThirdView(ThirdView);
                }
                viewCounter = 2;
                break;
            case R.id.LL_Border:
                txtApply.setText("Apply");
                if (SecondView == null) {
                    SingleflyIn(LL_View_Border);
                    SecondView = LL_View_Border;
                } else {
                    if (SecondView != LL_View_Border) {
                        flyOutAndIn(SecondView, LL_View_Border);
                    }
                }
                if (ThirdView != null) {
                    SingleflyOutThirdView(ThirdView);
                }
                viewCounter = 3;
                break;
            case R.id.LL_Drop_Shadow:
                txtApply.setText("Apply");
                if (SecondView == null) {
                    SingleflyIn(LL_View_Drop_Shadow);
                    SecondView = LL_View_Drop_Shadow;
                } else {
                    if (SecondView != LL_View_Drop_Shadow) {
                        flyOutAndIn(SecondView, LL_View_Drop_Shadow);
                    }
                }
                if (ThirdView != null) {
                    SingleflyOutThirdView(ThirdView);
                }
                viewCounter = 4;
                break;
            // The background menu uses "Done" because its own sub-panels take the "Apply" label.
            case R.id.LL_BackGround:
                txtApply.setText("Done");
                if (SecondView == null) {
                    SingleflyIn(LL_View_Background);
                    SecondView = LL_View_Background;
                } else {
                    if (SecondView != LL_View_Background) {
                        flyOutAndIn(SecondView, LL_View_Background);
                    }
                }
                if (ThirdView != null) {
                    SingleflyOutThirdView(ThirdView);
                }
                viewCounter = 1;
                break;
            case R.id.LL_FLIP_HORIZONTAL:
                // Assumes the front image holds a BitmapDrawable. A different drawable type throws
                // ClassCastException here, and this case has no catch. Without a picture there is
                // nothing to turn, here and in the two cases below.
                Bitmap bmp = ((BitmapDrawable) imageViewFront.getDrawable()).getBitmap();
                if (bmp == null) break;
                // A scale of -1 on x mirrors the picture left to right; a new bitmap is built from
                // the current one, so a second tap restores it.
                Matrix matrix = new Matrix();
                matrix.preScale(-1, 1);

                imageViewFront.setImageBitmap(Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(),
                        matrix, true));
                break;
            case R.id.LL_FLIP_VERTICAL:
                Bitmap bmp1 = ((BitmapDrawable) imageViewFront.getDrawable()).getBitmap();
                if (bmp1 == null) break;
                Matrix matrix1 = new Matrix();
                // A scale of -1 on y mirrors top to bottom.
                matrix1.preScale(1, -1);

                imageViewFront.setImageBitmap(Bitmap.createBitmap(bmp1, 0, 0, bmp1.getWidth(), bmp1.getHeight(),
                        matrix1, true));
                break;

            case R.id.LL_Rotate:
                Bitmap bmp2 = ((BitmapDrawable) imageViewFront.getDrawable()).getBitmap();
                if (bmp2 == null) break;
                Matrix matrix2 = new Matrix();
                // Rotating by 90 swaps the sides, so an 800 x 600 picture becomes 600 x 800; four
                // taps return it to its first orientation.
                matrix2.setRotate(90);
                imageViewFront.setImageBitmap(Bitmap.createBitmap(bmp2, 0, 0, bmp2.getWidth(), bmp2.getHeight(),
                        matrix2, true));
                break;
            // Acts on the button label: "Next" finishes, "Apply" closes one panel, "Done" closes
            // the menu. For example, blur open (10, "Apply"): a tap runs case 10 and returns to 1
            // with "Apply" still shown; the next tap sees 1, sets "Done", and case 1 closes the
            // menu and sets "Next".
            case R.id.LL_Done:
                if (txtApply.getText().equals("Next")) {
                    // Copies the square frame's drawing cache into Minmini.FinalBitmap before
                    // moving on, so the next fragment gets the composed picture.
                    Minmini.FinalBitmap = Bitmap.createBitmap(layoutmain.getDrawingCache());
                    FragmentManager fragmentManager = getFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    // Kanyo replaces this fragment in R.id.container; adding to the back stack
                    // lets back return here.
                    fragmentTransaction.replace(R.id.container, new Kanyo());
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();

                } else if (txtApply.getText().equals("Apply")) {
                    if (viewCounter == 1) {
                        txtApply.setText("Done");
                    }
                    manageBackPressed();

                } else if (txtApply.getText().equals("Done")) {
                    txtApply.setText("Next");
                    manageBackPressed();
                }
                break;

            // Shows the close icon on the text bubble and opens the text tools at level 5.
            case R.id.LL_Text:
                imgTextClose.setVisibility(View.VISIBLE);
                txtApply.setText("Done");
                if (SecondView == null) {
                    SingleflyIn(FL_View_Text);
                    SecondView = FL_View_Text;
                } else {
                    if (SecondView != FL_View_Text) {
                        flyOutAndIn(SecondView, FL_View_Text);
                    }
                }
                if (ThirdView != null) {
                    SingleflyOutThirdView(ThirdView);
                }
                viewCounter = 5;
                break;

            case R.id.LL_TextColor:
                viewTextColorPicker();
                break;

            // Hides the opacity panel so only the font list shows, then swaps the text tools for
            // the font list.
            case R.id.LL_FontStyle:
                viewCounter = 7;
                TextOpacityFragment.setVisibility(View.GONE);
                txtButtonText.setText("Apply");
                flyOutAndIn(LL_TextMainLayout, recyclerViewTextFonts);
                break;

            // Hides the font list so only the opacity panel shows, then swaps the text tools for
            // it.
            case R.id.LL_TextOpacity:
                viewCounter = 6;
                recyclerViewTextFonts.setVisibility(View.GONE);
                txtButtonText.setText("Apply");
                flyOutAndIn(LL_TextMainLayout, TextOpacityFragment);
                break;

            // Opens the sticker categories at level 8; a category tap moves on to 9 or 16.
            case R.id.LL_Sticker:
                viewCounter = 8;
                txtApply.setText("Done");
                if (SecondView == null) {
                    SingleflyIn(recyclerViewStickerCategory);
                    SecondView = recyclerViewStickerCategory;
                } else {
                    if (SecondView != recyclerViewStickerCategory) {
                        flyOutAndIn(SecondView, recyclerViewStickerCategory);
                    }
                }
                if (ThirdView != null) {
                    SingleflyOutThirdView(ThirdView);
                }
                break;
            // Third-level rows follow the second-level pattern but track ThirdView and use the
            // third-view swap, so the background menu stays open underneath.
            case R.id.LL_Background_Blur:
                txtApply.setText("Apply");
                viewCounter = 10;
                if (ThirdView == null) {
                    SingleflyIn(LL_Background_Blur_Fragment);
                    ThirdView = LL_Background_Blur_Fragment;
                } else {
                    if (ThirdView != LL_Background_Blur_Fragment) {
                        flyOutAndInThirdView(ThirdView, LL_Background_Blur_Fragment);
                    }
                }
                break;
            // The list is refilled before it is shown, so swapping between categories shows the
            // new items straight away.
            case R.id.LL_Background_Background:
                txtApply.setText("Apply");
                viewCounter = 12;
                BindBackground("Backgrounds");
                if (ThirdView == null) {
                    SingleflyIn(background_recycler_view);
                    ThirdView = background_recycler_view;
                } else {
                    if (ThirdView != background_recycler_view) {
                        flyOutAndInThirdView(ThirdView, background_recycler_view);
                    }
                }
                break;
            case R.id.LL_Background_Color:
                txtApply.setText("Apply");
                viewCounter = 15;
                if (ThirdView == null) {
                    SingleflyIn(recyclerViewColor);
                    ThirdView = recyclerViewColor;
                } else {
                    if (ThirdView != recyclerViewColor) {
                        flyOutAndInThirdView(ThirdView, recyclerViewColor);
                    }
                }
                break;
            case R.id.LL_Background_Gradiant:
                txtApply.setText("Apply");
                viewCounter = 13;
                BindBackground("Gradiants");
                if (ThirdView == null) {
                    SingleflyIn(background_recycler_view);
                    ThirdView = background_recycler_view;
                } else {
                    if (ThirdView != background_recycler_view) {
                        flyOutAndInThirdView(ThirdView, background_recycler_view);
                    }
                }
                break;
            case R.id.LL_Background_Pattern:
                txtApply.setText("Apply");
                viewCounter = 11;
                BindBackground("Patterns");
                if (ThirdView == null) {
                    SingleflyIn(background_recycler_view);
                    ThirdView = background_recycler_view;
                } else {
                    if (ThirdView != background_recycler_view) {
                        flyOutAndInThirdView(ThirdView, background_recycler_view);
                    }
                }
                break;
            // Turns the backdrop a quarter turn; the same side swap applies, and a drawable that
            // is not a bitmap makes the cast fail, which the empty catch ignores.
            case R.id.LL_Background_Rotate:
                counter = 0;
                try {
                    Bitmap bkg = ((BitmapDrawable) imageViewBlur.getDrawable()).getBitmap();
                    Matrix matrixbkg = new Matrix();
                    matrixbkg.setRotate(90);
                    imageViewBlur.setImageBitmap(Bitmap.createBitmap(bkg, 0, 0, bkg.getWidth(), bkg.getHeight(),
                            matrixbkg, true));

                } catch (Exception e) {
                }
                break;
            case R.id.LL_Background_Texture:
                txtApply.setText("Apply");
                viewCounter = 14;
                BindBackground("Textures");
                if (ThirdView == null) {
                    SingleflyIn(background_recycler_view);
                    ThirdView = background_recycler_view;
                } else {
                    if (ThirdView != background_recycler_view) {
                        flyOutAndInThirdView(ThirdView, background_recycler_view);
                    }
                }
                break;
        }
    }

    /**
     * Same dialog as the text color picker, but the color goes both to the swatch and to
     * imageViewFront's background, which shows through the padding as the frame.
     */
    private void viewBorderColorPicker() {
        ColorPickerDialogBuilder
                .with(getActivity())
                .setTitle("Border Color")
                .initialColor(Color.parseColor("#ffffff"))
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12)
                .setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int selectedColor) {
                        view_border_color.setBackgroundColor(selectedColor);
                        imageViewFront.setBackgroundColor(selectedColor);
                    }
                })
                .setPositiveButton("ok", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        view_border_color.setBackgroundColor(selectedColor);
                        imageViewFront.setBackgroundColor(selectedColor);
                        if (allColors != null) {
                            StringBuilder sb = null;
                            for (Integer color : allColors) {
                                if (color == null)
                                    continue;
                                if (sb == null)
                                    sb = new StringBuilder("Color List:");
                                sb.append("\r\n#" + Integer.toHexString(color).toUpperCase());
                            }
                        }
                    }
                })
                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .showColorEdit(true)
                .setColorEditTextColor(ContextCompat.getColor(getActivity(), android.R.color.holo_blue_bright))
                .build()
                .show();

    }


    /**
     * Called for user drags and for setProgress calls made here; it updates the stored value, its
     * label and the view it controls, by seek bar id.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int id = seekBar.getId();

        switch (id) {
            // Border is used directly as padding in pixels, so a value of 8 gives an 8 px frame on
            // every side.
            case R.id.seekBarBorder:
                Border = progress;
                imageViewFront.setPadding(Border, Border, Border, Border);
                txtBorderProgressValue.setText("" + Border);
                // The bar is set to its own current value, so this call does not change its
                // position.
                seekBarBorder.setProgress(Border);
                break;
            // Progress goes straight into the card elevation in pixels, so 26 gives 26 px, within
            // the 100 dp maximum set in onCreateView.
            case R.id.seekBarDropShadow:
                DropShadow = progress;
                txtDropShadowProgressValue.setText(DropShadow + " %");
                card_front.setCardElevation(DropShadow);
                break;
            // Any value above 0 redraws the backdrop from Minmini.BlurBitmap with that value as
            // the last argument to Minmini.fastblur; both branches make the same call.
            case R.id.seekBarBlur:
                BlurProgress = progress;
                txtBlurProgressValue.setText(BlurProgress + " %");
                try {
                    if (BlurProgress > 0) {
                        if (imageBackFlag == true) {
                            imageViewBlur.setImageBitmap(Minmini.fastblur(Minmini.BlurBitmap, 1f, BlurProgress));
                        } else {
                            imageViewBlur.setImageBitmap(Minmini.fastblur(Minmini.BlurBitmap, 1f, BlurProgress));
                        }
                    } else if (BlurProgress == 0) {
                        if (imageBackFlag == true) {
                            imageViewBlur.setImageBitmap(Minmini.bitmap);
                        } else {
                            imageViewBlur.setImageBitmap(BitmapFactory.decodeResource(getActivity().getResources(), Minmini.imageBlurResourse));
                        }
                    }

                } catch (Exception e) {
                }
                break;
            // Label and alpha come from the same progress: at 128 the label is 128 * 100 / 255 =
            // 50% (integer division) and the alpha about 0.50.
            case R.id.seekBarTextOpacity:
                int percent = (progress * 100 / opacityseekbar.getMax());
                txtProgressValue.setText(percent + "%");
                textView.setAlpha(((float) (opacityseekbar.getProgress()) / opacityseekbar.getMax()));
                break;

            // The label shows the raw progress, the padding doubles it: 15 gives "15 %" and 30 px.
            case R.id.seekBarMargin:
                Padding = progress * 2;
                LL_ImageCrop.setPadding(Padding, Padding, Padding, Padding);
                txtMarginProgressValue.setText(progress + " %");
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Returning false lets every touch pass on to the view's own handling; the ACTION_DOWN case
     * does nothing.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (MotionEventCompat.getActionMasked(event)) {
            case MotionEvent.ACTION_DOWN:
                break;
        }
        return false;
    }

    /**
     * Puts the entered text into the view the dialog was bound to and makes sure the text frame is
     * showing.
     */
    @Override
    public void onComplete(View view, String text) {
        ((TextView) view).setText(text);
        FrameLayoutText.setVisibility(View.VISIBLE);
    }

    /**
     * Lets other classes put a bitmap on the sticker layer of the screen created last.
     */
    public static void AddSticker(Bitmap bitmap) {
        mStickerView.addSticker(bitmap);
    }

    /**
     * Inner, non-static adapter, so its click handlers can change viewCounter and call this
     * fragment's StickerData and fly helpers. Each row shows a category icon and, on tap, opens
     * the stored stickers or the download panel.
     */
    public class StickerCategoryAdapter extends RecyclerView.Adapter<StickerCategoryAdapter.MyViewHolder> {
        public ArrayList<Dominique> dataSet;
        private Context mContext;
        ArrayList<Integer> stack = new ArrayList<>();
        Megha appPrefs;

        public StickerCategoryAdapter(ArrayList<Dominique> data, Context context) {
            this.dataSet = data;
            this.mContext = context;
            appPrefs = new Megha(context);
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.pip_tab_image_card_row, parent, false);


            return new MyViewHolder(view);

        }

        /**
         * Holds the icon, the download badge and a progress frame for one row; the progress frame
         * is found but not used in the code shown.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView imageViewIcon, download_icon;
            FrameLayout LL_Progress;

            public MyViewHolder(View itemView) {
                super(itemView);
                imageViewIcon = (ImageView) itemView.findViewById(R.id.imgPIPFramePreview);
                download_icon = (ImageView) itemView.findViewById(R.id.download_icon);
                LL_Progress = (FrameLayout) itemView.findViewById(R.id.LL_Progress);
            }
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            // The position is stored as a string tag on the icon.
            holder.imageViewIcon.setTag("" + position);

            // Spaces become %20 for both the file check and the web URL, so "Cute Cats" is looked
            // up as "Cute%20Cats".
            String itemURL = dataSet.get(position).getSticker().trim().replaceAll(" ", "%20");
            // Reset on every bind, because a recycled row may still have the badge hidden from a
            // category it showed before.
            holder.download_icon.setVisibility(View.VISIBLE);

            // When the category's favicon.png is found locally, the badge is hidden and the icon
            // is read from external storage under Minmini.SDCardPath + "Stickers/".
            if (Minmini.isStickersFileFound(itemURL, "favicon.png")) {
                holder.download_icon.setVisibility(View.GONE);
                holder.imageViewIcon.setImageURI(Uri.fromFile(new File(Environment.getExternalStorageDirectory().toString() + Minmini.SDCardPath + "Stickers/" + itemURL + "/favicon.png")));
            } else {
                // Otherwise Picasso loads the icon from appPrefs.getALLDataURL() +
                // Minmini.Stickers + the category name + "/favicon.png".
                Picasso.get()
                        .load(appPrefs.getALLDataURL() + Minmini.Stickers + itemURL + "/favicon.png")
                        .into(holder.imageViewIcon);
            }
            // The check is repeated on tap, because the files may have been stored since the row
            // was bound.
            holder.imageViewIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        String itemURL = dataSet.get(position).getSticker().trim();
                        itemURL = itemURL.replaceAll(" ", "%20");

                        // Not stored yet: go to the download panel (level 16) and let Devi load
                        // the category's items.
                        if (!Minmini.isStickersFileFound(itemURL, "favicon.png")) {
                            viewCounter = 16;
                            StickerCID = dataSet.get(position).getSticker().trim();
                            Devi.btnDownload.setVisibility(View.VISIBLE);
                            Devi.btnDownload.setText("Free");
                            flyOutAndIn(MainContainer, DownloadFragment);
                            Devi.BindStickerDataByCategory(StickerCID);
                        } else {
                            StickerData(itemURL);
                            flyOutAndIn(recyclerViewStickerCategory, recyclerSticker);
                            viewCounter = 9;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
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
     * Lists the sticker files of one category folder under external storage and shows them in
     * recyclerSticker; the folder name is the %20 form passed by the adapter.
     */
    public void StickerData(String Foldername) {

        File f = new File(Environment.getExternalStorageDirectory().toString() + Minmini.SDCardPath + "Stickers/" + Foldername);
        File[] files = f.listFiles();
        ArrayList<Dominique> arrayListTemp = new ArrayList<>();
        // listFiles returns null when the folder is missing or cannot be read; the else branch
        // then installs an adapter on an empty list.
        if (files != null) {
            for (File inFile : files) {
                if (inFile.isFile()) {
                    // Skips the icon file, any name containing "promo", and any file whose name
                    // contains the folder name, so only the sticker images remain; folders inside
                    // are skipped too.
                    if (!inFile.getName().contains("favicon")) {
                        if (!inFile.getName().contains("promo")) {
                            if (!inFile.getName().contains(Foldername)) {
                                arrayListTemp.add(new Dominique(Foldername, inFile.getName()));
                            }
                        }
                    }
                }
            }
            layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            recyclerSticker.setLayoutManager(layoutManager);
            recyclerSticker.setItemAnimator(new DefaultItemAnimator());
            Radhakrishnan adapter = new Radhakrishnan(arrayListTemp, getActivity());
            // Assign the adapter to the RecyclerView.
            recyclerSticker.setAdapter(adapter);
        } else {
            layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            recyclerSticker.setLayoutManager(layoutManager);
            recyclerSticker.setItemAnimator(new DefaultItemAnimator());
            Radhakrishnan adapter = new Radhakrishnan(arrayListTemp, getActivity());
            // Assign the adapter to the RecyclerView.
            recyclerSticker.setAdapter(adapter);
        }

    }

    /**
     * On each resume, asks the application object to load its ads when isLoadedfbad reports they
     * are not loaded.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!YourApplication.getInstance().isLoadedfbad()) {
            YourApplication.getInstance().LoadAdsFb();
        }
    }

}
