/*
 * Offers two folder paths as radio buttons and checks the one that matches the stored default.
 * Each change writes the choice both to Preferencemanager and to AdManager.defaultLocation, the
 * copy that MyImageViewer reads.
 */
package com.quanovo.girlbodyshape.facewrap.Photowrap.Commonclasses;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.quanovo.girlbodyshape.facewrap.BodyshapingPerfectshape.R;

import java.io.File;

/**
 * The settings screen: picks which of the editor's two save folders "my work" lists.
 */
public class Setting extends Activity implements RadioGroup.OnCheckedChangeListener
{
	String dcimFolder, appFolder;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);

		// The save button's folder and the menu save's folder.
		dcimFolder = Preferencemanager.getSaveFolder();
		appFolder = new File(Environment.getExternalStorageDirectory() + "/"
				+ getString(R.string.app_name)).getPath();
		((RadioButton) findViewById(R.id.rbDcimFolder)).setText(dcimFolder);
		((RadioButton) findViewById(R.id.rbAppFolder)).setText(appFolder);

		RadioGroup folders = (RadioGroup) findViewById(R.id.rgFolders);
		// Any stored value other than the app folder, the stored default included, checks the DCIM
		// button.
		folders.check(appFolder.equals(Preferencemanager.getDefaultLocation()) ? R.id.rbAppFolder
				: R.id.rbDcimFolder);
		// The listener is attached after check(), so the initial check does not write the
		// preference back.
		folders.setOnCheckedChangeListener(this);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId)
	{
		String location = checkedId == R.id.rbAppFolder ? appFolder : dcimFolder;
		Preferencemanager.setDefaultLocation(location);
		AdManager.defaultLocation = location;
	}
}
