package galaxy;

import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.view.Surface;

import galaxy.FeatureSet.IntFeature;
import galaxy.GxIJNI.DeviceHandle;
import galaxy.GxIJNI.FeatureID;
import galaxy.GxIJNI.FrameInfo;
import galaxy.GxIJNI.ProcessParam;
import galaxy.GxIJNI.RawImageInfo;

/********************************************************************************//**
*   @~English
*   @brief   DataStream is a stream class that can obtain raw data from the camera device.
*   @~Chinese
*   @brief   DataStream 是一个流类，它可以从相机设备获取原始数据；
************************************************************************************/
public class DataStream {
	/** \privatesection */
	private DeviceHandle m_deviceHandle;  //设备句柄
	/**
	 * Holds the payload size that getRawImage uses to size each raw frame buffer.
	 */
	private CaptureParam m_captureParam;
	
	/** \if English
	 *  @brief @copybrief ::ANNOUNCED_BUFFER_COUNT
	 *  \else
	 *  @brief @copybrief ::ANNOUNCED_BUFFER_COUNT
	 *  \endif
	 */
	public IntFeature StreamAnnouncedBufferCount;
	
	/** \if English
	 *  @brief @copybrief ::DELIVERED_FRAME_COUNT
	 *  \else
	 *  @brief @copybrief ::DELIVERED_FRAME_COUNT
	 *  \endif
	 */
	public IntFeature StreamDeliveredFrameCount;
	/** \if English
	 *  @brief @copybrief ::LOST_FRAME_COUNT
	 *  \else
	 *  @copybrief ::LOST_FRAME_COUNT
	 *  \endif
	 */
	public IntFeature StreamLostFrameCount;
	
	/** \if English
	 *  @brief @copybrief ::INCOMPLETE_FRAME_COUNT
	 *  \else
	 *  @copybrief ::INCOMPLETE_FRAME_COUNT
	 *  \endif
	 */
	public IntFeature StreamIncompleteFrameCount;
	
	/** \if English
	 *  @brief @copybrief ::DELIVERED_PACKET_COUNT
	 *  \else
	 *  @brief @copybrief ::DELIVERED_PACKET_COUNT
	 *  \endif
	 */
	public IntFeature StreamDeliveredPacketCount;
	
	/** \if English
	 *  @brief @copybrief ::STREAM_TRANSFER_SIZE
	 *  \else
	 *  @brief @copybrief ::STREAM_TRANSFER_SIZE
	 *  \endif
	 */
	public IntFeature StreamTransferSize;
	/** \if English
	 *  @brief @copybrief ::STREAM_TRANSFER_NUMBER_URB
	 *  \else
	 *  @brief @copybrief ::STREAM_TRANSFER_NUMBER_URB
	 *  \endif
	 */
	public IntFeature StreamTransferNumberUrb;
	
	/** \if English
	 *  @brief @copybrief ::RESEND_PACKET_COUNT
	 *  \else
	 *  @brief @copybrief ::RESEND_PACKET_COUNT
	 *  \endif
	 */
	public IntFeature StreamResendPacketCount;
	/** \if English
	 *  @brief @copybrief ::RESCUED_PACKET_COUNT
	 *  \else
	 *  @brief @copybrief ::RESCUED_PACKET_COUNT
	 *  \endif
	 */
	public IntFeature StreamRescuedPacketCount;
	
	/** \if English
	 *  @brief @copybrief ::RESEND_COMMAND_COUNT
	 *  \else
	 *  @brief @copybrief ::RESEND_COMMAND_COUNT
	 *  \endif
	 */
	public IntFeature StreamResendCommandCount;
	/** \if English
	 *  @brief @copybrief ::UNEXPECTED_PACKET_COUNT
	 *  \else
	 *  @brief @copybrief ::UNEXPECTED_PACKET_COUNT
	 *  \endif
	 */
	public IntFeature StreamUnexpectedPacketCount;

	/** \if English
	 *  @brief @copybrief ::MAX_PACKET_COUNT_IN_ONE_BLOCK
	 *  \else
	 *  @brief @copybrief ::MAX_PACKET_COUNT_IN_ONE_BLOCK
	 *  \endif
	 */
	public IntFeature MaxPacketCountInOneBlock;

