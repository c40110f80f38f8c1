// Stand-in for the LGame engine (not its code): only declared by the game, never made.
package org.loon.framework.android.game.action.sprite.effect;

public class FadeEffect {
}
