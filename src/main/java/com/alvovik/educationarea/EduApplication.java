/*
 * Starts the application: it launches the cache thread, records the package version code,
 * initializes the shared ImageLoader, then picks a default city from the database and starts
 * location. The cache thread runs alongside the rest of onCreate and is never joined, so later
 * steps cannot count on its directories existing. The chosen cities live in static fields that
 * other code reads, while the two course-id strings are per-instance values set and read through
 * the accessors.
 */
package com.alvovik.educationarea;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.alvovik.educationarea.logic.LocationHelper;
import com.alvovik.educationarea.model.CityObj;
import com.alvovik.educationarea.sqlite.CityOperation;
import com.alvovik.educationarea.sqlite.DBManager;
import com.alvovik.educationarea.sqlite.DbVersion;

import java.io.File;
import java.util.ArrayList;

public class EduApplication extends Application{
	
	/** 应用版本号，启动时从manifest读取 */
	public static int versionCode;
	
	/** 当前选择的城市（城市列表里选的；没选过时跟随定位城市） */
	public static CityObj currentCity;
	/** 定位到的城市；没有定位结果时是默认城市，即数据库中第一个开通的城市 */
	public static CityObj locationCity;
	
	/** 特惠课程列表里的课程id，逗号分隔，新客专享列表请求时带上 */
	private String offSaleID;
	/** 新客专享列表里的课程id，逗号分隔，特惠课程列表请求时带上 */
	private String newcustomer;
	
	public LocationClient locationClient = null;
	
	public BDLocationListener locationListener = new LocationLogListener(this);


	@Override
	public void onCreate() {
		super.onCreate();
		
		// Started first and left running in parallel; onCreate goes on without waiting for it.
		startCacheTask();
		
		//数据库版本初始化
		try {
            // If the lookup fails, the trace is printed and both versionCode and DbVersion.version
            // keep their previous value, 0 on a first start, and startup still continues.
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
		// 图片加载器：各界面用ImageLoader.getInstance()显示图片之前要先初始化
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		initCity();
	}
	
	/**
	 * 城市初始化：先把默认城市（数据库中第一个开通的城市）设为定位城市和当前城市，首页打开时就有城市可用；
	 * 再开始定位，定位到开通的城市后由LocationCityCallback替换。
	 */
	private void initCity() {
		// 数据库文件拷贝到这个目录；设备上它就是应用的数据目录，一直都在，别的环境里可能还没有
		new File(DBManager.DB_DIR_PATH).mkdirs();
		ArrayList<CityObj> cities = new CityOperation(this).getAllCitys();
		// With no cities in the database, both static city fields keep their earlier values, null
		// on a first start, until a location result sets them.
		if (!cities.isEmpty()) {
			locationCity = cities.get(0);
			currentCity = locationCity;
		}
		// The callback is set before initLocation and the stop/start below, so it is already in
		// place when the first result arrives.
		LocationHelper.getInstance().setOnLocation(new LocationCityCallback(this));
		LocationHelper.getInstance().initLocation(this);
		// LocationHelper只建一次客户端，定位到一次后就停了；它比应用对象活得长时（同一进程里再建应用），
		// 旧客户端可能停了或还记着已开始，所以停下再重新开始，给这个应用定位
		LocationHelper.getInstance().locationClient.stop();
		LocationHelper.getInstance().locationClient.start();
	}

	/**
	 * Returns null until setOffSaleID has been called on this instance.
	 */
	public String getOffSaleID() {
		return offSaleID;
	}

	public void setOffSaleID(String offSaleID) {
		this.offSaleID = offSaleID;
	}

	/**
	 * Returns null until setNewcustomer has been called on this instance.
	 */
	public String getNewcustomer() {
		return newcustomer;
	}

	public void setNewcustomer(String newcustomer) {
		this.newcustomer = newcustomer;
	}

}
