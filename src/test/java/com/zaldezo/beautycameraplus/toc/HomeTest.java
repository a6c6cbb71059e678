/*
 * Runs the ankush home activity under Robolectric after Device.setUp and checks its tiles, its
 * back prompt, its options menu and its app list. The fragment in MainContainer, read through
 * page(), tells which screen is showing: Hemlata at home, Aruni for the app prompt and Ila for the
 * policy page. Started activities come from the shadow's queue, so each test must take every
 * intent it causes before it asserts on the next one.
 */
package com.zaldezo.beautycameraplus.toc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldezo.beautycameraplus.toc.bhopale.Ajith;
import com.zaldezo.beautycameraplus.toc.bhopale.ankush;
import com.zaldezo.beautycameraplus.toc.kindness.Narula.Tanvi;
import com.zaldezo.beautycameraplus.toc.loyre.ayatri.Deshpandeji;
import com.zaldezo.beautycameraplus.toc.mahabaleswar.Aruni;
import com.zaldezo.beautycameraplus.toc.mahabaleswar.Hemlata;
import com.zaldezo.beautycameraplus.toc.mahabaleswar.Ila;
import com.zaldezo.beautycameraplus.toc.mamtabanerji.Minmini;
import com.zaldezo.beautycameraplus.toc.savani.Subramaniam.Diya;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest {

    ankush activity;

    @Before
    public void launch() throws Exception {
        Device.setUp();
        activity = Robolectric.buildActivity(ankush.class).setup().get();
        Device.idle(100);
    }

    /**
     * Returns whatever fragment MainContainer holds at the moment, or null if it holds none.
     */
    Fragment page() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.MainContainer);
    }

    @Test
    public void eachTileShowsAdLoadingThenOpensItsEditorOnThePickedPicture() throws Exception {
        int[] tiles = {R.id.ll_DSLR, R.id.ll_SquareBlur, R.id.ll_PhotoEditor};
        Class<?>[] editors = {Deshpandeji.class, Tanvi.class, Diya.class};
        File picture = Device.picture(40, 30, Color.RED);
        for (int i = 0; i < tiles.length; i++) {
            activity.findViewById(tiles[i]).performClick();
            // A tile first shows a progress dialog and starts no pick; after 1.6 s of looper time
            // the dialog is gone and the gallery pick is waiting.
            ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertNull(shadowOf(activity).peekNextStartedActivityForResult());
            Device.idle(1600);
            assertTrue(!dialog.isShowing());
            // Answering with the 40 x 30 red file loads it into Minmini.bitmap and BlurBitmap and
            // starts the tile's editor.
            Device.answerGallery(activity, picture);
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(editors[i].getName(), started.getComponent().getClassName());
            assertEquals(40, Minmini.bitmap.getWidth());
            assertEquals(Color.RED, Minmini.BlurBitmap.getPixel(5, 5));
            // Drains the pick from the for-result queue, so the next tile's null check finds that
            // queue empty.
            shadowOf(activity).getNextStartedActivityForResult();
        }
    }

    @Test
    public void aCancelledPickStaysHome() throws Exception {
        activity.findViewById(R.id.ll_DSLR).performClick();
        Device.idle(1600);
        Device.answerGallery(activity, null);
        // A cancelled pick starts nothing and leaves Hemlata showing.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(page() instanceof Hemlata);
    }

    @Test
    public void myWorkOpensAjith() {
        activity.findViewById(R.id.ll_MyWork).performClick();
        assertEquals(Ajith.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backOpensTheExitPromptWithTheAppsReversed() throws Exception {
        // Back at home swaps in Aruni with its close prompt shown; it lists three apps, and a tap
        // on row 0 opens that app's store page.
        activity.onBackPressed();
        Device.idle(100);
        assertTrue(page() instanceof Aruni);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.closeDialog).getVisibility());
        RecyclerView apps = (RecyclerView) activity.findViewById(R.id.AppAddRecyclerView);
        assertEquals(3, apps.getAdapter().getItemCount());
        apps.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.AddIcon).performClick();
        assertEquals("market://details?id=com.example.textart", shadowOf(activity).getNextStartedActivity().getDataString());

        // No returns to Hemlata, and a later back followed by Yes finishes the activity.
        activity.findViewById(R.id.btnNo).performClick();
        Device.idle(100);
        assertTrue(page() instanceof Hemlata);

        activity.onBackPressed();
        Device.idle(100);
        activity.findViewById(R.id.btnYes).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void optionsMenuOpensMoreAppsAndThePrivacyPolicy() throws Exception {
        // Menu item 1 shows Aruni without the close prompt and back returns home; item 2 shows the
        // policy page in a WebView.
        shadowOf(activity).clickMenuItem(1);
        Device.idle(100);
        assertTrue(page() instanceof Aruni);
        assertEquals(View.GONE, activity.findViewById(R.id.closeDialog).getVisibility());
        activity.onBackPressed();
        Device.idle(100);
        assertTrue(page() instanceof Hemlata);

        shadowOf(activity).clickMenuItem(2);
        Device.idle(100);
        assertTrue(page() instanceof Ila);
        WebView webView = (WebView) activity.findViewById(R.id.webView);
        assertEquals("http://policy-site.example/privacy.html", shadowOf(webView).getLastLoadedUrl());
        // A load error on the policy page is reported in an alert dialog that carries the error's
        // description.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "host not found", "http://policy-site.example/privacy.html");
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(error.isShowing());
        assertEquals("host not found", shadowOf(error).getMessage().toString());
    }

    @Test
    public void theAppListShowsIconAndNameAndATapOpensTheStore() {
        RecyclerView apps = (RecyclerView) activity.findViewById(R.id.AppRecyclerView);
        View row = apps.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Frames Plus", ((TextView) row.findViewById(R.id.AppName)).getText().toString());
        row.findViewById(R.id.AddIcon).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.framesplus", store.getDataString());
        // a device with no app store: the tap opens nothing and the app goes on
        shadowOf(activity.getApplication()).checkActivities(true);
        // checkActivities(true) makes startActivity fail when nothing resolves the intent, so this
        // passes only if the tap handles that failure.
        row.findViewById(R.id.AddIcon).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
