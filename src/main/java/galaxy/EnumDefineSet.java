/*
 * Defines the integer-backed enumerations that the galaxy package uses for camera and image
 * settings. Each constant pairs a name with a fixed int code that getValue returns. Every enum
 * except OpenMode also has a static valueOf(int) that maps a code back to its constant through a
 * switch. That method returns null for any code it does not list, so callers must check the
 * result. These int overloads sit beside the String-taking valueOf that Java generates for every
 * enum, and pixel format codes are built by OR-ing the package-private PIXEL_ constants at the
 * bottom with a small index.
 */
package galaxy;

public class EnumDefineSet {
	/**
	 * Codes are zero or negative here: only SUCCESS is non-negative, so getValue() < 0 separates
	 * every listed failure from success.
	 */
	public enum FrameStatus {
		// Completed buffer
		SUCCESS(0),
		// Incomplete buffer
		INCOMPLETE(-1),
		// Invalid image info
		INVALID_IMAGE_INFO(-2);
		
		/**
		 * Holds the int code given in the constant's declaration; the same pattern of code field,
		 * constructor and getValue repeats in every enum below.
		 */
		private int m_frameStatus;
		
		private FrameStatus(int frameStatus){
			m_frameStatus = frameStatus;
		}
		
		/**
		 * Returns the stored code, e.g. INCOMPLETE.getValue() yields -1; this value, not
		 * ordinal(), is what valueOf reads back.
		 */
		public int getValue() {
			return m_frameStatus;
		}
		
		/**
		 * Reverses getValue: valueOf(-2) gives INVALID_IMAGE_INFO, while a code outside 0, -1 and
		 * -2, such as 1, falls to default and returns null. The generated valueOf(String), by
		 * contrast, throws IllegalArgumentException for an unknown name.
		 */
		public static FrameStatus valueOf(int frameStatus){
			switch(frameStatus){
				case 0:
					return SUCCESS;
				case -1:
					return INCOMPLETE;
				case -2:
					return INVALID_IMAGE_INFO;
				default:
					return null;
			}
		}
	}
	
	/**
	 * Codes run 0 to 4 in declaration order, so for this enum getValue() equals ordinal(). UNKNOWN
	 * is itself a listed code, distinct from the null that valueOf returns for codes below 0 or
	 * above 4.
	 */
	public enum DeviceClass{
		UNKNOWN(0),
		USB2(1),
		GEV(2),
		U3V(3),
		SMART(4);
		
		private int m_deviceClass;
		
		private DeviceClass(int deviceClass){
			m_deviceClass = deviceClass;
		}
		
		public int getValue()
		{
			return m_deviceClass;
		}
		
		/**
		 * valueOf(3) returns U3V and valueOf(5) returns null.
		 */
		public static DeviceClass valueOf(int deviceClass) {
			switch (deviceClass) {
				case 0:
					return UNKNOWN;
				case 1:
					return USB2;
				case 2:
					return GEV;
				case 3:
					return U3V;
				case 4:
					return SMART;
				default:
					return null;
			}
		}
	}
	
	/**
	 * OpenMode has no valueOf(int), so an int code cannot be turned back into a constant through
	 * this type; OpenMode.valueOf accepts only a constant name such as "IP".
	 */
	public enum OpenMode {
		SN(0),
		IP(1),
		MAC(2),
		INDEX(3),
		USER_ID(4);

		/**
		 * Final, so each constant's code is fixed once constructed.
		 */
		private final int m_openMode;
		OpenMode(int value) {this.m_openMode = value;}

		public int getValue() {
			return this.m_openMode;
		}
	}
	
	/**
	 * Codes start at 2, so ordinal() and getValue() differ: READONLY has ordinal 0 but code 2.
	 * Wherever the numeric mode is needed, pass getValue(), never ordinal().
	 */
	public enum AccessMode{
		READONLY(2),
		CONTROL(3),
		EXCLUSIVE(4);
		
		private int m_accessMode;
		
		private AccessMode(int accessMode)
		{
			m_accessMode = accessMode;
		}
		
		public int getValue()
		{
			return m_accessMode;
		}
		
		/**
		 * Only 2, 3 and 4 map to constants; 0, 1 and anything above 4 return null.
		 */
		public static AccessMode valueOf(int accessMode) {
			switch (accessMode) {
				case 2:
					return READONLY;
				case 3:
					return CONTROL;
				case 4:
					return EXCLUSIVE;
				default:
					return null;
			}
		}
	}
	
	/**
	 * AccessStatus also has a READONLY constant with code 2, but it is a separate type from
	 * AccessMode and the other codes do not line up: 3 is NOACCESS here and CONTROL in AccessMode.
	 */
	public enum AccessStatus{
		UNKNOWN(0),
		READWRITE(1),
		READONLY(2),
		NOACCESS(3);
		
		private int m_accessStatus;
		
		private AccessStatus(int accessStatus)
		{
			m_accessStatus = accessStatus;
		}
		
		public int getValue()
		{
			return m_accessStatus;
		}
		
		public static AccessStatus valueOf(int accessStatus) {
			switch (accessStatus) {
				case 0:
					return UNKNOWN;
				case 1:
					return READWRITE;
				case 2:
					return READONLY;
				case 3:
					return NOACCESS;
				default:
					return null;
			}
		}
	}
	
	/**
	 * Constants are declared as DHCP, LLA, STATIC_IP, DEFAULT but carry codes 6, 4, 5, 7. As a
	 * result, ordinal order, values() order and compareTo do not follow the codes; DHCP has
	 * ordinal 0 yet code 6.
	 */
	public enum IPConfigureMode{
		DHCP(6),
		LLA(4),
		STATIC_IP(5),
		DEFAULT(7);
		
		private int m_mode;
		private IPConfigureMode(int mode)
		{
			m_mode = mode;
		}
		
		public int getValue()
		{
			return m_mode;
		}
		
		/**
		 * The switch lists codes in numeric order 4 to 7; codes 0 to 3 and anything above 7 return
		 * null.
		 */
		public static IPConfigureMode valueOf(int value) {
			switch (value) {
				case 4:
					return LLA;
				case 5:
					return STATIC_IP;
				case 6:
					return DHCP;
				case 7:
					return DEFAULT;
				default:
					return null;
			}
		}
	}
	
	/**
	 * Each code is the bit count in the constant's name, e.g. BPP24 holds 24. The same numbers sit
	 * in bits 16 to 23 of the PIXEL_ size constants at the end of the class: PIXEL_24BIT is
	 * 0x00180000, and 0x18 is 24.
	 */
	public enum PixelSizeEntry{
		BPP8(8),
		BPP10(10),
		BPP12(12),
		BPP14(14),
		BPP16(16),
		BPP24(24),
		BPP30(30),
		BPP32(32),
		BPP36(36),
		BPP48(48),
		BPP64(64);
		
		private int m_pixelSize;
		
