// Stand-in for the Titanium SDK: the annotations that mark what a module shows to JavaScript.
package org.appcelerator.kroll.annotations;

public @interface Kroll
{
	@interface module {}
	@interface onAppCreate {}
	@interface method {}
	@interface getProperty {}
	@interface setProperty {}
}
