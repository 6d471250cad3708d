/* Stand-in for the C# runtime (README.md). */
package mono.android.app;

public class Application extends android.app.Application
{
}
