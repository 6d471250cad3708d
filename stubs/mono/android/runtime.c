/* Stand-in for the C# runtime (README.md): bind makes a native a libffi closure that boxes its arguments
 * (references, Z, I, J), calls Runtime.dispatch with the handler's name and unboxes the result. */
#include <jni.h>
#include <ffi.h>
#include <stdlib.h>
#include <string.h>

typedef struct { ffi_cif cif; int argc; char types[64]; jstring method; } binding;

static jclass runtime;
static jmethodID dispatch, box, unbox;

static ffi_type *ffi_of (char t)
{
	return t == 'Z' ? &ffi_type_uint8 : t == 'I' ? &ffi_type_sint32 : t == 'J' ? &ffi_type_sint64 : t == 'V' ? &ffi_type_void : &ffi_type_pointer;
}

static void call (ffi_cif *cif, void *result, void **args, void *data)
{
	binding *b = data;
	JNIEnv *env = *(JNIEnv **) args[0];
	jobjectArray array = (*env)->NewObjectArray (env, b->argc, (*env)->FindClass (env, "java/lang/Object"), NULL);
	for (int i = 0; i < b->argc; i++) {
		char t = b->types[i];
		void *a = args[i + 2];
		jlong v = t == 'Z' ? *(jboolean *) a : t == 'I' ? *(jint *) a : t == 'J' ? *(jlong *) a : 0;
		(*env)->SetObjectArrayElement (env, array, i, t == 'L' ? *(jobject *) a : (*env)->CallStaticObjectMethod (env, runtime, box, v, t));
	}
	jobject value = (*env)->CallStaticObjectMethod (env, runtime, dispatch, *(jobject *) args[1], b->method, array);
	char t = b->types[b->argc];
	if (t == 'L')
		*(jobject *) result = value;
	else if (t != 'V')
		*(jlong *) result = value ? (*env)->CallStaticLongMethod (env, runtime, unbox, value) : 0;
}

JNIEXPORT void JNICALL Java_mono_android_Runtime_bind (JNIEnv *env, jclass cls, jclass target, jstring name, jstring descriptor, jstring method)
{
	if (!runtime)
		runtime = (*env)->NewGlobalRef (env, cls);
	dispatch = (*env)->GetStaticMethodID (env, cls, "dispatch", "(Ljava/lang/Object;Ljava/lang/String;[Ljava/lang/Object;)Ljava/lang/Object;");
	box = (*env)->GetStaticMethodID (env, cls, "box", "(JC)Ljava/lang/Object;");
	unbox = (*env)->GetStaticMethodID (env, cls, "unbox", "(Ljava/lang/Object;)J");
	const char *n = (*env)->GetStringUTFChars (env, name, NULL), *d = (*env)->GetStringUTFChars (env, descriptor, NULL);
	binding *b = calloc (1, sizeof *b);
	ffi_type **types = calloc (66, sizeof *types);
	types[0] = types[1] = &ffi_type_pointer; /* JNIEnv *, this */
	for (const char *p = d + 1; *p && b->argc < 63; p++, b->argc++) {
		p += *p == ')';
		types[b->argc + 2] = ffi_of (b->types[b->argc] = *p == '[' ? 'L' : *p);
		p += strspn (p, "[");
		if (*p == 'L')
			p = strchr (p, ';');
	}
	b->argc--; /* the last type is the result's */
	void *code;
	ffi_closure *closure = ffi_closure_alloc (sizeof (ffi_closure), &code);
	ffi_prep_cif (&b->cif, FFI_DEFAULT_ABI, b->argc + 2, ffi_of (b->types[b->argc]), types);
	ffi_prep_closure_loc (closure, &b->cif, call, b, code);
	b->method = (*env)->NewGlobalRef (env, method);
	(*env)->RegisterNatives (env, target, &(JNINativeMethod) { (char *) n, (char *) d, code }, 1);
	(*env)->ReleaseStringUTFChars (env, name, n);
	(*env)->ReleaseStringUTFChars (env, descriptor, d);
}
