/*
 * Groups the two m count lists, tdCounts and colorCounts, that VersusMatchController zeroes in
 * startMatch and copies into the submitted replay.
 */
package app.versus.hud;

import c.b.a.x.m;

public class Tallies {
	public m tdCounts;
	public m colorCounts;

	public Tallies(){
		this.tdCounts = new m();
		this.colorCounts = new m();
	}
}
