/*
 * Wraps one camera frame's raw pixel bytes together with its frame info (size, pixel format,
 * status, frame ID, timestamp, offsets) and derives new images from it through native GxIJNI
 * routines. Each converting method first rejects null arguments and frames whose status is not
 * SUCCESS. It then classifies the pixel format by bit depth and Bayer layout with the
 * package-private helpers at the end. Samples wider than 8 bits are first narrowed to one byte per
 * pixel by DxRaw16toRaw8, then demosaiced to RGB24 or ARGB32, or mirrored. Results go into freshly
 * allocated buffers and are returned as new objects.
 */
package galaxy;

import android.graphics.Bitmap;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * <p>summary:  原始图像数据类</p>
 * <ul><strong>注意</strong></ul>
 * <li> convertToRGB,convertToARGB和mirror方法均会返回原始Raw图像处理后的新数据的对象,原raw数据data,height,width
 *      等信息不变.方法返回处理后的图像对象.
 */
public class RawImage {

    /**
     * Frame metadata read by every getter; mirror builds a fresh info object for its result
     * instead of changing this one.
     */
    private GxIJNI.RawImageInfo m_rawImageInfo; //  图像帧信息类
    /**
     * Pixel bytes exactly as received; for formats wider than 8 bits this array is passed to
     * DxRaw16toRaw8 together with validBit.
     */
    private byte[] m_byteBuffer;                //  (Byte)原始raw图像数据

    /**
     * Selects bits 16 to 23 of a pixel format value, which __getBitDepth compares with PIXEL_8BIT,
     * PIXEL_24BIT and PIXEL_48BIT (8, 24 and 48 bits). For example, a value of 0x0108xxxx masks
     * to 0x00080000, which is BPP8.
     */
    private final static int PIXEL_BIT_MASK = 0x00FF0000; //  8、24、48 BIT分类掩码


    /**
     * Package-private; both references are stored without copying, so later changes to the array
     * or info by the caller show through this image.
     */
    RawImage(byte[] byteBuffer, GxIJNI.RawImageInfo rawImageInfo) {
        m_byteBuffer = byteBuffer;
        m_rawImageInfo = rawImageInfo;
    }

