/*
 * Shows an asset's spending over a run of years as a line, bar or pie chart, next to its name,
 * type, picture and warranty icon. onCreate parses the comma-separated "year" and "cost" extras
 * into the years and costs lists, and the five year labels, five cost labels and every chart
 * builder then read those lists by position, so the two lists must line up index for index. It
 * then loads the thumbnail and wires the picture to a larger view and the warranty icon to the
 * warranty screen. Three icons each show one chart layout, hide the other two and rebuild that
 * chart. The line chart is drawn once at startup.
 */
package com.cylatec.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cylatec.R;
import com.cylatec.dialogues.LargeImageDialogue;
import com.cylatec.manager.AppManager;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.StringTokenizer;

public class DmtChartActivity extends AppCompatActivity {

    Intent intent;

    String id_user,
            id_location,
            ast_id,
            asset_id,
            name,
            serial,
            type,
            area,
            area_type_id,
            geo_len,
            lat,
            lan,
            alt,
            asset_type_id,
            acc,
            ast_ws,
            image,
            tag,
            manufacturer,
            manufacturer_id,
            model,
            ast_type,
            ast_name,
            condition;

    ProgressBar progressBarImage;

    TextView txt_name,
            txt_type,
            txt_totalSpend;

    TextView txt_y1,
            txt_y2,
            txt_y3,
            txt_y4,
            txt_y5;

    float v_1 = 15f ,v_2 = 20f,v_3 = 30f, v_4 = 10f ,  v_5 = 25f;

    TextView txt_c1,
            txt_c2,
            txt_c3,
            txt_c4,
            txt_c5;

    TextView txt_an;

    ImageView img_asset,
                img_line,
                img_bar,
                img_pi,
                img_back,
                img_pws;
    private LineChart lineChart;
    protected BarChart barChart;
    private PieChart piChart;

    LinearLayout lyt_line,
                lyt_bar,
                lyt_pi;

    String ast_large,
            ast_thumb;

    /**
     * location_id stays "na" when the launching intent carries no location, and that value is
     * still forwarded to the warranty screen.
     */
    String pictures,location_id = "na";

    int waranty;

    int[] COLORS = new int[]{R.color.bar_cost, R.color.blueCylatec};

    /**
     * Filled once in onCreate and only read afterwards, so tapping a chart icon again redraws the
     * same data.
     */
    ArrayList<String> years = new ArrayList<String>();
    ArrayList<Float> costs = new ArrayList<Float>();



    /**
     * Returns value as a percentage of total; for example 15 of 60 gives 15 / 60 * 100 = 25. A
     * zero total yields infinity or NaN under float rules rather than an exception.
     */
    private Float getPiPercent(Float value, Float total) {
        return (value / total * 100);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dmt_chart);

        intent = getIntent();



        String year = intent.getStringExtra("year");
        String cost = intent.getStringExtra("cost");

        // Both extras must be present. StringTokenizer skips empty fields, so "2019,,2020" yields
        // two years, not three.
        StringTokenizer yearTokens = new StringTokenizer(year, ",");
        while(yearTokens.hasMoreTokens()){

            years.add(yearTokens.nextToken());
        }

        StringTokenizer costTokens = new StringTokenizer(cost, ",");
        while(costTokens.hasMoreTokens()){

            // Each cost token must parse as a float, for example "1200.5"; any other text throws
            // here.
            costs.add(Float.parseFloat(costTokens.nextToken()));
        }




        txt_totalSpend = findViewById(R.id.txt_ts);
        txt_totalSpend.setVisibility(View.GONE);



        ast_id = intent.getStringExtra("asset_id");
        ast_name = intent.getStringExtra("name");
        ast_type = intent.getStringExtra("type");
        ast_ws = intent.getStringExtra("ws");
        ast_large = intent.getStringExtra("img_large");
        ast_thumb = intent.getStringExtra("img_thumb");
        if (intent.hasExtra("location_id"))
            location_id = intent.getStringExtra("location_id");

