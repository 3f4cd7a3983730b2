/*
 * Evaluates one cubic Bezier segment in integer fixed point. Both init methods store references to
 * the four control points rather than copies, so later changes to those points show up in the next
 * getPoint2D call.
 */
package telvavio.math3d;

public class Bezier4 {

    // Static members --------------------------------------------------

    private final static int         FIX      = 14;
    /**
     * 1.0 with FIX fractional bits; shifting left by SHIFTADD widens the 10-bit parameter to this
     * scale.
     */
    private final static int         ONE      = 16384;
    private final static int         SHIFTADD = 4;

    // Members ---------------------------------------------------------

    Point2D[]                        mPoints;

	{
		mPoints = new Point2D[4];
	}
	
    // Static methods --------------------------------------------------

    public static void globalStaticReset() {
    }

    // Methods ---------------------------------------------------------

    public void init(Point2D[] points) {
        //	Add points
        if (points.length == 4)
            for (int t = 0; t < 4; t++) mPoints[t] = points[t];
    }

    public void init(Point2D point1, Point2D point2, Point2D point3,
                     Point2D point4) {
        mPoints[0] = point1;
        mPoints[1] = point2;
        mPoints[2] = point3;
        mPoints[3] = point4;
    }

    public void getPoint2D(int l, Point2D outpoint) {
        //	l is a 10-bit fraction (0..1023), widened to FIX bits
        int i = l << SHIFTADD;
        // f2 and f3 are t squared and t cubed, and m2 and m3 are the same powers of 1 - t, all
        // with 14 fractional bits. Example: l = 512 gives i = 8192 (0.5), f2 = m2 = 4096 and f3 =
        // m3 = 2048.
        long f2 = (i * i) >> FIX;
        long f3 = (i * f2) >> FIX;
        long m = ONE - i;
        long m2 = (m * m) >> FIX;
        // The four weights are the cubic Bernstein terms and sum to ONE. At l = 512 they are 2048,
        // 6144, 6144 and 2048, giving (p0 + 3p1 + 3p2 + p3) / 8. Coordinates are shifted up by
        // SHIFTADD for extra precision and shifted back after the FIX shift.
        long m3 = (m2 * m) >> FIX;

        //	Merge
        outpoint.x = (int) ((((((long)mPoints[0].x << SHIFTADD) * m3)
                             + (((i * 3 * m2) >> FIX) * ((long)mPoints[1].x << SHIFTADD))
                             + (((3L * f2 * m) >> FIX) * ((long)mPoints[2].x << SHIFTADD))
                             + (((long)mPoints[3].x << SHIFTADD) * f3)
                             ) >> FIX
                            ) >> SHIFTADD);
        outpoint.y = (int) ((((((long)mPoints[0].y << SHIFTADD) * m3)
                             + (((i * 3 * m2) >> FIX) * ((long)mPoints[1].y << SHIFTADD))
                             + (((3L * f2 * m) >> FIX) * ((long)mPoints[2].y << SHIFTADD))
                             + (((long)mPoints[3].y << SHIFTADD) * f3)
                             ) >> FIX
                            ) >> SHIFTADD);
    }

}