    /**
     * 将RAW格式图像数据转换为RGB24格式.
     * <p><strong>注意:</strong>
     * <ul> DxRaw8toRGB24(src, dst, width, height, convertType, pixelColorFilter, flip) </ul>
     * <ul> src表示原始Raw8数据; </ul>
     * <ul> dst表示得到的新的RGB24数据,rgbBuffer是用来存储转为RGB24的数据的buffer; </ul>
     * <ul> convertType表示选择的Bayer插值算法的类型,取自参数bayerConvertType; </ul>
     * <ul> pixelColorFilter是原始图的bayer格式类型,根据PixelFormatEntry像素格式获取(RG\GB\GR\BG); </ul>
     * <ul> 如果原始数据是10/12/16位,先通过DxRaw16toRaw8按validBit将有效位对齐放到raw8Buffer中,
     *      再使用DxRaw8toRGB24函数进行转换;如果原始数据是8位,直接调用DxRaw8toRGB24函数; </ul>
     * <ul> flip表示结果图像是否翻转 </ul>
     *
     * @param bayerConvertType   图像数据bayer转换类型
     * @param validBit           图像数据转8位后的有效位
     * @param flip               RGB图像数据是否进行翻转
     */
    public RGBImage convertToRGB(final EnumDefineSet.BayerConvertType bayerConvertType, final EnumDefineSet.ValidBit validBit, boolean flip) throws ExceptionSet {

        // Argument checks come before any allocation, so bad input fails with InvalidParameter and
        // no native call is made.
        if (bayerConvertType == null) {
            final String errInfo = "RawImage.convertToRGB: BayerConvertType should not be null.";
            throw new ExceptionSet.InvalidParameter(errInfo);
        }
        if (validBit == null) {
            final String errInfo = "RawImage.convertToRGB: ValidBit should not be null.";
            throw new ExceptionSet.InvalidParameter(errInfo);
        }
        // Only frames whose status equals FrameStatus.SUCCESS are converted; an incomplete frame
        // is refused with the same InvalidParameter type.
        if (getStatus() != EnumDefineSet.FrameStatus.SUCCESS.getValue()) {
            final String errInfo = "RawImage.convertToRGB: Incomplete frame should not do convert.";
            throw new ExceptionSet.InvalidParameter(errInfo);
        }

        EnumDefineSet.PixelColorFilter dxPixelColorFilter; //  Bayer格式参数
        byte[] rgbBuffer; //  存储转换后新图的缓存
        byte[] raw8Buffer; //  存放从raw16提取的高有效位,按8Bit对齐,作为rgb转换输入buffer
        int status; //  转化状态

        // 获取不同类型bayer格式的系数
        dxPixelColorFilter = __getPixelColorFilter(EnumDefineSet.PixelFormatEntry.valueOf(this.getPixelFormat()));

        // The format is looked up twice, once for the Bayer layout and once for the bit depth;
        // mono formats give PixelColorFilter.NONE. Only 8, 10, 12 and 16 bit are handled here:
        // MONO14, 24 and 48 bit reach default and throw PixelFormatNotSupport, so a null colour
        // filter returned for RGB formats is never dereferenced.
        switch (__getBitDepth(EnumDefineSet.PixelFormatEntry.valueOf(this.getPixelFormat()))) {
        case BPP8: //  8 BIT
            // RGB24 needs three bytes per pixel: a 640 x 480 frame gives 640 * 480 * 3 = 921600
            // bytes.
            rgbBuffer = new byte[this.getWidth() * this.getHeight() * 3];
            // 8-bit data goes straight to demosaicing with no intermediate buffer.
            status = GxIJNI.DxRaw8toRGB24(this.getData(), rgbBuffer, this.getWidth(), this.getHeight(),
                    bayerConvertType.getValue(), dxPixelColorFilter.getValue(), flip);
            ExceptionSet.statusProcess(status, "RawImage", "convertToRGB");
            // The result pairs the new RGB bytes with a FrameInfo built from this frame's info by
            // __rawImageInfoToFrameInfo.
            return new RGBImage(__rawImageInfoToFrameInfo(m_rawImageInfo), rgbBuffer);
        case BPP10:
        case BPP12:
        case BPP16:
            // 若原始数据是10位、12位或16位,Raw16分量高有效位对齐方法:DxRaw16toRaw8
            raw8Buffer = new byte[this.getWidth() * this.getHeight()];
            // raw8Buffer, one byte per pixel (width * height), is filled from the wider samples
            // according to validBit; it must be filled and its status checked before DxRaw8toRGB24
            // reads it as 8-bit data.
            status = GxIJNI.DxRaw16toRaw8(this.getData(), raw8Buffer, this.getWidth(), this.getHeight(), validBit.getValue());
            ExceptionSet.statusProcess(status, "RawImage", "convertToRGB");
            rgbBuffer = new byte[this.getWidth() * this.getHeight() * 3];
            status = GxIJNI.DxRaw8toRGB24(raw8Buffer, rgbBuffer, this.getWidth(), this.getHeight(), bayerConvertType.getValue(),
                    dxPixelColorFilter.getValue(), flip);
            ExceptionSet.statusProcess(status, "RawImage", "convertToRGB");
            return new RGBImage(__rawImageInfoToFrameInfo(m_rawImageInfo), rgbBuffer);
        default:
            throw new ExceptionSet.PixelFormatNotSupport("RawImage.convertToRGB: PixelSize not supported.");
        }
    }

