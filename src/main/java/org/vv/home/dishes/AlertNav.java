/*
 * Shows a dialog holding a grid of page numbers from 1 to 166 for jumping to a page. The
 * constructor fills the labels once. show inflates the dialog layout and highlights the page
 * passed in. A tap on a number reports that one-based page to the listener and then dismisses the
 * dialog, while the back button only dismisses it.
 */
package org.vv.home.dishes;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

/**
 * 跳转的导航页
 *
 */
public class AlertNav {
	
	private Context context;
	private IAlertNavListener listener;
	
	private String[] pages; 
	
	public AlertNav(Context context,IAlertNavListener listener){
		this.context = context;
		this.listener = listener;
		//page从1开始
		pages = new String[166];
		for (int i = 0; i < pages.length; i++) {
			pages[i] = String.valueOf(i+1);
		}
	}
	
	public void show(int currentPage){
		final AlertDialog dlg = new AlertDialog.Builder(context).create();
		// The dialog is shown first so that the custom layout set on its window replaces the
		// default AlertDialog content and is not replaced by it.
		dlg.show();
		Window win = dlg.getWindow();
		win.setContentView(R.layout.alert_nav);
		
		Button btnBack = win.findViewById(R.id.btn_back);
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dlg.dismiss();
			}
		});
		
		GridView gv = win.findViewById(R.id.gv_nav);
		gv.setAdapter(new MyAdapter(context,currentPage));
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				//position从0开始，回调的页码需要加1
				listener.callback(position + 1);
				dlg.dismiss();
			}
		});
		
	}
	
	class MyAdapter extends BaseAdapter {
		LayoutInflater inflater;
		private int currentPage;
		
		public MyAdapter(Context context,int currentPage){
			inflater = LayoutInflater.from(context);
			this.currentPage = currentPage;
		}

		@Override
		public int getCount() {
			return pages.length;
		}

		@Override
		public Object getItem(int position) {
			return pages[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A fresh view is inflated for every position and convertView is not reused, so a
			// highlight set for one page never shows up on another position.
			View view = inflater.inflate(R.layout.alert_nav_item, null, false);
			TextView tv = view.findViewById(R.id.tv_nav);
			tv.setText(pages[position]);
			//当前页使用选中背景
			if(currentPage == position+1){
				tv.setBackgroundResource(R.drawable.text_item_bg_sel);
			}
			return view;
		}

	}
	
	//点击某个页码后的回调
	public interface IAlertNavListener {
		//要跳转的页码
		void callback(int pageNo);
	}
}
