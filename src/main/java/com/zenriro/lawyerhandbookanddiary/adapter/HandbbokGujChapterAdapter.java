/*
 * RecyclerView adapter that lists IpcGujChapter items by name and number. Tapping a row swaps
 * MainActivity's content to a new GujSectionFragment for that chapter. The chapter number goes in
 * a Bundle under "chId", and the fragment is handed to showFragment on the activity given to the
 * constructor.
 */
package com.zenriro.lawyerhandbookanddiary.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenriro.lawyerhandbookanddiary.MainActivity;
import com.zenriro.lawyerhandbookanddiary.R;
import com.zenriro.lawyerhandbookanddiary.fragment.LawFragments.GujSectionFragment;
import com.zenriro.lawyerhandbookanddiary.model.IpcGujChapter;

import java.util.ArrayList;
import java.util.List;

public class HandbbokGujChapterAdapter extends RecyclerView.Adapter<HandbbokGujChapterAdapter.ViewHolder> {


    List<IpcGujChapter> chapterList = new ArrayList<>();
    Context context;
    MainActivity activity;

    public HandbbokGujChapterAdapter(Context context, List<IpcGujChapter> chapterList, MainActivity activity) {
        this.context = context;
        this.chapterList = chapterList;
        this.activity=activity;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_act_content, null, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        holder.tvChapterName.setText(chapterList.get(position).getChapName());
        // The label is a fixed prefix followed by the number; for a getChNo of 5, the prefix is
        // followed by "5".
        holder.tvChapterNo.setText("પ્રકરણ: " + Integer.toString(chapterList.get(position).getChNo()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle=new Bundle();
                // The section fragment receives the chapter number, not another id, under "chId".
                bundle.putInt("chId",chapterList.get(position).getChNo());
                GujSectionFragment sectionFragment=new GujSectionFragment();
                sectionFragment.setArguments(bundle);
                // The activity reference is used only here, so a null activity fails on the first
                // tap and not while the list is drawn.
                activity.showFragment(sectionFragment);

            }
        });
    }

    @Override
    public int getItemCount() {
        return chapterList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvChapterName, tvChapterNo;
        View v;

        public ViewHolder(View v) {
            super(v);
            this.v = v;
            tvChapterName = v.findViewById(R.id.tvChapterName);
            tvChapterNo = v.findViewById(R.id.tvChapterNo);

        }
    }
}
