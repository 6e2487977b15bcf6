/*
 * Launches HomeScreen through the package's launcher intent while PromoServer serves the
 * stubs/promo-data folder. The test checks what a first start does: the layout widths, the
 * tutorial, the launch counter and a daily alarm. A second launch then checks that the tutorial
 * appears only once.
 */
package com.quanovo.girlbodyshape.facewrap.Photowrap.Commonclasses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.quanovo.girlbodyshape.facewrap.BodyshapingPerfectshape.R;
import com.quanovo.girlbodyshape.facewrap.Photowrap.Tutorial.IntroActivity;

import java.io.File;
import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import promo.PromoServer;

/**
 * The app's start: HomeScreen as the launcher, its promo server standing in with the sample data of
 * stubs/. Run on its own, this test is the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest
{
	@Before
	public void startPromoServer() throws Exception
	{
		// Relative path, resolved against the working directory of the test run.
		PromoServer.start(new File("stubs/promo-data"));
	}

	@After
	public void stopPromoServer()
	{
		PromoServer.stop();
	}

	@Test
	public void startsAsLauncherWithTutorialOnceAndDailyAlarm()
	{
		Application app = RuntimeEnvironment.getApplication();
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(HomeScreen.class.getName(), launcher.getComponent().getClassName());

		HomeScreen home = Robolectric.buildActivity(HomeScreen.class, launcher).setup().get();
		int width = home.getResources().getDisplayMetrics().widthPixels;
		// Widths scale from a 720-pixel design, multiplying before dividing. At 1080 pixels wide
		// this gives 450 and 600.
		assertEquals(300 * width / 720, home.findViewById(R.id.frmOpenCamera).getLayoutParams().width);
		assertEquals(400 * width / 720, home.findViewById(R.id.frmmoreapp).getLayoutParams().width);
		assertEquals(IntroActivity.class.getName(),
				shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		assertEquals(1, Preferencemanager.getLaunchCount());

		AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
		// Read in the default time zone: the alarm fires at 21:00 and repeats every day.
		Calendar at = Calendar.getInstance();
		at.setTimeInMillis(alarm.getTriggerAtMs());
		assertEquals(21, at.get(Calendar.HOUR_OF_DAY));
		assertEquals(0, at.get(Calendar.MINUTE));
		assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
		assertEquals(AlarmReceiver.class.getName(),
				shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

		HomeScreen again = Robolectric.buildActivity(HomeScreen.class, launcher).setup().get();
		// The second launch starts nothing and raises the count to 2.
		assertNull(shadowOf(again).getNextStartedActivity());
		assertEquals(2, Preferencemanager.getLaunchCount());
	}
}
