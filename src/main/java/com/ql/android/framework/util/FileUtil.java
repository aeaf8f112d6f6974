package com.ql.android.framework.util;

import java.io.File;

/**
 * 文件工具
 */
public class FileUtil {

	/**
	 * Creates the directory and any missing parents. Returns true when the directory exists
	 * afterwards, false when it could not be made (e.g. no storage, or a file has that name).
	 */
	public static boolean createDir(String path) {
		File dir = new File(path);
		if (dir.isDirectory()) {
			return true;
		}
		return dir.mkdirs() || dir.isDirectory();
	}

}
