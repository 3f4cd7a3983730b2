/*
 * Holds one player's tank: position, health, cash, score counters and a weapon inventory kept in
 * two parallel arrays, and keeps the body and barrel sprites in step with that position and angle.
 * Driving and per-frame updates read ground level and slope from the current dirt field, refuse
 * steps that are too steep or that overlap another living tank, and reposition through setX, setY
 * and setBodyAngle. Firing builds a Weapon from the selected slot, launches it from the barrel tip
 * and uses up finite ammo; applyDamage pays the shooter cash and kills and starts the death
 * explosion. CPU tanks pick a random live target, search shuffled angle bands and powers with a
 * simulated trajectory, then fire, and shopCPU spends their cash between rounds. init must run
 * before any inventory, drawing or movement call, because the constructor leaves the sprites and
 * arrays null.
 */
package game;

import game.dirtfield.DirtFieldBase;
import game.render2d.RSprites;

import javax.microedition.lcdui.Graphics;

import telvavio.GCanvas;
import telvavio.RM;
import telvavio.Res;

public class Tank {

	public static void globalStaticReset() {}

	public GameSprite body = null;
	public GameSprite barrel = null;

	/*
	 * default tank config
	 */
	private int style;
	private String name;
	public int angle;
	public int x;
	public int y;
	public boolean hitThisFrame;
	public int health;
	public int kills;
	public int deaths;
	public int wins;
	public boolean healthVisible;
	public boolean falling;
	public int cash;

	/**
	 * Passed to both sprite render calls; the title screen tank sets every bit of it.
	 */
	public int mColorMask;

	/**
	 * Pivot offset of the barrel from the tank base, set in setStyle as a percentage of the body
	 * size and rotated by computedBarrelAnchorY.
	 */
	private int barrelAnchorX;
	private int barrelAnchorY;

	// each player can have up to MAX_NUM_WEAPONS different weapons in its inventory
	// at once, each weapon has a type with a corresponding weapon id,
	// and a certain quantity, weapons of unlimited quantity have -1
	private int mWeapons[];
	/**
	 * Indexed in step with mWeapons. A count of 0 under a real weapon id marks a used-up finite
	 * weapon, and activate clears that slot later.
	 */
	private int mWeaponCounts[];
	/**
	 * Slot index into both inventory arrays, not a weapon id.
	 */
	private int selectedWeapon;

	/*
	 * computer behavior info
	 */
	private int shotQuotesStart;
	/**
	 * Quote ranges are text ids set by initQuotes; all six are -1 when the tank has no special id,
	 * and each caller checks its start for -1 before it speaks.
	 */
	private int shotQuotesEnd;
	private int killQuotesStart;
	private int killQuotesEnd;
	private int deathQuotesStart;
	private int deathQuotesEnd;

	// gamestate for cpu data
	private boolean mCpuShot;
	public static final int TANKCONTROL_LOCAL = 0;
	public static final int TANKCONTROL_CPU = 1;
	public int controller;

	// this is the death weapon
	private Weapon death;

	// special tank id, -1 if none
	public int tankid;

	// size of the weapon inventory
	private static final int MAX_NUM_WEAPONS = 52;

	// size of the cpu shot angle lists
	private static final int CPUMOVE_MAX_ANGLES = 96;

	/**
	 * Scratch buffers reused by every cpuMove call. The three bands fill angles with 16, then 32,
	 * then 48 entries (sai carries over between bands), 96 in all, exactly CPUMOVE_MAX_ANGLES.
	 */
	private int[] cpumove_angles = new int[CPUMOVE_MAX_ANGLES];
	private int[] cpumove_subAngles = new int[CPUMOVE_MAX_ANGLES];

	public int logicalWidth() {
		return body.logicalWidth;
	}

	public int logicalHeight() {
		return body.logicalHeight;
	}

	/**
	 * Returns the index of the next occupied slot after i, or -1 when there is none; pass -1 to
	 * start the scan at slot 0.
	 */
	public int getNextWeapon(int i) {

		for (i++; i < mWeapons.length; i++) {
			if (mWeapons[i] >= 0) {
				return i;
			}
		}

		return -1;
	}

	/**
	 * Overwrites the count when the weapon is already held, otherwise takes the first empty slot,
	 * so a new weapon needs a free slot.
	 */
	public void setWeapon(int weaponType, int count) {

		for (int i = 0; i < mWeapons.length; i++) {
			if (mWeapons[i] == weaponType) {
				mWeaponCounts[i] = count;
				return;
			}
		}
		int freeSlot = getFreeWeaponSlot();
		mWeapons[freeSlot] = weaponType;
		mWeaponCounts[freeSlot] = count;
	}

	/**
	 * Hands out the live arrays, so writes by the caller change this tank's inventory directly.
	 */
	public int[] getWeapons() {
		return mWeapons;
	}

	public int[] getWeaponCounts() {
		return mWeaponCounts;
	}

	/**
	 * May return -1 when the selected slot is empty.
	 */
	public int getSelectedWeaponKey() {
		return mWeapons[selectedWeapon];
	}

	/**
	 * Returns 0 both for a weapon that is not held and for one that is used up, and -1 for an
	 * unlimited weapon.
	 */
	public int getWeaponAmmo(int weapon) {

		for (int i = 0; i < mWeapons.length; i++) {
			if (mWeapons[i] == weapon)
				return mWeaponCounts[i];
		}
		return 0;
	}

