/*
 * Builds a smooth curve out of cubic segments through a list of integer anchor points and samples
 * it in 10-bit fixed point. The control array holds three slots per anchor. init, or initBlank
 * followed by setPoint, fills the anchors. calculateWeights then derives every handle from the
 * neighbouring anchors and caches approximate segment lengths. Both getters hand one segment at a
 * time to a Bezier4 shared by all instances. getUniformPoint2D turns a fraction of the whole
 * length into the segment-based parameter that getPoint2D takes.
 */
package telvavio.math3d;

import telvavio.GCanvas;

public class AutoBezier {

    // Static members --------------------------------------------------

    private static Bezier4 mBezier = new Bezier4();

    // Members ---------------------------------------------------------

    private int           mSmoothness;
    /**
     * When set, initBlank adds a closing segment from the last anchor back to the first, and
     * calculateWeights keeps the handles it derived from wrapped neighbours.
     */
    private boolean       mLooping;
    /**
     * Three slots per anchor t: incoming handle at t*3, the anchor at t*3+1 and outgoing handle at
     * t*3+2.
     */
    private Point2D[]     mPoints;
    /**
     * Anchors minus one, or equal to the anchor count when looping.
     */
    private int           mNumSegments;
    /**
     * Per-segment lengths, summed into mTotalLength; both keep old values until calculateWeights
     * runs.
     */
    private int[]         mLengths;
    private int           mTotalLength;

    // Static methods --------------------------------------------------

    public static void globalStaticReset() {
        // Replaces the evaluator that every instance shares in getPoint2D.
        mBezier = new Bezier4();
    }

    // Methods ---------------------------------------------------------

    public AutoBezier(int smooth, boolean looping) {
        // smooth is a 10-bit factor: each handle sits at its anchor plus smooth/1024 of the vector
        // between the anchor's two neighbours.
        mSmoothness = smooth;
        mLooping = looping;
    }

    public void setSmoothness(int smooth) {
        mSmoothness = smooth;
    }

    public void setLooping(boolean looping) {
        // Only the next initBlank reads this to size the segment count, so call it before init.
        mLooping = looping;
    }

    public void init(Point2D[] points) {
        // With fewer than two points nothing is changed, including the arrays and the cached
        // lengths.
        if (points.length < 2)
            return;
        // initBlank replaces every point, so anchors can only be copied after it.
        initBlank(points.length);

        // Copy points
        for (int t = 0; t < points.length; t++)
            mPoints[t * 3 + 1].set(points[t]);

        // Calculate weights
        calculateWeights();
    }

    public void init(int[] points) {
        // Calculate number of points (x/y pairs)
        int l = points.length / 2;
        // Values are read as x,y pairs; an odd trailing value is dropped by the halving.
        if (l < 2)
            return;
        initBlank(l);

        // Copy points
        for (int t = 0; t < l * 2; t += 2) 
            mPoints[t / 2 * 3 + 1].set(points[t], points[t + 1]);

        // Calculate weights
        calculateWeights();
    }

    public void initBlank(int numPoints) {
        if (numPoints < 2)
            return;
        // Create arrays
        int numBezierPoints = numPoints * 3;
        mPoints = new Point2D[numBezierPoints];
        mNumSegments = numPoints - 1;
        if (mLooping)
            mNumSegments++;
        mLengths = new int[mNumSegments];

        // Create points
        for (int t = 0; t < numBezierPoints; t++)
            mPoints[t] = new Point2D();
    }

    public void setPoint(int index, int x, int y) {
        // Moves only the anchor; its handles and the cached lengths stay as they were until
        // calculateWeights runs again.
        mPoints[index * 3 + 1].set(x, y);
    }

