// Stand-in for the 2D framework's Android view configuration (how the game's view is sized), written from the launcher's calls.
package com.framework.core.backends.android.view;

public class ViewConfig {
}
