package com.quanovo.girlbodyshape.facewrap.Photowrap.Commonclasses;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import java.io.File;

/**
 * The app's saved settings and counters, over SharedPreferences.
 */
public class Preferencemanager
{
	private static SharedPreferences preferences;

	/**
	 * Must run before any getter or setter, which read the field set here. App.onCreate calls it.
	 */
	static void init(Context context)
	{
		preferences = context.getSharedPreferences("bodyshape_prefs", Context.MODE_PRIVATE);
	}

	/**
	 * The folder the editor's save button writes to.
	 */
	static String getSaveFolder()
	{
		return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
				"Best Body Shape").getPath();
	}

	/**
	 * The folder "my work" lists; by default the save button's.
	 */
	public static String getDefaultLocation()
	{
		// Without a stored value this is the save button's DCIM folder.
		return preferences.getString("default_location", getSaveFolder());
	}

	public static void setDefaultLocation(String location)
	{
		// apply() writes in the background, but the next getter already sees the new value.
		preferences.edit().putString("default_location", location).apply();
	}

	public static int getSavedDay()
	{
		// 0 when no day was ever stored.
		return preferences.getInt("saved_day", 0);
	}

	public static void setSavedDay(int day)
	{
		preferences.edit().putInt("saved_day", day).apply();
	}

	public static int getLaunchCount()
	{
		// 0 until the first setLaunchCount.
		return preferences.getInt("launch_count", 0);
	}

	public static void setLaunchCount(int count)
	{
		preferences.edit().putInt("launch_count", count).apply();
	}
}
