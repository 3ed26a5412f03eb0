/*
 * Shows the cooking steps of one recipe as a vertical list. The Menu arrives as a serializable
 * intent extra under "menu". Its name becomes the action bar title and its step list backs the
 * adapter. Each step is bound to a row with its asset image, its text and its number.
 */
package org.vv.home.dishes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import org.vv.business.GDTBanner;
import org.vv.vo.Menu;
import org.vv.vo.Step;

public class StepActivity extends AppCompatActivity {
    RecyclerView recyclerView;

    Menu menu;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_step);

        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(
                this,
                RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        ActionBar actionBar = this.getSupportActionBar();

        // The starting intent must carry a Menu under "menu"; its name and step list are used
        // directly below.
        menu = (Menu) getIntent().getSerializableExtra("menu");
        actionBar.setTitle(menu.getName());
        // The adapter keeps this list reference, so rows appear in the Menu's own step order and
        // the row count equals its size.
        StepAdapter adapter = new StepAdapter(menu.getList());
        recyclerView.setAdapter(adapter);
        new GDTBanner(this);
    }

    class StepAdapter extends RecyclerView.Adapter<StepViewHolder> {

        List<Step> steps = new ArrayList<>();

        public StepAdapter(List<Step> steps) {
            this.steps = steps;
        }

        @NonNull
        @Override
        public StepViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.step_item, parent, false);
            return new StepViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull StepViewHolder holder, int position) {
            Step step = steps.get(position);
            // Corners are rounded with a 40-pixel radius, and the image is requested at 300 by 300
            // pixels.
            RequestOptions requestOptions = RequestOptions
                    .bitmapTransform(new RoundedCorners(40))
                    .override(300, 300);
            // The text after the first "/" names a file in the assets step folder, e.g. "s/3.jpg"
            // loads "step/3.jpg"; with no "/", indexOf gives -1 and the whole string is used.
            String uri = step.getImgUrl().substring(step.getImgUrl().indexOf("/") + 1);
            Glide.with(StepActivity.this).load("file:///android_asset/step/" + uri)
                    .placeholder(R.drawable.ic_cloud_download_24dp)
                    .error(R.drawable.icon_failure)
                    .apply(requestOptions)
                    .into(holder.iv);
            holder.tv.setText(step.getContent());
            // Step numbers come from the row position, not from the Step, and are 1-based, so the
            // first row shows "1" and the tenth shows "10".
            holder.tvNum.setText(String.valueOf(position + 1));
        }

        @Override
        public int getItemCount() {
            return steps.size();
        }
    }

    class StepViewHolder extends RecyclerView.ViewHolder{
        ImageView iv;
        TextView tv, tvNum;

        public StepViewHolder(View view) {
            super(view);
            iv = view.findViewById(R.id.iv);
            tv = view.findViewById(R.id.tv);
            tvNum = view.findViewById(R.id.tv_num);
        }
    }

}
