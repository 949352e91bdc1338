/*
 * STAND-IN for the image processing of the camera maker's native library gxijni (see camera.c).
 * It does the work for real, on the arguments as the Java callers (RawImage, RGBImage, ARGBImage,
 * Utility, DataStream) pass them:
 *   DxRaw8toRGB24   demosaics 8-bit data into R, G, B bytes by the colour filter (PixelColorFilter:
 *                   NONE gives grey; RG, GB, GR, BG name the pattern's top-left 2x2). NEIGHBOUR
 *                   takes each missing colour from the nearest site of that colour (left, right,
 *                   up, down, then the diagonals); ADAPTIVE and NEIGHBOUR3 average the sites of
 *                   that colour among the 3x3 neighbours. flip turns the result upside down.
 *   DxRaw16toRaw8   two little-endian bytes a pixel to one, keeping bits validBit..validBit+7.
 *   DxImageMirror   8-bit; HORIZONTAL_MIRROR swaps left and right, VERTICAL_MIRROR top and bottom.
 *   DxGetGammaLut, DxGetContrastLut  with a null buffer give the length (256), else fill it:
 *                   gamma 255*(i/255)^(1/gamma); contrast (i-128)*(100+contrast)/100+128; clamped.
 *   DxImageImprovment, DxARGBImageImprovment  colour correction (0: none; else R, G, B scaled by
 *                   the param's high, middle and low byte over 128), then the contrast table, then
 *                   the gamma table, each when its length is not 0 (a length other than 256 is
 *                   invalid). Alpha stays.
 *   RGB24ToARGB32, DxRaw8toARGB32  write ARGB pixels, alpha from the argument, into the caller's
 *                   Bitmap through its Java methods.
 *   GXGetBitmap, GXCaptureBySurface  grab a frame as GXGetImage does, 10/12 bits to 8 by the valid
 *                   bit, demosaic by the bayer type and the camera's colour filter, mirror (when
 *                   set), flip (when set), colour correction and tables, into an ARGB_8888 Bitmap;
 *                   GXCaptureBySurface draws it on the Surface and, with save, writes the raw
 *                   frame's bytes to the path.
 * Bad input: null or short buffers DxStatus PARAMETER_INVALID; an unknown bayer type, colour
 * filter, mirror mode or valid bit PARAMETER_OUT_OF_BOUND; a Java exception in a Bitmap call
 * JNI_STATUS_BITMAP_ERROR, in a Surface call JNI_STATUS_NATIVE_WINDOW_ERROR.
 */
#include "gxijni.h"

#include <errno.h>
#include <math.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

/* colour of each site of the 2x2 pattern (0 R, 1 G, 2 B), by PixelColorFilter */
static const int SITES[5][4] = {{-1, -1, -1, -1}, {0, 1, 1, 2}, {1, 2, 0, 1}, {1, 0, 2, 1}, {2, 1, 1, 0}};

typedef struct {
    long long colorCorrection;
    uint8_t contrast[256], gamma[256];
    int hasContrast, hasGamma;
} Improve;

static int clamp255(int v)
{
    return v < 0 ? 0 : v > 255 ? 255 : v;
}

static int check_size(int w, int h)
{
    return w > 0 && h > 0 && (long long)w * h <= 0x10000000LL;
}

/* a byte array that holds at least n bytes */
static int holds(JNIEnv *env, jbyteArray arr, long long n)
{
    return arr != NULL && (*env)->GetArrayLength(env, arr) >= n;
}

static uint8_t *read_bytes(JNIEnv *env, jbyteArray arr, long long n)
{
    uint8_t *buf = malloc(n > 0 ? n : 1);
    if (buf) (*env)->GetByteArrayRegion(env, arr, 0, (jsize)n, (jbyte *)buf);
    return buf;
}

/* two little-endian bytes a pixel to one, keeping bits validBit..validBit+7 */
static void raw16_to_raw8(const uint8_t *in, uint8_t *out, long n, int validBit)
{
    for (long i = 0; i < n; i++) out[i] = (uint8_t)(((in[2 * i] | in[2 * i + 1] << 8) >> validBit) & 0xFF);
}

