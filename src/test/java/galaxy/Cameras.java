package galaxy;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.rules.TemporaryFolder;

/** Test helper: writes a camera file for the gxijni stand-in and points gxijni.devices at it. */
final class Cameras {

	private Cameras() {
	}

	/** A USB3 camera with an 8 x 6 sensor, Bayer RG, up to 12 bits. */
	static String usb(String sn, String userID) {
		return "class=U3V vendor=TestVendor model=T-U3V sn=" + sn + " userid=" + userID
				+ " width=8 height=6 color=RG bits=12 usb=/dev/bus/usb/001/" + sn;
	}

	/** A GigE camera with an 8 x 6 mono sensor; its card is on 127.0.2.0/24. */
	static String gige(String sn, String ip, String mac) {
		return "class=GEV vendor=TestVendor model=T-GEV sn=" + sn + " userid=" + sn.toLowerCase()
				+ " width=8 height=6 color=MONO bits=10 ip=" + ip + " mask=255.255.255.0 gateway=127.0.2.254"
				+ " mac=" + mac + " nic_ip=127.0.2.1 nic_mask=255.255.255.0 nic_gateway=127.0.2.254"
				+ " nic_mac=02:00:00:00:02:01 nic_description=\"test nic\"";
	}

	static File write(TemporaryFolder folder, String... lines) throws IOException {
		File file = folder.newFile();
		Files.write(file.toPath(), Arrays.asList(lines), StandardCharsets.UTF_8);
		System.setProperty("gxijni.devices", file.getPath());
		return file;
	}

	/** Enumerates the cameras of lines and opens the one with this SN. */
	static Device open(TemporaryFolder folder, String sn, String... lines) throws Exception {
		write(folder, lines);
		DeviceManager.getInstance().updateDeviceList(100);
		return DeviceManager.getInstance().openDeviceBySN(sn);
	}
}