		private PixelSizeEntry (int pixelSize){
			m_pixelSize = pixelSize;
		}
		
		public int getValue()
		{
			return m_pixelSize;
		}

		/**
		 * Only the eleven listed sizes map; in-between values such as 20 return null.
		 */
		public static PixelSizeEntry valueOf(int pixelSize) {
			switch (pixelSize) {
				case 8:
					return BPP8;
				case 10:
					return BPP10;
				case 12:
					return BPP12;
				case 14:
					return BPP14;
				case 16:
					return BPP16;
				case 24:
					return BPP24;
				case 30:
					return BPP30;
				case 32:
					return BPP32;
				case 36:
					return BPP36;
				case 48:
					return BPP48;
				case 64:
					return BPP64;
				default:
					return null;
			}
		}
	}
	
	/**
	 * Uses the same codes 0 to 4, in the same order, as PixelColorFilter further down. A constant
	 * of one can therefore be converted to the other with
	 * PixelColorFilter.valueOf(entry.getValue()).
	 */
	public enum PixelColorFilterEntry{
		NONE(0),
		BAYER_RG(1),
		BAYER_GB(2),
		BAYER_GR(3),
		BAYER_BG(4);
		
		private int m_pixelColorFilter;
		
		private PixelColorFilterEntry(int pixelColorFilter){
			m_pixelColorFilter = pixelColorFilter;
		}
		
		public int getValue(){
			return m_pixelColorFilter;
		}
		
		public static PixelColorFilterEntry valueOf(int pixelColorFilter) {
			switch (pixelColorFilter) {
				case 0:
					return NONE;
				case 1:
					return BAYER_RG;
				case 2:
					return BAYER_GB;
				case 3:
					return BAYER_GR;
				case 4:
					return BAYER_BG;
				default:
					return null;
			}
		}
	}
	
	/**
	 * Every non-zero code ORs three parts together: a class constant (PIXEL_MONO or PIXEL_COLOR)
	 * in the top byte, a size constant in bits 16 to 23, and a small index in the low 16 bits. For
	 * example, MONO8 is 0x01000000 | 0x00080000 | 0x0001 = 0x01080001.
	 */
	public enum PixelFormatEntry{
		//Undefined
		UNDEFINED(0),
		
		// Mono buffer format defines
		MONO8(PIXEL_MONO | PIXEL_8BIT | 0x0001),
		MONO8_SIGNED(PIXEL_MONO | PIXEL_8BIT | 0x0002),
		/**
		 * MONO10, MONO12 and MONO14 carry PIXEL_16BIT rather than a 10-, 12- or 14-bit constant,
		 * so their size field reads 16. For example, MONO10 is 0x01000000 | 0x00100000 | 0x0003 =
		 * 0x01100003.
		 */
		MONO10(PIXEL_MONO | PIXEL_16BIT | 0x0003),
		MONO12(PIXEL_MONO | PIXEL_16BIT | 0x0005),
		/**
		 * Low indexes are not in declaration order (MONO14 uses 0x0025 between 0x0005 and 0x0007),
		 * so the index cannot be used to sort formats. The full OR-ed code of each constant must
		 * stay unique, because duplicate case labels in valueOf do not compile.
		 */
		MONO14(PIXEL_MONO | PIXEL_16BIT | 0x0025),
		MONO16(PIXEL_MONO | PIXEL_16BIT | 0x0007),
		
		// Raw Bayer
		BAYER_GR8(PIXEL_MONO | PIXEL_8BIT | 0x0008),
		BAYER_RG8(PIXEL_MONO | PIXEL_8BIT | 0x0009),
		BAYER_GB8(PIXEL_MONO | PIXEL_8BIT | 0x000A),
		BAYER_BG8(PIXEL_MONO | PIXEL_8BIT | 0x000B),
		/**
		 * The 10- and 12-bit Bayer layouts also use the 16-bit size field, e.g. BAYER_GR10 =
		 * 0x01000000 | 0x00100000 | 0x000C = 0x0110000C.
		 */
		BAYER_GR10(PIXEL_MONO | PIXEL_16BIT | 0x000C),
		BAYER_RG10(PIXEL_MONO | PIXEL_16BIT | 0x000D),
		BAYER_GB10(PIXEL_MONO | PIXEL_16BIT | 0x000E),
		BAYER_BG10(PIXEL_MONO | PIXEL_16BIT | 0x000F),
		BAYER_GR12(PIXEL_MONO | PIXEL_16BIT | 0x0010),
		BAYER_RG12(PIXEL_MONO | PIXEL_16BIT | 0x0011),
		BAYER_GB12(PIXEL_MONO | PIXEL_16BIT | 0x0012),
		BAYER_BG12(PIXEL_MONO | PIXEL_16BIT | 0x0013),
		/**
		 * The 16-bit Bayer indexes continue at 0x002E after MONO14's 0x0025, leaving gaps. Hex
		 * letter case, 0x002e here versus 0x002E in valueOf, does not change the number.
		 */
		BAYER_GR16(PIXEL_MONO | PIXEL_16BIT | 0x002e),
		BAYER_RG16(PIXEL_MONO | PIXEL_16BIT | 0x002f),
		BAYER_GB16(PIXEL_MONO | PIXEL_16BIT | 0x0030),
		BAYER_BG16(PIXEL_MONO | PIXEL_16BIT | 0x0031),
		
		// RGB planar
		RGB8_PLANAR(PIXEL_COLOR | PIXEL_24BIT | 0x0021),
		RGB10_PLANAR(PIXEL_COLOR | PIXEL_48BIT | 0x0022),
		RGB12_PLANAR(PIXEL_COLOR | PIXEL_48BIT | 0x0023),
		RGB16_PLANAR(PIXEL_COLOR | PIXEL_48BIT | 0x0024);

		private int m_pixelFormat;

        PixelFormatEntry(int pixelFormat) {
			this.m_pixelFormat = pixelFormat;
		}
        
        public int getValue() {
			return this.m_pixelFormat;
		}
        
