// Stand-in for the LGame engine (not its code): the screen scaling modes; Fill stretches 480x800 over the view.
package org.loon.framework.android.game;

public enum LMode {
	Fill
}
