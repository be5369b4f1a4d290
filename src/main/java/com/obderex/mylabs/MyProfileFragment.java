/*
 * Fragment that shows the my-profile layout and adds no listeners of its own.
 */
package com.obderex.mylabs;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class MyProfileFragment extends Fragment {

    RelativeLayout my_profile_down;

    /**
     * container and savedInstanceState may be null, as annotated; inflating with attachToRoot
     * false accepts a null container.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_my_profile, container, false);
    }


}
