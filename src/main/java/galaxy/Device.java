/*
 * Wraps one opened camera around a native DeviceHandle. The constructor binds a public feature
 * object to that handle for each FeatureID, and those objects are how callers get and set camera
 * values. openStream lazily builds the device's single DataStream on the same handle. streamOn
 * reads PayloadSize, starts native acquisition and then passes that size to the stream. The
 * remaining methods forward to GxIJNI with the handle's realHandle and hand the returned status,
 * with the class and method name, to ExceptionSet.statusProcess. The constructor is
 * package-private, so instances are created only inside the galaxy package.
 */
package galaxy;

import galaxy.FeatureSet.BoolFeature;
import galaxy.FeatureSet.BufferFeature;
import galaxy.FeatureSet.CommandFeature;
import galaxy.FeatureSet.EnumFeature;
import galaxy.FeatureSet.FloatFeature;
import galaxy.FeatureSet.IntFeature;
import galaxy.FeatureSet.StringFeature;
import galaxy.GxIJNI.DeviceHandle;
import galaxy.GxIJNI.FeatureID;

/********************************************************************************//**
*   @~English
*   @brief   Device is an opened camera: its features, its data stream, acquisition control,
*            its configuration file and its remote device port.
*   @~Chinese
*   @brief   Device 是一个已打开的相机：包含相机属性、数据流、采集控制、配置文件及远端端口读写；
************************************************************************************/
public class Device {
	/** \privatesection */
	private DeviceHandle m_deviceHandle;  //设备句柄
	/**
	 * The device's one data stream, made by openStream with the same handle.
	 */
	private DataStream m_dataStream;

