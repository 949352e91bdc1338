/*
 * Wraps each camera feature, identified by a device handle and a feature ID, in a typed object
 * whose methods read and write that feature through GxIJNI native calls. Feature holds the handle,
 * ID and cached name, and answers whether the feature is implemented, readable or writable. Each
 * subclass adds get and set for one value kind (integer, float, enum, bool, string, buffer) or
 * sends a command. Every native status code goes to ExceptionSet.statusProcess, tagged with the
 * class and method name. Nothing is cached except the name, so each getter is a fresh device
 * query.
 */
package galaxy;

import galaxy.GxIJNI.DeviceHandle;
import galaxy.GxIJNI.FeatureID;
import galaxy.GxIJNI.FloatRange;
import galaxy.GxIJNI.IntRange;

import java.util.ArrayList;
import java.util.List;

import static galaxy.GxIJNI.GXStatus.GX_STATUS_INVALID_PARAMETER;
import static galaxy.GxIJNI.GXStatus.GX_STATUS_SUCCESS;

/**
 *
 * this class encapsulates the features
 *
 */
public class FeatureSet{

	/**
	 * internal feature class
	 *
	 *
	 */
    static class Feature
    {
        /**
         * Every native call in this class and its subclasses passes m_deviceHandle.realHandle and
         * m_featureID.getValue(); both are fixed for the object's life.
         */
        final DeviceHandle m_deviceHandle;
        final FeatureID m_featureID;

        /**
         * Filled once by the constructor and never refreshed, so getName makes no native call.
         */
        final String m_featureName;

        Feature(DeviceHandle deviceHandle, FeatureID featureID)
        {
            this.m_deviceHandle = deviceHandle;
            this.m_featureID = featureID;

            // The name lookup runs while the object is being built, so creating a Feature costs
            // one native call even if the name is never read.
            this.m_featureName = this.__getName();
        }

        /**
         * get the feature name of this feature ID
         * @return
         */
        private String __getName()
        {
            // A 256-byte buffer is the most the native call may write; Utility.trimEnd then turns
            // the filled bytes into the returned string.
            byte[] nameBytes = new byte[256];
            int status = GxIJNI.GXGetFeatureName(this.m_deviceHandle.realHandle, this.m_featureID.getValue(), nameBytes, nameBytes.length);
            if(status != GX_STATUS_SUCCESS.getValue())
            {
                // If the name lookup fails, the feature ID is shown in hex instead, for example an
                // ID value of 4096 gives "0x1000", so construction never fails on a name error.
                return "0x" + Long.toHexString(this.m_featureID.getValue());
            }

            return Utility.trimEnd(nameBytes);
        }



        /**
         * get feature name
         * @return
         */
        public String getName()
        {
            return this.m_featureName;
        }

        /**
         * determine whether the feature is implemented
         * @return
         * @throws ExceptionSet
         */
        public boolean isImplemented()
                throws ExceptionSet
        {
            boolean[] implemented = new boolean[1];
            int status = GxIJNI.GXIsImplemented(this.m_deviceHandle.realHandle, this.m_featureID.getValue(), implemented);
            // On success the flag filled in by the native call is the answer.
            if( status == GX_STATUS_SUCCESS.getValue()) {
                return implemented[0];
            } else if(status == GX_STATUS_INVALID_PARAMETER.getValue()){
                return false;
            } else {
                ExceptionSet.statusProcess(status, "Feature", "isImplemented");
            }
            // Reached only if statusProcess returns for a failing status, in which case the
            // feature is reported as implemented.
            return true;
        }

        /**
         * determine whether the feature is readable
         * @return
         * @throws ExceptionSet
         */
        public boolean isReadable()
                throws ExceptionSet
        {
            // Checking implementation first means an unimplemented feature gives false here
            // without ever asking the device whether it is readable.
            boolean implemented = this.isImplemented();
            if (!implemented)
            {
                return false;
            }

            boolean[] readable = new boolean[1];
            int status = GxIJNI.GXIsReadable(this.m_deviceHandle.realHandle, this.m_featureID.getValue(), readable);
            ExceptionSet.statusProcess(status, "Feature", "isReadable");
            return readable[0];
        }

