package lantelor.android;

import android.app.*;
import android.content.Intent;
import android.view.MenuItem;

import com.android.internal.view.menu.MenuBuilder;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

/** The start, Robolectric as the host: the manifest's Application, then its launcher activity; prints what
 *  the screen shows. mvn -B -q test -Dtest=Start */
@RunWith (RobolectricTestRunner.class)
public class Start
{
	static Activity launch () throws Exception
	{
		Application application = RuntimeEnvironment.getApplication ();
		Intent launcher = application.getPackageManager ().getLaunchIntentForPackage (application.getPackageName ());
		return Robolectric.buildActivity (Class.forName (launcher.getComponent ().getClassName ()).asSubclass (Activity.class), launcher).setup ().get ();
	}

	/** The options menu, made as the host makes it for the action bar. */
	static List<MenuItem> menu (Activity activity)
	{
		MenuBuilder menu = new MenuBuilder (activity);
		activity.onCreateOptionsMenu (menu);
		return new ArrayList<> (menu.getVisibleItems ());
	}

	@Test
	public void run () throws Exception
	{
		Activity activity = launch ();
		System.out.println (activity.getTitle ());
		for (String line : AppTest.rows (activity))
			System.out.println ("  " + line);
		for (MenuItem item : menu (activity)) {
			System.out.println ("[" + item + "]");
			for (int i = 0; item.hasSubMenu () && i < item.getSubMenu ().size (); i++)
				System.out.println ("  [" + item.getSubMenu ().getItem (i) + "]");
		}
	}
}
