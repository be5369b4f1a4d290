/*
 * Shows each BookingTestDetailModel as a row with its service name, gross amount, discount and a
 * total. The total is computed on each bind as amount minus discount. Amounts are printed after a
 * rupee sign through String.valueOf, with no rounding or grouping.
 */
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

public class BookingTestListAdapter extends RecyclerView.Adapter<BookingTestListAdapter.ServiceHolder>{

    private Activity context;
    private List<BookingTestDetailModel> services;

    public BookingTestListAdapter(Activity context, List<BookingTestDetailModel> services) {
        this.context = context;
        this.services = services;
    }

    @NonNull
    @Override
    public ServiceHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.booking_test_item, viewGroup, false);
        return new ServiceHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ServiceHolder serviceHolder, int i) {
        final BookingTestDetailModel service = services.get(i);

        serviceHolder.lblServiceName.setText(service.getServiceName());
        // String.valueOf prints the amount in Java's default form for its type, so a float 500
        // appears as "500.0".
        serviceHolder.lblServiceAmount.setText("Gross Amount:  ₹ "+String.valueOf(service.getServiceAmount()));
        serviceHolder.lblServiceDiscount.setText("Discount:  ₹ "+String.valueOf(service.getServiceDiscount()));

        // The total is not stored in the model. For example, amount 500 and discount 50 give
        // 450.0, and a discount larger than the amount gives a negative total.
        float serviceTotal = service.getServiceAmount() - service.getServiceDiscount();
        serviceHolder.lblServiceTotal.setText("Total:  ₹ "+String.valueOf(serviceTotal));
    }

    @Override
    public int getItemCount() {
        return services.size();
    }

    /**
     * Looks up the four labels once per inflated row, so binds only set text.
     */
    public class ServiceHolder extends RecyclerView.ViewHolder{
        private TextView lblServiceName, lblServiceAmount, lblServiceDiscount, lblServiceTotal;

        public ServiceHolder(@NonNull View itemView) {
            super(itemView);

            lblServiceName = itemView.findViewById(R.id.idServiceName);
            lblServiceAmount = itemView.findViewById(R.id.idServiceAmount);
            lblServiceDiscount = itemView.findViewById(R.id.idServiceDiscount);
            lblServiceTotal = itemView.findViewById(R.id.idServiceTotal);
        }
    }
}