        /**
         * Case labels repeat the constructor expressions. This compiles only because the PIXEL_
         * fields are static final ints with constant initializers, which makes each label a
         * compile-time constant. Adding a format needs a matching label here, or valueOf returns
         * null for its code.
         */
        public static PixelFormatEntry valueOf(int pixelFormat) {
        	switch (pixelFormat) {
        		case 0:
        			return UNDEFINED;

        		// Cases are grouped by size constant rather than declaration order; order does not
        		// affect a switch, only distinctness of labels does.
        		case PIXEL_MONO | PIXEL_8BIT | 0x0001:
        			return MONO8;
				case PIXEL_MONO | PIXEL_8BIT | 0x0002:
					return MONO8_SIGNED;
				case PIXEL_MONO | PIXEL_8BIT | 0x0008:
					return BAYER_GR8;
				case PIXEL_MONO | PIXEL_8BIT | 0x0009:
					return BAYER_RG8;
				case PIXEL_MONO | PIXEL_8BIT | 0x000A:
					return BAYER_GB8;
				case PIXEL_MONO | PIXEL_8BIT | 0x000B:
					return BAYER_BG8;

				case PIXEL_MONO | PIXEL_16BIT | 0x0003:
					return MONO10;
				case PIXEL_MONO | PIXEL_16BIT | 0x0005:
					return MONO12;
				case PIXEL_MONO | PIXEL_16BIT | 0x0007:
					return MONO16;
				case PIXEL_MONO | PIXEL_16BIT | 0x000C:
					return BAYER_GR10;
				case PIXEL_MONO | PIXEL_16BIT | 0x000D:
					return BAYER_RG10;
				case PIXEL_MONO | PIXEL_16BIT | 0x000E:
					return BAYER_GB10;
				case PIXEL_MONO | PIXEL_16BIT | 0x000F:
					return BAYER_BG10;
				case PIXEL_MONO | PIXEL_16BIT | 0x0010:
					return BAYER_GR12;
				case PIXEL_MONO | PIXEL_16BIT | 0x0011:
					return BAYER_RG12;
				case PIXEL_MONO | PIXEL_16BIT | 0x0012:
					return BAYER_GB12;
				case PIXEL_MONO | PIXEL_16BIT | 0x0013:
					return BAYER_BG12;
				case PIXEL_MONO | PIXEL_16BIT | 0x0025:
					return MONO14;
				case PIXEL_MONO | PIXEL_16BIT | 0x002E:
					return BAYER_GR16;
				case PIXEL_MONO | PIXEL_16BIT | 0x002F:
					return BAYER_RG16;
				case PIXEL_MONO | PIXEL_16BIT | 0x0030:
					return BAYER_GB16;
				case PIXEL_MONO | PIXEL_16BIT | 0x0031:
					return BAYER_BG16;

				case PIXEL_COLOR | PIXEL_24BIT | 0x0021:
					return RGB8_PLANAR;
				case PIXEL_COLOR | PIXEL_48BIT | 0x0022:
					return RGB10_PLANAR;
				case PIXEL_COLOR | PIXEL_48BIT | 0x0023:
					return RGB12_PLANAR;
				case PIXEL_COLOR | PIXEL_48BIT | 0x0024:
					return RGB16_PLANAR;

				// A code not built from a listed combination returns null, even one sharing a
				// listed index. For example, PIXEL_MONO | PIXEL_10BIT | 0x0003 = 0x010A0003 is not
				// MONO10.
				default:
					return null;
			}
		}
	}

    /**
     *AcquisitionMode
     */
    public enum AcquisitionModeEntry {
        /**
         * Codes 0 to 2 follow declaration order; valueOf(2) returns CONTINUOUS and valueOf(3)
         * returns null.
         */
        SINGLE_FRAME(0),
        MULTI_FRAME(1),
        CONTINUOUS(2);

        private int m_acquisitionMode;

        AcquisitionModeEntry(int acquisitionMode) {
            this.m_acquisitionMode = acquisitionMode;
        }

        public int getValue() {
            return this.m_acquisitionMode;
        }

        public static AcquisitionModeEntry valueOf(int acquisitionMode) {
            switch (acquisitionMode) {
                case 0:
                    return SINGLE_FRAME;
                case 1:
                    return MULTI_FRAME;
                case 2:
                    return CONTINUOUS;
                default:
                    return null;
            }
        }
    }

    /**
     * TriggerSource define
     */
    public enum TriggerSourceEntry {
        /**
         * SOFTWARE takes 0, so the LINE constants shift by one: LINE0 is code 1 and LINE3 is code
         * 4. LineSelectorEntry gives LINE0 code 0 and CounterResetSourceEntry gives it code 2, so
         * line constants must not be carried between these enums by number.
         */
        SOFTWARE(0),
        LINE0(1),
        LINE1(2),
        LINE2(3),
        LINE3(4);

        private int m_triggerSource;

        TriggerSourceEntry(int triggerSource) {
            this.m_triggerSource = triggerSource;
        }

        public int getValue() {
            return this.m_triggerSource;
        }

        /**
         * valueOf(4) gives LINE3; 5 and above, and any negative code, return null.
         */
        public static TriggerSourceEntry valueOf(int triggerSource) {
            switch (triggerSource) {
                case 0:
                    return SOFTWARE;
                case 1:
                    return LINE0;
                case 2:
                    return LINE1;
                case 3:
                    return LINE2;
                case 4:
                    return LINE3;
                default:
                    return null;
            }
        }
    }

    /**
     * TriggerActivation
     */
    public enum TriggerActivationEntry {
        /**
         * CounterResetActivationEntry also has a RISING_EDGE with code 1 but no code 0, so
         * valueOf(0) there returns null while here it returns FALLING_EDGE.
         */
        FALLING_EDGE(0),
        RISING_EDGE(1);
        private int m_triggerActivation;

        TriggerActivationEntry(int triggerActivation) {
            this.m_triggerActivation = triggerActivation;
        }

        public int getValue() {
            return this.m_triggerActivation;
        }

        public static TriggerActivationEntry valueOf(int triggerActivation) {
            switch (triggerActivation) {
                case 0:
                    return FALLING_EDGE;
                case 1:
                    return RISING_EDGE;
                default:
                    return null;
            }
        }
    }

    /**
     * ExposureMode define
     */
    public enum ExposureModeEntry {
        /**
         * Codes start at 1, so valueOf(0) returns null rather than a default mode.
         */
        TIMED(1),
        TRIGGER_WIDTH(2);

        private int m_exposureMode;

        ExposureModeEntry(int exposureMode) {
            this.m_exposureMode = exposureMode;
        }

        public int getValue() {
            return this.m_exposureMode;
        }

        public static ExposureModeEntry valueOf(int exposureMode) {
            switch (exposureMode) {
                case 1:
                    return TIMED;
                case 2:
                    return TRIGGER_WIDTH;
                default:
                    return null;
            }
        }
    }

    /**
     * UserOutputSelector define
     */
    public enum UserOutputSelectorEntry {
        /**
         * Codes are 1, 2 and 4, each a single bit, so OUTPUT2 has ordinal 2 but code 4. valueOf
         * matches single codes only, so 3 (1 | 2) returns null.
         */
        OUTPUT0(1),
        OUTPUT1(2),
        OUTPUT2(4);

        private int m_userOutputSelector;

        UserOutputSelectorEntry(int userOutputSelector) {
            this.m_userOutputSelector = userOutputSelector;
        }

        public int getValue() {
            return this.m_userOutputSelector;
        }

        public static UserOutputSelectorEntry valueOf(int userOutputSelector) {
            switch (userOutputSelector) {
                case 1:
                    return OUTPUT0;
                case 2:
                    return OUTPUT1;
                case 4:
                    return OUTPUT2;
                default:
                    return null;
            }
        }
    }

