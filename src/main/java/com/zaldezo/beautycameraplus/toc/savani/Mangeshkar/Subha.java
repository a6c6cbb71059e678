/*
 * Fragment that shows one sticker category and downloads it as a zip. onCreateView fills static
 * view, context, database and preference fields. The static BindStickerDataByCategory relies on
 * those fields, so it may run only after a view has been created; the most recently created
 * instance's views win. Binding loads the category rows from patil, shows a promo image tinted by
 * its Palette, and fills a 5-column grid through StickerAdapter. A tap enqueues a DownloadManager
 * request into Stickers/temp/. A broadcast receiver checks the latest request's status, unzips it
 * into Stickers/<name>, and updates the button text, which also serves as the download state.
 */
package com.zaldezo.beautycameraplus.toc.savani.Mangeshkar;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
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

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldezo.beautycameraplus.toc.R;
import com.zaldezo.beautycameraplus.toc.lavasa.patil;
import com.zaldezo.beautycameraplus.toc.magajmari.Dominique;
import com.zaldezo.beautycameraplus.toc.mamtabanerji.Megha;
import com.zaldezo.beautycameraplus.toc.mamtabanerji.Minmini;
import com.zaldezo.beautycameraplus.toc.savani.Subramaniam.Diya;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class Subha extends Fragment implements View.OnClickListener {

    /**
     * Static UI and data fields are shared by every instance and by StickerAdapter; they are set
     * in onCreateView and FindControls.
     */
    static ArrayList<Dominique> arStickerBean;
    static RecyclerView Sticker_Detail_Recycler_View;
    static StickerAdapter stickerAdapter;
    static GridLayoutManager layoutManager;
    public static Button btnDownload;
    LinearLayout LL_Done;


    static ImageView PreviewIcon;
    static TextView txtCategoryName, AppName;
    static FrameLayout PaletteContainer;
    static patil databaseAdapter;
    static LinearLayout mainlayout;
    static Activity activity;
    static Context context;
    /**
     * Captured once, when the class is initialised; the receiver builds its zip and unzip paths
     * from it.
     */
    public static String path = Environment.getExternalStorageDirectory().toString();
    /**
     * Id of the most recently enqueued download; the receiver queries only this id.
     */
    long downloadvalue;
    // The activity that the download receiver is registered with, once, until this fragment is
    // destroyed.
    Context receiverContext;
    /**
     * Kept so the receiver can set descriptions on it after enqueueing.
     */
    DownloadManager.Request request;
    DownloadManager downloadManager;
    static Megha appPrefs;

    public Subha() {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.xpro_fragment_download_container, container, false);

        // Any failure here is printed, and the remaining fields stay unset, so later static calls
        // may hit null fields.
        try {
            getActivity().setTitle("Sticker Download");
            databaseAdapter = new patil(getActivity());
            appPrefs = new Megha(getActivity());
            FindControls(rootView);
            // FindControls runs before these assignments and calls getActivity() directly, so it
            // does not depend on them.
            context = getActivity();
            activity = getActivity();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return rootView;
    }

    private void FindControls(View rootView) {
        PreviewIcon = rootView.findViewById(R.id.PreviewIcon);
        txtCategoryName = rootView.findViewById(R.id.txtCategoryName);
        AppName = rootView.findViewById(R.id.AppName);
        btnDownload = rootView.findViewById(R.id.btnDownload);
        PaletteContainer = rootView.findViewById(R.id.PaletteContainer);
        Sticker_Detail_Recycler_View = rootView.findViewById(R.id.Sticker_Detail_Recycler_View);
        TextView txtHeaderName = rootView.findViewById(R.id.txtHeaderName);
        // A missing asset throws here, and onCreateView's catch swallows it.
        Typeface face = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Rochester-Regular.ttf");
        txtHeaderName.setTypeface(face);

        mainlayout = rootView.findViewById(R.id.mainlayout);
        LL_Done = rootView.findViewById(R.id.LL_Done);
        // The done panel starts hidden.
        LL_Done.setVisibility(View.GONE);
        btnDownload.setOnClickListener(this);
    }

    /**
     * Requires onCreateView to have run, since it uses the static views, context, databaseAdapter
     * and appPrefs. An empty result for the category makes get(0) throw, and nothing here catches
     * it.
     */
    public static void BindStickerDataByCategory(String categoryName) {
        layoutManager = new GridLayoutManager(context, 5);
        Sticker_Detail_Recycler_View.setLayoutManager(layoutManager);
        Sticker_Detail_Recycler_View.setItemAnimator(new DefaultItemAnimator());

        arStickerBean = new ArrayList<>();
        arStickerBean.addAll(databaseAdapter.getStickerByCategory(categoryName));

        // The first row's sticker name becomes the title, and Download later rebuilds its URL and
        // file name from this text.
        txtCategoryName.setText(arStickerBean.get(0).getSticker());

        // Example: with a base B from getALLDataURL() + Minmini.Stickers and a sticker "Love
        // Hearts", the URL is B + "Love%20Hearts/promo.jpg".
        String url = appPrefs.getALLDataURL() + Minmini.Stickers + arStickerBean.get(0).getSticker().trim().replaceAll(" ", "%20") + "/promo.jpg";

        Picasso.get().load(url).into(PreviewIcon, new Callback() {
            @Override
            public void onSuccess() {
                // The cast assumes Picasso placed a BitmapDrawable in the view.
                Bitmap bitmap = ((BitmapDrawable) PreviewIcon.getDrawable()).getBitmap();
                Palette palette = Palette.from(bitmap).generate();
                Palette.Swatch darkMutedSwatch = palette.getDarkMutedSwatch();

                // With no dark muted swatch, all colours stay as they are in the layout.
                if (darkMutedSwatch != null) {

                    PaletteContainer.setBackgroundColor(darkMutedSwatch.getRgb());
                    txtCategoryName.setTextColor(Color.WHITE);
                    AppName.setTextColor(darkMutedSwatch.getBodyTextColor());

                    btnDownload.setBackgroundColor(darkMutedSwatch.getTitleTextColor());

                    // Status bar colour can only be set from API 21; failures there are ignored.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        try {
                            Window window = activity.getWindow();
                            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                            window.setStatusBarColor(darkMutedSwatch.getRgb());
                        } catch (Exception ex) {
                        }
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
            }
        });

        // The grid is filled at once, without waiting for the promo image to load.
        stickerAdapter = new StickerAdapter(arStickerBean, context);
        Sticker_Detail_Recycler_View.setAdapter(stickerAdapter);
    }

    private void Download() {
        // Creates the temp folder when it is absent; the result of mkdirs is not checked.
        File direct = new File(Environment.getExternalStorageDirectory() + Minmini.SDCardPath + "Stickers/temp/");

        if (!direct.exists()) {
            direct.mkdirs();
        }

        // Uses Diya.activity, so that field must be set before a tap.
        downloadManager = ((DownloadManager) Diya.activity.getSystemService(Context.DOWNLOAD_SERVICE));
        // Example: the title "Love Hearts" gives "Love%20Hearts". The URL is then B +
        // "Love%20Hearts/Love%20Hearts.zip", saved as Stickers/temp/Love%20Hearts with no
        // extension; the receiver recomputes this same path.
        String categoryName = txtCategoryName.getText().toString().trim().replaceAll(" ", "%20");
        request = new DownloadManager.Request
                (Uri.parse(appPrefs.getALLDataURL() + Minmini.Stickers + categoryName + "/" + categoryName + ".zip"));

        // Allows Wi-Fi or mobile networks but not roaming, and the system notification stays
        // visible after completion.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI
                | DownloadManager.Request.NETWORK_MOBILE)
                .setAllowedOverRoaming(false).setTitle(txtCategoryName.getText())
                .setDescription("Something useful. No, really.")
                .setDestinationUri(Uri.fromFile(new File(direct, categoryName)));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // Each tap overwrites the stored id, so the receiver then follows only the newest request.
        downloadvalue = downloadManager.enqueue(request);

        // The receiver is registered on the first call only; it reads the latest downloadvalue.
        if (receiverContext == null) {
            // The context is recorded so onDestroy unregisters from the same one it registered
            // with.
            Diya.activity.registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            receiverContext = Diya.activity;
        }
        btnDownload.setVisibility(View.VISIBLE);
    }

    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The broadcast's own download id is not read; the query always targets downloadvalue.
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadvalue);
            Cursor c = downloadManager.query(query);

            // If no row matches the id, nothing changes, and the cursor is still closed below.
            if (c.moveToFirst()) {
                int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
                int status = c.getInt(columnIndex);

                if (status == DownloadManager.STATUS_SUCCESSFUL) {
                    try {
                        // Setting "Complete" makes onClick ignore further taps.
                        btnDownload.setText("Complete");
                        request.setDescription("Please Wait ...");

                        String categoryName = txtCategoryName.getText().toString().trim();
                        categoryName = categoryName.replaceAll(" ", "%20");

                        File zipFile = new File(path + Minmini.SDCardPath + "Stickers/temp/" + categoryName);
                        // Extracts into Stickers/<encoded name>, the folder StickerAdapter and
                        // Iyerdi read from, so their local-file branch applies afterwards.
                        Minmini.unzip(zipFile, path + Minmini.SDCardPath + "Stickers/" + categoryName);
                        // The zip is deleted once extraction has finished.
                        boolean deleted = zipFile.delete();
                        if (!deleted) {
                            request.setDescription("Download Complete");
                            btnDownload.setVisibility(View.VISIBLE);
                        }
                    } catch (IOException ex) {
                        ex.printStackTrace();
                        btnDownload.setVisibility(View.VISIBLE);
                        btnDownload.setText("Free");
                    }
                } else if (status == DownloadManager.STATUS_FAILED) {
                    request.setDescription("Download failed");
                    btnDownload.setVisibility(View.VISIBLE);
                    btnDownload.setText("Free");
                }
            }
            c.close();
        }
    };

    @Override
    public void onDestroy() {
        // The receiver is only unregistered if Download registered it, since unregistering an
        // unknown receiver throws IllegalArgumentException.
        if (receiverContext != null) {
            receiverContext.unregisterReceiver(downloadReceiver);
        }
        super.onDestroy();
    }

    public void onClick(View v) {
        // The button text is the state: any text other than "Complete" (ignoring case) starts a
        // new download.
        if (!btnDownload.getText().toString().equalsIgnoreCase("Complete")) {
            btnDownload.setText("Please Wait ...");
            Download();
        }
    }

    /**
     * Static nested adapter that reads the outer class's static appPrefs, so onCreateView must
     * have run before it binds.
     */
    public static class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.MyViewHolder> {
        public ArrayList<Dominique> dataSet;
        private Context mContext;

        public StickerAdapter(ArrayList<Dominique> data, Context context) {
            this.dataSet = data;
            this.mContext = context;
        }

        @NonNull
        @Override
        public StickerAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.xpro_sticker_card_row, parent, false);
            return new StickerAdapter.MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull StickerAdapter.MyViewHolder holder, int position) {
            try {
                String stickerName = dataSet.get(position).getSticker();
                String image = dataSet.get(position).getImages();
                stickerName = stickerName.trim();
                String sticker = stickerName.replaceAll(" ", "%20");
                holder.imageViewIcon.setTag(position + "");
                // The download marker is shown by default and hidden only when the local file
                // exists.
                holder.download_icon.setVisibility(View.VISIBLE);
                // Image names containing "Accessories.zip", "favicon" or "promo" get no image set
                // here.
                if (dataSet.get(position).getImages().contains("Accessories.zip") || dataSet.get(position).getImages().contains("favicon") || dataSet.get(position).getImages().contains("promo")) {

                } else {

                    // A local copy under Stickers/<name>/ is used first; otherwise the image is
                    // fetched from B + sticker + "/" + image through Picasso.
                    if (Minmini.isStickersFileFound(sticker, image)) {
                        holder.download_icon.setVisibility(View.GONE);
                        String path = Environment.getExternalStorageDirectory().toString() + Minmini.SDCardPath + "Stickers/" + sticker + "/" + image;
                        holder.imageViewIcon.setImageURI(Uri.fromFile(new File(path)));
                        Log.e("File Found", " " + image);
                    } else {
                        String url = appPrefs.getALLDataURL() + Minmini.Stickers + sticker + "/" + image;
                        Picasso.get().load(url).into(holder.imageViewIcon);
                    }
                }
            } catch (Exception ex) {
                // Errors from a single cell are printed, and the rest of the grid still binds.
                ex.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return dataSet.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView imageViewIcon, download_icon;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                imageViewIcon = itemView.findViewById(R.id.imgStickerIcon);
                download_icon = itemView.findViewById(R.id.download_icon);
            }
        }
    }
}
