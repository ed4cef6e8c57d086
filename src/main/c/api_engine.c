/*
 * api_engine.c - native engine behind ru.belrolia.reader4.ApiEngineHelper.
 *
 * Self-contained (libc only): a small JSON parser, a typed key-value store, the article
 * cache per block, favourites, opened articles, like/dislike counters and URL building.
 * The article-list JSON it reads is described in ARTICLES-JSON.md beside this file.
 *
 * Storage lives in <Context.getFilesDir()>/api_engine/ as small binary files made of
 * little-endian length-prefixed records, so any key or value content is kept as is.
 * Every file is written to "<name>.tmp", synced and renamed over the old one.
 *
 * Locking: calls that receive a lock object enter its monitor first; the engine's own
 * state is then guarded by two pthread mutexes (key-value store, everything else). A
 * monitor is never entered while one of those mutexes is held.
 */

#include <jni.h>

#include <dirent.h>
#include <errno.h>
#include <fcntl.h>
#include <pthread.h>
#include <stdarg.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/stat.h>
#include <sys/types.h>
#include <time.h>
#include <unistd.h>

#define JFN(name) Java_ru_belrolia_reader4_ApiEngineHelper_##name

#define ENGINE_DIR       "api_engine"
#define BLOCKS_DIR       "blocks"
#define DEFAULT_LIMIT    300
#define MAX_OPENED       10000
#define MAX_LIKES        2000
#define JSON_MAX_DEPTH   256
#define UA_APP_TOKEN     "NewsReader"

/* ------------------------------------------------------------------------------------------ */
/* Small helpers                                                                              */
/* ------------------------------------------------------------------------------------------ */

static void *xmalloc(size_t n) {
    void *p = malloc(n ? n : 1);
    if (!p) abort();
    return p;
}

static void *xrealloc(void *p, size_t n) {
    void *q = realloc(p, n ? n : 1);
    if (!q) abort();
    return q;
}

static char *xstrndup(const char *s, size_t n) {
    char *p = xmalloc(n + 1);
    if (n) memcpy(p, s, n);
    p[n] = 0;
    return p;
}

static int debug_enabled(void) {
    static int v = -1;
    if (v < 0) v = getenv("API_ENGINE_DEBUG") != NULL;
    return v;
}

static void debug_log(const char *fmt, ...) {
    va_list ap;
    if (!debug_enabled()) return;
    va_start(ap, fmt);
    fputs("api_engine: ", stderr);
    vfprintf(stderr, fmt, ap);
    fputc('\n', stderr);
    va_end(ap);
}

static int64_t now_millis(void) {
    struct timespec ts;
    clock_gettime(CLOCK_REALTIME, &ts);
    return (int64_t)ts.tv_sec * 1000 + ts.tv_nsec / 1000000;
}

/* An owned byte string, always NUL-terminated; p == NULL means "absent". */
typedef struct {
    char *p;
    size_t n;
} Bytes;

/* A borrowed byte string; p == NULL means "absent". */
typedef struct {
    const char *p;
    size_t n;
} Str;

static Str str_make(const char *p, size_t n) {
    Str s;
    s.p = p;
    s.n = n;
    return s;
}

static Str str_c(const char *p) { return str_make(p, p ? strlen(p) : 0); }

static int str_empty(Str s) { return s.p == NULL || s.n == 0; }

static Bytes bytes_dup(Str s) {
    Bytes b;
    b.p = s.p ? xstrndup(s.p, s.n) : NULL;
    b.n = s.p ? s.n : 0;
    return b;
}

static Str bytes_str(Bytes b) { return str_make(b.p, b.n); }

static void bytes_free(Bytes *b) {
    free(b->p);
    b->p = NULL;
    b->n = 0;
}

static void bytes_set(Bytes *b, Str s) {
    bytes_free(b);
    *b = bytes_dup(s);
}

static int str_eq(Str a, Str b) {
    if (a.p == NULL || b.p == NULL) return a.p == b.p;
    return a.n == b.n && (a.n == 0 || memcmp(a.p, b.p, a.n) == 0);
}

/* Equal where an absent value counts as empty. */
static int str_eq_loose(Str a, Str b) {
    if (str_empty(a) || str_empty(b)) return str_empty(a) && str_empty(b);
    return str_eq(a, b);
}

/* Growable byte buffer. */
typedef struct {
    unsigned char *p;
    size_t n, cap;
} Buf;

static void buf_reserve(Buf *b, size_t extra) {
    if (b->n + extra <= b->cap) return;
    size_t cap = b->cap ? b->cap : 256;
    while (cap < b->n + extra) cap *= 2;
    b->p = xrealloc(b->p, cap);
    b->cap = cap;
}

static void buf_put(Buf *b, const void *p, size_t n) {
    buf_reserve(b, n);
    if (n) memcpy(b->p + b->n, p, n);
    b->n += n;
}

static void buf_putc(Buf *b, char c) { buf_put(b, &c, 1); }

static void buf_puts(Buf *b, const char *s) { buf_put(b, s, strlen(s)); }

static void buf_u32(Buf *b, uint32_t v) {
    unsigned char t[4];
    for (int i = 0; i < 4; i++) t[i] = (unsigned char)(v >> (8 * i));
    buf_put(b, t, 4);
}

static void buf_i64(Buf *b, int64_t v) {
    unsigned char t[8];
    uint64_t u = (uint64_t)v;
    for (int i = 0; i < 8; i++) t[i] = (unsigned char)(u >> (8 * i));
    buf_put(b, t, 8);
}

/* A string record: u32 length (0xFFFFFFFF = absent) then the bytes. */
static void buf_str(Buf *b, Str s) {
    if (s.p == NULL) {
        buf_u32(b, 0xFFFFFFFFu);
        return;
    }
    buf_u32(b, (uint32_t)s.n);
    buf_put(b, s.p, s.n);
}

static char *buf_cstr(Buf *b) {
    buf_putc(b, 0);
    b->n--;
    return (char *)b->p;
}

/* Bounds-checked reader over a loaded file. */
typedef struct {
    const unsigned char *p;
    size_t n, pos;
    int err;
} Rd;

static uint32_t rd_u32(Rd *r) {
    if (r->err || r->n - r->pos < 4) {
        r->err = 1;
        return 0;
    }
    uint32_t v = 0;
    for (int i = 0; i < 4; i++) v |= (uint32_t)r->p[r->pos + i] << (8 * i);
    r->pos += 4;
    return v;
}

static int64_t rd_i64(Rd *r) {
    if (r->err || r->n - r->pos < 8) {
        r->err = 1;
        return 0;
    }
    uint64_t v = 0;
    for (int i = 0; i < 8; i++) v |= (uint64_t)r->p[r->pos + i] << (8 * i);
    r->pos += 8;
    return (int64_t)v;
}

static Bytes rd_str(Rd *r) {
    Bytes b = {NULL, 0};
    uint32_t len = rd_u32(r);
    if (r->err || len == 0xFFFFFFFFu) return b;
    if (r->n - r->pos < len) {
        r->err = 1;
        return b;
    }
    b.p = xstrndup((const char *)r->p + r->pos, len);
    b.n = len;
    r->pos += len;
    return b;
}

static int rd_magic(Rd *r, const char *magic) {
    size_t n = strlen(magic);
    if (r->n < n || memcmp(r->p, magic, n) != 0) {
        r->err = 1;
        return 0;
    }
    r->pos = n;
    return 1;
}

/* ------------------------------------------------------------------------------------------ */
/* Files                                                                                      */
/* ------------------------------------------------------------------------------------------ */

static char *path_join(const char *a, const char *b) {
    size_t na = strlen(a), nb = strlen(b);
    char *p = xmalloc(na + nb + 2);
    memcpy(p, a, na);
    p[na] = '/';
    memcpy(p + na + 1, b, nb + 1);
    return p;
}

static void mkdirs(const char *path) {
    char *tmp = xstrndup(path, strlen(path));
    for (char *q = tmp + 1; *q; q++) {
        if (*q == '/') {
            *q = 0;
            mkdir(tmp, 0700);
            *q = '/';
        }
    }
    mkdir(tmp, 0700);
    free(tmp);
}

static int write_file_atomic(const char *path, const void *data, size_t n) {
    size_t np = strlen(path);
    char *tmp = xmalloc(np + 5);
    memcpy(tmp, path, np);
    memcpy(tmp + np, ".tmp", 5);
    int fd = open(tmp, O_WRONLY | O_CREAT | O_TRUNC | O_CLOEXEC, 0600);
    if (fd < 0 && errno == ENOENT) {
        /* The directory went away (e.g. the app data was cleared): make it again. */
        char *slash = strrchr(tmp, '/');
        if (slash && slash != tmp) {
            *slash = 0;
            mkdirs(tmp);
            *slash = '/';
            fd = open(tmp, O_WRONLY | O_CREAT | O_TRUNC | O_CLOEXEC, 0600);
        }
    }
    if (fd < 0) {
        debug_log("cannot write %s: %s", tmp, strerror(errno));
        free(tmp);
        return -1;
    }
    const unsigned char *p = data;
    size_t left = n;
    int ok = 1;
    while (left > 0) {
        ssize_t w = write(fd, p, left);
        if (w < 0) {
            if (errno == EINTR) continue;
            ok = 0;
            break;
        }
        p += w;
        left -= (size_t)w;
    }
    if (ok && fsync(fd) != 0) ok = 0;
    if (close(fd) != 0) ok = 0;
    if (ok && rename(tmp, path) != 0) ok = 0;
    if (!ok) {
        debug_log("cannot write %s: %s", path, strerror(errno));
        unlink(tmp);
    }
    free(tmp);
    return ok ? 0 : -1;
}

static unsigned char *read_file(const char *path, size_t *out_n) {
    int fd = open(path, O_RDONLY | O_CLOEXEC);
    if (fd < 0) return NULL;
    Buf b = {NULL, 0, 0};
    for (;;) {
        buf_reserve(&b, 65536);
        ssize_t r = read(fd, b.p + b.n, b.cap - b.n);
        if (r < 0) {
            if (errno == EINTR) continue;
            free(b.p);
            close(fd);
            return NULL;
        }
        if (r == 0) break;
        b.n += (size_t)r;
    }
    close(fd);
    *out_n = b.n;
    return b.p;
}

/* ------------------------------------------------------------------------------------------ */
/* UTF-8 <-> Java strings (real UTF-8, not JNI's modified UTF-8)                              */
/* ------------------------------------------------------------------------------------------ */

static void utf8_put(Buf *b, uint32_t cp) {
    char t[4];
    if (cp < 0x80) {
        t[0] = (char)cp;
        buf_put(b, t, 1);
    } else if (cp < 0x800) {
        t[0] = (char)(0xC0 | (cp >> 6));
        t[1] = (char)(0x80 | (cp & 0x3F));
        buf_put(b, t, 2);
    } else if (cp < 0x10000) {
        t[0] = (char)(0xE0 | (cp >> 12));
        t[1] = (char)(0x80 | ((cp >> 6) & 0x3F));
        t[2] = (char)(0x80 | (cp & 0x3F));
        buf_put(b, t, 3);
    } else {
        t[0] = (char)(0xF0 | (cp >> 18));
        t[1] = (char)(0x80 | ((cp >> 12) & 0x3F));
        t[2] = (char)(0x80 | ((cp >> 6) & 0x3F));
        t[3] = (char)(0x80 | (cp & 0x3F));
        buf_put(b, t, 4);
    }
}

/* Java string -> owned UTF-8 bytes; absent for a null reference. */
static Bytes jstr_bytes(JNIEnv *env, jstring js) {
    Bytes out = {NULL, 0};
    if (js == NULL) return out;
    jsize len = (*env)->GetStringLength(env, js);
    jchar *u = xmalloc(((size_t)len + 1) * sizeof(jchar));
    (*env)->GetStringRegion(env, js, 0, len, u);
    Buf b = {NULL, 0, 0};
    buf_reserve(&b, (size_t)len * 3 + 1);
    for (jsize i = 0; i < len; i++) {
        uint32_t c = u[i];
        if (c >= 0xD800 && c <= 0xDBFF && i + 1 < len && u[i + 1] >= 0xDC00 && u[i + 1] <= 0xDFFF) {
            c = 0x10000 + ((c - 0xD800) << 10) + (u[i + 1] - 0xDC00);
            i++;
        } else if (c >= 0xD800 && c <= 0xDFFF) {
            c = 0xFFFD;
        }
        utf8_put(&b, c);
    }
    free(u);
    out.n = b.n;
    out.p = buf_cstr(&b);
    return out;
}

/* UTF-8 bytes -> new Java string; NULL for an absent value (or a pending exception). */
static jstring new_jstr(JNIEnv *env, Str s) {
    if (s.p == NULL) return NULL;
    jchar *u = xmalloc((s.n + 1) * sizeof(jchar));
    size_t n = 0;
    const unsigned char *p = (const unsigned char *)s.p;
    size_t i = 0;
    while (i < s.n) {
        uint32_t c = p[i];
        size_t need = 0;
        if (c < 0x80) need = 0;
        else if ((c & 0xE0) == 0xC0) { need = 1; c &= 0x1F; }
        else if ((c & 0xF0) == 0xE0) { need = 2; c &= 0x0F; }
        else if ((c & 0xF8) == 0xF0) { need = 3; c &= 0x07; }
        else { u[n++] = 0xFFFD; i++; continue; }
        int bad = 0;
        for (size_t k = 1; k <= need; k++) {
            if (i + k >= s.n || (p[i + k] & 0xC0) != 0x80) { bad = 1; break; }
            c = (c << 6) | (p[i + k] & 0x3F);
        }
        if (bad) { u[n++] = 0xFFFD; i++; continue; }
        i += need + 1;
        if (c >= 0x10000 && c <= 0x10FFFF) {
            c -= 0x10000;
            u[n++] = (jchar)(0xD800 + (c >> 10));
            u[n++] = (jchar)(0xDC00 + (c & 0x3FF));
        } else if (c > 0x10FFFF || (c >= 0xD800 && c <= 0xDFFF)) {
            u[n++] = 0xFFFD;
        } else {
            u[n++] = (jchar)c;
        }
    }
    jstring js = (*env)->NewString(env, u, (jsize)n);
    free(u);
    return js;
}

static jstring new_jstr_c(JNIEnv *env, const char *s) { return new_jstr(env, str_c(s ? s : "")); }

/* ------------------------------------------------------------------------------------------ */
/* JSON                                                                                       */
/* ------------------------------------------------------------------------------------------ */

/* Arena allocator: everything of one parse is freed at once. */
typedef struct ArenaChunk {
    struct ArenaChunk *next;
    size_t used, cap;
    unsigned char data[];
} ArenaChunk;

typedef struct {
    ArenaChunk *head;
} Arena;

static void *arena_alloc(Arena *a, size_t n) {
    n = (n + 15) & ~(size_t)15;
    if (!a->head || a->head->cap - a->head->used < n) {
        size_t cap = n > 65536 ? n : 65536;
        ArenaChunk *c = xmalloc(sizeof(ArenaChunk) + cap);
        c->used = 0;
        c->cap = cap;
        c->next = a->head;
        a->head = c;
    }
    void *p = a->head->data + a->head->used;
    a->head->used += n;
    return p;
}

static void arena_free(Arena *a) {
    ArenaChunk *c = a->head;
    while (c) {
        ArenaChunk *n = c->next;
        free(c);
        c = n;
    }
    a->head = NULL;
}

enum { J_NULL, J_FALSE, J_TRUE, J_NUM, J_STR, J_ARR, J_OBJ };

typedef struct JVal JVal;
struct JVal {
    int type;
    size_t off, end;      /* span of the value in the source text */
    const char *s;        /* J_STR: decoded UTF-8 */
    size_t n;             /* J_STR: length */
    int64_t i;            /* J_NUM */
    double d;             /* J_NUM */
    int isint;            /* J_NUM: an integer literal that fits in 64 bits */
    size_t count;         /* J_ARR / J_OBJ */
    JVal **items;
    Str *keys;            /* J_OBJ */
};

typedef struct {
    const char *src;
    size_t len, pos;
    int depth, err;
    Arena *arena;
} JParser;

static void jp_ws(JParser *p) {
    while (p->pos < p->len) {
        char c = p->src[p->pos];
        if (c == ' ' || c == '\t' || c == '\n' || c == '\r') p->pos++;
        else break;
    }
}

static int hexval(char c) {
    if (c >= '0' && c <= '9') return c - '0';
    if (c >= 'a' && c <= 'f') return c - 'a' + 10;
    if (c >= 'A' && c <= 'F') return c - 'A' + 10;
    return -1;
}

static int jp_hex4(JParser *p, size_t at, uint32_t *out) {
    if (at + 4 > p->len) return 0;
    uint32_t v = 0;
    for (int k = 0; k < 4; k++) {
        int h = hexval(p->src[at + k]);
        if (h < 0) return 0;
        v = (v << 4) | (uint32_t)h;
    }
    *out = v;
    return 1;
}

