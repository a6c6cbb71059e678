package com.zaldezo.beautycameraplus.toc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;



import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoProvider;
import com.zaldezo.beautycameraplus.toc.bhopale.ankush;
import com.zaldezo.beautycameraplus.toc.mamtabanerji.Megha;
import com.zaldezo.beautycameraplus.toc.mamtabanerji.Minmini;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.Socket;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

/**
 * Does the device's part for the start and the tests: serves stubs/server/ on 127.0.0.1 as the
 * data server, creates Picasso's provider, answers the gallery pick with a picture, and runs the
 * DownloadManager's queued downloads.
 */
public class Device {

    private static String dataUrl;

    /**
     * MediaStore's getBitmap as a device runs it: decodes the Uri's stream, where Robolectric's
     * own shadow hands back a blank 100 x 100 bitmap. robolectric.properties registers it.
     */
    @Implements(MediaStore.Images.Media.class)
    public static class DecodingMedia {

        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    /**
     * Starts the data-server stand-in once per run and points Megha's data URL at it.
     */
    public static void setUp() throws Exception {
        // The server starts only while dataUrl is null. Later calls reuse the same port and only
        // redo the per-application setup below.
        if (dataUrl == null) {
            int port;
            // Port 0 makes the OS pick a free port; the socket is closed so the server can bind
            // that port.
            try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
                port = socket.getLocalPort();
            }
            final Process server = new ProcessBuilder("python3", "-m", "http.server", String.valueOf(port),
                    "--bind", "127.0.0.1", "--directory", new File("stubs/server").getAbsolutePath())
                    .redirectErrorStream(true).redirectOutput(new File("target/data-server.log")).start();
            // Stops the python process when the JVM exits, so no server outlives the test run.
            Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
            // Up to 101 connection attempts 100 ms apart, about 10 s in all; then the last failure
            // is rethrown.
            for (int i = 0; ; i++) {
                try (Socket ignored = new Socket("127.0.0.1", port)) {
                    break;
                } catch (java.io.IOException e) {
                    if (i == 100) {
                        throw e;
                    }
                    Thread.sleep(100);
                }
            }
            dataUrl = "http://127.0.0.1:" + port + "/";
        }
        Context context = RuntimeEnvironment.getApplication();
        // Runs for every test, since each test gets a new application and Megha reads it.
        new Megha(context).setALLDataURL(dataUrl);
        // a new Picasso for this test's application
        Field singleton = Picasso.class.getDeclaredField("singleton");
        // Reflection on Picasso's private "singleton" field; renaming that field in the library
        // breaks this line.
        singleton.setAccessible(true);
        singleton.set(null, null);
        // The provider gives Picasso the context of the current application.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // the storage of this test, where a device keeps one for good
        String storage = android.os.Environment.getExternalStorageDirectory().toString();
        com.zaldezo.beautycameraplus.toc.kindness.arjunprasad.Devi.path = storage;
        com.zaldezo.beautycameraplus.toc.loyre.Sriramraj.SardesaiH.path = storage;
        com.zaldezo.beautycameraplus.toc.savani.Mangeshkar.Subha.path = storage;
    }

