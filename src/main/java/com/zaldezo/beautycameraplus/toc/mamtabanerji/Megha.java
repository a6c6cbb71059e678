package com.zaldezo.beautycameraplus.toc.mamtabanerji;

import android.content.Context;
import android.content.SharedPreferences;

import com.zaldezo.beautycameraplus.toc.R;

/**
 * The app's preferences.
 */
public class Megha {
    private static final String ALL_DATA_URL = "ALLDataURL";
    SharedPreferences sharedPreferences;
    Context context;

    public Megha(Context context) {
        this.context = context;
        // Every instance opens the same private file, so a value set through one is read by all
        // the others.
        sharedPreferences = context.getSharedPreferences("Megha", Context.MODE_PRIVATE);
    }

    /**
     * Base URL of the data server, ending with "/"; sticker paths are appended to it.
     */
    public String getALLDataURL() {
        // The string resource is returned only until a URL has been stored.
        return sharedPreferences.getString(ALL_DATA_URL, context.getString(R.string.all_data_url));
    }

    public void setALLDataURL(String url) {
        sharedPreferences.edit().putString(ALL_DATA_URL, url).apply();
    }
}
