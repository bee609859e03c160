/*
 * Offers one action that empties the app's image caches. Tapping the label clears Glide's memory
 * cache on the UI thread, its disk cache on a new thread and the Fresco pipeline caches, then
 * shows a finished message.
 */
package com.pelvavik.baogu.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelvavik.baogu.R;

import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.core.ImagePipelineFactory;

import app.ui.listeners.TokenInvalidActivity;

/**
 * 缓存设置
 */
public class CacheSettingActivity extends TokenInvalidActivity {
    public TextView cleanCacheText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_cache_setting);
        this.cleanCacheText = findViewById(R.id.tv_clean_cache);
        this.cleanCacheText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                CacheSettingActivity.this.cleanCacheText.setText("正在清理…");
                // The grey text marks the label as busy until the delayed reset below.
                CacheSettingActivity.this.cleanCacheText.setTextColor(Color.parseColor("#FFD7D7D7"));
                // Glide clears memory on the main thread and its disk cache on a background
                // thread, so the work is split.
                com.bumptech.glide.Glide.get(CacheSettingActivity.this).clearMemory();

                // 开新线程清除
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        com.bumptech.glide.Glide.get(CacheSettingActivity.this).clearDiskCache();
                    }
                }).start();

                // Throws if the pipeline factory was never initialized. The pipeline is created
                // lazily on first use; its memory and disk caches are cleared.
                ImagePipeline pipeline = ImagePipelineFactory.getInstance().getImagePipeline();
                pipeline.clearCaches();

                // The finished text appears after a fixed second, whether or not the disk thread
                // is done.
                v.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        CacheSettingActivity.this.cleanCacheText.setText("清理完毕");
                        CacheSettingActivity.this.cleanCacheText.setTextColor(Color.parseColor("#FF999999"));
                    }
                }, 1000L);
            }
        });
    }

}
