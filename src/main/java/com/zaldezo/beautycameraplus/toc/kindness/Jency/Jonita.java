/*
 * Feeds a list or grid widget one image cell per entry in a fixed array of drawable ids: a start
 * icon followed by seventeen previews. Each cell is inflated once and then recycled through a
 * holder kept in the view's tag, so a rebind only swaps the image resource.
 */
package com.zaldezo.beautycameraplus.toc.kindness.Jency;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zaldezo.beautycameraplus.toc.R;

public class Jonita extends BaseAdapter {
    /**
     * Array order fixes the positions: index 0 is the start icon and indexes 1 to 17 are the
     * previews, so getCount returns 18.
     */
    int[] img = {R.drawable.ic_start, R.drawable.prev1, R.drawable.prev2, R.drawable.prev3, R.drawable.prev4, R.drawable.prev5, R.drawable.prev6, R.drawable.prev7, R.drawable.prev8, R.drawable.prev9, R.drawable.prev10, R.drawable.prev11, R.drawable.prev12, R.drawable.prev13, R.drawable.prev14, R.drawable.prev15, R.drawable.prev16, R.drawable.prev17};
    Context mContext;
    private int selectFilter = 0;

    public Jonita(Context mContext) {
        this.mContext = mContext;
    }

    public void setSelectFilter(int position) {
        this.selectFilter = position;
    }

    public int getSelectFilter() {
        return this.selectFilter;
    }

    public int getCount() {
        return this.img.length;
    }

    /**
     * Returns the drawable resource id boxed as an Integer, not a view or a bitmap.
     */
    public Object getItem(int position) {
        return this.img[position];
    }

    public View getView(int position, View view, ViewGroup viewGroup) {
        EffectHolder effectHolder;
        // A null view means there is nothing to recycle, so the layout is inflated and its
        // ImageView is cached in a holder stored as the tag, and later calls skip findViewById.
        if (view == null) {
            view = LayoutInflater.from(this.mContext).inflate(R.layout.blend_screen_bottom_filter, null);
            effectHolder = new EffectHolder();
            effectHolder.filteredImg = (ImageView) view.findViewById(R.id.small_filter);
            view.setTag(effectHolder);
        } else {
            effectHolder = (EffectHolder) view.getTag();
        }
        effectHolder.filteredImg.setImageResource(this.img[position]);
        return view;
    }

    public long getItemId(int position) {
        return position;
    }

    class EffectHolder {
        ImageView filteredImg;
    }
}
