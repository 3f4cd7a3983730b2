/*
 * Checks three platform services after a TestApplication activity has been created: raw resources
 * looked up by MIDP-style names, record stores that outlive activity destruction, and PlayerImpl
 * running on Robolectric's shadow MediaPlayer. Each test creates its activity before touching
 * these services.
 */
package javax.microedition.midlet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;

import java.io.InputStream;
import java.time.Duration;

import javax.microedition.PlatformTestRunner;
import javax.microedition.media.PlayerImpl;
import javax.microedition.media.PlayerListener;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreNotFoundException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import lannonia.Sounds;

@RunWith(PlatformTestRunner.class)
public class ResourceAndStoreTest {

	@Test
	public void resourceNamesOpenRawResources() throws Exception {
		Robolectric.buildActivity(TestApplication.class).create();
		InputStream menu = xyzApplicationImpl.getResourceAsStreamWrapper("/menu");
		assertNotNull(menu);
		assertEquals('R', menu.read()); // a WAV file starts with RIFF
		assertNotNull(xyzApplicationImpl.getResourceAsStreamWrapper("/R116.bin"));
		// A name with no matching resource gives null rather than an exception.
		assertNull(xyzApplicationImpl.getResourceAsStreamWrapper("/nothing"));
	}

	@Test
	public void recordStoreSurvivesActivityRestart() throws Exception {
		ActivityController<TestApplication> first = Robolectric.buildActivity(TestApplication.class).create();
		RecordStore rs = RecordStore.openRecordStore("options", true);
		// Three bytes are copied from offset 1, so the record holds {1, 2, 3}, and the first id in
		// a new store is 1.
		assertEquals(1, rs.addRecord(new byte[] { 9, 1, 2, 3 }, 1, 3));
		rs.closeRecordStore();
		rs = RecordStore.openRecordStore("options", true);
		RecordEnumeration re = rs.enumerateRecords(null, null, false);
		// The enumeration yields the only record's id, and its 3 bytes are replaced by 2.
		rs.setRecord(re.nextRecordId(), new byte[] { 4, 5 }, 0, 2);
		rs.closeRecordStore();
		// The first activity is destroyed before a second is built, so the store must persist
		// beyond one activity instance.
		first.pause().stop().destroy();

		Robolectric.buildActivity(TestApplication.class).create();
		// With createIfNecessary false, a missing store throws RecordStoreNotFoundException
		// instead of opening empty.
		rs = RecordStore.openRecordStore("options", false);
		assertEquals(1, rs.getNumRecords());
		assertArrayEquals(new byte[] { 4, 5 }, rs.getRecord(1));
		rs.closeRecordStore();
		RecordStore.deleteRecordStore("options");
		try {
			RecordStore.openRecordStore("options", false);
			throw new AssertionError("deleted store opened");
		} catch (RecordStoreNotFoundException expected) {
		}
	}

	@Test
	public void playerPlaysAgainStopsLoopingAndReleases() throws Exception {
		Robolectric.buildActivity(TestApplication.class).create();
		// Every source reports a 200 ms duration and no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
		MediaPlayer[] mp = new MediaPlayer[1];
		// Captures the MediaPlayer that PlayerImpl creates, so its looping flag and shadow state
		// can be checked later.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> mp[0] = player);
		int[] ends = new int[1];
		PlayerImpl p = new PlayerImpl(Sounds.soundID[0]);
		p.addPlayerListener((player, event, data) -> ends[0] += PlayerListener.END_OF_MEDIA.equals(event) ? 1 : 0);
		p.realize();
		for (int i = 0; i < 2; i++) {
			p.start();
			// Idling 300 ms runs past the 200 ms clip, so each start yields one END_OF_MEDIA and
			// two starts give 2.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		}
		assertEquals(2, ends[0]);

		p.setLoopCount(-1);
		p.start();
		p.stop();
		// After an endless loop was stopped, a loop count of 1 must clear looping on the next
		// start.
		p.setLoopCount(1);
		p.start();
		assertFalse(mp[0].isLooping());
		p.close();
		// Closing must release the MediaPlayer, leaving its shadow in the END state.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(mp[0]).getState());
	}
}
