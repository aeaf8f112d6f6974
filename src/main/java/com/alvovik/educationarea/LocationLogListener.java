/*
 * Turns each location result into one log message and writes it at info level under a single tag.
 * It appends a text chosen by location type, then the location description, then the POI list when
 * there is one. It has no other effect on the application.
 */
package com.alvovik.educationarea;

import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.Poi;

import java.util.List;

public class LocationLogListener implements BDLocationListener {

	final EduApplication application;
	
	public LocationLogListener(EduApplication application) {
		super();
		this.application = application;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// Starts at 256 characters and grows as needed, since address and POI text can be longer.
		StringBuffer sb = new StringBuffer(256);
		// A type outside these six adds nothing here, so its message begins directly with the
		// locationdescribe line.
		if (location.getLocType() == BDLocation.TypeGpsLocation){
			// GPS定位结果
			sb.append(location.getAddrStr());
		} else if (location.getLocType() == BDLocation.TypeNetWorkLocation){
			// 网络定位结果
			sb.append(location.getAddrStr() + " " + location.getProvince()
					+ " " + location.getCity() + " " + location.getDistrict());
		} else if (location.getLocType() == BDLocation.TypeOffLineLocation){
			// 离线定位结果
			sb.append("离线定位成功，离线定位结果也是有效的");
		} else if (location.getLocType() == BDLocation.TypeServerError){
			sb.append("服务端网络定位失败");
		} else if (location.getLocType() == BDLocation.TypeNetWorkException){
			sb.append("网络不同导致定位失败，请检查网络是否通畅");
		} else if (location.getLocType() == BDLocation.TypeCriteriaException){
			sb.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
		}

		sb.append("\nlocationdescribe : ");
		sb.append(location.getLocationDescribe());// 位置语义化信息
		
		List<Poi> list = location.getPoiList();// POI的有关信息
		// A null POI list skips this whole section, while an empty one logs size 0 and no poi
		// lines.
		if (list != null) {
			sb.append("\npoilist size = : ");
			sb.append(list.size());
			for (Poi p : list) {
				sb.append("\npoi= : ");
				sb.append(p.getId() + " " + p.getName() + " " + p.getRank());
			}
		}
		Log.i("BaiduLocationApiDem", sb.toString());
		
		location.getProvince();
	}

}