/* Parses a string starting at the opening quote; returns the decoded text. */
static int jp_string(JParser *p, Str *out) {
    size_t start = ++p->pos;
    size_t i = start;
    int escapes = 0;
    while (i < p->len && p->src[i] != '"') {
        if (p->src[i] == '\\') {
            escapes = 1;
            i++;
        }
        i++;
    }
    if (i >= p->len) return 0;
    if (!escapes) {
        out->p = p->src + start;
        out->n = i - start;
        p->pos = i + 1;
        return 1;
    }
    char *dst = arena_alloc(p->arena, i - start + 1);
    size_t n = 0;
    size_t k = start;
    while (k < i) {
        char c = p->src[k];
        if (c != '\\') {
            dst[n++] = c;
            k++;
            continue;
        }
        k++;
        c = p->src[k++];
        switch (c) {
        case '"': dst[n++] = '"'; break;
        case '\\': dst[n++] = '\\'; break;
        case '/': dst[n++] = '/'; break;
        case 'b': dst[n++] = '\b'; break;
        case 'f': dst[n++] = '\f'; break;
        case 'n': dst[n++] = '\n'; break;
        case 'r': dst[n++] = '\r'; break;
        case 't': dst[n++] = '\t'; break;
        case 'u': {
            uint32_t cp;
            if (!jp_hex4(p, k, &cp)) return 0;
            k += 4;
            if (cp >= 0xD800 && cp <= 0xDBFF) {
                uint32_t lo;
                if (k + 1 < i && p->src[k] == '\\' && p->src[k + 1] == 'u' && jp_hex4(p, k + 2, &lo) &&
                    lo >= 0xDC00 && lo <= 0xDFFF) {
                    cp = 0x10000 + ((cp - 0xD800) << 10) + (lo - 0xDC00);
                    k += 6;
                } else {
                    cp = 0xFFFD;
                }
            } else if (cp >= 0xDC00 && cp <= 0xDFFF) {
                cp = 0xFFFD;
            }
            /* An escape of up to 12 source bytes never decodes to more than 4 bytes. */
            Buf tmp = {NULL, 0, 0};
            utf8_put(&tmp, cp);
            memcpy(dst + n, tmp.p, tmp.n);
            n += tmp.n;
            free(tmp.p);
            break;
        }
        default:
            return 0;
        }
    }
    dst[n] = 0;
    out->p = dst;
    out->n = n;
    p->pos = i + 1;
    return 1;
}

/* Number text -> integer and double, without locale-dependent libc calls. */
static int parse_number_text(const char *s, size_t n, int64_t *oi, double *od, int *oisint) {
    size_t k = 0;
    int neg = 0, overflow = 0, any = 0, frac = 0;
    uint64_t iv = 0;
    double dv = 0;
    if (k < n && (s[k] == '-' || s[k] == '+')) neg = s[k++] == '-';
    while (k < n && s[k] >= '0' && s[k] <= '9') {
        unsigned dgt = (unsigned)(s[k] - '0');
        if (iv > (UINT64_MAX - dgt) / 10) overflow = 1;
        else iv = iv * 10 + dgt;
        dv = dv * 10 + dgt;
        k++;
        any = 1;
    }
    if (k < n && s[k] == '.') {
        double scale = 0.1;
        k++;
        frac = 1;
        while (k < n && s[k] >= '0' && s[k] <= '9') {
            dv += (s[k] - '0') * scale;
            scale /= 10;
            k++;
            any = 1;
        }
    }
    if (!any) return 0;
    if (k < n && (s[k] == 'e' || s[k] == 'E')) {
        int eneg = 0, e = 0, edig = 0;
        k++;
        frac = 1;
        if (k < n && (s[k] == '-' || s[k] == '+')) eneg = s[k++] == '-';
        while (k < n && s[k] >= '0' && s[k] <= '9') {
            if (e < 10000) e = e * 10 + (s[k] - '0');
            k++;
            edig = 1;
        }
        if (!edig) return 0;
        while (e-- > 0) {
            if (eneg) dv /= 10;
            else dv *= 10;
            if (dv > 1e308) break;
        }
    }
    if (k != n) return 0;
    if (neg) dv = -dv;
    *od = dv;
    if (!frac && !overflow && iv <= (uint64_t)INT64_MAX + (uint64_t)neg) {
        *oi = neg ? (int64_t)(0 - iv) : (int64_t)iv;
        *oisint = 1;
    } else {
        if (dv >= 9.2e18) *oi = INT64_MAX;
        else if (dv <= -9.2e18) *oi = INT64_MIN;
        else *oi = (int64_t)dv;
        *oisint = 0;
    }
    return 1;
}

static JVal *jp_value(JParser *p);

typedef struct {
    void **p;
    size_t n, cap;
} PtrVec;

static void pv_push(PtrVec *v, void *x) {
    if (v->n == v->cap) {
        v->cap = v->cap ? v->cap * 2 : 8;
        v->p = xrealloc(v->p, v->cap * sizeof(void *));
    }
    v->p[v->n++] = x;
}

static JVal *jp_value(JParser *p) {
    jp_ws(p);
    if (p->pos >= p->len) return NULL;
    JVal *v = arena_alloc(p->arena, sizeof(JVal));
    memset(v, 0, sizeof(*v));
    v->off = p->pos;
    char c = p->src[p->pos];
    if (c == '{' || c == '[') {
        if (++p->depth > JSON_MAX_DEPTH) return NULL;
        int obj = c == '{';
        char close = obj ? '}' : ']';
        PtrVec items = {NULL, 0, 0};
        PtrVec keys = {NULL, 0, 0};
        p->pos++;
        jp_ws(p);
        int ok = 1;
        if (p->pos < p->len && p->src[p->pos] == close) {
            p->pos++;
        } else {
            for (;;) {
                if (obj) {
                    jp_ws(p);
                    Str *key = arena_alloc(p->arena, sizeof(Str));
                    if (p->pos >= p->len || p->src[p->pos] != '"' || !jp_string(p, key)) { ok = 0; break; }
                    jp_ws(p);
                    if (p->pos >= p->len || p->src[p->pos] != ':') { ok = 0; break; }
                    p->pos++;
                    pv_push(&keys, key);
                }
                JVal *item = jp_value(p);
                if (!item) { ok = 0; break; }
                pv_push(&items, item);
                jp_ws(p);
                if (p->pos < p->len && p->src[p->pos] == ',') { p->pos++; continue; }
                if (p->pos < p->len && p->src[p->pos] == close) { p->pos++; break; }
                ok = 0;
                break;
            }
        }
        if (ok) {
            v->type = obj ? J_OBJ : J_ARR;
            v->count = items.n;
            v->items = arena_alloc(p->arena, items.n * sizeof(JVal *) + 1);
            if (items.n) memcpy(v->items, items.p, items.n * sizeof(JVal *));
            if (obj) {
                v->keys = arena_alloc(p->arena, keys.n * sizeof(Str) + 1);
                for (size_t k = 0; k < keys.n; k++) v->keys[k] = *(Str *)keys.p[k];
            }
        }
        free(items.p);
        free(keys.p);
        p->depth--;
        if (!ok) return NULL;
    } else if (c == '"') {
        Str s;
        if (!jp_string(p, &s)) return NULL;
        v->type = J_STR;
        v->s = s.p;
        v->n = s.n;
    } else if (c == 't' && p->len - p->pos >= 4 && memcmp(p->src + p->pos, "true", 4) == 0) {
        v->type = J_TRUE;
        p->pos += 4;
    } else if (c == 'f' && p->len - p->pos >= 5 && memcmp(p->src + p->pos, "false", 5) == 0) {
        v->type = J_FALSE;
        p->pos += 5;
    } else if (c == 'n' && p->len - p->pos >= 4 && memcmp(p->src + p->pos, "null", 4) == 0) {
        v->type = J_NULL;
        p->pos += 4;
    } else if (c == '-' || (c >= '0' && c <= '9')) {
        size_t k = p->pos;
        while (k < p->len && (strchr("+-.eE", p->src[k]) || (p->src[k] >= '0' && p->src[k] <= '9')) &&
               p->src[k] != 0)
            k++;
        if (!parse_number_text(p->src + p->pos, k - p->pos, &v->i, &v->d, &v->isint)) return NULL;
        v->type = J_NUM;
        p->pos = k;
    } else {
        return NULL;
    }
    v->end = p->pos;
    return v;
}

/* Parses a whole document; NULL on any syntax error. */
static JVal *json_parse(const char *src, size_t len, Arena *arena) {
    JParser p;
    memset(&p, 0, sizeof(p));
    p.src = src;
    p.len = len;
    p.arena = arena;
    if (len >= 3 && (unsigned char)src[0] == 0xEF && (unsigned char)src[1] == 0xBB && (unsigned char)src[2] == 0xBF)
        p.pos = 3;
    JVal *v = jp_value(&p);
    if (!v) return NULL;
    jp_ws(&p);
    if (p.pos != p.len) return NULL;
    return v;
}

static JVal *jget(const JVal *o, const char *key) {
    if (!o || o->type != J_OBJ) return NULL;
    size_t kn = strlen(key);
    for (size_t i = 0; i < o->count; i++)
        if (o->keys[i].n == kn && memcmp(o->keys[i].p, key, kn) == 0) return o->items[i];
    return NULL;
}

static int jnull(const JVal *v) { return v == NULL || v->type == J_NULL; }

/* The raw source text of a value. */
static Str jraw(const JVal *v, const char *src) {
    if (jnull(v)) return str_make(NULL, 0);
    return str_make(src + v->off, v->end - v->off);
}

/* A string-like value: strings decoded, numbers and booleans as their literal text. */
static Str jstr_of(const JVal *v, const char *src) {
    if (jnull(v)) return str_make(NULL, 0);
    if (v->type == J_STR) return str_make(v->s, v->n);
    if (v->type == J_NUM || v->type == J_TRUE || v->type == J_FALSE) return jraw(v, src);
    return str_make(NULL, 0);
}

static Str jget_str(const JVal *o, const char *key, const char *src) { return jstr_of(jget(o, key), src); }

/* Raw JSON text for objects and arrays; a JSON string is taken as already serialized text. */
static Str jget_rawjson(const JVal *o, const char *key, const char *src) {
    const JVal *v = jget(o, key);
    if (jnull(v)) return str_make(NULL, 0);
    if (v->type == J_STR) return str_make(v->s, v->n);
    return jraw(v, src);
}

static int days_from_civil(int64_t y, unsigned m, unsigned d, int64_t *out) {
    if (m < 1 || m > 12 || d < 1 || d > 31) return 0;
    y -= m <= 2;
    int64_t era = (y >= 0 ? y : y - 399) / 400;
    unsigned yoe = (unsigned)(y - era * 400);
    unsigned doy = (153 * (m + (m > 2 ? -3 : 9)) + 2) / 5 + d - 1;
    unsigned doe = yoe * 365 + yoe / 4 - yoe / 100 + doy;
    *out = era * 146097 + (int64_t)doe - 719468;
    return 1;
}

/* "YYYY-MM-DDTHH:MM:SS[.fff][Z|+HH:MM|-HH:MM]" -> epoch seconds. */
static int parse_iso8601(Str s, int64_t *out) {
    unsigned f[6] = {0, 0, 0, 0, 0, 0};
    const int widths[6] = {4, 2, 2, 2, 2, 2};
    const char seps[6] = {'-', '-', 'T', ':', ':', 0};
    size_t k = 0;
    for (int i = 0; i < 6; i++) {
        for (int w = 0; w < widths[i]; w++) {
            if (k >= s.n || s.p[k] < '0' || s.p[k] > '9') return 0;
            f[i] = f[i] * 10 + (unsigned)(s.p[k++] - '0');
        }
        if (seps[i]) {
            if (k >= s.n) {
                if (i >= 2) break; /* date only */
                return 0;
            }
            if (s.p[k] != seps[i] && !(i == 2 && s.p[k] == ' ')) return 0;
            k++;
        }
    }
    if (k < s.n && s.p[k] == '.')
        for (k++; k < s.n && s.p[k] >= '0' && s.p[k] <= '9'; k++) {}
    int64_t offset = 0;
    if (k < s.n && (s.p[k] == '+' || s.p[k] == '-')) {
        int sign = s.p[k] == '-' ? -1 : 1;
        unsigned hh = 0, mm = 0;
        k++;
        for (int w = 0; w < 2 && k < s.n; w++, k++) hh = hh * 10 + (unsigned)(s.p[k] - '0');
        if (k < s.n && s.p[k] == ':') k++;
        for (int w = 0; w < 2 && k < s.n; w++, k++) mm = mm * 10 + (unsigned)(s.p[k] - '0');
        offset = sign * (int64_t)(hh * 3600 + mm * 60);
    } else if (k < s.n && (s.p[k] == 'Z' || s.p[k] == 'z')) {
        k++;
    }
    if (k != s.n) return 0;
    int64_t days;
    if (!days_from_civil(f[0], f[1], f[2], &days)) return 0;
    *out = days * 86400 + f[3] * 3600 + f[4] * 60 + f[5] - offset;
    return 1;
}

static int64_t jlong_of(const JVal *v, const char *src, int64_t def) {
    (void)src;
    if (jnull(v)) return def;
    if (v->type == J_NUM) return v->i;
    if (v->type == J_TRUE) return 1;
    if (v->type == J_FALSE) return 0;
    if (v->type == J_STR) {
        int64_t i;
        double d;
        int isint;
        if (parse_number_text(v->s, v->n, &i, &d, &isint)) return i;
        if (parse_iso8601(str_make(v->s, v->n), &i)) return i;
    }
    return def;
}

static int64_t jget_long(const JVal *o, const char *key, const char *src, int64_t def) {
    return jlong_of(jget(o, key), src, def);
}

static int jget_int(const JVal *o, const char *key, const char *src, int def) {
    int64_t v = jget_long(o, key, src, def);
    if (v > INT32_MAX) return INT32_MAX;
    if (v < INT32_MIN) return INT32_MIN;
    return (int)v;
}

/* Returns 1 and sets *out when the value reads as a boolean. */
static int jbool_of(const JVal *v, int *out) {
    if (jnull(v)) return 0;
    if (v->type == J_TRUE || v->type == J_FALSE) {
        *out = v->type == J_TRUE;
        return 1;
    }
    if (v->type == J_NUM) {
        *out = v->d != 0;
        return 1;
    }
    if (v->type == J_STR) {
        if (v->n == 4 && memcmp(v->s, "true", 4) == 0) { *out = 1; return 1; }
        if (v->n == 5 && memcmp(v->s, "false", 5) == 0) { *out = 0; return 1; }
        if (v->n == 1 && (v->s[0] == '1' || v->s[0] == '0')) { *out = v->s[0] == '1'; return 1; }
    }
    return 0;
}

static int jget_bool(const JVal *o, const char *key, int def) {
    int b;
    return jbool_of(jget(o, key), &b) ? b : def;
}

/* Appends a JSON string literal. */
static void json_put_string(Buf *b, Str s) {
    static const char hex[] = "0123456789abcdef";
    buf_putc(b, '"');
    for (size_t i = 0; i < s.n; i++) {
        unsigned char c = (unsigned char)s.p[i];
        if (c == '"' || c == '\\') {
            buf_putc(b, '\\');
            buf_putc(b, (char)c);
        } else if (c < 0x20) {
            char t[6] = {'\\', 'u', '0', '0', hex[c >> 4], hex[c & 15]};
            buf_put(b, t, 6);
        } else {
            buf_putc(b, (char)c);
        }
    }
    buf_putc(b, '"');
}

/* ------------------------------------------------------------------------------------------ */
/* Hash map of byte-string keys (key-value store, opened articles)                            */
/* ------------------------------------------------------------------------------------------ */

typedef struct MapEntry {
    struct MapEntry *next;
    Bytes key;
    int64_t num;
    Bytes str;
} MapEntry;

typedef struct {
    MapEntry **b;
    size_t nb, n;
} Map;

static uint64_t fnv1a(Str s) {
    uint64_t h = 1469598103934665603ULL;
    for (size_t i = 0; i < s.n; i++) {
        h ^= (unsigned char)s.p[i];
        h *= 1099511628211ULL;
    }
    return h;
}

static MapEntry *map_find(Map *m, Str key) {
    if (!m->nb) return NULL;
    for (MapEntry *e = m->b[fnv1a(key) % m->nb]; e; e = e->next)
        if (str_eq(bytes_str(e->key), key)) return e;
    return NULL;
}

static MapEntry *map_put(Map *m, Str key) {
    MapEntry *e = map_find(m, key);
    if (e) return e;
    if (m->n + 1 > m->nb * 2) {
        size_t nb = m->nb ? m->nb * 4 : 64;
        MapEntry **nbk = xmalloc(nb * sizeof(MapEntry *));
        memset(nbk, 0, nb * sizeof(MapEntry *));
        for (size_t i = 0; i < m->nb; i++) {
            MapEntry *x = m->b[i];
            while (x) {
                MapEntry *nx = x->next;
                size_t h = fnv1a(bytes_str(x->key)) % nb;
                x->next = nbk[h];
                nbk[h] = x;
                x = nx;
            }
        }
        free(m->b);
        m->b = nbk;
        m->nb = nb;
    }
    e = xmalloc(sizeof(MapEntry));
    memset(e, 0, sizeof(*e));
    e->key = bytes_dup(key);
    size_t h = fnv1a(key) % m->nb;
    e->next = m->b[h];
    m->b[h] = e;
    m->n++;
    return e;
}

static int map_del(Map *m, Str key) {
    if (!m->nb) return 0;
    MapEntry **pp = &m->b[fnv1a(key) % m->nb];
    while (*pp) {
        MapEntry *e = *pp;
        if (str_eq(bytes_str(e->key), key)) {
            *pp = e->next;
            bytes_free(&e->key);
            bytes_free(&e->str);
            free(e);
            m->n--;
            return 1;
        }
        pp = &e->next;
    }
    return 0;
}

static void map_clear(Map *m) {
    for (size_t i = 0; i < m->nb; i++) {
        MapEntry *e = m->b[i];
        while (e) {
            MapEntry *n = e->next;
            bytes_free(&e->key);
            bytes_free(&e->str);
            free(e);
            e = n;
        }
    }
    free(m->b);
    m->b = NULL;
    m->nb = m->n = 0;
}

/* ------------------------------------------------------------------------------------------ */
/* Global state                                                                               */
/* ------------------------------------------------------------------------------------------ */

