/*
 * Binds a list of app rows into install cells that show only an icon, with no text; both the icon
 * and the FL_Install frame open the app's store page through getApp.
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
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldezo.beautycameraplus.toc.R;
import com.zaldezo.beautycameraplus.toc.magajmari.Charulatha;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class Jeremiah extends RecyclerView.Adapter<Jeremiah.MyViewHolder> {
    private Context mContext;
    /**
     * Stored by reference in the constructor, so changes the caller makes to the list show up in
     * getItemCount.
     */
    ArrayList<Charulatha> appsArrayList;

    public Jeremiah(Context mContext, ArrayList<Charulatha> list) {
        this.mContext = mContext;
        this.appsArrayList = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each cell is inflated from setting_list_item, whose AddIcon and FL_Install views the
        // holder looks up once.
        return new MyViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.setting_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        try {
            // Captured by both listeners below; they are replaced on every bind, so a recycled
            // cell opens the package of the row it currently shows.
            final Charulatha currentAppRow = appsArrayList.get(position);

            holder.imageViewIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getApp(currentAppRow.getPackageName());
                }
            });

            // The frame is a second tap target with the same action as the icon.
            holder.FL_Install.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getApp(currentAppRow.getPackageName());
                }
            });
            // Loaded last: an icon path that Picasso refuses must not leave the taps of the row's
            // earlier app.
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
        FrameLayout FL_Install;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.imageViewIcon = (ImageView) itemView.findViewById(R.id.AddIcon);
            this.FL_Install = (FrameLayout) itemView.findViewById(R.id.FL_Install);
        }
    }

    public void getApp(String PackageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + PackageName));
        // A device without an app store has nothing to open the link with.
        try {
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e("Jeremiah", "no app store for " + PackageName, e);
        }
    }

}
