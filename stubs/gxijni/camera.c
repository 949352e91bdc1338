/*
 * STAND-IN for the camera maker's native library gxijni and the cameras behind it. It is not
 * that library: it exports the natives that galaxy.GxIJNI declares and simulates cameras, so that
 * the Java layer can be built, run and tested on machines without the library or a camera.
 * Image processing lives in image.c.
 *
 * Cameras come from a plain text file, read at each enumeration: the Java system property
 * gxijni.devices names it (default stubs/gxijni/devices.txt, relative to the working directory).
 * One camera a line of key=value fields ("..." quotes a value with spaces), # starts a comment:
 *   class        U3V, USB2 or GEV
 *   vendor, model, sn, userid
 *   access       READWRITE, READONLY, NOACCESS or UNKNOWN (the access status enumeration reports)
 *   width, height  sensor size (even)
 *   color        MONO, RG, GB, GR or BG (the Bayer pattern's top-left 2x2)
 *   bits         highest bit depth: 8, 10 or 12
 *   usb          the USB device path (USB cameras, no-root enumeration)
 *   ip, mask, gateway, mac, nic_ip, nic_mask, nic_gateway, nic_mac, nic_description  (GEV)
 * A camera keeps its state while the same sn stays in the file; a camera that is not open gets
 * its settings back from the file at the next reading, except a DeviceUserID written to it.
 *
 * Frames. For output pixel (x, y) of a Width x Height frame at OffsetX, OffsetY the sensor pixel
 * is sx = OffsetX + (ReverseX ? Width-1-x : x), sy = OffsetY + (ReverseY ? Height-1-y : y).
 * The 8-bit level v8 is
 *   MONO:   min(255, sx * 240 / (SensorWidth - 1) + FrameID % 16)     (a horizontal gradient)
 *   Bayer:  base + FrameID % 8 + (sx + sy) % 16, base R 192, G 112, B 32, the colour of (x, y)
 *           being the one that the current PixelFormat's pattern puts there.
 * At 10 and 12 bits the value is v8 << (bits - 8) | ((sx + sy) & (2^(bits-8) - 1)), two
 * little-endian bytes a pixel; at 8 bits one byte. Frame IDs count from 0 at each GXStreamOn.
 */
#include "gxijni.h"

#include <arpa/inet.h>
#include <ctype.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <strings.h>
#include <time.h>

#define MAX_CAMERAS 64
#define PORT_SIZE 4096
#define USER_DATA_MAX 64
#define USER_ID_MAX 64 /* with the terminating NUL */
#define INFO_LEN 32

/* GxIJNI.FeatureID codes of the features the stand-in implements */
#define F_VENDOR_NAME 0x50000000
#define F_MODEL_NAME 0x50000001
#define F_SERIAL_NUMBER 0x50000004
#define F_USER_ID 0x50000007
#define F_SENSOR_WIDTH 0x100003E8
#define F_SENSOR_HEIGHT 0x100003E9
#define F_WIDTH_MAX 0x100003EA
#define F_HEIGHT_MAX 0x100003EB
#define F_OFFSET_X 0x100003EC
#define F_OFFSET_Y 0x100003ED
#define F_WIDTH 0x100003EE
#define F_HEIGHT 0x100003EF
#define F_PIXEL_SIZE 0x300003F4
#define F_PIXEL_COLOR_FILTER 0x300003F5
#define F_PIXEL_FORMAT 0x300003F6
#define F_REVERSE_X 0x400003F7
#define F_REVERSE_Y 0x400003F8
#define F_PAYLOAD_SIZE 0x100007D0
#define F_ACQUISITION_START 0x70000BB9
#define F_ACQUISITION_STOP 0x70000BBA
#define F_TRIGGER_MODE 0x30000BBD
#define F_TRIGGER_SOFTWARE 0x70000BBE
#define F_EXPOSURE_TIME 0x20000BC1
#define F_TRIGGER_SOURCE 0x30000BC5
#define F_GAIN 0x20001393
#define F_USER_DATA 0x60001775
#define F_ANNOUNCED_BUFFER_COUNT 0x14000000
#define F_DELIVERED_FRAME_COUNT 0x14000001
#define F_LOST_FRAME_COUNT 0x14000002
#define F_INCOMPLETE_FRAME_COUNT 0x14000003

/* feature types: the leading hex digit of the code */
#define T_INT 1
#define T_FLOAT 2
#define T_ENUM 3
#define T_BOOL 4
#define T_STRING 5
#define T_BUFFER 6
#define T_COMMAND 7

#define CLASS_USB2 1
#define CLASS_GEV 2
#define CLASS_U3V 3
#define ACCESS_READONLY 2

typedef struct {
    int id;
    const char *name;
    int readOnly;   /* never writable */
    int roiLocked;  /* not writable while acquiring */
} FeatureDef;

static const FeatureDef FEATURES[] = {
    {F_VENDOR_NAME, "DeviceVendorName", 1, 0},
    {F_MODEL_NAME, "DeviceModelName", 1, 0},
    {F_SERIAL_NUMBER, "DeviceSerialNumber", 1, 0},
    {F_USER_ID, "DeviceUserID", 0, 0},
    {F_SENSOR_WIDTH, "SensorWidth", 1, 0},
    {F_SENSOR_HEIGHT, "SensorHeight", 1, 0},
    {F_WIDTH_MAX, "WidthMax", 1, 0},
    {F_HEIGHT_MAX, "HeightMax", 1, 0},
    {F_WIDTH, "Width", 0, 1},
    {F_HEIGHT, "Height", 0, 1},
    {F_OFFSET_X, "OffsetX", 0, 1},
    {F_OFFSET_Y, "OffsetY", 0, 1},
    {F_PIXEL_FORMAT, "PixelFormat", 0, 1},
    {F_PIXEL_SIZE, "PixelSize", 1, 0},
    {F_PIXEL_COLOR_FILTER, "PixelColorFilter", 1, 0},
    {F_REVERSE_X, "ReverseX", 0, 0},
    {F_REVERSE_Y, "ReverseY", 0, 0},
    {F_PAYLOAD_SIZE, "PayloadSize", 1, 0},
    {F_EXPOSURE_TIME, "ExposureTime", 0, 0},
    {F_GAIN, "Gain", 0, 0},
    {F_TRIGGER_MODE, "TriggerMode", 0, 0},
    {F_TRIGGER_SOURCE, "TriggerSource", 0, 0},
    {F_ACQUISITION_START, "AcquisitionStart", 0, 0},
    {F_ACQUISITION_STOP, "AcquisitionStop", 0, 0},
    {F_TRIGGER_SOFTWARE, "TriggerSoftware", 0, 0},
    {F_USER_DATA, "UserData", 0, 0},
    {F_ANNOUNCED_BUFFER_COUNT, "AnnouncedBufferCount", 1, 0},
    {F_DELIVERED_FRAME_COUNT, "DeliveredFrameCount", 1, 0},
    {F_LOST_FRAME_COUNT, "LostFrameCount", 1, 0},
    {F_INCOMPLETE_FRAME_COUNT, "IncompleteFrameCount", 1, 0},
};
#define FEATURE_COUNT ((int)(sizeof(FEATURES) / sizeof(FEATURES[0])))

/* the writable features that a config file holds, in the order they are written and set */
static const int CONFIG_FEATURES[] = {
    F_USER_ID, F_WIDTH, F_HEIGHT, F_OFFSET_X, F_OFFSET_Y, F_PIXEL_FORMAT, F_REVERSE_X,
    F_REVERSE_Y, F_EXPOSURE_TIME, F_GAIN, F_TRIGGER_MODE, F_TRIGGER_SOURCE,
};
#define CONFIG_COUNT ((int)(sizeof(CONFIG_FEATURES) / sizeof(CONFIG_FEATURES[0])))

typedef struct {
    int used, present;
    /* from the camera file */
    int deviceClass, accessStatus, sensorW, sensorH, pattern, maxBits;
    char vendor[INFO_LEN], model[INFO_LEN], sn[INFO_LEN], fileUserId[USER_ID_MAX], usb[128];
    char ip[INFO_LEN], mask[INFO_LEN], gateway[INFO_LEN], mac[INFO_LEN];
    char nicIp[INFO_LEN], nicMask[INFO_LEN], nicGateway[INFO_LEN], nicMac[INFO_LEN];
    char nicDesc[128];
    /* kept by the camera */
    char userId[USER_ID_MAX];
    int userIdWritten;
    uint8_t userData[USER_DATA_MAX];
    int userDataLen;
    uint8_t port[PORT_SIZE];
    /* settings */
    long long width, height, offX, offY;
    int pixelFormat, reverseX, reverseY, triggerMode, triggerSource;
    double exposure, gain;
    /* open and acquisition state */
    jlong handle;
    int accessMode, streaming, acquiring, bufferNum, pendingTriggers;
    long long frameID, delivered, lost, incomplete;
} Camera;

static int g_init;
static char g_error[1024] = "no error";
static Camera g_cams[MAX_CAMERAS];
static int g_loaded;
static int g_list[MAX_CAMERAS]; /* the last enumeration: indices into g_cams */
static int g_listCount;
static jlong g_nextHandle = 0x1000;

void gx_set_error(const char *fmt, ...)
{
    va_list ap;
    va_start(ap, fmt);
    vsnprintf(g_error, sizeof(g_error), fmt, ap);
    va_end(ap);
}

static int fail(int status, const char *fmt, ...)
{
    va_list ap;
    va_start(ap, fmt);
    vsnprintf(g_error, sizeof(g_error), fmt, ap);
    va_end(ap);
    return status;
}

