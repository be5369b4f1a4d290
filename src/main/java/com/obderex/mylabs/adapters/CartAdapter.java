/*
 * Lists the tests in a cart as rows showing name and price, each with a details button and a
 * remove button. Details builds a translucent Dialog filled from the same TestDetailsModel and
 * closed by its OK button. Remove leaves the list unchanged here. It posts an
 * EventBusRemoveProductFromCart with the row position to the default EventBus, so a subscriber has
 * to remove the item and refresh the adapter.
 */
package com.obderex.mylabs.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.obderex.mylabs.R;
import com.obderex.mylabs.model.EventBusRemoveProductFromCart;
import com.obderex.mylabs.model.TestDetailsModel;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class CartAdapter extends RecyclerView.Adapter<CartAdapter.CartHolder> {

    private Context context;
    /**
     * The caller's list object is held, so a removal made on that same list is reflected by
     * getItemCount once the adapter is notified.
     */
    private ArrayList<TestDetailsModel> cartTestDetailsModels;
    private Activity activity;
    private boolean isFromBookPackage;

    public CartAdapter(Context context, ArrayList<TestDetailsModel> cartTestDetailsModels, Activity activity) {
        this.context = context;
        this.cartTestDetailsModels = cartTestDetailsModels;
        this.activity = activity;
    }

    @NonNull
    @Override
    public CartHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cart_item, viewGroup, false);
        return new CartHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CartHolder cartHolder, final int i) {
        final TestDetailsModel testDetailsModel = cartTestDetailsModels.get(i);
        cartHolder.testHeading.setText(testDetailsModel.getTestName());
        cartHolder.actualFee.setText("\u20B9" + String.valueOf(testDetailsModel.getTestAmount()));

        cartHolder.btnDetails.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                // A new dialog is built on every tap, so it always shows the model's values at tap
                // time. Its theme makes it a title-less translucent window over the activity.
                final Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
                dialog.setContentView(R.layout.test_info_dialog);

                TextView testInfoTv = (TextView) dialog.findViewById(R.id.testInfoTv);
                TextView amount = (TextView) dialog.findViewById(R.id.amount);
                TextView testDesc = (TextView) dialog.findViewById(R.id.testDesc);

                TextView prerequisite = (TextView) dialog.findViewById(R.id.prerequisite);
                TextView availability = (TextView) dialog.findViewById(R.id.availability);

                testInfoTv.setText(testDetailsModel.getTestName());
                testDesc.setText(testDetailsModel.getTestDesc());
                prerequisite.setText(testDetailsModel.getPrerequisite());
                availability.setText(testDetailsModel.getAvailability());
                amount.setText("₹ "+String.valueOf(testDetailsModel.getTestAmount()));

                Button okBtn = (Button) dialog.findViewById(R.id.okBtn);
                okBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Close dialog
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });

        cartHolder.btnRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event carries the index captured at bind time, not the model, so the
                // subscriber must resolve it against the current list.
                EventBus.getDefault().post(new EventBusRemoveProductFromCart(i));
            }
        });
    }

    @Override
    public int getItemCount() {
        return cartTestDetailsModels.size();
    }

    /**
     * Returns the model at position i from the same list the rows are bound from; an index outside
     * 0 to size minus 1 throws.
     */
    public TestDetailsModel getItem(int i) {
        return cartTestDetailsModels.get(i);
    }

    public void setIsFromBookPackage(boolean flag){
        this.isFromBookPackage = flag;
    }

    public class CartHolder extends RecyclerView.ViewHolder {
        TextView testHeading;
        TextView actualFee;
        Button btnDetails, btnRemove;

        public CartHolder(@NonNull View itemView) {
            super(itemView);

            testHeading = itemView.findViewById(R.id.title);
            actualFee = itemView.findViewById(R.id.price);
            btnDetails = itemView.findViewById(R.id.idBtnDetails);
            btnRemove = itemView.findViewById(R.id.idBtnRemove);
        }
    }
}
