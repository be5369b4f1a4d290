/*
 * A contact screen that turns taps on the two phone labels and the social icons into outgoing
 * intents: a dialer, a browser page, a mail draft, a WhatsApp chat and a LinkedIn profile.
 * onCreate looks up the views and attaches one listener to each. openWhatsApp and openLinkedInPage
 * build the app-specific intents. getFacebookPageURL and appInstalledOrNot are static helpers that
 * choose a link based on whether a package is present.
 */
package com.obderex.mylabs.activities;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.telephony.PhoneNumberUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obderex.mylabs.R;

import java.util.List;

public class ContactUsActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private TextView lblPhoneOne, lblPhoneTwo;
    private ImageView img_fb, img_whats, img_twit, img_linkedin, img_google;

    public static String FACEBOOK_URL = "https://www.facebook.com/100000000000001";
    public static String FACEBOOK_PAGE_ID = "100000000000001";
    public static String linked_url = "10000001";

    /**
     * The annotation only informs lint; nothing here checks the API level at runtime.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Contact us");
        toolbar.setNavigationIcon(R.drawable.ic_back_arrow);

        lblPhoneOne = (TextView) findViewById(R.id.idPhone1);
        lblPhoneTwo = (TextView) findViewById(R.id.idPhone2);
        img_fb=(ImageView) findViewById(R.id.img_fb);
        img_twit=(ImageView) findViewById(R.id.img_twit);
        img_whats=(ImageView) findViewById(R.id.img_whats);
        img_google=(ImageView) findViewById(R.id.img_google);
        img_linkedin=(ImageView) findViewById(R.id.img_linkedin);


        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });

        lblPhoneOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // ACTION_VIEW with a tel: URI opens the dialer with the number filled in rather
                // than placing the call, so no call permission is needed.
                Intent callIntent = new Intent(Intent.ACTION_VIEW);
                callIntent.setData(Uri.parse("tel:000-0000 0000"));
                startActivity(callIntent);
            }
        });

        lblPhoneTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent callIntent = new Intent(Intent.ACTION_VIEW);
                callIntent.setData(Uri.parse("tel:9000000001"));
                startActivity(callIntent);
            }
        });

        img_fb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(FACEBOOK_URL)));
            }
        });

        img_twit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        img_whats.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                openWhatsApp("910000000002");

            }
        });
        img_google.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The subject and body parameters are empty, so the mail draft opens with only the
                // recipient set.
                Intent Email = new Intent(Intent.ACTION_VIEW);
                Email.setData(Uri.parse("mailto:support@contact.example?subject=" + "" + "&body=" + ""));
                startActivity(Email);
            }
        });
        img_linkedin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLinkedInPage(linked_url);
            }
        });
    }

    /**
     * Removes spaces and plus signs, then lets stripSeparators drop any remaining non-dialable
     * characters, and appends the WhatsApp user suffix to form the jid extra. The intent targets
     * the conversation activity by component. If that component is absent, startActivity throws,
     * the error is only logged, and the tap has no visible effect.
     */
    private void openWhatsApp(String smsNumber){

        try
        {
            String sanitizePhoneNumber = smsNumber.replace(" ","").replace("+","");
            Intent sendIntent = new Intent(Intent.ACTION_MAIN);
            sendIntent.setComponent(new ComponentName("com.whatsapp", "com.whatsapp.Conversation"));
            sendIntent.putExtra("jid", PhoneNumberUtils.stripSeparators(sanitizePhoneNumber)+"@s.whatsapp.net");
            startActivity(sendIntent);
        }
        catch(Exception e)
        {
            Log.e("Test", "ERROR_OPEN_MESSANGER"+e.toString());
        }
    }

    /**
     * Builds a linkedin: URI with userName and asks the PackageManager whether any activity
     * handles it. The web fallback is a fixed address and does not include userName.
     */
    public void openLinkedInPage(String userName){

        Intent intent      = new Intent(Intent.ACTION_VIEW, Uri.parse("linkedin://add/%@" + userName));
        PackageManager pm  = getPackageManager();
        List <ResolveInfo> activitiesList = pm.queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        // Fall back to the web profile when no app can handle the link
        if (activitiesList.isEmpty())  {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.linkedin.com/in/sample-member-10000001"));
        }
        startActivity(intent);
    }

    public static String getFacebookPageURL(Context context) {
        if (appInstalledOrNot(context, "https://www.facebook.com")) {
            return "fb://page/100000000000001";
        }
        return "MyFacebookPage";
    }

    /**
     * The uri argument is used as a package name: getPackageInfo throws NameNotFoundException when
     * no installed package has that name, which maps to false.
     */
    private static boolean appInstalledOrNot(Context ctx , String uri)
    {
        PackageManager pm = ctx.getPackageManager();
        boolean app_installed;
        try
        {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            app_installed = false;
        }
        return app_installed ;
    }
}
