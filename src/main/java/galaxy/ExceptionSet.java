/*
 * Turns nonzero status codes returned through GxIJNI into typed checked exceptions, with one
 * nested subclass per failure kind. Callers pass a status along with their class and method names
 * to statusProcess, which returns quietly on success. Otherwise it sorts the status into the
 * image-processing span, the JNI span, or everything else. It then builds a "Class.method: "
 * message, from fixed descriptions for the first two groups and from GxIJNI.GXGetLastError for the
 * rest, and hands it to exceptionDeal, which compares the status against each known constant and
 * throws the matching subclass. No state is kept between calls.
 */
package galaxy;

/**
 * Extends Exception rather than RuntimeException, so every subclass is checked and callers of
 * statusProcess must catch or declare ExceptionSet; catching ExceptionSet catches all of the
 * nested kinds.
 */
public class ExceptionSet extends  Exception
{
    /**
     * Package-private, as are the constructors of UnexpectedError, NotFoundTL and NotFoundDevice,
     * so those three can only be created from inside the galaxy package; the remaining nested
     * classes have public constructors.
     */
    ExceptionSet(String errMessage)//constructor
    {
        super(errMessage);
    }

    //Except for image processing
    public static class UnexpectedError extends ExceptionSet
    {
        /**
         * Thrown for GX_STATUS_ERROR, for JNI_STATUS_UNKNOWN_ERROR and for any status
         * exceptionDeal does not recognise, so the message text is the only way to tell these
         * cases apart.
         */
        UnexpectedError(String errMessage)
        {
            super(errMessage);
        }
    }

    public static class NotFoundTL extends ExceptionSet
    {
        /**
         * Raised only for GX_STATUS_NOT_FOUND_TL; no image-processing or JNI code maps to this
         * type.
         */
        NotFoundTL(String errMessage)
        {
            super(errMessage);
        }
    }

    public static class NotFoundDevice extends ExceptionSet
    {
        /**
         * Shared by GX_STATUS_NOT_FOUND_DEVICE and the image-processing NOT_FIND_DEVICE code;
         * messages built through the image-processing branch carry an "{Image process error}"
         * marker that tells them apart.
         */
        NotFoundDevice(String errMessage)
        {
            super(errMessage);
        }
    }

    public static class OffLine extends ExceptionSet
    {
        public OffLine(String errMessage)
        {
            super(errMessage);
        }
    }

    public static class InvalidParameter extends ExceptionSet
    {
        /**
         * Thrown both for GX_STATUS_INVALID_PARAMETER and for the image-processing
         * PARAMETER_INVALID code.
         */
        public InvalidParameter(String errMessage)
        {
            super(errMessage);
        }
    }

    public static class InvalidHandle extends ExceptionSet
    {
        public InvalidHandle(String errMessage)
        {
            super(errMessage);
        }
    }

    public static class InvalidCall extends ExceptionSet
    {
        public InvalidCall(String errMessage)
        {
            super(errMessage);
        }
    }

    public static class InvalidAccess extends ExceptionSet
    {
        public InvalidAccess(String errMessage)
        {
            super(errMessage);
        }
    }

    public static class NeedMoreBuffer extends ExceptionSet
    {
        public NeedMoreBuffer(String errMessage)
        {
            super(errMessage);
        }
    }

    public static class FeatureTypeError extends ExceptionSet
    {
        public FeatureTypeError(String errMessage)
        {
            super(errMessage);
        }
    }

    public static class OutOfRange extends ExceptionSet
    {
        /**
         * Thrown both for GX_STATUS_OUT_OF_RANGE and for the image-processing
         * PARAMETER_OUT_OF_BOUND code.
         */
        public OutOfRange(String errMessage)
        {
            super(errMessage);
        }
    }

    public static class NotImplemented extends ExceptionSet
    {
        public NotImplemented(String errMessage)
        {
            super(errMessage);
        }
    }

    public static class NotInitApi extends ExceptionSet
    {
        public NotInitApi(String errMessage)
        {
            super(errMessage);
        }
    }

