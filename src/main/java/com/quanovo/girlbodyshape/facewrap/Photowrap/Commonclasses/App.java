package com.quanovo.girlbodyshape.facewrap.Photowrap.Commonclasses;

import android.app.Application;

/**
 * Hands the application context to Preferencemanager at start.
 */
public class App extends Application
{
	@Override
	public void onCreate()
	{
		super.onCreate();
		// Application.onCreate runs before any activity, so every screen can use
		// Preferencemanager.
		Preferencemanager.init(this);
	}
}
