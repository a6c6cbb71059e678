/*
 * Hosts the editing screen: onCreate puts a Hitesh fragment into the container and publishes this
 * activity, its context and the screen width through static fields. startWithUri opens the
 * activity with the given URI set as its intent data. The back key is routed by whichever fragment
 * is currently in the container: Hitesh handles it itself, Kanyo first closes any open panel, and
 * anything else goes to Share.
 */
package com.zaldezo.beautycameraplus.toc.kindness.Narula;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zaldezo.beautycameraplus.toc.R;
import com.zaldezo.beautycameraplus.toc.kindness.arjunprasad.Hitesh;
import com.zaldezo.beautycameraplus.toc.kindness.arjunprasad.Kanyo;
import com.zaldezo.beautycameraplus.toc.share.Share;

public class Tanvi extends FragmentActivity {
    public static Activity activity;
    public static Bitmap bmpBlend;
    public static Context context;
    public static int width;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.square_activity_crop);
        // Static references are assigned before the fragment is added, so the fragment can read
        // them once it is attached.
        context = this;
        activity = this;
        // Width in pixels of the default display, kept static for other classes.
        width = getWindowManager().getDefaultDisplay().getWidth();
        // replace swaps out any fragment already in the container; commit schedules the
        // transaction rather than running it immediately.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, new Hitesh()).commit();
    }

    public static void startWithUri(Context context, Uri uri) {
        Intent intent = new Intent(context, Tanvi.class);
        intent.setData(uri);
        context.startActivity(intent);
    }

    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment instanceof Hitesh) {
            Hitesh.manageBackPressed();
        } else if (fragment instanceof Kanyo) {
            // Counter names the open panel, where 1 is the curve list, 2 is the blend list and 3
            // is the blur panel. The switch animates that panel out, hides the other two and
            // resets Counter to 0, so the next back press goes to Share.nextActivityFBBack.
            if (Kanyo.Counter != 0) {
                // The button icon is reset before the switch, so it changes even for values that
                // match no case.
                Kanyo.imgButtonImage.setImageResource(R.drawable.ic_next);
                switch (Kanyo.Counter) {
                    case 1:
                        Kanyo.SingleflyOut(Kanyo.curveList);
                        Kanyo.fragment_Blur.setVisibility(View.GONE);
                        Kanyo.blend_List.setVisibility(View.GONE);
                        Kanyo.Counter = 0;
                        return;
                    case 2:
                        Kanyo.fragment_Blur.setVisibility(View.GONE);
                        Kanyo.curveList.setVisibility(View.GONE);
                        Kanyo.SingleflyOut(Kanyo.blend_List);
                        Kanyo.Counter = 0;
                        return;
                    case 3:
                        Kanyo.blend_List.setVisibility(View.GONE);
                        Kanyo.curveList.setVisibility(View.GONE);
                        Kanyo.SingleflyOut(Kanyo.fragment_Blur);
                        Kanyo.Counter = 0;
                        return;
                    // Any Counter value outside 1 to 3 returns without resetting it, so with a
                    // value of 4 every back press here only resets the button icon.
                    default:
                        return;
                }
            } else {
                Share.nextActivityFBBack(this);
            }
        } else {
            Share.nextActivityFBBack(this);
        }
    }
}
