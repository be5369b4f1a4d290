package com.obderex.mylabs.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obderex.mylabs.R;
import com.obderex.mylabs.model.BookingTestDetailModel;

import java.util.List;

/**
 * Shows one row per booked service with its gross amount, its discount and the net total.
 */
public class BookingTestListAdapter extends RecyclerView.Adapter<BookingTestListAdapter.MemberHolder>{

    private Activity context;
    private List<BookingTestDetailModel> members;

    public BookingTestListAdapter(Activity context, List<BookingTestDetailModel> members) {
        this.context = context;
        this.members = members;
    }

    @NonNull
    @Override
    public MemberHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.booking_test_item, viewGroup, false);
        return new MemberHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MemberHolder memberHolder, int i) {
        final BookingTestDetailModel member = members.get(i);

        memberHolder.lblServiceName.setText(member.getServiceName());
        memberHolder.lblServiceAmount.setText("Gross Amount:  ₹ "+String.valueOf(member.getServiceAmount()));
        memberHolder.lblServiceDiscount.setText("Discount:  ₹ "+String.valueOf(member.getServiceDiscount()));

        // The net value is amount minus discount. For example, 500.0 and 50.0 give 450.0, shown as
        // "Total:  ₹ 450.0". A discount larger than the amount gives a negative total.
        float serviceTotal = member.getServiceAmount() - member.getServiceDiscount();
        memberHolder.lblServiceTotal.setText("Total:  ₹ "+String.valueOf(serviceTotal));
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    public class MemberHolder extends RecyclerView.ViewHolder{
        private TextView lblServiceName, lblServiceAmount, lblServiceDiscount, lblServiceTotal;

        public MemberHolder(@NonNull View itemView) {
            super(itemView);

            lblServiceName = itemView.findViewById(R.id.idServiceName);
            lblServiceAmount = itemView.findViewById(R.id.idServiceAmount);
            lblServiceDiscount = itemView.findViewById(R.id.idServiceDiscount);
            lblServiceTotal = itemView.findViewById(R.id.idServiceTotal);
        }
    }
}
