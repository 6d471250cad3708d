package LanteLor.Android;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.*;
import android.widget.ImageView;

import com.pelvovia.lantelor.R;

import java.io.*;
import java.util.ArrayList;

/** The chosen images: a cell shows its picture, and its progress bar until the picture is set. */
public class GridViewAdapter
{
	public final lantelor.android.GridViewAdapter Java;
	public final ArrayList<Uri> Images = new ArrayList<> ();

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
		View progress = view.findViewById (R.id.image_progressbar);
		progress.setVisibility (View.VISIBLE);
		BitmapFactory.Options thumbnail = new BitmapFactory.Options ();
		thumbnail.inSampleSize = 4;
		try (InputStream image = parent.getContext ().getContentResolver ().openInputStream (Images.get (position))) {
			((ImageView) view.findViewById (R.id.image)).setImageBitmap (BitmapFactory.decodeStream (image, null, thumbnail));
		}
		progress.setVisibility (View.GONE);
		return view;
	}
}
