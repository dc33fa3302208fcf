// Stand-in for the Titanium SDK: the dict that passes JavaScript objects to Java and back.
package org.appcelerator.kroll;

import java.util.HashMap;
import java.util.Map;

public class KrollDict extends HashMap<String, Object>
{
	public KrollDict()
	{
	}

	public KrollDict(Map<? extends String, ? extends Object> map)
	{
		super(map);
	}
}
