/*
 * Keeps the pictures passed between editing screens in static fields, and offers stateless helpers
 * for sticker files, zip extraction, blurring and dp conversion. fastblur scales a mutable copy of
 * the bitmap, runs blurLine over every row and then every column of its pixel array, twice, and
 * writes the result back in one setPixels call.
 */
package com.zaldezo.beautycameraplus.toc.mamtabanerji;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.TypedValue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.io.FileInputStream;

/**
 * Shared paths, the pictures passed between screens, and file and bitmap helpers.
 */
public class Minmini {
    /**
     * The app's folder on external storage, between slashes.
     */
    public static String SDCardPath = "/PhotoBlurEditor/";
    public static String Stickers = "Stickers/";
    /**
     * Static, so one screen reads what another set; Vishal shows bitmap as the photo being edited.
     */
    public static Bitmap bitmap, BlurBitmap, FinalBitmap;
    public static int imageBlurResourse;

    public static boolean isStickersFileFound(String folder, String file) {
        // The path is the storage root, then SDCardPath, then Stickers/, folder and file, e.g.
        // folder hearts and file a.png give PhotoBlurEditor/Stickers/hearts/a.png under the root.
        return new File(Environment.getExternalStorageDirectory().toString() + SDCardPath + "Stickers/" + folder + "/" + file).exists();
    }

    /**
     * Extracts every entry of the zip into dir, creating folders as needed.
     */
    public static void unzip(File zipFile, String dir) throws IOException {
        File target = new File(dir);
        target.mkdirs();
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(zipFile))) {
            byte[] buffer = new byte[8192];
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                File file = new File(target, entry.getName());
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                // A zip need not list a folder before the files in it, so each file's parent
                // folder is made here.
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    // Copies until read reaches the entry's end, reusing the one 8 KB buffer for
                    // every entry.
                    for (int n; (n = zip.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
            }
        }
    }

    /**
     * Returns a blurred copy, scaled by scale, of the bitmap: a box blur of the given radius run
     * twice across and twice down. A radius below 1 gives an unblurred copy.
     */
    public static Bitmap fastblur(Bitmap sentBitmap, float scale, int radius) {
        // Rounded target size of at least 1 pixel, e.g. 1000 x 600 at scale 0.25 gives 250 x 150,
        // while 2 x 2 at 0.1 rounds to 0 and becomes 1 x 1.
        int width = Math.max(1, Math.round(sentBitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(sentBitmap.getHeight() * scale));
        // The copy must be mutable for setPixels, and ARGB_8888 gives the packed 8-bit channels
        // that blurLine unpacks.
        Bitmap bitmap = Bitmap.createScaledBitmap(sentBitmap, width, height, false).copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1) {
            return bitmap;
        }
        int[] pix = new int[width * height];
        bitmap.getPixels(pix, 0, width, 0, 0, width, height);
        int[] line = new int[Math.max(width, height)];
        // Two box passes per axis give a smoother, triangle-weighted average than a single pass.
        for (int pass = 0; pass < 2; pass++) {
            for (int y = 0; y < height; y++) {
                blurLine(pix, y * width, 1, width, radius, line);
            }
            for (int x = 0; x < width; x++) {
                // Column x of the row-major array is pix[x], pix[x + width] and so on, hence the
                // step of width.
                blurLine(pix, x, width, height, radius, line);
            }
        }
        bitmap.setPixels(pix, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * Averages each pixel of one row or column with its neighbours within radius, edges repeated.
     */
    private static void blurLine(int[] pix, int start, int step, int count, int radius, int[] line) {
        // The line is copied out first because results are written back into pix while later
        // pixels still need their original neighbours.
        for (int i = 0; i < count; i++) {
            line[i] = pix[start + i * step];
        }
        int window = 2 * radius + 1;
        long a = 0, r = 0, g = 0, b = 0;
        for (int i = -radius; i <= radius; i++) {
            // Seeds the sum for pixel 0 with indices clamped into range, e.g. radius 2 sums
            // line[0] three times plus line[1] and line[2], later divided by window 5.
            int c = line[Math.min(Math.max(i, 0), count - 1)];
            a += c >>> 24;
            r += (c >> 16) & 0xff;
            g += (c >> 8) & 0xff;
            b += c & 0xff;
        }
        for (int i = 0; i < count; i++) {
            // Each channel sum is at most window x 255, so each quotient fits back into 8 bits.
            pix[start + i * step] = (int) ((a / window) << 24 | (r / window) << 16 | (g / window) << 8 | (b / window));
            // Slides the window one step: the pixel leaving on the left is subtracted and the one
            // entering on the right added, each clamped to the ends, so each pixel costs the same
            // whatever the radius.
            int out = line[Math.max(i - radius, 0)];
            int in = line[Math.min(i + radius + 1, count - 1)];
            a += (in >>> 24) - (out >>> 24);
            r += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
            g += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
            b += (in & 0xff) - (out & 0xff);
        }
    }

    public static int getPixelsFromDPs(int dps, Activity activity) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dps, activity.getResources().getDisplayMetrics());
    }

    /**
     * densityDpi / 160 is the px per dp, e.g. 300 px at 480 dpi gives 100 dp.
     */
    public static float convertPixelsToDp(float px, Context context) {
        return px / (context.getResources().getDisplayMetrics().densityDpi / 160f);
    }
}
