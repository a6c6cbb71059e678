/*
 * Robolectric tests that drive the Diya editor through the Device helpers: click its panel
 * buttons, press back and tap list rows, then check the bitmaps it shows, the visibility of its
 * views and the static Vishal.Counter. The assertions treat that counter as the level of the panel
 * now open: 4 for blend, 1 for the sticker packs, 3 for a pack's download screen and 2 for a
 * pack's sticker list. Back steps it down one level at a time until 0. A press at 0 finishes the
 * activity. Saving starts Ajith and writes to the My Work folder.
 */
package com.zaldezo.beautycameraplus.toc;

import static com.zaldezo.beautycameraplus.toc.Device.shown;
import static com.zaldezo.beautycameraplus.toc.Device.tapRow;
import static com.zaldezo.beautycameraplus.toc.Device.touches;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldezo.beautycameraplus.toc.bhopale.Ajith;
import com.zaldezo.beautycameraplus.toc.mamtabanerji.Minmini;
import com.zaldezo.beautycameraplus.toc.savani.Mangeshkar.Vishal;
import com.zaldezo.beautycameraplus.toc.savani.Subramaniam.Diya;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * NATIVE graphics makes bitmaps hold real pixels, so the getPixel checks below read drawn colours.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoEditorTest {

    /**
     * A fresh editor for each test, opened through Device.openEditor in open().
     */
    Diya activity;

    @Before
    public void open() throws Exception {
        activity = Device.openEditor(Diya.class);
    }

    void click(int id) throws Exception {
        Device.click(activity, id);
    }

    /**
     * Presses back, lets Device.idle(400) run, then checks the panel level that Vishal.Counter
     * should reach, so every step out of a panel is asserted.
     */
    void back(int counter) throws Exception {
        activity.onBackPressed();
        Device.idle(400);
        assertEquals(counter, Vishal.Counter);
    }

    @Test
    public void showsThePictureWithABlendLayerChosenFromThePreviews() throws Exception {
        // Compares with equals, so the view must show the shared Minmini.bitmap itself, not a copy
        // that only looks the same.
        assertEquals(Minmini.bitmap, shown(R.id.CropImage, activity));
        click(R.id.LL_Blend);
        assertEquals(4, Vishal.Counter);
        GridView blends = (GridView) activity.findViewById(R.id.blend_List);
        assertEquals(View.VISIBLE, blends.getVisibility());
        // Blend 17 gives the layer pixel (5,5) an alpha of 0x99. Blend 0 below clears it, and the
        // same pixel then reads 0, fully transparent.
        blends.performItemClick(null, 17, 17);
        assertEquals(0x99, Color.alpha(shown(R.id.imgBlend, activity).getPixel(5, 5)));
        blends.performItemClick(null, 0, 0);
        assertEquals(0, shown(R.id.imgBlend, activity).getPixel(5, 5));
        // One back press from the blend panel takes the counter from 4 to 0 and hides the grid.
        back(0);
        assertEquals(View.GONE, blends.getVisibility());
    }

    @Test
    public void stickerPacksDownloadAndTheirStickersGoOnThePicture() throws Exception {
        click(R.id.LL_Sticker);
        assertEquals(1, Vishal.Counter);
        // Gives the pack list time to load, so both rows have bitmap previews by the next check.
        Device.idle(1500);
        RecyclerView packs = (RecyclerView) activity.findViewById(R.id.Sticker_Category_recycler_view);
        String[] names = {"Accessories", "Love Hearts"};
        // Both packs take the same path. A first tap opens the download screen (counter 3). After
        // the download, back returns to the list (counter 1) with the row's download icon gone. A
        // second tap then opens the pack's three stickers (counter 2).
        for (int i = 0; i < 2; i++) {
            assertTrue(((ImageView) packs.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.imgPIPFramePreview)).getDrawable() instanceof BitmapDrawable);
            tapRow(activity, R.id.Sticker_Category_recycler_view, i);
            Device.idle(1000);
            assertEquals(3, Vishal.Counter);
            assertEquals(View.VISIBLE, activity.findViewById(R.id.DownloadFragment).getVisibility());
            assertEquals(names[i], ((TextView) activity.findViewById(R.id.txtCategoryName)).getText().toString());
            assertTrue(((ImageView) activity.findViewById(R.id.PreviewIcon)).getDrawable() instanceof BitmapDrawable);
            assertEquals(6, ((RecyclerView) activity.findViewById(R.id.Sticker_Detail_Recycler_View)).getAdapter().getItemCount());
            click(R.id.btnDownload);
            assertEquals(1, Device.completeDownloads(true));
            // The folder name is encoded, for example "Love Hearts" becomes "Love%20Hearts".
            assertTrue(Minmini.isStickersFileFound(names[i].replace(" ", "%20"), "sticker2.png"));
            back(1);
            assertEquals(View.VISIBLE, activity.findViewById(R.id.MainContainer).getVisibility());
            assertEquals(View.GONE, packs.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.download_icon).getVisibility());

            tapRow(activity, R.id.Sticker_Category_recycler_view, i);
            assertEquals(2, Vishal.Counter);
            assertEquals(3, ((RecyclerView) activity.findViewById(R.id.Sticker_recycler_view)).getAdapter().getItemCount());
            View stickers = activity.findViewById(R.id.sticker_view);
            // Before a sticker is chosen, the centre of the sticker view touches nothing. After
            // row 2 (sticker3.png) is placed, the centre hits it.
            assertFalse(touches(stickers, stickers.getWidth() / 2f, stickers.getHeight() / 2f));
            tapRow(activity, R.id.Sticker_recycler_view, 2);
            assertTrue(Device.showsSticker(stickers, names[i], "sticker3.png"));
            assertTrue(touches(stickers, stickers.getWidth() / 2f, stickers.getHeight() / 2f));
            back(1);
        }
        // After back(0) the activity still runs; only the next press, made at counter 0, finishes
        // it.
        back(0);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void saveClosesAnOpenPanelFirstThenSavesToMyWork() throws Exception {
        // With the blend panel open, the first press of save only closes the panel (counter 0).
        // The second press saves and starts Ajith.
        click(R.id.LL_Blend);
        click(R.id.imgButtonImage);
        assertEquals(0, Vishal.Counter);
        click(R.id.imgButtonImage);
        assertEquals(Ajith.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Reads the first file listed in the My Work folder; its centre pixel must be red.
        Bitmap saved = android.graphics.BitmapFactory.decodeFile(Ajith.getMyWorkFolder().listFiles()[0].getPath());
        assertEquals(Color.RED, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));
    }
}
