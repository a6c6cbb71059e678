/*
 * Shows a menu of four image buttons. Three of them set ankush.Cat to 1, 3 or 4, set
 * ankush.counter to 4 and call nextActivityFB. That method shows a non-cancelable "Ad Loading..."
 * dialog, waits 1.5 seconds, then either calls ankush.pickFromGallery at once or waits until the
 * interstitial ad is dismissed or fails. The fourth button opens Ajith through Share. onCreateView
 * stores the host activity in the static activity field, which nextActivityFB needs for its
 * dialog, so a view must have been created first.
 */
package com.zaldezo.beautycameraplus.toc.mahabaleswar;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.zaldezo.beautycameraplus.toc.R;
import com.zaldezo.beautycameraplus.toc.YourApplication;
import com.zaldezo.beautycameraplus.toc.bhopale.Ajith;
import com.zaldezo.beautycameraplus.toc.bhopale.ankush;
import com.zaldezo.beautycameraplus.toc.mamtabanerji.Megha;
import com.zaldezo.beautycameraplus.toc.share.Share;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public class Hemlata extends Fragment implements View.OnClickListener {

    Megha objPref;
    private Context context;
    private Animation animFadein, animFadeOut;
    public Animation animSlideUp;
    private LinearLayout featureLinear;
    public static int counter = 0;
    /**
     * Set in onCreateView; the static nextActivityFB and CreateDialogAds have no instance, so they
     * reach the activity only through this field.
     */
    public static Activity activity;
    /**
     * The most recent loading dialog. Each CreateDialogAds call overwrites it, and the delayed
     * task cancels whichever dialog is stored when it runs.
     */
    public static ProgressDialog dialog;
    ImageView ll_DSLR, ll_SquareBlur, ll_PhotoEditor, ll_MyWork;


    public Hemlata() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_1, container, false);
        context = getActivity();
        activity = getActivity();
        FindControls(view);

        return view;
    }


    /**
     * Every lookup is cast without a null check, so the view must be inflated from
     * fragment_main_1.
     */
    private void FindControls(View view) {

        ll_DSLR = (ImageView) view.findViewById(R.id.ll_DSLR);
        ll_SquareBlur = (ImageView) view.findViewById(R.id.ll_SquareBlur);
        ll_PhotoEditor = (ImageView) view.findViewById(R.id.ll_PhotoEditor);
        ll_MyWork = (ImageView) view.findViewById(R.id.ll_MyWork);

        featureLinear = (LinearLayout) view.findViewById(R.id.featureLinear);
        animSlideUp = AnimationUtils.loadAnimation(getActivity(), R.anim.splash_app_icon_anim);
        animFadein = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in);
        animFadeOut = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out);

        Share.loadFacebookNativeBanner(getActivity(), view);
        Share.loadNativeads(getActivity(), view);

        ll_DSLR.setOnClickListener(this);
        ll_SquareBlur.setOnClickListener(this);
        ll_PhotoEditor.setOnClickListener(this);
        ll_MyWork.setOnClickListener(this);
        objPref = new Megha(getActivity());

    }


    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.ll_DSLR) {

            // Cat and counter are set before nextActivityFB, so they are already in place when the
            // delayed task reaches ankush.pickFromGallery.
            ankush.Cat = 1;
            ankush.counter = 4;

            nextActivityFB();

        }

        if (v.getId() == R.id.ll_SquareBlur) {

            ankush.Cat = 3;
            ankush.counter = 4;
            nextActivityFB();

        }
        if (v.getId() == R.id.ll_PhotoEditor) {

            ankush.Cat = 4;
            ankush.counter = 4;
            nextActivityFB();

        }
        if (v.getId() == R.id.ll_MyWork) {

            // My Work skips the ad dialog and goes straight to Ajith through Share.nextActivityFB,
            // passing false as its last argument.
            Share.nextActivityFB(getActivity(), Ajith.class, false);
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        // Asks for an ad load on each resume, but only while isLoadedfbad reports false.
        if (!YourApplication.getInstance().isLoadedfbad()) {
            YourApplication.getInstance().LoadAdsFb();
        }
    }


    /**
     * Creates, shows and stores a new progress dialog. Because it is not cancelable, the back key
     * cannot close it; in this code only the cancel in nextActivityFB's delayed task does.
     */
    public static void CreateDialogAds(Activity activity) {

        dialog = new ProgressDialog(activity);
        dialog.setCancelable(false);
        dialog.setMessage("Ad Loading...");
        dialog.show();
    }

    public static void nextActivityFB() {
        CreateDialogAds(activity);
        // new Handler() binds to the calling thread's looper, so this must be called from a thread
        // that has one, such as the main thread from onClick. The task then runs on that same
        // thread after 1500 ms.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // The null and isShowing checks skip cancel when no dialog exists or it has
                // already closed.
                if (dialog != null && dialog.isShowing()) {
                    dialog.cancel();
                }
                // On false no ad is shown and the gallery opens at once. On true the listener
                // opens it after the ad is dismissed or reports an error, so both outcomes reach
                // pickFromGallery.
                if (!YourApplication.getInstance().requestNewInterstitialfb()) {
                    ankush.pickFromGallery();
                } else {
                    YourApplication.getInstance().mInterstitialAdfb.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {
                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            ankush.pickFromGallery();
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            ankush.pickFromGallery();
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {
                        }
                    });
                }
            }
        }, 1500);
    }

}