	public int getSelectedWeaponAmmo() {
		return mWeaponCounts[selectedWeapon];
	}

	/**
	 * Starts at the tank base and steps along the barrel angle by the barrel height plus the
	 * sprite reference offset. Treating fastSin and fastCos as scaled by 1024, the >>10 turns the
	 * product back into logical units; angle 0 points straight up, because x uses the sine and y
	 * subtracts the cosine.
	 */
	public int getBarrelX() {

		int a = barrel.angle;
		int refy = -Game.instance.currentDirtField().dirtFieldToLogicalY(Game.instance.spriteRenderer().getRefY(barrel.id));

		return body.x + ((Game.fastSin(a) * (barrel.logicalHeight + refy)) >> 10);
	}

	public int getBarrelY() {

		int a = barrel.angle;
		int refy = -Game.instance.currentDirtField().dirtFieldToLogicalY(Game.instance.spriteRenderer().getRefY(barrel.id));

		return body.y - ((Game.fastCos(a) * (barrel.logicalHeight + refy)) >> 10);
	}

	/**
	 * Sprites and inventory arrays stay null until init or setStyle runs.
	 */
	public Tank() {
		body = null;
		barrel = null;
		tankid = -1;
	}

	public int computedBarrelAnchorX() {
		return 0;
	}

	/**
	 * Y part of the anchor vector rotated by the body tilt. Style 0 with a body 40 high gives
	 * barrelAnchorY = 40*-70/100 = -28, and with no tilt the result is (1024*-28)>>10 = -28, above
	 * the base.
	 */
	public int computedBarrelAnchorY() {

		int da = body.angle;
		return ((Game.fastSin(da) * barrelAnchorX) + (Game.fastCos(da) * barrelAnchorY)) >> 10;
	}

	/**
	 * Ignored for the title screen tank and for a tank that is already dead, so deaths and kills
	 * are counted once. Cash is paid only for damage actually absorbed: with health 30 and dmg 50
	 * the shooter is paid for 30. Self-damage and a null source earn nothing.
	 */
	public void applyDamage(int dmg, Tank source) {

		if (mIsTitleScreenTank)
			return;

		if (health <= 0)
			return;

		if (source != this && source != null) {
			source.cash += Math.min(health, dmg) * Game.instance.getRuleValueInt(Rules.RULES_CASH_PER_DAMAGE);
		}
		health -= dmg;

		if (health <= 0) {
			explode();

			deaths += 1;

			if (source != this && source != null) {

				source.kills += 1;
				source.cash += Game.instance.getRuleValueInt(Rules.RULES_CASH_PER_KILL);

				// explode has already run and may have queued the victim's death quote; the kill
				// quote is said only when the victim has none showing.
				if (source.killQuotesStart != -1) {
					if (!Game.instance.quote_active(this)) {
						source.say(GCanvas.getRandom(source.killQuotesStart, source.killQuotesEnd));
					}
				}
			}
		}
	}

	/**
	 * Half the time (a random value below 512 out of 1024) the tank says a death quote. It then
	 * spawns the death weapon at the tank's mid height. death must be set here before isFinished,
	 * render or update are used on a dead tank.
	 */
	public void explode() {

		// say something
		if (deathQuotesStart != -1) {
			if (GCanvas.getRandom(0, 1024) < 512) {
				say(GCanvas.getRandom(deathQuotesStart, deathQuotesEnd));
			}
		}

		// show death weapon
		death = Weapon.weapons_createWeapon(Weapons.WEAPON_TANK_DEATH);
		death.x = x;
		death.y = y - (body.logicalHeight / 2);
		death.explode();
	}

	public int bodyAngle() {
		return angle;
	}

	/**
	 * Only meaningful after explode, since it reads death; true once health is gone, the explosion
	 * has finished and no quote is showing.
	 */
	public boolean isFinished() {
		return (health <= 0 && death.isFinished() && !Game.instance.quote_active(this));
	}

	/**
	 * Wraps around and skips slots with a count of 0, which includes empty slots; unlimited (-1)
	 * and positive counts stop the loop, so the loop ends only if at least one such slot exists.
	 */
	public void nextWeapon() {

		do {
			selectedWeapon++;
			if (selectedWeapon >= mWeapons.length) {
				selectedWeapon = 0;
			}
		} while (mWeaponCounts[selectedWeapon] == 0);
	}

	public void previousWeapon() {

		do {
			selectedWeapon--;
			if (selectedWeapon < 0) {
				selectedWeapon = mWeapons.length - 1;
			}
		} while (mWeaponCounts[selectedWeapon] == 0);
	}

	/**
	 * Per-round restore: health, quote state, ground snap and fuel. Fuel is refilled only when a
	 * fuel slot already exists.
	 */
	public void reset() {

		/*
		 * set current tank health
		 */
		setHealth(Game.instance.getRuleValueInt(Rules.RULES_TANK_HEALTH));

		Game.instance.quote_reset(this);

		/*
		 * adjust coordinates and angle to reflect current dirt field level and
		 * slope
		 */
		adjustHeightAndAngleForDirtField(Game.instance.currentDirtField());

		/*
		 * set amount of fuel
		 */
		for (int i = 0; i < mWeapons.length; i++) {
			if (mWeapons[i] == Weapons.WEAPON_FUEL) {
				mWeaponCounts[i] = Game.instance.getRuleValueInt(Rules.RULES_FUEL);
				break;
			}
		}
	}