    /**
     * Borrows three pooled Point2D temporaries, and calcTotalLength borrows a fourth, so the
     * Point2D pool needs room for four.
     */
    public void calculateWeights() {
        // When looping this is the anchor count plus one, so the last pass wraps onto anchor 0 and
        // recomputes the same handles, since only anchors are read.
        int ns = mNumSegments + 1;
        int n = mPoints.length;
        if (ns < 2)
            return;
        int sf = mSmoothness;
        Point2D v;
        Point2D v1;
        Point2D v2;
        v = Point2D.getLocal();
        v1 = Point2D.getLocal();
        v2 = Point2D.getLocal();
        // Loop through all points
        for (int t = 0; t < ns; t++) {
            int i = GCanvas.mathModWrap(t * 3 + 1, 0, n);
            // Calculate inwards and outwards vectors
            v1.setDiff(mPoints[GCanvas.mathModWrap(i + 3, 0, n)], mPoints[i]);
            // v1 points to the next anchor and v2 to the previous one, so v = v1 - v2 is next
            // minus previous. Example: neighbours at x=0 and x=2048 around an anchor at x=1024,
            // with smoothness 256, give v.x = 2048, an outgoing handle at 1536 and an incoming
            // handle at 512.
            v2.setDiff(mPoints[GCanvas.mathModWrap(i - 3, 0, n)], mPoints[i]);
            // Calculate deltas
            v.setDiff(v1, v2);
            // Apply inward factor
            mPoints[GCanvas.mathModWrap(i + 1, 0, n)].set(mPoints[i]);
            mPoints[GCanvas.mathModWrap(i + 1, 0, n)].addScaled(v, sf);
            // Apply outward factor
            v.setDiff(v2, v1);
            // Reversing the difference puts the incoming handle on the opposite side, at the same
            // distance.
            mPoints[GCanvas.mathModWrap(i - 1, 0, n)].set(mPoints[i]);
            mPoints[GCanvas.mathModWrap(i - 1, 0, n)].addScaled(v, sf);
        }
        // If not looped, set unused weights
        if (!mLooping) {
            // Without looping, the first anchor's wrapped "previous" neighbour was the last
            // anchor. Its outgoing handle is rebuilt as smooth/1024 of the way toward the second
            // anchor.
            v.setDiff(mPoints[4], mPoints[1]);
            v.scale(sf);
            mPoints[2].set(mPoints[1]);
            mPoints[2].add(v);
            // The same applies to the last anchor (n-2): its incoming handle (n-3) is rebuilt
            // toward the anchor before it (n-5).
            v.setDiff(mPoints[n - 5], mPoints[n - 2]);
            v.scale(sf);
            mPoints[n - 3].set(mPoints[n - 2]);
            mPoints[n - 3].add(v);
        }
        // Finish
        calcTotalLength();
        // The pool only counts releases, so each getLocal above needs exactly one freeLocal.
        Point2D.freeLocal(v2);
        Point2D.freeLocal(v1);
        Point2D.freeLocal(v);
    }

    /**
     * Approximates each segment by its control polygon: anchor to handle, handle to handle, and
     * handle to next anchor. The two indices past the anchor are wrapped for the closing segment.
     */
    private void calcTotalLength() {
        Point2D v;
        v = Point2D.getLocal();
        mTotalLength = 0;
        // Compute approximated lengths
        for (int t = 0; t < mNumSegments; t++) {
            int i = t * 3 + 1;
            v.setDiff(mPoints[i + 1], mPoints[i]);
            mLengths[t] = v.length();
            v.setDiff(mPoints[GCanvas.mathModWrap(i + 2, 0,
                    mPoints.length)], mPoints[i + 1]);
            mLengths[t] += v.length();
            v.setDiff(mPoints[GCanvas.mathModWrap(i + 3, 0, mPoints.length)],
                    mPoints[GCanvas.mathModWrap(i + 2, 0, mPoints.length)]);
            mLengths[t] += v.length();
            mTotalLength += mLengths[t];
        }
        Point2D.freeLocal(v);
    }

    public int getNumSegments() {
        return mNumSegments;
    }

    /**
     * lambda is a fraction of the total approximate length, 0..1023, and is clamped to that range.
     * Example: lengths [100, 300] with lambda 512 give targetPos 200. The loop stops in segment 1
     * with l1 = 100, so the local factor is (100<<10)/300 = 341 and getPoint2D receives 1024 + 341
     * = 1365.
     */
    public void getUniformPoint2D(int lambda, Point2D out) {
        // Prevent out of bounds
        int max = Math.max(Math.min(lambda, 1023), 0);
        // Calculate desired accum length
        int targetPos = ((mTotalLength * max) >> 10);
        // With every point in one place the curve is that place.
        if (mTotalLength == 0) {
            // With zero total length this returns the first anchor, which also keeps the division
            // below from dividing by zero.
            getPoint2D(0, out);
            return;
        }
        // Calculate correct segment
        int currentLength = 0;
        int segment = 0;
        for (int t = 0; t < mNumSegments; t++) {
            currentLength += mLengths[t];
            // Since lambda is at most 1023, targetPos stays below a positive mTotalLength. The
            // break is therefore always reached, and the chosen segment has a positive length.
            if (currentLength > targetPos)
                break;
            segment++;
        }
        // Calculate correct factor
        int l1 = currentLength - mLengths[segment];
        getPoint2D(((targetPos - l1) << 10) / (currentLength - l1)
                + (segment << 10), out);
    }

    /**
     * Bits above 10 of lambda select the segment, and the low 10 bits give the position inside it.
     * Clamping to mNumSegments*1024-1 caps the final segment at 1023/1024.
     */
    public void getPoint2D(int lambda, Point2D out) {
        // Prevent out of bounds
        int maxlambda = mNumSegments;
        maxlambda = ((maxlambda) << 10) - 1;
        int max = Math.max(Math.min(lambda, maxlambda), 0);
        // Find point from lambda
        int segment = max >> 10;
        // Use points from correct segment
        int i = segment * 3 + 1;
        // Segment s uses anchor s*3+1, its outgoing handle, the next anchor's incoming handle and
        // the next anchor; the last two indices wrap for the closing segment.
        mBezier.init(mPoints[i], mPoints[i + 1], mPoints[GCanvas.mathModWrap(
                i + 2, 0, mPoints.length)], mPoints[GCanvas.mathModWrap(i + 3,
                0, mPoints.length)]);
        mBezier.getPoint2D(max & 0x3FF, out);
    }

}
