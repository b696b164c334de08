package com.ns.nutritionplus.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.ns.nutritionplus.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * This class is used to create a database in the initial run of application and to upgrade that database.
 */
public class NutritionDBHelper extends SQLiteOpenHelper {

	// Database Version
	public static final int DATABASE_VERSION = 1;

	// Database Name
	public static final String DATABASE_NAME = "nutrition_database";

	// Database table names
	public static final String DATABASE_TABLE_1 = "nutrition_values";

	// Unique identifier for row in first table
	public static final String COMMON_NAME_ROWID = "_id";

	// Column name constants

	// nutrition_values table
	public static final String COMMON_NAME = "NAME";
	/**
	 * Each column constant must match the field order consumed in insertNutritionData; for
	 * example, index 8 of a data line is read as ENERGY, even though CREATE lists ENERGY after
	 * CARBOHYDRATES.
	 */
	public static final String TYPE = "TYPE";
	public static final String MOISTURE = "MOISTURE";
	public static final String PROTEIN = "PROTEIN";
	public static final String FAT = "FAT";
	public static final String MINERALS = "MINERALS";
	public static final String CRUDE_FIBER = "CRUDE_FIBER";
	public static final String CARBOHYDRATES = "CARBOHYDRATES";
	public static final String ENERGY = "ENERGY";
	public static final String CALCIUM = "CALCIUM";
	public static final String PHOSPHORUS = "PHOSPHORUS";
	public static final String IRON = "IRON";
	public static final String CAROTENE = "CAROTENE";
	public static final String THIAMINE = "THIAMINE";
	public static final String RIBOFLAVIN = "RIBOFLAVIN";
	public static final String NIACIN = "NIACIN";
	public static final String TOTAL_B6 = "TOTAL_B6";
	public static final String FOLIC_ACID_FREE = "FOLIC_ACID_FREE";
	public static final String FOLIC_ACID_TOTAL = "FOLIC_ACID_TOTAL";
	public static final String VITAMIN_C = "VITAMIN_C";

	// Table creating statement for nutrition_values database table
	static final String CREATE_DATABASE_TABLE_1 = "create table "
			+ DATABASE_TABLE_1 + " (" + COMMON_NAME_ROWID
			+ " integer primary key autoincrement, " + COMMON_NAME
			+ " text not null, " + TYPE + " text not null, " + MOISTURE
			+ " real not null, " + PROTEIN + " real not null, " + FAT
			+ " real not null, " + MINERALS + " real not null, "
			+ CRUDE_FIBER + " real not null, " + CARBOHYDRATES
			+ " real not null, " + ENERGY + " real not null, " + CALCIUM
			+ " real not null, " + PHOSPHORUS + " real not null, " + IRON
			+ " real not null, " + CAROTENE + " real not null, " + THIAMINE
			+ " real not null, " + RIBOFLAVIN + " real not null, " + NIACIN
			+ " real not null, " + TOTAL_B6 + " real not null, "
			+ FOLIC_ACID_FREE + " real not null, " + FOLIC_ACID_TOTAL
			+ " real not null, " + VITAMIN_C + " real not null" + ")";

	/**
	 * Log tag shared by onCreate, onUpgrade and the loader; it resolves to
	 * "nutrition_values_TABLE".
	 */
	public static final String TAG_1 = DATABASE_TABLE_1 + "_TABLE";
	public SQLiteDatabase mDb;
	private Context context;

	/**
	 * The context is kept so onCreate can read the raw resource later, when the database is first
	 * opened.
	 */
	public NutritionDBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.context = context;
	}

	/**
	 * Called when no database exists in disk and the helper class needs to create a new one.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		Log.i(TAG_1, "Creating Table: " + CREATE_DATABASE_TABLE_1);
		/**
		 * Execute the query for creating the table
		 */
		db.execSQL(CREATE_DATABASE_TABLE_1);
		// Insert into database First table
		insertNutritionData(db);
	}

	/**
	 * Called when there is a database version mismatch meaning that the
	 * version of the database on disk needs to be upgraded to the current
	 * version.
	 *
	 * @param db         The database.
	 * @param oldVersion The old database version.
	 * @param newVersion The new database version.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// The simplest case is to drop the old table and create a new one.
		Log.w(TAG_1, "Upgrading database from version " + oldVersion
				+ " to " + newVersion + ", which will destroy all old data");
		// Drop the table
		db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE_1);
		// Re-create tables
		onCreate(db);
	}

	/**
	 * Insert nutrition data to Database.
	 *
	 * @param db The database.
	 */
	private void insertNutritionData(SQLiteDatabase db) {
		// Any failure, such as a line with fewer than 20 comma fields, is logged and stops the
		// load; rows already inserted stay, and onCreate still completes, leaving a partly filled
		// table.
		try {
			InputStream is = context.getResources().openRawResource(
					R.raw.nutrition_data);
			BufferedReader br = new BufferedReader(new InputStreamReader(is));
			String strLine;
			// Each line must hold exactly the 20 fields in the order below; a comma inside a name
			// shifts every later field.
			while ((strLine = br.readLine()) != null) {
				strLine = strLine.trim();
				// A blank line yields one element, so temp[1] throws and ends the whole load at
				// that point.
				String[] temp = strLine.split(",");
				ContentValues initialValues = new ContentValues();
				initialValues.put(COMMON_NAME, temp[0].trim());
				initialValues.put(TYPE, temp[1].trim());
				// Numeric fields are put as strings; the REAL column affinity converts numeric
				// text to numbers, which the DESC sort in fetchFoodItemNamesByNutrient relies on.
				initialValues.put(MOISTURE, temp[2].trim());
				initialValues.put(PROTEIN, temp[3].trim());
				initialValues.put(FAT, temp[4].trim());
				initialValues.put(MINERALS, temp[5].trim());
				initialValues.put(CRUDE_FIBER, temp[6].trim());
				initialValues.put(CARBOHYDRATES, temp[7].trim());
				initialValues.put(ENERGY, temp[8].trim());
				initialValues.put(CALCIUM, temp[9].trim());
				initialValues.put(PHOSPHORUS, temp[10].trim());
				initialValues.put(IRON, temp[11].trim());
				initialValues.put(CAROTENE, temp[12].trim());
				initialValues.put(THIAMINE, temp[13].trim());
				initialValues.put(RIBOFLAVIN, temp[14].trim());
				initialValues.put(NIACIN, temp[15].trim());
				initialValues.put(TOTAL_B6, temp[16].trim());
				initialValues.put(FOLIC_ACID_FREE, temp[17].trim());
				initialValues.put(FOLIC_ACID_TOTAL, temp[18].trim());
				initialValues.put(VITAMIN_C, temp[19].trim());
				// insert() returns -1 rather than throwing on a constraint failure, so a bad row
				// is skipped without notice.
				db.insert(DATABASE_TABLE_1, null, initialValues);
			}
			// Reached only on success; an exception before this leaves the stream open.
			is.close();
		} catch (Exception e) {
			Log.i(TAG_1, "Error while inserting common names into table");
			e.printStackTrace();
		}
	}
}
