/* Stand-in for the C# runtime (README.md): makes and finds the managed peers. */
package mono.android;

import java.lang.ref.WeakReference;
import java.util.*;

public class TypeManager
{
	static final Map<Object, WeakReference<Object>> peers = Collections.synchronizedMap (new WeakHashMap<> ());

	public static void Activate (String typeName, String sig, Object instance, Object[] args) throws ReflectiveOperationException
	{
		// Ignores sig and args, which Xamarin's runtime uses to pick the constructor.
		Object peer = Class.forName (typeName.split (",")[0]).getConstructor (instance.getClass ()).newInstance (instance);
		((IGCUserPeer) instance).monodroidAddReference (peer);
		peers.put (instance, new WeakReference<> (peer));
	}

	public static Object GetObject (Object instance)
	{
		return peers.getOrDefault (instance, new WeakReference<> (null)).get ();
	}
}