    /**
     * Runs the main looper for a while, letting animations end and background loads deliver.
     */
    public static void idle(long millis) throws InterruptedException {
        // Each step advances the looper clock by 50 ms and sleeps 20 ms of real time so background
        // threads can post. For example, idle(500) is 10 steps, about 200 ms of wall time.
        for (long waited = 0; waited < millis; waited += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    public static File picture(int width, int height, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = File.createTempFile("picked", ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Answers the gallery pick that the activity started with the picture, or cancels it.
     */
    public static void answerGallery(Activity activity, File picture) {
        // Takes the pick from the for-result queue. The next line drops the same start from the
        // plain queue, so the caller's next getNextStartedActivity sees only what the result leads
        // to.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).getNextStartedActivity();
        if (!Intent.ACTION_PICK.equals(pick.getAction())) {
            throw new AssertionError("no gallery pick: " + pick);
        }
        // A null picture cancels with no data; otherwise the data is a file Uri to the picture.
        shadowOf(activity).receiveResult(pick, picture == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                picture == null ? null : new Intent().setData(Uri.fromFile(picture)));
    }

    /**
     * Fetches each queued download from its URI into its destination and marks it successful, or
     * marks it failed, then broadcasts its completion; returns how many ran.
     */
    public static int completeDownloads(boolean succeed) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE));
        int done = 0;
        // ids count from 0 in each test
        for (long id = 0; id < downloads.getRequestCount(); id++) {
            DownloadManager.Request request = downloads.getRequest(id);
            // A request whose status is already set is skipped, so repeated calls run each
            // download only once.
            if (request == null || shadowOf(request).getStatus() != 0) {
                continue;
            }
            if (succeed) {
                File destination = new File(shadowOf(request).getDestination().getPath());
                // The URI points at the local data server, so this reads a file under
                // stubs/server.
                try (InputStream in = new URL(shadowOf(request).getUri().toString()).openStream()) {
                    Files.copy(in, destination.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
            }
            shadowOf(request).setStatus(succeed ? DownloadManager.STATUS_SUCCESSFUL : DownloadManager.STATUS_FAILED);
            context.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
            // Lets the receiver handle the broadcast before the next download runs.
            shadowOf(Looper.getMainLooper()).idle();
            done++;
        }
        return done;
    }

    /**
     * Opens the editor on a 60 x 40 red picture with a blue top-left pixel, as the home screen
     * does after the pick, with the home activity behind it.
     */
    public static <T extends Activity> T openEditor(Class<T> editor) throws Exception {
        setUp();
        Robolectric.buildActivity(ankush.class).setup();
        Bitmap picture = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        picture.setPixel(0, 0, Color.BLUE);
        // Both statics hold the same bitmap, as after a pick.
        Minmini.bitmap = Minmini.BlurBitmap = picture;
        T activity = Robolectric.buildActivity(editor).setup().get();
        idle(500);
        return activity;
    }

    public static void click(Activity activity, int id) throws Exception {
        activity.findViewById(id).performClick();
        idle(400);
    }

    public static Bitmap shown(int id, Activity activity) {
        // Throws ClassCastException if the image holds anything but a BitmapDrawable.
        return ((BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getBitmap();
    }

    /**
     * Whether the view shows the sticker of the pack in stubs/server at its centre.
     */
    public static boolean showsSticker(View view, String pack, String sticker) {
        Bitmap shown = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shown));
        Bitmap expected = BitmapFactory.decodeFile("stubs/server/Stickers/" + pack + "/" + sticker);
        // Uses the sticker's centre pixel. A pixel that is not fully opaque would blend with what
        // lies behind it, so the method then returns false.
        int colour = expected.getPixel(expected.getWidth() / 2, expected.getHeight() / 2);
        return Color.alpha(colour) == 255 && shown.getPixel(view.getWidth() / 2, view.getHeight() / 2) == colour;
    }

    /**
     * Binds the download screen's sticker grid again, as a scroll does, and counts the stickers
     * shown from storage, without their download badge.
     */
    public static int storedStickersShown(Activity activity) throws Exception {
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.Sticker_Detail_Recycler_View);
        grid.getAdapter().notifyDataSetChanged();
        idle(100);
        int shown = 0;
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            // findViewHolderForAdapterPosition is null for rows not laid out, so every row must
            // fit on screen.
            View row = grid.findViewHolderForAdapterPosition(i).itemView;
            if (row.findViewById(R.id.download_icon).getVisibility() == View.GONE
                    && ((ImageView) row.findViewById(R.id.imgStickerIcon)).getDrawable() != null) {
                shown++;
            }
        }
        return shown;
    }

    /**
     * Depth-first search that returns the first EditText found, or null.
     */
    public static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static void tapRow(Activity activity, int list, int position) throws Exception {
        RecyclerView recyclerView = (RecyclerView) activity.findViewById(list);
        View row = recyclerView.findViewHolderForAdapterPosition(position).itemView;
        // Taps the row's preview icon where the row has one, else the row itself.
        View icon = row.findViewById(R.id.imgPIPFramePreview);
        (icon != null ? icon : row).performClick();
        Device.idle(500);
    }

    /**
     * Drags with one finger from the view's centre by dx, dy.
     */
    public static void drag(View view, float dx, float dy) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Window coordinates, because the events go to the root view and reach whichever view is
        // on top at that point.
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    /**
     * Whether the view takes a touch at x, y, then drags from there by 150 px.
     */
    public static boolean touches(View view, float x, float y) {
        long now = android.os.SystemClock.uptimeMillis();
        // Calls onTouchEvent directly, bypassing parents and any OnTouchListener. Only the DOWN
        // result is returned.
        boolean taken = view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.onTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, x + 150, y, 0));
        view.onTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, x + 150, y, 0));
        return taken;
    }
}
