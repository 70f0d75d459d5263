/*
 * RecyclerView adapter that lists DocChapter items with a "number:" label and a name rendered as
 * HTML. Tapping a row opens a new SectionDetailFragment for that chapter through
 * MainActivity.showFragment. Unlike HandbbokGujChapterAdapter, the Bundle carries the chapter's id
 * under "chId" and its act id under "actId", not the chapter number.
 */
package com.zenriro.lawyerhandbookanddiary.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenriro.lawyerhandbookanddiary.MainActivity;
import com.zenriro.lawyerhandbookanddiary.R;
import com.zenriro.lawyerhandbookanddiary.fragment.LawFragments.SectionDetailFragment;
import com.zenriro.lawyerhandbookanddiary.model.DocChapter;

import java.util.ArrayList;
import java.util.List;

public class HandbookChapterAdapter extends RecyclerView.Adapter<HandbookChapterAdapter.ViewHolder> {

    List<DocChapter> docChapterList = new ArrayList<>();
    Context context;
    MainActivity mainActivity;

    public HandbookChapterAdapter(Context context, List<DocChapter> docChapterList, MainActivity mainActivity) {
        this.context = context;
        this.docChapterList = docChapterList;
        this.mainActivity = mainActivity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_act_content, null, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        DocChapter docChapter = docChapterList.get(position);
        // A chapter number of 4 shows as "4:".
        holder.tvChapterNo.setText(docChapter.getChapter_no() + ":");
        // A stored name marks line breaks with a literal backslash followed by n. Each one becomes
        // <br/>, so Html.fromHtml shows a real break; "Part A\nPart B" shows on two lines. Any
        // other HTML in the name is rendered too.
        holder.tvChapterName.setText(Html.fromHtml(docChapter.getChapter_name().replace("\\n", "<br/>")));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // Both ids are read from the list at tap time, using the position captured when
                // the row was bound.
                bundle.putInt("chId", docChapterList.get(position).getId());
                bundle.putInt("actId", docChapterList.get(position).getAct_id());
                SectionDetailFragment sectionDetailFragment = new SectionDetailFragment();
                sectionDetailFragment.setArguments(bundle);
                mainActivity.showFragment(sectionDetailFragment);
            }
        });


    }

    @Override
    public int getItemCount() {
        return docChapterList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvChapterName, tvChapterNo;
        View v;

        ViewHolder(View v) {
            super(v);

            this.v = v;
            tvChapterName = v.findViewById(R.id.tvChapterName);
            tvChapterNo = v.findViewById(R.id.tvChapterNo);
        }
    }
}