enum { KV_INT, KV_LONG, KV_BOOL, KV_STR, KV_COUNT };
static const char *const k_kv_files[KV_COUNT] = {"kv_int.bin", "kv_long.bin", "kv_bool.bin", "kv_str.bin"};

typedef struct {
    Bytes issuer, id, json;   /* json: the article object as received */
    Bytes sortkey;
    int64_t views, comments;
    int64_t added;            /* favourites: when added (ms) */
} Article;

typedef struct {
    Bytes complexId, sectionId, feedId, blockId, title;
    int sortBy, sortDir, limit, lastOp;
    Bytes cursor;             /* next-page cursor, absent when there is no next page */
    size_t nq;                /* query parameters echoed by the server */
    Bytes *qnames, *qvalues;
    Article *arts;
    size_t n, cap;
} Block;

typedef struct {
    Bytes issuer, id, url;
    int like, dislike, state;
    int64_t ts;
} Like;

static pthread_mutex_t g_kv_mx = PTHREAD_MUTEX_INITIALIZER;
static pthread_mutex_t g_data_mx = PTHREAD_MUTEX_INITIALIZER;

/* Guarded by g_kv_mx. */
static Map g_kv[KV_COUNT];
static char *g_kv_dir;

/* Guarded by g_data_mx. */
static char *g_dir;            /* <filesDir>/api_engine */
static int g_data_loaded;
static Block **g_blocks;
static size_t g_nblocks;
static Article *g_favs;        /* newest first */
static size_t g_nfavs;
static Like *g_likes;
static size_t g_nlikes;
static Map g_opened;           /* id -> sequence number */
static int64_t g_opened_seq;
static Bytes g_uuid;
static int g_version;
static Bytes g_version_name;
static Bytes g_user_agent;

/* ------------------------------------------------------------------------------------------ */
/* JNI helpers                                                                                */
/* ------------------------------------------------------------------------------------------ */

static int jexc(JNIEnv *env) { return (*env)->ExceptionCheck(env) ? 1 : 0; }

static void jclear(JNIEnv *env) {
    if ((*env)->ExceptionCheck(env)) (*env)->ExceptionClear(env);
}

static void lock_enter(JNIEnv *env, jobject lock) {
    if (lock) (*env)->MonitorEnter(env, lock);
}

static void lock_exit(JNIEnv *env, jobject lock) {
    if (lock) (*env)->MonitorExit(env, lock);
}

/* Calls an object-returning no-argument method, clearing any failure. */
static jobject call_obj0(JNIEnv *env, jobject obj, const char *name, const char *sig) {
    if (!obj) return NULL;
    jclass c = (*env)->GetObjectClass(env, obj);
    jmethodID m = (*env)->GetMethodID(env, c, name, sig);
    (*env)->DeleteLocalRef(env, c);
    if (!m) {
        jclear(env);
        return NULL;
    }
    jobject r = (*env)->CallObjectMethod(env, obj, m);
    if (jexc(env)) {
        jclear(env);
        return NULL;
    }
    return r;
}

/* <ctx.getFilesDir().getAbsolutePath()>/api_engine, or NULL. */
static char *engine_dir_from_ctx(JNIEnv *env, jobject ctx) {
    if (!ctx) return NULL;
    jobject dir = call_obj0(env, ctx, "getFilesDir", "()Ljava/io/File;");
    if (!dir) return NULL;
    jstring path = call_obj0(env, dir, "getAbsolutePath", "()Ljava/lang/String;");
    (*env)->DeleteLocalRef(env, dir);
    if (!path) return NULL;
    Bytes p = jstr_bytes(env, path);
    (*env)->DeleteLocalRef(env, path);
    if (!p.p || !p.n) {
        bytes_free(&p);
        return NULL;
    }
    char *full = path_join(p.p, ENGINE_DIR);
    bytes_free(&p);
    mkdirs(full);
    return full;
}

static jstring static_str_field(JNIEnv *env, const char *cls, const char *name) {
    jclass c = (*env)->FindClass(env, cls);
    if (!c) {
        jclear(env);
        return NULL;
    }
    jfieldID f = (*env)->GetStaticFieldID(env, c, name, "Ljava/lang/String;");
    jstring r = NULL;
    if (f) r = (*env)->GetStaticObjectField(env, c, f);
    jclear(env);
    (*env)->DeleteLocalRef(env, c);
    return r;
}

/* ------------------------------------------------------------------------------------------ */
/* Key-value store                                                                            */
/* ------------------------------------------------------------------------------------------ */

/* Caller holds g_kv_mx. */
static void kv_load_type(int t) {
    map_clear(&g_kv[t]);
    if (!g_kv_dir) return;
    char *path = path_join(g_kv_dir, k_kv_files[t]);
    size_t n;
    unsigned char *data = read_file(path, &n);
    free(path);
    if (!data) return;
    Rd r = {data, n, 0, 0};
    if (rd_magic(&r, "AEK1")) {
        uint32_t type = rd_u32(&r);
        uint32_t count = rd_u32(&r);
        if (type != (uint32_t)t) r.err = 1;
        for (uint32_t i = 0; i < count && !r.err; i++) {
            Bytes key = rd_str(&r);
            int64_t num = 0;
            Bytes s = {NULL, 0};
            if (t == KV_STR) s = rd_str(&r);
            else num = rd_i64(&r);
            if (!r.err && key.p) {
                MapEntry *e = map_put(&g_kv[t], bytes_str(key));
                e->num = num;
                bytes_free(&e->str);
                e->str = s;
                s.p = NULL;
            }
            bytes_free(&key);
            bytes_free(&s);
        }
    }
    if (r.err) debug_log("%s is damaged; read what was intact", k_kv_files[t]);
    free(data);
}

/* Caller holds g_kv_mx. */
static void kv_commit_type(int t) {
    if (!g_kv_dir) return;
    Buf b = {NULL, 0, 0};
    buf_put(&b, "AEK1", 4);
    buf_u32(&b, (uint32_t)t);
    buf_u32(&b, (uint32_t)g_kv[t].n);
    for (size_t i = 0; i < g_kv[t].nb; i++) {
        for (MapEntry *e = g_kv[t].b[i]; e; e = e->next) {
            buf_str(&b, bytes_str(e->key));
            if (t == KV_STR) buf_str(&b, bytes_str(e->str));
            else buf_i64(&b, e->num);
        }
    }
    char *path = path_join(g_kv_dir, k_kv_files[t]);
    write_file_atomic(path, b.p, b.n);
    free(path);
    free(b.p);
}

static void kv_put_num(JNIEnv *env, int t, jstring jkey, int64_t v) {
    Bytes key = jstr_bytes(env, jkey);
    if (!key.p) return;
    pthread_mutex_lock(&g_kv_mx);
    map_put(&g_kv[t], bytes_str(key))->num = v;
    pthread_mutex_unlock(&g_kv_mx);
    bytes_free(&key);
}

static int kv_get_num(JNIEnv *env, int t, jstring jkey, int64_t *out) {
    Bytes key = jstr_bytes(env, jkey);
    if (!key.p) return 0;
    int found = 0;
    pthread_mutex_lock(&g_kv_mx);
    MapEntry *e = map_find(&g_kv[t], bytes_str(key));
    if (e) {
        *out = e->num;
        found = 1;
    }
    pthread_mutex_unlock(&g_kv_mx);
    bytes_free(&key);
    return found;
}

/* 0 when a value was removed, 1 when there was none. */
static jint kv_remove(JNIEnv *env, int t, jstring jkey) {
    Bytes key = jstr_bytes(env, jkey);
    if (!key.p) return 1;
    pthread_mutex_lock(&g_kv_mx);
    int removed = map_del(&g_kv[t], bytes_str(key));
    pthread_mutex_unlock(&g_kv_mx);
    bytes_free(&key);
    return removed ? 0 : 1;
}

static void kv_commit(int t) {
    pthread_mutex_lock(&g_kv_mx);
    if (t < 0) {
        for (int i = 0; i < KV_COUNT; i++) kv_commit_type(i);
    } else {
        kv_commit_type(t);
    }
    pthread_mutex_unlock(&g_kv_mx);
}

/* ------------------------------------------------------------------------------------------ */
/* Articles and blocks                                                                        */
/* ------------------------------------------------------------------------------------------ */

static void article_free(Article *a) {
    bytes_free(&a->issuer);
    bytes_free(&a->id);
    bytes_free(&a->json);
    bytes_free(&a->sortkey);
}

static Article article_copy(const Article *a) {
    Article c;
    c.issuer = bytes_dup(bytes_str(a->issuer));
    c.id = bytes_dup(bytes_str(a->id));
    c.json = bytes_dup(bytes_str(a->json));
    c.sortkey = bytes_dup(bytes_str(a->sortkey));
    c.views = a->views;
    c.comments = a->comments;
    c.added = a->added;
    return c;
}

/* Index fields of an article object of a parsed document. */
static Article article_from_jval(const JVal *o, const char *src) {
    Article a;
    memset(&a, 0, sizeof(a));
    a.issuer = bytes_dup(jget_str(o, "issuer", src));
    a.id = bytes_dup(jget_str(o, "id", src));
    a.json = bytes_dup(jraw(o, src));
    Str sk = jget_str(o, "sortkey", src);
    if (!sk.p) sk = jget_str(jget(o, "serviceAttrs"), "articleToRequestSortkey", src);
    a.sortkey = bytes_dup(sk);
    a.views = jget_long(o, "views", src, 0);
    a.comments = jget_long(o, "comments", src, 0);
    return a;
}

/* Re-indexes a stored article text; 0 when it is not an object. */
static int article_from_text(Str text, Article *out) {
    Arena arena = {NULL};
    JVal *o = json_parse(text.p, text.n, &arena);
    int ok = o && o->type == J_OBJ;
    if (ok) *out = article_from_jval(o, text.p);
    arena_free(&arena);
    return ok;
}

/* Does the article carry this issuer and id? An article or query without issuer matches by id. */
static int article_matches(const Article *a, Str issuer, Str id) {
    if (str_empty(id) || !str_eq(bytes_str(a->id), id)) return 0;
    if (str_empty(issuer) || a->issuer.n == 0) return 1;
    return str_eq(bytes_str(a->issuer), issuer);
}

/* Strict identity for de-duplication. */
static int article_same(const Article *a, const Article *b) {
    return a->id.n > 0 && str_eq(bytes_str(a->id), bytes_str(b->id)) &&
           str_eq_loose(bytes_str(a->issuer), bytes_str(b->issuer));
}

static void block_clear_articles(Block *b) {
    for (size_t i = 0; i < b->n; i++) article_free(&b->arts[i]);
    b->n = 0;
}

static void block_clear_query(Block *b) {
    for (size_t i = 0; i < b->nq; i++) {
        bytes_free(&b->qnames[i]);
        bytes_free(&b->qvalues[i]);
    }
    free(b->qnames);
    free(b->qvalues);
    b->qnames = b->qvalues = NULL;
    b->nq = 0;
}

static void block_free(Block *b) {
    if (!b) return;
    block_clear_articles(b);
    free(b->arts);
    block_clear_query(b);
    bytes_free(&b->complexId);
    bytes_free(&b->sectionId);
    bytes_free(&b->feedId);
    bytes_free(&b->blockId);
    bytes_free(&b->title);
    bytes_free(&b->cursor);
    free(b);
}

static void block_push(Block *b, Article a) {
    if (b->n == b->cap) {
        b->cap = b->cap ? b->cap * 2 : 32;
        b->arts = xrealloc(b->arts, b->cap * sizeof(Article));
    }
    b->arts[b->n++] = a;
}

/* Adds an article, replacing an earlier copy of the same article in place. */
static void block_add(Block *b, Article a) {
    if (a.id.n > 0) {
        for (size_t i = 0; i < b->n; i++) {
            if (article_same(&b->arts[i], &a)) {
                article_free(&b->arts[i]);
                b->arts[i] = a;
                return;
            }
        }
    }
    block_push(b, a);
}

static int is_digits(Str s) {
    size_t k = 0;
    if (s.n == 0) return 0;
    if (s.p[0] == '-') k = 1;
    if (k == s.n) return 0;
    for (; k < s.n; k++)
        if (s.p[k] < '0' || s.p[k] > '9') return 0;
    return 1;
}

static int cmp_sortkey(Str a, Str b) {
    if (is_digits(a) && is_digits(b)) {
        int na = a.p[0] == '-', nb = b.p[0] == '-';
        if (na != nb) return na ? -1 : 1;
        /* Same sign: compare magnitudes by length, then digits. */
        Str ma = str_make(a.p + na, a.n - na), mb = str_make(b.p + nb, b.n - nb);
        while (ma.n > 1 && ma.p[0] == '0') { ma.p++; ma.n--; }
        while (mb.n > 1 && mb.p[0] == '0') { mb.p++; mb.n--; }
        int c = ma.n != mb.n ? (ma.n < mb.n ? -1 : 1) : memcmp(ma.p, mb.p, ma.n);
        return na ? -c : c;
    }
    size_t n = a.n < b.n ? a.n : b.n;
    int c = n ? memcmp(a.p, b.p, n) : 0;
    if (c) return c;
    return a.n == b.n ? 0 : (a.n < b.n ? -1 : 1);
}

static int cmp_articles(const Article *a, const Article *b, int sortBy) {
    switch (sortBy) {
    case 1: return cmp_sortkey(bytes_str(a->sortkey), bytes_str(b->sortkey));
    case 2: return a->views == b->views ? 0 : (a->views < b->views ? -1 : 1);
    case 3: return a->comments == b->comments ? 0 : (a->comments < b->comments ? -1 : 1);
    default: return 0;
    }
}

/* Stable merge sort by the block's sort code and direction (1 = ascending). */
static void block_sort(Block *b) {
    if (b->sortBy < 1 || b->sortBy > 3 || b->n < 2) return;
    int dir = b->sortDir == 1 ? 1 : -1;
    Article *tmp = xmalloc(b->n * sizeof(Article));
    for (size_t width = 1; width < b->n; width *= 2) {
        for (size_t lo = 0; lo < b->n; lo += 2 * width) {
            size_t mid = lo + width < b->n ? lo + width : b->n;
            size_t hi = lo + 2 * width < b->n ? lo + 2 * width : b->n;
            size_t i = lo, j = mid, k = lo;
            while (i < mid && j < hi) {
                if (dir * cmp_articles(&b->arts[j], &b->arts[i], b->sortBy) < 0) tmp[k++] = b->arts[j++];
                else tmp[k++] = b->arts[i++];
            }
            while (i < mid) tmp[k++] = b->arts[i++];
            while (j < hi) tmp[k++] = b->arts[j++];
        }
        memcpy(b->arts, tmp, b->n * sizeof(Article));
    }
    free(tmp);
}

static int block_limit(const Block *b) { return b->limit > 0 ? b->limit : DEFAULT_LIMIT; }

static int block_has_next(const Block *b) {
    return b->cursor.p != NULL && b->cursor.n > 0 && b->n < (size_t)block_limit(b);
}

static Block *find_block(Str complexId) {
    for (size_t i = 0; i < g_nblocks; i++)
        if (str_eq(bytes_str(g_blocks[i]->complexId), complexId)) return g_blocks[i];
    return NULL;
}

static void add_block(Block *b) {
    g_blocks = xrealloc(g_blocks, (g_nblocks + 1) * sizeof(Block *));
    g_blocks[g_nblocks++] = b;
}

static void free_all_blocks(void) {
    for (size_t i = 0; i < g_nblocks; i++) block_free(g_blocks[i]);
    free(g_blocks);
    g_blocks = NULL;
    g_nblocks = 0;
}

static char *blocks_dir(void) { return g_dir ? path_join(g_dir, BLOCKS_DIR) : NULL; }

static char *block_path(Str complexId) {
    char *dir = blocks_dir();
    if (!dir) return NULL;
    char name[32];
    snprintf(name, sizeof(name), "%016llx.blk", (unsigned long long)fnv1a(complexId));
    char *p = path_join(dir, name);
    free(dir);
    return p;
}

static void save_block(const Block *b) {
    char *path = block_path(bytes_str(b->complexId));
    if (!path) return;
    Buf w = {NULL, 0, 0};
    buf_put(&w, "AEB1", 4);
    buf_str(&w, bytes_str(b->complexId));
    buf_str(&w, bytes_str(b->sectionId));
    buf_str(&w, bytes_str(b->feedId));
    buf_str(&w, bytes_str(b->blockId));
    buf_str(&w, bytes_str(b->title));
    buf_u32(&w, (uint32_t)b->sortBy);
    buf_u32(&w, (uint32_t)b->sortDir);
    buf_u32(&w, (uint32_t)b->limit);
    buf_u32(&w, (uint32_t)b->lastOp);
    buf_str(&w, bytes_str(b->cursor));
    buf_u32(&w, (uint32_t)b->nq);
    for (size_t i = 0; i < b->nq; i++) {
        buf_str(&w, bytes_str(b->qnames[i]));
        buf_str(&w, bytes_str(b->qvalues[i]));
    }
    buf_u32(&w, (uint32_t)b->n);
    for (size_t i = 0; i < b->n; i++) buf_str(&w, bytes_str(b->arts[i].json));
    write_file_atomic(path, w.p, w.n);
    free(w.p);
    free(path);
}

