/*
 * Static state shared across screens: page counters, the rows of the shown page, and values handed
 * to the next activity.
 */
package org.vv.business;

import java.util.List;
import java.util.Map;

public class Commons {
	//页码
	public static int foundPageCount = 0;
	public static int foundCurrentPageNO = 1;
	//当前正在显示的page的list数据
	public static List<Map<String,String>> list;
	//给下个activity传值用的map
	public static Map<String,Object> map;

}
