/*
 * Shows each item of Items as three lines for the main screen's list: name; ID, sex and birth
 * date; then accession number and description.
 */
package LanteLor.Android;

import android.view.*;
import android.widget.TextView;

import com.pelvovia.lantelor.R;

import java.util.*;

public class PatientDataListViewAdapter
{
	public lantelor.android.PatientDataListViewAdapter Java;
	public List<PatientDataItem> Items = new ArrayList<> ();

	public PatientDataListViewAdapter (lantelor.android.PatientDataListViewAdapter java)
	{
		Java = java;
	}

	public int GetCount ()
	{
		return Items.size ();
	}

	public Object GetItem (int position)
	{
		// Returns the item's Java object rather than the managed item.
		return Items.get (position).Java;
	}

	public long GetItemId (int position)
	{
		return position;
	}

	public View GetView (int position, View view, ViewGroup parent)
	{
		if (view == null)
			view = LayoutInflater.from (parent.getContext ()).inflate (R.layout.patient_data_listview_row, parent, false);
		String[] v = Items.get (position).Values;
		String[] lines = { v[1], v[0] + "  " + v[2] + "  " + v[3], v[4] + "  " + v[5] };
		int[] ids = { R.id.line1, R.id.line2, R.id.line3 };
		for (int i = 0; i < 3; i++)
			((TextView) view.findViewById (ids[i])).setText (lines[i].trim ());
		return view;
	}
}
