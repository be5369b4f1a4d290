package com.obderex.mylabs.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obderex.mylabs.R;
import com.obderex.mylabs.activities.BookingInfoActivity;
import com.obderex.mylabs.activities.OrdersListActivity;
import com.obderex.mylabs.model.BookingModel;

import java.util.List;

/**
 * Lists bookings in one of two modes chosen by isFromReports. In reports mode a row shows an order
 * header that opens OrdersListActivity. Otherwise it shows a booking row with a coloured status
 * that opens BookingInfoActivity.
 */
public class BookingListAdapter extends RecyclerView.Adapter<BookingListAdapter.MemberHolder>{

    private Activity context;
    private List<BookingModel> members;
    /**
     * Defaults to false, so rows use the booking layout unless setIsFromReports(true) is called
     * before binding.
     */
    private boolean isFromReports;

    String TAG = "BookingListAdapter";

    public BookingListAdapter(Activity context, List<BookingModel> members) {
        this.context = context;
        this.members = members;
    }

    @NonNull
    @Override
    public MemberHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.booking_item, viewGroup, false);
        return new MemberHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MemberHolder memberHolder, int i) {
        final BookingModel member = members.get(i);
        // Both branches send the booking id under the same "billId" extra; only the activity that
        // receives it differs.
        if(isFromReports){
            memberHolder.idOrderLayout.setVisibility(View.VISIBLE);

            memberHolder.lblOrderNumber.setText("Order No "+member.getBookingNumber());
            memberHolder.idOrderDate.setText(member.getBookingDate());

            // member is final, so the listener keeps the booking bound to this row at bind time.
            memberHolder.btnViewOrderDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d(TAG, "onClick:booking "+member.getBookingId());
                    Intent intent = new Intent(context, OrdersListActivity.class);
                    intent.putExtra("billId",member.getBookingId());
                    context.startActivity(intent);
                }
            });
        }else{
            memberHolder.idLayoutBooking.setVisibility(View.VISIBLE);

            // Matching is exact and case-sensitive. Only "Completed" and "Booked" get their own
            // colours, and any other text falls to the secondary text colour. A null status throws
            // here.
            if(member.getBookingStatus().equals("Completed")){
                memberHolder.lblBookingStatus.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
            }else if(member.getBookingStatus().equals("Booked")){
                memberHolder.lblBookingStatus.setTextColor(ContextCompat.getColor(context, R.color.dot_dark_screen4));
            }else{
                memberHolder.lblBookingStatus.setTextColor(ContextCompat.getColor(context, R.color.colorSecondaryText));
            }
            memberHolder.lblBookingStatus.setText(member.getBookingStatus());

            memberHolder.lblBookingDate.setText(member.getBookingDate());

            memberHolder.lblBookingNumber.setText("Booking No "+member.getBookingNumber());
            Log.d(TAG, "onBindViewHolder: Booking No "+member.getBookingNumber() );

            memberHolder.btnView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d(TAG, "onClick:booking "+member.getBookingId());
                    Intent intent = new Intent(context, BookingInfoActivity.class);
                    intent.putExtra("billId",member.getBookingId());
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    /**
     * The flag is read on every bind, so changing it affects rows only as they are bound again.
     */
    public void setIsFromReports(boolean flag){
        this.isFromReports = flag;
    }

    public class MemberHolder extends RecyclerView.ViewHolder{
        private TextView lblBookingNumber;
        private Button btnView;
        private LinearLayout idLayoutBooking,idOrderLayout;

        private TextView lblBookingDate,lblBookingStatus;
        private Button btnViewOrderDetails;

        private TextView lblOrderNumber, idOrderDate;

        public MemberHolder(@NonNull View itemView) {
            super(itemView);

            lblBookingNumber = itemView.findViewById(R.id.idBookingName);
            btnView = itemView.findViewById(R.id.idBtnView);
            idLayoutBooking = itemView.findViewById(R.id.idLayoutBooking);
            idOrderLayout = itemView.findViewById(R.id.idOrderLayout);

            lblBookingDate = itemView.findViewById(R.id.idBookingDate);
            lblBookingStatus = itemView.findViewById(R.id.idBookingStatus);
            btnViewOrderDetails = itemView.findViewById(R.id.idBtnViewOrderDetails);
            lblOrderNumber = itemView.findViewById(R.id.idOrderNumber);
            idOrderDate = itemView.findViewById(R.id.idOrderDate);

        }
    }
}
