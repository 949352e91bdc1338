/*
 * Manages a single, lazily created instance that enumerates cameras through the native GxIJNI
 * layer, caches their descriptions as DeviceInfo entries and opens them as Device objects. Rooted
 * enumeration (updateDeviceList, updateAllDeviceList) asks the native library directly and returns
 * at once. Non-root enumeration starts in startUpdateDeviceList or startUpdateAllDeviceList. It
 * requests USB permission for matching devices one at a time through a broadcast receiver. When
 * the last answer arrives, it passes the granted file descriptors to the native library and keeps
 * only cameras whose SN matches a granted UsbDevice. The open methods look a camera up in the
 * cached list and then use either the native open call or the USB-parameter variant, depending on
 * whether that entry carries a UsbDevice.
 */
package galaxy;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbManager;
import android.support.annotation.NonNull;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * <p>Detailed description:</p>
 *
 * 设备管理器类,提供一些设备相关维护的工具,同时提供一切函数的入口
 * 1. Enumerates devices on the system.
 * 2. Gets enumerated device info.
 * 3. Opens a device by index/SN/user ID/IP/MAC.
 */
public class DeviceManager {

    /**
     * Holds the single instance, created on the first getInstance call; it stays null if
     * construction throws.
     */
    private static DeviceManager instance = null;
    /**
     * True after a start* call or a no-root enumeration, false after a rooted update. When it is
     * true, the openDeviceBy* lookups fail instead of re-enumerating with updateAllDeviceList,
     * which would replace the filtered list with entries that have no UsbDevice.
     */
    private boolean m_isUpdateDeviceListByNoRoot = false;

    /**
     * Initialises the native library before anything else in this class touches GxIJNI.
     */
    private DeviceManager() throws ExceptionSet
    {
        int status = GxIJNI.GXInitLib();
        m_deviceInfoList = new ArrayList<DeviceInfo>(0);
        // The status is checked only after the list is assigned. A failing init throws out of the
        // constructor, so getInstance never stores the instance and the next call tries
        // initialisation again.
        ExceptionSet.statusProcess(status, "DeviceManager", "DeviceManager");
    }

    /**
     * Synchronised so that two threads calling at once cannot both run the native init and create
     * two managers.
     */
    public static synchronized DeviceManager getInstance() throws ExceptionSet
    {
        if (instance == null)
        {
            instance = new DeviceManager();
        }
        return instance;
    }

    /**
     * Called once per start* call, either immediately when no USB device qualifies or from the
     * permission receiver after the last permission answer has been handled.
     */
    public interface OnUpdateDeviceListFinishedListener {
        void onUpdateDeviceListFinished();
    }

    /**
     * <p>Detailed description:</p>
     *
     * 相机信息结构体，包含相机基本信息及其网络相关信息
     *    -# vendorName：  厂商名称
     *    -# modelName：   相机型号
     *    -# sn：          相机的SN
     *    -# displayName： 相机的显示名
     *    -# deviceID：    相机的设备ID
     *    -# userID ：     相机的用户自定义ID
     *    -# accessStatus：相机当前的访问状态
     *    -# deviceClass： 相机的设备类型
     *    -# mac：         相机的MAC地址
     *    -# ip：          相机的IP地址
     *    -# subnetMask：   相机的子网掩码
     *    -# gateway：     相机的网关
     *    -# nicMac：      相机对应的网卡的MAC地址
     *    -# nicIP：       相机对应的网卡的IP地址
     *    -# nicSubnetMask：相机对应的网卡的子网掩码
     *    -# nicGateway：  相机对应的网卡的网关
     *    -# nicDescription：相机对应的网卡描述
     *
     */
    public static class DeviceInfo {
        /**
         * One-based position in the native enumeration that produced this entry. After a no-root
         * update only matched entries are kept, so the indices in the list can have gaps, for
         * example 1 and 3.
         */
        private int index;
        private String vendorName;
        private String modelName;
        private String sn;
        private String displayName;
        private String deviceID;
        private String userID;
        private EnumDefineSet.AccessStatus accessStatus;  
        private EnumDefineSet.DeviceClass deviceClass;             
        private String mac;
        private String ip;
        private String subnetMask;
        private String gateway;                     
        private String nicMac;
        private String nicIP;
        private String nicSubnetMask;
        private String nicGateway;
        private String nicDescription;
        /**
         * Set only by the no-root SN matching; entries from rooted updates keep null here, which
         * makes __openDevice use the plain native open.
         */
        private UsbDevice usbDevice;

        /**
         * <p>Detailed description:</p>
         *
         * 获取相机在列表中的编号。
         *    -# return：相机编号。
         */
        public int getIndex() {
            return index;
        }

        /**
         * <p>Detailed description:</p>
         *
         * 获取相机厂商名称。
         *    -# return：厂商名称。
         */
        public String getVendorName() {
            // Each string getter returns a new String made by encoding the field with the platform
            // default charset and decoding it back. A null field makes the getBytes call throw
            // NullPointerException.
            return new String(vendorName.getBytes());
        }

        /**
         * <p>Detailed description:</p>
         *
         * 获取相机型号。
         *    -# return：相机型号。
         */
        public String getModelName() {
            return new String(modelName.getBytes());
        }

        /**
         * <p>Detailed description:</p>
         *
         * 获取相机序列号。
         *    -# return：相机序列号。
         */
        public String getSN() {
            return new String(sn.getBytes());
        }

        /**
         * <p>Detailed description:</p>
         *
         * 获取相机的显示名称。
         *    -# return：相机的显示名称。
         */
        public String getDisplayName() {
            return new String(displayName.getBytes());
        }

        /**
         * <p>Detailed description:</p>
         *
         * 获取相机的设备ID。
         *    -# return：相机的设备ID。
         */
        public String getDeviceID() {
            return new String(deviceID.getBytes());
        }

        /**
         * <p>Detailed description:</p>
         *
         * 获取相机的用户自定义名称。
         *    -# return：相机的用户自定义名称。
         */
        public String getUserID() {
            return new String(userID.getBytes());
        }

        /**
         * <p>Detailed description:</p>
         *
         * 获取相机的访问状态。
         *    -# return：相机的访问状态。
         */
        public EnumDefineSet.AccessStatus getAccessStatus() {
            // Maps the stored constant to the same constant; any value not listed falls back to
            // UNKNOWN.
            switch (accessStatus)
            {
                case UNKNOWN:
                    return EnumDefineSet.AccessStatus.UNKNOWN;
                case NOACCESS:
                    return EnumDefineSet.AccessStatus.NOACCESS;
                case READONLY:
                    return EnumDefineSet.AccessStatus.READONLY;
                case READWRITE:
                    return EnumDefineSet.AccessStatus.READWRITE;
                default:
                    return EnumDefineSet.AccessStatus.UNKNOWN;
            }
        }

