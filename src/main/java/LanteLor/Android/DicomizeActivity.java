/*
 * Turns the picked images into DICOM secondary capture instances of one new study and series,
 * stores them on the chosen PACS node, then returns to the main screen. The patient extras and the
 * "Images" URI list come from the image selection screen's intent. A long press on the button
 * switches the target between pacs1 and pacs2.
 */
package LanteLor.Android;

import android.content.*;
import android.net.Uri;
import android.os.Bundle;
import android.view.*;
import android.widget.*;

import com.pelvovia.lantelor.R;

import java.io.InputStream;
import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.*;

public class DicomizeActivity extends Screen
{
	String pacs = "pacs1";

	public DicomizeActivity (lantelor.android.DicomizeActivity activity)
	{
		super (activity, R.layout.dicomize_activity, R.menu.dicomize_activity_actions);
	}

	TextView Field (int id)
	{
		return activity.findViewById (id);
	}

	public void OnCreate (Bundle bundle) throws Throwable
	{
		super.OnCreate (bundle);
		Field (R.id.accession_number_edittext).setText (activity.getIntent ().getStringExtra ("AccessionNumber"));
		Field (R.id.description_edittext).setText (activity.getIntent ().getStringExtra ("RequestedProcedureDescription"));
		Field (R.id.dicomize_button).setOnClickListener (view -> {
			try { Dicomize (); } catch (Exception e) { Toast.makeText (activity, e.toString (), Toast.LENGTH_LONG).show (); }
		});
		activity.registerForContextMenu (Field (R.id.dicomize_button));
	}

	public void OnCreateContextMenu (ContextMenu menu, View view, ContextMenu.ContextMenuInfo info)
	{
		// Item ids 1 and 2 become the suffix in OnContextItemSelected, so "pacs" plus the id must
		// match a settings key prefix.
		menu.add (0, 1, 0, R.string.pacs1);
		menu.add (0, 2, 0, R.string.pacs2);
	}

	public boolean OnContextItemSelected (MenuItem item)
	{
		pacs = "pacs" + item.getItemId ();
		return true;
	}

	public boolean OnOptionsItemSelected (MenuItem item) throws Throwable
	{
		if (item.getItemId () == R.id.dicomize_button)
			Dicomize ();
		return item.getItemId () == R.id.dicomize_button;
	}

	void Dicomize () throws Exception
	{
		SharedPreferences settings = SettingsActivity.Settings (activity);
		// Shared by every image, so all land in one study and one series; each image gets its own
		// SOP instance UID and a 1-based instance number, and all carry the same date and time
		// from now.
		String study = NewUid (), series = NewUid ();
		dicom.DicomNode node = SettingsActivity.Node (activity, pacs);
		Intent intent = activity.getIntent ();
		ArrayList<Uri> images = intent.getParcelableArrayListExtra ("Images");
		Date now = new Date ();
		for (int i = 0; i < images.size (); i++) {
			List<String> attributes = new ArrayList<> (List.of ("SOPInstanceUID=" + NewUid (), "SOPClassUID=1.2.840.10008.5.1.4.1.1.7",
				"StudyInstanceUID=" + study, "SeriesInstanceUID=" + series, "InstanceNumber=" + (i + 1), "Modality=OT", "ConversionType=WSD",
				"AccessionNumber=" + Field (R.id.accession_number_edittext).getText (), "StudyDescription=" + Field (R.id.description_edittext).getText (),
				"ImageComments=" + Field (R.id.comments_edittext).getText (), "SourceApplicationEntityTitle=" + settings.getString ("local_aet", ""),
				"StudyDate=" + new SimpleDateFormat ("yyyyMMdd").format (now), "StudyTime=" + new SimpleDateFormat ("HHmmss").format (now)));
			for (int k = 0; k < 4; k++)
				attributes.add (PatientDataItem.Keys[k] + "=" + intent.getStringExtra (PatientDataItem.Keys[k]));
			try (InputStream image = activity.getContentResolver ().openInputStream (images.get (i))) {
				node.Store (image.readAllBytes (), attributes.toArray (new String[0]));
			}
		}
		// CLEAR_TOP brings back the existing main screen and closes the screens above it; this is
		// reached only after every image was stored without an exception.
		activity.startActivity (new Intent (activity, lantelor.android.MainActivity.class).addFlags (Intent.FLAG_ACTIVITY_CLEAR_TOP));
	}

	static String NewUid ()
	{
		// The UUID's 128 bits are read as one unsigned decimal under the 2.25 root, e.g. a UUID
		// ending ...0010 with all other digits zero gives "2.25.16"; at most 39 digits, within
		// DICOM's 64-character UID limit.
		return "2.25." + new BigInteger (UUID.randomUUID ().toString ().replace ("-", ""), 16);
	}
}