	/*
	 * this just clears the tank weapon inventory to start with some defaults
	 */
	public void resetWeapons() {

		/*
		 * clear local weapon list
		 */
		for (int i = 0; i < mWeaponCounts.length; i++) {
			mWeaponCounts[i] = 0;
			mWeapons[i] = -1;
		}

		int weapon;
		int price;

		/*
		 * set infinite ammount of free weapons
		 */
		for (weapon = Game.instance.getRuleValueInt(Rules.RULES_WEAPONS_START); weapon <= Game.instance.getRuleValueInt(Rules.RULES_WEAPONS_END); weapon++) {

			price = RM.getValue(Res.DATA_WEAPONS, weapon, Weapons.WEAPON_PRICE);

			if (price == 0) {

				int freeSlot = getFreeWeaponSlot();

				mWeapons[freeSlot] = weapon;
				mWeaponCounts[freeSlot] = -1;
			}
		}

		/*
		 * set amount of fuel to the rule value if fuel is enabled
		 */
		weapon = Game.instance.getRuleValueInt(Rules.RULES_FUEL);
		if (weapon > 0) {

			int freeSlot = getFreeWeaponSlot();
			mWeapons[freeSlot] = Weapons.WEAPON_FUEL;
			mWeaponCounts[freeSlot] = weapon;
		}

		selectedWeapon = 0;
	}

	public void say(int textid) {
		say(textid, "", "");
	}

	/**
	 * Does nothing while this tank already has a quote showing. Variable texts are filled with the
	 * given player name and weapon name before the quote is queued at the tank position.
	 */
	public void say(int textid, String player, String weapon) {

		Game g = Game.instance;

		if (g.quote_active(this))
			return;
		// cpu tanks only talk when the quote rule is enabled
		if (controller == TANKCONTROL_CPU && g.getRuleValueInt(Rules.RULES_TALKING_CPUS) != 1)
			return;

		if (RM.isVarText(textid)) {
			RM.prepareVarText(textid, weapon, player);
		}

		g.quote_addQuote(textid, x, y, this);
	}

	public void say(int textid, Tank player) {
		say(textid, player.name, "");
	}

	/**
	 * Clears a selected slot whose finite ammo has run out, so the used-up weapon leaves the
	 * inventory.
	 */
	public void activate() {

		// remove last non-infinite ammo weapon
		if (mWeaponCounts[selectedWeapon] == 0) {
			mWeapons[selectedWeapon] = -1;
		}

		// ensure that selectedWeapon is in bounds
		if (selectedWeapon >= mWeapons.length)
			selectedWeapon = 0;

	}

	/**
	 * Runs only when the tilt changes. setAngle(angle) reapplies the barrel's angle relative to
	 * the body, so the barrel keeps its aim relative to the hull, and then the barrel is
	 * repositioned at the rotated anchor.
	 */
	public void setBodyAngle(int bodyangle) {

		if (body == null)
			return;

		if (bodyangle != body.angle) {

			body.angle = bodyangle;

			setAngle(angle);

			barrel.x = x + computedBarrelAnchorX();
			barrel.y = y + computedBarrelAnchorY();
		}
	}

	/**
	 * Snaps the tank onto the ground and slope found at its current x.
	 */
	public void adjustHeightAndAngleForDirtField(DirtFieldBase dirtfield) {

		int newY = dirtfield.getGroundLevel(x);
		setY(newY);

		setBodyAngle(dirtfield.getAngle(x));
	}

	public void adjustHeightAndAngleForDirtField(int newY, int angle) {

		setY(newY);
		setBodyAngle(angle);
	}

	/**
	 * The step is 100*1024 divided by the screen width, so a 240 pixel wide screen moves 426 units
	 * per call. The tank moves first to sample the ground, and every refusal moves it back, so x
	 * is unchanged whenever this returns false.
	 */
	public boolean driveLeft() {

		boolean canDrive = false;

		int inc = (100 * 1024) / GCanvas.getWidth();

		if (x - inc < 0)
			return canDrive;

		setX(x - inc);

		// get next angle and y of the tank
		DirtFieldBase dirtfield = Game.instance.currentDirtField();

		int newAngle = dirtfield.getAngle(x);

		int newY = dirtfield.getGroundLevel(x);

		// Climbing is allowed only when the new ground is at most 2*1024 units higher than the
		// current y; any descent passes.
		int MaxTalus = 2 * 1024;

		canDrive = ((y - newY) <= MaxTalus);

		if (canDrive) {

			// define a rectangle representing tank

			int[] bcoords = new int[4];
			int[] sbcoords = new int[4];

			getBounds(bcoords);

			// Reshapes the bounds with the new ground height before testing overlap with every
			// other living tank.
			bcoords[3] = bcoords[1] + ((bcoords[3] - bcoords[1]) >> 1);
			bcoords[1] = newY - body.logicalHeight;

			// check for other tanks

			Tank[] tanks = Game.instance.gamestate_players;
			int tankcount = Game.count(tanks);

			for (int i = 0; i < tankcount; i++) {

				Tank t = tanks[i];

				if (t != this) {

					if (t.health > 0) {

						t.getBounds(sbcoords);

						if (RM.intersects(bcoords, sbcoords)) {
							setX(x + inc);
							return false;
						}
					}
				}
			}

			setY(newY);
			setBodyAngle(newAngle);

			return true;
		}

		setX(x + inc);
		return false;
	}

