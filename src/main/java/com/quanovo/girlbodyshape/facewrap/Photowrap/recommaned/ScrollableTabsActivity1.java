/*
 * Shows a full-screen page with four recommendation tabs and two banner images. onCreate sets up
 * the window and the image loader, and wires banner clicks to entries 0 and 1 of
 * HomeScreen.otherApps. When a network is present, onCreate starts LoadProductsTask. In the
 * background, that task reads a JSON product list, keeps entries that point neither at this app
 * nor at an installed package, and shuffles them into the static products list. On completion the
 * task builds the tab pager and loads the banner images.
 */
package com.quanovo.girlbodyshape.facewrap.Photowrap.recommaned;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.quanovo.girlbodyshape.facewrap.BodyshapingPerfectshape.R;
import com.quanovo.girlbodyshape.facewrap.Photowrap.Commonclasses.AdManager;
import com.quanovo.girlbodyshape.facewrap.Photowrap.Commonclasses.HomeScreen;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("ALL")
public class ScrollableTabsActivity1 extends AppCompatActivity {

    // Progress Dialog
    ProgressDialog progressDialog;
    /**
     * products is public and static, so other classes can reach it. Each onCreate replaces it with
     * an empty list, and LoadProductsTask fills it during its background step.
     */
    public static ArrayList<HashMap<String, String>> galleryList, products;
    JsonHttpClient jsonParser = new JsonHttpClient();

    // products JSONArray
    JSONArray productsJson = null;

    // ImageLoader
    ImageLoader imageLoader;
    /**
     * Built once in onCreate and shared by both banner image loads.
     */
    DisplayImageOptions imageOptions;

    private Toolbar toolbar;
    TabLayout tabLayout;
    ViewPager viewPager;
    GridView gridView;
    ImageView banner3View, banner1View;
    public static String imageBaseUrl = "http://promo-host.example/topnewmarketing/image/";
    /**
     * Endpoint that LoadProductsTask reads with a GET request and an empty parameter list.
     */
    public static String allProductsUrl = "http://promo-host.example/topnewmarketing/get_all_products.php";

    public static Handler messageHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this call and the fullscreen
        // flags come ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scrollable_tabs1);

        // The interstitial is shown only if it has already finished loading. Otherwise nothing
        // here waits for it or retries.
        if (AdManager.interstitialAd != null && AdManager.interstitialAd.isLoaded()) {
            AdManager.interstitialAd.show();
        }

