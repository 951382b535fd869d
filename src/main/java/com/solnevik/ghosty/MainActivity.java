/*
 * Shows a two-page swipe screen with tabs: a fixed array of page fragments backs a pager adapter,
 * and the tab strip is filled from that adapter's page titles once the adapter is set.
 */
package com.solnevik.ghosty;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.solnevik.ghosty.fragments.HomeFragment;
import com.solnevik.ghosty.fragments.WidgetsFragment;
import com.solnevik.ghosty.fragments.base.BasePageFragment;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The adapter indexes this array directly, so its order is the tab order and its length is
        // the page count.
        final BasePageFragment[] pages = {new HomeFragment(), new WidgetsFragment()};
        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Each page supplies a string resource id, which is resolved here into the tab
                // label.
                return getString(pages[position].getTitle());
            }
        });
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(pager);
    }
}