    /**
     * UserOutputMode define
     */
    public enum UserOutputModeEntry {
        /**
         * STROBE is 0 here, while LineSourceEntry gives its own STROBE code 1; the two are not
         * interchangeable by value.
         */
        STROBE(0),
        USER_DEFINED(1);

        private int m_userOutputMode;

        UserOutputModeEntry(int userOutputMode) {
            this.m_userOutputMode = userOutputMode;
        }

        public int getValue() {
            return this.m_userOutputMode;
        }

        public static UserOutputModeEntry valueOf(int userOutputMode) {
            switch (userOutputMode) {
                case 0:
                    return STROBE;
                case 1:
                    return USER_DEFINED;
                default:
                    return null;
            }
        }
    }
    /**
     * GainSelector define
     */
    public enum GainSelectorEntry {
        /**
         * ALL takes 0, so RED, GREEN and BLUE are 1 to 3. BalanceRatioSelectorEntry starts RED at
         * 0, so a colour code from this enum cannot be reused there.
         */
        ALL(0),
        RED(1),
        GREEN(2),
        BLUE(3);

        private int m_gainSelector;

        GainSelectorEntry(int gainSelector) {
            this.m_gainSelector = gainSelector;
        }
        public int getValue() {
            return this.m_gainSelector;
        }

        public static GainSelectorEntry valueOf(int gainSelector) {
            switch (gainSelector) {
                case 0:
                    return ALL;
                case 1:
                    return RED;
                case 2:
                    return GREEN;
                case 3:
                    return BLUE;
                default:
                    return null;
            }
        }
    }
    /**
     * BlackLevelSelect define
     */
    public enum BlackLevelSelectEntry {
        /**
         * Same names and codes as GainSelectorEntry, yet a separate type. Converting between the
         * two goes through getValue and the other enum's valueOf.
         */
        ALL(0),
        RED(1),
        GREEN(2),
        BLUE(3);

        private int m_blackLevelSelect;

        BlackLevelSelectEntry(int blackLevelSelect) {
            this.m_blackLevelSelect = blackLevelSelect;
        }
        public int getValue() {
            return this.m_blackLevelSelect;
        }

        public static BlackLevelSelectEntry valueOf(int blackLevelSelect) {
            switch (blackLevelSelect) {
                case 0:
                    return ALL;
                case 1:
                    return RED;
                case 2:
                    return GREEN;
                case 3:
                    return BLUE;
                default:
                    return null;
            }
        }
    }

    /**
     * BalanceRatioSelector
     */
    public enum  BalanceRatioSelectorEntry{
        /**
         * There is no ALL constant here: RED is 0. GainSelectorEntry.RED, with code 1, would
         * select GREEN if passed by number.
         */
        RED(0),
        GREEN(1),
        BLUE(2);

        private int m_balanceRatioSelector;

        BalanceRatioSelectorEntry(int balanceRatioSelector) {
            this.m_balanceRatioSelector = balanceRatioSelector;
        }
        public int getValue() {
            return this.m_balanceRatioSelector;
        }

        public static BalanceRatioSelectorEntry valueOf(int balanceRatioSelector) {
            switch (balanceRatioSelector) {
                case 0:
                    return RED;
                case 1:
                    return GREEN;
                case 2:
                    return BLUE;
                default:
                    return null;
            }
        }
    }

    /**
     * AALightEnvironment
     */
    public enum AALightEnvironmentEntry {
        /**
         * Codes 0 to 2 follow declaration order; valueOf returns null for any other int.
         */
        NATURE_LIGHT(0),
        AC50HZ(1),
        AC60HZ(2);

        private int m_AALightEnvironment;

        AALightEnvironmentEntry(int AALightEnvironment) {
            this.m_AALightEnvironment = AALightEnvironment;
        }
        public int getValue() {
            return this.m_AALightEnvironment;
        }

        public static AALightEnvironmentEntry valueOf(int AALightEnvironment) {
            switch (AALightEnvironment) {
                case 0:
                    return NATURE_LIGHT;
                case 1:
                    return AC50HZ;
                case 2:
                    return AC60HZ;
                default:
                    return null;
            }
        }
    }

    /**
     * UserSet
     */
    public enum UserSetEntry {
        /**
         * Only two codes exist: DEFAULT is 0 and USER_SET0 is 1, so valueOf(2) returns null.
         */
        DEFAULT(0),
        USER_SET0(1);

        private int m_userSet;

        UserSetEntry(int userSet) {
            this.m_userSet = userSet;
        }
        public int getValue() {
            return this.m_userSet;
        }

        public static UserSetEntry valueOf(int userSet) {
            switch (userSet) {
                case 0:
                    return DEFAULT;
                case 1:
                    return USER_SET0;
                default:
                    return null;
            }
        }
    }
    /**
     * AWBLampHouse
     */
    public enum AWBLampHouseEntry {
        /**
         * Seven constants take codes 0 to 6 in declaration order, so getValue() equals ordinal()
         * here. Inserting a constant mid-list would break that match, but not valueOf, which keys
         * on the explicit codes.
         */
        ADAPTIVE(0),
        D65(1),
        FLUORESCENCE(2),
        INCANDESCENT(3),
        D75(4),
        D50(5),
        U30(6);

        private int m_AWBLampHouse;

        AWBLampHouseEntry(int AWBLampHouse) {
            this.m_AWBLampHouse = AWBLampHouse;
        }
        public int getValue() {
            return this.m_AWBLampHouse;
        }

        public static AWBLampHouseEntry valueOf(int AWBLampHouse) {
            switch (AWBLampHouse) {
                case 0:
                    return ADAPTIVE;
                case 1:
                    return D65;
                case 2:
                    return FLUORESCENCE;
                case 3:
                    return INCANDESCENT;
                case 4:
                    return D75;
                case 5:
                    return D50;
                case 6:
                    return U30;
                default:
                    return null;
            }
        }
    }

    /**
     * TestPattern
     */
    public  enum TestPatternEntry {
        /**
         * OFF is 0 and the six patterns take 1 to 6; valueOf(7) returns null.
         */
        OFF(0),
        GRAY_FRAME_RAMP_MOVING(1),
        SLANT_LINE_MOVING(2),
        VERTICAL_LINE_MOVING(3),
        HORIZONTAL_LINE_MOVING(4),
        GREY_VERTICAL_RAMP(5),
        SLANT_LINE(6);

        private int m_testPattern;

        TestPatternEntry(int testPattern) {
            this.m_testPattern = testPattern;
        }
        public int getValue() {
            return this.m_testPattern;
        }

        public static TestPatternEntry valueOf(int testPattern) {
            switch (testPattern) {
                case 0:
                    return OFF;
                case 1:
                    return GRAY_FRAME_RAMP_MOVING;
                case 2:
                    return SLANT_LINE_MOVING;
                case 3:
                    return VERTICAL_LINE_MOVING;
                case 4:
                    return HORIZONTAL_LINE_MOVING;
                case 5:
                    return GREY_VERTICAL_RAMP;
                case 6:
                    return SLANT_LINE;
                default:
                    return null;
            }
        }
    }

