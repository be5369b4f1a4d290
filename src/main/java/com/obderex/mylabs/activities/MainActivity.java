/*
 * Sets up the home screen: a ViewPager showing three banner drawables, and a click handler on each
 * menu button. Two buttons open the city list with a flag that is true for booking tests and false
 * for health packages, and each of the other buttons opens one fixed screen. Logout clears the
 * stored session, opens the login screen and finishes this one.
 */
package com.obderex.mylabs.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.obderex.mylabs.R;
import com.obderex.mylabs.adapters.SlidingImageAdapter;
import com.obderex.mylabs.app.AppController;
import com.obderex.mylabs.helper.PrefManager;

/**
 * Home screen: a banner of images and the menu of the app's screens, with Logout.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * The banners appear in the order of this array, which SlidingImageAdapter receives as it is.
     */
    private static final int[] BANNER_IMAGES = {R.drawable.banner_1, R.drawable.banner_2, R.drawable.banner_3};

    private Toolbar toolbar;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("MyLabs");

        viewPager = findViewById(R.id.pager);
        viewPager.setAdapter(new SlidingImageAdapter(MainActivity.this, BANNER_IMAGES));

        // Both buttons open CityListActivity, and only the isFromBookTest extra tells the two
        // flows apart.
        openCityListOnClick(R.id.idBtnBookTest, true);
        openCityListOnClick(R.id.idBtnHealthPackages, false);
        openOnClick(R.id.idBtnFamilyMembers, FamilyMembersListActivity.class);
        openOnClick(R.id.idBtnMyOrders, MyOrdersActivity.class);
        openOnClick(R.id.idBtnReports, ReportsListMemberActivity.class);
        openOnClick(R.id.idBtnAboutUs, AboutUsActivity.class);
        openOnClick(R.id.idBtnContactUs, ContactUsActivity.class);
        openOnClick(R.id.idBtnReachUs, ReachUsActivity.class);

        findViewById(R.id.idBtnLogout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The session is cleared before the login screen starts, and finish drops this
                // screen so Back cannot return to it after logout.
                new PrefManager(AppController.getInstance().getApplicationContext()).clearSession();
                startActivity(new Intent(MainActivity.this, LoginActivity.class));
                finish();
            }
        });
    }

    /**
     * isFromBookTest is final so the listener can capture it; each button gets its own listener
     * holding its own value.
     */
    private void openCityListOnClick(int buttonId, final boolean isFromBookTest) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, CityListActivity.class);
                intent.putExtra("isFromBookTest", isFromBookTest);
                startActivity(intent);
            }
        });
    }

    /**
     * A new Intent without extras is created on every tap.
     */
    private void openOnClick(int buttonId, final Class<?> screen) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, screen));
            }
        });
    }
}