    public static class Timeout extends ExceptionSet
    {
        public Timeout(String errMessage)
        {
            super(errMessage);
        }
    }

    public static class RepeatOpened extends ExceptionSet
    {
        public RepeatOpened(String errMessage)
        {
            super(errMessage);
        }
    }

    //Image processing part
    public static class NotSupported extends ExceptionSet
    {

        /**
         * Raised for the image-processing STATUS_NOT_SUPPORTED code; no GX code maps to it.
         */
        public NotSupported(String errMessage) {
            super(errMessage);
        }
    }

    public static class CpuNotSupportAccelerate extends ExceptionSet
    {
        public CpuNotSupportAccelerate(String errMessage) {
            super(errMessage);
        }
    }

    public static class OutOfMemory extends ExceptionSet
    {
        /**
         * Shared by the image-processing NOT_ENOUGH_SYSTEM_MEMORY code and
         * JNI_STATUS_OUT_OF_MEMORY.
         */
        public OutOfMemory(String errMessage) {
            super(errMessage);
        }
    }

    public static class NativeWindowError extends ExceptionSet
    {
        public NativeWindowError(String errMessage)
        {
            super(errMessage);
        }
    }

    public static class PixelFormatNotSupport extends ExceptionSet
    {
        public PixelFormatNotSupport(String errMessage)
        {
            super(errMessage);
        }
    }

    public static class BitmapError extends ExceptionSet
    {
        public BitmapError(String errMessage)
        {
            super(errMessage);
        }
    }

    public static class OnlySupportAndroid extends ExceptionSet
    {
        public OnlySupportAndroid(String errMessage)
        {
            super(errMessage);
        }
    }

    public static class JNIExceptionOccurred extends ExceptionSet
    {
        public JNIExceptionOccurred(String errMessage)
        {
            super(errMessage);
        }
    }

    public static class SaveImageError extends ExceptionSet
    {
        public SaveImageError(String errMessage)
        {
            super(errMessage);
        }
    }

    public static class SaveImageNoPermission extends ExceptionSet
    {
        public SaveImageNoPermission(String errMessage)
        {
            super(errMessage);
        }
    }

