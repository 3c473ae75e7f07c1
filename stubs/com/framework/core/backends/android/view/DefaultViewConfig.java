// Stand-in for the 2D framework's default Android view configuration: the game's view fills its parent.
package com.framework.core.backends.android.view;

public class DefaultViewConfig extends ViewConfig {
}
