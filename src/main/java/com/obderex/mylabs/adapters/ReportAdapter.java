/*
 * Lists report entries in a RecyclerView, binding each Report's name and getDob value into the two
 * text views of a report_item row. The adapter reads positions straight from the list it was given
 * and does not copy or filter it.
 */
package com.obderex.mylabs.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obderex.mylabs.R;
import com.obderex.mylabs.model.Report;

import java.util.List;

public class ReportAdapter extends RecyclerView.Adapter<ReportAdapter.ReportHolder> {
    private Context context;
    private List<Report> reportList;
    public ReportAdapter(Context context, List<Report> reportList) {
        this.context = context;
        this.reportList = reportList;
    }

    @NonNull
    @Override
    public ReportHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.report_item, parent, false);
        return new ReportHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ReportHolder holder, int position) {
        // The position indexes reportList directly, so the list must not change without a matching
        // notify call, or binding may read past its end.
        final Report report = reportList.get(position);
        holder.memberName.setText(report.getName());
        holder.memberDateOfBooking.setText(report.getDob());
    }

    @Override
    public int getItemCount() {
        return reportList.size();
    }

    /**
     * Finds the row's views once per inflated item, keeping the card view alongside the two text
     * fields.
     */
    public class ReportHolder extends RecyclerView.ViewHolder {
        TextView memberName;
        TextView memberDateOfBooking;
        CardView cardView;

        public ReportHolder(View itemView) {
            super(itemView);
            memberName = (TextView) itemView.findViewById(R.id.memberName);
            memberDateOfBooking = (TextView) itemView.findViewById(R.id.memberDateOfBooking);
            cardView = (CardView) itemView.findViewById(R.id.cardView);
        }
    }
}
