/*
 * Runs CityOperation's queries against the database file under DBManager.DB_DIR_PATH. The prefix,
 * name and full-list queries return only rows the code treats as open, while districts are found
 * by city id whether the city is open or not. Setup creates whatever part of the folder chain is
 * missing and records the topmost item it created in made. Teardown deletes only that, so a folder
 * or database already on the host is left alone. The last test edits the copied file directly to
 * show when the copy is reused and when it is replaced, driven by the INTENT_VERSION_OF_DB
 * preference.
 */
package com.alvovik.educationarea.sqlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.alvovik.educationarea.EduApplication;
import com.alvovik.educationarea.model.CityObj;
import com.alvovik.educationarea.model.PopLocObj;
import com.alvovik.educationarea.util.AppPreferences;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The city queries on the shipped zhifu.db, as DBManager copies it. DB_DIR_PATH is the device's
 * /data/data/package, which the test host may lack: the test makes what is missing (folders, or
 * just the copied file) and removes only that afterwards.
 */
@RunWith(RobolectricTestRunner.class)
public class CityOperationTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private final CityOperation cities = new CityOperation(context);
	private final File dbFile = new File(DBManager.DB_DIR_PATH, DBManager.DB_NAME);
	private File made;

	@Before
	public void makeDbDir() {
		File dir = dbFile.getParentFile();
		// Walks up from the folder while it does not exist, so made ends as the highest missing
		// ancestor, and deleting it removes everything created below it.
		for (File f = dir; f != null && !f.exists(); f = f.getParentFile()) {
			made = f;
		}
		// When the folder already exists but the file does not, the file that the first query
		// creates is the only thing to remove.
		if (made == null && !dbFile.exists()) {
			made = dbFile;
		}
		assertTrue(dir.isDirectory() || dir.mkdirs());
	}

	@After
	public void removeWhatWasMade() {
		if (made != null) {
			delete(made);
		}
	}

	private static void delete(File f) {
		// listFiles gives null for a plain file, which is then deleted directly. A folder's
		// children go first because File.delete fails on a non-empty folder.
		File[] children = f.listFiles();
		if (children != null) {
			for (File c : children) {
				delete(c);
			}
		}
		f.delete();
	}

	private static List<String> names(List<?> list) {
		List<String> out = new ArrayList<String>();
		for (Object o : list) {
			// CityObj items render as name/pinyin. Anything else is cast to PopLocObj and shown by
			// name only.
			out.add(o instanceof CityObj ? ((CityObj) o).getName() + "/" + ((CityObj) o).getPinyin()
					: ((PopLocObj) o).getName());
		}
		return out;
	}

	@Test
	public void theDbFolderIsTheDevicesAppDataFolder() {
		assertEquals("/data/data/" + context.getPackageName(), DBManager.DB_DIR_PATH);
	}

	@Test
	public void pinyinPrefixesListOnlyOpenCitiesWithTheStoredPinyin() {
		List<String> all = new ArrayList<String>();
		// The results are joined in letter order, so the asserted list also fixes their order,
		// grouped by first letter.
		for (char ch = 'a'; ch <= 'z'; ch++) {
			all.addAll(names(cities.getPinyAllCitys(String.valueOf(ch))));
		}
		assertEquals(Arrays.asList("北京市/beijing", "广州市/guangzhou", "杭州市/hangzhou",
				"上海市/shanghai", "深圳市/shenzhen"), all);
		assertEquals(Arrays.asList("深圳市/shenzhen"), names(cities.getPinyAllCitys("she")));
		assertTrue(cities.getPinyAllCitys("nanjing").isEmpty());
		// "zhou" occurs inside guangzhou and hangzhou, yet nothing comes back, so only a prefix
		// matches.
		assertTrue(cities.getPinyAllCitys("zhou").isEmpty());
	}

	@Test
	public void allCitiesAreTheOpenOnesWithTheFirstCharactersPinyin() {
		ArrayList<CityObj> all = cities.getAllCitys();
		assertEquals(5, all.size());
		List<String> got = names(all);
		// Here pinyin holds the first character's syllable plus a tone digit, not the full pinyin
		// of the prefix query. Using contains leaves the order free.
		for (String s : new String[] {"北京市/bei3", "上海市/shang4", "杭州市/hang2", "广州市/guang3",
				"深圳市/shen1"}) {
			assertTrue(s + " in " + got, got.contains(s));
		}
	}

	@Test
	public void aCityIsFoundOnlyByItsFullNameAndOnlyWhenOpen() {
		CityObj hz = cities.getCityId("杭州市");
		assertEquals(330100, hz.get_id());
		assertEquals("hangzhou", hz.getPinyin());
		// The name without 市 and the id written as text both miss, so only the exact full name
		// finds the row.
		assertNull(cities.getCityId("杭州"));
		assertNull(cities.getCityId("南京市"));
		assertNull(cities.getCityId("330100"));
	}

	@Test
	public void districtsFollowTheCityIdWhetherTheCityIsOpenOrNot() {
		List<String> bj = names(cities.findDistrictByCity(110100));
		assertEquals(6, bj.size());
		assertTrue(bj.toString(), bj.contains("海淀区"));
		// 320100 has two districts although 南京市 is not open, as the name lookup above shows.
		// 110000 has none.
		assertEquals(2, cities.findDistrictByCity(320100).size());
		assertTrue(cities.findDistrictByCity(110000).isEmpty());
	}

	@Test
	public void theCopyIsKeptForTheSameAppVersionAndReplacedForANewerOne() {
		assertEquals(330100, cities.getCityId("杭州市").get_id());
		SQLiteDatabase db = SQLiteDatabase.openDatabase(dbFile.getPath(), null,
				SQLiteDatabase.OPEN_READWRITE);
		// Status 0 closes 杭州市 in the copy, so the city disappears only while this copy is still in
		// use.
		db.execSQL("update a_city_copy set status=0 where city_name='杭州市'");
		db.close();

		AppPreferences prefs = AppPreferences.getInstance(context);
		// The stored version equals the app's, so the edited copy is kept and the lookup misses.
		assertEquals(EduApplication.versionCode, prefs.getInt("INTENT_VERSION_OF_DB"));
		assertNull(cities.getCityId("杭州市"));

		// With the stored version lowered, the next query replaces the copy, which brings the
		// shipped row back and stores the current version again.
		prefs.save("INTENT_VERSION_OF_DB", EduApplication.versionCode - 1);
		assertEquals(330100, cities.getCityId("杭州市").get_id());
		assertEquals(EduApplication.versionCode, prefs.getInt("INTENT_VERSION_OF_DB"));
	}
}