	/**
	 * Mirrors driveLeft but is bounded by the dirt field's logical width instead of 0.
	 */
	public boolean driveRight() {

		DirtFieldBase dirtfield = Game.instance.currentDirtField();
		int inc = (100 * 1024) / GCanvas.getWidth();

		if (x + inc > dirtfield.getLogicalWidth())
			return false;

		setX(x + inc);

		// get next angle and y of the tank

		int newAngle = dirtfield.getAngle(x);

		int newY = dirtfield.getGroundLevel(x);

		int MaxTalus = 2 * 1024;

		boolean canDrive = ((y - newY) <= MaxTalus);

		if (canDrive) {

			// define a rectangle representing tank

			int[] bcoords = new int[4];
			int[] sbcoords = new int[4];

			getBounds(bcoords);

			bcoords[3] = bcoords[1] + ((bcoords[3] - bcoords[1]) >> 1);
			bcoords[1] = newY - body.logicalHeight;

			// check for other tanks

			Tank[] tanks = Game.instance.gamestate_players;
			int tankcount = Game.count(tanks);

			for (int i = 0; i < tankcount; i++) {

				Tank t = tanks[i];

				if (t != this) {

					if (t.health > 0) {

						t.getBounds(sbcoords);

						if (RM.intersects(bcoords, sbcoords)) {
							setX(x - inc);
							return false;
						}
					}
				}
			}

			setY(newY);
			setBodyAngle(newAngle);

		} else {
			setX(x - inc);
			return false;
		}

		return true;
	}

	private int mTitleScreenTankFrameCount;
	private boolean mIsTitleScreenTank;

	/**
	 * Returns true when the CPU turn is over: after the flagged call that follows a shot, or when
	 * no target is left. It returns false while the field is not ready and on the call that fires.
	 */
	public boolean cpuMove() {

		if (mIsTitleScreenTank)
			return titlescreentank_cpuMove();

		// do ai control

		Game g = Game.instance;

		if (!g.gamefield_isReady())
			return false;

		if (mCpuShot) {
			mCpuShot = false;
			return true;
		}

		Tank target = selectTarget();

		if (target == null)
			return true;

		int targetX = target.x;

		// offset the aim point randomly, more so on lower difficulties
		int maxInaccurcy;
		int minInaccurcy = 0;
		int inaccuracy = 3 - g.gamestate_difficulty;

		// Difficulty 0 gives inaccuracy 3, so maxInaccurcy = (3<<10)/3*100 = 102400 and the offset
		// falls between about -51200 and +51200. Difficulty 3 gives an offset of 0.
		maxInaccurcy = minInaccurcy + (((inaccuracy) << 10) / 3);
		maxInaccurcy *= 100;

		int offset = 0;
		offset -= ((GCanvas.getRandom(0, 1024) * maxInaccurcy) >> 10);
		offset += maxInaccurcy / 2;

		targetX += offset;

		// builds a list of shot angles to try, in three shuffled bands
		// extending outward

		int angles[] = cpumove_angles;
		int subAngles[] = cpumove_subAngles;

		int ai = 0;
		int sai = 0;
		int i;

		// build subangles
		for (i = -30; i <= 30; i += 4) {
			subAngles[sai++] = i;
		}
		GCanvas.shuffle(subAngles);

		// add subangles to angle list
		for (i = 0; i < sai; i++) {
			angles[ai++] = subAngles[i];
		}

		// build subangles
		for (i = -60; i <= -30; i += 4) {
			subAngles[sai++] = i;
		}
		for (i = 30; i <= 60; i += 4) {
			subAngles[sai++] = i;
		}

		GCanvas.shuffle(subAngles);

		// copy shuffled subangles to angle list
		for (i = 0; i < sai; i++) {
			angles[ai++] = subAngles[i];
		}

		// build subangles
		for (i = -90; i <= -60; i += 4) {
			subAngles[sai++] = i;
		}
		for (i = 60; i <= 90; i += 4) {
			subAngles[sai++] = i;
		}

		GCanvas.shuffle(subAngles);

		// copy shuffled subangles to angle list
		for (i = 0; i < sai; i++) {
			angles[ai++] = subAngles[i];
		}

		int angle = 0;

		boolean foundAngle = false;

		int power = 0;

		for (i = 0; i < ai; i++) {

			if (foundAngle)
				break;

			// List angles are measured from vertical; subtracting the body tilt makes barrel.angle
			// = body.angle + angle equal the listed value.
			angle = angles[i];
			angle -= body.angle;

			setAngle(angle);

			// Tries 100 powers in steps of 100*1024 and accepts a landing within a third of the
			// target's width. If no angle and power pair hits, both loops run out and the tank
			// fires at the last listed angle with power 100*100*1024.
			for (power = 0; power < (100 * 100 * 1024); power += 100 * 1024) {

				int newTargetX = simulateShotWithPower(power, target);

				if (Math.abs(newTargetX - targetX) < target.body.logicalWidth / 3) {
					foundAngle = true;
					break;
				}
			}
		}

		// randomize current weapon
		do {
			selectedWeapon = getRandomWeapon();
		} while (mWeapons[selectedWeapon] == Weapons.WEAPON_FUEL);

		fireWithPower(power);
		mCpuShot = true;

		return false;
	}

