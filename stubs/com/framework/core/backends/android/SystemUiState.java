// Stand-in for the small state object the 2D framework's Android backend hands its system UI listener:
// the last system UI visibility reported.
package com.framework.core.backends.android;

public class SystemUiState {
    public int visibility;
}
