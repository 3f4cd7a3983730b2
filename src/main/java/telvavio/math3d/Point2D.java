/*
 * Mutable integer 2D vector in 10-bit fixed point, where 1024 stands for 1.0. It serves both as a
 * position and as a rotation stored as (cos, sin). Multiplying methods widen to long and shift
 * right by 10, so results keep the scale of their inputs. Temporaries are borrowed from the M3D
 * pool with getLocal and need one freeLocal per borrow.
 */
package telvavio.math3d;

import telvavio.GCanvas;
import telvavio.RM;

public class Point2D
{
	// Static constants -------------------------------------------------

	private static final int UNIT_EPS = 500;

	/**
	 * These shared constants are mutable objects; checkConstant logs through GCanvas.dbgLog when
	 * one no longer holds its expected value.
	 */
	public static final Point2D ZERO = new Point2D(0, 0);
	public static final Point2D X = new Point2D(1024, 0);
	public static final Point2D Y = new Point2D(0, 1024);
	/**
	 * The rotation (cos, sin) = (1024, 0) leaves points unchanged under transform.
	 */
	public static final Point2D IDENTITY = Point2D.X;
	public static final Point2D NEGX = new Point2D(-1024, 0);
	public static final Point2D NEGY = new Point2D(0, -1024);

	// Members ---------------------------------------------------------

	public int x;
	public int y;

	// Static methods --------------------------------------------------

	public static void globalStaticReset()
	{
	}

	//	Function to create locals of objects

	public static final void locInit(int numLocs)
	{
		// Must run before getLocal; numLocs caps how many Point2D temporaries can be out at once.
		M3D.locInit(M3D.LOC_TYPE_POINT2D, numLocs);
	}

	//	Function to get and free temporary variables
	public static final Point2D getLocal()
	{
		// The returned object still holds whatever values its previous borrower left.
		return (Point2D) M3D.locAllocate(M3D.LOC_TYPE_POINT2D);
	}

	public static final Point2D getLocal(Point2D init)
	{
		Point2D loc = (Point2D) M3D.locAllocate(M3D.LOC_TYPE_POINT2D);
		loc.set(init);
		return loc;
	}

	public static final Point2D getLocal(int x, int y)
	{
		Point2D loc = (Point2D) M3D.locAllocate(M3D.LOC_TYPE_POINT2D);
		loc.set(x, y);
		return loc;
	}

	public static final void freeLocal(Point2D loc)
	{
		M3D.locFree(loc, M3D.LOC_TYPE_POINT2D);
	}

	public static final void checkConstants()
	{
	}

	static final void checkConstant(Point2D p, String what, int x, int y)
	{
		if (p.x != x || p.y != y)
		{
			GCanvas.dbgLog(what + " was altered (" + p.toString() + ")!");
		}
	}

	// Methods ---------------------------------------------------------

	public Point2D()
	{
	}

	@Override
	public String toString()
	{
		// Gives Object's identity string, not the coordinates.
		return super.toString();
	}

	public Point2D(Point2D v)
	{
		set(v);
	}

	public Point2D(int x, int y)
	{
		set(x, y);
	}

	public Point2D(int[] data, int offs)
	{
		set(data, offs);
	}

	public void set(int x, int y)
	{
		this.x = x;
		this.y = y;
	}

	public void set(int[] data, int offs)
	{
		this.x = data[offs++];
		this.y = data[offs++];
	}

	public void set(short[] data, int offs)
	{
		this.x = data[offs++];
		this.y = data[offs++];
	}

	public void set(Point2D v)
	{
		this.x = v.x;
		this.y = v.y;
	}

	public void setFromResource(int resid, int offs)
	{
		this.x = RM.getValue(resid, offs++);
		this.y = RM.getValue(resid, offs++);
	}

	public void setFromResource(int resid, int row, int offs)
	{
		this.x = RM.getValue(resid, row, offs++);
		this.y = RM.getValue(resid, row, offs++);
	}

	public void setScaled(Point2D v, int scaleValue)
	{
		this.set(v);
		this.scale(scaleValue);
	}

	public int store(int[] data, int offs)
	{
		data[offs++] = this.x;
		data[offs++] = this.y;
		// Returns the index after the two written values, so stores can be chained.
		return offs;
	}

	/**
	 * Sets this to b - a.
	 */
	public void setDiff(Point2D b, Point2D a)
	{
		this.x = b.x - a.x;
		this.y = b.y - a.y;
	}

	public void blend(Point2D b, int f)
	{
		// f is a 10-bit fraction: 0 keeps this, 512 lands halfway and 1024 reaches b.
		long lf = f;
		long dx = b.x - this.x;
		long dy = b.y - this.y;

		this.x += (int) ((dx * lf) >> 10);
		this.y += (int) ((dy * lf) >> 10);
	}