static Block *load_block_file(const char *path) {
    size_t n;
    unsigned char *data = read_file(path, &n);
    if (!data) return NULL;
    Rd r = {data, n, 0, 0};
    Block *b = xmalloc(sizeof(Block));
    memset(b, 0, sizeof(*b));
    if (rd_magic(&r, "AEB1")) {
        b->complexId = rd_str(&r);
        b->sectionId = rd_str(&r);
        b->feedId = rd_str(&r);
        b->blockId = rd_str(&r);
        b->title = rd_str(&r);
        b->sortBy = (int)rd_u32(&r);
        b->sortDir = (int)rd_u32(&r);
        b->limit = (int)rd_u32(&r);
        b->lastOp = (int)rd_u32(&r);
        b->cursor = rd_str(&r);
        uint32_t nq = rd_u32(&r);
        if (!r.err && nq <= r.n) {
            b->qnames = xmalloc((nq + 1) * sizeof(Bytes));
            b->qvalues = xmalloc((nq + 1) * sizeof(Bytes));
            for (uint32_t i = 0; i < nq && !r.err; i++) {
                b->qnames[b->nq] = rd_str(&r);
                b->qvalues[b->nq] = rd_str(&r);
                b->nq++;
            }
        } else {
            r.err = 1;
        }
        uint32_t na = rd_u32(&r);
        for (uint32_t i = 0; i < na && !r.err; i++) {
            Bytes json = rd_str(&r);
            Article a;
            if (json.p && article_from_text(bytes_str(json), &a)) block_push(b, a);
            bytes_free(&json);
        }
    }
    free(data);
    if (r.err || !b->complexId.p) {
        block_free(b);
        return NULL;
    }
    return b;
}

static void load_all_blocks(void) {
    char *dir = blocks_dir();
    if (!dir) return;
    mkdirs(dir);
    DIR *d = opendir(dir);
    if (d) {
        struct dirent *de;
        while ((de = readdir(d)) != NULL) {
            size_t nl = strlen(de->d_name);
            if (nl < 5 || strcmp(de->d_name + nl - 4, ".blk") != 0) continue;
            char *path = path_join(dir, de->d_name);
            Block *b = load_block_file(path);
            if (b && !find_block(bytes_str(b->complexId))) add_block(b);
            else {
                if (!b) debug_log("dropping unreadable %s", path);
                block_free(b);
                unlink(path);
            }
            free(path);
        }
        closedir(d);
    }
    free(dir);
}

/* Removes every file of the article cache; returns nothing. */
static void delete_block_files(void) {
    char *dir = blocks_dir();
    if (!dir) return;
    DIR *d = opendir(dir);
    if (d) {
        struct dirent *de;
        while ((de = readdir(d)) != NULL) {
            if (strcmp(de->d_name, ".") == 0 || strcmp(de->d_name, "..") == 0) continue;
            char *path = path_join(dir, de->d_name);
            unlink(path);
            free(path);
        }
        closedir(d);
    }
    free(dir);
}

static int64_t block_files_size(void) {
    char *dir = blocks_dir();
    int64_t total = 0;
    if (!dir) {
        for (size_t i = 0; i < g_nblocks; i++)
            for (size_t k = 0; k < g_blocks[i]->n; k++) total += (int64_t)g_blocks[i]->arts[k].json.n;
        return total;
    }
    DIR *d = opendir(dir);
    if (d) {
        struct dirent *de;
        while ((de = readdir(d)) != NULL) {
            if (strcmp(de->d_name, ".") == 0 || strcmp(de->d_name, "..") == 0) continue;
            char *path = path_join(dir, de->d_name);
            struct stat st;
            if (stat(path, &st) == 0 && S_ISREG(st.st_mode)) total += (int64_t)st.st_size;
            free(path);
        }
        closedir(d);
    }
    free(dir);
    return total;
}

/* ------------------------------------------------------------------------------------------ */
/* Favourites, likes, opened articles: files                                                  */
/* ------------------------------------------------------------------------------------------ */

static char *data_path(const char *name) { return g_dir ? path_join(g_dir, name) : NULL; }

static void save_favs(void) {
    char *path = data_path("favorites.bin");
    if (!path) return;
    Buf w = {NULL, 0, 0};
    buf_put(&w, "AEF1", 4);
    buf_u32(&w, (uint32_t)g_nfavs);
    for (size_t i = 0; i < g_nfavs; i++) {
        buf_i64(&w, g_favs[i].added);
        buf_str(&w, bytes_str(g_favs[i].json));
    }
    write_file_atomic(path, w.p, w.n);
    free(w.p);
    free(path);
}

static void free_favs(void) {
    for (size_t i = 0; i < g_nfavs; i++) article_free(&g_favs[i]);
    free(g_favs);
    g_favs = NULL;
    g_nfavs = 0;
}

static void load_favs(void) {
    free_favs();
    char *path = data_path("favorites.bin");
    if (!path) return;
    size_t n;
    unsigned char *data = read_file(path, &n);
    free(path);
    if (!data) return;
    Rd r = {data, n, 0, 0};
    if (rd_magic(&r, "AEF1")) {
        uint32_t count = rd_u32(&r);
        for (uint32_t i = 0; i < count && !r.err; i++) {
            int64_t added = rd_i64(&r);
            Bytes json = rd_str(&r);
            Article a;
            if (!r.err && json.p && article_from_text(bytes_str(json), &a)) {
                a.added = added;
                g_favs = xrealloc(g_favs, (g_nfavs + 1) * sizeof(Article));
                g_favs[g_nfavs++] = a;
            }
            bytes_free(&json);
        }
    }
    free(data);
}

static void save_likes(void) {
    char *path = data_path("likes.bin");
    if (!path) return;
    Buf w = {NULL, 0, 0};
    buf_put(&w, "AEL1", 4);
    buf_u32(&w, (uint32_t)g_nlikes);
    for (size_t i = 0; i < g_nlikes; i++) {
        Like *l = &g_likes[i];
        buf_str(&w, bytes_str(l->issuer));
        buf_str(&w, bytes_str(l->id));
        buf_str(&w, bytes_str(l->url));
        buf_u32(&w, (uint32_t)l->like);
        buf_u32(&w, (uint32_t)l->dislike);
        buf_u32(&w, (uint32_t)l->state);
        buf_i64(&w, l->ts);
    }
    write_file_atomic(path, w.p, w.n);
    free(w.p);
    free(path);
}

static void like_free(Like *l) {
    bytes_free(&l->issuer);
    bytes_free(&l->id);
    bytes_free(&l->url);
}

static void free_likes(void) {
    for (size_t i = 0; i < g_nlikes; i++) like_free(&g_likes[i]);
    free(g_likes);
    g_likes = NULL;
    g_nlikes = 0;
}

static void load_likes(void) {
    free_likes();
    char *path = data_path("likes.bin");
    if (!path) return;
    size_t n;
    unsigned char *data = read_file(path, &n);
    free(path);
    if (!data) return;
    Rd r = {data, n, 0, 0};
    if (rd_magic(&r, "AEL1")) {
        uint32_t count = rd_u32(&r);
        for (uint32_t i = 0; i < count && !r.err; i++) {
            Like l;
            l.issuer = rd_str(&r);
            l.id = rd_str(&r);
            l.url = rd_str(&r);
            l.like = (int)rd_u32(&r);
            l.dislike = (int)rd_u32(&r);
            l.state = (int)rd_u32(&r);
            l.ts = rd_i64(&r);
            if (r.err || !l.id.p) {
                like_free(&l);
                continue;
            }
            g_likes = xrealloc(g_likes, (g_nlikes + 1) * sizeof(Like));
            g_likes[g_nlikes++] = l;
        }
    }
    free(data);
}

static void save_opened(void) {
    char *path = data_path("opened.bin");
    if (!path) return;
    /* Keep the newest MAX_OPENED ids. */
    int64_t cut = g_opened_seq - MAX_OPENED;
    Buf w = {NULL, 0, 0};
    uint32_t count = 0;
    buf_put(&w, "AEO1", 4);
    buf_u32(&w, 0);
    for (size_t i = 0; i < g_opened.nb; i++) {
        for (MapEntry *e = g_opened.b[i]; e; e = e->next) {
            if (e->num <= cut) continue;
            buf_str(&w, bytes_str(e->key));
            buf_i64(&w, e->num);
            count++;
        }
    }
    for (int i = 0; i < 4; i++) w.p[4 + i] = (unsigned char)(count >> (8 * i));
    write_file_atomic(path, w.p, w.n);
    free(w.p);
    free(path);
}

static void load_opened(void) {
    map_clear(&g_opened);
    g_opened_seq = 0;
    char *path = data_path("opened.bin");
    if (!path) return;
    size_t n;
    unsigned char *data = read_file(path, &n);
    free(path);
    if (!data) return;
    Rd r = {data, n, 0, 0};
    if (rd_magic(&r, "AEO1")) {
        uint32_t count = rd_u32(&r);
        for (uint32_t i = 0; i < count && !r.err; i++) {
            Bytes id = rd_str(&r);
            int64_t seq = rd_i64(&r);
            if (!r.err && id.p) {
                map_put(&g_opened, bytes_str(id))->num = seq;
                if (seq > g_opened_seq) g_opened_seq = seq;
            }
            bytes_free(&id);
        }
    }
    free(data);
}

/* Loads everything of the data side from g_dir, replacing what is in memory. Holds g_data_mx. */
static void data_reload(void) {
    free_all_blocks();
    load_all_blocks();
    load_favs();
    load_likes();
    load_opened();
    g_data_loaded = 1;
}

/*
 * Makes sure the data side knows its directory. The directory is resolved from the Context
 * before the mutex is taken; the caller then locks g_data_mx and calls data_adopt_dir.
 */
static char *data_dir_if_needed(JNIEnv *env, jobject ctx) {
    pthread_mutex_lock(&g_data_mx);
    int need = g_dir == NULL;
    pthread_mutex_unlock(&g_data_mx);
    return need ? engine_dir_from_ctx(env, ctx) : NULL;
}

/* Holds g_data_mx. Takes ownership of dir (may be NULL). */
static void data_adopt_dir(char *dir) {
    if (dir && !g_dir) {
        g_dir = dir;
        dir = NULL;
        data_reload();
    }
    free(dir);
    if (!g_data_loaded) g_data_loaded = 1; /* memory only until a directory is known */
}

/* Enters the monitor, resolves the directory and takes g_data_mx. */
static void data_begin(JNIEnv *env, jobject ctx, jobject lock) {
    lock_enter(env, lock);
    char *dir = data_dir_if_needed(env, ctx);
    pthread_mutex_lock(&g_data_mx);
    data_adopt_dir(dir);
}

static void data_end(JNIEnv *env, jobject lock) {
    pthread_mutex_unlock(&g_data_mx);
    lock_exit(env, lock);
}

/* ------------------------------------------------------------------------------------------ */
/* Java object building                                                                       */
/* ------------------------------------------------------------------------------------------ */

#define PKG "ru/belrolia/reader4/"
#define SIG_S "Ljava/lang/String;"
#define SIG_AL "Ljava/util/ArrayList;"
#define SIG_BOOL "Ljava/lang/Boolean;"
#define SIG_LONG "Ljava/lang/Long;"
#define SIG_MEDIA "L" PKG "data/article/Media;"
#define SIG_SATTR "L" PKG "data/article/ServiceAttr;"

enum {
    C_ARRAYLIST, C_BOOLEAN, C_LONG, C_MEDIA, C_LISTMEMBER, C_AUTHOR, C_SATTR, C_SHORT, C_FULL,
    C_NEXTPAGE, C_BUNDLE, C_FAVBUNDLE, C_LIKE, C_COUNT
};

static const char *const k_classes[C_COUNT] = {
    "java/util/ArrayList",
    "java/lang/Boolean",
    "java/lang/Long",
    PKG "data/article/Media",
    PKG "data/article/ListMember",
    PKG "data/article/Author",
    PKG "data/article/ServiceAttr",
    PKG "data/article/ArticleShort",
    PKG "data/article/ArticleFull",
    PKG "data/article/NextPageItem",
    PKG "data/article/ArticleBundle",
    PKG "event/favorite/FavoriteBundle",
    PKG "data/article/body/LikeDislikeBodyItem",
};

enum {
    /* Media */
    F_M_ID, F_M_SOURCEURL, F_M_DOWNLOADURL, F_M_TYPE, F_M_ISSUER, F_M_TITLE, F_M_DESCRIPTION,
    F_M_COPYRIGHT, F_M_POSTERURL, F_M_POSTERWIDTH, F_M_POSTERHEIGHT, F_M_POSTERBOTTOM,
    F_M_HIRESWIDTH, F_M_HIRESHEIGHT, F_M_HIRESMIME, F_M_USEHIRES, F_M_KEEPASPECT, F_M_CROPAREA,
    F_M_ETAG, F_M_PODCASTID, F_M_DURATION, F_M_AVGCOLOR, F_M_POSTERAVGCOLOR,
    /* ListMember */
    F_L_ID, F_L_TITLE, F_L_TYPE, F_L_GROUP, F_L_URL, F_L_SUBGROUP, F_L_SUBTITLE, F_L_LTAMAIN,
    F_L_ATLMAIN, F_L_ATLSORTKEY,
    /* ServiceAttr */
    F_SA_CREATED, F_SA_UPDATED, F_SA_SORTKEY, F_SA_STATUS,
    /* ArticleShort */
    F_S_PUBLISHER, F_S_ID, F_S_TITLE, F_S_ANNOUNCE, F_S_TYPE, F_S_ISSUER, F_S_URL, F_S_PUBLISHED,
    F_S_MODIFIED, F_S_EXTID, F_S_EXTISSUER, F_S_MEDIAS, F_S_LISTS, F_S_COVER, F_S_PHOTOBOOK,
    F_S_AUTHORS, F_S_VIEWS, F_S_PRIORITY, F_S_COMMENTS, F_S_EXTRA, F_S_SUPPLEMENTED,
    F_S_DURATION, F_S_BREAKING, F_S_LIVE, F_S_AUTHORIAL, F_S_PHOTOBOOKSIZE,
    /* ArticleFull */
    F_F_ID, F_F_TITLE, F_F_LEAD, F_F_ANNOUNCE, F_F_URL, F_F_TYPE, F_F_CONTENT, F_F_PUBLISHED,
    F_F_MODIFIED, F_F_PHOTOBOOK, F_F_ISSUER, F_F_ORIGIN, F_F_MEDIAS, F_F_SATTRS, F_F_LISTS,
    F_F_SPIEGEL, F_F_COMMENTING, F_F_COMMENTTTL, F_F_COMMENTEXPIRES, F_F_SUPPLEMENTED, F_F_EXTRA,
    /* NextPageItem */
    F_N_QUERY,
    /* ArticleBundle */
    F_B_FEED, F_B_SECTION, F_B_BLOCK, F_B_NEXTPAGE, F_B_LIST,
    /* LikeDislikeBodyItem */
    F_K_ID, F_K_ISSUER, F_K_URL, F_K_LIKE, F_K_DISLIKE, F_K_TS, F_K_STATE,
    F_COUNT
};