	/**
	 * Counts occupied slots, including finite weapons whose count has reached 0.
	 */
	public int getNumWeapons() {

		int ammo = 0;
		for (int i = 0; i < mWeapons.length; i++) {
			if (mWeapons[i] != -1)
				ammo++;
		}
		return ammo;
	}

	/**
	 * Picks the n-th occupied slot, skipping empty ones, and returns its slot index rather than
	 * the weapon id.
	 */
	private int getRandomWeapon() {

		int[] weapons = mWeapons;
		int target = GCanvas.getRandom(0, getNumWeapons());

		for (int i = 0; i < weapons.length; i++) {
			if (weapons[i] == -1)
				continue;
			if (target == 0)
				return i;
			target--;
		}

		return -1;
	}

	/**
	 * initializes the tank with default settings and weapons
	 */
	public void init() {

		// Every new tank starts CPU-controlled with a random style out of four. The arrays are
		// allocated only on the first call, so later calls reuse and clear them.
		controller = TANKCONTROL_CPU;

		/*
		 * set tank instance config
		 */
		setStyle(GCanvas.getRandom(0, 4));
		setHealth(Game.instance.getRuleValueInt(Rules.RULES_TANK_HEALTH));
		cash = Game.instance.getRuleValueInt(Rules.RULES_STARTING_CASH);
		wins = 0;
		kills = 0;

		int itr;

		if (mWeapons == null) {
			mWeapons = new int[MAX_NUM_WEAPONS];
		}
		for (itr = 0; itr < mWeapons.length; itr++) {
			mWeapons[itr] = -1;
		}

		if (mWeaponCounts == null) {
			mWeaponCounts = new int[MAX_NUM_WEAPONS];
		}

		resetWeapons();

		setAngle(90);
	}

	/**
	 * Replaces both sprites and anchors each one at its bottom centre, so x and y name the middle
	 * of the tank base. A style outside 0 to 3 leaves the previous sprites in place.
	 */
	public void setStyle(int newStyle) {

		/*
		 * assign body and barrel sprite resource ids and barrel anchor
		 */

		style = newStyle;

		switch (style) {

		case 0:
			body = new GameSprite(RSprites.RSPRITE_TANK_M1A2);
			barrel = new GameSprite(RSprites.RSPRITE_TANK_M1A2_BARREL);
			barrelAnchorX = (body.logicalWidth * 18) / 100;
			barrelAnchorY = (body.logicalHeight * -70) / 100;
			break;
		case 1:
			body = new GameSprite(RSprites.RSPRITE_TANK_PANZER);
			barrel = new GameSprite(RSprites.RSPRITE_TANK_PANZER_BARREL);
			barrelAnchorX = (body.logicalWidth * 12) / 100;
			barrelAnchorY = (body.logicalHeight * -80) / 100;
			break;
		case 2:
			body = new GameSprite(RSprites.RSPRITE_TANK_CRUSADER);
			barrel = new GameSprite(RSprites.RSPRITE_TANK_CRUSADER_BARREL);
			barrelAnchorX = (body.logicalWidth * 12) / 100;
			barrelAnchorY = (body.logicalHeight * -80) / 100;
			break;
		case 3:
			body = new GameSprite(RSprites.RSPRITE_TANK_CUSTOM);
			barrel = new GameSprite(RSprites.RSPRITE_TANK_CUSTOM_BARREL);
			barrelAnchorX = (body.logicalWidth * 12) / 100;
			barrelAnchorY = (body.logicalHeight * -80) / 100;
			break;
		}

		barrelAnchorX = 0;

		body.anchorX = body.logicalWidth >> 1;
		body.anchorY = body.logicalHeight;

		barrel.anchorX = barrel.logicalWidth >> 1;
		barrel.anchorY = barrel.logicalHeight;

		body.x = x;
		body.y = y;

		barrel.x = x + computedBarrelAnchorX();
		barrel.y = y + computedBarrelAnchorY();
		setAngle(angle);
	}

	/**
	 * The body null check lets this run before setStyle has created the sprites.
	 */
	public void setX(int val) {
		x = val;
		if (body != null) {
			body.x = x;
			barrel.x = x + computedBarrelAnchorX();
		}
	}

	public void setY(int val) {
		y = val;
		if (body != null) {
			body.y = y;
			barrel.y = y + computedBarrelAnchorX();
		}
	}

	public void setSelectedWeapon(int i) {
		selectedWeapon = i;
	}

	/**
	 * newAngle is relative to the hull; the barrel's absolute angle is the body tilt plus this
	 * value.
	 */
	public void setAngle(int newAngle) {

		angle = newAngle;
		if (barrel != null) {
			barrel.angle = body.angle + newAngle;
		}
	}

	public void setName(int newNameId) {
		name = RM.t(newNameId);
	}

