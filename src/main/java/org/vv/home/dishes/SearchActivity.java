/*
 * Looks up recipes that match the typed text and lists them, and tapping a row opens that recipe
 * in ContentActivity. A button click reads the field, runs MenuData.search on a background thread
 * and posts the result list to the handler. The handler's callback swaps that list into the
 * adapter on the main thread. Each row shows a circular asset image, name, time and difficulty,
 * and its holder forwards clicks to the listener set in onCreate, which passes the chosen Menu
 * under the key "menu".
 */
package org.vv.home.dishes;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import org.vv.business.ChineseCode;
import org.vv.business.GDTBanner;
import org.vv.data.MenuData;
import org.vv.vo.Menu;

public class SearchActivity extends AppCompatActivity {
    /**
     * Message "what" code for a finished search; the callback ignores every other code.
     */
    private static final int LOAD_DATA_COMPLETE = 0x1001;

    RecyclerView recyclerView;

    SearchAdapter adapter;

    Button btnSearch;

    EditText etSearch;

    /**
     * Built while the activity is constructed, so the handler uses that thread's looper, the main
     * one, and its callback may update the adapter and views directly.
     */
    Handler handler = new Handler(new MyHandlerCallback());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        recyclerView = findViewById(R.id.recyclerView);
        btnSearch = findViewById(R.id.btn_search);
        etSearch = findViewById(R.id.et_search);
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty query starts no search and leaves the current results on screen; the
                // keyboard is still hidden further down.
                final String search = etSearch.getText().toString();
                if (!"".equals(search)) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Runs off the main thread because the lookup may be slow; the query
                            // goes through ChineseCode.toSimple first, and the resulting list goes
                            // back to the UI only inside a Message, never straight into the
                            // adapter.
                            List<Menu> list = new MenuData().search(ChineseCode.toSimple(search));
                            Log.d("","search size: " + list.size());
                            Message msg = handler.obtainMessage(LOAD_DATA_COMPLETE);
                            msg.obj = list;
                            handler.sendMessage(msg);
                        }
                    }).start();
                }
                //隐藏软键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if(imm!=null){
                    // Uses the clicked button's window token, which belongs to the same window as
                    // the text field, so the keyboard opened for the field is closed.
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(
                this,
                RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Starts with an empty list so getItemCount returns 0 until the first search result
        // arrives.
        adapter = new SearchAdapter(new ArrayList<Menu>());
        recyclerView.setAdapter(adapter);
        // Set right after the adapter is attached and before any row exists, because
        // onCreateViewHolder copies the current listener into each new holder; holders built
        // earlier would keep the old value.
        adapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position comes from the holder's current adapter position, already checked
                // to be valid, so it indexes the list currently shown.
                Menu menu = adapter.getItem(position);
                Intent it = new Intent(SearchActivity.this, ContentActivity.class);
                it.putExtra("menu", menu);
                startActivity(it);
            }
        });
        new GDTBanner(this);
    }

    class SearchAdapter extends RecyclerView.Adapter<SearchViewHolder> {
        List<Menu> list = new ArrayList<>();
        private MyItemClickListener mListener;

        public SearchAdapter(List<Menu> list) {
            this.list = list;
        }

        public void setOnItemClickListener(MyItemClickListener listener) {
            this.mListener = listener;
        }

        /**
         * Only swaps the list reference; the caller must then call notifyDataSetChanged, as the
         * handler callback does.
         */
        public void setData(List<Menu> list) {
            this.list = list;
        }

        @NonNull
        @Override
        public SearchViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_item, parent, false);
            TypedValue value = new TypedValue();
            // Resolves the theme's selectableItemBackground attribute to a drawable resource so
            // each row shows touch feedback.
            getTheme().resolveAttribute(R.attr.selectableItemBackground, value, true);//添加点击效果
            view.setBackgroundResource(value.resourceId);
            return new SearchViewHolder(view, mListener);
        }

        @Override
        public void onBindViewHolder(SearchViewHolder holder, int position) {
            Menu menu = list.get(position);
            // Keeps the text after the first "/" as the asset file name, e.g. "x/12.jpg" becomes
            // "12.jpg"; with no "/", indexOf gives -1, so substring(0) keeps the whole path.
            String uri = menu.getImgUrl().substring(menu.getImgUrl().indexOf("/") + 1);
            Glide.with(SearchActivity.this).load("file:///android_asset/logo/" + uri)
                    .placeholder(R.drawable.ic_cloud_download_24dp)
                    .error(R.drawable.icon_failure)
                    .apply(RequestOptions.circleCropTransform())
                    .into(holder.iv);

            holder.tv.setText(menu.getName());
            // The label strings are prefixed directly to the raw time and difficulty values.
            holder.tvTime.setText(getString(R.string.time) + menu.getTime());
            holder.tvDifficulty.setText(getString(R.string.difficult) + menu.getDifficulty());
        }

        public Menu getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getItemCount() {
            return list.size();
        }


    }

    class SearchViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView iv;
        TextView tv;
        TextView tvTime;
        TextView tvDifficulty;
        private MyItemClickListener mListener;

        public SearchViewHolder(View view, MyItemClickListener listener) {
            super(view);
            mListener = listener;
            iv = view.findViewById(R.id.iv);
            tv = view.findViewById(R.id.tv);
            tvTime = view.findViewById(R.id.tv_time);
            tvDifficulty = view.findViewById(R.id.tv_difficulty);

            view.setOnClickListener(this);//注册监听
        }

        @Override
        public void onClick(View view) {
            //回调
            if (mListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                // Reached only when the row has a known adapter position; during a pending data
                // change it is NO_POSITION and the click is dropped instead of indexing a stale
                // row.
                mListener.onItemClick(view, getAdapterPosition());
            }
        }
    }

    interface MyItemClickListener{
        public void onItemClick(View view, int position);
    }

    class MyHandlerCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            // A null obj leaves the current list shown.
            if (msg.what == LOAD_DATA_COMPLETE) {
                if(msg.obj != null) {
                    List<Menu> list = (List<Menu>) msg.obj;
                    adapter.setData(list);
                    adapter.notifyDataSetChanged();

                }
            }
            // Returning true marks the message as handled, so the Handler's own handleMessage is
            // not called.
            return true;
        }
    }
}
