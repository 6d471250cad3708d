/* Stand-in for the PACS and RIS nodes and the DICOM toolkit that would reach them (see README.md):
 * a node keeps its records, plain keyword=value text files, in a folder named after its AE title
 * under the folder that the system property lantelor.nodes names (default: nodes). */
package dicom;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

public class DicomNode
{
	final File folder;

	public DicomNode (String address, int port, String calledAet, String callingAet)
	{
		folder = new File (System.getProperty ("lantelor.nodes", "nodes"), calledAet);
	}

	/** C-FIND: the asked keys of each record that matches every key with a value (* any text), each answer once. */
	public List<Map<String, String>> Find (Map<String, String> keys) throws IOException
	{
		Set<Map<String, String>> answers = new LinkedHashSet<> ();
		File[] files = folder.listFiles ();
		Arrays.sort (files == null ? files = new File[0] : files);
		for (File file : files) {
			Map<String, String> record = new HashMap<> (), answer = new LinkedHashMap<> ();
			for (String line : Files.readAllLines (file.toPath ()))
				record.put (line.split ("=")[0].trim (), line.substring (line.indexOf ('=') + 1).trim ());
			for (Map.Entry<String, String> key : keys.entrySet ()) {
				String value = record.getOrDefault (key.getKey (), "");
				if (!value.matches (("\\Q" + key.getValue () + "\\E").replace ("*", "\\E.*\\Q")) && !key.getValue ().isEmpty ())
					answer = null;
				else if (answer != null)
					answer.put (key.getKey (), value);
			}
			if (answer != null)
				answers.add (answer);
		}
		return new ArrayList<> (answers);
	}

	/** C-STORE: a new record of the attributes and the image's bytes (PixelData, Base64). */
	public void Store (Map<String, String> attributes, byte[] pixels) throws IOException
	{
		StringBuilder record = new StringBuilder ();
		for (Map.Entry<String, String> attribute : attributes.entrySet ())
			record.append (attribute.getKey () + "=" + attribute.getValue ().replaceAll ("\\s*\n\\s*", " ") + "\n");
		record.append ("PixelData=" + Base64.getEncoder ().encodeToString (pixels) + "\n");
		folder.mkdirs ();
		Files.writeString (new File (folder, attributes.get ("SOPInstanceUID") + ".txt").toPath (), record);
	}
}
