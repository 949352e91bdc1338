/*
 * Checks the DeviceManager singleton: its version strings, enumeration of the cameras listed in
 * the file that Cameras.write points gxijni.devices at, and opening by index, SN, user ID, IP and
 * MAC. Each test writes its own file and enumerates before opening, because the manager's info
 * list reflects the last updateDeviceList or updateAllDeviceList call. Devices opened in a test go
 * through keep so that the after-method closes them. A camera still open in the singleton would
 * make a later open raise RepeatOpened, as openByIndexSnUserIdIpAndMac shows.
 */
package galaxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 1, 2, 3 and 5: versions, enumeration, opening. */
@RunWith(RobolectricTestRunner.class)
public class DeviceManagerTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Devices opened by the current test; they are closed in insertion order after it.
	 */
	private final List<Device> opened = new ArrayList<>();

	@After
	public void closeAll() throws Exception {
		for (Device device : opened) {
			device.close();
		}
	}

	/**
	 * Returns its argument so that open calls can be wrapped inline.
	 */
	private Device keep(Device device) {
		opened.add(device);
		return device;
	}

	@Test
	public void versions() throws Exception {
		DeviceManager deviceManager = DeviceManager.getInstance();
		// Only the manager version is pinned exactly; the library and JNI versions only have to be
		// non-empty.
		assertEquals("1.0.1909.9051", deviceManager.getVersion());
		assertFalse(DeviceManager.getLibraryVersion().isEmpty());
		assertFalse(DeviceManager.getJNIVersion().isEmpty());
	}

	@Test
	public void updateDeviceListGivesUsbAndSubnetCameras() throws Exception {
		Cameras.write(folder, "# two cameras on the subnet, one off it", Cameras.usb("DM-U1", "left"),
				Cameras.gige("DM-G1", "127.0.2.10", "02:00:00:00:02:0a"),
				Cameras.gige("DM-G2", "127.0.9.10", "02:00:00:00:09:0a"));
		List<DeviceManager.DeviceInfo> list = DeviceManager.getInstance().updateDeviceList(100);

		// Only two entries come back: the off-subnet DM-G2 is dropped by updateDeviceList.
		assertEquals(2, list.size());
		DeviceManager.DeviceInfo usb = list.get(0);
		// Indices start at 1 and follow the order of the file.
		assertEquals(1, usb.getIndex());
		assertEquals("TestVendor", usb.getVendorName());
		assertEquals("T-U3V", usb.getModelName());
		assertEquals("DM-U1", usb.getSN());
		// A USB camera's device ID is its SN, and it has an empty IP.
		assertEquals("DM-U1", usb.getDeviceID());
		assertEquals("left", usb.getUserID());
		assertTrue(usb.getDisplayName().contains("DM-U1"));
		assertEquals(EnumDefineSet.AccessStatus.READWRITE, usb.getAccessStatus());
		assertEquals(EnumDefineSet.DeviceClass.U3V, usb.getDeviceClass());
		assertEquals("", usb.getIP());

		DeviceManager.DeviceInfo gige = list.get(1);
		assertEquals(2, gige.getIndex());
		assertEquals(EnumDefineSet.DeviceClass.GEV, gige.getDeviceClass());
		// A GigE camera's device ID is its MAC.
		assertEquals("02:00:00:00:02:0a", gige.getDeviceID());
		assertEquals("127.0.2.10", gige.getIP());
		assertEquals("02:00:00:00:02:0a", gige.getMAC());
		assertEquals("255.255.255.0", gige.getSubnetMask());
		assertEquals("127.0.2.254", gige.getGateway());
		assertEquals("127.0.2.1", gige.getNICIP());
		assertEquals("02:00:00:00:02:01", gige.getNICMAC());
		assertEquals("255.255.255.0", gige.getNICSubnetMask());
		assertEquals("127.0.2.254", gige.getNICGateway());
		// The quoted NIC description is read without its quotes.
		assertEquals("test nic", gige.getNICDescription());

		// getDeviceInfoList returns the last enumeration without scanning again.
		assertEquals(2, DeviceManager.getInstance().getDeviceInfoList().size());
		// The file is rewritten as UTF-8 with a non-ASCII user ID, which must read back unchanged.
		Cameras.write(folder, Cameras.usb("DM-U7", "\u76f8\u673a"));
		assertEquals("\u76f8\u673a", DeviceManager.getInstance().updateDeviceList(100).get(0).getUserID());
		assertThrows(ExceptionSet.OutOfRange.class, () -> DeviceManager.getInstance().updateDeviceList(-1));
	}

	@Test
	public void updateAllDeviceListGivesOtherSubnetsToo() throws Exception {
		Cameras.write(folder, Cameras.gige("DM-G3", "127.0.9.11", "02:00:00:00:09:0b"));
		// The off-subnet camera is missing from updateDeviceList and appears only with
		// updateAllDeviceList.
		assertEquals(0, DeviceManager.getInstance().updateDeviceList(100).size());
		List<DeviceManager.DeviceInfo> list = DeviceManager.getInstance().updateAllDeviceList(100);
		assertEquals(1, list.size());
		assertEquals("127.0.9.11", list.get(0).getIP());
	}

	@Test
	public void openByIndexSnUserIdIpAndMac() throws Exception {
		Cameras.write(folder, Cameras.usb("DM-U2", "front"), Cameras.usb("DM-U3", "back"),
				Cameras.gige("DM-G4", "127.0.2.12", "02:00:00:00:02:0c"), Cameras.gige("DM-G5", "127.0.2.13", "02:00:00:00:02:0d"));
		DeviceManager deviceManager = DeviceManager.getInstance();
		deviceManager.updateDeviceList(100);

		// Index 2 is the second line of the file, DM-U3.
		assertEquals("DM-U3", keep(deviceManager.openDeviceByIndex(2)).DeviceSerialNumber.get());
		assertEquals("DM-U2", keep(deviceManager.openDeviceByUserID("front")).DeviceSerialNumber.get());
		assertEquals("DM-G4", keep(deviceManager.openDeviceByIP("127.0.2.12", EnumDefineSet.AccessMode.CONTROL)).DeviceSerialNumber.get());
		// The MAC is given with an upper-case D, but it matches the lower-case entry, so matching
		// ignores case.
		assertEquals("DM-G5", keep(deviceManager.openDeviceByMAC("02:00:00:00:02:0D", EnumDefineSet.AccessMode.EXCLUSIVE)).DeviceSerialNumber.get());
		// DM-U3 is still open from index 2, so opening it again by SN is refused.
		assertThrows(ExceptionSet.RepeatOpened.class, () -> deviceManager.openDeviceBySN("DM-U3"));
	}

	@Test
	public void openBySnFindsACameraAddedSinceTheLastEnumeration() throws Exception {
		Cameras.write(folder, Cameras.usb("DM-U4", "a"));
		DeviceManager.getInstance().updateDeviceList(100);
		// DM-U5 is added after the last enumeration, so openDeviceBySN has to look beyond the
		// cached list to find it.
		Cameras.write(folder, Cameras.usb("DM-U4", "a"), Cameras.usb("DM-U5", "b"));
		assertEquals("DM-U5", keep(DeviceManager.getInstance().openDeviceBySN("DM-U5")).DeviceSerialNumber.get());
	}

	@Test
	public void openRefusesBadArguments() throws Exception {
		Cameras.write(folder, Cameras.usb("DM-U6", "c"));
		DeviceManager deviceManager = DeviceManager.getInstance();
		deviceManager.updateDeviceList(100);
		// Index 0 is below the 1-based range; index 5 is in range but past the one camera, so it
		// is NotFoundDevice instead.
		assertThrows(ExceptionSet.OutOfRange.class, () -> deviceManager.openDeviceByIndex(0));
		assertThrows(ExceptionSet.NotFoundDevice.class, () -> deviceManager.openDeviceByIndex(5));
		assertThrows(ExceptionSet.NotFoundDevice.class, () -> deviceManager.openDeviceBySN("NO-SUCH-SN"));
		assertThrows(ExceptionSet.NotFoundDevice.class, () -> deviceManager.openDeviceByIP("127.0.2.99", EnumDefineSet.AccessMode.CONTROL));
		// Null arguments, including a null access mode, are rejected before any search.
		assertThrows(ExceptionSet.InvalidParameter.class, () -> deviceManager.openDeviceBySN(null));
		assertThrows(ExceptionSet.InvalidParameter.class, () -> deviceManager.openDeviceByUserID("c", null));
	}
}
