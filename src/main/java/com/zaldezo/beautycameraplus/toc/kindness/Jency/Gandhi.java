package com.zaldezo.beautycameraplus.toc.kindness.Jency;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldezo.beautycameraplus.toc.R;
import com.zaldezo.beautycameraplus.toc.kindness.arjunprasad.Hitesh;
import com.zaldezo.beautycameraplus.toc.magajmari.Mani;
import com.zaldezo.beautycameraplus.toc.mamtabanerji.Minmini;

import java.util.ArrayList;

/**
 * Background list of one category; a tap makes that drawable the blurred background of Hitesh.
 */
public class Gandhi extends RecyclerView.Adapter<Gandhi.MyViewHolder> {

    public ArrayList<Mani> dataSet;
    private Context mContext;

    public Gandhi(ArrayList<Mani> dataSet, Context mContext) {
        this.dataSet = dataSet;
        this.mContext = mContext;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.pip_tab_image_card_row, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final int resource = mContext.getResources().getIdentifier(dataSet.get(position).getImageName(), "drawable", mContext.getPackageName());
        holder.download_icon.setVisibility(View.GONE);
        holder.imageViewIcon.setImageResource(resource);
        holder.imageViewIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The blur slider then works on this drawable instead of the picked picture.
                Hitesh.imageBackFlag = false;
                Minmini.imageBlurResourse = resource;
                Minmini.BlurBitmap = BitmapFactory.decodeResource(mContext.getResources(), resource);
                Hitesh.imageViewBlur.setImageBitmap(Minmini.fastblur(Minmini.BlurBitmap, 1f, Hitesh.BlurProgress));
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageViewIcon, download_icon;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.imageViewIcon = (ImageView) itemView.findViewById(R.id.imgPIPFramePreview);
            this.download_icon = (ImageView) itemView.findViewById(R.id.download_icon);
        }
    }
}