static void demosaic(const uint8_t *raw, uint8_t *rgb, int w, int h, int type, int cf)
{
    static const int order[8][2] = {{-1, 0}, {1, 0}, {0, -1}, {0, 1}, {-1, -1}, {1, -1}, {-1, 1}, {1, 1}};
    for (int y = 0; y < h; y++) {
        for (int x = 0; x < w; x++) {
            uint8_t *out = rgb + 3 * (y * w + x);
            int own = raw[y * w + x];
            if (cf == 0) { out[0] = out[1] = out[2] = (uint8_t)own; continue; }
            int ownColor = SITES[cf][(y & 1) * 2 + (x & 1)];
            for (int c = 0; c < 3; c++) {
                int value = own, sum = 0, count = 0;
                for (int k = 0; c != ownColor && k < 8; k++) {
                    int nx = x + order[k][0], ny = y + order[k][1];
                    if (nx < 0 || ny < 0 || nx >= w || ny >= h || SITES[cf][(ny & 1) * 2 + (nx & 1)] != c) continue;
                    sum += raw[ny * w + nx];
                    count++;
                    if (type == 0) break; /* NEIGHBOUR: the nearest one */
                }
                if (count) value = (sum + count / 2) / count;
                out[c] = (uint8_t)value;
            }
        }
    }
}

static void flip_rows(uint8_t *buf, int rowBytes, int h)
{
    uint8_t *tmp = malloc(rowBytes);
    if (tmp == NULL) return;
    for (int y = 0; y < h / 2; y++) {
        memcpy(tmp, buf + (long)y * rowBytes, rowBytes);
        memcpy(buf + (long)y * rowBytes, buf + (long)(h - 1 - y) * rowBytes, rowBytes);
        memcpy(buf + (long)(h - 1 - y) * rowBytes, tmp, rowBytes);
    }
    free(tmp);
}

/* pixel is bytes a pixel: 1 for raw, 3 for RGB */
static void mirror(const uint8_t *in, uint8_t *out, int w, int h, int pixel, int mode)
{
    for (int y = 0; y < h; y++)
        for (int x = 0; x < w; x++) {
            int sx = mode == 0 ? w - 1 - x : x, sy = mode == 0 ? y : h - 1 - y;
            memcpy(out + ((long)y * w + x) * pixel, in + ((long)sy * w + sx) * pixel, pixel);
        }
}

static void improve(uint8_t *rgb, const Improve *p)
{
    for (int c = 0; c < 3; c++) {
        int v = rgb[c];
        if (p->colorCorrection != 0) {
            int factor = (int)((p->colorCorrection >> (16 - 8 * c)) & 0xFF);
            v = clamp255((v * factor + 64) / 128);
        }
        if (p->hasContrast) v = p->contrast[v];
        if (p->hasGamma) v = p->gamma[v];
        rgb[c] = (uint8_t)v;
    }
}

static int read_luts(JNIEnv *env, jlong ccp, jbyteArray contrast, jint contrastLen, jbyteArray gamma, jint gammaLen, Improve *p)
{
    p->colorCorrection = ccp;
    p->hasContrast = contrastLen != 0;
    p->hasGamma = gammaLen != 0;
    if ((p->hasContrast && (contrastLen != 256 || !holds(env, contrast, 256)))
        || (p->hasGamma && (gammaLen != 256 || !holds(env, gamma, 256)))) {
        gx_set_error("image improvement: a lookup table must hold 256 entries");
        return DX_PARAMETER_INVALID;
    }
    if (p->hasContrast) (*env)->GetByteArrayRegion(env, contrast, 0, 256, (jbyte *)p->contrast);
    if (p->hasGamma) (*env)->GetByteArrayRegion(env, gamma, 0, 256, (jbyte *)p->gamma);
    return DX_OK;
}

