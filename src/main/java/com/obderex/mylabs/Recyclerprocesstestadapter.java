/*
 * RecyclerView adapter that shows one custom_testbookingprocess row per string in the list it is
 * given. Rows are inflated in onCreateViewHolder and wrapped in a holder that keeps no view
 * references.
 */
package com.obderex.mylabs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class Recyclerprocesstestadapter extends RecyclerView.Adapter<Recyclerprocesstestadapter.MyviewHolder> {

    TextView tvcheckout,tvtotalprice;
    private Context context;
    private List<String> arraylist = new ArrayList<>();

    /**
     * The list is stored by reference, so changes made by the caller change the item count, and a
     * null list would fail in getItemCount.
     */
    public Recyclerprocesstestadapter(List<String> arraylist) {
        this.arraylist = arraylist;
    }



    @NonNull
    @Override
    public MyviewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflating against the parent gives the row the parent's layout params without attaching
        // it, since RecyclerView attaches it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_testbookingprocess, parent, false);
        return new MyviewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final MyviewHolder holder, final int position) {
    }

    @Override
    public int getItemCount() {
        return arraylist.size();
    }

    class MyviewHolder extends RecyclerView.ViewHolder {

        MyviewHolder(View itemView) {
            super(itemView);
        }
    }


}