    /**
     * 功能:将RAW格式图像数据转换为ARGB格式.
     * <p>GxIJNI.DxRaw8toARGB32方法用于Raw8数据转ARGB32,即图像数据为R、G、B 3个通道以及Alpha通道,每一通道分别占用8bit.
     * 参数bitmap是用来存储转换结果的位图; width和height是输入图片的宽高; stride是每行像素占用的字节数;
     * 其它参数与GxIJNI.DxRaw8toRGB24中的同名参数含义相同.
     * <p>参数alpha用来设置转换后ARGB图像的透明度.
     * <ul><strong>注意:</strong></ul>
     * <ul>如果原始数据是10/12/16位,会先按{@link EnumDefineSet.ValidBit}指定的有效位将16位的bit数据转换成8位.</ul>
     *
     * @throws ExceptionSet
     */
    public ARGBImage convertToARGB(final EnumDefineSet.BayerConvertType bayerConvertType, final EnumDefineSet.ValidBit validBit, boolean flip, byte alpha) throws ExceptionSet {

        //  参数校验
        if (bayerConvertType == null) {
            final String errInfo = "RawImage.convertToARGB: BayerConvertType should not be null.";
            throw new ExceptionSet.InvalidParameter(errInfo);
        }
        if (validBit == null) {
            final String errInfo = "RawImage.convertToARGB: ValidBit should not be null.";
            throw new ExceptionSet.InvalidParameter(errInfo);
        }
        // As in convertToRGB, nulls and incomplete frames are rejected before the width x height
        // ARGB_8888 Bitmap below is allocated.
        if (getStatus() != EnumDefineSet.FrameStatus.SUCCESS.getValue()) {
            final String errInfo = "RawImage.convertToARGB: Incomplete frame should not do convert.";
            throw new ExceptionSet.InvalidParameter(errInfo);
        }
        //  创建位图对象
        final Bitmap bitmap = Bitmap.createBitmap(this.getWidth(), this.getHeight(), Bitmap.Config.ARGB_8888);

        final EnumDefineSet.PixelColorFilter dxPixelColorFilter; //  bayer类型参数
        int status; //  函数执行状态
        // raw8Buffer用来存放从raw16提取的高有效位,按8Bit对齐,作为rgb转换输入buffer
        byte[] raw8Buffer;

        //  根据当前像素格式,获取不同类型bayer格式的系数
        dxPixelColorFilter = __getPixelColorFilter(EnumDefineSet.PixelFormatEntry.valueOf(this.getPixelFormat()));

        // The bitmap is the native output: DxRaw8toARGB32 writes pixels into it, and it is then
        // handed to ARGBImage as is. Bit-depth handling matches convertToRGB, so MONO14, 24 and 48
        // bit formats throw.
        switch (__getBitDepth(EnumDefineSet.PixelFormatEntry.valueOf(this.getPixelFormat()))) {
        //	8 BIT
        case BPP8:
            // The stride argument is getWidth(), matching one byte per pixel in the 8-bit source
            // rows.
            status = GxIJNI.DxRaw8toARGB32(getData(), bitmap, getWidth(), getHeight(), getWidth (),
                    bayerConvertType.getValue(), dxPixelColorFilter.getValue(), flip, alpha);
            ExceptionSet.statusProcess(status, "RawImage", "convertToARGB");

            break;
        //  10/12/16 BIT
        case BPP10:
        case BPP12:
        case BPP16:
            // Wider samples are first narrowed into raw8Buffer, as in convertToRGB; the same
            // bitmap then receives the ARGB result.
            raw8Buffer = new byte[this.getWidth() * this.getHeight()];
            status = GxIJNI.DxRaw16toRaw8(this.getData(), raw8Buffer, this.getWidth(), this.getHeight(),
                    validBit.getValue());
            ExceptionSet.statusProcess(status, "RawImage", "convertToARGB");
            status = GxIJNI.DxRaw8toARGB32(raw8Buffer, bitmap, this.getWidth(), this.getHeight(),
                    this.getWidth(), bayerConvertType.getValue(), dxPixelColorFilter.getValue(),
                    flip, alpha);
            ExceptionSet.statusProcess(status, "RawImage", "convertToARGB");
            break;
        default:
            throw new ExceptionSet.PixelFormatNotSupport("RawImage.convertToARGB: PixelSize not supported.");
        }
        // Both handled cases arrive here with the filled bitmap; default has already thrown.
        return new ARGBImage(__rawImageInfoToFrameInfo(m_rawImageInfo), bitmap);
    }