        /**
         * determine whether the feature is writable
         * @return
         * @throws ExceptionSet
         */
        public boolean isWritable()
                throws ExceptionSet
        {
            // As in isReadable, an unimplemented feature returns false before the writable query
            // is made.
            boolean implemented = this.isImplemented();
            if (!implemented)
            {
                return false;
            }

            boolean[] writable = new boolean[1];
            int status = GxIJNI.GXIsWritable(this.m_deviceHandle.realHandle, this.m_featureID.getValue(), writable);
            ExceptionSet.statusProcess(status, "Feature", "isWritable");
            return writable[0];
        }
    }

    /**
     *
     *this is a feature which represents integer value
	 *
	 *
     */
    public static class IntFeature extends Feature
    {
         IntFeature(DeviceHandle deviceHandle, FeatureID featureID)
        {
            super(deviceHandle, featureID);
        }

        /**
         * get the IntRange struct when function get max, min and inc
         * @return IntRange struct
         * @throws ExceptionSet
         */
        private IntRange __getRange()
                throws ExceptionSet
        {
            // Fetches min, max and inc in one native call; each of getMax, getMin and getInc calls
            // this again, so reading all three costs three device queries.
            IntRange intRange = new IntRange();
            int status = GxIJNI.GXGetIntRange(this.m_deviceHandle.realHandle, this.m_featureID.getValue(), intRange);
            ExceptionSet.statusProcess(status, "IntFeature", "__getRange");
            return intRange;
        }

        /**
         * get the max value
         * @return
         * @throws ExceptionSet
         */
        public long getMax()
                throws ExceptionSet
        {
            IntRange intRange = this.__getRange();
            return intRange.max;
        }

        /**
         * get the min value
         * @return
         * @throws ExceptionSet
         */
        public long getMin()
                throws ExceptionSet
        {
            IntRange intRange = this.__getRange();
            return intRange.min;
        }

        /**
         * get the inc value
         * @return
         * @throws ExceptionSet
         */
        public long getInc()
                throws ExceptionSet
        {
            IntRange intRange = this.__getRange();
            return intRange.inc;
        }

        /**
         * get the current value
         * @return
         * @throws ExceptionSet
         */
        public long get()
                throws ExceptionSet
        {
            long[] value = new long[1];
            int status = GxIJNI.GXGetInt(this.m_deviceHandle.realHandle, this.m_featureID.getValue(), value);
            ExceptionSet.statusProcess(status, "IntFeature", "get");
            return value[0];
        }

        /**
         * set current value
         * @param intValue
         * @throws ExceptionSet
         */
        public void set(long intValue)
                throws ExceptionSet
        {
            // Out-of-range or misaligned values are not checked here; the device decides and
            // reports through the returned status.
            int status = GxIJNI.GXSetInt(this.m_deviceHandle.realHandle, m_featureID.getValue(), intValue);
            ExceptionSet.statusProcess(status, "IntFeature", "set");
        }
    }

    /**
     *
     * this is a feature which represents floating point value
	 *
	 *
     */
    public static class FloatFeature extends Feature
    {
        FloatFeature(DeviceHandle deviceHandle, FeatureID featureID)
        {
            super(deviceHandle, featureID);
        }

        /**
         * get the getFloatRange struct, when function get the max, min, inc and unit
         * @return
         * @throws ExceptionSet
         */
        private FloatRange __getRange()
                throws ExceptionSet
        {
            // The native call fills min, max, inc, the incIsValid flag and the unit bytes; every
            // accessor below makes its own call.
            FloatRange floatRange = new FloatRange();
            int status = GxIJNI.GXGetFloatRange(this.m_deviceHandle.realHandle, this.m_featureID.getValue(), floatRange);
            ExceptionSet.statusProcess(status, "FloatFeature", "__getRange");
            return floatRange;
        }

