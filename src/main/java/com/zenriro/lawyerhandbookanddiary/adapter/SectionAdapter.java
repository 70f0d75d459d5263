/*
 * Lists document sections in a RecyclerView, showing each one's number and its HTML-rendered
 * title, and opens SectionDetailActivity with that section's number and detail text when a row is
 * tapped. onCreateViewHolder inflates a row and the ViewHolder looks up its two text views once.
 * onBindViewHolder then fills them and attaches a click listener that uses the values of the item
 * bound at that moment.
 */
package com.zenriro.lawyerhandbookanddiary.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenriro.lawyerhandbookanddiary.R;
import com.zenriro.lawyerhandbookanddiary.activity.SectionDetailActivity;
import com.zenriro.lawyerhandbookanddiary.model.DocSection;

import java.util.ArrayList;
import java.util.List;

public class SectionAdapter extends RecyclerView.Adapter<SectionAdapter.ViewHolder> {

    /**
     * The empty list is replaced by the constructor argument, so the adapter shows the caller's
     * list.
     */
    List<DocSection> docSectionList = new ArrayList<>();
    Context context;

    public SectionAdapter(Context context, List<DocSection> docSectionList) {
        this.context = context;
        this.docSectionList = docSectionList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The row is inflated without a parent, so layout parameters from the XML root are not
        // applied against the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_chapter_detail, null, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final DocSection docSection = docSectionList.get(position);
        holder.tvSectionNo.setText(docSection.getSection_no());
        // Html.fromHtml turns the title's markup into styled text instead of showing the raw tags.
        holder.tvSectionTitle.setText(Html.fromHtml(docSection.getSection_title()));

        // The detail is parsed as HTML and then flattened to plain text, which drops its styling.
        String section_detail = Html.fromHtml(docSection.getSection_detail()).toString();
        // The Java literal "\\n" is a backslash followed by n, so only that two-character sequence
        // in the text becomes a <br/> tag, not real newline characters.
        section_detail = section_detail.replace("\\n", "<br/>");
        // A final copy is needed so the anonymous click listener can capture it.
        final String sectionDetail = section_detail;

        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, SectionDetailActivity.class);
                // The extras use the key strings "Section_No" and "section_detail" exactly as
                // written; whatever reads this Intent has to use the same spelling.
                intent.putExtra("Section_No", docSection.getSection_no());
                intent.putExtra("section_detail", sectionDetail);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return docSectionList.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        View view;
        TextView tvSectionNo, tvSectionTitle;

        ViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            tvSectionNo = itemView.findViewById(R.id.tvSectionNo);
            tvSectionTitle = itemView.findViewById(R.id.tvSectionTitle);
        }
    }
}
