/*
 * Robolectric tests for the square editor Tanvi, driven through the Device helpers. They cover the
 * picture over its blurred copy, the background colour, pattern, blur and rotate, and padding,
 * border, shadow, flips and rotate. They also cover the text bubble, sticker-pack downloads and
 * the Next step to the Kanyo fragment, which saves to My Work. State is shared through statics the
 * tests read and reset: Minmini.bitmap, BlurBitmap and FinalBitmap, Hitesh.viewCounter as the open
 * panel level, Hitesh.txtApply and Hitesh.imageBackFlag. Back and Done close one level at a time,
 * and back finishes the activity only at level 0.
 */
package com.zaldezo.beautycameraplus.toc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.zaldezo.beautycameraplus.toc.Device.drag;
import static com.zaldezo.beautycameraplus.toc.Device.findEditText;
import static com.zaldezo.beautycameraplus.toc.Device.shown;
import static com.zaldezo.beautycameraplus.toc.Device.tapRow;
import static com.zaldezo.beautycameraplus.toc.Device.touches;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldezo.beautycameraplus.toc.kindness.Narula.Tanvi;
import com.zaldezo.beautycameraplus.toc.kindness.arjunprasad.Hitesh;
import com.zaldezo.beautycameraplus.toc.mamtabanerji.Minmini;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SquareEditorTest {

    /**
     * Reopened before each test through Device.openEditor.
     */
    Tanvi activity;

    @Before
    public void open() throws Exception {
        activity = Device.openEditor(Tanvi.class);
    }

    void click(int id) throws Exception {
        Device.click(activity, id);
    }

    @Test
    public void showsThePictureOverItsBlurredCopy() throws Exception {
        assertEquals(Minmini.bitmap, shown(R.id.CropImage, activity));
        Bitmap blurred = shown(R.id.blurImage, activity);
        // The flip checks below show that the picture is 60 by 40 and has blue at its top-left
        // pixel. The blurred copy must not keep that exact pixel, which shows it was blurred.
        assertNotEquals(Color.BLUE, blurred.getPixel(0, 0));
        click(R.id.LL_BackGround);
        click(R.id.LL_Background_Blur);
        SeekBar blur = (SeekBar) activity.findViewById(R.id.seekBarBlur);
        // At blur 0 the blur view holds the original bitmap object itself, not a blurred copy.
        blur.setProgress(0);
        assertEquals(Minmini.bitmap, shown(R.id.blurImage, activity));
        // Clearing puts the bar back to 40 and blurs the background again, so pixel (0,0) moves
        // off pure blue.
        click(R.id.ic_clear_blur);
        assertEquals(40, blur.getProgress());
        assertNotEquals(Color.BLUE, shown(R.id.blurImage, activity).getPixel(0, 0));
    }

    @Test
    public void paddingBorderShadowFlipsAndRotate() throws Exception {
        click(R.id.LL_Padding);
        click(R.id.ic_clear_margin);
        assertEquals(20, ((SeekBar) activity.findViewById(R.id.seekBarMargin)).getProgress());
        assertEquals("20 %", ((TextView) activity.findViewById(R.id.txtMarginProgressValue)).getText().toString());
        // Padding is twice the bar value here: margin 20 gives 40 px of left padding on
        // LL_ImageCrop.
        assertEquals(40, activity.findViewById(R.id.LL_ImageCrop).getPaddingLeft());

        // Border progress 7 becomes 7 px of padding on CropImage, and that border shows
        // CropImage's background colour.
        click(R.id.LL_Border);
        ((SeekBar) activity.findViewById(R.id.seekBarBorder)).setProgress(7);
        assertEquals(7, activity.findViewById(R.id.CropImage).getPaddingTop());
        click(R.id.view_border_color);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // The hex field is found in the dialog's view tree. "#FF00FF00" parses to Color.GREEN, and
        // OK then applies it to both the picture background and the colour swatch.
        android.widget.EditText hex = findEditText(picker.getWindow().getDecorView());
        hex.setText("#FF00FF00");
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(Color.GREEN, ((ColorDrawable) activity.findViewById(R.id.CropImage).getBackground()).getColor());
        assertEquals(Color.GREEN, ((ColorDrawable) activity.findViewById(R.id.view_border_color).getBackground()).getColor());

        // Shadow progress 30 sets the card elevation to 30; clearing it sets 0.
        click(R.id.LL_Drop_Shadow);
        ((SeekBar) activity.findViewById(R.id.seekBarDropShadow)).setProgress(30);
        androidx.cardview.widget.CardView card = (androidx.cardview.widget.CardView) activity.findViewById(R.id.card_view_left);
        assertEquals(30f, card.getCardElevation(), 0.01);
        click(R.id.ic_clear_drop_shadow);
        assertEquals(0f, card.getCardElevation(), 0.01);

        // Horizontal flip moves the blue pixel from column 0 to column 59. Vertical flip then
        // moves it to row 39, the last row of a 60 by 40 picture.
        click(R.id.LL_FLIP_HORIZONTAL);
        assertEquals(Color.BLUE, shown(R.id.CropImage, activity).getPixel(59, 0));
        click(R.id.LL_FLIP_VERTICAL);
        assertEquals(Color.BLUE, shown(R.id.CropImage, activity).getPixel(59, 39));
        // Rotate swaps the sides, so 60 by 40 becomes 40 by 60.
        click(R.id.LL_Rotate);
        assertEquals(40, shown(R.id.CropImage, activity).getWidth());
        assertEquals(60, shown(R.id.CropImage, activity).getHeight());
    }

    @Test
    public void flipsAndRotateWithoutAPictureLeaveTheEditorOpen() throws Exception {
        // as after a pick that does not decode
        Minmini.bitmap = Minmini.BlurBitmap = null;
        // With both shared bitmaps null, the editor opens with no picture. The three clicks below
        // must not finish it.
        Tanvi empty = org.robolectric.Robolectric.buildActivity(Tanvi.class).setup().get();
        Device.idle(500);
        for (int id : new int[]{R.id.LL_FLIP_HORIZONTAL, R.id.LL_FLIP_VERTICAL, R.id.LL_Rotate}) {
            Device.click(empty, id);
        }
        assertFalse(empty.isFinishing());
    }

    @Test
    public void backgroundColourPatternsAndRotate() throws Exception {
        click(R.id.LL_BackGround);
        click(R.id.LL_Background_Color);
        tapRow(activity, R.id.color_recycler_view, 2);
        // Colour row 2 sets the blur view background to 0xFFE53935.
        assertEquals(0xFFE53935, ((ColorDrawable) activity.findViewById(R.id.blurImage).getBackground()).getColor());

        click(R.id.LL_Background_Pattern);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.background_recycler_view);
        // There are two patterns. Picking the first clears Hitesh.imageBackFlag and paints
        // 0xFF6A1B9A into Minmini.BlurBitmap.
        assertEquals(2, list.getAdapter().getItemCount());
        tapRow(activity, R.id.background_recycler_view, 0);
        assertFalse(Hitesh.imageBackFlag);
        assertEquals(0xFF6A1B9A, Minmini.BlurBitmap.getPixel(3, 3));
        click(R.id.LL_Background_Blur);
        ((SeekBar) activity.findViewById(R.id.seekBarBlur)).setProgress(0);
        // With a pattern chosen, pixel (3,3) keeps the pattern colour at blur 0 and again at blur
        // 10.
        assertEquals(0xFF6A1B9A, shown(R.id.blurImage, activity).getPixel(3, 3));
        ((SeekBar) activity.findViewById(R.id.seekBarBlur)).setProgress(10);
        assertEquals(0xFF6A1B9A, shown(R.id.blurImage, activity).getPixel(3, 3));

        Bitmap before = shown(R.id.blurImage, activity);
        // Background rotate puts a new bitmap object in the blur view.
        click(R.id.LL_Background_Rotate);
        assertNotEquals(before, shown(R.id.blurImage, activity));

        // the next square edit, on a new picture, blurs that picture again
        com.zaldezo.beautycameraplus.toc.bhopale.ankush home = org.robolectric.Robolectric.buildActivity(com.zaldezo.beautycameraplus.toc.bhopale.ankush.class).setup().get();
        home.findViewById(R.id.ll_SquareBlur).performClick();
        Device.idle(1600);
        // A second edit goes through the home activity with a 50 by 50 green picture. Its
        // unblurred background must be green, so the purple pattern from the first edit is not
        // kept in the shared blur bitmap.
        Device.answerGallery(home, Device.picture(50, 50, Color.GREEN));
        Tanvi next = org.robolectric.Robolectric.buildActivity(Tanvi.class, shadowOf(home).getNextStartedActivity()).setup().get();
        Device.idle(500);
        Device.click(next, R.id.LL_BackGround);
        Device.click(next, R.id.LL_Background_Blur);
        ((SeekBar) next.findViewById(R.id.seekBarBlur)).setProgress(0);
        assertEquals(Color.GREEN, shown(R.id.blurImage, next).getPixel(3, 3));
    }

    @Test
    public void textIsAddedStyledClosedBroughtBackAndDragged() throws Exception {
        click(R.id.LL_Text);
        click(R.id.LL_AddText);
        // The latest dialog is the text input. Done copies "Hello" into the bubble and shows its
        // frame.
        android.app.Dialog input = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((TextView) input.findViewById(R.id.et_bubble_input)).setText("Hello");
        input.findViewById(R.id.btnBubbleDone).performClick();
        TextView text = (TextView) activity.findViewById(R.id.textbubble);
        assertEquals("Hello", text.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.FrameLayoutText).getVisibility());

        click(R.id.LL_FontStyle);
        android.graphics.Typeface before = text.getTypeface();
        RecyclerView fonts = (RecyclerView) activity.findViewById(R.id.recycler_view);
        assertEquals(4, fonts.getAdapter().getItemCount());
        // Four fonts are listed; picking index 1 gives the bubble a different typeface.
        fonts.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertNotEquals(before, text.getTypeface());
        activity.onBackPressed();
        Device.idle(500);

        click(R.id.LL_TextColor);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // The colour applies as soon as the hex text changes, without pressing OK, because the
        // builder's text watcher passes each parsed colour on at once.
        findEditText(picker.getWindow().getDecorView()).setText("#FF0000FF");
        assertEquals(Color.BLUE, text.getCurrentTextColor());

        // Opacity 51 gives an alpha of 51/255 = 0.2 and the label "20%". Clearing it gives 1.0 and
        // "100%".
        click(R.id.LL_TextOpacity);
        ((SeekBar) activity.findViewById(R.id.seekBarTextOpacity)).setProgress(51);
        assertEquals(0.2f, text.getAlpha(), 0.01);
        assertEquals("20%", ((TextView) activity.findViewById(R.id.txtProgressValue)).getText().toString());
        click(R.id.ic_clear_opacity);
        assertEquals(1f, text.getAlpha(), 0.01);
        assertEquals("100%", ((TextView) activity.findViewById(R.id.txtProgressValue)).getText().toString());
        activity.onBackPressed();
        Device.idle(500);

        click(R.id.imgTextClose);
        assertEquals(View.GONE, activity.findViewById(R.id.FrameLayoutText).getVisibility());
        // Adding text after closing the bubble shows it again with "Enter Text..", not the earlier
        // "Hello".
        click(R.id.LL_AddText);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.FrameLayoutText).getVisibility());
        assertEquals("Enter Text..", text.getText().toString());

        View box = activity.findViewById(R.id.FrameLayoutText);
        // A drag of 30 by 20 moves the box by the same translation, within half a pixel.
        drag(box, 30, 20);
        assertEquals(30f, box.getTranslationX(), 0.5);
        assertEquals(20f, box.getTranslationY(), 0.5);
    }

    @Test
    public void panelsCloseOneLevelAtATimeThenBackLeaves() throws Exception {
        click(R.id.LL_BackGround);
        click(R.id.LL_Background_Pattern);
        // The pattern list is level 11 and its button reads "Apply". Done drops to 1, where the
        // background panel is still visible. A second Done drops to 0, where the button reads
        // "Next" and the panel is hidden.
        assertEquals(11, Hitesh.viewCounter);
        assertEquals("Apply", Hitesh.txtApply.getText().toString());
        click(R.id.LL_Done);
        assertEquals(1, Hitesh.viewCounter);
        assertEquals(View.GONE, activity.findViewById(R.id.background_recycler_view).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fragment_background).getVisibility());
        click(R.id.LL_Done);
        assertEquals(0, Hitesh.viewCounter);
        assertEquals("Next", Hitesh.txtApply.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.fragment_background).getVisibility());

        click(R.id.LL_Text);
        click(R.id.LL_TextOpacity);
        // Back from text opacity goes to level 5, the text panel, then to 0. Only the third press
        // finishes the activity.
        activity.onBackPressed();
        Device.idle(500);
        assertEquals(5, Hitesh.viewCounter);
        activity.onBackPressed();
        Device.idle(500);
        assertEquals(0, Hitesh.viewCounter);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void stickerPacksDownloadAndTheirStickersGoOnTheCanvas() throws Exception {
        click(R.id.LL_Sticker);
        Device.idle(1500);
        RecyclerView packs = (RecyclerView) activity.findViewById(R.id.recycler_view_sticker_category);
        // Two packs are listed, each with its download icon visible until it is downloaded.
        assertEquals(2, packs.getAdapter().getItemCount());
        String[] names = {"Accessories", "Love Hearts"};
        for (int i = 0; i < 2; i++) {
            View row = packs.findViewHolderForAdapterPosition(i).itemView;
            assertTrue(((ImageView) row.findViewById(R.id.imgPIPFramePreview)).getDrawable() instanceof BitmapDrawable);
            assertEquals(View.VISIBLE, row.findViewById(R.id.download_icon).getVisibility());

            tapRow(activity, R.id.recycler_view_sticker_category, i);
            Device.idle(1500);
            // A pack's download screen is level 16. After its download, back gives 8, and a second
            // tap on the downloaded pack gives 9 with its three stickers.
            assertEquals(16, Hitesh.viewCounter);
            assertEquals(View.VISIBLE, activity.findViewById(R.id.DownloadFragment).getVisibility());
            assertEquals(names[i], ((TextView) activity.findViewById(R.id.txtCategoryName)).getText().toString());
            assertTrue(((ImageView) activity.findViewById(R.id.PreviewIcon)).getDrawable() instanceof BitmapDrawable);
            assertTrue(activity.findViewById(R.id.PaletteContainer).getBackground() instanceof ColorDrawable);
            assertEquals(6, ((RecyclerView) activity.findViewById(R.id.Sticker_Detail_Recycler_View)).getAdapter().getItemCount());

            click(R.id.btnDownload);
            assertEquals(1, Device.completeDownloads(true));
            assertEquals("Complete", ((TextView) activity.findViewById(R.id.btnDownload)).getText().toString());
            assertTrue(Minmini.isStickersFileFound(names[i].replace(" ", "%20"), "sticker1.png"));
            // After the download, Device.storedStickersShown must count three stickers.
            assertEquals(3, Device.storedStickersShown(activity));

            activity.onBackPressed();
            Device.idle(500);
            assertEquals(8, Hitesh.viewCounter);
            assertEquals(View.GONE, packs.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.download_icon).getVisibility());

            tapRow(activity, R.id.recycler_view_sticker_category, i);
            assertEquals(9, Hitesh.viewCounter);
            assertEquals(3, ((RecyclerView) activity.findViewById(R.id.recycler_sticker)).getAdapter().getItemCount());
            View canvas = activity.findViewById(R.id.sticker_view);
            assertFalse(touches(canvas, canvas.getWidth() / 2f, canvas.getHeight() / 2f));
            tapRow(activity, R.id.recycler_sticker, 0);
            // Reads the first sticker's file name from the adapter's dataSet, so the canvas check
            // follows the data rather than a fixed name.
            String sticker = ((com.zaldezo.beautycameraplus.toc.kindness.Jency.Radhakrishnan) ((RecyclerView) activity.findViewById(R.id.recycler_sticker)).getAdapter()).dataSet.get(0).getImages();
            assertTrue(Device.showsSticker(canvas, names[i], sticker));
            assertTrue(touches(canvas, canvas.getWidth() / 2f, canvas.getHeight() / 2f));
            activity.onBackPressed();
            Device.idle(500);
            assertEquals(8, Hitesh.viewCounter);
        }
    }

    @Test
    public void nextShowsTheCanvasWithCurvesBlendAndBlurAndSavesToMyWork() throws Exception {
        // Done on the first screen swaps Kanyo into the container. Its picture is
        // Minmini.FinalBitmap, Tanvi.width pixels wide.
        click(R.id.LL_Done);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof com.zaldezo.beautycameraplus.toc.kindness.arjunprasad.Kanyo);
        Bitmap canvas = shown(R.id.CropImage, activity);
        assertEquals(Minmini.FinalBitmap, canvas);
        assertEquals(Tanvi.width, canvas.getWidth());

        click(R.id.LL_Curves);
        View curves = activity.findViewById(R.id.curveList);
        assertEquals(View.VISIBLE, curves.getVisibility());
        ((SeekBar) activity.findViewById(R.id.seekBarCurve)).setProgress(0);
        // Curve progress 0 puts a colour filter on the picture.
        assertTrue(((ImageView) activity.findViewById(R.id.CropImage)).getColorFilter() != null);
        activity.onBackPressed();
        Device.idle(500);
        assertEquals(View.GONE, curves.getVisibility());

        click(R.id.LL_Blend);
        android.widget.GridView blends = (android.widget.GridView) activity.findViewById(R.id.blend_List);
        // Blend 3 gives pixel (5,5) an alpha of 0x99. After Device.idle, the blend view has the
        // picture's width and height.
        blends.performItemClick(null, 3, 3);
        assertEquals(0x99, Color.alpha(shown(R.id.imgBlend, activity).getPixel(5, 5)));
        Device.idle(100);
        View picture = activity.findViewById(R.id.CropImage), blend = activity.findViewById(R.id.imgBlend);
        assertEquals(picture.getWidth(), blend.getWidth());
        assertEquals(picture.getHeight(), blend.getHeight());
        blends.performItemClick(null, 0, 0);
        assertEquals(0, shown(R.id.imgBlend, activity).getPixel(5, 5));
        // With the blend grid open, save only hides the grid.
        click(R.id.imgButtonImage);
        assertEquals(View.GONE, blends.getVisibility());

        click(R.id.LL_Blur);
        ((SeekBar) activity.findViewById(R.id.seekBarBlur)).setProgress(20);
        // Blur 20 replaces the shown bitmap with a new one.
        assertNotEquals(canvas, shown(R.id.CropImage, activity));
        activity.onBackPressed();
        Device.idle(500);

        click(R.id.imgButtonImage);
        assertEquals(com.zaldezo.beautycameraplus.toc.bhopale.Ajith.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Exactly one file is written to My Work.
        assertEquals(1, com.zaldezo.beautycameraplus.toc.bhopale.Ajith.getMyWorkFolder().list().length);
    }
}
