/*
 * RecyclerView adapter over two parallel arrays, showing itemList[i] as the text and imageList[i]
 * as the image of row i in the diary_main_fragment layout. Each holder looks up its two views
 * once, and binding only sets the text and the image.
 */
package com.zenriro.lawyerhandbookanddiary.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenriro.lawyerhandbookanddiary.R;

public class CategoriesAdapter extends RecyclerView.Adapter<CategoriesAdapter.MyHolder> {
    String[] itemList;
    int[] imageList;
    Context context;

    public CategoriesAdapter(Context context, String[] itemList, int[] imageList) {
        this.context = context;
        this.itemList = itemList;
        this.imageList = imageList;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.diary_main_fragment, null, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        holder.mtvDiaryCategoryContent.setText(itemList[position]);
        // The values in imageList are drawable resource ids passed to setImageResource.
        holder.mivDiaryCategory.setImageResource(imageList[position]);
    }

    @Override
    public int getItemCount() {
        // The count comes from imageList, so itemList must be at least as long; with 5 images and
        // 4 labels, binding row 4 throws ArrayIndexOutOfBoundsException.
        return imageList.length;
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        ImageView mivDiaryCategory;
        TextView mtvDiaryCategoryContent;

        public MyHolder(View itemView) {
            super(itemView);
            mivDiaryCategory = itemView.findViewById(R.id.ivDiaryMainImage);
            mtvDiaryCategoryContent = itemView.findViewById(R.id.tvDiaryMainContent);
        }
    }
}
