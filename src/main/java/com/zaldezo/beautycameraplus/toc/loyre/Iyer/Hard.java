/*
 * Shows a fixed grid of preview drawables as image cells, one per entry in img, reusing row views
 * through a holder stored in each view's tag. It also keeps a selected position that callers set
 * and read, but getView does not use it when drawing a cell.
 */
package com.zaldezo.beautycameraplus.toc.loyre.Iyer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zaldezo.beautycameraplus.toc.R;

public class Hard extends BaseAdapter {
    Context mContext;
    /**
     * Cell i shows img[i], and the array length sets getCount, so the 18 entries here (ic_start
     * first) are the whole grid; adding a drawable adds a cell.
     */
    int[] img = {
			R.drawable.ic_start,
            R.drawable.prev1,
            R.drawable.prev2,
            R.drawable.prev3,
            R.drawable.prev4,
            R.drawable.prev5,
            R.drawable.prev6,
            R.drawable.prev7,
            R.drawable.prev8,
            R.drawable.prev9,
            R.drawable.prev10,
            R.drawable.prev11,
            R.drawable.prev12,
            R.drawable.prev13,
            R.drawable.prev14,
            R.drawable.prev15,
            R.drawable.prev16,
            R.drawable.prev17
    };

    /**
     * Set and read only through the accessors below; changing it does not redraw or restyle any
     * cell by itself.
     */
    private int selectFilter = 0;

    public Hard(Context c) {
        mContext = c;
    }


    public void setSelectFilter(int pos) {
        this.selectFilter = pos;
    }

    public int getSelectFilter() {
        return this.selectFilter;
    }

    @Override
    public int getCount() {
        return img.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the drawable resource id boxed as an Integer, not a view or bitmap.
        return img[position];
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves, which is possible because the list never changes.
        return position;
    }

    // inflates or reuses a row and shows the preview image for this position
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        EffectHolder effectHolder = null;
        if (convertView == null) {
            // A null parent means the root's layout_ attributes in blend_screen_bottom_filter are
            // not applied to the row.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.blend_screen_bottom_filter, null);

            effectHolder = new EffectHolder();
            effectHolder.filteredImg = (ImageView) convertView.findViewById(R.id.small_filter);

            // Keeping the holder in the tag lets a reused view skip the findViewById lookup.
            convertView.setTag(effectHolder);

        } else {
            effectHolder = (EffectHolder) convertView.getTag();
        }

        // Set on every call, because a reused view may still show the drawable of another
        // position.
        effectHolder.filteredImg.setImageResource(img[position]);

        return convertView;
    }

    class EffectHolder {
        ImageView filteredImg;
    }

}