        // The shared loader must be initialised before onPostExecute calls displayImage on it.
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(ScrollableTabsActivity1.this));
        // image1 stands in while loading, for an empty URI and on failure. Loaded images are
        // cached both in memory and on disk.
        DisplayImageOptions.Builder cb = new DisplayImageOptions.Builder();
        cb.showImageForEmptyUri(R.drawable.image1);
        cb.showImageOnFail(R.drawable.image1);
        cb.showImageOnLoading(R.drawable.image1);
        cb.cacheInMemory(true);
        cb.cacheOnDisk(true);
        imageOptions = cb.build();

        toolbar = findViewById(R.id.toolbar);
        getSupportActionBar().hide();

        galleryList = new ArrayList<>();

        viewPager = findViewById(R.id.viewpager);
        gridView = findViewById(R.id.gridview);
        tabLayout = findViewById(R.id.tabs);
        products = new ArrayList<>();
        banner3View = findViewById(R.id.bannr3);
        banner1View = findViewById(R.id.bannr1);

        // banner3 opens entry 1 of HomeScreen.otherApps and banner1 opens entry 0. Each passes the
        // entry's url to an ACTION_VIEW intent, so the system picks the app that handles it.
        banner3View.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(HomeScreen.otherApps.get(1).get("url")));
                startActivity(intent);
            }
        });
        banner1View.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(HomeScreen.otherApps.get(0).get("url")));
                startActivity(intent);
            }
        });

        // Any active network counts as connected. Without one the task never runs, so the pager
        // never gets an adapter and no banner image is requested.
        ConnectivityManager check = (ConnectivityManager) this
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isConnected = check.getActiveNetworkInfo() != null;

        if (isConnected) {
            new LoadProductsTask().execute();
        }

        messageHandler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {

                }
                return false;
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Back only finishes this activity and skips the superclass handling.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Asks PackageManager for the package's info. A NameNotFoundException means the package is not
     * installed and gives false, while any successful lookup gives true.
     */
    private boolean isPackageInstalled(String packagename) {
        PackageManager pm = getPackageManager();
        boolean app_installed;
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    /**
     * Runs in three stages. onPreExecute shows a blocking dialog on the UI thread, and
     * doInBackground fetches and filters the products. onPostExecute then dismisses the dialog,
     * builds the tabs and loads the banners. The String result is always null and goes unused.
     */
    final class LoadProductsTask extends AsyncTask<String, String, String> {

        /**
         * Before starting background thread Show Progress Dialog
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Because the dialog cannot be cancelled, the user stays on it until onPostExecute
            // dismisses it.
            progressDialog = new ProgressDialog(ScrollableTabsActivity1.this);
            progressDialog.setMessage("Loading Images. Please wait...");
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.show();

        }

        @Override
        protected String doInBackground(String... args) {

            // Building Parameters
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // getting JSON string from URL
            JSONObject json = JsonHttpClient.makeHttpRequest(allProductsUrl, "GET",
                    params);

            // Check your log cat for JSON reponse
            System.out.println("All Products: " + json.toString());

            try {
                // Checking for SUCCESS TAG
                int success = json.getInt("success");

                // Only a success value of 1 leads to parsing. Any other value leaves products
                // empty, yet onPostExecute still builds the tabs and banners.
                if (success == 1) {
                    // products found
                    // Getting Array of Products
                    productsJson = json.getJSONArray("products");

                    // looping through All Products
                    for (int i = 0; i < productsJson.length(); i++) {
                        // Each entry is read for uid, name, appname and url. A missing key throws
                        // JSONException, which ends the loop and keeps the entries added so far,
                        // but the shuffle below is skipped.
                        JSONObject c = productsJson.getJSONObject(i);

                        // Entries whose url contains this app's package name are dropped, so the
                        // app is never listed among its own recommendations.
                        if (!c.getString("url").contains(
                                getPackageName())) {
                            // Storing each json item in variable
                            String id = c.getString("uid");
                            String name = c.getString("name");
                            String app_name = c.getString("appname");
                            String path = c.getString("url");

                            // creating new HashMap
                            HashMap<String, String> map = new HashMap<String, String>();

                            if (!c.getString("url").contains(
                                    getPackageName())) {
                                // The package name is cut out of the url. For example,
                                // "...?id=com.example.app&hl=en" gives "com.example.app&hl" after
                                // the split on "=", then "com.example.app" after the split on "&".
                                String packageNameSplit = c
                                        .getString("url")
                                        .split("=")[1];
                                packageNameSplit = packageNameSplit.split(
                                        "&")[0];
                                // Apps already installed on the device are left out. Each
                                // remaining entry becomes a map with the four keys and is appended
                                // to products.
                                if (!isPackageInstalled(packageNameSplit)) {
                                    map.put("uid", id);
                                    map.put("name", name);
                                    map.put("appname", app_name);
                                    map.put("url", path);

                                    // add val into arraylist
                                    products.add(map);
                                }
                            }
                        }
                    }
                    System.out.println("lllllllll>>.." + products.size());

                    // Shuffling makes the product order differ between loads.
                    Collections.shuffle(products);

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        /**
         * onPostExecute already runs on the UI thread, so runOnUiThread runs the body there at
         * once.
         */
        @SuppressWarnings("deprecation")
        protected void onPostExecute(String file_url) {
            // dismiss the dialog after getting all products
            runOnUiThread(new Runnable() {
                public void run() {

                    progressDialog.dismiss();

                    // Tabs are added in the order NEW, HOT, POPULAR, GAME, which gives positions 0
                    // to 3. All four are added before setAdapter, so the count is final when the
                    // pager first reads it.
                    TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());

                    adapter.addFragment(new NewFragment(), "  NEW  ");

                    adapter.addFragment(new HotFragment(), "  HOT  ");

                    adapter.addFragment(new PopularFragment(), "  POPULAR  ");

                    adapter.addFragment(new GameFragment(), "  GAME  ");

                    viewPager.setAdapter(adapter);

                    try {
                        // setupWithViewPager creates the tabs from the adapter's page titles. An
                        // exception here is only printed, and banner loading still goes ahead.
                        tabLayout.setupWithViewPager(viewPager);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    if (HomeScreen.otherApps.size() < 2) {
                        // The banners show and open the first two other apps, so without them
                        // they are hidden.
                        banner1View.setVisibility(View.GONE);
                        banner3View.setVisibility(View.GONE);
                        return;
                    }

                    // The banner address is HomeScreen's image base followed by the name of
                    // otherApps entry 0.
                    String banner1Url = HomeScreen.imageBaseUrl + HomeScreen.otherApps.get(0).get("name").toString();


                    // loading image with universal image loader
                    imageLoader.displayImage(
                            banner1Url,
                            banner1View,
                            imageOptions,
                            new SimpleImageLoadingListener() {
                                // The banner stays hidden while loading and after a failure or
                                // cancellation. It becomes visible only once an image has arrived,
                                // so the view is never shown holding the placeholder.
                                @Override
                                public void onLoadingStarted(String imageUri,
                                              View view) {
                                    super.onLoadingStarted(imageUri, view);
                                    banner1View.setVisibility(View.GONE);
                                }

                                @Override
                                public void onLoadingComplete(String imageUri,
                                              View view, Bitmap loadedImage) {
                                    super.onLoadingComplete(imageUri, view,
                                            loadedImage);
                                    banner1View.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void onLoadingFailed(String imageUri,
                                              View view, FailReason failReason) {
                                    super.onLoadingFailed(imageUri, view, failReason);
                                    banner1View.setVisibility(View.GONE);
                                }

                                @Override
                                public void onLoadingCancelled(String imageUri,
                                              View view) {
                                    super.onLoadingCancelled(imageUri, view);
                                    banner1View.setVisibility(View.GONE);
                                }
                            });


                    // The same pattern uses otherApps entry 1 for banner3.
                    String banner3Url = HomeScreen.imageBaseUrl + HomeScreen.otherApps.get(1).get("name").toString();


                    // loading image with universal image loader
                    imageLoader.displayImage(
                            banner3Url,
                            banner3View,
                            imageOptions,
                            new SimpleImageLoadingListener() {
                                // Same visibility rules as banner1: hidden until the image loads,
                                // and hidden again on failure or cancellation.
                                @Override
                                public void onLoadingStarted(String imageUri,
                                              View view) {
                                    super.onLoadingStarted(imageUri, view);
                                    banner3View.setVisibility(View.GONE);
                                }

                                @Override
                                public void onLoadingComplete(String imageUri,
                                              View view, Bitmap loadedImage) {
                                    super.onLoadingComplete(imageUri, view,
                                            loadedImage);
                                    banner3View.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void onLoadingFailed(String imageUri,
                                              View view, FailReason failReason) {
                                    super.onLoadingFailed(imageUri, view, failReason);
                                    banner3View.setVisibility(View.GONE);
                                }

                                @Override
                                public void onLoadingCancelled(String imageUri,
                                              View view) {
                                    super.onLoadingCancelled(imageUri, view);
                                    banner3View.setVisibility(View.GONE);
                                }
                            });

                }
            });
        }
    }

    /**
     * fragments and titles are parallel lists. addFragment appends to both, so position i gives
     * the i-th fragment and its matching title.
     */
    final class TabPagerAdapter extends FragmentPagerAdapter {

        private final List<Fragment> fragments = new ArrayList<Fragment>();
        private final List<String> titles = new ArrayList<String>();

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final Fragment getItem(int position) {
            // FragmentPagerAdapter asks for an item only when it has no fragment yet for that
            // position. The fragments here are created up front and simply returned by index.
            return fragments.get(position);
        }

        @Override
        public final int getCount() {
            // The count follows fragments. titles matches it in length only as long as every page
            // is added through addFragment.
            return this.fragments.size();
        }

        public final void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            // TabLayout uses these strings as tab labels, including their padding spaces.
            return this.titles.get(position);
        }
    }
}
