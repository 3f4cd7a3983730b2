/*
 * Models every projectile as one Weapon whose integer type picks, through switch dispatch, how it
 * is fired, moved, exploded, drawn and how it deals damage. weapons_createWeapon builds one from a
 * row of the weapon resource table; a -1 in a column leaves the default that the type's init
 * method set. Each update moves the weapon until explode; the explosion then grows in
 * ballisticshell_update, and at full size dirt is carved or added, applyDamage runs and dirt clods
 * are thrown. Cluster bombs, ground bursts, rollers and machine guns spawn further Weapons and add
 * them to the game field. Static state shared by all instances holds the smoke-trail counter, the
 * nuke whiteout flash and a pool of flying dirt clods, which globalStaticReset clears.
 */
package game;

import game.dirtfield.DirtFieldBase;
import game.sprites.SpriteIndicatorFrames;

import javax.microedition.lcdui.Graphics;

import telvavio.GCanvas;
import telvavio.RM;
import telvavio.Res;
import telvavio.Sprites;
import telvavio.math3d.Point2D;

public class Weapon {
	/**
	 * mType selects the behaviour in every dispatch switch, and the factory can overwrite it after
	 * init, so tank-death and title shots then run as plain shells.
	 */
	private int mWeaponId, mType;
	/**
	 * Tank credited with the damage; compound weapons also fire from its barrel and stop once its
	 * health reaches zero.
	 */
	public Tank source;
	public GameSprite sprite;
	//flight data
	public int x, y, xv, yv;
	/**
	 * Aim stored by compound_fire and reused, with random variance, for every shot the machine gun
	 * releases.
	 */
	public int power, angle;
	/**
	 * Machine gun settings: munition is the weapon id of each shot, and frameCount counts
	 * compound_update calls to time the groups.
	 */
	public int munition, groups, shotsPerGroup, delayBetweenGroups, angleVariance, powerVariance, frameCount;
	
	/**
	 * exploding is set once flight ends; finished is what isFinished reports for every type except
	 * the machine gun.
	 */
	public boolean exploding, finished;
	public int minDamage, maxDamage;
	/**
	 * Damage is full inside maxDamageRadius and falls to minDamage at blastRadius; currentRadius
	 * is the growing explosion size.
	 */
	public int maxDamageRadius, blastRadius, currentRadius, scorchWidth, dirtClods;
	public short dirtRed, dirtGreen, dirtBlue;
	/**
	 * Explosion animation stage, clamped to 0..3 and handed to the game's explosion renderer.
	 */
	private int phase;
	public int startY;
	public int submunitionType;
	public int submunitionCount;
	/**
	 * -1 from the constructor means no timed fuse; duration counts updates from -1, so the first
	 * fuse check sees 0.
	 */
	public int delayFuse;
	public int duration;
	/**
	 * When set, a fused bomb waits until it is descending (yv > 0) before bursting.
	 */
	public boolean apexFuse;
	public int burstPowerX, burstPowerY, burstPower;
	/**
	 * When set, the blast adds dirt instead of carving a crater.
	 */
	public boolean createDirt;
	public boolean smokeEnabled;
	/**
	 * Sound id played on explosion; -1 means silent.
	 */
	private int mExplosionSound;
	public int mLaunchSound;
	public int angleStep, explosionRotation;
	
	/**
	 * -1 submunition and fuse values mean none. Types using the shell paths need
	 * ballisticshell_init before update or render, since the smoke slots are only allocated there.
	 */
	public Weapon(int weaponId, int type) {
		submunitionType = -1;
		submunitionCount = 0;
		delayFuse = -1;
		duration = -1;
		mWeaponId = weaponId;
		mType = type;
	}
	
	/**
	 * Minimum damage is a quarter of the maximum: 100 gives 25.
	 */
	public void init(int maxdamage) {
		maxDamage = maxdamage;
		minDamage = maxDamage >> 2;
	}
	
	/**
	 * Only cluster bombs and machine guns have their own fire; every other type starts on a plain
	 * ballistic launch.
	 */
	public void fire(int _x, int _y, int _angle, int _power) {
		switch (mType) {
		case Weapons.WEAPONTYPE_CLUSTER_BOMB:
			clusterbomb_fire(_x,_y,_angle,_power);
			break;
		case Weapons.WEAPONTYPE_MACHINE_GUN: // compound
			compound_fire(_x,_y,_angle,_power);
			break;
		default:
			weapon_fire(_x,_y,_angle,_power);
			break;
		}
	}
	
	/**
	 * Resets the static flash, smoke counter and clod pool; the new pool holds 1200 ints, 150
	 * clods of 8 fields.
	 */
	public static void globalStaticReset() {
		ballisticshell_render_frames = 0;
		whiteout_alpha = 0;
		whiteout_holdFrames = 0;
		whiteout_enabled = false;
		dirtclods_clods = new int[1200];
	}

	/**
	 * Power is split by the angle's sine and negated cosine, so angle 0 points up (negative y),
	 * then divided by 4096 after the fixed-point multiply.
	 */
	public void weapon_fire(int _x, int _y, int _angle, int _power) {
		x = _x;
		y = _y;
		xv = GCanvas.mul(Game.fastSin(_angle), _power) / 4096;
		yv = GCanvas.mul(-Game.fastCos(_angle), _power) / 4096;
	}

	/**
	 * Moves with the old velocity first, then adds wind and gravity; simulateShot repeats this
	 * same order to predict the landing point.
	 */
	public void weapon_update() {
		Game game = Game.instance;
		x += xv;
		y += yv;
		xv += game.gamestate_wind;
		yv += game.gamestate_gravity;

		// Terrain is tested before tanks, so a shot entering both in one step explodes on the
		// dirt.
		if (game.currentDirtField().isSolid(x, y)) {
			explode();
			return;
		} else {
			Tank[] tanks = game.gamefield_tanks;
			int numTanks = Game.count(tanks);
			
			for (int t = 0; t < numTanks; t++) {
				Tank tank = tanks[t];
				// hitThisFrame lets only the first projectile entering a tank explode on it; while
				// the flag stays set, later ones fly through.
				if (tank.isSolid(x,y) && !tank.hitThisFrame) {
					explode();
					tank.hitThisFrame = true;
					return;
				}
			}
		}
	}
	
