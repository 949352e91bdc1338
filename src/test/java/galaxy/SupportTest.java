/*
 * Checks three support pieces: `ByteBuffer` saving to and loading from files, `LogInfo` writing to
 * the Android log (seen through `ShadowLog`), and `ExceptionSet.statusProcess` turning camera,
 * image-processing and JNI status codes into typed exceptions with formatted messages.
 */
package galaxy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import java.io.File;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Jobs 17, 18 and 19: ByteBuffer files, logging, errors. */
@RunWith(RobolectricTestRunner.class)
public class SupportTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void byteBufferSavesAndLoadsFiles() throws Exception {
		File file = new File(folder.getRoot(), "lut.bin");
		// A gamma lookup table for 0.5 is saved; reloading it must give the same 256 bytes.
		Utility.getGammaLut(0.5).save(file.getPath());
		ByteBuffer loaded = new ByteBuffer(file.getPath());
		assertEquals(256, loaded.getLength());
		assertArrayEquals(Utility.getGammaLut(0.5).getData(), loaded.getData());
		// An empty file loads with length 0, while a missing file throws `InvalidParameter`.
		assertEquals(0, new ByteBuffer(folder.newFile().getPath()).getLength());
		assertThrows(ExceptionSet.InvalidParameter.class, () -> new ByteBuffer(new File(folder.getRoot(), "none").getPath()));
	}

	@Test
	public void logWritesToAndroidLog() {
		// A `LOG_WARN` entry must reach the Android log as one `WARN` item with the given tag and
		// message.
		LogInfo.Log(LogInfo.LogLevel.LOG_WARN, "galaxy-test", "a warning");
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("galaxy-test");
		assertEquals(1, logs.size());
		assertEquals(Log.WARN, logs.get(0).type);
		assertEquals("a warning", logs.get(0).msg);
	}

	@Test
	public void statusProcessThrowsTheMatchingException() throws Exception {
		// A success status returns without throwing.
		ExceptionSet.statusProcess(GxIJNI.GXStatus.GX_STATUS_SUCCESS.getValue(), "C", "f");

		DeviceManager.getInstance();
		// Closing a handle that was never opened leaves the error text that `statusProcess` puts
		// after "C.f: " in the `InvalidHandle` message.
		GxIJNI.GXCloseDevice(0x7fffffffL);
		ExceptionSet.InvalidHandle gx = assertThrows(ExceptionSet.InvalidHandle.class,
				() -> ExceptionSet.statusProcess(GxIJNI.GXStatus.GX_STATUS_INVALID_HANDLE.getValue(), "C", "f"));
		assertTrue(gx.getMessage(), gx.getMessage().startsWith("C.f: GXCloseDevice: invalid or closed device handle"));

		// Image-processing codes are formatted as class.method, then code, category and
		// description in braces; `PARAMETER_OUT_OF_BOUND` gives -102.
		ExceptionSet dx = assertThrows(ExceptionSet.OutOfRange.class,
				() -> ExceptionSet.statusProcess(GxIJNI.DxStatus.PARAMETER_OUT_OF_BOUND.getValue(), "C", "f"));
		assertEquals("C.f: {-102}{Image process error}{The input parameter is out of bounds.}", dx.getMessage());
		ExceptionSet jni = assertThrows(ExceptionSet.BitmapError.class,
				() -> ExceptionSet.statusProcess(GxIJNI.JNIStatus.JNI_STATUS_BITMAP_ERROR.getValue(), "C", "f"));
		assertEquals("C.f: {-100005}{JNI error}{Bitmap operation failed.}", jni.getMessage());
		// The raw code -1004 maps to `RepeatOpened`, and -50 maps to `UnexpectedError`.
		assertThrows(ExceptionSet.RepeatOpened.class, () -> ExceptionSet.statusProcess(-1004, "C", "f"));
		assertThrows(ExceptionSet.UnexpectedError.class, () -> ExceptionSet.statusProcess(-50, "C", "f"));
	}
}
