/*
 * Holds the URIs of the picked images for the grid and builds each cell; the image selection
 * screen adds to Images and then calls notifyDataSetChanged on the Java adapter.
 */
package LanteLor.Android;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.*;
import android.widget.ImageView;

import com.pelvovia.lantelor.R;

import java.io.*;
import java.util.ArrayList;

public class GridViewAdapter
{
	public lantelor.android.GridViewAdapter Java;
	public ArrayList<Uri> Images = new ArrayList<> ();

	public GridViewAdapter (lantelor.android.GridViewAdapter java)
	{
		Java = java;
	}

	public int GetCount ()
	{
		return Images.size ();
	}

	public Object GetItem (int position)
	{
		return Images.get (position);
	}

	public long GetItemId (int position)
	{
		return position;
	}

	public View GetView (int position, View view, ViewGroup parent) throws IOException
	{
		if (view == null)
			view = LayoutInflater.from (parent.getContext ()).inflate (R.layout.select_images_gridview_row, parent, false);
		// Decodes the whole image from its content URI on every call, with no caching or
		// downsampling, while a recycled row view is reused.
		try (InputStream image = parent.getContext ().getContentResolver ().openInputStream (Images.get (position))) {
			((ImageView) view.findViewById (R.id.image)).setImageBitmap (BitmapFactory.decodeStream (image));
		}
		return view;
	}
}