static jint argb(const uint8_t *rgb, int alpha)
{
    return (jint)(((uint32_t)(alpha & 0xFF) << 24) | ((uint32_t)rgb[0] << 16) | ((uint32_t)rgb[1] << 8) | rgb[2]);
}

/* ---------------------------------------------------------------- Bitmap through JNI */

/* get (write 0) or set (write 1) a Bitmap's pixels: JNI_STATUS_BITMAP_ERROR on any exception */
static int bitmap_pixels(JNIEnv *env, jobject bitmap, jint *pixels, int w, int h, int write)
{
    jclass cls = (*env)->GetObjectClass(env, bitmap);
    jmethodID m = (*env)->GetMethodID(env, cls, write ? "setPixels" : "getPixels", "([IIIIIII)V");
    jintArray arr = m ? (*env)->NewIntArray(env, w * h) : NULL;
    if (arr != NULL) {
        if (write) (*env)->SetIntArrayRegion(env, arr, 0, w * h, pixels);
        (*env)->CallVoidMethod(env, bitmap, m, arr, 0, w, 0, 0, w, h);
        if (!write && !(*env)->ExceptionCheck(env)) (*env)->GetIntArrayRegion(env, arr, 0, w * h, pixels);
        (*env)->DeleteLocalRef(env, arr);
    }
    if ((*env)->ExceptionCheck(env) || arr == NULL) {
        (*env)->ExceptionClear(env);
        gx_set_error("Bitmap.%s failed", write ? "setPixels" : "getPixels");
        return JNI_STATUS_BITMAP_ERROR;
    }
    return DX_OK;
}

static jobject bitmap_create(JNIEnv *env, int w, int h)
{
    jclass bmp = (*env)->FindClass(env, "android/graphics/Bitmap");
    jclass cfg = bmp ? (*env)->FindClass(env, "android/graphics/Bitmap$Config") : NULL;
    jfieldID argb8888 = cfg ? (*env)->GetStaticFieldID(env, cfg, "ARGB_8888", "Landroid/graphics/Bitmap$Config;") : NULL;
    jmethodID create = argb8888 ? (*env)->GetStaticMethodID(env, bmp, "createBitmap",
            "(IILandroid/graphics/Bitmap$Config;)Landroid/graphics/Bitmap;") : NULL;
    jobject result = NULL;
    if (create != NULL)
        result = (*env)->CallStaticObjectMethod(env, bmp, create, w, h, (*env)->GetStaticObjectField(env, cfg, argb8888));
    if ((*env)->ExceptionCheck(env)) { (*env)->ExceptionClear(env); result = NULL; }
    return result;
}

/* RGB to ARGB pixels into the Bitmap */
static int rgb_to_bitmap(JNIEnv *env, const uint8_t *rgb, jobject bitmap, int w, int h, int alpha)
{
    jint *pixels = malloc(sizeof(jint) * w * h);
    if (pixels == NULL) return DX_PARAMETER_INVALID;
    for (long i = 0; i < (long)w * h; i++) pixels[i] = argb(rgb + 3 * i, alpha);
    int status = bitmap_pixels(env, bitmap, pixels, w, h, 1);
    free(pixels);
    return status;
}

/* ---------------------------------------------------------------- Dx natives */

JNIEXPORT jint JNICALL Java_galaxy_GxIJNI_DxRaw8toRGB24(JNIEnv *env, jclass cls, jbyteArray raw, jbyteArray rgb, jint w, jint h,
                                                       jint type, jint cf, jboolean flip)
{
    if (!check_size(w, h) || !holds(env, raw, (long long)w * h) || !holds(env, rgb, 3LL * w * h)) return DX_PARAMETER_INVALID;
    if (type < 0 || type > 2 || cf < 0 || cf > 4) return DX_PARAMETER_OUT_OF_BOUND;
    uint8_t *in = read_bytes(env, raw, (long long)w * h), *out = malloc(3L * w * h);
    if (in && out) {
        demosaic(in, out, w, h, type, cf);
        if (flip) flip_rows(out, 3 * w, h);
        (*env)->SetByteArrayRegion(env, rgb, 0, 3 * w * h, (jbyte *)out);
    }
    free(in);
    free(out);
    return DX_OK;
}

