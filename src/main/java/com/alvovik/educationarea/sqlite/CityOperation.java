/*
 * Reads opened cities and their districts from the bundled SQLite database into model objects.
 * Each query method asks DBManager for a new database handle, which may first copy the packaged
 * database file. It then runs one raw query with bound arguments, maps the rows to CityObj or
 * PopLocObj, and closes the cursor and the database in finally. Errors are printed and swallowed.
 * Callers get an empty or partial list, or null from the single-city lookup, instead of an
 * exception.
 */
package com.alvovik.educationarea.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alvovik.educationarea.model.CityObj;
import com.alvovik.educationarea.model.PopLocObj;

import java.util.ArrayList;

import net.sourceforge.pinyin4j.PinyinHelper;

public class CityOperation {

	private DBManager dbManager;
	private Context context;
	public static final String TABLE_CITY = "a_city_copy";
	public static final String COLUMN_ID = "_id";
	public static final String COLUMN_CITY_NAME = "city_name";
	public static final String COLUMN_PROVINCE_ID = "province_id";
	public static final String COLUMN_LATITUDE = "latitude";
	public static final String COLUMN_LONGITUDE = "longitude";
	public static final String COLUMN_PINYIN = "pinyin";
	public static final String COLUMN_STATUS = "status";

	// 已经开通的城市
	public static final String SQL_SELECT_ALL_CITIES = "select * from "
			+ TABLE_CITY + " where " + COLUMN_STATUS+"=1";
	/**
	 * Status 1 limits every city query to opened cities. The single bound parameter must equal
	 * city_name exactly.
	 */
	public static final String SQL_SELECT_CITY_BY_NAME = "select * from "
			+ TABLE_CITY + " where " + COLUMN_STATUS
			+ "=1 and " + COLUMN_CITY_NAME + "=?";
	/**
	 * getPinyAllCitys appends % to the caller's text, which makes this a prefix match: "bei" is
	 * bound as "bei%".
	 */
	public static final String SQL_SELECT_CITY_BY_PINYIN = "select * from "
			+ TABLE_CITY + " where " + COLUMN_STATUS
			+ "=1 and " + COLUMN_PINYIN + " like ?";

	public static final String TABLE_DISTRICT = "a_district";
	public static final String COLUMN_DISTRICT_ID = "_id";
	public static final String COLUMN_DISTRICT_CITY_ID = "city_id";
	public static final String COLUMN_DISTRICT_NAME = "district_name";
	/**
	 * "1=1 and" does not change which rows match. The city id is passed as a string and bound as
	 * the only parameter, and no status filter applies to districts.
	 */
	public static final String SQL_SELECT_DISTRICTS_BY_CITY = "select * from "
			+ TABLE_DISTRICT + " where 1=1 and " + COLUMN_DISTRICT_CITY_ID
			+ "= ?";

	/**
	 * Only stores the context and builds a DBManager. No database is opened until a query method
	 * runs.
	 */
	public CityOperation(Context context) {
		this.context = context;
		this.dbManager = new DBManager(context);
	}

	/**
	 * Unlike the other lookups, pinyin here is computed instead of read from the pinyin column.
	 * The first character of the name goes through PinyinHelper, and only the first reading in the
	 * returned array is kept. Any exception while mapping a row ends the loop, such as an empty
	 * name failing at charAt(0). The rows mapped before it are still returned.
	 */
	public ArrayList<CityObj> getAllCitys() {
		SQLiteDatabase db = null;
		Cursor cursor = null;
		ArrayList<CityObj> arrayList = new ArrayList<CityObj>();
		try {
			db = dbManager.openDatabase();
			cursor = db.rawQuery(SQL_SELECT_ALL_CITIES, null);
			while (cursor.moveToNext()) {
				CityObj entity = new CityObj();
				entity.set_id(cursor.getInt(cursor.getColumnIndex(COLUMN_ID)));
				String name = cursor.getString(cursor
						.getColumnIndex(COLUMN_CITY_NAME));
				entity.setName(name);
				entity.setProvice_id(cursor.getInt(cursor
						.getColumnIndex(COLUMN_PROVINCE_ID)));
				String s = PinyinHelper
						.toHanyuPinyinStringArray(name.charAt(0))[0];
				entity.setPinyin(s);
				arrayList.add(entity);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (null != cursor) {
				cursor.close();
			}
			if (null != db) {
				db.close();
			}
		}
		return arrayList;
	}

	public ArrayList<CityObj> getPinyAllCitys(String pinyin) {
		SQLiteDatabase db = null;
		Cursor cursor = null;
		ArrayList<CityObj> arrayList = new ArrayList<CityObj>();
		try {
			db = dbManager.openDatabase();
			cursor = db.rawQuery(SQL_SELECT_CITY_BY_PINYIN,
					new String[] { pinyin + "%" });
			while (cursor.moveToNext()) {
				CityObj entity = new CityObj();
				entity.set_id(cursor.getInt(cursor.getColumnIndex(COLUMN_ID)));
				entity.setName(cursor.getString(cursor
						.getColumnIndex(COLUMN_CITY_NAME)));
				entity.setProvice_id(cursor.getInt(cursor
						.getColumnIndex(COLUMN_PROVINCE_ID)));
				entity.setPinyin(cursor.getString(cursor
						.getColumnIndex(COLUMN_PINYIN)));
				arrayList.add(entity);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (null != cursor) {
				cursor.close();
			}
			if (null != db) {
				db.close();
			}
		}
		return arrayList;
	}

	/**
	 * The argument is bound to city_name, so this is an exact name match among opened cities. Only
	 * the first matching row is mapped, and null is returned when nothing matches or the query
	 * fails.
	 */
	public CityObj getCityId(String id) {
		SQLiteDatabase db = null;
		Cursor cursor = null;
		CityObj entity = null;
		try {
			db = dbManager.openDatabase();
			cursor = db.rawQuery(SQL_SELECT_CITY_BY_NAME,
					new String[] { id });
			if (cursor.moveToNext()) {
				entity = new CityObj();
				entity.set_id(cursor.getInt(cursor.getColumnIndex(COLUMN_ID)));
				entity.setName(cursor.getString(cursor
						.getColumnIndex(COLUMN_CITY_NAME)));
				entity.setProvice_id(cursor.getInt(cursor
						.getColumnIndex(COLUMN_PROVINCE_ID)));
				entity.setPinyin(cursor.getString(cursor
						.getColumnIndex(COLUMN_PINYIN)));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (null != cursor) {
				cursor.close();
			}
			if (null != db) {
				db.close();
			}
		}
		return entity;
	}

	/**
	 * Only the district id and name are mapped. An empty list can mean either no districts or a
	 * failed query.
	 */
	public ArrayList<PopLocObj> findDistrictByCity(int id) {
		SQLiteDatabase db = null;
		Cursor cursor = null;
		ArrayList<PopLocObj> arrayList = new ArrayList<PopLocObj>();
		PopLocObj entity = null;
		try {
			db = dbManager.openDatabase();
			cursor = db.rawQuery(SQL_SELECT_DISTRICTS_BY_CITY,
					new String[] { String.valueOf(id) });
			while (cursor.moveToNext()) {
				entity = new PopLocObj();
				entity.setId(cursor.getInt(cursor
						.getColumnIndex(COLUMN_DISTRICT_ID)));
				entity.setName(cursor.getString(cursor
						.getColumnIndex(COLUMN_DISTRICT_NAME)));
				arrayList.add(entity);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (null != cursor) {
				cursor.close();
			}
			if (null != db) {
				db.close();
			}
		}
		return arrayList;
	}
}
