/*
 * Holds the scroll offset and speed for one lane, along with the screen, LaneView and VersusView
 * it belongs to. scroll() advances the offset in one of two ways, depending on whether the offset
 * is still at zero.
 */
package app.versus.hud;

import game.core.GameScreen;

public class LaneScroll {

	public GameScreen screen;
	public LaneView view;
	public VersusView lane;

	public float scrollOffset;
	public float scrollSpeed;
	public boolean isEnabled;

	public boolean isPressed;
	public int tileCount;
	public int rowCount;
	public int pendingCount;
	public int frameCount;
	public float accumulatedX;
	public float accumulatedY;
	public int lastFrame;

	public LaneScroll(
			GameScreen screen,
			LaneView view,
			VersusView lane){

		this.screen = screen;
		this.view  = view;
		this.lane = lane;
	}

	/**
	 * While the offset is exactly zero, it moves by one percent of distance and amount is ignored.
	 * After that, amount is added as given. For example, distance 50 first gives 0.5, then amount
	 * 2 gives 2.5.
	 */
	public void scroll(float amount, float distance){
			if (scrollOffset == 0){
				scrollOffset += (0.01f * distance);
		} else {
			scrollOffset += amount;
		}
	}
}