    /**
     * 功能:图像镜像(水平或垂直)
     * <ul><strong>注意:</strong></ul>
     * <ul>水平镜像是指图像绕竖直中轴线进行180°翻转,即图像的左边和右边互相对换</ul>
     * <ul>垂直镜像是指图像绕水平中轴线进行180°翻转,即图像的上边和下边互相对换</ul>
     * @return 镜像后的新RawImage对象(8bit数据)
     * @throws ExceptionSet
     */
    public RawImage mirror(EnumDefineSet.ImageMirrorMode mirrorMode, EnumDefineSet.ValidBit validBit) throws ExceptionSet {

        // Unlike the conversions, mirror also accepts 14-bit data, and its result is always an
        // 8-bit image.
        if (mirrorMode == null) {
            final String errInfo = "RawImage.mirror: MirrorMode should not be null.";
            throw new ExceptionSet.InvalidParameter(errInfo);
        }
        if (validBit == null) {
            final String errInfo = "RawImage.mirror: ValidBit should not be null.";
            throw new ExceptionSet.InvalidParameter(errInfo);
        }
        if (getStatus() != EnumDefineSet.FrameStatus.SUCCESS.getValue()) {
            final String errInfo = "RawImage.mirror: Incomplete frame should not do mirror.";
            throw new ExceptionSet.InvalidParameter(errInfo);
        }
        // The mirrored output is one byte per pixel whatever the input depth, so a 1280 x 1024
        // frame gives a 1310720-byte buffer.
        final byte[] mirrorBuffer = new byte[getWidth() * getHeight()];
        byte[] raw8Buffer = null; //  10/12/14/16bit转换为8bit,用来过渡存放数据
        int status;
        EnumDefineSet.PixelFormatEntry pixelFormatEntry; //  镜像后的样本颜色类型
        EnumDefineSet.PixelSizeEntry pixelSizeEntry; //  图像像素数据8/10/12/14/16/24/48 bit分类
        GxIJNI.RawImageInfo rawImageInfo = new GxIJNI.RawImageInfo();

        // The output format is derived in three steps whose order matters: bit depth comes from
        // the original format, the format is then narrowed to its 8-bit family, and only that
        // 8-bit form is swapped for the mirror. For BAYER_RG12 with HORIZONTAL_MIRROR: BPP12, then
        // BAYER_RG8, then BAYER_GR8.
        pixelFormatEntry = EnumDefineSet.PixelFormatEntry.valueOf(getPixelFormat()); //    获取当前样本颜色
        pixelSizeEntry = __getBitDepth(pixelFormatEntry); //  判断当前图像位宽
        pixelFormatEntry = __pixelFormatRaw16ToRaw8(pixelFormatEntry); //  判断转换为8比特时的颜色格式
        pixelFormatEntry = __transformColorFilterForMirror(mirrorMode, pixelFormatEntry); //	镜像处理后的颜色类型
        //  判断位宽和镜像后样本颜色的有效性
        if (pixelSizeEntry == null || pixelFormatEntry == null) {
            // 24 and 48 bit formats end here: __pixelFormatRaw16ToRaw8 gives null for them, and
            // __transformColorFilterForMirror passes that null on.
            throw new ExceptionSet.PixelFormatNotSupport("RawImage.mirror: PixelFormat not supported.");
        }

        if (pixelSizeEntry == EnumDefineSet.PixelSizeEntry.BPP8) { // 8bit图像
            // 8-bit data is passed as is, not copied; the mirrored pixels go to the separate
            // mirrorBuffer.
            raw8Buffer = getData();
        } else if (pixelSizeEntry == EnumDefineSet.PixelSizeEntry.BPP10
                || pixelSizeEntry == EnumDefineSet.PixelSizeEntry.BPP12
                || pixelSizeEntry == EnumDefineSet.PixelSizeEntry.BPP14
                || pixelSizeEntry == EnumDefineSet.PixelSizeEntry.BPP16) { // 10/12/14/16bit 图像
            // 10 to 16 bit data is narrowed with validBit first, so the mirror call only receives
            // 8-bit samples.
            raw8Buffer = new byte[getWidth() * getHeight()];
            status = GxIJNI.DxRaw16toRaw8(getData(), raw8Buffer, getWidth(), getHeight(), validBit.getValue());
            ExceptionSet.statusProcess(status, "RawImage", "mirror");
        } else {
            throw new ExceptionSet.PixelFormatNotSupport("RawImage.mirror: PixelFormat not supported.");
        }
        // mirrorMode.getValue() selects the direction in the native call; the same enum chose the
        // new Bayer order above, so the pixels and the reported format stay in agreement.
        status = GxIJNI.DxImageMirror(raw8Buffer, mirrorBuffer, getWidth(), getHeight(), mirrorMode.getValue());
        ExceptionSet.statusProcess(status, "RawImage", "mirror");
        //  组织镜像后的图像信息
        rawImageInfo.status = getStatus();
        rawImageInfo.width = getWidth();
        rawImageInfo.height = getHeight();
        // Only pixelFormat differs from this image: it is the mirrored 8-bit format, which later
        // conversions of the result read to pick the Bayer filter. Status is SUCCESS here, as
        // checked above.
        rawImageInfo.pixelFormat = pixelFormatEntry.getValue();
        rawImageInfo.frameID = getFrameID();
        rawImageInfo.timestamp = getTimestamp();
        rawImageInfo.offsetX = getOffsetX();
        rawImageInfo.offsetY = getOffsetY();

        // The new image wraps mirrorBuffer and the new info; neither is shared with this image.
        return new RawImage(mirrorBuffer, rawImageInfo);
    }



