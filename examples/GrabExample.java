/*
 * Lists each camera that DeviceManager finds, opens the first one by serial number, prints its
 * size and pixel-format name, and sets its exposure. It then starts the stream and pulls three raw
 * frames, saving the first one to a file. A mono frame prints one mean. A colour frame is
 * converted to RGB and prints a mean per channel. Finally the stream is stopped and the device is
 * closed.
 */
import galaxy.DataStream;
import galaxy.Device;
import galaxy.DeviceManager;
import galaxy.EnumDefineSet;
import galaxy.FeatureSet;
import galaxy.RGBImage;
import galaxy.RawImage;

import java.util.List;

/**
 * Example: enumerate the cameras, open the first one, grab three raw frames and convert them,
 * as an app on a rooted device calls the library. See README.md for how to run it.
 */
public class GrabExample {

	public static void main(String[] args) throws Exception {
		DeviceManager deviceManager = DeviceManager.getInstance();
		System.out.println("library " + DeviceManager.getLibraryVersion() + ", JNI " + DeviceManager.getJNIVersion());

		List<DeviceManager.DeviceInfo> deviceInfoList = deviceManager.updateDeviceList(1000);
		for (DeviceManager.DeviceInfo info : deviceInfoList) {
			String ip = info.getDeviceClass() == EnumDefineSet.DeviceClass.GEV ? " IP " + info.getIP() : "";
			System.out.println(info.getIndex() + ": " + info.getDeviceClass() + " " + info.getModelName()
					+ " SN " + info.getSN() + " user ID " + info.getUserID() + ip);
		}
		if (deviceInfoList.isEmpty()) {
			System.out.println("no camera found");
			return;
		}

		Device device = deviceManager.openDeviceBySN(deviceInfoList.get(0).getSN());
		long pixelFormat = device.PixelFormat.get();
		String pixelFormatName = "";
		// Turns the numeric PixelFormat into its symbolic name by scanning the enum range. If no
		// entry matches, the name stays empty, and if several entries share the value, the last
		// one wins.
		for (FeatureSet.EnumDescription entry : device.PixelFormat.getRange()) {
			if (entry.getValue() == pixelFormat) {
				pixelFormatName = entry.getSymbolic();
			}
		}
		System.out.println("Width " + device.Width.get() + ", Height " + device.Height.get() + ", PixelFormat " + pixelFormatName);
		device.ExposureTime.set(20000.0);
		// A colour filter of NONE marks a mono sensor, which decides below whether frames are
		// converted to RGB.
		boolean mono = device.PixelColorFilter.get() == EnumDefineSet.PixelColorFilterEntry.NONE.getValue();

		DataStream dataStream = device.openStream();
		device.streamOn();
		for (int i = 0; i < 3; i++) {
			RawImage rawImage = dataStream.getRawImage(1000);
			if (i == 0) {
				new java.io.File("target").mkdirs();
				rawImage.save("target/example-frame.raw");
			}
			if (mono) {
				// Mono frames are not converted, so the mean runs over every raw byte with step 1.
				System.out.printf("frame %d: mean %.1f%n", rawImage.getFrameID(), mean(rawImage.getData(), 0, 1));
			} else {
				RGBImage rgbImage = rawImage.convertToRGB(EnumDefineSet.BayerConvertType.NEIGHBOUR, EnumDefineSet.ValidBit.BIT4_11, false);
				// Offsets 0, 1 and 2 with step 3 split the interleaved bytes into the channels
				// that the printout labels R, G and B.
				byte[] rgb = rgbImage.getData();
				System.out.printf("frame %d: mean R %.1f, G %.1f, B %.1f%n", rgbImage.getFrameID(),
						mean(rgb, 0, 3), mean(rgb, 1, 3), mean(rgb, 2, 3));
			}
		}
		device.streamOff();
		device.close();
	}

	// mean of the unsigned bytes data[first], data[first + step], ...
	private static double mean(byte[] data, int first, int step) {
		long sum = 0;
		int count = 0;
		// Visits index first, then first+step, and so on. For example, data {10, -56, 30, 40, -6,
		// 60} with first 1 and step 3 reads indices 1 and 4.
		for (int i = first; i < data.length; i += step, count++) {
			// The & 0xff turns signed bytes back into 0..255, so -56 counts as 200 and -6 as 250,
			// giving a mean of 225; when first is past the end, count stays 0 and the method
			// returns 0.
			sum += data[i] & 0xff;
		}
		return count == 0 ? 0 : (double) sum / count;
	}
}
