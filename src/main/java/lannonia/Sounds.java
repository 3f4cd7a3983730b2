/*
 * Maps raw sound resource IDs to path strings through two parallel arrays: getSoundResource finds
 * the ID's position in soundID and returns the soundFiles entry at that same position.
 */
package lannonia;

import com.ixrorel.iShootDemo.R;

public class Sounds {
	
	
	/**
	 * Order matters here, because each index must line up with the same index in soundFiles.
	 */
	public static int[] soundID = {	R.raw.menu,
						R.raw.menu_sound_on,
						R.raw.atomic_blast_01,
						R.raw.atomic_blast_02,
						R.raw.explosion_short_01,
						R.raw.explosion_short_02,
						R.raw.explosion_small_01,
						R.raw.explosion_small_02,
						R.raw.explosion_small_03,
						R.raw.fireball,
						R.raw.grenade,
						R.raw.rocket,
						R.raw.underground_explosion,

				};
	/**
	 * Sound resource paths, in the same order as soundID
	 */
	private static String[] soundFiles = { 	"/menu",
											"/menu_sound_on",
											"/atomic_blast_01",
											"/atomic_blast_02",
											"/explosion_short_01",
											"/explosion_short_02",
											"/explosion_small_01",
											"/explosion_small_02",
											"/explosion_small_03",
											"/fireball",
											"/grenade",
											"/rocket",
											"/underground_explosion",
			};
	
	
	/**
	 * Does a linear search, so with duplicate IDs the first match wins; an id absent from soundID
	 * returns null.
	 */
	public static final String getSoundResource(int id)
	{
		// -1 marks that no match was found.
		int soundid = -1;
		
		String filename = null;

		for(int index = 0; index < soundID.length; index++)
		{
			if(id == soundID[index])
			{
				soundid = index;
				break;
			}
		}
		
		if(soundid != -1)
			filename = soundFiles[soundid];
		
		
		return filename;
	}
}
