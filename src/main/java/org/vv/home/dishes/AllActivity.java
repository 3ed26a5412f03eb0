/*
 * Shows the launcher layout and wires its two buttons to start SearchActivity and TimeActivity. It
 * also declares a nested item-click callback that takes the clicked view and its position.
 */
package org.vv.home.dishes;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The launcher: opens the app's two ways in, search and recipes by cooking time.
 */
public class AllActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById, or both lookups return null.
        setContentView(R.layout.activity_all);
        findViewById(R.id.btn_search).setOnClickListener(
                v -> startActivity(new Intent(this, SearchActivity.class)));
        findViewById(R.id.btn_time).setOnClickListener(
                v -> startActivity(new Intent(this, TimeActivity.class)));
    }

    //列表项点击的回调
    public interface MyItemClickListener {
        void onItemClick(View view, int position);
    }
}
