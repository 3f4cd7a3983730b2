/*
 * Keeps a stack of preallocated scratch objects for each type, so callers can borrow temporaries
 * without allocating. locInit fills a type's pool, locAllocate hands out the next object, and
 * locFree only steps the counter back. Releases are therefore counted rather than matched to
 * objects. Markers record every type's stack position, so a run of borrows can be released in one
 * call.
 */
package telvavio.math3d;

public class M3D
{
	// Static variables -------------------------------------------------

	// Location manager variables

	private static final int 			LOC_MAX_NUM_MARKERS = 10;
	private static final int 			LOC_TYPE_COUNT = 4;

	public static final int			LOC_TYPE_POINT3D = 0;
	public static final int			LOC_TYPE_MATRIX33 = 1;
	public static final int			LOC_TYPE_MATRIX34 = 2;
	public static final int			LOC_TYPE_POINT2D = 3;

	private static int[]					sLocStackPos;
	private static int[][]				sLocStackPosMarkers;
	private static int					sLocCurrentMarker;

	private static Object[][]			sLocObjects;	// Containers for locations

	// Static methods ---------------------------------------------------

	public static void globalStaticReset()
	{
		sLocStackPos = null;
		sLocStackPosMarkers = null;
		sLocCurrentMarker = 0;
		sLocObjects = null;
	}

	//	Function to get and free temporary variables
	static Object locAllocate(int type)
	{
		// There is no bounds check: borrowing past numLocs throws ArrayIndexOutOfBoundsException,
		// and a type never passed to locInit throws NullPointerException.
		return sLocObjects[type][sLocStackPos[type]++];
	}

	static void locFree(Object object,int type)
	{
		// The object argument is not read; only the type's counter moves.
		sLocStackPos[type]--;
	}

	public static void locInit(int type,int numLocs)
	{
		if (sLocObjects==null)
		{
			sLocStackPos = new int[LOC_TYPE_COUNT];
			sLocStackPosMarkers = new int[LOC_MAX_NUM_MARKERS][LOC_TYPE_COUNT];
			sLocObjects = new Object[LOC_TYPE_COUNT][];
			sLocCurrentMarker = 0;
		}

		// Each call replaces the type's pool but leaves its stack position as it was.
		sLocObjects[type] = new Object[numLocs];
		try
		{
			for (int i = 0; i < numLocs; i++)
			{
				sLocObjects[type][i] = createLocInstance(type);
			}
		}
		catch (Exception e) {}
	}

	// Only 2D points are pooled; other types yield null
	private static final Object createLocInstance(int type)
	{
		if (type==LOC_TYPE_POINT2D)
			return new Point2D();

		return null;
	}

	// Return a certain number of marker
	public static int locGetMarker()
	{
		// Returns -1 once ten markers are open.
		if (sLocCurrentMarker<LOC_MAX_NUM_MARKERS)
		{
			for (int i = 0; i < LOC_TYPE_COUNT; i++)
				sLocStackPosMarkers[sLocCurrentMarker][i] = sLocStackPos[i];

			return sLocCurrentMarker++;
		}

		return -1;
	}

	// Free until marker
	public static void locFreeUntilMarker(int marker)
	{
		// Markers must be released newest first. The counter always drops, but positions are
		// restored only when marker is the one just dropped.
		sLocCurrentMarker--;
		if (marker==sLocCurrentMarker)
		{
			for (int i = 0; i < LOC_TYPE_COUNT; i++)
				sLocStackPos[i] = sLocStackPosMarkers[sLocCurrentMarker][i];
		}
	}

}