	/** @copybrief ::DEVICE_VENDOR_NAME */
	public StringFeature DeviceVendorName;
	/** @copybrief ::DEVICE_MODEL_NAME */
	public StringFeature DeviceModelName;
	/** @copybrief ::DEVICE_FIRMWARE_VERSION */
	public StringFeature DeviceFirmwareVersion;
	/** @copybrief ::DEVICE_VERSION */
	public StringFeature DeviceVersion;
	/** @copybrief ::DEVICE_SERIAL_NUMBER */
	public StringFeature DeviceSerialNumber;
	/** @copybrief ::FACTORY_SETTING_VERSION */
	public StringFeature FactorySettingVersion;
	/** @copybrief ::DEVICE_USER_ID */
	public StringFeature DeviceUserID;
	/** @copybrief ::DEVICE_LINK_SELECTOR */
	public IntFeature DeviceLinkSelector;
	/** @copybrief ::DEVICE_LINK_THROUGHPUT_LIMIT_MODE */
	public EnumFeature DeviceLinkThroughputLimitMode;
	/** @copybrief ::DEVICE_LINK_THROUGHPUT_LIMIT */
	public IntFeature DeviceLinkThroughputLimit;
	/** @copybrief ::DEVICE_LINK_CURRENT_THROUGHPUT */
	public IntFeature DeviceLinkCurrentThroughput;
	/** @copybrief ::DEVICE_RESET */
	public CommandFeature DeviceReset;
	/** @copybrief ::TIMESTAMP_TICK_FREQUENCY */
	public IntFeature TimestampTickFrequency;
	/** @copybrief ::TIMESTAMP_LATCH */
	public CommandFeature TimestampLatch;
	/** @copybrief ::TIMESTAMP_RESET */
	public CommandFeature TimestampReset;
	/** @copybrief ::TIMESTAMP_LATCH_RESET */
	public CommandFeature TimestampLatchReset;
	/** @copybrief ::TIMESTAMP_LATCH_VALUE */
	public IntFeature TimestampLatchValue;
	/** @copybrief ::SENSOR_WIDTH */
	public IntFeature SensorWidth;
	/** @copybrief ::SENSOR_HEIGHT */
	public IntFeature SensorHeight;
	/** @copybrief ::WIDTH_MAX */
	public IntFeature WidthMax;
	/** @copybrief ::HEIGHT_MAX */
	public IntFeature HeightMax;
	/** @copybrief ::OFFSET_X */
	public IntFeature OffsetX;
	/** @copybrief ::OFFSET_Y */
	public IntFeature OffsetY;
	/** @copybrief ::WIDTH */
	public IntFeature Width;
	/** @copybrief ::HEIGHT */
	public IntFeature Height;
	/** @copybrief ::BINNING_HORIZONTAL */
	public IntFeature BinningHorizontal;
	/** @copybrief ::BINNING_VERTICAL */
	public IntFeature BinningVertical;
	/** @copybrief ::DECIMATION_HORIZONTAL */
	public IntFeature DecimationHorizontal;
	/** @copybrief ::DECIMATION_VERTICAL */
	public IntFeature DecimationVertical;
	/** @copybrief ::PIXEL_SIZE */
	public EnumFeature PixelSize;
	/** @copybrief ::PIXEL_COLOR_FILTER */
	public EnumFeature PixelColorFilter;
	/** @copybrief ::PIXEL_FORMAT */
	public EnumFeature PixelFormat;
	/** @copybrief ::REVERSE_X */
	public BoolFeature ReverseX;
	/** @copybrief ::REVERSE_Y */
	public BoolFeature ReverseY;
	/** @copybrief ::TEST_PATTERN */
	public EnumFeature TestPattern;
	/** @copybrief ::TEST_PATTERN_GENERATOR_SELECTOR */
	public EnumFeature TestPatternGeneratorSelector;
	/** @copybrief ::REGION_SEND_MODE */
	public EnumFeature RegionSendMode;
	/** @copybrief ::REGION_MODE */
	public EnumFeature RegionMode;
	/** @copybrief ::REGION_SELECTOR */
	public EnumFeature RegionSelector;
	/** @copybrief ::CENTER_WIDTH */
	public IntFeature CenterWidth;
	/** @copybrief ::CENTER_HEIGHT */
	public IntFeature CenterHeight;
	/** @copybrief ::BINNING_HORIZONTAL_MODE */
	public EnumFeature BinningHorizontalMode;
	/** @copybrief ::BINNING_VERTICAL_MODE */
	public EnumFeature BinningVerticalMode;
	/** @copybrief ::PAYLOAD_SIZE */
	public IntFeature PayloadSize;
	/** @copybrief ::GEV_CURRENT_IP_CONFIGURATION_LLA */
	public BoolFeature GevCurrentIpConfigurationLla;
	/** @copybrief ::GEV_CURRENT_IP_CONFIGURATION_DHCP */
	public BoolFeature GevCurrentIpConfigurationDhcp;
	/** @copybrief ::GEV_CURRENT_IP_CONFIGURATION_PERSISTENT_IP */
	public BoolFeature GevCurrentIpConfigurationPersistentIp;
	/** @copybrief ::ESTIMATED_BANDWIDTH */
	public IntFeature EstimatedBandwidth;
	/** @copybrief ::GEV_HEARTBEAT_TIMEOUT */
	public IntFeature GevHeartbeatTimeout;
	/** @copybrief ::GEV_PACKET_SIZE */
	public IntFeature GevPacketSize;
	/** @copybrief ::GEV_PACKET_DELAY */
	public IntFeature GevPacketDelay;
	/** @copybrief ::GEV_LINK_SPEED */
	public IntFeature GevLinkSpeed;
	/** @copybrief ::ACQUISITION_MODE */
	public EnumFeature AcquisitionMode;
	/** @copybrief ::ACQUISITION_START */
	public CommandFeature AcquisitionStart;
	/** @copybrief ::ACQUISITION_STOP */
	public CommandFeature AcquisitionStop;
	/** @copybrief ::ACQUISITION_SPEED_LEVEL */
	public IntFeature AcquisitionSpeedLevel;
	/** @copybrief ::ACQUISITION_FRAME_COUNT */
	public IntFeature AcquisitionFrameCount;
	/** @copybrief ::TRIGGER_MODE */
	public EnumFeature TriggerMode;
	/** @copybrief ::TRIGGER_SOFTWARE */
	public CommandFeature TriggerSoftware;
	/** @copybrief ::TRIGGER_ACTIVATION */
	public EnumFeature TriggerActivation;
	/** @copybrief ::TRIGGER_SWITCH */
	public EnumFeature TriggerSwitch;
	/** @copybrief ::EXPOSURE_TIME */
	public FloatFeature ExposureTime;
	/** @copybrief ::EXPOSURE_AUTO */
	public EnumFeature ExposureAuto;
	/** @copybrief ::TRIGGER_FILTER_RAISING */
	public FloatFeature TriggerFilterRaising;
	/** @copybrief ::TRIGGER_FILTER_FALLING */
	public FloatFeature TriggerFilterFalling;
	/** @copybrief ::TRIGGER_SOURCE */
	public EnumFeature TriggerSource;
	/** @copybrief ::EXPOSURE_MODE */
	public EnumFeature ExposureMode;
	/** @copybrief ::TRIGGER_SELECTOR */
	public EnumFeature TriggerSelector;
	/** @copybrief ::TRIGGER_DELAY */
	public FloatFeature TriggerDelay;
	/** @copybrief ::TRANSFER_CONTROL_MODE */
	public EnumFeature TransferControlMode;
	/** @copybrief ::TRANSFER_OPERATION_MODE */
	public EnumFeature TransferOperationMode;
	/** @copybrief ::TRANSFER_START */
	public CommandFeature TransferStart;
	/** @copybrief ::TRANSFER_BLOCK_COUNT */
	public IntFeature TransferBlockCount;
	/** @copybrief ::FRAME_STORE_COVER_ACTIVE */
	public BoolFeature FrameStoreCoverActive;
	/** @copybrief ::ACQUISITION_FRAME_RATE_MODE */
	public EnumFeature AcquisitionFrameRateMode;
	/** @copybrief ::ACQUISITION_FRAME_RATE */
	public FloatFeature AcquisitionFrameRate;
	/** @copybrief ::CURRENT_ACQUISITION_FRAME_RATE */
	public FloatFeature CurrentAcquisitionFrameRate;
	/** @copybrief ::FIXED_PATTERN_NOISE_CORRECT_MODE */
	public EnumFeature FixedPatternNoiseCorrectMode;
	/** @copybrief ::ACQUISITION_BURST_FRAME_COUNT */
	public IntFeature AcquisitionBurstFrameCount;
	/** @copybrief ::ACQUISITION_STATUS_SELECTOR */
	public EnumFeature AcquisitionStatusSelector;
	/** @copybrief ::ACQUISITION_STATUS */
	public BoolFeature AcquisitionStatus;
	/** @copybrief ::EXPOSURE_DELAY */
	public FloatFeature ExposureDelay;
	/** @copybrief ::USER_OUTPUT_SELECTOR */
	public EnumFeature UserOutputSelector;
	/** @copybrief ::USER_OUTPUT_VALUE */
	public BoolFeature UserOutputValue;
	/** @copybrief ::USER_OUTPUT_MODE */
	public EnumFeature UserOutputMode;
	/** @copybrief ::STROBE_SWITCH */
	public EnumFeature StrobeSwitch;
	/** @copybrief ::LINE_SELECTOR */
	public EnumFeature LineSelector;
	/** @copybrief ::LINE_MODE */
	public EnumFeature LineMode;
	/** @copybrief ::LINE_INVERTER */
	public BoolFeature LineInverter;
	/** @copybrief ::LINE_SOURCE */
	public EnumFeature LineSource;
	/** @copybrief ::LINE_STATUS */
	public BoolFeature LineStatus;
	/** @copybrief ::LINE_STATUS_ALL */
	public IntFeature LineStatusAll;
	/** @copybrief ::PULSE_WIDTH */
	public FloatFeature PulseWidth;
	/** @copybrief ::GAIN_AUTO */
	public EnumFeature GainAuto;
	/** @copybrief ::GAIN_SELECTOR */
	public EnumFeature GainSelector;
	/** @copybrief ::BLACK_LEVEL_AUTO */
	public EnumFeature BlackLevelAuto;
	/** @copybrief ::BLACK_LEVEL_SELECTOR */
	public EnumFeature BlackLevelSelector;
	/** @copybrief ::BALANCE_WHITE_AUTO */
	public EnumFeature BalanceWhiteAuto;
	/** @copybrief ::BALANCE_RATIO_SELECTOR */
	public EnumFeature BalanceRatioSelector;
	/** @copybrief ::BALANCE_RATIO */
	public FloatFeature BalanceRatio;
	/** @copybrief ::COLOR_CORRECT */
	public EnumFeature ColorCorrect;
	/** @copybrief ::DEAD_PIXEL_CORRECT */
	public EnumFeature DeadPixelCorrect;
	/** @copybrief ::GAIN */
	public FloatFeature Gain;
	/** @copybrief ::BLACK_LEVEL */
	public FloatFeature BlackLevel;
	/** @copybrief ::GAMMA_ENABLE */
	public BoolFeature GammaEnable;
	/** @copybrief ::GAMMA_MODE */
	public EnumFeature GammaMode;
	/** @copybrief ::GAMMA */
	public FloatFeature Gamma;
	/** @copybrief ::DIGITAL_SHIFT */
	public IntFeature DigitalShift;
	/** @copybrief ::ADC_LEVEL */
	public IntFeature AdcLevel;
	/** @copybrief ::H_BLANKING */
	public IntFeature HBlanking;
	/** @copybrief ::V_BLANKING */
	public IntFeature VBlanking;
	/** @copybrief ::USER_PASSWORD */
	public StringFeature UserPassword;
	/** @copybrief ::VERIFY_PASSWORD */
	public StringFeature VerifyPassword;
	/** @copybrief ::USER_DATA */
	public BufferFeature UserData;
	/** @copybrief ::GRAY_VALUE */
	public IntFeature GrayValue;
	/** @copybrief ::AA_LIGHT_ENVIRONMENT */
	public EnumFeature AaLightEnvironment;
	/** @copybrief ::AAROI_OFFSETX */
	public IntFeature AaroiOffsetx;
	/** @copybrief ::AAROI_OFFSETY */
	public IntFeature AaroiOffsety;
	/** @copybrief ::AAROI_WIDTH */
	public IntFeature AaroiWidth;
	/** @copybrief ::AAROI_HEIGHT */
	public IntFeature AaroiHeight;
	/** @copybrief ::AUTO_GAIN_MIN */
	public FloatFeature AutoGainMin;
	/** @copybrief ::AUTO_GAIN_MAX */
	public FloatFeature AutoGainMax;
	/** @copybrief ::AUTO_EXPOSURE_TIME_MIN */
	public FloatFeature AutoExposureTimeMin;
	/** @copybrief ::AUTO_EXPOSURE_TIME_MAX */
	public FloatFeature AutoExposureTimeMax;
	/** @copybrief ::FRAME_INFORMATION */
	public BufferFeature FrameInformation;
	/** @copybrief ::CONTRAST_PARAM */
	public IntFeature ContrastParam;
	/** @copybrief ::GAMMA_PARAM */
	public FloatFeature GammaParam;
	/** @copybrief ::COLOR_CORRECTION_PARAM */
	public IntFeature ColorCorrectionParam;
	/** @copybrief ::IMAGE_GRAY_RAISE_SWITCH */
	public EnumFeature ImageGrayRaiseSwitch;
	/** @copybrief ::AWB_LAMP_HOUSE */
	public EnumFeature AwbLampHouse;
	/** @copybrief ::AWBROI_OFFSETX */
	public IntFeature AwbroiOffsetx;
	/** @copybrief ::AWBROI_OFFSETY */
	public IntFeature AwbroiOffsety;
	/** @copybrief ::AWBROI_WIDTH */
	public IntFeature AwbroiWidth;
	/** @copybrief ::AWBROI_HEIGHT */
	public IntFeature AwbroiHeight;
	/** @copybrief ::SHARPNESS_MODE */
	public EnumFeature SharpnessMode;
	/** @copybrief ::SHARPNESS */
	public FloatFeature Sharpness;
	/** @copybrief ::USER_SET_SELECTOR */
	public EnumFeature UserSetSelector;
	/** @copybrief ::USER_SET_LOAD */
	public CommandFeature UserSetLoad;
	/** @copybrief ::USER_SET_SAVE */
	public CommandFeature UserSetSave;
	/** @copybrief ::USER_SET_DEFAULT */
	public EnumFeature UserSetDefault;
	/** @copybrief ::EVENT_SELECTOR */
	public EnumFeature EventSelector;
	/** @copybrief ::EVENT_NOTIFICATION */
	public EnumFeature EventNotification;
	/** @copybrief ::EVENT_EXPOSURE_END */
	public IntFeature EventExposureEnd;
	/** @copybrief ::EVENT_EXPOSURE_END_TIMESTAMP */
	public IntFeature EventExposureEndTimestamp;
	/** @copybrief ::EVENT_EXPOSURE_END_FRAME_ID */
	public IntFeature EventExposureEndFrameID;
	/** @copybrief ::EVENT_BLOCK_DISCARD */
	public IntFeature EventBlockDiscard;
	/** @copybrief ::EVENT_BLOCK_DISCARD_TIMESTAMP */
	public IntFeature EventBlockDiscardTimestamp;
	/** @copybrief ::EVENT_OVERRUN */
	public IntFeature EventOverrun;
	/** @copybrief ::EVENT_OVERRUN_TIMESTAMP */
	public IntFeature EventOverrunTimestamp;
	/** @copybrief ::EVENT_FRAME_START_OVER_TRIGGER */
	public IntFeature EventFrameStartOverTrigger;
	/** @copybrief ::EVENT_FRAME_START_OVER_TRIGGER_TIMESTAMP */
	public IntFeature EventFrameStartOverTriggerTimestamp;
	/** @copybrief ::EVENT_BLOCK_NOT_EMPTY */
	public IntFeature EventBlockNotEmpty;
	/** @copybrief ::EVENT_BLOCK_NOT_EMPTY_TIMESTAMP */
	public IntFeature EventBlockNotEmptyTimestamp;
	/** @copybrief ::EVENT_INTERNAL_ERROR */
	public IntFeature EventInternalError;
	/** @copybrief ::EVENT_INTERNAL_ERROR_TIMESTAMP */
	public IntFeature EventInternalErrorTimestamp;
	/** @copybrief ::LUT_SELECTOR */
	public EnumFeature LutSelector;
	/** @copybrief ::LUT_VALUE_ALL */
	public BufferFeature LutValueAll;
	/** @copybrief ::LUT_ENABLE */
	public BoolFeature LutEnable;
	/** @copybrief ::LUT_INDEX */
	public IntFeature LutIndex;
	/** @copybrief ::LUT_VALUE */
	public IntFeature LutValue;
	/** @copybrief ::CHUNK_MODE_ACTIVE */
	public BoolFeature ChunkModeActive;
	/** @copybrief ::CHUNK_SELECTOR */
	public EnumFeature ChunkSelector;
	/** @copybrief ::CHUNK_ENABLE */
	public BoolFeature ChunkEnable;
	/** @copybrief ::COLOR_TRANSFORMATION_MODE */
	public EnumFeature ColorTransformationMode;
	/** @copybrief ::COLOR_TRANSFORMATION_ENABLE */
	public BoolFeature ColorTransformationEnable;
	/** @copybrief ::COLOR_TRANSFORMATION_VALUE_SELECTOR */
	public EnumFeature ColorTransformationValueSelector;
	/** @copybrief ::COLOR_TRANSFORMATION_VALUE */
	public FloatFeature ColorTransformationValue;
	/** @copybrief ::TIMER_SELECTOR */
	public EnumFeature TimerSelector;
	/** @copybrief ::TIMER_DURATION */
	public FloatFeature TimerDuration;
	/** @copybrief ::TIMER_DELAY */
	public FloatFeature TimerDelay;
	/** @copybrief ::TIMER_TRIGGER_SOURCE */
	public EnumFeature TimerTriggerSource;
	/** @copybrief ::COUNTER_SELECTOR */
	public EnumFeature CounterSelector;
	/** @copybrief ::COUNTER_EVENT_SOURCE */
	public EnumFeature CounterEventSource;
	/** @copybrief ::COUNTER_RESET_SOURCE */
	public EnumFeature CounterResetSource;
	/** @copybrief ::COUNTER_RESET_ACTIVATION */
	public EnumFeature CounterResetActivation;
	/** @copybrief ::COUNTER_RESET */
	public CommandFeature CounterReset;
	/** @copybrief ::COMMAND_TIMEOUT */
	public IntFeature CommandTimeout;
	/** @copybrief ::COMMAND_RETRY_COUNT */
	public IntFeature CommandRetryCount;

