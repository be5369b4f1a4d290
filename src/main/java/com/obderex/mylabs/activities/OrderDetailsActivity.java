/*
 * Shows a single test result image. The result id comes from the intent extra "redId" (0 if
 * absent) and is sent in a GetResultImageData SOAP request. The text of the reply is treated as a
 * relative file path. When a path comes back, it is added to the upload base URL and Glide loads
 * it into the zoomable PhotoView; otherwise the no-data label takes its place. An anonymous
 * GetBookingListTask receives the parsed Document in its isCompleted override.
 */
package com.obderex.mylabs.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.obderex.mylabs.R;
import com.obderex.mylabs.app.AppController;
import com.obderex.mylabs.receivers.ConnectivityReceiver;
import com.obderex.mylabs.servercalls.GetBookingListTask;
import com.obderex.mylabs.servercalls.XMLParser;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class OrderDetailsActivity extends AppCompatActivity {
    private PhotoView idImagePath;
    /**
     * Set from the intent extra keyed "redId"; callers must use that exact key, or 0 is sent as
     * the ResultId.
     */
    private int resultId;
    private XMLParser parser;
    private Toolbar toolbar;
    private TextView lblNoData;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        lblNoData = (TextView) findViewById(R.id.idNoData);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Test Report Details");
        toolbar.setNavigationIcon(R.drawable.ic_back_arrow);
        parser = new XMLParser();
        resultId = getIntent().getIntExtra("redId", 0);
        idImagePath = (PhotoView) findViewById(R.id.idImagePath);
        if (ConnectivityReceiver.isConnected()) {
            getOrderDetails();
        } else {
            Toast.makeText(AppController.getInstance().getApplicationContext(), "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    private void getOrderDetails() {
        // The result id goes in as element text, e.g. 15 gives <ResultId>15</ResultId>.
        String param = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" +
                "<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">\n" +
                "  <soap:Body>\n" +
                "    <GetResultImageData xmlns=\"http://tempuri.org/\">\n" +
                "<ResultId>" + resultId + "</ResultId>\n" +
                "    </GetResultImageData>\n" +
                "  </soap:Body>\n" +
                "</soap:Envelope>";
        GetBookingListTask task = new GetBookingListTask(this, parser, param) {
            @Override
            public void isCompleted(Document doc) {
                // A null Document changes neither view, so both keep the visibility set in the
                // layout.
                if (doc != null) {
                    NodeList nodeList = doc.getElementsByTagName("GetResultImageDataResult");
                    // Only the first GetResultImageDataResult element is read; when there is none,
                    // item(0) returns null and the path becomes an empty string, which leads to
                    // the no-data branch.
                    Node node = nodeList.item(0);
                    String imagePath = node == null ? "" : node.getTextContent();
                    Log.d("TEst", "isCompleted: " + imagePath);
                    // TextUtils.isEmpty counts both null and empty text as no image; a path such
                    // as "r/15.jpg" is added straight after the base folder URL.
                    if (!TextUtils.isEmpty(imagePath)) {
                        String imageUrl = "https://admin.reports-service.example:85/LabModule/MobileAppUpload/" + imagePath;
                        // Glide gets the application context instead of the activity, so the load
                        // is not tied to this activity's lifecycle.
                        Glide.with(OrderDetailsActivity.this.getApplicationContext()).load(imageUrl).into(idImagePath);
                        idImagePath.setVisibility(View.VISIBLE);
                        lblNoData.setVisibility(View.GONE);
                    }else{
                        lblNoData.setVisibility(View.VISIBLE);
                        idImagePath.setVisibility(View.GONE);
                    }
                }
            }
        };
        task.execute("https://admin.reports-service.example:85/Webservices/MobileAppServices.asmx?op=GetResultImageData");
    }
}
