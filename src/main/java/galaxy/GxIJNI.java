package galaxy;

/**
 * Every native here is static. All of them return an int status except GXGetLibVersion and
 * GXGetJNIVersion, which return nothing, and GXGetBitmap, which returns an Object. Zero means
 * success in all three status enums below, and their negative codes do not overlap, so a returned
 * int matches a constant in at most one of GXStatus, JNIStatus or DxStatus.
 */
public class GxIJNI 
{
	static
    {
        // Runs once, when the class is first initialized and before any native method here can be
        // called. If the library cannot be found or loaded, initialization fails with
        // UnsatisfiedLinkError, and every later use of this class fails too.
        System.loadLibrary("gxijni"); 
    } 	
	static final int BUFFER_NUM_MIN = 1;
	static final int TIMEOUT_DEFAULT = 200;
	static final int JNI_LIB_VERSION_LEN = 64;
	static final int GXIAPI_LIB_VERSION_LEN = 64;
	static final int DEVICE_INDEX_NUM_MIN = 1;
	/**
	 * These sizes set the lengths of the byte arrays in DeviceIPInfo and DeviceBaseInfo. Changing
	 * one changes the buffer length offered to native code.
	 */
	static final int GX_INFO_LENGTH_8_BYTE = 8;
	static final int GX_INFO_LENGTH_32_BYTE = 32;
	static final int GX_INFO_LENGTH_64_BYTE = 64;
	static final int GX_INFO_LENGTH_128_BYTE = 128;
	
	//gxi library version
	static native void GXGetLibVersion(byte[] pVersion,int pVersionLen);
	
	//galaxy jni version.
	static native void GXGetJNIVersion(byte[] pVersion,int pVersionLen);
	
	//gxi init library
	static native int  GXInitLib();

	//gxi uninit library
	static native int  GXCloseLib();
	
	//galaxy get error feature description.
	static native int  GXGetLastError(byte[] pErrorInfo,int pErrorInfoLen);
	
	//galaxy get feature name
	static native int  GXGetFeatureName(long hDevice, int nFeatureID, byte[] pName, int pNameLen);
	
	//Updates the enumerated device list in the library
	static native int  GXUpdateDeviceList(int[] pDeviceNum,int nTimeout);
	
	//Updates the enumerated device list in the library, used in android9.0+
	static native int  GXUpdateDeviceListNoRoot(int[] pDeviceNum, int nTimeout, UsbDeviceParam[] usbDeviceParams, int nUsbDeviceNum);
	
	//Updates the enumerated device list in the library
	static native int  GXUpdateAllDeviceList(int[] pDeviceNum,int nTimeout);

	//Updates the enumerated device list in the library, used in android9.0+
	static native int  GXUpdateAllDeviceListNoRoot(int[] pDeviceNum, int nTimeout, UsbDeviceParam[] usbDeviceParams, int nUsbDeviceNum);

	//Get all device base info
	static native int  GXGetAllDeviceBaseInfo(int nDeviceNum, DeviceBaseInfo[] pDeviceBaseInfo);
	
	//Get current device IP information.
	static native int  GXGetDeviceIPInfo(int nIndex, DeviceIPInfo pDeviceIPInfo);
	
	//Open the device indicated by the index.
	static native int  GXOpenDeviceByIndex(int nIndex, long[] hDevice);
	
	//Open the device indicated by the open parameter.
	static native int  GXOpenDevice(OpenParam pOpenParam, int nContentSize, long[] hDevice);
	
	//Open the device indicated by the open parameter.used in android9.0+
	static native int  GXOpenDeviceByUsbDeviceParam(OpenParam pOpenParam, UsbDeviceParam pUsbDeviceParam, int nContentSize, long[] hDevice);
	
	//Close device
	static native int  GXCloseDevice(long hDevice);
	
	//Access operation
	//Determines whether a feature is implemented
	static native int GXIsImplemented(long hDevice,int nFeatureID, boolean[] pbIsImplemented);
	
	//Determines whether a read or read/write feature is available.
	static native int GXIsReadable(long hDevice,int nFeatureID, boolean[] pbIsReadable);
	
	//Determines whether a write or read/write feature is available.
	static native int GXIsWritable(long hDevice,int nFeatureID, boolean[] pbIsWritable);
	
	//Sets the value of an integer feature from a Remote Device
	static native int GXSetInt(long hDevice,int nFeatureID, long pnValue);
	
	//Gets the value of an integer feature from a Remote Device
	static native int GXGetInt(long hDevice,int nFeatureID, long[] pnValue);
	
	//Gets the range of accepted values for an integer feature from a Remote Device.
	static native int GXGetIntRange(long hDevice,int nFeatureID, IntRange pIntRange);
	
	//Sets the value of a float feature from a Remote Device.
	static native int GXSetFloat(long hDevice,int nFeatureID, double dValue);
	
	//Gets the value of a float feature from a Remote Device.
	static native int GXGetFloat(long hDevice,int nFeatureID, double[] pdValue);
	
	//Gets the range of accepted values for a float feature from a Remote Device.
	static native int GXGetFloatRange(long hDevice,int nFeatureID, FloatRange pFloatRange);
	
	//Changes the value of an enumeration feature from a Remote Device.
	static native int GXSetEnum(long hDevice,int nFeatureID, long nValue);
	
	//Gets the value of an enumeration feature from a Remote Device.
	static native int GXGetEnum(long hDevice,int nFeatureID, long[] pnValue);
	
	//gets the number of accepted values available for an enumeration feature from a Remote Device.
	static native int GXGetEnumEntryNum(long hDevice,int nFeatureID, int[] pnEnumEntryNum);
	
	//gets an array of all accepted values for an enumeration feature from a Remote Device.
	static native int GXGetEnumDescription(long hDevice,int nFeatureID, EnumDescription[] pEnumDescription, int nBufferSize);
	
	//gets the value of a boolean feature from a Remote Device.
	static native int GXGetBool(long hDevice,int nFeatureID, boolean[] pValue);
	
	//changes the value of a boolean feature from a Remote Device.
	static native int GXSetBool(long hDevice,int nFeatureID, boolean bValue);
	
	//gets the maximum allowed length of a string feature from a Remote Device, including the NULL termination character.
	static native int GXGetStringMaxLength(long hDevice,int nFeatureID, long[] pMaxLength);
	
	//Gets the length of a string feature from a Remote Device, including the NULL termination character.
	static native int GXGetStringLength(long hDevice,int nFeatureID, long[] pLength);
	
	//Gets the value of a string feature from a Remote Device.
	static native int GXGetString(long hDevice,int nFeatureID, byte[] pBuffer, int nSize);
	