	/**
	 * Every feature below is bound to the same device handle, each with its own FeatureID.
	 */
	Device(DeviceHandle deviceHandle) {
		// The handle is stored before any feature is built because every constructor call below
		// reads m_deviceHandle. Moving this line further down would give the earlier features a
		// null handle.
		m_deviceHandle = deviceHandle;
		// Each wrapper type matches the prefix of its FeatureID: STRING_ with StringFeature, INT_
		// with IntFeature, and likewise for ENUM_, BOOL_, FLOAT_, COMMAND_ and BUFFER_. A new
		// feature needs both a field above and a line here, because a field left out stays null.
		DeviceVendorName = new StringFeature(m_deviceHandle, FeatureID.STRING_DEVICE_VENDOR_NAME);
		DeviceModelName = new StringFeature(m_deviceHandle, FeatureID.STRING_DEVICE_MODEL_NAME);
		DeviceFirmwareVersion = new StringFeature(m_deviceHandle, FeatureID.STRING_DEVICE_FIRMWARE_VERSION);
		DeviceVersion = new StringFeature(m_deviceHandle, FeatureID.STRING_DEVICE_VERSION);
		DeviceSerialNumber = new StringFeature(m_deviceHandle, FeatureID.STRING_DEVICE_SERIAL_NUMBER);
		FactorySettingVersion = new StringFeature(m_deviceHandle, FeatureID.STRING_FACTORY_SETTING_VERSION);
		DeviceUserID = new StringFeature(m_deviceHandle, FeatureID.STRING_DEVICE_USER_ID);
		DeviceLinkSelector = new IntFeature(m_deviceHandle, FeatureID.INT_DEVICE_LINK_SELECTOR);
		DeviceLinkThroughputLimitMode = new EnumFeature(m_deviceHandle, FeatureID.ENUM_DEVICE_LINK_THROUGHPUT_LIMIT_MODE);
		DeviceLinkThroughputLimit = new IntFeature(m_deviceHandle, FeatureID.INT_DEVICE_LINK_THROUGHPUT_LIMIT);
		DeviceLinkCurrentThroughput = new IntFeature(m_deviceHandle, FeatureID.INT_DEVICE_LINK_CURRENT_THROUGHPUT);
		DeviceReset = new CommandFeature(m_deviceHandle, FeatureID.COMMAND_DEVICE_RESET);
		TimestampTickFrequency = new IntFeature(m_deviceHandle, FeatureID.INT_TIMESTAMP_TICK_FREQUENCY);
		TimestampLatch = new CommandFeature(m_deviceHandle, FeatureID.COMMAND_TIMESTAMP_LATCH);
		TimestampReset = new CommandFeature(m_deviceHandle, FeatureID.COMMAND_TIMESTAMP_RESET);
		TimestampLatchReset = new CommandFeature(m_deviceHandle, FeatureID.COMMAND_TIMESTAMP_LATCH_RESET);
		TimestampLatchValue = new IntFeature(m_deviceHandle, FeatureID.INT_TIMESTAMP_LATCH_VALUE);
		SensorWidth = new IntFeature(m_deviceHandle, FeatureID.INT_SENSOR_WIDTH);
		SensorHeight = new IntFeature(m_deviceHandle, FeatureID.INT_SENSOR_HEIGHT);
		WidthMax = new IntFeature(m_deviceHandle, FeatureID.INT_WIDTH_MAX);
		HeightMax = new IntFeature(m_deviceHandle, FeatureID.INT_HEIGHT_MAX);
		OffsetX = new IntFeature(m_deviceHandle, FeatureID.INT_OFFSET_X);
		OffsetY = new IntFeature(m_deviceHandle, FeatureID.INT_OFFSET_Y);
		// Width and Height are the features the grab example reads to print the frame size.
		Width = new IntFeature(m_deviceHandle, FeatureID.INT_WIDTH);
		Height = new IntFeature(m_deviceHandle, FeatureID.INT_HEIGHT);
		BinningHorizontal = new IntFeature(m_deviceHandle, FeatureID.INT_BINNING_HORIZONTAL);
		BinningVertical = new IntFeature(m_deviceHandle, FeatureID.INT_BINNING_VERTICAL);
		DecimationHorizontal = new IntFeature(m_deviceHandle, FeatureID.INT_DECIMATION_HORIZONTAL);
		DecimationVertical = new IntFeature(m_deviceHandle, FeatureID.INT_DECIMATION_VERTICAL);
		PixelSize = new EnumFeature(m_deviceHandle, FeatureID.ENUM_PIXEL_SIZE);
		// The grab example compares this feature's value with PixelColorFilterEntry.NONE to tell
		// mono sensors from colour ones.
		PixelColorFilter = new EnumFeature(m_deviceHandle, FeatureID.ENUM_PIXEL_COLOR_FILTER);
		// PixelFormat.getRange supplies value and symbolic-name pairs, which the example uses to
		// name the current numeric format.
		PixelFormat = new EnumFeature(m_deviceHandle, FeatureID.ENUM_PIXEL_FORMAT);
		ReverseX = new BoolFeature(m_deviceHandle, FeatureID.BOOL_REVERSE_X);
		ReverseY = new BoolFeature(m_deviceHandle, FeatureID.BOOL_REVERSE_Y);
		TestPattern = new EnumFeature(m_deviceHandle, FeatureID.ENUM_TEST_PATTERN);
		TestPatternGeneratorSelector = new EnumFeature(m_deviceHandle, FeatureID.ENUM_TEST_PATTERN_GENERATOR_SELECTOR);
		RegionSendMode = new EnumFeature(m_deviceHandle, FeatureID.ENUM_REGION_SEND_MODE);
		RegionMode = new EnumFeature(m_deviceHandle, FeatureID.ENUM_REGION_MODE);
		RegionSelector = new EnumFeature(m_deviceHandle, FeatureID.ENUM_REGION_SELECTOR);
		CenterWidth = new IntFeature(m_deviceHandle, FeatureID.INT_CENTER_WIDTH);
		CenterHeight = new IntFeature(m_deviceHandle, FeatureID.INT_CENTER_HEIGHT);
		BinningHorizontalMode = new EnumFeature(m_deviceHandle, FeatureID.ENUM_BINNING_HORIZONTAL_MODE);
		BinningVerticalMode = new EnumFeature(m_deviceHandle, FeatureID.ENUM_BINNING_VERTICAL_MODE);
		// PayloadSize is the feature that streamOn reads before starting acquisition; the value
		// goes to the stream's capture setup.
		PayloadSize = new IntFeature(m_deviceHandle, FeatureID.INT_PAYLOAD_SIZE);
		GevCurrentIpConfigurationLla = new BoolFeature(m_deviceHandle, FeatureID.BOOL_GEV_CURRENT_IP_CONFIGURATION_LLA);
		GevCurrentIpConfigurationDhcp = new BoolFeature(m_deviceHandle, FeatureID.BOOL_GEV_CURRENT_IP_CONFIGURATION_DHCP);
		GevCurrentIpConfigurationPersistentIp = new BoolFeature(m_deviceHandle, FeatureID.BOOL_GEV_CURRENT_IP_CONFIGURATION_PERSISTENT_IP);
		EstimatedBandwidth = new IntFeature(m_deviceHandle, FeatureID.INT_ESTIMATED_BANDWIDTH);
		GevHeartbeatTimeout = new IntFeature(m_deviceHandle, FeatureID.INT_GEV_HEARTBEAT_TIMEOUT);
		GevPacketSize = new IntFeature(m_deviceHandle, FeatureID.INT_GEV_PACKET_SIZE);
		GevPacketDelay = new IntFeature(m_deviceHandle, FeatureID.INT_GEV_PACKET_DELAY);
		GevLinkSpeed = new IntFeature(m_deviceHandle, FeatureID.INT_GEV_LINK_SPEED);
		AcquisitionMode = new EnumFeature(m_deviceHandle, FeatureID.ENUM_ACQUISITION_MODE);
		// AcquisitionStart and AcquisitionStop are separate from streamOn and streamOff, which go
		// through GXStreamOn and GXStreamOff instead of these features.
		AcquisitionStart = new CommandFeature(m_deviceHandle, FeatureID.COMMAND_ACQUISITION_START);
		AcquisitionStop = new CommandFeature(m_deviceHandle, FeatureID.COMMAND_ACQUISITION_STOP);
		AcquisitionSpeedLevel = new IntFeature(m_deviceHandle, FeatureID.INT_ACQUISITION_SPEED_LEVEL);
		AcquisitionFrameCount = new IntFeature(m_deviceHandle, FeatureID.INT_ACQUISITION_FRAME_COUNT);
		TriggerMode = new EnumFeature(m_deviceHandle, FeatureID.ENUM_TRIGGER_MODE);
		TriggerSoftware = new CommandFeature(m_deviceHandle, FeatureID.COMMAND_TRIGGER_SOFTWARE);
		TriggerActivation = new EnumFeature(m_deviceHandle, FeatureID.ENUM_TRIGGER_ACTIVATION);
		TriggerSwitch = new EnumFeature(m_deviceHandle, FeatureID.ENUM_TRIGGER_SWITCH);
		// ExposureTime is a FloatFeature, so callers pass a double, such as the example's 20000.0.
		ExposureTime = new FloatFeature(m_deviceHandle, FeatureID.FLOAT_EXPOSURE_TIME);
		ExposureAuto = new EnumFeature(m_deviceHandle, FeatureID.ENUM_EXPOSURE_AUTO);
		TriggerFilterRaising = new FloatFeature(m_deviceHandle, FeatureID.FLOAT_TRIGGER_FILTER_RAISING);
		TriggerFilterFalling = new FloatFeature(m_deviceHandle, FeatureID.FLOAT_TRIGGER_FILTER_FALLING);
		TriggerSource = new EnumFeature(m_deviceHandle, FeatureID.ENUM_TRIGGER_SOURCE);
		ExposureMode = new EnumFeature(m_deviceHandle, FeatureID.ENUM_EXPOSURE_MODE);
		TriggerSelector = new EnumFeature(m_deviceHandle, FeatureID.ENUM_TRIGGER_SELECTOR);
		TriggerDelay = new FloatFeature(m_deviceHandle, FeatureID.FLOAT_TRIGGER_DELAY);
		TransferControlMode = new EnumFeature(m_deviceHandle, FeatureID.ENUM_TRANSFER_CONTROL_MODE);
		TransferOperationMode = new EnumFeature(m_deviceHandle, FeatureID.ENUM_TRANSFER_OPERATION_MODE);
		TransferStart = new CommandFeature(m_deviceHandle, FeatureID.COMMAND_TRANSFER_START);
		TransferBlockCount = new IntFeature(m_deviceHandle, FeatureID.INT_TRANSFER_BLOCK_COUNT);
		FrameStoreCoverActive = new BoolFeature(m_deviceHandle, FeatureID.BOOL_FRAME_STORE_COVER_ACTIVE);
		AcquisitionFrameRateMode = new EnumFeature(m_deviceHandle, FeatureID.ENUM_ACQUISITION_FRAME_RATE_MODE);
		AcquisitionFrameRate = new FloatFeature(m_deviceHandle, FeatureID.FLOAT_ACQUISITION_FRAME_RATE);
		CurrentAcquisitionFrameRate = new FloatFeature(m_deviceHandle, FeatureID.FLOAT_CURRENT_ACQUISITION_FRAME_RATE);
		FixedPatternNoiseCorrectMode = new EnumFeature(m_deviceHandle, FeatureID.ENUM_FIXED_PATTERN_NOISE_CORRECT_MODE);
		AcquisitionBurstFrameCount = new IntFeature(m_deviceHandle, FeatureID.INT_ACQUISITION_BURST_FRAME_COUNT);
		AcquisitionStatusSelector = new EnumFeature(m_deviceHandle, FeatureID.ENUM_ACQUISITION_STATUS_SELECTOR);
		AcquisitionStatus = new BoolFeature(m_deviceHandle, FeatureID.BOOL_ACQUISITION_STATUS);
		ExposureDelay = new FloatFeature(m_deviceHandle, FeatureID.FLOAT_EXPOSURE_DELAY);
		UserOutputSelector = new EnumFeature(m_deviceHandle, FeatureID.ENUM_USER_OUTPUT_SELECTOR);
		UserOutputValue = new BoolFeature(m_deviceHandle, FeatureID.BOOL_USER_OUTPUT_VALUE);
		UserOutputMode = new EnumFeature(m_deviceHandle, FeatureID.ENUM_USER_OUTPUT_MODE);
		StrobeSwitch = new EnumFeature(m_deviceHandle, FeatureID.ENUM_STROBE_SWITCH);
		LineSelector = new EnumFeature(m_deviceHandle, FeatureID.ENUM_LINE_SELECTOR);
		LineMode = new EnumFeature(m_deviceHandle, FeatureID.ENUM_LINE_MODE);
		LineInverter = new BoolFeature(m_deviceHandle, FeatureID.BOOL_LINE_INVERTER);
		LineSource = new EnumFeature(m_deviceHandle, FeatureID.ENUM_LINE_SOURCE);
		LineStatus = new BoolFeature(m_deviceHandle, FeatureID.BOOL_LINE_STATUS);
		LineStatusAll = new IntFeature(m_deviceHandle, FeatureID.INT_LINE_STATUS_ALL);
		PulseWidth = new FloatFeature(m_deviceHandle, FeatureID.FLOAT_PULSE_WIDTH);
		GainAuto = new EnumFeature(m_deviceHandle, FeatureID.ENUM_GAIN_AUTO);
		GainSelector = new EnumFeature(m_deviceHandle, FeatureID.ENUM_GAIN_SELECTOR);
		BlackLevelAuto = new EnumFeature(m_deviceHandle, FeatureID.ENUM_BLACK_LEVEL_AUTO);
		BlackLevelSelector = new EnumFeature(m_deviceHandle, FeatureID.ENUM_BLACK_LEVEL_SELECTOR);
		BalanceWhiteAuto = new EnumFeature(m_deviceHandle, FeatureID.ENUM_BALANCE_WHITE_AUTO);
		BalanceRatioSelector = new EnumFeature(m_deviceHandle, FeatureID.ENUM_BALANCE_RATIO_SELECTOR);
		BalanceRatio = new FloatFeature(m_deviceHandle, FeatureID.FLOAT_BALANCE_RATIO);
		ColorCorrect = new EnumFeature(m_deviceHandle, FeatureID.ENUM_COLOR_CORRECT);
		DeadPixelCorrect = new EnumFeature(m_deviceHandle, FeatureID.ENUM_DEAD_PIXEL_CORRECT);
		Gain = new FloatFeature(m_deviceHandle, FeatureID.FLOAT_GAIN);
		BlackLevel = new FloatFeature(m_deviceHandle, FeatureID.FLOAT_BLACK_LEVEL);
		GammaEnable = new BoolFeature(m_deviceHandle, FeatureID.BOOL_GAMMA_ENABLE);
		GammaMode = new EnumFeature(m_deviceHandle, FeatureID.ENUM_GAMMA_MODE);
		Gamma = new FloatFeature(m_deviceHandle, FeatureID.FLOAT_GAMMA);
		DigitalShift = new IntFeature(m_deviceHandle, FeatureID.INT_DIGITAL_SHIFT);
		AdcLevel = new IntFeature(m_deviceHandle, FeatureID.INT_ADC_LEVEL);
		HBlanking = new IntFeature(m_deviceHandle, FeatureID.INT_H_BLANKING);
		VBlanking = new IntFeature(m_deviceHandle, FeatureID.INT_V_BLANKING);
		UserPassword = new StringFeature(m_deviceHandle, FeatureID.STRING_USER_PASSWORD);
		VerifyPassword = new StringFeature(m_deviceHandle, FeatureID.STRING_VERIFY_PASSWORD);
		UserData = new BufferFeature(m_deviceHandle, FeatureID.BUFFER_USER_DATA);
		GrayValue = new IntFeature(m_deviceHandle, FeatureID.INT_GRAY_VALUE);
		AaLightEnvironment = new EnumFeature(m_deviceHandle, FeatureID.ENUM_AA_LIGHT_ENVIRONMENT);
		AaroiOffsetx = new IntFeature(m_deviceHandle, FeatureID.INT_AAROI_OFFSETX);
		AaroiOffsety = new IntFeature(m_deviceHandle, FeatureID.INT_AAROI_OFFSETY);
		AaroiWidth = new IntFeature(m_deviceHandle, FeatureID.INT_AAROI_WIDTH);
		AaroiHeight = new IntFeature(m_deviceHandle, FeatureID.INT_AAROI_HEIGHT);
		AutoGainMin = new FloatFeature(m_deviceHandle, FeatureID.FLOAT_AUTO_GAIN_MIN);
		AutoGainMax = new FloatFeature(m_deviceHandle, FeatureID.FLOAT_AUTO_GAIN_MAX);
		AutoExposureTimeMin = new FloatFeature(m_deviceHandle, FeatureID.FLOAT_AUTO_EXPOSURE_TIME_MIN);
		AutoExposureTimeMax = new FloatFeature(m_deviceHandle, FeatureID.FLOAT_AUTO_EXPOSURE_TIME_MAX);
		FrameInformation = new BufferFeature(m_deviceHandle, FeatureID.BUFFER_FRAME_INFORMATION);
		ContrastParam = new IntFeature(m_deviceHandle, FeatureID.INT_CONTRAST_PARAM);
		GammaParam = new FloatFeature(m_deviceHandle, FeatureID.FLOAT_GAMMA_PARAM);
		ColorCorrectionParam = new IntFeature(m_deviceHandle, FeatureID.INT_COLOR_CORRECTION_PARAM);
		ImageGrayRaiseSwitch = new EnumFeature(m_deviceHandle, FeatureID.ENUM_IMAGE_GRAY_RAISE_SWITCH);
		AwbLampHouse = new EnumFeature(m_deviceHandle, FeatureID.ENUM_AWB_LAMP_HOUSE);
		AwbroiOffsetx = new IntFeature(m_deviceHandle, FeatureID.INT_AWBROI_OFFSETX);
		AwbroiOffsety = new IntFeature(m_deviceHandle, FeatureID.INT_AWBROI_OFFSETY);
		AwbroiWidth = new IntFeature(m_deviceHandle, FeatureID.INT_AWBROI_WIDTH);
		AwbroiHeight = new IntFeature(m_deviceHandle, FeatureID.INT_AWBROI_HEIGHT);
		SharpnessMode = new EnumFeature(m_deviceHandle, FeatureID.ENUM_SHARPNESS_MODE);
		Sharpness = new FloatFeature(m_deviceHandle, FeatureID.FLOAT_SHARPNESS);
		UserSetSelector = new EnumFeature(m_deviceHandle, FeatureID.ENUM_USER_SET_SELECTOR);
		UserSetLoad = new CommandFeature(m_deviceHandle, FeatureID.COMMAND_USER_SET_LOAD);
		UserSetSave = new CommandFeature(m_deviceHandle, FeatureID.COMMAND_USER_SET_SAVE);
		UserSetDefault = new EnumFeature(m_deviceHandle, FeatureID.ENUM_USER_SET_DEFAULT);
		EventSelector = new EnumFeature(m_deviceHandle, FeatureID.ENUM_EVENT_SELECTOR);
		EventNotification = new EnumFeature(m_deviceHandle, FeatureID.ENUM_EVENT_NOTIFICATION);
		EventExposureEnd = new IntFeature(m_deviceHandle, FeatureID.INT_EVENT_EXPOSURE_END);
		EventExposureEndTimestamp = new IntFeature(m_deviceHandle, FeatureID.INT_EVENT_EXPOSURE_END_TIMESTAMP);
		EventExposureEndFrameID = new IntFeature(m_deviceHandle, FeatureID.INT_EVENT_EXPOSURE_END_FRAME_ID);
		EventBlockDiscard = new IntFeature(m_deviceHandle, FeatureID.INT_EVENT_BLOCK_DISCARD);
		EventBlockDiscardTimestamp = new IntFeature(m_deviceHandle, FeatureID.INT_EVENT_BLOCK_DISCARD_TIMESTAMP);
		EventOverrun = new IntFeature(m_deviceHandle, FeatureID.INT_EVENT_OVERRUN);
		EventOverrunTimestamp = new IntFeature(m_deviceHandle, FeatureID.INT_EVENT_OVERRUN_TIMESTAMP);
		EventFrameStartOverTrigger = new IntFeature(m_deviceHandle, FeatureID.INT_EVENT_FRAME_START_OVER_TRIGGER);
		EventFrameStartOverTriggerTimestamp = new IntFeature(m_deviceHandle, FeatureID.INT_EVENT_FRAME_START_OVER_TRIGGER_TIMESTAMP);
		EventBlockNotEmpty = new IntFeature(m_deviceHandle, FeatureID.INT_EVENT_BLOCK_NOT_EMPTY);
		EventBlockNotEmptyTimestamp = new IntFeature(m_deviceHandle, FeatureID.INT_EVENT_BLOCK_NOT_EMPTY_TIMESTAMP);
		EventInternalError = new IntFeature(m_deviceHandle, FeatureID.INT_EVENT_INTERNAL_ERROR);
		EventInternalErrorTimestamp = new IntFeature(m_deviceHandle, FeatureID.INT_EVENT_INTERNAL_ERROR_TIMESTAMP);
		LutSelector = new EnumFeature(m_deviceHandle, FeatureID.ENUM_LUT_SELECTOR);
		LutValueAll = new BufferFeature(m_deviceHandle, FeatureID.BUFFER_LUT_VALUE_ALL);
		LutEnable = new BoolFeature(m_deviceHandle, FeatureID.BOOL_LUT_ENABLE);
		LutIndex = new IntFeature(m_deviceHandle, FeatureID.INT_LUT_INDEX);
		LutValue = new IntFeature(m_deviceHandle, FeatureID.INT_LUT_VALUE);
		ChunkModeActive = new BoolFeature(m_deviceHandle, FeatureID.BOOL_CHUNK_MODE_ACTIVE);
		ChunkSelector = new EnumFeature(m_deviceHandle, FeatureID.ENUM_CHUNK_SELECTOR);
		ChunkEnable = new BoolFeature(m_deviceHandle, FeatureID.BOOL_CHUNK_ENABLE);
		ColorTransformationMode = new EnumFeature(m_deviceHandle, FeatureID.ENUM_COLOR_TRANSFORMATION_MODE);
		ColorTransformationEnable = new BoolFeature(m_deviceHandle, FeatureID.BOOL_COLOR_TRANSFORMATION_ENABLE);
		ColorTransformationValueSelector = new EnumFeature(m_deviceHandle, FeatureID.ENUM_COLOR_TRANSFORMATION_VALUE_SELECTOR);
		ColorTransformationValue = new FloatFeature(m_deviceHandle, FeatureID.FLOAT_COLOR_TRANSFORMATION_VALUE);
		TimerSelector = new EnumFeature(m_deviceHandle, FeatureID.ENUM_TIMER_SELECTOR);
		TimerDuration = new FloatFeature(m_deviceHandle, FeatureID.FLOAT_TIMER_DURATION);
		TimerDelay = new FloatFeature(m_deviceHandle, FeatureID.FLOAT_TIMER_DELAY);
		TimerTriggerSource = new EnumFeature(m_deviceHandle, FeatureID.ENUM_TIMER_TRIGGER_SOURCE);
		CounterSelector = new EnumFeature(m_deviceHandle, FeatureID.ENUM_COUNTER_SELECTOR);
		CounterEventSource = new EnumFeature(m_deviceHandle, FeatureID.ENUM_COUNTER_EVENT_SOURCE);
		CounterResetSource = new EnumFeature(m_deviceHandle, FeatureID.ENUM_COUNTER_RESET_SOURCE);
		CounterResetActivation = new EnumFeature(m_deviceHandle, FeatureID.ENUM_COUNTER_RESET_ACTIVATION);
		CounterReset = new CommandFeature(m_deviceHandle, FeatureID.COMMAND_COUNTER_RESET);
		CommandTimeout = new IntFeature(m_deviceHandle, FeatureID.INT_COMMAND_TIMEOUT);
		// No DataStream is created in the constructor; one exists only after openStream or
		// streamOn is called.
		CommandRetryCount = new IntFeature(m_deviceHandle, FeatureID.INT_COMMAND_RETRY_COUNT);
	}