    /**
     * TriggerSelector
     */
    public enum TriggerSelectorEntry {
        /**
         * Codes start at 1: FRAME_START is 1, FRAME_BURST_START is 2, and 0 has no constant.
         */
        FRAME_START(1),
        FRAME_BURST_START(2);
        private int m_triggerSelector;

        TriggerSelectorEntry(int triggerSelector) {
            this.m_triggerSelector = triggerSelector;
        }

        public int getValue() {
            return this.m_triggerSelector;
        }

        public static TriggerSelectorEntry valueOf(int triggerSelector) {
            switch (triggerSelector) {
                case 1:
                    return FRAME_START;
                case 2:
                    return FRAME_BURST_START;
                default:
                    return null;
            }
        }
    }

    /**
     * LineSelector
     */
    public enum LineSelectorEntry {
        /**
         * LINE0 to LINE5 take codes 0 to 5 directly, unlike TriggerSourceEntry, where LINE0 is 1;
         * valueOf(6) returns null.
         */
        LINE0(0),
        LINE1(1),
        LINE2(2),
        LINE3(3),
        LINE4(4),
        LINE5(5);

        private int m_lineSelector;

        LineSelectorEntry(int lineSelector) {
            this.m_lineSelector = lineSelector;
        }
        public int getValue() {
            return this.m_lineSelector;
        }

        public static LineSelectorEntry valueOf(int lineSelector) {
            switch (lineSelector) {
                case 0:
                    return LINE0;
                case 1:
                    return LINE1;
                case 2:
                    return LINE2;
                case 3:
                    return LINE3;
                case 4:
                    return LINE4;
                case 5:
                    return LINE5;
                default:
                    return null;
            }
        }
    }

    /**
     * LineMode
     */
    public enum LineModeEntry {
        INPUT(0),
        OUTPUT(1);

        private int m_lineMode;

        LineModeEntry(int lineMode) {
            this.m_lineMode = lineMode;
        }
        public int getValue() {
            return this.m_lineMode;
        }

        public static LineModeEntry valueOf(int lineMode) {
            switch (lineMode) {
                case 0:
                    return INPUT;
                case 1:
                    return OUTPUT;
                default:
                    return null;
            }
        }
    }

    /**
     * LineSource
     */
    public enum LineSourceEntry {
        /**
         * USER_OUTPUT0 to USER_OUTPUT2 take codes 2 to 4 here, whereas UserOutputSelectorEntry
         * uses 1, 2 and 4. FRAME_TRIGGER_WAIT and ACQUISITION_TRIGGER_WAIT are 6 and 7 here but 1
         * and 0 in AcquisitionStatusSelectorEntry.
         */
        OFF(0),
        STROBE(1),
        USER_OUTPUT0(2),
        USER_OUTPUT1(3),
        USER_OUTPUT2(4),
        EXPOSURE_ACTIVE(5),
        FRAME_TRIGGER_WAIT(6),
        ACQUISITION_TRIGGER_WAIT(7),
        TIMER1_ACTIVE(8);

        private int m_lineSource;

        LineSourceEntry(int lineSource) {
            this.m_lineSource = lineSource;
        }
        public int getValue() {
            return this.m_lineSource;
        }

        public static LineSourceEntry valueOf(int lineSource) {
            switch (lineSource) {
                case 0:
                    return OFF;
                case 1:
                    return STROBE;
                case 2:
                    return USER_OUTPUT0;
                case 3:
                    return USER_OUTPUT1;
                case 4:
                    return USER_OUTPUT2;
                case 5:
                    return EXPOSURE_ACTIVE;
                case 6:
                    return FRAME_TRIGGER_WAIT;
                case 7:
                    return ACQUISITION_TRIGGER_WAIT;
                case 8:
                    return TIMER1_ACTIVE;
                default:
                    return null;
            }
        }
    }

    /**
     * EventSelector
     */
    public  enum EventSelectorEntry {
        /**
         * Codes are sparse: EXPOSURE_END is 4 and the rest run 36864 to 36868. Because of this,
         * ordinal() cannot stand in for the code, and valueOf returns null for gaps such as 5 or
         * 36869.
         */
        EXPOSURE_END(4),
        BLOCK_DISCARD(36864),
        EVENT_OVERRUN(36865),
        FRAME_START_OVER_TRIGGER(36866),
        BLOCK_NOT_EMPTY(36867),
        INTERNAL_ERROR(36868);

        private int m_eventSelector;

        EventSelectorEntry(int eventSelector) {
            this.m_eventSelector = eventSelector;
        }
        public int getValue() {
            return this.m_eventSelector;
        }

        public static EventSelectorEntry valueOf(int eventSelector) {
            switch (eventSelector) {
                case 4:
                    return EXPOSURE_END;
                case 36864:
                    return BLOCK_DISCARD;
                case 36865:
                    return EVENT_OVERRUN;
                case 36866:
                    return FRAME_START_OVER_TRIGGER;
                case 36867:
                    return BLOCK_NOT_EMPTY;
                case 36868:
                    return INTERNAL_ERROR;
                default:
                    return null;
            }
        }
    }

    /**
     * LutSelector
     */
    public enum LutSelectorEntry {
        /**
         * A single constant: valueOf returns LUMINANCE for 0 and null for every other int.
         */
        LUMINANCE(0);
        private int m_lutSelector;

        LutSelectorEntry(int lutSelector) {
            this.m_lutSelector = lutSelector;
        }
        public int getValue() {
            return this.m_lutSelector;
        }

        public static LutSelectorEntry valueOf(int lutSelector) {
            switch (lutSelector) {
                case 0:
                    return LUMINANCE;
                default:
                    return null;
            }
        }
    }

    /**
     * TransferControlMode
     */
    public enum TransferControlModeEntry {
        /**
         * BASIC is 0 and USER_CONTROLED is 1; valueOf returns null for anything else.
         */
        BASIC(0),
        USER_CONTROLED(1);

        private int m_transferControlMode;

        TransferControlModeEntry(int transferControlMode) {
            this.m_transferControlMode = transferControlMode;
        }
        public int getValue() {
            return this.m_transferControlMode;
        }

        public static TransferControlModeEntry valueOf(int transferControlMode) {
            switch (transferControlMode) {
                case 0:
                    return BASIC;
                case 1:
                    return USER_CONTROLED;
                default:
                    return null;
            }
        }
    }

    /**
     * TransferOperationMode
     */
    public  enum TransferOperationModeEntry {
        /**
         * A single constant: valueOf maps 0 to MULTI_BLOCK and returns null otherwise.
         */
        MULTI_BLOCK(0);
        private int m_transferOperationMode;

        TransferOperationModeEntry(int transferOperationMode) {
            this.m_transferOperationMode = transferOperationMode;
        }
        public int getValue() {
            return this.m_transferOperationMode;
        }