	/**
	 * Cluster bombs and ground bursts share one update so their fuse logic runs; skylance and
	 * penetrator fly like shells.
	 */
	public void update() {
		switch (mType) {
		case Weapons.WEAPONTYPE_SHELL:
			ballisticshell_update();
			break;
		case Weapons.WEAPONTYPE_NUKE:
			nuke_update();
			break;
		case Weapons.WEAPONTYPE_CLUSTER_BOMB:
			clusterbomb_update();
			break;
		case Weapons.WEAPONTYPE_GROUND_BURST:
			clusterbomb_update();
			break;
		case Weapons.WEAPONTYPE_SKYLANCE:
			ballisticshell_update();
			break;
		case Weapons.WEAPONTYPE_MACHINE_GUN:
			compound_update();
			break;
		case Weapons.WEAPONTYPE_ROLLER:
			roller_update();
			break;
		case Weapons.WEAPONTYPE_ROLLER_BALL:
			rollerball_update();
			break;
		case Weapons.WEAPONTYPE_PENETRATOR:
			ballisticshell_update();
			break;
		default:
			weapon_update();
			break;
		}
	}

	/**
	 * Predicts the landing point from the current position and velocity without moving the weapon,
	 * ignoring tanks, and writes it into endPos.
	 */
	public void simulateShot(Point2D endPos) {
		int sx = x;
		int sy = y;
		long sxv = xv,
			syv = yv;
		
		DirtFieldBase dirtField = Game.instance.currentDirtField();
		
		// Keeps stepping while rising, even below the field's logical height, and stops on solid
		// dirt or once falling below that height.
		while (syv < 0 || sy < dirtField.getLogicalHeight()) {
			sx += sxv; sy += syv;
			sxv += Game.instance.gamestate_wind;
			syv += Game.instance.gamestate_gravity;
			
			if (dirtField.isSolid(sx, sy)) {
				break;
			}
		}
		endPos.set(sx,sy);
	}
	
	/**
	 * Machine guns finish by their firing schedule; all other types report the finished flag.
	 */
	public boolean isFinished() {
		if (mType == Weapons.WEAPONTYPE_MACHINE_GUN)
			return compound_isFinished();
		
		return ballisticshell_isFinished();
	}

	/**
	 * Machine guns never explode, and types not listed only log a message, leaving the weapon's
	 * state unchanged.
	 */
	public void explode() {
		switch (mType) {
		case Weapons.WEAPONTYPE_SHELL:
			ballisticshell_explode();
			break;
		case Weapons.WEAPONTYPE_NUKE:
			nuke_explode();
			break;
		case Weapons.WEAPONTYPE_CLUSTER_BOMB:
			clusterbomb_explode();
			break;
		case Weapons.WEAPONTYPE_GROUND_BURST:
			groundburst_explode();
			break;
		case Weapons.WEAPONTYPE_SKYLANCE:
			skylance_explode();
			break;
		case Weapons.WEAPONTYPE_MACHINE_GUN:
			break;
		case Weapons.WEAPONTYPE_ROLLER:
			roller_explode();
			break;
		case Weapons.WEAPONTYPE_ROLLER_BALL:
			ballisticshell_explode();
			break;
		case Weapons.WEAPONTYPE_PENETRATOR:
			ballisticshell_explode();
			break;
		default:
			System.err.println("BOOM! just exploded but don't know how to do it properly.");
			break;
		}
	}
	
	/**
	 * Chooses the damage model: radial blast for most types, a vertical strip for skylance,
	 * contact speed for the penetrator; types not listed deal none.
	 */
	public void applyDamage() {
		switch (mType) {
		default:
			break;
		case Weapons.WEAPONTYPE_SHELL:
		case Weapons.WEAPONTYPE_NUKE:
		case Weapons.WEAPONTYPE_CLUSTER_BOMB:
		case Weapons.WEAPONTYPE_GROUND_BURST:
		case Weapons.WEAPONTYPE_ROLLER:
		case Weapons.WEAPONTYPE_ROLLER_BALL:
			ballisticshell_applyDamage();
			break;
		case Weapons.WEAPONTYPE_SKYLANCE:
			skylance_applyDamage();
			break;
		case Weapons.WEAPONTYPE_MACHINE_GUN:
			weapon_applyDamage();
			break;
		case Weapons.WEAPONTYPE_PENETRATOR:
			kineticweapon_applyDamage();
			break;
		}
	}

	/**
	 * Each tank's box spans x ± half its width and y from tank.y minus its height down to tank.y;
	 * the distance is 0 inside it, else the shortest distance to its four edges.
	 */
	public void weapon_applyDamage() {
		Game game = Game.instance;
		// No damage at all when maxDamage is zero or less, as with cluster bombs initialised with
		// 0.
		if (maxDamage <= 0) return;
		Tank[] tanks = game.gamefield_getTanks();
		
		for (int i = 0; i < tanks.length; i++) {
			Tank tank = tanks[i];
			if (tank == null) continue;
			int x1 = tank.x - (tank.logicalWidth() / 2);
			int x2 = tank.x + (tank.logicalWidth() / 2);
			int y1 = tank.y - tank.logicalHeight();
			int y2 = tank.y;
			
			int radius;
			if (x >= x1 && x <= x2 && y >= y1 && y <= y2) {
				radius = 0;
			} else {
				radius = GCanvas.distanceFromLineToPoint(x,y,x1,y1,x2,y1);
				radius = Math.min(radius, GCanvas.distanceFromLineToPoint(x,y,x2,y1,x2,y2));
				radius = Math.min(radius, GCanvas.distanceFromLineToPoint(x,y,x1,y2,x2,y2));
				radius = Math.min(radius, GCanvas.distanceFromLineToPoint(x,y,x1,y1,x1,y2));
			}
			
			// A tank exactly at blastRadius is still hit, for about minDamage.
			if (radius <= blastRadius) {					
				int damage;
				
				if (radius < maxDamageRadius) {
					damage = maxDamage;
				} else {
					// Falls from maxDamage at maxDamageRadius toward minDamage at blastRadius,
					// with the distance fraction taken through GCanvas.div and subtracted from
					// 1024.
					damage = minDamage + GCanvas.mul(maxDamage-minDamage, 1024 - GCanvas.div(radius-maxDamageRadius, blastRadius-maxDamageRadius));
				}
								
				tank.applyDamage(damage, source);
			}
		}
	}

	/**
	 * Machine guns draw nothing themselves; their shots are separate weapons.
	 */
	public void render(Graphics g) {
		switch (mType) {
		case Weapons.WEAPONTYPE_SHELL:
			ballisticshell_render(g);
			break;
		case Weapons.WEAPONTYPE_CLUSTER_BOMB:
			ballisticshell_render(g);
			break;
		case Weapons.WEAPONTYPE_GROUND_BURST:
			ballisticshell_render(g);
			break;
		case Weapons.WEAPONTYPE_NUKE:
			ballisticshell_render(g);
			break;
		case Weapons.WEAPONTYPE_SKYLANCE:
			ballisticshell_render(g);
			break;
		case Weapons.WEAPONTYPE_ROLLER:
			ballisticshell_render(g);
			break;
		case Weapons.WEAPONTYPE_ROLLER_BALL:
			rollerball_render(g);
			break;
		case Weapons.WEAPONTYPE_PENETRATOR:
			ballisticshell_render(g);
			break;
		default:
			break;
		}
	}

