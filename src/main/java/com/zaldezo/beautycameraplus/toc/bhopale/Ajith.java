package com.zaldezo.beautycameraplus.toc.bhopale;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldezo.beautycameraplus.toc.R;
import com.zaldezo.beautycameraplus.toc.mamtabanerji.Minmini;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * "My Work": the pictures saved by the editors, newest first.
 */
public class Ajith extends AppCompatActivity {

    public static File getMyWorkFolder() {
        return new File(Environment.getExternalStorageDirectory().toString() + Minmini.SDCardPath + "MyWork/");
    }

    /**
     * Saves the view as it is drawn into My Work and opens My Work.
     */
    public static void saveAndOpen(Activity activity, View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File folder = getMyWorkFolder();
        folder.mkdirs();
        File file = new File(folder, "Image_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Log.e("Ajith", "save", e);
            return;
        }
        activity.startActivity(new Intent(activity, Ajith.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_work);
        setTitle(R.string.my_work);

        final ArrayList<File> files = new ArrayList<>();
        File[] saved = getMyWorkFolder().listFiles();
        if (saved != null) {
            files.addAll(Arrays.asList(saved));
        }
        Collections.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));

        findViewById(R.id.txtNoWork).setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.MyWorkRecyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                ImageView imageView = new ImageView(parent.getContext());
                imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Minmini.getPixelsFromDPs(120, Ajith.this)));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                return new RecyclerView.ViewHolder(imageView) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((ImageView) holder.itemView).setImageURI(Uri.fromFile(files.get(position)));
            }

            @Override
            public int getItemCount() {
                return files.size();
            }
        });
    }
}
