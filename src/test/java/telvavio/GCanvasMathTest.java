package telvavio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;

import game.Weapon;
import telvavio.math3d.AutoBezier;
import telvavio.math3d.M3D;
import telvavio.math3d.Point2D;
import telvavio.util.GLTB;

/**
 * GCanvas's 1024 fixed-point contracts as Point2D, AutoBezier and the dirt field rely on them, and
 * the repeatable random sequence a resumed game rebuilds its landscape from.
 */
public class GCanvasMathTest {

	/**
	 * Resets statics before every test so no seed or table carries over from another test.
	 */
	@Before
	public void setUp() {
		GCanvas.globalStaticReset();
		M3D.globalStaticReset();
		AutoBezier.globalStaticReset();
		Point2D.locInit(16);
	}

	@Test
	public void fixedPointKeepsTheScaleOfItsCallers() {
		// sqrt(1024) = 1024: lengths and unit vectors stay in 1024 units
		assertEquals(5120, new Point2D(5120, 0).length());
		Point2D p = new Point2D(3000, -4000);
		p.unit();
		// (3000, -4000) has length 5000; 3/5 * 1024 = 614.4 and -4/5 * 1024 = -819.2, cut toward
		// zero.
		assertEquals(614, p.x);
		assertEquals(-819, p.y);
		// the dirt field's pixel distance: sqrt(d*d << 10) >> 10 = d
		assertEquals(5, GCanvas.sqrt((3 * 3 + 4 * 4) << 10) >> 10);
		// a slope below the horizontal comes back as a negative angle
		p.setRotation(-14);
		assertEquals(-14, GCanvas.mathAtan2Unit(p.y, p.x));

		// a closed curve indexes its neighbours with negative offsets
		AutoBezier curve = new AutoBezier(256, true);
		curve.init(new int[] { 0, 0, 10240, 0, 10240, 10240 });
		Point2D out = new Point2D();
		// 2 << 10 = 2048 is parameter 2.0, the third control point (10240, 10240).
		curve.getPoint2D(2 << 10, out);
		assertEquals(10240, out.x);
		assertEquals(10240, out.y);

		// easing past its end stops at exactly 1024
		assertEquals(1024, GCanvas.ipGetLambda(2048, 2));

		// a shot at 90 degrees and full power: sin (1024 per turn) times 10 240 000 needs 64 bits
		Weapon shot = new Weapon(0, 0);
		shot.weapon_fire(0, 0, 90, 10240000);
		assertEquals(2500, shot.xv);
		assertEquals(0, shot.yv);
		// Weapon's impact speed sqrt(sqr(xv) + sqr(yv)) stays in xv's units; the power bar's
		// div(power, 10240000) shifts the power past 32 bits
		assertEquals(5120, GCanvas.sqrt(GCanvas.sqr(3072) + GCanvas.sqr(4096)));
		// 5120000 << 10 is about 5.2e9, above 2^31; the quotient 0.5 comes back as 512.
		assertEquals(512, GCanvas.div(5120000, 10240000));
		// the fourth tank takes the fourth style; a field narrower than the screen keeps min
		assertEquals(3, GCanvas.mathWrap(3, 0, 3));
		// When min (400) is above max (200), clamp gives min.
		assertEquals(400, GCanvas.clamp(300, 400, 200));
	}

	@Test
	public void aSeedRepeatsTheRandomSequence() {
		int[] first = new int[8];
		GCanvas.setRandomSeed(1234);
		for (int i = 0; i < first.length; i++) {
			first[i] = GCanvas.getRandom(-3, 4);
		}
		int[] again = new int[8];
		GCanvas.setRandomSeed(1234);
		for (int i = 0; i < again.length; i++) {
			again[i] = GCanvas.getRandom(-3, 4);
		}
		assertArrayEquals(first, again);
		for (int v : first) {
			// Values fall in [-3, 4): the upper end is never returned.
			assertEquals(true, v >= -3 && v < 4);
		}
		// an empty range, as getRandom(0, getNumWeapons()) can be, gives its lower end
		assertEquals(0, GCanvas.getRandom(0, 0));
	}

	@Test
	public void curvesAxesAndBitsTakeEveryInput() {
		// a trailing odd value is ignored
		AutoBezier curve = new AutoBezier(256, false);
		curve.init(new int[] { 0, 0, 10240, 0, 77 });
		// Five values make two points, (0, 0) and (10240, 0), so one segment.
		assertEquals(1, curve.getNumSegments());

		// a rotation's second axis is where it turns the y axis
		Point2D r = new Point2D(), axis = new Point2D(), y = new Point2D(0, 1024);
		r.setRotation(100);
		r.getAxis(1, axis);
		r.transform(y);
		assertEquals(y.x, axis.x);
		assertEquals(y.y, axis.y);

		assertEquals(0, GLTB.bitsFind1stSetBit(1));
		assertEquals(32, GLTB.bitsGetNumOnes(GLTB.BITS_ALL_BITS_SET));
		// The sign bit counts as one set bit.
		assertEquals(1, GLTB.bitsGetNumOnes(0x80000000));
	}
}
