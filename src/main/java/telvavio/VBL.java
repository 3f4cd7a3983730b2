/*
 * Field offsets within one vertex of a flat vertex buffer array.
 */
package telvavio;

public interface VBL
{
	// Offsets in vertex buffers
	static final int X			= 0;
	static final int Y			= 1;
	static final int Z			= 2;
	static final int U			= 3;
	static final int V			= 4;
	static final int L			= 5;
	/**
	 * Six values per vertex, so vertex n starts at index n * 6.
	 */
	static final int STRIDE		= 6;
}
