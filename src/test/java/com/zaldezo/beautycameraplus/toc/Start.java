package com.zaldezo.beautycameraplus.toc;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.zaldezo.beautycameraplus.toc.bhopale.ankush;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start: launches the app under Robolectric, the host, as the device would, and writes a
 * screenshot of its window to target/screenshot.png. Run by name (see README); not in the suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Device.setUp();
        ankush activity = Robolectric.buildActivity(ankush.class).setup().get();
        Device.idle(2000);
        View window = activity.getWindow().getDecorView();
        // createBitmap throws on a zero width or height, so the window must be laid out by now.
        Bitmap screenshot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(screenshot));
        // This is a relative path, so target must already exist under the working directory or the
        // stream fails to open.
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            screenshot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + activity.getClass().getName() + ": target/screenshot.png");
    }
}
