/*
 * Hosts the photo editor fragment and gives back presses to it first, finishing only when no panel
 * was open.
 */
package com.zaldezo.beautycameraplus.toc.savani.Subramaniam;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zaldezo.beautycameraplus.toc.R;
import com.zaldezo.beautycameraplus.toc.savani.Mangeshkar.Vishal;
import com.zaldezo.beautycameraplus.toc.share.Share;

/**
 * The photo editor's activity: hosts Vishal; back closes Vishal's open panel before leaving.
 */
public class Diya extends AppCompatActivity {

    public static Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.square_activity_crop);
        // Stored statically; it holds the most recently created instance.
        activity = this;
        // replace leaves a single editor fragment in the container even when the activity is
        // recreated and the old fragment was restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, new Vishal()).commit();
    }

    @Override
    public void onBackPressed() {
        if (!Vishal.closePanel()) {
            Share.nextActivityFBBack(this);
        }
    }
}
