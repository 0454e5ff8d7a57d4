/*
 * Full-screen image pager: reads an array of snapshot URLs and a starting position from the
 * intent, shows the images in a ViewPager through SnapshotPagerAdapter, and links a circle
 * indicator to the pager. Resume and pause are reported to TCAgent.
 */
package com.pelrinor.assistant2;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.tendcloud.tenddata.TCAgent;
import com.viewpagerindicator.CirclePageIndicator;

public class SnapshotViewerActivity extends android.support.v7.app.AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_snapshot_viewer);
        String[] snapshotUrls = getIntent().getStringArrayExtra("urls");
        // Without a "position" extra the pager opens on the first page.
        int position = getIntent().getIntExtra("position", 0);
        ViewPager contentViewPager = (ViewPager)findViewById(R.id.contentPager);
        SnapshotPagerAdapter adapter = new SnapshotPagerAdapter(this, snapshotUrls);
        contentViewPager.setAdapter(adapter);
        CirclePageIndicator indicator = (CirclePageIndicator)findViewById(R.id.snapshotIndicator);
        indicator.setStrokeColor(Color.TRANSPARENT);
        indicator.setPageColor(Color.GRAY);
        indicator.setFillColor(Color.parseColor("#1E90FF"));
        indicator.setSnap(true);
        indicator.setViewPager(contentViewPager);
        // The indicator is attached before the page is selected, so it starts on the same position
        // as the pager.
        contentViewPager.setCurrentItem(position);
    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPause(this);
    }
}