	/** \if English
	 *  @brief @copybrief ::MAX_PACKET_COUNT_IN_ONE_COMMAND
	 *  \else
	 *  @brief @copybrief ::MAX_PACKET_COUNT_IN_ONE_COMMAND
	 *  \endif
	 */
	public IntFeature MaxPacketCountInOneCommand;

	/** \if English
	 *  @brief @copybrief ::RESEND_TIMEOUT
	 *  \else
	 *  @brief @copybrief ::RESEND_TIMEOUT
	 *  \endif
	 */
	public IntFeature ResendTimeout;

	/** \if English
	 *  @brief @copybrief ::MAX_WAIT_PACKET_COUNT
	 *  \else
	 *  @brief @copybrief ::MAX_WAIT_PACKET_COUNT
	 *  \endif
	 */
	public IntFeature MaxWaitPacketCount;

	/** \if English
	 *  @brief @copybrief ::RESEND_MODE
	 *  \else
	 *  @brief @copybrief ::RESEND_MODE
	 *  \endif
	 */
	public IntFeature ResendMode;

	/** \if English
	 *  @brief @copybrief ::MISSING_BLOCK_ID_COUNT
	 *  \else
	 *  @brief @copybrief ::MISSING_BLOCK_ID_COUNT
	 *  \endif
	 */
	public IntFeature StreamMissingBlockIDCount;

	/** \if English
	 *  @brief @copybrief ::BLOCK_TIMEOUT
	 *  \else
	 *  @brief @copybrief ::BLOCK_TIMEOUT
	 *  \endif
	 */
	public IntFeature BlockTimeout;

	/** \if English
	 *  @brief @copybrief ::MAX_NUM_QUEUE_BUFFER
	 *  \else
	 *  @brief @copybrief ::MAX_NUM_QUEUE_BUFFER
	 *  \endif
	 */
	public IntFeature MaxNumQueueBuffer;

	/** \if English
	 *  @brief @copybrief ::PACKET_TIMEOUT
	 *  \else
	 *  @brief @copybrief ::PACKET_TIMEOUT
	 *  \endif
	 */
	public IntFeature PacketTimeout;

	/**
	 * The payload size starts at 0 and changes only through __setUpCaptureParam.
	 */
	private class CaptureParam{
		long m_payloadSize;
		CaptureParam()
		{
			m_payloadSize = 0;
		}
	}


	/**
	 * Every feature below is bound to the same device handle, each with its own FeatureID.
	 */
	DataStream(DeviceHandle deviceHandle){
		m_deviceHandle = deviceHandle;
		m_captureParam = new CaptureParam();
		StreamAnnouncedBufferCount = new IntFeature(m_deviceHandle, FeatureID.INT_ANNOUNCED_BUFFER_COUNT);
		StreamDeliveredFrameCount = new IntFeature(m_deviceHandle, FeatureID.INT_DELIVERED_FRAME_COUNT);
		StreamLostFrameCount = new IntFeature(m_deviceHandle, FeatureID.INT_LOST_FRAME_COUNT);
		StreamIncompleteFrameCount = new IntFeature(m_deviceHandle, FeatureID.INT_INCOMPLETE_FRAME_COUNT);
		StreamDeliveredPacketCount = new IntFeature(m_deviceHandle, FeatureID.INT_DELIVERED_PACKET_COUNT);
		StreamTransferSize = new IntFeature(m_deviceHandle, FeatureID.INT_STREAM_TRANSFER_SIZE);
		StreamTransferNumberUrb = new IntFeature(m_deviceHandle, FeatureID.INT_STREAM_TRANSFER_NUMBER_URB);
		StreamResendPacketCount = new IntFeature(m_deviceHandle, FeatureID.INT_RESEND_PACKET_COUNT);
		StreamRescuedPacketCount = new IntFeature(m_deviceHandle, FeatureID.INT_RESCUED_PACKED_COUNT);
		StreamResendCommandCount = new IntFeature(m_deviceHandle, FeatureID.INT_RESEND_COMMAND_COUNT);
		StreamUnexpectedPacketCount = new IntFeature(m_deviceHandle, FeatureID.INT_UNEXPECTED_PACKED_COUNT);
		MaxPacketCountInOneBlock = new IntFeature(m_deviceHandle, FeatureID.INT_MAX_PACKET_COUNT_IN_ONE_BLOCK);
		MaxPacketCountInOneCommand = new IntFeature(m_deviceHandle, FeatureID.INT_MAX_PACKET_COUNT_IN_ONE_COMMAND);
		ResendTimeout = new IntFeature(m_deviceHandle, FeatureID.INT_RESEND_TIMEOUT);
		MaxWaitPacketCount = new IntFeature(m_deviceHandle, FeatureID.INT_MAX_WAIT_PACKET_COUNT);
		ResendMode = new IntFeature(m_deviceHandle, FeatureID.ENUM_RESEND_MODE);
		StreamMissingBlockIDCount = new IntFeature(m_deviceHandle, FeatureID.INT_MISSING_BLOCK_ID_COUNT);
		BlockTimeout = new IntFeature(m_deviceHandle, FeatureID.INT_BLOCK_TIMEOUT);
		MaxNumQueueBuffer = new IntFeature(m_deviceHandle, FeatureID.INT_MAX_NUM_QUEUE_BUFFER);
		PacketTimeout = new IntFeature(m_deviceHandle, FeatureID.INT_PACKET_TIMEOUT);
	}


