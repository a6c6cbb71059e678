package com.zaldezo.beautycameraplus.toc.kindness.Jency;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldezo.beautycameraplus.toc.R;
import com.zaldezo.beautycameraplus.toc.kindness.arjunprasad.Hitesh;

import java.util.ArrayList;

/**
 * Font list from assets/fonts/; each row shows a sample in its font, and a tap sets that font on
 * the target text, Hitesh's text unless another is given.
 */
public class Kanika extends RecyclerView.Adapter<Kanika.MyViewHolder> {

    public ArrayList<String> dataSet;
    private Context mContext;
    private TextView textView;

    public Kanika(ArrayList<String> dataSet, Context mContext) {
        this(dataSet, mContext, Hitesh.textView);
    }

    public Kanika(ArrayList<String> dataSet, Context mContext, TextView textView) {
        this.dataSet = dataSet;
        this.mContext = mContext;
        this.textView = textView;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.font_card_row, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/" + dataSet.get(position));
        holder.txtFont.setTypeface(typeface);
        holder.txtFont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textView.setTypeface(typeface);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtFont;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.txtFont = (TextView) itemView.findViewById(R.id.txtFont);
        }
    }
}
