/*
 * Drives HomeScreen and ScrollableTabsActivity1 against promo responses written as JSON and PNG
 * files under the temporary folder given to PromoServer.start. Each test writes its files first,
 * then builds the activity, then polls with waitFor until a view condition holds. waitFor
 * alternately advances the main looper and sleeps, so background loads can post their results. The
 * setup empties HomeScreen's static lists before every test, so counts and orders depend only on
 * that test's files. The JSON helpers join strings without escaping, so ids and names must not
 * contain quotes.
 */
package com.quanovo.girlbodyshape.facewrap.Photowrap.Commonclasses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanovo.girlbodyshape.facewrap.BodyshapingPerfectshape.R;
import com.quanovo.girlbodyshape.facewrap.Photowrap.recommaned.ScrollableTabsActivity1;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import promo.PromoServer;

/** The home promo grid, the slot ad and the recommended-apps screen, served by the promo stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenPromoTest
{
	/**
	 * The app's own package id. It is mixed into product and ad lists, and the tests expect
	 * entries with it to be left out of the grid, the tab grid and the slot ad.
	 */
	private static final String SELF = "com.quanovo.girlbodyshape.facewrap.BodyshapingPerfectshape";
	/**
	 * Folder, relative to the served root, for the product catalog JSON and its icon images named
	 * after each product's name field.
	 */
	private static final String CATALOG = "catalog.example/promo/";
	/**
	 * Folder for the slot-ad JSON and the ad images named after each ad's image field.
	 */
	private static final String ADZ = "www.adpanel.example/Adminpanel/";

	/**
	 * A fresh folder for each test, so files written by one test never answer another.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Before
	public void serve() throws Exception
	{
		HomeScreen.appNames.clear();
		HomeScreen.appPackageNames.clear();
		HomeScreen.appUrls.clear();
		HomeScreen.otherApps.clear();
		// With the count already at 1, this launch is not a first start, so HomeScreen does not
		// queue IntroActivity ahead of the activities the tests read with getNextStartedActivity.
		Preferencemanager.setLaunchCount(1);
		// Starts before any file exists; tests write their files afterwards but before building an
		// activity.
		PromoServer.start(folder.getRoot());
	}

	@After
	public void stop()
	{
		PromoServer.stop();
	}

	@Test
	public void promoGridPutsUid1To3FirstAndOpensMarket() throws Exception
	{
		// Uids 1 to 7 in scrambled order: icon 1 entries go to the grid, the icon 2 entry goes to
		// otherApps, and SELF is dropped.
		write(CATALOG + "get_all_products.php", products(product(1, "com.example.a1", 1),
				product(4, "com.example.f4", 1), product(2, "com.example.a2", 1), product(6, "com.example.o6", 2),
				product(3, "com.example.a3", 1), product(5, "com.example.f5", 1), product(7, SELF, 1)));
		// setup runs create, start and resume, which starts the catalog load.
		ActivityController<HomeScreen> screen = Robolectric.buildActivity(HomeScreen.class).setup();
		HomeScreen home = screen.get();
		ViewGroup grid = home.findViewById(R.id.recyler_grid_ads);
		waitFor(() -> grid.getChildCount() > 0);
		// Setting the static flag and cycling pause and resume builds the grid again, and the size
		// check below shows the reload did not add duplicates.
		HomeScreen.needsRefresh = true;
		screen.pause().resume();
		waitFor(() -> grid.getChildCount() > 0);

		List<String> names = new ArrayList<>();
		for (int i = 0; i < grid.getChildCount(); i++)
		{
			names.add(name(grid.getChildAt(i)));
		}
		// Uids 1 to 3 lead in descending uid order: 3, 2, 1.
		assertEquals(Arrays.asList("com.example.a3", "com.example.a2", "com.example.a1"), names.subList(0, 3));
		// Uids 4 and 5 follow in no fixed order, so they are compared as a set.
		assertEquals(new HashSet<>(Arrays.asList("com.example.f4", "com.example.f5")),
				new HashSet<>(names.subList(3, names.size())));
		// Five ids remain, uids 1 to 5; o6 (icon 2) and SELF (uid 7) are excluded.
		assertEquals(5, HomeScreen.appPackageNames.size());
		assertEquals("com.example.o6", HomeScreen.otherApps.get(0).get("appname"));

		// Child 1 is com.example.a2, so the market intent must carry that id.
		grid.getChildAt(1).performClick();
		Intent market = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.example.a2", market.getDataString());
	}

	@Test
	public void slotAdShowsASlot33Entry() throws Exception
	{
		// Only the entry with sloatid 33 should be shown; the slot-12 entry is ignored. Its image
		// is Notes.png, from the ad helper's name plus ".png".
		write(ADZ + "CategoryJson.php", "[" + ad("Radio", "com.example.r", 12) + "," + ad("Notes", "com.example.n", 33) + "]");
		png(ADZ + "image/Notes.png", Color.RED);
		HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
		// The icon turns red only once Notes.png has been fetched and set.
		waitFor(() -> colour(home.findViewById(R.id.appiconad)) == Color.RED);

		TextView name = home.findViewById(R.id.appname);
		assertEquals(View.VISIBLE, name.getVisibility());
		assertEquals("Notes", name.getText().toString());
	}

	@Test
	public void noProductsGiveEmptyGridAndNoSlotMatchHidesAd() throws Exception
	{
		// The only slot-33 entry is SELF, so nothing qualifies. No catalog file is written, so the
		// grid has nothing to load.
		write(ADZ + "CategoryJson.php", "[" + ad("Radio", "com.example.r", 12) + "," + ad("Self", SELF, 33) + "]");
		HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
		AtomicBoolean loaded = new AtomicBoolean();
		// SERIAL_EXECUTOR runs tasks one after another, so once this marker runs, every AsyncTask
		// queued before it has finished its background work.
		AsyncTask.SERIAL_EXECUTOR.execute(() -> loaded.set(true));
		waitFor(loaded::get);
		// After that, sixty more steps let the results those tasks posted to the main looper be
		// handled before the empty state is checked.
		for (int i = 0; i < 60; i++)
		{
			step();
		}
		assertEquals(0, ((ViewGroup) home.findViewById(R.id.recyler_grid_ads)).getChildCount());
		assertEquals(View.GONE, home.findViewById(R.id.appname).getVisibility());
	}

	@Test
	public void recommendOpensTabsWithProductsAndBanners() throws Exception
	{
		// Icons 2 and 3 both go to otherApps, giving the two banner entries. Their PNGs are named
		// by the product name field.
		write(CATALOG + "get_all_products.php", products(product(8, "com.example.b8", 2), product(9, "com.example.b9", 3)));
		png(CATALOG + "image/com.example.b8.png", Color.BLUE);
		png(CATALOG + "image/com.example.b9.png", Color.GREEN);
		// The tabs screen reads this second catalog; SELF is dropped there, leaving two grid
		// cells.
		write("promo-host.example/topnewmarketing/get_all_products.php", products(product(1, "com.example.p1", 1),
				product(2, "com.example.p2", 2), product(3, SELF, 1)));
		HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
		waitFor(() -> HomeScreen.otherApps.size() == 2);

		home.findViewById(R.id.frmrecomand).performClick();
		Intent open = shadowOf(home).getNextStartedActivity();
		assertEquals(ScrollableTabsActivity1.class.getName(), open.getComponent().getClassName());
		ScrollableTabsActivity1 tabs = Robolectric.buildActivity(ScrollableTabsActivity1.class, open).setup().get();
		TabLayout tabRow = tabs.findViewById(R.id.tabs);
		// The tabs are added after the activity starts, so the test waits for all four.
		waitFor(() -> tabRow.getTabCount() == 4);
		String[] titles = {"NEW", "HOT", "POPULAR", "GAME"};
		for (int i = 0; i < 4; i++)
		{
			assertEquals(titles[i], tabRow.getTabAt(i).getText().toString().trim());
		}

		GridView grid = tabs.findViewById(R.id.gridview);
		waitFor(() -> grid.getChildCount() == 2);
		String shown = name(grid.getChildAt(1));
		// Cell order is not fixed, so the two names are compared as a set, and the clicked cell's
		// own name is what its store link must match.
		assertEquals(new HashSet<>(Arrays.asList("com.example.p1", "com.example.p2")),
				new HashSet<>(Arrays.asList(shown, name(grid.getChildAt(0)))));
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		assertEquals(url(shown), shadowOf(tabs).getNextStartedActivity().getDataString());

		ImageView banner3 = tabs.findViewById(R.id.bannr3);
		// otherApps order is not fixed; whichever entry is first decides the expected colours:
		// bannr1 shows entry 0, bannr3 shows entry 1.
		boolean b8First = HomeScreen.otherApps.get(0).get("name").contains("b8");
		waitFor(() -> colour(tabs.findViewById(R.id.bannr1)) == (b8First ? Color.BLUE : Color.GREEN)
				&& colour(banner3) == (b8First ? Color.GREEN : Color.BLUE));
		banner3.performClick();
		Intent view = shadowOf(tabs).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// bannr3 opens the url of otherApps entry 1.
		assertEquals(HomeScreen.otherApps.get(1).get("url"), view.getDataString());
	}

	@Test
	public void recommendWithoutOtherAppsHidesBanners() throws Exception
	{
		// Built directly, with otherApps emptied by the setup, so there is nothing for either
		// banner to show.
		ScrollableTabsActivity1 tabs = Robolectric.buildActivity(ScrollableTabsActivity1.class).setup().get();
		TabLayout tabRow = tabs.findViewById(R.id.tabs);
		waitFor(() -> tabRow.getTabCount() == 4);
		assertEquals(View.GONE, tabs.findViewById(R.id.bannr1).getVisibility());
		assertEquals(View.GONE, tabs.findViewById(R.id.bannr3).getVisibility());
	}

	@Test
	public void recommendOfflineSaysNoInternet()
	{
		// A null active network is how the app sees no connection.
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class))
				.setActiveNetworkInfo(null);
		HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
		home.findViewById(R.id.frmrecomand).performClick();
		assertEquals("Internet Not Available", ShadowToast.getTextOfLatestToast());
		// Offline, the click only toasts and starts nothing.
		assertNull(shadowOf(home).getNextStartedActivity());
	}

	private static String url(String id)
	{
		// Store link format that the tab grid's item clicks are checked against.
		return "https://play.google.com/store/apps/details?id=" + id + "&hl=en";
	}

	/**
	 * uid and icon are written as JSON strings, not numbers. For example, product(1,
	 * "com.example.a1", 1) gives uid "1", name "com.example.a1.png", appname "com.example.a1" and
	 * icon "1".
	 */
	private static String product(int uid, String id, int icon)
	{
		return "{\"uid\":\"" + uid + "\",\"name\":\"" + id + ".png\",\"url\":\"" + url(id)
				+ "\",\"appname\":\"" + id + "\",\"icon\":\"" + icon + "\"}";
	}

	private static String products(String... items)
	{
		return "{\"success\":1,\"products\":[" + String.join(",", items) + "]}";
	}

	/**
	 * sloatid is written as a bare number; the image field is the ad name plus ".png".
	 */
	private static String ad(String name, String id, int slot)
	{
		return "{\"name\":\"" + name + "\",\"image\":\"" + name + ".png\",\"url\":\"" + id
				+ "\",\"sloatid\":" + slot + "}";
	}

	/**
	 * Creates the parent folders so the write or PNG stream can open the file; the file itself is
	 * not created here.
	 */
	private File file(String path)
	{
		File file = new File(folder.getRoot(), path);
		file.getParentFile().mkdirs();
		return file;
	}

	private void write(String path, String text) throws Exception
	{
		Files.write(file(path).toPath(), text.getBytes("UTF-8"));
	}

	private void png(String path, int colour) throws Exception
	{
		// A solid 8x8 image, so a single pixel read by colour identifies which image was loaded.
		Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(colour);
		try (FileOutputStream out = new FileOutputStream(file(path)))
		{
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	private static String name(View card)
	{
		return ((TextView) card.findViewById(R.id.appname_gridview_ads)).getText().toString();
	}

	private static int colour(ImageView view)
	{
		Drawable d = view.getDrawable();
		// Returns 0 while no bitmap is set yet, which never equals the red, blue or green being
		// waited for.
		return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap().getPixel(1, 1) : 0;
	}

	private static void step() throws InterruptedException
	{
		// Runs main-looper tasks due within 20 ms of looper time, then sleeps 10 ms of real time
		// so background threads can progress.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		Thread.sleep(10);
	}

	private static void waitFor(BooleanSupplier done) throws InterruptedException
	{
		// Gives up after 400 steps, at least 4 seconds of real sleep.
		for (int i = 0; i < 400; i++)
		{
			step();
			if (done.getAsBoolean())
			{
				return;
			}
		}
		fail("timed out");
	}
}
