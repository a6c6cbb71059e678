/*
 * Shows one sticker category and downloads it as a zip. onCreateView builds the patil and Megha
 * helpers and stores the views, the activity and those helpers in static fields.
 * BindStickerDataByCategory needs them, so it can only run after onCreateView. It loads the
 * category's items, shows the first item's name, tints the header from the promo image's palette
 * and fills a five-column grid. In that grid, files already on storage load locally and the others
 * load from the remote base URL. The Download button enqueues a DownloadManager request for the
 * zip. A receiver registered once then unzips the finished file into the category's folder and
 * shows "Complete" on the button, which stops further downloads.
 */
package com.zaldezo.beautycameraplus.toc.loyre.Sriramraj;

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

import androidx.fragment.app.Fragment;
import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldezo.beautycameraplus.toc.R;
import com.zaldezo.beautycameraplus.toc.lavasa.patil;
import com.zaldezo.beautycameraplus.toc.loyre.ayatri.Deshpandeji;
import com.zaldezo.beautycameraplus.toc.magajmari.Dominique;
import com.zaldezo.beautycameraplus.toc.mamtabanerji.Megha;
import com.zaldezo.beautycameraplus.toc.mamtabanerji.Minmini;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class SardesaiH extends Fragment implements View.OnClickListener {

    /**
     * The external storage root, read once when the class loads; the receiver builds the zip and
     * unzip paths from it.
     */
    public static String path = Environment.getExternalStorageDirectory().toString();
    /**
     * These fields are static so that the static BindStickerDataByCategory and its Picasso
     * callback can reach them; they hold whatever the latest onCreateView stored.
     */
    static patil databaseAdapter;
    static GridLayoutManager layoutManager;
    static RecyclerView Sticker_Detail_Recycler_View;
    static ArrayList<Dominique> arStickerBean;
    static StickerAdapter stickerAdapter;
    public static Button btnDownload;
    static LinearLayout mainlayout;
    static Megha appPrefs;
    LinearLayout LL_Done;
    static ImageView PreviewIcon;
    static FrameLayout PaletteContainer;
    static TextView txtCategoryName, AppName;
    DownloadManager downloadManager;
    DownloadManager.Request request;
    /**
     * The id from the latest enqueue; the receiver checks only this id, so a second download
     * replaces the first as the one tracked.
     */
    long downloadvalue;
    // The activity that the download receiver is registered with, once, until this fragment is
    // destroyed.
    Context receiverContext;
    /**
     * Both are set in onCreateView: context builds the grid's layout manager and adapter, and
     * activity gives the window whose status bar is tinted.
     */
    static Context context;
    static Activity activity;
    @Override
    public View onCreateView(LayoutInflater localInflater, ViewGroup container, Bundle savedInstanceState) {
        View view = localInflater.inflate(R.layout.xpro_fragment_download_container, container, false);
        // Any setup failure is only logged and the inflated view is still returned, which can
        // leave later static fields unset.
        try {
            getActivity().setTitle("Sticker Download");

            databaseAdapter = new patil(getActivity());
            appPrefs = new Megha(getActivity());

            FindControls(view);
            context = getActivity();
            activity = getActivity();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return view;
    }

    private void FindControls(View view) {

        PreviewIcon = (ImageView) view.findViewById(R.id.PreviewIcon);
        txtCategoryName = (TextView) view.findViewById(R.id.txtCategoryName);
        AppName = (TextView) view.findViewById(R.id.AppName);
        btnDownload = (Button) view.findViewById(R.id.btnDownload);
        PaletteContainer = (FrameLayout) view.findViewById(R.id.PaletteContainer);
        Sticker_Detail_Recycler_View = (RecyclerView) view.findViewById(R.id.Sticker_Detail_Recycler_View);
        TextView txtHeaderName = (TextView) view.findViewById(R.id.txtHeaderName);
        // createFromAsset throws if the font asset is missing, and that ends up in the catch in
        // onCreateView.
        Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Rochester-Regular.ttf");
        txtHeaderName.setTypeface(tf);
        mainlayout = (LinearLayout) view.findViewById(R.id.mainlayout);
        LL_Done = (LinearLayout) view.findViewById(R.id.LL_Done);
        LL_Done.setVisibility(View.GONE);
        btnDownload.setOnClickListener(this);
    }

    /**
     * Requires onCreateView to have run, and the category to return at least one item, since
     * get(0) throws an IndexOutOfBoundsException on an empty list.
     */
    public static void BindStickerDataByCategory(final String category) {
        // Five cells per row.
        layoutManager = new GridLayoutManager(context, 5);
        Sticker_Detail_Recycler_View.setLayoutManager(layoutManager);
        Sticker_Detail_Recycler_View.setItemAnimator(new DefaultItemAnimator());
        arStickerBean = new ArrayList<Dominique>();
        arStickerBean.addAll(databaseAdapter.getStickerByCategory(category));
        // This label also acts as the download key, because Download and the receiver rebuild the
        // zip name from its text.
        txtCategoryName.setText(arStickerBean.get(0).getSticker());

        String allDataURL = appPrefs.getALLDataURL();
        // For example, the first sticker "Love Hearts" gives allDataURL + Minmini.Stickers +
        // "Love%20Hearts/promo.jpg".
        String preview = Minmini.Stickers + arStickerBean.get(0).getSticker().trim().replaceAll(" ", "%20") + "/promo.jpg";

        Picasso.get().load(allDataURL + preview).into(PreviewIcon, new Callback() {
            @Override
            public void onSuccess() {
                // onSuccess runs after Picasso has put the image into PreviewIcon, so the bitmap
                // is read back from there for the palette.
                final Bitmap bm = ((BitmapDrawable) PreviewIcon.getDrawable()).getBitmap();

                // tint the header and status bar from the preview's dark muted colour
                final Palette.Swatch darkMutedSwatch = Palette.from(bm).generate().getDarkMutedSwatch();
                // The swatch is null when the palette finds no dark muted colour, and the layout's
                // colours then stay.
                if (darkMutedSwatch != null) {
                    PaletteContainer.setBackgroundColor(darkMutedSwatch.getRgb());
                    txtCategoryName.setTextColor(Color.WHITE);
                    // The swatch's body and title text colours are picked to stay readable against
                    // its RGB.
                    AppName.setTextColor(darkMutedSwatch.getBodyTextColor());
                    btnDownload.setBackgroundColor(darkMutedSwatch.getTitleTextColor());
                    // setStatusBarColor exists from API 21, and it only takes effect with
                    // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set.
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
                // A failed preview is only logged, and the header keeps its default colours.
                e.printStackTrace();
            }
        });

        // The grid is set up right away, without waiting for the preview to load.
        stickerAdapter = new StickerAdapter(arStickerBean, context);
        Sticker_Detail_Recycler_View.setAdapter(stickerAdapter);
    }

    /**
     * Each grid cell shows a sticker from local storage when its file is found, and otherwise
     * loads it from the remote base URL.
     */
    public static class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.MyViewHolder> {

        public ArrayList<Dominique> dataSet;
        private Context mContext;


        public StickerAdapter(ArrayList<Dominique> data, Context context){
            this.dataSet = data;
            mContext = context;

        }


        public class MyViewHolder extends RecyclerView.ViewHolder {

            ImageView imageViewIcon, download_icon;
            public MyViewHolder(View itemView) {
                super(itemView);
                this.imageViewIcon = (ImageView) itemView.findViewById(R.id.imgStickerIcon);
                this.download_icon = (ImageView) itemView.findViewById(R.id.download_icon);
            }
        }


        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.xpro_sticker_card_row, parent, false);

            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int listPosition) {

            try{

                String sticker = dataSet.get(listPosition).getSticker();
                String images = dataSet.get(listPosition).getImages();
                sticker = sticker.trim();
                String encodedSticker = sticker.replaceAll(" ", "%20");
                holder.imageViewIcon.setTag("" + listPosition);
                // Each bind first makes the download icon visible, so a reused cell does not keep
                // an earlier hidden state; the icon is hidden only when the local file is found.
                holder.download_icon.setVisibility(View.VISIBLE);
                // Entries whose image name contains "Accessories.zip", "favicon" or "promo" return
                // here, so they keep the icon and get no picture from this bind.
                if(dataSet.get(listPosition).getImages().contains("Accessories.zip") || dataSet.get(listPosition).getImages().contains("favicon") || dataSet.get(listPosition).getImages().contains("promo")) return;

                if (Minmini.isStickersFileFound(encodedSticker,images)) {
                    holder.download_icon.setVisibility(View.GONE);
                    String root = Environment.getExternalStorageDirectory().toString();
                    String path = Minmini.SDCardPath;
                    // The same local path as in Kau: the pack's folder under "Stickers/".
                    holder.imageViewIcon.setImageURI(Uri.fromFile(new File(root + path + "Stickers/" + encodedSticker + "/" + images)));
                    Log.e("File Found", " " + images);
                } else {
                    // For example, allDataURL + Minmini.Stickers + "Love%20Hearts/" + the item's
                    // image name.
                    String allDataURL = appPrefs.getALLDataURL();
                    String categoryImage = Minmini.Stickers + encodedSticker + "/" + images;
                    Picasso.get().load(allDataURL + categoryImage).into(holder.imageViewIcon);
                }
            }catch(Exception ex){
                // Any failure is only logged, and the cell keeps whatever was set before it.
                ex.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return dataSet.size();
        }
    }


    /**
     * Builds the zip URL from the category label and saves the download into a temp folder.
     */
    private void Download() {

        String root = String.valueOf(Environment.getExternalStorageDirectory());
        String path = Minmini.SDCardPath;
        File tempDir = new File(root + path + "Stickers/temp/");

        if (!tempDir.exists()) {
            // The temp folder and any missing parents are created so the download has somewhere to
            // be saved.
            tempDir.mkdirs();
        }

        // The download service comes from Deshpandeji.activity rather than this fragment's
        // activity, and the receiver is registered there too.
        this.downloadManager = (DownloadManager) Deshpandeji.activity.getSystemService(Context.DOWNLOAD_SERVICE);
        String sticker = txtCategoryName.getText().toString().trim();
        // For example, "Love Hearts" requests allDataURL + Minmini.Stickers +
        // "Love%20Hearts/Love%20Hearts.zip" and saves it as temp/Love%20Hearts, with no extension.
        sticker = sticker.replaceAll(" ", "%20");

        String alldataURL = appPrefs.getALLDataURL();
        this.request = new DownloadManager.Request(Uri.parse(alldataURL + Minmini.Stickers + sticker + "/" + sticker + ".zip"));
        // Both mobile and Wi-Fi downloads are allowed; roaming is not.
        this.request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE).setAllowedOverRoaming(false).setTitle(txtCategoryName.getText()).setDescription("Something useful. No, really.").setDestinationUri(Uri.fromFile(new File(tempDir, sticker)));
        // The notification stays after the download ends.
        this.request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        this.downloadvalue = this.downloadManager.enqueue(this.request);
        // The receiver is registered on the first call only; it reads the latest downloadvalue.
        if (receiverContext == null) {
            Deshpandeji.activity.registerReceiver(this.downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            receiverContext = Deshpandeji.activity;
        }
        // The button stays visible while the download runs, with the text that onClick set.
        btnDownload.setVisibility(View.VISIBLE);
    }

    /**
     * The filter lets through every DownloadManager completion, so the receiver queries the status
     * of downloadvalue and acts only on that.
     */
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadvalue);

            Cursor c = downloadManager.query(query);

            // An empty cursor, such as when the id has been removed, leads straight to close.
            if (c.moveToFirst()) {
                int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));

                if (status == DownloadManager.STATUS_SUCCESSFUL) {
                    try {
                        // Once the text is "Complete", onClick ignores further taps.
                        btnDownload.setText("Complete");
                        request.setDescription("Please Wait ...");
                        String sticker = txtCategoryName.getText().toString().trim();
                        // The encoded name, under which the download saved the file.
                        sticker = sticker.replaceAll(" ", "%20");
                        // The same file that Download set as the destination: root + SDCardPath +
                        // "Stickers/temp/" + the encoded name.
                        File zipFile = new File(path + Minmini.SDCardPath + "Stickers/temp/" + sticker);
                        // The zip unpacks into "Stickers/<encoded name>", the folder that
                        // StickerAdapter and Kau read from.
                        Minmini.unzip(zipFile, path + Minmini.SDCardPath + "Stickers/" + sticker);
                        boolean deleted = zipFile.delete();

                        // Only a failed delete changes the description and the button here; after
                        // a successful delete the button keeps "Complete".
                        if (!deleted) {
                            request.setDescription("Download Complete");
                            btnDownload.setVisibility(View.VISIBLE);
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                        btnDownload.setVisibility(View.VISIBLE);
                        // Setting the text back to "Free" lets the next tap start the download
                        // again.
                        btnDownload.setText("Free");
                    }
                } else if (status == DownloadManager.STATUS_FAILED) {
                    request.setDescription("Download failed");
                    btnDownload.setVisibility(View.VISIBLE);
                    btnDownload.setText("Free");
                }
            }
            // The cursor is closed whether or not a row was found.
            c.close();
        }
    };

    @Override
    public void onDestroy() {
        // The receiver is unregistered only if Download registered it, and on the same context
        // that registered it.
        if (receiverContext != null) {
            receiverContext.unregisterReceiver(downloadReceiver);
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // The button's text acts as the state: any text other than "Complete" (case ignored)
        // starts a download, including "Please Wait ..." while one is running.
        if (!btnDownload.getText().toString().equalsIgnoreCase("Complete")) {
            btnDownload.setText("Please Wait ...");
            Download();
        }
    }
}