static const struct {
    int cls;
    const char *name, *sig;
} k_fields[F_COUNT] = {
    [F_M_ID] = {C_MEDIA, "mId", SIG_S},
    [F_M_SOURCEURL] = {C_MEDIA, "mSourceUrl", SIG_S},
    [F_M_DOWNLOADURL] = {C_MEDIA, "mDownloadUrl", SIG_S},
    [F_M_TYPE] = {C_MEDIA, "mType", "I"},
    [F_M_ISSUER] = {C_MEDIA, "mIssuer", SIG_S},
    [F_M_TITLE] = {C_MEDIA, "mTitle", SIG_S},
    [F_M_DESCRIPTION] = {C_MEDIA, "mDescription", SIG_S},
    [F_M_COPYRIGHT] = {C_MEDIA, "mCopyright", SIG_S},
    [F_M_POSTERURL] = {C_MEDIA, "mPosterUrl", SIG_S},
    [F_M_POSTERWIDTH] = {C_MEDIA, "mPosterWidth", "I"},
    [F_M_POSTERHEIGHT] = {C_MEDIA, "mPosterHeight", "I"},
    [F_M_POSTERBOTTOM] = {C_MEDIA, "mPosterIsBottomCropped", "Z"},
    [F_M_HIRESWIDTH] = {C_MEDIA, "mHiresWidth", "I"},
    [F_M_HIRESHEIGHT] = {C_MEDIA, "mHiresHeight", "I"},
    [F_M_HIRESMIME] = {C_MEDIA, "mHiresMimeType", SIG_S},
    [F_M_USEHIRES] = {C_MEDIA, "mIsUseHires", "Z"},
    [F_M_KEEPASPECT] = {C_MEDIA, "mIsKeepingAspect", "Z"},
    [F_M_CROPAREA] = {C_MEDIA, "mCropArea", SIG_S},
    [F_M_ETAG] = {C_MEDIA, "mEtag", SIG_S},
    [F_M_PODCASTID] = {C_MEDIA, "podcastId", SIG_S},
    [F_M_DURATION] = {C_MEDIA, "duration", "J"},
    [F_M_AVGCOLOR] = {C_MEDIA, "mAverageColor", SIG_S},
    [F_M_POSTERAVGCOLOR] = {C_MEDIA, "mPosterAverageColor", SIG_S},

    [F_L_ID] = {C_LISTMEMBER, "mId", SIG_S},
    [F_L_TITLE] = {C_LISTMEMBER, "mTitle", SIG_S},
    [F_L_TYPE] = {C_LISTMEMBER, "mType", SIG_S},
    [F_L_GROUP] = {C_LISTMEMBER, "mGroup", SIG_S},
    [F_L_URL] = {C_LISTMEMBER, "mUrl", SIG_S},
    [F_L_SUBGROUP] = {C_LISTMEMBER, "mSubgroup", SIG_S},
    [F_L_SUBTITLE] = {C_LISTMEMBER, "mSubtitle", SIG_S},
    [F_L_LTAMAIN] = {C_LISTMEMBER, "mListToArticleIsMain", "Z"},
    [F_L_ATLMAIN] = {C_LISTMEMBER, "mArticleToListIsMain", "Z"},
    [F_L_ATLSORTKEY] = {C_LISTMEMBER, "mArticleToListSortkey", SIG_S},

    [F_SA_CREATED] = {C_SATTR, "mCreatedAt", "J"},
    [F_SA_UPDATED] = {C_SATTR, "mUpdatedAt", "J"},
    [F_SA_SORTKEY] = {C_SATTR, "mArticleToRequestSortkey", SIG_S},
    [F_SA_STATUS] = {C_SATTR, "mArticleToRequestStatus", SIG_S},

    [F_S_PUBLISHER] = {C_SHORT, "mPublisherStr", SIG_S},
    [F_S_ID] = {C_SHORT, "mId", SIG_S},
    [F_S_TITLE] = {C_SHORT, "mTitle", SIG_S},
    [F_S_ANNOUNCE] = {C_SHORT, "mAnnounce", SIG_S},
    [F_S_TYPE] = {C_SHORT, "mType", SIG_S},
    [F_S_ISSUER] = {C_SHORT, "mIssuer", SIG_S},
    [F_S_URL] = {C_SHORT, "mUrl", SIG_S},
    [F_S_PUBLISHED] = {C_SHORT, "mPublishedAt", "J"},
    [F_S_MODIFIED] = {C_SHORT, "mModifiedAt", "J"},
    [F_S_EXTID] = {C_SHORT, "mExternalId", SIG_S},
    [F_S_EXTISSUER] = {C_SHORT, "mExternalIssuer", SIG_S},
    [F_S_MEDIAS] = {C_SHORT, "mMedias", SIG_AL},
    [F_S_LISTS] = {C_SHORT, "mLists", SIG_AL},
    [F_S_COVER] = {C_SHORT, "mCover", SIG_MEDIA},
    [F_S_PHOTOBOOK] = {C_SHORT, "mPhotobook", SIG_AL},
    [F_S_AUTHORS] = {C_SHORT, "mAuthors", SIG_AL},
    [F_S_VIEWS] = {C_SHORT, "mViews", "J"},
    [F_S_PRIORITY] = {C_SHORT, "mPriority", "J"},
    [F_S_COMMENTS] = {C_SHORT, "mComments", "J"},
    [F_S_EXTRA] = {C_SHORT, "mExtra", SIG_S},
    [F_S_SUPPLEMENTED] = {C_SHORT, "isSupplemented", SIG_BOOL},
    [F_S_DURATION] = {C_SHORT, "mediaDuration", "J"},
    [F_S_BREAKING] = {C_SHORT, "isBreaking", SIG_BOOL},
    [F_S_LIVE] = {C_SHORT, "isLive", SIG_BOOL},
    [F_S_AUTHORIAL] = {C_SHORT, "isAuthorial", SIG_BOOL},
    [F_S_PHOTOBOOKSIZE] = {C_SHORT, "photoBookSize", "J"},

    [F_F_ID] = {C_FULL, "mId", SIG_S},
    [F_F_TITLE] = {C_FULL, "mTitle", SIG_S},
    [F_F_LEAD] = {C_FULL, "mLead", SIG_S},
    [F_F_ANNOUNCE] = {C_FULL, "mAnnounce", SIG_S},
    [F_F_URL] = {C_FULL, "mUrl", SIG_S},
    [F_F_TYPE] = {C_FULL, "mType", SIG_S},
    [F_F_CONTENT] = {C_FULL, "mContent", SIG_S},
    [F_F_PUBLISHED] = {C_FULL, "mPublishedAt", "J"},
    [F_F_MODIFIED] = {C_FULL, "mModifiedAt", "J"},
    [F_F_PHOTOBOOK] = {C_FULL, "mPhotobook", SIG_AL},
    [F_F_ISSUER] = {C_FULL, "mIssuer", SIG_S},
    [F_F_ORIGIN] = {C_FULL, "mOriginStr", SIG_S},
    [F_F_MEDIAS] = {C_FULL, "mMedias", SIG_AL},
    [F_F_SATTRS] = {C_FULL, "mServiceAttrs", SIG_SATTR},
    [F_F_LISTS] = {C_FULL, "mLists", SIG_AL},
    [F_F_SPIEGEL] = {C_FULL, "mSpiegel", SIG_S},
    [F_F_COMMENTING] = {C_FULL, "mIsCommentingEnabled", SIG_BOOL},
    [F_F_COMMENTTTL] = {C_FULL, "mCommentingTtl", SIG_LONG},
    [F_F_COMMENTEXPIRES] = {C_FULL, "mCommentingExpiresAt", SIG_LONG},
    [F_F_SUPPLEMENTED] = {C_FULL, "mIsSupplemented", SIG_BOOL},
    [F_F_EXTRA] = {C_FULL, "mExtra", SIG_S},

    [F_N_QUERY] = {C_NEXTPAGE, "mQueryValue", SIG_S},

    [F_B_FEED] = {C_BUNDLE, "mFeedId", SIG_S},
    [F_B_SECTION] = {C_BUNDLE, "mSectionId", SIG_S},
    [F_B_BLOCK] = {C_BUNDLE, "mBlockId", SIG_S},
    [F_B_NEXTPAGE] = {C_BUNDLE, "isNextPage", "Z"},
    [F_B_LIST] = {C_BUNDLE, "mList", SIG_AL},

    [F_K_ID] = {C_LIKE, "mArticleId", SIG_S},
    [F_K_ISSUER] = {C_LIKE, "mArticleIssuer", SIG_S},
    [F_K_URL] = {C_LIKE, "mArticleUrl", SIG_S},
    [F_K_LIKE] = {C_LIKE, "mLike", "I"},
    [F_K_DISLIKE] = {C_LIKE, "mDislike", "I"},
    [F_K_TS] = {C_LIKE, "mTimestamp", "J"},
    [F_K_STATE] = {C_LIKE, "mSelectedState", "I"},
};

/*
 * Per-call lookup cache. Classes are found through the calling class's loader on every call
 * and released at its end, never kept across calls, so the engine works under whichever
 * class loader loads the app.
 */
typedef struct {
    JNIEnv *env;
    jclass cls[C_COUNT];
    int tried[C_COUNT];
    jfieldID fid[F_COUNT];
    jmethodID al_init, al_add, al_clear, bool_valueof, long_valueof;
} JB;

static void jb_init(JB *jb, JNIEnv *env) {
    memset(jb, 0, sizeof(*jb));
    jb->env = env;
}

static void jb_done(JB *jb) {
    for (int i = 0; i < C_COUNT; i++)
        if (jb->cls[i]) (*jb->env)->DeleteGlobalRef(jb->env, jb->cls[i]);
}

static jclass jb_class(JB *jb, int c) {
    JNIEnv *env = jb->env;
    if (jb->tried[c]) return jb->cls[c];
    jb->tried[c] = 1;
    jclass k = (*env)->FindClass(env, k_classes[c]);
    if (!k) {
        jclear(env);
        debug_log("class %s not found", k_classes[c]);
        return NULL;
    }
    /* A global reference, since lookups happen inside local frames that are popped later. */
    jb->cls[c] = (*env)->NewGlobalRef(env, k);
    (*env)->DeleteLocalRef(env, k);
    k = jb->cls[c];
    if (!k) return NULL;
    for (int f = 0; f < F_COUNT; f++) {
        if (k_fields[f].cls != c) continue;
        jb->fid[f] = (*env)->GetFieldID(env, k, k_fields[f].name, k_fields[f].sig);
        if (!jb->fid[f]) {
            jclear(env);
            debug_log("field %s.%s %s not found", k_classes[c], k_fields[f].name, k_fields[f].sig);
        }
    }
    if (c == C_ARRAYLIST) {
        jb->al_init = (*env)->GetMethodID(env, k, "<init>", "()V");
        jb->al_add = (*env)->GetMethodID(env, k, "add", "(Ljava/lang/Object;)Z");
        jb->al_clear = (*env)->GetMethodID(env, k, "clear", "()V");
    } else if (c == C_BOOLEAN) {
        jb->bool_valueof = (*env)->GetStaticMethodID(env, k, "valueOf", "(Z)Ljava/lang/Boolean;");
    } else if (c == C_LONG) {
        jb->long_valueof = (*env)->GetStaticMethodID(env, k, "valueOf", "(J)Ljava/lang/Long;");
    }
    jclear(env);
    return k;
}

/* New object through a no-argument constructor. */
static jobject jb_new(JB *jb, int c) {
    JNIEnv *env = jb->env;
    jclass k = jb_class(jb, c);
    if (!k) return NULL;
    jmethodID init = (*env)->GetMethodID(env, k, "<init>", "()V");
    if (!init) {
        jclear(env);
        debug_log("%s has no ()V constructor", k_classes[c]);
        return NULL;
    }
    jobject o = (*env)->NewObject(env, k, init);
    return jexc(env) ? NULL : o;
}

static void jb_set_obj(JB *jb, jobject o, int f, jobject v) {
    if (o && jb->fid[f] && !jexc(jb->env)) (*jb->env)->SetObjectField(jb->env, o, jb->fid[f], v);
}

static void jb_set_str(JB *jb, jobject o, int f, Str s) {
    if (!o || !jb->fid[f] || s.p == NULL || jexc(jb->env)) return;
    jstring js = new_jstr(jb->env, s);
    if (!js) return;
    (*jb->env)->SetObjectField(jb->env, o, jb->fid[f], js);
    (*jb->env)->DeleteLocalRef(jb->env, js);
}

static void jb_set_long(JB *jb, jobject o, int f, int64_t v) {
    if (o && jb->fid[f]) (*jb->env)->SetLongField(jb->env, o, jb->fid[f], (jlong)v);
}

static void jb_set_int(JB *jb, jobject o, int f, int v) {
    if (o && jb->fid[f]) (*jb->env)->SetIntField(jb->env, o, jb->fid[f], (jint)v);
}

static void jb_set_bool(JB *jb, jobject o, int f, int v) {
    if (o && jb->fid[f]) (*jb->env)->SetBooleanField(jb->env, o, jb->fid[f], v ? JNI_TRUE : JNI_FALSE);
}

/* Sets a java.lang.Boolean field when the value reads as a boolean; leaves it null otherwise. */
static void jb_set_boxed_bool(JB *jb, jobject o, int f, const JVal *v) {
    int b;
    if (!o || !jb->fid[f] || !jbool_of(v, &b) || jexc(jb->env)) return;
    jclass k = jb_class(jb, C_BOOLEAN);
    if (!k || !jb->bool_valueof) return;
    jobject box = (*jb->env)->CallStaticObjectMethod(jb->env, k, jb->bool_valueof, b ? JNI_TRUE : JNI_FALSE);
    if (jexc(jb->env) || !box) return;
    (*jb->env)->SetObjectField(jb->env, o, jb->fid[f], box);
    (*jb->env)->DeleteLocalRef(jb->env, box);
}

static void jb_set_boxed_long(JB *jb, jobject o, int f, const JVal *v, const char *src) {
    if (!o || !jb->fid[f] || jnull(v) || jexc(jb->env)) return;
    if (v->type != J_NUM && v->type != J_STR) return;
    jclass k = jb_class(jb, C_LONG);
    if (!k || !jb->long_valueof) return;
    jobject box = (*jb->env)->CallStaticObjectMethod(jb->env, k, jb->long_valueof, (jlong)jlong_of(v, src, 0));
    if (jexc(jb->env) || !box) return;
    (*jb->env)->SetObjectField(jb->env, o, jb->fid[f], box);
    (*jb->env)->DeleteLocalRef(jb->env, box);
}

static jobject jb_list(JB *jb) {
    JNIEnv *env = jb->env;
    jclass k = jb_class(jb, C_ARRAYLIST);
    if (!k || !jb->al_init) return NULL;
    jobject l = (*env)->NewObject(env, k, jb->al_init);
    return jexc(env) ? NULL : l;
}

/* Adds and releases the local reference of the item. */
static void jb_list_add(JB *jb, jobject list, jobject item) {
    if (list && item && jb->al_add && !jexc(jb->env)) {
        (*jb->env)->CallBooleanMethod(jb->env, list, jb->al_add, item);
        (void)jexc(jb->env); /* a failure stays pending for the caller */
    }
    if (item) (*jb->env)->DeleteLocalRef(jb->env, item);
}

static jobject build_media(JB *jb, const JVal *m, const char *src, Str defIssuer) {
    JNIEnv *env = jb->env;
    if (!m || m->type != J_OBJ) return NULL;
    if ((*env)->PushLocalFrame(env, 16) != 0) return NULL;
    jobject o = jb_new(jb, C_MEDIA);
    if (o) {
        Str issuer = jget_str(m, "issuer", src);
        Str source = jget_str(m, "sourceUrl", src);
        jb_set_str(jb, o, F_M_ID, jget_str(m, "id", src));
        /* equals() dereferences issuer and sourceUrl, so they are never left null. */
        jb_set_str(jb, o, F_M_ISSUER, issuer.p ? issuer : (defIssuer.p ? defIssuer : str_c("")));
        jb_set_str(jb, o, F_M_SOURCEURL, source.p ? source : str_c(""));
        jb_set_str(jb, o, F_M_DOWNLOADURL, jget_str(m, "downloadUrl", src));
        jb_set_int(jb, o, F_M_TYPE, jget_int(m, "type", src, 0));
        jb_set_str(jb, o, F_M_TITLE, jget_str(m, "title", src));
        jb_set_str(jb, o, F_M_DESCRIPTION, jget_str(m, "description", src));
        jb_set_str(jb, o, F_M_COPYRIGHT, jget_str(m, "copyright", src));
        jb_set_str(jb, o, F_M_POSTERURL, jget_str(m, "posterUrl", src));
        jb_set_int(jb, o, F_M_POSTERWIDTH, jget_int(m, "posterWidth", src, 0));
        jb_set_int(jb, o, F_M_POSTERHEIGHT, jget_int(m, "posterHeight", src, 0));
        jb_set_bool(jb, o, F_M_POSTERBOTTOM, jget_bool(m, "posterIsBottomCropped", 0));
        jb_set_int(jb, o, F_M_HIRESWIDTH, jget_int(m, "hiresWidth", src, 0));
        jb_set_int(jb, o, F_M_HIRESHEIGHT, jget_int(m, "hiresHeight", src, 0));
        jb_set_str(jb, o, F_M_HIRESMIME, jget_str(m, "hiresMimeType", src));
        jb_set_bool(jb, o, F_M_USEHIRES, jget_bool(m, "useHires", 0));
        jb_set_bool(jb, o, F_M_KEEPASPECT, jget_bool(m, "keepingAspect", 0));
        jb_set_str(jb, o, F_M_CROPAREA, jget_rawjson(m, "cropArea", src));
        jb_set_str(jb, o, F_M_ETAG, jget_str(m, "etag", src));
        jb_set_str(jb, o, F_M_PODCASTID, jget_str(m, "podcastId", src));
        jb_set_long(jb, o, F_M_DURATION, jget_long(m, "duration", src, 0));
        jb_set_str(jb, o, F_M_AVGCOLOR, jget_str(m, "averageColor", src));
        jb_set_str(jb, o, F_M_POSTERAVGCOLOR, jget_str(m, "posterAverageColor", src));
    }
    return (*env)->PopLocalFrame(env, jexc(env) ? NULL : o);
}

/* ArrayList<Media> from a JSON array (empty list when absent). */
static jobject build_media_list(JB *jb, const JVal *arr, const char *src, Str defIssuer) {
    jobject list = jb_list(jb);
    if (!list || !arr || arr->type != J_ARR) return list;
    for (size_t i = 0; i < arr->count && !jexc(jb->env); i++)
        jb_list_add(jb, list, build_media(jb, arr->items[i], src, defIssuer));
    return list;
}

static jobject build_list_members(JB *jb, const JVal *arr, const char *src) {
    JNIEnv *env = jb->env;
    jobject list = jb_list(jb);
    if (!list || !arr || arr->type != J_ARR) return list;
    for (size_t i = 0; i < arr->count && !jexc(env); i++) {
        const JVal *m = arr->items[i];
        if (m->type != J_OBJ) continue;
        jobject o = jb_new(jb, C_LISTMEMBER);
        if (!o) break;
        jb_set_str(jb, o, F_L_ID, jget_str(m, "id", src));
        jb_set_str(jb, o, F_L_TITLE, jget_str(m, "title", src));
        jb_set_str(jb, o, F_L_TYPE, jget_str(m, "type", src));
        jb_set_str(jb, o, F_L_GROUP, jget_str(m, "group", src));
        jb_set_str(jb, o, F_L_URL, jget_str(m, "url", src));
        jb_set_str(jb, o, F_L_SUBGROUP, jget_str(m, "subgroup", src));
        jb_set_str(jb, o, F_L_SUBTITLE, jget_str(m, "subtitle", src));
        jb_set_bool(jb, o, F_L_LTAMAIN, jget_bool(m, "listToArticleIsMain", 0));
        jb_set_bool(jb, o, F_L_ATLMAIN, jget_bool(m, "articleToListIsMain", 0));
        jb_set_str(jb, o, F_L_ATLSORTKEY, jget_str(m, "articleToListSortkey", src));
        jb_list_add(jb, list, o);
    }
    return list;
}

static jobject build_authors(JB *jb, const JVal *arr, const char *src, Str defIssuer) {
    JNIEnv *env = jb->env;
    jobject list = jb_list(jb);
    if (!list || !arr || arr->type != J_ARR) return list;
    jclass k = jb_class(jb, C_AUTHOR);
    if (!k) return list;
    jmethodID init = (*env)->GetMethodID(env, k, "<init>", "(" SIG_S SIG_S SIG_MEDIA ")V");
    if (!init) {
        jclear(env);
        return list;
    }
    for (size_t i = 0; i < arr->count && !jexc(env); i++) {
        const JVal *a = arr->items[i];
        if (a->type != J_OBJ) continue;
        Str name = jget_str(a, "displayName", src);
        if (!name.p) name = jget_str(a, "name", src);
        jstring jn = new_jstr(env, name);
        jstring jp = new_jstr(env, jget_str(a, "position", src));
        jobject av = build_media(jb, jget(a, "avatar"), src, defIssuer);
        jobject o = jexc(env) ? NULL : (*env)->NewObject(env, k, init, jn, jp, av);
        int failed = jexc(env);
        if (jn) (*env)->DeleteLocalRef(env, jn);
        if (jp) (*env)->DeleteLocalRef(env, jp);
        if (av) (*env)->DeleteLocalRef(env, av);
        jb_list_add(jb, list, failed ? NULL : o);
    }
    return list;
}