	/**
	 * Quote text ids follow the tank's name id as consecutive blocks, each end exclusive. With
	 * name id 200 and counts 3, 2 and 4: shot 201 to 204, kill 204 to 206, death 206 to 210.
	 */
	public void initQuotes(int tankid) {

		/*
		 * get quote block for current special tank, calculate quote offsets and
		 * counts
		 */

		this.tankid = tankid;

		if (tankid == -1) {
			deathQuotesEnd = deathQuotesStart = killQuotesEnd = killQuotesStart = shotQuotesEnd = shotQuotesStart = -1;
		} else {

			int shotQuotesCount = RM.getValue(Res.DATA_TANKS, tankid, Tanks.TANK_SHOT_PHRASE_COUNT);
			int killQuotesCount = RM.getValue(Res.DATA_TANKS, tankid, Tanks.TANK_KILL_PHRASE_COUNT);
			int deathQuotesCount = RM.getValue(Res.DATA_TANKS, tankid, Tanks.TANK_DEATH_PHRASE_COUNT);

			int nameId = RM.getValue(Res.DATA_TANKS, tankid, Tanks.TANK_NAME);

			shotQuotesStart = nameId + 1;
			shotQuotesEnd = shotQuotesStart + shotQuotesCount;

			killQuotesStart = shotQuotesEnd;
			killQuotesEnd = killQuotesStart + killQuotesCount;

			deathQuotesStart = killQuotesEnd;
			deathQuotesEnd = deathQuotesStart + deathQuotesCount;
		}
	}

	/**
	 * Hit test on the body box standing on the base point. The comparisons are strict, so points
	 * exactly on an edge are not solid, and a dead tank is never solid.
	 */
	public boolean isSolid(int cx, int cy) {

		if (health <= 0)
			return false;

		int minx, miny;
		int maxx, maxy;

		int w2 = body.logicalWidth >> 1;
		minx = x - w2;
		miny = y - body.logicalHeight;

		maxx = x + w2;
		maxy = y;

		if (cx > minx && cx < maxx && cy > miny && cy < maxy)
			return true;

		return false;
	}

	public void setHealth(int newH) {
		health = newH;
	}

	/**
	 * The bar fill is proportional to the rule's full health: 50 of 100 fills 10 of 20 pixels.
	 * When the bar would sit inside the top font-height strip, it moves down by 30 pixels, below
	 * the tank.
	 */
	public void renderHealth(Graphics g) {

		final int HEALTH_BAR_WIDTH = 20;
		final int HEALTH_BAR_HEIGHT = 2;
		final int HEALTH_BAR_OFFSET = 20;

		DirtFieldBase f = Game.instance.currentDirtField();

		int displayHealth = (health * HEALTH_BAR_WIDTH) / Game.instance.getRuleValueInt(Rules.RULES_TANK_HEALTH);

		int _x = f.logicalToScreenX(x);
		int _y = f.logicalToScreenY(y) - HEALTH_BAR_OFFSET;

		int minY = GCanvas.getFontHeight(1);
		if (_y < minY)
			_y += (HEALTH_BAR_OFFSET / 2) + HEALTH_BAR_OFFSET;

		g.setColor(0x000000);
		g.fillRect(_x - (HEALTH_BAR_WIDTH >> 1), _y, HEALTH_BAR_WIDTH, HEALTH_BAR_HEIGHT);

		g.setColor(0xcc1919);
		g.fillRect(_x - (HEALTH_BAR_WIDTH >> 1), _y, displayHealth, HEALTH_BAR_HEIGHT);
	}

	/**
	 * The tag sits 35 pixels above the tank, or is pushed down when it would reach the top
	 * font-height strip. The box pads the name by 3 pixels on each side and 2 pixels above and
	 * below.
	 */
	public void renderNameTag(Graphics g) {

		final int NAME_TAG_OFFSET = 35;

		DirtFieldBase f = Game.instance.currentDirtField();

		int _x = f.logicalToScreenX(x);
		int _y = f.logicalToScreenY(y);

		int font = 1;

		int nameWidth = GCanvas.getStringWidth(name, font);
		int nameHeight = GCanvas.getFontHeight(font);

		int textBoxWidth = nameWidth + 6;
		int textBoxHeight = nameHeight + 4;

		int minY = GCanvas.getFontHeight(1);

		if (_y - NAME_TAG_OFFSET < minY + (textBoxHeight / 2))
			_y += NAME_TAG_OFFSET - (textBoxHeight / 2);
		else
			_y -= NAME_TAG_OFFSET;

		final int textContainerColor = 0xff003000;
		final int textContainerStrokeColor = 0xff008000;

		// fill textbox
		g.setColor(textContainerColor);
		int tlx = _x - (nameWidth >> 1) - 3;
		int tly = _y - (nameHeight >> 1) - 2;
		GCanvas.fillRectWithImage(g, Res.IMG_POPUP_BACKGROUND, tlx, tly, tlx + textBoxWidth, tly + textBoxHeight);

		// border textbox
		g.setColor(textContainerStrokeColor);
		g.drawRect(tlx, tly, textBoxWidth, textBoxHeight);

		GCanvas.drawString(g, font, name, _x, _y, Graphics.VCENTER | Graphics.HCENTER);
	}

	public boolean showActiveBadge() {
		return !mIsTitleScreenTank && (Game.instance.gamestate_currentPlayer() == this);
	}

	/**
	 * The barrel is placed on the body position every frame and drawn first, so the body is drawn
	 * over the barrel's base.
	 */
	public void render(Graphics g) {

		if (health > 0) {

			barrel.x = body.x;
			barrel.y = body.y;

			barrel.render(g, mColorMask);

			body.render(g, mColorMask);

		} else {
			// do dead tank animation
			death.render(g);
		}
	}