	//Sets the value of a string feature from a Remote Device.
	static native int GXSetString(long hDevice,int nFeatureID, byte[] pBuffer, int nSize);
	
	//gets the length of a buffer feature from a Remote Device.
	static native int GXGetBufferLength(long hDevice,int nFeatureID, long[] pSize);
	
	//gets the value of a buffer feature from a Remote Device.
	static native int GXGetBuffer(long hDevice,int nFeatureID, byte[] pBuffer, int nSize);
	
	//sets the value of a buffer feature from a Remote Device.
	static native int GXSetBuffer(long hDevice,int nFeatureID, byte[] pBuffer, int nSize);
	
	//sends a command to a Remote Device.
	static native int GXSendCommand(long hDevice,int nFeatureID);
	
	//reads from a remote port.
	static native int GXReadRemoteDevicePort(long hDevice,long ullAddress, byte[] pBuffer, int[] pSize);
	
	//writes from a remote port.
	static native int GXWriteRemoteDevicePort(long hDevice,long ullAddress, byte[] pBuffer, int[] pSize);
	
	//Send start acquisition command to the device.
	static native int GXStreamOn(long hDevice);
	
	//Send stop acquisition command to the device.
	static native int GXStreamOff(long hDevice);
	
	//sets the number of the buffers for a data stream.
	static native int GXSetAcquisitionBufferNumber(long hDevice,long nBufferNum);
	
	//gets the number of the buffers for a data stream.
	static native int GXGetAcquisitionBufferNumber(long hDevice,long[] pnBufferNum);
	
	//flush all.
	static native int GXFlushQueue(long hDevice);
	
	//export user set config file.
	static native int GXExportConfigFile(long hDevice,byte[] strFile, int nFileNameSize);
	
	//import to user set config file.
	static native int GXImportConfigFile(long hDevice,byte[] strFile, int nFileNameSize, boolean bVerify);

	//DxRaw8toRGB24.
	static native int DxRaw8toRGB24(byte[] pImageBuffer, byte[] pRGB24, int nWidth, int nHeight, int nConvertType, int nBayerType, boolean bIsFlip);

	//RGB24ToARGB32.
	static native int RGB24ToARGB32(byte[] pRGB24, Object pBitmap, int nWidth, int nHeight, byte nAlpha);

	//DxRaw8toARGB32.
	static native int DxRaw8toARGB32(byte[] pImageBuffer, Object pBitmap, int nWidth, int nHeight, int nStride, int nConvertType, int nBayerType, boolean bIsFlip, byte nAlpha);

	//DxRaw16toRaw8.
	static native int DxRaw16toRaw8(byte[] pImageBuffer16, byte[] pImageBuffer8, int nWidth, int nHeight, int nValidBits);

	//DxGetContrastLut.
	static native int DxGetContrastLut(int nFactor, byte[] pContrastLut, int[] nContrastLutLength, boolean isColor);

	//DxGetGammaLut.
	static native int DxGetGammaLut(double dGamma, byte[] pGammaLut, int[] nGammaLutLength, boolean isColor);

	//DxImageImprovment.
	static native int DxImageImprovment(byte[] pImageBuffer, int nWidth, int nHeight, long nColorCorrectionParam, byte[] pContrastLut,int nContrastLutLength, byte[] pGammaLut, int nGammaLutLength);

	//DxARGBImageImprovment.
	static native int DxARGBImageImprovment(Object pBitmap, int nWidth, int nHeight, long nColorCorrectionParam, byte[] pContrastLut, int nContrastLutLength, byte[] pGammaLut, int nGammaLutLength);

	//DxImageMirror.
	static native int DxImageMirror(byte[] pImageBufferIn, byte[] pImageBufferOut, int nWidth, int nHeight, int nImageMirrorType);

	//get raw image
	static native int GXGetImage(long hDevice, byte[] pRawImageBuffer, RawImageInfo pRawImageInfo, int nTimeout);
	
	//Capture an image, process it and draw it on the given surface
	static native int GXCaptureBySurface(long hDevice, Object surface, FrameInfo frameInfo, int timeout, boolean saveImage, byte[] path, int pathLength, int validBit,int bayerConvertType, boolean flip, 
			boolean mirror, int mirrorMode, long colorCorrectionParam, byte[] contrastLut, int contrastLutLength, byte[] gammaLut, int gammaLutLength, byte alpha);
	
	//get bitmap image
	static native Object GXGetBitmap(long hDevice, int[] status, FrameInfo frameInfo, int timeout, int validBit, int bayerConvertType,
			boolean flip, boolean mirror, int mirrorMode, long colorCorrectionParam, byte[] contrastLut, int contrastLutLength,
			byte[] gammaLut, int gammaLutLength, byte alpha);

	//typedef enum GXStatusList sym:galaxy::IGXFactory
	enum  GXStatus 
	{
		//Success
		GX_STATUS_SUCCESS(0),
		//Common Error
		GX_STATUS_ERROR(-1),
		//No TL Library found
		GX_STATUS_NOT_FOUND_TL(-2),
		//No device found
		GX_STATUS_NOT_FOUND_DEVICE(-3),
		//The device offline
		GX_STATUS_OFFLINE(-4),
		//Invalid input parameter
		GX_STATUS_INVALID_PARAMETER(-5),
		//Invalid handle
		GX_STATUS_INVALID_HANDLE(-6),
		//Invalid call
		GX_STATUS_INVALID_CALL(-7),
		//Invalid access permission
		GX_STATUS_INVALID_ACCESS(-8),
		//Need more buffer
		GX_STATUS_NEED_MORE_BUFFER(-9),
		//Checked error
		GX_STATUS_ERROR_TYPE(-10),
		//The parameter out of range
		GX_STATUS_OUT_OF_RANGE(-11),
		//Not implemented
		GX_STATUS_NOT_IMPLEMENTED(-12),
		//GxIAPI not initialize
		GX_STATUS_NOT_INIT_API(-13),
		//Time out
		GX_STATUS_TIMEOUT(-14),
		//device repeat open
		GX_STATUS_REPEAT_OPENED(-1004);

		/**
		 * Holds the raw int code of this status.
		 */
		private final int m_status;

		GXStatus(int status) 
		{
			this.m_status = status;
		}

		/**
		 * Compare a native result with getValue(), not with ordinal(). GX_STATUS_REPEAT_OPENED has
		 * ordinal 15 but code -1004, and codes jump from -14 straight to -1004.
		 */
		public int getValue()
		{
			return this.m_status;
		}
	}
	
