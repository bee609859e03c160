package com.pelvavik.baogu.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelvavik.baogu.R;

import e.g.a.r.g_2;
import e.g.a.r.j_2;
import e.j.j.e.h_2;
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
        // The memory caches are cleared right away on the UI thread. The clear inside the new
        // thread cannot run there.
        this.cleanCacheText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                CacheSettingActivity.this.cleanCacheText.setText("正在清理…");
                CacheSettingActivity.this.cleanCacheText.setTextColor(Color.parseColor("#FFD7D7D7"));
                com.bumptech.glide.Glide glide = com.bumptech.glide.Glide.get(CacheSettingActivity.this);
                j_2.a();
                ((g_2)glide.d).e(0L);

                glide.b.a();
                glide.g.a();

                // 开新线程清除
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        com.bumptech.glide.Glide instance = com.bumptech.glide.Glide.get(CacheSettingActivity.this);
                        // This clear must run off the main thread; the check throws otherwise.
                        if (!j_2.g()) {
                            throw new IllegalArgumentException("You must call this method on a background thread");
                        }
                        instance.a.f.a().clear();
                    }
                }).start();

                ImagePipelineFactory pipelineFactory = ImagePipelineFactory.t;
                // Throws with this message if the pipeline factory was never initialized. The
                // pipeline is then created lazily on first use.
                com.facebook.common.internal.Preconditions.checkNotNull(pipelineFactory, "ImagePipelineFactory was not initialized!");

                if (pipelineFactory.k == null) {
                    pipelineFactory.k = pipelineFactory.a();
                }

                ImagePipeline pipeline = pipelineFactory.k;
                h_2 allPredicate = new h_2(pipeline);
                pipeline.e_4.c(allPredicate);
                pipeline.f.c(allPredicate);
                pipeline.g.d();
                pipeline.h.d();

                // "Done" appears after a fixed second, not when the background clear finishes.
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
