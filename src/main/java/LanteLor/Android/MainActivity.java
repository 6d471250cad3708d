/*
 * Lists the patients or requests found on one of four nodes, narrows them by the search text and
 * opens the image selection screen for a tapped row. Load fills patients from the chosen node, and
 * Filter copies the matching ones into the adapter, so the list shown is a subset of the last
 * answer.
 */
package LanteLor.Android;

import android.content.Intent;
import android.os.Bundle;
import android.text.*;
import android.view.MenuItem;
import android.widget.*;

import com.pelvovia.lantelor.R;

import java.util.*;

import mono.android.Runtime;
import mono.android.TypeManager;

public class MainActivity extends Screen
{
	List<PatientDataItem> patients = new ArrayList<> ();
	PatientDataListViewAdapter adapter;
	EditText search;
	int provider;

	public MainActivity (lantelor.android.MainActivity activity)
	{
		super (activity, R.layout.main_activity, R.menu.main_activity_actions);
	}

	public void OnCreate (Bundle bundle) throws Throwable
	{
		super.OnCreate (bundle);
		lantelor.android.PatientDataListViewAdapter list = new lantelor.android.PatientDataListViewAdapter ();
		// The managed peer of the new Java adapter is looked up here so Filter can fill its Items.
		adapter = (PatientDataListViewAdapter) TypeManager.GetObject (list);
		ListView view = activity.findViewById (R.id.patient_data_listview);
		view.setAdapter (list);
		view.setOnItemClickListener ((parent, row, position, id) ->
			activity.startActivity (adapter.Items.get (position).PutExtras (new Intent (activity, lantelor.android.SelectImagesActivity.class))));
		search = activity.findViewById (R.id.search_edit);
		search.addTextChangedListener (new TextWatcher () {
			public void beforeTextChanged (CharSequence text, int start, int count, int after) { }
			public void onTextChanged (CharSequence text, int start, int before, int count) { }
			public void afterTextChanged (Editable text) { Filter (); }
		});
	}

	public void OnResume () throws Throwable
	{
		Runtime.callBase (activity, "onResume");
		// Reloading on every resume is what makes records added while another screen was open
		// appear on return.
		Load ();
	}

	public boolean OnOptionsItemSelected (MenuItem item) throws Throwable
	{
		int id = item.getItemId ();
		// Relies on the four provider item ids being consecutive from pacs1 to ris2, e.g. ris1
		// gives provider 2, which names "ris1" in Load.
		if (id > R.id.action_select_provider && id <= R.id.action_select_provider_ris2) {
			provider = id - R.id.action_select_provider_pacs1;
			activity.setTitle (item.getTitle ());
			Load ();
		} else if (id == R.id.action_select_settings)
			activity.startActivity (new Intent (activity, lantelor.android.SettingsActivity.class));
		else if (id == R.id.action_custom_patient)
			activity.startActivity (new Intent (activity, lantelor.android.CustomPatientActivity.class));
		else
			return false;
		return true;
	}

	void Load () throws Throwable
	{
		patients.clear ();
		// PACS nodes (0, 1) are asked for the four patient keys, RIS nodes (2, 3) also for
		// accession number and description.
		for (Map<String, String> answer : SettingsActivity.Node (activity, new String[] { "pacs1", "pacs2", "ris1", "ris2" }[provider])
			.Find (Arrays.copyOf (PatientDataItem.Keys, provider < 2 ? 4 : 6)))
			patients.add (PatientDataItem.Create (answer));
		Filter ();
	}

	void Filter ()
	{
		String text = search.getText ().toString ().trim ().toLowerCase ();
		adapter.Items.clear ();
		for (PatientDataItem patient : patients)
			if ((patient.Values[1] + "\n" + patient.Values[0]).toLowerCase ().contains (text))
				adapter.Items.add (patient);
		adapter.Java.notifyDataSetChanged ();
	}
}
