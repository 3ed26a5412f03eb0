/*
 * Lets the user pick a cooking time from a spinner and shows the matching recipes in a
 * three-column grid, and tapping a recipe opens it in ContentActivity. Each selection calls
 * getData, which runs MenuData.getAllByTime on a new thread and posts the list back to the
 * handler. The message carries the load number taken from loads. The handler's callback runs on
 * the main thread and shows the list only if that number still equals loads. The adapter and its
 * holders pass clicks through AllActivity.MyItemClickListener.
 */
package org.vv.home.dishes;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import org.vv.business.GDTBanner;
import org.vv.data.MenuData;
import org.vv.vo.Menu;

public class TimeActivity extends AppCompatActivity {
    /**
     * Message "what" code for a finished load; the callback ignores other codes.
     */
    private static final int LOAD_DATA_COMPLETE = 0x5001;
    AppCompatSpinner spinner;
    RecyclerView recyclerView;

    ArrayAdapter<String> spinnerAdapter;
    MenuAdapter adapter;
    // Counts the loads started; only the latest one's list is shown.
    int loads;

    /**
     * Created while the activity is constructed on the main thread, so its callback runs on the
     * same thread as getData; reads and writes of loads and updates to the adapter all happen on
     * that one thread.
     */
    Handler handler = new Handler(new MyHandlerCallback());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time);

        spinner = findViewById(R.id.spinner);
        recyclerView = findViewById(R.id.recyclerView);
        // Tells the RecyclerView that adapter changes do not change its own size.
        recyclerView.setHasFixedSize(true);

        int space = getResources().getDimensionPixelSize(R.dimen.space);
        recyclerView.addItemDecoration(new SpaceItemDecoration(space));

        // Three columns; SpaceItemDecoration puts space on all four sides of every cell, so
        // neighbouring cells end up 2 × space apart and the outer edges 1 × space from the border.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new MenuAdapter();
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new AllActivity.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Menu menu = adapter.getItem(position);
                Intent it = new Intent(TimeActivity.this, ContentActivity.class);
                it.putExtra("menu", menu);
                startActivity(it);
            }
        });

        // The same times array feeds the spinner and is indexed by the selected position in
        // onItemSelected, so the spinner position maps directly to an entry.
        String[] times = new MenuData().getTime();
        spinnerAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, times);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(spinnerAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A spinner normally reports its first item once it is laid out, and that starts
                // the first load without any user action.
                getData(times[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        new GDTBanner(this);
    }

    private void getData(String time) {
        // Every selection starts a new thread. If selections change quickly, only the list of the
        // last selection is shown, whichever thread finishes last.
        int load = ++loads;
        new Thread(() -> {
            Log.d("", "load data");
            // Runs on the worker thread; the list reaches the adapter only through the handler
            // message.
            List<Menu> list = new MenuData().getAllByTime(time);
            Message msg = handler.obtainMessage(LOAD_DATA_COMPLETE);
            msg.obj = list;
            // The number travels with the result; e.g. picking A then B sends 1 and 2, and when
            // A's reply with 1 arrives after B was picked, loads is already 2 and the reply is
            // dropped.
            msg.arg1 = load;
            handler.sendMessage(msg);
        }).start();
    }

    class MenuAdapter extends RecyclerView.Adapter<MenuViewHolder> {
        private List<Menu> list = new ArrayList<>();

        private AllActivity.MyItemClickListener mListener;

        /**
         * Only replaces the reference; the handler callback calls notifyDataSetChanged right
         * after.
         */
        public void setData(List<Menu> list) {
            this.list = list;
        }

        public void setOnItemClickListener(AllActivity.MyItemClickListener listener) {
            this.mListener = listener;
        }

        @NonNull
        @Override
        public MenuViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.main_item, parent, false);
            TypedValue value = new TypedValue();
            // Resolves the theme's selectableItemBackground to a drawable resource so each grid
            // cell shows touch feedback.
            getTheme().resolveAttribute(R.attr.selectableItemBackground, value, true);//添加点击效果
            view.setBackgroundResource(value.resourceId);
            return new MenuViewHolder(view, mListener);
        }

        @Override
        public void onBindViewHolder(final MenuViewHolder holder, int position) {
            Menu menu = list.get(position);
            // The asset file name is the text after the first "/" of imgUrl, e.g. "x/7.png"
            // becomes "logo/7.png"; with no "/", indexOf gives -1 and the full string is used.
            String uri = menu.getImgUrl().substring(menu.getImgUrl().indexOf("/") + 1);
            Glide.with(TimeActivity.this).load("file:///android_asset/logo/" + uri)
                    .placeholder(R.drawable.ic_cloud_download_24dp)
                    .error(R.drawable.icon_failure)
                    .apply(RequestOptions.circleCropTransform())
                    .into(holder.iv);
            holder.tv.setText(menu.getName());
        }

        public Menu getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }

    class MenuViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView iv;
        TextView tv;
        private AllActivity.MyItemClickListener mListener;

        public MenuViewHolder(View view, AllActivity.MyItemClickListener listener) {
            super(view);
            mListener = listener;
            iv = view.findViewById(R.id.iv);
            tv = view.findViewById(R.id.tv);
            view.setOnClickListener(this);//注册监听
        }

        @Override
        public void onClick(View view) {
            //回调
            if (mListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                // Reached only when the cell has a known adapter position, so clicks made during a
                // pending data change are dropped.
                mListener.onItemClick(view, getAdapterPosition());
            }
        }
    }


    interface MyItemClickListener {
        public void onItemClick(View view, int position);
    }

    class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.top = space;
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space;
        }
    }

    class MyHandlerCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == LOAD_DATA_COMPLETE) {
                // Results whose arg1 is below loads, and null lists, are dropped and leave the
                // grid unchanged.
                if(msg.obj != null && msg.arg1 == loads) {
                    List<Menu> list = (List<Menu>) msg.obj;
                    adapter.setData(list);
                    adapter.notifyDataSetChanged();
                    Log.d("","LOAD_DATA_COMPLETE");
                }
            }
            return true;
        }
    }
}