static void copy_str(char *dst, size_t n, const char *src)
{
    snprintf(dst, n, "%s", src);
}

/* ---------------------------------------------------------------- pixel formats */

static int pixel_format_code(int pattern, int bits)
{
    static const int mono[3] = {0x0001, 0x0003, 0x0005};
    static const int rg[3] = {0x0009, 0x000D, 0x0011}, gb[3] = {0x000A, 0x000E, 0x0012};
    static const int gr[3] = {0x0008, 0x000C, 0x0010}, bg[3] = {0x000B, 0x000F, 0x0013};
    int k = bits == 8 ? 0 : bits == 10 ? 1 : 2;
    int id = pattern == CF_RG ? rg[k] : pattern == CF_GB ? gb[k] : pattern == CF_GR ? gr[k]
             : pattern == CF_BG ? bg[k] : mono[k];
    return 0x01000000 | (bits == 8 ? 0x00080000 : 0x00100000) | id;
}

static int format_bits(const Camera *c, int format)
{
    for (int bits = 8; bits <= c->maxBits; bits += 2)
        if (pixel_format_code(c->pattern, bits) == format) return bits;
    return 0;
}

static const char *pattern_name(int pattern)
{
    static const char *names[] = {"Mono", "BayerRG", "BayerGB", "BayerGR", "BayerBG"};
    return names[pattern];
}

/* ---------------------------------------------------------------- camera file */

static void reset_settings(Camera *c)
{
    c->width = c->sensorW;
    c->height = c->sensorH;
    c->offX = c->offY = 0;
    c->pixelFormat = pixel_format_code(c->pattern, 8);
    c->reverseX = c->reverseY = 0;
    c->triggerMode = 0;
    c->triggerSource = 0;
    c->exposure = 10000.0;
    c->gain = 0.0;
    c->bufferNum = 5;
}

