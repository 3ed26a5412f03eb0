package org.vv.home.dishes;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import org.vv.business.GDTBanner;
import org.vv.vo.Menu;

/**
 * The recipe page: shows the Menu given under "menu"; its button opens the steps.
 */
public class ContentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        Menu menu = (Menu) getIntent().getSerializableExtra("menu");

        // Same path rule as the lists: the part after the first "/" is loaded from assets' logo/.
        String uri = menu.getImgUrl().substring(menu.getImgUrl().indexOf("/") + 1);
        Glide.with(this).load("file:///android_asset/logo/" + uri)
                .placeholder(R.drawable.ic_cloud_download_24dp)
                .error(R.drawable.icon_failure)
                .into((ImageView) findViewById(R.id.iv));
        ((TextView) findViewById(R.id.tv)).setText(menu.getName());
        ((TextView) findViewById(R.id.tv_time)).setText(getString(R.string.time) + menu.getTime());
        ((TextView) findViewById(R.id.tv_difficulty)).setText(getString(R.string.difficult) + menu.getDifficulty());

        findViewById(R.id.btn_step).setOnClickListener(v -> {
            Intent it = new Intent(this, StepActivity.class);
            it.putExtra("menu", menu);
            startActivity(it);
        });
        new GDTBanner(this);
    }
}
