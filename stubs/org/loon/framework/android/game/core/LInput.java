// Stand-in for the LGame engine (not its code): the OK/cancel answer of showAndroidConfim.
package org.loon.framework.android.game.core;

public interface LInput {

	public interface ClickListener {
		void clicked();

		void cancled();
	}
}