	/**
	 * JNIStatus codes run from -100001 to -100009, far below the GXStatus and DxStatus codes, so a
	 * value in this range matches only a JNIStatus constant. Only JNI_STATUS_SUCCESS shares its 0
	 * with the other enums.
	 */
	enum JNIStatus
	{
		JNI_STATUS_SUCCESS(0),
		//Unknown error
		JNI_STATUS_UNKNOWN_ERROR(-100001),
		//out of memory
		JNI_STATUS_OUT_OF_MEMORY(-100002),
		//invaild native window
		JNI_STATUS_NATIVE_WINDOW_ERROR(-100003),
		//pixel format not support;
		JNI_STATUS_PIXEL_FORMAT_NOT_SUPPORT(-100004),
		//argb bitmap error;
		JNI_STATUS_BITMAP_ERROR(-100005),
		//only support android;
		JNI_STATUS_ONLY_SUPPORT_ANDROID(-100006),
		//jni exception occurred;
		JNI_STATUS_JNI_EXCEPTION_OCCURRED(-100007),
		//save image failed;
		JNI_STATUS_SAVE_IMAGE_FAILED(-100008),
		//save image failed, no permission;
		JNI_STATUS_SAVE_IMAGE_NO_PERMISSION(-100009);

		private final int m_status;

		JNIStatus(int status)
		{
			this.m_status = status;
		}

		/**
		 * Returns the raw code; the ordinal is not the code.
		 */
		public int getValue()
		{
			return this.m_status;
		}
	}
	
	//update device list type
	enum UpdateDeviceListType 
	{
		/**
		 * UPDATE_NULL is also the fallback result of valueOf(int) below, so it must stay declared.
		 */
		UPDATE_NULL(0),
		UPDATE_LOCAL(1),
		UPDATE_ALL(2);
		
        private int _value;
        
		UpdateDeviceListType(int value) 
        {
            this._value = value;
        }

        public int getValue() 
        {
            return this._value;
        }

        /**
         * This overloads the compiler-generated valueOf(String) and takes the numeric code instead
         * of the constant name. An unknown code yields UPDATE_NULL, never null or an exception, so
         * a caller cannot tell an unknown code from a real 0. values() returns a fresh copy of the
         * constant array on each call, so every lookup allocates.
         */
        public static UpdateDeviceListType valueOf(int value) {        
            for (UpdateDeviceListType e : values())
                if (e.getValue() == value)
                    return e;
            return UPDATE_NULL;
        }
	};
		
    /**
     * Any native access to fields of these holder classes goes through JNI lookups by field name
     * and type signature. Renaming or retyping a field here therefore fails at run time, not at
     * compile time. path starts as null and fd and pathLen start at 0 until the caller sets them.
     */
    static class UsbDeviceParam	
    {
        public int fd;
        public byte[] path;
        public int pathLen;
    };
	
	//struct GX_IP_INFO
	static class DeviceIPInfo	
	{
		/**
		 * The arrays are allocated here so a native call can fill them in place, and their lengths
		 * are fixed. deviceID is 68 bytes (64 + 4), the eight address fields are 32 bytes each,
		 * and nicDescription is 132 bytes (128 + 4).
		 */
		byte[] deviceID = new byte[GX_INFO_LENGTH_64_BYTE + 4];///<The ID information of the device. This ID is a unique identifier of the connected device.
		byte[] mac = new byte[GX_INFO_LENGTH_32_BYTE];///<MAC address.
		byte[] ip = new byte[GX_INFO_LENGTH_32_BYTE];///<IP address.
		byte[] subnetMask = new byte[GX_INFO_LENGTH_32_BYTE];///<Subnet Mask.
		byte[] gateway = new byte[GX_INFO_LENGTH_32_BYTE];///<Default gateway.
		byte[] nicMac = new byte[GX_INFO_LENGTH_32_BYTE];///< MAC address of the network card connected to the device.
		byte[] nicIP = new byte[GX_INFO_LENGTH_32_BYTE];///<IP address of the network card connected to the device.
		byte[] nicSubnetMask = new byte[GX_INFO_LENGTH_32_BYTE];///<Subnet Mask of the network card connected to the device.
		byte[] nicGateway = new byte[GX_INFO_LENGTH_32_BYTE];///<Default gateway of the network card connected to the device.
		byte[] nicDescription = new byte[GX_INFO_LENGTH_128_BYTE + 4];///<Network card description
	};
	
	//device base info
	static class DeviceBaseInfo
	{
		/**
		 * Each buffer is allocated up front with a fixed length. vendorName, modelName and sn are
		 * 32 bytes, displayName is 132 (128 + 4), and deviceID and userID are 68 (64 + 4).
		 */
		byte[] vendorName = new byte[GX_INFO_LENGTH_32_BYTE];
		byte[] modelName = new byte[GX_INFO_LENGTH_32_BYTE];
		byte[] sn = new byte[GX_INFO_LENGTH_32_BYTE];
		byte[] displayName = new byte[GX_INFO_LENGTH_128_BYTE + 4];
		byte[] deviceID = new byte[GX_INFO_LENGTH_64_BYTE + 4];///<The ID information of the device. This ID is a unique identifier of the connected device, for USB3.0 is SN, for GEV is MAC.
		byte[] userID = new byte[GX_INFO_LENGTH_64_BYTE + 4];///<Note : for USB3.0 is USB port.
		/**
		 * Both fields start at their UNKNOWN value, so an entry that no call fills reads as
		 * UNKNOWN.
		 */
		int accessStatus = EnumDefineSet.AccessStatus.UNKNOWN.getValue();
		int deviceClass = EnumDefineSet.DeviceClass.UNKNOWN.getValue();
	};

	//typedef struct GXRawImageInfo
	static class RawImageInfo
	{	
		//status of this frame image
		int status;
		//image width
		int width;
		//image height
		int height;
		//image pixel format
		int pixelFormat;
		//image buffer size
		int imageSize;
		//image frames number
		long frameID;
		//frame image time-stamp
		long timestamp;
		//image buffer ID
		long bufferID;
		//horizontal offset
		int offsetX;
		//vertical offset
		int offsetY;
	};	
	
	//frame info in jni java.
	public static class FrameInfo
	{	
		//status of this frame image
		int status;
		//image width
		int width;
		//image height
		int height;
		//image frames number
		long frameID;
		//frame image time-stamp
		long timestamp;
		//horizontal offset
		int offsetX;
		//vertical offset
		int offsetY;

		/**
		 * The fields are package-private, so code outside the galaxy package can only read a
		 * FrameInfo through these getters and cannot change it.
		 */
		public int getStatus() {
			return status;
		}

		public int getWidth() {
			return width;
		}

		public int getHeight() {
			return height;
		}

		public long getFrameID() {
			return frameID;
		}