JNIEXPORT jint JNICALL Java_galaxy_GxIJNI_DxRaw16toRaw8(JNIEnv *env, jclass cls, jbyteArray in16, jbyteArray out8, jint w, jint h,
                                                       jint validBit)
{
    if (!check_size(w, h) || !holds(env, in16, 2LL * w * h) || !holds(env, out8, (long long)w * h)) return DX_PARAMETER_INVALID;
    if (validBit < 0 || validBit > 4) return DX_PARAMETER_OUT_OF_BOUND;
    uint8_t *in = read_bytes(env, in16, 2LL * w * h), *out = malloc((long)w * h);
    if (in && out) {
        raw16_to_raw8(in, out, (long)w * h, validBit);
        (*env)->SetByteArrayRegion(env, out8, 0, w * h, (jbyte *)out);
    }
    free(in);
    free(out);
    return DX_OK;
}

JNIEXPORT jint JNICALL Java_galaxy_GxIJNI_DxImageMirror(JNIEnv *env, jclass cls, jbyteArray inArr, jbyteArray outArr, jint w, jint h,
                                                       jint mode)
{
    if (!check_size(w, h) || !holds(env, inArr, (long long)w * h) || !holds(env, outArr, (long long)w * h)) return DX_PARAMETER_INVALID;
    if (mode < 0 || mode > 1) return DX_PARAMETER_OUT_OF_BOUND;
    uint8_t *in = read_bytes(env, inArr, (long long)w * h), *out = malloc((long)w * h);
    if (in && out) {
        mirror(in, out, w, h, 1, mode);
        (*env)->SetByteArrayRegion(env, outArr, 0, w * h, (jbyte *)out);
    }
    free(in);
    free(out);
    return DX_OK;
}

/* fills buf with table, or with buf null gives only the length */
static jint put_lut(JNIEnv *env, const uint8_t *table, jbyteArray buf, jintArray len)
{
    if (len == NULL) return DX_PARAMETER_INVALID;
    if (buf != NULL) {
        if (!holds(env, buf, 256)) return DX_PARAMETER_INVALID;
        (*env)->SetByteArrayRegion(env, buf, 0, 256, (const jbyte *)table);
    }
    jint n = 256;
    (*env)->SetIntArrayRegion(env, len, 0, 1, &n);
    return DX_OK;
}

JNIEXPORT jint JNICALL Java_galaxy_GxIJNI_DxGetGammaLut(JNIEnv *env, jclass cls, jdouble gamma, jbyteArray buf, jintArray len,
                                                       jboolean isColor)
{
    if (!(gamma >= 0.1 && gamma <= 10.0)) return DX_PARAMETER_OUT_OF_BOUND;
    uint8_t table[256];
    for (int i = 0; i < 256; i++) table[i] = (uint8_t)clamp255((int)lround(255.0 * pow(i / 255.0, 1.0 / gamma)));
    return put_lut(env, table, buf, len);
}

JNIEXPORT jint JNICALL Java_galaxy_GxIJNI_DxGetContrastLut(JNIEnv *env, jclass cls, jint contrast, jbyteArray buf, jintArray len,
                                                          jboolean isColor)
{
    if (contrast < -50 || contrast > 100) return DX_PARAMETER_OUT_OF_BOUND;
    uint8_t table[256];
    for (int i = 0; i < 256; i++) table[i] = (uint8_t)clamp255((int)lround((i - 128) * (100.0 + contrast) / 100.0 + 128));
    return put_lut(env, table, buf, len);
}