        public static TransferOperationModeEntry valueOf(int transferOperationMode) {
            switch (transferOperationMode) {
                case 0:
                    return MULTI_BLOCK;
                default:
                    return null;
            }
        }
    }

    /**
     * SENSOR is 0 and REGION0 is 1. RegionSelectorEntry also has a REGION0 but with code 0, so the
     * same name maps to different numbers in the two enums.
     */
    public enum TestPatternGeneratorSelectorEntry {
        SENSOR(0),
        REGION0(1);

        private int m_testPatternGeneratorSelector;

        /**  Constructor of the enumerated member  */
        TestPatternGeneratorSelectorEntry(int testPatternGeneratorSelector) {
            m_testPatternGeneratorSelector = testPatternGeneratorSelector;
        }

        /**  Get the value corresponding to the enumerated   */
        public int getValue(){return m_testPatternGeneratorSelector;}

        public static TestPatternGeneratorSelectorEntry valueOf(int testPatternGeneratorSelector) {
            switch (testPatternGeneratorSelector) {
                case 0:
                    return SENSOR;
                case 1:
                    return REGION0;
                default:
                    return null;
            }
        }
    }

    /**
     * ChunkSelector
     */
    public enum ChunkSelectorEntry {
        /**
         * Codes start at 1, so valueOf(0) returns null; 3 is the highest listed code.
         */
        FRAME_ID(1),
        TIME_STAMP(2),
        COUNTER_VALUE(3);
        private int m_chunkSelector;

        ChunkSelectorEntry(int chunkSelector) {
            this.m_chunkSelector = chunkSelector;
        }
        public int getValue() {
            return this.m_chunkSelector;
        }

        public static ChunkSelectorEntry valueOf(int chunkSelector) {
            switch (chunkSelector) {
                case 1:
                    return FRAME_ID;
                case 2:
                    return TIME_STAMP;
                case 3:
                    return COUNTER_VALUE;
                default:
                    return null;
            }
        }
    }

    /**
     * RegionSendMode
     */
    public  enum RegionSendModeEntry {
        /**
         * SINGLE_ROI is 0 and MULTI_ROI is 1; no other code maps.
         */
        SINGLE_ROI(0),
        MULTI_ROI(1);
        private int m_regionSendMode;

        RegionSendModeEntry(int regionSendMode) {
            this.m_regionSendMode = regionSendMode;
        }
        public int getValue() {
            return this.m_regionSendMode;
        }

        public static RegionSendModeEntry valueOf(int regionSendMode) {
            switch (regionSendMode) {
                case 0:
                    return SINGLE_ROI;
                case 1:
                    return MULTI_ROI;
                default:
                    return null;
            }
        }
    }

    /**
     * RegionSelector
     */
    public enum RegionSelectorEntry {
        /**
         * Eight regions take codes 0 to 7 equal to the digit in each name, e.g. REGION5 is 5;
         * valueOf(8) returns null.
         */
        REGION0(0),
        REGION1(1),
        REGION2(2),
        REGION3(3),
        REGION4(4),
        REGION5(5),
        REGION6(6),
        REGION7(7);

        private int m_regionSelector;

        RegionSelectorEntry(int regionSelector) {
            this.m_regionSelector = regionSelector;
        }
        public int getValue() {
            return this.m_regionSelector;
        }

        public static RegionSelectorEntry valueOf(int regionSelector) {
            switch (regionSelector) {
                case 0:
                    return REGION0;
                case 1:
                    return REGION1;
                case 2:
                    return REGION2;
                case 3:
                    return REGION3;
                case 4:
                    return REGION4;
                case 5:
                    return REGION5;
                case 6:
                    return REGION6;
                case 7:
                    return REGION7;
                default:
                    return null;
            }
        }
    }

    /**
     * BinningHorizontalMode
     */
    public enum BinningHorizontalModeEntry {
        /**
         * Same codes as BinningVerticalModeEntry (SUM 0, AVERAGE 1) but a distinct type; each
         * valueOf returns its own enum's constant.
         */
        SUM(0),
        AVERAGE(1);

        private int m_binningHorizontalMode;

        BinningHorizontalModeEntry(int binningHorizontalMode) {
            this.m_binningHorizontalMode = binningHorizontalMode;
        }
        public int getValue() {
            return this.m_binningHorizontalMode;
        }

        public static BinningHorizontalModeEntry valueOf(int binningHorizontalMode) {
            switch (binningHorizontalMode) {
                case 0:
                    return SUM;
                case 1:
                    return AVERAGE;
                default:
                    return null;
            }
        }
    }
    /**
     * BinningVerticalMode
     */
    public enum BinningVerticalModeEntry {
        /**
         * Mirrors BinningHorizontalModeEntry by code. A horizontal constant is never equal to a
         * vertical one, even when both carry the same code.
         */
        SUM(0),
        AVERAGE(1);
        private int m_binningVerticalMode;

        BinningVerticalModeEntry(int binningVerticalMode) {
            this.m_binningVerticalMode = binningVerticalMode;
        }
        public int getValue() {
            return this.m_binningVerticalMode;
        }

        public static BinningVerticalModeEntry valueOf(int binningVerticalMode) {
            switch (binningVerticalMode) {
                case 0:
                    return SUM;
                case 1:
                    return AVERAGE;
                default:
                    return null;
            }
        }
    }

    /**
     * AcquisitionStatusSelector
     */
    public enum AcquisitionStatusSelectorEntry {
        /**
         * ACQUISITION_TRIGGER_WAIT is 0 and FRAME_TRIGGER_WAIT is 1, the reverse order and
         * different codes from the same names in LineSourceEntry.
         */
        ACQUISITION_TRIGGER_WAIT(0),
        FRAME_TRIGGER_WAIT(1);

        private int m_acquisitionStatusSelector;

        AcquisitionStatusSelectorEntry(int acquisitionStatusSelector) {
            this.m_acquisitionStatusSelector = acquisitionStatusSelector;
        }

        public int getValue() {
            return this.m_acquisitionStatusSelector;
        }

        public static AcquisitionStatusSelectorEntry valueOf(int acquisitionStatusSelector) {
            switch (acquisitionStatusSelector) {
                case 0:
                    return ACQUISITION_TRIGGER_WAIT;
                case 1:
                    return FRAME_TRIGGER_WAIT;
				// Codes other than 0 and 1 return null.
				default:
					return null;
			}
		}
	}

    /**
     * GammaMode
     */
    public enum GammaModeEntry {
        /**
         * ColorTransformationModeEntry also has a USER constant with code 1. The two are separate
         * types, so GammaModeEntry.USER is never == or equal to ColorTransformationModeEntry.USER.
         */
        SRGB(0),
        USER(1);
        private int m_gammaMode;

        GammaModeEntry(int gammaMode) {
            this.m_gammaMode = gammaMode;
        }
        public int getValue() {
            return this.m_gammaMode;
        }

