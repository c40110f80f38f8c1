/*
 * Wins gate 0 with 990 + 20 = 1010 and enters the egg bonus. It strikes the middle egg and checks
 * that its item count goes from 1 to 3, and that gate 1 then starts with that count.
 */
package com.valroto.dwyxxl.wq;

import static org.junit.Assert.assertEquals;

import com.valroto.dongwuxiao.GameRms;
import com.valroto.dongwuxiao.Tag;
import com.valroto.dongwuxiao.screen.JiDan;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

/** Job 9: the golden egg bonus after the first gate. */
public class JiDanTest extends GameTestBase {

	@Test
	public void strikingAnEggGivesTwoOfItsItemThenTheNextGate() {
		endGate(0, 990);
		tap(260, 640);
		assertEquals(Tag.TagID.ZAJINDAN, game().getPanelTag());
		// The eggs sit at y 420 and x 80, 240 and 400, so a tap at y 600 strikes none.
		tap(240, 600);
		assertEquals(-1, JiDan.JidanCount);
		JiDan[] eggs = ReflectionHelpers.getField(game(), "jidan");
		int item = eggs[1].type;
		tap(240, 420);
		assertEquals(1, JiDan.JidanCount);
		assertEquals(3, GameRms.getInstance().getDaojucount()[item]);
		// 1500 ms let the struck egg run out its frames before play resumes.
		run(1500);
		assertEquals(Tag.TagID.PLAYING, game().getPanelTag());
		assertEquals(1, game().gameInfo.getGate());
		assertEquals(3, game().gameInfo.mydaoju[item].getCount());
	}
}
