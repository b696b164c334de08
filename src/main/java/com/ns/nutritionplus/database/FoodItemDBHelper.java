package com.ns.nutritionplus.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

/**
 * This class is used to query the nutrition database
 * and fetch required information.
 *
 */
public class FoodItemDBHelper {
	/**
	 * Created in open(); every query method below assumes open() has already run, or database is
	 * null.
	 */
	private NutritionDBHelper nutDBHelper;
	// Variable to hold the database instance
	private SQLiteDatabase database;

	/**
	 * Method to open a Writable database
	 *
	 * @param c
	 *            context used to create the database helper
	 * @return this helper
	 * @throws SQLException
	 *             if the database cannot be opened
	 */
	public FoodItemDBHelper open(Context c) throws SQLException {
		Log.i("FoodItemDBHelper", "OPening DataBase Connection....");
		nutDBHelper = new NutritionDBHelper(c);
		Log.i("nutdbHelper" + nutDBHelper, "got dbhelper...");
		// getWritableDatabase() triggers NutritionDBHelper.onCreate on first use, so the first
		// open also loads the full raw data file before returning.
		database = nutDBHelper.getWritableDatabase();
		return this;
	}

	/**
	 * Closes only the database handle; open() builds a new helper each time, so open() must be
	 * called again before any further query.
	 */
	public void close() {
		database.close();
	}

	/**
	 * Returns a Cursor over all food names
	 *
	 * @return Cursor over all food names
	 */
	public Cursor fetchAllFoodItemNames() {
		return database.query(NutritionDBHelper.DATABASE_TABLE_1, new String[]{
						NutritionDBHelper.COMMON_NAME_ROWID,
						NutritionDBHelper.COMMON_NAME, NutritionDBHelper.TYPE},
				null, null, null, null, NutritionDBHelper.COMMON_NAME);
	}

	/**
	 * Return food names with top 25 nutriment values
	 *
	 * @param nutrient nutrient name
	 * @return Cursor over 25 food items with a nutrient
	 */
	public Cursor fetchFoodItemNamesByNutrient(String nutrient) {
		String nutrientColumn;
		// Only these two display names differ from their column names; any other value is used
		// directly as a column name, so it must match a column constant exactly.
		if (nutrient.equalsIgnoreCase("folic acid")) {
			nutrientColumn = NutritionDBHelper.FOLIC_ACID_TOTAL;
		} else if (nutrient.equalsIgnoreCase("vitamin c")) {
			nutrientColumn = NutritionDBHelper.VITAMIN_C;
		} else {
			nutrientColumn = nutrient;
		}
		// The nutrient is placed into the column list and ORDER BY unescaped, so it cannot be
		// passed as a bound argument; an unknown name makes the query fail. Example: "Vitamin C"
		// sorts on VITAMIN_C descending and returns at most 25 rows.
		return database.query(NutritionDBHelper.DATABASE_TABLE_1,
				new String[]{NutritionDBHelper.COMMON_NAME_ROWID,
						NutritionDBHelper.COMMON_NAME, NutritionDBHelper.TYPE,
						nutrientColumn}, null, null, null, null, nutrientColumn
				+ " DESC", "25");
	}

	/**
	 * Returns a Cursor over the food that matches the given rowId
	 *
	 * @param rowId
	 *            id of common-name to retrieve
	 * @return Cursor over matching common-name, if found
	 * @throws SQLException
	 *             if common-name could not be found/retrieved
	 */
	public Cursor fetchFoodItemDetails(long rowId) throws SQLException {

		// rowId is a long, so concatenating it into the selection cannot inject text; a missing id
		// yields an empty cursor, not an exception.
		return database
				.query(true, NutritionDBHelper.DATABASE_TABLE_1, new String[]{
								NutritionDBHelper.COMMON_NAME_ROWID,
								NutritionDBHelper.COMMON_NAME,
								NutritionDBHelper.ENERGY,
								NutritionDBHelper.PROTEIN,
								NutritionDBHelper.CARBOHYDRATES,
								NutritionDBHelper.FAT,
								NutritionDBHelper.MINERALS,
								NutritionDBHelper.VITAMIN_C},
						NutritionDBHelper.COMMON_NAME_ROWID + "=" + rowId,
						null, null, null, null, null);
	}

	/**
	 * Returns a Cursor over the food that matches the given common
	 * name
	 *
	 * @param commonName
	 *            name of common-name to retrieve
	 * @return Cursor over matching common-name, if found
	 * @throws SQLException
	 *             if common-name could not be found/retrieved
	 */
	public Cursor fetchFoodItemDetailsByName(String commonName)
			throws SQLException {

		// Distinct query bound by exact name; names are stored trimmed, so a caller's leading or
		// trailing spaces will match nothing.
		return database
				.query(true, NutritionDBHelper.DATABASE_TABLE_1,
						new String[] { NutritionDBHelper.COMMON_NAME_ROWID,
								NutritionDBHelper.COMMON_NAME,
								NutritionDBHelper.ENERGY,
								NutritionDBHelper.PROTEIN,
								NutritionDBHelper.FAT,
								NutritionDBHelper.MINERALS,
								NutritionDBHelper.CRUDE_FIBER,
								NutritionDBHelper.CARBOHYDRATES,
								NutritionDBHelper.CALCIUM,
								NutritionDBHelper.PHOSPHORUS,
								NutritionDBHelper.IRON,
								NutritionDBHelper.CAROTENE,
								NutritionDBHelper.THIAMINE,
								NutritionDBHelper.RIBOFLAVIN,
								NutritionDBHelper.NIACIN,
								NutritionDBHelper.TOTAL_B6,
								NutritionDBHelper.FOLIC_ACID_TOTAL,
								NutritionDBHelper.VITAMIN_C },
						NutritionDBHelper.COMMON_NAME + "=?",
						new String[] { String.valueOf(commonName) }, null, null, null, null);
	}

	/**
	 * Returns a Cursor over the foods that match the given type
	 *
	 * @param type
	 *            type of food to retrieve
	 * @return Cursor over matching foods, if found
	 * @throws SQLException
	 *             If fetch fails
	 */
	public Cursor fetchFoodItemsByType(String type) throws SQLException {

		// The type is bound with ?, so matching is exact and case-sensitive on the stored, trimmed
		// TYPE value.
		System.out.println("Type inside fetchFoodItemsByType" + type);
		return database.query(true,
				NutritionDBHelper.DATABASE_TABLE_1, new String[]{
						NutritionDBHelper.COMMON_NAME_ROWID,
						NutritionDBHelper.COMMON_NAME,
						NutritionDBHelper.ENERGY, NutritionDBHelper.PROTEIN,
						NutritionDBHelper.CARBOHYDRATES, NutritionDBHelper.FAT,
						NutritionDBHelper.MINERALS, NutritionDBHelper.VITAMIN_C},
				NutritionDBHelper.TYPE + "=?", new String[]{String.valueOf(type)}, null, null,
				null, null);
	}

	/**
	 * Returns a Cursor over the distinct food types
	 *
	 * @return Cursor over all distinct types
	 */
	public Cursor fetchAllTypes() throws SQLException {

		// Distinct on TYPE alone, one row per type with no _id column, so this cursor cannot back
		// an adapter that requires _id.
		return database.query(true,
				NutritionDBHelper.DATABASE_TABLE_1, new String[]{NutritionDBHelper.TYPE}, null, null, null,
				null, null, null);
	}

}