	/********************************************************************************//**
	 *   @if English
	 *   @brief  Open the data stream of this device.
	 *   @return the device's data stream; every call returns the same one.
	 *   @elseif Chinese
	 *   @brief  打开设备的数据流。
	 *   @return 设备的数据流；多次调用返回同一个对象。
	 *   @endif
	 ************************************************************************************/
	public DataStream openStream() {
		// Lazy creation keeps one DataStream per Device. The first call builds it on
		// m_deviceHandle, and later calls, including the one inside streamOn, return that same
		// object, so capture settings given to it are not split across two instances.
		if (m_dataStream == null) {
			m_dataStream = new DataStream(m_deviceHandle);
		}
		return m_dataStream;
	}

	/********************************************************************************//**
	 *   @if English
	 *   @brief  Start acquisition. The stream gets the payload size, which getRawImage needs.
	 *   @elseif Chinese
	 *   @brief  开始采集，并将负载大小传给数据流，getRawImage 需要它。
	 *   @endif
	 ************************************************************************************/
	public void streamOn() throws ExceptionSet {
		int status;                //错误状态码
		// The size is fetched before the native start call and kept in a local, so the value
		// handed to the stream below is the one read here.
		long payloadSize = PayloadSize.get();

		// realHandle is the native value held inside the handle object, and the int status
		// returned here is checked on the next line.
		status = GxIJNI.GXStreamOn(m_deviceHandle.realHandle);
		ExceptionSet.statusProcess(status, "Device", "streamOn");
		// Going through openStream() rather than m_dataStream makes this work even when the caller
		// never opened the stream. The line is reached only if statusProcess returned normally.
		openStream().__setUpCaptureParam(payloadSize);
	}

