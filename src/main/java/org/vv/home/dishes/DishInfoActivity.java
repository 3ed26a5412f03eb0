/*
 * Shows the title and ingredient menu of one dish, read from Commons.map, which must be filled
 * before this activity starts. The menu HTML has its section headings restyled and is then
 * rendered with Html.fromHtml. The step button packs the title, plus the image and text of each
 * step, into a Menu extra for StepActivity. The favorite icon shows, and toggles, whether the
 * intent's pageIndex appears in the "favorites" preference, which is an "@"-joined list of
 * entries. Both ways back play a slide-right transition.
 */
package org.vv.home.dishes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.vv.business.Commons;
import org.vv.vo.Menu;
import org.vv.vo.Step;

public class DishInfoActivity extends Activity {
	
	TextView tvTitle;
	TextView tvMenu;
	Button btnBack;
	Button btnStep;
	ImageView ivFav;
	//启动本活动的Intent传入的pageIndex
	String pageIndex;
	/**
	 * Holds the icon state, so each tap switches between adding and removing the favorite.
	 */
	boolean favorite = false;
	
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dish_info);
		
		tvTitle = findViewById(R.id.tv_title);
		tvTitle.setText((String)Commons.map.get("title"));
		ivFav = findViewById(R.id.iv_fav);
		
		// The three heading replacements must run before li is turned into p, or their <li>
		// patterns would no longer match.
		tvMenu = findViewById(R.id.tv_menu);
		//预处理，使配料看起来更直观    
		String tmp = ((String)Commons.map
				.get("menu")).replaceAll("<li>配方：</li>", "<h5><font color=\"#335413\">【配方】</font></h5>")
				.replaceAll("<li>主料：</li>", "<h5><font color=\"#ff6000\">【主料】</font></h5>")
				.replaceAll("<li>配料：</li>", "<h5><font color=\"#0030ff\">【配料】</font></h5>");
		//把li替换为p
		tmp = tmp .replaceAll("li", "p");
		//通过fromHtml把html转换为可显示的文本
		tvMenu.setText(Html.fromHtml(tmp));
		
		// pageIndex is matched against and stored into favorites entries in their name-S-position
		// form, for example "10S32".
		pageIndex = this.getIntent().getStringExtra("pageIndex");
		
		btnBack = findViewById(R.id.btn_back);
		btnStep = findViewById(R.id.btn_step);
		btnBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				//参数：a进入时的动画资源，b退出时的动画资源
				overridePendingTransition(R.anim.view_move_right_show, R.anim.view_move_right_hide);
			}
		});
		
		btnStep.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(DishInfoActivity.this,StepActivity.class);
				//StepActivity读取"menu": 以标题命名, 每一步取 img 和 c
				String t  = (String)Commons.map.get("title");
				List<Step> steps = new ArrayList<Step>();
				// The step maps built by the XML services carry the img and c keys read here.
				for (Map<String,String> s : (List<Map<String,String>>) Commons.map.get("steps")) {
					steps.add(new Step(s.get("img"), s.get("c")));
				}
				intent.putExtra("menu", new Menu(t, null, null, null, steps));
				startActivity(intent);
				overridePendingTransition(R.anim.view_move_left_show, R.anim.view_move_left_hide);
			}
		});
		
		//已收藏则点亮图标
		SharedPreferences sp = DishInfoActivity.this.getSharedPreferences("config", Context.MODE_PRIVATE);
		String favorites = sp.getString("favorites", "");
		// Wrapping both sides in "@" makes the test match whole entries only. For example,
		// "@10S3@" is not found in "@10S32@10S46@".
		if(("@" + favorites + "@").indexOf("@" + pageIndex + "@") != -1){
			ivFav.setImageResource(R.drawable.fav2);
			favorite = true;
		}
		ivFav.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(favorite){
					//图标置灰
					ivFav.setImageResource(R.drawable.fav2_gray);
					favorite = false;
					//从收藏列表中移除当前pageIndex
					SharedPreferences prefs = getSharedPreferences("config", Context.MODE_PRIVATE);
					String favs = prefs.getString("favorites", "");
					StringBuffer sb = new StringBuffer();
					// An empty preference is skipped because splitting "" gives one empty entry
					// that has no part after "S".
					if(!"".equals(favs)){
						String[] arr = favs.split("@");
						for (int i = 0; i < arr.length; i++) {
							String[] tmp = arr[i].split("S");
							// Each entry is rebuilt from its first two S-separated parts, and
							// every entry that differs from pageIndex is kept with a trailing "@".
							String str = tmp[0]+"S"+tmp[1];
							if(!pageIndex.equals(str)){
								sb.append(tmp[0]).append("S")
								.append(tmp[1])
								.append("@");
							}
						}
					}
					// Drops the last "@". For example, removing "10S32" from "10S32@10S46" builds
					// "10S46@", which becomes "10S46", and removing the only entry leaves "".
					favs = sb.length() > 0 ? sb.substring(0, sb.length() - 1) : "";
					SharedPreferences.Editor edit = DishInfoActivity.this.getSharedPreferences("config", Context.MODE_PRIVATE).edit();
					edit.putString("favorites", favs);
					// commit writes the preference synchronously before the toast is shown.
					edit.commit();
					Toast.makeText(DishInfoActivity.this, "取消收藏", Toast.LENGTH_SHORT).show();
				}else{
					//点亮图标
					ivFav.setImageResource(R.drawable.fav2);
					favorite = true;
				
					//从sharedpreferences中取出字符串
					SharedPreferences pref = DishInfoActivity.this.getSharedPreferences("config", Context.MODE_PRIVATE);
					String older = pref.getString("favorites", "");
					String save = "";
					//每个收藏项由@符隔开, 形如 10S32@10S46
					if("".equals(older)){
						save = older + pageIndex;
					} else {
						if(older.endsWith("@")){
							save = older + pageIndex;
						}else{
							save = older + "@" + pageIndex;
						}
					}
					SharedPreferences.Editor editor = getSharedPreferences("config", Context.MODE_PRIVATE).edit();
					editor.putString("favorites", save);
					editor.commit();
					Toast.makeText(DishInfoActivity.this, "加入收藏", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key gets the same slide-right exit as the back button, and returning true stops
		// the default handling.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			finish();
			//参数：a进入时的动画资源，b退出时的动画资源
			overridePendingTransition(R.anim.view_move_right_show, R.anim.view_move_right_hide);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
