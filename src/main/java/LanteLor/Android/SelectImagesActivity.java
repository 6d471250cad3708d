/*
 * Gathers images for the patient in its intent, picked from content or taken with the camera, and
 * when at least one is present passes the patient extras and the image URIs to the dicomize
 * screen. Results come back through OnActivityResult, with request code 0 for a pick and 1 for a
 * capture.
 */
package LanteLor.Android;

import android.app.Activity;
import android.content.*;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.widget.*;

import com.pelvovia.lantelor.R;

import mono.android.TypeManager;

public class SelectImagesActivity extends Screen
{
	GridViewAdapter adapter;
	Uri capture;

	public SelectImagesActivity (lantelor.android.SelectImagesActivity activity)
	{
		super (activity, R.layout.select_images_activity, R.menu.select_images_activity_actions);
	}

	public void OnCreate (Bundle bundle) throws Throwable
	{
		super.OnCreate (bundle);
		lantelor.android.GridViewAdapter grid = new lantelor.android.GridViewAdapter ();
		adapter = (GridViewAdapter) TypeManager.GetObject (grid);
		((GridView) activity.findViewById (R.id.image_gridview)).setAdapter (grid);
	}

	public boolean OnOptionsItemSelected (MenuItem item)
	{
		int id = item.getItemId ();
		if (id == R.id.action_import_image)
			activity.startActivityForResult (new Intent (Intent.ACTION_GET_CONTENT).setType ("image/*"), 0);
		else if (id == R.id.action_capture_image) {
			// An empty media entry is made first so the camera writes into it; its URI is kept in
			// capture because the result is matched by request code, not read from the result
			// intent.
			capture = activity.getContentResolver ().insert (MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues ());
			activity.startActivityForResult (new Intent (MediaStore.ACTION_IMAGE_CAPTURE).putExtra (MediaStore.EXTRA_OUTPUT, capture), 1);
		} else if (id != R.id.action_select_images_ok)
			return false;
		else if (adapter.Images.isEmpty ())
			Toast.makeText (activity, R.string.app_select_images, Toast.LENGTH_SHORT).show ();
		else
			activity.startActivity (new Intent (activity, lantelor.android.DicomizeActivity.class).putExtras (activity.getIntent ()).putParcelableArrayListExtra ("Images", adapter.Images));
		return true;
	}

	public void OnActivityResult (int requestCode, int resultCode, Intent data)
	{
		// A cancelled pick or capture adds nothing.
		if (resultCode == Activity.RESULT_OK) {
			adapter.Images.add (requestCode == 1 ? capture : data.getData ());
			adapter.Java.notifyDataSetChanged ();
		}
	}
}
