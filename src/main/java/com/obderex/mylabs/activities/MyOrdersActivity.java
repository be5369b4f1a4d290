/*
 * Shows the signed-in user and their family members as a list for the orders flow. onCreate sets
 * up the toolbar, the RecyclerView and a FamilyMemberAdapter over one shared ArrayList, then loads
 * the stored User. If a connection is reported, it sends a GetFamilyDetails SOAP request keyed by
 * the user's register id. The parsed reply comes back through callBack, which appends rows to that
 * same list and then notifies the adapter. The adapter must therefore wrap this list before the
 * request starts. With no connection, only a toast is shown and the list stays empty.
 */
package com.obderex.mylabs.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.obderex.mylabs.R;
import com.obderex.mylabs.adapters.FamilyMemberAdapter;
import com.obderex.mylabs.app.AppController;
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

public class MyOrdersActivity extends AppCompatActivity implements ServerCallBack {
    /**
     * Backing list, shared by reference with the adapter; callBack appends to it, and the adapter
     * only shows the new rows after notifyDataSetChanged.
     */
    private ArrayList<FamilyMemberModel> familyMemberModelArrayList;
    private RecyclerView recyclerView;
    private FamilyMemberAdapter adapter;
    private XMLParser parser;
    private User user;
    private GetXMLTask xmlTask;
    private Toolbar toolbar;
    private TextView lblNodata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_orders);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        lblNodata = (TextView) findViewById(R.id.idNoData);
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.ic_back_arrow);
        familyMemberModelArrayList = new ArrayList<>();
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // The adapter gets this list object itself, so rows that callBack adds later reach it
        // without passing a new list.
        adapter = new FamilyMemberAdapter(this, familyMemberModelArrayList);
        // Switches the adapter into its my-orders mode; what that changes is decided inside
        // FamilyMemberAdapter.
        adapter.setIsFromMyOdersList(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        parser = new XMLParser();
        PrefManager prefManager = new PrefManager(AppController.getInstance().getApplicationContext());
        // The user must be non-null here, because getFamilyMembers reads its register id when it
        // builds the request.
        user = prefManager.getUser();
        // The request is only sent when a connection is reported; otherwise the screen stays empty
        // apart from the toast.
        if (ConnectivityReceiver.isConnected()) {
            getFamilyMembers();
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

    private void getFamilyMembers() {
        // Builds the SOAP envelope by string concatenation and puts the register id in as element
        // text, e.g. register id 57 gives <registerID>57</registerID>.
        String param = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" +
                "<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">\n" +
                "  <soap:Body>\n" +
                "    <GetFamilyDetails xmlns=\"http://tempuri.org/\">\n" +
                "<registerID>" + user.getRegisterId() + "</registerID>\n" +
                "    </GetFamilyDetails>\n" +
                "  </soap:Body>\n" +
                "</soap:Envelope>";
        // Passing this activity as the ServerCallBack is what routes the parsed Document into
        // callBack.
        xmlTask = new GetXMLTask(this, parser, param, this);
        xmlTask.execute("https://admin.reports-service.example:85/Webservices/MobileAppServices.asmx?op=GetFamilyDetails");
    }

    @Override
    public void callBack(Document doc) {
        // Each FamilyRegistrationDetails element in the reply becomes one row after the Self row;
        // an empty NodeList leaves the Self row alone.
        NodeList nodeList = doc.getElementsByTagName("FamilyRegistrationDetails");
        // A made-up first row named Self with regId 0 stands for the user, and it is added before
        // any server rows so it comes first on the first reply.
        FamilyMemberModel familyMemberModel = new FamilyMemberModel();
        familyMemberModel.setName("Self");
        familyMemberModel.setRegId(0);
        familyMemberModelArrayList.add(familyMemberModel);
        for (int i = 0; i < nodeList.getLength(); i++) {
            FamilyMemberModel model = new FamilyMemberModel();
            Element element = (Element) nodeList.item(i);
            String name = parser.getValue(element, "Name");
            String relationId = parser.getValue(element, "relationId");
            String regId = parser.getValue(element, "regId");
            model.setName(name);
            // regId and relationId must be integer text, e.g. "12" becomes 12; Integer.parseInt
            // throws NumberFormatException on anything else and ends the loop.
            model.setRegId(Integer.parseInt(regId));
            model.setRelationId(Integer.parseInt(relationId));
            familyMemberModelArrayList.add(model);
        }
        // Switches between the list and the no-data label; notify is needed because rows were
        // added straight into the shared list.
        if (familyMemberModelArrayList.size() > 0) {
            adapter.notifyDataSetChanged();
            recyclerView.setVisibility(View.VISIBLE);
            lblNodata.setVisibility(View.GONE);
        } else {
            lblNodata.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }
}