static jobject build_service_attr(JB *jb, const JVal *s, const char *src) {
    if (!s || s->type != J_OBJ) return NULL;
    jobject o = jb_new(jb, C_SATTR);
    if (!o) return NULL;
    jb_set_long(jb, o, F_SA_CREATED, jget_long(s, "createdAt", src, 0));
    jb_set_long(jb, o, F_SA_UPDATED, jget_long(s, "updatedAt", src, 0));
    jb_set_str(jb, o, F_SA_SORTKEY, jget_str(s, "articleToRequestSortkey", src));
    jb_set_str(jb, o, F_SA_STATUS, jget_str(s, "articleToRequestStatus", src));
    return o;
}

/* A flag from the article, else from its "extra" object. */
static const JVal *flag_of(const JVal *a, const char *key) {
    const JVal *v = jget(a, key);
    if (jnull(v)) v = jget(jget(a, "extra"), key);
    return v;
}

static void set_list_field(JB *jb, jobject o, int f, jobject list) {
    if (!list) return;
    jb_set_obj(jb, o, f, list);
    (*jb->env)->DeleteLocalRef(jb->env, list);
}

static jobject build_short(JB *jb, const JVal *a, const char *src) {
    JNIEnv *env = jb->env;
    if ((*env)->PushLocalFrame(env, 32) != 0) return NULL;
    jobject o = jb_new(jb, C_SHORT);
    if (o) {
        Str issuer = jget_str(a, "issuer", src);
        jb_set_str(jb, o, F_S_ID, jget_str(a, "id", src));
        jb_set_str(jb, o, F_S_ISSUER, issuer);
        jb_set_str(jb, o, F_S_TYPE, jget_str(a, "type", src));
        jb_set_str(jb, o, F_S_TITLE, jget_str(a, "title", src));
        jb_set_str(jb, o, F_S_ANNOUNCE, jget_str(a, "announce", src));
        jb_set_str(jb, o, F_S_URL, jget_str(a, "url", src));
        jb_set_long(jb, o, F_S_PUBLISHED, jget_long(a, "publishedAt", src, 0));
        jb_set_long(jb, o, F_S_MODIFIED, jget_long(a, "modifiedAt", src, 0));
        jb_set_str(jb, o, F_S_EXTID, jget_str(a, "externalId", src));
        jb_set_str(jb, o, F_S_EXTISSUER, jget_str(a, "externalIssuer", src));
        jobject cover = build_media(jb, jget(a, "cover"), src, issuer);
        if (cover) jb_set_obj(jb, o, F_S_COVER, cover);
        set_list_field(jb, o, F_S_MEDIAS, build_media_list(jb, jget(a, "medias"), src, issuer));
        const JVal *pb = jget(a, "photobook");
        set_list_field(jb, o, F_S_PHOTOBOOK, build_media_list(jb, pb, src, issuer));
        set_list_field(jb, o, F_S_LISTS, build_list_members(jb, jget(a, "lists"), src));
        set_list_field(jb, o, F_S_AUTHORS, build_authors(jb, jget(a, "authors"), src, issuer));
        jb_set_long(jb, o, F_S_VIEWS, jget_long(a, "views", src, 0));
        jb_set_long(jb, o, F_S_PRIORITY, jget_long(a, "priority", src, 0));
        jb_set_long(jb, o, F_S_COMMENTS, jget_long(a, "comments", src, 0));
        jb_set_str(jb, o, F_S_EXTRA, jget_rawjson(a, "extra", src));
        jb_set_str(jb, o, F_S_PUBLISHER, jget_rawjson(a, "publisher", src));
        jb_set_boxed_bool(jb, o, F_S_SUPPLEMENTED, flag_of(a, "isSupplemented"));
        jb_set_boxed_bool(jb, o, F_S_BREAKING, flag_of(a, "isBreaking"));
        jb_set_boxed_bool(jb, o, F_S_LIVE, flag_of(a, "isLive"));
        jb_set_boxed_bool(jb, o, F_S_AUTHORIAL, flag_of(a, "isAuthorial"));
        jb_set_long(jb, o, F_S_DURATION, jget_long(a, "duration", src, 0));
        int64_t pbsize = jget_long(a, "photobookSize", src, -1);
        if (pbsize < 0) pbsize = pb && pb->type == J_ARR ? (int64_t)pb->count : 0;
        jb_set_long(jb, o, F_S_PHOTOBOOKSIZE, pbsize);
    }
    return (*env)->PopLocalFrame(env, jexc(env) ? NULL : o);
}

static jobject build_full(JB *jb, const JVal *a, const char *src) {
    JNIEnv *env = jb->env;
    if ((*env)->PushLocalFrame(env, 32) != 0) return NULL;
    jobject o = jb_new(jb, C_FULL);
    if (o) {
        Str issuer = jget_str(a, "issuer", src);
        const JVal *extra = jget(a, "extra");
        jb_set_str(jb, o, F_F_ID, jget_str(a, "id", src));
        jb_set_str(jb, o, F_F_ISSUER, issuer);
        jb_set_str(jb, o, F_F_TYPE, jget_str(a, "type", src));
        jb_set_str(jb, o, F_F_TITLE, jget_str(a, "title", src));
        jb_set_str(jb, o, F_F_LEAD, jget_str(a, "lead", src));
        jb_set_str(jb, o, F_F_ANNOUNCE, jget_str(a, "announce", src));
        jb_set_str(jb, o, F_F_URL, jget_str(a, "url", src));
        jb_set_str(jb, o, F_F_SPIEGEL, jget_str(a, "spiegel", src));
        jb_set_long(jb, o, F_F_PUBLISHED, jget_long(a, "publishedAt", src, 0));
        jb_set_long(jb, o, F_F_MODIFIED, jget_long(a, "modifiedAt", src, 0));
        jb_set_str(jb, o, F_F_CONTENT, jget_rawjson(a, "content", src));
        jb_set_str(jb, o, F_F_EXTRA, jget_rawjson(a, "extra", src));
        jb_set_str(jb, o, F_F_ORIGIN, jget_rawjson(a, "origin", src));
        set_list_field(jb, o, F_F_MEDIAS, build_media_list(jb, jget(a, "medias"), src, issuer));
        set_list_field(jb, o, F_F_PHOTOBOOK, build_media_list(jb, jget(a, "photobook"), src, issuer));
        set_list_field(jb, o, F_F_LISTS, build_list_members(jb, jget(a, "lists"), src));
        jobject sa = build_service_attr(jb, jget(a, "serviceAttrs"), src);
        if (sa) jb_set_obj(jb, o, F_F_SATTRS, sa);
        jb_set_boxed_bool(jb, o, F_F_SUPPLEMENTED, flag_of(a, "isSupplemented"));
        jb_set_boxed_bool(jb, o, F_F_COMMENTING, jget(extra, "isCommentingEnabled"));
        jb_set_boxed_long(jb, o, F_F_COMMENTTTL, jget(extra, "commentingTtl"), src);
        jb_set_boxed_long(jb, o, F_F_COMMENTEXPIRES, jget(extra, "commentingExpiresAt"), src);
    }
    return (*env)->PopLocalFrame(env, jexc(env) ? NULL : o);
}

enum { KIND_SHORT, KIND_FULL, KIND_EXTERNAL };

/* Builds the Java object of one stored article; NULL when it is skipped or on failure. */
static jobject build_article(JB *jb, const Article *art, int kind) {
    Arena arena = {NULL};
    const char *src = art->json.p;
    JVal *a = src ? json_parse(src, art->json.n, &arena) : NULL;
    jobject o = NULL;
    if (a && a->type == J_OBJ) {
        if (kind == KIND_EXTERNAL) {
            Str type = jget_str(a, "type", src);
            if (str_eq(type, str_c("external"))) o = build_short(jb, a, src);
        } else {
            o = kind == KIND_FULL ? build_full(jb, a, src) : build_short(jb, a, src);
        }
    }
    arena_free(&arena);
    return o;
}

/* The mList of a bundle, created when missing. A new local reference, or NULL. */
static jobject bundle_list(JB *jb, jobject bundle) {
    JNIEnv *env = jb->env;
    jb_class(jb, C_BUNDLE);
    if (!bundle || !jb->fid[F_B_LIST]) return NULL;
    jobject list = (*env)->GetObjectField(env, bundle, jb->fid[F_B_LIST]);
    if (!list) {
        list = jb_list(jb);
        if (list) jb_set_obj(jb, bundle, F_B_LIST, list);
    }
    return list;
}

static jobject build_block_bundle(JB *jb, const Block *b, int kind) {
    JNIEnv *env = jb->env;
    jobject bundle = jb_new(jb, C_BUNDLE);
    if (!bundle) return NULL;
    Str feed = bytes_str(b->feedId);
    jb_set_str(jb, bundle, F_B_FEED, str_empty(feed) ? bytes_str(b->complexId) : feed);
    jb_set_str(jb, bundle, F_B_SECTION, bytes_str(b->sectionId));
    jb_set_str(jb, bundle, F_B_BLOCK, bytes_str(b->blockId));
    jb_set_bool(jb, bundle, F_B_NEXTPAGE, b->lastOp == 3);
    jobject list = bundle_list(jb, bundle);
    for (size_t i = 0; i < b->n && list && !jexc(env); i++) jb_list_add(jb, list, build_article(jb, &b->arts[i], kind));
    if (kind == KIND_SHORT && list && block_has_next(b) && !jexc(env)) {
        jclass k = jb_class(jb, C_NEXTPAGE);
        jmethodID init = k ? (*env)->GetMethodID(env, k, "<init>", "(" SIG_S ")V") : NULL;
        jclear(env);
        jstring cid = new_jstr(env, bytes_str(b->complexId));
        if (init && cid) {
            jobject np = (*env)->NewObject(env, k, init, cid);
            if (!jexc(env) && np) jb_set_str(jb, np, F_N_QUERY, bytes_str(b->cursor));
            jb_list_add(jb, list, jexc(env) ? NULL : np);
        }
        if (cid) (*env)->DeleteLocalRef(env, cid);
    }
    if (list) (*env)->DeleteLocalRef(env, list);
    if (jexc(env)) {
        (*env)->DeleteLocalRef(env, bundle);
        return NULL;
    }
    return bundle;
}

/* ------------------------------------------------------------------------------------------ */
/* URLs                                                                                       */
/* ------------------------------------------------------------------------------------------ */

