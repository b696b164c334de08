/*
 * Opens a food-item helper, queries all food names, and binds each row's name and type columns to
 * the two text lines of a built-in list row. The same cursor is used again on a tap to read the
 * name at the tapped position. The cursor and the helper are closed when the activity is
 * destroyed.
 */
package com.ns.nutritionplus;

import android.app.ListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import com.ns.nutritionplus.database.FoodItemDBHelper;
import com.ns.nutritionplus.database.NutritionDBHelper;

/**
 * Main screen: lists every food item by name with its type, and opens the detail screen of the
 * tapped one.
 */
public class NutritionPlusActivity extends ListActivity {
	
	private FoodItemDBHelper foodData;
	Cursor cursor = null;
	
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the query, because foodData stays null until the helper is created and
        // opened.
        initiateDB();
        cursor = foodData.fetchAllFoodItemNames();
        startManagingCursor(cursor);
        setListAdapter(new SimpleCursorAdapter(this, android.R.layout.simple_list_item_2, cursor,
        		new String[] { NutritionDBHelper.COMMON_NAME, NutritionDBHelper.TYPE },
        		new int[] { android.R.id.text1, android.R.id.text2 }));
    }
    
    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
    	// The adapter's rows follow the cursor's order, so moving the cursor to the tapped
    	// position reads that row's name.
    	cursor.moveToPosition(position);
    	Intent intent = new Intent(this, FoodItemDetailActivity.class);
    	// The detail screen receives the food's name under the "item" key, not the row id.
    	intent.putExtra("item", cursor.getString(cursor.getColumnIndexOrThrow(NutritionDBHelper.COMMON_NAME)));
    	startActivity(intent);
    }
    
	private void initiateDB() {
		foodData = new FoodItemDBHelper();
		foodData.open(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	    if(cursor != null) {
	    	cursor.close();
	    }
	    
	    if(foodData != null) {
	    	foodData.close();
	    }
	}
}
