// Stand-in for the LGame engine (not its code): only declared by the game, never made.
package org.loon.framework.android.game.core.graphics.component;

public class LPaper {
}