		public long getTimestamp() {
			return timestamp;
		}

		public int getOffsetX() {
			return offsetX;
		}

		public int getOffsetY() {
			return offsetY;
		}
	};

	//typedef struct gxi_device_handle
	static class DeviceHandle
	{
		long realHandle;

		/**
		 * The handle value is copied in at construction. Later changes to the long or array it
		 * came from do not affect realHandle.
		 */
		DeviceHandle(long handle) {realHandle = handle;}
	};
	
	
	//typedef struct GXOpenParam
	static class OpenParam
	{
		//string buffer: the open parameter string.
		byte[] content;
		//open mode
		int openMode;
		//access mode
		int accessMode;
	};
	
	//typedef struct GXIntRange
	static class IntRange
	{						
		//Minimum value.
		long min;
		//Maximum value. 
		long max;
		//Minimum increment,feature value must be an integer multiple of this increment.
		long inc;
	};
	//typedef struct GXFloatRange
	static class FloatRange				
	{
		//Minimum value.
		double min;
		//Maximum value.
		double max;
		//Minimum increment. If inc is 0, it means that the feature value can take any value, otherwise the feature value must be an integer multiple of this increment.
		double inc;
		//Unit,such as "kHz","dB", etc..
		byte[] unit = new byte[GX_INFO_LENGTH_8_BYTE];
		//If this value is true, it means that field "inc" is valid, otherwise it is invalid.
		boolean incIsValid;
	};

	//typedef struct GXEnumDescription
	static class EnumDescription			
	{
		//The value of enumeration.
		long value;
		//The symbolic of enumeration.
		byte[] symbolic = new byte[GX_INFO_LENGTH_64_BYTE];
	};
	
	/**
	 * param to process frame image.
	 */
	public static class ProcessParam
	{
		//color correction parameter.
		private long colorCorrectionParam = 0;

		//contrast lut
		private ByteBuffer contrastLut = new ByteBuffer();
		//gamma lut
		private ByteBuffer gammaLut = new ByteBuffer();
		//flip 
		private boolean flip = false;
		//mirror 
		private boolean mirror = false;
		//valid bit
		private EnumDefineSet.ValidBit validBit = EnumDefineSet.ValidBit.BIT0_7;
		//demosaic method
		private EnumDefineSet.BayerConvertType bayerConvertType = EnumDefineSet.BayerConvertType.NEIGHBOUR;
		//mirror mode
		private EnumDefineSet.ImageMirrorMode imageMirrorMode = EnumDefineSet.ImageMirrorMode.HORIZONTAL_MIRROR;

		//alpha
		private byte alpha = (byte) 0xff;
		
		/**
		 * set color correction param
		 * value from 0 to 0xffffff.
		 * high 8 bits is for R.
		 * middle 8 bits is for G.
		 * low 8 bits is for B.
		 * @param value color correction param
		 */
		public void setColorCorrectionParam(long value)
		{
			// The value is stored as given, with no range check. Following the layout described
			// above, 0x804020 gives R = 0x80, G = 0x40 and B = 0x20.
			this.colorCorrectionParam = value;
		}

		/**
		 * set contrast lut buffer.
		 * @param byteBuffer contrast lut buffer
		 */
		public void setContrastLut(ByteBuffer byteBuffer) 
		{
			// Null is replaced with a new empty ByteBuffer, so getContrastLut never returns null.
			// A non-null buffer is kept by reference, not copied, so later changes the caller
			// makes to it are seen here.
			if(byteBuffer == null)
			{
				this.contrastLut = new ByteBuffer();
			}
			else
			{
				this.contrastLut = byteBuffer;
			}
		}

		/**
		 * set gamma lut buffer.
		 * @param byteBuffer gamma buffer
		 */
		public void setGammaLut(ByteBuffer byteBuffer)
		{
			// Null is replaced with a new empty ByteBuffer, so getGammaLut never returns null. A
			// non-null buffer is kept by reference, so later changes by the caller are seen here.
			if(byteBuffer == null)
			{
				this.gammaLut = new ByteBuffer();
			}
			else
			{
				this.gammaLut = byteBuffer;
			}
		}

		/**
		 * set flip enable.
		 */
		public void setFlip(boolean flip)
		{
			this.flip = flip;
		}

		/**
		 * set mirror enable.
		 */
		public void setMirror(boolean mirror) 
		{
			this.mirror = mirror;
		}

		/**
		 * set valid bit
		 * @param validBit valid bit
		 */
		public void setValidBit(EnumDefineSet.ValidBit validBit)
		{
			// Null falls back to BIT0_7, the same value the field starts with. Keep this default
			// and the field initializer in step.
			if(validBit == null)
			{
				this.validBit = EnumDefineSet.ValidBit.BIT0_7;
			}
			else
			{
				this.validBit = validBit;
			}
		}

		/**
		 * set demosaic method
		 * @param convertType bayer convert type
		 */
		public void setBayerConvertType(EnumDefineSet.BayerConvertType convertType) 
		{
			// Null falls back to NEIGHBOUR, matching the field initializer. Keep the two in step.
			if(convertType == null)
			{
				this.bayerConvertType = EnumDefineSet.BayerConvertType.NEIGHBOUR;
			}
			else
			{
				this.bayerConvertType = convertType;
			}
		}
		
		/**
		 * set mirror mode
		 * @param mirrorMode mirror mode
		 */
		public void setMirrorMode(EnumDefineSet.ImageMirrorMode mirrorMode)
		{
			// Null falls back to HORIZONTAL_MIRROR, matching the field initializer. Keep the two
			// in step.
			if(mirrorMode == null)
			{
				this.imageMirrorMode = EnumDefineSet.ImageMirrorMode.HORIZONTAL_MIRROR;
			}
			else
			{
				this.imageMirrorMode = mirrorMode;
			}
		}

		/**
		 * set alpha
		 * @param alphaIn alpha
		 */
		public void setAlpha(byte alphaIn) 
		{
			// Java bytes are signed, so the default 0xff reads back as -1. Mask with 0xff to get
			// the 0..255 value, e.g. (getAlpha() & 0xff) == 255 for the default.
			this.alpha = alphaIn;
		}

		/**
		 * return color correction param
		 * @return color correction param
		 */
		public long getColorCorrectionParam() 
		{
			return colorCorrectionParam;
		}

		/**
		 * get contrast lut
		 * @return contrast lut
		 */
		public ByteBuffer getContrastLut() 
		{
			// Never null, because the setter replaces null with an empty buffer. The returned
			// object is the stored one, so changes to it affect this ProcessParam.
			return contrastLut;
		}
		
