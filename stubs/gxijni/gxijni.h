/*
 * STAND-IN. Not the camera maker's native library gxijni and not a camera: a small replacement
 * for both, so that the Java layer (package galaxy) runs on machines that have neither. See
 * camera.c (library, simulated cameras, features, acquisition) and image.c (image processing).
 * This header holds what the two files share.
 */
#ifndef GXIJNI_STAND_IN_H
#define GXIJNI_STAND_IN_H

#include <jni.h>
#include <stdint.h>

/* GxIJNI.GXStatus */
#define GX_STATUS_SUCCESS 0
#define GX_STATUS_ERROR (-1)
#define GX_STATUS_NOT_FOUND_DEVICE (-3)
#define GX_STATUS_INVALID_PARAMETER (-5)
#define GX_STATUS_INVALID_HANDLE (-6)
#define GX_STATUS_INVALID_CALL (-7)
#define GX_STATUS_INVALID_ACCESS (-8)
#define GX_STATUS_NEED_MORE_BUFFER (-9)
#define GX_STATUS_ERROR_TYPE (-10)
#define GX_STATUS_OUT_OF_RANGE (-11)
#define GX_STATUS_NOT_IMPLEMENTED (-12)
#define GX_STATUS_NOT_INIT_API (-13)
#define GX_STATUS_TIMEOUT (-14)
#define GX_STATUS_REPEAT_OPENED (-1004)

/* GxIJNI.DxStatus */
#define DX_OK 0
#define DX_PARAMETER_INVALID (-101)
#define DX_PARAMETER_OUT_OF_BOUND (-102)

/* GxIJNI.JNIStatus */
#define JNI_STATUS_NATIVE_WINDOW_ERROR (-100003)
#define JNI_STATUS_PIXEL_FORMAT_NOT_SUPPORT (-100004)
#define JNI_STATUS_BITMAP_ERROR (-100005)
#define JNI_STATUS_SAVE_IMAGE_FAILED (-100008)
#define JNI_STATUS_SAVE_IMAGE_NO_PERMISSION (-100009)

/* EnumDefineSet.PixelColorFilter */
#define CF_NONE 0
#define CF_RG 1
#define CF_GB 2
#define CF_GR 3
#define CF_BG 4

/* One frame taken from a simulated camera. */
typedef struct {
    uint8_t *data;      /* one byte a pixel at 8 bits, two little-endian bytes at 10 and 12 */
    int size;
    int width, height, pixelFormat, offsetX, offsetY, bits, colorFilter;
    long long frameID, timestamp;
} Frame;

/* camera.c */
void gx_set_error(const char *fmt, ...);
void set_int_field(JNIEnv *env, jobject obj, const char *field, jint value);
void set_long_field(JNIEnv *env, jobject obj, const char *field, jlong value);
/* copies len bytes of a Java byte array (at most n-1) into a C string */
void java_bytes(JNIEnv *env, jbyteArray arr, jint len, char *out, size_t n);
/* Takes the next frame of an open, acquiring camera within timeout ms. data is malloc'd. */
int gx_grab_frame(jlong handle, int timeout, Frame *frame);
/* the fields that FrameInfo and RawImageInfo share: status (success), size, frame ID, timestamp, offsets */
void fill_frame_info(JNIEnv *env, jobject info, const Frame *frame);

#endif