static void url_encode(Buf *b, Str s) {
    static const char hex[] = "0123456789ABCDEF";
    for (size_t i = 0; i < s.n; i++) {
        unsigned char c = (unsigned char)s.p[i];
        if ((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9') || c == '-' || c == '.' ||
            c == '_' || c == '~') {
            buf_putc(b, (char)c);
        } else {
            char t[3] = {'%', hex[c >> 4], hex[c & 15]};
            buf_put(b, t, 3);
        }
    }
}

/* URL builder: the base without its fragment, then name=value pairs, then the fragment. */
typedef struct {
    Buf b;
    Bytes fragment;   /* owned copy of "#..." */
    int sep;   /* what to put before the next pair: 0 none, '?' or '&' */
} UrlB;

static void urlb_init(UrlB *u, Str base) {
    memset(u, 0, sizeof(*u));
    const char *hash = base.n ? memchr(base.p, '#', base.n) : NULL;
    size_t n = hash ? (size_t)(hash - base.p) : base.n;
    u->fragment = bytes_dup(hash ? str_make(hash, base.n - n) : str_make(NULL, 0));
    buf_put(&u->b, base.p, n);
    const char *q = n ? memchr(base.p, '?', n) : NULL;
    if (!q) u->sep = '?';
    else if (n > 0 && (base.p[n - 1] == '?' || base.p[n - 1] == '&')) u->sep = 0;
    else u->sep = '&';
}

static void urlb_add(UrlB *u, Str name, Str value) {
    if (str_empty(name)) return;
    if (u->sep) buf_putc(&u->b, (char)u->sep);
    u->sep = '&';
    url_encode(&u->b, name);
    buf_putc(&u->b, '=');
    if (value.p) url_encode(&u->b, value);
}

static void urlb_add_int(UrlB *u, const char *name, long long v) {
    char t[32];
    snprintf(t, sizeof(t), "%lld", v);
    urlb_add(u, str_c(name), str_c(t));
}

static jstring urlb_finish(JNIEnv *env, UrlB *u) {
    if (u->fragment.p) buf_put(&u->b, u->fragment.p, u->fragment.n);
    jstring r = new_jstr(env, str_make(u->b.p ? (const char *)u->b.p : "", u->b.n));
    free(u->b.p);
    bytes_free(&u->fragment);
    return r;
}

static Str jarr_elem(JNIEnv *env, jobjectArray arr, jsize i, Bytes *hold) {
    jstring js = (jstring)(*env)->GetObjectArrayElement(env, arr, i);
    *hold = jstr_bytes(env, js);
    if (js) (*env)->DeleteLocalRef(env, js);
    return bytes_str(*hold);
}

/* ------------------------------------------------------------------------------------------ */
/* JNI: key-value store                                                                       */
/* ------------------------------------------------------------------------------------------ */

JNIEXPORT void JNICALL JFN(initDutyHelper)(JNIEnv *env, jobject self, jobject ctx, jobject lock) {
    (void)self;
    lock_enter(env, lock);
    char *dir = engine_dir_from_ctx(env, ctx);
    pthread_mutex_lock(&g_kv_mx);
    if (dir) {
        free(g_kv_dir);
        g_kv_dir = dir;
    }
    for (int t = 0; t < KV_COUNT; t++) kv_load_type(t);
    pthread_mutex_unlock(&g_kv_mx);
    lock_exit(env, lock);
}

JNIEXPORT void JNICALL JFN(putIntValue)(JNIEnv *env, jobject self, jstring key, jint v) {
    (void)self;
    kv_put_num(env, KV_INT, key, v);
}

JNIEXPORT void JNICALL JFN(putLongValue)(JNIEnv *env, jobject self, jstring key, jlong v) {
    (void)self;
    kv_put_num(env, KV_LONG, key, v);
}

JNIEXPORT void JNICALL JFN(putBooleanValue)(JNIEnv *env, jobject self, jstring key, jboolean v) {
    (void)self;
    kv_put_num(env, KV_BOOL, key, v ? 1 : 0);
}

JNIEXPORT void JNICALL JFN(putStringValue)(JNIEnv *env, jobject self, jstring jkey, jstring jval) {
    (void)self;
    if (!jval) {
        kv_remove(env, KV_STR, jkey);
        return;
    }
    Bytes key = jstr_bytes(env, jkey);
    if (!key.p) return;
    Bytes val = jstr_bytes(env, jval);
    pthread_mutex_lock(&g_kv_mx);
    MapEntry *e = map_put(&g_kv[KV_STR], bytes_str(key));
    bytes_free(&e->str);
    e->str = val;
    pthread_mutex_unlock(&g_kv_mx);
    bytes_free(&key);
}

JNIEXPORT jint JNICALL JFN(getIntValue)(JNIEnv *env, jobject self, jstring key, jint def) {
    (void)self;
    int64_t v;
    return kv_get_num(env, KV_INT, key, &v) ? (jint)v : def;
}

JNIEXPORT jlong JNICALL JFN(getLongValue)(JNIEnv *env, jobject self, jstring key, jlong def) {
    (void)self;
    int64_t v;
    return kv_get_num(env, KV_LONG, key, &v) ? (jlong)v : def;
}

JNIEXPORT jboolean JNICALL JFN(getBooleanValue)(JNIEnv *env, jobject self, jstring key, jboolean def) {
    (void)self;
    int64_t v;
    return kv_get_num(env, KV_BOOL, key, &v) ? (v ? JNI_TRUE : JNI_FALSE) : def;
}

JNIEXPORT jstring JNICALL JFN(getStringValue)(JNIEnv *env, jobject self, jstring jkey, jstring def) {
    (void)self;
    Bytes key = jstr_bytes(env, jkey);
    if (!key.p) return def;
    Bytes copy = {NULL, 0};
    pthread_mutex_lock(&g_kv_mx);
    MapEntry *e = map_find(&g_kv[KV_STR], bytes_str(key));
    if (e && e->str.p) copy = bytes_dup(bytes_str(e->str));
    pthread_mutex_unlock(&g_kv_mx);
    bytes_free(&key);
    if (!copy.p) return def;
    jstring r = new_jstr(env, bytes_str(copy));
    bytes_free(&copy);
    return r ? r : def;
}

JNIEXPORT jint JNICALL JFN(removeIntValue)(JNIEnv *env, jobject self, jstring key) {
    (void)self;
    return kv_remove(env, KV_INT, key);
}

JNIEXPORT jint JNICALL JFN(removeLongValue)(JNIEnv *env, jobject self, jstring key) {
    (void)self;
    return kv_remove(env, KV_LONG, key);
}

JNIEXPORT jint JNICALL JFN(removeBooleanValue)(JNIEnv *env, jobject self, jstring key) {
    (void)self;
    return kv_remove(env, KV_BOOL, key);
}

JNIEXPORT jint JNICALL JFN(removeStringValue)(JNIEnv *env, jobject self, jstring key) {
    (void)self;
    return kv_remove(env, KV_STR, key);
}

JNIEXPORT void JNICALL JFN(commitIntDutyValues)(JNIEnv *env, jobject self) {
    (void)env;
    (void)self;
    kv_commit(KV_INT);
}

JNIEXPORT void JNICALL JFN(commitLongDutyValues)(JNIEnv *env, jobject self) {
    (void)env;
    (void)self;
    kv_commit(KV_LONG);
}

JNIEXPORT void JNICALL JFN(commitBooleanDutyValues)(JNIEnv *env, jobject self) {
    (void)env;
    (void)self;
    kv_commit(KV_BOOL);
}

JNIEXPORT void JNICALL JFN(commitStringDutyValues)(JNIEnv *env, jobject self) {
    (void)env;
    (void)self;
    kv_commit(KV_STR);
}

JNIEXPORT void JNICALL JFN(commitDutyValues)(JNIEnv *env, jobject self) {
    (void)env;
    (void)self;
    kv_commit(-1);
}

/* ------------------------------------------------------------------------------------------ */
/* JNI: identity                                                                              */
/* ------------------------------------------------------------------------------------------ */

/* PackageManager.getPackageInfo(getPackageName(), 0).versionName, or absent. */
static Bytes version_name_from_ctx(JNIEnv *env, jobject ctx) {
    Bytes out = {NULL, 0};
    jobject pm = call_obj0(env, ctx, "getPackageManager", "()Landroid/content/pm/PackageManager;");
    jstring pkg = call_obj0(env, ctx, "getPackageName", "()Ljava/lang/String;");
    if (pm && pkg) {
        jclass c = (*env)->GetObjectClass(env, pm);
        jmethodID m = (*env)->GetMethodID(env, c, "getPackageInfo", "(Ljava/lang/String;I)Landroid/content/pm/PackageInfo;");
        (*env)->DeleteLocalRef(env, c);
        jobject info = m ? (*env)->CallObjectMethod(env, pm, m, pkg, 0) : NULL;
        jclear(env);
        if (info) {
            jclass ic = (*env)->GetObjectClass(env, info);
            jfieldID f = (*env)->GetFieldID(env, ic, "versionName", "Ljava/lang/String;");
            jstring vn = f ? (*env)->GetObjectField(env, info, f) : NULL;
            jclear(env);
            if (vn) {
                out = jstr_bytes(env, vn);
                (*env)->DeleteLocalRef(env, vn);
            }
            (*env)->DeleteLocalRef(env, ic);
            (*env)->DeleteLocalRef(env, info);
        }
    }
    if (pm) (*env)->DeleteLocalRef(env, pm);
    if (pkg) (*env)->DeleteLocalRef(env, pkg);
    if (out.p && out.n == 0) bytes_free(&out);
    return out;
}

JNIEXPORT void JNICALL JFN(init)(JNIEnv *env, jobject self, jobject ctx, jint version, jstring uuid) {
    (void)self;
    char *dir = engine_dir_from_ctx(env, ctx);
    Bytes u = jstr_bytes(env, uuid);
    Bytes vn = version_name_from_ctx(env, ctx);
    if (!vn.p) {
        char t[16];
        snprintf(t, sizeof(t), "%d", (int)version);
        vn = bytes_dup(str_c(t));
    }
    if (dir) {
        /*
         * The key-value store follows a Context whose files directory differs from the one
         * initDutyHelper saw (a test's new application); it then reloads what was committed.
         */
        pthread_mutex_lock(&g_kv_mx);
        if (!g_kv_dir || strcmp(g_kv_dir, dir) != 0) {
            free(g_kv_dir);
            g_kv_dir = xstrndup(dir, strlen(dir));
            for (int t = 0; t < KV_COUNT; t++) kv_load_type(t);
        }
        pthread_mutex_unlock(&g_kv_mx);
    }
    pthread_mutex_lock(&g_data_mx);
    bytes_free(&g_uuid);
    g_uuid = u;
    g_version = version;
    bytes_free(&g_version_name);
    g_version_name = vn;
    bytes_free(&g_user_agent);
    if (dir) {
        free(g_dir);
        g_dir = dir;
        data_reload();
    } else if (!g_data_loaded) {
        g_data_loaded = 1;
    }
    pthread_mutex_unlock(&g_data_mx);
}

JNIEXPORT jstring JNICALL JFN(getUserId)(JNIEnv *env, jobject self, jobject ctx) {
    (void)self;
    (void)ctx;
    pthread_mutex_lock(&g_data_mx);
    Bytes u = bytes_dup(bytes_str(g_uuid));
    pthread_mutex_unlock(&g_data_mx);
    jstring r = new_jstr(env, u.p ? bytes_str(u) : str_c(""));
    bytes_free(&u);
    return r;
}

JNIEXPORT jstring JNICALL JFN(getAppVersionName)(JNIEnv *env, jobject self) {
    (void)self;
    pthread_mutex_lock(&g_data_mx);
    Bytes v = bytes_dup(bytes_str(g_version_name));
    pthread_mutex_unlock(&g_data_mx);
    jstring r = new_jstr(env, v.p ? bytes_str(v) : str_c(""));
    bytes_free(&v);
    return r;
}

/* No key is known to this build; an empty value makes callers take their no-key path. */
JNIEXPORT jstring JNICALL JFN(getGcpKey)(JNIEnv *env, jobject self) {
    (void)self;
    return new_jstr_c(env, "");
}

static void ua_token(Buf *b, Str s) {
    for (size_t i = 0; i < s.n; i++) {
        unsigned char c = (unsigned char)s.p[i];
        /* Header values stay printable ASCII; brackets and ';' would break the comment part. */
        if (c < 0x20 || c > 0x7E || c == '(' || c == ')' || c == ';') c = '_';
        buf_putc(b, (char)c);
    }
}

/* "NewsReader/<versionName> (Android <release>; <model>)". */
JNIEXPORT jstring JNICALL JFN(getUserAgent)(JNIEnv *env, jobject self, jobject ctx) {
    (void)self;
    (void)ctx;
    pthread_mutex_lock(&g_data_mx);
    Bytes ua = bytes_dup(bytes_str(g_user_agent));
    Bytes vn = bytes_dup(bytes_str(g_version_name));
    pthread_mutex_unlock(&g_data_mx);
    if (!ua.p) {
        jstring rel = static_str_field(env, "android/os/Build$VERSION", "RELEASE");
        jstring model = static_str_field(env, "android/os/Build", "MODEL");
        Bytes brel = jstr_bytes(env, rel), bmodel = jstr_bytes(env, model);
        if (rel) (*env)->DeleteLocalRef(env, rel);
        if (model) (*env)->DeleteLocalRef(env, model);
        Buf b = {NULL, 0, 0};
        buf_puts(&b, UA_APP_TOKEN "/");
        ua_token(&b, vn.p ? bytes_str(vn) : str_c("0"));
        buf_puts(&b, " (Android");
        if (brel.n) {
            buf_putc(&b, ' ');
            ua_token(&b, bytes_str(brel));
        }
        if (bmodel.n) {
            buf_puts(&b, "; ");
            ua_token(&b, bytes_str(bmodel));
        }
        buf_putc(&b, ')');
        ua.n = b.n;
        ua.p = buf_cstr(&b);
        bytes_free(&brel);
        bytes_free(&bmodel);
        pthread_mutex_lock(&g_data_mx);
        if (g_version_name.p) bytes_set(&g_user_agent, bytes_str(ua)); /* cache once init ran */
        pthread_mutex_unlock(&g_data_mx);
    }
    bytes_free(&vn);
    jstring r = new_jstr(env, bytes_str(ua));
    bytes_free(&ua);
    return r;
}

/* ------------------------------------------------------------------------------------------ */
/* JNI: URLs                                                                                  */
/* ------------------------------------------------------------------------------------------ */

/* url + "?"/"&" + name=value pairs (percent-encoded); "" for a null url. No signature is added. */
JNIEXPORT jstring JNICALL JFN(getPreparedUrl)(JNIEnv *env, jobject self, jstring jurl, jobjectArray names,
                                              jobjectArray values) {
    (void)self;
    Bytes url = jstr_bytes(env, jurl);
    if (!url.p) return new_jstr_c(env, "");
    UrlB u;
    urlb_init(&u, bytes_str(url));
    if (names && values) {
        jsize nn = (*env)->GetArrayLength(env, names);
        jsize nv = (*env)->GetArrayLength(env, values);
        jsize n = nn < nv ? nn : nv;
        for (jsize i = 0; i < n && !jexc(env); i++) {
            Bytes hn, hv;
            Str name = jarr_elem(env, names, i, &hn);
            Str value = jarr_elem(env, values, i, &hv);
            urlb_add(&u, name, value.p ? value : str_c(""));
            bytes_free(&hn);
            bytes_free(&hv);
        }
    }
    bytes_free(&url);
    if (jexc(env)) {
        free(u.b.p);
        bytes_free(&u.fragment);
        return NULL;
    }
    return urlb_finish(env, &u);
}

static const char *image_mode(int priority) {
    switch (priority) {
    case 10: return "crop";
    case 20: return "pad";
    case 30: return "orig";
    default: return "fit";
    }
}

/* base + issuer, id, w, h (omitted when 0), s=<mode>, etag (when given). */
JNIEXPORT jstring JNICALL JFN(getImageUrlImpl)(JNIEnv *env, jobject self, jobject ctx, jobject lock, jstring base,
                                               jstring issuer, jstring mediaId, jint height, jint width,
                                               jint priority, jstring etag) {
    (void)self;
    (void)ctx;
    lock_enter(env, lock);
    Bytes b = jstr_bytes(env, base), is = jstr_bytes(env, issuer), id = jstr_bytes(env, mediaId);
    Bytes et = jstr_bytes(env, etag);
    jstring r = NULL;
    if (b.n && is.n && id.n && height >= 0 && width >= 0) {
        UrlB u;
        urlb_init(&u, bytes_str(b));
        urlb_add(&u, str_c("issuer"), bytes_str(is));
        urlb_add(&u, str_c("id"), bytes_str(id));
        if (width > 0) urlb_add_int(&u, "w", width);
        if (height > 0) urlb_add_int(&u, "h", height);
        urlb_add(&u, str_c("s"), str_c(image_mode(priority)));
        if (et.n) urlb_add(&u, str_c("etag"), bytes_str(et));
        r = urlb_finish(env, &u);
    }
    bytes_free(&b);
    bytes_free(&is);
    bytes_free(&id);
    bytes_free(&et);
    lock_exit(env, lock);
    return r;
}

/* ------------------------------------------------------------------------------------------ */
/* JNI: article cache                                                                         */
/* ------------------------------------------------------------------------------------------ */

/*
 * updateBlock(ctx, lock, complexId, sectionId, feedId, blockId, sortBy, sortDir, limit, title,
 *             responseJson, operation) -> 0 stored; 1 bad arguments (no complexId, operation
 *             not 1 or 3); 2 the response is not an article list (the cache is left as it was).
 */
JNIEXPORT jint JNICALL JFN(updateBlock)(JNIEnv *env, jobject self, jobject ctx, jobject lock, jstring jcomplex,
                                        jstring jsection, jstring jfeed, jstring jblock, jint sortBy, jint sortDir,
                                        jint limit, jstring jtitle, jstring jbody, jint op) {
    (void)self;
    if (op != 1 && op != 3) return 1;
    Bytes complexId = jstr_bytes(env, jcomplex);
    if (!complexId.n) {
        bytes_free(&complexId);
        return 1;
    }
    Bytes body = jstr_bytes(env, jbody);
    Arena arena = {NULL};
    JVal *doc = body.n ? json_parse(body.p, body.n, &arena) : NULL;
    const JVal *list = NULL;
    if (doc && doc->type == J_ARR) list = doc;
    else if (doc && doc->type == J_OBJ) list = jget(doc, "articles");
    if (!list || list->type != J_ARR) {
        debug_log("updateBlock: response for block is not an article list");
        arena_free(&arena);
        bytes_free(&body);
        bytes_free(&complexId);
        return 2;
    }
    Bytes section = jstr_bytes(env, jsection), feed = jstr_bytes(env, jfeed);
    Bytes blockId = jstr_bytes(env, jblock), title = jstr_bytes(env, jtitle);

    data_begin(env, ctx, lock);
    Block *b = find_block(bytes_str(complexId));
    if (!b) {
        b = xmalloc(sizeof(Block));
        memset(b, 0, sizeof(*b));
        b->complexId = bytes_dup(bytes_str(complexId));
        add_block(b);
    }
    bytes_set(&b->sectionId, bytes_str(section));
    bytes_set(&b->feedId, bytes_str(feed));
    bytes_set(&b->blockId, bytes_str(blockId));
    bytes_set(&b->title, bytes_str(title));
    b->sortBy = sortBy;
    b->sortDir = sortDir;
    b->limit = limit;
    b->lastOp = op;
    if (op == 1) block_clear_articles(b);
    for (size_t i = 0; i < list->count; i++) {
        const JVal *a = list->items[i];
        if (a->type != J_OBJ) continue;
        block_add(b, article_from_jval(a, body.p));
    }
    block_sort(b);
    while (b->n > (size_t)block_limit(b)) article_free(&b->arts[--b->n]);

    const JVal *next = doc->type == J_OBJ ? jget(doc, "next") : NULL;
    Str cursor = jstr_of(next, body.p);
    bytes_set(&b->cursor, cursor.n ? cursor : str_make(NULL, 0));

    const JVal *query = doc->type == J_OBJ ? jget(doc, "query") : NULL;
    if (query && query->type == J_OBJ) {
        block_clear_query(b);
        b->qnames = xmalloc((query->count + 1) * sizeof(Bytes));
        b->qvalues = xmalloc((query->count + 1) * sizeof(Bytes));
        for (size_t i = 0; i < query->count; i++) {
            Str v = jstr_of(query->items[i], body.p);
            if (!v.p) continue;
            b->qnames[b->nq] = bytes_dup(query->keys[i]);
            b->qvalues[b->nq] = bytes_dup(v);
            b->nq++;
        }
    } else if (op == 1) {
        block_clear_query(b);
    }
    save_block(b);
    data_end(env, lock);

    arena_free(&arena);
    bytes_free(&body);
    bytes_free(&complexId);
    bytes_free(&section);
    bytes_free(&feed);
    bytes_free(&blockId);
    bytes_free(&title);
    return 0;
}

/*
 * getUpdateOrNextPageBlockUrl(ctx, lock, sourceBaseUrl, complexId, op):
 *   op 1: base + the query the server echoed for the block, without any "cursor" pair;
 *         "" when it echoed none.
 *   op 3: base + that query + cursor=<next>; "" when there is no next page.
 */
JNIEXPORT jstring JNICALL JFN(getUpdateOrNextPageBlockUrl)(JNIEnv *env, jobject self, jobject ctx, jobject lock,
                                                           jstring jbase, jstring jcomplex, jint op) {
    (void)self;
    Bytes base = jstr_bytes(env, jbase), complexId = jstr_bytes(env, jcomplex);
    jstring r = NULL;
    UrlB u;
    int have = 0;
    if (base.n && complexId.n && (op == 1 || op == 3)) {
        data_begin(env, ctx, lock);
        Block *b = find_block(bytes_str(complexId));
        if (b && ((op == 1 && b->nq > 0) || (op == 3 && block_has_next(b)))) {
            urlb_init(&u, bytes_str(base));
            for (size_t i = 0; i < b->nq; i++) {
                if (str_eq(bytes_str(b->qnames[i]), str_c("cursor"))) continue;
                urlb_add(&u, bytes_str(b->qnames[i]), bytes_str(b->qvalues[i]));
            }
            if (op == 3) urlb_add(&u, str_c("cursor"), bytes_str(b->cursor));
            have = 1;
        }
        data_end(env, lock);
    }
    r = have ? urlb_finish(env, &u) : new_jstr_c(env, "");
    bytes_free(&base);
    bytes_free(&complexId);
    return r;
}

static jobject cached_block_bundle(JNIEnv *env, jobject ctx, jobject lock, jstring jcomplex, int kind) {
    Bytes complexId = jstr_bytes(env, jcomplex);
    jobject r = NULL;
    if (complexId.n) {
        data_begin(env, ctx, lock);
        Block *b = find_block(bytes_str(complexId));
        if (b) {
            JB jb;
            jb_init(&jb, env);
            r = build_block_bundle(&jb, b, kind);
            jb_done(&jb);
        }
        data_end(env, lock);
    }
    bytes_free(&complexId);
    return r;
}

JNIEXPORT jobject JNICALL JFN(getShortArticlesFromCachedBlock)(JNIEnv *env, jobject self, jobject ctx, jobject lock,
                                                               jstring complexId) {
    (void)self;
    return cached_block_bundle(env, ctx, lock, complexId, KIND_SHORT);
}

JNIEXPORT jobject JNICALL JFN(getShortExternalArticlesFromCachedBlock)(JNIEnv *env, jobject self, jobject ctx,
                                                                       jobject lock, jstring complexId) {
    (void)self;
    return cached_block_bundle(env, ctx, lock, complexId, KIND_EXTERNAL);
}

JNIEXPORT jobject JNICALL JFN(getArticlesFullFromCachedBlock)(JNIEnv *env, jobject self, jobject ctx, jobject lock,
                                                              jstring complexId) {
    (void)self;
    return cached_block_bundle(env, ctx, lock, complexId, KIND_FULL);
}

/* The newest stored copy of an article: blocks first, then favourites. Holds g_data_mx. */
static const Article *find_article(Str issuer, Str id) {
    for (size_t i = g_nblocks; i-- > 0;)
        for (size_t k = 0; k < g_blocks[i]->n; k++)
            if (article_matches(&g_blocks[i]->arts[k], issuer, id)) return &g_blocks[i]->arts[k];
    for (size_t i = 0; i < g_nfavs; i++)
        if (article_matches(&g_favs[i], issuer, id)) return &g_favs[i];
    return NULL;
}

/* Either argument order: (issuer, id) first, then (id, issuer). */
static const Article *find_article_any(Str a, Str b) {
    const Article *r = find_article(a, b);
    return r ? r : find_article(b, a);
}

/* getOneArticleData(ctx, lock, issuer, articleId) -> ArticleFull or null. */
JNIEXPORT jobject JNICALL JFN(getOneArticleData)(JNIEnv *env, jobject self, jobject ctx, jobject lock, jstring ja,
                                                 jstring jb_) {
    (void)self;
    Bytes a = jstr_bytes(env, ja), b = jstr_bytes(env, jb_);
    jobject r = NULL;
    if (a.n || b.n) {
        data_begin(env, ctx, lock);
        const Article *art = b.n ? find_article_any(bytes_str(a), bytes_str(b)) : find_article(str_make(NULL, 0), bytes_str(a));
        if (art) {
            JB jb;
            jb_init(&jb, env);
            r = build_article(&jb, art, KIND_FULL);
            jb_done(&jb);
        }
        data_end(env, lock);
    }
    bytes_free(&a);
    bytes_free(&b);
    return r;
}

JNIEXPORT void JNICALL JFN(deleteArticlesCache)(JNIEnv *env, jobject self, jobject ctx, jobject lock) {
    (void)self;
    data_begin(env, ctx, lock);
    free_all_blocks();
    delete_block_files();
    data_end(env, lock);
}

JNIEXPORT jlong JNICALL JFN(getArticlesSize)(JNIEnv *env, jobject self, jobject ctx) {
    (void)self;
    data_begin(env, ctx, NULL);
    int64_t n = block_files_size();
    data_end(env, NULL);
    return (jlong)n;
}

/*
 * updateOneArticle(ctx, lock, articleId, complexId, newUrl, newTitle): rewrites url and title
 * of the article in that block -> 0 done, 1 bad arguments, 2 block or article not found.
 */
JNIEXPORT jint JNICALL JFN(updateOneArticle)(JNIEnv *env, jobject self, jobject ctx, jobject lock, jstring jid,
                                             jstring jcomplex, jstring jurl, jstring jtitle) {
    (void)self;
    Bytes id = jstr_bytes(env, jid), complexId = jstr_bytes(env, jcomplex);
    Bytes url = jstr_bytes(env, jurl), title = jstr_bytes(env, jtitle);
    int rc = 1;
    if (id.n && complexId.n && url.p && title.p) {
        rc = 2;
        data_begin(env, ctx, lock);
        Block *b = find_block(bytes_str(complexId));
        for (size_t i = 0; b && i < b->n && rc == 2; i++) {
            Article *art = &b->arts[i];
            if (!str_eq(bytes_str(art->id), bytes_str(id))) continue;
            Arena arena = {NULL};
            JVal *o = json_parse(art->json.p, art->json.n, &arena);
            if (o && o->type == J_OBJ) {
                Buf w = {NULL, 0, 0};
                int seen_url = 0, seen_title = 0, first = 1;
                buf_putc(&w, '{');
                for (size_t k = 0; k < o->count; k++) {
                    Str key = o->keys[k];
                    if (!first) buf_putc(&w, ',');
                    first = 0;
                    json_put_string(&w, key);
                    buf_putc(&w, ':');
                    if (str_eq(key, str_c("url"))) {
                        json_put_string(&w, bytes_str(url));
                        seen_url = 1;
                    } else if (str_eq(key, str_c("title"))) {
                        json_put_string(&w, bytes_str(title));
                        seen_title = 1;
                    } else {
                        Str raw = jraw(o->items[k], art->json.p);
                        if (raw.p) buf_put(&w, raw.p, raw.n);
                        else buf_puts(&w, "null");
                    }
                }
                if (!seen_url) {
                    if (!first) buf_putc(&w, ',');
                    first = 0;
                    buf_puts(&w, "\"url\":");
                    json_put_string(&w, bytes_str(url));
                }
                if (!seen_title) {
                    if (!first) buf_putc(&w, ',');
                    buf_puts(&w, "\"title\":");
                    json_put_string(&w, bytes_str(title));
                }
                buf_putc(&w, '}');
                Article fresh;
                if (article_from_text(str_make((const char *)w.p, w.n), &fresh)) {
                    article_free(art);
                    *art = fresh;
                    rc = 0;
                }
                free(w.p);
            }
            arena_free(&arena);
        }
        if (rc == 0) save_block(b);
        data_end(env, lock);
    }
    bytes_free(&id);
    bytes_free(&complexId);
    bytes_free(&url);
    bytes_free(&title);
    return rc;
}

/* ------------------------------------------------------------------------------------------ */
/* JNI: favourites                                                                            */
/* ------------------------------------------------------------------------------------------ */

static long fav_index(Str issuer, Str id) {
    for (size_t i = 0; i < g_nfavs; i++)
        if (str_eq(bytes_str(g_favs[i].id), id) && str_eq_loose(bytes_str(g_favs[i].issuer), issuer)) return (long)i;
    return -1;
}

/* Either argument order. */
static long fav_index_any(Str a, Str b) {
    long i = fav_index(a, b);
    return i >= 0 ? i : fav_index(b, a);
}

/* The only favourite with this id, whatever its issuer; -1 when none or several. */
static long fav_index_by_id_only(Str id) {
    long found = -1;
    for (size_t i = 0; i < g_nfavs; i++) {
        if (!str_eq(bytes_str(g_favs[i].id), id)) continue;
        if (found >= 0) return -1;
        found = (long)i;
    }
    return found;
}

/* addFavorite(ctx, lock, issuer, id): copies the cached article -> true when it is a favourite now. */
JNIEXPORT jboolean JNICALL JFN(addFavorite)(JNIEnv *env, jobject self, jobject ctx, jobject lock, jstring ja,
                                            jstring jb_) {
    (void)self;
    Bytes a = jstr_bytes(env, ja), b = jstr_bytes(env, jb_);
    jboolean ok = JNI_FALSE;
    if (a.n && b.n) {
        data_begin(env, ctx, lock);
        const Article *src = find_article(bytes_str(a), bytes_str(b));
        if (!src) src = find_article(bytes_str(b), bytes_str(a));
        if (src) {
            Article copy = article_copy(src);
            copy.added = now_millis();
            long old = fav_index(bytes_str(copy.issuer), bytes_str(copy.id));
            if (old >= 0) {
                article_free(&g_favs[old]);
                memmove(&g_favs[old], &g_favs[old + 1], (g_nfavs - (size_t)old - 1) * sizeof(Article));
                g_nfavs--;
            }
            g_favs = xrealloc(g_favs, (g_nfavs + 1) * sizeof(Article));
            memmove(&g_favs[1], &g_favs[0], g_nfavs * sizeof(Article));
            g_favs[0] = copy;
            g_nfavs++;
            save_favs();
            ok = JNI_TRUE;
        }
        data_end(env, lock);
    }
    bytes_free(&a);
    bytes_free(&b);
    return ok;
}

/*
 * deleteFavorite(ctx, lock, issuer, id), either order -> true when one was removed. A caller
 * passes a fixed issuer, so an id held by exactly one favourite is enough when nothing matches.
 */
JNIEXPORT jboolean JNICALL JFN(deleteFavorite)(JNIEnv *env, jobject self, jobject ctx, jobject lock, jstring ja,
                                               jstring jb_) {
    (void)self;
    Bytes a = jstr_bytes(env, ja), b = jstr_bytes(env, jb_);
    jboolean ok = JNI_FALSE;
    if (a.n && b.n) {
        data_begin(env, ctx, lock);
        long i = fav_index_any(bytes_str(a), bytes_str(b));
        if (i < 0) i = fav_index_by_id_only(bytes_str(b));
        if (i >= 0) {
            article_free(&g_favs[i]);
            memmove(&g_favs[i], &g_favs[i + 1], (g_nfavs - (size_t)i - 1) * sizeof(Article));
            g_nfavs--;
            save_favs();
            ok = JNI_TRUE;
        }
        data_end(env, lock);
    }
    bytes_free(&a);
    bytes_free(&b);
    return ok;
}

JNIEXPORT jboolean JNICALL JFN(isFavorite)(JNIEnv *env, jobject self, jobject ctx, jobject lock, jstring ja,
                                           jstring jb_) {
    (void)self;
    Bytes a = jstr_bytes(env, ja), b = jstr_bytes(env, jb_);
    jboolean r = JNI_FALSE;
    if (a.n && b.n) {
        data_begin(env, ctx, lock);
        r = fav_index_any(bytes_str(a), bytes_str(b)) >= 0 ? JNI_TRUE : JNI_FALSE;
        data_end(env, lock);
    }
    bytes_free(&a);
    bytes_free(&b);
    return r;
}

JNIEXPORT jint JNICALL JFN(getNumberFavoriteArticles)(JNIEnv *env, jobject self, jobject ctx, jobject lock) {
    (void)self;
    data_begin(env, ctx, lock);
    jint n = (jint)g_nfavs;
    data_end(env, lock);
    return n;
}

/* Fills (a new one when null) FavoriteBundle's list with the favourites, newest first. */
static jobject favorites_into(JNIEnv *env, jobject ctx, jobject lock, jobject bundle, int kind) {
    jobject r = NULL;
    data_begin(env, ctx, lock);
    JB jb;
    jb_init(&jb, env);
    r = bundle ? (*env)->NewLocalRef(env, bundle) : jb_new(&jb, C_FAVBUNDLE);
    jobject list = r ? bundle_list(&jb, r) : NULL;
    if (list) {
        if (jb.al_clear) {
            (*env)->CallVoidMethod(env, list, jb.al_clear);
            (void)jexc(env);
        }
        for (size_t i = 0; i < g_nfavs && !jexc(env); i++) jb_list_add(&jb, list, build_article(&jb, &g_favs[i], kind));
        (*env)->DeleteLocalRef(env, list);
    }
    jb_done(&jb);
    data_end(env, lock);
    return r;
}

JNIEXPORT jobject JNICALL JFN(getFavoriteArticles)(JNIEnv *env, jobject self, jobject ctx, jobject lock,
                                                   jobject bundle) {
    (void)self;
    return favorites_into(env, ctx, lock, bundle, KIND_SHORT);
}

/*
 * Same with ArticleFull items. The callers wait for the bundle as a bus event and drop the
 * return value, so the filled bundle is also posted (BaseEvent.post()) once all locks are free.
 */
JNIEXPORT jobject JNICALL JFN(getFavoriteArticlesFull)(JNIEnv *env, jobject self, jobject ctx, jobject lock,
                                                       jobject bundle) {
    (void)self;
    jobject r = favorites_into(env, ctx, lock, bundle, KIND_FULL);
    if (r && !jexc(env)) {
        jclass c = (*env)->GetObjectClass(env, r);
        jmethodID post = (*env)->GetMethodID(env, c, "post", "()V");
        (*env)->DeleteLocalRef(env, c);
        if (post) {
            (*env)->CallVoidMethod(env, r, post);
            (void)jexc(env); /* an exception of post() reaches the caller */
        } else {
            jclear(env);
        }
    }
    return r;
}

/* ------------------------------------------------------------------------------------------ */
/* JNI: likes                                                                                 */
/* ------------------------------------------------------------------------------------------ */

static long like_index(Str issuer, Str id) {
    for (size_t i = 0; i < g_nlikes; i++)
        if (str_eq(bytes_str(g_likes[i].id), id) && str_eq_loose(bytes_str(g_likes[i].issuer), issuer)) return (long)i;
    return -1;
}

/*
 * updateLikeDislikeBodyItem(ctx, lock, responseJson, selectedState): stores the counters of
 * {"issuer","id","url","like","dislike"} with the state and the current time
 * -> 0 stored, 1 empty response, 2 not a like object (no id).
 */
JNIEXPORT jint JNICALL JFN(updateLikeDislikeBodyItem)(JNIEnv *env, jobject self, jobject ctx, jobject lock,
                                                      jstring jbody, jint state) {
    (void)self;
    Bytes body = jstr_bytes(env, jbody);
    if (!body.n) {
        bytes_free(&body);
        return 1;
    }
    Arena arena = {NULL};
    JVal *o = json_parse(body.p, body.n, &arena);
    Str id = jget_str(o, "id", body.p);
    int rc = 2;
    if (o && o->type == J_OBJ && id.n) {
        Str issuer = jget_str(o, "issuer", body.p);
        data_begin(env, ctx, lock);
        long i = like_index(issuer, id);
        if (i < 0) {
            if (g_nlikes >= MAX_LIKES) {
                /* Drop the oldest record. */
                size_t old = 0;
                for (size_t k = 1; k < g_nlikes; k++)
                    if (g_likes[k].ts < g_likes[old].ts) old = k;
                like_free(&g_likes[old]);
                g_likes[old] = g_likes[--g_nlikes];
            }
            g_likes = xrealloc(g_likes, (g_nlikes + 1) * sizeof(Like));
            memset(&g_likes[g_nlikes], 0, sizeof(Like));
            i = (long)g_nlikes++;
        }
        Like *l = &g_likes[i];
        bytes_set(&l->issuer, issuer);
        bytes_set(&l->id, id);
        Str url = jget_str(o, "url", body.p);
        if (url.p || !l->url.p) bytes_set(&l->url, url);
        l->like = jget_int(o, "like", body.p, 0);
        l->dislike = jget_int(o, "dislike", body.p, 0);
        l->state = state;
        l->ts = now_millis();
        save_likes();
        data_end(env, lock);
        rc = 0;
    }
    arena_free(&arena);
    bytes_free(&body);
    return rc;
}

/* getLikeDislikeBodyItem(ctx, lock, issuer, id), either order -> LikeDislikeBodyItem or null. */
JNIEXPORT jobject JNICALL JFN(getLikeDislikeBodyItem)(JNIEnv *env, jobject self, jobject ctx, jobject lock,
                                                      jstring ja, jstring jb_) {
    (void)self;
    Bytes a = jstr_bytes(env, ja), b = jstr_bytes(env, jb_);
    jobject r = NULL;
    if (a.n || b.n) {
        data_begin(env, ctx, lock);
        long i = b.n ? like_index(bytes_str(a), bytes_str(b)) : like_index(str_make(NULL, 0), bytes_str(a));
        if (i < 0 && a.n && b.n) i = like_index(bytes_str(b), bytes_str(a));
        if (i >= 0) {
            Like *l = &g_likes[i];
            JB jb;
            jb_init(&jb, env);
            r = jb_new(&jb, C_LIKE);
            if (r) {
                jb_set_str(&jb, r, F_K_ID, bytes_str(l->id));
                jb_set_str(&jb, r, F_K_ISSUER, bytes_str(l->issuer));
                jb_set_str(&jb, r, F_K_URL, bytes_str(l->url));
                jb_set_int(&jb, r, F_K_LIKE, l->like);
                jb_set_int(&jb, r, F_K_DISLIKE, l->dislike);
                jb_set_long(&jb, r, F_K_TS, l->ts);
                jb_set_int(&jb, r, F_K_STATE, l->state);
                if (jexc(env)) r = NULL;
            }
            jb_done(&jb);
        }
        data_end(env, lock);
    }
    bytes_free(&a);
    bytes_free(&b);
    return r;
}

/* ------------------------------------------------------------------------------------------ */
/* JNI: opened articles, polls                                                                */
/* ------------------------------------------------------------------------------------------ */

JNIEXPORT void JNICALL JFN(setArticleAsOpened)(JNIEnv *env, jobject self, jobject ctx, jstring jid) {
    (void)self;
    Bytes id = jstr_bytes(env, jid);
    if (id.n) {
        data_begin(env, ctx, NULL);
        map_put(&g_opened, bytes_str(id))->num = ++g_opened_seq;
        data_end(env, NULL);
    }
    bytes_free(&id);
}

JNIEXPORT jboolean JNICALL JFN(isOpenedArticle)(JNIEnv *env, jobject self, jobject ctx, jstring jid) {
    (void)self;
    Bytes id = jstr_bytes(env, jid);
    jboolean r = JNI_FALSE;
    if (id.n) {
        data_begin(env, ctx, NULL);
        r = map_find(&g_opened, bytes_str(id)) ? JNI_TRUE : JNI_FALSE;
        data_end(env, NULL);
    }
    bytes_free(&id);
    return r;
}

JNIEXPORT void JNICALL JFN(commitOpenedArticle)(JNIEnv *env, jobject self, jobject ctx) {
    (void)self;
    data_begin(env, ctx, NULL);
    save_opened();
    data_end(env, NULL);
}

/*
 * A poll answer's state, keyed issuer + poll id + answer id, is kept in the key-value store: its
 * votes as an int and whether this installation chose it as a boolean (com.PollResponse writes
 * them after a vote).
 */
JNIEXPORT jboolean JNICALL JFN(hasPollAnswer)(JNIEnv *env, jobject self, jobject ctx, jstring key) {
    (void)self;
    (void)ctx;
    int64_t v;
    return kv_get_num(env, KV_INT, key, &v) ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT jint JNICALL JFN(getPollVotesAnswer)(JNIEnv *env, jobject self, jobject ctx, jstring key) {
    (void)self;
    (void)ctx;
    int64_t v;
    return kv_get_num(env, KV_INT, key, &v) ? (jint)v : 0;
}

JNIEXPORT jboolean JNICALL JFN(isPollAnswerSelected)(JNIEnv *env, jobject self, jobject ctx, jstring key) {
    (void)self;
    (void)ctx;
    int64_t v;
    return kv_get_num(env, KV_BOOL, key, &v) && v ? JNI_TRUE : JNI_FALSE;
}