		/**
		 * get gamma lut.
		 * @return gamma lut.
		 */
		public ByteBuffer getGammaLut() 
		{
			// Never null, because the setter replaces null with an empty buffer. The returned
			// object is the stored one, not a copy.
			return gammaLut;
		}

		/**
		 * get flip enable.
		 * @return flip enable
		 */
		public boolean getFlip()
		{
			return flip;
		}
		
		/**
		 * get mirror enable.
		 * @return mirror enable
		 */
		public boolean getMirror()
		{
			return mirror;
		}
		
		/**
		 * get valid bit
		 * @return valid bit
		 */
		public EnumDefineSet.ValidBit getValidBit()
		{
			// Never null, because the setter maps null to BIT0_7.
			return validBit;
		}
		
		/**
		 * get demosaic method
		 * @return demosaic method
		 */
		public EnumDefineSet.BayerConvertType getBayerConvertType()
		{
			// Never null, because the setter maps null to NEIGHBOUR.
			return bayerConvertType;
		}

		/**
		 * get mirror mode
		 * @return mirror mode
		 */
		public EnumDefineSet.ImageMirrorMode getMirrorMode() 
		{
			// Never null, because the setter maps null to HORIZONTAL_MIRROR.
			return imageMirrorMode;
		}
		
		/**
		 * get alpha
		 * @return alpha
		 */
		public byte getAlpha() 
		{
			return alpha;
		}
	}
	
	/**
	 *  feature id define.
	 */
	enum FeatureID
    {
        //String property
        //Vendor name.
        STRING_DEVICE_VENDOR_NAME(0x50000000),
        //Model name.
        STRING_DEVICE_MODEL_NAME(0x50000001),
        //Firmware version.
        STRING_DEVICE_FIRMWARE_VERSION(0x50000002),
        //Version.
        STRING_DEVICE_VERSION(0x50000003),
        //Serial number.
        STRING_DEVICE_SERIAL_NUMBER(0x50000004),
        //Factory setting version
        STRING_FACTORY_SETTING_VERSION(0x50000006),
        //User defined name.
        STRING_DEVICE_USER_ID(0x50000007),

        //Integer property
        //Link selector to control different bandwidth limits.
        INT_DEVICE_LINK_SELECTOR(0x10000008),
        //Link Throughput Limit Mode
        ENUM_DEVICE_LINK_THROUGHPUT_LIMIT_MODE(0x30000009),
        //Device Link Throughput Limit. Unit: Byte/s
        INT_DEVICE_LINK_THROUGHPUT_LIMIT(0x1000000A),
        //Device Link Current Throughput. Unit: Byte/s
        INT_DEVICE_LINK_CURRENT_THROUGHPUT(0x1000000B),

        //Command property
        //Reset Device
        COMMAND_DEVICE_RESET(0x7000000C),

        //Integer property
        //Timestamp clock frequency. Unit:Hz
        INT_TIMESTAMP_TICK_FREQUENCY(0x1000000D),

        //Command property
        //Timestamp control latch.
        COMMAND_TIMESTAMP_LATCH(0x7000000E),
        //Timestamp control reset.
        COMMAND_TIMESTAMP_RESET(0x7000000F),
        COMMAND_TIMESTAMP_LATCH_RESET(0x70000010),

        //Integer property.
        //Timestamp latch value.
        INT_TIMESTAMP_LATCH_VALUE(0x10000011),
        //Image width.
        INT_SENSOR_WIDTH(0x100003E8),
        //Image height.
        INT_SENSOR_HEIGHT(0x100003E9),
        //Image format width.
        INT_WIDTH_MAX(0x100003EA),
        //Image format height.
        INT_HEIGHT_MAX(0x100003EB),
        //Horizontal Offset.
        INT_OFFSET_X(0x100003EC),
        //Vertical Offset.
        INT_OFFSET_Y(0x100003ED),
        //Width.
        INT_WIDTH(0x100003EE),
        //Height.
        INT_HEIGHT(0x100003EF),
        //Horizontal binning.
        INT_BINNING_HORIZONTAL(0x100003F0),
        //Vertical binning.
        INT_BINNING_VERTICAL(0x100003F1),
        //Horizontal Decimation.
        INT_DECIMATION_HORIZONTAL(0x100003F2),
        //Vertical Decimation.
        INT_DECIMATION_VERTICAL(0x100003F3),

        //Enum property.
        //Pixel Size.
        ENUM_PIXEL_SIZE(0x300003F4),
        //Image format for raw pixelcfa.
        ENUM_PIXEL_COLOR_FILTER(0x300003F5),
        //Pixel format.
        ENUM_PIXEL_FORMAT(0x300003F6),

        //Bool property.
        //Reverse image along X.
        BOOL_REVERSE_X(0x400003F7),
        //Reverse image along Y.
        BOOL_REVERSE_Y(0x400003F8),

        //Enum property.
        //Test pattern.
        ENUM_TEST_PATTERN(0x300003F9),
        //Test Pattern Generator selector.
        ENUM_TEST_PATTERN_GENERATOR_SELECTOR(0x300003FA),

        //Enum property.
        //Region send mode.
        ENUM_REGION_SEND_MODE(0x300003FB),
        //Region mode.
        ENUM_REGION_MODE(0x300003FC),
        //Region select.
        ENUM_REGION_SELECTOR(0x300003FD),
        //Width of centered ROI..
        INT_CENTER_WIDTH(0x100003FE),
        //Height of centered ROI..
        INT_CENTER_HEIGHT(0x100003FF),
        //Binning Horizontal mode.
        ENUM_BINNING_HORIZONTAL_MODE(0x30000400),
        //Binning Vertical mode.
        ENUM_BINNING_VERTICAL_MODE(0x30000401),

        //Transport Layer Parameter Section.
        //Integer property.
        //Size of image payload.
        INT_PAYLOAD_SIZE(0x100007D0),

        //Bool property.
        //Enable LLA mode.
        BOOL_GEV_CURRENT_IP_CONFIGURATION_LLA(0x400007D1),
        //Enable DHCP mode.
        BOOL_GEV_CURRENT_IP_CONFIGURATION_DHCP(0x400007D2),
        //Enable Persistent IP mode.
        BOOL_GEV_CURRENT_IP_CONFIGURATION_PERSISTENT_IP(0x400007D3),