static void devices_path(JNIEnv *env, char *out, size_t n)
{
    const char *def = "stubs/gxijni/devices.txt";
    copy_str(out, n, def);
    jclass sys = (*env)->FindClass(env, "java/lang/System");
    if (sys == NULL) { (*env)->ExceptionClear(env); return; }
    jmethodID get = (*env)->GetStaticMethodID(env, sys, "getProperty",
            "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    jstring key = (*env)->NewStringUTF(env, "gxijni.devices");
    jstring fallback = (*env)->NewStringUTF(env, def);
    jstring value = (jstring)(*env)->CallStaticObjectMethod(env, sys, get, key, fallback);
    if ((*env)->ExceptionCheck(env) || value == NULL) { (*env)->ExceptionClear(env); return; }
    const char *s = (*env)->GetStringUTFChars(env, value, NULL);
    copy_str(out, n, s);
    (*env)->ReleaseStringUTFChars(env, value, s);
}

/* next token of a line: key=value or key="value with spaces"; returns 0 at the end */
static int next_field(char **p, char **key, char **value)
{
    char *s = *p;
    while (*s && isspace((unsigned char)*s)) s++;
    if (*s == 0 || *s == '#') return 0;
    *key = s;
    while (*s && *s != '=' && !isspace((unsigned char)*s)) s++;
    if (*s != '=') { *value = NULL; *p = s; return 1; }
    *s++ = 0;
    if (*s == '"') {
        *value = ++s;
        while (*s && *s != '"') s++;
    } else {
        *value = s;
        while (*s && !isspace((unsigned char)*s)) s++;
    }
    if (*s) *s++ = 0;
    *p = s;
    return 1;
}

static int parse_line(char *line, Camera *c, int lineNo, const char *path)
{
    char *key, *value, *p = line;
    memset(c, 0, sizeof(*c));
    c->deviceClass = 0;
    c->accessStatus = 1;
    c->sensorW = 640;
    c->sensorH = 480;
    c->maxBits = 8;
    copy_str(c->vendor, sizeof(c->vendor), "Simulated");
    int fields = 0;
    while (next_field(&p, &key, &value)) {
        fields++;
        if (value == NULL)
            return fail(GX_STATUS_ERROR, "camera file %s line %d: %s is not key=value", path, lineNo, key);
        if (!strcmp(key, "class")) {
            c->deviceClass = !strcasecmp(value, "U3V") ? CLASS_U3V : !strcasecmp(value, "USB2") ? CLASS_USB2
                             : !strcasecmp(value, "GEV") ? CLASS_GEV : -1;
        } else if (!strcmp(key, "access")) {
            c->accessStatus = !strcasecmp(value, "UNKNOWN") ? 0 : !strcasecmp(value, "READWRITE") ? 1
                              : !strcasecmp(value, "READONLY") ? 2 : !strcasecmp(value, "NOACCESS") ? 3 : -1;
            if (c->accessStatus < 0)
                return fail(GX_STATUS_ERROR, "camera file %s line %d: bad access %s", path, lineNo, value);
        } else if (!strcmp(key, "color")) {
            c->pattern = !strcasecmp(value, "MONO") ? CF_NONE : !strcasecmp(value, "RG") ? CF_RG
                         : !strcasecmp(value, "GB") ? CF_GB : !strcasecmp(value, "GR") ? CF_GR
                         : !strcasecmp(value, "BG") ? CF_BG : -1;
            if (c->pattern < 0)
                return fail(GX_STATUS_ERROR, "camera file %s line %d: bad color %s", path, lineNo, value);
        } else if (!strcmp(key, "width")) c->sensorW = atoi(value);
        else if (!strcmp(key, "height")) c->sensorH = atoi(value);
        else if (!strcmp(key, "bits")) c->maxBits = atoi(value);
        else if (!strcmp(key, "vendor")) copy_str(c->vendor, sizeof(c->vendor), value);
        else if (!strcmp(key, "model")) copy_str(c->model, sizeof(c->model), value);
        else if (!strcmp(key, "sn")) copy_str(c->sn, sizeof(c->sn), value);
        else if (!strcmp(key, "userid")) copy_str(c->fileUserId, sizeof(c->fileUserId), value);
        else if (!strcmp(key, "usb")) copy_str(c->usb, sizeof(c->usb), value);
        else if (!strcmp(key, "ip")) copy_str(c->ip, sizeof(c->ip), value);
        else if (!strcmp(key, "mask")) copy_str(c->mask, sizeof(c->mask), value);
        else if (!strcmp(key, "gateway")) copy_str(c->gateway, sizeof(c->gateway), value);
        else if (!strcmp(key, "mac")) copy_str(c->mac, sizeof(c->mac), value);
        else if (!strcmp(key, "nic_ip")) copy_str(c->nicIp, sizeof(c->nicIp), value);
        else if (!strcmp(key, "nic_mask")) copy_str(c->nicMask, sizeof(c->nicMask), value);
        else if (!strcmp(key, "nic_gateway")) copy_str(c->nicGateway, sizeof(c->nicGateway), value);
        else if (!strcmp(key, "nic_mac")) copy_str(c->nicMac, sizeof(c->nicMac), value);
        else if (!strcmp(key, "nic_description")) copy_str(c->nicDesc, sizeof(c->nicDesc), value);
        else return fail(GX_STATUS_ERROR, "camera file %s line %d: unknown key %s", path, lineNo, key);
    }
    if (fields == 0) return 1; /* blank or comment */
    if (c->deviceClass <= 0)
        return fail(GX_STATUS_ERROR, "camera file %s line %d: class must be U3V, USB2 or GEV", path, lineNo);
    if (c->sn[0] == 0)
        return fail(GX_STATUS_ERROR, "camera file %s line %d: sn is missing", path, lineNo);
    if (c->sensorW < 2 || c->sensorH < 2 || c->sensorW % 2 || c->sensorH % 2)
        return fail(GX_STATUS_ERROR, "camera file %s line %d: width and height must be even and at least 2", path, lineNo);
    if (c->maxBits != 8 && c->maxBits != 10 && c->maxBits != 12)
        return fail(GX_STATUS_ERROR, "camera file %s line %d: bits must be 8, 10 or 12", path, lineNo);
    return 0;
}

/* Reads the camera file into g_cams, keeping the state of cameras that stay in it. */
static int load_cameras(JNIEnv *env, const char *fn)
{
    char path[1024], line[2048];
    devices_path(env, path, sizeof(path));
    FILE *f = fopen(path, "r");
    if (f == NULL) return fail(GX_STATUS_ERROR, "%s: cannot read the camera file %s", fn, path);
    static Camera parsed[MAX_CAMERAS]; /* too large for the stack */
    int n = 0, lineNo = 0, status = 0;
    while (fgets(line, sizeof(line), f)) {
        lineNo++;
        if (n == MAX_CAMERAS) { status = fail(GX_STATUS_ERROR, "%s: more than %d cameras in %s", fn, MAX_CAMERAS, path); break; }
        int r = parse_line(line, &parsed[n], lineNo, path);
        if (r < 0) { status = r; break; }
        if (r == 0) n++;
    }
    fclose(f);
    if (status) return status;

    for (int i = 0; i < MAX_CAMERAS; i++) g_cams[i].present = 0;
    for (int k = 0; k < n; k++) {
        Camera *c = NULL;
        for (int i = 0; i < MAX_CAMERAS && c == NULL; i++)
            if (g_cams[i].used && !strcmp(g_cams[i].sn, parsed[k].sn)) c = &g_cams[i];
        if (c != NULL && c->handle != 0) { c->present = 1; continue; } /* open: keeps its state */
        Camera kept = {0}; /* what the camera keeps: nothing for a new one */
        if (c == NULL) {
            for (int i = 0; i < MAX_CAMERAS && c == NULL; i++)
                if (!g_cams[i].used) c = &g_cams[i];
            if (c == NULL) return fail(GX_STATUS_ERROR, "%s: too many cameras", fn);
        } else {
            kept = *c;
        }
        *c = parsed[k];
        copy_str(c->userId, sizeof(c->userId), kept.userIdWritten ? kept.userId : parsed[k].fileUserId);
        c->userIdWritten = kept.userIdWritten;
        memcpy(c->userData, kept.userData, sizeof(kept.userData));
        c->userDataLen = kept.userDataLen ? kept.userDataLen : USER_DATA_MAX;
        memcpy(c->port, kept.port, sizeof(kept.port));
        c->used = c->present = 1;
        reset_settings(c);
    }
    g_loaded = 1;
    return 0;
}

static int is_usb(const Camera *c)
{
    return c->deviceClass == CLASS_U3V || c->deviceClass == CLASS_USB2;
}

/* a GigE camera is on its network card's subnet */
static int on_nic_subnet(const Camera *c)
{
    struct in_addr ip, nicIp, nicMask;
    if (inet_pton(AF_INET, c->ip, &ip) != 1 || inet_pton(AF_INET, c->nicIp, &nicIp) != 1
        || inet_pton(AF_INET, c->nicMask, &nicMask) != 1)
        return 0;
    return (ip.s_addr & nicMask.s_addr) == (nicIp.s_addr & nicMask.s_addr);
}

/* ---------------------------------------------------------------- Java helpers */

static void set_bytes(JNIEnv *env, jobject obj, const char *field, const char *value)
{
    jclass cls = (*env)->GetObjectClass(env, obj);
    jfieldID fid = (*env)->GetFieldID(env, cls, field, "[B");
    if (fid == NULL) { (*env)->ExceptionClear(env); return; }
    jbyteArray arr = (jbyteArray)(*env)->GetObjectField(env, obj, fid);
    if (arr == NULL) return;
    jsize len = (*env)->GetArrayLength(env, arr);
    if (len <= 0) return;
    jbyte *buf = calloc(len, 1);
    size_t n = strlen(value);
    if (n > (size_t)len - 1) n = len - 1;
    memcpy(buf, value, n);
    (*env)->SetByteArrayRegion(env, arr, 0, len, buf);
    free(buf);
}

void set_int_field(JNIEnv *env, jobject obj, const char *field, jint value)
{
    jclass cls = (*env)->GetObjectClass(env, obj);
    jfieldID fid = (*env)->GetFieldID(env, cls, field, "I");
    if (fid == NULL) { (*env)->ExceptionClear(env); return; }
    (*env)->SetIntField(env, obj, fid, value);
}

static jint get_int_field(JNIEnv *env, jobject obj, const char *field)
{
    jclass cls = (*env)->GetObjectClass(env, obj);
    jfieldID fid = (*env)->GetFieldID(env, cls, field, "I");
    if (fid == NULL) { (*env)->ExceptionClear(env); return 0; }
    return (*env)->GetIntField(env, obj, fid);
}

void set_long_field(JNIEnv *env, jobject obj, const char *field, jlong value)
{
    jclass cls = (*env)->GetObjectClass(env, obj);
    jfieldID fid = (*env)->GetFieldID(env, cls, field, "J");
    if (fid == NULL) { (*env)->ExceptionClear(env); return; }
    (*env)->SetLongField(env, obj, fid, value);
}

static void set_double_field(JNIEnv *env, jobject obj, const char *field, jdouble value)
{
    jclass cls = (*env)->GetObjectClass(env, obj);
    jfieldID fid = (*env)->GetFieldID(env, cls, field, "D");
    if (fid == NULL) { (*env)->ExceptionClear(env); return; }
    (*env)->SetDoubleField(env, obj, fid, value);
}

/* copies len bytes of a Java byte array (at most n-1) into a C string */
void java_bytes(JNIEnv *env, jbyteArray arr, jint len, char *out, size_t n)
{
    out[0] = 0;
    if (arr == NULL) return;
    jsize alen = (*env)->GetArrayLength(env, arr);
    if (len < 0 || len > alen) len = alen;
    if ((size_t)len > n - 1) len = (jint)(n - 1);
    (*env)->GetByteArrayRegion(env, arr, 0, len, (jbyte *)out);
    out[len] = 0;
}

static void field_bytes(JNIEnv *env, jobject obj, const char *field, jint len, char *out, size_t n)
{
    jclass cls = (*env)->GetObjectClass(env, obj);
    jfieldID fid = (*env)->GetFieldID(env, cls, field, "[B");
    if (fid == NULL) { (*env)->ExceptionClear(env); out[0] = 0; return; }
    java_bytes(env, (jbyteArray)(*env)->GetObjectField(env, obj, fid), len, out, n);
}

/* ---------------------------------------------------------------- library */

/* copies version, with its NUL, into the first len bytes of buf */
static void put_version(JNIEnv *env, jbyteArray buf, jint len, const char *version)
{
    size_t n = strlen(version) + 1;
    if (buf != NULL) (*env)->SetByteArrayRegion(env, buf, 0, (jsize)(n < (size_t)len ? n : (size_t)len), (const jbyte *)version);
}

JNIEXPORT void JNICALL Java_galaxy_GxIJNI_GXGetLibVersion(JNIEnv *env, jclass cls, jbyteArray buf, jint len)
{
    put_version(env, buf, len, "1.0.0-stand-in");
}

JNIEXPORT void JNICALL Java_galaxy_GxIJNI_GXGetJNIVersion(JNIEnv *env, jclass cls, jbyteArray buf, jint len)
{
    put_version(env, buf, len, "1.0.0-stand-in-jni");
}

JNIEXPORT jint JNICALL Java_galaxy_GxIJNI_GXInitLib(JNIEnv *env, jclass cls)
{
    g_init = 1;
    return GX_STATUS_SUCCESS;
}

JNIEXPORT jint JNICALL Java_galaxy_GxIJNI_GXCloseLib(JNIEnv *env, jclass cls)
{
    if (!g_init) return fail(GX_STATUS_NOT_INIT_API, "GXCloseLib: the library is not initialised");
    for (int i = 0; i < MAX_CAMERAS; i++) g_cams[i].handle = 0, g_cams[i].streaming = 0;
    g_init = 0;
    return GX_STATUS_SUCCESS;
}

JNIEXPORT jint JNICALL Java_galaxy_GxIJNI_GXGetLastError(JNIEnv *env, jclass cls, jbyteArray buf, jint len)
{
    if (buf == NULL) return GX_STATUS_INVALID_PARAMETER;
    jsize alen = (*env)->GetArrayLength(env, buf);
    if (len > alen) len = alen;
    size_t n = strlen(g_error) + 1;
    if (n > (size_t)len) n = len;
    if (n > 0) {
        (*env)->SetByteArrayRegion(env, buf, 0, (jsize)n, (jbyte *)g_error);
        if (n == (size_t)len) { jbyte zero = 0; (*env)->SetByteArrayRegion(env, buf, len - 1, 1, &zero); }
    }
    return GX_STATUS_SUCCESS;
}

static int check_init(const char *fn)
{
    if (!g_init) return fail(GX_STATUS_NOT_INIT_API, "%s: the library is not initialised (GXInitLib)", fn);
    return 0;
}

/* ---------------------------------------------------------------- enumeration */

/* usbPaths: the no-root paths, or NULL for a rooted enumeration */
static int enumerate(JNIEnv *env, const char *fn, int all, jintArray count, jobjectArray usbParams, jint usbCount)
{
    int status = check_init(fn);
    if (status) return status;
    if (count == NULL) return fail(GX_STATUS_INVALID_PARAMETER, "%s: the device count array is null", fn);
    status = load_cameras(env, fn);
    if (status) return status;
    g_listCount = 0;
    for (int i = 0; i < MAX_CAMERAS; i++) {
        Camera *c = &g_cams[i];
        if (!c->used || !c->present) continue;
        int listed;
        if (usbParams != NULL) {
            listed = c->deviceClass == CLASS_GEV && all;
            jsize n = (*env)->GetArrayLength(env, usbParams);
            if (usbCount < n) n = usbCount;
            for (jsize k = 0; k < n && !listed && is_usb(c); k++) {
                jobject p = (*env)->GetObjectArrayElement(env, usbParams, k);
                if (p == NULL) continue;
                char path[128];
                field_bytes(env, p, "path", get_int_field(env, p, "pathLen"), path, sizeof(path));
                listed = c->usb[0] && !strcmp(path, c->usb);
            }
        } else {
            listed = all || is_usb(c) || on_nic_subnet(c);
        }
        if (listed) g_list[g_listCount++] = i;
    }
    jint n = g_listCount;
    (*env)->SetIntArrayRegion(env, count, 0, 1, &n);
    return GX_STATUS_SUCCESS;
}

JNIEXPORT jint JNICALL Java_galaxy_GxIJNI_GXUpdateDeviceList(JNIEnv *env, jclass cls, jintArray count, jint timeout)
{
    return enumerate(env, "GXUpdateDeviceList", 0, count, NULL, 0);
}

JNIEXPORT jint JNICALL Java_galaxy_GxIJNI_GXUpdateAllDeviceList(JNIEnv *env, jclass cls, jintArray count, jint timeout)
{
    return enumerate(env, "GXUpdateAllDeviceList", 1, count, NULL, 0);
}

JNIEXPORT jint JNICALL Java_galaxy_GxIJNI_GXUpdateDeviceListNoRoot(JNIEnv *env, jclass cls, jintArray count, jint timeout,
                                                                  jobjectArray params, jint n)
{
    if (params == NULL) return fail(GX_STATUS_INVALID_PARAMETER, "GXUpdateDeviceListNoRoot: UsbDeviceParams is null");
    return enumerate(env, "GXUpdateDeviceListNoRoot", 0, count, params, n);
}

JNIEXPORT jint JNICALL Java_galaxy_GxIJNI_GXUpdateAllDeviceListNoRoot(JNIEnv *env, jclass cls, jintArray count, jint timeout,
                                                                     jobjectArray params, jint n)
{
    if (params == NULL) return fail(GX_STATUS_INVALID_PARAMETER, "GXUpdateAllDeviceListNoRoot: UsbDeviceParams is null");
    return enumerate(env, "GXUpdateAllDeviceListNoRoot", 1, count, params, n);
}

JNIEXPORT jint JNICALL Java_galaxy_GxIJNI_GXGetAllDeviceBaseInfo(JNIEnv *env, jclass cls, jint count, jobjectArray infos)
{
    int status = check_init("GXGetAllDeviceBaseInfo");
    if (status) return status;
    if (infos == NULL) return fail(GX_STATUS_INVALID_PARAMETER, "GXGetAllDeviceBaseInfo: the info array is null");
    jsize n = (*env)->GetArrayLength(env, infos);
    if (count < n) n = count;
    if (g_listCount < n) n = g_listCount;
    for (jsize k = 0; k < n; k++) {
        jobject info = (*env)->GetObjectArrayElement(env, infos, k);
        if (info == NULL) return fail(GX_STATUS_INVALID_PARAMETER, "GXGetAllDeviceBaseInfo: entry %d is null", k);
        const Camera *c = &g_cams[g_list[k]];
        char display[160];
        snprintf(display, sizeof(display), "%s(%s)", c->model, c->sn);
        set_bytes(env, info, "vendorName", c->vendor);
        set_bytes(env, info, "modelName", c->model);
        set_bytes(env, info, "sn", c->sn);
        set_bytes(env, info, "displayName", display);
        set_bytes(env, info, "deviceID", c->deviceClass == CLASS_GEV ? c->mac : c->sn);
        set_bytes(env, info, "userID", c->userId);
        set_int_field(env, info, "accessStatus", c->accessStatus);
        set_int_field(env, info, "deviceClass", c->deviceClass);
    }
    return GX_STATUS_SUCCESS;
}

JNIEXPORT jint JNICALL Java_galaxy_GxIJNI_GXGetDeviceIPInfo(JNIEnv *env, jclass cls, jint index, jobject info)
{
    int status = check_init("GXGetDeviceIPInfo");
    if (status) return status;
    if (info == NULL) return fail(GX_STATUS_INVALID_PARAMETER, "GXGetDeviceIPInfo: the info is null");
    if (index < 1 || index > g_listCount)
        return fail(GX_STATUS_INVALID_PARAMETER, "GXGetDeviceIPInfo: index %d is out of range [1, %d]", index, g_listCount);
    const Camera *c = &g_cams[g_list[index - 1]];
    if (c->deviceClass != CLASS_GEV)
        return fail(GX_STATUS_INVALID_PARAMETER, "GXGetDeviceIPInfo: device %d is not a GigE camera", index);
    set_bytes(env, info, "deviceID", c->mac);
    set_bytes(env, info, "mac", c->mac);
    set_bytes(env, info, "ip", c->ip);
    set_bytes(env, info, "subnetMask", c->mask);
    set_bytes(env, info, "gateway", c->gateway);
    set_bytes(env, info, "nicMac", c->nicMac);
    set_bytes(env, info, "nicIP", c->nicIp);
    set_bytes(env, info, "nicSubnetMask", c->nicMask);
    set_bytes(env, info, "nicGateway", c->nicGateway);
    set_bytes(env, info, "nicDescription", c->nicDesc);
    return GX_STATUS_SUCCESS;
}

/* ---------------------------------------------------------------- open and close */

static Camera *find_camera(int mode, const char *content)
{
    if (mode == 3) { /* INDEX, 1-based in the last enumeration */
        char *end;
        long i = strtol(content, &end, 10);
        if (*content == 0 || *end != 0 || i < 1 || i > g_listCount) return NULL;
        return &g_cams[g_list[i - 1]];
    }
    for (int i = 0; i < MAX_CAMERAS; i++) {
        Camera *c = &g_cams[i];
        if (!c->used || !c->present) continue;
        if ((mode == 0 && !strcmp(c->sn, content))
            || (mode == 1 && c->deviceClass == CLASS_GEV && !strcmp(c->ip, content))
            || (mode == 2 && c->deviceClass == CLASS_GEV && !strcasecmp(c->mac, content))
            || (mode == 4 && !strcmp(c->userId, content)))
            return c;
    }
    return NULL;
}

/* opens the found camera c in the access mode and hands its new handle out */
static int take_camera(JNIEnv *env, const char *fn, Camera *c, int access, jlongArray handle)
{
    if (c->handle != 0) return fail(GX_STATUS_REPEAT_OPENED, "%s: device %s is already open", fn, c->sn);
    c->handle = g_nextHandle++;
    c->accessMode = access;
    c->streaming = c->acquiring = 0;
    c->pendingTriggers = 0;
    jlong h = c->handle;
    (*env)->SetLongArrayRegion(env, handle, 0, 1, &h);
    return GX_STATUS_SUCCESS;
}

/* usbPath: the camera must have this USB path, or NULL */
static int open_device(JNIEnv *env, const char *fn, jobject param, jint len, const char *usbPath, jlongArray handle)
{
    int status = check_init(fn);
    if (status) return status;
    if (param == NULL || handle == NULL) return fail(GX_STATUS_INVALID_PARAMETER, "%s: a parameter is null", fn);
    int mode = get_int_field(env, param, "openMode");
    int access = get_int_field(env, param, "accessMode");
    char content[256];
    field_bytes(env, param, "content", len, content, sizeof(content));
    if (mode < 0 || mode > 4) return fail(GX_STATUS_INVALID_PARAMETER, "%s: unknown open mode %d", fn, mode);
    if (access < 2 || access > 4) return fail(GX_STATUS_INVALID_PARAMETER, "%s: unknown access mode %d", fn, access);
    if (!g_loaded && (status = load_cameras(env, fn)) != 0) return status;
    Camera *c = find_camera(mode, content);
    if (c == NULL || (usbPath != NULL && strcmp(c->usb, usbPath) != 0))
        return fail(GX_STATUS_NOT_FOUND_DEVICE, "%s: no device matches \"%s\" (open mode %d)%s", fn, content, mode,
                    usbPath != NULL ? " on that USB device" : "");
    return take_camera(env, fn, c, access, handle);
}

JNIEXPORT jint JNICALL Java_galaxy_GxIJNI_GXOpenDevice(JNIEnv *env, jclass cls, jobject param, jint len, jlongArray handle)
{
    return open_device(env, "GXOpenDevice", param, len, NULL, handle);
}

JNIEXPORT jint JNICALL Java_galaxy_GxIJNI_GXOpenDeviceByUsbDeviceParam(JNIEnv *env, jclass cls, jobject param, jobject usb,
                                                                      jint len, jlongArray handle)
{
    if (usb == NULL) return fail(GX_STATUS_INVALID_PARAMETER, "GXOpenDeviceByUsbDeviceParam: UsbDeviceParam is null");
    char path[128];
    field_bytes(env, usb, "path", get_int_field(env, usb, "pathLen"), path, sizeof(path));
    return open_device(env, "GXOpenDeviceByUsbDeviceParam", param, len, path, handle);
}

JNIEXPORT jint JNICALL Java_galaxy_GxIJNI_GXOpenDeviceByIndex(JNIEnv *env, jclass cls, jint index, jlongArray handle)
{
    int status = check_init("GXOpenDeviceByIndex");
    if (status) return status;
    if (handle == NULL) return fail(GX_STATUS_INVALID_PARAMETER, "GXOpenDeviceByIndex: the handle array is null");
    char content[16];
    snprintf(content, sizeof(content), "%d", index);
    Camera *c = find_camera(3, content);
    if (c == NULL) return fail(GX_STATUS_NOT_FOUND_DEVICE, "GXOpenDeviceByIndex: no device with index %d", index);
    return take_camera(env, "GXOpenDeviceByIndex", c, 4, handle);
}

static int lookup(jlong handle, const char *fn, Camera **out)
{
    int status = check_init(fn);
    if (status) return status;
    for (int i = 0; i < MAX_CAMERAS; i++)
        if (g_cams[i].used && handle != 0 && g_cams[i].handle == handle) { *out = &g_cams[i]; return 0; }
    return fail(GX_STATUS_INVALID_HANDLE, "%s: invalid or closed device handle 0x%llx", fn, (long long)handle);
}

#define GET_CAMERA(fn) \
    Camera *c; \
    { int lookupStatus = lookup(handle, fn, &c); if (lookupStatus) return lookupStatus; }

JNIEXPORT jint JNICALL Java_galaxy_GxIJNI_GXCloseDevice(JNIEnv *env, jclass cls, jlong handle)
{
    GET_CAMERA("GXCloseDevice");
    c->handle = 0;
    c->streaming = c->acquiring = 0;
    return GX_STATUS_SUCCESS;
}

/* ---------------------------------------------------------------- features */

static const FeatureDef *feature(int id)
{
    for (int i = 0; i < FEATURE_COUNT; i++)
        if (FEATURES[i].id == id) return &FEATURES[i];
    return NULL;
}

static const FeatureDef *feature_by_name(const char *name)
{
    for (int i = 0; i < FEATURE_COUNT; i++)
        if (!strcmp(FEATURES[i].name, name)) return &FEATURES[i];
    return NULL;
}

static int writable(const Camera *c, const FeatureDef *f)
{
    return !f->readOnly && c->accessMode != ACCESS_READONLY && !(f->roiLocked && c->streaming);
}

/* checks that feature id is implemented, of type type and, for a write, writable */
static int check_feature(const Camera *c, int id, int type, int write, const char *fn, const FeatureDef **out)
{
    const FeatureDef *f = feature(id);
    if (f == NULL) return fail(GX_STATUS_NOT_IMPLEMENTED, "%s: feature 0x%x is not implemented", fn, id);
    if (((unsigned)id >> 28) != (unsigned)type)
        return fail(GX_STATUS_ERROR_TYPE, "%s: %s is not of this type", fn, f->name);
    if (write && !writable(c, f)) {
        const char *why = f->readOnly ? "read-only"
                          : c->accessMode == ACCESS_READONLY ? "not writable: the device is open read-only"
                                                             : "not writable while acquiring";
        return fail(GX_STATUS_INVALID_ACCESS, "%s: %s is %s", fn, f->name, why);
    }
    if (out) *out = f;
    return 0;
}

static int bits_of(const Camera *c)
{
    return format_bits(c, c->pixelFormat);
}

static long long payload(const Camera *c)
{
    return c->width * c->height * (bits_of(c) > 8 ? 2 : 1);
}

static void int_range(const Camera *c, int id, long long *min, long long *max, long long *inc, long long *value)
{
    *inc = 1;
    switch (id) {
    case F_WIDTH: *min = 2; *max = c->sensorW - c->offX; *inc = 2; *value = c->width; return;
    case F_HEIGHT: *min = 2; *max = c->sensorH - c->offY; *inc = 2; *value = c->height; return;
    case F_OFFSET_X: *min = 0; *max = c->sensorW - c->width; *inc = 2; *value = c->offX; return;
    case F_OFFSET_Y: *min = 0; *max = c->sensorH - c->height; *inc = 2; *value = c->offY; return;
    case F_SENSOR_WIDTH: case F_WIDTH_MAX: *value = c->sensorW; break;
    case F_SENSOR_HEIGHT: case F_HEIGHT_MAX: *value = c->sensorH; break;
    case F_PAYLOAD_SIZE: *value = payload(c); break;
    case F_ANNOUNCED_BUFFER_COUNT: *value = c->bufferNum; break;
    case F_DELIVERED_FRAME_COUNT: *value = c->delivered; break;
    case F_LOST_FRAME_COUNT: *value = c->lost; break;
    default: *value = c->incomplete; break;
    }
    *min = *max = *value;
    if (id >= F_ANNOUNCED_BUFFER_COUNT && id <= F_INCOMPLETE_FRAME_COUNT) { *min = 0; *max = INT64_MAX; }
}

static int get_int(Camera *c, int id, long long *value, const char *fn)
{
    long long min, max, inc;
    int status = check_feature(c, id, T_INT, 0, fn, NULL);
    if (status) return status;
    int_range(c, id, &min, &max, &inc, value);
    return 0;
}

static int set_int(Camera *c, int id, long long value, const char *fn)
{
    const FeatureDef *f;
    long long min, max, inc, cur;
    int status = check_feature(c, id, T_INT, 1, fn, &f);
    if (status) return status;
    int_range(c, id, &min, &max, &inc, &cur);
    if (value < min || value > max || (value - min) % inc != 0)
        return fail(GX_STATUS_OUT_OF_RANGE, "%s: %s value %lld is out of range [%lld, %lld] with step %lld",
                    fn, f->name, value, min, max, inc);
    if (id == F_WIDTH) c->width = value;
    else if (id == F_HEIGHT) c->height = value;
    else if (id == F_OFFSET_X) c->offX = value;
    else c->offY = value;
    return 0;
}

typedef struct { long long value; char name[32]; } EnumEntry;

static int enum_entries(const Camera *c, int id, EnumEntry *e)
{
    int n = 0;
    switch (id) {
    case F_PIXEL_FORMAT:
        for (int bits = 8; bits <= c->maxBits; bits += 2, n++) {
            e[n].value = pixel_format_code(c->pattern, bits);
            snprintf(e[n].name, sizeof(e[n].name), "%s%d", pattern_name(c->pattern), bits);
        }
        return n;
    case F_PIXEL_SIZE:
        for (int bits = 8; bits <= c->maxBits; bits += 2, n++) {
            e[n].value = bits;
            snprintf(e[n].name, sizeof(e[n].name), "Bpp%d", bits);
        }
        return n;
    case F_PIXEL_COLOR_FILTER:
        e[0].value = c->pattern;
        copy_str(e[0].name, sizeof(e[0].name), c->pattern == CF_NONE ? "None" : pattern_name(c->pattern));
        return 1;
    case F_TRIGGER_MODE:
        e[0].value = 0; copy_str(e[0].name, sizeof(e[0].name), "Off");
        e[1].value = 1; copy_str(e[1].name, sizeof(e[1].name), "On");
        return 2;
    default: /* F_TRIGGER_SOURCE */
        e[0].value = 0; copy_str(e[0].name, sizeof(e[0].name), "Software");
        for (n = 1; n <= 4; n++) {
            e[n].value = n;
            snprintf(e[n].name, sizeof(e[n].name), "Line%d", n - 1);
        }
        return n;
    }
}

static long long enum_value(const Camera *c, int id)
{
    switch (id) {
    case F_PIXEL_FORMAT: return c->pixelFormat;
    case F_PIXEL_SIZE: return bits_of(c);
    case F_PIXEL_COLOR_FILTER: return c->pattern;
    case F_TRIGGER_MODE: return c->triggerMode;
    default: return c->triggerSource;
    }
}

static int set_enum(Camera *c, int id, long long value, const char *fn)
{
    const FeatureDef *f;
    EnumEntry e[8];
    int status = check_feature(c, id, T_ENUM, 1, fn, &f);
    if (status) return status;
    int n = enum_entries(c, id, e), found = 0;
    for (int i = 0; i < n; i++) found |= e[i].value == value;
    if (!found) return fail(GX_STATUS_OUT_OF_RANGE, "%s: %lld is not an entry of %s", fn, value, f->name);
    if (id == F_PIXEL_FORMAT) c->pixelFormat = (int)value;
    else if (id == F_TRIGGER_MODE) c->triggerMode = (int)value;
    else c->triggerSource = (int)value;
    return 0;
}

static int set_bool(Camera *c, int id, int value, const char *fn)
{
    int status = check_feature(c, id, T_BOOL, 1, fn, NULL);
    if (status) return status;
    if (id == F_REVERSE_X) c->reverseX = value != 0;
    else c->reverseY = value != 0;
    return 0;
}

static void float_range(int id, double *min, double *max, const char **unit)
{
    if (id == F_EXPOSURE_TIME) { *min = 20.0; *max = 1000000.0; *unit = "us"; }
    else { *min = 0.0; *max = 24.0; *unit = "dB"; }
}

static int set_float(Camera *c, int id, double value, const char *fn)
{
    const FeatureDef *f;
    double min, max;
    const char *unit;
    int status = check_feature(c, id, T_FLOAT, 1, fn, &f);
    if (status) return status;
    float_range(id, &min, &max, &unit);
    if (!(value >= min && value <= max))
        return fail(GX_STATUS_OUT_OF_RANGE, "%s: %s value %g %s is out of range [%g, %g]", fn, f->name, value, unit, min, max);
    if (id == F_EXPOSURE_TIME) c->exposure = value;
    else c->gain = value;
    return 0;
}

static const char *string_value(const Camera *c, int id)
{
    return id == F_VENDOR_NAME ? c->vendor : id == F_MODEL_NAME ? c->model : id == F_SERIAL_NUMBER ? c->sn : c->userId;
}

static int set_string(Camera *c, int id, const char *value, const char *fn)
{
    int status = check_feature(c, id, T_STRING, 1, fn, NULL);
    if (status) return status;
    if (strlen(value) > USER_ID_MAX - 1)
        return fail(GX_STATUS_OUT_OF_RANGE, "%s: DeviceUserID is longer than %d bytes", fn, USER_ID_MAX - 1);
    copy_str(c->userId, sizeof(c->userId), value);
    c->userIdWritten = 1;
    return 0;
}

JNIEXPORT jint JNICALL Java_galaxy_GxIJNI_GXGetFeatureName(JNIEnv *env, jclass cls, jlong handle, jint id, jbyteArray name, jint len)
{
    GET_CAMERA("GXGetFeatureName");
    const FeatureDef *f = feature(id);
    if (f == NULL) return fail(GX_STATUS_NOT_IMPLEMENTED, "GXGetFeatureName: feature 0x%x is not implemented", id);
    if (name == NULL) return fail(GX_STATUS_INVALID_PARAMETER, "GXGetFeatureName: the buffer is null");
    jsize n = (jsize)strlen(f->name) + 1;
    if (len > (*env)->GetArrayLength(env, name)) len = (*env)->GetArrayLength(env, name);
    if (len < n) return fail(GX_STATUS_NEED_MORE_BUFFER, "GXGetFeatureName: %s needs %d bytes", f->name, n);
    (*env)->SetByteArrayRegion(env, name, 0, n, (const jbyte *)f->name);
    return GX_STATUS_SUCCESS;
}

/* hands a long result out through a one-element array */
static int put_long(JNIEnv *env, jlongArray out, jlong value, const char *fn)
{
    if (out == NULL) return fail(GX_STATUS_INVALID_PARAMETER, "%s: the result array is null", fn);
    (*env)->SetLongArrayRegion(env, out, 0, 1, &value);
    return GX_STATUS_SUCCESS;
}

static void set_bool_out(JNIEnv *env, jbooleanArray out, int value)
{
    jboolean b = value ? JNI_TRUE : JNI_FALSE;
    (*env)->SetBooleanArrayRegion(env, out, 0, 1, &b);
}

JNIEXPORT jint JNICALL Java_galaxy_GxIJNI_GXIsImplemented(JNIEnv *env, jclass cls, jlong handle, jint id, jbooleanArray out)
{
    GET_CAMERA("GXIsImplemented");
    if (out == NULL) return fail(GX_STATUS_INVALID_PARAMETER, "GXIsImplemented: the result array is null");
    set_bool_out(env, out, feature(id) != NULL);
    return GX_STATUS_SUCCESS;
}

JNIEXPORT jint JNICALL Java_galaxy_GxIJNI_GXIsReadable(JNIEnv *env, jclass cls, jlong handle, jint id, jbooleanArray out)
{
    GET_CAMERA("GXIsReadable");
    const FeatureDef *f = feature(id);
    if (f == NULL) return fail(GX_STATUS_NOT_IMPLEMENTED, "GXIsReadable: feature 0x%x is not implemented", id);
    if (out == NULL) return fail(GX_STATUS_INVALID_PARAMETER, "GXIsReadable: the result array is null");
    set_bool_out(env, out, ((unsigned)id >> 28) != T_COMMAND);
    return GX_STATUS_SUCCESS;
}

JNIEXPORT jint JNICALL Java_galaxy_GxIJNI_GXIsWritable(JNIEnv *env, jclass cls, jlong handle, jint id, jbooleanArray out)
{
    GET_CAMERA("GXIsWritable");
    const FeatureDef *f = feature(id);
    if (f == NULL) return fail(GX_STATUS_NOT_IMPLEMENTED, "GXIsWritable: feature 0x%x is not implemented", id);
    if (out == NULL) return fail(GX_STATUS_INVALID_PARAMETER, "GXIsWritable: the result array is null");
    set_bool_out(env, out, writable(c, f));
    return GX_STATUS_SUCCESS;
}

JNIEXPORT jint JNICALL Java_galaxy_GxIJNI_GXSetInt(JNIEnv *env, jclass cls, jlong handle, jint id, jlong value)
{
    GET_CAMERA("GXSetInt");
    return set_int(c, id, value, "GXSetInt");
}

JNIEXPORT jint JNICALL Java_galaxy_GxIJNI_GXGetInt(JNIEnv *env, jclass cls, jlong handle, jint id, jlongArray out)
{
    GET_CAMERA("GXGetInt");
    long long value;
    int status = get_int(c, id, &value, "GXGetInt");
    if (status) return status;
    return put_long(env, out, value, "GXGetInt");
}

JNIEXPORT jint JNICALL Java_galaxy_GxIJNI_GXGetIntRange(JNIEnv *env, jclass cls, jlong handle, jint id, jobject range)
{
    GET_CAMERA("GXGetIntRange");
    long long min, max, inc, value;
    int status = check_feature(c, id, T_INT, 0, "GXGetIntRange", NULL);
    if (status) return status;
    if (range == NULL) return fail(GX_STATUS_INVALID_PARAMETER, "GXGetIntRange: the range is null");
    int_range(c, id, &min, &max, &inc, &value);
    set_long_field(env, range, "min", min);
    set_long_field(env, range, "max", max);
    set_long_field(env, range, "inc", inc);
    return GX_STATUS_SUCCESS;
}

JNIEXPORT jint JNICALL Java_galaxy_GxIJNI_GXSetFloat(JNIEnv *env, jclass cls, jlong handle, jint id, jdouble value)
{
    GET_CAMERA("GXSetFloat");
    return set_float(c, id, value, "GXSetFloat");
}

JNIEXPORT jint JNICALL Java_galaxy_GxIJNI_GXGetFloat(JNIEnv *env, jclass cls, jlong handle, jint id, jdoubleArray out)
{
    GET_CAMERA("GXGetFloat");
    int status = check_feature(c, id, T_FLOAT, 0, "GXGetFloat", NULL);
    if (status) return status;
    if (out == NULL) return fail(GX_STATUS_INVALID_PARAMETER, "GXGetFloat: the result array is null");
    jdouble v = id == F_EXPOSURE_TIME ? c->exposure : c->gain;
    (*env)->SetDoubleArrayRegion(env, out, 0, 1, &v);
    return GX_STATUS_SUCCESS;
}

JNIEXPORT jint JNICALL Java_galaxy_GxIJNI_GXGetFloatRange(JNIEnv *env, jclass cls, jlong handle, jint id, jobject range)
{
    GET_CAMERA("GXGetFloatRange");
    double min, max;
    const char *unit;
    int status = check_feature(c, id, T_FLOAT, 0, "GXGetFloatRange", NULL);
    if (status) return status;
    if (range == NULL) return fail(GX_STATUS_INVALID_PARAMETER, "GXGetFloatRange: the range is null");
    float_range(id, &min, &max, &unit);
    set_double_field(env, range, "min", min);
    set_double_field(env, range, "max", max);
    set_double_field(env, range, "inc", 0.0);
    set_bytes(env, range, "unit", unit);
    jclass rc = (*env)->GetObjectClass(env, range);
    jfieldID fid = (*env)->GetFieldID(env, rc, "incIsValid", "Z");
    if (fid != NULL) (*env)->SetBooleanField(env, range, fid, JNI_FALSE);
    else (*env)->ExceptionClear(env);
    return GX_STATUS_SUCCESS;
}

JNIEXPORT jint JNICALL Java_galaxy_GxIJNI_GXSetEnum(JNIEnv *env, jclass cls, jlong handle, jint id, jlong value)
{
    GET_CAMERA("GXSetEnum");
    return set_enum(c, id, value, "GXSetEnum");
}

JNIEXPORT jint JNICALL Java_galaxy_GxIJNI_GXGetEnum(JNIEnv *env, jclass cls, jlong handle, jint id, jlongArray out)
{
    GET_CAMERA("GXGetEnum");
    int status = check_feature(c, id, T_ENUM, 0, "GXGetEnum", NULL);
    if (status) return status;
    return put_long(env, out, enum_value(c, id), "GXGetEnum");
}

JNIEXPORT jint JNICALL Java_galaxy_GxIJNI_GXGetEnumEntryNum(JNIEnv *env, jclass cls, jlong handle, jint id, jintArray out)
{
    GET_CAMERA("GXGetEnumEntryNum");
    EnumEntry e[8];
    int status = check_feature(c, id, T_ENUM, 0, "GXGetEnumEntryNum", NULL);
    if (status) return status;
    if (out == NULL) return fail(GX_STATUS_INVALID_PARAMETER, "GXGetEnumEntryNum: the result array is null");
    jint n = enum_entries(c, id, e);
    (*env)->SetIntArrayRegion(env, out, 0, 1, &n);
    return GX_STATUS_SUCCESS;
}

JNIEXPORT jint JNICALL Java_galaxy_GxIJNI_GXGetEnumDescription(JNIEnv *env, jclass cls, jlong handle, jint id,
                                                              jobjectArray out, jint size)
{
    GET_CAMERA("GXGetEnumDescription");
    EnumEntry e[8];
    int status = check_feature(c, id, T_ENUM, 0, "GXGetEnumDescription", NULL);
    if (status) return status;
    int n = enum_entries(c, id, e);
    if (out == NULL || size < n || (*env)->GetArrayLength(env, out) < n)
        return fail(GX_STATUS_NEED_MORE_BUFFER, "GXGetEnumDescription: %d entries need room", n);
    for (int i = 0; i < n; i++) {
        jobject d = (*env)->GetObjectArrayElement(env, out, i);
        if (d == NULL) return fail(GX_STATUS_INVALID_PARAMETER, "GXGetEnumDescription: entry %d is null", i);
        set_long_field(env, d, "value", e[i].value);
        set_bytes(env, d, "symbolic", e[i].name);
    }
    return GX_STATUS_SUCCESS;
}

JNIEXPORT jint JNICALL Java_galaxy_GxIJNI_GXGetBool(JNIEnv *env, jclass cls, jlong handle, jint id, jbooleanArray out)
{
    GET_CAMERA("GXGetBool");
    int status = check_feature(c, id, T_BOOL, 0, "GXGetBool", NULL);
    if (status) return status;
    if (out == NULL) return fail(GX_STATUS_INVALID_PARAMETER, "GXGetBool: the result array is null");
    set_bool_out(env, out, id == F_REVERSE_X ? c->reverseX : c->reverseY);
    return GX_STATUS_SUCCESS;
}

JNIEXPORT jint JNICALL Java_galaxy_GxIJNI_GXSetBool(JNIEnv *env, jclass cls, jlong handle, jint id, jboolean value)
{
    GET_CAMERA("GXSetBool");
    return set_bool(c, id, value, "GXSetBool");
}

JNIEXPORT jint JNICALL Java_galaxy_GxIJNI_GXGetStringMaxLength(JNIEnv *env, jclass cls, jlong handle, jint id, jlongArray out)
{
    GET_CAMERA("GXGetStringMaxLength");
    int status = check_feature(c, id, T_STRING, 0, "GXGetStringMaxLength", NULL);
    if (status) return status;
    return put_long(env, out, id == F_USER_ID ? USER_ID_MAX : INFO_LEN, "GXGetStringMaxLength");
}

JNIEXPORT jint JNICALL Java_galaxy_GxIJNI_GXGetStringLength(JNIEnv *env, jclass cls, jlong handle, jint id, jlongArray out)
{
    GET_CAMERA("GXGetStringLength");
    int status = check_feature(c, id, T_STRING, 0, "GXGetStringLength", NULL);
    if (status) return status;
    return put_long(env, out, (jlong)strlen(string_value(c, id)) + 1, "GXGetStringLength");
}

JNIEXPORT jint JNICALL Java_galaxy_GxIJNI_GXGetString(JNIEnv *env, jclass cls, jlong handle, jint id, jbyteArray buf, jint size)
{
    GET_CAMERA("GXGetString");
    int status = check_feature(c, id, T_STRING, 0, "GXGetString", NULL);
    if (status) return status;
    const char *s = string_value(c, id);
    jsize n = (jsize)strlen(s) + 1;
    if (buf == NULL || size < n || (*env)->GetArrayLength(env, buf) < n)
        return fail(GX_STATUS_NEED_MORE_BUFFER, "GXGetString: the value needs %d bytes", n);
    (*env)->SetByteArrayRegion(env, buf, 0, n, (const jbyte *)s);
    return GX_STATUS_SUCCESS;
}

JNIEXPORT jint JNICALL Java_galaxy_GxIJNI_GXSetString(JNIEnv *env, jclass cls, jlong handle, jint id, jbyteArray buf, jint size)
{
    GET_CAMERA("GXSetString");
    if (buf == NULL) return fail(GX_STATUS_INVALID_PARAMETER, "GXSetString: the value is null");
    char value[USER_ID_MAX + 1];
    java_bytes(env, buf, size, value, sizeof(value));
    return set_string(c, id, value, "GXSetString");
}

JNIEXPORT jint JNICALL Java_galaxy_GxIJNI_GXGetBufferLength(JNIEnv *env, jclass cls, jlong handle, jint id, jlongArray out)
{
    GET_CAMERA("GXGetBufferLength");
    int status = check_feature(c, id, T_BUFFER, 0, "GXGetBufferLength", NULL);
    if (status) return status;
    return put_long(env, out, c->userDataLen, "GXGetBufferLength");
}

JNIEXPORT jint JNICALL Java_galaxy_GxIJNI_GXGetBuffer(JNIEnv *env, jclass cls, jlong handle, jint id, jbyteArray buf, jint size)
{
    GET_CAMERA("GXGetBuffer");
    int status = check_feature(c, id, T_BUFFER, 0, "GXGetBuffer", NULL);
    if (status) return status;
    if (buf == NULL || size < c->userDataLen || (*env)->GetArrayLength(env, buf) < c->userDataLen)
        return fail(GX_STATUS_NEED_MORE_BUFFER, "GXGetBuffer: UserData needs %d bytes", c->userDataLen);
    (*env)->SetByteArrayRegion(env, buf, 0, c->userDataLen, (const jbyte *)c->userData);
    return GX_STATUS_SUCCESS;
}

JNIEXPORT jint JNICALL Java_galaxy_GxIJNI_GXSetBuffer(JNIEnv *env, jclass cls, jlong handle, jint id, jbyteArray buf, jint size)
{
    GET_CAMERA("GXSetBuffer");
    int status = check_feature(c, id, T_BUFFER, 1, "GXSetBuffer", NULL);
    if (status) return status;
    if (buf == NULL || size > (*env)->GetArrayLength(env, buf))
        return fail(GX_STATUS_INVALID_PARAMETER, "GXSetBuffer: the buffer is null or shorter than %d bytes", size);
    if (size < 1 || size > USER_DATA_MAX)
        return fail(GX_STATUS_OUT_OF_RANGE, "GXSetBuffer: UserData takes 1 to %d bytes, not %d", USER_DATA_MAX, size);
    (*env)->GetByteArrayRegion(env, buf, 0, size, (jbyte *)c->userData);
    c->userDataLen = size;
    return GX_STATUS_SUCCESS;
}

JNIEXPORT jint JNICALL Java_galaxy_GxIJNI_GXSendCommand(JNIEnv *env, jclass cls, jlong handle, jint id)
{
    GET_CAMERA("GXSendCommand");
    int status = check_feature(c, id, T_COMMAND, 1, "GXSendCommand", NULL);
    if (status) return status;
    if (id == F_ACQUISITION_START) c->acquiring = 1;
    else if (id == F_ACQUISITION_STOP) c->acquiring = 0;
    else if (c->streaming && c->acquiring && c->triggerMode == 1 && c->triggerSource == 0) {
        /* a software trigger fills one buffer; with all buffers full the frame is lost */
        if (c->pendingTriggers < c->bufferNum) c->pendingTriggers++;
        else c->lost++;
    }
    return GX_STATUS_SUCCESS;
}

/* ---------------------------------------------------------------- remote device port */

static int port_access(JNIEnv *env, jlong handle, jlong address, jbyteArray buf, jintArray sizeArr, int write)
{
    const char *fn = write ? "GXWriteRemoteDevicePort" : "GXReadRemoteDevicePort";
    GET_CAMERA(fn);
    if (buf == NULL || sizeArr == NULL) return fail(GX_STATUS_INVALID_PARAMETER, "%s: a parameter is null", fn);
    jint size;
    (*env)->GetIntArrayRegion(env, sizeArr, 0, 1, &size);
    if (size < 0 || size > (*env)->GetArrayLength(env, buf))
        return fail(GX_STATUS_INVALID_PARAMETER, "%s: size %d does not fit the buffer", fn, size);
    if (address < 0 || address > PORT_SIZE || size > PORT_SIZE - address)
        return fail(GX_STATUS_OUT_OF_RANGE, "%s: %d bytes at 0x%llx lie outside the register space [0, 0x%x)",
                    fn, size, (long long)address, PORT_SIZE);
    if (write) {
        if (c->accessMode == ACCESS_READONLY)
            return fail(GX_STATUS_INVALID_ACCESS, "%s: the device is open read-only", fn);
        (*env)->GetByteArrayRegion(env, buf, 0, size, (jbyte *)c->port + address);
    } else {
        (*env)->SetByteArrayRegion(env, buf, 0, size, (const jbyte *)c->port + address);
    }
    return GX_STATUS_SUCCESS;
}

JNIEXPORT jint JNICALL Java_galaxy_GxIJNI_GXReadRemoteDevicePort(JNIEnv *env, jclass cls, jlong handle, jlong address,
                                                                jbyteArray buf, jintArray size)
{
    return port_access(env, handle, address, buf, size, 0);
}

JNIEXPORT jint JNICALL Java_galaxy_GxIJNI_GXWriteRemoteDevicePort(JNIEnv *env, jclass cls, jlong handle, jlong address,
                                                                 jbyteArray buf, jintArray size)
{
    return port_access(env, handle, address, buf, size, 1);
}

/* ---------------------------------------------------------------- acquisition */

JNIEXPORT jint JNICALL Java_galaxy_GxIJNI_GXStreamOn(JNIEnv *env, jclass cls, jlong handle)
{
    GET_CAMERA("GXStreamOn");
    if (c->streaming) return fail(GX_STATUS_INVALID_CALL, "GXStreamOn: the stream is already on");
    c->streaming = c->acquiring = 1;
    c->pendingTriggers = 0;
    c->frameID = c->delivered = c->lost = c->incomplete = 0;
    return GX_STATUS_SUCCESS;
}

JNIEXPORT jint JNICALL Java_galaxy_GxIJNI_GXStreamOff(JNIEnv *env, jclass cls, jlong handle)
{
    GET_CAMERA("GXStreamOff");
    c->streaming = c->acquiring = 0;
    c->pendingTriggers = 0;
    return GX_STATUS_SUCCESS;
}

JNIEXPORT jint JNICALL Java_galaxy_GxIJNI_GXSetAcquisitionBufferNumber(JNIEnv *env, jclass cls, jlong handle, jlong n)
{
    GET_CAMERA("GXSetAcquisitionBufferNumber");
    if (n < 1 || n > 1024)
        return fail(GX_STATUS_OUT_OF_RANGE, "GXSetAcquisitionBufferNumber: %lld is out of range [1, 1024]", (long long)n);
    c->bufferNum = (int)n;
    return GX_STATUS_SUCCESS;
}

JNIEXPORT jint JNICALL Java_galaxy_GxIJNI_GXGetAcquisitionBufferNumber(JNIEnv *env, jclass cls, jlong handle, jlongArray out)
{
    GET_CAMERA("GXGetAcquisitionBufferNumber");
    return put_long(env, out, c->bufferNum, "GXGetAcquisitionBufferNumber");
}

JNIEXPORT jint JNICALL Java_galaxy_GxIJNI_GXFlushQueue(JNIEnv *env, jclass cls, jlong handle)
{
    GET_CAMERA("GXFlushQueue");
    c->pendingTriggers = 0;
    return GX_STATUS_SUCCESS;
}

static void compute_frame(Camera *c, Frame *fr)
{
    static const int base[3] = {192, 112, 32}; /* R, G, B */
    int bits = bits_of(c), w = (int)c->width, h = (int)c->height;
    long long id = fr->frameID;
    for (int y = 0; y < h; y++) {
        int sy = (int)c->offY + (c->reverseY ? h - 1 - y : y);
        for (int x = 0; x < w; x++) {
            int sx = (int)c->offX + (c->reverseX ? w - 1 - x : x), v8;
            if (c->pattern == CF_NONE) {
                v8 = sx * 240 / (c->sensorW - 1) + (int)(id % 16);
                if (v8 > 255) v8 = 255;
            } else {
                /* colour of (x, y): 0 R, 1 G, 2 B, by the pattern's top-left 2x2 */
                static const int sites[5][4] = {{0}, {0, 1, 1, 2}, {1, 2, 0, 1}, {1, 0, 2, 1}, {2, 1, 1, 0}};
                v8 = base[sites[c->pattern][(y & 1) * 2 + (x & 1)]] + (int)(id % 8) + (sx + sy) % 16;
            }
            if (bits == 8) {
                fr->data[y * w + x] = (uint8_t)v8;
            } else {
                int v = v8 << (bits - 8) | ((sx + sy) & ((1 << (bits - 8)) - 1));
                fr->data[2 * (y * w + x)] = (uint8_t)(v & 0xFF);
                fr->data[2 * (y * w + x) + 1] = (uint8_t)(v >> 8);
            }
        }
    }
}

static long long now_ns(void)
{
    struct timespec ts;
    clock_gettime(CLOCK_MONOTONIC, &ts);
    return (long long)ts.tv_sec * 1000000000LL + ts.tv_nsec;
}

/* takes the next frame into fr->data, malloc'd here and NULL on failure */
static int grab(Camera *c, int timeout, const char *fn, Frame *fr)
{
    fr->data = NULL;
    if (!c->streaming) return fail(GX_STATUS_INVALID_CALL, "%s: not acquiring (call GXStreamOn first)", fn);
    if (!c->acquiring || (c->triggerMode == 1 && c->pendingTriggers == 0)) {
        struct timespec ts = {timeout / 1000, (long)(timeout % 1000) * 1000000L};
        nanosleep(&ts, NULL);
        return fail(GX_STATUS_TIMEOUT, "%s: no frame within %d ms (%s)", fn, timeout,
                    !c->acquiring ? "acquisition stopped" : "trigger mode on and no trigger");
    }
    if (c->triggerMode == 1) c->pendingTriggers--;
    fr->width = (int)c->width;
    fr->height = (int)c->height;
    fr->offsetX = (int)c->offX;
    fr->offsetY = (int)c->offY;
    fr->pixelFormat = c->pixelFormat;
    fr->bits = bits_of(c);
    fr->colorFilter = c->pattern;
    fr->size = (int)payload(c);
    fr->data = malloc(fr->size);
    if (fr->data == NULL) return fail(GX_STATUS_ERROR, "%s: out of memory", fn);
    fr->frameID = c->frameID++;
    fr->timestamp = now_ns();
    compute_frame(c, fr);
    c->delivered++;
    return 0;
}

void fill_frame_info(JNIEnv *env, jobject info, const Frame *fr)
{
    if (info == NULL) return;
    set_int_field(env, info, "status", 0);
    set_int_field(env, info, "width", fr->width);
    set_int_field(env, info, "height", fr->height);
    set_long_field(env, info, "frameID", fr->frameID);
    set_long_field(env, info, "timestamp", fr->timestamp);
    set_int_field(env, info, "offsetX", fr->offsetX);
    set_int_field(env, info, "offsetY", fr->offsetY);
}

int gx_grab_frame(jlong handle, int timeout, Frame *fr)
{
    GET_CAMERA("GXGetImage");
    return grab(c, timeout, "GXGetImage", fr);
}

JNIEXPORT jint JNICALL Java_galaxy_GxIJNI_GXGetImage(JNIEnv *env, jclass cls, jlong handle, jbyteArray buf, jobject info,
                                                    jint timeout)
{
    GET_CAMERA("GXGetImage");
    if (buf == NULL || info == NULL) return fail(GX_STATUS_INVALID_PARAMETER, "GXGetImage: a parameter is null");
    if (!c->streaming) return fail(GX_STATUS_INVALID_CALL, "GXGetImage: not acquiring (call GXStreamOn first)");
    jsize len = (*env)->GetArrayLength(env, buf);
    if (len < payload(c))
        return fail(GX_STATUS_NEED_MORE_BUFFER, "GXGetImage: the buffer holds %d bytes, a frame needs %lld", len, payload(c));
    Frame fr;
    int status = grab(c, timeout, "GXGetImage", &fr);
    if (status) return status;
    (*env)->SetByteArrayRegion(env, buf, 0, fr.size, (const jbyte *)fr.data);
    free(fr.data);
    fill_frame_info(env, info, &fr);
    set_int_field(env, info, "pixelFormat", fr.pixelFormat);
    set_int_field(env, info, "imageSize", fr.size);
    set_long_field(env, info, "bufferID", fr.frameID % c->bufferNum);
    return GX_STATUS_SUCCESS;
}

/* ---------------------------------------------------------------- config file */

static void config_value(const Camera *c, int id, char *out, size_t n)
{
    long long min, max, inc, v;
    switch ((unsigned)id >> 28) {
    case T_STRING: copy_str(out, n, string_value(c, id)); break;
    case T_INT: int_range(c, id, &min, &max, &inc, &v); snprintf(out, n, "%lld", v); break;
    case T_ENUM: snprintf(out, n, "%lld", enum_value(c, id)); break;
    case T_BOOL: snprintf(out, n, "%d", id == F_REVERSE_X ? c->reverseX : c->reverseY); break;
    default: snprintf(out, n, "%.17g", id == F_EXPOSURE_TIME ? c->exposure : c->gain); break;
    }
}

static int config_set(Camera *c, int id, const char *value, const char *fn)
{
    switch ((unsigned)id >> 28) {
    case T_STRING: return set_string(c, id, value, fn);
    case T_INT: return set_int(c, id, strtoll(value, NULL, 10), fn);
    case T_ENUM: return set_enum(c, id, strtoll(value, NULL, 10), fn);
    case T_BOOL: return set_bool(c, id, atoi(value), fn);
    default: return set_float(c, id, strtod(value, NULL), fn);
    }
}

JNIEXPORT jint JNICALL Java_galaxy_GxIJNI_GXExportConfigFile(JNIEnv *env, jclass cls, jlong handle, jbyteArray file, jint len)
{
    GET_CAMERA("GXExportConfigFile");
    char path[1024], value[128];
    java_bytes(env, file, len, path, sizeof(path));
    FILE *f = fopen(path, "w");
    if (f == NULL) return fail(GX_STATUS_INVALID_PARAMETER, "GXExportConfigFile: cannot write %s", path);
    fprintf(f, "# settings of %s %s\n", c->model, c->sn);
    for (int i = 0; i < CONFIG_COUNT; i++) {
        config_value(c, CONFIG_FEATURES[i], value, sizeof(value));
        fprintf(f, "%s=%s\n", feature(CONFIG_FEATURES[i])->name, value);
    }
    if (fclose(f) != 0) return fail(GX_STATUS_ERROR, "GXExportConfigFile: cannot write %s", path);
    return GX_STATUS_SUCCESS;
}

JNIEXPORT jint JNICALL Java_galaxy_GxIJNI_GXImportConfigFile(JNIEnv *env, jclass cls, jlong handle, jbyteArray file, jint len,
                                                            jboolean verify)
{
    const char *fn = "GXImportConfigFile";
    GET_CAMERA(fn);
    char path[1024], line[512], readBack[128];
    java_bytes(env, file, len, path, sizeof(path));
    FILE *f = fopen(path, "r");
    if (f == NULL) return fail(GX_STATUS_INVALID_PARAMETER, "%s: cannot read %s", fn, path);
    int status = 0;
    /* the offsets go to 0 first, so that any Width and Height of the file fit */
    if (writable(c, feature(F_OFFSET_X))) c->offX = c->offY = 0;
    while (status == 0 && fgets(line, sizeof(line), f)) {
        line[strcspn(line, "\r\n")] = 0;
        if (line[0] == '#' || line[0] == 0) continue;
        char *eq = strchr(line, '=');
        if (eq == NULL) { status = fail(GX_STATUS_INVALID_PARAMETER, "%s: bad line \"%s\" in %s", fn, line, path); break; }
        *eq = 0;
        const FeatureDef *def = feature_by_name(line);
        if (def == NULL) { status = fail(GX_STATUS_NOT_IMPLEMENTED, "%s: unknown feature %s in %s", fn, line, path); break; }
        status = config_set(c, def->id, eq + 1, fn);
        if (status == 0 && verify) {
            config_value(c, def->id, readBack, sizeof(readBack));
            int same = ((unsigned)def->id >> 28) == T_FLOAT ? strtod(readBack, NULL) == strtod(eq + 1, NULL)
                       : ((unsigned)def->id >> 28) == T_STRING ? !strcmp(readBack, eq + 1)
                       : strtoll(readBack, NULL, 10) == strtoll(eq + 1, NULL, 10);
            if (!same) status = fail(GX_STATUS_ERROR, "%s: %s reads back %s, not %s", fn, def->name, readBack, eq + 1);
        }
    }
    fclose(f);
    return status;
}
