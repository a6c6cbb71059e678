/*
 * Shows a row of color swatches built from a list of strings, each parsed as a decimal ARGB int,
 * and paints the tapped color onto the static blur image view in Hitesh. onBindViewHolder writes
 * the item position into each swatch's tag as text. The click listener is set once per holder and
 * reads that tag back to find the entry, so a recycled holder always uses its latest binding.
 */
package com.zaldezo.beautycameraplus.toc.kindness.Jency;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldezo.beautycameraplus.toc.R;
import com.zaldezo.beautycameraplus.toc.kindness.arjunprasad.Hitesh;

import java.util.ArrayList;

public class Jyotsna extends RecyclerView.Adapter <Jyotsna.MyViewHolder> {

    private Context mContext;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView imageViewIcon;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.imageViewIcon = (ImageView) itemView.findViewById(R.id.imgPIPFramePreview);

            // Tapping a swatch applies its color as the blur view background
            this.imageViewIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        // The tag is the position text written in onBindViewHolder, and any parse
                        // or index failure in this block falls into the catch below.
                        int val = Integer.parseInt(v.getTag().toString());

                        // Drawable, bitmap and background resource are all cleared first, so only
                        // the plain color set next is visible.
                        Hitesh.imageViewBlur.setImageDrawable(null);
                        Hitesh.imageViewBlur.setImageBitmap(null);
                        Hitesh.imageViewBlur.setBackgroundResource(android.R.color.transparent);
                        // The string must be a decimal int, for example "-65536", which is
                        // 0xFFFF0000 and gives opaque red.
                        Hitesh.imageViewBlur.setBackgroundColor(Integer.parseInt(dataSet.get(val)));
                       Log.e("Color Code :"," "+ Integer.parseInt(dataSet.get(val)));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    public ArrayList <String> dataSet;

    public Jyotsna(ArrayList <String> dataSet, Context mContext) {

        this.dataSet = dataSet;
        this.mContext = mContext;
    }

    @Override
    public Jyotsna.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new Jyotsna.MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.square_color_card_row, parent, false));
    }

    @Override
    public void onBindViewHolder(Jyotsna.MyViewHolder holder, int position) {
        ImageView imageViewIcon = holder.imageViewIcon;
        // Stored as text so the listener built in the holder can recover which entry it shows.
        imageViewIcon.setTag("" + position);

        // This parse has no catch around it, so every entry must be a decimal int string.
        imageViewIcon.setBackgroundColor(Integer.parseInt(dataSet.get(position)));
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }
}
