package galaxy;

import android.graphics.Bitmap;

import galaxy.GxIJNI.FrameInfo;

/**
 *
 * rgb frame image data structure which contains rgb24 format buffer data
	 *
	 * 
 */
public class RGBImage
{

    private byte[] m_byteBuffer;
    private FrameInfo m_frameInfo;

    /**
     * The array and FrameInfo are stored as given, not copied. For RGB24, a 640x480 frame is
     * 640*480*3 = 921600 bytes.
     */
    RGBImage(final FrameInfo frameInfo, final byte[] buffer)
    {
        m_frameInfo = frameInfo;
        m_byteBuffer = buffer;
    }

    /**
     * get rgb byte buffer data, no data copying
     * <p>
     * notice:long or short, only to the Java's signed unsigned processing
     * the data is critical
     * </p>
     * @return return array of bytes
     */
    public byte[] getData()
    {
        // This is the stored array itself, so changes made by the caller show up in this image.
        return m_byteBuffer;
    }

    /**
     * get buffer width
     * @return return width of image
     */
    public int getWidth()
    {
        return m_frameInfo.width;
    }

    /**
     * get buffer height
     * @return return height of image
     */
    public int getHeight()
    {
        return m_frameInfo.height;
    }

    /**
     * get image index
     * @return return image index
     */
    public long getFrameID() {return m_frameInfo.frameID;}

    /**
     * get image time stamp
     * <p>
     * note: long or short, only to the Java's signed unsigned processing
     * the data is critical
     * </p>
     * @return get image time stamp
     */
    public long getTimestamp() {return m_frameInfo.timestamp;}

    /**
     *  get frame offset X
     * @return int
     */
    public int getOffsetX(){return m_frameInfo.offsetX;}

    /**
     *  get frame offset Y
     * @return int
     */
    public int getOffsetY(){return m_frameInfo.offsetY;}

    /**
     * gamma && contrast improvement
     * <p>
     * return when from OnFrameCallback，please be sure to call this
     * after the data conversion
     * </p>
     *  @param colorCorrectionParam color correction param, Set to color factor need to set 0 if do not need
     * @param contrastLut contrast lookup table, null if do not need
     * @param gammaLut gamma lookup table, null if do not need
     * @throws ExceptionSet the call failed
     */
    public void imageImprovement(final long colorCorrectionParam, ByteBuffer contrastLut, ByteBuffer gammaLut) throws ExceptionSet
    {
        // A null table is replaced by an empty ByteBuffer, so its length argument is 0 rather than
        // the call receiving null.
        if (contrastLut == null) contrastLut = new ByteBuffer();
        if (gammaLut == null) gammaLut = new ByteBuffer();
        int status = GxIJNI.DxImageImprovment(this.getData(), this.getWidth(), this.getHeight(),
                colorCorrectionParam, contrastLut.getData(), contrastLut.getLength(), gammaLut.getData(), gammaLut.getLength());
        ExceptionSet.statusProcess(status, "RGBImage", "imageImprovement");
    }

    /**
     * convert to ARGB32_8888 format
     * @param alpha alpha value, 0~255, unsigned
     * @return argb8888Image
     * @throws ExceptionSet the call failed
     */
    public ARGBImage convertToARGB(byte alpha)throws ExceptionSet
    {
        // The bitmap takes the frame's width and height, so it matches the RGB buffer's
        // dimensions.
        Bitmap bitmap = Bitmap.createBitmap(this.getWidth(),this.getHeight(), Bitmap.Config.ARGB_8888);
        // alpha is a signed Java byte. An alpha of 255 is passed as (byte)0xFF, which reads as -1
        // in Java.
        int status = GxIJNI.RGB24ToARGB32(this.getData(), bitmap, this.getWidth(), this.getHeight(), alpha);
        ExceptionSet.statusProcess(status, "RGBImage", "convertToARGB");
        // The same FrameInfo reference is shared with the new ARGBImage.
        return new ARGBImage(m_frameInfo, bitmap);
    }
}
