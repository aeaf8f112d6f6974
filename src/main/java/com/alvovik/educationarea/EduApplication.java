package com.alvovik.educationarea;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.alvovik.educationarea.model.CityObj;
import com.alvovik.educationarea.sqlite.DbVersion;

/**
 * Holds the location client and listener for the whole app process. locationClient stays null
 * here, because this class never creates it.
 */
public class EduApplication extends Application{
	
	/** 应用版本号，启动时从manifest读取 */
	public static int versionCode;
	
	/** 当前选择的城市 */
	public static CityObj currentCity;
	/** 定位到的城市 */
	public static CityObj locationCity;
	
	public LocationClient locationClient = null;
	
	/**
	 * Built during field initialisation, before onCreate runs. The listener only stores the
	 * application reference at this point.
	 */
	public BDLocationListener locationListener = new LocationLogListener(this);


	@Override
	public void onCreate() {
		super.onCreate();
		
		// Cache setup runs on its own thread, so onCreate does not wait for it. It may still be
		// running after DbVersion.version is set.
		startCacheTask();
		
		//数据库版本初始化
		try {
            PackageInfo packageinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            int version = packageinfo.versionCode;
            versionCode = version;
            DbVersion.version = version;
        } 
        catch(PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        
        //其它附属需要初始化的项
        initExtras();
	}
	
	//开启缓存初始化线程
	private void startCacheTask() {
		CacheInitTask cacheInitTask = new CacheInitTask(this);
		cacheInitTask.start();
	}
	
	private void initExtras()
	{
	}

}