    /**
     * Galaxy exception dealing function, always throws the exception matching the status.
     * @param status - returned value of galaxy function
     * @param errMessage - information of error.
     * @throws ExceptionSet
     */
    private static void exceptionDeal(int status, String errMessage) throws ExceptionSet
    {
        // Branches are tested top to bottom and the first constant equal to status wins, so if a
        // GX, DX and JNI constant ever shared a value, the earlier GX branch would decide the
        // exception type. Every path ends in a throw, so the method never returns normally.
        if (status == GxIJNI.GXStatus.GX_STATUS_ERROR.getValue())
        {
            throw new UnexpectedError(errMessage);
        }
        else if (status == GxIJNI.GXStatus.GX_STATUS_NOT_FOUND_TL.getValue())
        {
            throw new NotFoundTL(errMessage);
        }
        else if (status == GxIJNI.GXStatus.GX_STATUS_NOT_FOUND_DEVICE.getValue())
        {
            throw new NotFoundDevice(errMessage);
        }
        else if (status == GxIJNI.GXStatus.GX_STATUS_OFFLINE.getValue())
        {
            throw new OffLine(errMessage);
        }
        else if (status == GxIJNI.GXStatus.GX_STATUS_INVALID_PARAMETER.getValue())
        {
            throw new InvalidParameter(errMessage);
        }
        else if (status == GxIJNI.GXStatus.GX_STATUS_INVALID_HANDLE.getValue())
        {
            throw new InvalidHandle(errMessage);
        }
        else if (status == GxIJNI.GXStatus.GX_STATUS_INVALID_CALL.getValue())
        {
            throw new InvalidCall(errMessage);
        }
        else if (status == GxIJNI.GXStatus.GX_STATUS_INVALID_ACCESS.getValue())
        {
            throw new InvalidAccess(errMessage);
        }
        else if (status == GxIJNI.GXStatus.GX_STATUS_NEED_MORE_BUFFER.getValue())
        {
            throw new NeedMoreBuffer(errMessage);
        }
        else if (status == GxIJNI.GXStatus.GX_STATUS_ERROR_TYPE.getValue())
        {
            throw new FeatureTypeError(errMessage);
        }
        else if (status == GxIJNI.GXStatus.GX_STATUS_OUT_OF_RANGE.getValue())
        {
            throw new OutOfRange(errMessage);
        }
        else if (status == GxIJNI.GXStatus.GX_STATUS_NOT_IMPLEMENTED.getValue())
        {
            throw new NotImplemented(errMessage);
        }
        else if (status == GxIJNI.GXStatus.GX_STATUS_NOT_INIT_API.getValue())
        {
            throw new NotInitApi(errMessage);
        }
        else if (status == GxIJNI.GXStatus.GX_STATUS_TIMEOUT.getValue())
        {
            throw new Timeout(errMessage);
        }
        else if (status == GxIJNI.GXStatus.GX_STATUS_REPEAT_OPENED.getValue())
        {
            throw new RepeatOpened(errMessage);
        }

        //Image processing part
        else if (status == GxIJNI.DxStatus.PARAMETER_INVALID.getValue())
        {
            throw new InvalidParameter(errMessage);//Invalid input parameter
        }
        else if (status == GxIJNI.DxStatus.PARAMETER_OUT_OF_BOUND.getValue())
        {
            throw new OutOfRange(errMessage);//The input parameter is out of bounds
        }
        else if (status == GxIJNI.DxStatus.NOT_ENOUGH_SYSTEM_MEMORY.getValue())
        {
            throw new OutOfMemory(errMessage);//System out of memory
        }
        else if (status == GxIJNI.DxStatus.NOT_FIND_DEVICE.getValue())
        {
            throw new NotFoundDevice(errMessage);//not find device
        }
        else if (status == GxIJNI.DxStatus.STATUS_NOT_SUPPORTED.getValue())
        {
            throw new NotSupported(errMessage);//operation is not supported
        }
        else if (status == GxIJNI.DxStatus.CPU_NOT_SUPPORT_ACCELERATE.getValue())
        {
            throw new CpuNotSupportAccelerate(errMessage);//CPU does not support acceleration
        }

        else if (status == GxIJNI.JNIStatus.JNI_STATUS_UNKNOWN_ERROR.getValue())
        {
            throw new UnexpectedError(errMessage);//Unknown Error in JNI
        }
        else if (status == GxIJNI.JNIStatus.JNI_STATUS_OUT_OF_MEMORY.getValue())
        {
            throw new OutOfMemory(errMessage);//Failed to allocate memory in JNI
        }
        else if (status == GxIJNI.JNIStatus.JNI_STATUS_NATIVE_WINDOW_ERROR.getValue())
        {
            throw new NativeWindowError(errMessage);//Native window method error in JNI
        }
        else if (status == GxIJNI.JNIStatus.JNI_STATUS_PIXEL_FORMAT_NOT_SUPPORT.getValue())
        {
            throw new PixelFormatNotSupport(errMessage);//Current pixel format setting of camera may not supported
        }
        else if (status == GxIJNI.JNIStatus.JNI_STATUS_BITMAP_ERROR.getValue())
        {
            throw new BitmapError(errMessage);//Bitmap operation failed.
        }
        else if (status == GxIJNI.JNIStatus.JNI_STATUS_ONLY_SUPPORT_ANDROID.getValue())
        {
            throw new OnlySupportAndroid(errMessage);//This method only supported on android devices
        }
        else if (status == GxIJNI.JNIStatus.JNI_STATUS_JNI_EXCEPTION_OCCURRED.getValue())
        {
            throw new JNIExceptionOccurred(errMessage);//Unexpected exception happened in JNI method
        }
        else if (status == GxIJNI.JNIStatus.JNI_STATUS_SAVE_IMAGE_FAILED.getValue())
        {
            throw new SaveImageError(errMessage);//Save Raw image failed.
        }
        else if (status == GxIJNI.JNIStatus.JNI_STATUS_SAVE_IMAGE_NO_PERMISSION.getValue())
        {
            //Save Raw image path is not writable, Please check write permission of external storage
            throw new SaveImageNoPermission(errMessage);
        }
        else
        {
            // Catches any status equal to none of the constants above; statusProcess screens out
            // the success value before calling, so through it this method only sees failure codes.
            throw new UnexpectedError(errMessage);//Unexpected error.
        }
    }

