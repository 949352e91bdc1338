package galaxy;

import android.graphics.Bitmap;

/********************************************************************************//**
*   @~English
*   @brief  ARGBImage is a class to describe a image that consists of ARGB data.
*   @~Chinese
*   @brief  ARGBImage是描述ARGB格式数据的图像的一个类；
************************************************************************************/
public class ARGBImage {


	private GxIJNI.FrameInfo m_frameInfo;

	/**
	 *  \privatesection
	 */
	private Bitmap m_bitmap;


	/**
	 * Width and height come from frameInfo, not from the bitmap, so getData assumes the bitmap is
	 * at least that large.
	 */
	ARGBImage(GxIJNI.FrameInfo frameInfo, Bitmap bitmap) {
		m_frameInfo = frameInfo;
		m_bitmap = bitmap;
	}

	/********************************************************************************//**
	 *   @if English
	 *   @brief  Get image data.
	 *   @return  int[]
	 *   @elseif Chinese
	 *   @brief  获取图像信息；
	 *   @return  int数组
	 *   @endif
	 ************************************************************************************/
	public int[] getData() {
		// One int per pixel with the stride equal to the width, so rows are packed with no
		// padding; a 640 x 480 frame gives 307200 ints.
		int[] argbData = new int[this.getWidth() * this.getHeight()];
		m_bitmap.getPixels(argbData, 0, this.getWidth(), 0, 0, this.getWidth(), this.getHeight());
		return argbData;
	}

	/**
	 *  \privatesection
	 */
	public Bitmap getBitmap() {
		return m_bitmap;
	}

	public int getWidth() {
		return m_frameInfo.width;
	}

	public int getHeight() {
		return m_frameInfo.height;
	}

	public long getFrameID() {
		return m_frameInfo.frameID;
	}

	public long getTimestamp() {
		return m_frameInfo.timestamp;
	}

	public int getOffsetX() {
		return m_frameInfo.offsetX;
	}

	public int getOffsetY() {
		return m_frameInfo.offsetY;
	}

	/********************************************************************************//**
	 *   @if English
	 *   @brief  Image processing.
	 *   @param colorCorrectionParam   [IN] color correction param.
	 *   @param contrastLut   [IN] the specified contrast's lookup table.
	 *   @param gammaLut   [IN] the gamma lookup table.
	 *   @exception ExceptionSet if the native call fails.
	 *   @elseif Chinese
	 *   @brief  图像优化 当前图像经过优化后生效;
	 *   @param colorCorrectionParam   [IN] 色彩校正参数.
	 *   @param contrastLut   [IN] 指定的对比度的查找表.
	 *   @param gammaLut   [IN] Gamma查找表;
	 *   @exception ExceptionSet 调用失败时抛出;
	 *   @endif
	 ************************************************************************************/
	public void  imageImprovement(long colorCorrectionParam, ByteBuffer contrastLut, ByteBuffer gammaLut) throws ExceptionSet {
		int status;                                    //错误状态码
		// A null lookup table becomes an empty buffer, so the native call always gets an array and
		// a length, zero in that case.
		if (contrastLut == null) {
			contrastLut = new ByteBuffer();
		}
		if (gammaLut == null) {
			gammaLut = new ByteBuffer();
		}
		// Only a status comes back from the native call, and the bitmap passed in is the image it
		// works on.
		status = GxIJNI.DxARGBImageImprovment(this.getBitmap(), this.getWidth(), this.getHeight(), colorCorrectionParam, contrastLut.getData(),
				contrastLut.getLength(), gammaLut.getData(), gammaLut.getLength());
		// A failing status is turned into an ExceptionSet here, after the native call has already
		// run.
		ExceptionSet.statusProcess(status, "ARGBImage", "imageImprovement");
		return;
	}

}// end of class ARGBImage