	/**
	 * Cluster bombs, ground bursts and nukes draw their explosion inside ballisticshell_render
	 * instead.
	 */
	public void renderExplosion(Graphics g) {
		switch (mType) {
		case Weapons.WEAPONTYPE_SKYLANCE:
			skylance_renderExplosion(g);
			break;
		case Weapons.WEAPONTYPE_SHELL:
		case Weapons.WEAPONTYPE_PENETRATOR:
		case Weapons.WEAPONTYPE_ROLLER:
		case Weapons.WEAPONTYPE_ROLLER_BALL:
			ballisticshell_renderExplosion(g);
			break;
		}
	}

	public int getType() { return mType; }

	//////////////////
	//Ballistic shell
	//////////////////
	public void ballisticshell_init(int image, int maxdamage, int blastradius) {
		init(maxdamage);
					
		blastRadius = blastradius;
		// Full damage inside half the blast radius: 40 gives 20.
		maxDamageRadius = blastradius >> 1;
		// Width passed to destroyCircle when the crater is carved; nukes widen it.
		scorchWidth = 512;
		
		
		// Clod count and explosion sound come from the default shell row; the factory replaces
		// them when the weapon's own row sets a value.
		dirtClods = RM.getValue(Res.DATA_WEAPONS, Weapons.WEAPON_DEFAULT_SHELL, Weapons.WEAPON_DIRT_CLODS);
		
		 dirtRed = 32;
		 dirtGreen = 32;
		
		sprite = new GameSprite(image);
		// Anchor at the sprite centre, so placement and rotation use its middle.
		sprite.anchorX = sprite.logicalWidth >> 1;
		sprite.anchorY = sprite.logicalHeight >> 1;
		
		// 20 puffs of SMOKE_NUM_FIELDS ints each; state -1 marks a free slot.
		mSmokePuffs = new int[SMOKE_NUM_FIELDS * 20];
		for (int t = 0; t < mSmokePuffs.length; t+=SMOKE_NUM_FIELDS) {
			mSmokePuffs[t+SMOKE_STATE] = -1;
		}
		mExplosionSound = RM.getValue(Res.DATA_WEAPONS, Weapons.WEAPON_DEFAULT_SHELL, Weapons.WEAPON_EXPLOSION_SOUND);
	}

	public boolean ballisticshell_isFinished() {
		return finished;
	}

	public void ballisticshell_render(Graphics g) {
		// Puffs are drawn before the shell and whatever its state, so a trail stays visible after
		// the explosion.
		for (int t = 0; t < mSmokePuffs.length; t+=SMOKE_NUM_FIELDS) {
			if (mSmokePuffs[t+SMOKE_STATE] != -1) {
				GCanvas.drawSprite(g, Sprites.SPRITE_SMOKE, Game.instance.logicalToScreenX(mSmokePuffs[t+SMOKE_X]), Game.instance.logicalToScreenY(mSmokePuffs[t+SMOKE_Y]), mSmokePuffs[t+SMOKE_FRAME]);
			}
		}
		if (exploding) {
			ballisticshell_renderExplosion(g);
		} else {
			if (smokeEnabled) {
				ballisticshell_render_frames++;
				// The counter is static and shared by all smoke-enabled shells and resets only
				// when a puff is placed, so puffs come at most every second render call and only
				// while rising.
				if (ballisticshell_render_frames >= 2 && yv < 0) {
					// rule 4: smoke trails
					if (Game.instance.getRuleValueInt(Rules.RULES_WEAPON_SMOKE) == 1) {
						ballisticshell_render_frames = 0;
						smoke_add(x,y);
					}
				}
			}
			
			if (sprite != null) {
				int screenY = Game.instance.logicalToScreenY(y);
				if (screenY < Game.instance.viewportGetTop()) {
					// shell is above the viewport: draw an indicator at the top edge
					GCanvas.drawSprite(g, Sprites.SPRITE_INDICATOR, Game.instance.logicalToScreenX(x), Game.instance.viewportGetTop(), (yv > 0) ? SpriteIndicatorFrames.DOWN : SpriteIndicatorFrames.UP);
				} else {
					// Vertical flight keeps angle 0.
					if (xv == 0) {
						sprite.angle = 0;
					} else {
						// The point comes from a pool and must be returned with freeLocal after
						// use.
						Point2D dir = Point2D.getLocal(xv<<10, yv<<10);
						dir.unit();
						sprite.angle = Game.atan2(dir.y,dir.x);
						Point2D.freeLocal(dir);
					}
					sprite.x = x;
					sprite.y = y;
					sprite.render(g, -1);
				}
			}
		}
	}
	
	public void ballisticshell_renderExplosion(Graphics g) {
		Game.instance.gamefield_renderExplosion(x,y,currentRadius,phase);
	}

	/**
	 * Damage first, then, for dirt-making weapons, a mound of blastRadius at the impact.
	 */
	public void ballisticshell_applyDamage() {
		weapon_applyDamage();
		if (createDirt) {
			Game.instance.currentDirtField().createCircle(x, y, blastRadius);
		}
	}
	
	/**
	 * Carves the full-size crater when the explosion ends; dirt-making weapons carve nothing.
	 */
	public void ballisticshell_destroyDirt() {
		if (createDirt) return;
		Game.instance.currentDirtField().destroyCircle(x, y, blastRadius, scorchWidth);
	}
	
	/**
	 * Shared by every instance; globalStaticReset zeroes it.
	 */
	private static int ballisticshell_render_frames = 0;
	/**
	 * Per-weapon puff slots: state (age in updates, -1 free), sprite frame, x and y.
	 */
	private int[] mSmokePuffs;
	private static final int SMOKE_STATE = 0;
	private static final int SMOKE_FRAME = 1;
	private static final int SMOKE_X = 2;
	private static final int SMOKE_Y = 3;
	private static final int SMOKE_NUM_FIELDS = 4;

