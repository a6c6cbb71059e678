package com.zaldezo.beautycameraplus.toc.lavasa;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldezo.beautycameraplus.toc.R;
import com.zaldezo.beautycameraplus.toc.magajmari.Charulatha;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Adapter for a list of apps showing icon and name; a tap on the icon opens that app's store page.
 */
public class Andrea extends RecyclerView.Adapter<Andrea.MyViewHolder> {
    private Context mContext;
    ArrayList<Charulatha> filesModelsArrayList;

    public Andrea(Context mContext, ArrayList<Charulatha> list) {
        this.mContext = mContext;
        this.filesModelsArrayList = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.main_add_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        try {
            // Each listener captures the row object for its own position so a recycled holder
            // opens the right app.
            final Charulatha currentAppRow = filesModelsArrayList.get(position);
            Picasso.get().load(currentAppRow.getIconPath()).into(holder.imageViewIcon);
            holder.AppName.setText(currentAppRow.getAppName());

            holder.imageViewIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the icon handles taps, not the name text.
                    getApp(currentAppRow.getPackageName());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return filesModelsArrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageViewIcon;
        TextView AppName;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.imageViewIcon = (ImageView) itemView.findViewById(R.id.AddIcon);
            this.AppName = (TextView) itemView.findViewById(R.id.AppName);
        }
    }

    public void getApp(String PackageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + PackageName));
        mContext.startActivity(intent);
    }

}
