/*
 * Reads dish data bundled as XML resources under org/vv/data on the class path. Keyword search
 * scans index.txt, whose lines hold a keyword, a file name and a cake id joined by "@@", and
 * collects the matching lines in a set. It then opens each named file and converts the cake that
 * has that id and a title containing the keyword. Page loading parses one numbered file and
 * converts every cake in it. Both paths build Dish objects with their steps and flatten them into
 * maps keyed id, title, sImg, lImg, menu and steps. Fixed paging figures are exposed through
 * getters.
 */
package org.vv.business;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.vv.vo.Dish;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class XmlService2 {
	/**
	 * These paging figures are set values and are not counted from the data: 166 pages of 6 dishes
	 * give 996 dishes.
	 */
	private int sizePerPage = 6;
	private int pageCount = 166;
	private int count = 996;
	/**
	 * 查找菜肴
	 * @param keyword 关键字
	 * @return
	 */
	public List<Map<String,Object>> find(String keyword){
		// Results come in no fixed order because the matched index lines are iterated from a
		// HashSet, and identical index lines collapse into one.
		List<Map<String,Object>> findList = new ArrayList<Map<String,Object>>();
		
		BufferedReader in = new BufferedReader(new InputStreamReader(this.getClass().getClassLoader().getResourceAsStream("org/vv/data/index.txt")));
		//保存包含keyword的行
		Set<String> tmp = new HashSet<String>();
		try {
			String line;
			while((line = in.readLine()) != null){
				//每行形如 关键字@@文件名@@菜肴id
				String[] arr = line.split("@@");
				// This is a plain substring test on the first column. An empty keyword matches
				// every line, because indexOf of an empty string returns 0.
				if(arr[0].indexOf(keyword) != -1){
					tmp.add(line);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if(in != null){
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		Log.d("", "" + findList.size());
		
		// Each matched line reopens and reparses its own file, so several hits in one file parse
		// that file several times.
		for (String entry : tmp) {
			String[] arr = entry.split("@@");
			String filename = arr[1];
			String c_id = arr[2];
			
			//该页下的所有菜肴(在此处全为dish对象)
			List<Dish> tmpc = new ArrayList<Dish>();
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			Document document = null;
			try {
				DocumentBuilder db = dbf.newDocumentBuilder();
				//从类路径加载xml资源并解析
				document = db.parse(this.getClass().getClassLoader().getResourceAsStream("org/vv/data/"+filename+".xml"));
			} catch (ParserConfigurationException e) {
				e.printStackTrace();
			} catch (SAXException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			//获取cake的集合
			NodeList cakeList = document.getElementsByTagName("cake");
			//循环每一个cake，只需要找到id对应且标题包含关键字的那一个
			for (int i = 0; i < cakeList.getLength(); i++) {
				//拿到某一个cake
				Element cake = (Element) cakeList.item(i);
				String cakeId = cake.getAttribute("id");
				// The index id is compared as text with the id attribute, so "7" and "07" do not
				// match.
				if(!c_id.equals(cakeId)){ 
					continue;
				}
				String title = cake.getAttribute("title");
				// The title is checked again, so an index hit whose cake title lacks the keyword
				// adds nothing to the results.
				if(title.indexOf(keyword) == -1){
					continue;
				}
				String c_title = cake.getAttribute("title");
				String c_s_img = cake.getAttribute("s_img");
				String c_l_img = cake.getAttribute("l_img");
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
				tmpc.add(c);
				// Stops at the first cake with this id, so any later cake with the same id is
				// ignored.
				break;
			}
			
			// tmpc holds at most one dish here because of the break above.
			for (int i = 0; i < tmpc.size(); i++) {
				Dish d = tmpc.get(i);
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("id", d.getId());
				map.put("title", d.getTitle());
				map.put("sImg", d.getsImg());
				map.put("lImg", d.getlImg());
				map.put("menu", d.getMenu());
				map.put("steps", d.getSteps());
				findList.add(map);
			}
		}
		return findList;
	}
	
	/**
	 * 获取菜肴列表
	 * @param dataIndex 查看该数字号的xml
	 */
	public List<Map<String,Object>> getListByPage(int dataIndex){
		// dataIndex names the file directly. For example, 3 parses org/vv/data/3.xml and returns
		// all of its cakes in document order.
		List<Dish> dishList = new ArrayList<Dish>();
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		Document document = null;
		try {
			DocumentBuilder db = dbf.newDocumentBuilder();
			//从类路径加载xml资源并解析
			document = db.parse(this.getClass().getClassLoader().getResourceAsStream("org/vv/data/"+dataIndex+".xml"));
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		//获取cake的集合
		NodeList cakeList = document.getElementsByTagName("cake");
		for (int i = 0; i < cakeList.getLength(); i++) {
			Element cake = (Element) cakeList.item(i);
			String c_id = cake.getAttribute("id");
			String c_title = cake.getAttribute("title");
			String c_s_img = cake.getAttribute("s_img");
			String c_l_img = cake.getAttribute("l_img");
			String c_menu = cake.getElementsByTagName("menu").item(0).getTextContent();
			Dish c = new Dish();
			c.setId(c_id);
			c.setTitle(c_title);
			c.setlImg(c_l_img);
			c.setMenu(c_menu);
			c.setsImg(c_s_img);
			
			//一道菜的各个步骤: id c img
			List<Map<String,String>> c_steps = new ArrayList<Map<String,String>>();
			
			// getElementsByTagName searches all descendants, so every step element under the cake
			// is collected in document order.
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
		//用于返回的params
		List<Map<String,Object>> list = new ArrayList<Map<String,Object>>();
		for (int i = 0; i < dishList.size(); i++) {
			Dish d = dishList.get(i);
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("id", d.getId());
			map.put("title", d.getTitle());
			map.put("sImg", d.getsImg());
			map.put("lImg", d.getlImg());
			map.put("menu", d.getMenu());
			map.put("steps", d.getSteps());
			list.add(map);
		}
		return list;
	}
	
	/**
	 * 获取总菜肴数目
	 * @return
	 */
	public int getCount(){
		return count;
	}
	
	public int getPageCount(){
		return pageCount;
	}
	
	public int getSizePerPage(){
		return sizePerPage;
	}
	
	//搜索进度监听
	public interface FindProgress{
		//进度,关键字
		void progress(int progress,String keyword);
	}
}
