/*
 * Displays a map with one marker at coordinates passed as string extras "lat" and "lon", labelled
 * with "location_detail" and headed by "module_name". onCreate parses the extras into fields and
 * asks the map fragment for its map. onMapReady then reads those fields to place the marker and
 * the camera. The back image and the system back key both go through moveToManagement, and the
 * navigation image hands the same coordinates to an external maps URL.
 */
package com.cylatec.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.cylatec.R;
import com.cylatec.manager.AppManager;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * This shows how to place a marker on a map.
 */
public class MapActivity extends FragmentActivity implements OnMapReadyCallback,
        GoogleMap.OnMarkerClickListener {

    private GoogleMap map;
    TextView txt_title_name;
    ImageView img_back, img_nav_map;
    /**
     * These start at 0.0 and stay there when an extra is missing or not numeric, so such input
     * puts the marker at latitude 0, longitude 0.
     */
    Double lat=0.0, lon=0.0;
    String location_detail = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        }

        Intent intent = getIntent();
        String latI = intent.getStringExtra("lat");
        String lonI = intent.getStringExtra("lon");
        String module_name = intent.getStringExtra("module_name");
        location_detail = "";
        if(intent.hasExtra("location_detail"))
            location_detail = intent.getStringExtra("location_detail");
        // Parsing happens only after AppManager.isNum accepts the text, so Double.parseDouble
        // never sees text that check rejects.
        if(AppManager.isNum(latI))
            lat = Double.parseDouble(latI);
        if(AppManager.isNum(lonI))
            lon = Double.parseDouble(lonI);
        img_back = (ImageView) findViewById(R.id.img_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveToManagement();
            }
        });
        img_nav_map = (ImageView) findViewById(R.id.img_nav_map);
        img_nav_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveToNavigation();
            }
        });
        txt_title_name = (TextView) findViewById(R.id.txt_title_name);
        txt_title_name.setText(module_name);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

        map = googleMap;
        LatLng wheregoogleladd = new LatLng(lat,lon);

        // showInfoWindow opens the marker's title bubble at once, so the location detail shows
        // without a tap.
        map.addMarker(new MarkerOptions().position(wheregoogleladd).title(location_detail)).showInfoWindow();
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(wheregoogleladd, 13));
        // Hides the map's own marker toolbar; the navigation image offers directions instead.
        map.getUiSettings().setMapToolbarEnabled(false);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {

        return false;
    }

    @Override
    public void onBackPressed() {
        moveToManagement();
    }

    /**
     * A non-empty "reference_id" extra opens the work-order details screen for that id, with the
     * work-order extras (management_type 0), before this activity finishes. A null or empty one
     * just finishes it.
     */
    private void moveToManagement(){
        String reference_id = getIntent().getStringExtra("reference_id");
        Intent intent;
        if(reference_id != null && !reference_id.isEmpty()){
            intent = new Intent(MapActivity.this, WorkOrderDetailsActivity.class);
            intent.putExtra("management_type", 0);
            intent.putExtra("_id", reference_id);
            intent.putExtra("history", "Workorders");
            intent.putExtra("module", "Workorder");
            intent.putExtra("model_name", "WorkOrder");
            startActivity(intent);
            finish();
        } else
            finish();
    }

    private void moveToNavigation(){
        // daddr takes the destination as "lat,lon" built from the parsed doubles, so 12.5 and 77.0
        // give daddr=12.5,77.0. Whichever app handles this view intent opens it.
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://maps.google.com/maps?daddr=" + lat +","+ lon));
        startActivity(intent);
    }
}