	/********************************************************************************//**
	 *   @if English
	 *   @brief  To set the buffer number of capture image.
	 *   @param bufferNumber		[IN]  buffer number
	 *   @exception ExceptionSet::OutOfRange
	 *   @elseif Chinese
	 *   @brief  设置获取图像的采图缓存数量。
	 *   @param bufferNumber		[IN]  需要设置的缓存数量
	 *   @exception ExceptionSet::OutOfRange
	 *   @endif
	 ************************************************************************************/
	public void setAcquisitionBufferNumber(int bufferNumber) throws ExceptionSet
	{
		int status;              //接口返回的错误状态

		// Only the lower bound of 1 is checked here; any upper limit is left to the native call
		// and its status.
		if (bufferNumber < GxIJNI.BUFFER_NUM_MIN) {
			String errInfo = "DataStream.setAcquisitionBufferNumber: IBuffer number must be greater than or equal to BUFFER_NUM_MIN[=1].";
			throw new ExceptionSet.OutOfRange(errInfo);
		}
		status = GxIJNI.GXSetAcquisitionBufferNumber(m_deviceHandle.realHandle, bufferNumber);
		ExceptionSet.statusProcess(status, "DataStream", "setAcquisitionBufferNumber");

		return;
	}

	/********************************************************************************//**
	 *   @if English
	 *   @brief  To get the buffer number of image acquisition cache.
	 *   @return the buffer number.
	 *   @elseif Chinese
	 *   @brief  获取图像采集缓存数量
	 *   @return 缓存数量。
	 *   @endif
	 ************************************************************************************/
	public int getAcquisitionBufferNumber() throws ExceptionSet
	{
		int status;
		// A one-element array acts as an out-parameter that the native call fills in.
		long[] bufferNumber = new long[1];

		status = GxIJNI.GXGetAcquisitionBufferNumber(m_deviceHandle.realHandle, bufferNumber);
		ExceptionSet.statusProcess(status, "DataStream", "getAcquisitionBufferNumber");

		// The native value is a long and is narrowed to int on return.
		return (int) bufferNumber[0];
	}

	/********************************************************************************//**
	 *   @if English
	 *   @brief  flush the image buffer queue.
	 *   @elseif Chinese
	 *   @brief  清空图像队列.
	 *   @endif
	 ************************************************************************************/
	public void flushQueue() throws ExceptionSet {
		int status;               //错误状态码
		status = GxIJNI.GXFlushQueue(m_deviceHandle.realHandle);
		ExceptionSet.statusProcess(status, "DataStream", "flushQueue");
		return;
	}