	/**
	 * Draws three 2 pixel dots: the barrel tip, the rotated barrel anchor and the tank base.
	 */
	public void renderDebug(Graphics g) {

		DirtFieldBase f = Game.instance.currentDirtField();

		// log the cannon barrel target point

		int _x = f.logicalToScreenX(getBarrelX());
		int _y = f.logicalToScreenY(getBarrelY());

		g.setColor(0xffffff00);
		g.fillRect(_x, _y, 2, 2);

		// log the cannon barrel anchor position
		_x = f.logicalToScreenX(x + computedBarrelAnchorX());
		_y = f.logicalToScreenY(y + computedBarrelAnchorY());

		g.setColor(0xffff0000);
		g.fillRect(_x, _y, 2, 2);

		// log the tank position
		_x = f.logicalToScreenX(body.x);
		_y = f.logicalToScreenY(body.y);

		g.setColor(0xffff00);
		g.fillRect(_x, _y, 2, 2);
	}

	public void renderPostChrome(Graphics g) {
		Game game = Game.instance;
		if (health > 0) {
			if (healthVisible)
				renderHealth(g);
			if (showActiveBadge()) {
				renderNameTag(g);
				game.quote_active(this);
			} else {
				game.quote_active(this);
			}
		} else {
			// check if we need to show death quote
			game.quote_active(this);
		}
	}

	/**
	 * A living tank on or below the ground snaps to it only when within 3*1024 divided by the
	 * screen height; a tank above the ground drops by one dirt-field unit per call. A dead tank
	 * only advances its death explosion.
	 */
	public void update() {

		DirtFieldBase dirtfield = Game.instance.currentDirtField();

		hitThisFrame = false;

		if (health > 0) {

			int newY = dirtfield.getGroundLevel(x);
			int newAngle = dirtfield.getAngle(x);

			if (y >= newY) {

				if (y - newY < (3 * 1024) / GCanvas.getHeight()) {
					adjustHeightAndAngleForDirtField(newY, newAngle);
				}

				falling = false;

			} else if (y < newY) {
				setY(y + dirtfield.dirtFieldToLogicalY(1));
			}

		} else {
			death.update();
		}
	}

	/**
	 * A quarter of the time (below 256 out of 1024) the tank says a shot quote. The weapon starts
	 * at the barrel tip with the barrel's absolute angle. Ammo drops only from 1 or more, so
	 * unlimited (-1) stays as it is and a count of 0 is left for activate to clear.
	 */
	public void fireWithPower(int power) {

		if (shotQuotesStart != -1) {
			if (GCanvas.getRandom(0, 1024) < 256) {
				say(GCanvas.getRandom(shotQuotesStart, shotQuotesEnd));
			}
		}

		// define weapon from weaponSlot and select vars
		int bx = getBarrelX();
		int by = getBarrelY();

		Game g = Game.instance;

		g.gamestate_spawnedWeapons++;

		int weapon = mWeapons[selectedWeapon];
		Weapon w = Weapon.weapons_createWeapon(weapon);
		w.source = this;
		Game.instance.gamefield_addWeapon(w);

		int a = (barrel.angle);

		w.fire(bx, by, a, power);

		g.sfxPlayLogicSound(w.mLaunchSound, Game.SFX_CATEGORY_WEAPON);

		// if weapon type is finite (needs ammo) then decrease the ammo by one
		int ammo = mWeaponCounts[selectedWeapon];

		if (ammo >= 1) {
			mWeaponCounts[selectedWeapon]--;
		}
	}

	/**
	 * Box of the body size whose bottom centre is the tank base.
	 */
	public void getBounds(int[] rect_out) {
		RM.setRect(rect_out, x - (body.logicalWidth >> 1), y - body.logicalHeight, body.logicalWidth, body.logicalHeight);
	}

	/**
	 * Steps a copy of the shot, adding wind to x speed and gravity to y speed each step, until it
	 * is moving down at or below the target's mid height. Velocity is direction times power >>10,
	 * then /4096: taking fastCos(0) as 1024, power 102400 straight up gives Vy = -25. Returns the
	 * landing x only if the shot rose above the target's mid height, and -10*1024 otherwise.
	 */
	public int simulateShotWithPower(int power, Tank t_target) {

		int px, py;

		int bx = getBarrelX();
		int by = getBarrelY();

		int a = barrel.angle;

		long Vx = ((long) Game.fastSin(a) * power) >> 10;
		long Vy = (-(long) Game.fastCos(a) * power) >> 10;

		// initial position
		px = bx;
		py = by;

		long target_y = t_target.y - (t_target.body.logicalHeight / 2);

		int target_x = -10 * 1024;
		boolean abovetarget = false;

		// step the shot until it falls back below the target's height
		for (Vx /= 4096, Vy /= 4096; (Vy < 0 || py < target_y); Vy += Game.instance.gamestate_gravity) {

			px += Vx;
			py += Vy;

			if (py < target_y) {
				abovetarget = true;
			}

			Vx += Game.instance.gamestate_wind;
		}

		if (abovetarget) {
			target_x = px;
		}

		return target_x;
	}

