/* Stand-in for the runtime that runs the app's C# side (see README.md). */
package mono.android.app;

public class Application extends android.app.Application
{
}