        //Integer property.
        //Estimated bandwidth. Unit: Mbps.
        INT_ESTIMATED_BANDWIDTH(0x100007D4),
        //GEV: the camera application must send heartbeat command to the device within the heartbeat time period. If no heartbeat command is received within the time period, the device will be reboot. Unit: ms. 
        INT_GEV_HEARTBEAT_TIMEOUT(0x100007D5),
        //GEV: The size of the network transmission every packet,this parameter should be set to less than or equal to the network card MTU. Unit: byte
        INT_GEV_PACKET_SIZE(0x100007D6),
        //GEV: Device send every packet time interval, this parameter should be set larger if the switch exchange capability is weak. This parameter can improve the stability of high resolution or high frame rate.Unit: tick
        INT_GEV_PACKET_DELAY(0x100007D7),
        //GEV: link speed. Unit:Mbps.
        INT_GEV_LINK_SPEED(0x100007D8),

        //Acquisition command
        //Enum property.
        //Set acquisition mode.
        ENUM_ACQUISITION_MODE(0x30000BB8),
        //Command property.
        //Start Acquisition.
        COMMAND_ACQUISITION_START(0x70000BB9),
        //Stop Acquisition.
        COMMAND_ACQUISITION_STOP(0x70000BBA),

        //Integer property.
        //Acquisition speed level.
        INT_ACQUISITION_SPEED_LEVEL(0x10000BBB),
        //If valid bit in feature list is true, current camera support set this value. if valid bit in feature list is false,it is not support.
        INT_ACQUISITION_FRAME_COUNT(0x10000BBC),

        //Enum property.
        //Trigger mode.
        ENUM_TRIGGER_MODE(0x30000BBD),
        //Command property.
        //Software trigger command.
        COMMAND_TRIGGER_SOFTWARE(0x70000BBE),
        //Enum property.
        //Trigger activation.
        ENUM_TRIGGER_ACTIVATION(0x30000BBF),
        //Enum property.
        //Trigger switch.
        ENUM_TRIGGER_SWITCH(0x30000BC0),

        //Float property.
        //Exposure time. Unit: us.
        FLOAT_EXPOSURE_TIME(0x20000BC1),
        //Auto exposure.
        ENUM_EXPOSURE_AUTO(0x30000BC2),
        //Trigger filter.
        FLOAT_TRIGGER_FILTER_RAISING(0x20000BC3),
        /**
         * Shares the trigger filter comment above with FLOAT_TRIGGER_FILTER_RAISING and is the
         * next code after it.
         */
        FLOAT_TRIGGER_FILTER_FALLING(0x20000BC4),
        //Trigger source.
        ENUM_TRIGGER_SOURCE(0x30000BC5),
        //Exposure mode. 
        ENUM_EXPOSURE_MODE(0x30000BC6),
        //Trigger selector.
        ENUM_TRIGGER_SELECTOR(0x30000BC7),
        //Trigger Delay. Unit: us.
        FLOAT_TRIGGER_DELAY(0x20000BC8),

        //Enum property.
        //Transfer control mode.
        ENUM_TRANSFER_CONTROL_MODE(0x30000BC9),
        //Transfer operation mode.
        ENUM_TRANSFER_OPERATION_MODE(0x30000BCA),
        //Command property.
        //Transfer start.
        COMMAND_TRANSFER_START(0x70000BCB),
        //Integer property.
        //Block Count per transfer. 
        INT_TRANSFER_BLOCK_COUNT(0x10000BCC),
        //Bool property.
        //Frame Store Cover enable.
        BOOL_FRAME_STORE_COVER_ACTIVE(0x40000BCD),

        //Enum property.
        //Acquisition frame rate mode.
        ENUM_ACQUISITION_FRAME_RATE_MODE(0x30000BCE),
        //Float property.
        //Set acquisition frame rate.
        FLOAT_ACQUISITION_FRAME_RATE(0x20000BCF),
        //Get current acquisition frame rate.
        FLOAT_CURRENT_ACQUISITION_FRAME_RATE(0x20000BD0),

        //Enum property.
        //Fixed pattern noise correct mode.
        ENUM_FIXED_PATTERN_NOISE_CORRECT_MODE(0x30000BD1),
        //Batch frame count acquired after trigger.
        //Set burst frames count.
        INT_ACQUISITION_BURST_FRAME_COUNT(0x10000BD6),

        //Enum property
        //Acquisition Status Selector.
        ENUM_ACQUISITION_STATUS_SELECTOR(0x30000BD7),
        //Bool property
        //Acquisition Status
        BOOL_ACQUISITION_STATUS(0x40000BD8),
        //set or get exposure delay
        FLOAT_EXPOSURE_DELAY(0x2000765C),

        //Enum Property.
        //LineTTLOut selector to control setting of line.
        ENUM_USER_OUTPUT_SELECTOR(0x30000FA0),
        //Bool property.
        //UserOutValue.
        BOOL_USER_OUTPUT_VALUE(0x40000FA1),
        //Enum property.
        //Output mode.
        ENUM_USER_OUTPUT_MODE(0x30000FA2),
        //Enum property.
        //Strobe switch.
        ENUM_STROBE_SWITCH(0x30000FA3),
        //Enum property.
        //Line selector.
        ENUM_LINE_SELECTOR(0x30000FA4),
        //Enum property.
        //Line mode.
        ENUM_LINE_MODE(0x30000FA5),
        //Bool property.
        //Line invert value.
        BOOL_LINE_INVERTER(0x40000FA6),
        //Enum property.
        //Line source signal.
        ENUM_LINE_SOURCE(0x30000FA7),
        //Bool property.
        //Line status.
        BOOL_LINE_STATUS(0x40000FA8),
        //Integer property.
        //All Line Status.
        INT_LINE_STATUS_ALL(0x10000FA9),
        //Float property.
        //Pulse width. Unit:us.
        FLOAT_PULSE_WIDTH(0x20000FAA),

        //Enum property.
        //auto gain.
        ENUM_GAIN_AUTO(0x30001388),
        //Enum property.
        //Gain selector.
        ENUM_GAIN_SELECTOR(0x30001389),
        //Enum property.
        //auto Black level.
        ENUM_BLACK_LEVEL_AUTO(0x3000138B),
        //Enum property.
        //Black level selector.
        ENUM_BLACK_LEVEL_SELECTOR(0x3000138C),
        //Enum property.
        //auto white balance.
        ENUM_BALANCE_WHITE_AUTO(0x3000138E),
        //Enum property.
        //Balance ratio selector.
        ENUM_BALANCE_RATIO_SELECTOR(0x3000138F),
        //Get value of current selected R/G/B;Set value of current selected R/G/B.
        FLOAT_BALANCE_RATIO(0x20001390),
        //Enum property.
        //Color correct.
        ENUM_COLOR_CORRECT(0x30001391),
        //Enum property.
        //Defect pixel correct mode.
        ENUM_DEAD_PIXEL_CORRECT(0x30001392),
        //Float property.
        //Gain value. unit: dB.
        FLOAT_GAIN(0x20001393),
        //Float property.
        //Black level value, unit: none.
        FLOAT_BLACK_LEVEL(0x20001394),
        //Bool property.
        //Gamma enable.
        BOOL_GAMMA_ENABLE(0x40001395),
        //Enum property.
        //Gamma mode.
        ENUM_GAMMA_MODE(0x30001396),
        //Float property.
        //Gamma value.
        FLOAT_GAMMA(0x20001397),
        //Integer property.
        //Digital shift facotr.
        INT_DIGITAL_SHIFT(0x10001398),

