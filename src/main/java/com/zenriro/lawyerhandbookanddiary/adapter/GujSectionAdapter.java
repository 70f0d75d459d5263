/*
 * RecyclerView adapter that lists IpcGujSection items as a "Section N" label above the section's
 * text. Tapping a row opens SectionDetailActivity for that section. The click handler puts extras
 * under the same keys SectionDetailActivity reads, so the detail screen shows the label as its
 * title and the text as its body.
 */
package com.zenriro.lawyerhandbookanddiary.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenriro.lawyerhandbookanddiary.R;
import com.zenriro.lawyerhandbookanddiary.activity.SectionDetailActivity;
import com.zenriro.lawyerhandbookanddiary.model.IpcGujSection;

import java.util.ArrayList;
import java.util.List;

public class GujSectionAdapter extends RecyclerView.Adapter<GujSectionAdapter.ViewHolder> {

    /**
     * The constructor replaces this empty default with the caller's list, so the adapter reads
     * that same list.
     */
    List<IpcGujSection> gujSectionList = new ArrayList<>();

    Context context;

   public GujSectionAdapter(Context context, List<IpcGujSection> gujSectionList) {
        this.context = context;
        this.gujSectionList = gujSectionList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_chapter_detail, null, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // For a getSectionNo of 302 the label reads "Section 302"; the click handler sends the
        // same string as the title extra.
        holder.tvSectionNo.setText("Section " + Integer.toString(gujSectionList.get(position).getSectionNo()));
        holder.tvSectionTitle.setText(gujSectionList.get(position).getSecDetail());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, SectionDetailActivity.class);
                // The list is read again at tap time with the position captured at bind time, so
                // the item sent is whatever is at that index when the row is tapped.
                intent.putExtra("Section_No", "Section " + Integer.toString(gujSectionList.get(position).getSectionNo()));
                intent.putExtra("section_detail", gujSectionList.get(position).getSecDetail());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return gujSectionList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvSectionNo, tvSectionTitle;
        View view;

        public ViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;

            tvSectionNo = itemView.findViewById(R.id.tvSectionNo);
            tvSectionTitle = itemView.findViewById(R.id.tvSectionTitle);

        }
    }
}
