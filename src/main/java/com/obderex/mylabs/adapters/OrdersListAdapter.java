/*
 * Lists bookings in a RecyclerView, each row showing the booking id and service name, with a
 * button that opens OrderDetailsActivity for that booking. The adapter keeps the caller's list as
 * given and never changes it, so the caller must call a notify method after editing it.
 */
package com.obderex.mylabs.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.obderex.mylabs.R;
import com.obderex.mylabs.activities.OrderDetailsActivity;
import com.obderex.mylabs.model.OrderDetailModel;

import java.util.List;

public class OrdersListAdapter extends RecyclerView.Adapter<OrdersListAdapter.OrderHolder> {
    private Activity context;
    private List<OrderDetailModel> orderDetailModels;

    public OrdersListAdapter(Activity context, List<OrderDetailModel> orderDetailModels) {
        this.context = context;
        this.orderDetailModels = orderDetailModels;
    }

    @NonNull
    @Override
    public OrderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_item, parent, false);
        return new OrderHolder(view);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@NonNull OrderHolder holder, int position) {
       final OrderDetailModel  orderDetailModel = orderDetailModels.get(position);
        // No separator is added, so resId 42 shows as "Booking Id42".
        holder.lblOrderId.setText("Booking Id"+ orderDetailModel.getResId());
        // Concatenating with an empty string turns the value into text, so a null service name
        // shows as "null".
        holder.lblServiceName.setText(""+ orderDetailModel.getServiceName());

        holder.btnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OrderDetailsActivity.class);
                // The extra key is "redId", and OrderDetailsActivity must read it under that exact
                // name.
                intent.putExtra("redId",orderDetailModel.getResId());
                Log.d("TEST", "onClick:resid "+orderDetailModel.getResId());
                // Started from the Activity passed in, so no new-task flag is needed.
                context.startActivity(intent);

            }
        });
    }

    @Override
    public int getItemCount() {
        return orderDetailModels.size();
    }

    public class OrderHolder extends RecyclerView.ViewHolder {
        private TextView lblServiceName;
        private TextView lblOrderId;
        private Button btnView;
        public OrderHolder(View itemView) {
            super(itemView);
            lblServiceName = (TextView) itemView.findViewById(R.id.idBookingName);
            lblOrderId = (TextView) itemView.findViewById(R.id.idBookingId);
            btnView = (Button) itemView.findViewById(R.id.idBtnView);

        }
    }
}
