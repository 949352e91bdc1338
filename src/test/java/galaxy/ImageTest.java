/*
 * Checks image conversion on frames grabbed from a USB3 Bayer RG camera and, in convertToARGB,
 * also from a GigE mono camera in the same file. It covers RawImage to RGB and ARGB, mirror, the
 * Utility lookup tables, and imageImprovement on RGBImage and ARGBImage. grab sets the pixel
 * format before streamOn, and mirror stops the stream before grabbing again. The last test builds
 * RawImage objects by hand to get incomplete and unsupported frames without a camera.
 */
package galaxy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 10 to 14: conversion to RGB and ARGB, mirror, lookup tables, improvement. */
@RunWith(RobolectricTestRunner.class)
public class ImageTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private Device device;

	@Before
	public void open() throws Exception {
		device = Cameras.open(folder, "IM-U1", Cameras.usb("IM-U1", "im"),
				Cameras.gige("IM-G1", "127.0.2.20", "02:00:00:00:02:14"));
	}

	@After
	public void close() throws Exception {
		// This also runs in tests that never start the stream, such as lookupTables, so streamOff
		// must pass on an idle device.
		device.streamOff();
		device.close();
	}

	/**
	 * Sets the format before streamOn, then returns the first frame; openStream hands back the
	 * device's existing stream.
	 */
	private RawImage grab(Device camera, EnumDefineSet.PixelFormatEntry format) throws Exception {
		camera.PixelFormat.set(format.getValue());
		DataStream stream = camera.openStream();
		camera.streamOn();
		return stream.getRawImage(100);
	}

	/** Every pixel's R, G and B lie in the levels that the stand-in gives R, G and B sites. */
	private static void assertBayerLevels(byte[] rgb) {
		// Walks the RGB triples. Each channel may lie from its site base (192, 112, 32) up to 22
		// above it.
		for (int i = 0; i < rgb.length; i += 3) {
			assertTrue("R " + i, (rgb[i] & 0xff) >= 192 && (rgb[i] & 0xff) < 215);
			assertTrue("G " + i, (rgb[i + 1] & 0xff) >= 112 && (rgb[i + 1] & 0xff) < 135);
			assertTrue("B " + i, (rgb[i + 2] & 0xff) >= 32 && (rgb[i + 2] & 0xff) < 55);
		}
	}

	@Test
	public void convert8BitBayerToRGB() throws Exception {
		RawImage raw = grab(device, EnumDefineSet.PixelFormatEntry.BAYER_RG8);
		byte[] data = raw.getData();
		RGBImage rgb = raw.convertToRGB(EnumDefineSet.BayerConvertType.NEIGHBOUR, EnumDefineSet.ValidBit.BIT0_7, false);
		assertEquals(8 * 6 * 3, rgb.getData().length);
		assertEquals(raw.getFrameID(), rgb.getFrameID());
		assertBayerLevels(rgb.getData());
		// (0, 0) is an R site, its G the site to the right, its B the diagonal one
		assertArrayEquals(new byte[] {data[0], data[1], data[9]}, new byte[] {rgb.getData()[0], rgb.getData()[1], rgb.getData()[2]});

		// ADAPTIVE: G at the B site (1, 1) is the mean of its four G neighbours
		RGBImage adaptive = raw.convertToRGB(EnumDefineSet.BayerConvertType.ADAPTIVE, EnumDefineSet.ValidBit.BIT0_7, false);
		// In an 8-wide row, the G neighbours of (1, 1) are bytes 1, 8, 10 and 17; adding 2 before
		// dividing by 4 rounds to the nearest value.
		int mean = ((data[1] & 0xff) + (data[8] & 0xff) + (data[10] & 0xff) + (data[17] & 0xff) + 2) / 4;
		// Output byte 3 x 9 + 1 is the G channel of pixel 9, which is (1, 1).
		assertEquals(mean, adaptive.getData()[3 * 9 + 1] & 0xff);
		assertBayerLevels(adaptive.getData());
	}

	@Test
	public void convert12BitBayerToRGB() throws Exception {
		RawImage raw = grab(device, EnumDefineSet.PixelFormatEntry.BAYER_RG12);
		// 12-bit data takes two bytes per pixel.
		assertEquals(8 * 6 * 2, raw.getData().length);
		// BIT4_11 keeps the top 8 of the 12 bits, and true flips the rows.
		RGBImage rgb = raw.convertToRGB(EnumDefineSet.BayerConvertType.NEIGHBOUR3, EnumDefineSet.ValidBit.BIT4_11, true);
		assertBayerLevels(rgb.getData());
		// flipped: the last row starts with the frame's R site (0, 0), 192 at frame 0
		assertEquals(192, rgb.getData()[3 * 8 * 5] & 0xff);
		// BIT0_7 keeps the low bits: 192 << 4 | 0 at (0, 0) gives 0
		RGBImage low = raw.convertToRGB(EnumDefineSet.BayerConvertType.NEIGHBOUR, EnumDefineSet.ValidBit.BIT0_7, false);
		// The low 8 bits of 192 << 4 are all zero.
		assertEquals(0, low.getData()[0]);
	}

	@Test
	public void convertToARGB() throws Exception {
		RawImage raw = grab(device, EnumDefineSet.PixelFormatEntry.BAYER_RG10);
		// On 10-bit data BIT2_9 keeps the top 8 bits, and each pixel gets alpha 0x7f.
		ARGBImage argb = raw.convertToARGB(EnumDefineSet.BayerConvertType.NEIGHBOUR, EnumDefineSet.ValidBit.BIT2_9, false, (byte) 0x7f);
		int[] pixels = argb.getData();
		assertEquals(8 * 6, pixels.length);
		// Pixels pack alpha into bits 24 to 31, then R, G and B in the lower bytes.
		assertEquals(0x7f, pixels[0] >>> 24);
		assertEquals(192, (pixels[0] >> 16) & 0xff);
		assertTrue(((pixels[0] >> 8) & 0xff) >= 112 && (pixels[0] & 0xff) < 55);

		// The mono camera is closed in finally, so a failed assertion does not leave it open for
		// later tests.
		Device mono = DeviceManager.getInstance().openDeviceBySN("IM-G1");
		try {
			// Pixel 7 is the last column of row 0, and the alpha (byte) -1 gives 0xff.
			int grey = grab(mono, EnumDefineSet.PixelFormatEntry.MONO8)
					.convertToARGB(EnumDefineSet.BayerConvertType.NEIGHBOUR, EnumDefineSet.ValidBit.BIT0_7, false, (byte) -1)
					.getData()[7];
			// a mono frame is grey: the gradient's 240 at the last column
			assertEquals(0xfff0f0f0, grey);
		} finally {
			mono.streamOff();
			mono.close();
		}
	}

	@Test
	public void mirror() throws Exception {
		RawImage raw = grab(device, EnumDefineSet.PixelFormatEntry.BAYER_RG8);
		RawImage horizontal = raw.mirror(EnumDefineSet.ImageMirrorMode.HORIZONTAL_MIRROR, EnumDefineSet.ValidBit.BIT0_7);
		// The mirrored row starts at the old column 7, a G site, so the Bayer order becomes GR.
		assertEquals(EnumDefineSet.PixelFormatEntry.BAYER_GR8.getValue(), horizontal.getPixelFormat());
		assertEquals(raw.getData()[7], horizontal.getData()[0]);
		// Byte 15 ends row 1 of the mirror and comes from byte 8, the start of row 1.
		assertEquals(raw.getData()[8], horizontal.getData()[15]);

		// The stream is stopped first so that PixelFormat can change for the second grab.
		device.streamOff();
		RawImage raw12 = grab(device, EnumDefineSet.PixelFormatEntry.BAYER_RG12);
		RawImage vertical = raw12.mirror(EnumDefineSet.ImageMirrorMode.VERTICAL_MIRROR, EnumDefineSet.ValidBit.BIT4_11);
		// The vertical mirror starts at an old odd row, so the order becomes GB, and the output is
		// 8-bit at one byte per pixel.
		assertEquals(EnumDefineSet.PixelFormatEntry.BAYER_GB8.getValue(), vertical.getPixelFormat());
		assertEquals(8 * 6, vertical.getData().length);
		// Row 5 starts at pixel 40, i.e. bytes 80 and 81 in little-endian order; BIT4_11 drops the
		// low 4 bits.
		int bottomLeft = (raw12.getData()[2 * 40] & 0xff) | (raw12.getData()[2 * 40 + 1] & 0xff) << 8;
		assertEquals(bottomLeft >> 4, vertical.getData()[0] & 0xff);
	}

	@Test
	public void lookupTables() throws Exception {
		byte[] gamma = Utility.getGammaLut(2.0).getData();
		assertEquals(256, gamma.length);
		// Gamma 2.0 maps x to 255 x sqrt(x / 255): at 64 this is 255 x 0.501 ≈ 127.75, which
		// rounds to 128.
		assertEquals((int) Math.round(255 * Math.sqrt(64 / 255.0)), gamma[64] & 0xff);
		assertEquals(255, gamma[255] & 0xff);
		byte[] contrast = Utility.getContrastLut(100).getData();
		// Contrast 100 is steep around a fixed 128: 64 clips to 0 and 200 clips to 255.
		assertEquals(0, contrast[64] & 0xff);
		assertEquals(128, contrast[128] & 0xff);
		assertEquals(255, contrast[200] & 0xff);
		// Gamma 10.5 and contrast -51 both lie outside the accepted ranges.
		assertThrows(ExceptionSet.OutOfRange.class, () -> Utility.getGammaLut(10.5));
		assertThrows(ExceptionSet.OutOfRange.class, () -> Utility.getContrastLut(-51));
	}

	@Test
	public void imageImprovement() throws Exception {
		RawImage raw = grab(device, EnumDefineSet.PixelFormatEntry.BAYER_RG8);
		RGBImage rgb = raw.convertToRGB(EnumDefineSet.BayerConvertType.NEIGHBOUR, EnumDefineSet.ValidBit.BIT0_7, false);
		byte[] before = rgb.getData().clone();
		ARGBImage argb = rgb.convertToARGB((byte) 0x40);
		// Converting RGB to ARGB keeps each channel and adds the given alpha on top.
		assertEquals(0x40000000 | (before[0] & 0xff) << 16 | (before[1] & 0xff) << 8 | (before[2] & 0xff), argb.getData()[0]);

		// colour correction 0x804020: R x 1, G x 1/2, B x 1/4, then an inverting contrast table
		byte[] invert = new byte[256];
		for (int i = 0; i < 256; i++) {
			invert[i] = (byte) (255 - i);
		}
		// The colour factor is the byte over 128, so 0x80, 0x40 and 0x20 give 1, 1/2 and 1/4; the
		// contrast table is applied after it.
		rgb.imageImprovement(0x804020, new ByteBuffer(invert), null);
		assertEquals(255 - (before[0] & 0xff), rgb.getData()[0] & 0xff);
		// Halving rounds half up, so 115 becomes (115 + 1) / 2 = 58, which the table inverts to
		// 197.
		assertEquals(255 - ((before[1] & 0xff) + 1) / 2, rgb.getData()[1] & 0xff);
		assertEquals(255 - ((before[2] & 0xff) + 2) / 4, rgb.getData()[2] & 0xff);

		// With no colour factor and no contrast table, only the gamma table applies, and alpha
		// stays 0x40.
		argb.imageImprovement(0, null, Utility.getGammaLut(2.0));
		int pixel = argb.getData()[0];
		assertEquals(0x40, pixel >>> 24);
		assertEquals(Utility.getGammaLut(2.0).getData()[before[0] & 0xff] & 0xff, (pixel >> 16) & 0xff);
		// A contrast table of 16 bytes instead of 256 is rejected.
		assertThrows(ExceptionSet.InvalidParameter.class, () -> rgb.imageImprovement(0, new ByteBuffer(new byte[16]), null));
		// a Bitmap smaller than its frame: the exception of getPixels becomes BitmapError
		GxIJNI.FrameInfo large = new GxIJNI.FrameInfo();
		large.width = 8;
		large.height = 6;
		// The frame info says 8 x 6 but the Bitmap is 2 x 2, so reading the pixels fails.
		ARGBImage tooSmall = new ARGBImage(large, android.graphics.Bitmap.createBitmap(2, 2, android.graphics.Bitmap.Config.ARGB_8888));
		assertThrows(ExceptionSet.BitmapError.class, () -> tooSmall.imageImprovement(0, null, null));
	}

	@Test
	public void incompleteFramesAndUnsupportedFormatsAreRefused() throws Exception {
		GxIJNI.RawImageInfo info = new GxIJNI.RawImageInfo();
		info.width = 2;
		info.height = 2;
		info.pixelFormat = EnumDefineSet.PixelFormatEntry.BAYER_RG8.getValue();
		info.status = EnumDefineSet.FrameStatus.INCOMPLETE.getValue();
		// A hand-built 2 x 2 frame marked INCOMPLETE; both convertToRGB and mirror refuse it.
		RawImage incomplete = new RawImage(new byte[4], info);
		assertThrows(ExceptionSet.InvalidParameter.class,
				() -> incomplete.convertToRGB(EnumDefineSet.BayerConvertType.NEIGHBOUR, EnumDefineSet.ValidBit.BIT0_7, false));
		assertThrows(ExceptionSet.InvalidParameter.class,
				() -> incomplete.mirror(EnumDefineSet.ImageMirrorMode.VERTICAL_MIRROR, EnumDefineSet.ValidBit.BIT0_7));

		info.status = EnumDefineSet.FrameStatus.SUCCESS.getValue();
		info.pixelFormat = EnumDefineSet.PixelFormatEntry.RGB8_PLANAR.getValue();
		// RGB8_PLANAR holds 2 x 2 x 3 = 12 bytes; neither conversion nor mirroring supports it.
		RawImage planar = new RawImage(new byte[12], info);
		assertThrows(ExceptionSet.PixelFormatNotSupport.class,
				() -> planar.convertToRGB(EnumDefineSet.BayerConvertType.NEIGHBOUR, EnumDefineSet.ValidBit.BIT0_7, false));
		assertThrows(ExceptionSet.PixelFormatNotSupport.class,
				() -> planar.mirror(EnumDefineSet.ImageMirrorMode.HORIZONTAL_MIRROR, EnumDefineSet.ValidBit.BIT0_7));
	}
}