        //User Customized Property.
        //Integer property.
        //ADC level.
        INT_ADC_LEVEL(0x10001770),
        //Integer property.
        //Horizontal blank.
        INT_H_BLANKING(0x10001771),
        //Integer property.
        //Vertical blank.
        INT_V_BLANKING(0x10001772),
        //String property.
        //User password.
        STRING_USER_PASSWORD(0x50001773),
        //String property.
        //Verify password.
        STRING_VERIFY_PASSWORD(0x50001774),
        //Buffer property.
        //User data.
        BUFFER_USER_DATA(0x60001775),
        //Integer property.
        //Gary value.
        INT_GRAY_VALUE(0x10001776),
        //Enum property.
        //light environment.
        ENUM_AA_LIGHT_ENVIRONMENT(0x30001777),
        //Integer property.
        //auto ROI;
        INT_AAROI_OFFSETX(0x10001778),
        /**
         * Together with INT_AAROI_OFFSETX, these take the consecutive codes 0x10001778 to
         * 0x1000177B.
         */
        INT_AAROI_OFFSETY(0x10001779),
        INT_AAROI_WIDTH(0x1000177A),
        INT_AAROI_HEIGHT(0x1000177B),

        //Float property.
        //Auto gain min.
        FLOAT_AUTO_GAIN_MIN(0x2000177C),
        //Auto gain max.
        FLOAT_AUTO_GAIN_MAX(0x2000177D),
        //Auto exposuretime min.
        FLOAT_AUTO_EXPOSURE_TIME_MIN(0x2000177E),
        //Auto exposuretime max.
        FLOAT_AUTO_EXPOSURE_TIME_MAX(0x2000177F),

        //Buffer property.
        //Frame information, including blockid, timestamp, etc.
        BUFFER_FRAME_INFORMATION(0x60001780),
        //Contrast param.
        INT_CONTRAST_PARAM(0x10001781),
        //Gamma param.
        FLOAT_GAMMA_PARAM(0x20001782),
        //Color correction param.
        INT_COLOR_CORRECTION_PARAM(0x10001783),
        //Enum property.
        //Image gray raise switch.
        ENUM_IMAGE_GRAY_RAISE_SWITCH(0x30001784),
        //Enum property.
        //Selection of AWB lamp house.
        ENUM_AWB_LAMP_HOUSE(0x30001785),
        //Integer property.
        //AWB ROI;
        INT_AWBROI_OFFSETX(0x10001786),
        /**
         * Together with INT_AWBROI_OFFSETX, these take the consecutive codes 0x10001786 to
         * 0x10001789.
         */
        INT_AWBROI_OFFSETY(0x10001787),
        INT_AWBROI_WIDTH(0x10001788),
        INT_AWBROI_HEIGHT(0x10001789),
        //Enum property.
        //sharpness mode;
        ENUM_SHARPNESS_MODE(0x3000178A),
        //Sharpness.
        FLOAT_SHARPNESS(0x2000178B),

        //User Set Control section.
        //Enum property.
        //Select the user parameter set to load or save.
        ENUM_USER_SET_SELECTOR(0x30001B58),
        //Command property.
        //Load the selected user parameter set to the camera's active set.
        COMMAND_USER_SET_LOAD(0x70001B59),
        //Command property.
        //Save the current camera active set to the selected user parameter set.
        COMMAND_USER_SET_SAVE(0x70001B5A),
        //Enum property.
        //Select the user parameter set to load by default.
        ENUM_USER_SET_DEFAULT(0x30001B5B),

        //Event control section.
        //Enum property
        //Event selector
        ENUM_EVENT_SELECTOR(0x30001F40),
        //Event notification
        ENUM_EVENT_NOTIFICATION(0x30001F41),
        //Integer property.
        //Event ExposureEnd.
        INT_EVENT_EXPOSURE_END(0x10001F42),
        //Event ExposureEnd timestamp.
        INT_EVENT_EXPOSURE_END_TIMESTAMP(0x10001F43),
        //Event ExposureEnd FrameID.
        INT_EVENT_EXPOSURE_END_FRAME_ID(0x10001F44),
        //Event Block Discard.
        INT_EVENT_BLOCK_DISCARD(0x10001F45),
        //Event Block Discard Timestamp.
        INT_EVENT_BLOCK_DISCARD_TIMESTAMP(0x10001F46),
        //Event Overrun.
        INT_EVENT_OVERRUN(0x10001F47),
        //Event Overrun timestamp.
        INT_EVENT_OVERRUN_TIMESTAMP(0x10001F48),
        //Event FrameStartOverTrigger.
        INT_EVENT_FRAME_START_OVER_TRIGGER(0x10001F49),
        //Event FrameStartOverTrigger timestamp.
        INT_EVENT_FRAME_START_OVER_TRIGGER_TIMESTAMP(0x10001F4A),
        //Event BlockNotEmpty.
        INT_EVENT_BLOCK_NOT_EMPTY(0x10001F4B),
        //Event BlockNotEmpty timestamp.
        INT_EVENT_BLOCK_NOT_EMPTY_TIMESTAMP(0x10001F4C),
        //Event InternalError.
        INT_EVENT_INTERNAL_ERROR(0x10001F4D),
        //Event InternalError timestamp.
        INT_EVENT_INTERNAL_ERROR_TIMESTAMP(0x10001F4E),

        //LUT Control section.
        // LUT Selector:Select which LUT to adjust.
        ENUM_LUT_SELECTOR(0x30002328),
        //Process the LUTValue data whick write to LUT.
        BUFFER_LUT_VALUE_ALL(0x60002329),
        //LUT enable.
        BOOL_LUT_ENABLE(0x4000232A),
        //LUT Index of the coefficient to modify.
        INT_LUT_INDEX(0x1000232B),
        //LUT Value of the coefficient selected by LUTIndex.
        INT_LUT_VALUE(0x1000232C),

        //Chunkdata Control section.
        //chunkmode enable.
        BOOL_CHUNK_MODE_ACTIVE(0x40002711),
        //Chunk Selector:Select which kind of chunk to control.
        ENUM_CHUNK_SELECTOR(0x30002712),
        //Chunkdata enable.
        BOOL_CHUNK_ENABLE(0x40002713),