    /**
     * 获取当前RawImage帧状态
     *
     * @return 帧状态值
     */
    public int getStatus() {
        // Compared with FrameStatus.SUCCESS by every converting method before any work.
        return m_rawImageInfo.status;
    }

    /**
     * 获取原始图像数据（用Byte数组表示）
     *
     * @return Byte类型的图像数据buffer缓存
     */
    public byte[] getData() {
        // Returns the stored array itself, not a copy, so writes by the caller change this image
        // and what save writes.
        return m_byteBuffer;
    }

    /**
     * 获取当前图像宽度
     *
     * @return 图像宽度 (width)
     */
    public int getWidth() {
        // With getHeight, sets every buffer size here: width * height bytes for 8-bit data, three
        // times that for RGB24.
        return m_rawImageInfo.width;
    }

    /**
     * 获取当前图像高度
     *
     * @return 图像高度 (height)
     */
    public int getHeight() {
        return m_rawImageInfo.height;
    }

    /**
     * 获取当前图像像素格式
     */
    public int getPixelFormat() {
        // Raw integer code; the methods turn it into a PixelFormatEntry with valueOf before
        // classifying it.
        return m_rawImageInfo.pixelFormat;
    }

    /**
     * 获取当前图像帧ID
     */
    public long getFrameID() {
        return m_rawImageInfo.frameID;
    }

    /**
     * 获取当前图像时间戳
     */
    public long getTimestamp() {
        return m_rawImageInfo.timestamp;
    }

    /**
     * 获取当前图像数据宽度X偏移量
     */
    public int getOffsetX() {
        return m_rawImageInfo.offsetX;
    }

    /**
     * 获取当前图像数据高度Y偏移量
     */
    public int getOffsetY() {
        return m_rawImageInfo.offsetY;
    }

    /**
     * 保存当前raw数据到传入路径参数指定的文件中
     *
     * @param path 文件路径
     * @throws IOException 相关IO错误
     */
    public void save(final String path) throws IOException, ExceptionSet.InvalidParameter {
        // Null and empty paths are refused before the file system is touched.
        if (path == null) {
            final String errInfo = "RawImage.save: Saving path string should not null.";
            throw new ExceptionSet.InvalidParameter(errInfo);
        }
        if (path.length() == 0) {
            final String errInfo = "RawImage.save: Saving path string should not empty.";
            throw new ExceptionSet.InvalidParameter(errInfo);
        }
        File file = new File(path);
        if (!file.exists()) {
            file.createNewFile();
        }
        // FileOutputStream opens in overwrite mode, so any earlier content at the path is
        // replaced.
        FileOutputStream fileOS = new FileOutputStream(file);
        BufferedOutputStream objOS = new BufferedOutputStream(fileOS);
        try {
            // Writes only the raw pixel bytes with no header, so width, height and pixel format
            // must be known from elsewhere to read the file back.
            objOS.write(getData());
        } finally {
            // Closing the buffered stream flushes it; this runs in finally so the file is released
            // even if write throws.
            objOS.close();
            fileOS.close();
        }
    }