    /**
     * Add error information of image process to original message.
     * Used by statusProcess().
     * @param status - returned value of galaxy function
     * @param errMessage - original information of error.
     * @return the message with the image process error description appended
     */
    static String __getDXErrorMessage(int status, String errMessage)
    {
        // Appends exactly one brace-wrapped description to errMessage and returns the new string;
        // Java concatenation turns a null errMessage into the text "null" rather than throwing.
        // Any status other than the six DX constants gets "{Unexpected error.}".
        if (status == GxIJNI.DxStatus.PARAMETER_INVALID.getValue())
        {
            errMessage += "{Invalid input parameter.}";
        }
        else if (status == GxIJNI.DxStatus.PARAMETER_OUT_OF_BOUND.getValue())
        {
            errMessage += "{The input parameter is out of bounds.}";
        }
        else if (status == GxIJNI.DxStatus.NOT_ENOUGH_SYSTEM_MEMORY.getValue())
        {
            errMessage += "{System out of memory.}";
        }
        else if (status == GxIJNI.DxStatus.NOT_FIND_DEVICE.getValue())
        {
            errMessage += "{not find device.}";
        }
        else if (status == GxIJNI.DxStatus.STATUS_NOT_SUPPORTED.getValue())
        {
            errMessage += "{operation is not supported.}";
        }
        else if (status == GxIJNI.DxStatus.CPU_NOT_SUPPORT_ACCELERATE.getValue())
        {
            errMessage += "{CPU does not support acceleration.}";
        }
        else
        {
            errMessage += "{Unexpected error.}";
        }
        return errMessage;
    }

    /**
     * Add error information of JNI part to original message.
     * Used by statusProcess().
     * @param status - returned value of galaxy function
     * @param errMessage - original information of error.
     * @return the message with the JNI error description appended
     */
    static String __getJNIErrorMessage(int status, String errMessage)
    {
        // Same pattern as __getDXErrorMessage, but over the nine JNI constants; anything else,
        // including a DX or GX status, gets "{Unexpected error.}".
        if (status == GxIJNI.JNIStatus.JNI_STATUS_UNKNOWN_ERROR.getValue())
        {
            errMessage += "{Unknown Error in JNI.}";
        }
        else if (status == GxIJNI.JNIStatus.JNI_STATUS_OUT_OF_MEMORY.getValue())
        {
            errMessage += "{Failed to allocate memory in JNI, system out of memory.}";
        }
        else if (status == GxIJNI.JNIStatus.JNI_STATUS_NATIVE_WINDOW_ERROR.getValue())
        {
            errMessage += "{Native window method error in JNI, may caused by surface.}";
        }
        else if (status == GxIJNI.JNIStatus.JNI_STATUS_PIXEL_FORMAT_NOT_SUPPORT.getValue())
        {
            errMessage += "{Current pixel format setting of camera may not supported.}";
        }
        else if (status == GxIJNI.JNIStatus.JNI_STATUS_BITMAP_ERROR.getValue())
        {
            errMessage += "{Bitmap operation failed.}";
        }
        else if (status == GxIJNI.JNIStatus.JNI_STATUS_ONLY_SUPPORT_ANDROID.getValue())
        {
            errMessage += "{This method only supported on android devices.}";
        }
        else if (status == GxIJNI.JNIStatus.JNI_STATUS_JNI_EXCEPTION_OCCURRED.getValue())
        {
            errMessage += "{Unexpected exception happened in JNI method.}";
        }
        else if (status == GxIJNI.JNIStatus.JNI_STATUS_SAVE_IMAGE_FAILED.getValue())
        {
            errMessage += "{Save Raw image failed.}";
        }
        else if (status == GxIJNI.JNIStatus.JNI_STATUS_SAVE_IMAGE_NO_PERMISSION.getValue())
        {
            errMessage += "{Save Raw image path is not writable, Please check write permission of external storage.}";
        }
        else
        {
            errMessage += "{Unexpected error.}";
        }
        return errMessage;
    }