	public void setBlend(Point2D a, Point2D b, int f)
	{
		if (f == 1024)
		{
			this.x = b.x;
			this.y = b.y;
		}
		else if (f == 0)
		{
			this.x = a.x;
			this.y = a.y;
		}
		else
		{
			long lf = f;
			long dx = b.x - a.x;
			long dy = b.y - a.y;

			this.x = a.x + (int) ((dx * lf) >> 10);
			this.y = a.y + (int) ((dy * lf) >> 10);
		}
	}

	public final int dot(Point2D v)
	{
		long x0 = this.x;
		long y0 = this.y;
		long x1 = v.x;
		long y1 = v.y;

		// The result keeps the 10-bit scale: (1024, 0) dotted with itself gives 1024.
		return (int) (((x0 * x1) + (y0 * y1)) >> 10);
	}

	public final int dot(int vx, int vy)
	{
		long x0 = this.x;
		long y0 = this.y;
		long x1 = vx;
		long y1 = vy;

		return (int) (((x0 * x1) + (y0 * y1)) >> 10);
	}

	/**
	 * Rescales to a direction vector; a zero vector is left unchanged.
	 */
	public final void unit()
	{
		int ax = (this.x < 0) ? -this.x : this.x;
		int ay = (this.y < 0) ? -this.y : this.y;
		int max = (ax < ay) ? ay : ax;

		if (max == 0)
		{
			return;
		}

		if (max < UNIT_EPS)
		{
			// Components below 500 are first multiplied up by 1024/max to keep precision, so (100,
			// 30) becomes (1000, 300).
			int multiplier = 1024 / max;
			this.x *= multiplier;
			this.y *= multiplier;
		}

		long lx = this.x;
		long ly = this.y;

		// Large components are shifted down, in the fields as well, to keep the squared sum small
		// for the int cast; the direction is unchanged.
		if (Math.abs(this.x) > 1000000000
				|| Math.abs(this.y) > 1000000000)
		{
			lx = this.x >>= 16;
			ly = this.y >>= 16;
		}
		else if (Math.abs(this.x) > 10000000
				|| Math.abs(this.y) > 10000000)
		{
			lx = this.x >>= 12;
			ly = this.y >>= 12;
		}
		else if (Math.abs(this.x) > 1000000
				|| Math.abs(this.y) > 1000000)
		{
			lx = this.x >>= 8;
			ly = this.y >>= 8;
		}

		long ls = ((lx * lx) + (ly * ly)) >> 10;
		int l = GCanvas.sqrt((int) ls);

		// Avoids dividing by zero when the root rounds to zero.
		if (l == 0)
		{
			l = 1;
		}

		// Divides by the same root that length() computes.
		this.x = (int) ((lx << 10) / l);
		this.y = (int) ((ly << 10) / l);
	}

	public final void add(Point2D v)
	{
		this.x += v.x;
		this.y += v.y;
	}

	public final void addScaled(Point2D v, int factor)
	{
		long f = factor;
		// factor is 10-bit fixed point: this gains v*factor/1024.
		this.x += (int) ((v.x * f) >> 10);
		this.y += (int) ((v.y * f) >> 10);
	}

	public final void add(int dx, int dy)
	{
		this.x += dx;
		this.y += dy;
	}

	public final void sub(Point2D v)
	{
		this.x -= v.x;
		this.y -= v.y;
	}

	public final void subScaled(Point2D v, int factor)
	{
		long f = factor;
		this.x -= (int) ((v.x * f) >> 10);
		this.y -= (int) ((v.y * f) >> 10);
	}

	public final void sub(int dx, int dy)
	{
		this.x -= dx;
		this.y -= dy;
	}

	/**
	 * s is a 10-bit factor: 512 halves and 2048 doubles.
	 */
	public final void scale(int s)
	{
		long ls = s;
		this.x = (int) ((this.x * ls) >> 10);
		this.y = (int) ((this.y * ls) >> 10);
	}

	public final void negate()
	{
		this.x = -this.x;
		this.y = -this.y;
	}

	/**
	 * d is fixed point as well: dividing by 2048 halves; d = 0 throws ArithmeticException.
	 */
	public final void div(int d)
	{
		long lx = this.x;
		long ly = this.y;
		long ld = d;
		this.x = (int) ((lx << 10) / ld);
		this.y = (int) ((ly << 10) / ld);
	}

	public final void shiftL(int shift)
	{
		this.x <<= shift;
		this.y <<= shift;
	}

	public final void shiftR(int shift)
	{
		this.x >>= shift;
		this.y >>= shift;
	}