    //====================工具类方法======================================

    /**
     * 根据像素格式获取像素位宽
     */
    EnumDefineSet.PixelSizeEntry __getBitDepth(EnumDefineSet.PixelFormatEntry pixelFormatEntry) {

        //  8 bit bayer or mono
        if ((pixelFormatEntry.getValue() & PIXEL_BIT_MASK) == EnumDefineSet.PIXEL_8BIT) {
            // Tested first by the mask, so every 8-bit format, mono or Bayer, is caught without
            // being listed.
            return EnumDefineSet.PixelSizeEntry.BPP8;

            //	10 bit bayer or mono
        } else if (pixelFormatEntry == EnumDefineSet.PixelFormatEntry.MONO10
                || pixelFormatEntry == EnumDefineSet.PixelFormatEntry.BAYER_BG10
                || pixelFormatEntry == EnumDefineSet.PixelFormatEntry.BAYER_GB10
                || pixelFormatEntry == EnumDefineSet.PixelFormatEntry.BAYER_GR10
                || pixelFormatEntry == EnumDefineSet.PixelFormatEntry.BAYER_RG10) {
            // 10, 12, 14 and 16 bit formats are matched by name, not by mask; a wide format
            // missing from these lists falls through to the 24/48 tests and may end as null.
            return EnumDefineSet.PixelSizeEntry.BPP10;

            //	12 bit bayer or mono
        } else if (pixelFormatEntry == EnumDefineSet.PixelFormatEntry.MONO12
                || pixelFormatEntry == EnumDefineSet.PixelFormatEntry.BAYER_BG12
                || pixelFormatEntry == EnumDefineSet.PixelFormatEntry.BAYER_GB12
                || pixelFormatEntry == EnumDefineSet.PixelFormatEntry.BAYER_GR12
                || pixelFormatEntry == EnumDefineSet.PixelFormatEntry.BAYER_RG12) {
            return EnumDefineSet.PixelSizeEntry.BPP12;
          //  14 bit mono
        } else if (pixelFormatEntry == EnumDefineSet.PixelFormatEntry.MONO14) {
            // MONO14 is the only 14-bit format recognised; no 14-bit Bayer form is listed.
            return EnumDefineSet.PixelSizeEntry.BPP14;
        //  16 bit bayer or mono
        } else if (pixelFormatEntry == EnumDefineSet.PixelFormatEntry.MONO16
                || pixelFormatEntry == EnumDefineSet.PixelFormatEntry.BAYER_BG16
                || pixelFormatEntry == EnumDefineSet.PixelFormatEntry.BAYER_GB16
                || pixelFormatEntry == EnumDefineSet.PixelFormatEntry.BAYER_GR16
                || pixelFormatEntry == EnumDefineSet.PixelFormatEntry.BAYER_RG16) {
            return EnumDefineSet.PixelSizeEntry.BPP16;
        //  24 bit
        } else if ((pixelFormatEntry.getValue() & PIXEL_BIT_MASK) == EnumDefineSet.PIXEL_24BIT) {
            return EnumDefineSet.PixelSizeEntry.BPP24;
        //  48 bit
        } else if ((pixelFormatEntry.getValue() & PIXEL_BIT_MASK) == EnumDefineSet.PIXEL_48BIT) {
            return EnumDefineSet.PixelSizeEntry.BPP48;
        } else {
            // Null for unknown formats; mirror checks for it and throws PixelFormatNotSupport.
            return null;
        }
    }

