/*
 * Drives the Deshpandeji editor under Robolectric with native graphics, opened fresh before each
 * test on the 60 x 40 picture that Device.openEditor places in Minmini.bitmap. Each test clicks
 * tool buttons, seek bars and list rows, then checks the shown bitmaps, the visibility of views
 * and the static Harini.Counter each step leaves behind. The sticker tests fetch their packs from
 * the stubs/server files through Device's local server and completeDownloads, so they depend on
 * those files offering two packs of three stickers each.
 */
package com.zaldezo.beautycameraplus.toc;

import static com.zaldezo.beautycameraplus.toc.Device.shown;
import static com.zaldezo.beautycameraplus.toc.Device.tapRow;
import static com.zaldezo.beautycameraplus.toc.Device.touches;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldezo.beautycameraplus.toc.bhopale.Ajith;
import com.zaldezo.beautycameraplus.toc.loyre.Sriramraj.Harini;
import com.zaldezo.beautycameraplus.toc.loyre.ayatri.Deshpandeji;
import com.zaldezo.beautycameraplus.toc.mamtabanerji.Minmini;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DslrEditorTest {

    Deshpandeji activity;

    @Before
    public void open() throws Exception {
        activity = Device.openEditor(Deshpandeji.class);
    }

    void click(int id) throws Exception {
        Device.click(activity, id);
    }

    /**
     * Presses back, lets 400 ms of looper time run, then asserts the Counter value that remains,
     * so each call also checks which panel level is left open.
     */
    void back(int counter) throws Exception {
        activity.onBackPressed();
        Device.idle(400);
        assertEquals(counter, Harini.Counter);
    }

    @Test
    public void showsThePictureWithItsBlendLayer() {
        assertEquals(Minmini.bitmap, shown(R.id.CropImage, activity));
        assertEquals(Deshpandeji.bmpBlend, shown(R.id.imgBlend, activity));
        // Before any blend is chosen, pixel (5, 5) of the blend layer is 0, which is fully
        // transparent black.
        assertEquals(0, Deshpandeji.bmpBlend.getPixel(5, 5));
    }

    @Test
    public void curvesBlurAndBlendPanelsOpenWorkAndClose() throws Exception {
        click(R.id.LL_Curves);
        assertEquals(1, Harini.Counter);
        assertEquals(View.VISIBLE, Harini.curveList.getVisibility());
        ((SeekBar) activity.findViewById(R.id.seekBarCurve)).setProgress(80);
        // The curve bar at 80 is checked through the colour filter it leaves on CropImage.
        assertNotNull(((ImageView) activity.findViewById(R.id.CropImage)).getColorFilter());
        back(0);
        assertEquals(View.GONE, Harini.curveList.getVisibility());

        click(R.id.LL_Blur);
        assertEquals(2, Harini.Counter);
        ((SeekBar) activity.findViewById(R.id.seekBarBlur)).setProgress(15);
        // Blur level 15 replaces the shown bitmap, and level 0 must show Minmini.bitmap again.
        assertNotEquals(Minmini.bitmap, shown(R.id.CropImage, activity));
        ((SeekBar) activity.findViewById(R.id.seekBarBlur)).setProgress(0);
        assertEquals(Minmini.bitmap, shown(R.id.CropImage, activity));

        click(R.id.LL_Blend);
        assertEquals(3, Harini.Counter);
        // Opening Blend hides the blur panel that was left open, because no back press came in
        // between.
        assertEquals(View.GONE, Harini.fragment_Blur.getVisibility());
        GridView blends = (GridView) Harini.blend_List;
        assertEquals(18, blends.getAdapter().getCount());
        // performItemClick with a null view picks blend 5 by position and id; its layer is
        // expected at alpha 0x99 at pixel (5, 5), and blend 0 clears that pixel back to 0.
        blends.performItemClick(null, 5, 5);
        assertEquals(0x99, Color.alpha(shown(R.id.imgBlend, activity).getPixel(5, 5)));
        blends.performItemClick(null, 0, 0);
        assertEquals(0, shown(R.id.imgBlend, activity).getPixel(5, 5));
        back(0);

        click(R.id.LL_Padding);
        assertEquals(0, Harini.Counter);
        assertEquals(View.VISIBLE, Harini.fragment_padding.getVisibility());
        ((SeekBar) activity.findViewById(R.id.seekBarMargin)).setProgress(10);
        // Margin progress 10 is expected to give 20 px of left padding on CropImage, which is
        // twice the bar value.
        assertEquals(20, activity.findViewById(R.id.CropImage).getPaddingLeft());
    }

    @Test
    public void abcsListCategoriesThenLettersWhichGoOnThePicture() throws Exception {
        click(R.id.LL_ABCs);
        assertEquals(4, Harini.Counter);
        assertEquals(2, ((RecyclerView) Harini.ABCsCategory).getAdapter().getItemCount());
        // Row 1 of the two categories moves Counter from 4 to 11 and lists three letters.
        tapRow(activity, R.id.ABCsCategory, 1);
        assertEquals(11, Harini.Counter);
        assertEquals(View.VISIBLE, Harini.ABCs.getVisibility());
        assertEquals(3, ((RecyclerView) Harini.ABCs).getAdapter().getItemCount());
        View stickers = activity.findViewById(R.id.sticker_view);
        // Before a letter is tapped, the sticker view rejects a touch at its centre; after row 0
        // is tapped it accepts one, which shows that the letter was placed there.
        assertFalse(touches(stickers, stickers.getWidth() / 2f, stickers.getHeight() / 2f));
        tapRow(activity, R.id.ABCs, 0);
        assertTrue(touches(stickers, stickers.getWidth() / 2f, stickers.getHeight() / 2f));
        // The first back returns to the category list at Counter 4, and the second back closes it.
        back(4);
        assertEquals(View.VISIBLE, Harini.ABCsCategory.getVisibility());
        back(0);
    }

    @Test
    public void textIsAddedClosedAndStyledWithFontsAndBlur() throws Exception {
        click(R.id.LL_Text);
        assertEquals(6, Harini.Counter);
        assertEquals(View.VISIBLE, Harini.imgTextClose.getVisibility());
        click(R.id.LL_AddText);
        // Takes the latest shown dialog as the text input, and the done click passes "Hi" to the
        // text bubble.
        android.app.Dialog input = ShadowDialog.getLatestDialog();
        ((TextView) input.findViewById(R.id.et_bubble_input)).setText("Hi");
        input.findViewById(R.id.btnBubbleDone).performClick();
        TextView text = (TextView) activity.findViewById(R.id.textbubble);
        assertEquals("Hi", text.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.FrameLayoutText).getVisibility());

        click(R.id.LL_FontStyle);
        assertEquals(7, Harini.Counter);
        android.graphics.Typeface before = text.getTypeface();
        ((RecyclerView) Harini.LL_Fonts).findViewHolderForAdapterPosition(2).itemView.performClick();
        assertNotEquals(before, text.getTypeface());
        back(6);
        click(R.id.LL_TextBlur);
        assertEquals(8, Harini.Counter);
        assertEquals(View.VISIBLE, Harini.fragment_Blur.getVisibility());
        back(6);
        assertEquals(View.VISIBLE, Harini.LL_TextMainLayout.getVisibility());

        // imgTextClose hides the text frame but leaves the text panel open, and only the following
        // back closes it.
        click(R.id.imgTextClose);
        assertEquals(View.GONE, activity.findViewById(R.id.FrameLayoutText).getVisibility());
        back(0);
        assertEquals(View.GONE, Harini.imgTextClose.getVisibility());
    }

    @Test
    public void stickerPacksDownloadAndTheirStickersGoOnThePicture() throws Exception {
        click(R.id.LL_Sticker);
        assertEquals(5, Harini.Counter);
        // Gives the category list 1.5 s to load from the local server before its rows are tapped.
        Device.idle(1500);
        String[] names = {"Accessories", "Love Hearts"};
        // Each pack goes through the same round: the download view, the download, back, and then
        // the pack's stored sticker list.
        for (int i = 0; i < 2; i++) {
            tapRow(activity, R.id.Sticker_Category_recycler_view, i);
            Device.idle(1000);
            assertEquals(9, Harini.Counter);
            assertEquals(View.VISIBLE, Harini.DownloadFragment.getVisibility());
            assertEquals(names[i], ((TextView) activity.findViewById(R.id.txtCategoryName)).getText().toString());
            assertTrue(((ImageView) activity.findViewById(R.id.PreviewIcon)).getDrawable() instanceof BitmapDrawable);
            click(R.id.btnDownload);
            // Exactly one queued download must run for the pack; completeDownloads(true) copies it
            // from the local server and broadcasts that it is complete.
            assertEquals(1, Device.completeDownloads(true));
            assertEquals("Complete", ((TextView) activity.findViewById(R.id.btnDownload)).getText().toString());
            // The stored pack is looked up under its URL-encoded name, so "Love Hearts" becomes
            // "Love%20Hearts".
            assertTrue(Minmini.isStickersFileFound(names[i].replace(" ", "%20"), "sticker3.png"));
            assertEquals(3, Device.storedStickersShown(activity));
            back(5);
            View row = ((RecyclerView) Harini.Sticker_Category_recycler_view).findViewHolderForAdapterPosition(i).itemView;
            assertEquals(View.GONE, row.findViewById(R.id.download_icon).getVisibility());

            // Once the pack is stored, the same row opens its sticker list at Counter 10 instead
            // of the download view at 9.
            tapRow(activity, R.id.Sticker_Category_recycler_view, i);
            assertEquals(10, Harini.Counter);
            assertEquals(3, Harini.Sticker_recycler_view.getAdapter().getItemCount());
            View stickers = activity.findViewById(R.id.sticker_view);
            assertFalse(touches(stickers, stickers.getWidth() / 2f, stickers.getHeight() / 2f));
            tapRow(activity, R.id.Sticker_recycler_view, 1);
            // showsSticker compares the centre pixel of the drawn sticker view with the centre of
            // sticker2.png in stubs/server, and it passes only when that pixel is opaque.
            assertTrue(Device.showsSticker(stickers, names[i], "sticker2.png"));
            assertTrue(touches(stickers, stickers.getWidth() / 2f, stickers.getHeight() / 2f));
            back(5);
        }
        back(0);
    }

    @Test
    public void theNextButtonClosesAPanelOrSavesAndBackLeaves() throws Exception {
        click(R.id.LL_ABCs);
        tapRow(activity, R.id.ABCsCategory, 0);
        // With a letter category open, the first next press returns to 4, the second returns to 0,
        // and only the third press saves.
        click(R.id.imgButtonImage);
        assertEquals(4, Harini.Counter);
        click(R.id.imgButtonImage);
        assertEquals(0, Harini.Counter);
        click(R.id.imgButtonImage);
        assertEquals(Ajith.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The save leaves exactly one file in the my-work folder and starts Ajith.
        assertEquals(1, Ajith.getMyWorkFolder().list().length);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        // With no panel open, back finishes the editor.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFailedDownloadLeavesThePackToDownloadAgain() throws Exception {
        click(R.id.LL_Sticker);
        tapRow(activity, R.id.Sticker_Category_recycler_view, 1);
        click(R.id.btnDownload);
        // Until the download is marked complete, the button reads "Please Wait ...".
        assertEquals("Please Wait ...", ((TextView) activity.findViewById(R.id.btnDownload)).getText().toString());
        assertEquals(1, Device.completeDownloads(false));
        // A failed download sets the button back to "Free" and stores no file for the pack.
        assertEquals("Free", ((TextView) activity.findViewById(R.id.btnDownload)).getText().toString());
        assertFalse(Minmini.isStickersFileFound("Love%20Hearts", "favicon.png"));
        back(5);
        tapRow(activity, R.id.Sticker_Category_recycler_view, 1);
        // The pack row still opens the download view at 9 rather than a stored list at 10.
        assertEquals(9, Harini.Counter);
    }
}