	/********************************************************************************//**
	 *   @if English
	 *   @brief  To obtain raw data image.
	 *   @param timeout			    [IN]  To obtain image timeout. Units: MS
	 *   @return RawImage
	 *   @exception ExceptionSet::OutOfRange
	 *   @elseif Chinese
	 *   @brief  获取原始图像数据。
	 *   @param timeout				[IN]  获取图像的超时时间。单位:毫秒MS
	 *   @return RawImage
	 *   @exception ExceptionSet::OutOfRange
	 *   @endif
	 ************************************************************************************/
	public RawImage getRawImage(int timeout) throws ExceptionSet
	{
		int status;				//获取图像的错误码
		byte rawImageBuffer[];			//原始图像Buffer
		RawImageInfo rawImageInfo;		//原始图像Info数据

		// Timeout must lie in 0 to Integer.MAX_VALUE; 0 is allowed, and a negative value is
		// rejected before the device is touched.
		if (timeout < 0)
		{
			String errInfo = "DataStream.getRawImage: Input timeout out of range [" +
					"0"+
					", " +
					java.lang.Integer.MAX_VALUE +
					"].";
			throw new ExceptionSet.OutOfRange(errInfo);
		}
		// A new array is allocated on every call, so each RawImage owns its own bytes. The size
		// follows the last __setUpCaptureParam call: a payload size of 307200 gives a 307200-byte
		// array, and before any such call the array has length 0.
		rawImageBuffer = new byte[(int)m_captureParam.m_payloadSize];
		rawImageInfo = new RawImageInfo();
		status = GxIJNI.GXGetImage(m_deviceHandle.realHandle, rawImageBuffer, rawImageInfo, timeout);
		ExceptionSet.statusProcess(status, "DataStream", "getImage");
		// The RawImage is built only after the status check has passed.
		return new RawImage(rawImageBuffer, rawImageInfo);
	}

	/********************************************************************************//**
	 *   @if English
	 *   @brief  To obtain converted image.
	 *   @param processParam        [IN]  image processing parameters
	 * 	 @param frameInfo           [IN]  the argument to get image data.
	 *   @param timeout				[IN]  timeout, metric ms
	 *   @return a Bitmap. If failed, throws exceptions that describe the problem by an exception object.
	 *   @exception ExceptionSet::InvalidParameter
	 *   @exception ExceptionSet::OutOfRange
	 *   @elseif Chinese
	 *   @brief  获取转换后的图像数据。
	 *   @param processParam        [IN]  图像处理参数
	 *   @param frameInfo           [IN]  获取图像数据的参数。
	 *   @param timeout				[IN]  获取转换后的图像的超时时间。单位:毫秒MS
	 *   @return a Bitmap. 如果调用失败 抛出相关异常;
	 *   @exception ExceptionSet::InvalidParameter
	 *   @exception ExceptionSet::OutOfRange
	 *   @endif
	 ************************************************************************************/
	@Nullable
	public Bitmap getBitmap(ProcessParam processParam, FrameInfo frameInfo, int timeout) throws ExceptionSet
	{
		// Status is a one-element array because the native call returns the Bitmap itself and
		// reports its status through this array.
		int status[];				//获取图像的错误码
		Bitmap bitmapBuffer= null;					//获取图像的缓存
		if(processParam==null) {
			String errInfo = "DataStream.getBitmap: processParam should not null.";
			throw new ExceptionSet.InvalidParameter(errInfo);
		}
		// A null frameInfo is replaced by a local object so the native call always has one to
		// fill; the caller never sees that object.
		if(frameInfo==null){
			frameInfo = new FrameInfo();
		}

		if (timeout < 0)
		{
			String errInfo = "DataStream.getBitmap: Input timeout out of range [" +
					"0"+
					", " +
					java.lang.Integer.MAX_VALUE +
					"].";
			throw new ExceptionSet.OutOfRange(errInfo);
		}
		status = new int[1];
		// The processing settings are unpacked into separate arguments, and each lookup table is
		// passed as its array plus its length.
		bitmapBuffer = (Bitmap) GxIJNI.GXGetBitmap(m_deviceHandle.realHandle, status, frameInfo, timeout, processParam.getValidBit().getValue(),
				processParam.getBayerConvertType().getValue(), processParam.getFlip(), processParam.getMirror(), processParam.getMirrorMode().getValue(),
				processParam.getColorCorrectionParam(), processParam.getContrastLut().getData(), processParam.getContrastLut().getLength(),
				processParam.getGammaLut().getData(), processParam.getGammaLut().getLength(),  processParam.getAlpha());

		// Status is checked after the call, so on failure the exception is thrown and any returned
		// bitmap is not handed back.
		ExceptionSet.statusProcess(status[0], "DataStream", "getBitmap");
		return bitmapBuffer;
	}

