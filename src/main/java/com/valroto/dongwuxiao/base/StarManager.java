/*
 * Keeps a list of Star objects. addStar spawns four stars at a block's position, each offset by 10
 * on both axes. draw renders each star, advances it, and drops it once isOut reports true. updata
 * does nothing, and init empties the list.
 */
package com.valroto.dongwuxiao.base;

import java.util.Vector;

import org.loon.framework.android.game.core.graphics.device.LGraphics;

public class StarManager {

        Vector<Star> aStarList = new Vector<Star>();
        Star star = null;

        
        public void addStar(Block bc){
        	 for (int i = 0; i < 4; i++) {
                aStarList.add(getStar(bc.getCx(),bc.getCy()));
        	}
        }
        
        public Star getStar(float x,float y)
        {
                return new Star(x+10 , y+10);
        }

        public void updata(float seconds)
        {
        }

        public void init()
        {
                aStarList.clear();
        }

        public void draw(LGraphics g)
        {
                 int size = aStarList.size();
                for (int i = 0; i < size; i++) {
                        star = aStarList.elementAt(i);
        				star.draw(g);
                        star.updata();
                        if(star.isOut())
                        {
                                // Removing shifts later stars down one place, so both size and i
                                // are decremented to revisit the same index without skipping the
                                // next star.
                                aStarList.removeElementAt(i);
                                size--;
                                i--;
                        }
                }
        }

 }
