/* Stand-in for the runtime that runs the app's C# side (see README.md): makes a Java object's
 * managed peer (LanteLor.Android's class, built from that object) and finds it again. */
package mono.android;

import java.lang.ref.WeakReference;
import java.util.*;

public class TypeManager
{
	static final Map<Object, WeakReference<Object>> peers = Collections.synchronizedMap (new WeakHashMap<> ());

	public static void Activate (String typeName, String sig, Object instance, Object[] args) throws ReflectiveOperationException
	{
		Class<?> type = Class.forName (typeName.split (",")[0], true, instance.getClass ().getClassLoader ());
		Object peer = type.getConstructor (instance.getClass ()).newInstance (instance);
		((IGCUserPeer) instance).monodroidAddReference (peer);
		peers.put (instance, new WeakReference<> (peer));
	}

	/** The managed peer, while the Java object keeps it. */
	public static Object GetObject (Object instance)
	{
		WeakReference<Object> peer = peers.get (instance);
		return peer == null ? null : peer.get ();
	}
}
