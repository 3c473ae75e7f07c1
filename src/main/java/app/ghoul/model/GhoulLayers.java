/*
 * Groups typed fields for a ghoul's parts, from head and tail slots through weapon, shield and
 * limbs to eyes, mouth, aura, halo and crown. The constructor sets only game; every part field
 * stays null until assigned.
 */
package app.ghoul.model;

import game.core.GameScreen;
import c.b.a.w.a.j.b0;
import c.b.a.w.a.j.j;
import c.b.a.w.a.j.n;
import c.b.a.w.a.j.o;
import c.b.a.w.a.j.q;
import c.b.a.w.a.j.r;
import c.b.a.w.a.j.t;
import c.b.a.w.a.j.u;
import c.b.a.w.a.j.w;
import c.b.a.w.a.j.x;

public class GhoulLayers {
	
	public c.b.a.w.a.j.b_2.a_2 headSlot;
	public c.b.a.w.a.j.b_2.a_2 tailSlot;
	
	public t.a_2 armSlot;
	public t.a_2 legSlot;
	public n.a_2 weapon;
	public o shield;
	
	public r torso;
	public r shoulder;
	public b0 hand;
	public b0 foot;
	public j knee;
	public j elbow;
	public q hair;
	public q cape;
	public c.b.a.w.a.j.h.a_2 shadow;
	
	public u.f eyes;
	public c.b.a.w.a.j.d_2 mouth;
	public c.b.a.w.a.j.i aura;
	public w halo;
	public x crown;
	
	public GameScreen game;
	
	public GhoulLayers(GameScreen game) {
		this.game = game;
	}
	
}
