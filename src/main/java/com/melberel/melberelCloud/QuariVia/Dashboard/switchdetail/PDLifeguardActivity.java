/*
 * Shows a read-only table of a switch's ports with six labelled columns. The device detail JSON
 * and trunk list from the intent feed a PortDataHandler, whose total port count sets the number of
 * rows. Every cell is currently filled with an empty string before the rows are handed to
 * PDLifeguardAdapter. Back simply finishes, with no result set.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melberel.pelvato.R;
import com.evrencoskun.tableview.TableView;
import com.google.gson.Gson;
import com.lorsara.util.pelvato.model.NetworkDeviceSwitch;

import app.base.FragmentHostActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import my.util.PortDataHandler;

public class PDLifeguardActivity extends FragmentHostActivity
{

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pd_lifeguard);

        View toolbar = findViewById(R.id.toolbar);
        applyStatusBarPadding(toolbar, true);

        // back listener
        final View backButton = findViewById(R.id.cl_back);
        backButton.setOnClickListener(clickListener -> {
            finish();
        });

        //get intent params
        final Intent intent = getIntent();
        String jsonDeviceDetail = intent.getStringExtra("PARAMS_DEVICE_DETAIL");
        NetworkDeviceSwitch networkDeviceSwitch = new Gson().fromJson(jsonDeviceDetail, NetworkDeviceSwitch.class);
        // trunk
        List trunkList = new ArrayList<>((List) intent.getSerializableExtra("PARAM_TRUNK_LIST"));
        PortDataHandler portDataHandler = new PortDataHandler(networkDeviceSwitch);
        portDataHandler.setTrunk(trunkList);
        //Application of table data
        // Row header
        List<Integer> mRowHeaderList = new ArrayList<Integer>();
        // Rows are numbered from 1, so a 28-port switch gets headers 1 to 28.
        for (int i = 1 ; i <= portDataHandler.getTotalPortQuantity() ; ++i) {
            mRowHeaderList.add(i);
        }

        // Column header
        List<String> mColumnHeaderList = Arrays.asList(getString(R.string.State),
                getString(R.string.Mode),
                getString(R.string.Polling_Method),
                getString(R.string.MAC_Address),
                getString(R.string.Management_IP),
                getString(R.string.Action_Taken));


        // Cell
        List<List<String>> cellList = new ArrayList<>();
        int rowSize = mRowHeaderList.size();
        int columnSize = mColumnHeaderList.size();

        // Indices start at 1 to match the port ids and column cases; the port id is the row number
        // as a string.
        for (int i = 1; i <= rowSize; i++) {
            List<String> cellItemList = new ArrayList<>();

            for (int j = 1; j <= columnSize; j++) {
                // normal cell
                String portNum = String.valueOf(i);
                // the original data
                PortDataHandler.RegularPort port = (PortDataHandler.RegularPort) portDataHandler.getPortById(portNum);

                // The cases cover columns 1 to 6, matching the six headers; a seventh header would
                // get no cell, leaving its row short.
                switch (j) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    {
                        cellItemList.add("");
                        break;
                    }
                }// switch
            }//for

            cellList.add(cellItemList);
        }//for

        //set Table view
        TableView tableView = findViewById(R.id.table_view);
        PDLifeguardAdapter portGridAdapter = new PDLifeguardAdapter();
        tableView.setAdapter(portGridAdapter);

        //load data into table view
        portGridAdapter.setAllItems(mColumnHeaderList, mRowHeaderList, (List) cellList);
    }
}