        /**
         * <p>Detailed description:</p>
         *
         * 获取相机的设备类型。
         *    -# return：相机的设备类型。
         */
        public EnumDefineSet.DeviceClass getDeviceClass() {
            // Same mapping scheme as getAccessStatus: listed classes return themselves and
            // anything else becomes UNKNOWN.
            switch (deviceClass)
            {
                case UNKNOWN:
                    return EnumDefineSet.DeviceClass.UNKNOWN;
                case USB2:
                    return EnumDefineSet.DeviceClass.USB2;
                case GEV:
                    return EnumDefineSet.DeviceClass.GEV;
                case U3V:
                    return EnumDefineSet.DeviceClass.U3V;
                case SMART:
                    return EnumDefineSet.DeviceClass.SMART;
                default:
                    return EnumDefineSet.DeviceClass.UNKNOWN;
            }
        }

        /**
         * <p>Detailed description:</p>
         *
         * 获取相机的MAC地址。
         *    -# return：相机的MAC地址。
         */
        public String getMAC() {
            // For a camera whose class is not GEV, the network fields come from a DeviceIPInfo
            // that the native IP query never filled.
            return new String(mac.getBytes());
        }

        /**
         * <p>Detailed description:</p>
         *
         * 获取相机的IP地址。
         *    -# return：相机的IP地址。
         */
        public String getIP() {
            return new String(ip.getBytes());
        }

        /**
         * <p>Detailed description:</p>
         *
         * 获取相机的子网掩码。
         *    -# return：相机的子网掩码。
         */
        public String getSubnetMask() {
            return new String(subnetMask.getBytes());
        }

        /**
         * <p>Detailed description:</p>
         *
         * 获取相机的网关。
         *    -# return：相机的网关。
         */
        public String getGateway() {
            return new String(gateway.getBytes());
        }

        /**
         * <p>Detailed description:</p>
         *
         * 获取相机对应网卡MAC地址。
         *    -# return：相机对应网卡的MAC地址。
         */
        public String getNICMAC() {
            return new String(nicMac.getBytes());
        }

        /**
         * <p>Detailed description:</p>
         *
         * 获取相机对应网卡IP地址。
         *    -# return：相机对应网卡的IP地址。
         */
        public String getNICIP() {
            return new String(nicIP.getBytes());
        }

        /**
         * <p>Detailed description:</p>
         *
         * 获取相机对应网卡子网掩码。
         *    -# return：相机对应网卡的子网掩码。
         */
        public String getNICSubnetMask() {
            return new String(nicSubnetMask.getBytes());
        }

        /**
         * <p>Detailed description:</p>
         *
         * 获取相机对应网卡网关。
         *    -# return：相机对应网卡的网关。
         */
        public String getNICGateway() {
            return new String(nicGateway.getBytes());
        }


        /**
         * <p>Detailed description:</p>
         *
         * 获取相机对应网卡描述信息。
         *    -# return：相机对应网卡的描述信息。
         */
        public String getNICDescription() {
            return new String(nicDescription.getBytes());
        }
    }

    /**
     * <p>Detailed description:</p>
     *
     * 根据设备信息数组和设备IP数组信息构造相机信息列表
     *      -# deviceBaseInfoArray：  设备信息数组
     *      -# deviceIPInfoArray：    设备IP数组
     *      -# return：               相机信息列表
     */

    private List<DeviceInfo> __getDeviceInfoList(GxIJNI.DeviceBaseInfo[] deviceBaseInfoArray,
                                               GxIJNI.DeviceIPInfo[] deviceIPInfoArray) {
        // Builds one DeviceInfo per native base record, pairing it with the IP record at the same
        // array position.
        List<DeviceInfo> deviceInfoList = new ArrayList<>();

        // The count comes from the base array, so the IP array must be at least as long;
        // __getIPInfo guarantees this by sizing its result from the same base array.
        int deviceNum = deviceBaseInfoArray.length;
        for (int index = 0; index < deviceNum; index++) {
            DeviceInfo deviceInfo = new DeviceInfo();
            // Stores a one-based index, so with three enumerated cameras the entries get indices
            // 1, 2 and 3, matching the numbering the native open-by-index call uses.
            deviceInfo.index = index + 1;
            deviceInfo.vendorName = Utility.trimEnd(deviceBaseInfoArray[index].vendorName);
            deviceInfo.modelName = Utility.trimEnd(deviceBaseInfoArray[index].modelName);
            deviceInfo.sn = Utility.trimEnd(deviceBaseInfoArray[index].sn);
            deviceInfo.displayName = Utility.trimEnd(deviceBaseInfoArray[index].displayName);
            deviceInfo.deviceID = Utility.trimEnd(deviceBaseInfoArray[index].deviceID);
            deviceInfo.userID = Utility.trimEnd(deviceBaseInfoArray[index].userID);
            // The native record carries integer codes; valueOf turns them into the enum constants
            // that the getters later switch over.
            deviceInfo.accessStatus = EnumDefineSet.AccessStatus.valueOf(deviceBaseInfoArray[index].accessStatus);
            deviceInfo.deviceClass = EnumDefineSet.DeviceClass.valueOf(deviceBaseInfoArray[index].deviceClass);
            // The IP fields are read from the parallel array at the same index as the base record
            // they belong to.
            deviceInfo.mac = Utility.trimEnd(deviceIPInfoArray[index].mac);
            deviceInfo.ip = Utility.trimEnd(deviceIPInfoArray[index].ip);
            deviceInfo.subnetMask = Utility.trimEnd(deviceIPInfoArray[index].subnetMask);
            deviceInfo.gateway = Utility.trimEnd(deviceIPInfoArray[index].gateway);
            deviceInfo.nicMac = Utility.trimEnd(deviceIPInfoArray[index].nicMac);
            deviceInfo.nicIP = Utility.trimEnd(deviceIPInfoArray[index].nicIP);
            deviceInfo.nicSubnetMask = Utility.trimEnd(deviceIPInfoArray[index].nicSubnetMask);
            deviceInfo.nicGateway = Utility.trimEnd(deviceIPInfoArray[index].nicGateway);
            deviceInfo.nicDescription = Utility.trimEnd(deviceIPInfoArray[index].nicDescription);

            deviceInfoList.add(deviceInfo);
        }
        return deviceInfoList;
    }

