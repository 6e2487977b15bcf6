/*
 * Drives HomeScreen under Robolectric and follows each intent it starts into the next screen. It
 * covers the folder setting and how it survives a new HomeScreen, back offline versus online
 * through AdScreen, the daily alarm's notification, and the share, rate and more-apps buttons.
 * Each HomeScreen is built after the network state is forced, because the back path differs
 * between the two.
 */
package com.quanovo.girlbodyshape.facewrap.Photowrap.Commonclasses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.widget.RadioButton;

import com.quanovo.girlbodyshape.facewrap.BodyshapingPerfectshape.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenJobsTest
{
	private Context app;

	/**
	 * Runs before each test and ahead of any HomeScreen, so every test starts with a stored launch
	 * count of 1.
	 */
	@Before
	public void notFirstStart()
	{
		app = RuntimeEnvironment.getApplication();
		Preferencemanager.setLaunchCount(1);
	}

	private HomeScreen home(boolean online)
	{
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the app see itself as offline; this must be set before the
		// activity is built.
		shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
				NetworkInfo.State.CONNECTED) : null);
		// setup() takes the activity through create, start, postCreate and resume, so views are
		// ready to be clicked.
		return Robolectric.buildActivity(HomeScreen.class).setup().get();
	}

	private Intent click(HomeScreen home, int id)
	{
		home.findViewById(id).performClick();
		// Pops the next started intent from the queue, or returns null when the click started
		// nothing.
		return shadowOf(home).getNextStartedActivity();
	}

	@Test
	public void settingSwitchesTheFolderAndKeepsIt()
	{
		Intent open = click(home(false), R.id.frmsetting);
		assertEquals(Setting.class.getName(), open.getComponent().getClassName());
		Setting setting = Robolectric.buildActivity(Setting.class, open).setup().get();
		// Fresh preferences hold no default location, so the DCIM button starts checked.
		assertTrue(((RadioButton) setting.findViewById(R.id.rbDcimFolder)).isChecked());

		setting.findViewById(R.id.rbAppFolder).performClick();
		// The expected folder is external storage plus the app_name string, so this assumes that
		// string is "Body Shape".
		String appFolder = new File(Environment.getExternalStorageDirectory(), "Body Shape").getPath();
		assertEquals(appFolder, AdManager.defaultLocation);

		// Clearing the static copy and building a new HomeScreen shows that the choice comes back
		// from the stored preference.
		AdManager.defaultLocation = null;
		home(false);
		assertEquals(appFolder, AdManager.defaultLocation);
	}

	private AdScreen adScreen(HomeScreen home)
	{
		// Online, back starts AdScreen; its intent is replayed into a real AdScreen so its dialog
		// can be answered.
		home.onBackPressed();
		Intent open = shadowOf(home).getNextStartedActivity();
		assertEquals(AdScreen.class.getName(), open.getComponent().getClassName());
		return Robolectric.buildActivity(AdScreen.class, open).setup().get();
	}

	private void answer(int button)
	{
		AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app.getString(R.string.sure_exit), shadowOf(ask).getMessage());
		ask.getButton(button).performClick();
		// Idling runs the message posted to HomeScreen.closeHandler before the asserts look at
		// HomeScreen.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void backAsksBeforeExit()
	{
		// Offline, back shows the exit question on HomeScreen itself.
		home(false).onBackPressed();
		AlertDialog offline = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(offline.isShowing());
		assertEquals(app.getString(R.string.sure_exit), shadowOf(offline).getMessage());

		HomeScreen home = home(true);
		AdScreen exit = adScreen(home);
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(exit.isFinishing());
		// No finishes only AdScreen; the home screen stays open.
		assertFalse(home.isFinishing());

		exit = adScreen(home);
		answer(DialogInterface.BUTTON_POSITIVE);
		assertTrue(exit.isFinishing());
		// Yes also finishes HomeScreen, through the message that AdScreen sends to closeHandler.
		assertTrue(home.isFinishing());
	}

	@Test
	public void dailyAlarmPostsAReminderThatOpensHome() throws Exception
	{
		home(false);
		AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		// Fires the scheduled alarm's pending intent at once, and idles so that
		// AlarmReceiver.onReceive runs.
		shadowOf(alarms).getNextScheduledAlarm().operation.send();
		shadowOf(Looper.getMainLooper()).idle();

		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// Expects the reminder to be the first notification posted.
		Notification reminder = shadowOf(nm).getAllNotifications().get(0);
		assertEquals(app.getString(R.string.app_name), reminder.extras.getString(Notification.EXTRA_TITLE));
		assertEquals(HomeScreen.class.getName(),
				shadowOf(reminder.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void shareRateAndMoreApps()
	{
		HomeScreen home = home(false);
		Intent chooser = click(home, R.id.frmShareWithFriends);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT))
				.getStringExtra(Intent.EXTRA_TEXT);
		// The shared text must mention the app and end with this package's store id.
		assertTrue(text.contains("Body Shape app") && text.endsWith("?id=" + app.getPackageName()));
		assertEquals("market://details?id=" + app.getPackageName(), click(home, R.id.frmRateUs).getDataString());
		Intent more = click(home, R.id.frmmoreapp);
		assertEquals(Intent.ACTION_VIEW, more.getAction());
		assertEquals("https://play.google.com/store/apps/developer?id=Body Shape Studio",
				more.getDataString());
	}
}
