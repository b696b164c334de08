/*
 * Robolectric tests that open a FoodItemDBHelper on the app context before each test and close it
 * after. They compare the helper's query cursors with the raw data file, read through
 * NutritionDBHelperTest.dataLines. The tests cover the top 25 foods by a nutrient, lookup of one
 * food by row id, foods of one type, and the set of all types.
 */
package com.ns.nutritionplus.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class FoodItemDBHelperTest {

	private final FoodItemDBHelper foodData = new FoodItemDBHelper();
	private List<String[]> lines;

	@Before
	public void open() throws Exception {
		foodData.open(RuntimeEnvironment.getApplication());
		lines = NutritionDBHelperTest.dataLines(RuntimeEnvironment.getApplication());
	}

	@After
	public void close() {
		foodData.close();
	}

	/** Asserts at most 25 rows of the column, sorted descending on it, led by the food whose field is largest. */
	private void assertTop25(String nutrient, String column, int field) {
		// Linear scan for the line with the largest value in the field. On a tie the earlier line
		// is kept, because only a strictly larger value replaces best.
		String[] best = lines.get(0);
		for (String[] line : lines) {
			if (Double.parseDouble(line[field]) > Double.parseDouble(best[field])) {
				best = line;
			}
		}
		Cursor cursor = foodData.fetchFoodItemNamesByNutrient(nutrient);
		// With fewer than 25 lines every row is expected, so 10 lines would give a count of 10.
		assertEquals(Math.min(25, lines.size()), cursor.getCount());
		assertEquals(column, cursor.getColumnName(3));
		cursor.moveToFirst();
		assertEquals(best[0], cursor.getString(1));
		// Starting at MAX_VALUE lets the first row pass, and each later row must not exceed the
		// one before it, which proves the order is descending.
		double previous = Double.MAX_VALUE;
		do {
			assertTrue(cursor.getDouble(3) <= previous);
			previous = cursor.getDouble(3);
		} while (cursor.moveToNext());
		cursor.close();
	}

	@Test
	public void top25ByNutrientMapsDisplayNamesAndRejectsUnknownOnes() {
		// Display names such as "Vitamin C" must map to their column constants, and the third call
		// shows that a column name itself is also accepted.
		assertTop25("Vitamin C", NutritionDBHelper.VITAMIN_C, 19);
		assertTop25("Folic Acid", NutritionDBHelper.FOLIC_ACID_TOTAL, 18);
		assertTop25(NutritionDBHelper.PROTEIN, NutritionDBHelper.PROTEIN, 3);
		// An unknown nutrient name is expected to raise an SQLite error rather than return an
		// empty cursor.
		assertThrows(SQLiteException.class, () -> foodData.fetchFoodItemNamesByNutrient("sugar"));
	}

	@Test
	public void detailsByRowId() {
		// Row ids start at 1 in file order, so id 2 is the second data line.
		Cursor cursor = foodData.fetchFoodItemDetails(2);
		assertTrue(cursor.moveToFirst());
		String[] second = lines.get(1);
		assertEquals(second[0], cursor.getString(1));
		assertEquals(Double.parseDouble(second[8]), cursor.getDouble(2), 0);
		assertEquals(Double.parseDouble(second[19]), cursor.getDouble(7), 0);
		cursor.close();
		// An id one past the last row must return no row.
		assertFalse(foodData.fetchFoodItemDetails(lines.size() + 1).moveToFirst());
	}

	/** The values of one column of all rows; closes the cursor. */
	private Set<String> valuesOf(Cursor cursor, int column) {
		Set<String> values = new HashSet<>();
		// moveToNext from the cursor's starting position before the first row visits every row, so
		// no moveToFirst is needed.
		while (cursor.moveToNext()) {
			values.add(cursor.getString(column));
		}
		cursor.close();
		return values;
	}

	@Test
	public void foodsOfATypeAndAllTypes() {
		Set<String> pulses = new HashSet<>();
		Set<String> types = new HashSet<>();
		for (String[] line : lines) {
			if (line[1].equals("Pulses")) {
				pulses.add(line[0]);
			}
			types.add(line[1]);
		}
		Cursor cursor = foodData.fetchFoodItemsByType("Pulses");
		assertEquals(pulses.size(), cursor.getCount());
		assertEquals(pulses, valuesOf(cursor, 1));

		cursor = foodData.fetchAllTypes();
		assertEquals(types.size(), cursor.getCount());
		assertEquals(types, valuesOf(cursor, 0));
	}
}
