/*
 * Shows the signed-in user's family as a two-column grid of entries to choose reports for.
 * onCreate wires the RecyclerView to an empty list that the adapter shares, loads the stored user,
 * and sends a GetFamilyDetails request only when connected. GetXMLTask later hands the parsed
 * Document to callBack. callBack prepends a "Self" entry and appends one model per family record.
 * The list must be changed in place, because the adapter holds the same instance and only learns
 * of changes through notifyDataSetChanged.
 */
package com.obderex.mylabs.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Toast;

import com.obderex.mylabs.R;
import com.obderex.mylabs.adapters.FamilyMemberAdapter;
import com.obderex.mylabs.app.AppController;
import com.obderex.mylabs.custom.DividerItemDecoration;
import com.obderex.mylabs.helper.PrefManager;
import com.obderex.mylabs.interfaces.ServerCallBack;
import com.obderex.mylabs.model.FamilyMemberModel;
import com.obderex.mylabs.model.User;
import com.obderex.mylabs.receivers.ConnectivityReceiver;
import com.obderex.mylabs.servercalls.GetXMLTask;
import com.obderex.mylabs.servercalls.XMLParser;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ReportsListMemberActivity extends AppCompatActivity implements ServerCallBack {
    private Toolbar toolbar;
    private RecyclerView recyclerView;
    /**
     * This same instance is given to the adapter in onCreate, so the grid shows whatever this list
     * holds after the next notifyDataSetChanged.
     */
    private ArrayList<FamilyMemberModel> familyMemberModelArrayList;
    private FamilyMemberAdapter adapter;
    private GetXMLTask xmlTask;
    private XMLParser parser;
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reports);
        toolbar = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.recyclerView);
        toolbar.setTitle("Reports");
        toolbar.setNavigationIcon(R.drawable.ic_back_arrow);
        familyMemberModelArrayList = new ArrayList<>();
        adapter = new FamilyMemberAdapter(ReportsListMemberActivity.this, familyMemberModelArrayList);
        GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(10));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        parser = new XMLParser();
        // The user has to be loaded before getFamilyMembers runs, because the request body reads
        // its register id.
        user = new PrefManager(AppController.getInstance().getApplicationContext()).getUser();
        // When offline the grid stays empty, since nothing here retries once the connection
        // returns.
        if (ConnectivityReceiver.isConnected()) {
            getFamilyMembers();
        } else {
            Toast.makeText(AppController.getInstance().getApplicationContext(), "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Builds a SOAP envelope with the user's register id concatenated into the registerID element,
     * and starts GetXMLTask with it. This activity is passed as the ServerCallBack, so the
     * response arrives in callBack.
     */
    private void getFamilyMembers() {
        String soapReq = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" +
                "<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">\n" +
                "  <soap:Body>\n" +
                "    <GetFamilyDetails xmlns=\"http://tempuri.org/\">\n" +
                "<registerID>" + user.getRegisterId() + "</registerID>\n" +
                "    </GetFamilyDetails>\n" +
                "  </soap:Body>\n" +
                "</soap:Envelope>";
        String url = "https://admin.service.example:85/Webservices/MobileAppServices.asmx?op=GetFamilyDetails";
        xmlTask = new GetXMLTask(ReportsListMemberActivity.this, parser, soapReq, this);
        xmlTask.execute(url);
    }

    @Override
    public void callBack(Document doc) {
        // With zero matching elements the loop is skipped and the grid shows only the "Self"
        // entry.
        NodeList nodes = doc.getElementsByTagName("FamilyRegistrationDetails");
        // First entry stands for the logged-in user
        FamilyMemberModel selfModel = new FamilyMemberModel();
        selfModel.setName("Self");
        // Register id 0 marks the entry for the signed-in user, apart from the ids parsed from the
        // server records.
        selfModel.setRegId(0);
        familyMemberModelArrayList.add(selfModel);
        for (int i = 0; i < nodes.getLength(); i++) {
            FamilyMemberModel memberModel = new FamilyMemberModel();
            Element e = (Element) nodes.item(i);
            memberModel.setName(parser.getValue(e, "Name"));
            // Integer.parseInt throws NumberFormatException if regId or relationId is missing or
            // not numeric, and no entry added after that point reaches the adapter.
            memberModel.setRegId(Integer.parseInt(parser.getValue(e, "regId")));
            memberModel.setRelationId(Integer.parseInt(parser.getValue(e, "relationId")));
            familyMemberModelArrayList.add(memberModel);
        }
        // Needed because the adapter was built on this same list and is not told of the additions
        // otherwise.
        adapter.notifyDataSetChanged();

    }
}
