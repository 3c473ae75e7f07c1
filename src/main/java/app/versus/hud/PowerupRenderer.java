/*
 * Draws a powerup gauge, but only while the screen is in mode 2 and state is not 1. It first draws
 * a tall back frame, then one frame picked by passing state through b.j.g.a. All frames are drawn
 * through the screen's ghoulRenderer, with positions relative to drawX and offsetY.
 */
package app.versus.hud;

import c.b.a.s.q.m;
import c.b.a.u.l;
import game.core.GameScreen;

public class PowerupRenderer {

	public GameScreen screen;
	public float drawX;
	public float offsetY;
	public int state;
	public float timer;

	public m.a_2 fourFrame;
	public m.a_2 threeFrame;
	public m.a_2 twoFrame;
	public m.a_2 winFrame;
	public m.a_2 backFrame;

	public PowerupRenderer(GameScreen screen, boolean flag){
		this.screen = screen;
	}

	public void render(l bounds){
		if (this.screen.mode != 2) return;
		// State 1 draws nothing at all, not even the back frame.
		if (this.state == 1){
			return;
		}
		// The back frame sits at drawX + 37.5 - 12.5 = drawX + 25 and offsetY + 197.1 - 15 =
		// offsetY + 182.1, with a size of 25 by 305.
		this.screen.ghoulRenderer.drawAt(this.backFrame, drawX + 50*(0.75f) - 25*(0.5f), offsetY + 131.4f*(1.5f) - 15f, 25f, 305f, bounds);
		// Results 1 to 4 pick winFrame, twoFrame, threeFrame and fourFrame; 5 also uses fourFrame.
		// Any other result leaves only the back frame drawn.
		switch (b.j.g.a(this.state)) {
			case 1:
				// Every front frame is 75 by 197.1, which is 50 by 131.4 scaled by 1.5.
				this.screen.ghoulRenderer.drawAt(this.winFrame, drawX , offsetY, 50f*(1.5f), 131.4f*(1.5f), bounds);
				break;
			case 2:
				this.screen.ghoulRenderer.drawAt(this.twoFrame, drawX , offsetY, 50f*(1.5f), 131.4f*(1.5f), bounds);
				break;
			case 3:
				this.screen.ghoulRenderer.drawAt(this.threeFrame, drawX , offsetY, 50f*(1.5f), 131.4f*(1.5f), bounds);
				break;
			case 4:
				this.screen.ghoulRenderer.drawAt(this.fourFrame, drawX , offsetY, 50f*(1.5f), 131.4f*(1.5f), bounds);
				break;
			case 5:
				this.screen.ghoulRenderer.drawAt(this.fourFrame, drawX , offsetY, 50f*(1.5f), 131.4f*(1.5f), bounds);
				break;
		}
	}
}