        public static GammaModeEntry valueOf(int gammaMode) {
            switch (gammaMode) {
                case 0:
                    return SRGB;
                case 1:
                    return USER;
                default:
                    return null;
            }
        }
    }

    /**
     * ColorTransformationMode
     */
    public enum ColorTransformationModeEntry {
        /**
         * RGB_TO_RGB is 0 and USER is 1; valueOf returns null for anything else.
         */
        RGB_TO_RGB(0),
        USER(1);

        private int m_colorTransformationMode;

        ColorTransformationModeEntry(int colorTransformationMode) {
            this.m_colorTransformationMode = colorTransformationMode;
        }
        public int getValue() {
            return this.m_colorTransformationMode;
        }

        public static ColorTransformationModeEntry valueOf(int colorTransformationMode) {
            switch (colorTransformationMode) {
                case 0:
                    return RGB_TO_RGB;
                case 1:
                    return USER;
                default:
                    return null;
            }
        }
    }

    /**
     * ColorTransformationValueSelector
     */
    public enum ColorTransformationValueSelectorEntry {
        /**
         * Each code equals three times the first digit in the name plus the second. For example,
         * GAIN12 is 3 * 1 + 2 = 5 and GAIN20 is 3 * 2 + 0 = 6, giving the nine codes 0 to 8 in
         * declaration order.
         */
        GAIN00(0),
        GAIN01(1),
        GAIN02(2),
        GAIN10(3),
        GAIN11(4),
        GAIN12(5),
        GAIN20(6),
        GAIN21(7),
        GAIN22(8);
        private int m_colorTransformationValueSelector;
        ColorTransformationValueSelectorEntry(int colorTransformationValueSelector) {
            this.m_colorTransformationValueSelector = colorTransformationValueSelector;
        }
        public int getValue() {
            return this.m_colorTransformationValueSelector;
        }

        /**
         * valueOf(9) and any negative code return null.
         */
        public static ColorTransformationValueSelectorEntry valueOf(int colorTransformationValueSelector) {
            switch (colorTransformationValueSelector) {
                case 0:
                    return GAIN00;
                case 1:
                    return GAIN01;
                case 2:
                    return GAIN02;
                case 3:
                    return GAIN10;
                case 4:
                    return GAIN11;
                case 5:
                    return GAIN12;
                case 6:
                    return GAIN20;
                case 7:
                    return GAIN21;
                case 8:
                    return GAIN22;
                default:
                    return null;
            }
        }
    }
    /**
     * TimerSelector
     */
    public enum TimerSelectorEntry {
        /**
         * A single constant with code 1, so valueOf(0) returns null.
         */
        TIMER1(1);
        private int m_timeSelector;

        TimerSelectorEntry(int timeSelector) {
            this.m_timeSelector = timeSelector;
        }

        public int getValue() {
            return this.m_timeSelector;
        }

        public static TimerSelectorEntry valueOf(int timerSelector) {
            switch (timerSelector) {
                case 1:
                    return TIMER1;
                default:
                    return null;
            }
        }
    }

    /**
     * TimerTriggerSource
     */
    public enum TimerTriggerSourceEntry {
        /**
         * Only code 1 maps, to EXPOSURE_START; every other int returns null.
         */
        EXPOSURE_START(1);
        private int m_timerTriggerSource;

        TimerTriggerSourceEntry(int timerTriggerSource) {
            this.m_timerTriggerSource = timerTriggerSource;
        }

        public int getValue() {
            return this.m_timerTriggerSource;
        }

        public static TimerTriggerSourceEntry valueOf(int timerTriggerSource) {
            switch (timerTriggerSource) {
                case 1:
                    return EXPOSURE_START;
                default:
                    return null;
            }
        }
    }

    /**
     * CounterSelector
     */
    public enum CounterSelectorEntry {
        /**
         * A single constant with code 1; valueOf returns null for 0 and for 2 or more.
         */
        COUNTER1(1);
        private int m_counterSelector;

        CounterSelectorEntry(int counterSelector) {
            this.m_counterSelector = counterSelector;
        }

        public int getValue() {
            return this.m_counterSelector;
        }

        public static CounterSelectorEntry valueOf(int counterSelector) {
            switch (counterSelector) {
                case 1:
                    return COUNTER1;
                default:
                    return null;
            }
        }
    }

    /**
     * CounterEventSource
     */
    public enum CounterEventSourceEntry {
        /**
         * Only code 1 maps, to FRAME_START; any other int returns null.
         */
        FRAME_START(1);
        private int m_counterEventSource;

        CounterEventSourceEntry(int counterEventSource) {
            this.m_counterEventSource = counterEventSource;
        }

        public int getValue() {
            return this.m_counterEventSource;
        }

        public static CounterEventSourceEntry valueOf(int counterEventSource) {
            switch (counterEventSource) {
                case 1:
                    return FRAME_START;
                default:
                    return null;
            }
        }
    }

    /**
     * CounterResetSource
     */
    public enum CounterResetSourceEntry {
        /**
         * OFF at 0 and SOFTWARE at 1 push the lines to 2 to 5, so LINE3 is 5 here, against 4 in
         * TriggerSourceEntry and 3 in LineSelectorEntry.
         */
        OFF(0),
        SOFTWARE(1),
        LINE0(2),
        LINE1(3),
        LINE2(4),
        LINE3(5);

        private int m_counterResetSource;

        CounterResetSourceEntry(int counterResetSource) {
            this.m_counterResetSource = counterResetSource;
        }

        public int getValue() {
            return this.m_counterResetSource;
        }

        public static CounterResetSourceEntry valueOf(int counterResetSource) {
            switch (counterResetSource) {
                case 0:
                    return OFF;
                case 1:
                    return SOFTWARE;
                case 2:
                    return LINE0;
                case 3:
                    return LINE1;
                case 4:
                    return LINE2;
                case 5:
                    return LINE3;
                default:
                    return null;
            }
        }
    }

    /**
     * CounterResetActivation
     */
    public enum CounterResetActivationEntry {
        /**
         * Only RISING_EDGE exists, with code 1; valueOf(0) returns null.
         */
        RISING_EDGE(1);

        private int m_counterResetActivation;

        CounterResetActivationEntry(int counterResetActivation) {
            this.m_counterResetActivation = counterResetActivation;
        }

        public int getValue() {
            return this.m_counterResetActivation;
        }

        public static CounterResetActivationEntry valueOf(int counterResetActivation) {
            switch (counterResetActivation) {
                case 1:
                    return RISING_EDGE;
                default:
                    return null;
            }
        }
    }

    /**
     * AutoEntry
     */
    public enum AutoEntry {
        /**
         * OFF is 0, CONTINUOUS 1 and ONCE 2. AcquisitionModeEntry uses 2 for its own CONTINUOUS,
         * so a shared name does not imply a shared code.
         */
        OFF(0),
        CONTINUOUS(1),
        ONCE(2);

