/*
 * cad.c - stand-in for libcad.so, the maker's native CAD engine and renderer.
 *
 * This is NOT the real engine: it models no geometry and draws nothing. It only provides every
 * native method that the four Java bridge classes declare, so that System.loadLibrary("cad")
 * succeeds and each call resolves:
 *   com.velvotia.handpaintcad.UI.CADSceneRender                                   (194 natives)
 *   com.velvotia.handpaintcad.EngineeringDrawing.EngineeringDrawingPageViewRender  (45 natives)
 *   com.velvotia.handpaintcad.ModelGenerator.ModelGeneratorGLSurfaceViewRender     (14 natives)
 *   com.velvotia.handpaintcad.ModelLib.ModelThreeDimensionDisplayRender            (12 natives)
 *
 * What the calls do:
 *   - every ...Create returns a new non-zero handle (a process-wide counter starting at 1);
 *   - the start-up calls (load, init, new scene, redraw) report success (true);
 *   - cppEvalFormulaValue really evaluates a plain arithmetic formula (decimal numbers, + - * /,
 *     unary minus, parentheses, whitespace) and returns the value formatted with "%.15g" (always
 *     with '.' as decimal point), or "" when the text is not such a formula, divides by zero or
 *     the result is not finite;
 *   - String results that the Java callers parse as a JSON object/array return "{}" / "[]"
 *     (the font library: an empty font list), the remaining String results are "";
 *   - the scene status (cppgetscenestatus) reports one thing, whether the scene's shapes are
 *     selected: select all selects them, invert turns that over, and select none, delete and a
 *     new scene clear it; this holds for one viewer handle at a time (the last one selected);
 *   - every other call does nothing and returns 0 / 0.0f / false.
 *
 * Every call is logged: it writes exactly one line through Java's System.err (looked up on
 * each call, so System.setErr redirects it), in the form
 *   cad: <JavaClassSimpleName>.<method>(<arg1>, <arg2>, ...)
 * with strings quoted (", \ and control characters backslash-escaped, null unquoted), ints and
 * longs in decimal, floats as "%g" and booleans as true/false.
 *
 * Build: gcc -shared -fPIC -O2 -I$JAVA_HOME/include -I$JAVA_HOME/include/linux -o libcad.so cad.c
 */
#include <jni.h>
#include <locale.h>
#include <math.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

/* ---- numbers as text, independent of the C locale's decimal point ---- */

static void fmt_num(char *buf, size_t size, const char *fmt, double v)
{
    const char *dp = localeconv()->decimal_point;
    char *at;
    snprintf(buf, size, fmt, v);
    if (dp && *dp && strcmp(dp, ".") != 0 && (at = strstr(buf, dp)) != NULL) {
        size_t k = strlen(dp);
        *at = '.';
        memmove(at + 1, at + k, strlen(at + k) + 1);
    }
}

/* ---- the log line ---- */

typedef struct { char *buf; size_t len, cap; int nargs, oom; } Line;

static void put(Line *l, const char *s, size_t n)
{
    if (l->oom) return;
    if (l->len + n + 1 > l->cap) {
        size_t cap = l->cap ? l->cap : 128;
        char *p;
        while (cap < l->len + n + 1) cap *= 2;
        if ((p = realloc(l->buf, cap)) == NULL) { l->oom = 1; return; }
        l->buf = p;
        l->cap = cap;
    }
    memcpy(l->buf + l->len, s, n);
    l->len += n;
    l->buf[l->len] = '\0';
}

static void puts_(Line *l, const char *s) { put(l, s, strlen(s)); }

static void line_begin(Line *l, const char *cls, const char *method)
{
    memset(l, 0, sizeof *l);
    puts_(l, "cad: ");
    puts_(l, cls);
    puts_(l, ".");
    puts_(l, method);
    puts_(l, "(");
}

static void arg_sep(Line *l) { if (l->nargs++) puts_(l, ", "); }

static void arg_long(Line *l, jlong v)
{
    char t[32];
    snprintf(t, sizeof t, "%lld", (long long)v);
    arg_sep(l);
    puts_(l, t);
}

static void arg_int(Line *l, jint v) { arg_long(l, v); }

static void arg_float(Line *l, jfloat v)
{
    char t[64];
    fmt_num(t, sizeof t, "%g", (double)v);
    arg_sep(l);
    puts_(l, t);
}

static void arg_bool(Line *l, jboolean v) { arg_sep(l); puts_(l, v ? "true" : "false"); }

static void arg_str(JNIEnv *env, Line *l, jstring s)
{
    const char *c, *p;
    arg_sep(l);
    if (s == NULL || (c = (*env)->GetStringUTFChars(env, s, NULL)) == NULL) {
        puts_(l, "null");
        return;
    }
    puts_(l, "\"");
    for (p = c; *p; p++) {
        char t[8];
        switch (*p) {
        case '"':  puts_(l, "\\\""); break;
        case '\\': puts_(l, "\\\\"); break;
        case '\n': puts_(l, "\\n"); break;
        case '\r': puts_(l, "\\r"); break;
        case '\t': puts_(l, "\\t"); break;
        default:
            if ((unsigned char)*p < 0x20) { snprintf(t, sizeof t, "\\x%02x", *p); puts_(l, t); }
            else put(l, p, 1);
        }
    }
    puts_(l, "\"");
    (*env)->ReleaseStringUTFChars(env, s, c);
}

/* Prints the line with System.err.println(String); falls back to C stderr if Java can't. */
static void line_end(JNIEnv *env, Line *l)
{
    int done = 0;
    puts_(l, ")");
    if (l->oom) {
        fputs("cad: (log line lost: out of memory)\n", stderr);
        free(l->buf);
        return;
    }
    if (!(*env)->ExceptionCheck(env)) {
        jclass sys = (*env)->FindClass(env, "java/lang/System");
        jclass ps = sys ? (*env)->FindClass(env, "java/io/PrintStream") : NULL;
        jfieldID fid = ps ? (*env)->GetStaticFieldID(env, sys, "err", "Ljava/io/PrintStream;") : NULL;
        jmethodID mid = fid ? (*env)->GetMethodID(env, ps, "println", "(Ljava/lang/String;)V") : NULL;
        jobject err = mid ? (*env)->GetStaticObjectField(env, sys, fid) : NULL;
        jstring text = err ? (*env)->NewStringUTF(env, l->buf) : NULL;
        if (text) {
            (*env)->CallVoidMethod(env, err, mid, text);
            done = 1;
        } else if (mid && !err) {
            done = 1;                   /* System.err was set to null: nothing to print to */
        }
        if (!done) (*env)->ExceptionClear(env);
        if (text) (*env)->DeleteLocalRef(env, text);
        if (err) (*env)->DeleteLocalRef(env, err);
        if (ps) (*env)->DeleteLocalRef(env, ps);
        if (sys) (*env)->DeleteLocalRef(env, sys);
    }
    if (!done) {
        fputs(l->buf, stderr);
        fputc('\n', stderr);
    }
    free(l->buf);
}

/* LOG(class, "method", L(a) I(b) ...): one log line with the listed arguments. */
#define LOG(cls, method, args) \
    do { Line ln_; line_begin(&ln_, cls, method); args line_end(env, &ln_); (void)self; } while (0)
#define L(v) arg_long(&ln_, (v));
#define I(v) arg_int(&ln_, (v));
#define F(v) arg_float(&ln_, (v));
#define B(v) arg_bool(&ln_, (v));
#define S(v) arg_str(env, &ln_, (v));

#define CSR "CADSceneRender"
#define EDR "EngineeringDrawingPageViewRender"
#define MGR "ModelGeneratorGLSurfaceViewRender"
#define MTR "ModelThreeDimensionDisplayRender"

/* ---- results ---- */

static jlong new_handle(void)
{
    static jlong last = 0;
    return __atomic_add_fetch(&last, 1, __ATOMIC_SEQ_CST);
}

/* the viewer whose scene's shapes are selected, as its scene status reports it; 0 for none */
static jlong selected = 0;

static jstring jstr(JNIEnv *env, const char *s)
{
    return (*env)->ExceptionCheck(env) ? NULL : (*env)->NewStringUTF(env, s);
}

/* ---- cppEvalFormulaValue: recursive descent over  sum := term (('+'|'-') term)*,
 *      term := unary (('*'|'/') unary)*,  unary := '-' unary | '(' sum ')' | number ---- */

typedef struct { const char *p; int bad, depth; } Expr;

static double parse_sum(Expr *x);

static void skip_ws(Expr *x)
{
    while (*x->p == ' ' || *x->p == '\t' || *x->p == '\n' || *x->p == '\r' || *x->p == '\f' || *x->p == '\v')
        x->p++;
}

static int is_digit(char c) { return c >= '0' && c <= '9'; }

/* A decimal number: digits with at most one '.' ("12", "1.5", "2.", ".5"). */
static double parse_number(Expr *x)
{
    const char *dp = localeconv()->decimal_point;
    char buf[400];
    size_t n = 0, digits = 0, k;
    int dot = 0;
    if (!dp || !*dp) dp = ".";
    k = strlen(dp);
    for (;; x->p++) {
        if (is_digit(*x->p)) {
            if (n + 1 >= sizeof buf) { x->bad = 1; return 0; }
            buf[n++] = *x->p;
            digits++;
        } else if (*x->p == '.' && !dot) {            /* strtod wants the locale's point */
            if (n + k >= sizeof buf) { x->bad = 1; return 0; }
            memcpy(buf + n, dp, k);
            n += k;
            dot = 1;
        } else {
            break;
        }
    }
    if (digits == 0) { x->bad = 1; return 0; }
    buf[n] = '\0';
    return strtod(buf, NULL);
}

