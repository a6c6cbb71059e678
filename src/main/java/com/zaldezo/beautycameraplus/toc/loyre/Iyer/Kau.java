/*
 * Lists stickers that are already on the device, one row per Dominique item, loading each image
 * from a local file. The path is external storage root + Minmini.SDCardPath + "Stickers/" + the
 * trimmed sticker name with spaces as "%20" + "/" + the image name. Tapping a row builds the same
 * path again, checks it with Minmini.isStickersFileFound, decodes the file and hands the bitmap to
 * Harini.AddSticker.
 */
package com.zaldezo.beautycameraplus.toc.loyre.Iyer;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldezo.beautycameraplus.toc.R;
import com.zaldezo.beautycameraplus.toc.loyre.Sriramraj.Harini;
import com.zaldezo.beautycameraplus.toc.magajmari.Dominique;
import com.zaldezo.beautycameraplus.toc.mamtabanerji.Megha;
import com.zaldezo.beautycameraplus.toc.mamtabanerji.Minmini;

import java.io.File;
import java.util.ArrayList;

public class Kau extends RecyclerView.Adapter<Kau.MyViewHolder> {

    /**
     * Row positions index straight into this list, and its size is the row count, so callers that
     * change it must notify the adapter.
     */
    public ArrayList<Dominique> dataSet;
    public Context mContext;
    Megha appPrefs;

    public Kau(ArrayList<Dominique> data, Context context) {
        this.dataSet = data;
        mContext = context;
        appPrefs = new Megha(mContext);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.pip_tab_image_card_row, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int listPosition) {

        // The tag holds the position as a string, for example "3".
        holder.imageViewIcon.setTag(listPosition + "");
        String sticker = dataSet.get(listPosition).getSticker();
        sticker = sticker.trim();
        // Trimming first keeps outer spaces out of the name; for example " Love Hearts " becomes
        // "Love%20Hearts", the folder name used under "Stickers/".
        sticker = sticker.replaceAll(" ", "%20");
        String images = dataSet.get(listPosition).getImages();

        // The download icon is hidden on every row, since these rows show files that are already
        // stored.
        holder.download_icon.setVisibility(View.GONE);
        String root = Environment.getExternalStorageDirectory().toString();
        String path = Minmini.SDCardPath;
        // For the example above the file is root + SDCardPath + "Stickers/Love%20Hearts/" + the
        // item's image name.
        holder.imageViewIcon.setImageURI(Uri.fromFile(new File(root + path + "Stickers/" + sticker + "/" + images)));

        holder.imageViewIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    // The item is read again at the position captured when the row was bound, not
                    // at the holder's current position.
                    String sticker = dataSet.get(listPosition).getSticker();
                    String images = dataSet.get(listPosition).getImages();
                    sticker = sticker.trim();
                    // Spaces become "%20", as in the bind path, to match the pack's folder name.
                    sticker = sticker.replaceAll(" ", "%20");

                    // Nothing happens on a tap unless this check passes.
                    if (Minmini.isStickersFileFound(sticker, images)) {
                        String root = Environment.getExternalStorageDirectory().toString();
                        String path = Minmini.SDCardPath;

                        // The whole file is decoded through the content resolver; a failure here,
                        // such as an IOException, goes to the catch below.
                        Bitmap Sticker_Bm = MediaStore.Images.Media.getBitmap(mContext.getContentResolver(), Uri.fromFile(new File(root + path + "Stickers/" + sticker + "/" + images)));
                        Harini.AddSticker(Sticker_Bm);
                    }

                } catch (Exception e) {
                    // Any failure only logs a stack trace, so the tap does nothing visible.
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }


    /**
     * Caches the row's preview image, download icon and progress frame from
     * pip_tab_image_card_row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView imageViewIcon, download_icon;
        FrameLayout LL_Progress;

        public MyViewHolder(View itemView) {
            super(itemView);

            this.imageViewIcon = (ImageView) itemView.findViewById(R.id.imgPIPFramePreview);
            this.download_icon = (ImageView) itemView.findViewById(R.id.download_icon);
            this.LL_Progress = (FrameLayout) itemView.findViewById(R.id.LL_Progress);
        }
    }
}