        /**
         * get the max value
         * @return
         * @throws ExceptionSet
         */
        public double getMax()
                throws ExceptionSet
        {
            FloatRange floatRange = this.__getRange();
            return floatRange.max;
        }

        /**
         * get the min value
         * @return
         * @throws ExceptionSet
         */
        public double getMin()
                throws ExceptionSet
        {
            FloatRange floatRange = this.__getRange();
            return floatRange.min;
        }

        /**
         * get the inc value
         * @return
         * @throws ExceptionSet
         */
        public double getInc()
                throws ExceptionSet
        {
            FloatRange floatRange = this.__getRange();
            // When the device reports no valid increment, 0.0 is returned, so a caller cannot tell
            // "no step" from a zero step without hasInc.
            if(!floatRange.incIsValid)
            {
                return 0.0;
            }

            return floatRange.inc;
        }

        /**
         * determine the inc value whether is real
         * @return
         * @throws ExceptionSet
         */
        public boolean hasInc()
                throws ExceptionSet
        {
            FloatRange floatRange = this.__getRange();
            return floatRange.incIsValid;
        }

        /**
         * get the unit
         * @return
         * @throws ExceptionSet
         */
        public String getUnit()
                throws ExceptionSet
        {
            FloatRange floatRange = this.__getRange();
            // The unit comes back as fixed-size bytes and is trimmed into a string.
            return Utility.trimEnd(floatRange.unit);
        }

        /**
         * get current value
         * @return
         * @throws ExceptionSet
         */
        public double get()
                throws ExceptionSet
        {
            double[] value = new double[1];
            int status = GxIJNI.GXGetFloat(this.m_deviceHandle.realHandle, this.m_featureID.getValue(), value);
            ExceptionSet.statusProcess(status, "FloatFeature", "get");
            return value[0];
        }

        /**
         * set current values
         * @param floatValue
         * @throws ExceptionSet
         */
        public void set(double floatValue)
                throws ExceptionSet
        {
            int status = GxIJNI.GXSetFloat(this.m_deviceHandle.realHandle, this.m_featureID.getValue(), floatValue);
            ExceptionSet.statusProcess(status, "FloatFeature", "set");
        }
    }

    /**
     * enumeration description struct
	 *
	 *
     */
    public static class EnumDescription
    {
        /**
         * Set only by EnumFeature.getRange; both fields stay at their defaults for an object made
         * any other way.
         */
        private long value;

        private String symbolic;

        EnumDescription()
        {

        }

        public long getValue()
        {
            return value;
        }

        public String getSymbolic()
        {
            return symbolic;
        }
    }

    /**
     * enum feature class
	 *
	 *
     */
    public static class EnumFeature extends Feature
    {
        EnumFeature(DeviceHandle deviceHandle, FeatureID featureID)
        {
            super(deviceHandle, featureID);
        }

        /**
         * get the enumeration description list, when function get the enum value and symbolic.
         * @return
         * @throws ExceptionSet
         */
        public List<EnumDescription> getRange()
                throws ExceptionSet
        {
            // Reads the entry count first because the description array must be sized before the
            // second native call fills it.
            int[] enumNum = new int[1];
            int status = GxIJNI.GXGetEnumEntryNum(this.m_deviceHandle.realHandle, this.m_featureID.getValue(), enumNum);
            ExceptionSet.statusProcess(status, "EnumFeature", "getRange");

            // With a count of zero the array is empty, both loops are skipped and an empty list is
            // returned.
            GxIJNI.EnumDescription[] enumDescriptionJNI = new GxIJNI.EnumDescription[enumNum[0]];
            for(int index = 0; index < enumDescriptionJNI.length; ++index)
            {
                // Each slot gets an object before the native call, which receives these existing
                // objects to fill in.
                enumDescriptionJNI[index] = new GxIJNI.EnumDescription();
            }

            // The count read above is passed back as the number of entries to fill, so the two
            // calls must see the same entry set.
            status = GxIJNI.GXGetEnumDescription(this.m_deviceHandle.realHandle, this.m_featureID.getValue(), enumDescriptionJNI, enumNum[0]);
            ExceptionSet.statusProcess(status, "EnumFeature", "getRange");

            List<EnumDescription> enumDescriptionList = new ArrayList<>();
            for(int index = 0; index < enumNum[0]; ++index)
            {
                EnumDescription enumDescription = new EnumDescription();
                enumDescription.value = enumDescriptionJNI[index].value;
                // Copies each native entry into the public EnumDescription, trimming the
                // fixed-size symbolic bytes into a string.
                enumDescription.symbolic = Utility.trimEnd(enumDescriptionJNI[index].symbolic);
                enumDescriptionList.add(enumDescription);
            }

            return enumDescriptionList;
        }

