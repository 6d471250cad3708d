/* Stand-in for the C# runtime (README.md): binds natives to the managed peers' handlers. */
package mono.android;

import java.lang.invoke.MethodHandles;
import java.lang.reflect.*;

public class Runtime
{
	static
	{
		System.loadLibrary ("monodroid");
	}

	/** Each line: name:descriptor:handler, GetOnCreate_Landroid_os_Bundle_Handler calling OnCreate. */
	public static void register (String managedType, Class<?> type, String methods)
	{
		for (String line : methods.split ("\n"))
			if (!line.isEmpty ()) {
				String[] parts = line.split (":");
				// This stub calls a managed method named after the handler; Xamarin's runtime
				// instead calls the Get...Handler method to obtain a delegate.
				bind (type, parts[0], parts[1], parts[2].replaceAll ("^Get|(_.*)?Handler$", ""));
			}
	}

	static native void bind (Class<?> type, String name, String descriptor, String method);

	static Object dispatch (Object self, String method, Object[] args) throws Throwable
	{
		Object peer = TypeManager.GetObject (self);
		for (Method m : peer.getClass ().getMethods ())
			if (m.getName ().equals (method))
				try {
					return m.invoke (peer, args);
				} catch (InvocationTargetException e) {
					throw e.getCause ();
				}
		throw new NoSuchMethodError (method);
	}

	static Object box (long value, char type)
	{
		return type == 'Z' ? (Object) (value != 0) : type == 'I' ? (Object) (int) value : value;
	}

	static long unbox (Object value)
	{
		return value instanceof Boolean ? ((Boolean) value ? 1 : 0) : ((Number) value).longValue ();
	}

	public static Object callBase (Object self, String name, Object... args) throws Throwable
	{
		for (Class<?> c = self.getClass ().getSuperclass (); ; c = c.getSuperclass ())
			for (Method m : c.getDeclaredMethods ())
				if (m.getName ().equals (name) && m.getParameterCount () == args.length)
					return MethodHandles.privateLookupIn (self.getClass (), MethodHandles.lookup ()).unreflectSpecial (m, self.getClass ()).bindTo (self).invokeWithArguments (args);
	}
}
