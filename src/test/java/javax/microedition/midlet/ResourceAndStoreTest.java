package javax.microedition.midlet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.io.InputStream;

import javax.microedition.PlatformTestRunner;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreNotFoundException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

@RunWith(PlatformTestRunner.class)
public class ResourceAndStoreTest {

	@Test
	public void resourceNamesOpenRawResources() throws Exception {
		Robolectric.buildActivity(TestApplication.class).create();
		InputStream menu = xyzApplicationImpl.getResourceAsStreamWrapper("/menu");
		assertNotNull(menu);
		assertEquals('R', menu.read()); // a WAV file starts with RIFF
		assertNotNull(xyzApplicationImpl.getResourceAsStreamWrapper("/R116.bin"));
		assertNull(xyzApplicationImpl.getResourceAsStreamWrapper("/nothing"));
	}

	@Test
	public void recordStoreSurvivesActivityRestart() throws Exception {
		ActivityController<TestApplication> first = Robolectric.buildActivity(TestApplication.class).create();
		RecordStore rs = RecordStore.openRecordStore("options", true);
		assertEquals(1, rs.addRecord(new byte[] { 9, 1, 2, 3 }, 1, 3));
		rs.closeRecordStore();
		rs = RecordStore.openRecordStore("options", true);
		RecordEnumeration re = rs.enumerateRecords(null, null, false);
		rs.setRecord(re.nextRecordId(), new byte[] { 4, 5 }, 0, 2);
		rs.closeRecordStore();
		first.pause().stop().destroy();

		Robolectric.buildActivity(TestApplication.class).create();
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
}
