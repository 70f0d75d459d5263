/*
 * RecyclerView adapter that fills each item_fragment_handbook_main_content row with a DocAct's
 * short name, full name and detail text. The holder finds the three text views once, and binding
 * copies the three fields of the item at that position. Rows get no click handling here.
 */
package com.zenriro.lawyerhandbookanddiary.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenriro.lawyerhandbookanddiary.R;
import com.zenriro.lawyerhandbookanddiary.model.DocAct;

import java.util.ArrayList;
import java.util.List;

public class HandBookActAdapter extends RecyclerView.Adapter<HandBookActAdapter.ViewHolder> {
    private Context context;
    /**
     * The constructor replaces this empty default, so a null list passed there makes getItemCount
     * throw.
     */
    private List<DocAct> docActList = new ArrayList<>();

    public HandBookActAdapter(Context context, List<DocAct> docActList) {
        this.context = context;
        this.docActList = docActList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fragment_handbook_main_content,null,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only positions below getItemCount, the list size, are bound here, so this lookup stays
        // within the list.
        DocAct docAct = docActList.get(position);
        holder.tvactshortname.setText(docAct.getAct_shortname());
        holder.tvactname.setText(docAct.getActname());
        holder.tvactdetail.setText(docAct.getAct_detail());
    }

    @Override
    public int getItemCount() {
        return docActList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvactdetail, tvactname, tvactshortname;

        public ViewHolder(View itemView) {
            super(itemView);
            tvactdetail = itemView.findViewById(R.id.actdetail);
            tvactshortname = itemView.findViewById(R.id.act_shortname);
            tvactname = itemView.findViewById(R.id.act_name);
        }
    }
}
