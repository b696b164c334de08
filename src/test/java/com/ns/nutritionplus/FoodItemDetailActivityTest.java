/*
 * Robolectric tests that start the detail screen with an "item" extra and then read its text
 * views. A known food must show its name and sixteen numeric values in a fixed order. An unknown
 * food must show its name and leave every value view reading "-".
 */
package com.ns.nutritionplus;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FoodItemDetailActivityTest {

	/**
	 * These are the value views in display order, so entry i is checked against entry i of the
	 * expected array in the first test.
	 */
	private static final int[] VALUE_VIEWS = { R.id.textView2, R.id.textView4, R.id.textView6,
			R.id.textView8, R.id.textView10, R.id.textView12, R.id.textView14, R.id.textView16,
			R.id.textView18, R.id.textView20, R.id.textView22, R.id.textView24, R.id.textView26,
			R.id.textView28, R.id.textView30, R.id.textView32 };

	private Activity show(String item) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FoodItemDetailActivity.class)
				.putExtra("item", item);
		// setup() drives the activity through create, start and resume, so the views are filled
		// before they are read.
		return Robolectric.buildActivity(FoodItemDetailActivity.class, intent).setup().get();
	}

	private String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTheNamedFoodsValuesInQueryOrder() {
		// Guava's energy, protein, fat, minerals, fiber, carbohydrates, calcium, phosphorus, iron,
		// carotene, thiamine, riboflavin, niacin, B6, total folic acid and vitamin C
		double[] expected = { 51, 0.9, 0.3, 0.7, 5.2, 11.2, 10, 28, 0.27, 0, 0.03, 0.03, 0.4, 0.11,
				49, 212 };
		Activity activity = show("Guava");
		assertEquals("Guava", text(activity, R.id.textView0));
		for (int i = 0; i < VALUE_VIEWS.length; i++) {
			// A delta of 0 requires exact equality, so the text "0.27" must parse to exactly 0.27.
			assertEquals(expected[i], Double.parseDouble(text(activity, VALUE_VIEWS[i])), 0);
		}
	}

	@Test
	public void unknownNameKeepsTheLayoutText() {
		Activity activity = show("Durian");
		assertEquals("Durian", text(activity, R.id.textView0));
		for (int id : VALUE_VIEWS) {
			assertEquals("-", text(activity, id));
		}
	}
}