	/**
	 * Returns null when at most one tank is alive. Otherwise it keeps drawing random tanks until
	 * it finds a living tank other than this one, which must exist when two or more are alive.
	 */
	public Tank selectTarget() {

		int actives = 0;
		Tank[] tlist = Game.instance.gamefield_getTanks();

		int tlen = Game.count(tlist);

		for (int i = 0; i < tlen; i++) {

			Tank t = tlist[i];

			if (t.health > 0)
				actives++;
		}

		if (actives <= 1) {
			return null;
		}

		Tank t_target = null;

		// calculate a random target (of all active tanks excluding tank CPU
		// firing from)
		while (true) {
			t_target = tlist[GCanvas.getRandom(0, tlen)];
			if (t_target == this || t_target.health <= 0)
				continue;

			break;
		}

		return t_target;
	}

	public int selectedWeaponAmmo() {
		return mWeaponCounts[selectedWeapon];
	}

	public void setSelectedWeaponAmmo(int ammo) {
		mWeaponCounts[selectedWeapon] = ammo;
	}

	/**
	 * Returns the first slot holding -1, or -1 when the inventory is full.
	 */
	public int getFreeWeaponSlot() {

		for (int i = 0; i < mWeapons.length; i++) {
			if (mWeapons[i] == -1)
				return i;
		}

		return -1;

	}

	/**
	 * Deducts the price, then adds one to an existing slot or starts a new slot with a count of 1.
	 */
	public void buy(int w) {

		int wprice = getWeaponPrice(w);

		if (cash < wprice)
			return;
		cash -= wprice;

		// add to list and set ammo
		for (int i = 0; i < mWeapons.length; i++) {
			if (mWeapons[i] == w) {
				mWeaponCounts[i]++;
				return;
			}
		}

		int i = getFreeWeaponSlot();
		mWeapons[i] = w;
		mWeaponCounts[i] = 1;
	}

	/**
	 * Refunds 768/1024 of the price, so a price of 400 returns 300. Unlimited (-1) and used-up (0)
	 * weapons cannot be sold.
	 */
	public void sell(int w) {
		// removes a single unit of the weapon, or the weapon itself when the
		// last one is sold

		int i = 0;
		while (i < mWeapons.length) {
			if (mWeapons[i] != w)
				i++;
			else
				break;
		}

		if (i >= mWeapons.length)
			return;

		int count = mWeaponCounts[i];

		if (count >= 1) {

			cash += (getWeaponPrice(w) * 768) >> 10;

			if (count > 1) {
				mWeaponCounts[i] -= 1;
			} else {
				mWeaponCounts[i] = 0;
				mWeapons[i] = -1;
			}
		}
	}

	// -----------------
	// cpu shopping helpers

	public static void shopCPU() {

		Tank[] players = Game.instance.gamestate_players;

		for (int ti = 0; ti < players.length; ti++) {

			Tank player = players[ti];

			if (player == null)
				continue;

			if (player.controller != TANKCONTROL_CPU)
				continue;

			int[] affordables = new int[5];

			// keep buying random affordable weapons until nothing is affordable
			while (true) {
				int numAffordables = 0;
				int t;
				int price = 0;
				int minWeapon;
				int maxWeapon;

				minWeapon = Game.instance.getRuleValueInt(Rules.RULES_WEAPONS_START);
				maxWeapon = Game.instance.getRuleValueInt(Rules.RULES_WEAPONS_END);

				for (t = minWeapon; t <= maxWeapon; ++t) {

					price = RM.getValue(Res.DATA_WEAPONS, t, Weapons.WEAPON_PRICE);

					if ((price <= player.cash) && (price > 0)) {
						affordables[numAffordables++] = t;
						if (numAffordables == affordables.length)
							break;
					} else
						continue;
				}

				if (numAffordables == 0)
					break;

				player.buy(affordables[GCanvas.getRandom(0, numAffordables)]);
			}

		}

	}

	/**
	 * Fuel and dud are priced -1, outside the weapon table.
	 */
	public int getWeaponPrice(int weaponid) {
		if (weaponid == Weapons.WEAPON_FUEL)
			return -1;
		if (weaponid == Weapons.WEAPON_DUD)
			return -1;
		return RM.getValue(Res.DATA_WEAPONS, weaponid, Weapons.WEAPON_PRICE);
	}

	public void titlescreentank_init() {

		/*
		 * set tank resources
		 */
		this.init();
		// The title screen tank has no quotes and a full colour mask. Setting mIsTitleScreenTank
		// makes applyDamage ignore it and sends cpuMove to the title routine. The unlimited title
		// shot is added and selected.
		this.initQuotes(-1);

		mColorMask = 0xffffffff;

		mIsTitleScreenTank = true;

		/*
		 * titlescreentank default weapon
		 */
		int freeSlot = getFreeWeaponSlot();

		mWeapons[freeSlot] = Weapons.WEAPON_TITLE_SHOT;
		mWeaponCounts[freeSlot] = -1;

		selectedWeapon = freeSlot;
	}

	/**
	 * Counts calls; on every 20th it fires at a random angle and power and returns true, otherwise
	 * it returns false.
	 */
	private boolean titlescreentank_cpuMove() {

		// shoot randomly at any angle every 20 frames

		if (++mTitleScreenTankFrameCount >= 20) {

			setAngle(GCanvas.getRandom(-90, 90));
			int power = GCanvas.getRandom(0, 100 * 100 * 1024);

			fireWithPower(power);
			mTitleScreenTankFrameCount = 0;
			return true;
		}

		return false;

	}

	public String getName() {
		return name;
	}

	public int getStyle() {
		return style;
	}
}