JNIEXPORT jint JNICALL Java_galaxy_GxIJNI_DxImageImprovment(JNIEnv *env, jclass cls, jbyteArray rgbArr, jint w, jint h, jlong ccp,
                                                           jbyteArray contrast, jint contrastLen, jbyteArray gamma, jint gammaLen)
{
    Improve p;
    if (!check_size(w, h) || !holds(env, rgbArr, 3LL * w * h)) return DX_PARAMETER_INVALID;
    int status = read_luts(env, ccp, contrast, contrastLen, gamma, gammaLen, &p);
    if (status) return status;
    uint8_t *rgb = read_bytes(env, rgbArr, 3LL * w * h);
    if (rgb) {
        for (long i = 0; i < (long)w * h; i++) improve(rgb + 3 * i, &p);
        (*env)->SetByteArrayRegion(env, rgbArr, 0, 3 * w * h, (jbyte *)rgb);
    }
    free(rgb);
    return DX_OK;
}

JNIEXPORT jint JNICALL Java_galaxy_GxIJNI_DxARGBImageImprovment(JNIEnv *env, jclass cls, jobject bitmap, jint w, jint h, jlong ccp,
                                                               jbyteArray contrast, jint contrastLen, jbyteArray gamma, jint gammaLen)
{
    Improve p;
    if (bitmap == NULL || !check_size(w, h)) return DX_PARAMETER_INVALID;
    int status = read_luts(env, ccp, contrast, contrastLen, gamma, gammaLen, &p);
    if (status) return status;
    jint *pixels = malloc(sizeof(jint) * w * h);
    if (pixels == NULL) return DX_PARAMETER_INVALID;
    status = bitmap_pixels(env, bitmap, pixels, w, h, 0);
    for (long i = 0; status == DX_OK && i < (long)w * h; i++) {
        uint32_t v = (uint32_t)pixels[i];
        uint8_t rgb[3] = {(uint8_t)(v >> 16), (uint8_t)(v >> 8), (uint8_t)v};
        improve(rgb, &p);
        pixels[i] = argb(rgb, (int)(v >> 24));
    }
    if (status == DX_OK) status = bitmap_pixels(env, bitmap, pixels, w, h, 1);
    free(pixels);
    return status;
}

JNIEXPORT jint JNICALL Java_galaxy_GxIJNI_RGB24ToARGB32(JNIEnv *env, jclass cls, jbyteArray rgbArr, jobject bitmap, jint w, jint h,
                                                       jbyte alpha)
{
    if (bitmap == NULL || !check_size(w, h) || !holds(env, rgbArr, 3LL * w * h)) return DX_PARAMETER_INVALID;
    uint8_t *rgb = read_bytes(env, rgbArr, 3LL * w * h);
    int status = rgb ? rgb_to_bitmap(env, rgb, bitmap, w, h, (uint8_t)alpha) : DX_PARAMETER_INVALID;
    free(rgb);
    return status;
}

JNIEXPORT jint JNICALL Java_galaxy_GxIJNI_DxRaw8toARGB32(JNIEnv *env, jclass cls, jbyteArray rawArr, jobject bitmap, jint w, jint h,
                                                        jint stride, jint type, jint cf, jboolean flip, jbyte alpha)
{
    if (bitmap == NULL || !check_size(w, h) || stride < w || !holds(env, rawArr, (long long)stride * (h - 1) + w))
        return DX_PARAMETER_INVALID;
    if (type < 0 || type > 2 || cf < 0 || cf > 4) return DX_PARAMETER_OUT_OF_BOUND;
    uint8_t *raw = malloc((long)w * h), *rgb = malloc(3L * w * h);
    int status = DX_PARAMETER_INVALID;
    if (raw && rgb) {
        for (int y = 0; y < h; y++) (*env)->GetByteArrayRegion(env, rawArr, y * stride, w, (jbyte *)raw + (long)y * w);
        demosaic(raw, rgb, w, h, type, cf);
        if (flip) flip_rows(rgb, 3 * w, h);
        status = rgb_to_bitmap(env, rgb, bitmap, w, h, (uint8_t)alpha);
    }
    free(raw);
    free(rgb);
    return status;
}