    /**
     * 获取不同类型的Bayer格式系数
     */
    EnumDefineSet.PixelColorFilter __getPixelColorFilter(EnumDefineSet.PixelFormatEntry pixelFormatEntry) {

        //  BAYER_RG
        if (pixelFormatEntry == EnumDefineSet.PixelFormatEntry.BAYER_RG8
                || pixelFormatEntry == EnumDefineSet.PixelFormatEntry.BAYER_RG10
                || pixelFormatEntry == EnumDefineSet.PixelFormatEntry.BAYER_RG12
                || pixelFormatEntry == EnumDefineSet.PixelFormatEntry.BAYER_RG16) {
            // Each Bayer layout is matched in its 8, 10, 12 and 16 bit forms, because narrowing
            // the samples keeps the layout.
            return EnumDefineSet.PixelColorFilter.RG;
            //  BAYER_GB
        } else if (pixelFormatEntry == EnumDefineSet.PixelFormatEntry.BAYER_GB8
                || pixelFormatEntry == EnumDefineSet.PixelFormatEntry.BAYER_GB10
                || pixelFormatEntry == EnumDefineSet.PixelFormatEntry.BAYER_GB12
                || pixelFormatEntry == EnumDefineSet.PixelFormatEntry.BAYER_GB16) {
            return EnumDefineSet.PixelColorFilter.GB;
            //  BAYER_GR
        } else if (pixelFormatEntry == EnumDefineSet.PixelFormatEntry.BAYER_GR8
                || pixelFormatEntry == EnumDefineSet.PixelFormatEntry.BAYER_GR10
                || pixelFormatEntry == EnumDefineSet.PixelFormatEntry.BAYER_GR12
                || pixelFormatEntry == EnumDefineSet.PixelFormatEntry.BAYER_GR16) {
            return EnumDefineSet.PixelColorFilter.GR;
            //  BAYER_BG
        } else if (pixelFormatEntry == EnumDefineSet.PixelFormatEntry.BAYER_BG8
                || pixelFormatEntry == EnumDefineSet.PixelFormatEntry.BAYER_BG10
                || pixelFormatEntry == EnumDefineSet.PixelFormatEntry.BAYER_BG12
                || pixelFormatEntry == EnumDefineSet.PixelFormatEntry.BAYER_BG16) {
            return EnumDefineSet.PixelColorFilter.BG;
            //  MONO
        } else if (pixelFormatEntry == EnumDefineSet.PixelFormatEntry.MONO8
                || pixelFormatEntry == EnumDefineSet.PixelFormatEntry.MONO10
                || pixelFormatEntry == EnumDefineSet.PixelFormatEntry.MONO12
                || pixelFormatEntry == EnumDefineSet.PixelFormatEntry.MONO14
                || pixelFormatEntry == EnumDefineSet.PixelFormatEntry.MONO16) {
            // Mono formats, MONO14 included, give NONE, so 8 to 16 bit mono data still goes
            // through the Bayer converters with no colour pattern.
            return EnumDefineSet.PixelColorFilter.NONE;
        } else {
            // Null for 24 and 48 bit or unknown formats; the conversions reject those by bit depth
            // before using the value.
            return null;
        }
    }

    /**
     * 当像素格式转换为raw8格式时,判断转换后的像素格式
     */
    EnumDefineSet.PixelFormatEntry __pixelFormatRaw16ToRaw8(EnumDefineSet.PixelFormatEntry pixelFormatEntry) {
        // Keeps the colour family and drops the depth: MONO8 through MONO16 map to MONO8,
        // BAYER_GR12 to BAYER_GR8, and 8-bit input maps to itself.
        if (pixelFormatEntry == EnumDefineSet.PixelFormatEntry.MONO8
                || pixelFormatEntry == EnumDefineSet.PixelFormatEntry.MONO10
                || pixelFormatEntry == EnumDefineSet.PixelFormatEntry.MONO12
                || pixelFormatEntry == EnumDefineSet.PixelFormatEntry.MONO14
                || pixelFormatEntry == EnumDefineSet.PixelFormatEntry.MONO16) {
            return EnumDefineSet.PixelFormatEntry.MONO8;
        } else if (pixelFormatEntry == EnumDefineSet.PixelFormatEntry.BAYER_RG8
                || pixelFormatEntry == EnumDefineSet.PixelFormatEntry.BAYER_RG10
                || pixelFormatEntry == EnumDefineSet.PixelFormatEntry.BAYER_RG12
                || pixelFormatEntry == EnumDefineSet.PixelFormatEntry.BAYER_RG16) {
            return EnumDefineSet.PixelFormatEntry.BAYER_RG8;
        } else if (pixelFormatEntry == EnumDefineSet.PixelFormatEntry.BAYER_GR8
                || pixelFormatEntry == EnumDefineSet.PixelFormatEntry.BAYER_GR10
                || pixelFormatEntry == EnumDefineSet.PixelFormatEntry.BAYER_GR12
                || pixelFormatEntry == EnumDefineSet.PixelFormatEntry.BAYER_GR16) {
            return EnumDefineSet.PixelFormatEntry.BAYER_GR8;
        } else if (pixelFormatEntry == EnumDefineSet.PixelFormatEntry.BAYER_GB8
                || pixelFormatEntry == EnumDefineSet.PixelFormatEntry.BAYER_GB10
                || pixelFormatEntry == EnumDefineSet.PixelFormatEntry.BAYER_GB12
                || pixelFormatEntry == EnumDefineSet.PixelFormatEntry.BAYER_GB16) {
            return EnumDefineSet.PixelFormatEntry.BAYER_GB8;
        } else if (pixelFormatEntry == EnumDefineSet.PixelFormatEntry.BAYER_BG8
                || pixelFormatEntry == EnumDefineSet.PixelFormatEntry.BAYER_BG10
                || pixelFormatEntry == EnumDefineSet.PixelFormatEntry.BAYER_BG12
                || pixelFormatEntry == EnumDefineSet.PixelFormatEntry.BAYER_BG16) {
            return EnumDefineSet.PixelFormatEntry.BAYER_BG8;
        } else {
            // Null for RGB and other formats, which makes mirror refuse them.
            return null;
        }
    }