	/**
	 * In flight it moves through weapon_update; once exploding, each call grows currentRadius
	 * until blastRadius and then finishes the blast. Smoke puffs age on every call in either
	 * state.
	 */
	public void ballisticshell_update() {		
		if (!exploding) {
			weapon_update();
		} else if (!finished && currentRadius < blastRadius) {
			if (!finished) {
				// Grows by a twentieth of the radius per update, at least 1; from half size that
				// is about 10 updates.
				currentRadius += Math.max(1, blastRadius / 20);
				int phaseStep = (blastRadius - (blastRadius/2)) / 4;
				// With blastRadius 40: start 20, growth 2, phaseStep 5, so radius 22 gives phase
				// 0, 26 gives 1 and 36 gives 3.
				phase = (currentRadius - (blastRadius/2)) / phaseStep;
				phase = GCanvas.clamp(phase,0,3);
				
				// At full size it sets finished, resets currentRadius, then carves the crater or
				// wall, applies damage and throws clods, in that order.
				if (currentRadius >= blastRadius) {
					finished = true;
					currentRadius = 0;
					if (mType == Weapons.WEAPONTYPE_SKYLANCE) {
						skylance_destroyDirt();
					} else {
						ballisticshell_destroyDirt();
					}
					applyDamage();
					// rule 3: dirt clods
					if (Game.instance.getRuleValueInt(Rules.RULES_DIRT_CLODS) == 1) {
						for (int i = 0; i < dirtClods; i++) {
							int theta = GCanvas.getRandom(0, 1024);
							int offset = GCanvas.getRandom(0, blastRadius);
							// Clods start at a random point inside the blast circle and fly at a
							// random angle with power up to 3000*1024.
							int clodX = x + ((GCanvas.sin(theta) * offset) >> 10);
							int clodY = y + ((GCanvas.cos(theta) * offset) >> 10);
							dirtclods_fire(clodX, clodY, GCanvas.getRandom(0,1024), GCanvas.getRandom(0,3000*1024), dirtRed, dirtGreen, dirtBlue);
						}
					}
				}
			}
		}
		for (int i = 0; i < mSmokePuffs.length; i+=SMOKE_NUM_FIELDS) {
			int state = mSmokePuffs[i+SMOKE_STATE];
			if (state != -1) {
				state++;
				mSmokePuffs[i+SMOKE_STATE] = state;
				// Puffs live 15 updates and step to the next sprite frame at ages 5 and 10, so
				// each shows frames 0, 1 and 2.
				if (state == 15) {
					smoke_remove(i/SMOKE_NUM_FIELDS);
				} else if (state == 5 || state == 10) {
					mSmokePuffs[i+SMOKE_FRAME]++;
				}
			}
		}
	}


	/**
	 * Runs once; later calls do nothing while exploding. The blast starts at half size with a
	 * crater of that size cut at once, and the full crater follows when it ends.
	 */
	public void ballisticshell_explode() {
		if (!exploding) {
			exploding = true;
			if (mExplosionSound != -1) {
				Game.instance.sfxPlayLogicSound(mExplosionSound, Game.SFX_CATEGORY_EXPLOSION);
			}
			 
			currentRadius = blastRadius / 2;
			phase = 0;
			if (!createDirt) {
				Game.instance.currentDirtField().destroyCircle(x, y, currentRadius, scorchWidth);
			}
		}	
	}

	////////////////////////
	//roller
	////////////////////////
	public void roller_explode() {
		
		// The roller shell ends here and hands over to a new roller ball weapon carrying its
		// damage, blast, clods, dirt flag and owner.
		finished = true;
		exploding = true;
		
		Weapon ball = weapons_createWeapon(Weapons.WEAPON_ROLLER_BALL);
		ball.maxDamage = maxDamage;
		ball.blastRadius = blastRadius;
		ball.dirtClods = dirtClods;
		ball.createDirt = createDirt;
		ball.source = source;
		ball.x = x;
		ball.y = y;
		// The ball backs out along the reverse velocity in tenths; still in dirt after 12 steps,
		// it explodes where it is but is still added to the field.
		int count = 0;
		
		DirtFieldBase df = Game.instance.currentDirtField();
		
		// move the ball back out of the ground
		while (df.isSolid(ball.x, ball.y)) {
			ball.x -= xv/10;
			ball.y -= yv/10;
			if (count++ > 10) {
				ball.explode();
				break;
			}
		}
		
		// Only the sign of xv is used; determineDirection replaces it with a fixed rolling speed.
		ball.xv = xv;
		ball.rollerball_determineDirection();
		Game.instance.gamefield_addWeapon(ball);
	}
	
	/**
	 * Speed is 100*1024 / pixel height logical units per update (pixel height 4 gives 25600),
	 * signed by the slope; on flat ground the current direction is kept, and a zero xv rolls left.
	 */
	public void rollerball_determineDirection() {
		DirtFieldBase df = Game.instance.currentDirtField();
		int ang = df.getAngle(x);
		int pixelSize = 100 * 1024 / df.getPixelHeight();
		
		if (ang == 0) {
			xv = xv > 0 ? pixelSize : -pixelSize; 
		} else if (ang > 0) {
			xv = pixelSize;
		} else {
			xv = -pixelSize;
		}
	}
	
	/**
	 * Rolls one step along the ground per update, turning the sprite by 10 in the travel
	 * direction.
	 */
	public void rollerball_update() {
		if (!exploding) {
			if (xv > 0) {
				sprite.angle += 10;
			} else {
				sprite.angle -= 10;
			}
			x += xv;
			DirtFieldBase df = Game.instance.currentDirtField();
			int ang = df.getAngle(x);
			int hei = df.getGroundLevel(x);
			
			// Explodes when the slope sign no longer matches the direction determineDirection
			// pairs with it, or when x leaves the field.
			if ((ang > 0 && xv < 0) || (ang < 0 && xv > 0) || (x < 0 || x > df.getLogicalWidth())) {
				ballisticshell_explode();
			} else {
				// Stays on the ground level; a tank touched at half the sprite height above the
				// ground sets it off.
				y = hei;
				Tank[] tanks = Game.instance.gamefield_tanks;
				for (int i = 0; i < tanks.length; i++) {
					Tank tank = tanks[i];
					if (tank != null && tank.isSolid(x, y - (sprite.logicalHeight/2))) {
						ballisticshell_explode();
						return;
					}
				}
			}
		} else {
				ballisticshell_update();
		}
	}
	
	/**
	 * The ball's y is on the ground, so it is drawn half its height higher.
	 */
	public void rollerball_render(Graphics g) {
		if (!exploding) {
			sprite.x = x;
			sprite.y = y-(sprite.logicalHeight/2);
			sprite.render(g, -1);
		} else {
			ballisticshell_render(g);
		}
	}


	//////////////////
	//Nuke
	//////////////////
	
	public void nuke_init(int image, int maxdamage, int blastradius){

		ballisticshell_init(image, maxdamage, blastradius);
		// Wider scorch and more clods than a shell: maxDamage 50 gives 200 clods, unless the
		// factory finds a clod count in the row.
		scorchWidth = 2048;
		dirtClods = maxDamage * 4;
	}
	
	public void nuke_update() {
		ballisticshell_update();
	}

	public void nuke_explode() {
		ballisticshell_explode();
		// The flash holds full white for maxDamage / 4 updates.
		whiteout_init(maxDamage / 4);
	}

	
	//////////////////
	//CLUSTERBOMB
	//////////////////
	

