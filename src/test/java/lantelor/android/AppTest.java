/*
 * Drives the screens under Robolectric, with each node a folder of records inside a temporary
 * folder named by the lantelor.nodes property. Setup puts one patient on PACS1 and one request on
 * RIS1; the tests read screens back through rows, which flattens the patient list, and next, which
 * returns the last intent a screen started.
 */
package lantelor.android;

import android.app.*;
import android.content.Intent;
import android.net.Uri;
import android.preference.EditTextPreference;
import android.widget.*;

import com.android.internal.view.menu.*;
import com.pelvovia.lantelor.R;

import java.io.File;
import java.nio.file.Files;
import java.util.*;

import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import mono.android.TypeManager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The jobs, through the wrappers and the runtime, with the nodes in a folder of the test's own. */
@RunWith (RobolectricTestRunner.class)
public class AppTest
{
	@Rule
	public TemporaryFolder nodes = new TemporaryFolder ();

	@Before
	public void aPatientOnPacs1AndAnEntryOnRis1 () throws Exception
	{
		// Set before any screen opens, so every node made in the test reads this test's folder.
		System.setProperty ("lantelor.nodes", nodes.getRoot ().getPath ());
		record ("PACS1", "PatientID=P1", "PatientName=Doe^Jane", "PatientSex=F");
		record ("RIS1", "PatientID=R7", "AccessionNumber=A42", "RequestedProcedureDescription=Chest");
	}

	void record (String aet, String... lines) throws Exception
	{
		// Writes one record file in the node's folder, named after its first line, e.g.
		// PACS1/PatientID=P1; a later record with the same first line replaces it.
		Files.write (Files.createDirectories (nodes.getRoot ().toPath ().resolve (aet)).resolve (lines[0]), Arrays.asList (lines));
	}

	static <T extends Activity> T open (Class<T> screen, Intent intent)
	{
		return Robolectric.buildActivity (screen, intent).setup ().get ();
	}

	static Intent next (Activity activity)
	{
		return shadowOf (activity).getNextStartedActivity ();
	}

	static String rows (Activity main)
	{
		ListView list = main.findViewById (R.id.patient_data_listview);
		String rows = "";
		// Each row gives its three lines, each ended by "|", so a two-row list gives six fields.
		for (int i = 0; i < list.getCount (); i++)
			for (int line : new int[] { R.id.line1, R.id.line2, R.id.line3 })
				rows += ((TextView) list.getAdapter ().getView (i, null, list).findViewById (line)).getText () + "|";
		return rows;
	}

	/** The start, as the host makes it from the manifest, printed; then the main screen's jobs. */
	@Test
	public void start () throws Exception
	{
		Application application = RuntimeEnvironment.getApplication ();
		Intent launcher = application.getPackageManager ().getLaunchIntentForPackage (application.getPackageName ());
		// Opens whatever activity the manifest marks as launcher, checked below to be the main
		// screen.
		var controller = Robolectric.buildActivity (Class.forName (launcher.getComponent ().getClassName ()).asSubclass (Activity.class), launcher).setup ();
		Activity main = controller.get ();
		MenuBuilder menu = new MenuBuilder (main);
		main.onCreateOptionsMenu (menu);
		System.out.println (main.getTitle () + "\n" + rows (main) + "\n" + menu.getVisibleItems ());
		assertTrue (main instanceof MainActivity && application instanceof LanteLorApplication);
		assertEquals ("[Patient data provider, Settings, New patient]", menu.getVisibleItems ().toString ());
		record ("PACS1", "PatientID=P3");
		// The P3 record written after start shows only once pause and resume reload the list; P1
		// reads "Doe^Jane", "P1  F" and "", while P3 has only "P3".
		assertEquals ("Doe^Jane|P1  F|||P3||", rows (controller.pause ().resume ().get ()));
		shadowOf (main).clickMenuItem (R.id.action_select_provider_ris1);
		assertEquals ("|R7|A42  Chest|", rows (main));
		((ListView) main.findViewById (R.id.patient_data_listview)).performItemClick (null, 0, 0);
		assertEquals ("A42", next (main).getStringExtra ("AccessionNumber"));
		shadowOf (main).clickMenuItem (R.id.action_select_settings);
		((EditTextPreference) open (SettingsActivity.class, next (main)).findPreference ("ris2_aet")).setText ("PACS1");
		shadowOf (main).clickMenuItem (R.id.action_select_provider_ris2);
		((EditText) main.findViewById (R.id.search_edit)).setText ("p3");
		assertEquals ("|P3||", rows (main));
		main.onBackPressed ();
		assertEquals (R.anim.slide_out_right, shadowOf (main).getPendingTransitionExitAnimationResourceId ());
	}