static double parse_unary(Expr *x)
{
    double v;
    skip_ws(x);
    if (x->bad || ++x->depth > 256) { x->bad = 1; return 0; }
    if (*x->p == '-') {
        x->p++;
        v = -parse_unary(x);
    } else if (*x->p == '(') {
        x->p++;
        v = parse_sum(x);
        skip_ws(x);
        if (*x->p == ')') x->p++; else x->bad = 1;
    } else {
        v = parse_number(x);
    }
    x->depth--;
    return v;
}

static double parse_term(Expr *x)
{
    double v = parse_unary(x), r;
    for (;;) {
        char op;
        skip_ws(x);
        op = *x->p;
        if (x->bad || (op != '*' && op != '/')) return v;
        x->p++;
        r = parse_unary(x);
        if (op == '*') v *= r;
        else if (r == 0) { x->bad = 1; return 0; }     /* division by zero: no valid result */
        else v /= r;
    }
}

static double parse_sum(Expr *x)
{
    double v = parse_term(x);
    for (;;) {
        char op;
        skip_ws(x);
        op = *x->p;
        if (x->bad || (op != '+' && op != '-')) return v;
        x->p++;
        v = op == '+' ? v + parse_term(x) : v - parse_term(x);
    }
}

/* Writes the value of formula to out ("%.15g", '.' as decimal point); returns 0 if not valid. */
static int eval_text(const char *formula, char *out, size_t size)
{
    Expr x = { formula, 0, 0 };
    double v = parse_sum(&x);
    skip_ws(&x);
    if (x.bad || *x.p != '\0' || !isfinite(v)) return 0;
    fmt_num(out, size, "%.15g", v == 0 ? 0.0 : v);    /* v == 0 also turns -0 into 0 */
    return 1;
}

static jstring eval_formula(JNIEnv *env, jstring formula)
{
    char out[64] = "";
    const char *c;
    if (formula == NULL || (*env)->ExceptionCheck(env)) return jstr(env, "");
    if ((c = (*env)->GetStringUTFChars(env, formula, NULL)) == NULL) return NULL;
    if (!eval_text(c, out, sizeof out)) out[0] = '\0';
    (*env)->ReleaseStringUTFChars(env, formula, c);
    return jstr(env, out);
}

/* ---- the native methods, in declaration order ---- */

