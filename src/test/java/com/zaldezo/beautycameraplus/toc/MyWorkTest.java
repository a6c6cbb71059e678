/*
 * Checks Ajith's saved-work grid against files placed in Ajith.getMyWorkFolder() before the
 * activity is built. The two PNGs get last-modified times of 1,000,000 and 2,000,000 ms, and their
 * names run against that order: b.png is older and a.png is newer. Red coming first therefore
 * proves the grid sorts by time rather than by name. An empty folder must show txtNoWork and no
 * items.
 */
package com.zaldezo.beautycameraplus.toc;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldezo.beautycameraplus.toc.bhopale.Ajith;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyWorkTest {

    @Test
    public void listsTheSavedPicturesNewestFirst() throws Exception {
        File folder = Ajith.getMyWorkFolder();
        folder.mkdirs();
        File older = new File(folder, "b.png"), newer = new File(folder, "a.png");
        Files.copy(Device.picture(20, 20, Color.BLUE).toPath(), older.toPath());
        Files.copy(Device.picture(20, 20, Color.RED).toPath(), newer.toPath());
        older.setLastModified(1_000_000L);
        newer.setLastModified(2_000_000L);

        Ajith activity = Robolectric.buildActivity(Ajith.class).setup().get();
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.MyWorkRecyclerView);
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals(Color.RED, colorOf(grid, 0));
        assertEquals(Color.BLUE, colorOf(grid, 1));
        assertEquals(View.GONE, activity.findViewById(R.id.txtNoWork).getVisibility());
    }

    @Test
    public void saysSoWhenThereAreNone() {
        Ajith activity = Robolectric.buildActivity(Ajith.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txtNoWork).getVisibility());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.MyWorkRecyclerView)).getAdapter().getItemCount());
    }

    /**
     * Reads pixel (1, 1) of the row's image, treating the row view itself as the ImageView; the
     * position must already be laid out, or findViewHolderForAdapterPosition returns null.
     */
    static int colorOf(RecyclerView grid, int position) {
        ImageView image = (ImageView) grid.findViewHolderForAdapterPosition(position).itemView;
        return ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(1, 1);
    }
}
