/*
 * Binds family members to rows of family_member_item, whose layout holds three sections: a plain
 * member view, a reports entry and an orders entry. The flags pick which section is made visible.
 * isFromFamilyMember wins over isFromMyOrders, and with neither set the reports section is shown.
 * Click listeners go on the reports layout, the profile image and the orders layout on every bind,
 * whatever the mode. Reports and image taps open ReportsBasedOnUserActivity with the member's name
 * and relation id; orders taps open MyOrdersListBasedOnFmailyMemberActivity with the relation id
 * only.
 */
package com.obderex.mylabs.adapters;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obderex.mylabs.R;
import com.obderex.mylabs.activities.MyOrdersListBasedOnFmailyMemberActivity;
import com.obderex.mylabs.activities.ReportsBasedOnUserActivity;
import com.obderex.mylabs.model.FamilyMemberModel;

import java.util.List;

public class FamilyMemberAdapter extends RecyclerView.Adapter<FamilyMemberAdapter.MemberHolder>{
    private Activity context;
    private List<FamilyMemberModel> members;
    /**
     * Both flags default to false, which selects the reports section.
     */
    private boolean isFromFamilyMember, isFromMyOrders;

    public FamilyMemberAdapter(Activity context, List<FamilyMemberModel> members) {
        this.context = context;
        this.members = members;
    }

    @NonNull
    @Override
    public MemberHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.family_member_item, viewGroup, false);
        return new MemberHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MemberHolder memberHolder, int i) {
        final FamilyMemberModel member = members.get(i);
        // The name is written to all three labels so that whichever section is visible shows it.
        memberHolder.memberName.setText(member.getName());
        memberHolder.lblReportMemberName.setText(member.getName());
        memberHolder.lblOrderMemberName.setText(member.getName());

        // For example, with both flags true only the member layout is made visible; the other
        // sections keep their earlier visibility.
        if(isFromFamilyMember){
            memberHolder.memberLayout.setVisibility(View.VISIBLE);
        }else
            if(isFromMyOrders){
            memberHolder.ordersMemberLayout.setVisibility(View.VISIBLE);
        }else{
            memberHolder.reportsLayout.setVisibility(View.VISIBLE);
        }

        memberHolder.reportsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ReportsBasedOnUserActivity.class);
                intent.putExtra("memberName" , member.getName());
                intent.putExtra("memberId", member.getRelationId());
                context.startActivity(intent);
            }
        });

        // The profile image sends the same extras as the reports layout, so either tap leads to
        // the same screen.
        memberHolder.imageProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ReportsBasedOnUserActivity.class);
                intent.putExtra("memberName" , member.getName());
                intent.putExtra("memberId", member.getRelationId());
                context.startActivity(intent);
            }
        });

        memberHolder.ordersMemberLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MyOrdersListBasedOnFmailyMemberActivity.class);
                // Only the relation id is passed here, unlike the reports screen, which also gets
                // the name.
                intent.putExtra("memberId", member.getRelationId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    public void setIsFromFamilyMember(boolean flag){
        this.isFromFamilyMember = flag;
    }

    /**
     * Only takes effect when isFromFamilyMember is false, since that flag is checked first in
     * onBindViewHolder.
     */
    public void setIsFromMyOdersList(boolean flag){
        this.isFromMyOrders = flag;
    }

    public class MemberHolder extends RecyclerView.ViewHolder{
        private TextView memberName, lblReportMemberName, lblOrderMemberName;
        private LinearLayout memberLayout, reportsLayout;
        private RelativeLayout ordersMemberLayout;
        private ImageView imageProfile;

        public MemberHolder(@NonNull View itemView) {
            super(itemView);

            memberName = itemView.findViewById(R.id.memberName);
            lblReportMemberName = itemView.findViewById(R.id.idName);
            lblOrderMemberName = itemView.findViewById(R.id.idNameProfile);
            memberLayout = itemView.findViewById(R.id.idMemberLayout);
            reportsLayout = itemView.findViewById(R.id.idReportLayout);
            ordersMemberLayout = itemView.findViewById(R.id.idOrdersMemberLayout);
            imageProfile = itemView.findViewById(R.id.memberPic);
        }
    }
}
