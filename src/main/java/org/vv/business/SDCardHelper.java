/*
 * Works with external storage: one method returns the app's folder path and creates the folder
 * when it is missing, and the other reports whether storage is mounted.
 */
package org.vv.business;

import android.os.Environment;

import java.io.File;

/**
 * SD卡工具类
 *
 */
public class SDCardHelper {
	/**
	 * 获取SD卡的文件缓存路径
	 * @return
	 */
	public static String getCacheDir(){
		File dir = Environment.getExternalStorageDirectory();
		File tmp = new File(dir+"/org.vv.home.dishes/");
		if(!tmp.exists()){
			tmp.mkdirs();
		}
		return dir+"/org.vv.home.dishes/";
	}
	/**
	 * 检查当前手机是否插了SD卡
	 * @return
	 */
	public static boolean hasSDCard() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}
}
