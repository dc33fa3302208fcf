// Stand-in for the admob module's V8 bootstrap. The admob module is an ad service and is not rebuilt.
package ti.admob;

import org.appcelerator.kroll.KrollExternalModule;

public class AdmobBootstrap implements KrollExternalModule
{
	public void bootstrap()
	{
	}
}
