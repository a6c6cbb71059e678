/*
 * Shows one sticker category: a promo image whose dark muted colour tints the header, a
 * five-column grid of the category's stickers, and a button that downloads the whole category as a
 * zip. Views, preferences, the database helper and the context sit in static fields filled by
 * onCreateView, so BindStickerDataByCategory only works after a view has been created. A tap on
 * the button runs Download, which enqueues the zip with DownloadManager and registers
 * downloadReceiver. The receiver then unzips the finished file into the category's sticker folder,
 * where StickerAdapter looks for local copies.
 */
package com.zaldezo.beautycameraplus.toc.kindness.arjunprasad;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldezo.beautycameraplus.toc.R;
import com.zaldezo.beautycameraplus.toc.bhopale.ankush;
import com.zaldezo.beautycameraplus.toc.kindness.Narula.Tanvi;
import com.zaldezo.beautycameraplus.toc.lavasa.patil;
import com.zaldezo.beautycameraplus.toc.magajmari.Dominique;
import com.zaldezo.beautycameraplus.toc.mamtabanerji.Megha;
import com.zaldezo.beautycameraplus.toc.mamtabanerji.Minmini;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class Devi extends Fragment implements View.OnClickListener {

    public Devi() {
        // Required empty public constructor
    }

    /**
     * Static, so all instances and the static binder share these; each onCreateView overwrites
     * them with the newest fragment's activity and helpers.
     */
    static Megha appPrefs;
    static Activity activity;
    static patil databaseAdapter;

    static ArrayList<Dominique> arStickerBean;

    /**
     * Read once when the class loads; the receiver builds its temp and target paths from it.
     */
    public static String path = Environment.getExternalStorageDirectory().toString();

    /**
     * Filled by FindControls; BindStickerDataByCategory and the receiver reach the views only
     * through these fields.
     */
    static FrameLayout PaletteContainer;
    static ImageView PreviewIcon;
    static TextView AppName, txtCategoryName;
    public static Button btnDownload;

    static StickerAdapter stickerAdapter;
    static RecyclerView Sticker_Detail_Recycler_View;

    static GridLayoutManager layoutManager;
    static Context context;

    LinearLayout LL_Done, mainlayout;
    /**
     * Set on each Download call; downloadvalue is the id returned by the latest enqueue and is the
     * only id the receiver checks.
     */
    DownloadManager downloadManager;
    DownloadManager.Request request;
    long downloadvalue;
    // The activity that the download receiver is registered with, once, until this fragment is
    // destroyed.
    Context receiverContext;

    /**
     * Any exception during setup is only printed and the inflated root is still returned, so the
     * static fields may keep a previous fragment's values.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View root = inflater.inflate(R.layout.xpro_fragment_download_container, container, false);
        try {
            getActivity().setTitle("Sticker Download");
            databaseAdapter = new patil(getActivity());
            appPrefs = new Megha(getActivity());

            FindControls(root);

            // These must be set before BindStickerDataByCategory, which builds the grid layout
            // manager and adapter from context and colours the status bar through activity.
            context = getActivity();
            activity = getActivity();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return root;

    }

    private void FindControls(View root) {
        PreviewIcon = (ImageView) root.findViewById(R.id.PreviewIcon);
        txtCategoryName = (TextView) root.findViewById(R.id.txtCategoryName);
        AppName = (TextView) root.findViewById(R.id.AppName);
        btnDownload = (Button) root.findViewById(R.id.btnDownload);

        PaletteContainer = (FrameLayout) root.findViewById(R.id.PaletteContainer);
        Sticker_Detail_Recycler_View = (RecyclerView) root.findViewById(R.id.Sticker_Detail_Recycler_View);

        mainlayout = (LinearLayout) root.findViewById(R.id.mainlayout);
        LL_Done = (LinearLayout) root.findViewById(R.id.LL_Done);
        LL_Done.setVisibility(View.GONE);

        btnDownload.setOnClickListener(this);
    }

    /**
     * Loads the category's rows from the database, titles the header with the first row's
     * getSticker() value, fetches its promo image and fills the grid. The list must not be empty:
     * get(0) on an empty result throws IndexOutOfBoundsException out of this method.
     */
    public static void BindStickerDataByCategory(final String category) {
        layoutManager = new GridLayoutManager(context, 5);
        Sticker_Detail_Recycler_View.setLayoutManager(layoutManager);
        Sticker_Detail_Recycler_View.setItemAnimator(new DefaultItemAnimator());

        arStickerBean = new ArrayList<>();
        arStickerBean.addAll(databaseAdapter.getStickerByCategory(category));

        txtCategoryName.setText(arStickerBean.get(0).getSticker());

        String URL = appPrefs.getALLDataURL();
        // Only spaces are encoded, so "Love Cute" becomes "Love%20Cute" and the preview comes from
        // URL + Minmini.Stickers + "Love%20Cute/promo.jpg"; other characters go into the URL
        // unchanged.
        String StickerCatName = arStickerBean.get(0).getSticker().trim().replaceAll(" ", "%20");
        Picasso.get().load(URL + Minmini.Stickers + StickerCatName + "/promo.jpg").into(PreviewIcon, new Callback() {
            @Override
            public void onSuccess() {
                // Picasso calls onSuccess after setting the loaded image, so the drawable here is
                // the downloaded bitmap.
                Bitmap bitmap = ((BitmapDrawable) PreviewIcon.getDrawable()).getBitmap();
                Palette palette = Palette.from(bitmap).generate();
                Palette.Swatch darkMutedSwatch=palette.getDarkMutedSwatch();
                // Palette can find no dark muted colour, in which case the header keeps its layout
                // colours.
                if (darkMutedSwatch != null) {
                    PaletteContainer.setBackgroundColor(darkMutedSwatch.getRgb());
                    txtCategoryName.setTextColor(Color.WHITE);
                    AppName.setTextColor(darkMutedSwatch.getBodyTextColor());
                    btnDownload.setBackgroundColor(darkMutedSwatch.getTitleTextColor());

                        // Window.setStatusBarColor exists from API 21, and the colour only shows
                        // when the window draws the system bar backgrounds, hence the flag; any
                        // failure here is ignored.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        try {
                            Window window = activity.getWindow();
                            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                            window.setStatusBarColor(darkMutedSwatch.getRgb());
                        } catch (Exception e) {

                        }
                    }

                }
            }

            // On a failed load the preview and colours stay as they were; the grid is still bound
            // below.
            @Override
            public void onError(Exception e) {
            }
        });

        stickerAdapter = new StickerAdapter(arStickerBean, context);
        Sticker_Detail_Recycler_View.setAdapter(stickerAdapter);
    }

    /**
     * Runs for every DOWNLOAD_COMPLETE broadcast, so it queries DownloadManager by the stored id
     * instead of reading the intent; a missing row or any status other than success or failure
     * does nothing.
     */
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadvalue);
            Cursor c = downloadManager.query(query);
            if (c.moveToFirst()) {
                int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
                if (c.getInt(columnIndex) == DownloadManager.STATUS_SUCCESSFUL) {
                    try {
                        // Once the label reads "Complete", onClick ignores further taps.
                        btnDownload.setText("Complete");
                        request.setDescription("Please Wait ...");
                        // Rebuilt from the header text just as Download built it, so for "Love
                        // Cute" the zip at Stickers/temp/Love%20Cute is extracted into
                        // Stickers/Love%20Cute, the folder StickerAdapter checks for local files.
                        String StickerCatName = txtCategoryName.getText().toString().trim().replaceAll(" ", "%20");
                        File file = new File(path + Minmini.SDCardPath + "Stickers/temp/" + StickerCatName);
                        Minmini.unzip(file, path + Minmini.SDCardPath + "Stickers/" + StickerCatName);
                        if (!file.delete()) {
                            request.setDescription("Download Complete");
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if (c.getInt(columnIndex) == DownloadManager.STATUS_FAILED) {
                    request.setDescription("Download failed");
                }
            }
            c.close();
        }
    };

    /**
     * Enqueues the category zip and, on first use, starts listening for its completion; each call
     * replaces request and downloadvalue.
     */
    private void Download() {
        // The temp folder must exist before DownloadManager writes into it; the result of mkdirs
        // is not checked.
        File destination = new File(String.valueOf(Environment.getExternalStorageDirectory()) + Minmini.SDCardPath + "Stickers/temp/");
        if (!destination.exists())
            destination.mkdirs();
        downloadManager = (DownloadManager) ankush.activity.getSystemService(Context.DOWNLOAD_SERVICE);
        String StickerCatName = txtCategoryName.getText().toString().trim().replaceAll(" ", "%20"); //Trim () is used to eliminate leading and trailing spaces
        String URL = appPrefs.getALLDataURL();

        // For "Love Cute" this requests URL + Minmini.Stickers + "Love%20Cute/Love%20Cute.zip",
        // saved as Stickers/temp/Love%20Cute without an extension, the name the receiver expects.
        request = new DownloadManager.Request(Uri.parse(URL + Minmini.Stickers + StickerCatName + "/" + StickerCatName + ".zip"));
        // Allowed over Wi-Fi or mobile data but not while roaming; the notification title is the
        // header text as shown.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE).setAllowedOverRoaming(false).setTitle(txtCategoryName.getText()).setDescription("Something useful. No, really.")
                .setDestinationUri(Uri.fromFile(new File(destination, StickerCatName)));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        downloadvalue = downloadManager.enqueue(request);
        // The receiver is registered on the first call only; it reads the latest downloadvalue.
        if (receiverContext == null) {
            Tanvi.activity.registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            receiverContext = Tanvi.activity;
        }
    }

    @Override
    public void onDestroy() {
        // Only a receiver that Download registered is removed; unregistering one that was never
        // registered throws IllegalArgumentException.
        if (receiverContext != null) {
            receiverContext.unregisterReceiver(downloadReceiver);
        }
        super.onDestroy();
    }


    /**
     * The button label doubles as state: any label other than "Complete" (case ignored), including
     * "Please Wait ...", starts another download, and the receiver then follows only the newest
     * id.
     */
    @Override
    public void onClick(View v) {
        if (!btnDownload.getText().toString().equalsIgnoreCase("Complete")) {
            btnDownload.setText("Please Wait ...");
            Download();
        }
    }


    /**
     * Static nested class, yet it still reads the outer class's static appPrefs for the server
     * URL.
     */
    public static class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.MyViewHolder> {

        public ArrayList<Dominique> dataSet;

        private Context mContext;

        public StickerAdapter(ArrayList<Dominique> dataSet, Context mContext) {
            this.dataSet = dataSet;
            this.mContext = mContext;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.xpro_sticker_card_row, parent, false);

            return new MyViewHolder(view);
        }

        /**
         * Each row first shows its download icon; names containing "Accessories.zip", "favicon" or
         * "promo" get no image set at all.
         */
        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int listPosition) {
            try {
                final String StickerCatName = dataSet.get(listPosition).getSticker();
                final String StickerName = dataSet.get(listPosition).getImages();
                final String trimmedCatName = StickerCatName.trim();
                // Spaces become %20 to match the server paths and the folder names the receiver
                // unzips into.
                String encodedCatName = trimmedCatName.replaceAll(" ", "%20");

                holder.imageViewIcon.setTag("" + listPosition);
                holder.download_icon.setVisibility(View.VISIBLE);

                if (!dataSet.get(listPosition).getImages().contains("Accessories.zip") && !dataSet.get(listPosition).getImages().contains("favicon") && !dataSet.get(listPosition).getImages().contains("promo")) {
                    // A local copy from an earlier unzip is shown from storage and hides the
                    // download icon; otherwise the image loads from the server and the icon stays
                    // visible.
                    if (Minmini.isStickersFileFound(encodedCatName, StickerName)) {
                        holder.download_icon.setVisibility(View.GONE);
                        String root = Environment.getExternalStorageDirectory().toString();
                        holder.imageViewIcon.setImageURI(Uri.fromFile(new File(root + Minmini.SDCardPath + "Stickers/" + encodedCatName + "/" + StickerName)));
                        Log.e("File Found", " " + StickerName);
                    } else {
                        String URL = appPrefs.getALLDataURL();
                        Picasso.get().load(URL + Minmini.Stickers + encodedCatName + "/" + StickerName).into(holder.imageViewIcon);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return dataSet.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView imageViewIcon, download_icon;

            public MyViewHolder(View itemView) {
                super(itemView);
                this.imageViewIcon = (ImageView) itemView.findViewById(R.id.imgStickerIcon);
                this.download_icon = (ImageView) itemView.findViewById(R.id.download_icon);
            }
        }

    }


}