	public void clusterbomb_init(int _submunitiontype, int _submunitioncount, int spriteId) {
		// No blast of its own (zero damage and radius); the bomblets do the harm.
		ballisticshell_init(spriteId,0,0);
		submunitionType = _submunitiontype;
		submunitionCount = _submunitioncount;
		delayFuse = RM.getValue(Res.DATA_WEAPONS, Weapons.WEAPON_DEFAULT_CLUSTER_BOMB, Weapons.WEAPON_DELAY_FUSE);
		apexFuse  = RM.getValue(Res.DATA_WEAPONS, Weapons.WEAPON_DEFAULT_CLUSTER_BOMB, Weapons.WEAPON_APEX_FUSE) == 1;
		burstPowerX = RM.getValue(Res.DATA_WEAPONS, Weapons.WEAPON_DEFAULT_CLUSTER_BOMB, Weapons.WEAPON_BURST_POWER);
		burstPowerY = RM.getValue(Res.DATA_WEAPONS, Weapons.WEAPON_DEFAULT_CLUSTER_BOMB, Weapons.WEAPON_BURST_POWER_Y);
		mExplosionSound = RM.getValue(Res.DATA_WEAPONS, Weapons.WEAPON_DEFAULT_CLUSTER_BOMB, Weapons.WEAPON_EXPLOSION_SOUND);
	}

	public void clusterbomb_fire(int startx, int starty, int newangle, int newpower) {
		weapon_fire(startx, starty, newangle, newpower);
	}

	/**
	 * Spawns submunitionCount bomblets spread evenly in x velocity across burstPowerX and randomly
	 * in y across burstPowerY, both centred on the shell's velocity and divided by 4096.
	 */
	public void clusterbomb_explode() {
		if (!exploding) {
			if (mExplosionSound != -1) {
				Game.instance.sfxPlayLogicSound(mExplosionSound, Game.SFX_CATEGORY_EXPLOSION);
			}
			exploding = true;
			int bpx = burstPowerX;
			int bpy = burstPowerY;
			
			
			for (int i = 0; i < submunitionCount; i++) {
				// The game-wide counter grows on every attempt, and a bomblet is made only while
				// its value before the increment is below 250.
				if (Game.instance.gamestate_spawnedWeapons++ < 250) {
					Weapon bomblet = weapons_createWeapon(submunitionType);
					// Bomblets start at the position before the last move, outside whatever the
					// shell just hit.
					bomblet.x = x - xv;
					bomblet.y = y - yv;
					// With 5 bomblets and burstPowerX 40960, itfactor runs 0, 256, 512, 768, 1024,
					// adding -5, -2, 0, 2 and 5 to xv.
					int itfactor = ((i << 10) / (submunitionCount-1));
					int xvadd = ((((itfactor*bpx)>>10) - (bpx>>1))) / 4096;
					int yvadd = ((((GCanvas.getRandom(0,1024)*bpy)>>10) - (bpy>>1))) / 4096;
					bomblet.xv = xv + xvadd;
					bomblet.yv = yv + yvadd;
					bomblet.source = source;
					Game.instance.gamefield_addWeapon(bomblet);
				}
			}
			// Set right after spawning, so ballisticshell_update skips the growing blast.
			finished = true;
		}
	}

	/**
	 * A fuse runs only with apexFuse set or a positive delayFuse; with delayFuse 30 and no apex
	 * fuse it bursts on the 31st update, since duration starts at -1. Impact can still burst it
	 * through explode.
	 */
	public void clusterbomb_update() {
		if (apexFuse || delayFuse > 0) {
			duration++;
			if ((!apexFuse || yv > 0) && duration >= delayFuse && !finished)
				clusterbomb_explode();
		}
		ballisticshell_update();
	}

	//////////////////
	//roller
	//////////////////
	
	public void roller_update() {
		ballisticshell_update();
	}

	//////////////////
	//groundburst
	//////////////////
	public void groundburst_init(int submunitionType, int count, int spriteid) {
		// With apexFuse false and delayFuse 0 no fuse runs, so ground bursts burst only on impact.
		clusterbomb_init(submunitionType, count, spriteid);
		apexFuse = false;
		delayFuse = 0;
		burstPower = 30;
	}

	/**
	 * Fans bomblets round a circle, theta growing by 360 / submunitionCount per spawned bomblet (4
	 * give 0, 90, 180, 270); with burstPower 0 or less they keep the shell's velocity.
	 */
	public void groundburst_explode() {
		if (!exploding) {
			exploding = true;
			int theta = 0;
			int step = 360 / (submunitionCount);
			for (int i = 0; i < submunitionCount; i++) {
				if (Game.instance.gamestate_spawnedWeapons++ < 250) {
					Weapon bomblet = weapons_createWeapon(submunitionType);
					bomblet.x = x - xv;
					bomblet.y = y - yv;
					if (burstPower > 0) {
						bomblet.xv = GCanvas.mul(burstPower, Game.fastSin(theta)) / 4096;
						bomblet.yv = GCanvas.mul(burstPower, Game.fastCos(theta)) / 4096;
					} else {
						bomblet.xv = xv;
						bomblet.yv = yv;
					}
					bomblet.source = source;
					Game.instance.gamefield_addWeapon(bomblet);
					theta += step;
				}
			}
			finished = true;
		}
	}
	
	//////////////////
	//compound
	//////////////////
	public void compound_init(int _munition, int _groups, int _shotspergroup, int _delay) {
		// Zero damage: the shots carry it.
		init(0);
		
		munition = _munition;
		groups = _groups;
		shotsPerGroup = _shotspergroup;
		delayBetweenGroups = _delay;
	}

	/**
	 * No movement of its own; only the aim is stored.
	 */
	public void compound_fire(int startx, int starty, int newangle, int newpower) {
		x = startx;
		y = starty;
		angle = newangle;
		power = newpower;
	}

	/**
	 * A group of shotsPerGroup shots leaves whenever frameCount, read before its increment, is a
	 * multiple of delayBetweenGroups, so the first group goes on the first update.
	 */
	public void compound_update() {
		if (frameCount++ % delayBetweenGroups == 0) {
			for (int i = 0; i < shotsPerGroup; i++) {
				if (Game.instance.gamestate_spawnedWeapons++ < 250) {
					Weapon shot = weapons_createWeapon(munition);
					Game.instance.gamefield_addWeapon(shot);
					// Offset of about ±variance/2: the 0..1024 random value is scaled by the
					// variance and shifted down by half of it.
					int shotAngle = angle + ((GCanvas.getRandom(0,1024)*angleVariance)>>10) - angleVariance/2;
					int shotPower = power + ((GCanvas.getRandom(0,1024)*powerVariance)>>10) - powerVariance/2;
					// Shots start at the owner's barrel, not at this weapon's x and y.
					shot.fire(source.getBarrelX(),source.getBarrelY(), shotAngle , shotPower);
					shot.source = source;
					// Launch sound once per group, on its first shot if that shot spawned.
					if (i == 0 && mLaunchSound != -1) {
						Game.instance.sfxPlayLogicSound(mLaunchSound, Game.SFX_CATEGORY_WEAPON);
					}
				}
			}
		}
	}
	