/* ---- com.velvotia.handpaintcad.UI.CADSceneRender (194 natives) ---- */
JNIEXPORT jlong JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppCreate(JNIEnv *env, jobject self)
{ LOG(CSR, "cppCreate", ); return new_handle(); }
JNIEXPORT jboolean JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppLoad(JNIEnv *env, jobject self, jlong cppViewer, jstring fontfolder)
{ LOG(CSR, "cppLoad", L(cppViewer) S(fontfolder)); return JNI_TRUE; }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppRedraw(JNIEnv *env, jobject self, jlong cppViewer)
{ LOG(CSR, "cppRedraw", L(cppViewer)); }
JNIEXPORT jboolean JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppNewScene(JNIEnv *env, jobject self, jlong cppViewer)
{ LOG(CSR, "cppNewScene", L(cppViewer)); if (selected == cppViewer) selected = 0; return JNI_TRUE; }
JNIEXPORT jboolean JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppInit(JNIEnv *env, jobject self, jlong cppViewer)
{ LOG(CSR, "cppInit", L(cppViewer)); return JNI_TRUE; }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppResize(JNIEnv *env, jobject self, jlong cppViewer, jint width, jint height)
{ LOG(CSR, "cppResize", L(cppViewer) I(width) I(height)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppDestroy(JNIEnv *env, jobject self, jlong cppViewer)
{ LOG(CSR, "cppDestroy", L(cppViewer)); }
JNIEXPORT jstring JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppgetfontlibray(JNIEnv *env, jobject self, jlong cppViewer)
{ LOG(CSR, "cppgetfontlibray", L(cppViewer)); return jstr(env, "{\"mStringsFonts\":[]}"); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppOnActionDown(JNIEnv *env, jobject self, jlong cppViewer, jint phase, jint type, jint mods, jfloat wx, jfloat wy)
{ LOG(CSR, "cppOnActionDown", L(cppViewer) I(phase) I(type) I(mods) F(wx) F(wy)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppOnActionDblDown(JNIEnv *env, jobject self, jlong cppViewer, jint phase, jint type, jint mods, jfloat wx, jfloat wy)
{ LOG(CSR, "cppOnActionDblDown", L(cppViewer) I(phase) I(type) I(mods) F(wx) F(wy)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppOnActionPointerDown(JNIEnv *env, jobject self, jlong cppViewer, jint phase, jint type, jint mods, jfloat wx, jfloat wy)
{ LOG(CSR, "cppOnActionPointerDown", L(cppViewer) I(phase) I(type) I(mods) F(wx) F(wy)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppOnActionMove(JNIEnv *env, jobject self, jlong cppViewer, jint phase, jint type, jint mods, jfloat wx, jfloat wy)
{ LOG(CSR, "cppOnActionMove", L(cppViewer) I(phase) I(type) I(mods) F(wx) F(wy)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppOnActionUp(JNIEnv *env, jobject self, jlong cppViewer, jint phase, jint type, jint mods, jfloat wx, jfloat wy)
{ LOG(CSR, "cppOnActionUp", L(cppViewer) I(phase) I(type) I(mods) F(wx) F(wy)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppOnActionPointerUp(JNIEnv *env, jobject self, jlong cppViewer, jint phase, jint type, jint mods, jfloat wx, jfloat wy)
{ LOG(CSR, "cppOnActionPointerUp", L(cppViewer) I(phase) I(type) I(mods) F(wx) F(wy)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppOnActionCance(JNIEnv *env, jobject self, jlong cppViewer, jint phase, jint type, jint mods, jfloat wx, jfloat wy)
{ LOG(CSR, "cppOnActionCance", L(cppViewer) I(phase) I(type) I(mods) F(wx) F(wy)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppOnActionTwoFingerRotate(JNIEnv *env, jobject self, jlong cppViewer, jfloat wx, jfloat wy, jfloat da)
{ LOG(CSR, "cppOnActionTwoFingerRotate", L(cppViewer) F(wx) F(wy) F(da)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppOnActionTwoFingerDblClk(JNIEnv *env, jobject self, jlong cppViewer)
{ LOG(CSR, "cppOnActionTwoFingerDblClk", L(cppViewer)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppOnActionTwoFingerMove(JNIEnv *env, jobject self, jlong cppViewer, jfloat dx, jfloat dy)
{ LOG(CSR, "cppOnActionTwoFingerMove", L(cppViewer) F(dx) F(dy)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppOnActionTwoFingerScale(JNIEnv *env, jobject self, jlong cppViewer, jfloat scale, jfloat scale2, jfloat scale3)
{ LOG(CSR, "cppOnActionTwoFingerScale", L(cppViewer) F(scale) F(scale2) F(scale3)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppOnActionLongPress(JNIEnv *env, jobject self, jlong cppViewer, jint phase, jint type, jint mods, jfloat wx, jfloat wy)
{ LOG(CSR, "cppOnActionLongPress", L(cppViewer) I(phase) I(type) I(mods) F(wx) F(wy)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppOnActionOpen(JNIEnv *env, jobject self, jlong cppviewer, jstring filepath)
{ LOG(CSR, "cppOnActionOpen", L(cppviewer) S(filepath)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppOnActionSave(JNIEnv *env, jobject self, jlong cppviewer, jstring filepath)
{ LOG(CSR, "cppOnActionSave", L(cppviewer) S(filepath)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppsaveas(JNIEnv *env, jobject self, jlong cppviewer, jstring filepath)
{ LOG(CSR, "cppsaveas", L(cppviewer) S(filepath)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppsave(JNIEnv *env, jobject self, jlong cppviewer)
{ LOG(CSR, "cppsave", L(cppviewer)); }
JNIEXPORT jstring JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppOnActionUploadall(JNIEnv *env, jobject self, jlong cppviewer, jstring urlpath, jstring name)
{ LOG(CSR, "cppOnActionUploadall", L(cppviewer) S(urlpath) S(name)); return jstr(env, ""); }
JNIEXPORT jstring JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppOnActionUploadsel(JNIEnv *env, jobject self, jlong cppviewer, jstring urlpath, jstring name)
{ LOG(CSR, "cppOnActionUploadsel", L(cppviewer) S(urlpath) S(name)); return jstr(env, ""); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppOnActionUndo(JNIEnv *env, jobject self, jlong cppviewer)
{ LOG(CSR, "cppOnActionUndo", L(cppviewer)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppOnActionRedo(JNIEnv *env, jobject self, jlong cppviewer)
{ LOG(CSR, "cppOnActionRedo", L(cppviewer)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppOnActionDelete(JNIEnv *env, jobject self, jlong cppviewer)
{ LOG(CSR, "cppOnActionDelete", L(cppviewer)); if (selected == cppviewer) selected = 0; }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppOnActionAdjustZoomAll(JNIEnv *env, jobject self, jlong cppviewer)
{ LOG(CSR, "cppOnActionAdjustZoomAll", L(cppviewer)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppOnActionSelectShapeAdjustZoomAll(JNIEnv *env, jobject self, jlong cppviewer)
{ LOG(CSR, "cppOnActionSelectShapeAdjustZoomAll", L(cppviewer)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppOnActionSelectSelectAll(JNIEnv *env, jobject self, jlong cppviewer)
{ LOG(CSR, "cppOnActionSelectSelectAll", L(cppviewer)); selected = cppviewer; }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppOnActionSelectSelectNone(JNIEnv *env, jobject self, jlong cppviewer)
{ LOG(CSR, "cppOnActionSelectSelectNone", L(cppviewer)); if (selected == cppviewer) selected = 0; }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppOnActionSelectSelectInverse(JNIEnv *env, jobject self, jlong cppviewer)
{ LOG(CSR, "cppOnActionSelectSelectInverse", L(cppviewer)); selected = selected == cppviewer ? 0 : cppviewer; }
JNIEXPORT jstring JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppOnActionGetModels(JNIEnv *env, jobject self, jlong cppviewer)
{ LOG(CSR, "cppOnActionGetModels", L(cppviewer)); return jstr(env, "{}"); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppmark(JNIEnv *env, jobject self, jlong cppviewer, jint type)
{ LOG(CSR, "cppmark", L(cppviewer) I(type)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cpprecord(JNIEnv *env, jobject self, jlong cppviewer, jboolean start, jstring filepath)
{ LOG(CSR, "cpprecord", L(cppviewer) B(start) S(filepath)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cpprecordframe(JNIEnv *env, jobject self, jlong cppviewer)
{ LOG(CSR, "cpprecordframe", L(cppviewer)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppsaveimage(JNIEnv *env, jobject self, jlong cppviewer, jstring filepath)
{ LOG(CSR, "cppsaveimage", L(cppviewer) S(filepath)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cpponoffutil(JNIEnv *env, jobject self, jlong cppviewer, jint type, jboolean showview)
{ LOG(CSR, "cpponoffutil", L(cppviewer) I(type) B(showview)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cpputilselectshape(JNIEnv *env, jobject self, jlong cppviewer, jint type)
{ LOG(CSR, "cpputilselectshape", L(cppviewer) I(type)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppgridsize(JNIEnv *env, jobject self, jlong cppviewer, jfloat size)
{ LOG(CSR, "cppgridsize", L(cppviewer) F(size)); }
JNIEXPORT jstring JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppanalysis(JNIEnv *env, jobject self, jlong cppviewer, jint type)
{ LOG(CSR, "cppanalysis", L(cppviewer) I(type)); return jstr(env, ""); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppcamera(JNIEnv *env, jobject self, jlong cppviewer, jint type)
{ LOG(CSR, "cppcamera", L(cppviewer) I(type)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cpplight(JNIEnv *env, jobject self, jlong cppviewer, jint type)
{ LOG(CSR, "cpplight", L(cppviewer) I(type)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cpphide(JNIEnv *env, jobject self, jlong cppviewer, jint type)
{ LOG(CSR, "cpphide", L(cppviewer) I(type)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppOnActionModel(JNIEnv *env, jobject self, jlong cppviewer, jint type, jstring shapename)
{ LOG(CSR, "cppOnActionModel", L(cppviewer) I(type) S(shapename)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppconvert(JNIEnv *env, jobject self, jlong cppviewer, jint type, jstring shapename)
{ LOG(CSR, "cppconvert", L(cppviewer) I(type) S(shapename)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppimportexport(JNIEnv *env, jobject self, jlong cppviewer, jint type, jstring filepath)
{ LOG(CSR, "cppimportexport", L(cppviewer) I(type) S(filepath)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppassignmap(JNIEnv *env, jobject self, jlong cppviewer, jstring type, jstring pic1, jstring pic2)
{ LOG(CSR, "cppassignmap", L(cppviewer) S(type) S(pic1) S(pic2)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppassignmaterial(JNIEnv *env, jobject self, jlong cppviewer, jstring name)
{ LOG(CSR, "cppassignmaterial", L(cppviewer) S(name)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppassigncolor(JNIEnv *env, jobject self, jlong cppviewer, jint color)
{ LOG(CSR, "cppassigncolor", L(cppviewer) I(color)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppassignstyle(JNIEnv *env, jobject self, jlong cppviewer, jstring name)
{ LOG(CSR, "cppassignstyle", L(cppviewer) S(name)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppanimationaddkeyframe(JNIEnv *env, jobject self, jlong cppviewer, jint type, jstring matrix)
{ LOG(CSR, "cppanimationaddkeyframe", L(cppviewer) I(type) S(matrix)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppanimationdeletekeyframe(JNIEnv *env, jobject self, jlong cppviewer, jint type, jint index)
{ LOG(CSR, "cppanimationdeletekeyframe", L(cppviewer) I(type) I(index)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppanimationstart(JNIEnv *env, jobject self, jlong cppviewer)
{ LOG(CSR, "cppanimationstart", L(cppviewer)); }
JNIEXPORT jfloat JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppanimationupdate(JNIEnv *env, jobject self, jlong cppviewer)
{ LOG(CSR, "cppanimationupdate", L(cppviewer)); return 0.0f; }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppanimationpause(JNIEnv *env, jobject self, jlong cppviewer)
{ LOG(CSR, "cppanimationpause", L(cppviewer)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppanimationstop(JNIEnv *env, jobject self, jlong cppviewer)
{ LOG(CSR, "cppanimationstop", L(cppviewer)); }
JNIEXPORT jboolean JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppisanimationcomplete(JNIEnv *env, jobject self, jlong cppviewer)
{ LOG(CSR, "cppisanimationcomplete", L(cppviewer)); return JNI_FALSE; }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppconfiganimation(JNIEnv *env, jobject self, jlong cppviewer, jint index, jint type, jboolean checked)
{ LOG(CSR, "cppconfiganimation", L(cppviewer) I(index) I(type) B(checked)); }
JNIEXPORT jstring JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppgetSelectModelAnimation(JNIEnv *env, jobject self, jlong cppviewer)
{ LOG(CSR, "cppgetSelectModelAnimation", L(cppviewer)); return jstr(env, "{}"); }
JNIEXPORT jstring JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppgetSceneAnimation(JNIEnv *env, jobject self, jlong cppviewer)
{ LOG(CSR, "cppgetSceneAnimation", L(cppviewer)); return jstr(env, "[]"); }
JNIEXPORT jstring JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppgetmodelproperty(JNIEnv *env, jobject self, jlong cppviewer, jint index)
{ LOG(CSR, "cppgetmodelproperty", L(cppviewer) I(index)); return jstr(env, "{}"); }
JNIEXPORT jstring JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppgetlayerproperty(JNIEnv *env, jobject self, jlong cppviewer, jint index)
{ LOG(CSR, "cppgetlayerproperty", L(cppviewer) I(index)); return jstr(env, "{}"); }
JNIEXPORT jstring JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppgetcameraproperty(JNIEnv *env, jobject self, jlong cppviewer, jint index)
{ LOG(CSR, "cppgetcameraproperty", L(cppviewer) I(index)); return jstr(env, "{}"); }
JNIEXPORT jstring JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppgetlightproperty(JNIEnv *env, jobject self, jlong cppviewer, jint index)
{ LOG(CSR, "cppgetlightproperty", L(cppviewer) I(index)); return jstr(env, "{}"); }
JNIEXPORT jstring JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppgetselectmodelsizeinfo(JNIEnv *env, jobject self, jlong cppviewer)
{ LOG(CSR, "cppgetselectmodelsizeinfo", L(cppviewer)); return jstr(env, ""); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppeditoredit(JNIEnv *env, jobject self, jlong cppviewer, jint type, jstring param)
{ LOG(CSR, "cppeditoredit", L(cppviewer) I(type) S(param)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppeditorcancel(JNIEnv *env, jobject self, jlong cppviewer, jint type)
{ LOG(CSR, "cppeditorcancel", L(cppviewer) I(type)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppeditorapply(JNIEnv *env, jobject self, jlong cppviewer, jint type)
{ LOG(CSR, "cppeditorapply", L(cppviewer) I(type)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppeditorenter(JNIEnv *env, jobject self, jlong cppviewer, jint type, jstring param)
{ LOG(CSR, "cppeditorenter", L(cppviewer) I(type) S(param)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppobjectedit(JNIEnv *env, jobject self, jlong cppviewer, jint index, jstring param)
{ LOG(CSR, "cppobjectedit", L(cppviewer) I(index) S(param)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cpplayerobjectdelete(JNIEnv *env, jobject self, jlong cppviewer, jint index)
{ LOG(CSR, "cpplayerobjectdelete", L(cppviewer) I(index)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cpplayeraddlayer(JNIEnv *env, jobject self, jlong cppviewer)
{ LOG(CSR, "cpplayeraddlayer", L(cppviewer)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cpplightedit(JNIEnv *env, jobject self, jlong cppviewer, jint index, jstring param)
{ LOG(CSR, "cpplightedit", L(cppviewer) I(index) S(param)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppcameraedit(JNIEnv *env, jobject self, jlong cppviewer, jint index, jstring param)
{ LOG(CSR, "cppcameraedit", L(cppviewer) I(index) S(param)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppchangecamera(JNIEnv *env, jobject self, jlong cppviewer, jint index)
{ LOG(CSR, "cppchangecamera", L(cppviewer) I(index)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppchangelayer(JNIEnv *env, jobject self, jlong cppviewer, jint index)
{ LOG(CSR, "cppchangelayer", L(cppviewer) I(index)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppeditmodelproperty(JNIEnv *env, jobject self, jlong cppviewer, jint index, jstring param)
{ LOG(CSR, "cppeditmodelproperty", L(cppviewer) I(index) S(param)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppeditlayerproperty(JNIEnv *env, jobject self, jlong cppviewer, jint index, jstring param)
{ LOG(CSR, "cppeditlayerproperty", L(cppviewer) I(index) S(param)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cpplayerobjectviewlock(JNIEnv *env, jobject self, jlong cppviewer, jint index, jboolean a, jboolean b)
{ LOG(CSR, "cpplayerobjectviewlock", L(cppviewer) I(index) B(a) B(b)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppmodelobjectlockvisible(JNIEnv *env, jobject self, jlong cppviewer, jint index, jboolean visible, jboolean checked)
{ LOG(CSR, "cppmodelobjectlockvisible", L(cppviewer) I(index) B(visible) B(checked)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppmodelobjectdelete(JNIEnv *env, jobject self, jlong cppviewer, jint index)
{ LOG(CSR, "cppmodelobjectdelete", L(cppviewer) I(index)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppcameraobjectdelete(JNIEnv *env, jobject self, jlong cppviewer, jint index)
{ LOG(CSR, "cppcameraobjectdelete", L(cppviewer) I(index)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppcameraobjectvisiblelock(JNIEnv *env, jobject self, jlong cppviewer, jint index, jboolean visible, jboolean lock)
{ LOG(CSR, "cppcameraobjectvisiblelock", L(cppviewer) I(index) B(visible) B(lock)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cpplightobjectviewlock(JNIEnv *env, jobject self, jlong cppviewer, jint index, jboolean a, jboolean b)
{ LOG(CSR, "cpplightobjectviewlock", L(cppviewer) I(index) B(a) B(b)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cpplightobjectactive(JNIEnv *env, jobject self, jlong cppviewer, jint index, jboolean checked)
{ LOG(CSR, "cpplightobjectactive", L(cppviewer) I(index) B(checked)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cpplightobjectdelete(JNIEnv *env, jobject self, jlong cppviewer, jint index)
{ LOG(CSR, "cpplightobjectdelete", L(cppviewer) I(index)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppgridadsorption(JNIEnv *env, jobject self, jlong cppviewer, jboolean ongrid)
{ LOG(CSR, "cppgridadsorption", L(cppviewer) B(ongrid)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cpprenderset(JNIEnv *env, jobject self, jlong cppviewer, jint type)
{ LOG(CSR, "cpprenderset", L(cppviewer) I(type)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppviewport(JNIEnv *env, jobject self, jlong cppviewer, jint type)
{ LOG(CSR, "cppviewport", L(cppviewer) I(type)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cpplabel(JNIEnv *env, jobject self, jlong cppviewer, jint type)
{ LOG(CSR, "cpplabel", L(cppviewer) I(type)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppcommonoperatetransform(JNIEnv *env, jobject self, jlong cppviewer, jint type)
{ LOG(CSR, "cppcommonoperatetransform", L(cppviewer) I(type)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppcommonoperateeditgeometry(JNIEnv *env, jobject self, jlong cppviewer, jboolean checked)
{ LOG(CSR, "cppcommonoperateeditgeometry", L(cppviewer) B(checked)); }
JNIEXPORT jstring JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppgetSelectModelMaterial(JNIEnv *env, jobject self, jlong cppviewer)
{ LOG(CSR, "cppgetSelectModelMaterial", L(cppviewer)); return jstr(env, "{}"); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cpprefreshmaterial(JNIEnv *env, jobject self, jlong cppviewer, jint type, jstring param)
{ LOG(CSR, "cpprefreshmaterial", L(cppviewer) I(type) S(param)); }
JNIEXPORT jstring JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppgetSelectModelStyle(JNIEnv *env, jobject self, jlong cppviewer)
{ LOG(CSR, "cppgetSelectModelStyle", L(cppviewer)); return jstr(env, "{}"); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cpprefreshstyle(JNIEnv *env, jobject self, jlong cppviewer, jint type, jstring param)
{ LOG(CSR, "cpprefreshstyle", L(cppviewer) I(type) S(param)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppapplycadsetting(JNIEnv *env, jobject self, jlong cppviewer, jstring str)
{ LOG(CSR, "cppapplycadsetting", L(cppviewer) S(str)); }
JNIEXPORT jboolean JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cpphasmodify(JNIEnv *env, jobject self, jlong cppviewer)
{ LOG(CSR, "cpphasmodify", L(cppviewer)); return JNI_FALSE; }
JNIEXPORT jboolean JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cpphassaved(JNIEnv *env, jobject self, jlong cppviewer)
{ LOG(CSR, "cpphassaved", L(cppviewer)); return JNI_FALSE; }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppnewhandpaint(JNIEnv *env, jobject self, jlong cppviewer)
{ LOG(CSR, "cppnewhandpaint", L(cppviewer)); }
JNIEXPORT jstring JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppgetscenestatus(JNIEnv *env, jobject self, jlong cppviewer)
{ LOG(CSR, "cppgetscenestatus", L(cppviewer)); return jstr(env, selected == cppviewer ? "{\"hasselectshape\":true}" : "{}"); }
JNIEXPORT jstring JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppgetsavedpath(JNIEnv *env, jobject self, jlong cppviewer)
{ LOG(CSR, "cppgetsavedpath", L(cppviewer)); return jstr(env, ""); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppselectfilter(JNIEnv *env, jobject self, jlong cppviewer, jstring filtertext)
{ LOG(CSR, "cppselectfilter", L(cppviewer) S(filtertext)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppcaptureType(JNIEnv *env, jobject self, jlong cppviewer, jint type, jboolean checked)
{ LOG(CSR, "cppcaptureType", L(cppviewer) I(type) B(checked)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppselectobject(JNIEnv *env, jobject self, jlong cppviewer, jint index)
{ LOG(CSR, "cppselectobject", L(cppviewer) I(index)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppprojectiontype(JNIEnv *env, jobject self, jlong cppviewer, jint type)
{ LOG(CSR, "cppprojectiontype", L(cppviewer) I(type)); }
JNIEXPORT jstring JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppconvertcamera(JNIEnv *env, jobject self, jlong cppviewer, jstring name, jint type1, jint type2)
{ LOG(CSR, "cppconvertcamera", L(cppviewer) S(name) I(type1) I(type2)); return jstr(env, "{}"); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppsetdefaultlight(JNIEnv *env, jobject self, jlong cppviewer, jboolean whiteLight)
{ LOG(CSR, "cppsetdefaultlight", L(cppviewer) B(whiteLight)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppalignviewtoaxis(JNIEnv *env, jobject self, jlong cppviewer)
{ LOG(CSR, "cppalignviewtoaxis", L(cppviewer)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppremovestyle(JNIEnv *env, jobject self, jlong cppviewer)
{ LOG(CSR, "cppremovestyle", L(cppviewer)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppremovemap(JNIEnv *env, jobject self, jlong cppviewer)
{ LOG(CSR, "cppremovemap", L(cppviewer)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppremovematerial(JNIEnv *env, jobject self, jlong cppviewer)
{ LOG(CSR, "cppremovematerial", L(cppviewer)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppcaptureclearorall(JNIEnv *env, jobject self, jlong cppviewer, jboolean capture)
{ LOG(CSR, "cppcaptureclearorall", L(cppviewer) B(capture)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppcapturesnaplock(JNIEnv *env, jobject self, jlong cppviewer, jboolean capture)
{ LOG(CSR, "cppcapturesnaplock", L(cppviewer) B(capture)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppcaptureadjustgrid(JNIEnv *env, jobject self, jlong cppviewer, jboolean capture)
{ LOG(CSR, "cppcaptureadjustgrid", L(cppviewer) B(capture)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppcaptureaxis(JNIEnv *env, jobject self, jlong cppviewer, jboolean bCaptureAxis)
{ LOG(CSR, "cppcaptureaxis", L(cppviewer) B(bCaptureAxis)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppviewrefimage(JNIEnv *env, jobject self, jlong cppviewer, jstring filepath)
{ LOG(CSR, "cppviewrefimage", L(cppviewer) S(filepath)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cpplayerdownunion(JNIEnv *env, jobject self, jlong cppviewer, jint index, jint index1)
{ LOG(CSR, "cpplayerdownunion", L(cppviewer) I(index) I(index1)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_uioperate(JNIEnv *env, jobject self, jlong cppviewer, jint optype, jint param)
{ LOG(CSR, "uioperate", L(cppviewer) I(optype) I(param)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppeditorassignmaterial(JNIEnv *env, jobject self, jlong cppviewer, jint index, jstring filepath)
{ LOG(CSR, "cppeditorassignmaterial", L(cppviewer) I(index) S(filepath)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppeditorassignstyle(JNIEnv *env, jobject self, jlong cppviewer, jint index, jstring filepath)
{ LOG(CSR, "cppeditorassignstyle", L(cppviewer) I(index) S(filepath)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cpppointlinedefineaxes(JNIEnv *env, jobject self, jlong cppviewer)
{ LOG(CSR, "cpppointlinedefineaxes", L(cppviewer)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppupdateuiparam(JNIEnv *env, jobject self, jlong cppviewer, jint type)
{ LOG(CSR, "cppupdateuiparam", L(cppviewer) I(type)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppaddclipplane(JNIEnv *env, jobject self, jlong cppviewer)
{ LOG(CSR, "cppaddclipplane", L(cppviewer)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppStepCreateEnter(JNIEnv *env, jobject self, jlong cppviewer, jint editpointtype, jstring filepath)
{ LOG(CSR, "cppStepCreateEnter", L(cppviewer) I(editpointtype) S(filepath)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppStepCreateCheckOk(JNIEnv *env, jobject self, jlong cppviewer, jint editpointtype, jint stepcreateActionType)
{ LOG(CSR, "cppStepCreateCheckOk", L(cppviewer) I(editpointtype) I(stepcreateActionType)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppStepCreateExit(JNIEnv *env, jobject self, jlong cppviewer, jint editpointtype)
{ LOG(CSR, "cppStepCreateExit", L(cppviewer) I(editpointtype)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppStepCreateFinish(JNIEnv *env, jobject self, jlong cppviewer, jint editpointtype)
{ LOG(CSR, "cppStepCreateFinish", L(cppviewer) I(editpointtype)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppStepCreateCheckOkSetValue(JNIEnv *env, jobject self, jlong cppviewer, jint editpointtype, jint stepcreateActionType, jfloat value)
{ LOG(CSR, "cppStepCreateCheckOkSetValue", L(cppviewer) I(editpointtype) I(stepcreateActionType) F(value)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppstepcreategeometryconstraintenter(JNIEnv *env, jobject self, jlong cppviewer, jint editpointtype, jstring filepath)
{ LOG(CSR, "cppstepcreategeometryconstraintenter", L(cppviewer) I(editpointtype) S(filepath)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppstepcreategeometryconstraintok(JNIEnv *env, jobject self, jlong cppviewer, jint editpointtype, jint geometryconstraintActionType)
{ LOG(CSR, "cppstepcreategeometryconstraintok", L(cppviewer) I(editpointtype) I(geometryconstraintActionType)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppstepcreategeometryconstraintexit(JNIEnv *env, jobject self, jlong cppviewer, jint editpointtype)
{ LOG(CSR, "cppstepcreategeometryconstraintexit", L(cppviewer) I(editpointtype)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppstepcreategeometryconstraintfinish(JNIEnv *env, jobject self, jlong cppviewer, jint editpointtype)
{ LOG(CSR, "cppstepcreategeometryconstraintfinish", L(cppviewer) I(editpointtype)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppStepCreateGeometryConstraintCheckOkSetValue(JNIEnv *env, jobject self, jlong cppviewer, jint editpointtype, jint nextstep, jfloat value)
{ LOG(CSR, "cppStepCreateGeometryConstraintCheckOkSetValue", L(cppviewer) I(editpointtype) I(nextstep) F(value)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppStepCreateGeometryConstraintDefineEdge(JNIEnv *env, jobject self, jlong cppviewer, jint editpointtype, jint nextstep)
{ LOG(CSR, "cppStepCreateGeometryConstraintDefineEdge", L(cppviewer) I(editpointtype) I(nextstep)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppStepCreateGeometryConstraintDefineSelectEdge(JNIEnv *env, jobject self, jlong cppviewer, jint editpointtype, jint nextstep)
{ LOG(CSR, "cppStepCreateGeometryConstraintDefineSelectEdge", L(cppviewer) I(editpointtype) I(nextstep)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppStepCreateDefineEdge(JNIEnv *env, jobject self, jlong cppviewer, jint editpointtype, jint nextstep)
{ LOG(CSR, "cppStepCreateDefineEdge", L(cppviewer) I(editpointtype) I(nextstep)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppStepCreateDefineSelectEdge(JNIEnv *env, jobject self, jlong cppviewer, jint editpointtype, jint nextstep)
{ LOG(CSR, "cppStepCreateDefineSelectEdge", L(cppviewer) I(editpointtype) I(nextstep)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppStepCreateGeometryConstraintFragmentConfig(JNIEnv *env, jobject self, jlong cppviewer, jint editpointtype, jstring filepath)
{ LOG(CSR, "cppStepCreateGeometryConstraintFragmentConfig", L(cppviewer) I(editpointtype) S(filepath)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppStepCreateGeometryConstraintFragmentSetType(JNIEnv *env, jobject self, jlong cppviewer, jint editpointtype, jint nextstep)
{ LOG(CSR, "cppStepCreateGeometryConstraintFragmentSetType", L(cppviewer) I(editpointtype) I(nextstep)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppStepCreateFragmentConfig(JNIEnv *env, jobject self, jlong cppviewer, jint editpointtype, jstring filepath)
{ LOG(CSR, "cppStepCreateFragmentConfig", L(cppviewer) I(editpointtype) S(filepath)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppStepCreateFragmentSetType(JNIEnv *env, jobject self, jlong cppviewer, jint editpointtype, jint nextstep)
{ LOG(CSR, "cppStepCreateFragmentSetType", L(cppviewer) I(editpointtype) I(nextstep)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cpponSingleConfirmed(JNIEnv *env, jobject self, jlong cppviewer, jint phase, jint type, jint mods, jfloat wx, jfloat wy)
{ LOG(CSR, "cpponSingleConfirmed", L(cppviewer) I(phase) I(type) I(mods) F(wx) F(wy)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppeditnurbscurve(JNIEnv *env, jobject self, jlong cppviewer, jstring filepath)
{ LOG(CSR, "cppeditnurbscurve", L(cppviewer) S(filepath)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppeditnurbssurface(JNIEnv *env, jobject self, jlong cppviewer, jstring filepath)
{ LOG(CSR, "cppeditnurbssurface", L(cppviewer) S(filepath)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppOnActionLongPressRelease(JNIEnv *env, jobject self, jlong cppviewer)
{ LOG(CSR, "cppOnActionLongPressRelease", L(cppviewer)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppstepcreatemodelexit(JNIEnv *env, jobject self, jlong cppviewer)
{ LOG(CSR, "cppstepcreatemodelexit", L(cppviewer)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppstepcreatemodelcomplete(JNIEnv *env, jobject self, jlong cppviewer)
{ LOG(CSR, "cppstepcreatemodelcomplete", L(cppviewer)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppsettransformpara(JNIEnv *env, jobject self, jlong cppviewer, jint editeddN, jint codeRefer, jint codeOrigin, jfloat cValues1, jfloat cValues2, jfloat cValues3, jboolean divided)
{ LOG(CSR, "cppsettransformpara", L(cppviewer) I(editeddN) I(codeRefer) I(codeOrigin) F(cValues1) F(cValues2) F(cValues3) B(divided)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppdefinecoordinatesystemworld(JNIEnv *env, jobject self, jlong cppviewer)
{ LOG(CSR, "cppdefinecoordinatesystemworld", L(cppviewer)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppdefinecoordinatesystemscreen(JNIEnv *env, jobject self, jlong cppviewer)
{ LOG(CSR, "cppdefinecoordinatesystemscreen", L(cppviewer)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppdefinecoordinatesystemlocal(JNIEnv *env, jobject self, jlong cppviewer)
{ LOG(CSR, "cppdefinecoordinatesystemlocal", L(cppviewer)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppcopyselectmodel(JNIEnv *env, jobject self, jlong cppviewer)
{ LOG(CSR, "cppcopyselectmodel", L(cppviewer)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppgeneralmodeldelete(JNIEnv *env, jobject self, jlong cppviewer, jstring textures)
{ LOG(CSR, "cppgeneralmodeldelete", L(cppviewer) S(textures)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppgeneralmodeledit(JNIEnv *env, jobject self, jlong cppviewer, jstring textures, jstring textures1)
{ LOG(CSR, "cppgeneralmodeledit", L(cppviewer) S(textures) S(textures1)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppgeneralmodelcopy(JNIEnv *env, jobject self, jlong cppviewer, jstring textures)
{ LOG(CSR, "cppgeneralmodelcopy", L(cppviewer) S(textures)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppeditmodelpropertyselectpnt(JNIEnv *env, jobject self, jlong cppviewer, jint index, jfloat x, jfloat y, jfloat z)
{ LOG(CSR, "cppeditmodelpropertyselectpnt", L(cppviewer) I(index) F(x) F(y) F(z)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppeditmodelpropertyexit(JNIEnv *env, jobject self, jlong cppviewer)
{ LOG(CSR, "cppeditmodelpropertyexit", L(cppviewer)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppinversefaceu(JNIEnv *env, jobject self, jlong cppviewer)
{ LOG(CSR, "cppinversefaceu", L(cppviewer)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppinversefacev(JNIEnv *env, jobject self, jlong cppviewer)
{ LOG(CSR, "cppinversefacev", L(cppviewer)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppstepcreatemodelsetvalue(JNIEnv *env, jobject self, jlong cppviewer, jfloat result)
{ LOG(CSR, "cppstepcreatemodelsetvalue", L(cppviewer) F(result)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppstepcreatemodelsetpos(JNIEnv *env, jobject self, jlong cppviewer, jfloat x, jfloat y, jfloat z, jint state)
{ LOG(CSR, "cppstepcreatemodelsetpos", L(cppviewer) F(x) F(y) F(z) I(state)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppstepcreatemodelsetposok(JNIEnv *env, jobject self, jlong cppviewer, jfloat x, jfloat y, jfloat z, jint state)
{ LOG(CSR, "cppstepcreatemodelsetposok", L(cppviewer) F(x) F(y) F(z) I(state)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppstepcreatemodelsetvalueok(JNIEnv *env, jobject self, jlong cppviewer, jfloat result)
{ LOG(CSR, "cppstepcreatemodelsetvalueok", L(cppviewer) F(result)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppSetShapeBuilderPara(JNIEnv *env, jobject self, jlong cppviewer, jint createindex, jint Index, jfloat value1, jfloat value2, jfloat value3)
{ LOG(CSR, "cppSetShapeBuilderPara", L(cppviewer) I(createindex) I(Index) F(value1) F(value2) F(value3)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppconstraintclear(JNIEnv *env, jobject self, jlong cppviewer)
{ LOG(CSR, "cppconstraintclear", L(cppviewer)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppconstraintauto(JNIEnv *env, jobject self, jlong cppviewer, jboolean bAutoAttachFace)
{ LOG(CSR, "cppconstraintauto", L(cppviewer) B(bAutoAttachFace)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppassembleexit(JNIEnv *env, jobject self, jlong cppviewer)
{ LOG(CSR, "cppassembleexit", L(cppviewer)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppassembleenter(JNIEnv *env, jobject self, jlong cppviewer)
{ LOG(CSR, "cppassembleenter", L(cppviewer)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppassembleclear(JNIEnv *env, jobject self, jlong cppviewer)
{ LOG(CSR, "cppassembleclear", L(cppviewer)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppassemble(JNIEnv *env, jobject self, jlong cppviewer, jint type)
{ LOG(CSR, "cppassemble", L(cppviewer) I(type)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppupdatecallassemble(JNIEnv *env, jobject self, jlong cppviewer, jboolean add, jint index)
{ LOG(CSR, "cppupdatecallassemble", L(cppviewer) B(add) I(index)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppSetShapeBuilderPntPara(JNIEnv *env, jobject self, jlong cppviewer, jint editpointtype, jfloat x, jfloat y, jfloat z, jfloat x1, jfloat y1, jfloat z1, jint nextstep, jboolean state)
{ LOG(CSR, "cppSetShapeBuilderPntPara", L(cppviewer) I(editpointtype) F(x) F(y) F(z) F(x1) F(y1) F(z1) I(nextstep) B(state)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppStepCreateModelCheck(JNIEnv *env, jobject self, jlong cppviewer, jboolean state)
{ LOG(CSR, "cppStepCreateModelCheck", L(cppviewer) B(state)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppApplylabelSetting(JNIEnv *env, jobject self, jlong cppviewer, jstring stringList)
{ LOG(CSR, "cppApplylabelSetting", L(cppviewer) S(stringList)); }
JNIEXPORT jstring JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppGetMarkInfo(JNIEnv *env, jobject self, jlong cppviewer, jint index)
{ LOG(CSR, "cppGetMarkInfo", L(cppviewer) I(index)); return jstr(env, "{}"); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppSetMarkInfo(JNIEnv *env, jobject self, jlong cppviewer, jint index, jstring stringList)
{ LOG(CSR, "cppSetMarkInfo", L(cppviewer) I(index) S(stringList)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppStepCreateModelType(JNIEnv *env, jobject self, jlong cppviewer, jint type)
{ LOG(CSR, "cppStepCreateModelType", L(cppviewer) I(type)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppChangeConfiguration(JNIEnv *env, jobject self, jlong cppviewer, jint index)
{ LOG(CSR, "cppChangeConfiguration", L(cppviewer) I(index)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppclearCADAnimation(JNIEnv *env, jobject self, jlong cppviewer)
{ LOG(CSR, "cppclearCADAnimation", L(cppviewer)); }
JNIEXPORT jstring JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppcalcNewPosFromNewDelta(JNIEnv *env, jobject self, jlong cppviewer, jstring str)
{ LOG(CSR, "cppcalcNewPosFromNewDelta", L(cppviewer) S(str)); return jstr(env, ""); }
JNIEXPORT jstring JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppcalcNewDeltaFromNewPos(JNIEnv *env, jobject self, jlong cppviewer, jstring str)
{ LOG(CSR, "cppcalcNewDeltaFromNewPos", L(cppviewer) S(str)); return jstr(env, ""); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppSelectModelLibModel(JNIEnv *env, jobject self, jlong cppviewer, jstring str)
{ LOG(CSR, "cppSelectModelLibModel", L(cppviewer) S(str)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppgenerateModelFromModelGenerator(JNIEnv *env, jobject self, jlong cppviewer, jint index, jstring str)
{ LOG(CSR, "cppgenerateModelFromModelGenerator", L(cppviewer) I(index) S(str)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppExitSketch(JNIEnv *env, jobject self, jlong cppviewer)
{ LOG(CSR, "cppExitSketch", L(cppviewer)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppEnterSketch(JNIEnv *env, jobject self, jlong cppviewer)
{ LOG(CSR, "cppEnterSketch", L(cppviewer)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppModelBuilderProgressCancel(JNIEnv *env, jobject self, jlong cppviewer)
{ LOG(CSR, "cppModelBuilderProgressCancel", L(cppviewer)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppSelectAllSolid(JNIEnv *env, jobject self, jlong cppviewer)
{ LOG(CSR, "cppSelectAllSolid", L(cppviewer)); }
JNIEXPORT jstring JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppEvalFormulaValue(JNIEnv *env, jobject self, jlong cppViewer, jstring formula)
{
    LOG(CSR, "cppEvalFormulaValue", L(cppViewer) S(formula));
    return eval_formula(env, formula);
}
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppIsolateModel(JNIEnv *env, jobject self, jlong cppViewer)
{ LOG(CSR, "cppIsolateModel", L(cppViewer)); }
JNIEXPORT jstring JNICALL Java_com_velvotia_handpaintcad_UI_CADSceneRender_cppSetSelectShapeToEngineeringDrawing(JNIEnv *env, jobject self, jlong cppViewer)
{ LOG(CSR, "cppSetSelectShapeToEngineeringDrawing", L(cppViewer)); return jstr(env, ""); }

/* ---- com.velvotia.handpaintcad.EngineeringDrawing.EngineeringDrawingPageViewRender (45 natives) ---- */
JNIEXPORT jlong JNICALL Java_com_velvotia_handpaintcad_EngineeringDrawing_EngineeringDrawingPageViewRender_cppModelLibCreate(JNIEnv *env, jobject self)
{ LOG(EDR, "cppModelLibCreate", ); return new_handle(); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_EngineeringDrawing_EngineeringDrawingPageViewRender_cppModelLibDestroy(JNIEnv *env, jobject self, jlong engineeringDrawingPageViewer)
{ LOG(EDR, "cppModelLibDestroy", L(engineeringDrawingPageViewer)); }
JNIEXPORT jboolean JNICALL Java_com_velvotia_handpaintcad_EngineeringDrawing_EngineeringDrawingPageViewRender_cppModelLibInit(JNIEnv *env, jobject self, jlong engineeringDrawingPageViewer)
{ LOG(EDR, "cppModelLibInit", L(engineeringDrawingPageViewer)); return JNI_TRUE; }
JNIEXPORT jboolean JNICALL Java_com_velvotia_handpaintcad_EngineeringDrawing_EngineeringDrawingPageViewRender_cppModelLibLoad(JNIEnv *env, jobject self, jlong engineeringDrawingPageViewer, jstring stringPath)
{ LOG(EDR, "cppModelLibLoad", L(engineeringDrawingPageViewer) S(stringPath)); return JNI_TRUE; }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_EngineeringDrawing_EngineeringDrawingPageViewRender_cppModelLibRedraw(JNIEnv *env, jobject self, jlong engineeringDrawingPageViewer)
{ LOG(EDR, "cppModelLibRedraw", L(engineeringDrawingPageViewer)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_EngineeringDrawing_EngineeringDrawingPageViewRender_cppModelLibResize(JNIEnv *env, jobject self, jlong engineeringDrawingPageViewer, jint nWidth, jint nHeight)
{ LOG(EDR, "cppModelLibResize", L(engineeringDrawingPageViewer) I(nWidth) I(nHeight)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_EngineeringDrawing_EngineeringDrawingPageViewRender_cppOpenModel(JNIEnv *env, jobject self, jlong engineeringDrawingPageViewer, jstring templatePath, jstring dwgPath)
{ LOG(EDR, "cppOpenModel", L(engineeringDrawingPageViewer) S(templatePath) S(dwgPath)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_EngineeringDrawing_EngineeringDrawingPageViewRender_cppEngineeringDrawingLaeblType(JNIEnv *env, jobject self, jlong engineeringDrawingPageViewer, jint labelType)
{ LOG(EDR, "cppEngineeringDrawingLaeblType", L(engineeringDrawingPageViewer) I(labelType)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_EngineeringDrawing_EngineeringDrawingPageViewRender_cppOnActionTwoFingerRotate(JNIEnv *env, jobject self, jlong engineeringDrawingPageViewer, jfloat angle, jfloat focuX, jfloat focuY)
{ LOG(EDR, "cppOnActionTwoFingerRotate", L(engineeringDrawingPageViewer) F(angle) F(focuX) F(focuY)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_EngineeringDrawing_EngineeringDrawingPageViewRender_cppOnActionTwoFingerDblClk(JNIEnv *env, jobject self, jlong engineeringDrawingPageViewer)
{ LOG(EDR, "cppOnActionTwoFingerDblClk", L(engineeringDrawingPageViewer)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_EngineeringDrawing_EngineeringDrawingPageViewRender_cppOnActionTwoFingerMove(JNIEnv *env, jobject self, jlong engineeringDrawingPageViewer, jfloat disX, jfloat disY)
{ LOG(EDR, "cppOnActionTwoFingerMove", L(engineeringDrawingPageViewer) F(disX) F(disY)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_EngineeringDrawing_EngineeringDrawingPageViewRender_cppOnActionTwoFingerScale(JNIEnv *env, jobject self, jlong engineeringDrawingPageViewer, jfloat scaleFactor, jfloat focuX, jfloat focuY)
{ LOG(EDR, "cppOnActionTwoFingerScale", L(engineeringDrawingPageViewer) F(scaleFactor) F(focuX) F(focuY)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_EngineeringDrawing_EngineeringDrawingPageViewRender_cppOnActionDown(JNIEnv *env, jobject self, jlong engineeringDrawingPageViewer, jint pointerId, jint pointerIndex, jint pointerCount, jfloat x, jfloat y)
{ LOG(EDR, "cppOnActionDown", L(engineeringDrawingPageViewer) I(pointerId) I(pointerIndex) I(pointerCount) F(x) F(y)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_EngineeringDrawing_EngineeringDrawingPageViewRender_cppOnActionDblDown(JNIEnv *env, jobject self, jlong engineeringDrawingPageViewer, jint pointerId, jint pointerIndex, jint pointerCount, jfloat x, jfloat y)
{ LOG(EDR, "cppOnActionDblDown", L(engineeringDrawingPageViewer) I(pointerId) I(pointerIndex) I(pointerCount) F(x) F(y)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_EngineeringDrawing_EngineeringDrawingPageViewRender_cppOnActionPointerDown(JNIEnv *env, jobject self, jlong engineeringDrawingPageViewer, jint pointerId, jint pointerIndex, jint pointerCount, jfloat x, jfloat y)
{ LOG(EDR, "cppOnActionPointerDown", L(engineeringDrawingPageViewer) I(pointerId) I(pointerIndex) I(pointerCount) F(x) F(y)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_EngineeringDrawing_EngineeringDrawingPageViewRender_cppOnActionMove(JNIEnv *env, jobject self, jlong engineeringDrawingPageViewer, jint pointerId, jint pointerIndex, jint pointerCount, jfloat x, jfloat y)
{ LOG(EDR, "cppOnActionMove", L(engineeringDrawingPageViewer) I(pointerId) I(pointerIndex) I(pointerCount) F(x) F(y)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_EngineeringDrawing_EngineeringDrawingPageViewRender_cppOnActionUp(JNIEnv *env, jobject self, jlong engineeringDrawingPageViewer, jint pointerId, jint pointerIndex, jint pointerCount, jfloat x, jfloat y)
{ LOG(EDR, "cppOnActionUp", L(engineeringDrawingPageViewer) I(pointerId) I(pointerIndex) I(pointerCount) F(x) F(y)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_EngineeringDrawing_EngineeringDrawingPageViewRender_cppOnActionPointerUp(JNIEnv *env, jobject self, jlong engineeringDrawingPageViewer, jint pointerId, jint pointerIndex, jint pointerCount, jfloat x, jfloat y)
{ LOG(EDR, "cppOnActionPointerUp", L(engineeringDrawingPageViewer) I(pointerId) I(pointerIndex) I(pointerCount) F(x) F(y)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_EngineeringDrawing_EngineeringDrawingPageViewRender_cppOnActionCance(JNIEnv *env, jobject self, jlong engineeringDrawingPageViewer, jint pointerId, jint pointerIndex, jint pointerCount, jfloat x, jfloat y)
{ LOG(EDR, "cppOnActionCance", L(engineeringDrawingPageViewer) I(pointerId) I(pointerIndex) I(pointerCount) F(x) F(y)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_EngineeringDrawing_EngineeringDrawingPageViewRender_cppOnActionLongPress(JNIEnv *env, jobject self, jlong engineeringDrawingPageViewer, jint pointerId, jint pointerIndex, jint pointerCount, jfloat x, jfloat y)
{ LOG(EDR, "cppOnActionLongPress", L(engineeringDrawingPageViewer) I(pointerId) I(pointerIndex) I(pointerCount) F(x) F(y)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_EngineeringDrawing_EngineeringDrawingPageViewRender_cpponSingleConfirmed(JNIEnv *env, jobject self, jlong engineeringDrawingPageViewer, jint pointerId, jint pointerIndex, jint pointerCount, jfloat x, jfloat y)
{ LOG(EDR, "cpponSingleConfirmed", L(engineeringDrawingPageViewer) I(pointerId) I(pointerIndex) I(pointerCount) F(x) F(y)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_EngineeringDrawing_EngineeringDrawingPageViewRender_cppEngineeringDrawingEnterLabel(JNIEnv *env, jobject self, jlong engineeringDrawingPageViewer)
{ LOG(EDR, "cppEngineeringDrawingEnterLabel", L(engineeringDrawingPageViewer)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_EngineeringDrawing_EngineeringDrawingPageViewRender_cppEngineeringDrawingExitLabel(JNIEnv *env, jobject self, jlong engineeringDrawingPageViewer)
{ LOG(EDR, "cppEngineeringDrawingExitLabel", L(engineeringDrawingPageViewer)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_EngineeringDrawing_EngineeringDrawingPageViewRender_cppEngineeringDrawingFill(JNIEnv *env, jobject self, jlong engineeringDrawingPageViewer, jint fillType)
{ LOG(EDR, "cppEngineeringDrawingFill", L(engineeringDrawingPageViewer) I(fillType)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_EngineeringDrawing_EngineeringDrawingPageViewRender_cppEngineeringDrawingEnterFill(JNIEnv *env, jobject self, jlong engineeringDrawingPageViewer)
{ LOG(EDR, "cppEngineeringDrawingEnterFill", L(engineeringDrawingPageViewer)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_EngineeringDrawing_EngineeringDrawingPageViewRender_cppEngineeringDrawingExitFill(JNIEnv *env, jobject self, jlong engineeringDrawingPageViewer)
{ LOG(EDR, "cppEngineeringDrawingExitFill", L(engineeringDrawingPageViewer)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_EngineeringDrawing_EngineeringDrawingPageViewRender_cppChangeConfiguration(JNIEnv *env, jobject self, jlong engineeringDrawingPageViewer, jint eOrientation)
{ LOG(EDR, "cppChangeConfiguration", L(engineeringDrawingPageViewer) I(eOrientation)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_EngineeringDrawing_EngineeringDrawingPageViewRender_cppEngineeringDrawingEnterMark(JNIEnv *env, jobject self, jlong engineeringDrawingPageViewer)
{ LOG(EDR, "cppEngineeringDrawingEnterMark", L(engineeringDrawingPageViewer)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_EngineeringDrawing_EngineeringDrawingPageViewRender_cppEngineeringDrawingExitMark(JNIEnv *env, jobject self, jlong engineeringDrawingPageViewer)
{ LOG(EDR, "cppEngineeringDrawingExitMark", L(engineeringDrawingPageViewer)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_EngineeringDrawing_EngineeringDrawingPageViewRender_cppEngineeringDrawingMark(JNIEnv *env, jobject self, jlong engineeringDrawingPageViewer, jint markType)
{ LOG(EDR, "cppEngineeringDrawingMark", L(engineeringDrawingPageViewer) I(markType)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_EngineeringDrawing_EngineeringDrawingPageViewRender_cppEngineeringDrawingExport(JNIEnv *env, jobject self, jlong engineeringDrawingPageViewer, jstring fileType)
{ LOG(EDR, "cppEngineeringDrawingExport", L(engineeringDrawingPageViewer) S(fileType)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_EngineeringDrawing_EngineeringDrawingPageViewRender_cppOpenModelAddShape(JNIEnv *env, jobject self, jlong engineeringDrawingPageViewer, jstring jsonResult)
{ LOG(EDR, "cppOpenModelAddShape", L(engineeringDrawingPageViewer) S(jsonResult)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_EngineeringDrawing_EngineeringDrawingPageViewRender_cppSaveEngineeringDrawingImage(JNIEnv *env, jobject self, jlong engineeringDrawingPageViewer, jint fileType, jstring absPath)
{ LOG(EDR, "cppSaveEngineeringDrawingImage", L(engineeringDrawingPageViewer) I(fileType) S(absPath)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_EngineeringDrawing_EngineeringDrawingPageViewRender_cppApplyEngineeringDrawingConfig(JNIEnv *env, jobject self, jlong engineeringDrawingPageViewer, jstring jsonResult)
{ LOG(EDR, "cppApplyEngineeringDrawingConfig", L(engineeringDrawingPageViewer) S(jsonResult)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_EngineeringDrawing_EngineeringDrawingPageViewRender_cppGeometryDetail(JNIEnv *env, jobject self, jlong engineeringDrawingPageViewer)
{ LOG(EDR, "cppGeometryDetail", L(engineeringDrawingPageViewer)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_EngineeringDrawing_EngineeringDrawingPageViewRender_cppFaceMiddleLine(JNIEnv *env, jobject self, jlong engineeringDrawingPageViewer)
{ LOG(EDR, "cppFaceMiddleLine", L(engineeringDrawingPageViewer)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_EngineeringDrawing_EngineeringDrawingPageViewRender_cppLineMiddleLine(JNIEnv *env, jobject self, jlong engineeringDrawingPageViewer)
{ LOG(EDR, "cppLineMiddleLine", L(engineeringDrawingPageViewer)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_EngineeringDrawing_EngineeringDrawingPageViewRender_cppEngineeringDrawingEnterGeometry(JNIEnv *env, jobject self, jlong engineeringDrawingPageViewer)
{ LOG(EDR, "cppEngineeringDrawingEnterGeometry", L(engineeringDrawingPageViewer)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_EngineeringDrawing_EngineeringDrawingPageViewRender_cppEngineeringDrawingExitGeometry(JNIEnv *env, jobject self, jlong engineeringDrawingPageViewer)
{ LOG(EDR, "cppEngineeringDrawingExitGeometry", L(engineeringDrawingPageViewer)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_EngineeringDrawing_EngineeringDrawingPageViewRender_cppEngineeringDrawingSelectTemplate(JNIEnv *env, jobject self, jlong engineeringDrawingPageViewer, jstring stringJsonTemplatePath)
{ LOG(EDR, "cppEngineeringDrawingSelectTemplate", L(engineeringDrawingPageViewer) S(stringJsonTemplatePath)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_EngineeringDrawing_EngineeringDrawingPageViewRender_cppAddShapeHLRModel(JNIEnv *env, jobject self, jlong engineeringDrawingPageViewer, jstring jsonResult, jboolean bGrid)
{ LOG(EDR, "cppAddShapeHLRModel", L(engineeringDrawingPageViewer) S(jsonResult) B(bGrid)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_EngineeringDrawing_EngineeringDrawingPageViewRender_cppSectionView(JNIEnv *env, jobject self, jlong engineeringDrawingPageViewer)
{ LOG(EDR, "cppSectionView", L(engineeringDrawingPageViewer)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_EngineeringDrawing_EngineeringDrawingPageViewRender_cppDeleteDrawingItem(JNIEnv *env, jobject self, jlong engineeringDrawingPageViewer)
{ LOG(EDR, "cppDeleteDrawingItem", L(engineeringDrawingPageViewer)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_EngineeringDrawing_EngineeringDrawingPageViewRender_cppUpdateProperty(JNIEnv *env, jobject self, jlong engineeringDrawingPageViewer, jstring jsonResult)
{ LOG(EDR, "cppUpdateProperty", L(engineeringDrawingPageViewer) S(jsonResult)); }
JNIEXPORT jstring JNICALL Java_com_velvotia_handpaintcad_EngineeringDrawing_EngineeringDrawingPageViewRender_cppParserSymbolFromPatFile(JNIEnv *env, jobject self, jlong engineeringDrawingPageViewer, jstring stringParser)
{ LOG(EDR, "cppParserSymbolFromPatFile", L(engineeringDrawingPageViewer) S(stringParser)); return jstr(env, "{}"); }

/* ---- com.velvotia.handpaintcad.ModelGenerator.ModelGeneratorGLSurfaceViewRender (14 natives) ---- */
JNIEXPORT jlong JNICALL Java_com_velvotia_handpaintcad_ModelGenerator_ModelGeneratorGLSurfaceViewRender_cppModelGeneratorCreate(JNIEnv *env, jobject self)
{ LOG(MGR, "cppModelGeneratorCreate", ); return new_handle(); }
JNIEXPORT jboolean JNICALL Java_com_velvotia_handpaintcad_ModelGenerator_ModelGeneratorGLSurfaceViewRender_cppModelGeneratorLoad(JNIEnv *env, jobject self, jlong hWnd)
{ LOG(MGR, "cppModelGeneratorLoad", L(hWnd)); return JNI_TRUE; }
JNIEXPORT jboolean JNICALL Java_com_velvotia_handpaintcad_ModelGenerator_ModelGeneratorGLSurfaceViewRender_cppModelGeneratorInit(JNIEnv *env, jobject self, jlong hWnd)
{ LOG(MGR, "cppModelGeneratorInit", L(hWnd)); return JNI_TRUE; }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_ModelGenerator_ModelGeneratorGLSurfaceViewRender_cppModelGeneratorResize(JNIEnv *env, jobject self, jlong hWnd, jint width, jint height)
{ LOG(MGR, "cppModelGeneratorResize", L(hWnd) I(width) I(height)); }
JNIEXPORT jboolean JNICALL Java_com_velvotia_handpaintcad_ModelGenerator_ModelGeneratorGLSurfaceViewRender_cppModelGeneratorRedraw(JNIEnv *env, jobject self, jlong hWnd)
{ LOG(MGR, "cppModelGeneratorRedraw", L(hWnd)); return JNI_TRUE; }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_ModelGenerator_ModelGeneratorGLSurfaceViewRender_cppOpenModel(JNIEnv *env, jobject self, jlong hWnd, jstring path)
{ LOG(MGR, "cppOpenModel", L(hWnd) S(path)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_ModelGenerator_ModelGeneratorGLSurfaceViewRender_cppModelGeneratorDestroy(JNIEnv *env, jobject self, jlong hWnd)
{ LOG(MGR, "cppModelGeneratorDestroy", L(hWnd)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_ModelGenerator_ModelGeneratorGLSurfaceViewRender_cppAddTouchPoint(JNIEnv *env, jobject self, jlong hWnd, jint pointer_id, jfloat x, jfloat y)
{ LOG(MGR, "cppAddTouchPoint", L(hWnd) I(pointer_id) F(x) F(y)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_ModelGenerator_ModelGeneratorGLSurfaceViewRender_cppUpdateTouchPoint(JNIEnv *env, jobject self, jlong hWnd, jint pointer_id, jfloat x, jfloat y)
{ LOG(MGR, "cppUpdateTouchPoint", L(hWnd) I(pointer_id) F(x) F(y)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_ModelGenerator_ModelGeneratorGLSurfaceViewRender_cppRemoveTouchPoint(JNIEnv *env, jobject self, jlong hWnd, jint pointer_id)
{ LOG(MGR, "cppRemoveTouchPoint", L(hWnd) I(pointer_id)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_ModelGenerator_ModelGeneratorGLSurfaceViewRender_cppSelectInViewer(JNIEnv *env, jobject self, jlong hWnd, jfloat x, jfloat y)
{ LOG(MGR, "cppSelectInViewer", L(hWnd) F(x) F(y)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_ModelGenerator_ModelGeneratorGLSurfaceViewRender_cppResetView(JNIEnv *env, jobject self, jlong hWnd)
{ LOG(MGR, "cppResetView", L(hWnd)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_ModelGenerator_ModelGeneratorGLSurfaceViewRender_cppModelGeneratorGenerateGear(JNIEnv *env, jobject self, jlong hWnd, jstring gearParameterString)
{ LOG(MGR, "cppModelGeneratorGenerateGear", L(hWnd) S(gearParameterString)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_ModelGenerator_ModelGeneratorGLSurfaceViewRender_cppModelGeneratorGenerateBolt(JNIEnv *env, jobject self, jlong hWnd, jstring boltParameterString)
{ LOG(MGR, "cppModelGeneratorGenerateBolt", L(hWnd) S(boltParameterString)); }

/* ---- com.velvotia.handpaintcad.ModelLib.ModelThreeDimensionDisplayRender (12 natives) ---- */
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_ModelLib_ModelThreeDimensionDisplayRender_cppSelectInViewer(JNIEnv *env, jobject self, jlong modelLibViewer, jfloat x, jfloat y)
{ LOG(MTR, "cppSelectInViewer", L(modelLibViewer) F(x) F(y)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_ModelLib_ModelThreeDimensionDisplayRender_cppAddTouchPoint(JNIEnv *env, jobject self, jlong modelLibViewer, jint id, jfloat x, jfloat y)
{ LOG(MTR, "cppAddTouchPoint", L(modelLibViewer) I(id) F(x) F(y)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_ModelLib_ModelThreeDimensionDisplayRender_cppUpdateTouchPoint(JNIEnv *env, jobject self, jlong modelLibViewer, jint id, jfloat x, jfloat y)
{ LOG(MTR, "cppUpdateTouchPoint", L(modelLibViewer) I(id) F(x) F(y)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_ModelLib_ModelThreeDimensionDisplayRender_cppRemoveTouchPoint(JNIEnv *env, jobject self, jlong modelLibViewer, jint id)
{ LOG(MTR, "cppRemoveTouchPoint", L(modelLibViewer) I(id)); }
JNIEXPORT jlong JNICALL Java_com_velvotia_handpaintcad_ModelLib_ModelThreeDimensionDisplayRender_cppModelLibCreate(JNIEnv *env, jobject self)
{ LOG(MTR, "cppModelLibCreate", ); return new_handle(); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_ModelLib_ModelThreeDimensionDisplayRender_cppModelLibDestroy(JNIEnv *env, jobject self, jlong modelLibViewer)
{ LOG(MTR, "cppModelLibDestroy", L(modelLibViewer)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_ModelLib_ModelThreeDimensionDisplayRender_cppModelLibResize(JNIEnv *env, jobject self, jlong modelLibViewer, jint width, jint height)
{ LOG(MTR, "cppModelLibResize", L(modelLibViewer) I(width) I(height)); }
JNIEXPORT jboolean JNICALL Java_com_velvotia_handpaintcad_ModelLib_ModelThreeDimensionDisplayRender_cppModelLibInit(JNIEnv *env, jobject self, jlong modelLibViewer)
{ LOG(MTR, "cppModelLibInit", L(modelLibViewer)); return JNI_TRUE; }
JNIEXPORT jboolean JNICALL Java_com_velvotia_handpaintcad_ModelLib_ModelThreeDimensionDisplayRender_cppModelLibRedraw(JNIEnv *env, jobject self, jlong modelLibViewer)
{ LOG(MTR, "cppModelLibRedraw", L(modelLibViewer)); return JNI_TRUE; }
JNIEXPORT jboolean JNICALL Java_com_velvotia_handpaintcad_ModelLib_ModelThreeDimensionDisplayRender_cppModelLibLoad(JNIEnv *env, jobject self, jlong modelLibViewer)
{ LOG(MTR, "cppModelLibLoad", L(modelLibViewer)); return JNI_TRUE; }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_ModelLib_ModelThreeDimensionDisplayRender_cppOpenModel(JNIEnv *env, jobject self, jlong modelLibViewer, jstring path)
{ LOG(MTR, "cppOpenModel", L(modelLibViewer) S(path)); }
JNIEXPORT void JNICALL Java_com_velvotia_handpaintcad_ModelLib_ModelThreeDimensionDisplayRender_cppResetView(JNIEnv *env, jobject self, jlong modelLibViewer)
{ LOG(MTR, "cppResetView", L(modelLibViewer)); }
