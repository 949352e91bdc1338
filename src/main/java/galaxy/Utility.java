/*
 * Builds 8-bit lookup tables for gamma and contrast through native GxIJNI calls, and trims
 * zero-terminated byte strings. Each table is fetched in two calls: the first, with a null buffer
 * and true, reports the length in lutLen[0]; the buffer is sized to that length; the second call
 * fills it.
 */
package galaxy;

public class Utility {

    /**
     * Accepted gamma range, inclusive at both ends; values outside throw OutOfRange before any
     * native call.
     */
    private static final double GAMMA_MIN = 0.1;
    private static final double GAMMA_MAX = 10.0;
    private static final long CONTRAST_MIN = -50;
    private static final long CONTRAST_MAX = 100;

    /**
     * 根据gamma值获取lut表
     */
    public static ByteBuffer getGammaLut(final double gamma) throws ExceptionSet {
        if (gamma < GAMMA_MIN || gamma > GAMMA_MAX) {
            final String errInfo = "Utility.getGammaLut gamma out of bounds, range:[" + GAMMA_MIN + ", " + GAMMA_MAX + "]";
            throw new ExceptionSet.OutOfRange(errInfo);
        }

        int status;
        int[] lutLen = new int[1];
        byte[] lutBuffer;

        status = GxIJNI.DxGetGammaLut(gamma, null, lutLen, true);
        ExceptionSet.statusProcess(status, "Utility", "getGammaLut");
        lutBuffer = new byte[lutLen[0]];

        status = GxIJNI.DxGetGammaLut(gamma, lutBuffer, lutLen, false);
        ExceptionSet.statusProcess(status,"Utility","getGammaLut");
        return new ByteBuffer(lutBuffer);
    }

    /**
     * 根据contrast值获取对比度Lut表
     */
    public static ByteBuffer getContrastLut(final long contrast) throws ExceptionSet {
        if (contrast < CONTRAST_MIN || contrast > CONTRAST_MAX) {
            final String errInfo = "Utility.getContrastLut: contrast out of bounds, range:[" + CONTRAST_MIN + ", " + CONTRAST_MAX + "]";
            throw new ExceptionSet.OutOfRange(errInfo);
        }

        int status;
        int[] lutLen = new int[1];
        byte[] lutBuffer;

        // The range check above keeps the long within int, so the cast loses nothing.
        status = GxIJNI.DxGetContrastLut((int) contrast,  null, lutLen, true);
        ExceptionSet.statusProcess(status, "Utility","getContrastLut");
        lutBuffer = new byte[lutLen[0]];

        status = GxIJNI.DxGetContrastLut((int) contrast, lutBuffer, lutLen, false);
        ExceptionSet.statusProcess(status, "Utility", "getContrastLut");
        return new ByteBuffer(lutBuffer);
    }

    // 截取第一个0字节之前的内容作为字符串
    static String trimEnd(final byte[] bytes) {
        // index counts bytes up to the first zero; with no zero it reaches bytes.length, and an
        // empty array gives an empty string. For {1, 2, 0, 3} it stops at 2.
        int index = 0;
        for (byte b : bytes) {
            if (0 == b) {
                break;
            } else {
                index++;
            }
        }
        // Only the bytes before the zero are decoded, with the platform default charset, so a
        // multi-byte character counts once.
        return new String(bytes, 0, index);
    }

}
