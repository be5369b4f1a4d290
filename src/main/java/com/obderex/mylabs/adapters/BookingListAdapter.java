/*
 * Binds a list of BookingModel entries to rows of booking_item, in one of two modes picked by
 * isFromReports. In report mode a row shows the order section with number and date, and its button
 * opens OrdersListActivity. Otherwise the row shows the booking section with a status coloured by
 * its text, and its button opens BookingInfoActivity. Both buttons pass the booking id under the
 * extra key "billId". The flag is read on every bind, so setIsFromReports should be called before
 * rows are bound; rows already bound keep their mode until they are bound again.
 */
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

public class BookingListAdapter extends RecyclerView.Adapter<BookingListAdapter.BookingHolder>{

    /**
     * An Activity rather than a plain Context, because it both resolves colours and starts the
     * next screen from the row buttons.
     */
    private Activity context;
    /**
     * The caller's list object is held as given, so later changes to it show up only after the
     * adapter is notified.
     */
    private List<BookingModel> bookings;
    /**
     * Defaults to false, so without a call to setIsFromReports every row uses the booking section.
     */
    private boolean isFromReports;

    String TAG = "BookingListAdapter";

    public BookingListAdapter(Activity context, List<BookingModel> bookings) {
        this.context = context;
        this.bookings = bookings;
    }

    @NonNull
    @Override
    public BookingHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.booking_item, viewGroup, false);
        return new BookingHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull BookingHolder bookingHolder, int i) {
        // Position i indexes the list directly and must stay below getItemCount.
        final BookingModel booking = bookings.get(i);
        // Only the section for the current mode is made visible here; the other section keeps
        // whatever visibility the layout or an earlier bind gave it.
        if(isFromReports){
            bookingHolder.idOrderLayout.setVisibility(View.VISIBLE);

            bookingHolder.lblOrderNumber.setText("Order No "+booking.getBookingNumber());
            bookingHolder.idOrderDate.setText(booking.getBookingDate());

            // booking is final, so the listener keeps the booking bound to this row at bind time.
            bookingHolder.btnViewOrderDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d(TAG, "onClick:booking "+booking.getBookingId());
                    Intent intent = new Intent(context, OrdersListActivity.class);
                    intent.putExtra("billId",booking.getBookingId());
                    context.startActivity(intent);
                }
            });
        }else{
            bookingHolder.idLayoutBooking.setVisibility(View.VISIBLE);

            // Status is matched by exact, case-sensitive text: "Completed" gets colorPrimaryDark,
            // "Booked" gets dot_dark_screen4, and anything else, such as "completed" or
            // "Cancelled", gets colorSecondaryText. A null status throws here.
            if(booking.getBookingStatus().equals("Completed")){
                bookingHolder.lblBookingStatus.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
            }else if(booking.getBookingStatus().equals("Booked")){
                bookingHolder.lblBookingStatus.setTextColor(ContextCompat.getColor(context, R.color.dot_dark_screen4));
            }else{
                bookingHolder.lblBookingStatus.setTextColor(ContextCompat.getColor(context, R.color.colorSecondaryText));
            }
            bookingHolder.lblBookingStatus.setText(booking.getBookingStatus());

            bookingHolder.lblBookingDate.setText(booking.getBookingDate());

            // For example, booking number 42 is shown as "Booking No 42".
            bookingHolder.lblBookingNumber.setText("Booking No "+booking.getBookingNumber());
            Log.d(TAG, "onBindViewHolder: Booking No "+booking.getBookingNumber() );

            bookingHolder.btnView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d(TAG, "onClick:booking "+booking.getBookingId());
                    Intent intent = new Intent(context, BookingInfoActivity.class);
                    intent.putExtra("billId",booking.getBookingId());
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the list, so an empty list shows no rows.
        return bookings.size();
    }

    public void setIsFromReports(boolean flag){
        this.isFromReports = flag;
    }

    /**
     * Looks up every view of both sections once per inflated row, so each bind only sets text,
     * colours, visibility and listeners.
     */
    public class BookingHolder extends RecyclerView.ViewHolder{
        private TextView lblBookingNumber;
        private Button btnView;
        private LinearLayout idLayoutBooking,idOrderLayout;

        private TextView lblBookingDate,lblBookingStatus;
        private Button btnViewOrderDetails;

        private TextView lblOrderNumber, idOrderDate;

        public BookingHolder(@NonNull View itemView) {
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
