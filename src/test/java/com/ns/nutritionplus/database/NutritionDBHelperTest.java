/*
 * Tests how NutritionDBHelper loads the raw comma-separated data file into its table. The first
 * open must insert one row per line, with the last line's fields at the highest _id and its
 * numeric columns stored as real. onUpgrade must restore the full row count after rows have been
 * deleted. dataLines is shared with the other tests as the source of expected data.
 */
package com.ns.nutritionplus.database;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.ns.nutritionplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NutritionDBHelperTest {

	/** The lines of the shipped data file, split into their fields. */
	public static List<String[]> dataLines(Context context) throws IOException {
		List<String[]> lines = new ArrayList<>();
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(
				context.getResources().openRawResource(R.raw.nutrition_data)))) {
			for (String line; (line = reader.readLine()) != null; ) {
				// Each line becomes one array, where index 0 is the name and 1 is the type, and
				// the tests read numeric fields such as 8 and 19.
				lines.add(line.split(","));
			}
		}
		return lines;
	}

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void firstOpenLoadsOneRowPerLine() throws IOException {
		SQLiteDatabase db = new NutritionDBHelper(context).getWritableDatabase();
		List<String[]> lines = dataLines(context);
		assertEquals(lines.size(), DatabaseUtils.queryNumEntries(db, NutritionDBHelper.DATABASE_TABLE_1));
		// typeof(VITAMIN_C) checks the storage class, so a value stored as text would fail even if
		// it read back as the same number.
		Cursor last = db.rawQuery("select NAME, TYPE, ENERGY, typeof(VITAMIN_C), VITAMIN_C from "
				+ NutritionDBHelper.DATABASE_TABLE_1 + " where _id = ?",
				new String[] { String.valueOf(lines.size()) });
		last.moveToFirst();
		String[] fields = lines.get(lines.size() - 1);
		assertEquals(fields[0], last.getString(0));
		assertEquals(fields[1], last.getString(1));
		assertEquals(Double.parseDouble(fields[8]), last.getDouble(2), 0);
		assertEquals("real", last.getString(3));
		assertEquals(Double.parseDouble(fields[19]), last.getDouble(4), 0);
		db.close();
	}

	@Test
	public void upgradeDropsAndReloadsTheTable() throws IOException {
		NutritionDBHelper helper = new NutritionDBHelper(context);
		SQLiteDatabase db = helper.getWritableDatabase();
		// Keeps only the first three rows, so an upgrade that did not drop and refill the table
		// would leave a count below the line count.
		db.execSQL("delete from " + NutritionDBHelper.DATABASE_TABLE_1 + " where _id > 3");
		// Called directly with the current version and the next one, so the test needs no change
		// to the schema version.
		helper.onUpgrade(db, NutritionDBHelper.DATABASE_VERSION, NutritionDBHelper.DATABASE_VERSION + 1);
		assertEquals(dataLines(context).size(), DatabaseUtils.queryNumEntries(db, NutritionDBHelper.DATABASE_TABLE_1));
		db.close();
	}
}