        /**
         * get current value
         * @return
         * @throws ExceptionSet
         */
        public long get()
                throws ExceptionSet
        {
            long[] value = new long[1];
            int status = GxIJNI.GXGetEnum(this.m_deviceHandle.realHandle, this.m_featureID.getValue(), value);
            ExceptionSet.statusProcess(status, "EnumFeature", "get");
            return value[0];
        }

        /**
         * set enum value
         * @param enumValue
         * @throws ExceptionSet
         */
        public void set(long enumValue)
                throws ExceptionSet
        {
            // The argument is an enum value as returned by getValue of a getRange entry, not its
            // symbolic name.
            int status = GxIJNI.GXSetEnum(this.m_deviceHandle.realHandle, this.m_featureID.getValue(), enumValue);
            ExceptionSet.statusProcess(status, "EnumFeature", "set");
        }
    }

    /**
     * bool feature class
	 *
	 *
     */
    public static class BoolFeature extends Feature
    {
        BoolFeature(DeviceHandle deviceHandle, FeatureID featureID)
        {
            super(deviceHandle, featureID);
        }

        /**
         * get the current boolean value
         * @return
         * @throws ExceptionSet
         */
        public boolean get()
                throws ExceptionSet
        {
            boolean[] boolValue = new boolean[1];
            int status = GxIJNI.GXGetBool(this.m_deviceHandle.realHandle, this.m_featureID.getValue(), boolValue);
            ExceptionSet.statusProcess(status, "BoolFeature", "get");
            return boolValue[0];
        }

        /**
         * set boolean value
         * @param boolValue
         * @throws ExceptionSet
         */
        public void set(boolean boolValue)
                throws ExceptionSet
        {
            int status = GxIJNI.GXSetBool(this.m_deviceHandle.realHandle, this.m_featureID.getValue(), boolValue);
            ExceptionSet.statusProcess(status, "BoolFeature", "set");
        }
    }

    /**
     * string feature class
	 *
	 *
     */
    public static class StringFeature extends Feature
    {

        StringFeature(DeviceHandle deviceHandle, FeatureID featureID)
        {
            super(deviceHandle, featureID);
        }

        /**
         * get the max length of this feature
         * @return
         * @throws ExceptionSet
         */
        public int getMaxLength()
                throws ExceptionSet
        {
            // The native maximum counts the terminating NUL byte, so a reported maximum of 16 is
            // returned as 15 usable characters.
            long[] maxLength = new long[1];
            int status = GxIJNI.GXGetStringMaxLength(this.m_deviceHandle.realHandle, this.m_featureID.getValue(), maxLength);
            ExceptionSet.statusProcess(status, "StringFeature", "set");
            //need remove '\0'.
            return (int)(maxLength[0] - 1);
        }

