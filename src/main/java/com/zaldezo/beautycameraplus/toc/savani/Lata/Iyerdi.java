/*
 * Shows the sticker images of one category from local storage in a RecyclerView, one cell per
 * Dominique item. Each file path is the external storage root plus Minmini.SDCardPath, then
 * "Stickers/", the trimmed sticker name with spaces encoded as %20, and the item's image name.
 * This is the same folder layout Subha unzips into. Tapping a cell decodes that file into a Bitmap
 * and hands it to Vishal.AddSticker, then calls Vishal.displayAds.
 */
package com.zaldezo.beautycameraplus.toc.savani.Lata;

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
import com.zaldezo.beautycameraplus.toc.magajmari.Dominique;
import com.zaldezo.beautycameraplus.toc.mamtabanerji.Megha;
import com.zaldezo.beautycameraplus.toc.mamtabanerji.Minmini;
import com.zaldezo.beautycameraplus.toc.savani.Mangeshkar.Vishal;

import java.io.File;
import java.util.ArrayList;

public class Iyerdi extends RecyclerView.Adapter<Iyerdi.MyViewHolder> {

    /**
     * Held by reference, not copied; item count and every bind read this list directly, so later
     * edits to it must be followed by an adapter notify call.
     */
    public ArrayList<Dominique> dataSet;
    public Context mContext;
    Megha appPrefs;
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageViewIcon,download_icon;
        FrameLayout LL_Progress;

        public MyViewHolder(View itemView) {
            super(itemView);

            imageViewIcon = itemView.findViewById(R.id.imgPIPFramePreview);
            download_icon = itemView.findViewById(R.id.download_icon);
            LL_Progress = itemView.findViewById(R.id.LL_Progress);
        }
    }

    public Iyerdi(ArrayList<Dominique> itemsData, Context context) {
        this.dataSet = itemsData;
        this.mContext = context;
         appPrefs = new Megha(context);
    }

    // Create new views (invoked by the layout manager)
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pip_tab_image_card_row, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The tag is the adapter position as a string, e.g. "3".
        holder.imageViewIcon.setTag(""+position);
        // Example: a sticker name of " Love Hearts " becomes "Love%20Hearts", which is the folder
        // name used on disk.
        String sticker = dataSet.get(position).getSticker().trim().replaceAll(" ", "%20");
        // Cells here only read files already on disk, so the download marker stays hidden.
        holder.download_icon.setVisibility(View.GONE);
        String path = Environment.getExternalStorageDirectory().toString() + Minmini.SDCardPath + "Stickers/" +sticker + "/" + dataSet.get(position).getImages();
        holder.imageViewIcon.setImageURI(Uri.fromFile(new File(path)));

        holder.imageViewIcon.setOnClickListener(new View.OnClickListener() {
            // Uses the position captured at bind time, not the holder's current position.
            @Override
            public void onClick(View v) {
                try{
                    String sticker_name = dataSet.get(position).getSticker();
                    String image_name = dataSet.get(position).getImages();

                    sticker_name=sticker_name.trim();
                    sticker_name = sticker_name.replaceAll(" ", "%20");

                    // When Minmini.isStickersFileFound returns false, the tap does nothing.
                    if(Minmini.isStickersFileFound(sticker_name,image_name)) {
                        String myPath = Environment.getExternalStorageDirectory().toString() + Minmini.SDCardPath + "Stickers/" + sticker_name + "/" + dataSet.get(position).getImages();
                        // Any failure to decode, including a missing or unreadable file, is caught
                        // below and printed, so no sticker is added.
                        Bitmap bmp = MediaStore.Images.Media.getBitmap(mContext.getContentResolver(), Uri.fromFile(new File(myPath)));
                        Vishal.AddSticker(bmp);
                        Vishal.displayAds();
                    }
                }
                catch (Exception e)
                {e.printStackTrace();}
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }
}