	/********************************************************************************//**
	 *   @if English
	 *   @brief  Stop acquisition.
	 *   @elseif Chinese
	 *   @brief  停止采集。
	 *   @endif
	 ************************************************************************************/
	public void streamOff() throws ExceptionSet {
		// m_dataStream is left in place, so a later streamOn reuses the same stream and gives it a
		// freshly read payload size.
		int status = GxIJNI.GXStreamOff(m_deviceHandle.realHandle);
		ExceptionSet.statusProcess(status, "Device", "streamOff");
	}

	/********************************************************************************//**
	 *   @if English
	 *   @brief  Close the device; its handle is invalid afterwards.
	 *   @elseif Chinese
	 *   @brief  关闭设备，之后句柄失效。
	 *   @endif
	 ************************************************************************************/
	public void close() throws ExceptionSet {
		// Nothing on the Java side is reset here: the feature objects and m_dataStream keep
		// referring to m_deviceHandle after the native close.
		int status = GxIJNI.GXCloseDevice(m_deviceHandle.realHandle);
		ExceptionSet.statusProcess(status, "Device", "close");
	}

	/********************************************************************************//**
	 *   @if English
	 *   @brief  Export the current settings to a configuration file.
	 *   @param path		[IN]  path of the file
	 *   @elseif Chinese
	 *   @brief  导出当前参数到配置文件。
	 *   @param path		[IN]  文件路径
	 *   @endif
	 ************************************************************************************/
	public void exportConfigFile(String path) throws ExceptionSet {
		// A null path is rejected with InvalidParameter before any native call, so the device is
		// not touched.
		if (path == null) {
			String errInfo = "Device.exportConfigFile: path should not be null.";
			throw new ExceptionSet.InvalidParameter(errInfo);
		}
		// getBytes uses the platform default charset, and the byte count, not path.length(), is
		// passed on. For example, five characters including one two-byte UTF-8 character give 6
		// bytes.
		byte[] pathBytes = path.getBytes();
		int status = GxIJNI.GXExportConfigFile(m_deviceHandle.realHandle, pathBytes, pathBytes.length);
		ExceptionSet.statusProcess(status, "Device", "exportConfigFile");
	}

