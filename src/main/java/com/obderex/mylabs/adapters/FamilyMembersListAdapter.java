/*
 * Lists family members as checkboxes labelled with their names. Checking one posts an
 * EventBusSelectBookingForModel carrying that member to the default EventBus, so a subscriber
 * learns who the booking is for. Unchecking posts nothing, and the adapter keeps no selection of
 * its own.
 */
package com.obderex.mylabs.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.obderex.mylabs.R;
import com.obderex.mylabs.model.EventBusSelectBookingForModel;
import com.obderex.mylabs.model.FamilyMemberModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FamilyMembersListAdapter extends RecyclerView.Adapter<FamilyMembersListAdapter.MemberHolder>{

    private Context context;
    private List<FamilyMemberModel> members;

    public FamilyMembersListAdapter(Context context, List<FamilyMemberModel> members) {
        this.context = context;
        this.members = members;
    }

    @NonNull
    @Override
    public MemberHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.family_item, viewGroup, false);
        return new MemberHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MemberHolder memberHolder, int i) {
        final FamilyMemberModel member = members.get(i);
        memberHolder.checkBox.setText(member.getName());

        // The listener is replaced on each bind, so a recycled checkbox reports the member of its
        // current row.
        memberHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only a change to checked posts. Several boxes can be checked at once, and each
                // check posts its own event.
                if(isChecked){
                    EventBus.getDefault().post(new EventBusSelectBookingForModel(member));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    public class MemberHolder extends RecyclerView.ViewHolder{
        private TextView memberName;
        private CheckBox checkBox;
        public MemberHolder(@NonNull View itemView) {
            super(itemView);

            // The checkbox itself shows the name, so no separate name label is looked up.
            checkBox = itemView.findViewById(R.id.idCheckBox);
        }
    }
}
