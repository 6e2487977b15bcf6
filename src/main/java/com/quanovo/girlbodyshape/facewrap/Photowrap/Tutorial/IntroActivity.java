package com.quanovo.girlbodyshape.facewrap.Photowrap.Tutorial;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.quanovo.girlbodyshape.facewrap.BodyshapingPerfectshape.R;

/**
 * The first-launch tutorial: the app's steps on one page and a button that closes it.
 */
public class IntroActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_intro);

		findViewById(R.id.btnIntroDone).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Finishing returns to the screen that opened the tutorial.
				finish();
			}
		});
	}
}
