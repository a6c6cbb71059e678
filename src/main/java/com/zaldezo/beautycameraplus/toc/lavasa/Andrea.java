/*
 * Binds a list of app rows into cells that show each app's name and icon; tapping the icon opens
 * that app's store page through getApp.
 */
package com.zaldezo.beautycameraplus.toc.lavasa;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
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

public class Andrea extends RecyclerView.Adapter<Andrea.MyViewHolder> {
    private Context mContext;
    /**
     * Stored by reference in the constructor, so changes the caller makes to the list show up in
     * getItemCount.
     */
    ArrayList<Charulatha> appsArrayList;

    public Andrea(Context mContext, ArrayList<Charulatha> list) {
        this.mContext = mContext;
        this.appsArrayList = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each cell is inflated from main_add_layout, whose AddIcon and AppName views the holder
        // looks up once.
        return new MyViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.main_add_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        try {
            // Captured by the listener below; the listener is replaced on every bind, so a
            // recycled cell opens the package of the row it currently shows.
            final Charulatha currentAppRow = appsArrayList.get(position);
            holder.AppName.setText(currentAppRow.getAppName());

            holder.imageViewIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getApp(currentAppRow.getPackageName());
                }
            });
            // Loaded last: an icon path that Picasso refuses must not leave the name and tap of
            // the row's earlier app.
            Picasso.get().load(currentAppRow.getIconPath()).into(holder.imageViewIcon);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return appsArrayList.size();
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
        // A device without an app store has nothing to open the link with.
        try {
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e("Andrea", "no app store for " + PackageName, e);
        }
    }

}
