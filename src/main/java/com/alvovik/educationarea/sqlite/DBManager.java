/*
 * Supplies the app's SQLite database by copying a raw resource into the app data directory and
 * opening it. The copy happens when the file is missing or when the app version code is higher
 * than the version stored in preferences. The new version is recorded only if a file exists after
 * the copy. Each call opens a new handle, which the caller must close.
 */
package com.alvovik.educationarea.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.util.Log;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.EduApplication;
import com.alvovik.educationarea.util.AppPreferences;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

public class DBManager {

	public static final String DB_NAME = "zhifu.db";// 保存的数据库文件名
	public static String packageName = "com.alvovik.educationarea";// 包名
	private static final String BACKSLASH = "/";

	private final int BUFFER_SIZE = 400000;

	private Context context = null;

	/**
	 * Built once at class load from the initial value of packageName. Later assignments to
	 * packageName in openDatabase do not change it.
	 */
	public static final String DB_DIR_PATH = BACKSLASH
			+ "data"
			+ Environment.getDataDirectory().getAbsolutePath()
			+ BACKSLASH
			+ packageName;

	private SQLiteDatabase database;

	private AppPreferences appPreferences;
	private int dbVersion;

	public DBManager(Context context) {
		this.context = context;

		appPreferences = AppPreferences.getInstance(context);
	}

	public SQLiteDatabase openDatabase() {
		dbVersion = appPreferences.getInt("INTENT_VERSION_OF_DB", 0);
		packageName = context.getPackageName();
		database = this.prepareDatabase(DB_DIR_PATH + "/" + DB_NAME);
		return database;
	}

	private SQLiteDatabase prepareDatabase(String db_path) {
		File db_file = new File(db_path);
		// 判断是否已经拷贝过数据库文件
		if (!db_file.exists()) {
			copyRawResourceTo(db_path);
			// 保存数据库版本
			if (db_file.exists())
				appPreferences.save("INTENT_VERSION_OF_DB",
						EduApplication.versionCode);
		} else if (EduApplication.versionCode > dbVersion) {
			// Example: a stored version of 3 with an app version of 4 deletes the file, recopies
			// it and stores 4. Equal versions keep the existing file.
			db_file.delete();
			copyRawResourceTo(db_path);
			// 跟新保存数据库版本
			if (db_file.exists())
				appPreferences.save("INTENT_VERSION_OF_DB",
						EduApplication.versionCode);
		}
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(db_path, null);
		db.setLocale(Locale.CHINA);
		return db;
	}

	private void copyRawResourceTo(String path) {
		try {
			InputStream in = context.getResources().openRawResource(R.raw.zhifu);
			FileOutputStream out = new FileOutputStream(path);
			byte[] buf = new byte[BUFFER_SIZE];
			int bufLen = 0;
			while ((bufLen = in.read(buf)) > 0) {
				out.write(buf, 0, bufLen);
			}
			out.close();
			in.close();
		} catch (IOException e) {
			Log.e("Database", "IO exception");
			e.printStackTrace();
			// Removing the partial file makes prepareDatabase skip saving the version, so the next
			// open tries the copy again.
			new File(path).delete();
		}
	}
}