        img_back = findViewById(R.id.img_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        txt_name = findViewById(R.id.txt_name);
        txt_name.setText(ast_name);

        txt_type = findViewById(R.id.txt_type);
        txt_type.setText(getResources().getString(R.string.ast_hat)+" "+ast_type);

        img_asset = findViewById(R.id.img_large);
        // The image paths in the extras are relative and get the API host put in front; the inline
        // view uses the thumbnail.
        String asset_picture = "https://appapi.example/"+ast_thumb;
        progressBarImage = findViewById(R.id.asset_view_progress_bar_image);

        Picasso.get()
                .load(asset_picture)
                .into(img_asset, new Callback() {
                    @Override
                    public void onSuccess() {

                        // The progress bar is hidden on both outcomes, so it never stays spinning
                        // after the load ends.
                        progressBarImage.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Exception e) {

                        // On a failed load a bundled default picture takes the thumbnail's place.
                        img_asset.setImageDrawable(getResources().getDrawable(R.drawable.img_default_large));
                        progressBarImage.setVisibility(View.GONE);
                    }
                });

        img_asset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String l_url = "https://appapi.example/"+ast_large;
                String t_url = "https://appapi.example/"+ast_thumb;
                // The dialog gets both the large and the thumbnail URL.
                LargeImageDialogue imgLarge = new LargeImageDialogue(DmtChartActivity.this, l_url,t_url);
                imgLarge.show();
            }
        });

        img_pws = findViewById(R.id.img_warranty);
        //setting the waranty image
        img_pws.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(DmtChartActivity.this, AssetWarranty.class);

                // Forwards the same asset extras this screen received, plus location_id (possibly
                // "na"), so the warranty screen opens on the same asset.
                intent.putExtra("name", ast_name);
                intent.putExtra("type", ast_type);
                intent.putExtra("asset_id", ast_id );
                intent.putExtra("ws",ast_ws);
                intent.putExtra("img_large",ast_large);
                intent.putExtra("img_thumb",ast_thumb);
                intent.putExtra("location_id",location_id);


                startActivity(intent);
            }
        });
        // A "ws" extra of exactly "0" (ignoring case) picks img_nuw, and any other value picks
        // img_uw; the extra must be present.
        if(ast_ws.equalsIgnoreCase("0")){

            img_pws.setImageResource(R.drawable.img_nuw);
        }else{

            img_pws.setImageResource(R.drawable.img_uw);
        }

        //Cost
        txt_c1 = findViewById(R.id.txt_c1);
        txt_c2 = findViewById(R.id.txt_c2);
        txt_c3 = findViewById(R.id.txt_c3);
        txt_c4 = findViewById(R.id.txt_c4);
        txt_c5 = findViewById(R.id.txt_c5);


        // When any cost is present, five positions are read, so a non-empty list needs at least
        // five values. With no costs, the labels keep their layout text. Each float is turned into
        // a string before formatting, so 1200f reaches convertToDecimal as "1200.0".
        if(costs.size() > 0) {

            txt_c1.setText(AppManager.convertToDecimal(""+String.valueOf(costs.get(0))));
            txt_c2.setText(AppManager.convertToDecimal(""+String.valueOf(costs.get(1))));
            txt_c3.setText(AppManager.convertToDecimal(""+String.valueOf(costs.get(2))));
            txt_c4.setText(AppManager.convertToDecimal(""+String.valueOf(costs.get(3))));
            txt_c5.setText(AppManager.convertToDecimal(""+String.valueOf(costs.get(4))));
        }

        //Years
        txt_y1 = findViewById(R.id.txt_y1);
        txt_y2 = findViewById(R.id.txt_y2);
        txt_y3 = findViewById(R.id.txt_y3);
        txt_y4 = findViewById(R.id.txt_y4);
        txt_y5 = findViewById(R.id.txt_y5);

        // The same five-entry rule holds for years: an empty list leaves the labels untouched, and
        // a non-empty one must hold at least five.
        if(years.size() > 0) {

            txt_y1.setText(String.format("%s", years.get(0)));
            txt_y2.setText(String.format("%s", years.get(1)));
            txt_y3.setText(String.format("%s", years.get(2)));
            txt_y4.setText(String.format("%s", years.get(3)));
            txt_y5.setText(String.format("%s", years.get(4)));
        }

        //Charts

        lyt_line = findViewById(R.id.lyt_line);
        lyt_bar = findViewById(R.id.lyt_bar);
        lyt_pi = findViewById(R.id.lyt_pi);

        img_line = findViewById(R.id.img_line);
        img_line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each icon shows only its own layout and rebuilds its chart, so the animation
                // replays on every tap.
                lyt_line.setVisibility(View.VISIBLE);
                lyt_bar.setVisibility(View.GONE);
                lyt_pi.setVisibility(View.GONE);

                lineChart();
            }
        });

        img_bar = findViewById(R.id.img_bar);
        img_bar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lyt_bar.setVisibility(View.VISIBLE);
                lyt_line.setVisibility(View.GONE);
                lyt_pi.setVisibility(View.GONE);

                BarChart();
            }
        });

        img_pi = findViewById(R.id.img_pi);
        img_pi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lyt_pi.setVisibility(View.VISIBLE);
                lyt_bar.setVisibility(View.GONE);
                lyt_line.setVisibility(View.GONE);

                PiChart();
            }
        });

        //Calling the Line Chart by default
        lineChart();














    }

    //Setting up the Line Chart View

    private void lineChart(){

        //Initialize The View
        lineChart = (LineChart) findViewById(R.id.line_chart);
        // An empty description keeps the chart's default caption text from showing.
        lineChart.setDescription("");

        //Feeding the Data

        ArrayList<Entry> entries = new ArrayList<>();

        if(costs.size()>0) {

            // Entry takes the value and then the x index; indexes 0 to 4 pair each cost with the
            // label at the same position in labels below.
            entries.add(new Entry(costs.get(0), 0));
            entries.add(new Entry(costs.get(1), 1));
            entries.add(new Entry(costs.get(2), 2));
            entries.add(new Entry(costs.get(3), 3));
            entries.add(new Entry(costs.get(4), 4));
        }

        LineDataSet dataSet = new LineDataSet(entries, "Cost");
        ArrayList<String> labels = new ArrayList<String>();

        if(years.size()>0) {

            labels.add(""+years.get(0));
            labels.add(""+years.get(1));
            labels.add(""+years.get(2));
            labels.add(""+years.get(3));
            labels.add(""+years.get(4));
        }

        // The labels list gives the x-axis values, so it must have an entry for every x index used
        // by the data set.
        LineData lineData = new LineData(labels, dataSet);
        dataSet.setColor(getResources().getColor(R.color.bar_cost));
        // Smooths the line into curves and fills the area under it; the colour comes from
        // bar_cost, so the line and bar charts match.
        dataSet.setDrawCubic(true);
        dataSet.setDrawFilled(true);

        lineChart.setData(lineData);
        // Grows the data up the y axis over 2000 ms each time the chart is rebuilt.
        lineChart.animateY(2000);
    }

    //Setting up the Pi Chart View

    private void PiChart(){
        piChart = (PieChart) findViewById(R.id.pi_chart);
        piChart.setDescription("");

        //Feeding the Data

        ArrayList<Entry> entries = new ArrayList<>();


        String str = "No Cost Available";
        ArrayList<String> labels = new ArrayList<String>();

            // The pie reads up to five costs and their years, stopping early if fewer costs exist.
            for (int i = 0; i < 5 && i < costs.size(); i++) {
                if(costs.get(i) != 0) {

                    // The entry takes the index of its label, so skipped years do not shift it.
                    entries.add(new Entry(costs.get(i), entries.size()));
                    // The year is taken at the same position as the cost, so years needs an entry
                    // for every cost index the loop reaches.
                    labels.add("" + years.get(i));
                    // The legend label switches to "Cost" as soon as one cost is kept.
                    str = "Cost";
                }
            }


        // When no cost is kept, the data set is empty and the placeholder text becomes its legend
        // label.
        PieDataSet dataSet = new PieDataSet(entries, str);
        PieData pieData = new PieData(labels, dataSet);
        // The library's colourful palette gives successive slices different colours.
        dataSet.setColors(ColorTemplate.COLORFUL_COLORS );

        piChart.setDescription("");
        piChart.setData(pieData);
        piChart.animateY(2000);

        // The text still holds the placeholder only when no cost was above zero. INVISIBLE keeps
        // the chart's space in the layout.
        if(str.equalsIgnoreCase("No Cost Available")){

            piChart.setVisibility(View.INVISIBLE);
        }
    }

    //Setting up the Bar Chart


    private  void BarChart(){


        barChart = (BarChart) findViewById(R.id.bar_chart);
        barChart.setDescription("");

        //Feeding the Data
        ArrayList<BarEntry> entries = new ArrayList<>();

        if(costs.size() > 0) {

            // Same pairing as the line chart: bars sit at x indexes 0 to 4, each under the year
            // with the same index.
            entries.add(new BarEntry(costs.get(0), 0));
            entries.add(new BarEntry(costs.get(1), 1));
            entries.add(new BarEntry(costs.get(2), 2));
            entries.add(new BarEntry(costs.get(3), 3));
            entries.add(new BarEntry(costs.get(4), 4));
        }
        BarDataSet dataSet = new BarDataSet(entries, "Cost");
        dataSet.setColor(getResources().getColor(R.color.bar_cost));

        ArrayList<String> labels = new ArrayList<String>();
        if(years.size() > 0) {

            labels.add(""+years.get(0));
            labels.add(""+years.get(1));
            labels.add(""+years.get(2));
            labels.add(""+years.get(3));
            labels.add(""+years.get(4));
        }

        // The labels become the x-axis values for the five bars.
        BarData data = new BarData(labels, dataSet);

        barChart.setData(data);
        barChart.animateY(2000);
    }

    /**
     * Back closes the activity, the same as the header arrow.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
