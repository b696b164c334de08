/*
 * Robolectric test that checks the main list against the raw data file. Each data line's name and
 * type are joined with " / " and sorted, and they must match the adapter's rows in order. Clicking
 * row 3 must then start the detail screen with that row's name as the "item" extra.
 */
package com.ns.nutritionplus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.ns.nutritionplus.database.NutritionDBHelperTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NutritionPlusActivityTest {

	@Test
	public void listsEveryFoodByNameAndOpensTheTappedOne() throws Exception {
		NutritionPlusActivity activity = Robolectric.setupActivity(NutritionPlusActivity.class);
		List<String> foods = new ArrayList<>();
		for (String[] line : NutritionDBHelperTest.dataLines(activity)) {
			foods.add(line[0] + " / " + line[1]);
		}
		// Because the expected list is sorted, the test passes only if the list's query returns
		// rows in the same order that String sorting gives "name / type".
		Collections.sort(foods);
		ListAdapter adapter = activity.getListAdapter();
		List<String> listed = new ArrayList<>();
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, activity.getListView());
			listed.add(((TextView) row.findViewById(android.R.id.text1)).getText() + " / "
					+ ((TextView) row.findViewById(android.R.id.text2)).getText());
		}
		assertEquals(foods, listed);

		// Position 3 is the fourth row. Its id is taken from the adapter, so onListItemClick
		// receives the same id a real tap would pass.
		activity.getListView().performItemClick(null, 3, adapter.getItemId(3));
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(FoodItemDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(foods.get(3).split(" / ")[0], detail.getStringExtra("item"));
	}
}