/* ---------------------------------------------------------------- frames to Bitmaps */

typedef struct {
    int validBit, bayerType, flip, mirror, mirrorMode, alpha;
    Improve improve;
} Process;

static int read_process(JNIEnv *env, jint validBit, jint bayerType, jboolean flip, jboolean doMirror, jint mirrorMode, jlong ccp,
                        jbyteArray contrast, jint contrastLen, jbyteArray gamma, jint gammaLen, jbyte alpha, Process *p)
{
    if (validBit < 0 || validBit > 4 || bayerType < 0 || bayerType > 2 || mirrorMode < 0 || mirrorMode > 1)
        return DX_PARAMETER_OUT_OF_BOUND;
    p->validBit = validBit;
    p->bayerType = bayerType;
    p->flip = flip;
    p->mirror = doMirror;
    p->mirrorMode = mirrorMode;
    p->alpha = (uint8_t)alpha;
    return read_luts(env, ccp, contrast, contrastLen, gamma, gammaLen, &p->improve);
}

/* the processed frame as a new Bitmap in *out */
static int frame_to_bitmap(JNIEnv *env, const Frame *fr, const Process *p, jobject *out)
{
    int w = fr->width, h = fr->height, status = DX_OK;
    if (fr->bits != 8 && fr->bits != 10 && fr->bits != 12) {
        gx_set_error("pixel format 0x%x is not supported", fr->pixelFormat);
        return JNI_STATUS_PIXEL_FORMAT_NOT_SUPPORT;
    }
    uint8_t *raw8 = malloc((long)w * h), *rgb = malloc(3L * w * h), *tmp = malloc(3L * w * h);
    if (!raw8 || !rgb || !tmp) status = DX_PARAMETER_INVALID;
    if (status == DX_OK) {
        if (fr->bits == 8) memcpy(raw8, fr->data, (size_t)w * h);
        else raw16_to_raw8(fr->data, raw8, (long)w * h, p->validBit);
        demosaic(raw8, rgb, w, h, p->bayerType, fr->colorFilter);
        if (p->mirror) {
            mirror(rgb, tmp, w, h, 3, p->mirrorMode);
            memcpy(rgb, tmp, 3L * w * h);
        }
        if (p->flip) flip_rows(rgb, 3 * w, h);
        for (long i = 0; i < (long)w * h; i++) improve(rgb + 3 * i, &p->improve);
        *out = bitmap_create(env, w, h);
        if (*out == NULL) {
            gx_set_error("Bitmap.createBitmap failed");
            status = JNI_STATUS_BITMAP_ERROR;
        } else {
            status = rgb_to_bitmap(env, rgb, *out, w, h, p->alpha);
        }
    }
    free(raw8);
    free(rgb);
    free(tmp);
    return status;
}

JNIEXPORT jobject JNICALL Java_galaxy_GxIJNI_GXGetBitmap(JNIEnv *env, jclass cls, jlong handle, jintArray statusArr, jobject info,
                                                        jint timeout, jint validBit, jint bayerType, jboolean flip, jboolean doMirror,
                                                        jint mirrorMode, jlong ccp, jbyteArray contrast, jint contrastLen,
                                                        jbyteArray gamma, jint gammaLen, jbyte alpha)
{
    Process p;
    Frame fr = {0};
    jobject bitmap = NULL;
    int status = read_process(env, validBit, bayerType, flip, doMirror, mirrorMode, ccp, contrast, contrastLen, gamma, gammaLen,
                              alpha, &p);
    if (status == DX_OK) status = gx_grab_frame(handle, timeout, &fr);
    if (status == DX_OK) status = frame_to_bitmap(env, &fr, &p, &bitmap);
    if (status == DX_OK) fill_frame_info(env, info, &fr);
    free(fr.data);
    if (statusArr != NULL) (*env)->SetIntArrayRegion(env, statusArr, 0, 1, &status);
    return status == DX_OK ? bitmap : NULL;
}