	public boolean compound_isFinished() {
		// With 3 groups and delay 10, groups go at frameCount 0, 10 and 20; after that call
		// frameCount is 21 > 20, so it reports finished.
		return source.health <= 0 || frameCount > delayBetweenGroups*(groups-1);
	}
	
	/**
	 * Damage only on direct contact with a tank's box, scaled by speed: speed 100 and maxDamage 10
	 * give 100*50*10 >> 10 = 48, credited to the current player rather than source.
	 */
	public void kineticweapon_applyDamage() {
		for (int i = 0; i < Game.instance.gamefield_tanks.length; i++) {
			Tank tank = Game.instance.gamefield_tanks[i];
			if (tank == null) continue;
			int x1 = tank.x - (tank.logicalWidth() / 2);
			int x2 = tank.x + (tank.logicalWidth() / 2);
			int y1 = tank.y - tank.logicalHeight();
			int y2 = tank.y;
			if (x >= x1 && x <= x2 && y >= y1 && y <= y2) {	
				int speed = GCanvas.sqrt(GCanvas.sqr(xv) + GCanvas.sqr(yv));
				tank.applyDamage( (speed * 50 * maxDamage) >> 10, Game.instance.gamestate_currentPlayer());
			}
		}
	}
	
	//////////////////
	//skylance
	//////////////////
	
	public void skylance_explode() {
		// Unlike the shell, no crater is cut at impact and phase is not reset; the wall comes at
		// full size from skylance_destroyDirt.
		if (!exploding) {
			exploding = true;
			if (mExplosionSound != -1) {
				Game.instance.sfxPlayLogicSound(mExplosionSound, Game.SFX_CATEGORY_EXPLOSION);
			}
			currentRadius = blastRadius / 2;
		}
	}
	
	public void skylance_destroyDirt() {
		if (createDirt) return;
		// Removes a vertical wall at x instead of a circle.
		Game.instance.currentDirtField().destroyWall(x, blastRadius,scorchWidth);
	}
	
	/**
	 * Treats the blast as a vertical strip: a tank whose x range contains the impact x takes full
	 * damage at any height; otherwise distance is to its left and right edges, taken as segments
	 * from y 0 to 1024.
	 */
	public void skylance_applyDamage() {
		if (maxDamage > 0) {
			Tank[] tanks = Game.instance.gamefield_tanks;
			for (int i = 0; i < tanks.length; i++) {
				Tank tank = tanks[i];
				if (tank == null) continue;
				int x1 = tank.x - (tank.logicalWidth() / 2);
				int x2 = tank.x + (tank.logicalWidth() / 2);
				int radius;
				
				if (x >= x1 && x <= x2) {
					radius = 0;
				} else {
					radius = GCanvas.distanceFromLineToPoint(x,y,x1,0,x1,1024);
					radius = Math.min(radius, GCanvas.distanceFromLineToPoint(x,y,x2,0,x2,1024));
				}
				
				if (radius <= blastRadius) {					
					int damage;
					
					if (radius < maxDamageRadius) {
						damage = maxDamage;
					} else {
						// Falloff with 1024 as 1.0: maxDamage 100, minDamage 25, maxDamageRadius
						// 20, blastRadius 40 and radius 30 give 1024 - 512 = 512, so 25 + (75*512
						// >> 10) = 62.
						damage = minDamage + ((maxDamage-minDamage) * (1024 - (((radius-maxDamageRadius)<<10) / (blastRadius-maxDamageRadius))) >>10);
					}
					tank.applyDamage(damage, source);
				}
			}
		}
		if (createDirt) {
			// Dirt-making lances add a wall, passing twice blastRadius.
			Game.instance.currentDirtField().createWall(x, blastRadius*2);
		}
	}
	
	public void skylance_renderExplosion(Graphics g) {	
	}
	
