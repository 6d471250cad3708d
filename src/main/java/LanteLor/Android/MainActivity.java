package LanteLor.Android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.*;
import android.view.*;
import android.widget.*;

import com.pelvovia.lantelor.R;

import java.util.*;

import mono.android.Runtime;
import mono.android.TypeManager;

/** The main screen: the patients of the current provider (PACS 1, PACS 2, RIS 1, RIS 2) that the search text finds. */
public class MainActivity
{
	static final int[] Providers = { R.id.action_select_provider_pacs1, R.id.action_select_provider_pacs2, R.id.action_select_provider_ris1, R.id.action_select_provider_ris2 };

	final lantelor.android.MainActivity activity;
	final List<PatientDataItem> patients = new ArrayList<> ();
	PatientDataListViewAdapter adapter;
	EditText search;
	int provider;

	public MainActivity (lantelor.android.MainActivity activity)
	{
		this.activity = activity;
	}

	public void OnCreate (Bundle bundle) throws Throwable
	{
		Runtime.callBase (activity, "onCreate", bundle);
		activity.setContentView (R.layout.main_activity);
		lantelor.android.PatientDataListViewAdapter list = new lantelor.android.PatientDataListViewAdapter ();
		adapter = (PatientDataListViewAdapter) TypeManager.GetObject (list);
		ListView view = activity.findViewById (R.id.patient_data_listview);
		view.setAdapter (list);
		view.setOnItemClickListener ((parent, row, position, id) ->
			Start (activity, adapter.Items.get (position).PutExtras (new Intent (activity, lantelor.android.SelectImagesActivity.class))));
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
		Load ();
	}

	public boolean OnCreateOptionsMenu (Menu menu)
	{
		activity.getMenuInflater ().inflate (R.menu.main_activity_actions, menu);
		menu.findItem (Providers[provider]).setChecked (true);
		return true;
	}

	public boolean OnOptionsItemSelected (MenuItem item) throws Throwable
	{
		int id = item.getItemId (), next = Arrays.binarySearch (Providers, id);
		if (next >= 0) {
			provider = next;
			item.setChecked (true);
			Load ();
		} else if (id == R.id.action_select_settings || id == R.id.action_custom_patient)
			Start (activity, new Intent (activity, id == R.id.action_custom_patient ? lantelor.android.CustomPatientActivity.class : lantelor.android.SettingsActivity.class));
		else
			return (Boolean) Runtime.callBase (activity, "onOptionsItemSelected", item);
		return true;
	}

	public void OnBackPressed ()
	{
		Leave (activity);
	}

	/** Finds the provider's patients; a RIS answers accession numbers and descriptions too. */
	void Load () throws Throwable
	{
		Map<String, String> keys = new LinkedHashMap<> ();
		for (int i = 0; i < (provider < 2 ? 4 : 6); i++)
			keys.put (PatientDataItem.Keys[i], "");
		patients.clear ();
		for (Map<String, String> answer : SettingsActivity.Node (activity, new String[] { "pacs1", "pacs2", "ris1", "ris2" }[provider]).Find (keys))
			patients.add (PatientDataItem.Create (answer));
		Filter ();
	}

	/** Lists the patients whose name or ID holds the search text. */
	void Filter ()
	{
		String text = search.getText ().toString ().trim ().toLowerCase ();
		adapter.Items.clear ();
		for (PatientDataItem patient : patients)
			if ((patient.Values[1] + "\n" + patient.Values[0]).toLowerCase ().contains (text))
				adapter.Items.add (patient);
		adapter.Java.notifyDataSetChanged ();
	}

	static void Start (Activity from, Intent intent)
	{
		from.startActivity (intent);
		from.overridePendingTransition (R.anim.slide_in_right, R.anim.slide_out_left);
	}

	static void Leave (Activity activity)
	{
		activity.finish ();
		activity.overridePendingTransition (R.anim.slide_in_left, R.anim.slide_out_right);
	}
}
