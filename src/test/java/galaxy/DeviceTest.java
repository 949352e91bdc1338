/*
 * Tests a Device's feature objects and its device-level calls against two USB3 cameras from one
 * file. DV-U1 is opened before each test, and DV-U2 is left for tests that open it themselves.
 * Feature ranges depend on each other: Width and OffsetX share the 8 sensor columns, and
 * PixelFormat drives PixelSize and PayloadSize. So tests set them in a fixed order and read the
 * derived values back. The after-method closes only a non-null device, which lets
 * closeInvalidatesTheHandle swap in a fresh one.
 */
package galaxy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 6 and 7: features, close, config files, remote port. */
@RunWith(RobolectricTestRunner.class)
public class DeviceTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private Device device;

	@Before
	public void open() throws Exception {
		// Two cameras are listed so that readOnlyModeRefusesWrites can open DV-U2 while DV-U1 is
		// held.
		device = Cameras.open(folder, "DV-U1", Cameras.usb("DV-U1", "dv"), Cameras.usb("DV-U2", "dv2"));
	}

	@After
	public void close() throws Exception {
		// closeInvalidatesTheHandle sets device to null while it holds the closed one; a failure
		// before its reopen leaves nothing here to close.
		if (device != null) {
			device.close();
		}
	}

	@Test
	public void intFeatures() throws Exception {
		assertEquals("Width", device.Width.getName());
		assertEquals(8, device.SensorWidth.get());
		// Width steps by 2. After Width 4 and OffsetX 2, OffsetX can reach 8 - 4 = 4 and Width can
		// reach 8 - 2 = 6.
		assertEquals(2, device.Width.getInc());
		device.Width.set(4);
		device.OffsetX.set(2);
		assertEquals(4, device.Width.get());
		assertEquals(4, device.OffsetX.getMax());
		assertEquals(6, device.Width.getMax());
		// The default format uses one byte per pixel: 4 x 6 = 24.
		assertEquals(4 * 6, device.PayloadSize.get());
	}

	@Test
	public void outOfRangeCarriesTheLastErrorText() throws Exception {
		ExceptionSet.OutOfRange odd = assertThrows(ExceptionSet.OutOfRange.class, () -> device.Width.set(5));
		assertTrue(odd.getMessage(), odd.getMessage().startsWith("IntFeature.set: "));
		// The message is the method name followed by the library's last error text; 5 is not on
		// the step-2 grid.
		assertTrue(odd.getMessage(), odd.getMessage().contains("Width value 5 is out of range [2, 8] with step 2"));
		// Height 8 exceeds the 6-row sensor, and 7 is not a trigger-mode entry.
		assertThrows(ExceptionSet.OutOfRange.class, () -> device.Height.set(8));
		assertThrows(ExceptionSet.OutOfRange.class, () -> device.ExposureTime.set(1e9));
		assertThrows(ExceptionSet.OutOfRange.class, () -> device.TriggerMode.set(7));
	}

	@Test
	public void floatEnumBoolStringBufferAndCommandFeatures() throws Exception {
		device.ExposureTime.set(1234.5);
		assertEquals(1234.5, device.ExposureTime.get(), 0);
		assertEquals("us", device.ExposureTime.getUnit());
		assertEquals("dB", device.Gain.getUnit());
		assertEquals(24.0, device.Gain.getMax(), 0);
		// Gain is continuous, with no increment.
		assertFalse(device.Gain.hasInc());

		List<FeatureSet.EnumDescription> formats = device.PixelFormat.getRange();
		// Three formats are listed, and the third is BayerRG12.
		assertEquals(3, formats.size());
		assertEquals("BayerRG12", formats.get(2).getSymbolic());
		device.PixelFormat.set(EnumDefineSet.PixelFormatEntry.BAYER_RG12.getValue());
		assertEquals(12, device.PixelSize.get());
		assertEquals(EnumDefineSet.PixelColorFilterEntry.BAYER_RG.getValue(), device.PixelColorFilter.get());
		// Switching to 12 bits changes PixelSize, and PayloadSize becomes 2 bytes per pixel: 8 x 6
		// x 2 = 96.
		assertEquals(8 * 6 * 2, device.PayloadSize.get());

		device.ReverseX.set(true);
		assertTrue(device.ReverseX.get());

		assertEquals("T-U3V", device.DeviceModelName.get());
		assertEquals(63, device.DeviceUserID.getMaxLength());
		device.DeviceUserID.set("renamed");
		assertEquals("renamed", device.DeviceUserID.get());
		// The new user ID is seen by a fresh enumeration; index 0 is DV-U1, the first line.
		assertEquals("renamed", DeviceManager.getInstance().updateDeviceList(100).get(0).getUserID());

		device.UserData.set(new ByteBuffer(new byte[] {1, 2, 3}));
		assertArrayEquals(new byte[] {1, 2, 3}, device.UserData.get().getData());

		// Writing the same buffer a second time must not throw.
		device.UserData.set(new ByteBuffer(new byte[] {1, 2, 3}));
	}

	@Test
	public void accessRules() throws Exception {
		assertTrue(device.Width.isImplemented());
		assertTrue(device.Width.isWritable());
		assertFalse(device.SensorWidth.isWritable());
		assertTrue(device.SensorWidth.isReadable());
		// A write to a read-only feature raises InvalidAccess naming the feature.
		ExceptionSet.InvalidAccess readOnly = assertThrows(ExceptionSet.InvalidAccess.class, () -> device.SensorWidth.set(4));
		assertTrue(readOnly.getMessage(), readOnly.getMessage().contains("SensorWidth is read-only"));

		assertFalse(device.DeviceFirmwareVersion.isImplemented());
		assertFalse(device.DeviceFirmwareVersion.isReadable());
		assertEquals("0x50000002", device.DeviceFirmwareVersion.getName());
		// An unimplemented feature is neither implemented nor readable, and get raises
		// NotImplemented.
		assertThrows(ExceptionSet.NotImplemented.class, () -> device.DeviceFirmwareVersion.get());

		long[] value = new long[1];
		// Calling GXGetInt directly on the Gain feature returns the type-error status, so the JNI
		// layer checks feature types too.
		assertEquals(GxIJNI.GXStatus.GX_STATUS_ERROR_TYPE.getValue(), GxIJNI.GXGetInt(handle(device), GxIJNI.FeatureID.FLOAT_GAIN.getValue(), value));
	}

	@Test
	public void readOnlyModeRefusesWrites() throws Exception {
		// In READONLY access mode reads still work, but feature writes, commands and port writes
		// are all refused.
		Device readOnly = DeviceManager.getInstance().openDeviceBySN("DV-U2", EnumDefineSet.AccessMode.READONLY);
		try {
			assertEquals(8, readOnly.Width.get());
			assertFalse(readOnly.Width.isWritable());
			assertThrows(ExceptionSet.InvalidAccess.class, () -> readOnly.Width.set(4));
			assertThrows(ExceptionSet.InvalidAccess.class, () -> readOnly.TriggerSoftware.sendCommand());
			assertThrows(ExceptionSet.InvalidAccess.class, () -> readOnly.writeRemoteDevicePort(0, new ByteBuffer(4)));
		} finally {
			readOnly.close();
		}
	}

	@Test
	public void closeInvalidatesTheHandle() throws Exception {
		// device is cleared before the close so that the after-method does not close the same
		// handle again.
		Device closed = device;
		device = null;
		closed.close();
		assertThrows(ExceptionSet.InvalidHandle.class, () -> closed.Width.get());
		// A second close on a dead handle raises InvalidHandle too.
		assertThrows(ExceptionSet.InvalidHandle.class, () -> closed.close());
		// Reopening DV-U1 gives the after-method a live device to close.
		device = DeviceManager.getInstance().openDeviceBySN("DV-U1");
	}

	@Test
	public void exportAndImportConfigFile() throws Exception {
		File config = new File(folder.getRoot(), "settings.txt");
		device.Width.set(4);
		// OffsetX 4 is valid only after Width is 4 (4 + 4 ≤ 8). For the same reason, OffsetX
		// returns to 0 below before Width goes back to 8.
		device.OffsetX.set(4);
		device.ExposureTime.set(777.25);
		device.TriggerMode.set(EnumDefineSet.SwitchEntry.ON.getValue());
		device.exportConfigFile(config.getPath());

		device.OffsetX.set(0);
		device.Width.set(8);
		device.ExposureTime.set(100);
		device.TriggerMode.set(EnumDefineSet.SwitchEntry.OFF.getValue());
		// Importing the exported file restores all four values.
		device.importConfigFile(config.getPath(), true);
		assertEquals(4, device.Width.get());
		assertEquals(4, device.OffsetX.get());
		assertEquals(777.25, device.ExposureTime.get(), 0);
		assertEquals(EnumDefineSet.SwitchEntry.ON.getValue(), device.TriggerMode.get());

		// A missing config file is a parameter error.
		assertThrows(ExceptionSet.InvalidParameter.class,
				() -> device.importConfigFile(new File(folder.getRoot(), "missing.txt").getPath(), false));
	}

	@Test
	public void remoteDevicePort() throws Exception {
		device.writeRemoteDevicePort(0x100, new ByteBuffer(new byte[] {9, 8, 7}));
		// Reading 5 bytes from 0xFF covers the 3 bytes written at 0x100, with one untouched zero
		// byte on each side.
		assertArrayEquals(new byte[] {0, 9, 8, 7, 0}, device.readRemoteDevicePort(0xFF, 5).getData());
		assertThrows(ExceptionSet.OutOfRange.class, () -> device.readRemoteDevicePort(0xFFE, 4));
	}

	/**
	 * Reads the private m_deviceHandle field by reflection to get the raw handle for direct GxIJNI
	 * calls; renaming that field breaks this helper.
	 */
	static long handle(Device device) throws Exception {
		java.lang.reflect.Field field = Device.class.getDeclaredField("m_deviceHandle");
		field.setAccessible(true);
		return ((GxIJNI.DeviceHandle) field.get(device)).realHandle;
	}
}
