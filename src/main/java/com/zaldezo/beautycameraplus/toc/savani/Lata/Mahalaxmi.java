/*
 * Supplies 18 fixed drawable previews to an AdapterView and recycles row views through a tagged
 * EffectHolder. It also stores a selected filter index that callers set and read; drawing does not
 * use that index.
 */
package com.zaldezo.beautycameraplus.toc.savani.Lata;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zaldezo.beautycameraplus.toc.R;

public class Mahalaxmi extends BaseAdapter {
    Context mContext;

    public Mahalaxmi(Context context) {
        mContext = context;
    }
    /**
     * Position 0 shows ic_start, and positions 1 to 17 show prev1 to prev17, so position n ≥ 1
     * maps to prevN.
     */
    int[] img = {R.drawable.ic_start,R.drawable.prev1,R.drawable.prev2,R.drawable.prev3,R.drawable.prev4,R.drawable.prev5,R.drawable.prev6,R.drawable.prev7,R.drawable.prev8
            ,R.drawable.prev9,R.drawable.prev10,R.drawable.prev11,R.drawable.prev12,R.drawable.prev13,R.drawable.prev14,R.drawable.prev15,R.drawable.prev16,R.drawable.prev17};
    /**
     * Only stored for callers; it defaults to 0, and getView never reads it.
     */
    private int selectFilter;
    public void setSelectFilter(int selectFilter) {
        this.selectFilter  = selectFilter;
    }
    public int getSelectFilter() {
        return selectFilter;
    }
    @Override
    public int getCount() {
        return img.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the drawable resource id, boxed as an Integer.
        return img[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EffectHolder holder;
        // A new row is inflated only when no recycled view is offered; otherwise the holder stored
        // in the tag is reused, avoiding repeated findViewById calls.
        if(convertView == null) {

            convertView = LayoutInflater.from(mContext).inflate(R.layout.blend_screen_bottom_filter,null);

            holder = new EffectHolder();

            holder.filteredImg = convertView.findViewById(R.id.small_filter);

            convertView.setTag(holder);
        } else {
            holder = (EffectHolder) convertView.getTag();
        }
        holder.filteredImg.setImageResource(img[position]);
        return convertView;
    }

    class EffectHolder {
        ImageView filteredImg;

    }
}