	//////////////////
	//WEAPONS TEMPLATE
	//////////////////
	public static Weapon weapons_createWeapon(int weaponId) {
		
		// weapon table: one row per weapon, columns 1 = type, 3 = image, 4 = damage, 5 = blast radius
		int[] dict = RM.getInts(Res.DATA_WEAPONS);
		// Each row is the table's width in ints, so a weapon's columns start at width * weaponId.
		int base  = RM.getWidth(Res.DATA_WEAPONS) * weaponId;
		
		int image = dict[base+Weapons.WEAPON_IMAGE];
		int maxdamage = dict[base+Weapons.WEAPON_DAMAGE];
		int blastradius = dict[base+Weapons.WEAPON_BLAST_RADIUS];
		// Table radii are in hundredths: 4000 becomes 40; -1 passes through unchanged.
		if (blastradius != -1) blastradius /= 100;
		Weapon weapon;
		int type = dict[base+Weapons.WEAPON_TYPE];
		weapon = new Weapon(weaponId, type);
		switch (type) {
		case Weapons.WEAPONTYPE_SHELL:
		{
			weapon.ballisticshell_init(image, maxdamage, blastradius);
			int dirtClodsValue = dict[base+Weapons.WEAPON_DIRT_CLODS];
			if (dirtClodsValue != -1) {
				weapon.dirtClods = dirtClodsValue;
			}
			// Column 18 is read as the create-dirt flag; -1 keeps the default false.
			int createDirtValue = dict[base+18];
			if (createDirtValue != -1) {
				weapon.createDirt = createDirtValue == 1;
			}
			break;
		}		
		case Weapons.WEAPONTYPE_NUKE:
			weapon.nuke_init(image, maxdamage, blastradius);
			break;
		case Weapons.WEAPONTYPE_CLUSTER_BOMB:
		{
			int submunition = dict[base+Weapons.WEAPON_SUBMUNITION];
			int count = dict[base+Weapons.WEAPON_COUNT];
			weapon.clusterbomb_init(submunition, count, image);
			int apexFuse = dict[base+Weapons.WEAPON_APEX_FUSE];
			if (apexFuse != -1) {
				weapon.apexFuse = apexFuse == 1;
			}
			int delayFuse = dict[base+Weapons.WEAPON_DELAY_FUSE];
			if (delayFuse != -1) {
				weapon.delayFuse = delayFuse;
			}
			int burstPowerXValue = dict[base+Weapons.WEAPON_BURST_POWER];
			if (burstPowerXValue != -1) {
				weapon.burstPowerX = burstPowerXValue;
			}
			int burstPowerYValue = dict[base+Weapons.WEAPON_BURST_POWER_Y];
			if (burstPowerYValue != -1) {
				weapon.burstPowerY = burstPowerYValue;
			}
			break;
		}
		case Weapons.WEAPONTYPE_GROUND_BURST:
		{
			int submunition = dict[base+Weapons.WEAPON_SUBMUNITION];
			int count = dict[base+Weapons.WEAPON_COUNT];
			weapon.groundburst_init(submunition, count, image);
			int burstPower = dict[base+Weapons.WEAPON_BURST_POWER];
			if (burstPower != -1) {
				weapon.burstPower = burstPower;
			}
			
		}
			break;
		case Weapons.WEAPONTYPE_SKYLANCE:
		{
			weapon.ballisticshell_init(image,maxdamage,blastradius);
			int createDirtValue = dict[base+18];
			if (createDirtValue != -1) {
				weapon.createDirt = createDirtValue==1;
			}
		}
			break;
		case Weapons.WEAPONTYPE_MACHINE_GUN:
		{
			int munition = dict[base+Weapons.WEAPON_SUBMUNITION];
			int groups = dict[base+Weapons.WEAPON_GROUPS];
			int shotsPerGroup = dict[base+Weapons.WEAPON_SHOTS_PER_GROUP];
			int delayBetweenGroups = dict[base+Weapons.WEAPON_DELAY_BETWEEN_GROUPS];
			weapon.compound_init(munition, groups, shotsPerGroup, delayBetweenGroups);
			int angleVariance = dict[base+Weapons.WEAPON_ANGLE_VARIANCE];
			if (angleVariance != -1) {
				weapon.angleVariance = angleVariance;
			}
			int powerVariance = dict[base+Weapons.WEAPON_POWER_VARIANCE];
			if (powerVariance != -1) {
				weapon.powerVariance = powerVariance;
			}
		}
			break;
		case Weapons.WEAPONTYPE_ROLLER:
		{
			weapon.ballisticshell_init(image, maxdamage, blastradius);
			int dirtClodsValue = dict[base+Weapons.WEAPON_DIRT_CLODS];
			if (dirtClodsValue != -1) {
				weapon.dirtClods = dirtClodsValue;
			}
			int createDirtValue = dict[base+18];
			if (createDirtValue != -1) {
				weapon.createDirt = createDirtValue == 1;
			}
		}
			break;
		case Weapons.WEAPONTYPE_ROLLER_BALL:
			weapon.ballisticshell_init(image,1,1);
			break;
		case Weapons.WEAPONTYPE_PENETRATOR:
		{
			// Penetrator blast radius is fixed at 1024 whatever the row says.
			weapon.ballisticshell_init(image, maxdamage, 1024);
			int dirtClodsValue = dict[base+Weapons.WEAPON_DIRT_CLODS];
			if (dirtClodsValue != -1) {
				weapon.dirtClods = dirtClodsValue;
			}
		}
			break;
		// Tank-death and title shots load their fields straight from the row, then run as plain
		// shells.
		case Weapons.WEAPONTYPE_TANKDEATH:
		{
			weapon.ballisticshell_init(image, maxdamage, blastradius);
			weapon.dirtClods = dict[base+Weapons.WEAPON_DIRT_CLODS];
			weapon.mExplosionSound = dict[base+Weapons.WEAPON_EXPLOSION_SOUND];
			weapon.mType = Weapons.WEAPONTYPE_SHELL;
		}
			break;
		case Weapons.WEAPONTYPE_TITLESHOT:
		{
			weapon.ballisticshell_init(image, maxdamage, blastradius);
			weapon.dirtClods = dict[base+Weapons.WEAPON_DIRT_CLODS];
			weapon.mExplosionSound = dict[base+Weapons.WEAPON_EXPLOSION_SOUND];
			weapon.smokeEnabled = dict[base+Weapons.WEAPON_SMOKE_ENABLED] == 1;
			weapon.mLaunchSound = dict[base+Weapons.WEAPON_LAUNCH_SOUND];
			weapon.mType = Weapons.WEAPONTYPE_SHELL;
		}
			break;
		default:
			// Unknown types become a dud shell with damage 1024 and blast radius 10; the overrides
			// below still read the original row.
			blastradius = 10;
			weapon.ballisticshell_init(image, 1024, blastradius);
			weapon.mType = Weapons.WEAPONTYPE_SHELL;
			weapon.mWeaponId = Weapons.WEAPON_DUD;
			weapon.dirtClods = RM.getValue(Res.DATA_WEAPONS, Weapons.WEAPON_DUD, Weapons.WEAPON_DIRT_CLODS);
			break;
		}
		
		// These columns apply to every type and override what init set, so a row's clod count
		// replaces the nuke's maxDamage*4, and a row without a launch sound falls back to the
		// default shell's.
		int smokeValue = dict[base+Weapons.WEAPON_SMOKE_ENABLED];
		if (smokeValue != -1) {
			weapon.smokeEnabled = smokeValue == 1;
		}
		
		int dirtClodsValue = dict[base+Weapons.WEAPON_DIRT_CLODS];
		if (dirtClodsValue != -1) {
			weapon.dirtClods = dirtClodsValue;
		}
		
		int launchSoundValue = dict[base+Weapons.WEAPON_LAUNCH_SOUND];
		if (launchSoundValue != -1) {
			weapon.mLaunchSound = launchSoundValue;
		} else {
			weapon.mLaunchSound = RM.getValue(Res.DATA_WEAPONS, Weapons.WEAPON_DEFAULT_SHELL, Weapons.WEAPON_LAUNCH_SOUND);
		}
		
		int explosionSoundValue = dict[base+Weapons.WEAPON_EXPLOSION_SOUND];
		if (explosionSoundValue != -1) {
			weapon.mExplosionSound = explosionSoundValue;
		}
		
		return weapon;
	}
	
	//////////////////////
	//WEAPONS END
	//////////////////////

	private void smoke_add(int x, int y) {
		// Takes the first free slot; when all 20 are in use the puff is dropped.
		for (int t = 0; t < mSmokePuffs.length; t+=SMOKE_NUM_FIELDS) {
			if (mSmokePuffs[t+SMOKE_STATE] == -1) {
				mSmokePuffs[t+SMOKE_FRAME] = 0;
				mSmokePuffs[t+SMOKE_X] = x;
				mSmokePuffs[t+SMOKE_Y] = y;
				mSmokePuffs[t+SMOKE_STATE] = 0;
				break;
			}
		}
	}

