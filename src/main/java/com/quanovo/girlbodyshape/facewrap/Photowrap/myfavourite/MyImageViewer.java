/*
 * Lists the PNG files in AdManager.defaultLocation once in onCreate and sorts them newest first. A
 * grid is backed by that array. The adapter and the click handler both index the same array, so
 * they rely on it staying as built. Each cell decodes its thumbnail when it is bound, at a reduced
 * sample size.
 */
package com.quanovo.girlbodyshape.facewrap.Photowrap.myfavourite;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.quanovo.girlbodyshape.facewrap.BodyshapingPerfectshape.R;
import com.quanovo.girlbodyshape.facewrap.Photowrap.Commonclasses.AdManager;
import com.quanovo.girlbodyshape.facewrap.Photowrap.Commonclasses.ShareActivitySingle;
import com.quanovo.girlbodyshape.facewrap.Photowrap.ImageCache;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;
import java.util.Comparator;

/**
 * "My work": the PNGs saved in AdManager.defaultLocation, newest first. A tap opens the share
 * screen for that photo.
 */
public class MyImageViewer extends Activity implements AdapterView.OnItemClickListener {
	File[] photos;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_image_viewer);
		// listFiles returns null when the folder is missing or cannot be read; the check below
		// turns that into an empty array, so the empty view shows.
		photos = new File(AdManager.defaultLocation).listFiles(new FilenameFilter() {
			@Override
			public boolean accept(File dir, String name) {
				// The match is case-sensitive, so only names ending in lowercase .png are listed.
				return name.endsWith(".png");
			}
		});
		if (photos == null) {
			photos = new File[0];
		}
		Arrays.sort(photos, new Comparator<File>() {
			@Override
			public int compare(File a, File b) {
				// The arguments are swapped so that later timestamps sort first.
				return Long.compare(b.lastModified(), a.lastModified());
			}
		});
		GridView grid = (GridView) findViewById(R.id.mywork_grid);
		grid.setEmptyView(findViewById(R.id.mywork_empty));
		grid.setAdapter(new PhotoAdapter());
		grid.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, ShareActivitySingle.class);
		intent.putExtra("SELECTED_PHOTO", photos[position].getPath());
		startActivity(intent);
	}

	final class PhotoAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return photos.length;
		}

		@Override
		public Object getItem(int position) {
			return photos[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView thumb = (ImageView) convertView;
			if (thumb == null) {
				thumb = new ImageView(MyImageViewer.this);
				thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
			}
			thumb.setLayoutParams(new AbsListView.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, parent.getWidth() / 3));
			String path = photos[position].getPath();
			BitmapFactory.Options options = new BitmapFactory.Options();
			// The first pass reads only the dimensions. For 1600x1000 and a request of 160, the
			// factor doubles while both halves stay at least 160: 800x500 and 400x250 pass,
			// 200x125 fails, so 4 is used and the decode is 400x250.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, options);
			options.inSampleSize = ImageCache.calculateInSampleSize(options, 160, 160);
			options.inJustDecodeBounds = false;
			// A file that fails to decode gives a null bitmap, which clears a recycled cell rather
			// than leaving its old thumbnail.
			thumb.setImageBitmap(BitmapFactory.decodeFile(path, options));
			return thumb;
		}
	}
}
