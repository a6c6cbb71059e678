/*
 * Lists stickers as thumbnails and adds the tapped one to the Hitesh editor. Each Dominique item
 * supplies a sticker folder name and an image file name. These are joined under external storage
 * as SDCardPath, then "Stickers/", then the folder, then the file. The same path is used to show
 * the thumbnail when a row is bound and to load the full bitmap when it is tapped.
 */
package com.zaldezo.beautycameraplus.toc.kindness.Jency;

import android.content.Context;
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
import com.zaldezo.beautycameraplus.toc.kindness.arjunprasad.Hitesh;
import com.zaldezo.beautycameraplus.toc.magajmari.Dominique;
import com.zaldezo.beautycameraplus.toc.mamtabanerji.Megha;
import com.zaldezo.beautycameraplus.toc.mamtabanerji.Minmini;

import java.io.File;
import java.util.ArrayList;

public class Radhakrishnan extends RecyclerView.Adapter<Radhakrishnan.MyViewHolder> {

    public Context mContext;
    public ArrayList<Dominique> dataSet;
    Megha appPrefs;

    public Radhakrishnan(ArrayList<Dominique> dataSet, Context mContext) {
        this.dataSet = dataSet;
        this.mContext = mContext;
        appPrefs = new Megha(mContext);
    }

    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pip_tab_image_card_row, parent, false);
        return new MyViewHolder(view);
    }

    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.imageViewIcon.setTag("" + position);
        // Trims the folder name before encoding its spaces, so " Love Hearts " becomes
        // "Love%20Hearts" and the thumbnail path ends in "Stickers/Love%20Hearts/" plus the image
        // name.
        String sticker_Name = dataSet.get(position).getSticker().trim().replaceAll(" ", "%20");
        // Files are read straight from local storage, so the download icon stays hidden for every
        // row.
        holder.download_icon.setVisibility(View.GONE);
        // setImageURI decodes the file on the UI thread during binding.
        holder.imageViewIcon.setImageURI(Uri.fromFile(new File(Environment.getExternalStorageDirectory().toString() + Minmini.SDCardPath + "Stickers/" + sticker_Name + "/" + dataSet.get(position).getImages())));
        holder.imageViewIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    // Re-reads the item at click time so the name is encoded the same way as in
                    // the thumbnail path built above.
                    String sticker_Name = dataSet.get(position).getSticker();
                    String selected_img_name = dataSet.get(position).getImages();
                    String sticker_name = sticker_Name.trim().replaceAll(" ", "%20");
                    // Loading only goes ahead when Minmini reports that the sticker file exists;
                    // otherwise the tap does nothing.
                    if (Minmini.isStickersFileFound(sticker_name, selected_img_name)) {
                        // getBitmap decodes the whole file through the content resolver, and the
                        // resulting Bitmap is passed to Hitesh.AddSticker.
                        Hitesh.AddSticker(MediaStore.Images.Media.getBitmap(mContext.getContentResolver(), Uri.fromFile(new File(Environment.getExternalStorageDirectory().toString() + Minmini.SDCardPath + "Stickers/" + sticker_name + "/" + dataSet.get(position).getImages()))));
                    }
                } catch (Exception e) {
                    // Decode or lookup failures are only printed, and no sticker is added.
                    e.printStackTrace();
                }
            }
        });
     }

    public int getItemCount() {
        return this.dataSet.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        FrameLayout LL_Progress;
        ImageView download_icon;
        ImageView imageViewIcon;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.imageViewIcon = (ImageView) itemView.findViewById(R.id.imgPIPFramePreview);
            this.download_icon = (ImageView) itemView.findViewById(R.id.download_icon);
            this.LL_Progress = (FrameLayout) itemView.findViewById(R.id.LL_Progress);
        }
    }
}
