/*
 * Runs once on its own thread, started from EduApplication.onCreate, and uses one saved timestamp
 * to choose between first-use creation of the cache directories and clearing the cache once a week
 * has passed.
 */
package com.alvovik.educationarea;

import com.ql.android.framework.util.FileUtil;
import com.alvovik.educationarea.util.AppDirs;
import com.alvovik.educationarea.util.SharedPrefs;

/** 缓存初始化任务 */
class CacheInitTask extends Thread
{
	/**
	 * The application doubles as the context for SharedPrefs, which stores the timestamp.
	 */
	final EduApplication application;
	
	CacheInitTask(EduApplication application)
	{
		super();
		this.application = application;
	};
	
	@Override
	public void run()
	{
		//保存的缓存起始时间
		long long_CACHE_TIME = SharedPrefs.getInstance(application).getLong("INTENT_CHACHE_TIME_LONG_KEY");
		//当前时间
		long currentTime = System.currentTimeMillis();
		
		// A stored value of zero is treated as first use; the directories are created only on this
		// branch, never after a clear.
		if (long_CACHE_TIME == 0)
		{	
			//保存当前时间
			SharedPrefs.getInstance(application).saveLong("INTENT_CHACHE_TIME_LONG_KEY", currentTime);		
			
			//第一次使用，创建缓存目录
			FileUtil.createDir(AppDirs.ROOT_DIR);				
			FileUtil.createDir(AppDirs.IMAGE_DIR);
			FileUtil.createDir(AppDirs.VOICE_DIR);
			FileUtil.createDir(AppDirs.FILE_DIR);
			FileUtil.createDir(AppDirs.LOG_DIR);
			FileUtil.createDir(AppDirs.TEMP_DIR);
		}
		else
		{
			//大于一周清除缓存（毫秒）
			if ((currentTime - long_CACHE_TIME) > 604800L * 1000L)
			{
				// The saved start time is reset here after clearing.
				AppDirs dirs = new AppDirs();
				// The limit is 604800 s × 1000 = 604,800,000 ms; a start saved 8 days ago
				// (691,200,000 ms) passes the strict test, exactly 7 days does not, and a clock
				// set back gives a negative gap that clears nothing.
				dirs.clearCache();
				SharedPrefs.getInstance(application).saveLong("INTENT_CHACHE_TIME_LONG_KEY", currentTime);
			}
		}
	}
}