	/**
	 * Square root, through GCanvas.sqrt, of the squared length shifted down by 10; the dist and
	 * distSquared methods use the same scale.
	 */
	public final int length()
	{
		long lx = this.x;
		long ly = this.y;
		long ls = ((lx * lx) + (ly * ly)) >> 10;
		int l = GCanvas.sqrt((int) ls);
		return l;
	}

	public final void setLength(int newlength)
	{
		// Scales by newlength/l as a 10-bit factor; a zero vector stays zero.
		long l = length();
		if (l == 0 || l == newlength)
			return;
		int s = (int) ((((long)newlength) << 10) / l);
		this.scale(s);
	}

	public final void capLength(int maxlength)
	{
		long l = length();
		// Only shrinks; shorter vectors are left unchanged.
		if (l == 0 || l <= maxlength)
			return;
		int s = (int) ((((long)maxlength) << 10) / l);
		this.scale(s);
	}

	public final long sqrLength()
	{
		long lx = this.x;
		long ly = this.y;
		return ((lx * lx) + (ly * ly)) >> 10;
	}

	public final void min(Point2D v)
	{
		if (v.x < this.x)
		{
			this.x = v.x;
		}

		if (v.y < this.y)
		{
			this.y = v.y;
		}
	}

	public final void max(Point2D v)
	{
		if (v.x > this.x)
		{
			this.x = v.x;
		}

		if (v.y > this.y)
		{
			this.y = v.y;
		}
	}

	public final long distSquared(Point2D v)
	{
		long vx = v.x - this.x;
		long vy = v.y - this.y;

		return ((vx * vx) + (vy * vy)) >> 10;
	}

	public final int dist(Point2D v)
	{
		return GCanvas.sqrt((int) distSquared(v));
	}

	/**
	 * Unlike the instance form, this casts the squared distance to int.
	 */
	public static final int distSquared(Point2D v1, Point2D v2)
	{
		long vx = v2.x - v1.x;
		long vy = v2.y - v1.y;

		return (int) (((vx * vx) + (vy * vy)) >> 10);
	}

	public static final int dist(Point2D v1, Point2D v2)
	{
		return GCanvas.sqrt(distSquared(v1, v2));
	}

	/**
	 * Compares each absolute component with the value separately, a square box test; nothing is
	 * squared.
	 */
	public final boolean checkDistance(int squaredDistance)
	{
		int cx = (this.x < 0) ? -this.x : this.x;

		if (cx > squaredDistance)
		{
			return false;
		}

		int cy = (this.y < 0) ? -this.y : this.y;
		return cy <= squaredDistance;
	}

	public boolean isAlmost(Point2D otherPoint, int sqrDistance)
	{
		return (distSquared(otherPoint) <= sqrDistance);
	}

	public boolean isEqual(Point2D other)
	{
		if (other == null)
		{
			return false;
		}

		if (this.x != other.x)
		{
			return false;
		}

		return this.y == other.y;
	}

	/**
	 * Treats this as (cos, sin) and rotates p in place. Example: with this = Y (0, 1024), p =
	 * (1024, 0) becomes (0, 1024).
	 */
	public void transform(Point2D p)
	{
		long px = p.x;
		long py = p.y;
		long cos = this.x;
		long sin = this.y;

		p.x = (int) (((px * cos) - (py * sin)) >> 10);
		p.y = (int) (((px * sin) + (py * cos)) >> 10);
	}

	public void transform(Point2D p, Point2D o)
	{
		this.transform(p);
		p.add(o);
	}

	/**
	 * Rotates this by p's rotation, composing the two when both are (cos, sin) pairs.
	 */
	public void append(Point2D p)
	{
		p.transform(this);
	}

	/**
	 * Rotates the opposite way, undoing transform when this has length 1024.
	 */
	public void invTransform(Point2D p)
	{
		long px = p.x;
		long py = p.y;
		long cos = this.x;
		long sin = this.y;

		p.x = (int) (((px * cos) + (py * sin)) >> 10);
		p.y = (int) (((py * cos) - (px * sin)) >> 10);
	}

	public void setRotation(int angle)
	{
		this.x = GCanvas.cos(angle);
		this.y = GCanvas.sin(angle);
	}

	/**
	 * Index 0 gives the rotated x axis and index 1 the rotated y axis; any other index leaves axis
	 * unchanged.
	 */
	public void getAxis(int index, Point2D axis)
	{
		switch (index)
		{
			case 0 :
				axis.set(this);
				return;

			case 1 :
				axis.set(this);
				axis.perpCCW();
				return;

			default :
		}
	}

	/**
	 * (x, y) becomes (-y, x), turning X into Y: (1024, 0) becomes (0, 1024).
	 */
	public void perpCCW()
	{
		int tmp = this.y;
		this.y = this.x;
		this.x = -tmp;
	}

}