	@Test
	public void theRuntimeBindsOnlyMatchingLinesActivatesOnlyTheWrappersOwnClassAndKeepsReferencesUntilCleared () throws Throwable
	{
		assertThrows (NoSuchMethodError.class, () -> mono.android.Runtime.register ("", MainActivity.class, "n_onResume:(I)V:GetOnResumeHandler"));
		// An anonymous subclass is made without activation, so it has no peer.
		assertNull (TypeManager.GetObject (new PatientDataItem () { }));
		PatientDataItem item = new PatientDataItem ();
		System.gc ();
		assertNotNull (TypeManager.GetObject (item));
		item.monodroidClearReferences ();
		// System.gc is only a request, so it is repeated up to 20 times until the now weakly held
		// peer is collected.
		for (int i = 0; i < 20 && TypeManager.GetObject (item) != null; i++)
			System.gc ();
		assertNull (TypeManager.GetObject (item));
	}

	@Test
	public void aNewPatientsPickedImagesBecomeSecondaryCapturesOfOneStudyOnThePacsWhichThenListsThePatient () throws Exception
	{
		MainActivity main = open (MainActivity.class, null);
		shadowOf (main).clickMenuItem (R.id.action_custom_patient);
		CustomPatientActivity form = open (CustomPatientActivity.class, next (main));
		((EditText) form.findViewById (R.id.id_edittext)).setText ("C1");
		ContextMenuBuilder genders = new ContextMenuBuilder (form);
		form.onCreateContextMenu (genders, form.findViewById (R.id.gender_edittext), null);
		// Item 1 of the M, F, O menu sets sex F.
		form.onContextItemSelected (genders.getItem (1));
		form.findViewById (R.id.birthdate_edittext).performClick ();
		((DatePickerDialog) ShadowDialog.getLatestDialog ()).onClick (null, DatePickerDialog.BUTTON_POSITIVE);
		shadowOf (form).clickMenuItem (R.id.action_new_patient_ok);
		// The ID is set but the name is empty, so the first OK stays on the form.
		assertEquals ("Patient name?", ShadowToast.getTextOfLatestToast ());
		((EditText) form.findViewById (R.id.name_edittext)).setText ("Poe^Ann");
		shadowOf (form).clickMenuItem (R.id.action_new_patient_ok);
		SelectImagesActivity screen = open (SelectImagesActivity.class, next (form));
		shadowOf (screen).clickMenuItem (R.id.action_select_images_ok);
		assertEquals ("Select images", ShadowToast.getTextOfLatestToast ());
		// Three picks with the second cancelled leave two images, hence two stored records.
		for (int result : new int[] { Activity.RESULT_OK, Activity.RESULT_CANCELED, Activity.RESULT_OK }) {
			shadowOf (screen).clickMenuItem (R.id.action_import_image);
			shadowOf (screen).receiveResult (next (screen), result, new Intent ().setData (Uri.fromFile (new File ("src/main/res/drawable/ic_launcher.png"))));
		}
		shadowOf (screen).clickMenuItem (R.id.action_select_images_ok);
		DicomizeActivity dicomize = open (DicomizeActivity.class, next (screen));
		dicomize.findViewById (R.id.dicomize_button).performClick ();
		// Only the UID-named image records start with "2.", which leaves out the setup record.
		File[] records = new File (nodes.getRoot (), "PACS1").listFiles ((folder, name) -> name.startsWith ("2."));
		List<String> first = Files.readAllLines (records[0].toPath ()), second = Files.readAllLines (records[1].toPath ());
		assertTrue (first.containsAll (List.of ("SOPClassUID=1.2.840.10008.5.1.4.1.1.7", "Modality=OT", "PatientID=C1", "PatientSex=F",
			"PatientBirthDate=" + new java.text.SimpleDateFormat ("yyyyMMdd").format (new Date ()))));
		assertEquals (first.get (2), second.get (2));
		assertNotEquals (first.get (0), second.get (0));
		main.onResume ();
		assertTrue (rows (main).contains ("Poe^Ann|C1  F  " + first.get (16).substring (17)));
	}
}
