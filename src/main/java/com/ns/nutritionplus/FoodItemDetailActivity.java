/*
 * Shows the stored details of one food item, looked up by the name passed in the launching
 * intent's "item" extra. onCreate opens a database helper, fetches the matching rows and copies
 * sixteen columns into the layout's text views. The cursor and helper are kept in fields so that
 * onDestroy can close them.
 */
package com.ns.nutritionplus;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.ns.nutritionplus.database.FoodItemDBHelper;

import java.util.ArrayList;

public class FoodItemDetailActivity extends Activity {
	
	private TextView nameView = null;
	
	private TextView detailView2 = null;
	private TextView detailView4 = null;
	private TextView detailView6 = null;
	private TextView detailView8 = null;
	private TextView detailView10 = null;
	private TextView detailView12 = null;
	private TextView detailView14 = null;
	private TextView detailView16 = null;
	private TextView detailView18 = null;
	private TextView detailView20 = null;
	private TextView detailView22 = null;
	private TextView detailView24 = null;
	private TextView detailView26 = null;
	private TextView detailView28 = null;
	private TextView detailView30 = null;
	private TextView detailView32 = null;
	private FoodItemDBHelper foodData;
	private ListView listViewImages;
	private ArrayList<Object> listImages;
	private String name = null;
	
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fooditemdetail);
        // If the extra is missing, name is null, and that null goes to both the title view and the
        // lookup.
        name = getIntent().getStringExtra("item");
        System.out.println(name);
        nameView = findViewById(R.id.textView0);
        nameView.setText(name);
        nameView.setTextColor(Color.WHITE);
        initiateDB();
        // Needs initiateDB to have run first, since foodData is only assigned there.
        cursor = foodData.fetchFoodItemDetailsByName(name);
        startManagingCursor(cursor);
        // fill the detail fields from columns 2..17 of the matching row
        while(cursor.moveToNext()) {
        	// Column n goes to textView(2n-2): column 3 fills textView4 and column 17 fills
        	// textView32, while columns 0 and 1 are not shown. Each row overwrites the same views,
        	// so with several matches the last row's values remain, and with no match the views
        	// keep their layout text.
        	detailView2 = findViewById(R.id.textView2);
        	detailView2.setText(cursor.getString(2));
        	detailView4 = findViewById(R.id.textView4);
        	detailView4.setText(cursor.getString(3));
        	detailView6 = findViewById(R.id.textView6);
        	detailView6.setText(cursor.getString(4));
        	detailView8 = findViewById(R.id.textView8);
        	detailView8.setText(cursor.getString(5));
        	detailView10 = findViewById(R.id.textView10);
        	detailView10.setText(cursor.getString(6));
        	detailView12 = findViewById(R.id.textView12);
        	detailView12.setText(cursor.getString(7));
        	detailView14 = findViewById(R.id.textView14);
        	detailView14.setText(cursor.getString(8));
        	detailView16 = findViewById(R.id.textView16);
        	detailView16.setText(cursor.getString(9));
        	detailView18 = findViewById(R.id.textView18);
        	detailView18.setText(cursor.getString(10));
        	detailView20 = findViewById(R.id.textView20);
        	detailView20.setText(cursor.getString(11));
        	detailView22 = findViewById(R.id.textView22);
        	detailView22.setText(cursor.getString(12));
        	detailView24 = findViewById(R.id.textView24);
        	detailView24.setText(cursor.getString(13));
        	detailView26 = findViewById(R.id.textView26);
        	detailView26.setText(cursor.getString(14));
        	detailView28 = findViewById(R.id.textView28);
        	detailView28.setText(cursor.getString(15));
        	detailView30 = findViewById(R.id.textView30);
        	detailView30.setText(cursor.getString(16));
        	detailView32 = findViewById(R.id.textView32);
        	detailView32.setText(cursor.getString(17));
        }
    } 
    
    /**
     * Assigned in onCreate and read again in onDestroy.
     */
    Cursor cursor = null;
    
	/**
	 * Opens the helper with this activity as its context; the connection stays open until
	 * onDestroy.
	 */
	private void initiateDB() {
		foodData = new FoodItemDBHelper();
		foodData.open(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	    // The null checks cover a destroy that happens before onCreate reached the assignments.
	    if(cursor != null) {
	    	cursor.close();
	    }
	    
	    if(foodData != null) {
	    	foodData.close();
	    }
	}
}