	/********************************************************************************//**
	 *   @if English
	 *   @brief  Import the settings of a configuration file.
	 *   @param path		[IN]  path of the file
	 *   @param verify		[IN]  read every value back and fail on a difference
	 *   @elseif Chinese
	 *   @brief  从配置文件导入参数。
	 *   @param path		[IN]  文件路径
	 *   @param verify		[IN]  是否回读校验
	 *   @endif
	 ************************************************************************************/
	public void importConfigFile(String path, boolean verify) throws ExceptionSet {
		// A null path is rejected, as in exportConfigFile, before any native call.
		if (path == null) {
			String errInfo = "Device.importConfigFile: path should not be null.";
			throw new ExceptionSet.InvalidParameter(errInfo);
		}
		// The path is encoded the same way as in exportConfigFile, and verify is passed to the
		// native import unchanged.
		byte[] pathBytes = path.getBytes();
		int status = GxIJNI.GXImportConfigFile(m_deviceHandle.realHandle, pathBytes, pathBytes.length, verify);
		ExceptionSet.statusProcess(status, "Device", "importConfigFile");
	}

	/********************************************************************************//**
	 *   @if English
	 *   @brief  Read bytes from the remote device port.
	 *   @param address		[IN]  register address
	 *   @param size		[IN]  number of bytes
	 *   @return the bytes read
	 *   @elseif Chinese
	 *   @brief  读远端设备端口。
	 *   @param address		[IN]  寄存器地址
	 *   @param size		[IN]  读取字节数
	 *   @return 读到的数据
	 *   @endif
	 ************************************************************************************/
	public ByteBuffer readRemoteDevicePort(long address, int size) throws ExceptionSet {
		// The buffer is sized by the caller. A negative size makes new byte[] throw
		// NegativeArraySizeException before the native call, and a size of 0 gives an empty array.
		byte[] buffer = new byte[size];
		// A one-element int array carries the requested count in a form the native call can also
		// write to.
		int[] sizeInOut = new int[] {size};
		int status = GxIJNI.GXReadRemoteDevicePort(m_deviceHandle.realHandle, address, buffer, sizeInOut);
		ExceptionSet.statusProcess(status, "Device", "readRemoteDevicePort");
		// The whole array of size bytes is wrapped in the galaxy ByteBuffer returned to the
		// caller.
		return new ByteBuffer(buffer);
	}

	/********************************************************************************//**
	 *   @if English
	 *   @brief  Write bytes to the remote device port.
	 *   @param address		[IN]  register address
	 *   @param data		[IN]  the bytes to write
	 *   @elseif Chinese
	 *   @brief  写远端设备端口。
	 *   @param address		[IN]  寄存器地址
	 *   @param data		[IN]  要写入的数据
	 *   @endif
	 ************************************************************************************/
	public void writeRemoteDevicePort(long address, ByteBuffer data) throws ExceptionSet {
		// A null data is rejected with InvalidParameter before the native write.
		if (data == null) {
			String errInfo = "Device.writeRemoteDevicePort: data should not be null.";
			throw new ExceptionSet.InvalidParameter(errInfo);
		}
		// The count sent is data.getLength() and the bytes are data.getData(), both taken from the
		// same ByteBuffer.
		int[] sizeInOut = new int[] {data.getLength()};
		int status = GxIJNI.GXWriteRemoteDevicePort(m_deviceHandle.realHandle, address, data.getData(), sizeInOut);
		ExceptionSet.statusProcess(status, "Device", "writeRemoteDevicePort");
	}
}; // end of class Device