    /**
     * 镜像后的像素格式
     */
    EnumDefineSet.PixelFormatEntry __transformColorFilterForMirror(EnumDefineSet.ImageMirrorMode mirrorMode, EnumDefineSet.PixelFormatEntry pixelFormatEntry) {
        // A format without an 8-bit form stays null, so that mirror refuses it.
        if (pixelFormatEntry == null) {
            return null;
        }
        // A horizontal mirror reverses each row, so the first two colours of the pattern swap: RG
        // becomes GR and GB becomes BG.
        if (mirrorMode == EnumDefineSet.ImageMirrorMode.HORIZONTAL_MIRROR) { // 水平镜像
            switch (pixelFormatEntry) {
            case BAYER_RG8:
                return EnumDefineSet.PixelFormatEntry.BAYER_GR8;

            case BAYER_GB8:
                return EnumDefineSet.PixelFormatEntry.BAYER_BG8;

            case BAYER_GR8:
                return EnumDefineSet.PixelFormatEntry.BAYER_RG8;

            case BAYER_BG8:
                return EnumDefineSet.PixelFormatEntry.BAYER_GB8;

            default:
                // Any other input, which after __pixelFormatRaw16ToRaw8 can only be MONO8, stays
                // MONO8.
                return EnumDefineSet.PixelFormatEntry.MONO8;
            }
        } else { // 垂直镜像
            switch (pixelFormatEntry) {
            case BAYER_RG8:
                return EnumDefineSet.PixelFormatEntry.BAYER_GB8;

            case BAYER_GB8:
                return EnumDefineSet.PixelFormatEntry.BAYER_RG8;

            case BAYER_GR8:
                return EnumDefineSet.PixelFormatEntry.BAYER_BG8;

            case BAYER_BG8:
                return EnumDefineSet.PixelFormatEntry.BAYER_GR8;

            default:
                return EnumDefineSet.PixelFormatEntry.MONO8;
            }
        }
    }

    /**
     * 图像信息类转换
     */
    private GxIJNI.FrameInfo __rawImageInfoToFrameInfo(GxIJNI.RawImageInfo rawImageInfo) {
        // Copies status, size, frame ID, timestamp and offsets into a new FrameInfo; pixelFormat
        // is not among the fields set.
        final GxIJNI.FrameInfo frameInfo = new GxIJNI.FrameInfo();
        frameInfo.status = rawImageInfo.status;
        frameInfo.width = rawImageInfo.width;
        frameInfo.height = rawImageInfo.height;
        frameInfo.frameID = rawImageInfo.frameID;
        frameInfo.timestamp = rawImageInfo.timestamp;
        frameInfo.offsetX = rawImageInfo.offsetX;
        frameInfo.offsetY = rawImageInfo.offsetY;
        return frameInfo;
    }
}
