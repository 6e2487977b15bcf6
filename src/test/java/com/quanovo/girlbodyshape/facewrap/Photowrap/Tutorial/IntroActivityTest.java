/*
 * Starts HomeScreen with no active network on a first launch and follows the IntroActivity it
 * opens. Each tutorial step string must appear exactly once in the intro's view tree. The done
 * button must finish the intro.
 */
package com.quanovo.girlbodyshape.facewrap.Photowrap.Tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.quanovo.girlbodyshape.facewrap.BodyshapingPerfectshape.R;
import com.quanovo.girlbodyshape.facewrap.Photowrap.Commonclasses.HomeScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest
{
	@Test
	public void firstStartShowsTheStepsUntilClosed()
	{
		Context app = RuntimeEnvironment.getApplication();
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
		Intent open = shadowOf(home).getNextStartedActivity();
		assertEquals(IntroActivity.class.getName(), open.getComponent().getClassName());

		IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, open).setup().get();
		for (int step : new int[] { R.string.intro_step_pick, R.string.intro_step_crop,
				R.string.intro_step_shape, R.string.intro_step_restore,
				R.string.intro_step_compare, R.string.intro_step_save })
		{
			ArrayList<View> shown = new ArrayList<View>();
			// FIND_VIEWS_WITH_TEXT collects every view whose text contains the step string;
			// requiring exactly one catches a step shown twice or missing.
			intro.getWindow().getDecorView().findViewsWithText(shown, app.getString(step),
					View.FIND_VIEWS_WITH_TEXT);
			assertEquals(1, shown.size());
		}
		intro.findViewById(R.id.btnIntroDone).performClick();
		assertTrue(intro.isFinishing());
	}
}
