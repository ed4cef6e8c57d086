/* The app's native library "api_engine" (System.loadLibrary in ru.belrolia.reader4.ApiEngineHelper). */
#include <jni.h>