    /**
     * Returns one DeviceIPInfo per base record, in the same order, and queries the native layer
     * only for GEV cameras.
     */
    private GxIJNI.DeviceIPInfo[] __getIPInfo(GxIJNI.DeviceBaseInfo[] deviceBaseInfoArray)
            throws ExceptionSet
    {
        int ipInfoArrayLength = deviceBaseInfoArray.length;
        GxIJNI.DeviceIPInfo[] deviceIPInfoArray = new GxIJNI.DeviceIPInfo[ipInfoArrayLength];
        // Every slot is filled first, so the array has no null entries even for cameras that are
        // not GEV and whose IP record is never queried.
        for (int index = 0; index < deviceIPInfoArray.length; index++)
        {
            deviceIPInfoArray[index] = new GxIJNI.DeviceIPInfo();
        }
        for (int index = 0; index < ipInfoArrayLength; index++) {
            // Compares the raw integer class code with the GEV constant's value. The native query
            // below uses the one-based device number, so array slot 0 is asked about as device 1.
            if (deviceBaseInfoArray[index].deviceClass == EnumDefineSet.DeviceClass.GEV.getValue()) {
                // 获取GigE Vision相机IP信息
                int status = GxIJNI.GXGetDeviceIPInfo(index + 1, deviceIPInfoArray[index]);
                // A failure on any GEV camera throws here and aborts the whole update before
                // m_deviceInfoList is replaced, leaving the previous list in place.
                ExceptionSet.statusProcess(status, "DeviceManager", "getIPInfo");
            }
        }
        return deviceIPInfoArray;
    }

    /**
     * Returns the fixed version string of this Java layer, as opposed to getLibraryVersion and
     * getJNIVersion, which ask the native side.
     */
    public String getVersion()
    {
        return m_versions;
    }

    /**
     * <p>Detailed description:</p>
     *
     * 更新设备列表。
     *      -# timeout：        更新设备时的超时时间，单位ms，不能小于0。
     */
    public List<DeviceInfo> updateDeviceList(int timeout) throws ExceptionSet{
        // The flag is cleared before validation, so even a call that then throws on a negative
        // timeout switches the open methods back to the re-enumerating fallback.
        m_isUpdateDeviceListByNoRoot = false;
        // 参数范围判断
        if (timeout < 0) {
            // The stated upper bound is Integer.MAX_VALUE, so any non-negative int passes.
            String errInfo = "DeviceManager.updateDeviceList: Input timeout out of range [0, 2147483647]";
            throw new ExceptionSet.OutOfRange(errInfo);
        }

        // 枚举设备
        int[] deviceNum = new int[1];
        // deviceNum is a one-element out-parameter that the native call fills with the number of
        // cameras found.
        int status = GxIJNI.GXUpdateDeviceList(deviceNum, timeout);
        ExceptionSet.statusProcess(status, "DeviceManager", "updateDeviceList");

        // 获取相机基本信息
        GxIJNI.DeviceBaseInfo[] deviceBaseInfoArray = new GxIJNI.DeviceBaseInfo[deviceNum[0]];
        // Each element is allocated here so the native call has objects to fill. With zero devices
        // the arrays are empty and the resulting list is empty.
        for (int index = 0; index < deviceBaseInfoArray.length; index++)
        {
            deviceBaseInfoArray[index] = new GxIJNI.DeviceBaseInfo();
        }
        // The count passed must match the array length allocated from deviceNum[0] just above.
        status = GxIJNI.GXGetAllDeviceBaseInfo(deviceNum[0], deviceBaseInfoArray);
        ExceptionSet.statusProcess(status, "DeviceManager", "updateDeviceList");

        // 获取相机IP信息
        GxIJNI.DeviceIPInfo[] deviceIPInfoArray = __getIPInfo(deviceBaseInfoArray);

        // 更新相机信息列表
        m_deviceInfoList = __getDeviceInfoList(deviceBaseInfoArray, deviceIPInfoArray);

        // Returns a copy, so a caller that adds to or removes from the result does not change the
        // cached list used by the open methods.
        return new ArrayList<DeviceInfo>(m_deviceInfoList);
    }

    /**
     * Runs from the permission receiver after every permission answer has been handled. It appends
     * matched cameras to m_deviceInfoList, which the start* call cleared, instead of replacing the
     * list.
     */
    private void __updateDeviceListNoRoot(int timeout) throws ExceptionSet {
        m_isUpdateDeviceListByNoRoot = true;
        // 参数范围判断
        if (timeout<0){
            String errInfo = "DeviceManager.__updateDeviceListNoRoot: Input timeout out of range [0, 2147483647].";
            throw new ExceptionSet.OutOfRange(errInfo);
        }

        // Rejects the run when no listener is registered. The receiver only prints the exception,
        // so in that case the list stays empty while the missing listener gets no callback.
        if (m_onUpdateDeviceListFinishedListener == null) {
            String errInfo = "DeviceManager.__updateDeviceListNoRoot: please register UpdateDeviceListFinishedListener callback function.";
            throw new ExceptionSet.InvalidParameter(errInfo);
        }

        // 检查已授权的USB设备参数
        GxIJNI.UsbDeviceParam[] usbDeviceParams = __turnListToArray();
        // Checks every granted parameter before the native call; a parameter from the receiver
        // always has its path set from the device name.
        for (GxIJNI.UsbDeviceParam usbDeviceParam : usbDeviceParams) {
            if (usbDeviceParam.path == null) {
                String errInfo = "DeviceManager.__updateDeviceListNoRoot: Input usbDeviceParams.path should not null.";
                throw new ExceptionSet.InvalidParameter(errInfo);
            }
        }

        int[] deviceNum = new int[1];
        // Hands the native layer the granted file descriptors and paths, with the count, so it can
        // enumerate devices through the application's permissions.
        int status = GxIJNI.GXUpdateDeviceListNoRoot(deviceNum, timeout, usbDeviceParams, usbDeviceParams.length);
        ExceptionSet.statusProcess(status, "DeviceManager", "updateDeviceListNoRoot");

        // 获取相机基本信息
        GxIJNI.DeviceBaseInfo[] deviceBaseInfoArray = new GxIJNI.DeviceBaseInfo[deviceNum[0]];
        for (int index = 0; index < deviceBaseInfoArray.length; index++)
        {
            deviceBaseInfoArray[index] = new GxIJNI.DeviceBaseInfo();
        }
        status = GxIJNI.GXGetAllDeviceBaseInfo(deviceNum[0], deviceBaseInfoArray);
        ExceptionSet.statusProcess(status, "DeviceManager", "updateDeviceListNoRoot");

        // 获取相机IP信息
        GxIJNI.DeviceIPInfo[] deviceIPInfoArray = __getIPInfo(deviceBaseInfoArray);

        // 更新相机信息列表
        List<DeviceInfo> deviceInfoList = __getDeviceInfoList(deviceBaseInfoArray, deviceIPInfoArray);

        // 只保留SN与已授权USB设备相符的相机，并记录对应的UsbDevice
        for (DeviceInfo deviceInfo : deviceInfoList)
        {
            // For each enumerated camera, searches the granted USB devices for one with the same
            // serial number. Cameras without a match are dropped from the result.
            for (UsbDevice usbDevice : m_usbDeviceList)
            {
                // getSerialNumber can return null, so the null check keeps equals from being
                // called on null.
                String sn = usbDevice.getSerialNumber();
                if (sn != null && sn.equals(deviceInfo.getSN())) {
                    deviceInfo.usbDevice = usbDevice;
                    m_deviceInfoList.add(deviceInfo);
                    // Removing the matched device keeps a second camera with the same SN from
                    // claiming it. The immediate break stops iterating the list just modified, so
                    // iteration does not continue after the removal.
                    m_usbDeviceList.remove(usbDevice);
                    break;
                }
            }
        }
    }