	/**
	 * i is a slot index, not an array offset.
	 */
	private void smoke_remove(int i) {
		mSmokePuffs[(i*SMOKE_NUM_FIELDS)+SMOKE_STATE] = -1;
	}


	//////////////////
	//flash stuff
	//////////////////
	
	private static int whiteout_alpha, whiteout_holdFrames;
	private static boolean whiteout_enabled;
	
	/**
	 * The longer the hold, the dimmer the start: alpha is 255 - holdFrames*10, so hold 10 starts
	 * at 155.
	 */
	private static void whiteout_init(int holdFrames) {
		whiteout_alpha = 255 - (holdFrames*10);
		whiteout_holdFrames = holdFrames;
		whiteout_enabled = true;
	}
	
	public static void whiteout_disable() {
		whiteout_enabled = false;
	}
	
	public static boolean whiteout_isEnabled() {
		return whiteout_enabled;
	}
	
	public static boolean whiteout_isFinished() {
		// Done when disabled, or once the hold is used up and alpha has faded to 0.
		return !whiteout_enabled || ((whiteout_alpha <= 0) && whiteout_holdFrames == 0);
	}
	
	/**
	 * Brightens by 10 per update up to 255, then spends one hold frame per update at 255, then
	 * fades by 5 per update; hold 10 from 155 reaches 255 on the 10th update and empties its hold
	 * on the 19th.
	 */
	public static void whiteout_update() {
		if (whiteout_enabled) {
			if (whiteout_holdFrames > 0) {
				whiteout_alpha = Math.min(whiteout_alpha+10, 255);
				if (whiteout_alpha == 255) {
					whiteout_holdFrames--;
				}
			} else {
				whiteout_alpha = Math.max(whiteout_alpha-5, 0);
			}
		}
	}
	
	public static void whiteout_render(Graphics g) {
		// Drawn only while hold frames remain, as a rectangle over the whole canvas whose grey
		// level is alpha in each channel.
		if (whiteout_enabled && whiteout_holdFrames > 0) {
			g.setColor(0x00010101 * whiteout_alpha);
			g.fillRect(0,0,GCanvas.getWidth(),GCanvas.getHeight());
		}
	}
	
	/**
	 * Shared pool of flying clods; clod i starts at offset i*CLOD_FIELDS.
	 */
	private static int[] dirtclods_clods= new int[150*8];
	private static final int MAX_NUM_CLODS = 150;
	
	private static final int CLOD_X = 0;
	private static final int CLOD_Y = 1;
	private static final int CLOD_R = 2;
	private static final int CLOD_G = 3;
	private static final int CLOD_B = 4;
	private static final int CLOD_DX = 5;
	private static final int CLOD_DY = 6;
	private static final int CLOD_ENABLED = 7;
	private static final int CLOD_FIELDS = 8;
	
	
	
	/**
	 * Only the enabled flags are cleared; the other fields are overwritten when a slot is reused.
	 */
	public static void dirtclods_reset() {
		for (int t = 0, o = 0; t < MAX_NUM_CLODS; t++, o+= CLOD_FIELDS) {
			dirtclods_clods[o+CLOD_ENABLED] = 0;
		}
	
	}
	
	private static int dirtclods_getFreeIndex() {
		for (int t = 0,o=0; t < MAX_NUM_CLODS; t++, o+=CLOD_FIELDS) {
			if (dirtclods_clods[o+CLOD_ENABLED] == 0)
				return t;
		}
		return -1;
	}
	
	/**
	 * Launches with the same angle and power formula as weapon_fire; when all 150 slots are busy
	 * the clod is dropped.
	 */
	public static void dirtclods_fire(int x, int y, int angle, int power, int r, int g, int b) {
		int i = dirtclods_getFreeIndex();
		if (i != -1) {
			int o = i*CLOD_FIELDS;
			dirtclods_clods[o+CLOD_X] = x;
			dirtclods_clods[o+CLOD_Y ] = y;
			dirtclods_clods[o+CLOD_DX ] = GCanvas.mul(Game.fastSin(angle), power) / 4096;
			dirtclods_clods[o+CLOD_DY ] = GCanvas.mul(-Game.fastCos(angle), power) / 4096;
			dirtclods_clods[o+CLOD_R ] = r;
			dirtclods_clods[o+CLOD_G ] = g;
			dirtclods_clods[o+CLOD_B ] = b;
			dirtclods_clods[o+CLOD_ENABLED ] = 1;
		}
	}
	
	/**
	 * Clods feel gravity but not wind; one leaving the field sideways or entering solid dirt is
	 * added to the dirt column under it in its colour, and its slot is freed.
	 */
	public static void dirtclods_update() {
		Game game = Game.instance;
		
		DirtFieldBase dirtField = game.currentDirtField();
		for (int t = 0, o = 0; t < MAX_NUM_CLODS; t++, o+=CLOD_FIELDS) {
			if (dirtclods_clods[o+CLOD_ENABLED] != 0) {
				dirtclods_clods[o+CLOD_X ] += dirtclods_clods[o+CLOD_DX ];
				dirtclods_clods[o+CLOD_Y ] += dirtclods_clods[o+CLOD_DY ];
				dirtclods_clods[o+CLOD_DY ] += game.gamestate_gravity;
				
				if (dirtclods_clods[o+CLOD_X ] < 0 || dirtclods_clods[o+CLOD_X ] > dirtField.getLogicalWidth() || dirtField.isSolid(dirtclods_clods[o+CLOD_X ], dirtclods_clods[o+CLOD_Y ])) {
					dirtField.addClodAtColumn(dirtField.logicalToDirtFieldX(dirtclods_clods[o+CLOD_X ]), dirtclods_clods[o+CLOD_R ], dirtclods_clods[o+CLOD_G ], dirtclods_clods[o+CLOD_B ]);
					dirtclods_clods[o+CLOD_ENABLED ] = 0;
				}
			}
		}
	}

	public static void dirtclods_render(Graphics g) {
		DirtFieldBase dirtField = Game.instance.currentDirtField();
		
		for (int t = 0, o = 0; t < MAX_NUM_CLODS; t++, o+=CLOD_FIELDS) {
			if (dirtclods_clods[o+CLOD_ENABLED] != 0) {
				// Packs the clod's r, g and b into 0xRRGGBB.
				g.setColor(dirtclods_clods[o+CLOD_R ] << 16 | dirtclods_clods[o+CLOD_G ] << 8 | dirtclods_clods[o+CLOD_B ]);
				int x = dirtField.logicalToScreenX(dirtclods_clods[o+CLOD_X]);
				int y = dirtField.logicalToScreenY(dirtclods_clods[o+CLOD_Y]);
				
				// Each clod is a 2-pixel horizontal line.
				g.drawLine(x, y, x+1, y);
			}
		}
	}
}
