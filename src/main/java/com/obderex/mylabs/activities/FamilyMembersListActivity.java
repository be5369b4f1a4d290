/*
 * Shows the signed-in user's family members in a vertical list loaded from a SOAP service.
 * onCreate connects the RecyclerView to an adapter built over the same ArrayList that is filled
 * later. It reads the stored User from PrefManager and, when online, sends a GetFamilyDetails
 * request carrying that user's register ID. GetXMLTask gets this activity as its ServerCallBack,
 * so the parsed reply arrives in callBack. callBack turns each FamilyRegistrationDetails element
 * into a FamilyMemberModel, appends it and makes the adapter redraw. The add button opens
 * AddMemberActivity, and the toolbar arrow acts as Back.
 */
package com.obderex.mylabs.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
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
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class FamilyMembersListActivity extends AppCompatActivity implements ServerCallBack
{
    /**
     * The adapter is built over this same list in onCreate, and callBack appends to it in place,
     * so rows appear only while both refer to one list object.
     */
    private ArrayList<FamilyMemberModel> familyMemberModelArrayList;
    private RecyclerView recyclerView;
    private Button addMemberBtn;
    private Toolbar toolbar;
    private FamilyMemberAdapter adapter;
    private User user;
    private XMLParser parser;
    private GetXMLTask xmlTask;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_members);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // An empty title leaves only the back-arrow icon in the toolbar.
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.ic_back_arrow);

        familyMemberModelArrayList = new ArrayList<>();
        recyclerView =  (RecyclerView) findViewById(R.id.recyclerView);
        addMemberBtn = (Button) findViewById(R.id.idBtnMember);
        adapter = new FamilyMemberAdapter(this, familyMemberModelArrayList);
        adapter.setIsFromFamilyMember(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        // Both parser and user must be set before getFamilyMembers runs, because it reads
        // user.getRegisterId() and hands parser to the task.
        parser = new XMLParser();
        user = new PrefManager(AppController.getInstance().getApplicationContext())
                .getUser();

        // When offline, the user sees only a toast and the list stays empty; nothing here retries
        // once the connection returns.
        if(ConnectivityReceiver.isConnected())
        {
            getFamilyMembers();
        }
        else
        {
            Toast.makeText(AppController.getInstance().getApplicationContext(),
                    "Please check your internet connection",
                    Toast.LENGTH_SHORT).show();
        }

        addMemberBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                Intent addMemberIntent = new Intent(FamilyMembersListActivity.this, AddMemberActivity.class);
                startActivity(addMemberIntent);
            }
        });

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void getFamilyMembers()
    {

        // SOAP 1.1 envelope with the register ID written as plain text into the registerID
        // element; an ID of 42 becomes <registerID>42</registerID>.
        String soapRequest = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" +
                "<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">\n" +
                "  <soap:Body>\n" +
                "    <GetFamilyDetails xmlns=\"http://tempuri.org/\">\n" +
                "<registerID>"+ user.getRegisterId() +"</registerID>\n" +
                "    </GetFamilyDetails>\n" +
                "  </soap:Body>\n" +
                "</soap:Envelope>";

        // The activity is passed twice, once as the context and once as the ServerCallBack that
        // receives the parsed Document.
        xmlTask = new GetXMLTask(this, parser, soapRequest, this);
        xmlTask.execute("https://api.service-host.example:85/Webservices/MobileAppServices.asmx?op=GetFamilyDetails");
    }

    @Override
    public void callBack(Document response)
    {
        // Each call appends without clearing, so rows from an earlier response stay; a reply with
        // no matching elements leaves the list unchanged but still notifies the adapter.
        NodeList nList = response.getElementsByTagName("FamilyRegistrationDetails");

        for(int temp = 0; temp < nList.getLength(); temp++)
        {
            FamilyMemberModel familyMemberModel = new FamilyMemberModel();
            Node node = nList.item(temp);
            // getElementsByTagName returns only element nodes, so this cast holds for every item.
            Element element = (Element) node;
            String name = parser.getValue(element, "Name");
            // regId is converted to an int for the model, while relationId is kept as the raw
            // text.
            int registerId = Integer.parseInt(parser.getValue(element, "regId"));
            String relationType = parser.getValue(element, "relationId");

            familyMemberModel.setName(name);
            familyMemberModel.setRegId(registerId);
            familyMemberModel.setReationType(relationType);

            familyMemberModelArrayList.add(familyMemberModel);
        }

        // A single full refresh after the loop, instead of one notification per added row.
        adapter.notifyDataSetChanged();
    }
}
