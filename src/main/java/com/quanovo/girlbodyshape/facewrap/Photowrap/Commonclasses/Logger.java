/*
 * Writes debug messages to logcat under the tag BodyShape.
 */
package com.quanovo.girlbodyshape.facewrap.Photowrap.Commonclasses;

import android.util.Log;

/**
 * The app's debug log.
 */
public class Logger
{
	public static void log(String message)
	{
		Log.d("BodyShape", message);
	}
}