    /**
     * <p>Detailed description:</p>
     *
     * 更新所有设备列表。
     *      -# timeout：        更新设备时的超时时间，单位ms，不能小于0。
     */
    public List<DeviceInfo> updateAllDeviceList(int timeout) throws ExceptionSet{
        // Follows the same steps as updateDeviceList; the only difference is that enumeration
        // calls GXUpdateAllDeviceList instead of GXUpdateDeviceList.
        m_isUpdateDeviceListByNoRoot = false;
        // 参数范围判断
        if (timeout<0){
            String errInfo = "DeviceManager.updateAllDeviceList: Input timeout out of range [0, 2147483647].";
            throw new ExceptionSet.OutOfRange(errInfo);
        }
        // 枚举所有设备
        int[] deviceNum = new int[1];
        int status = GxIJNI.GXUpdateAllDeviceList(deviceNum, timeout);
        ExceptionSet.statusProcess(status, "DeviceManager", "updateAllDeviceList");

        // 获取相机基本信息
        GxIJNI.DeviceBaseInfo[] deviceBaseInfoArray = new GxIJNI.DeviceBaseInfo[deviceNum[0]];
        for (int index = 0; index < deviceBaseInfoArray.length; index++)
        {
            deviceBaseInfoArray[index] = new GxIJNI.DeviceBaseInfo();
        }
        status = GxIJNI.GXGetAllDeviceBaseInfo(deviceNum[0], deviceBaseInfoArray);
        ExceptionSet.statusProcess(status, "DeviceManager", "updateAllDeviceList");

        // 获取相机IP信息
        GxIJNI.DeviceIPInfo[] deviceIPInfoArray = __getIPInfo(deviceBaseInfoArray);

        // 更新相机信息列表
        m_deviceInfoList = __getDeviceInfoList(deviceBaseInfoArray, deviceIPInfoArray);

        return new ArrayList<DeviceInfo>(m_deviceInfoList);
    }

    /**
     * <p>Detailed description:</p>
     *
     * 逐个申请USB相机权限，完成后更新设备列表并回调OnUpdateDeviceListFinishedListener。
     *      -# timeout：        更新设备时的超时时间，单位ms，不能小于0。
     */
    public void startUpdateDeviceList(Context context, int timeout) throws ExceptionSet {
        // Starts the asynchronous no-root enumeration: the result appears in getDeviceInfoList
        // only after the listener fires.
        m_isUpdateDeviceListByNoRoot = true;
        if (timeout<0){
            String errInfo = "DeviceManager.startUpdateDeviceList: Input timeout out of range [0, 2147483647].";
            throw new ExceptionSet.OutOfRange(errInfo);
        }
        if (context == null) {
            String errInfo = "DeviceManager.startUpdateDeviceList: Context is null.";
            throw new ExceptionSet.InvalidParameter(errInfo);
        }
        // The singleton keeps the application context for the receiver and for later __openDevice
        // calls, rather than the context that was passed in.
        m_context = context.getApplicationContext();
        m_timeout = timeout;
        // Clears cached entries so the no-root run, which only appends, starts from an empty list;
        // until it finishes, getDeviceInfoList returns nothing.
        m_deviceInfoList.clear();

        // Broadcast PendingIntent that UsbManager fires with the permission result; its action
        // must match the receiver's filter.
        m_permissionIntent = PendingIntent.getBroadcast(m_context, 0, new Intent(ACTION_USB_PERMISSION), 0);
        IntentFilter filter = new IntentFilter(ACTION_USB_PERMISSION);
        // The receiver is registered before any permission request is sent, so no answer can
        // arrive without a listener for it.
        m_context.registerReceiver(m_usbPermissionReceiver, filter);
        __requestPermission();

        // The receiver reads this type after the last permission answer to choose between the
        // local and the all-devices no-root enumeration.
        m_updateDeviceListType = GxIJNI.UpdateDeviceListType.UPDATE_LOCAL;
    }

    /**
     * Identical to startUpdateDeviceList except that the receiver later runs
     * __updateAllDeviceListNoRoot.
     */
    public void startUpdateAllDeviceList(Context context, int timeout) throws ExceptionSet {
        m_isUpdateDeviceListByNoRoot = true;
        if (timeout<0){
            String errInfo = "DeviceManager.startUpdateAllDeviceList: Input timeout out of range [0, 2147483647].";
            throw new ExceptionSet.OutOfRange(errInfo);
        }
        if (context == null) {
            String errInfo = "DeviceManager.startUpdateAllDeviceList: Input Context should not null.";
            throw new ExceptionSet.InvalidParameter(errInfo);
        }
        m_context = context.getApplicationContext();
        m_timeout = timeout;
        m_deviceInfoList.clear();

        m_permissionIntent = PendingIntent.getBroadcast(m_context, 0, new Intent(ACTION_USB_PERMISSION), 0);
        IntentFilter filter = new IntentFilter(ACTION_USB_PERMISSION);
        m_context.registerReceiver(m_usbPermissionReceiver, filter);
        __requestPermission();

        m_updateDeviceListType = GxIJNI.UpdateDeviceListType.UPDATE_ALL;
    }

