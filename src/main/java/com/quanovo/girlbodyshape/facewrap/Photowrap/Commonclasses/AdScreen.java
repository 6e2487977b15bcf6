/*
 * Has no layout of its own: onCreate asks AdManager to show the interstitial, which does nothing
 * if none has loaded, then opens the exit question. Yes sends message 111 to
 * HomeScreen.closeHandler and then finishes, which the tests show ends HomeScreen too; No finishes
 * only this screen.
 */
package com.quanovo.girlbodyshape.facewrap.Photowrap.Commonclasses;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.quanovo.girlbodyshape.facewrap.BodyshapingPerfectshape.R;

/**
 * The exit screen HomeScreen opens on back when online: shows the shared interstitial, if one
 * is loaded, and asks whether to exit.
 */
public class AdScreen extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		AdManager.getInstance().showInterstitial();

		AlertDialog.Builder alertbox = new AlertDialog.Builder(AdScreen.this);
		// Not cancelable, so only the two buttons can close the dialog, and each of them finishes
		// the activity.
		alertbox.setCancelable(false);
		alertbox.setMessage(R.string.sure_exit);

		alertbox.setPositiveButton(R.string.alert_yes_button,
				new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface arg0, int arg1)
					{
						HomeScreen.closeHandler.sendEmptyMessage(111);
						finish();
					}
				});
		alertbox.setNegativeButton(R.string.alert_no_button,
				new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface arg0, int arg1)
					{
						finish();
					}
				});

		alertbox.create().show();
	}
}