    /**
     * Build the error message (from the status or GxIJNI.GXGetLastError()) and throw the matching exception.
     * @param status - returned value of galaxy function
     * @param className - class's name which has call galaxy's function.
     * @param functionName - function's name which has call galaxy's function.
     * @throws ExceptionSet
     */
    public static void statusProcess(int status, String className, String functionName) throws ExceptionSet
    {
        // Success returns without doing anything; every other status ends in an exception thrown
        // from exceptionDeal.
        if (status != GxIJNI.GXStatus.GX_STATUS_SUCCESS.getValue())
        {
            // Treats the image-processing codes as one contiguous span bounded by
            // PARAMETER_INVALID at the top and CPU_NOT_SUPPORT_ACCELERATE at the bottom, so a DX
            // status is recognised here only if it lies between those two values. Example: with
            // className "Cam", functionName "open" and a status in this span equal to
            // STATUS_NOT_SUPPORTED, the message becomes "Cam.open: {<status>}{Image process
            // error}{operation is not supported.}" and NotSupported is thrown.
            if (status <= GxIJNI.DxStatus.PARAMETER_INVALID.getValue() && status >= GxIJNI.DxStatus.CPU_NOT_SUPPORT_ACCELERATE.getValue())
            {
                // Embeds the numeric status in braces so the raw code survives in the message even
                // when the description falls back to "{Unexpected error.}".
                String errInfo =  "{" + status + "}" +"{Image process error}";
                String errMessage = className + "." + functionName + ": " + errInfo;
                String dxErrMessage = ExceptionSet.__getDXErrorMessage(status, errMessage);
                // exceptionDeal receives the same status, so the exception type and the appended
                // description are picked by parallel comparisons over the same DX constants.
                exceptionDeal(status, dxErrMessage);
            }
            else if (status <= GxIJNI.JNIStatus.JNI_STATUS_UNKNOWN_ERROR.getValue() && status >= GxIJNI.JNIStatus.JNI_STATUS_SAVE_IMAGE_NO_PERMISSION.getValue())
            {
                // JNI codes form their own span from JNI_STATUS_UNKNOWN_ERROR down to
                // JNI_STATUS_SAVE_IMAGE_NO_PERMISSION; the DX span is tested first, so a value
                // inside both spans would be reported as an image-processing error.
                String errInfo =  "{" + status + "}" +"{JNI error}";
                String errMessage = className + "." + functionName + ": " + errInfo;
                String JNIErrMessage = ExceptionSet.__getJNIErrorMessage(status, errMessage);
                exceptionDeal(status, JNIErrMessage);
            }
            else
            {
                // Statuses outside both spans take their text from the library's last-error buffer
                // instead of a fixed table; the buffer's length is passed as the capacity
                // argument.
                byte[] errInfo = new byte[1024];
                // If the call leaves the buffer untouched, it stays zero-filled from allocation
                // and the message ends right after "Class.method: ".
                GxIJNI.GXGetLastError(errInfo, errInfo.length);
                // new String decodes with the platform default charset, and trim then strips the
                // trailing NUL characters, since String.trim removes every leading and trailing
                // char at or below the space character. Example: the text "timeout" followed by
                // 1017 zero bytes becomes "Cam.open: timeout".
                String errMessage = className + "." + functionName + ": " + new String(errInfo).trim();
                // exceptionDeal picks the exception type from status alone; the fetched text only
                // feeds the message.
                exceptionDeal(status, errMessage);
            }
        }
    }
}
