/*
 * Exercises the acquisition path of one USB3 camera with an 8 x 6 Bayer RG sensor: before each
 * test it is enumerated from a fresh camera file, opened by SN and its stream opened. Frames come
 * only between streamOn and streamOff, so each test sets the features it needs first and then
 * calls streamOn itself. The after-method stops and closes the device. Expected pixel values
 * follow the per-site formula given in the comments below: site base, plus frame number, plus (x +
 * y) % 16.
 */
package galaxy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 8, 9, 15 and 16: the stream, raw frames, Bitmaps and Surfaces. */
@RunWith(RobolectricTestRunner.class)
public class DataStreamTest {

	/**
	 * A new folder for each test; Cameras.write creates the camera file here and points
	 * gxijni.devices at it.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private Device device;
	private DataStream stream;

	@Before
	public void open() throws Exception {
		// Cameras.open writes the file, re-enumerates with a 100 ms timeout and opens by SN, so
		// the SN must be one of the lines it is given.
		device = Cameras.open(folder, "DS-U1", Cameras.usb("DS-U1", "ds"));
		// Opened once per test; acquisitionAndStatistics relies on a second openStream returning
		// this same object.
		stream = device.openStream();
	}

	@After
	public void close() throws Exception {
		// acquisitionAndStatistics has already called streamOff, so this second call must pass
		// without error.
		device.streamOff();
		device.close();
	}

	@Test
	public void acquisitionAndStatistics() throws Exception {
		assertSame(stream, device.openStream());
		stream.setAcquisitionBufferNumber(3);
		assertEquals(3, stream.getAcquisitionBufferNumber());
		// Zero buffers is refused; the test only shows that 3 is accepted.
		assertThrows(ExceptionSet.OutOfRange.class, () -> stream.setAcquisitionBufferNumber(0));
		// Before streamOn, fetching a frame is an invalid call, not a timeout.
		assertThrows(ExceptionSet.InvalidCall.class, () -> stream.getRawImage(10));

		device.streamOn();
		// Features that set the frame size lock while streaming: writes fail and isWritable
		// reports false.
		assertThrows(ExceptionSet.InvalidAccess.class, () -> device.Width.set(4));
		assertFalse(device.Width.isWritable());
		stream.getRawImage(100);
		stream.getRawImage(100);
		// After two fetches the queue is flushed, and only the frames actually returned count as
		// delivered.
		stream.flushQueue();
		assertEquals(2, stream.StreamDeliveredFrameCount.get());
		// Announced buffers equal the buffer number set before streamOn.
		assertEquals(3, stream.StreamAnnouncedBufferCount.get());
		assertEquals(0, stream.StreamLostFrameCount.get());
		assertEquals(0, stream.StreamIncompleteFrameCount.get());

		device.AcquisitionStop.sendCommand();
		// After AcquisitionStop no new frame arrives, so the wait ends in Timeout.
		assertThrows(ExceptionSet.Timeout.class, () -> stream.getRawImage(10));
		device.AcquisitionStart.sendCommand();
		// Frame IDs carry on across stop and start: frames 0 and 1 were delivered, so the next one
		// is 2.
		assertEquals(2, stream.getRawImage(100).getFrameID());
		device.streamOff();
		// After streamOff the stream is back to its idle state and refuses fetches.
		assertThrows(ExceptionSet.InvalidCall.class, () -> stream.getRawImage(10));
	}

	@Test
	public void rawFrame() throws Exception {
		// Width is set before OffsetX: offset 2 is only valid once Width leaves room for it (4 + 2
		// ≤ 8).
		device.Width.set(4);
		device.OffsetX.set(2);
		device.streamOn();
		RawImage first = stream.getRawImage(100);
		RawImage second = stream.getRawImage(100);

		assertEquals(EnumDefineSet.FrameStatus.SUCCESS.getValue(), first.getStatus());
		assertEquals(4, first.getWidth());
		assertEquals(6, first.getHeight());
		assertEquals(2, first.getOffsetX());
		assertEquals(0, first.getOffsetY());
		assertEquals(EnumDefineSet.PixelFormatEntry.BAYER_RG8.getValue(), first.getPixelFormat());
		// BAYER_RG8 uses one byte per pixel: 4 x 6 = 24 bytes.
		assertEquals(4 * 6, first.getData().length);
		assertEquals(first.getFrameID() + 1, second.getFrameID());
		assertTrue(second.getTimestamp() >= first.getTimestamp());
		// R site (0, 0) is sensor pixel (2, 0): 192 + frame 0 + (2 + 0) % 16
		assertEquals(194, first.getData()[0] & 0xff);
		// Byte 1 is the G site at (1, 0), which is sensor column 3: G base 112, plus frame 0, plus
		// (3 + 0) % 16.
		assertEquals(112 + 3, first.getData()[1] & 0xff);

		File saved = new File(folder.getRoot(), "frame.raw");
		first.save(saved.getPath());
		assertArrayEquals(first.getData(), Files.readAllBytes(saved.toPath()));
		// A negative timeout is refused as out of range.
		assertThrows(ExceptionSet.OutOfRange.class, () -> stream.getRawImage(-1));
	}

	@Test
	public void reverseXMovesThePicture() throws Exception {
		// BAYER_RG12 takes two little-endian bytes per pixel, and the assertion below joins them
		// in that order.
		device.PixelFormat.set(EnumDefineSet.PixelFormatEntry.BAYER_RG12.getValue());
		device.ReverseX.set(true);
		device.streamOn();
		byte[] data = stream.getRawImage(100).getData();
		// x = 0 reads sensor column 7: R base 192 + (7 + 0) % 16, 12-bit with low bits (7 + 0) & 15
		assertEquals((199 << 4) | 7, (data[0] & 0xff) | (data[1] & 0xff) << 8);
	}

	@Test
	public void softwareTrigger() throws Exception {
		// With trigger mode on and a software source, frames come only after TriggerSoftware.
		device.TriggerMode.set(EnumDefineSet.SwitchEntry.ON.getValue());
		device.TriggerSource.set(EnumDefineSet.TriggerSourceEntry.SOFTWARE.getValue());
		device.streamOn();
		ExceptionSet.Timeout timeout = assertThrows(ExceptionSet.Timeout.class, () -> stream.getRawImage(20));
		// The Timeout message says why no frame came.
		assertTrue(timeout.getMessage(), timeout.getMessage().contains("no trigger"));
		// One command yields exactly one frame: frame 0 arrives, and the next wait times out
		// again.
		device.TriggerSoftware.sendCommand();
		assertEquals(0, stream.getRawImage(20).getFrameID());
		assertThrows(ExceptionSet.Timeout.class, () -> stream.getRawImage(20));
	}

	@Test
	public void getBitmapAppliesTheProcessParam() throws Exception {
		device.streamOn();
		GxIJNI.ProcessParam param = new GxIJNI.ProcessParam();
		// The alpha becomes the top byte of every ARGB pixel; flip mirrors the rows vertically.
		param.setAlpha((byte) 0x80);
		param.setFlip(true);
		// getBitmap fills frameInfo with the frame's size and ID.
		GxIJNI.FrameInfo frameInfo = new GxIJNI.FrameInfo();
		Bitmap bitmap = stream.getBitmap(param, frameInfo, 100);

		assertEquals(8, bitmap.getWidth());
		assertEquals(6, bitmap.getHeight());
		assertEquals(8, frameInfo.getWidth());
		assertEquals(6, frameInfo.getHeight());
		assertEquals(0, frameInfo.getFrameID());
		// y = 5 is the last of the 6 rows, which the flip fills from frame row 0.
		int bottomLeft = bitmap.getPixel(0, 5);
		// flipped: the bottom-left pixel is the frame's R site (0, 0), 192
		assertEquals(0x80, bottomLeft >>> 24);
		assertEquals(192, (bottomLeft >> 16) & 0xff);

		// A 10-byte gamma table is rejected, as is a null ProcessParam.
		param.setGammaLut(new ByteBuffer(new byte[10]));
		assertThrows(ExceptionSet.InvalidParameter.class, () -> stream.getBitmap(param, null, 100));
		assertThrows(ExceptionSet.InvalidParameter.class, () -> stream.getBitmap(null, null, 100));
	}

	@Test
	public void getImageBySurfaceDrawsAndSaves() throws Exception {
		device.streamOn();
		// A Robolectric Surface, whose canvas records what was drawn on it.
		Surface surface = new Surface(new SurfaceTexture(0));
		File saved = new File(folder.getRoot(), "surface.raw");
		GxIJNI.FrameInfo frameInfo = new GxIJNI.FrameInfo();
		stream.getImageBySurface(surface, new GxIJNI.ProcessParam(), frameInfo, saved.getPath(), 100);

		// The saved file holds the raw 8-bit frame: 8 x 6 = 48 bytes.
		assertEquals(8 * 6, Files.readAllBytes(saved.toPath()).length);
		assertEquals(8, frameInfo.getWidth());
		Canvas canvas = surface.lockCanvas(null);
		assertNotNull(canvas);
		// The shadow canvas shows that an 8 x 6 bitmap was drawn on the surface.
		assertEquals("Bitmap (8 x 6)", shadowOf(canvas).getDescription());
		surface.unlockCanvasAndPost(canvas);

		// A null surface is a parameter error; a path under a missing directory fails with
		// SaveImageError.
		assertThrows(ExceptionSet.InvalidParameter.class,
				() -> stream.getImageBySurface(null, new GxIJNI.ProcessParam(), null, null, 100));
		assertThrows(ExceptionSet.SaveImageError.class, () -> stream.getImageBySurface(surface, new GxIJNI.ProcessParam(), null,
				new File(folder.getRoot(), "no/such/dir/x.raw").getPath(), 100));
	}
}
