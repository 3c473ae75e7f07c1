// Stand-in for the 2D framework's Android application logger, written from the launcher's calls (built, never called).
package com.framework.core.backends.android;

public class LogHelper {
}
