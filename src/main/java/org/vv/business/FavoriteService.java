/*
 * Turns a stored favorites string into dish maps by parsing XML resources bundled on the class
 * path. The string holds entries joined by "@", and each entry is a resource name and a cake
 * position separated by "S". Each entry loads org/vv/data/<name>.xml, takes the cake at that
 * position and builds a Dish with its steps. Each Dish is then flattened into a map with the keys
 * id, title, sImg, lImg, menu and steps.
 */
package org.vv.business;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.vv.vo.Dish;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * 解析与配置文件中对应的本地xml
 */
public class FavoriteService {

	/**
	 * Entries are handled in the order given, so the output order matches the string, and a
	 * repeated entry yields a repeated map.
	 */
	public List<Map<String,Object>> getListByPage(String favorites){
		List<Dish> dishList = new ArrayList<Dish>();
		List<Map<String, Object>> listMap = new ArrayList<Map<String, Object>>();
		String[] favs = null;
		// For example, "10S32@10S46" gives two entries and "10S32" gives one.
		if(favorites.indexOf("@") == -1){
			favs = new String[]{favorites};
		}else{
			favs = favorites.split("@");
		}
		for (int i = 0; i < favs.length; i++) {
			//每一项形如 文件名S序号
			String[] arr = favs[i].split("S");
			String name = arr[0];
			// The number after "S" is a zero-based index into the document's cake elements, not
			// the cake's id attribute. For example, "10S32" reads the 33rd cake of 10.xml.
			int id = Integer.parseInt(arr[1]);
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			Document document = null;
			try {
				DocumentBuilder db = dbf.newDocumentBuilder();
				//从类路径加载xml资源并解析
				document = db.parse(this.getClass().getClassLoader().getResourceAsStream("org/vv/data/"+name+".xml"));
			} catch (ParserConfigurationException e) {
				e.printStackTrace();
			} catch (SAXException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			//只找到id中对应的那个cake
			Element cake = (Element) document.getElementsByTagName("cake").item(id);
			String c_id = cake.getAttribute("id");
			String c_title = cake.getAttribute("title");
			String c_s_img = cake.getAttribute("s_img");
			String c_l_img = cake.getAttribute("l_img");
			// Only the text of the first menu element under the cake is kept.
			String c_menu = cake.getElementsByTagName("menu").item(0).getTextContent();
			Dish c = new Dish();
			c.setId(c_id);
			c.setTitle(c_title);
			c.setlImg(c_l_img);
			c.setMenu(c_menu);
			c.setsImg(c_s_img);
			
			List<Map<String,String>> c_steps = new ArrayList<Map<String,String>>();
			
			NodeList stepList = cake.getElementsByTagName("step");
			for (int j = 0; j < stepList.getLength(); j++) {
				Element step = (Element) stepList.item(j);
				String s_id = step.getAttribute("id");
				String s_c = step.getAttribute("c");
				String s_img = step.getAttribute("img");
				Map<String,String> s = new HashMap<String,String>();
				s.put("id", s_id);
				s.put("c", s_c);
				s.put("img", s_img);
				c_steps.add(s);
			}
			c.setSteps(c_steps);
			//加入集合
			dishList.add(c);
		}
		// Copies each Dish field by field into a map, so callers read values by key rather than
		// through getters.
		for (int i = 0; i < dishList.size(); i++) {
			Dish d = dishList.get(i);
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("id", d.getId());
			map.put("title", d.getTitle());
			map.put("sImg", d.getsImg());
			map.put("lImg", d.getlImg());
			map.put("menu", d.getMenu());
			map.put("steps", d.getSteps());
			listMap.add(map);
		}
		return listMap;
	}
}