	/********************************************************************************//**
	 *   @if English
	 *   @brief  To capture an image and draw it on the surface, optionally saving it.
	 *   @param surface             [IN]  surface to draw on
	 *   @param processParam        [IN]  image processing parameters
	 * 	 @param frameInfo           [IN]  the argument to get image data. If not need can be NULL.
	 *   @param path				[IN]  path of save image; NULL or empty means no saving
	 *   @param timeout				[IN]  timeout, metric ms
	 *   @exception ExceptionSet::InvalidParameter
	 *   @exception ExceptionSet::OutOfRange
	 *   @elseif Chinese
	 *   @brief  采集图像并显示到surface上，可选保存图像。
	 *   @param surface             [IN]  显示图像的surface
	 *   @param processParam				     [IN] 图像处理参数
	 *   @param frameInfo         [IN]  获取图像数据的参数。完全不需要可以是空;
	 *   @param path				[IN] 保存图像的路径; 为空时不保存;
	 *   @param timeout				[IN]  获取图像的超时时间。单位:毫秒MS
	 *   @exception ExceptionSet::InvalidParameter
	 *   @exception ExceptionSet::OutOfRange
	 *   @endif
	 ************************************************************************************/
	public void getImageBySurface(Surface surface, ProcessParam processParam, FrameInfo frameInfo, String path, int timeout) throws ExceptionSet
	{
		int				status;						            //错误状态码
		byte pathBytes[] = new byte[0];                                 //路径的byte数组
		boolean save =false;
		if(processParam==null) {
			String errInfo = "DataStream.getImageBySurface: processParam should not null.";
			throw new ExceptionSet.InvalidParameter(errInfo);
		}
		if(surface==null)
		{
			String errInfo = "DataStream.getImageBySurface: surface should not null. SurfaceView may not created.";
			throw new ExceptionSet.InvalidParameter(errInfo);		}
		if(frameInfo==null){
			frameInfo = new FrameInfo();
		}

		// A null or empty path turns saving off; save stays false and pathBytes stays a
		// zero-length array.
		if(path!=null && path.length()!=0){
			save=true;
			// String.getBytes uses the platform default charset, which is UTF-8 on Android.
			pathBytes = path.getBytes();
		}
		// Validation runs before the native call, so an invalid timeout throws without capturing
		// or drawing anything.
		if (timeout < 0)
		{
			String errInfo = "DataStream.getImageBySurface: Input timeout out of range [" +
					"0"+
					", " +
					java.lang.Integer.MAX_VALUE +
					"].";
			throw new ExceptionSet.OutOfRange(errInfo);
		}
		 // The path goes down as a byte array together with its length, alongside the save flag.
		 status = GxIJNI.GXCaptureBySurface(m_deviceHandle.realHandle, surface, frameInfo, timeout,
				save, pathBytes, pathBytes.length, processParam.getValidBit().getValue(),
				processParam.getBayerConvertType().getValue(), processParam.getFlip(), processParam.getMirror(), processParam.getMirrorMode().getValue(),
				processParam.getColorCorrectionParam(), processParam.getContrastLut().getData(), processParam.getContrastLut().getLength(),
				processParam.getGammaLut().getData(), processParam.getGammaLut().getLength(),  processParam.getAlpha());

		ExceptionSet.statusProcess(status, "DataStream",  "getImageBySurface");
		return ;
	}

	/**
	 * This must run before getRawImage; until then the payload size is 0 and raw frames get a
	 * zero-length buffer.
	 */
	void __setUpCaptureParam(long payloadSize)
	{
		m_captureParam.m_payloadSize = payloadSize;
	}





}; // end of class DataStream
