package com.quanovo.girlbodyshape.facewrap.Photowrap.Commonclasses;

/**
 * The app-wide state object that the first HomeScreen creates.
 */
public class SharedState
{
	/**
	 * Stays null until set from outside. Nothing in this class creates it.
	 */
	public static SharedState instance;
}