        /**
         * get current string
         * @return
         * @throws ExceptionSet
         */
        public String get()
                throws ExceptionSet
        {
            // Asks for the current string length first, then sizes the byte buffer to exactly that
            // length for the second call.
            long[] length = new long[1];
            int status = GxIJNI.GXGetStringLength(this.m_deviceHandle.realHandle, this.m_featureID.getValue(), length);
            ExceptionSet.statusProcess(status, "StringFeature", "get");

            // The long length is cast to int, so the buffer size is taken from the low 32 bits.
            byte[] bytes = new byte[(int)length[0]];
            status = GxIJNI.GXGetString(this.m_deviceHandle.realHandle, this.m_featureID.getValue(), bytes, (int)length[0]);
            ExceptionSet.statusProcess(status, "StringFeature", "get");

            return Utility.trimEnd(bytes);
        }

        /**
         * set string
         * @param string
         * @throws ExceptionSet
         */
        public void set(String string)
                throws ExceptionSet
        {
            if(string == null)
            {
                String errInfo = "StringFeature.set: Setting string should not be null.";
                throw new ExceptionSet.InvalidParameter(errInfo);
            }

            // Encodes with the platform's default charset and passes only the encoded bytes, with
            // no added terminator; an empty string sends zero bytes.
            byte[] bytes = string.getBytes();
            int status = GxIJNI.GXSetString(this.m_deviceHandle.realHandle, m_featureID.getValue(), bytes, bytes.length);
            ExceptionSet.statusProcess(status, "StringFeature", "set");
        }
    }

    /**
     * buffer feature class
	 *
	 *
     */
    public static class BufferFeature extends Feature
    {
        BufferFeature(DeviceHandle deviceHandle, FeatureID featureID)
        {
            super(deviceHandle, featureID);
        }

        /**
         * get the buffer length of this feature
         * @return
         * @throws ExceptionSet
         */
        public int getLength()
                throws ExceptionSet
        {
            long[] bufLength = new long[1];
            int status = GxIJNI.GXGetBufferLength(this.m_deviceHandle.realHandle, this.m_featureID.getValue(), bufLength);
            ExceptionSet.statusProcess(status, "BufferFeature", "getLength");
            return (int)bufLength[0];
        }

        /**
         * get current buffer
         * @return
         * @throws ExceptionSet
         */
        public ByteBuffer get()
                throws ExceptionSet
        {
            // The length is queried fresh on every get, so the array always matches the device's
            // current buffer size.
            int bufLength = this.getLength();

            byte[] bytes = new byte[bufLength];
            int status = GxIJNI.GXGetBuffer(this.m_deviceHandle.realHandle, this.m_featureID.getValue(), bytes, bufLength);
            ExceptionSet.statusProcess(status, "BufferFeature", "get");

            // The filled array is wrapped in a ByteBuffer and handed to the caller.
            return new ByteBuffer(bytes);
        }

        /**
         * set buffer
         * @param byteBuffer
         * @throws ExceptionSet
         */
        public void set(ByteBuffer byteBuffer)
                throws ExceptionSet
        {
            // A null buffer is rejected with InvalidParameter before any native call is made.
            if(byteBuffer == null)
            {
                String errInfo = "BufferFeature.set: Setting byteBuffer should not be null.";
                throw new ExceptionSet.InvalidParameter(errInfo);
            }

            // Sends the data and length reported by the caller's ByteBuffer.
            int status = GxIJNI.GXSetBuffer(this.m_deviceHandle.realHandle, this.m_featureID.getValue(), byteBuffer.getData(), byteBuffer.getLength());
            ExceptionSet.statusProcess(status, "BufferFeature", "set");
        }
    }

    /**
     * command feature class
	 *
	 *
     */
    public static class CommandFeature extends Feature
    {
        CommandFeature(DeviceHandle deviceHandle, FeatureID featureID)
        {
            super(deviceHandle, featureID);
        }

        /**
         * send command
         * @throws ExceptionSet
         */
        public void sendCommand()
                throws ExceptionSet
        {
            // A command carries no value: this call only triggers the device action and reports
            // its status.
            int status = GxIJNI.GXSendCommand(this.m_deviceHandle.realHandle, this.m_featureID.getValue());
            ExceptionSet.statusProcess(status, "CommandFeature", "sendCommand");
        }
    }

}
