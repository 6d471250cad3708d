/* Stand-in for the runtime that runs the app's C# side (see README.md). */
package mono.android;

public interface IGCUserPeer
{
	void monodroidAddReference (java.lang.Object obj);

	void monodroidClearReferences ();
}