        private int m_autoEntry;

        AutoEntry(int autoEntry) {
            this.m_autoEntry = autoEntry;
        }

        public int getValue() {
            return this.m_autoEntry;
        }

        public static AutoEntry valueOf(int autoEntry) {
            switch (autoEntry) {
                case 0:
                    return OFF;
                case 1:
                    return CONTINUOUS;
                case 2:
                    return ONCE;
                default:
                    return null;
            }
        }
    }

    /**
     * SwitchEntry
     */
    public enum SwitchEntry {
        /**
         * valueOf maps only 0 and 1. Any other int, including non-zero values such as 2, returns
         * null rather than ON.
         */
        OFF(0),
        ON(1);

        private int m_switchEntry;

        SwitchEntry(int switchEntry) {
            this.m_switchEntry = switchEntry;
        }

        public int getValue() {
            return this.m_switchEntry;
        }

        public static SwitchEntry valueOf(int switchEntry) {
            switch (switchEntry) {
                case 0:
                    return OFF;
                case 1:
                    return ON;
                default:
                    return null;
            }
        }
    }

    /**
     * Codes 0 to 2 follow declaration order; valueOf returns null outside that range.
     */
    public enum BayerConvertType {
        NEIGHBOUR(0),
        ADAPTIVE(1),
        NEIGHBOUR3(2);

        private int m_bayerConvertType;

        BayerConvertType(int bayerConvertType) {
            this.m_bayerConvertType = bayerConvertType;
        }

        public int getValue() {
            return this.m_bayerConvertType;
        }

        public static BayerConvertType valueOf(int bayerConvertType) {
            switch (bayerConvertType) {
                case 0:
                    return NEIGHBOUR;
                case 1:
                    return ADAPTIVE;
                case 2:
                    return NEIGHBOUR3;
                default:
                    return null;
            }
        }


    }

    /**
     * ValidBit
     */
    public enum ValidBit {
        /**
         * Each code equals the first number in the constant's name, and the second number is seven
         * more, e.g. BIT3_10 has code 3. valueOf(5) returns null.
         */
        BIT0_7(0),
        BIT1_8(1),
        BIT2_9(2),
        BIT3_10(3),
        BIT4_11(4);

        private int m_validBit;

        ValidBit(int validBit) {
            this.m_validBit = validBit;
        }

        public int getValue() {
            return this.m_validBit;
        }

        public static ValidBit valueOf(int validBit) {
            switch (validBit) {
                case 0:
                    return BIT0_7;
                case 1:
                    return BIT1_8;
                case 2:
                    return BIT2_9;
                case 3:
                    return BIT3_10;
                case 4:
                    return BIT4_11;
                default:
                    return null;
            }
        }
    }

    /**
     * ImageMirrorMode
     */
    public enum ImageMirrorMode {
        /**
         * HORIZONTAL_MIRROR is 0 and VERTICAL_MIRROR is 1. valueOf maps single codes only, so
         * there is no constant for both at once.
         */
        HORIZONTAL_MIRROR(0),
        VERTICAL_MIRROR(1);

        private int m_imageMirrorMode;

        ImageMirrorMode(int imageMirrorMode) {
            this.m_imageMirrorMode = imageMirrorMode;
        }

        public int getValue() {
            return this.m_imageMirrorMode;
        }

        public static ImageMirrorMode valueOf(int imageMirrorMode) {
            switch (imageMirrorMode) {
                case 0:
                    return HORIZONTAL_MIRROR;
                case 1:
                    return VERTICAL_MIRROR;
                default:
                    return null;
            }
        }
    }

    /**
     * PixelColorFilter
     */
    public enum PixelColorFilter {
        /**
         * Mirrors PixelColorFilterEntry code for code with shorter names; for example,
         * PixelColorFilterEntry.BAYER_GB and PixelColorFilter.GB both carry 2.
         */
        NONE(0),
        RG(1),
        GB(2),
        GR(3),
        BG(4);
        private final int m_pixelColorFilter;
        PixelColorFilter(int pixelColorFilter) {
            this.m_pixelColorFilter = pixelColorFilter;
        }
        public int getValue() {return this.m_pixelColorFilter;}
        public static PixelColorFilter valueOf(int pixelColorFilter) {
            switch (pixelColorFilter) {
                case 0:
                    return NONE;
                case 1:
                    return RG;
                case 2:
                    return GB;
                case 3:
                    return GR;
                case 4:
                    return BG;
                default:
                    return null;
            }
        }
    }

//	PixelSize
	
	final static int PIXEL_MONO			= 0x01000000;
	/**
	 * PIXEL_COLOR and PIXEL_MONO, just above, fill the top byte of a PixelFormatEntry code. With
	 * no access modifier, only classes in package galaxy can read these fields. Being static final
	 * with constant values lets valueOf use them in case labels, even though they are declared
	 * after the enum that references them.
	 */
	final static int PIXEL_COLOR		= 0x02000000;

	
	/**
	 * Each size constant is the bit count shifted left by 16: 8 << 16 = 0x00080000 and 48 << 16 =
	 * 0x00300000. So (code >> 16) & 0xFF on a PixelFormatEntry code gives the size number;
	 * 0x02300022 gives 0x30 = 48, which PixelSizeEntry.valueOf maps to BPP48.
	 */
	final static int PIXEL_8BIT			= 0x00080000;
	final static int PIXEL_10BIT		= 0x000A0000;
	final static int PIXEL_12BIT		= 0x000C0000;
	final static int PIXEL_16BIT		= 0x00100000;
	final static int PIXEL_24BIT		= 0x00180000;
	final static int PIXEL_30BIT		= 0x001E0000;
	final static int PIXEL_32BIT		= 0x00200000;
	final static int PIXEL_36BIT		= 0x00240000;
	final static int PIXEL_48BIT		= 0x00300000;
	final static int PIXEL_64BIT		= 0x00400000;

    /**
     * ActualBits
     */
    public enum ActualBits {
        /**
         * Codes are stored as long, so getValue returns long, but valueOf takes an int. A caller
         * must narrow before looking up, e.g. valueOf((int) BITS_12.getValue()) returns BITS_12.
         */
        BITS_10(10L),
        BITS_12(12L),
        BITS_14(14L),
        BITS_16(16L);

        private final long m_actualBits;

        ActualBits(long actualBits) {
            this.m_actualBits = actualBits;
        }

        public long getValue() {
            return this.m_actualBits;
        }

        /**
         * Only 10, 12, 14 and 16 map; 8 returns null here, unlike PixelSizeEntry, where 8 is BPP8.
         */
        public static ActualBits valueOf(int actualBits) {
            switch (actualBits) {
                case 10:
                    return BITS_10;
                case 12:
                    return BITS_12;
                case 14:
                    return BITS_14;
                case 16:
                    return BITS_16;
                default:
                    return null;
            }
        }
    }

}