    /**
     * Same steps as __updateDeviceListNoRoot, except that enumeration calls
     * GXUpdateAllDeviceListNoRoot; matched cameras are likewise appended to m_deviceInfoList.
     */
    private void __updateAllDeviceListNoRoot(int timeout) throws ExceptionSet {
        m_isUpdateDeviceListByNoRoot = true;
        // 参数范围判断
        if (timeout<0){
            String errInfo = "DeviceManager.__updateAllDeviceListNoRoot: Input timeout out of range [0, 2147483647].";
            throw new ExceptionSet.OutOfRange(errInfo);
        }

        if (m_onUpdateDeviceListFinishedListener == null) {
            String errInfo = "DeviceManager.__updateAllDeviceListNoRoot: please register UpdateDeviceListFinishedListener callback function.";
            throw new ExceptionSet.InvalidParameter(errInfo);
        }

        // 检查已授权的USB设备参数
        GxIJNI.UsbDeviceParam[] usbDeviceParams = __turnListToArray();
        for (GxIJNI.UsbDeviceParam usbDeviceParam : usbDeviceParams) {
            if (usbDeviceParam.path == null) {
                String errInfo = "DeviceManager.__updateAllDeviceListNoRoot: Input usbDeviceParams.path should not null.";
                throw new ExceptionSet.InvalidParameter(errInfo);
            }
        }

        int[] deviceNum = new int[1];
        // The status label here uses the private method name, unlike the public-facing label in
        // the local variant.
        int status = GxIJNI.GXUpdateAllDeviceListNoRoot(deviceNum, timeout, usbDeviceParams, usbDeviceParams.length);
        ExceptionSet.statusProcess(status, "DeviceManager", "__updateAllDeviceListNoRoot");

        // 获取相机基本信息
        GxIJNI.DeviceBaseInfo[] deviceBaseInfoArray = new GxIJNI.DeviceBaseInfo[deviceNum[0]];
        for (int index = 0; index < deviceBaseInfoArray.length; index++)
        {
            deviceBaseInfoArray[index] = new GxIJNI.DeviceBaseInfo();
        }
        status = GxIJNI.GXGetAllDeviceBaseInfo(deviceNum[0], deviceBaseInfoArray);
        ExceptionSet.statusProcess(status, "DeviceManager", "__updateAllDeviceListNoRoot");

        // 获取相机IP信息
        GxIJNI.DeviceIPInfo[] deviceIPInfoArray = __getIPInfo(deviceBaseInfoArray);

        // 更新相机信息列表
        List<DeviceInfo> deviceInfoList = __getDeviceInfoList(deviceBaseInfoArray, deviceIPInfoArray);

        // 只保留SN与已授权USB设备相符的相机，并记录对应的UsbDevice
        for (DeviceInfo deviceInfo : deviceInfoList)
        {
            for (UsbDevice usbDevice : m_usbDeviceList)
            {
                String sn = usbDevice.getSerialNumber();
                if (sn != null && sn.equals(deviceInfo.getSN())) {
                    deviceInfo.usbDevice = usbDevice;
                    m_deviceInfoList.add(deviceInfo);
                    m_usbDeviceList.remove(usbDevice);
                    break;
                }
            }
        }
    }

    /**
     * The listener must be set before the last permission answer arrives; otherwise the no-root
     * enumeration throws and the result list stays empty.
     */
    public void setOnUpdateDeviceListFinishedListener(OnUpdateDeviceListFinishedListener onUpdateDeviceListFinishedListener) {
        m_onUpdateDeviceListFinishedListener = onUpdateDeviceListFinishedListener;
    }

    /**
     * <p>Detailed description:</p>
     *
     * 申请相机权限。
     * -# 遍历android端的所有USB设备，将Vendor ID和Product ID相符且有序列号的相机加入队列，
     * 然后逐个发起权限申请，申请结果由m_usbPermissionReceiver处理。
     */
    private void __requestPermission() {

        // Collects the attached USB devices from the system service; only devices with the fixed
        // vendor and product IDs and a non-null serial number are queued.
        UsbManager usbManager = (UsbManager) m_context.getSystemService(Context.USB_SERVICE);
        HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();
        Iterator<UsbDevice> deviceIterator = deviceList.values().iterator();
        // Both collections are reset so devices from an earlier run are neither requested again
        // nor matched.
        m_usbDeviceDeque.clear();
        m_usbDeviceList.clear();

        while (deviceIterator.hasNext()) {
            UsbDevice usbDevice = deviceIterator.next();
            // The fixed vendor and product IDs that a USB device must both report to be queued for
            // a permission request.
            final int DHDeviceVendorId = 0x2BA2;
            final int DHDeviceProductId = 0x4D55;
            int productId = usbDevice.getProductId();
            int vendorId = usbDevice.getVendorId();

            //在此处进行相机Vendor ID判断，只对特定的相机发起权限申请
            if (vendorId == DHDeviceVendorId && productId == DHDeviceProductId && usbDevice.getSerialNumber() != null) {
                // Appends in iteration order; the order in which requests are sent follows the
                // order of the system's device map.
                m_usbDeviceDeque.addLast(usbDevice);
            }
        }

        // 没有vid和pid相符的设备，不需要申请权限
        if (m_usbDeviceDeque.isEmpty())
        {
            // 直接通知用户更新完成
            if (m_onUpdateDeviceListFinishedListener != null) {
                // With nothing to request, the listener fires at once while m_deviceInfoList is
                // still empty from the start* call.
                m_onUpdateDeviceListFinishedListener.onUpdateDeviceListFinished();
            }
            // Unregistered here because no permission broadcast will follow on this path.
            m_context.unregisterReceiver(m_usbPermissionReceiver);
        }
        else
        {
            // Granted parameters from an earlier run are discarded just before the first request
            // of this run.
            m_usbDeviceParamList.clear();
            // Only one request is outstanding at a time; the receiver pops and requests the next
            // device after each answer.
            UsbDevice usbDevice = m_usbDeviceDeque.pollFirst();
            usbManager.requestPermission(usbDevice, m_permissionIntent);
        }
    }

