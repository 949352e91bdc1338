/*
 * Robolectric tests for USB camera enumeration through per-device USB permission: each test
 * attaches shadow USB devices, starts an update on the device manager, answers the permission
 * broadcast for each device, and then checks the listed serial numbers or opens a camera. Before
 * each test, a camera file with three USB cameras and one GigE camera is written to a temporary
 * folder. The counter `finished` records each time the manager reports that an update has
 * finished. The steps run in a set order: attach, start the update, answer, then read the list.
 */
package galaxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 4 and job 5's USB path: enumeration without root through USB permissions. */
@RunWith(RobolectricTestRunner.class)
public class NoRootTest {

	/**
	 * JUnit gives each test a fresh directory for the camera file and deletes it afterwards.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final Context context = RuntimeEnvironment.getApplication();
	private final UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
	private final DeviceManager deviceManager;
	/**
	 * JUnit builds a new test instance for each test method, so this count starts at zero in every
	 * test.
	 */
	private int finished;

	public NoRootTest() throws Exception {
		deviceManager = DeviceManager.getInstance();
	}

	@Before
	public void listen() throws Exception {
		// The listener is set again before each test, so it increments this instance's counter and
		// not one from an earlier test.
		deviceManager.setOnUpdateDeviceListFinishedListener(() -> finished++);
		Cameras.write(folder, Cameras.usb("NR-U1", "one"), Cameras.usb("NR-U2", "two"), Cameras.usb("NR-U3", "three"),
				Cameras.gige("NR-G1", "127.0.2.30", "02:00:00:00:02:1e"));
	}

	/** An attached camera whose device name is the USB path that the camera file gives it. */
	private UsbDevice attach(String sn, int vendorId) {
		// The serial reader stub returns `sn`, so the device reports the same serial number that
		// the camera file uses for that camera.
		UsbDevice device = new UsbDevice.Builder("/dev/bus/usb/001/" + sn, vendorId, 0x4D55, 0xEF, 2, 1, "TestVendor", "T-U3V",
				"1.0", new UsbConfiguration[0], sn, false, false, false, false, false).build(new IUsbSerialReader.Stub() {
					@Override
					public String getSerial(String packageName) {
						return sn;
					}
				});
		// Registers the device with the shadow `UsbManager` so that the next update finds it.
		shadowOf(usbManager).addOrUpdateUsbDevice(device, true);
		return device;
	}

	/** The answer of the system's permission dialog. */
	private void answer(UsbDevice device, boolean granted) {
		// The action must match the one the device manager listens for; the device and the grant
		// flag travel as the standard `UsbManager` extras.
		Intent intent = new Intent("com.example.USB_PERMISSION");
		intent.putExtra(UsbManager.EXTRA_DEVICE, device);
		intent.putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, granted);
		context.sendBroadcast(intent);
		// Idling the main looper delivers the broadcast before this method returns, so assertions
		// made after `answer` see its effect.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private List<String> listedSNs() {
		List<String> sns = new ArrayList<>();
		for (DeviceManager.DeviceInfo info : deviceManager.getDeviceInfoList()) {
			sns.add(info.getSN());
		}
		// Sorting makes the comparison independent of the order in which devices finish.
		java.util.Collections.sort(sns);
		return sns;
	}

	@Test
	public void grantedCamerasAreListedAndOpenThroughTheirUsbDevice() throws Exception {
		UsbDevice first = attach("NR-U1", 0x2BA2);
		UsbDevice second = attach("NR-U2", 0x2BA2);
		deviceManager.startUpdateDeviceList(context, 100);
		answer(first, true);
		// The update is not reported finished while a device still awaits its answer: after one of
		// two answers, the count is 0.
		assertEquals(0, finished);
		answer(second, true);
		assertEquals(1, finished);
		assertEquals(java.util.Arrays.asList("NR-U1", "NR-U2"), listedSNs());

		// The user ID "two" comes from the camera file entry for NR-U2.
		Device device = deviceManager.openDeviceBySN("NR-U2");
		try {
			assertEquals("two", device.DeviceUserID.get());
		} finally {
			device.close();
		}
	}

	@Test
	public void aRefusedCameraIsLeftOut() throws Exception {
		UsbDevice first = attach("NR-U1", 0x2BA2);
		UsbDevice second = attach("NR-U3", 0x2BA2);
		deviceManager.startUpdateAllDeviceList(context, 100);
		// A refusal still counts as an answer: the update finishes once, and only the granted
		// NR-U3 is listed.
		answer(first, false);
		answer(second, true);
		assertEquals(1, finished);
		assertEquals(java.util.Arrays.asList("NR-U3"), listedSNs());
	}

	@Test
	public void withoutACameraTheListenerIsCalledAtOnce() throws Exception {
		// A device with vendor ID 0x1234 is not asked for permission, so the listener fires inside
		// `startUpdateDeviceList` and the list is empty.
		attach("NR-U1", 0x1234);
		deviceManager.startUpdateDeviceList(context, 100);
		assertEquals(1, finished);
		assertEquals(0, deviceManager.getDeviceInfoList().size());
		// A null context is rejected with `InvalidParameter`.
		assertThrows(ExceptionSet.InvalidParameter.class, () -> deviceManager.startUpdateDeviceList(null, 100));
	}

	@Test
	public void openByIndexUsesTheIndexThatTheListGives() throws Exception {
		// Here the GigE camera is written first, and NR-U4 is the only USB camera.
		Cameras.write(folder, Cameras.gige("NR-G2", "127.0.2.31", "02:00:00:00:02:1f"), Cameras.usb("NR-U4", "four"));
		UsbDevice only = attach("NR-U4", 0x2BA2);
		deviceManager.startUpdateAllDeviceList(context, 100);
		answer(only, true);
		DeviceManager.DeviceInfo info = deviceManager.getDeviceInfoList().get(0);
		// NR-U4 is at list position 0 but reports index 2, so `openDeviceByIndex` must be passed
		// the reported index, not the position.
		assertEquals(2, info.getIndex());
		Device device = deviceManager.openDeviceByIndex(info.getIndex());
		try {
			assertEquals("NR-U4", device.DeviceSerialNumber.get());
		} finally {
			device.close();
		}
	}

	@Test
	public void anIndexPastTheListIsNotReEnumerated() throws Exception {
		UsbDevice only = attach("NR-U1", 0x2BA2);
		deviceManager.startUpdateDeviceList(context, 100);
		answer(only, true);
		assertEquals(1, deviceManager.getDeviceInfoList().size());
		// Index 2 and the unlisted NR-U2 both fail with `NotFoundDevice`, and the list size stays
		// 1, showing no new update was started.
		assertThrows(ExceptionSet.NotFoundDevice.class, () -> deviceManager.openDeviceByIndex(2));
		assertThrows(ExceptionSet.NotFoundDevice.class, () -> deviceManager.openDeviceBySN("NR-U2"));
		assertEquals(1, deviceManager.getDeviceInfoList().size());
	}
}