/* draws bitmap on the Surface: lockCanvas, drawBitmap, unlockCanvasAndPost */
static int draw_on_surface(JNIEnv *env, jobject surface, jobject bitmap)
{
    jclass sc = (*env)->GetObjectClass(env, surface);
    jmethodID lock = (*env)->GetMethodID(env, sc, "lockCanvas", "(Landroid/graphics/Rect;)Landroid/graphics/Canvas;");
    jmethodID unlock = lock ? (*env)->GetMethodID(env, sc, "unlockCanvasAndPost", "(Landroid/graphics/Canvas;)V") : NULL;
    jobject canvas = unlock ? (*env)->CallObjectMethod(env, surface, lock, NULL) : NULL;
    if (canvas != NULL && !(*env)->ExceptionCheck(env)) {
        jclass cc = (*env)->GetObjectClass(env, canvas);
        jmethodID draw = (*env)->GetMethodID(env, cc, "drawBitmap", "(Landroid/graphics/Bitmap;FFLandroid/graphics/Paint;)V");
        if (draw != NULL) (*env)->CallVoidMethod(env, canvas, draw, bitmap, 0.0f, 0.0f, NULL);
        jthrowable drawError = (*env)->ExceptionOccurred(env);
        (*env)->ExceptionClear(env);
        (*env)->CallVoidMethod(env, surface, unlock, canvas);
        if (drawError != NULL) (*env)->Throw(env, drawError);
    }
    if ((*env)->ExceptionCheck(env) || canvas == NULL) {
        (*env)->ExceptionClear(env);
        gx_set_error("drawing on the Surface failed");
        return JNI_STATUS_NATIVE_WINDOW_ERROR;
    }
    return DX_OK;
}

static int save_raw(JNIEnv *env, jbyteArray pathArr, jint len, const Frame *fr)
{
    char path[1024];
    java_bytes(env, pathArr, len, path, sizeof(path));
    FILE *f = fopen(path, "wb");
    if (f == NULL) {
        int noPermission = errno == EACCES || errno == EPERM || errno == EROFS;
        gx_set_error("cannot write %s: %s", path, strerror(errno));
        return noPermission ? JNI_STATUS_SAVE_IMAGE_NO_PERMISSION : JNI_STATUS_SAVE_IMAGE_FAILED;
    }
    size_t written = fwrite(fr->data, 1, fr->size, f);
    if (fclose(f) != 0 || written != (size_t)fr->size) {
        gx_set_error("cannot write %s", path);
        return JNI_STATUS_SAVE_IMAGE_FAILED;
    }
    return DX_OK;
}

JNIEXPORT jint JNICALL Java_galaxy_GxIJNI_GXCaptureBySurface(JNIEnv *env, jclass cls, jlong handle, jobject surface, jobject info,
                                                            jint timeout, jboolean save, jbyteArray path, jint pathLen,
                                                            jint validBit, jint bayerType, jboolean flip, jboolean doMirror,
                                                            jint mirrorMode, jlong ccp, jbyteArray contrast, jint contrastLen,
                                                            jbyteArray gamma, jint gammaLen, jbyte alpha)
{
    Process p;
    Frame fr = {0};
    jobject bitmap = NULL;
    if (surface == NULL) return JNI_STATUS_NATIVE_WINDOW_ERROR;
    int status = read_process(env, validBit, bayerType, flip, doMirror, mirrorMode, ccp, contrast, contrastLen, gamma, gammaLen,
                              alpha, &p);
    if (status == DX_OK) status = gx_grab_frame(handle, timeout, &fr);
    if (status == DX_OK) status = frame_to_bitmap(env, &fr, &p, &bitmap);
    if (status == DX_OK && save) status = save_raw(env, path, pathLen, &fr);
    if (status == DX_OK) status = draw_on_surface(env, surface, bitmap);
    if (status == DX_OK) fill_frame_info(env, info, &fr);
    free(fr.data);
    return status;
}
