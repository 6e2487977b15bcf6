/*
 * Every tab reads the static list ScrollableTabsActivity1.products at the moment the adapter asks,
 * and looks up each entry by the keys appname, name and url. The fragment must be hosted by
 * ScrollableTabsActivity1, because it casts its activity to that type to use its imageLoader and
 * imageOptions.
 */
package com.quanovo.girlbodyshape.facewrap.Photowrap.recommaned;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanovo.girlbodyshape.facewrap.BodyshapingPerfectshape.R;

/**
 * A recommended-apps tab: ScrollableTabsActivity1.products as a grid of icons and app names;
 * tapping one opens the product's url. HotFragment, PopularFragment and GameFragment show the same.
 */
public class NewFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Final so the anonymous adapter can use it; a host activity of any other type throws
        // ClassCastException here.
        final ScrollableTabsActivity1 activity = (ScrollableTabsActivity1) getActivity();
        GridView gridView = (GridView) inflater.inflate(R.layout.promo_grid, container, false);
        gridView.setAdapter(new BaseAdapter() {

            @Override
            public int getCount() {
                return ScrollableTabsActivity1.products.size();
            }

            @Override
            public Object getItem(int position) {
                return ScrollableTabsActivity1.products.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View view, ViewGroup parent) {
                // Cells are recycled, so both the name and the icon are set on every call;
                // otherwise a reused cell would keep the product it showed before.
                if (view == null) {
                    view = LayoutInflater.from(activity).inflate(R.layout.gridview_item_ads, parent, false);
                }
                ImageView icon = view.findViewById(R.id.android_gridview_image_ads);
                TextView name = view.findViewById(R.id.appname_gridview_ads);
                name.setText(ScrollableTabsActivity1.products.get(position).get("appname"));
                // The icon address is imageBaseUrl with the product's name value appended: a base
                // of "B/" and a name of "x.png" give "B/x.png".
                activity.imageLoader.displayImage(ScrollableTabsActivity1.imageBaseUrl
                                + ScrollableTabsActivity1.products.get(position).get("name"),
                        icon, activity.imageOptions);
                return view;
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the url in whatever app handles ACTION_VIEW; if no app can handle it,
                // startActivity throws ActivityNotFoundException.
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(ScrollableTabsActivity1.products.get(position).get("url"))));
            }
        });
        return gridView;
    }
}