        //Color Transformation Control Section.
        //Enum property.
        ///Color transformation mode.
        ENUM_COLOR_TRANSFORMATION_MODE(0x30002AF8),
        //Bool property.
        ///Color transformation enable.
        BOOL_COLOR_TRANSFORMATION_ENABLE(0x40002AF9),
        //Enum property.
        ///Color transformation value selector.
        ENUM_COLOR_TRANSFORMATION_VALUE_SELECTOR(0x30002AFA),
        //Float property.
        ///Color transformation coefficient value.
        FLOAT_COLOR_TRANSFORMATION_VALUE(0x20002AFB),

        //Timer Control section
        //Enum property
        //Select Timer to adjust.
        ENUM_TIMER_SELECTOR(0x30002EE0),
        //Set or get the duration of timer.
        FLOAT_TIMER_DURATION(0x20002EE1),
        //Set or get the duration of delay before timer starts.
        FLOAT_TIMER_DELAY(0x20002EE2),
        //Timer trigger source.
        ENUM_TIMER_TRIGGER_SOURCE(0x30002EE3),

        //Counter Control section.
        //Enum property.
        //Select Counter to adjust.
        ENUM_COUNTER_SELECTOR(0x30002EE4),
        //Selects an event to count.
        ENUM_COUNTER_EVENT_SOURCE(0x30002EE5),
        //Selects the event that resets the counter when it occurs.
        ENUM_COUNTER_RESET_SOURCE(0x30002EE6),
        //Enum property.
        //Selects the activation mode of the selected counter reset source.
        ENUM_COUNTER_RESET_ACTIVATION(0x30002EE7),
        //Command property.
        //Resets the counter.
        COMMAND_COUNTER_RESET(0x70002EE8),

        //Device Local Control section.
        //Device Commands.(Integer property.)
        //Specify the device command timeout value.
        INT_COMMAND_TIMEOUT(0x13000000),
        //Specify the command retry times, only valid for GigE.
        INT_COMMAND_RETRY_COUNT(0x13000001),

        //Device Statistic Control section.
        //Device Stream Channel Status(Integer property.)
        //Get available input buffers number in input buffer queue.
        INT_ANNOUNCED_BUFFER_COUNT(0x14000000),
        //Returns number of frames delivered since last AcquisitionStarted event.
        INT_DELIVERED_FRAME_COUNT(0x14000001),
        //Returns number of frame being lost since last AcquisitionStarted event.
        INT_LOST_FRAME_COUNT(0x14000002),
        //Returns number of frame being incomplete since last AcquisitionStarted event.
        INT_INCOMPLETE_FRAME_COUNT(0x14000003),
        //Throughput controlling property.(For Ethernet) Get image received network package. Can be call at any time.
        INT_DELIVERED_PACKET_COUNT(0x14000004),
        //Throughput controlling property.(For Ethernet) Get image resend network package. Can be call at any time.
        INT_RESEND_PACKET_COUNT(0x14000005),
        //Throughput controlling property.(For Ethernet) Get image rescued package. Can be call at any time.
        INT_RESCUED_PACKED_COUNT(0x14000006),
        //Resend command count.
        INT_RESEND_COMMAND_COUNT(0x14000007),
        //Returns number of unexpected packets since last AcquisitionStarted event.
        INT_UNEXPECTED_PACKED_COUNT(0x14000008),
        //Max package count in one block.
        INT_MAX_PACKET_COUNT_IN_ONE_BLOCK(0x14000009),
        //Max package count in one command.
        INT_MAX_PACKET_COUNT_IN_ONE_COMMAND(0x1400000A),
        //Resend packet timeOut.
        INT_RESEND_TIMEOUT(0x1400000B),
        //The largest count in resend command.
        INT_MAX_WAIT_PACKET_COUNT(0x1400000C),
        //Selects the type of monitor to be used for the StreamResendOn parameter.
        ENUM_RESEND_MODE(0x3400000D),
        //Get lost packet number since last acquisisiton start or lost
        INT_MISSING_BLOCK_ID_COUNT(0x1400000E),
        //Block wait for timeout.  Return empty block if time out is up.
        INT_BLOCK_TIMEOUT(0x1400000F),

        //Device Stream Channel Features(Integer property.)
        //Get USBStream transmission one buffer size.
        INT_STREAM_TRANSFER_SIZE(0x14000010),
        //Get USBStream transmission buffer count.
        INT_STREAM_TRANSFER_NUMBER_URB(0x14000011),
        //Get USBStream transmission buffer number (set up in library).
        INT_MAX_NUM_QUEUE_BUFFER(0x14000012),
        /**
         * Codes are not in ascending order across the list. For example, FLOAT_EXPOSURE_DELAY
         * 0x2000765C sits between 0x40000BD8 and 0x30000FA0, so no lookup may assume sorted codes.
         */
        INT_PACKET_TIMEOUT(0x14000013);

        /**
         * In every constant, the leading hex digit of the code agrees with the name prefix: 1 INT,
         * 2 FLOAT, 3 ENUM, 4 BOOL, 5 STRING, 6 BUFFER, 7 COMMAND. For example, ENUM_RESEND_MODE is
         * 0x3400000D and INT_COMMAND_TIMEOUT is 0x13000000. New constants should keep the same
         * pairing.
         */
        private final int m_feature;

        FeatureID(int value)
        {
            this.m_feature = value;
        }

        /**
         * The natives take the feature as an int nFeatureID, and this returns that code. The
         * ordinal is unrelated to the code, so never use ordinal() in its place.
         */
        public int getValue()
        {
            return this.m_feature;
        }
    }
	
	//typedef enum DxStatusList
	enum  DxStatus 
	{
		/**
		 * DxStatus codes run from -101 to -106. This range lies between GXStatus (-1 to -14, plus
		 * -1004) and JNIStatus, so only OK's 0 collides with the other enums.
		 */
		OK(0),
		PARAMETER_INVALID(-101),
		PARAMETER_OUT_OF_BOUND(-102),
		NOT_ENOUGH_SYSTEM_MEMORY(-103),
		NOT_FIND_DEVICE(-104),
		STATUS_NOT_SUPPORTED(-105),
		CPU_NOT_SUPPORT_ACCELERATE(-106);
		
		private final int m_dxStatus;

		DxStatus(int dxStatus) 
		{
			this.m_dxStatus = dxStatus;
		}

		/**
		 * Returns the raw code; the ordinal is not the code.
		 */
		public int getValue()
		{
			return this.m_dxStatus;
		}
	}
	
}