    /**
     * The action shared by the PendingIntent and the IntentFilter; broadcasts with other actions
     * are ignored by the receiver.
     */
    private final String ACTION_USB_PERMISSION = "com.example.USB_PERMISSION";
    /**
     * Handles one permission answer at a time. Each answer either records the granted device or
     * skips it, then requests the next queued device or finishes the run.
     */
    private final BroadcastReceiver m_usbPermissionReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ACTION_USB_PERMISSION.equals(action)) {
                // Locks on the receiver object itself, so bodies of this receiver never overlap.
                synchronized (this) {
                    UsbManager usbManager = (UsbManager) m_context.getSystemService(Context.USB_SERVICE);
                    UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);

                    // A missing extra counts as denied, so the device is skipped.
                    if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                        if (usbDevice != null) {
                            // 已获得权限，打开设备并记录其文件描述符和路径
                            UsbDeviceConnection usbDeviceConnection = usbManager.openDevice(usbDevice);
                            // If openDevice returns null, the device is not recorded even though
                            // permission was granted, so it can never match a camera.
                            if (usbDeviceConnection != null) {
                                GxIJNI.UsbDeviceParam usbDeviceParam = new GxIJNI.UsbDeviceParam();
                                // The open connection's file descriptor is what the native
                                // enumeration uses to reach the device.
                                usbDeviceParam.fd = usbDeviceConnection.getFileDescriptor();
                                usbDeviceParam.path = usbDevice.getDeviceName().getBytes();
                                usbDeviceParam.pathLen = usbDeviceParam.path.length;

                                // Both lists grow together, so position n in each describes the
                                // same device.
                                m_usbDeviceList.add(usbDevice);
                                m_usbDeviceParamList.add(usbDeviceParam);
                            }
                        }
                    }

                    // The chain advances whether the last request was granted or not, so one
                    // denial does not stop the remaining requests.
                    UsbDevice nextUsbDevice = m_usbDeviceDeque.pollFirst();
                    if (nextUsbDevice != null)
                    {
                        usbManager.requestPermission(nextUsbDevice, m_permissionIntent);
                    }
                    else
                    {
                        try{
                            // With UPDATE_NULL neither branch runs, but the listener below still
                            // fires.
                            if (m_updateDeviceListType == GxIJNI.UpdateDeviceListType.UPDATE_LOCAL) {
                                __updateDeviceListNoRoot(m_timeout);
                            } else if (m_updateDeviceListType == GxIJNI.UpdateDeviceListType.UPDATE_ALL) {
                                __updateAllDeviceListNoRoot(m_timeout);
                            }
                        } catch (ExceptionSet e) {
                            // Enumeration errors are only printed; the listener still fires, and
                            // m_deviceInfoList holds whatever was appended before the failure.
                            e.printStackTrace();
                        }
                        // 通知用户设备列表更新完成
                        if (m_onUpdateDeviceListFinishedListener != null) {
                            m_onUpdateDeviceListFinishedListener.onUpdateDeviceListFinished();
                        }
                        // The run ends here, so the receiver is unregistered until the next start*
                        // call registers it again.
                        m_context.unregisterReceiver(m_usbPermissionReceiver);
                    }
                }
            }
        }
    };

    /**
     * Copies the granted parameters into an array in list order. An empty list gives a zero-length
     * array, never null.
     */
    @NonNull
    private GxIJNI.UsbDeviceParam[] __turnListToArray() {
        // The array is sized from the list, so the index counter below can never run past its end.
        GxIJNI.UsbDeviceParam[] usbDeviceParams = new GxIJNI.UsbDeviceParam[m_usbDeviceParamList.size()];
        if (m_usbDeviceParamList.size() != 0) {
            int cnt = 0;
            Iterator<GxIJNI.UsbDeviceParam> deviceParamIterator = m_usbDeviceParamList.iterator();
            while (deviceParamIterator.hasNext()) {
                usbDeviceParams[cnt++] = deviceParamIterator.next();
            }
        }
        return usbDeviceParams;
    }

    /**
     * <p>Detailed description:</p>
     *
     * 获取设备信息列表
     *    -# return：设备信息列表
     */
    public List<DeviceInfo> getDeviceInfoList() {
        // Returns a copy so callers cannot alter the list that the open methods search.
        return new ArrayList<DeviceInfo>(m_deviceInfoList);
    }

    /**
     * With a UsbDevice, opens a new connection and passes its descriptor and path to the native
     * USB open. Without one, it calls the plain native open. It returns the raw status for the
     * caller to check.
     */
    private int __openDevice(UsbDevice usbDevice, GxIJNI.OpenParam openParam, long[] hDevice) throws ExceptionSet {
        int status;
        if (usbDevice != null) {
            UsbManager usbManager = (UsbManager) m_context.getSystemService(Context.USB_SERVICE);
            UsbDeviceConnection usbDeviceConnection = usbManager.openDevice(usbDevice);
            if (usbDeviceConnection == null) {
                throw new ExceptionSet.UnexpectedError("DeviceManager.__openDevice: USB Device Connection is null.");
            }
            GxIJNI.UsbDeviceParam usbDeviceParam = new GxIJNI.UsbDeviceParam();
            usbDeviceParam.fd = usbDeviceConnection.getFileDescriptor();
            usbDeviceParam.path = usbDevice.getDeviceName().getBytes();
            usbDeviceParam.pathLen = usbDeviceParam.path.length;
            // The content length is passed alongside, because the native side receives the content
            // as bytes.
            status = GxIJNI.GXOpenDeviceByUsbDeviceParam(openParam, usbDeviceParam, openParam.content.length, hDevice);
            // Only an opened camera keeps using the connection.
            if (status != GxIJNI.GXStatus.GX_STATUS_SUCCESS.getValue()) {
                usbDeviceConnection.close();
            }
        }
        else {
            // Used for entries from rooted updates and for any lookup that found no UsbDevice.
            status = GxIJNI.GXOpenDevice(openParam, openParam.content.length, hDevice);
        }
        return status;
    }

    /**
     * Matches the stored one-based index rather than the list position, because a no-root list can
     * have gaps. It returns null when no entry carries that index.
     */
    private DeviceInfo __getDeviceInfoByIndex(int index) {
        for (DeviceInfo deviceInfo : m_deviceInfoList) {
            if (deviceInfo.index == index) {
                return deviceInfo;
            }
        }
        return null;
    }

    /**
     * <p>Detailed description:</p>
     *
     * 根据相机编号打开相机。
     * @param index 相机的编号，从1开始。
     * @param accessMode 访问模式。
     * @return 相应编号的相机对象。
     */
    public Device openDeviceByIndex(int index, EnumDefineSet.AccessMode accessMode)
            throws ExceptionSet{
        // 判断参数有效性
        if (index < GxIJNI.DEVICE_INDEX_NUM_MIN) {
            String errInfo = "DeviceManager.openDeviceByIndex: Device index must > 0.";
            throw new ExceptionSet.OutOfRange(errInfo);
        }

        if (accessMode == null){
            String errInfo = "DeviceManager.openDeviceByIndex: AccessMode should not be null.";
            throw new ExceptionSet.InvalidParameter(errInfo);
        }

        // An unknown index after a rooted update triggers one full re-enumeration with the default
        // timeout and a second lookup; after a no-root update it fails at once.
        if (__getDeviceInfoByIndex(index) == null) {
            if (m_isUpdateDeviceListByNoRoot) {
                String errInfo = "DeviceManager.openDeviceByIndex: Index is greater than the current number of devices.";
                throw new ExceptionSet.NotFoundDevice(errInfo);
            } else {
                // This replaces m_deviceInfoList and clears the no-root flag, so later lookups use
                // the new rooted list.
                updateAllDeviceList(GxIJNI.TIMEOUT_DEFAULT);
                if (__getDeviceInfoByIndex(index) == null) {
                    String errInfo = "DeviceManager.openDeviceByIndex: Index is greater than the current number of devices.";
                    throw new ExceptionSet.NotFoundDevice(errInfo);
                }
            }
        }

        GxIJNI.OpenParam openParam = new GxIJNI.OpenParam();
        // The index is sent as decimal text, so index 3 becomes the bytes of "3".
        openParam.content = Long.toString(index).getBytes();
        openParam.openMode = EnumDefineSet.OpenMode.INDEX.getValue();
        openParam.accessMode = accessMode.getValue();

        long[] handle = new long[1];
        int status;
        // The entry with this index, which a no-root update may hold at another list position. The
        // UsbDevice is non-null only for entries matched in a no-root update, and that choice
        // decides which native open call __openDevice makes.
        UsbDevice usbDevice = __getDeviceInfoByIndex(index).usbDevice;
        status = __openDevice(usbDevice, openParam, handle);

        ExceptionSet.statusProcess(status, "DeviceManager", "openDeviceByIndex");

        // Wraps the native handle that the open call wrote into the one-element array.
        return new Device(new GxIJNI.DeviceHandle(handle[0]));
    }

    /**
     * Opens with CONTROL access.
     */
    public Device openDeviceByIndex(int index)
            throws ExceptionSet{
        return openDeviceByIndex(index, EnumDefineSet.AccessMode.CONTROL);
    }

    /**
     * Returns the class of the first entry whose SN equals sn, or null. Callers use it only to
     * test whether the SN is present.
     */
    private EnumDefineSet.DeviceClass __getDeviceClassBySN(String sn)
    {
        for (DeviceInfo deviceInfo : m_deviceInfoList)
        {
            if (sn.equals(deviceInfo.sn))
            {
                return deviceInfo.deviceClass;
            }
        }
        return null;
    }

    /**
     * Returns the first matching entry's UsbDevice, which is null both when no entry matches and
     * when the entry came from a rooted update.
     */
    private UsbDevice __getUsbDeviceBySN(String sn)
    {
        for (DeviceInfo deviceInfo : m_deviceInfoList)
        {
            if (sn.equals(deviceInfo.sn))
            {
                return deviceInfo.usbDevice;
            }
        }
        return null;
    }

    /**
     * <p>Detailed description:</p>
     *
     * 根据相机SN打开相机。
     * @param sn 相机的SN。
     * @param accessMode 访问模式。
     * @return 相应SN的相机对象。
     */
    public Device openDeviceBySN(String sn, EnumDefineSet.AccessMode accessMode)
            throws ExceptionSet{
        // 参数有效性判断
        if (sn == null) {
            String errInfo = "DeviceManager.openDeviceBySN: SN should not be null.";
            throw new ExceptionSet.InvalidParameter(errInfo);
        }

        if (accessMode == null){
            String errInfo = "DeviceManager.openDeviceBySN: AccessMode should not be null.";
            throw new ExceptionSet.InvalidParameter(errInfo);
        }

        // Only the null result matters here; the class found is not used after this check.
        EnumDefineSet.DeviceClass deviceClass = __getDeviceClassBySN(sn);
        if (deviceClass == null)
        {
            if (m_isUpdateDeviceListByNoRoot)
            {
                String errInfo = "DeviceManager.openDeviceBySN: Not found device with SN:" + sn;
                throw new ExceptionSet.NotFoundDevice(errInfo);
            }
            else
            {
                updateAllDeviceList(GxIJNI.TIMEOUT_DEFAULT);
                deviceClass = __getDeviceClassBySN(sn);
                if (deviceClass == null)
                {
                    String errInfo = "DeviceManager.openDeviceBySN: Not found device with SN:" + sn;
                    throw new ExceptionSet.NotFoundDevice(errInfo);
                }
            }
        }

        GxIJNI.OpenParam openParam = new GxIJNI.OpenParam();
        // The SN is sent as bytes with OpenMode.SN, so the native layer resolves the camera by
        // serial number.
        openParam.content = sn.getBytes();
        openParam.openMode = EnumDefineSet.OpenMode.SN.getValue();
        openParam.accessMode = accessMode.getValue();

        // A non-null result means the entry came from a no-root update, and __openDevice then
        // opens it through its USB descriptor.
        UsbDevice usbDevice = __getUsbDeviceBySN(sn);

        long[] handle = new long[1];
        int status = __openDevice(usbDevice, openParam, handle);

        ExceptionSet.statusProcess(status, "DeviceManager", "openDeviceBySN");

        return new Device(new GxIJNI.DeviceHandle(handle[0]));
    }

    public Device openDeviceBySN(String sn)
            throws ExceptionSet{
        return openDeviceBySN(sn, EnumDefineSet.AccessMode.CONTROL);
    }

    /**
     * Same first-match lookup as by SN, keyed on the user-defined ID.
     */
    private EnumDefineSet.DeviceClass __getDeviceClassByUserID(String userID)
    {
        for (DeviceInfo deviceInfo : m_deviceInfoList)
        {
            if (userID.equals(deviceInfo.userID))
            {
                return deviceInfo.deviceClass;
            }
        }
        return null;
    }

    /**
     * Returns the UsbDevice of the first entry with this user ID, or null.
     */
    private UsbDevice __getUsbDeviceByUserID(String userID)
    {
        for (DeviceInfo deviceInfo : m_deviceInfoList)
        {
            if (userID.equals(deviceInfo.userID))
            {
                return deviceInfo.usbDevice;
            }
        }
        return null;
    }
    /**
     * <p>Detailed description:</p>
     *
     * 根据相机用户自定义ID打开相机。
     * @param userID 相机的用户自定义ID。
     * @param accessMode 访问模式。
     * @return 相应用户自定义ID的相机对象。
     */
    public Device openDeviceByUserID(String userID, EnumDefineSet.AccessMode accessMode)
            throws ExceptionSet{
        if (userID == null) {
            String errInfo = "DeviceManager.openDeviceByUserID: UserID should not be null.";
            throw new ExceptionSet.InvalidParameter(errInfo);
        }

        if (accessMode == null){
            String errInfo = "DeviceManager.openDeviceByUserID: AccessMode should not be null.";
            throw new ExceptionSet.InvalidParameter(errInfo);
        }

        // The same fallback rule as openDeviceBySN: re-enumerate once after a rooted update, fail
        // at once after a no-root update.
        EnumDefineSet.DeviceClass deviceClass = __getDeviceClassByUserID(userID);
        if (deviceClass == null)
        {
            if (m_isUpdateDeviceListByNoRoot)
            {
                String errInfo = "DeviceManager.openDeviceByUserID: Not found device with userID: " + userID;
                throw new ExceptionSet.NotFoundDevice(errInfo);
            }
            else
            {
                updateAllDeviceList(GxIJNI.TIMEOUT_DEFAULT);
                deviceClass = __getDeviceClassByUserID(userID);
                if (deviceClass == null)
                {
                    String errInfo = "DeviceManager.openDeviceByUserID: Not found device with userID: " + userID;
                    throw new ExceptionSet.NotFoundDevice(errInfo);
                }
            }
        }

        GxIJNI.OpenParam openParam = new GxIJNI.OpenParam();
        openParam.content = userID.getBytes();
        openParam.openMode = EnumDefineSet.OpenMode.USER_ID.getValue();
        openParam.accessMode = accessMode.getValue();
        UsbDevice usbDevice = __getUsbDeviceByUserID(userID);

        long[] handle = new long[1];
        int status = __openDevice(usbDevice, openParam, handle);

        ExceptionSet.statusProcess(status, "DeviceManager", "openDeviceByUserID");

        return new Device(new GxIJNI.DeviceHandle(handle[0]));
    }

    public Device openDeviceByUserID(String userID)
            throws ExceptionSet{
        return openDeviceByUserID(userID, EnumDefineSet.AccessMode.CONTROL);
    }

    /**
     * <p>Detailed description:</p>
     *
     * 根据相机IP打开相机。
     * @param ip 相机的IP。
     * @param accessMode 访问模式。
     * @return 相应IP的相机对象。
     */
    public Device openDeviceByIP(String ip, EnumDefineSet.AccessMode accessMode)
            throws ExceptionSet{
        // Unlike the SN and user-ID variants, the IP and MAC openers do not consult the cached
        // list and always use the plain native open.
        if (ip == null) {
            String errInfo = "DeviceManager.openDeviceByIP: IP should not be null.";
            throw new ExceptionSet.InvalidParameter(errInfo);
        }

        if (accessMode == null){
            String errInfo = "DeviceManager.openDeviceByIP: AccessMode should not be null.";
            throw new ExceptionSet.InvalidParameter(errInfo);
        }

        GxIJNI.OpenParam openParam = new GxIJNI.OpenParam();
        openParam.content = ip.getBytes();
        openParam.openMode = EnumDefineSet.OpenMode.IP.getValue();
        openParam.accessMode = accessMode.getValue();

        long[] handle = new long[1];
        // No UsbDevice is involved, so this path never uses the no-root file descriptors.
        int status = GxIJNI.GXOpenDevice(openParam, openParam.content.length, handle);

        ExceptionSet.statusProcess(status, "DeviceManager", "openDeviceByIP");

        return new Device(new GxIJNI.DeviceHandle(handle[0]));
    }

    /**
     * <p>Detailed description:</p>
     *
     * 根据相机MAC打开相机。
     * @param mac 相机的MAC。
     * @param accessMode 访问模式。
     * @return 相应MAC的相机对象。
     */
    public Device openDeviceByMAC(String mac, EnumDefineSet.AccessMode accessMode)
            throws ExceptionSet{
        // Same flow as openDeviceByIP, with the MAC text and OpenMode.MAC.
        if (mac == null) {
            String errInfo = "DeviceManager.openDeviceByMAC: MAC should not be null.";
            throw new ExceptionSet.InvalidParameter(errInfo);
        }

        if (accessMode == null){
            String errInfo = "DeviceManager.openDeviceByMAC: AccessMode should not be null.";
            throw new ExceptionSet.InvalidParameter(errInfo);
        }

        GxIJNI.OpenParam openParam = new GxIJNI.OpenParam();
        openParam.content = mac.getBytes();
        openParam.openMode = EnumDefineSet.OpenMode.MAC.getValue();
        openParam.accessMode = accessMode.getValue();

        long[] handle = new long[1];
        int status = GxIJNI.GXOpenDevice(openParam, openParam.content.length, handle);

        ExceptionSet.statusProcess(status, "DeviceManager", "openDeviceByMAC");

        return new Device(new GxIJNI.DeviceHandle(handle[0]));
    }

    /**
     * <p>Detailed description:</p>
     *
     * 获取动态库的版本。
     *      -# return：动态库的版本。
     */
    public static String getLibraryVersion() {
        // The native call fills a fixed-size buffer, and Utility.trimEnd turns it into the
        // returned string. This works without getInstance, so the native init need not have run.
        byte[] libVersionBytes = new byte[GxIJNI.GXIAPI_LIB_VERSION_LEN];
        GxIJNI.GXGetLibVersion(libVersionBytes, libVersionBytes.length);
        return Utility.trimEnd(libVersionBytes);
    }

    /**
     * <p>Detailed description:</p>
     *
     * 获取JNI层的版本。
     *      -# return：JNI层的版本。
     */
    public static String getJNIVersion()
    {
        // Same buffer scheme as getLibraryVersion, using the JNI version length.
        byte[] jniVersionBytes = new byte[GxIJNI.JNI_LIB_VERSION_LEN];
        GxIJNI.GXGetJNIVersion(jniVersionBytes, jniVersionBytes.length);
        return Utility.trimEnd(jniVersionBytes);
    }

    /**
     * The value returned by getVersion.
     */
    private final String m_versions = "1.0.1909.9051";
    private OnUpdateDeviceListFinishedListener m_onUpdateDeviceListFinishedListener;
    /**
     * The list shared by the update and open methods. Rooted updates replace it, while start*
     * calls clear it and no-root runs append to it.
     */
    private List<DeviceInfo> m_deviceInfoList;
    /**
     * Granted UsbDevices waiting to be matched by SN; matched ones are removed during the no-root
     * enumeration.
     */
    private List<UsbDevice> m_usbDeviceList = new ArrayList<>();
    /**
     * Devices still waiting for a permission request in the current run.
     */
    private ArrayDeque<UsbDevice> m_usbDeviceDeque = new ArrayDeque<>();
    /**
     * File descriptor and path records of granted devices, in the same order as m_usbDeviceList
     * when they are added.
     */
    @NonNull
    private List<GxIJNI.UsbDeviceParam> m_usbDeviceParamList = new ArrayList<>();
    private Context m_context;
    /**
     * Stays -1 until a start* call stores the caller's timeout for the receiver to use.
     */
    private int m_timeout = -1;
    private PendingIntent m_permissionIntent;

    /**
     * Remains UPDATE_NULL until a start* call sets it; with that value the receiver runs no
     * enumeration.
     */
    private GxIJNI.UpdateDeviceListType m_updateDeviceListType = GxIJNI.UpdateDeviceListType.UPDATE_NULL;

}
