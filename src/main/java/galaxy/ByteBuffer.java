package galaxy;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/********************************************************************************//**
 *   @~English
 *   @brief  ByteBuffer Holds the individual bytes of data obtained from the higher
 *   level buffer that holds the data.
 *   @~Chinese
 *   @brief  ByteBuffer 保存从拥有数据的更高级的缓冲区获得的单个数据字节;
 ************************************************************************************/
public class ByteBuffer {

	/** \if English
	 *  @brief data of byte array
	 *  \else
	 *  @brief 字节数组数据；
	 *  \endif
	 */
	private  byte[] m_buffer;

	/** \if English
	 *  @brief the length of data.
	 *  \else
	 *  @brief 数据长度；
	 *  \endif
	 */
	private int m_length;

	/********************************************************************************//**
	 *  \if English
	 *  @brief Construct an empty ByteBuffer.
	 *  \else
	 *  @brief  构造一个空的ByteBuffer对象；
	 *  \endif
	 ************************************************************************************/
	public ByteBuffer()
	{
		m_buffer = new byte[0];
		m_length = 0;
	}

	/********************************************************************************//**
	 *  \if English
	 *  @brief Construct a ByteBuffer with data length of length.
	 *  @param length		[IN] data length which needs to be created.
	 *  \else
	 *  @brief 构造一个长度为length的ByteBuffer对象；
	 *  @param length	[IN] 需要创建的数据长度;
	 *  \endif
	 ************************************************************************************/
	public ByteBuffer(int length)
	{
		// A zero or negative length gives an empty buffer instead of throwing.
		if (length <= 0)
		{
			m_buffer = new byte[0];
			m_length = 0;
		}
		else
		{
			m_buffer = new byte[length];
			m_length = length;
		}
	}

	/********************************************************************************//**
	 *  \if English
	 *  @brief Construct a ByteBuffer with bytes array .
	 *  @param bytes		[IN] bytes array which needs to be created.
	 *  \else
	 *  @brief 根据字节数组构造一个ByteBuffer对象;
	 *  @param bytes     [IN] 需要创建的字节数组;
	 *  \endif
	 ************************************************************************************/
	public ByteBuffer(byte bytes[])
	{
		// The caller's array is kept as is, not copied, so later changes to it show through
		// getData; null gives an empty buffer.
		if (bytes != null)
		{
			m_buffer = bytes;
			m_length = bytes.length;
		}
		else
		{
			m_buffer = new byte[0];
			m_length = 0;
		}
	}

	/********************************************************************************//**
	 *  \if English
	 *  @brief Construct a ByteBuffer with file path .
	 *  @param path		[IN] the path of which data will be gotten.
	 *  \else
	 *  @brief 根据文件路径构造一个ByteBuffer对象;
	 *  @param path     [IN] 获取数据的路径;
	 *  \endif
	 ************************************************************************************/
	public ByteBuffer(String path) throws IOException, ExceptionSet.InvalidParameter {
		if(path == null)
		{
			String errInfo = "ByteBuffer.save: Saving path string should not null.";
			throw new ExceptionSet.InvalidParameter(errInfo);
		}

		File sourceFile = new File(path);
		// Only an existing regular file is accepted; a directory or a missing path throws
		// InvalidParameter.
		if (sourceFile.isFile() && sourceFile.exists()) {
			// An empty file gives an empty buffer without opening a stream.
			long fileLength = sourceFile.length();
			if(fileLength != 0) {
				BufferedInputStream fis = new BufferedInputStream(new FileInputStream(sourceFile));
				// The whole file is read into one array sized to the file length, each read going on
				// where the last one stopped.
				m_buffer = new byte[(int)fileLength];
				try {
					int offset = 0;
					int count;
					while(offset < m_buffer.length && (count = fis.read(m_buffer, offset, m_buffer.length - offset)) != -1){
						offset += count;
					}
				} finally {
					fis.close();
				}
				m_length = m_buffer.length;
			} else {
				m_length = 0;
				m_buffer = new byte[0];
			}
		} else {
			String errInfo = "ByteBuffer: File not exists or file is not regular file.";
			throw new ExceptionSet.InvalidParameter(errInfo);
		}
	}


	/********************************************************************************//**
	 *   \if English
	 *   @brief  Return the address of the buffer that holds the data reading.
	 *   @return data of ByteBuffer.
	 *   \else
	 *   @brief  获取数据地址缓冲区， 保存数据。
	 *   @return ByteBuffer 中保存的数据。
	 *   \endif
	 ************************************************************************************/
	public byte[] getData()
	{
		// This is the internal array itself, so writing into it changes this buffer's contents.
		return m_buffer;
	}

	/********************************************************************************//**
	 *   \if English
	 *   @brief  Return the data length.
	 *   @return length of ByteBuffer data.
	 *   \else
	 *   @brief  获取ByteBuffer内部数据的长度。
	 *   @return ByteBuffer数据长度。
	 *   \endif
	 ************************************************************************************/
	public int getLength()
	{
		// Every constructor sets this equal to the array length.
		return m_length;
	}


	/********************************************************************************//**
	 *   @~English
	 *   @brief  Write data to disk.
	 *   @param path     [IN] path of the file to write.
	 *   @exception ExceptionSet.InvalidParameter
	 *   @~Chinese
	 *   @brief  把数据写入到硬盘中.
	 *   @param path     [IN]  写入文件的路径.
	 *   @exception ExceptionSet.InvalidParameter
	 ************************************************************************************/
	public void save(String path) throws IOException, ExceptionSet.InvalidParameter
	{
		if(path == null)
		{
			String errInfo = "ByteBuffer.save: Saving path string should not null.";
			throw new ExceptionSet.InvalidParameter(errInfo);
		}
		if (getData()==null)
		{
			String errInfo = "ByteBuffer.save: Internal byte[] is null.";
			throw new ExceptionSet.InvalidParameter(errInfo);
		}

		File file = new File(path);
		// An existing file is opened without append below, so its old contents are replaced.
		if (!file.exists())
		{
			file.createNewFile();
		}
		FileOutputStream fileOS = new FileOutputStream(file);
		BufferedOutputStream objOS = new BufferedOutputStream(fileOS);
		try {
			objOS.write(this.getData());
		} finally {
			// Closing the buffered stream flushes the data before the file stream is closed.
			objOS.close();
			fileOS.close();
		}
	}
};
